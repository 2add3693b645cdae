/*
 * Registers a new account from first name, last name, email and password, then treats the created
 * user as signed in. onCreate inflates the layout, looks up the four fields by id, sends the
 * password field's Done key to OnBtnSignUpClick and fills the email field from device accounts.
 * OnBtnSignUpClick validates the fields in order and sends the User through UserController's web
 * helper while a progress dialog is shown. On an ok status it saves the returned User and calls
 * afterSuccessSign; any other status shows the first server message. getUsername derives a name
 * from the first device account.
 */
package net.soldevo.ui.user;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarel.Config;
import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Convert;
import com.garsarel.helper.Log;
import com.garsarel.helper.Tools;
import com.google.android.gms.common.SignInButton;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.UserController;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.databinding.UserSignupActivityBinding;
import net.soldevo.entity.User;

import org.json.JSONObject;

public class UserSignUpActivity extends UserSignBaseActivity {
    /**
     * Each field is assigned in onCreate by id lookup, so all four are null before it runs.
     */
    EditText etxFirstName;
    EditText etxLastName;
    AutoCompleteTextView etxEmail;
    EditText etxPassword;

    /**
     * Supplies the inflated view tree; the fields above are found by id inside it rather than read
     * from the binding.
     */
    UserSignupActivityBinding userSignupActivityBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userSignupActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.user_signup_activity, null, false);
        setContentView(userSignupActivityBinding.getRoot());

        //<editor-fold defaultstate="collapsed" desc="bind etxFirstName...">
        etxFirstName = (EditText) findViewById(R.id.etxFirstName);
        etxLastName = (EditText) findViewById(R.id.etxLastName);

        etxEmail = (AutoCompleteTextView) findViewById(R.id.etxEmail);

        etxPassword = (EditText) findViewById(R.id.etxPassword);
        etxPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    OnBtnSignUpClick(etxPassword);
                    handled = true;
                }
                return handled;
            }
        });
        //</editor-fold>

        getUsername();

        SignInButton gSignInButton = (SignInButton) findViewById(R.id.google_sign_in_button);
        gSignInButton.setOnClickListener(onGPlusClick);
        gSignInButton.setSize(SignInButton.SIZE_WIDE);

        // One account prefills the email field, several become dropdown suggestions, and none
        // leaves it empty.
        ArrayList<String> availableEmailAccounts = getAvailableEmailAccounts();
        if (availableEmailAccounts.size() == 1) {
            etxEmail.setText(availableEmailAccounts.get(0));
        } else if (availableEmailAccounts.size() > 1) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, availableEmailAccounts);
            etxEmail.setAdapter(adapter);
        }
    }

    public void OnBtnSignUpClick(View _v) {
        try {
            // The User is filled from all four fields before validation, but it is sent only once
            // every check below passes.
            User user = new User();
            user.firstname = etxFirstName.getText().toString();
            user.lastname = etxLastName.getText().toString();
            user.email = etxEmail.getText().toString();
            user.password = etxPassword.getText().toString();
            // Checks stop at the first failure so only one field shows an error; each name must be
            // non-empty as judged by Tools.isNullOrEmpty.
            if (Tools.isNullOrEmpty(etxFirstName)) {
                etxFirstName.setError(getResources().getString(R.string.invalid_field_value));
                etxFirstName.requestFocus();
            } else if (Tools.isNullOrEmpty(etxLastName)) {
                etxLastName.setError(getResources().getString(R.string.invalid_field_value));
                etxLastName.requestFocus();
            } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(etxEmail.getText()).matches()) {
                etxEmail.setError(getResources().getString(R.string.invalid_email));
                etxEmail.requestFocus();
            } else if (Tools.isNullOrEmpty(etxPassword) || etxPassword.length() < 5) {
                etxPassword.setError(getResources().getString(R.string.invalid_field_value));
                etxPassword.requestFocus();
            } else {

                final ProgressDialog progressDialog = ProgressDialog.show(this, getResources().getString(R.string.please_wait), getResources().getString(R.string.be_patient), true);
                // The dialog is dismissed in onFinish, which the response handler runs after
                // either success or failure, so it closes once the request ends.
                new UserController(this).web.create(user, null, new JsonResultHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(UserSignUpActivity.this, R.string.web_request_fail, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                        try {
                            if (jsonResult.status.equals(Config.web_response_ok)) {
                                try {
                                    // This user shadows the one built from the form, so what is
                                    // saved and passed to afterSuccessSign is the version decoded
                                    // from the server's data.
                                    User user = Convert.jsonObjectToEntity(jsonResult.data, User.class);
                                    //Save user
                                    new UserPreferenceController(UserSignUpActivity.this).saveAndLoad(user);
                                    afterSuccessSign(user);
                                } catch (Exception ex) {
                                    Log.e(ex);
                                    // A conversion or save failure here is reported as a request
                                    // failure, not as a sign-up error.
                                    Toast.makeText(UserSignUpActivity.this, R.string.web_request_fail, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Show only the first error message returned by the server
                                JSONObject jsonObject = new JSONObject(jsonResult.data);
                                for (Iterator<?> keys = jsonObject.keys(); keys.hasNext(); ) {
                                    String key = (String) keys.next();
                                    String error = jsonObject.getString(key);
                                    Toast.makeText(UserSignUpActivity.this, error, Toast.LENGTH_LONG).show();
                                    // The break ends the loop after one toast, so the message
                                    // shown depends on which key the iterator yields first.
                                    break;
                                }
                            }
                        } catch (Exception ex) {
                            Log.e(ex);
                            Toast.makeText(UserSignUpActivity.this, R.string.web_request_fail, Toast.LENGTH_LONG).show();
                        }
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
        } catch (Exception ex) {
            // Any exception while reading the fields or starting the request is only logged, so
            // the tap has no visible effect.
            Log.e(ex);
        }
    }

    public void onBtnCancelClick(View _v) {
        finish();
    }

    public String getUsername() {
        AccountManager mAccountManager = AccountManager.get(this);
        Account[] accounts = mAccountManager.getAccounts();
        List<String> possibleEmails = new LinkedList<String>();
        for (Account account : accounts) {

            possibleEmails.add(account.name);
        }
        if (!possibleEmails.isEmpty() && possibleEmails.get(0) != null) {
            String[] parts = possibleEmails.get(0).split("@");
            if (parts.length > 0 && parts[0] != null)
                return parts[0];
            else
                return null;
        } else
            return null;
    }

}
