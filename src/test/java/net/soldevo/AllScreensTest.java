/*
 * A Robolectric test that launches the app, restores the backup database, signs in through the
 * sign-in screen, then opens each Activity the manifest declares with the extras its callers pass.
 * A screen passes when it does not finish at once and its main view is shown. Failures are
 * gathered into a list rather than thrown, so one run reports every broken screen. Each opened
 * screen is struck off the manifest's list, so an Activity with no entry here fails the last
 * assertion.
 */
package net.soldevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import net.soldevo.common.DBBackup;
import net.soldevo.controller.SpecificationController;
import net.soldevo.entity.Photo;
import net.soldevo.entity.Place;
import net.soldevo.ui.GuideActivity;
import net.soldevo.ui.SettingActivity;
import net.soldevo.ui.SplashActivity;
import net.soldevo.ui.bookmark.BookmarkActivity;
import net.soldevo.ui.comment.CommentCreateActivity;
import net.soldevo.ui.comment.CommentListActivity;
import net.soldevo.ui.component.linearselector.LinearSelectorActivity;
import net.soldevo.ui.dashboard.DashboardActivity;
import net.soldevo.ui.follow.FollowActivity;
import net.soldevo.ui.iab.SubscriptionActivity;
import net.soldevo.ui.notification.NotificationListActivity;
import net.soldevo.ui.photo.PhotoGridActivity;
import net.soldevo.ui.place.PlaceActivity;
import net.soldevo.ui.place.PlaceListActivity;
import net.soldevo.ui.place.PlaceMapActivity;
import net.soldevo.ui.place.PlaceSearchActivity;
import net.soldevo.ui.place.PlaceSyncActivity;
import net.soldevo.ui.post.PlacePostListActivity;
import net.soldevo.ui.post.PostCreateActivity;
import net.soldevo.ui.post.UserPostActivity;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.post.UserPostListFragment;
import net.soldevo.ui.recipe.RecipeActivity;
import net.soldevo.ui.recipe.RecipeListActivity;
import net.soldevo.ui.recipe.RecipeSearchActivity;
import net.soldevo.ui.search.SearchActivity;
import net.soldevo.ui.shopping.ShoppingListActivity;
import net.soldevo.ui.spam.SpamActivity;
import net.soldevo.ui.user.UserListActivity;
import net.soldevo.ui.user.UserProfileEditActivity;
import net.soldevo.ui.user.UserSearchActivity;
import net.soldevo.ui.user.UserSignInActivity;
import net.soldevo.ui.user.UserSignUpActivity;
import net.soldevo.ui.video.VideoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens every Activity the manifest declares, with the extras its callers pass (ids from the seed and backup data),
 * signed in as the app signs in, and finds each screen's main view.
 */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Restarts the server once so the seed data is fresh for the sign-in and every screen's
        // requests.
        TestServer.restart();
    }

    private static Intent to(Class<? extends Activity> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        Bundle bundle = new Bundle();
        // Extras come as alternating key and value; an odd count throws, and each value is put
        // with its own type so a reader of a long does not get an int.
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            String key = (String) extras[i];
            if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Double) bundle.putDouble(key, (Double) value);
            else if (value instanceof String) bundle.putString(key, (String) value);
            else if (value instanceof long[]) bundle.putLongArray(key, (long[]) value);
            else if (value instanceof Bundle) bundle.putBundle(key, (Bundle) value);
            else if (value instanceof ArrayList) bundle.putParcelableArrayList(key, (ArrayList) value);
            else bundle.putSerializable(key, (java.io.Serializable) value);
        }
        return intent.putExtras(bundle);
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Each round advances the main looper's clock by 50 ms, running due tasks, then sleeps
            // 20 ms of real time so network threads can post results; 20 rounds give one second of
            // looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Builds the screen and lets its requests come back; a failure (with the Activity's name) goes to the list. */
    private static Activity open(Intent intent, int mainViewId, List<String> failures) {
        // The class is loaded by the name in the intent's component, so the intent alone picks the
        // screen.
        String name = intent.getComponent().getShortClassName();
        try {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle(20);
            View main = activity.findViewById(mainViewId);
            // A main view id of 0 skips both checks, for screens without a view of their own;
            // finishing is tested first, since a finished screen's view would also be missing.
            if (mainViewId != 0 && activity.isFinishing()) failures.add(name + ": finished at once");
            else if (mainViewId != 0 && (main == null || !main.isShown())) failures.add(name + ": main view not shown");
            return activity;
        } catch (Throwable t) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            failures.add(name + ": " + trace);
            return null;
        }
    }

    @Test
    public void everyDeclaredScreenOpensWithItsMainView() throws Exception {
        List<String> failures = new ArrayList<>();
        // The launch intent resolves to the launcher screen, which on a first run moves on to the
        // guide.
        Activity splash = open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("net.soldevo"), 0, failures);
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Restoring the backup fills the local database with the places and recipes whose ids the
        // extras below use.
        new DBBackup(RuntimeEnvironment.getApplication()).restore(App.appSqLiteOpenHelper);

        // Sign in as the sign-in screen does, reached from "my posts" in the drawer.
        Bundle myPosts = new Bundle();
        // The same extras the drawer passes for the signed-in user's own posts.
        myPosts.putInt("LIST_MODE", UserPostListFragment.LIST_MODE_MY_POSTS);
        Intent signIn = to(UserSignInActivity.class, "after_login_activity", UserPostListActivity.class,
                "after_login_bundle", myPosts);
        UserSignInActivity signInActivity = Robolectric.buildActivity(UserSignInActivity.class, signIn).setup().get();
        ((EditText) signInActivity.findViewById(R.id.etxEmail)).setText("sara@example.com");
        EditText password = signInActivity.findViewById(R.id.etxPassword);
        password.setText("sara123");
        // The keyboard's done action submits the form as the button would.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Up to 100 rounds, until the server's answer has set the account id.
        for (int i = 0; i < 100 && App.userPreference.id == null; i++) idle(1);
        assertEquals(Long.valueOf(2), App.userPreference.id);

        Photo photo = new Photo();
        photo.photo_url = "/files/post1.png";
        Place place = new Place();
        place.id = 1L;
        place.name = "place";
        place.latitude = 35.7575;
        place.longitude = 51.41;
        SpecificationController specifications = new SpecificationController(RuntimeEnvironment.getApplication());
        // A real PNG so the cropper has an image it can decode.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserProfileEditActivity profileEdit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        while (shadowOf(profileEdit).getNextStartedActivity() != null) ;
        // Starts the cropper for a square 150 by 150 result, returned to the editor; its intent is
        // opened last.
        CropImage.activity(Uri.fromFile(picture)).setFixAspectRatio(true).setAspectRatio(1, 1)
                .setRequestedSize(150, 150).setOutputCompressQuality(80).start(profileEdit);
        Intent cropIntent = shadowOf(profileEdit).getNextStartedActivity();

        // Each row holds a screen's intent and the id of the view that must be shown.
        Object[][] screens = {
                {signIn, R.id.etxEmail},
                {to(UserSignUpActivity.class, "after_login_activity", UserPostListActivity.class, "after_login_bundle", myPosts), R.id.etxFirstName},
                {to(GuideActivity.class), R.id.vpgGuide},
                {to(DashboardActivity.class), R.id.bottomBar},
                {to(SettingActivity.class), R.id.btnGuide},
                {to(BookmarkActivity.class), R.id.pgrBookmark},
                {to(CommentListActivity.class, "record_id", 1L, "comment_source", "comment_source_post"), R.id.rcvComment},
                {to(CommentCreateActivity.class, "record_id", 1L, "comment_source", "comment_source_place"), R.id.etxComment},
                {to(LinearSelectorActivity.class, "data_source", specifications.convertToLinearSelectorItem(specifications.getFoodType()),
                        "selection_mode", 2), R.id.lsvSelector},
                {to(FollowActivity.class), R.id.pager},
                {to(NotificationListActivity.class), R.id.lsvNotification},
                {to(PlaceActivity.class, "PLACE_ID", 1L), R.id.txtPlaceName},
                {to(PlaceListActivity.class, "GPS_LATITUDE", 35.7575, "GPS_LONGITUDE", 51.41, "DISTANCE_IN_METER", 1000d,
                        "SEARCH_NAME", "", "SEARCH_REGION_IDS", new long[]{1}, "SEARCH_SPECIFICATION_IDS", new long[0]), R.id.rcvPlace},
                {to(PlaceMapActivity.class, "PLACE_LIST", new ArrayList<>(Arrays.asList(place)), "GPS_LATITUDE", 35.7575,
                        "GPS_LONGITUDE", 51.41, "DISTANCE_IN_METER", 1000d), R.id.placeMap},
                {to(PlaceSearchActivity.class), R.id.etxPlaceName},
                {to(PlaceSyncActivity.class), R.id.lsvPlaceSync},
                {to(PlacePostListActivity.class, "PLACE_ID", 1L), R.id.rcv},
                {to(PostCreateActivity.class), R.id.etxDescription},
                {to(UserPostActivity.class, "POST_ID", 1L), R.id.rcv},
                {to(UserPostListActivity.class, "LIST_MODE", UserPostListFragment.LIST_MODE_ONE_USER_POSTS, "USER_ID", 3L), R.id.fragmentContainer},
                {to(RecipeActivity.class, "RECIPE_ID", 1L), R.id.txtRecipeTitle},
                {to(RecipeListActivity.class, RecipeListActivity.EXTRA_KEY_EATABLE_CATEGORY_IDS, new long[]{2}), R.id.rcvRecipe},
                {to(RecipeSearchActivity.class), R.id.etxRecipeName},
                {to(SearchActivity.class), R.id.etxSearch},
                {to(ShoppingListActivity.class), R.id.rcvShopping},
                {to(SpamActivity.class, "RECORD_ID", 1L, "TYPE", 0), R.id.etxDescription},
                {to(UserListActivity.class, "already_selected_items", new ArrayList<>()), R.id.rcv},
                {to(UserProfileEditActivity.class), R.id.imgUserPhoto},
                {to(UserSearchActivity.class, "total_count", 1, "search_query", "رضا"), R.id.rcvUser},
                {to(VideoActivity.class, "VIDEO_PATH", "/files/recipe1.mp4"), R.id.video},
                {to(PhotoGridActivity.class, "data_source", new ArrayList<>(Arrays.asList(photo))), R.id.grdPhoto},
                {to(SubscriptionActivity.class), R.id.baseContentFrame},
        };
        // Every Activity the manifest declares; the launcher screen and the cropper are opened on
        // their own.
        List<String> declared = new ArrayList<>();
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("net.soldevo", PackageManager.GET_ACTIVITIES).activities) declared.add(info.name);
        declared.remove(SplashActivity.class.getName());
        declared.remove(CropImageActivity.class.getName());
        for (Object[] screen : screens) {
            // Struck off before opening, so a screen that fails still counts as reached and is
            // reported only in the failures.
            declared.remove(((Intent) screen[0]).getComponent().getClassName());
            open((Intent) screen[0], (Integer) screen[1], failures);
        }
        // The cropper has no view of its own: it crops the picked image and returns at once.
        Activity crop = open(cropIntent, 0, failures);
        // All failures joined into one message.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // The cropper finished with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals("not opened: " + declared, 0, declared.size());
    }
}
