/*
 * Robolectric tests that drive the app's real activities, views and controllers and check the
 * results through shadows: toasts, dialogs, started activities and stored preferences. One
 * TestServer, restarted before the first test, serves every test in the class, and the last test
 * signs a user in on it. Work that finishes later is awaited with waitFor, which advances the main
 * looper until a condition holds or its rounds run out; the test then asserts. Several tests write
 * fields of the shared App.devicePreference directly before calling the code under test.
 */
package net.soldevo.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;



import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.TestServer;
import net.soldevo.common.market.CafeBazaar;
import net.soldevo.controller.BookmarkController;
import net.soldevo.controller.DeviceController;
import net.soldevo.controller.DevicePreferenceController;
import net.soldevo.entity.DistInfo;
import net.soldevo.ui.SettingActivity;
import net.soldevo.ui.component.linearselector.LinearSelectorActivity;
import net.soldevo.ui.component.linearselector.LinearSelectorItem;
import net.soldevo.ui.dashboard.DashboardActivity;
import net.soldevo.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The rules issue 9's jobs rest on: search counts, bookmark toggling, the update decision, the rating question, device registration. */
@RunWith(RobolectricTestRunner.class)
public class SearchSettingsRulesTest {
    /**
     * Set before each test to Robolectric's application, and used both as the context for
     * controllers and views and to look up expected strings.
     */
    Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the whole class, so every test shares the same server state.
        TestServer.restart();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Each round moves the main looper's clock 50 ms and sleeps 20 ms of real time so background
     * work can post back. It returns quietly when rounds run out, so callers must assert
     * afterwards. For example, 100 rounds give at most 5 s of looper time.
     */
    static void waitFor(int rounds, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void aQueryUnderThreeCharactersResetsBothCountsAndSendsNothing() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        EditText etxSearch = search.findViewById(R.id.etxSearch);
        TextView userCount = search.findViewById(R.id.txtSearchUserCount);
        etxSearch.setText("رضا");
        search.findViewById(R.id.btnSearch).performClick();
        // The first search must return before the short query is tried, so a late reply cannot
        // overwrite the reset count.
        waitFor(100, () -> userCount.getText().toString().equals("2"));
        assertEquals("2", userCount.getText().toString());

        // The trailing space makes three raw characters, so the too_short toast shows that the
        // length check ignores it.
        etxSearch.setText("ab ");
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals(app.getString(R.string.too_short), ShadowToast.getTextOfLatestToast());
        // This waits for a change that should never come, so it spends all 20 rounds giving any
        // late reply time to alter the count.
        waitFor(20, () -> !userCount.getText().toString().equals("0"));
        assertEquals("0", userCount.getText().toString());
        // With a count of 0, tapping the user icon starts nothing and only toasts.
        search.findViewById(R.id.imgUser).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(app.getString(R.string.there_Is_no_item), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBookmarkToggleWritesOnlyOnceItsStateIsSetAndKeysByTable() {
        BookmarkController bookmarks = new BookmarkController(app);
        BookmarkTextView toggle = new BookmarkTextView(app);
        toggle.recordId = 2L;
        toggle.bookmarkTable = BookmarkController.TABLE_ID_RECIPE;
        // No bookmark state has been set yet, so this click writes nothing.
        toggle.performClick();
        assertFalse(bookmarks.isRecipeBookmarked(2L));

        // Even null counts as a set state; from here each click flips the stored bookmark.
        toggle.setIsBookmarked(null);
        toggle.performClick();
        assertTrue(bookmarks.isRecipeBookmarked(2L));
        // The same id under the place table stays unbookmarked, because entries are keyed by table
        // as well as id.
        assertFalse(bookmarks.isPlaceBookmarked(2L));
        toggle.performClick();
        assertFalse(bookmarks.isRecipeBookmarked(2L));
    }

    @Test
    public void theSelectorOpensWithoutExtrasAndARowWithoutAPhotoShowsNone() {
        // The intent carries no extras, so the activity takes its rows from this static list. Only
        // the first row has a photo resource.
        LinearSelectorActivity.EXTERNAL_SELECTOR_ITEM = new ArrayList<>(Arrays.asList(
                new LinearSelectorItem(1, "برنج", "", false, R.mipmap.ic_like1_dark), new LinearSelectorItem(2, "مرغ")));
        LinearSelectorActivity selector = Robolectric.buildActivity(LinearSelectorActivity.class, new Intent(app, LinearSelectorActivity.class)).setup().get();
        ListView list = selector.findViewById(R.id.lsvSelector);
        assertEquals(2, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(((ImageView) row.findViewById(R.id.imgPhoto)).getDrawable());
        // Passing the first row back as convertView checks that a recycled row drops the earlier
        // photo instead of keeping it.
        row = list.getAdapter().getView(1, row, list);
        assertNull(((ImageView) row.findViewById(R.id.imgPhoto)).getDrawable());
    }

    static DistInfo dist(int version, int priority) {
        DistInfo distInfo = new DistInfo();
        distInfo.version = version;
        distInfo.priority = priority;
        distInfo.download_link = Collections.singletonList("https://example.com/app.apk");
        return distInfo;
    }

    @Test
    public void updatesAreOfferedByVersionAndTheAutomaticCheckOnlyAtHighPriority() {
        AppUpdater updater = new AppUpdater(Robolectric.buildActivity(SettingActivity.class).setup().get());
        // The running build is version 18, so 19 is newer and 18 is not.
        assertEquals(18, updater.currentAppVersion);

        updater.autoCheckForUpdateHandler.onSuccess(200, null, dist(19, AppUpdater.UPDATE_PRIORITY_NORMAL));
        updater.autoCheckForUpdateHandler.onSuccess(200, null, dist(18, AppUpdater.UPDATE_PRIORITY_HIGH));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Only a newer version at high priority makes the automatic check show a dialog, here the
        // forced-download one.
        updater.autoCheckForUpdateHandler.onSuccess(200, null, dist(19, AppUpdater.UPDATE_PRIORITY_HIGH));
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.force_download_new_version), shadowOf(forced).getMessage().toString());

        updater.manualCheckForUpdateHandler.onSuccess(200, null, dist(18, AppUpdater.UPDATE_PRIORITY_HIGH));
        // The manual check with no newer version adds no dialog and only toasts.
        assertSame(forced, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(app.getString(R.string.you_have_latest_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRatingQuestionComesEveryFifthRunUntilNever() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        App.devicePreference.run_times = 5;
        // Run 5 is a fifth run, but with no market package installed no question is shown.
        dashboard.showMarketCommentQuestion();
        assertNull(ShadowDialog.getLatestDialog()); // no market installed

        // This registers the CafeBazaar package with the shadow package manager, so the market
        // counts as installed.
        shadowOf(app.getPackageManager()).addPackage(CafeBazaar.PACKAGE_NAME);
        // Run 6 is not a multiple of five, so the question is skipped.
        App.devicePreference.run_times = 6;
        dashboard.showMarketCommentQuestion();
        assertNull(ShadowDialog.getLatestDialog());
        App.devicePreference.run_times = 10;
        dashboard.showMarketCommentQuestion();
        Dialog question = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) question).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reloading from storage shows that the neutral answer was saved, not just set in memory.
        new DevicePreferenceController(app).load();
        assertEquals(Integer.valueOf(1), App.devicePreference.market_scored);

        App.devicePreference.run_times = 15;
        // Run 15 would ask again, but market_scored 1 stops it, so the latest dialog is still the
        // old one.
        dashboard.showMarketCommentQuestion();
        assertSame(question, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theDeviceIsRegisteredOnlyWhenSignedInAndOnceInTwelveHours() throws Exception {
        new DeviceController(app).webCreate();
        // Nobody is signed in, so nothing is registered and the wait runs out with the date still
        // null.
        waitFor(20, () -> App.devicePreference.device_gcm_date != null);
        assertNull(App.devicePreference.device_gcm_date);

        TestServer.signIn("maryam@example.com", "maryam123");
        // 11 hours ago is inside the 12-hour window (3600000 ms per hour), so this call must not
        // register again.
        long recent = System.currentTimeMillis() - 11 * 3600000L;
        App.devicePreference.device_gcm_date = recent;
        new DeviceController(app).webCreate();
        waitFor(20, () -> App.devicePreference.device_gcm_date != recent);
        assertEquals(Long.valueOf(recent), App.devicePreference.device_gcm_date);

        long old = System.currentTimeMillis() - 13 * 3600000L;
        App.devicePreference.device_gcm_date = old;
        new DeviceController(app).webCreate();
        waitFor(100, () -> App.devicePreference.device_gcm_date != old);
        // 13 hours ago is outside the window. Registration stamps the current time, which is about
        // 13 hours past old and so more than one hour past it.
        assertTrue(App.devicePreference.device_gcm_date > old + 3600000L);
    }
}
