/*
 * Handles the server calls for users: password and Google sign-in, the captcha image, reading a
 * profile and uploading a profile photo. Each call goes through the inherited web helper under the
 * "user" controller name, with the action names kept as constants at the end. readById can answer
 * from the stored preferences when there is no network. Two static helpers open a user's post list
 * from a view click and map users to showcase items.
 */
package net.soldevo.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garsarel.handler.GenericHttpResponseHandler;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.soldevo.App;
import net.soldevo.entity.User;
import net.soldevo.ui.component.showcase.ShowcaseItem;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.post.UserPostListFragment;

public class UserController extends AppController<User>
{
    public UserController(Context context)
    {
        super(User.class, context);

        web.controllerName = "user";
    }

    public void webSignIn(String username, String password, JsonResultHttpResponseHandler responseHandler)
    {
        HashMap<String, String> params = new HashMap<>();
        // The login field is sent under the key "email", whatever form the caller's username
        // takes.
        params.put("email", username);
        params.put("password", password);
        params.put("rememberMe", "1");
        web.postRequest(params, UserController.webActionSignIn, responseHandler);
    }

    public void webGoogleSignIn(String code, JsonResultHttpResponseHandler responseHandler)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authclient", "google_device");
        params.put("code", code);
        params.put("rememberMe", "1");

        // Unlike password sign-in this uses GET, sending the authorization code with the
        // "google_device" client name.
        web.getRequest(params, UserController.webActionGoogleSignIn, responseHandler);
    }

    public void webCaptcha(final BinaryHttpResponseHandler responseHandler)
    {
        String url = web.buildWebPath("captcha");

        // Random value keeps the captcha image from being cached
        Random r = new Random();
        RequestParams params = new RequestParams();
        params.put("v", r.nextInt(100000));

        // Posts straight through the shared async client rather than a web request helper; the
        // wrapper overrides only onSuccess and onFailure, so only those two reach the caller.
        web.asyncHttpClient.post(url, params, new BinaryHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData)
            {
                responseHandler.onSuccess(statusCode, headers, binaryData);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error)
            {
                responseHandler.onFailure(statusCode, headers, binaryData, error);
            }
        });
    }

    public void readById(boolean isConnectToNetwork, Long userId, GenericHttpResponseHandler<User> responseHandler)
    {
        User user = new User();
        user.id = userId;

        // The local path is used only when offline and the id is the signed-in user's. For a guest
        // the stored id is null, so the check fails and the web read runs even offline. A null
        // userId throws here.
        if (!isConnectToNetwork && userId.equals(App.userPreference.id))
        {
            try
            {
                responseHandler.invokeOnStart();

                user = UserPreferenceController.getCurrentUser();

                // Status 0 and null headers mark a reply built from local preferences rather than
                // from the server.
                responseHandler.invokeOnSuccess(0, null, user);
            }
            catch (Exception ex)
            {
                responseHandler.invokeOnFailure(0, null, ex);
            }
            finally
            {
                // The finally block makes sure the caller gets onFinish whether the copy succeeded
                // or failed.
                responseHandler.invokeOnFinish();
            }
        }
        else
        {
            // Only the id is set on the request entity; the server's reply fills the rest.
            web.read(user, null, UserController.webActionMyProfile, responseHandler);
        }
    }


    public void webProfilePhotoUpload(String photoPath, JsonResultHttpResponseHandler responseHandler)
    {
        try
        {
            File file = new File(photoPath);
            // A missing or unreadable path throws here and is reported below as a failure with
            // status 0, without any request being sent.
            FileInputStream fis = new FileInputStream(file);
            RequestParams params = new RequestParams();
            // The file goes under the part name "FILES" with a random integer as its file name,
            // always labelled image/jpg.
            params.put("FILES", fis, String.valueOf(new Random().nextInt()), "image/jpg");

            web.postRequest(null, null, params, UserController.webActionUploadProfilePhoto, responseHandler);
        }
        catch (Exception ex)
        {
            responseHandler.invokeOnFailure(0, null, null, ex);
        }
    }

    public static void setOnGoToProfileClick(final Context context, View view, final Long userId)
    {
        // Replaces any click listener already set on the view.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent userProfileIntent = new Intent(context, UserPostListActivity.class);
                // Opens the post list in one-user mode; the list screen reads the "LIST_MODE" and
                // "USER_ID" extras set here.
                userProfileIntent.putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_ONE_USER_POSTS);
                userProfileIntent.putExtra("USER_ID", userId);
                context.startActivity(userProfileIntent);
            }
        });
    }

    public static List<ShowcaseItem> convertToShowcaseItem(List<User> lstUser)
    {
        List<ShowcaseItem> lstShowcaseItem = new ArrayList<ShowcaseItem>();

        // Makes one showcase item per user in list order; a null list throws on iteration.
        for (User user : lstUser)
        {
            ShowcaseItem showcaseItem = new ShowcaseItem();
            showcaseItem.id = user.id;
            showcaseItem.title = user.full_name;
            showcaseItem.photoUrl = user.photo_url;

            lstShowcaseItem.add(showcaseItem);
        }

        return lstShowcaseItem;
    }

    /**
     * Relative path of the default male photo on the web host.
     */
    public static final String WEB_DEFAULT_MALE_PHOTO = "/images/default/male.jpg";

    /**
     * Action names given to the web helper together with the "user" controller name.
     */
    public static final String webActionSignIn = "json-sign-in";
    public static final String webActionSignOut = "json-sign-out";
    public static final String webActionGoogleSignIn = "auth";
    public static final String webActionIsGuest = "json-is-guest";
    public static final String webActionForgetPassword = "forget-password";
    public static final String webActionMyProfile = "json-my-profile";
    public static final String webActionResetCounter = "json-reset-notification-counter";
    public static final String webActionUpdateProfile = "json-update";
    public static final String webActionSearchCount = "json-search-count";
    public static final String webActionUploadProfilePhoto = "json-upload-profile-photo";
    public static final String webActionDeleteProfilePhoto = "json-delete-profile-photo";
}
