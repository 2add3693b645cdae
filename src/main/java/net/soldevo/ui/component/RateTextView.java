/*
 * A clickable text view that shows a rated or not-rated icon and lets the user score one record
 * through a star dialog. A click opens the dialog only when recordId and requestActionName are set
 * and the hosting AppBaseActivity's registeredOnly check returns false. Saving does three things
 * in order: it rounds the stars, updates the local sum, count and icon at once, and then sends
 * record_id and value through ScoreController under requestActionName. Each response callback is
 * forwarded to the current onRateRequestListener.
 */
package net.soldevo.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.garsarel.Config;
import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Convert;
import com.garsarel.helper.Tools;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import net.soldevo.R;
import net.soldevo.controller.ScoreController;
import net.soldevo.ui.AppBaseActivity;

public class RateTextView extends AppTextView implements View.OnClickListener {

    /**
     * Set when a save begins and cleared in the request's onFinish callback.
     */
    public boolean isRequestInProgress = false;

    /**
     * Where setMyScoreRate places the icon; START and END swap sides when isRTL is true.
     */
    public static final int ICON_LOCATION_START = 0;
    public static final int ICON_LOCATION_END = 1;
    public static final int ICON_LOCATION_TOP = 2;
    public static final int ICON_LOCATION_BOTTOM = 3;

    // Rate values
    private int myScoreRate = 0;
    /**
     * Sum of all scores and number of nonzero scores; getAvgScoreRate divides them, and
     * myScoreRate above holds the user's own score, with 0 meaning not rated.
     */
    public long scoreRate = 0;
    public long scoreRateCount = 0;

    //Resources and states
    public int ratedResId = R.mipmap.ic_rate1_dark;
    /**
     * ratedResId is used when myScoreRate is above 0 and notRatedResId otherwise; changes show on
     * the next setMyScoreRate call.
     */
    public int notRatedResId = R.mipmap.ic_rate0_dark;
    public boolean isRTL = false;
    public int iconLocation = ICON_LOCATION_TOP;

    /**
     * Both must be set, with requestActionName non-empty, before a click opens the dialog; they
     * become the request's record_id and action.
     */
    public Long recordId;
    public String requestActionName;

    private onRateRequestListener onRateRequest;

    public RateTextView(Context context) {
        this(context, null);
    }

