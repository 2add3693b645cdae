/*
 * Drives whole user jobs through real activities under Robolectric against the restarted backend:
 * the combined search, bookmarking, reporting a recipe, the settings screen, crash and device
 * reporting from the splash and dashboard, and the fifth-run rating prompt. Each test starts from
 * the database restored in restore. It reads its results from the intents Robolectric records as
 * started, from toasts and dialogs, or from the controllers' tables. Server replies arrive on the
 * main looper, so tests spin it through TestServer.waitFor. They then assert again, because
 * waitFor gives up quietly after about a hundred rounds instead of failing.
 */
package net.soldevo;

import static net.soldevo.TestServer.signIn;
import static net.soldevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;



import net.soldevo.common.DBBackup;
import net.soldevo.common.market.CafeBazaar;
import net.soldevo.controller.BookmarkController;
import net.soldevo.controller.CrashController;
import net.soldevo.controller.DevicePreferenceController;
import net.soldevo.ui.GuideActivity;
import net.soldevo.ui.SettingActivity;
import net.soldevo.ui.SplashActivity;
import net.soldevo.ui.bookmark.BookmarkActivity;
import net.soldevo.ui.bookmark.BookmarkPlaceListFragment;
import net.soldevo.ui.bookmark.BookmarkRecipeListFragment;
import net.soldevo.ui.component.BookmarkTextView;
import net.soldevo.ui.dashboard.DashboardActivity;
import net.soldevo.ui.drawer.DrawerItem;
import net.soldevo.ui.place.PlaceActivity;
import net.soldevo.ui.place.PlaceListActivity;
import net.soldevo.ui.place.PlaceSyncActivity;
import net.soldevo.ui.recipe.RecipeActivity;
import net.soldevo.ui.search.SearchActivity;
import net.soldevo.ui.spam.SpamActivity;
import net.soldevo.ui.user.UserSearchActivity;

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
import java.util.List;

