/*
 * Lets a signed-in user describe why a place or recipe is spam and send that report to the server.
 * The launch extras give the record id and a type, and the type picks the server action. The
 * menu's done item checks the description and then starts the request. A loading indicator covers
 * the request; success shows a toast and closes the screen, and failure offers a popup whose retry
 * sends the report again.
 */
package net.soldevo.ui.spam;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.soldevo.R;
import net.soldevo.controller.SpamController;
import net.soldevo.databinding.SpamActivityBinding;
import net.soldevo.entity.Spam;
import net.soldevo.ui.component.ConnectionFailurePopup;
import net.soldevo.ui.drawer.DrawerActivity;

public class SpamActivity extends DrawerActivity {

    /**
     * Intent extra holding the id of the reported record. It is read with getLong, so a missing
     * value arrives as 0.
     */
    public static final String EXTRA_KEY_RECORD_ID = "RECORD_ID";
    /**
     * Intent extra choosing which kind of record is reported: one of the TYPE_ constants below,
     * with TYPE_PLACE used when it is absent.
     */
    public static final String EXTRA_KEY_TYPE = "TYPE";
    public static final int TYPE_PLACE = 0;
    public static final int TYPE_RECIPE = 1;

    //private data
    long recordId;
    int type;

    SpamActivityBinding spamActivityBinding;
    EditText etxDescription;
    LinearLayout llyMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and receives this class and the launch extras.
        registeredOnly(getClass(), getIntent().getExtras());
        super.onCreate(savedInstanceState);

        spamActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.spam_activity, null, false);
        // The binding's root becomes the whole content view; initUI later looks up the text field
        // and main layout by id.
        setContentView(spamActivityBinding.getRoot());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_spam, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_done) {
            // The trimmed text must have at least four characters. For example, "  abc  " trims to
            // "abc", which has length 3, so the field shows an error and nothing is sent.
            // sendSpamReport sends the untrimmed text.
            if (etxDescription.getText().toString().trim().length() < 4) {
                etxDescription.setError(getResources().getString(R.string.too_short));
                etxDescription.requestFocus();
            } else {
                sendSpamReport();
            }
        }

        // Reached for every item, done included, so the drawer base class still sees each
        // selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // These fields stay null until this runs, and both onOptionsItemSelected and
        // sendSpamReport read them.
        etxDescription = (EditText) findViewById(R.id.etxDescription);
        llyMain = (LinearLayout) findViewById(R.id.llyMain);
    }

    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);
        recordId = extras.getLong(EXTRA_KEY_RECORD_ID);
        // TYPE_PLACE is the fallback, so a launch without a type reports a place.
        type = extras.getInt(EXTRA_KEY_TYPE, TYPE_PLACE);
    }

    public void sendSpamReport() {

        // A new Spam is built from the field's current text on each call, so a retry sends
        // whatever the field holds at that moment.
        Spam spam = new Spam();
        spam.record_id = recordId;
        spam.description = etxDescription.getText().toString();

        String actionName = "";
        switch (type) {
            case TYPE_PLACE:
                actionName = "json-create-place";
                break;
            case TYPE_RECIPE:
                actionName = "json-create-recipe";
                break;
        }
        // The report goes through the controller's web helper under the action name chosen above,
        // and the handler's callbacks drive the screen.
        new SpamController(this).web.readJsonResult(spam, null, actionName, new JsonResultHttpResponseHandler() {

            @Override
            public void onStart() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                Toast.makeText(SpamActivity.this, R.string.operation_successfully_done, Toast.LENGTH_LONG).show();
                // The screen closes only on success, so the typed description stays on screen
                // after a failure.
                SpamActivity.this.finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                // The popup is anchored to llyMain, and its retry repeats the whole send, loading
                // indicator included.
                ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(SpamActivity.this);
                failurePopup.onRetryClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendSpamReport();
                    }
                };
                failurePopup.show(llyMain);
            }

            @Override
            public void onFinish() {
                hideLoadingProgress();
            }
        });
    }
}
