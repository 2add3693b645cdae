/*
 * Runs the account, follow, notification and profile rules against a local TestServer, with
 * Robolectric activities and view holders. It uses shared helpers from AccountsJobsTest and
 * TestServer, such as app, type, menu, signIn and waitFor. Many tests set App.userPreference
 * directly to pick who is signed in. Network calls are asynchronous, so each test polls with
 * waitFor before it asserts. Small static helpers build users, store follow rows and read header
 * buttons, and they are shared by the tests below them.
 */
package net.soldevo;

import static net.soldevo.TestServer.signIn;
import static net.soldevo.TestServer.waitFor;
import static net.soldevo.AccountsJobsTest.app;
import static net.soldevo.AccountsJobsTest.assertOpens;
import static net.soldevo.AccountsJobsTest.idle;
import static net.soldevo.AccountsJobsTest.menu;
import static net.soldevo.AccountsJobsTest.s;
import static net.soldevo.AccountsJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.garsarel.handler.GenericListHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.soldevo.controller.FollowController;
import net.soldevo.controller.NotificationController;
import net.soldevo.controller.UserController;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.entity.Follow;
import net.soldevo.entity.Notification;
import net.soldevo.entity.User;
import net.soldevo.entity.UserPreference;
import net.soldevo.ui.SettingActivity;
import net.soldevo.ui.post.PostAdapter;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.user.UserAsHeaderViewHolder;
import net.soldevo.ui.user.UserProfileEditActivity;
import net.soldevo.ui.user.UserSignInActivity;
import net.soldevo.ui.user.UserViewHolder;
import net.soldevo.ui.user.UserViewHolderEventHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the account, follow and notification jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * The server is restarted once before the class, so every test here runs against the same
     * server run.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.restart();
    }

    @Test
    public void signInRedirectOpensAfterLoginActivityWithItsBundleOrGoesBack() throws Exception {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("LIST_MODE", 2);
        bundle.putLong("USER_ID", 4L);
        assertTrue(screen.registeredOnly(UserPostListActivity.class, bundle));
        // A guest who opens a members-only screen gets true back, the current screen finishes, and
        // a sign-in activity is started for the target and its bundle.
        assertTrue(screen.isFinishing());
        UserSignInActivity signIn = Robolectric.buildActivity(UserSignInActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        type(signIn, R.id.etxEmail, "reza@example.com");
        type(signIn, R.id.etxPassword, "reza123");
        signIn.onBtnDoneClick(null);
        // Sign-in finishes only after the server answers, so the test polls until the activity is
        // finishing.
        waitFor(signIn::isFinishing);
        Intent target = shadowOf(signIn).getNextStartedActivity();
        assertOpens(UserPostListActivity.class, target);
        assertEquals(4L, target.getLongExtra("USER_ID", 0));
        // The target opens with the same extras that were passed in, here USER_ID 4 and LIST_MODE
        // 2.
        assertEquals(2, target.getIntExtra("LIST_MODE", -1));

        // signed in, nothing is redirected; a guest without a target keeps the screen under sign-in
        SettingActivity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Earlier starts are cleared, so the next check sees only what registeredOnly itself
        // starts.
        shadowOf(other).clearNextStartedActivities();
        assertFalse(other.registeredOnly(null, null));
        assertNull(shadowOf(other).getNextStartedActivity());
        new UserPreferenceController(app()).loadGuest();
        assertTrue(other.registeredOnly(null, null));
        // With no target the guest is still sent to sign-in, but the screen stays open underneath.
        assertFalse(other.isFinishing());
        signIn = Robolectric.buildActivity(UserSignInActivity.class, shadowOf(other).getNextStartedActivity()).setup().get();
        shadowOf(signIn).clearNextStartedActivities();
        type(signIn, R.id.etxEmail, "reza@example.com");
        type(signIn, R.id.etxPassword, "reza123");
        signIn.onBtnDoneClick(null);
        waitFor(signIn::isFinishing);
        assertTrue(signIn.isFinishing());
        // After sign-in with no target nothing new is started; sign-in just finishes back to the
        // screen below it.
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void preferencesSaveLoadAndFallBackToGuest() {
        UserPreferenceController preferences = new UserPreferenceController(app());
        User user = new User();
        user.id = 7L;
        user.firstname = "نگار";
        user.lastname = "امینی";
        user.full_name = "نگار امینی";
        user.photo_url = "/files/user7.png";
        user.unread_notification_count = 3;
        assertTrue(preferences.saveAndLoad(user));

        // App.userPreference is replaced with an empty object first, so the asserts prove load
        // reads the stored values back.
        App.userPreference = new UserPreference();
        preferences.load();
        assertEquals(Long.valueOf(7), App.userPreference.id);
        assertEquals("نگار امینی", App.userPreference.full_name);
        assertEquals("/files/user7.png", App.userPreference.photo_url);
        assertEquals(Integer.valueOf(3), App.userPreference.unread_notification_count);

        assertTrue(preferences.deleteUserPreference());
        assertNull(App.userPreference.id);
        App.userPreference = new UserPreference();
        preferences.load();
        assertNull(App.userPreference.id);
        assertNull(App.userPreference.photo_url);
        // After the stored user is deleted, load gives guest defaults: null id and photo, the
        // guest name and an unread count of 0.
        assertEquals(s(R.string.guest_user), App.userPreference.full_name);
        assertEquals(Integer.valueOf(0), App.userPreference.unread_notification_count);
    }

    /**
     * The handler appends the first successful response to a list that the lambda can reach. The
     * method then polls until that list holds something and returns its first element.
     */
    static List<Follow> readFollowing() throws Exception {
        List<List<Follow>> result = new ArrayList<>();
        new FollowController(app(), FollowController.MODE_USER_I_FOLLOW).webRead(new GenericListHttpResponseHandler<Follow>(Follow.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, List<Follow> response) {
                result.add(response);
            }
        });
        waitFor(() -> !result.isEmpty());
        return result.get(0);
    }

    /**
     * Stores user 2 locally and a follow row, id 2, from user 3 to record 2, with the given status
     * and update date. It sets up the local state before a merge is read.
     */
    static void storeFollow(int acceptType, String updateDate) {
        User sara = new User();
        sara.id = 2L;
        new UserController(app()).sqlite.create(sara);
        Follow follow = new Follow();
        follow.id = 2L;
        follow.user_id = 3L;
        follow.record_id = 2L;
        follow.accept_type = acceptType;
        follow.update_date = updateDate;
        new FollowController(app()).sqlite.create(follow);
    }

    @Test
    public void followStateMergesOnlyRowsNewerThanTheNewestLocalOne() throws Exception {
        signIn("reza@example.com", "reza123");
        // an old local copy of reza -> sara is replaced by the server's newer row
        storeFollow(FollowController.FOLLOW_REQUEST_STATUS_NEW, "2024-05-01 00:00:00");
        Follow merged = readFollowing().get(0);
        assertEquals(Long.valueOf(2), merged.id);
        // The dates compare as strings in year-month-day order, so a later time sorts higher; the
        // merged row is newer than the stored 2024-05-01 copy.
        assertTrue(merged.update_date.compareTo("2024-05-02") > 0);
        assertFalse(merged.accept_type == FollowController.FOLLOW_REQUEST_STATUS_NEW);
        // The merged row comes with the followed user's full name from the server.
        assertEquals("سارا احمدی", merged.userIFollow.full_name);

        // a local row newer than anything on the server is kept as it is
        storeFollow(FollowController.FOLLOW_REQUEST_STATUS_NEW, "2099-01-01 00:00:00");
        List<Follow> kept = readFollowing();
        assertEquals(1, kept.size());
        // Since the local row is newer than the server's newest, nothing replaces it, and it keeps
        // status NEW.
        assertEquals(Integer.valueOf(FollowController.FOLLOW_REQUEST_STATUS_NEW), kept.get(0).accept_type);
    }

    @Test
    public void notificationMessagesFollowTheirType() {
        List<Notification> notifications = new ArrayList<>();
        // The five known types map in order to the five messages below. The last type, 0, stands
        // for any type outside them.
        for (int type : new int[]{10110001, 10110002, 10110003, 10110004, 10110005, 0}) {
            Notification notification = new Notification();
            notification.notification_type = type;
            notification.message = "پیام قبلی";
            notifications.add(notification);
        }
        new NotificationController(app()).setMessageByType(notifications);
        List<String> messages = new ArrayList<>();
        for (Notification notification : notifications) messages.add(notification.message);
        // Every message is overwritten, including the old one. An unknown type gets an empty
        // string.
        assertEquals(Arrays.asList(s(R.string.notification_message_new_follow_request),
                s(R.string.notification_message_accepted_follow_request), s(R.string.notification_message_new_post_score),
                s(R.string.notification_message_new_post_comment), s(R.string.notification_message_post_tagged), ""), messages);
    }

    @Test
    public void profileEditPasswordNeedsBothFieldsOfFiveCharacters() {
        App.userPreference.id = 2L;
        App.userPreference.photo_url = "/files/user2.png";
        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        type(edit, R.id.etxFirstName, "سارا");
        type(edit, R.id.etxLastName, "احمدی");
        EditText current = edit.findViewById(R.id.etxPassword);
        EditText next = edit.findViewById(R.id.etxNewPassword);
        String invalid = s(R.string.invalid_field_value);

        current.setText("sara123");
        menu(edit, R.id.action_Done);
        // A current password with no new one marks the new-password field.
        assertEquals(invalid, next.getError().toString());
        next.setText("abcd");
        menu(edit, R.id.action_Done);
        // Four characters, as in "abcd", are still too short, so the new-password field stays
        // marked.
        assertEquals(invalid, next.getError().toString());
        current.setText("");
        next.setText("newpass");
        menu(edit, R.id.action_Done);
        // A new password with an empty current one marks the current field.
        assertEquals(invalid, current.getError().toString());
        assertTrue(edit.appToolbarActivityBinding.baseToolbar.getMenu().findItem(R.id.action_Done).isVisible());
        // While a field is invalid, the Done action stays visible and the screen does not close.
        assertFalse(edit.isFinishing());
    }

    /**
     * Builds a profile header for a user with the given id and follow state, bound in single-user
     * mode.
     */
    static View header(SettingActivity context, Long id, Integer amIFollow) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_profile_header, null);
        User user = new User();
        user.id = id;
        user.am_i_follow = amIFollow;
        new UserAsHeaderViewHolder(context, view, PostAdapter.MODE_SINGLE_USER).bindUserAsHeader(user);
        return view;
    }

    /**
     * Joins the resource names of the visible buttons in a fixed order, adding "-off" when a
     * button is disabled. A visible but disabled follow button gives "btnFollowUser-off"; no
     * visible button gives "".
     */
    static String shown(View header) {
        String shown = "";
        for (int id : new int[]{R.id.btnEditUser, R.id.btnFollowUser, R.id.btnUnFollowUser}) {
            View button = header.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) shown += header.getResources().getResourceEntryName(id) + (button.isEnabled() ? "" : "-off");
        }
        return shown;
    }

    @Test
    public void profileHeaderButtonFollowsMyFollowState() {
        App.userPreference.id = 2L;
        SettingActivity context = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With the signed-in id set to 2, user 2's own header shows only the edit button.
        assertEquals("btnEditUser", shown(header(context, 2L, null)));
        assertEquals("btnFollowUser", shown(header(context, 3L, null)));
        // No follow state, or a canceled one, allows following; NEW and REJECTED show the follow
        // button disabled; ACCEPTED shows unfollow.
        assertEquals("btnFollowUser", shown(header(context, 3L, FollowController.FOLLOW_REQUEST_STATUS_CANCELED)));
        assertEquals("btnFollowUser-off", shown(header(context, 3L, FollowController.FOLLOW_REQUEST_STATUS_NEW)));
        assertEquals("btnFollowUser-off", shown(header(context, 3L, FollowController.FOLLOW_REQUEST_STATUS_REJECTED)));
        assertEquals("btnUnFollowUser", shown(header(context, 3L, FollowController.FOLLOW_REQUEST_STATUS_ACCEPTED)));
    }

    static User user(Long id, Integer amIFollow) {
        User user = new User();
        user.id = id;
        user.am_i_follow = amIFollow;
        return user;
    }

    @Test
    public void aReusedProfileHeaderShowsTheButtonOfTheUserNowBound() throws Exception {
        long kian = AccountsJobsTest.account("kian");
        AccountsJobsTest.account("parisa");
        SettingActivity context = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View view = LayoutInflater.from(context).inflate(R.layout.user_profile_header, null);
        UserAsHeaderViewHolder holder = new UserAsHeaderViewHolder(context, view, PostAdapter.MODE_SINGLE_USER);
        // One holder is bound to several users in turn, the way a recycled header would be.
        holder.bindUserAsHeader(user(App.userPreference.id, null));
        holder.bindUserAsHeader(user(3L, FollowController.FOLLOW_REQUEST_STATUS_NEW));
        assertEquals("btnFollowUser-off", shown(view));
        holder.bindUserAsHeader(user(kian, null));
        // After the pending user, binding a user with no follow state enables the follow button
        // again, so no disabled state is carried over.
        assertEquals("btnFollowUser", shown(view));

        // Sending the request is asynchronous, so the test waits for the confirmation toast.
        view.findViewById(R.id.btnFollowUser).performClick();
        waitFor(() -> s(R.string.your_request_sent).equals(ShadowToast.getTextOfLatestToast()));
        holder.bindUserAsHeader(user(kian, null)); // as read before the request
        // After the request, rebinding the same user with the stale null state shows none of the
        // three buttons.
        assertEquals("", shown(view));
        holder.bindUserAsHeader(user(4L, null));
        // Another user still gets the follow button, so the hidden state applies only to the user
        // the request was sent for.
        assertEquals("btnFollowUser", shown(view));
    }

    @Test
    public void aRecycledUserRowLeavesThePreviousUsersSelectionAlone() {
        SettingActivity context = Robolectric.buildActivity(SettingActivity.class).setup().get();
        List<String> changes = new ArrayList<>();
        UserViewHolderEventHandler selection = new UserViewHolderEventHandler() {
            @Override
            public boolean isChkSelectChecked(User user) {
                // Only user 3 counts as selected, so binding user 3 checks the box and binding
                // user 4 unchecks it.
                return user.id == 3L;
            }

            @Override
            public void onChkSelectCheckedChanged(View view, boolean isChecked, User user, int position) {
                changes.add(user.id + ":" + isChecked);
            }
        };
        UserViewHolder row = new UserViewHolder(context, LayoutInflater.from(context).inflate(R.layout.user_list_item, null));
        row.bind(user(3L, null), selection);
        row.bind(user(4L, null), selection);
        // Neither bind reports a change, so setting the checkbox during bind is not passed on as a
        // selection event, not even for the previous user.
        assertEquals(new ArrayList<String>(), changes);
    }
}
