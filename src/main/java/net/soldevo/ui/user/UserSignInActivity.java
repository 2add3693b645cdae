/*
 * Signs a user in with email and password from a data-bound form, and offers routes to Google
 * sign-in, password recovery and sign-up. onCreate inflates the layout into binding, and setupUI
 * then wires it, including sending the password field's Done key to onBtnDoneClick. That method
 * validates the fields, shows a blocking progress dialog and posts the credentials through
 * UserController. On an ok response it saves the returned User through UserPreferenceController
 * and then calls afterSuccessSign. Once the accounts permission is granted, device account names
 * prefill or suggest the email.
 */
package net.soldevo.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarel.Config;
import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.handler.PermissionRequestHandler;
import com.garsarel.helper.Convert;
import com.garsarel.helper.Log;
import com.garsarel.helper.Tools;
import com.google.android.gms.common.SignInButton;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.UserController;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.databinding.UserSigninActivityBinding;
import net.soldevo.entity.User;

public class UserSignInActivity extends UserSignBaseActivity {
    /**
     * Null until onCreate inflates the layout, so setupUI and every click handler rely on onCreate
     * having run first.
     */
    UserSigninActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent and then passing the root to setContentView makes the
        // binding's view tree the activity's whole content.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.user_signin_activity, null, false);
        setContentView(binding.getRoot());
    }

    @Override
    public void setupUI() {
        super.setupUI();
        //<editor-fold defaultstate="collapsed" desc="etxPassword.setOnEditorActionListener">
        binding.etxPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Done action so it is not handled again, while any
                // other action returns false and keeps its default behaviour.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onBtnDoneClick(binding.etxPassword);
                    handled = true;
                }
                return handled;
            }
        });
        //</editor-fold>
        binding.googleSignInButton.setOnClickListener(onGPlusClick);
        binding.googleSignInButton.setSize(SignInButton.SIZE_WIDE);

        // The email field is touched only inside onGranted: exactly one account prefills it,
        // several become dropdown suggestions, and none leaves it as it was.
        requestForPermission("android.permission.GET_ACCOUNTS", new PermissionRequestHandler() {
            @Override
            public void onGranted(List<String> lstPermission) {
                super.onGranted(lstPermission);
                ArrayList<String> availableEmailAccounts = getAvailableEmailAccounts();
                if (availableEmailAccounts.size() == 1) {
                    binding.etxEmail.setText(availableEmailAccounts.get(0));
                } else if (availableEmailAccounts.size() > 1) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(UserSignInActivity.this, android.R.layout.simple_dropdown_item_1line, availableEmailAccounts);
                    binding.etxEmail.setAdapter(adapter);
                }
            }
        });
    }

    public void onBtnDoneClick(View _v) {

        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(binding.etxEmail.getText()).matches()) {
            binding.etxEmail.setError(getResources().getString(R.string.invalid_email));
            binding.etxEmail.requestFocus();
        } else if (Tools.isNullOrEmpty(binding.etxPassword) || binding.etxPassword.length() < 5) {
            binding.etxPassword.setError(getResources().getString(R.string.too_short));
            binding.etxPassword.requestFocus();
        } else {
            String username = binding.etxEmail.getText().toString();
            String password = binding.etxPassword.getText().toString();

            // The indeterminate dialog is created before the request and dismissed only in
            // onFinish, so it covers success and failure alike.
            final ProgressDialog progressDialog = ProgressDialog.show(this, getResources().getString(R.string.please_wait), getResources().getString(R.string.be_patient), true);
            new UserController(this).webSignIn(username, password, new JsonResultHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Toast.makeText(UserSignInActivity.this, R.string.web_request_fail, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                    // Only a status equal to Config.web_response_ok counts as success; any other
                    // status shows the generic sign-in failure toast without reading data.
                    if (jsonResult.status.equals(Config.web_response_ok)) {
                        try {
                            //Save user
                            User user = Convert.jsonObjectToEntity(jsonResult.data, User.class);
                            // The user is persisted before afterSuccessSign is called; if
                            // conversion or saving throws, afterSuccessSign is skipped and the
                            // sign-in failure toast is shown instead.
                            new UserPreferenceController(UserSignInActivity.this).saveAndLoad(user);
                            afterSuccessSign(user);
                        } catch (Exception ex) {
                            Log.e(ex);
                            Toast.makeText(UserSignInActivity.this, R.string.sign_in_fail, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(UserSignInActivity.this, R.string.sign_in_fail, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        // Any exception from dismissing is logged rather than thrown, so the
                        // response callback still completes.
                        progressDialog.dismiss();
                    } catch (Exception ex) {
                        Log.e(ex);
                    }
                }
            });
        }
    }

    public void onBtnCancelClick(View _v) {
        finish();
    }

    public void onBtnForgetPasswordClick(View _v) {
        // The controller's web helper turns the "forget-password" path into an address that is
        // opened with ACTION_VIEW, and this screen stays open underneath.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(new UserController(this).web.buildWebPath("forget-password")));
        startActivity(browserIntent);
    }

    public void onBtnSignUpClick(View _v) {
        Intent intent = new Intent(this, UserSignUpActivity.class);
        // Copying this activity's extras keeps whatever data sign-in was started with available to
        // sign-up.
        intent.putExtras(getIntent());
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
        // Finishing here removes sign-in from the back stack, so leaving sign-up does not return
        // to this screen.
        finish();
    }
}
