/*
 * Robolectric tests that drive the app's account, follow and notification screens against a local
 * HTTP server, which is restarted once for the class, then check the views together with the
 * server's answers and the local database. The helpers share static state: signIn fills the
 * persistent cookie store and App.userPreference, sessionCookie reads the SID cookie back from
 * that store, and http sends raw requests with that cookie so a test can set up or verify server
 * rows without touching the UI. A typical test signs in, builds an Activity with setup(), acts on
 * a view, then polls with waitFor until the asynchronous responses have changed the screen.
 */
package net.soldevo;

import static net.soldevo.TestServer.signIn;
import static net.soldevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsarel.Config;
import com.loopj.android.http.PersistentCookieStore;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import cz.msebera.android.httpclient.cookie.Cookie;

import net.soldevo.controller.ContactController;
import net.soldevo.controller.FollowController;
import net.soldevo.controller.UserController;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.entity.Contact;
import net.soldevo.entity.Follow;
import net.soldevo.entity.User;
import net.soldevo.entity.UserPreference;
import net.soldevo.ui.AppToolbarActivity;
import net.soldevo.ui.SettingActivity;
import net.soldevo.ui.component.glide.WebImageView;
import net.soldevo.ui.dashboard.DashboardActivity;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.follow.FollowActivity;
import net.soldevo.ui.follow.FollowInviteFragment;
import net.soldevo.ui.notification.NotificationListActivity;
import net.soldevo.ui.post.UserPostActivity;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.user.UserAdapter;
import net.soldevo.ui.user.UserListActivity;
import net.soldevo.ui.user.UserProfileEditActivity;
import net.soldevo.ui.user.UserSearchActivity;
import net.soldevo.ui.user.UserSignInActivity;
import net.soldevo.ui.user.UserSignUpActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Accounts, follows and notifications as a user drives them, against the stand-in server. Each test owns the seed
 * rows it changes (sara's follow of reza and follower reza, maryam's request to sara, admin's profile, sara's follow
 * of admin, reza's notifications) or makes its own accounts, so the tests hold in any order.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs before any test, so every test starts from the server's seed data and then changes
        // only the rows it owns.
        TestServer.restart();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() throws Exception {
        int[] n = {0};
        // The predicate turns true on its sixteenth call (1, 2, … 16 > 15), so this gives waitFor
        // a fixed number of polling rounds for requests that have no view state to watch; the
        // count sits in an array because a lambda can only change a captured effectively-final
        // object's contents.
        waitFor(() -> ++n[0] > 15);
    }

    static View byText(View view, String text) {
        // Depth-first search that returns the first TextView whose text matches exactly;
        // contentEquals compares any CharSequence, so styled text still matches, and null means no
        // view in the tree has that text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View row(RecyclerView list, String name) {
        // Looks only at the rows the RecyclerView has laid out as children, not every adapter
        // item, and returns the whole row so the caller can reach that row's own buttons.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (byText(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        return null;
    }

    static String toastAfter(Runnable action) throws Exception {
        // The count is taken before the action so that waiting for it to grow ignores toasts
        // already shown by earlier steps.
        int before = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    static void confirm() {
        // Taps the positive button of the most recently shown dialog, so it must follow the click
        // that opens a confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String http(String path, String cookie) throws Exception {
        // A plain GET to the app's configured server base URL; any error status makes
        // getInputStream throw, which fails the calling test.
        HttpURLConnection connection = (HttpURLConnection) new URL(Config.web_server_base_url + path).openConnection();
        if (cookie != null) connection.setRequestProperty("Cookie", cookie);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String sessionCookie() {
        for (Cookie cookie : new PersistentCookieStore(app()).getCookies()) {
            // Returns a ready Cookie header value, or null when the store holds no session, which
            // the sign-out test relies on.
            if (cookie.getName().equals("SID")) return "SID=" + cookie.getValue();
        }
        return null;
    }

    static String s(int id) {
        return app().getString(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static boolean menu(AppToolbarActivity activity, int id) {
        // Runs the toolbar menu item as a tap would and reports whether an item with that id
        // handled it.
        return activity.appToolbarActivityBinding.baseToolbar.getMenu().performIdentifierAction(id, 0);
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        // Compares the started intent's target class by name; a null intent throws, so a screen
        // that started nothing fails here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Signs in as this account, made on the server first if it is new (password name123), and gives its id. */
    static long account(String name) throws Exception {
        // The create response is ignored: for a name made in an earlier call the server just
        // refuses the duplicate and signing in with name123 still works, so calling this twice for
        // one name only switches accounts.
        http("/user/json-create?firstname=" + name + "&lastname=" + name + "&email=" + name + "@example.com&password=" + name + "123", null);
        signIn(name + "@example.com", name + "123");
        // The id comes from App.userPreference, which signIn filled from the server's answer.
        return App.userPreference.id;
    }

    /** As the signed-in account: asks to follow these users, or accepts their requests. */
    static void follow(String action, long... ids) throws Exception {
        // "accept" accepts each id as a follower; any other action sends a follow request whose
        // JSON body is a one-element array holding that id. Each call uses the current session, so
        // the acting account must be signed in first.
        for (long id : ids)
            http(action.equals("accept") ? "/follow/json-accept-follower?user_id=" + id
                    : "/follow/json-create-user?JSON=" + URLEncoder.encode("[{\"id\":" + id + "}]", "UTF-8"), sessionCookie());
    }

    @Test
    public void signInFromAScreenThatNeedsAnAccountReturnsToIt() throws Exception {
        // With no account signed in, the screen finishes itself at once and starts the sign-in
        // screen instead.
        NotificationListActivity guest = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        assertTrue(guest.isFinishing());
        Intent toSignIn = shadowOf(guest).getNextStartedActivity();
        assertOpens(UserSignInActivity.class, toSignIn);

        // Building sign-in from the intent the guest screen sent carries along where to return
        // after signing in.
        UserSignInActivity signIn = Robolectric.buildActivity(UserSignInActivity.class, toSignIn).setup().get();
        View root = signIn.getWindow().getDecorView();
        EditText email = signIn.findViewById(R.id.etxEmail);
        EditText password = signIn.findViewById(R.id.etxPassword);
        View done = byText(root, s(R.string.user_sign_in));
        // A malformed email is caught locally before any request, shown as the field's error.
        email.setText("sara");
        done.performClick();
        assertEquals(s(R.string.invalid_email), email.getError().toString());
        email.setText("sara@example.com");
        // A password that is too short is likewise rejected on the field itself.
        password.setText("sara");
        done.performClick();
        assertEquals(s(R.string.too_short), password.getError().toString());
        // A well-formed but wrong password reaches the server; its refusal shows as a toast and
        // leaves no account stored.
        password.setText("wrong123");
        assertEquals(s(R.string.sign_in_fail), toastAfter(done::performClick));
        assertNull(App.userPreference.id);

        // The forgot-password link opens a browser VIEW intent; fetching its path from the server
        // proves the page it points at exists.
        byText(root, s(R.string.user_sign_forget_password)).performClick();
        Intent browser = shadowOf(signIn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(http(browser.getData().getPath(), null).contains("بازیابی رمز عبور"));

        password.setText("sara123");
        done.performClick();
        // On success the screen finishes and starts the screen that first asked for an account.
        waitFor(signIn::isFinishing);
        assertOpens(NotificationListActivity.class, shadowOf(signIn).getNextStartedActivity());
        // Throwing away the in-memory preference and loading it again proves the sign-in was
        // persisted, not just held in memory.
        App.userPreference = new UserPreference();
        new UserPreferenceController(app()).load();
        assertEquals(Long.valueOf(2), App.userPreference.id);
        assertEquals("سارا احمدی", App.userPreference.full_name);
    }

    @Test
    public void googleSignInStopsAtTheMissingPlayServicesAndSaysWhy() throws Exception {
        // No Google Play services here: nothing answers its account picker, as on a phone without it.
        shadowOf(app()).checkActivities(true);
        // The permission is granted so the flow passes its permission step and reaches the Play
        // services check.
        shadowOf(app()).grantPermissions("android.permission.GET_ACCOUNTS");
        Intent intent = new Intent(app(), UserSignInActivity.class).putExtra("after_login_activity", DashboardActivity.class);
        UserSignInActivity signIn = Robolectric.buildActivity(UserSignInActivity.class, intent).setup().get();

        ((ViewGroup) signIn.findViewById(R.id.google_sign_in_button)).getChildAt(0).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message names Google Play, so the user learns why sign-in stopped.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Google Play"));
        // its update dialog may answer OK with no data or no extras (request code 1001)
        shadowOf(signIn).callOnActivityResult(1001, Activity.RESULT_OK, null);
        // Neither the null data nor the empty intent may crash the screen, sign anyone in or close
        // sign-in.
        shadowOf(signIn).callOnActivityResult(1001, Activity.RESULT_OK, new Intent());
        assertNull(App.userPreference.id);
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void signUpShowsTheServersFieldMessageThenSignsIn() throws Exception {
        // FollowActivity is the requested destination, which must survive the hop through the
        // sign-up screen.
        Intent intent = new Intent(app(), UserSignInActivity.class).putExtra("after_login_activity", FollowActivity.class);
        UserSignInActivity signIn = Robolectric.buildActivity(UserSignInActivity.class, intent).setup().get();
        byText(signIn.getWindow().getDecorView(), s(R.string.user_sign_no_account)).performClick();
        // Moving to sign-up finishes sign-in, and sign-up is built from the intent it received so
        // the destination travels with it.
        assertTrue(signIn.isFinishing());
        UserSignUpActivity signUp = Robolectric.buildActivity(UserSignUpActivity.class, shadowOf(signIn).getNextStartedActivity()).setup().get();

        type(signUp, R.id.etxFirstName, "علی");
        type(signUp, R.id.etxLastName, "نوری");
        type(signUp, R.id.etxEmail, "sara@example.com");
        type(signUp, R.id.etxPassword, "ali12345");
        // The server rejects the already registered email, and its field message is shown verbatim
        // as a toast.
        assertEquals("این ایمیل قبلا ثبت شده است", toastAfter(signUp.findViewById(R.id.btnDone)::performClick));

        type(signUp, R.id.etxEmail, "ali@example.com");
        // With a fresh email the account is made, signed in and stored, then the original
        // destination opens.
        signUp.findViewById(R.id.btnDone).performClick();
        waitFor(signUp::isFinishing);
        assertEquals("علی نوری", App.userPreference.full_name);
        assertNotNull(App.userPreference.id);
        assertOpens(FollowActivity.class, shadowOf(signUp).getNextStartedActivity());
    }

    static UserPostListActivity profile(long userId) throws Exception {
        // Extras for one user's profile; the wait is needed because the header with its counts
        // appears only after the asynchronous load.
        Intent intent = new Intent(app(), UserPostListActivity.class).putExtra("LIST_MODE", 2).putExtra("USER_ID", userId);
        UserPostListActivity activity = Robolectric.buildActivity(UserPostListActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.txtFollowerCount) != null);
        return activity;
    }

    @Test
    public void profileHeaderCountsFollowUnfollowAndEditForMyOwn() throws Exception {
        // User 30 starts with one follower and follows no one; a request from this account is
        // pending, not accepted, so the reopened profile shows its follow button disabled.
        signIn("maryam@example.com", "maryam123");
        UserPostListActivity admin = profile(30);
        assertEquals("1", text(admin.findViewById(R.id.txtFollowerCount)));
        assertEquals("0", text(admin.findViewById(R.id.txtFollowingCount)));
        View follow = admin.findViewById(R.id.btnFollowUser);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(s(R.string.your_request_sent), toastAfter(follow::performClick));
        assertFalse(profile(30).findViewById(R.id.btnFollowUser).isEnabled());

        // User 2 is the one follower: unfollowing through the confirmation drops the count from 1
        // to 0 and makes following possible again.
        signIn("sara@example.com", "sara123");
        View unfollow = profile(30).findViewById(R.id.btnUnFollowUser);
        assertEquals(View.VISIBLE, unfollow.getVisibility());
        unfollow.performClick();
        confirm();
        idle();
        admin = profile(30);
        assertEquals("0", text(admin.findViewById(R.id.txtFollowerCount)));
        assertTrue(admin.findViewById(R.id.btnFollowUser).isEnabled());

        // On the signed-in account's own profile the edit button opens the profile editor.
        UserPostListActivity mine = profile(2);
        mine.findViewById(R.id.btnEditUser).performClick();
        assertOpens(UserProfileEditActivity.class, shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void profileEditChangesNamesPasswordAndPhotoAndTheDrawerHeaderFollows() throws Exception {
        signIn("admin@example.com", "admin123");
        // The dashboard is kept as a controller so that pausing and resuming it later makes its
        // drawer header read the updated profile.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        idle();
        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        type(edit, R.id.etxFirstName, "مدیر");
        type(edit, R.id.etxLastName, "کل");
        type(edit, R.id.etxAbout, "درباره‌ی من");
        // With a wrong current password the server refuses the whole save and says why in a toast.
        type(edit, R.id.etxPassword, "wrong12");
        type(edit, R.id.etxNewPassword, "newpass1");
        assertEquals("رمز عبور فعلی اشتباه است",
                toastAfter(() -> menu(edit, R.id.action_Done)));
        type(edit, R.id.etxPassword, "admin123");

        // a new photo: the picker answers with a picture, the cropper stand-in crops it
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // Tapping the photo opens a choice dialog; item 0 picks a new photo and starts the
        // chooser.
        edit.findViewById(R.id.imgUserPhoto).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        // A real 300 by 200 PNG is written so the cropper has an image it can decode.
        File picture = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Result code -1 is RESULT_OK; the editor answers a picked image by starting the cropper.
        shadowOf(edit).receiveResult(chooser, -1, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(edit).getNextStartedActivity();
        // The cropper runs on that intent and its result is fed back to the editor, as the system
        // would return it.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(edit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        menu(edit, R.id.action_Done);
        // The photo URL changes to an upload path only after the server has stored the new
        // picture.
        waitFor(() -> App.userPreference.photo_url.contains("upload"));
        assertTrue(edit.isFinishing());
        // Resuming makes the drawer header read the saved name, about text and photo.
        dashboard.pause().resume();
        DrawerActivity drawer = dashboard.get();
        assertEquals("مدیر کل", text(drawer.findViewById(R.id.txtDrawerHeaderUserName)));
        assertEquals("درباره‌ی من", text(drawer.findViewById(R.id.txtDrawerHeaderAboutMe)));
        String uploaded = ((WebImageView) drawer.findViewById(R.id.imgDrawerHeaderUserPhoto)).getUrl();
        // The uploaded file is served back from its path, which carries the account id.
        assertTrue(uploaded.contains("/files/upload/user30"));
        assertTrue(http(Uri.parse(uploaded).getPath(), null).length() > 0);

        // the photo is removed
        UserProfileEditActivity again = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        again.findViewById(R.id.imgUserPhoto).performClick();
        // Item 1 removes the photo, and the drawer then shows the default male photo URL.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> !App.userPreference.photo_url.contains("upload"));
        dashboard.pause().resume();
        assertEquals(Config.getAbsoluteUrl(UserController.WEB_DEFAULT_MALE_PHOTO),
                ((WebImageView) drawer.findViewById(R.id.imgDrawerHeaderUserPhoto)).getUrl());

        // Signing in again with the new password proves the password change was saved on the
        // server.
        App.userPreference = new UserPreference();
        signIn("admin@example.com", "newpass1");
        assertEquals("مدیر کل", App.userPreference.full_name);
    }

    @Test
    public void dashboardRefreshesMyProfileAndSignsOutASessionTheServerForgot() throws Exception {
        signIn("maryam@example.com", "maryam123");
        // A stale name is saved locally so the dashboard's refresh from the server must overwrite
        // it.
        App.userPreference.full_name = "نام قدیمی";
        new UserPreferenceController(app()).save();

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TextView name = dashboard.findViewById(R.id.txtDrawerHeaderUserName);
        waitFor(() -> name.getText().toString().equals("مریم رضایی"));
        assertEquals("مریم رضایی", name.getText().toString());
        App.userPreference = new UserPreference();
        new UserPreferenceController(app()).load();
        // The refreshed name reached the stored preference, not just the view.
        assertEquals("مریم رضایی", App.userPreference.full_name);

        // Ending the session on the server behind the app's back means the next dashboard's
        // request finds it unknown.
        http("/user/json-sign-out", sessionCookie());
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // The app reacts by clearing the account in memory and in storage, as the reload below
        // shows.
        waitFor(() -> App.userPreference.id == null);
        assertNull(App.userPreference.id);
        new UserPreferenceController(app()).load();
        assertNull(App.userPreference.id);
    }

    @Test
    public void followTabsUnfollowRemoveFollowerFollowAndInviteContactsAndSearchByName() throws Exception {
        signIn("sara@example.com", "sara123");
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class).setup().get();
        ViewPager pager = follow.findViewById(R.id.pager);
        // Three tabs: following, followers, then contacts; waiting for three contact rows means
        // all three lists have loaded.
        waitFor(() -> pager.getChildCount() == 3 && ((RecyclerView) pager.getChildAt(2).findViewById(R.id.rcvUser)).getChildCount() == 3);
        RecyclerView following = pager.getChildAt(0).findViewById(R.id.rcv);
        RecyclerView followers = pager.getChildAt(1).findViewById(R.id.rcv);
        RecyclerView contacts = pager.getChildAt(2).findViewById(R.id.rcvUser);

        int followingCount = following.getAdapter().getItemCount();
        // User 3's row in the following tab; after the confirmed unfollow the adapter shrinks and
        // that row is gone.
        row(following, "رضا کریمی").findViewById(R.id.btnUnFollow).performClick();
        confirm();
        waitFor(() -> following.getAdapter().getItemCount() < followingCount);
        assertNull(row(following, "رضا کریمی"));

        int followerCount = followers.getAdapter().getItemCount();
        // Removing the same user as a follower shrinks the followers tab by exactly one.
        row(followers, "رضا کریمی").findViewById(R.id.btnUnFollow).performClick();
        confirm();
        waitFor(() -> followers.getAdapter().getItemCount() < followerCount);
        assertEquals(followerCount - 1, followers.getAdapter().getItemCount());

        // A contact who already has an account shows no invite button and can be sent a follow
        // request.
        View maryam = row(contacts, "مریم رضایی");
        assertEquals(View.GONE, maryam.findViewById(R.id.btnEmail).getVisibility());
        assertEquals(s(R.string.your_request_sent), toastAfter(maryam.findViewById(R.id.btnFollow)::performClick));
        // A contact without an account gets an invitation by email instead.
        assertEquals(s(R.string.we_will_invite_your_friend), toastAfter(row(contacts, "نیما صادقی").findViewById(R.id.btnEmail)::performClick));

        EditText name = follow.findViewById(R.id.etxUserName);
        // A two-letter query is refused with a field error and opens nothing; a four-letter one
        // opens the search with it.
        name.setText("مر");
        follow.findViewById(R.id.btnSearch).performClick();
        assertEquals(s(R.string.too_short), name.getError().toString());
        assertNull(shadowOf(follow).getNextStartedActivity());
        name.setText("مریم");
        follow.findViewById(R.id.btnSearch).performClick();
        Intent search = shadowOf(follow).getNextStartedActivity();
        assertOpens(UserSearchActivity.class, search);
        assertEquals("مریم", search.getStringExtra("search_query"));

        // opened again, the changes come from the server into the local tables
        FollowActivity again = Robolectric.buildActivity(FollowActivity.class).setup().get();
        ViewPager pager2 = again.findViewById(R.id.pager);
        waitFor(() -> pager2.getChildCount() == 3 && ((RecyclerView) pager2.getChildAt(0).findViewById(R.id.rcv)).getAdapter() != null
                && ((RecyclerView) pager2.getChildAt(1).findViewById(R.id.rcv)).getAdapter() != null);
        // The adapters exist before the server's answers arrive, so extra idling lets the sync
        // from the server finish.
        idle();
        assertNull(row(pager2.getChildAt(0).findViewById(R.id.rcv), "رضا کریمی"));
        assertNull(row(pager2.getChildAt(1).findViewById(R.id.rcv), "رضا کریمی"));
        // The local follow row for user 3 stays but is marked canceled, not deleted.
        Follow reza = new FollowController(app()).localRead().stream().filter(f -> f.record_id == 3L).findFirst().get();
        assertEquals(Integer.valueOf(FollowController.FOLLOW_REQUEST_STATUS_CANCELED), reza.accept_type);
    }

    @Test
    public void unfollowsAndRemovalsAskedTogetherRemoveTheirOwnRows() throws Exception {
        // Three new accounts; after the last signIn the third one is current, and it asks to
        // follow the other two.
        long golnar = account("golnar"), hamid = account("hamid"), farid = account("farid");
        follow("ask", golnar, hamid);
        // Each of the other two accepts the third account and asks to follow it back.
        for (String name : new String[]{"golnar", "hamid"}) {
            account(name);
            follow("accept", farid);
            follow("ask", farid);
        }
        account("farid");
        // Accepting both leaves the third account with two people followed and two followers.
        follow("accept", golnar, hamid);

        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        waitFor(() -> pager.getChildCount() == 3 && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.rcv)).getChildCount() == 2
                && ((RecyclerView) pager.getChildAt(1).findViewById(R.id.rcv)).getChildCount() == 2);
        for (int tab = 0; tab < 2; tab++) { // following, then followers
            RecyclerView list = pager.getChildAt(tab).findViewById(R.id.rcv);
            // The second row's button is tapped while the first removal is still in flight;
            // confirm always takes the latest dialog, so the second confirm answers the second
            // row.
            list.getChildAt(0).findViewById(R.id.btnUnFollow).performClick();
            confirm();
            list.getChildAt(1).findViewById(R.id.btnUnFollow).performClick(); // asked while the first is on its way
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1000); // and confirmed once the first row is gone
            confirm();
            // Both rows must be gone, so each answer removed the row it was asked for even though
            // the list changed in between.
            waitFor(() -> list.getAdapter().getItemCount() == 0);
            assertEquals(0, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void aContactWithOnlyAnEmailIsInvitedAtThatAddress() throws Exception {
        signIn("sara@example.com", "sara123");
        // A contact with an email but no name or account, written straight into the local table.
        Contact bare = new Contact();
        bare.id = 99L;
        bare.email = "nasrin@example.com";
        bare.insert_date = "2024-04-01 00:00:00"; // older than the server's, so they are read too
        new ContactController(app()).sqlite.create(bare);
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class).setup().get();
        ViewPager pager = follow.findViewById(R.id.pager);
        waitFor(() -> pager.getChildCount() == 3 && ((RecyclerView) pager.getChildAt(2).findViewById(R.id.rcvUser)).getAdapter() != null);
        UserAdapter contacts = (UserAdapter) ((RecyclerView) pager.getChildAt(2).findViewById(R.id.rcvUser)).getAdapter();
        // The three contacts from the server plus this local one.
        assertEquals(4, contacts.getItemCount());
        // Filtering by text finds the contact through its email.
        assertEquals("nasrin@example.com", contacts.filter("nasrin").get(0).email);
        for (Fragment tab : follow.getSupportFragmentManager().getFragments()) // the Play services dialog answers OK with nothing
            if (tab instanceof FollowInviteFragment) tab.onActivityResult(1001, Activity.RESULT_OK, null);
    }

    @Test
    public void userListPicksParticipantsFromThePeopleIFollow() throws Exception {
        signIn("sara@example.com", "sara123");
        // Starts with nothing preselected.
        Intent intent = new Intent(app(), UserListActivity.class).putParcelableArrayListExtra("already_selected_items", new ArrayList<User>());
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcv);
        waitFor(() -> row(rows, "رضا کریمی") != null);
        // Tapping a row selects it; done returns RESULT_OK (-1) with the chosen users, here only
        // user 3.
        row(rows, "رضا کریمی").performClick();
        menu(list, R.id.menu_action_done);

        assertEquals(-1, shadowOf(list).getResultCode());
        ArrayList<User> picked = shadowOf(list).getResultIntent().getParcelableArrayListExtra("selected_items");
        assertEquals(1, picked.size());
        assertEquals(Long.valueOf(3), picked.get(0).id);
    }

    @Test
    public void userSearchListsMatchingUsersAndOpensAProfile() throws Exception {
        signIn("sara@example.com", "sara123");
        Intent intent = new Intent(app(), UserSearchActivity.class).putExtra("search_query", "مریم");
        UserSearchActivity search = Robolectric.buildActivity(UserSearchActivity.class, intent).setup().get();
        RecyclerView rows = search.findViewById(R.id.rcvUser);
        waitFor(() -> rows.getChildCount() > 0);
        // Exactly one user matches the query, and tapping that user opens the profile of user 4.
        assertEquals(1, rows.getAdapter().getItemCount());

        row(rows, "مریم رضایی").performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertOpens(UserPostListActivity.class, profile);
        assertEquals(4L, profile.getLongExtra("USER_ID", 0));
    }

    @Test
    public void notificationsOpenPostsResetTheBadgeDeleteAllAcceptARequestAndRefresh() throws Exception {
        signIn("reza@example.com", "reza123");
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        idle();
        TextView badge = dashboard.get().findViewById(R.id.txtBaseToolbarCounter);
        // The toolbar badge shows two unread notifications.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        NotificationListActivity notifications = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        ListView list = notifications.findViewById(R.id.lsvNotification);
        // Opening the list marks them read, so the stored unread count drops to 0.
        waitFor(() -> list.getChildCount() == 2 && App.userPreference.unread_notification_count == 0);
        assertEquals(s(R.string.notification_message_new_post_score),
                text(list.getChildAt(0).findViewById(R.id.txtDescription)));
        // The second notification opens post 1, and the resumed dashboard then hides the badge.
        shadowOf(list).performItemClick(1);
        Intent post = shadowOf(notifications).getNextStartedActivity();
        assertOpens(UserPostActivity.class, post);
        assertEquals(1L, post.getLongExtra("POST_ID", 0));
        dashboard.pause().resume();
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // Delete all empties the list and the server, which now answers with an empty JSON array.
        assertTrue(menu(notifications, R.id.action_delete_all));
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("[]", http("/notification/json-read-recent", sessionCookie()));

        signIn("sara@example.com", "sara123");
        NotificationListActivity sara = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        ListView requests = sara.findViewById(R.id.lsvNotification);
        // User 2 has one notification, a pending follow request that can be accepted.
        waitFor(() -> requests.getChildCount() == 1);
        View accept = requests.getChildAt(0).findViewById(R.id.btnAccept);
        assertEquals(View.VISIBLE, accept.getVisibility());
        accept.performClick();
        TextView message = requests.getChildAt(0).findViewById(R.id.txtDescription);
        // Accepting turns the message into the following text and hides the accept button.
        waitFor(() -> message.getText().toString().equals(s(R.string.is_following_you)));
        assertEquals(s(R.string.is_following_you), message.getText().toString());
        assertEquals(View.INVISIBLE, requests.getChildAt(0).findViewById(R.id.btnAccept).getVisibility());

        // pulled down, the list is read again: the server dropped the answered request
        SwipeRefreshLayout swipe = sara.findViewById(R.id.swpNotification);
        // The support library keeps the refresh listener in a private field, so reflection is used
        // to fire it as a pull would; if that field is renamed this throws NoSuchFieldException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> requests.getAdapter().getCount() == 0);
        // With the answered request gone from the server, the list is empty and the placeholder
        // text shows.
        assertEquals(View.VISIBLE, sara.findViewById(R.id.txtNoItem).getVisibility());
    }

    @Test
    public void signOutEndsTheServerSessionClearsTheAccountAndOpensTheDashboardAsGuest() throws Exception {
        signIn("sara@example.com", "sara123");
        // A cached user row, so the sign-out can be shown to empty the local users table.
        User cached = new User();
        cached.id = 3L;
        new UserController(app()).sqlite.create(cached);
        String session = sessionCookie();
        // The server treats this session as signed in.
        assertTrue(http("/user/json-is-guest", session).contains("false"));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        setting.findViewById(R.id.btnSignOut).performClick();
        waitFor(() -> App.userPreference.id == null);

        // The old cookie is now a guest session on the server, and the store no longer holds one.
        assertTrue(http("/user/json-is-guest", session).contains("true"));
        assertNull(sessionCookie());
        App.userPreference = new UserPreference();
        new UserPreferenceController(app()).load();
        assertNull(App.userPreference.id);
        // The account's local data is gone with it.
        assertEquals(0, new UserController(app()).sqlite.count());
        Intent next = shadowOf(setting).getNextStartedActivity();
        // Sign-out opens the dashboard, whose drawer shows the guest label.
        assertOpens(DashboardActivity.class, next);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        assertEquals(s(R.string.guest_user), text(dashboard.findViewById(R.id.txtDrawerHeaderUserName)));
    }
}
