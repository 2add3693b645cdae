/*
 * Manages follow relations for the current user in one of two modes: users this user follows, or
 * users following this user. The mode set at construction decides the server action, the local
 * query and which user field is filled. When offline, webRead returns the local follows at once.
 * When online it asks for follows updated after the newest local one, stores them and their users
 * through localCreate, and re-reads the local list. localRead joins each follow to its user from
 * the user table, and the converter turns the result into selector items.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.Config;
import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Convert;
import com.garsarel.helper.Tools;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.soldevo.App;
import net.soldevo.entity.Follow;
import net.soldevo.entity.User;
import net.soldevo.ui.component.linearselector.LinearSelectorItem;

public class FollowController extends AppController<Follow> {

    public static final int FOLLOW_REQUEST_STATUS_NEW = 10040001;
    public static final int FOLLOW_REQUEST_STATUS_ACCEPTED = 10040002;
    public static final int FOLLOW_REQUEST_STATUS_CANCELED = 10040007;
    public static final int FOLLOW_REQUEST_STATUS_REJECTED = 10040006;
    public static final String webActionReadAllFollower = "json-read-all-follower";
    public static final String webActionReadAllFollowing = "json-read-all-following";
    public static final String webActionAcceptFollower = "json-accept-follower";
    public static final String webActionRejectFollower = "json-reject-follower";
    public static final String webActionCancelFollowing = "json-cancel-following";
    public static final String webActionCreateForUser = "json-create-user";
    public static final int MODE_USER_I_FOLLOW = 1;
    public static final int MODE_USER_FOLLOW_ME = 2;


    /**
     * Holds MODE_USER_I_FOLLOW or MODE_USER_FOLLOW_ME; any other value leaves the action name
     * null, the local selection empty and no user attached.
     */
    int mode;

    /**
     * Defaults to the followed-users mode.
     */
    public FollowController(Context context) {
        this(context, MODE_USER_I_FOLLOW);
    }

    public FollowController(Context context, int mode) {
        super(Follow.class, context);
        this.web.controllerName = "follow";
        this.mode = mode;
    }

    public void webCreateForUser(List<User> lstUser, JsonResultHttpResponseHandler responseHandler) {
        try {
            // The users are sent as one JSON string under the library's json key; a serialization
            // error is reported through the handler with status 0.
            String jsonString = Convert.entityToJsonString(lstUser);
            HashMap postParam = new HashMap();
            postParam.put(Config.web_response_json, jsonString);
            this.web.postRequest(postParam, webActionCreateForUser, responseHandler);
        } catch (Exception ex) {
            responseHandler.invokeOnFailure(0, null, null, ex);
        }
    }


    public void webRead(final GenericListHttpResponseHandler<Follow> responseHandler) {
        responseHandler.invokeOnStart();
        // Local rows are read synchronously before any network call, and this same list object is
        // later refilled and returned.
        final List<Follow> localFollows = localRead();
        if (Tools.isConnectToNetwork(context) == false) {
            responseHandler.invokeOnSuccess(0, null, localFollows);
            responseHandler.invokeOnFinish();
        } else {
            Follow addingParamToRequest = new Follow();
            // The newest local update date is the sync point; with no local rows the request
            // carries no date.
            if (localFollows.size() > 0) {
                addingParamToRequest.update_date = localFollows.get(0).update_date;
            }

            String actionNameToCall = null;
            if (mode == MODE_USER_I_FOLLOW) {
                actionNameToCall = webActionReadAllFollowing;
            } else if (mode == MODE_USER_FOLLOW_ME) {
                actionNameToCall = webActionReadAllFollower;
            }

            // A fresh controller in default mode is used only for its web client, while the action
            // name chosen above still follows this controller's mode.
            new FollowController(this.context).web.readAll(addingParamToRequest, null, actionNameToCall, new GenericListHttpResponseHandler<Follow>(Follow.class) {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    responseHandler.invokeOnFailure(statusCode, headers, responseBody, error);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, List<Follow> response) {
                    // An empty response leaves the local list exactly as it was first read.
                    if (response.size() > 0) {
                        //local create first
                        localCreate(response);
                        //get all again and show it
                        localFollows.clear();
                        localFollows.addAll(localRead());
                    }
                    responseHandler.invokeOnSuccess(statusCode, headers, localFollows);
                }

                @Override
                public void onFinish() {
                    responseHandler.invokeOnFinish();
                }
            });
        }
    }

    public void localCreate(List<Follow> response) {
        for (int i = 0; i < response.size(); i++) {
            Follow follow = response.get(i);
            // Each follow's user is stored before the follow itself, and the mode chooses which
            // user field is written.
            if (mode == MODE_USER_I_FOLLOW)
                new UserController(this.context).sqlite.create(follow.userIFollow);
            else if (mode == MODE_USER_FOLLOW_ME)
                new UserController(this.context).sqlite.create(follow.userFollowMe);
            sqlite.create(follow);
        }
    }

    public List<Follow> localRead() {
        String selection = "";
        String[] selectionArgs = null;
        // In followed-users mode the current user is the follower stored in user_id; in follower
        // mode the current user is the followed record_id.
        if (mode == MODE_USER_I_FOLLOW) {
            selection = "user_id=?";
            selectionArgs = new String[]{String.valueOf(App.userPreference.id)};
        } else if (mode == MODE_USER_FOLLOW_ME) {
            selection = "record_id=?";
            selectionArgs = new String[]{String.valueOf(App.userPreference.id)};
        }

        List<Follow> lstFollows = sqlite.readAll(selection, selectionArgs, "update_date desc", null);


        for (int i = 0; i < lstFollows.size(); i++) {
            Follow follow = lstFollows.get(i);
            if (mode == MODE_USER_I_FOLLOW) {
                follow.userIFollow = new UserController(context).sqlite.readById(follow.record_id);
                // If any follow lacks its user locally, the whole result is discarded and an empty
                // list returned, which also makes webRead send no update date.
                if(follow.userIFollow==null)
                    return new ArrayList<>();
            } else if (mode == MODE_USER_FOLLOW_ME) {
                follow.userFollowMe = new UserController(context).sqlite.readById(follow.user_id);
                if(follow.userFollowMe==null)
                   return new ArrayList<>();
            }
        }
        return lstFollows;
    }


    public static ArrayList<LinearSelectorItem> convertToLinearSelectorItem(List<Follow> lstFollows) {
        ArrayList<LinearSelectorItem> lstLinearSelectorItem = new ArrayList<>();
        for (int i = 0; i < lstFollows.size(); i++) {
            Follow follow = lstFollows.get(i);
            LinearSelectorItem item = new LinearSelectorItem();
            item.id = follow.id;
            // The follow id is kept only when no user is attached; a user's id and full name
            // replace it, and userFollowMe wins if both users are set.
            if (follow.userIFollow != null) {
                item.id = follow.userIFollow.id;
                item.title = follow.userIFollow.full_name;
            }
            if (follow.userFollowMe != null) {
                item.id = follow.userFollowMe.id;
                item.title = follow.userFollowMe.full_name;
            }
            lstLinearSelectorItem.add(item);
        }
        return lstLinearSelectorItem;
    }
}
