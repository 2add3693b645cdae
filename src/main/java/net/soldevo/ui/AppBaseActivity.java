/*
 * Base screen for the app's activities. Before each screen builds, it applies the saved locale,
 * the requested orientation and a font-wrapping context. It logs a content-view event per screen
 * and gives subclasses helpers for toasts, hiding the keyboard, a server guest check and sending
 * users with no stored id to sign-in. Subclasses change the public fields before onCreate runs to
 * alter the orientation or the connectivity warning.
 */
package net.soldevo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Log;
import com.garsarel.ui.BaseActivity;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.List;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.controller.UserController;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.ui.user.UserSignInActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AppBaseActivity extends BaseActivity {
    /**
     * When true, initUI shows the request-failure toast if there is no network, but the screen
     * still opens.
     */
    public boolean requireInternetConnection = false;
    public int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Locale and orientation are set before super.onCreate so they are in place before the
        // base class's onCreate runs.
        App.reloadLocale(this);
        setRequestedOrientation(screenOrientation);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        App.reloadLocale(this);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context here lets the Calligraphy library apply custom fonts to every view
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // The event name is the runtime subclass name, for example "SettingActivity", so each
        // screen is counted separately.
        Answers.getInstance().logContentView(new ContentViewEvent()
            .putContentName(this.getClass().getSimpleName()));
        if (requireInternetConnection && !isConnectToNetwork()) {
            showRequestFailureToast();
        }
    }

    //region Helper

    protected void guestCheck() {
        // The nulls send no extra parameters. Only the success callback is handled, so a failed
        // request leaves the stored user untouched.
        new UserController(this).web.readJsonResult(null, null, "json-is-guest", new JsonResultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                // A "true" reply means the server sees this session as a guest, so the locally
                // stored user is removed to match.
                if (jsonResult.data.equals("true")) {
                    new UserPreferenceController(AppBaseActivity.this).deleteUserPreference();
                }
            }
        });
    }

    public void showRequestFailureToast() {
        Toast.makeText(this, R.string.web_request_fail, Toast.LENGTH_LONG).show();
    }

    protected void hideSoftKeyboard(View windowToken) {
        try {
            // With no view given, the decor root view's window token is used, which covers the
            // whole window.
            View view = windowToken == null ? getWindow().getDecorView().getRootView() : windowToken;
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open explicitly.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            // Failures are only logged, so callers never see an exception from hiding the
            // keyboard.
            Log.e(ex);
        }
    }

    protected void hideSoftKeyboard() {
        hideSoftKeyboard(null);
    }

    public void showPermissionDisabled(List<String> lstPermission) {
        Toast.makeText(this, R.string.app_permission_disabled, Toast.LENGTH_LONG).show();
    }
    //endregion Helper

    //region Helper
    public boolean registeredOnly(Serializable afterLoginActivity, Bundle afterLoginBundle) {
        // Returns true when no user id was stored and the user was sent to sign-in, so callers
        // should stop their own work in that case. The target activity and bundle travel to
        // sign-in as extras.
        boolean redirected = false;
        if (App.userPreference.id == null) {
            Intent intent = new Intent(this, UserSignInActivity.class);
            intent.putExtra("after_login_activity", afterLoginActivity);
            intent.putExtra("after_login_bundle", afterLoginBundle);
            // Keeps the sign-in screen out of the recent-apps list.
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            // This screen is finished only when a target activity is given; otherwise it stays on
            // the back stack beneath sign-in.
            if (afterLoginActivity != null) {
                finish();
            }
            redirected = true;
        }
        return redirected;
    }
    //endregion Helper
}