    public RateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * All constructors reach here; a no-op listener is installed so the request callbacks never
     * meet a null listener unless one is passed later.
     */
    public RateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
        setOnRateRequestListener(new SimpleOnRateRequestListener());
    }

    @Override
    public void onClick(View v) {
        if (recordId != null && !Tools.isNullOrEmpty(requestActionName)) {
            // The context must be an AppBaseActivity or the cast throws; the dialog opens only
            // when registeredOnly(null, null) returns false.
            if (!((AppBaseActivity) getContext()).registeredOnly(null, null)) {
                showRateDialog();
            }
        }
    }

    public void showRateDialog() {
        AlertDialog.Builder menuBuilder = new AlertDialog.Builder(getContext(), R.style.AppAlertDialog);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogEdit = inflater.inflate(R.layout.star_dialog, null);

        RatingBar ratPlaceScoreRate = (RatingBar) dialogEdit.findViewById(R.id.ratPlaceScoreRate);
        // Preloads the stars with the user's current score, so 0 shows an empty bar.
        ratPlaceScoreRate.setRating(myScoreRate);

        menuBuilder.setView(dialogEdit);
        menuBuilder.setNegativeButton(R.string.cancel, null);
        menuBuilder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onDialogBtnSaveClick(dialog);
            }
        });
        menuBuilder.show();
    }

    public void onDialogBtnSaveClick(final DialogInterface dialog) {
        isRequestInProgress = true;

        // The rating bar is looked up through the dialog, so this needs the dialog built by
        // showRateDialog.
        RatingBar ratPlaceScoreRate = (RatingBar) ((Dialog) dialog).findViewById(R.id.ratPlaceScoreRate);
        // Half stars round up, e.g. 3.5 becomes 4.
        int myNewScoreRate = Math.round(ratPlaceScoreRate.getRating());

        //Update scoreRate & scoreRateCount
        scoreRate += (myNewScoreRate - myScoreRate);
        // The count changes only when the user moves between unrated and rated. Example: sum 10
        // and count 3 with old score 0 and new score 4 give sum 14 and count 4. Old 4 and new 2
        // give sum 12 with the count unchanged, and old 3 and new 0 subtract 3 and drop the count.
        // These totals change before the server answers.
        if (myScoreRate == 0 && myNewScoreRate > 0) {
            scoreRateCount++;
        } else if (myScoreRate > 0 && myNewScoreRate == 0) {
            scoreRateCount--;
        }
        setMyScoreRate(myNewScoreRate);

        HashMap extraParam = new HashMap();
        extraParam.put("record_id", recordId);
        extraParam.put("value", myNewScoreRate);

        ScoreController ctrlScore = new ScoreController(getContext());
        ctrlScore.web.readJsonResult(null, extraParam, requestActionName, new JsonResultHttpResponseHandler() {
            @Override
            public void onStart() {
                onRateRequest.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onRateRequest.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                // Success requires status to equal Config.web_response_ok; any other status shows
                // a toast and is reported as a failure carrying that status as its message.
                if (jsonResult.status.equals(Config.web_response_ok)) {
                    onRateRequest.onSuccess(myScoreRate, scoreRate, scoreRateCount,recordId);
                } else {
                    Toast.makeText(RateTextView.this.getContext(), R.string.web_request_fail, Toast.LENGTH_SHORT).show();
                    onRateRequest.onFailure(statusCode, headers, jsonResult.status, new Throwable(jsonResult.status));
                }
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, so the in-progress flag is cleared on both paths.
                isRequestInProgress = false;
                onRateRequest.onFinish();
            }
        });
    }

    /**
     * Passing null keeps the stored score but still redraws, which applies changes to
     * iconLocation, isRTL or the resource ids.
     */
    public void setMyScoreRate(Integer myScoreRate) {
        if (myScoreRate != null) {
            this.myScoreRate = myScoreRate;
        }

        // A zero id leaves that side without a drawable, so only the chosen side shows an icon; an
        // iconLocation outside the four constants clears all sides.
        int leftResId = 0;
        int topResId = 0;
        int rightResId = 0;
        int bottomResId = 0;

        int resId = this.myScoreRate > 0 ? ratedResId : notRatedResId;
        switch (iconLocation) {
            case ICON_LOCATION_START:
                if (isRTL) {
                    rightResId = resId;
                } else {
                    leftResId = resId;
                }
                break;
            case ICON_LOCATION_END:
                if (isRTL) {
                    leftResId = resId;
                } else {
                    rightResId = resId;
                }
                break;
            case ICON_LOCATION_TOP:
                topResId = resId;
                break;
            case ICON_LOCATION_BOTTOM:
                bottomResId = resId;
                break;
        }

        setCompoundDrawablesWithIntrinsicBounds(leftResId, topResId, rightResId, bottomResId);
    }

    /**
     * Returns 0 instead of dividing by zero when nobody has rated; e.g. sum 14 over count 4 gives
     * 3.5.
     */
    public double getAvgScoreRate() {
        if (scoreRateCount == 0) {
            return 0;
        } else {
            return (double) scoreRate / (double) scoreRateCount;
        }
    }

    public String getAvgScoreRateText() {
        return Convert.doubleToString(getAvgScoreRate(), 2);
    }

    public void setOnRateRequestListener(onRateRequestListener listener) {
        this.onRateRequest = listener;
    }

    /**
     * Callbacks for one save request: onStart, then onSuccess or onFailure, then onFinish.
     * onSuccess receives the already updated local totals.
     */
    public interface onRateRequestListener {
        void onStart();

        void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

        void onSuccess(int myScoreRate, long scoreRate, long scoreRateCount,Long recordId);

        void onFinish();
    }

    /**
     * Ignores every callback, so a subclass overrides only the ones it needs.
     */
    public static class SimpleOnRateRequestListener implements onRateRequestListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }

        @Override
        public void onSuccess(int myScoreRate, long scoreRate, long scoreRateCount,Long recordId) {

        }

        @Override
        public void onFinish() {

        }
    }
}