/** Issue 9's jobs as a user drives them: search, bookmarks, report, settings, app update, the dashboard's own jobs. */
@RunWith(RobolectricTestRunner.class)
public class SearchSettingsJobsTest {
    /**
     * Set before every test by restore, and used to build intents, look up strings and create
     * controllers.
     */
    Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh backend per class keeps server-side writes, such as reports, bookmarks or device
        // registrations, from leaking between test classes.
        TestServer.restart();
    }

    @Before
    public void restore() {
        // Restoring the database copy into App.appSqLiteOpenHelper before each test gives bookmark
        // and crash counts a known starting point.
        app = RuntimeEnvironment.getApplication();
        new DBBackup(app).restore(App.appSqLiteOpenHelper);
    }

    /**
     * Takes the next recorded intent off the queue, so successive calls see successive starts;
     * returns null when nothing more was started.
     */
    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The next Activity started with this action, past the permission requests. */
    static Intent next(Activity activity, String action) {
        // Intents with another or a null action are consumed and lost to later calls; null is
        // returned when the queue runs out without a match.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !action.equals(next.getAction())) next = shadowOf(activity).getNextStartedActivity();
        return next;
    }

    @Test
    public void searchListsLocalPlacesAndRecipesAndCountsUsersAndPlaces() throws Exception {
        // setup() runs the activity through create, start and resume, so its views and listeners
        // exist before the test types.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        EditText etxSearch = search.findViewById(R.id.etxSearch);
        RecyclerView rcvResult = search.findViewById(R.id.rcvResult);

        // Typing alone, with no button press, is expected to fill the local results: a place with
        // id 1 first, then recipe 3.
        etxSearch.setText("کیک");
        waitFor(() -> rcvResult.getAdapter().getItemCount() == 2);
        assertEquals(2, rcvResult.getAdapter().getItemCount());
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        rcvResult.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rcvResult.layout(0, 0, 480, 800);
        rcvResult.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent place = shadowOf(search).getNextStartedActivity();
        assertEquals(PlaceActivity.class.getName(), place.getComponent().getClassName());
        assertEquals(1L, place.getExtras().getLong("PLACE_ID"));
        rcvResult.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent recipe = shadowOf(search).getNextStartedActivity();
        assertEquals(RecipeActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals(3L, recipe.getExtras().getLong("RECIPE_ID"));

        // "رضا": two users on the server (first name, last name), no place
        etxSearch.setText("رضا");
        // The user and place counts come only after the search button is pressed.
        search.findViewById(R.id.btnSearch).performClick();
        TextView userCount = search.findViewById(R.id.txtSearchUserCount);
        waitFor(() -> userCount.getText().toString().equals("2"));
        assertEquals("2", userCount.getText().toString());
        assertEquals("0", ((TextView) search.findViewById(R.id.txtSearchPlaceCount)).getText().toString());
        // The user icon opens UserSearchActivity carrying the typed query.
        search.findViewById(R.id.imgUser).performClick();
        Intent users = shadowOf(search).getNextStartedActivity();
        assertEquals(UserSearchActivity.class.getName(), users.getComponent().getClassName());
        assertEquals("رضا", users.getStringExtra(UserSearchActivity.EXTRA_KEY_QUERY));
        // With zero places the place icon only shows the "no item" toast and starts nothing.
        search.findViewById(R.id.imgPlace).performClick();
        assertEquals(app.getString(R.string.there_Is_no_item), ShadowToast.getTextOfLatestToast());

        etxSearch.setText("ونک");
        search.findViewById(R.id.btnSearch).performClick();
        TextView placeCount = search.findViewById(R.id.txtSearchPlaceCount);
        // A query with three matching places is expected to show a place count of 3, and the place
        // icon then opens the list with the query.
        waitFor(() -> placeCount.getText().toString().equals("3"));
        assertEquals("3", placeCount.getText().toString());
        search.findViewById(R.id.imgPlace).performClick();
        Intent places = shadowOf(search).getNextStartedActivity();
        assertEquals(PlaceListActivity.class.getName(), places.getComponent().getClassName());
        assertEquals("ونک", places.getStringExtra(PlaceListActivity.EXTRA_KEY_SEARCH_NAME));
    }

    @Test
    public void bookmarkTogglesOnAPlaceAndARecipeAndBookmarksListsThem() throws Exception {
        PlaceActivity place = Robolectric.buildActivity(PlaceActivity.class,
                new Intent(app, PlaceActivity.class).putExtra("PLACE_ID", 1L)).setup().get();
        BookmarkTextView placeBookmark = place.findViewById(R.id.txtBookmark);
        // Clicking is deferred until recordId is set, so the toggle acts on the place the activity
        // has loaded.
        waitFor(() -> placeBookmark.recordId != null);
        placeBookmark.performClick();
        // The bookmark is checked through BookmarkController, so the click must have reached
        // storage and not only the view.
        assertTrue(new BookmarkController(app).isPlaceBookmarked(1L));

        RecipeActivity recipe = Robolectric.buildActivity(RecipeActivity.class,
                new Intent(app, RecipeActivity.class).putExtra("RECIPE_ID", 3L)).setup().get();
        BookmarkTextView recipeBookmark = recipe.findViewById(R.id.txtBookmark);
        waitFor(() -> recipeBookmark.recordId != null);
        recipeBookmark.performClick();
        assertTrue(new BookmarkController(app).isRecipeBookmarked(3L));

        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class, new Intent(app, BookmarkActivity.class)).setup().get();
        // Idling the looper lets the pager attach its tab fragments before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        int tabs = 0;
        for (Fragment tab : bookmarks.getSupportFragmentManager().getFragments()) {
            // Other fragments the manager holds are skipped; the tab count checked after the loop
            // keeps it from passing with no tabs seen.
            if (!(tab instanceof BookmarkPlaceListFragment || tab instanceof BookmarkRecipeListFragment)) continue;
            RecyclerView list = tab.getView().findViewById(R.id.rcv);
            waitFor(() -> list.getAdapter() != null);
            // The fragment class name is the failure message, so a failure names the tab that went
            // wrong.
            assertEquals(tab.getClass().getSimpleName(), 1, list.getAdapter().getItemCount());
            tabs++;
        }
        assertEquals(2, tabs);
    }

    @Test
    public void reportSendsADescriptionOfFourCharactersOrMore() throws Exception {
        // Reporting is done as a signed-in user.
        signIn("sara@example.com", "sara123");
        SpamActivity spam = Robolectric.buildActivity(SpamActivity.class, new Intent(app, SpamActivity.class)
                .putExtra("RECORD_ID", 2L).putExtra("TYPE", SpamActivity.TYPE_RECIPE)).setup().get();
        EditText description = spam.findViewById(R.id.etxDescription);
        // Four characters including the spaces is still rejected as too short, so the surrounding
        // blanks do not count.
        description.setText(" ab ");
        shadowOf(spam).clickMenuItem(R.id.action_done);
        assertEquals(app.getString(R.string.too_short), description.getError().toString());

        description.setText("دستور نادرست است");
        shadowOf(spam).clickMenuItem(R.id.action_done);
        // A valid description is sent to the server, and the activity is expected to finish once
        // the reply arrives.
        waitFor(spam::isFinishing);
        assertTrue(spam.isFinishing());
        assertEquals(app.getString(R.string.operation_successfully_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpenSupportUpdateGuideAndTheMarket() throws Exception {
        // As a guest with no market app installed, the rating, sync and sign-out buttons are
        // expected to be hidden.
        SettingActivity guest = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        assertEquals(View.GONE, guest.findViewById(R.id.btnMarketScore).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.btnSync).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.btnSignOut).getVisibility());

        // Support opens an ACTION_VIEW link whose path ends in the support page.
        guest.findViewById(R.id.btnSupport).performClick();
        Intent support = shadowOf(guest).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, support.getAction());
        assertTrue(support.getDataString().endsWith("/support/index"));
        guest.findViewById(R.id.btnGuide).performClick();
        assertEquals(GuideActivity.class.getName(), next(guest));

        // the server offers version 19 at normal priority; this build is 18
        guest.findViewById(R.id.btnCheckUpdate).performClick();
        // The update check first shows a ProgressDialog; once the latest dialog is another kind,
        // the server's answer has replaced it.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.ask_download_new_version), shadowOf(offer).getMessage().toString());
        // Accepting the offer is expected to start a view of the app's market page.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(guest).getNextStartedActivity();
        assertEquals("https://cafebazaar.ir/app/net.soldevo", download.getDataString());

        // The market package is registered, and a fresh activity is built, because the first one
        // was set up while the package was missing and hid the rating button.
        shadowOf(app.getPackageManager()).addPackage(CafeBazaar.PACKAGE_NAME);
        SettingActivity withMarket = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        assertEquals(View.VISIBLE, withMarket.findViewById(R.id.btnMarketScore).getVisibility());
        withMarket.findViewById(R.id.btnMarketScore).performClick();
        Intent rate = shadowOf(withMarket).getNextStartedActivity();
        // The rating intent is aimed at the market package itself.
        assertEquals(CafeBazaar.PACKAGE_NAME, rate.getPackage());
        assertEquals("bazaar://details?id=net.soldevo", rate.getDataString());
    }

    @Test
    public void updateCheckSaysLatestWhenTheServerHasNoNewerVersion() throws Exception {
        // Raising the installed versionCode to 19 puts this build level with the newest version
        // the server offers, so the check should end in a toast and not an offer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 19;
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        setting.findViewById(R.id.btnCheckUpdate).performClick();
        waitFor(() -> app.getString(R.string.you_have_latest_version).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.you_have_latest_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminSyncsAndSignsOut() throws Exception {
        // Signed in as admin, the sync and sign-out buttons are usable.
        signIn("admin@example.com", "admin123");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        setting.findViewById(R.id.btnSync).performClick();
        assertEquals(PlaceSyncActivity.class.getName(), next(setting));

        setting.findViewById(R.id.btnSignOut).performClick();
        // Sign-out is asynchronous, so the test waits for the stored user id to clear.
        waitFor(() -> App.userPreference.id == null);
        assertEquals(null, App.userPreference.id);
        Intent dashboard = shadowOf(setting).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // The dashboard must start with FLAG_ACTIVITY_CLEAR_TASK, so back cannot return to screens
        // of the signed-out user.
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void dashboardRegistersTheDeviceSendsCrashesAndRemembersTheVersion() throws Exception {
        signIn("reza@example.com", "reza123");
        List<Throwable> passedOn = new ArrayList<>();
        ((App) app).androidDefaultUEH = (thread, ex) -> passedOn.add(ex);
        // Calling the JVM default handler directly stands for an uncaught crash; one pass-on and
        // one stored crash row are expected.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(1, passedOn.size());
        CrashController crashes = new CrashController(app);
        assertEquals(1, crashes.sqlite.count());

        // Starting the splash is expected to send the stored crashes and empty the table.
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        waitFor(() -> crashes.sqlite.count() == 0);
        assertEquals(0, crashes.sqlite.count());

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, new Intent(app, DashboardActivity.class)).setup().get();
        waitFor(() -> App.devicePreference.device_gcm_date != null);
        // Reloading the preferences from storage makes the asserts check the saved values and not
        // only the in-memory object.
        new DevicePreferenceController(app).load();
        assertTrue(App.devicePreference.device_gcm_date != null);
        assertEquals(Integer.valueOf(18), App.devicePreference.app_version_code);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog()); // a normal-priority update is not offered

        // the home search box opens the search
        View etxSearch = dashboard.findViewById(R.id.etxSearch);
        // The search box opens the search on touch-down; the move and up events of the same
        // gesture must not open it a second time.
        etxSearch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(SearchActivity.class.getName(), next(dashboard));
        etxSearch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 2, 0));
        etxSearch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 2, 0));
        // peek leaves the intent in the queue, unlike next, so nothing is consumed by this check.
        Intent latest = shadowOf(dashboard).peekNextStartedActivity(); // the rest of the same tap opens no more
        assertFalse(latest != null && latest.filterEquals(new Intent(dashboard, SearchActivity.class)));
        // and so does the toolbar's search item
        assertTrue(dashboard.appToolbarActivityBinding.baseToolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        assertEquals(SearchActivity.class.getName(), next(dashboard));

        // the drawer opens the bookmarks and the settings
        ListView drawer = dashboard.findViewById(R.id.lsvDrawerMenu);
        // The loop starts at position 1, and only the bookmark and settings rows are clicked and
        // checked.
        for (int i = 1; i < drawer.getCount(); i++) {
            int title = ((DrawerItem) drawer.getItemAtPosition(i)).getTitleResId();
            if (title == R.string.drawer_menu_bookmark || title == R.string.drawer_menu_setting) {
                drawer.performItemClick(null, i, 0);
                assertEquals(title == R.string.drawer_menu_bookmark ? BookmarkActivity.class.getName()
                        : SettingActivity.class.getName(), next(dashboard));
            }
        }

        // The first back press only shows the confirm toast.
        dashboard.onBackPressed();
        assertEquals(app.getString(R.string.confirm_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(!dashboard.isFinishing());
        // After 2.1 seconds pass, the next press counts as a first press again and only warns; a
        // second press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // the first press is forgotten
        dashboard.onBackPressed();
        assertTrue(!dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void theFifthRunAsksForAMarketRating() throws Exception {
        // Four earlier runs plus this splash make the fifth run, and the installed market package
        // makes the prompt possible.
        shadowOf(app.getPackageManager()).addPackage(CafeBazaar.PACKAGE_NAME);
        App.devicePreference.run_times = 4;
        // A last_guide_version of 1 lets the splash go on to the dashboard, whose intent is taken
        // from the splash to build it.
        App.devicePreference.last_guide_version = 1;
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Dialog question = ShadowDialog.getLatestDialog();
        // The rating question is a support-library AlertDialog, not a platform one.
        assertTrue(question instanceof android.support.v7.app.AlertDialog);
        ((android.support.v7.app.AlertDialog) question).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The permission requests started before the rating intent are skipped by matching
        // ACTION_EDIT.
        assertEquals(CafeBazaar.PACKAGE_NAME, next(dashboard, Intent.ACTION_EDIT).getPackage());
        new DevicePreferenceController(app).load();
        // After reloading, market_scored of 1 shows the acceptance was saved.
        assertEquals(Integer.valueOf(1), App.devicePreference.market_scored);
    }
}
