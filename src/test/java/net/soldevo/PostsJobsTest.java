package net.soldevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Convert;

import net.soldevo.common.DBBackup;
import net.soldevo.common.JobService;
import net.soldevo.controller.JobStackController;
import net.soldevo.controller.UserController;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.entity.User;
import net.soldevo.ui.post.PostCreateActivity;
import net.soldevo.ui.user.UserListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import cz.msebera.android.httpclient.Header;

/** Posts, photos and comments as a user drives them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.restart();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static void signIn(String email, String password) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        new UserController(app).webSignIn(email, password, new JsonResultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                try {
                    new UserPreferenceController(app).saveAndLoad(Convert.jsonObjectToEntity(jsonResult.data, User.class));
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        });
        waitFor(() -> App.userPreference.id != null);
        assertNotNull(App.userPreference.id);
    }

    static String server(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:8765" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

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
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(
                com.theartofdev.edmodo.cropper.CropImageActivity.class, cropIntent).create().get();
        shadowOf(activity).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void sharedPhotosBecomeAPostWithPlaceAndParticipantAndAreUploaded() throws Exception {
        signIn("sara@example.com", "sara123");
        App app = (App) RuntimeEnvironment.getApplication();
        new DBBackup(app).restore(App.appSqLiteOpenHelper);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);

        ArrayList<Uri> images = new ArrayList<>(Arrays.asList(jpeg("a.jpg"), jpeg("b.jpg")));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, images).setClass(app, PostCreateActivity.class);
        PostCreateActivity activity = Robolectric.buildActivity(PostCreateActivity.class, share).setup().get();
        crop(activity);
        crop(activity);
        LinearLayout photos = activity.findViewById(R.id.lltPhotoContainer);
        assertEquals(3, photos.getChildCount());

        activity.findViewById(R.id.rdbBought).performClick();
        AutoCompleteTextView place = activity.findViewById(R.id.etxLocalityName);
        place.setText("کافه");
        waitFor(() -> place.getAdapter().getCount() > 0);
        // the drop-down as the focused window shows it; the user taps its first suggestion
        place.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ((ListPopupWindow) ReflectionHelpers.getField(place, "mPopup")).performItemClick(0);
        System.out.println("PLACE " + place.getText());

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
        assertEquals(2, new JobStackController(app).sqlite.count());
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(JobService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(JobService.class, service).create().startCommand(0, 1);
        waitFor(() -> new JobStackController(app).sqlite.count() == 0);
        assertEquals(0, new JobStackController(app).sqlite.count());
        assertEquals(app.getString(R.string.all_photo_uploaded), ShadowToast.getTextOfLatestToast());
        String post = server("/post/json-read-by-user?user_id=2&page_size=1");
        System.out.println(post);
        assertTrue(post.contains("\"place_id\":1,") && post.contains("\"participants\":[{"));
        assertEquals(2, post.split("/files/upload/photo").length - 1);
    }
}
