package net.soldevo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Convert;

import net.soldevo.controller.*;
import net.soldevo.entity.User;
import net.soldevo.ui.SettingActivity;
import net.soldevo.ui.dashboard.DashboardActivity;
import net.soldevo.ui.follow.FollowActivity;
import net.soldevo.ui.notification.NotificationListActivity;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.user.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cz.msebera.android.httpclient.Header;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Job8ScratchTest {
    @BeforeClass
    public static void startServer() throws Exception { TestServer.restart(); }

    static void idle(java.util.function.BooleanSupplier c) throws Exception {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20); }
    }
    static void idle(int n) throws Exception { for (int i = 0; i < n; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20); } }

    static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View r = byText(((ViewGroup) v).getChildAt(i), text); if (r != null) return r; }
        return null;
    }
    static void dump(View v, String ind) {
        if (!v.isShown()) return;
        String s = v.getClass().getSimpleName() + (v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "");
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        System.out.println(ind + s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
    static void logs() {
        ShadowLog.getLogs().stream().filter(l -> l.type >= 5 || l.throwable != null).forEach(l -> System.out.println("LOG " + l.tag + ": " + l.msg + " " + l.throwable));
    }

    static void signIn(String email, String pw) throws Exception {
        new UserController(RuntimeEnvironment.getApplication()).webSignIn(email, pw, new JsonResultHttpResponseHandler() {
            @Override public void onSuccess(int s, Header[] h, JsonResult r) {
                try { new UserPreferenceController(RuntimeEnvironment.getApplication()).saveAndLoad(Convert.jsonObjectToEntity(r.data, User.class)); } catch (Exception e) { throw new RuntimeException(e); }
            }
        });
        idle(() -> App.userPreference.id != null);
    }

    public void google() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.GET_ACCOUNTS");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSignInActivity.class);
        intent.putExtra("after_login_activity", (java.io.Serializable) null);
        UserSignInActivity a = Robolectric.buildActivity(UserSignInActivity.class, intent).setup().get();
        ViewGroup g = a.findViewById(R.id.google_sign_in_button); System.out.println("children=" + g.getChildCount() + " " + g.getChildAt(0)); g.getChildAt(0).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        System.out.println("picker=" + picker);
        if (picker == null) { idle(20); Dialog d0 = ShadowDialog.getLatestDialog(); System.out.println("dialog0=" + d0); if (d0 != null) dump(d0.getWindow().getDecorView(), "  "); logs(); return; }
        System.out.println("extras=" + picker.getExtras());
        Intent data = new Intent();
        data.putExtra(android.accounts.AccountManager.KEY_ACCOUNT_NAME, "sara@example.com");
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, data);
        idle(60);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog=" + d + " showing=" + (d != null && d.isShowing()) + " toast=" + ShadowToast.getTextOfLatestToast());
        if (d != null) dump(d.getWindow().getDecorView(), "  ");
        System.out.println("next=" + shadowOf(a).getNextStartedActivity());
        logs();
    }

    public void misc() throws Exception {
        signIn("sara@example.com", "sara123");
        System.out.println("signed " + App.userPreference.id + " " + App.userPreference.full_name);
        // dashboard header
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(40);
        TextView name = dash.findViewById(R.id.txtDrawerHeaderUserName);
        System.out.println("header=" + name.getText() + " unread=" + App.userPreference.unread_notification_count);
        // follow activity
        FollowActivity fa = Robolectric.buildActivity(FollowActivity.class).setup().get();
        idle(60);
        System.out.println("== follow");
        dump(fa.findViewById(R.id.pager), "  ");
        logs();
        // notifications
        NotificationListActivity na = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        idle(60);
        System.out.println("== notif");
        dump(na.findViewById(R.id.lsvNotification), "  ");
        System.out.println("unread after=" + App.userPreference.unread_notification_count);
        // search
        Intent si = new Intent(RuntimeEnvironment.getApplication(), UserSearchActivity.class).putExtra("search_query", "رضا");
        UserSearchActivity sa = Robolectric.buildActivity(UserSearchActivity.class, si).setup().get();
        idle(60);
        System.out.println("== search");
        dump(sa.findViewById(R.id.rcvUser), "  ");
        // profile
        Intent pi = new Intent(RuntimeEnvironment.getApplication(), UserPostListActivity.class).putExtra("LIST_MODE", 2).putExtra("USER_ID", 4L);
        UserPostListActivity pa = Robolectric.buildActivity(UserPostListActivity.class, pi).setup().get();
        idle(60);
        System.out.println("== profile");
        dump(pa.findViewById(R.id.fragmentContainer), "  ");
        // user list
        Intent li = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class).putParcelableArrayListExtra("already_selected_items", new java.util.ArrayList<User>());
        UserListActivity la = Robolectric.buildActivity(UserListActivity.class, li).setup().get();
        idle(60);
        System.out.println("== userlist");
        dump(la.findViewById(R.id.rcv), "  ");
        // setting sign out
        SettingActivity st = Robolectric.buildActivity(SettingActivity.class).setup().get();
        st.findViewById(R.id.btnSignOut).performClick();
        idle(() -> App.userPreference.id == null);
        idle(10);
        System.out.println("after signout id=" + App.userPreference.id + " next=" + shadowOf(st).getNextStartedActivity());
        logs();
    }

    public void edit() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        signIn("admin@example.com", "admin123");
        org.robolectric.android.controller.ActivityController<DashboardActivity> dc = Robolectric.buildActivity(DashboardActivity.class).setup();
        idle(30);
        UserProfileEditActivity e = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        idle(5);
        ((EditText) e.findViewById(R.id.etxFirstName)).setText("مدیر");
        ((EditText) e.findViewById(R.id.etxLastName)).setText("کل");
        ((EditText) e.findViewById(R.id.etxAbout)).setText("درباره");
        ((EditText) e.findViewById(R.id.etxPassword)).setText("wrong1");
        ((EditText) e.findViewById(R.id.etxNewPassword)).setText("newpass1");
        boolean r = e.appToolbarActivityBinding.baseToolbar.getMenu().performIdentifierAction(R.id.action_Done, 0);
        System.out.println("menu r=" + r + " size=" + e.appToolbarActivityBinding.baseToolbar.getMenu().size());
        idle(30);
        System.out.println("toast1=" + ShadowToast.getTextOfLatestToast() + " finishing=" + e.isFinishing());
        ((EditText) e.findViewById(R.id.etxPassword)).setText("admin123");
        // photo
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        e.findViewById(R.id.imgUserPhoto).performClick();
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog=" + d);
        shadowOf(d).clickOnItem(0);
        Intent chooser = shadowOf(e).getNextStartedActivity();
        System.out.println("chooser=" + chooser);
        java.io.File f = new java.io.File(app.getCacheDir(), "pic.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        shadowOf(e).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
        Intent crop = shadowOf(e).getNextStartedActivity();
        System.out.println("crop=" + crop);
        com.theartofdev.edmodo.cropper.CropImageActivity ca = Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity.class, crop).setup().get();
        System.out.println("crop result=" + shadowOf(ca).getResultCode() + " " + shadowOf(ca).getResultIntent());
        shadowOf(e).receiveResult(crop, shadowOf(ca).getResultCode(), shadowOf(ca).getResultIntent());
        e.appToolbarActivityBinding.baseToolbar.getMenu().performIdentifierAction(R.id.action_Done, 0);
        idle(() -> App.userPreference.photo_url.contains("upload"));
        System.out.println("toast2=" + ShadowToast.getTextOfLatestToast() + " finishing=" + e.isFinishing() + " pref=" + App.userPreference.full_name + "/" + App.userPreference.about + "/" + App.userPreference.photo_url);
        dc.pause().resume();
        idle(5);
        DashboardActivity dash = dc.get();
        System.out.println("header=" + ((TextView) dash.findViewById(R.id.txtDrawerHeaderUserName)).getText() + " url=" + ((net.soldevo.ui.component.glide.WebImageView) dash.findViewById(R.id.imgDrawerHeaderUserPhoto)).getUrl());
        // removal
        UserProfileEditActivity e2 = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        e2.findViewById(R.id.imgUserPhoto).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idle(() -> !App.userPreference.photo_url.contains("upload"));
        System.out.println("after remove=" + App.userPreference.photo_url);
        // stored?
        new UserPreferenceController(app).load();
        System.out.println("stored=" + App.userPreference.full_name + " " + App.userPreference.photo_url);
        logs();
    }

    static RecyclerView.ViewHolder row(RecyclerView r, String name) {
        for (int i = 0; i < r.getChildCount(); i++) { View v = r.getChildAt(i); if (byText(v, name) != null) return r.getChildViewHolder(v); }
        return null;
    }

    public void follows() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        signIn("sara@example.com", "sara123");
        FollowActivity fa = Robolectric.buildActivity(FollowActivity.class).setup().get();
        idle(40);
        android.support.v4.view.ViewPager pager = fa.findViewById(R.id.pager);
        RecyclerView following = (RecyclerView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.rcv);
        RecyclerView followers = (RecyclerView) ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.rcv);
        RecyclerView contacts = (RecyclerView) ((ViewGroup) pager.getChildAt(2)).findViewById(R.id.rcvUser);
        System.out.println("following=" + following.getAdapter().getItemCount() + " followers=" + followers.getAdapter().getItemCount() + " contacts=" + contacts.getAdapter().getItemCount());
        row(following, "مدیر سامانه").itemView.findViewById(R.id.btnUnFollow).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getView();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(30);
        System.out.println("following after=" + following.getAdapter().getItemCount() + " toast=" + ShadowToast.getTextOfLatestToast());
        row(followers, "رضا کریمی").itemView.findViewById(R.id.btnUnFollow).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(30);
        System.out.println("followers after=" + followers.getAdapter().getItemCount());
        row(contacts, "مریم رضایی").itemView.findViewById(R.id.btnFollow).performClick();
        idle(30);
        System.out.println("follow toast=" + ShadowToast.getTextOfLatestToast());
        row(contacts, "نیما صادقی").itemView.findViewById(R.id.btnEmail).performClick();
        idle(30);
        System.out.println("invite toast=" + ShadowToast.getTextOfLatestToast());
        EditText name = fa.findViewById(R.id.etxUserName);
        name.setText("ab");
        fa.findViewById(R.id.btnSearch).performClick();
        System.out.println("err=" + name.getError() + " next=" + shadowOf(fa).getNextStartedActivity());
        name.setText("مریم");
        fa.findViewById(R.id.btnSearch).performClick();
        Intent n = shadowOf(fa).getNextStartedActivity();
        System.out.println("next=" + n + " q=" + n.getStringExtra("search_query"));
        System.out.println("local follows=" + new FollowController(app).sqlite.readAll(null, null, null, null).size());
        // re-open
        FollowActivity fb = Robolectric.buildActivity(FollowActivity.class).setup().get();
        idle(40);
        pager = fb.findViewById(R.id.pager);
        following = (RecyclerView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.rcv);
        followers = (RecyclerView) ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.rcv);
        System.out.println("reopen following=" + following.getAdapter().getItemCount() + " followers=" + followers.getAdapter().getItemCount());
        for (net.soldevo.entity.Follow f : new FollowController(app).sqlite.readAll(null, null, null, null)) System.out.println(" f " + f.id + " " + f.user_id + "->" + f.record_id + " " + f.accept_type + " " + f.update_date);
        logs();
    }

    public void notifs() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        signIn("reza@example.com", "reza123");
        org.robolectric.android.controller.ActivityController<DashboardActivity> dc = Robolectric.buildActivity(DashboardActivity.class).setup();
        idle(30);
        DashboardActivity dash = dc.get();
        ListView menu = dash.findViewById(R.id.lsvDrawerMenu);
        System.out.println("toolbar counter=" + ((TextView) dash.findViewById(R.id.txtBaseToolbarCounter)).getText() + " vis=" + dash.findViewById(R.id.txtBaseToolbarCounter).getVisibility());
        NotificationListActivity na = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        idle(40);
        ListView l = na.findViewById(R.id.lsvNotification);
        System.out.println("count=" + l.getAdapter().getCount() + " unread=" + App.userPreference.unread_notification_count);
        shadowOf(l).performItemClick(0);
        Intent n = shadowOf(na).getNextStartedActivity();
        System.out.println("post=" + n + " id=" + (n == null ? null : n.getExtras()));
        java.lang.reflect.Field fl = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener"); fl.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) fl.get(na.findViewById(R.id.swpNotification))).onRefresh();
        idle(20);
        System.out.println("after refresh count=" + l.getAdapter().getCount());
        boolean r = na.appToolbarActivityBinding.baseToolbar.getMenu().performIdentifierAction(R.id.action_delete_all, 0);
        idle(30);
        System.out.println("after delete r=" + r + " count=" + l.getAdapter().getCount() + " noitem=" + na.findViewById(R.id.txtNoItem).getVisibility());
        dc.pause().resume();
        System.out.println("toolbar counter=" + dash.findViewById(R.id.txtBaseToolbarCounter).getVisibility());
        // sara accepts
        logs();
    }

    public void accept() throws Exception {
        signIn("sara@example.com", "sara123");
        NotificationListActivity na = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        idle(40);
        ListView l = na.findViewById(R.id.lsvNotification);
        View rowv = l.getChildAt(0);
        System.out.println("rows=" + l.getChildCount() + " acc vis=" + rowv.findViewById(R.id.btnAccept).getVisibility());
        rowv.findViewById(R.id.btnAccept).performClick();
        idle(30);
        System.out.println("desc=" + ((TextView) l.getChildAt(0).findViewById(R.id.txtDescription)).getText() + " acc vis=" + l.getChildAt(0).findViewById(R.id.btnAccept).getVisibility());
    }

    public void guestAndSignUp() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        signIn("maryam@example.com", "maryam123");
        new UserController(app).web.readJsonResult(null, null, "json-sign-out", new JsonResultHttpResponseHandler());
        idle(10);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        idle(() -> App.userPreference.id == null);
        System.out.println("guest id=" + App.userPreference.id);
        Intent si = new Intent(app, UserSignInActivity.class).putExtra("after_login_activity", FollowActivity.class);
        UserSignInActivity s = Robolectric.buildActivity(UserSignInActivity.class, si).setup().get();
        byText(s.getWindow().getDecorView(), s.getString(R.string.user_sign_no_account)).performClick();
        Intent up = shadowOf(s).getNextStartedActivity();
        System.out.println("up=" + up + " extras=" + up.getExtras() + " finishing=" + s.isFinishing());
        UserSignUpActivity u = Robolectric.buildActivity(UserSignUpActivity.class, up).setup().get();
        ((EditText) u.findViewById(R.id.etxFirstName)).setText("علی");
        ((EditText) u.findViewById(R.id.etxLastName)).setText("نوری");
        ((EditText) u.findViewById(R.id.etxEmail)).setText("sara@example.com");
        ((EditText) u.findViewById(R.id.etxPassword)).setText("ali12345");
        u.findViewById(R.id.btnDone).performClick();
        idle(30);
        System.out.println("dup toast=" + ShadowToast.getTextOfLatestToast());
        ((EditText) u.findViewById(R.id.etxEmail)).setText("ali@example.com");
        u.findViewById(R.id.btnDone).performClick();
        idle(() -> App.userPreference.id != null);
        System.out.println("new id=" + App.userPreference.id + " " + App.userPreference.full_name + " next=" + shadowOf(u).getNextStartedActivity());
        logs();
    }

    @Test
    public void round4() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // guest redirect
        org.robolectric.android.controller.ActivityController<FollowActivity> gc = Robolectric.buildActivity(FollowActivity.class).setup();
        idle(20);
        System.out.println("guest follow: finishing=" + gc.get().isFinishing() + " next=" + shadowOf(gc.get()).getNextStartedActivity() + " dialog=" + ShadowDialog.getLatestDialog());
        org.robolectric.android.controller.ActivityController<NotificationListActivity> gn = Robolectric.buildActivity(NotificationListActivity.class).setup();
        idle(20);
        Intent si = shadowOf(gn.get()).getNextStartedActivity();
        System.out.println("guest notif: next=" + si + " " + si.getExtras());
        signIn("maryam@example.com", "maryam123");
        Intent pi = new Intent(app, UserPostListActivity.class).putExtra("LIST_MODE", 2).putExtra("USER_ID", 30L);
        UserPostListActivity pa = Robolectric.buildActivity(UserPostListActivity.class, pi).setup().get();
        idle(40);
        View follow = pa.findViewById(R.id.btnFollowUser);
        System.out.println("follow vis=" + follow.getVisibility() + " enabled=" + follow.isEnabled() + " unf=" + pa.findViewById(R.id.btnUnFollowUser).getVisibility() + " edit=" + pa.findViewById(R.id.btnEditUser).getVisibility());
        follow.performClick();
        idle(30);
        System.out.println("toast=" + ShadowToast.getTextOfLatestToast() + " vis=" + follow.getVisibility());
        UserPostListActivity pb = Robolectric.buildActivity(UserPostListActivity.class, pi).setup().get();
        idle(40);
        System.out.println("again follow vis=" + pb.findViewById(R.id.btnFollowUser).getVisibility() + " enabled=" + pb.findViewById(R.id.btnFollowUser).isEnabled() + " followers=" + ((TextView) pb.findViewById(R.id.txtFollowerCount)).getText());
        Intent pm = new Intent(app, UserPostListActivity.class).putExtra("LIST_MODE", 2).putExtra("USER_ID", 4L);
        UserPostListActivity pc = Robolectric.buildActivity(UserPostListActivity.class, pm).setup().get();
        idle(40);
        System.out.println("own edit=" + pc.findViewById(R.id.btnEditUser).getVisibility());
        pc.findViewById(R.id.btnEditUser).performClick();
        System.out.println("next=" + shadowOf(pc).getNextStartedActivity());
        // drawer
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(20);
        ListView menu = dash.findViewById(R.id.lsvDrawerMenu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            shadowOf(menu).performItemClick(i);
            System.out.println("drawer " + i + " -> " + shadowOf(dash).getNextStartedActivity());
        }
        // user list
        signIn("sara@example.com", "sara123");
        Intent li = new Intent(app, UserListActivity.class).putParcelableArrayListExtra("already_selected_items", new java.util.ArrayList<User>());
        UserListActivity la = Robolectric.buildActivity(UserListActivity.class, li).setup().get();
        idle(40);
        RecyclerView r = la.findViewById(R.id.rcv);
        row(r, "رضا کریمی").itemView.performClick();
        la.appToolbarActivityBinding.baseToolbar.getMenu().performIdentifierAction(R.id.menu_action_done, 0);
        System.out.println("ul result=" + shadowOf(la).getResultCode() + " " + shadowOf(la).getResultIntent().getParcelableArrayListExtra("selected_items"));
        logs();
    }
}
