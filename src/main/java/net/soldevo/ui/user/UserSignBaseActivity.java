/*
 * Base activity for sign-in screens, handling Google sign-in and the move to the next screen
 * afterwards. onGPlusClick opens an account picker. Its result gives an account name, which
 * getGoogleAuthCodeAndSignInToServer turns into a server auth code. signInToServerByGoogleAuthCode
 * then sends that code, and on an ok status the returned User is saved and afterSuccessSign runs.
 * Recoverable Google errors start activities under REQUEST_RECOVER_FROM_PLAY_SERVICES_ERROR, and
 * their result retries either with the token they return or from the start with the remembered
 * account. The extras read in initExtra decide which activity, if any, opens after login.
 */
package net.soldevo.ui.user;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.garsarel.Config;
import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Convert;
import com.garsarel.helper.Log;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.GooglePlayServicesUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.soldevo.R;
import net.soldevo.common.google.GoogleAuthToken;
import net.soldevo.common.google.PlayServices;
import net.soldevo.controller.UserController;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.entity.User;
import net.soldevo.ui.AppToolbarActivity;

public class UserSignBaseActivity extends AppToolbarActivity {
    public static final String EXTRA_KEY_AFTER_LOGIN_BUNDLE = "after_login_bundle";
    public static final String EXTRA_KEY_AFTER_LOGIN_ACTIVITY = "after_login_activity";
    static final String EXTRA_KEY_AUTH_TOKEN = "authtoken";
    static final int REQUEST_PICK_ACCOUNT = 1002;
    static final int REQUEST_RECOVER_FROM_PLAY_SERVICES_ERROR = 1001;
    /**
     * Remembers the picked account so a recovery result can retry the token request for the same
     * account.
     */
    String userGmail;
    Bundle afterLoginBundle;
    /**
     * Read from extras. When it is null, a successful sign-in simply finishes this screen.
     */
    Class<Activity> afterLoginActivity;
    public View.OnClickListener onGPlusClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The picker is limited to the "com.google" account type and does not force a
                // prompt. If the intent cannot be built, Play services availability is checked
                // instead.
                Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
                startActivityForResult(intent, REQUEST_PICK_ACCOUNT);
            } catch (Exception ex) {
                PlayServices.checkPlayServices(UserSignBaseActivity.this);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_PICK_ACCOUNT && resultCode == RESULT_OK) {
            userGmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            getGoogleAuthCodeAndSignInToServer(userGmail);
        } else if (requestCode == REQUEST_RECOVER_FROM_PLAY_SERVICES_ERROR && resultCode == RESULT_OK) {
            // A recovery activity may return a token under "authtoken", which is used directly.
            // Otherwise the whole token request is repeated for userGmail.
            Bundle extra = data == null ? null : data.getExtras();
            if (extra != null && extra.containsKey(EXTRA_KEY_AUTH_TOKEN)) {
                signInToServerByGoogleAuthCode(extra.getString(EXTRA_KEY_AUTH_TOKEN));
            } else {
                getGoogleAuthCodeAndSignInToServer(userGmail);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the item is still passed on to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initExtra(Bundle extra) {
        super.initExtra(extra);

        afterLoginBundle = extra.getBundle(EXTRA_KEY_AFTER_LOGIN_BUNDLE);
        // This is an unchecked cast of a Class stored as a Serializable. A missing key gives null,
        // and afterSuccessSign handles that.
        afterLoginActivity = (Class<Activity>) extra.getSerializable(EXTRA_KEY_AFTER_LOGIN_ACTIVITY);
    }

    @Override
    public void setupUI() {
        super.setupUI();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Saves the user, then either finishes or starts the requested activity with the stored bundle
     * and finishes. In both cases the sign-in screen is not left on the back stack.
     */
    public void afterSuccessSign(User user) {
        new UserPreferenceController(this).saveAndLoad(user);
        if (afterLoginActivity == null) {
            finish();
        } else {
            Intent intent = new Intent(UserSignBaseActivity.this, afterLoginActivity);
            if (afterLoginBundle != null) {
                intent.putExtras(afterLoginBundle);
            }
            startActivity(intent);
            finish();
        }
    }

    private void signInToServerByGoogleAuthCode(final String googleAuthCode) {
        // The indeterminate dialog stays up until onFinish.
        final ProgressDialog progressDialog = ProgressDialog.show(this, getResources().getString(R.string.please_wait), getResources().getString(R.string.be_patient), true);

        new UserController(this).webGoogleSignIn(googleAuthCode, new JsonResultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {

                // A non-ok status produces no message here. A response whose data cannot be
                // converted to a User is logged and reported as a sign-in failure.
                if (jsonResult.status.equals(Config.web_response_ok)) {
                    try {
                        User user = Convert.jsonObjectToEntity(jsonResult.data, User.class);
                        new UserPreferenceController(UserSignBaseActivity.this).saveAndLoad(user);
                        afterSuccessSign(user);
                    } catch (Exception ex) {
                        Log.e(ex);
                        Toast.makeText(UserSignBaseActivity.this, R.string.sign_in_fail, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(UserSignBaseActivity.this, R.string.sign_in_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                try {
                    progressDialog.dismiss();
                    // Dismisses the dialog and invalidates the used code, so a later attempt
                    // fetches a fresh one. Errors from either call are logged only.
                    GoogleAuthUtil.invalidateToken(UserSignBaseActivity.this, googleAuthCode);
                } catch (Exception ex) {
                    Log.e(ex);
                }
            }
        });
    }

    private void getGoogleAuthCodeAndSignInToServer(String accountName) {
        final ProgressDialog progressDialog = ProgressDialog.show(this, getResources().getString(R.string.please_wait), getResources().getString(R.string.be_patient), true);
        // Requests a code for the account with the given oauth2 scope string. Success passes the
        // code to the server sign-in, failure goes to handleGoogleAuthException, and the dialog is
        // dismissed in onFinish.
        GoogleAuthToken.TryToGet(this, accountName, "oauth2:server:client_id:YOUR_CLIENT_ID.apps.googleusercontent.com:api_scope:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/contacts.readonly", new GoogleAuthToken.Listener() {
            @Override
            public void onSuccess(String code) {
                signInToServerByGoogleAuthCode(code);
            }

            @Override
            public void onFailure(Exception ex) {
                handleGoogleAuthException(ex);
            }

            @Override
            public void onFinish() {
                try {
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    Log.e(ex);
                }
            }
        });
    }

    /**
     * Only two exception types are acted on, and both route their result back through
     * REQUEST_RECOVER_FROM_PLAY_SERVICES_ERROR. Any other exception is dropped without a message.
     */
    public void handleGoogleAuthException(Exception ex) {
        if (ex instanceof GooglePlayServicesAvailabilityException) {
            // The Google Play services APK is old, disabled, or not present.
            // Show a dialog created by Google Play services that allows
            // the user to update the APK
            int statusCode = ((GooglePlayServicesAvailabilityException) ex)
                    .getConnectionStatusCode();
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode, UserSignBaseActivity.this, REQUEST_RECOVER_FROM_PLAY_SERVICES_ERROR);
            dialog.show();
        } else if (ex instanceof UserRecoverableAuthException) {
            // Unable to authenticate, such as when the user has not yet granted
            // the app access to the account, but the user can fix this.
            // Forward the user to an activity in Google Play services.
            Intent intent = ((UserRecoverableAuthException) ex)
                    .getIntent();
            startActivityForResult(intent, REQUEST_RECOVER_FROM_PLAY_SERVICES_ERROR);
        }
    }

    public ArrayList<String> getAvailableEmailAccounts() {

        ArrayList<String> emailAccounts;
        try {
            AccountManager mAccountManager = AccountManager.get(this);
            Account[] accounts = mAccountManager.getAccounts();
            emailAccounts = new ArrayList<>();

            for (Account account : accounts) {
                if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                    emailAccounts.add(account.name);
                }
            }

            Set<String> emailHashSet = new HashSet<>();
            emailHashSet.addAll(emailAccounts);
            emailAccounts.clear();
            emailAccounts.addAll(emailHashSet);

        } catch (Exception ex) {
            Log.e(ex);
            emailAccounts = new ArrayList<>();
        }

        return emailAccounts;
    }
}
