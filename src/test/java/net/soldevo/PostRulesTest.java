/*
 * Checks the rules under the post, photo and comment flows by driving the app in Robolectric
 * against a server restarted before each test. One test queues an upload for a photo file that was
 * never written, then runs the job service offline and online. Another enters post creation from
 * the drawer with a shadowed geocoder and GPS fix, and checks the missing-photo and
 * leave-confirmation guards before saving. Others page one user's posts by scrolling, and open the
 * comment list once for each comment source. The helpers for posting, reading the server, making
 * images and cropping are shared from PostsJobsTest.
 */
package net.soldevo;

import static net.soldevo.PostsJobsTest.crop;
import static net.soldevo.PostsJobsTest.createPost;
import static net.soldevo.PostsJobsTest.jpeg;
import static net.soldevo.PostsJobsTest.server;
import static net.soldevo.PostsJobsTest.text;
import static net.soldevo.TestServer.signIn;
import static net.soldevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import net.soldevo.common.DBBackup;
import net.soldevo.common.JobService;
import net.soldevo.controller.CommentController;
import net.soldevo.controller.JobStackController;
import net.soldevo.entity.Photo;
import net.soldevo.ui.comment.CommentListActivity;
import net.soldevo.ui.dashboard.DashboardActivity;
import net.soldevo.ui.drawer.DrawerItem;
import net.soldevo.ui.post.PostAdapter;
import net.soldevo.ui.post.PostCreateActivity;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.post.UserPostListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The rules the post, photo and comment jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostRulesTest {

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test keeps posts and jobs from earlier tests out of the counts
        // asserted here, such as the 11 list items or the single queued job.
        TestServer.restart();
    }

    @Test
    public void queuedPhotoWaitsForTheNetworkAndAMissingFileDeletesTheIncompletePost() throws Exception {
        signIn("reza@example.com", "reza123");
        App app = (App) RuntimeEnvironment.getApplication();
        // createPost blocks until the server answers, so postId is the id the server gave the
        // post.
        long postId = createPost("عکسش پاک شد");
        Photo photo = new Photo();
        photo.record_id = postId;
        // No file is ever written at this cache path, so the queued upload job finds its photo
        // missing.
        photo.local_path = app.getCacheDir() + "/gone.jpg";
        new JobStackController(app).localCreate(photo, JobStackController.JOB_POST_PHOTO_UPLOAD);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that the same state can be restored after the offline
        // run.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network the service starts but leaves the job queued, so the count below
        // stays at 1; the second start uses a new start id.
        Robolectric.buildService(JobService.class).create().startCommand(0, 1);
        assertEquals(1, new JobStackController(app).sqlite.count());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        Robolectric.buildService(JobService.class).create().startCommand(0, 2);
        // The job runs in the background, so the test waits for the queue to empty instead of
        // asserting right after startCommand.
        waitFor(() -> new JobStackController(app).sqlite.count() == 0);
        assertEquals(0, new JobStackController(app).sqlite.count());
        // A missing file removes the whole post from the server; the trailing comma in the match
        // stops a longer id that begins with the same digits from counting.
        assertFalse(server("/post/json-read-by-user?user_id=3").contains("\"id\":" + postId + ","));
    }

    /** The geocoder of a phone online: an address for any place. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * The same text is checked in the address field and in the saved post, which shows the
         * field was filled from the geocoder.
         */
        static final String ADDRESS = "تهران، خیابان آزادی";

        /**
         * Arguments are ignored, so every coordinate gets exactly one address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, ADDRESS);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = AddressGeocoder.class)
    public void newPostFromTheDrawerNeedsAPhotoAsksBeforeLeavingAndTakesThePickedRecipeAndGpsLocation() throws Exception {
        signIn("sara@example.com", "sara123");
        App app = (App) RuntimeEnvironment.getApplication();
        // The app database is restored from the backup before any screen opens, so those screens
        // read the restored data.
        new DBBackup(app).restore(App.appSqLiteOpenHelper);
        // Granting storage, camera and location up front lets the create screen pick photos and
        // read the GPS fix without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.7);
        here.setLongitude(51.4);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The last known GPS fix of 35.7, 51.4 is what the saved post must carry as its latitude.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView drawer = dashboard.findViewById(R.id.lsvDrawerMenu);
        // The drawer is searched by title resource, not a fixed position, and every matching item
        // is clicked.
        for (int i = 0; i < drawer.getCount(); i++) {
            Object item = drawer.getItemAtPosition(i);
            if (item instanceof DrawerItem && ((DrawerItem) item).getTitleResId() == R.string.drawer_menu_new_post) {
                drawer.performItemClick(null, i, i);
            }
        }
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        PostCreateActivity activity = Robolectric.buildActivity(PostCreateActivity.class, next).setup().get();
        EditText address = activity.findViewById(R.id.etxLocalityAddress);
        // The address arrives asynchronously from the shadowed geocoder, so the test waits for the
        // field to be non-empty.
        waitFor(() -> address.length() > 0);
        assertEquals(AddressGeocoder.ADDRESS, address.getText().toString());

        // Saving with no photo only shows a toast; the screen stays open.
        shadowOf(activity).clickMenuItem(R.id.action_Done);
        assertEquals(app.getString(R.string.no_photo_selected), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Tapping the first photo slot starts a picker whose result is answered with a generated
        // JPEG, which then goes through the crop screen.
        activity.findViewById(R.id.imgPhoto1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(jpeg("picked.jpg")));
        crop(activity);
        // Once a photo is set, leaving asks for confirmation, and the screen does not finish while
        // the dialog is unanswered.
        activity.onBackPressed();
        assertEquals(app.getString(R.string.are_you_sure_to_not_save_post),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());

        AutoCompleteTextView recipe = activity.findViewById(R.id.etxRecipeTitle);
        recipe.setText("قورمه");
        // Recipe suggestions load asynchronously; the drop-down can only be shown once the adapter
        // has rows.
        waitFor(() -> recipe.getAdapter().getCount() > 0);
        recipe.showDropDown();
        // Idling the main looper lays out the popup list, so its first row exists when it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListPopupWindow) ReflectionHelpers.getField(recipe, "mPopup")).performItemClick(0);
        shadowOf(activity).clickMenuItem(R.id.action_Done);
        waitFor(activity::isFinishing);
        // page_size=1 returns only user 2's newest post; its recipe title is longer than the typed
        // text, which shows the suggestion was taken.
        String post = server("/post/json-read-by-user?user_id=2&page_size=1");
        assertTrue(post, post.contains("\"recipe_id\":1,") && post.contains("\"recipe_title\":\"قورمه سبزی\"")
                && post.contains("\"latitude\":35.7,") && post.contains("\"locality_address\":\"" + AddressGeocoder.ADDRESS));
    }

    @Test
    public void oneUsersListPagesOlderPostsByDateWhenScrolledToTheEnd() throws Exception {
        signIn("maryam@example.com", "maryam123");
        // Posts are created in order, so the last one is the newest and should head the list.
        for (int i = 1; i <= 10; i++) {
            createPost("پست " + i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPostListActivity.class)
                .putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_ONE_USER_POSTS).putExtra("USER_ID", 4L);
        RecyclerView list = Robolectric.buildActivity(UserPostListActivity.class, intent).setup().get().findViewById(R.id.rcv);
        // The first load holds 11 items, with the newest created post first.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        PostAdapter adapter = (PostAdapter) list.getAdapter();
        assertEquals(11, adapter.getItemCount());
        assertEquals("پست 10", adapter.getItem(0).description);

        // Scrolling to the last position loads the next older page, so the count grows to 12 and
        // position 10 holds the post with id 3.
        list.scrollToPosition(10);
        waitFor(() -> adapter.getItemCount() == 12);
        assertEquals(Long.valueOf(3), adapter.getItem(10).id);
    }

    @Test
    public void eachCommentSourceReadsItsOwnComments() throws Exception {
        // Record 1 is read under each of the three sources, and each must show a different first
        // comment, so no source reads another's comments.
        assertEquals("قیمت‌ها مناسب است", firstComment(CommentController.COMMENT_SOURCE_PLACE));
        assertEquals("چه جای خوبی!", firstComment(CommentController.COMMENT_SOURCE_POST));
        assertEquals("خیلی خوشمزه شد", firstComment(CommentController.COMMENT_SOURCE_RECIPE));
    }

    /**
     * Opens the comment list for record 1 under the given source, waits until a row is laid out,
     * and returns the first row's text.
     */
    static String firstComment(String source) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("record_id", 1L).putExtra("comment_source", source);
        RecyclerView rows = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get().findViewById(R.id.rcvComment);
        waitFor(() -> rows.getChildCount() > 0);
        return text(rows.getChildAt(0), R.id.txtCommentDescription);
    }
}
