/*
 * A text view that shows a like count with a liked or not-liked icon and sends a like toggle to
 * the server on click. setText is overridden so any text set also updates likeCount, which lets
 * likeOrUnlike change the count by writing new text. A click flips the state and the count at
 * once, then sends recordId to the action named by requestActionName through ScoreController. Each
 * request stage is passed on to the onLikeRequestListener. isRequestInProgress blocks further
 * clicks until the request finishes.
 */
package net.soldevo.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarel.Config;
import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Tools;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import net.soldevo.R;
import net.soldevo.controller.ScoreController;
import net.soldevo.ui.AppBaseActivity;

public class LikeTextView extends AppTextView implements View.OnClickListener {

    public final static int ICON_LOCATION_START = 0;
    public final static int ICON_LOCATION_END = 1;
    public final static int ICON_LOCATION_TOP = 2;
    public final static int ICON_LOCATION_BOTTOM = 3;

    /**
     * Set to a do-nothing listener in the constructor, so the request callbacks have a target
     * unless a caller later sets null.
     */
    private onLikeRequestListener onLikeRequest;
    public Long recordId;
    public String requestActionName;
    public boolean isRequestInProgress = false;

    private boolean isLikedByMe = false;
    // No initializer: it would run after the super constructor's setText and reset the count.
    public int likeCount;

    public int likedResId = R.mipmap.ic_like1_dark;
    public int notLikedResId = R.mipmap.ic_like0_dark;
    public boolean isRTL = false;
    public int iconLocation = ICON_LOCATION_START;

    public LikeTextView(Context context) {
        this(context, null);
    }

    public LikeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LikeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
        setOnLikeRequestListener(new SimpleOnLikeRequestListener());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Every text change, including those from the super constructor and likeOrUnlike,
        // refreshes likeCount, with 0 passed as the fallback value; for example, setText("12")
        // gives likeCount 12.
        likeCount = Tools.tryParse(text.toString(), Integer.valueOf(0));
    }

    /**
     * A null score leaves the current text and count untouched.
     */
    public void setText(Long score) {
        if (score != null)
            setText(score.toString());
    }

    @Override
    public void onClick(View v) {
        if (recordId != null) {
            // Without a requestActionName the click does nothing.
            if (!Tools.isNullOrEmpty(requestActionName)) {
                // Goes on only when registeredOnly returns false; the view's Context must be an
                // AppBaseActivity or the cast fails.
                if (!((AppBaseActivity) getContext()).registeredOnly(null, null)) {

                    // Clicks during a pending request are ignored, so the display never differs
                    // from what was sent.
                    if (!isRequestInProgress) {

                        // The display is toggled before the request is sent, and the flag is set
                        // right after, so a second tap before onFinish changes nothing.
                        likeOrUnlike();
                        isRequestInProgress = true;

                        HashMap extraParam = new HashMap();
                        extraParam.put("record_id", recordId);

                        new ScoreController(getContext()).web.readJsonResult(null, extraParam, requestActionName, new JsonResultHttpResponseHandler() {

                            @Override
                            public void onStart() {
                                onLikeRequest.onStart();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                onLikeRequest.onFailure(statusCode, headers, responseString, throwable);
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JsonResult result) {
                                if (result.status.equals(Config.web_response_ok)) {

                                    Integer newScore = Integer.parseInt(result.data);
                                    // totalScore adds the server's number to likeCount, which
                                    // already holds the toggled count; result.data must be an
                                    // integer string or parseInt throws.
                                    Integer totalScore = newScore + likeCount;
                                    onLikeRequest.onSuccess(newScore, totalScore, isLikedByMe, recordId);

                                } else {
                                    // A status other than ok shows a toast and is passed on as a
                                    // failure with the status as its message; the toggled display
                                    // is not reverted here.
                                    Toast.makeText(LikeTextView.this.getContext(), R.string.web_request_fail, Toast.LENGTH_SHORT).show();
                                    onLikeRequest.onFailure(statusCode, headers, result.status, new Throwable(result.status));
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Clearing the flag reopens clicks once the request ends.
                                isRequestInProgress = false;
                                onLikeRequest.onFinish();
                            }
                        });
                    }
                }
            }
        }
    }

    public void likeOrUnlike() {

        //switch
        isLikedByMe = !isLikedByMe;

        // Example: with likeCount 5, liking shows 6, and unliking from 6 shows 5; at 0, unliking
        // leaves the text as is but still switches the icon.
        if (isLikedByMe) {
            setText(String.valueOf(likeCount + 1));
        } else {
            if (likeCount > 0)
                setText(String.valueOf(likeCount - 1));
        }

        setIsLikedByMe(isLikedByMe);
    }

    public void setIsLikedByMe(Integer isLikedByMe) {
        // Null, 0 or any negative value counts as not liked; for example, 1 or 3 counts as liked.
        if (isLikedByMe != null && isLikedByMe > 0)
            setIsLikedByMe(true);
        else
            setIsLikedByMe(false);
    }

    public void setIsLikedByMe(Boolean isLikedByMe) {

        // Only stores the state and picks the icon; the count is not changed here.
        this.isLikedByMe = isLikedByMe;

        int start = 0;
        int end = 0;
        int top = 0;
        int bottom = 0;

        int resId;
        if (isLikedByMe == false) {
            resId = notLikedResId;
        } else {
            resId = likedResId;
        }

        // With isRTL, START draws at the end and END at the start; top and bottom are not
        // affected.
        switch (iconLocation) {
            case ICON_LOCATION_START:
                if (isRTL)
                    end = resId;
                else
                    start = resId;
                break;

            case ICON_LOCATION_END:
                if (isRTL)
                    start = resId;
                else
                    end = resId;
                break;

            case ICON_LOCATION_TOP:
                top = resId;
                break;

            case ICON_LOCATION_BOTTOM:
                bottom = resId;
                break;
        }

        setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
    }

    public void setOnLikeRequestListener(onLikeRequestListener listener) {
        onLikeRequest = listener;
    }

    /**
     * Receives the stages of one like request as forwarded in onClick; isScoredByMe receives the
     * state after the toggle.
     */
    public interface onLikeRequestListener {
        void onStart();

        void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

        void onSuccess(int newScore, int totalScore, boolean isScoredByMe, Long recordId);

        void onFinish();
    }

    /**
     * A do-nothing implementation, used as the default and as a base class for overriding only the
     * callbacks needed.
     */
    public static class SimpleOnLikeRequestListener implements onLikeRequestListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }

        @Override
        public void onSuccess(int newScore, int totalScore, boolean isScoredByMe, Long recordId) {

        }

        @Override
        public void onFinish() {

        }
    }
}
