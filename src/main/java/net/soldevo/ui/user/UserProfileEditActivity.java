/*
 * Lets a signed-in user edit their first name, last name, about text, password and profile photo,
 * starting from the values held in App.userPreference. The Done action checks the fields in a
 * fixed order, hides itself and the keyboard, and sends a "json-update" request built from a User
 * plus an optional current_password parameter. On an ok status the stored preference fields are
 * updated, any cropped photo is uploaded and the screen closes. Tapping the photo starts a
 * pick-then-crop flow through onActivityResult, or offers a choice between picking and removing.
 * croppedPhotoUri is the state shared by the crop result, the upload after saving and the delete
 * request.
 */
package net.soldevo.ui.user;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarel.Config;
import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.handler.PermissionRequestHandler;
import com.garsarel.helper.Log;
import com.garsarel.helper.Tools;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.controller.UserController;
import net.soldevo.databinding.UserProfileEditActivityBinding;
import net.soldevo.entity.User;
import net.soldevo.ui.component.glide.CircularImageView;
import net.soldevo.ui.drawer.DrawerActivity;

public class UserProfileEditActivity extends DrawerActivity {

    static final int REQUEST_IMAGE_GALLERY = 2;
    /**
     * Kept from onCreateOptionsMenu so the Done handler can find and hide its own item while a
     * request is running.
     */
    Menu menu;
    UserProfileEditActivityBinding userProfileEditActivityBinding;
    /**
     * Null until a crop finishes. A non-null value is what makes uploadUserPhoto send a file after
     * a successful save, and deleteProfilePhoto sets it back to null.
     */
    Uri croppedPhotoUri = null;
    TextView etxFirstName;
    TextView etxLastName;
    TextView etxNewPassword;
    TextView etxPassword;
    TextView etxAbout;
    CircularImageView imgUserPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        registeredOnly(getClass(), getIntent().getExtras());
        super.onCreate(savedInstanceState);
        userProfileEditActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.user_profile_edit_activity, null, false);
        setContentView(userProfileEditActivityBinding.getRoot());

        // Keeps the keyboard closed when the screen opens, so the form is shown without focusing
        // an input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        etxFirstName = (TextView) findViewById(R.id.etxFirstName);
        etxLastName = (TextView) findViewById(R.id.etxLastName);
        etxNewPassword = (TextView) findViewById(R.id.etxNewPassword);
        etxPassword = (TextView) findViewById(R.id.etxPassword);
        etxAbout = (TextView) findViewById(R.id.etxAbout);
        imgUserPhoto = (CircularImageView) findViewById(R.id.imgUserPhoto);

        // Only the profile fields are prefilled. The two password inputs start empty, and an empty
        // new password leaves the password unchanged.
        etxFirstName.setText(App.userPreference.firstname);
        etxLastName.setText(App.userPreference.lastname);
        etxAbout.setText(App.userPreference.about);
        imgUserPhoto.loadUrl(App.userPreference.photo_url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_profile_edit, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;

        int id = item.getItemId();

        // Each failed check sets an error on one field, focuses it and returns false early, so
        // super.onOptionsItemSelected is not reached. The checks run in order: first name, then
        // last name, then the password rules.
        if (id == R.id.action_Done) {

            if (Tools.isNullOrEmpty(etxFirstName)) {
                etxFirstName.setError(getResources().getString(R.string.invalid_field_value));
                etxFirstName.requestFocus();
                return handled;
            }

            if (Tools.isNullOrEmpty(etxLastName)) {
                etxLastName.setError(getResources().getString(R.string.invalid_field_value));
                etxLastName.requestFocus();
                return handled;
            }

            // length() is the text length. For example, a current password of "abcd" (4
            // characters) is rejected here, while "abcde" (5 characters) passes.
            if (!Tools.isNullOrEmpty(etxPassword) && etxPassword.length() < 5) {
                etxPassword.setError(getResources().getString(R.string.invalid_field_value));
                etxPassword.requestFocus();
                return handled;
            }

            // If either password field is filled, both must be. A current password of "abcdef"
            // with an empty new password flags the new-password field, and the reverse case flags
            // the current one.
            if (!Tools.isNullOrEmpty(etxPassword) && Tools.isNullOrEmpty(etxNewPassword)) {
                etxNewPassword.setError(getResources().getString(R.string.invalid_field_value));
                etxNewPassword.requestFocus();
                return handled;
            }

            if (!Tools.isNullOrEmpty(etxNewPassword) && Tools.isNullOrEmpty(etxPassword)) {
                etxPassword.setError(getResources().getString(R.string.invalid_field_value));
                etxPassword.requestFocus();
                return handled;
            }

            if (!Tools.isNullOrEmpty(etxNewPassword) && etxNewPassword.length() < 5) {
                etxNewPassword.setError(getResources().getString(R.string.invalid_field_value));
                etxNewPassword.requestFocus();
                return handled;
            }

            // Hiding Done stops a second submit while the request is in flight. onFinish makes it
            // visible again.
            final MenuItem doneMenu = menu.findItem(R.id.action_Done);
            doneMenu.setVisible(false);

            // close soft input
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(etxFirstName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // The User carries only the edited fields. password is set only when a new one was
            // typed, so a blank entry sends no password.
            final User user = new User();
            user.firstname = etxFirstName.getText().toString();
            user.lastname = etxLastName.getText().toString();
            if (!Tools.isNullOrEmpty(etxNewPassword.getText().toString())) {
                user.password = etxNewPassword.getText().toString();
            }
            user.about = etxAbout.getText().toString();

            // The current password goes as a separate "current_password" parameter, and only when
            // it was entered.
            HashMap<String, String> extraParameters = new HashMap<>();
            if (!Tools.isNullOrEmpty(etxPassword.getText().toString())) {
                extraParameters.put("current_password", etxPassword.getText().toString());
            }

            new UserController(UserProfileEditActivity.this).web.readJsonResult(user, extraParameters, "json-update", new JsonResultHttpResponseHandler() {
                @Override
                public void onStart() {
                    showLoadingProgress();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                    // Local preferences are updated from the field contents, not from the
                    // response. full_name is rebuilt as first + space + last, for example "Ana"
                    // and "Lee" give "Ana Lee". Any non-ok status shows jsonResult.data as a toast
                    // and keeps the screen open.
                    if (jsonResult.status.equals(Config.web_response_ok)) {
                        App.userPreference.firstname = etxFirstName.getText().toString();
                        App.userPreference.lastname = etxLastName.getText().toString();
                        App.userPreference.full_name = App.userPreference.firstname + " " + App.userPreference.lastname;
                        App.userPreference.about = etxAbout.getText().toString();
                        Toast.makeText(UserProfileEditActivity.this, R.string.operation_successfully_done, Toast.LENGTH_LONG).show();
                        // The photo upload is started after the profile save succeeds, and
                        // finish() follows straight away without waiting for the upload's result.
                        uploadUserPhoto();
                        finish();
                    } else {
                        Toast.makeText(UserProfileEditActivity.this, jsonResult.data, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFinish() {
                    // Runs at the end of the request whether it succeeded or failed, restoring the
                    // Done item and removing the progress indicator.
                    doneMenu.setVisible(true);
                    hideLoadingProgress();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    showRequestFailureToast();
                }
            });
        }

        // Other menu items, and Done after its request has been sent, are passed to the base
        // class, and its result is returned.
        handled = super.onOptionsItemSelected(item);
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // This is a two-step flow. The picker result opens the cropper with a fixed 1:1
            // aspect, a requested size of 150 by 150 and compression quality 80. The crop result
            // then stores the cropped file's URI and previews it at once. Nothing is uploaded
            // until the profile is saved, and any exception is logged and swallowed.
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);
                CropImage.activity(imageUri)
                        .setFixAspectRatio(true)
                        .setAspectRatio(1, 1)
                        .setRequestedSize(150, 150)
                        .setOutputCompressQuality(80)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);

            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                croppedPhotoUri = result.getUri();

                imgUserPhoto.setImageURI(croppedPhotoUri);
            }

        } catch (Exception ex) {
            Log.e(ex);
        }
    }

    /**
     * When no crop is pending and the current photo URL counts as a default photo, the picker
     * opens directly. Otherwise a two-item dialog is shown, where index 0 picks a new photo and
     * index 1 removes the photo, matching the order in which the items are added.
     */
    public void onImageClick(View view) {

        if (croppedPhotoUri == null && isDefaultUserPhoto(App.userPreference.photo_url)) {
            onStartPickImage();
        } else {

            List<String> items = new ArrayList<>();
            items.add(getResources().getString(R.string.choose_photo));
            items.add(getResources().getString(R.string.remove));

            new AlertDialog.Builder(UserProfileEditActivity.this)
                    .setItems(items.toArray(new CharSequence[items.size()]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            switch (which) {
                                case 0:
                                    onStartPickImage();
                                    break;
                                case 1:
                                    deleteProfilePhoto();
                                    break;
                            }
                        }
                    }).show();
        }
    }

    /**
     * Asks for storage and camera permissions first. The picker is launched only in onGranted, and
     * if a permission is disabled the user is told instead.
     */
    private void onStartPickImage() {
        requestForPermission(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new PermissionRequestHandler() {
            @Override
            public void onGranted(List<String> lstPermission) {
                super.onGranted(lstPermission);
                CropImage.startPickImageActivity(UserProfileEditActivity.this);
            }

            @Override
            public void onDisabled(List<String> lstPermission) {
                super.onDisabled(lstPermission);
                showPermissionDisabled(lstPermission);
            }
        });
    }

    /**
     * Does nothing when no crop is pending. Otherwise it sends the local file path of the cropped
     * image, and on an ok status it stores the returned data as the new photo URL.
     */
    private void uploadUserPhoto() {

        if (croppedPhotoUri != null) {
            new UserController(this).webProfilePhotoUpload(croppedPhotoUri.getPath(), new JsonResultHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JsonResult response) {
                    if (response.status.equals(Config.web_response_ok)) {
                        App.userPreference.photo_url = response.data;
                    }
                }
            });
        }
    }

    private void deleteProfilePhoto() {
        // Sends "json-delete-profile-photo" with no entity and no extra parameters.
        new UserController(UserProfileEditActivity.this).web.readJsonResult(null, null, "json-delete-profile-photo", new JsonResultHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                // On an ok status the returned data becomes the new photo URL and is shown at once.
                // Any pending crop is dropped so it is not uploaded later.
                if (jsonResult.status.equals(Config.web_response_ok)) {
                    App.userPreference.photo_url = jsonResult.data;
                    imgUserPhoto.reloadUrl(jsonResult.data);
                }
                croppedPhotoUri = null;
            }

            @Override
            public void onFinish() {
                hideLoadingProgress();
            }
        });
    }

    /**
     * Treats a URL as a default photo when it contains "male" or "female". It expects a non-null
     * URL.
     */
    private boolean isDefaultUserPhoto(String userPhotoUrl) {
        return userPhotoUrl.contains("male") || userPhotoUrl.contains("female");
    }
}
