/*
 * Keeps the shared App.userPreference object, which holds the signed-in user's profile, in step
 * with storage and the server. load() restores the stored preference or falls back to guest
 * values, and it must run first because the other methods read and write App.userPreference
 * directly. sync fetches the signed-in user's profile and copies it in through saveAndLoad.
 * getCurrentUser turns the preference back into a User. deleteUserPreference signs out locally by
 * clearing cookies, resetting to guest and emptying the local tables.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.handler.GenericHttpResponseHandler;
import com.garsarel.helper.Log;
import com.loopj.android.http.PersistentCookieStore;

import cz.msebera.android.httpclient.Header;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.entity.User;
import net.soldevo.entity.UserPreference;

public class UserPreferenceController extends AppController<UserPreference>
{
    public UserPreferenceController(Context context)
    {
        super(UserPreference.class, context);
    }

    public void sync(final GenericHttpResponseHandler<User> responseHandler)
    {
        // The read goes through a UserController's web helper because this controller's
        // constructor sets no controller name.
        new UserController(context).web.read(null, null, UserController.webActionMyProfile, new GenericHttpResponseHandler<User>(User.class)
        {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                responseHandler.invokeOnFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, User response)
            {
                try
                {
                    // If copying or writing throws, the caller gets a failure instead of success,
                    // even though the server call worked.
                    saveAndLoad(response);

                    responseHandler.invokeOnSuccess(statusCode, headers, response);
                }
                catch (Exception ex)
                {
                    responseHandler.invokeOnFailure(statusCode, headers, ex);
                }
            }
        });
    }

    public boolean save()
    {
        return preference.write(App.userPreference);
    }

    public boolean saveAndLoad(User user)
    {
        load(user);

        return save();
    }

    public static User getCurrentUser()
    {
        // Copies only these eight fields, so any other User field is left at its default. Throws
        // if load() has not yet set App.userPreference.
        User user = new User();
        user.id = App.userPreference.id;
        user.photo_url = App.userPreference.photo_url;
        user.firstname = App.userPreference.firstname;
        user.lastname = App.userPreference.lastname;
        user.full_name = App.userPreference.full_name;
        user.email = App.userPreference.email;
        user.about = App.userPreference.about;
        user.unread_notification_count = App.userPreference.unread_notification_count;

        return user;
    }

    public boolean deleteUserPreference()
    {
        try
        {
            PersistentCookieStore AppCookieStore = new PersistentCookieStore(context);
            AppCookieStore.clear();

            // Resets the in-memory preference to guest before the stored copy is deleted. If any
            // step throws, it is logged, the steps after it are skipped and false is returned.
            loadGuest();
            preference.deleteAll();
            new UserController(context).sqlite.deleteAll();
            new PostController(context).sqlite.deleteAll();
            new PhotoController(context).sqlite.deleteAll();
            new JobStackController(context).sqlite.deleteAll();
            new FollowController(context).sqlite.deleteAll();
            new ContactController(context).sqlite.deleteAll();
        }
        catch (Exception ex)
        {
            Log.e(ex);
            return false;
        }

        return true;
    }

    public void load()
    {
        App.userPreference = preference.read();

        // Covers both no stored preference and a stored one with no id. In the second case the
        // stored object is kept and its profile fields are replaced with guest values.
        if (App.userPreference == null || App.userPreference.id == null)
        {
            if (App.userPreference == null) App.userPreference = new UserPreference();
            loadGuest();
        }
    }

    public void load(User user)
    {
        // Needs App.userPreference to be non-null; it is set by load().
        App.userPreference.id = user.id;
        App.userPreference.lastname = user.lastname;
        App.userPreference.firstname = user.firstname;
        App.userPreference.full_name = user.full_name;
        App.userPreference.photo_url = user.photo_url;
        App.userPreference.email = user.email;
        App.userPreference.about = user.about;
        App.userPreference.unread_notification_count = user.unread_notification_count;
    }

    public void loadGuest()
    {
        User user = new User();
        // A null id is what load() and readById treat as no signed-in user.
        user.id = null;
        user.photo_url = null;
        user.firstname = "";
        user.lastname = "";
        // The guest's shown name comes from a string resource, while the other text fields are
        // empty strings.
        user.full_name = context.getResources().getString(R.string.guest_user);
        user.email = null;
        user.about = "";
        user.unread_notification_count = 0;

        load(user);
    }
}
