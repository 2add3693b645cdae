/*
 * Drives posts, photos and comments end to end through the app's screens, and holds the helpers
 * that PostRulesTest reuses. Each test restarts the test server, signs in, and builds activities
 * with Robolectric. Started-activity intents and their results are passed between screens by hand,
 * because Robolectric does not launch the next screen on its own. Results are checked in the local
 * job queue count, in toasts and dialogs, and in JSON read back from the server over HTTP by
 * server(). Background work is awaited with waitFor before each assertion that depends on it.
 */
package net.soldevo;

import static net.soldevo.TestServer.signIn;
import static net.soldevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.garsarel.Config;
import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import cz.msebera.android.httpclient.Header;

import net.soldevo.common.DBBackup;
import net.soldevo.common.JobService;
import net.soldevo.controller.CommentController;
import net.soldevo.controller.JobStackController;
import net.soldevo.controller.PostController;
import net.soldevo.entity.Photo;
import net.soldevo.entity.Post;
import net.soldevo.ui.comment.CommentCreateActivity;
import net.soldevo.ui.comment.CommentListActivity;
import net.soldevo.ui.dashboard.DashboardActivity;
import net.soldevo.ui.post.PostCreateActivity;
import net.soldevo.ui.post.UserPostActivity;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.post.UserPostListFragment;
import net.soldevo.ui.recipe.RecipeActivity;
import net.soldevo.ui.user.UserListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/** Posts, photos and comments as a user drives them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostsJobsTest {

    @Before
    public void startServer() throws Exception {
        TestServer.restart();
    }

    /**
     * Fetches the base URL plus the path and returns the whole body decoded as UTF-8; IOException
     * is rethrown unchecked so callers need not declare it.
     */
    static String server(String path) {
        try (InputStream in = new URL(Config.web_server_base_url + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes an 800×600 solid red JPEG at quality 90 into the cache directory, replacing any file
     * of the same name, and returns its file Uri.
     */
    static Uri jpeg(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs the crop screen that the activity started and hands its result back. */
    static void crop(Activity activity) {
        // Each call takes the next intent started for a result, so calls must follow the order in
        // which the activity started its crop screens.
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop activity is only created; the result code and intent it set are then passed
        // back to the caller.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, cropIntent).create().get();
        shadowOf(activity).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void sharedPhotosBecomeAPostWithPlaceAndParticipantAndAreUploaded() throws Exception {
        signIn("sara@example.com", "sara123");
        App app = (App) RuntimeEnvironment.getApplication();
        new DBBackup(app).restore(App.appSqLiteOpenHelper);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);

        // Two shared images start two crop screens, which is why crop runs twice before the photos
        // are counted.
        ArrayList<Uri> images = new ArrayList<>(Arrays.asList(jpeg("a.jpg"), jpeg("b.jpg")));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, images).setClass(app, PostCreateActivity.class);
        PostCreateActivity activity = Robolectric.buildActivity(PostCreateActivity.class, share).setup().get();
        crop(activity);
        crop(activity);
        LinearLayout photos = activity.findViewById(R.id.lltPhotoContainer);
        // Three children are expected: the two cropped photos and one more view in the container.
        assertEquals(3, photos.getChildCount());

        // The place field is used after choosing bought, and the first suggestion for the typed
        // name becomes the post's place, id 1 on the server.
        activity.findViewById(R.id.rdbBought).performClick();
        AutoCompleteTextView place = activity.findViewById(R.id.etxLocalityName);
        place.setText("کافه");
        waitFor(() -> place.getAdapter().getCount() > 0);
        // the drop-down as the focused window shows it; the user taps its first suggestion
        place.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ((ListPopupWindow) ReflectionHelpers.getField(place, "mPopup")).performItemClick(0);

        // The participant picker is a separate activity: the first user is checked, done is
        // pressed, and its result is passed back to leave one participant view.
        activity.findViewById(R.id.btnAddParticipant).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        UserListActivity users = Robolectric.buildActivity(UserListActivity.class, pick).setup().get();
        RecyclerView list = users.findViewById(R.id.rcv);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.chkSelect).performClick();
        shadowOf(users).clickMenuItem(R.id.menu_action_done);
        shadowOf(activity).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fllParticipant)).getChildCount());

        shadowOf(activity).clickMenuItem(R.id.action_Done);
        waitFor(activity::isFinishing);
        // Finishing the screen leaves two jobs in the local queue before any upload runs.
        assertEquals(2, new JobStackController(app).sqlite.count());
        // The create screen started JobService itself; the same intent is replayed to run it here.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(JobService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(JobService.class, service).create().startCommand(0, 1);
        waitFor(() -> new JobStackController(app).sqlite.count() == 0);
        assertEquals(0, new JobStackController(app).sqlite.count());
        // A progress toast with one photo remaining comes before the final all-uploaded toast,
        // which must be the latest one.
        assertTrue(ShadowToast.showedToast(String.format(app.getString(R.string.one_photo_uploaded_other_remains), 1)));
        assertEquals(app.getString(R.string.all_photo_uploaded), ShadowToast.getTextOfLatestToast());
        String post = server("/post/json-read-by-user?user_id=2&page_size=1");
        assertTrue(post.contains("\"place_id\":1,") && post.contains("\"participants\":[{"));
        // Splitting on the upload path gives one more piece than there are matches, for example
        // three pieces for two photo URLs.
        assertEquals(2, post.split("/files/upload/photo").length - 1);
    }

    @Test
    public void queuedUploadsGoOutWhenTheNetworkComesBack() throws Exception {
        signIn("reza@example.com", "reza123");
        App app = (App) RuntimeEnvironment.getApplication();
        long postId = createPost("پیش از قطع شبکه");
        Photo photo = new Photo();
        photo.record_id = postId;
        photo.local_path = jpeg("offline.jpg").getPath();
        new JobStackController(app).localCreate(photo, JobStackController.JOB_POST_PHOTO_UPLOAD);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The broadcast is what the app reacts to; while offline no service may be started.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to its receiver before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Once back online, the same broadcast starts JobService, which then uploads the queued
        // photo.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(JobService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(JobService.class, service).create().startCommand(0, 1);
        waitFor(() -> new JobStackController(app).sqlite.count() == 0);
        assertEquals(0, new JobStackController(app).sqlite.count());
        assertTrue(server("/post/json-read-by-id?id=" + postId).contains("/files/upload/photo"));
    }

    @Test
    public void postListsShowMineWithMyHeaderMyFollowingsAndAll() throws Exception {
        signIn("sara@example.com", "sara123");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((AHBottomNavigation) dashboard.findViewById(R.id.bottomBar)).setCurrentItem(3);
        RecyclerView mine = dashboard.findViewById(R.id.rcv);
        waitFor(() -> mine.getChildCount() == 2);
        assertEquals("سارا احمدی", text(mine.getChildAt(0), R.id.txtUserName));
        assertEquals("ناهار امروز", text(mine.getChildAt(1), R.id.txtPostDescription));

        // pull to refresh brings a newer post in under the header
        createPost("شام امشب");
        SwipeRefreshLayout swipe = dashboard.findViewById(R.id.swipeView);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> mine.getAdapter().getItemCount() == 3);
        // The adapter count changes before the rows are laid out, so the looper is idled before
        // the children are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("سارا احمدی", text(mine.getChildAt(0), R.id.txtUserName));
        assertEquals("شام امشب", text(mine.getChildAt(1), R.id.txtPostDescription));

        // the drawer header opens my posts
        ListView drawer = dashboard.findViewById(R.id.lsvDrawerMenu);
        // Drawer position 0 is the header, and clicking it opens the user post list in my-posts
        // mode.
        drawer.performItemClick(drawer.getChildAt(0), 0, 0);
        Intent myPosts = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(UserPostListActivity.class.getName(), myPosts.getComponent().getClassName());
        assertEquals(UserPostListFragment.LIST_MODE_MY_POSTS, myPosts.getIntExtra("LIST_MODE", -1));

        // The following list has one post and the all-posts list has four, including the one
        // created above.
        assertEquals(1, listed(UserPostListFragment.LIST_MODE_FOLLOWING_POSTS).getItemCount());
        assertEquals(4, listed(UserPostListFragment.LIST_MODE_ALL_POSTS).getItemCount());
    }

    /**
     * Opens the post list in the given mode and returns its adapter once it has at least one item;
     * it does not wait for any particular count.
     */
    static RecyclerView.Adapter listed(int mode) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPostListActivity.class).putExtra("LIST_MODE", mode);
        RecyclerView list = Robolectric.buildActivity(UserPostListActivity.class, intent).setup().get().findViewById(R.id.rcv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.getAdapter();
    }

    @Test
    public void pullToRefreshOnAUserWhoCouldNotBeReadOnlyStopsTheIndicator() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPostListActivity.class)
                .putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_ONE_USER_POSTS).putExtra("USER_ID", 99L);
        UserPostListActivity activity = Robolectric.buildActivity(UserPostListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeView);
        // Refreshing is set on first, so the assertion shows that onRefresh turned it off when the
        // user could not be read.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void onePostsRowActionsWork() throws Exception {
        signIn("sara@example.com", "sara123");
        // Post 2 is the signed-in user's own post; row 0 is the header and row 1 the post.
        UserPostActivity own = openPost(2);
        RecyclerView rows = own.findViewById(R.id.rcv);
        View row = rows.getChildAt(1);
        row.findViewById(R.id.txtPostScoreLike).performClick();
        // The like is sent in the background, so the server is polled until score_like reads 1.
        waitFor(() -> server("/post/json-read-by-id?id=2").contains("\"score_like\":1,"));
        assertTrue(server("/post/json-read-by-id?id=2").contains("\"score_like\":1,"));

        // The comment button opens the comment list for this post's id under the post source.
        row.findViewById(R.id.txtPostComment).performClick();
        Intent comments = shadowOf(own).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(2L, comments.getLongExtra("record_id", 0));
        assertEquals(CommentController.COMMENT_SOURCE_POST, comments.getStringExtra("comment_source"));
        // The recipe button opens recipe 1, and the first participant opens user 3.
        row.findViewById(R.id.btnPostRecipe).performClick();
        assertEquals(1L, shadowOf(own).getNextStartedActivity().getLongExtra("RECIPE_ID", 0));
        ((ViewGroup) row.findViewById(R.id.fllParticipant)).getChildAt(0).performClick();
        assertEquals(3L, shadowOf(own).getNextStartedActivity().getLongExtra("USER_ID", 0));

        // deleting my own post takes its row (under the header) away and the post off the server
        int[] removedRow = {-1};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removedRow[0] = positionStart;
            }
        });
        row.findViewById(R.id.btnMoreMenu).performClick();
        // For one's own post the only menu item deletes, and it is confirmed with yes.
        chooseAndConfirm();
        // The removal starts at position 1, under the header, and only the header row remains.
        assertEquals(1, removedRow[0]);
        assertEquals(1, rows.getChildCount());
        assertEquals("سارا احمدی", text(rows.getChildAt(0), R.id.txtUserName));
        waitFor(() -> server("/post/json-read-by-user?user_id=2").equals("[]"));
        assertEquals("[]", server("/post/json-read-by-user?user_id=2"));

        // another's post: its place opens, and it can be reported
        UserPostActivity other = openPost(1);
        row = ((RecyclerView) other.findViewById(R.id.rcv)).getChildAt(1);
        row.findViewById(R.id.btnPostPlace).performClick();
        assertEquals(1L, shadowOf(other).getNextStartedActivity().getLongExtra("PLACE_ID", 0));
        row.findViewById(R.id.btnMoreMenu).performClick();
        chooseAndConfirm();
        // The report shows up only as a logged request to the spam endpoint carrying the post's
        // record id.
        assertTrue(requested("spam/json-create-post", "record_id=1"));
    }

    /**
     * Waits for exactly two rows, the header and the post, before the caller reads row 1.
     */
    static UserPostActivity openPost(long id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPostActivity.class).putExtra("POST_ID", id);
        UserPostActivity activity = Robolectric.buildActivity(UserPostActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rcv);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(2, rows.getChildCount());
        return activity;
    }

    /** Picks the only item of the row's menu, then "yes" in the question that follows. */
    static void chooseAndConfirm() {
        // The second getLatestAlertDialog call returns the confirmation that the item click
        // opened, not the menu.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the callbacks that the positive button posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the app sent a request to this path with this parameter (the web layer logs each). */
    static boolean requested(String path, String param) {
        // Matches any log message that contains both the path and the parameter, in any order.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(path) && l.msg.contains(param));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void commentsShowUnderARecipeAndAreWrittenAndReported() throws Exception {
        signIn("reza@example.com", "reza123");
        App app = (App) RuntimeEnvironment.getApplication();
        new DBBackup(app).restore(App.appSqLiteOpenHelper);
        Intent recipeIntent = new Intent(app, RecipeActivity.class).putExtra("RECIPE_ID", 1L);
        RecipeActivity recipe = Robolectric.buildActivity(RecipeActivity.class, recipeIntent).setup().get();
        LinearLayout sample = recipe.findViewById(R.id.llySampleComment);
        // The recipe screen loads its sample comments asynchronously, so the test waits until one
        // is added.
        waitFor(() -> sample.getChildCount() > 0);
        assertEquals("خیلی خوشمزه شد", text(sample.getChildAt(0), R.id.txtCommentDescription));

        Intent all = new Intent(app, CommentListActivity.class).putExtra("record_id", 1L)
                .putExtra("comment_source", CommentController.COMMENT_SOURCE_RECIPE);
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, all).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcvComment);
        waitFor(() -> rows.getChildCount() == 1);
        ((ViewGroup) rows.getParent().getParent()).getChildAt(1).performClick();
        Intent write = shadowOf(list).getNextStartedActivityForResult().intent;
        CommentCreateActivity create = Robolectric.buildActivity(CommentCreateActivity.class, write).setup().get();
        EditText comment = create.findViewById(R.id.etxComment);
        // Sending an empty comment sets a too-short error on the field and keeps the screen open.
        create.findViewById(R.id.btnSendComment).performClick();
        assertEquals(app.getString(R.string.too_short), comment.getError().toString());
        assertFalse(create.isFinishing());
        comment.setText("با کشمش بهتر است");
        create.findViewById(R.id.btnSendComment).performClick();
        waitFor(create::isFinishing);
        // The create screen's result is handed back to the list, which then shows the new comment
        // first, above the older one.
        shadowOf(list).receiveResult(write, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getChildCount());
        assertEquals("با کشمش بهتر است", text(rows.getChildAt(0), R.id.txtCommentDescription));
        assertTrue(server("/comment/json-read-recipe?record_id=1").contains("با کشمش بهتر است"));

        // Row 1 is the older comment, and reporting it sends record id 3.
        rows.getChildAt(1).findViewById(R.id.btnMoreMenu).performClick();
        chooseAndConfirm();
        assertTrue(requested("spam/json-create-comment", "record_id=3"));
    }

    /**
     * Creates a post with only a description through the web API and returns the id the server
     * puts in the result's data.
     */
    static long createPost(String description) throws Exception {
        Post post = new Post();
        post.description = description;
        long[] id = {0};
        new PostController(RuntimeEnvironment.getApplication()).webCreate(post, new JsonResultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                // Only the success callback writes the id; on failure it stays 0, and how long
                // waitFor keeps waiting is up to waitFor.
                id[0] = Long.parseLong(jsonResult.data);
            }
        });
        waitFor(() -> id[0] != 0);
        return id[0];
    }
}
