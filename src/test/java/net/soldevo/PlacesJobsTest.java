/*
 * Drives the place and home screens end to end under Robolectric against the test server. Each
 * test builds an Activity, clicks its views, and checks what it shows or which Activity or Service
 * it starts next. The static helpers are shared with PlaceRulesTest: app returns the Robolectric
 * Application, and next and assertOpens read the started-Activity queue. pick plays a selector
 * screen and feeds its result back, runService runs a queued service by hand, and addPlacePost
 * creates a post through the server. Each test starts from the restored reference data, with the
 * server restarted once per class.
 */
package net.soldevo;

import static net.soldevo.TestServer.signIn;
import static net.soldevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.garsarel.ui.BaseActivity;
import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;

import net.soldevo.common.DBBackup;
import net.soldevo.common.PlaceSyncService;
import net.soldevo.common.RecipeSyncService;
import net.soldevo.controller.BookmarkController;
import net.soldevo.controller.ContactController;
import net.soldevo.controller.PlaceController;
import net.soldevo.controller.PlaceSpecificationController;
import net.soldevo.controller.PostController;
import net.soldevo.controller.RecipeController;
import net.soldevo.controller.RegionController;
import net.soldevo.controller.SpecificationController;
import net.soldevo.entity.Contact;
import net.soldevo.entity.Post;
import net.soldevo.entity.Region;
import net.soldevo.ui.SettingActivity;
import net.soldevo.ui.component.linearselector.LinearSelectorActivity;
import net.soldevo.ui.dashboard.DashboardActivity;
import net.soldevo.ui.place.PlaceActivity;
import net.soldevo.ui.place.PlaceListActivity;
import net.soldevo.ui.place.PlaceMapActivity;
import net.soldevo.ui.place.PlaceSearchActivity;
import net.soldevo.ui.place.PlaceSyncActivity;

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



/** Places and the home screen, driven through their screens as the app joins them (issue 5). */
@RunWith(RobolectricTestRunner.class)
public class PlacesJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.restart();
    }

    @Before
    public void restore() {
        new DBBackup(app()).restore(App.appSqLiteOpenHelper);
    }

    /**
     * Both test classes use this, so controllers and intents get the Application Robolectric built
     * for the current test.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The condition never holds, so the call lasts as long as waitFor keeps trying; it lets queued
     * work finish before an assertion that has no condition of its own to wait on.
     */
    static void settle() throws InterruptedException {
        waitFor(() -> false);
    }

    /** The next screen started, skipping permission requests. */
    static Intent next(Activity activity) {
        Intent intent;
        // Each call removes intents from the activity's started queue, so two calls return two
        // different screens; permission-request intents are dropped, and null means the queue is
        // empty.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getAction() != null && intent.getAction().contains("REQUEST_PERMISSIONS"));
        return intent;
    }

    /**
     * Consumes one started intent through next and checks its target class; when key is null, the
     * extra check is skipped.
     */
    static void assertOpens(Activity activity, Class<?> screen, String key, Object value) {
        Intent intent = next(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (key != null) assertEquals(value, intent.getExtras().get(key));
    }

    /**
     * getMapAsync hands the map to a callback, so the one-slot array holds it until waitFor sees
     * it set.
     */
    static GoogleMap mapOf(MapView view) throws InterruptedException {
        GoogleMap[] map = {null};
        view.getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /**
     * Drains the application's started-service queue until an intent for cls turns up; intents for
     * other services taken on the way are discarded, and null means none was queued.
     */
    static Intent started(Class<? extends Service> cls) {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(cls.getName())) return intent;
        }
        return null;
    }

    /**
     * Robolectric does not run started services itself, so this builds the service from the intent
     * the app queued and calls onCreate and then onStartCommand with flags 0 and start id 1.
     */
    static void runService(Class<? extends Service> cls) {
        Robolectric.buildService(cls, started(cls)).create().startCommand(0, 1);
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose text equals the
     * given text exactly, or null when no view matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Blocks until the create request's onFinish has run, so the post is on the server before the
     * caller opens a screen that lists it.
     */
    static void addPlacePost(long placeId) throws InterruptedException {
        Post post = new Post();
        post.place_id = placeId;
        post.description = "پست آزمایشی";
        boolean[] done = {false};
        new PostController(app()).webCreate(post, new JsonResultHttpResponseHandler() {
            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    @Test
    public void homeShowsTodaysRowsFriendsAndPostsAndOpensTheirScreens() throws Exception {
        signIn("sara@example.com", "sara123");
        // Contacts are read and waited for before the dashboard opens, so the suggested-friends
        // row has contacts to build from.
        boolean[] contacts = {false};
        new ContactController(app()).webRead(new GenericListHttpResponseHandler<Contact>(Contact.class) {
            @Override
            public void onFinish() {
                contacts[0] = true;
            }
        });
        waitFor(() -> contacts[0]);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView rows = dashboard.findViewById(R.id.rcvHome);
        // A signed-in user gets five rows; the loop looks up each expected title by its string
        // resource name, which checks the row order as well.
        waitFor(() -> rows.getChildCount() == 5);
        String[] titles = {"my_following_post", "others_post", "today_recipe", "today_place", "suggested_friends"};
        for (int i = 0; i < 5; i++) {
            int id = app().getResources().getIdentifier(titles[i], "string", app().getPackageName());
            assertEquals(app().getString(id), ((TextView) rows.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
        }
        // Row 3 is today's places, holding all five restored places.
        assertEquals(5, ((RecyclerView) rows.getChildAt(3).findViewById(R.id.rcvShowcase)).getAdapter().getItemCount());
        // the only contact with an account sara does not follow is maryam
        RecyclerView friends = rows.getChildAt(4).findViewById(R.id.rcvShowcase);
        assertEquals(1, friends.getAdapter().getItemCount());
        friends.getChildAt(0).performClick();
        assertOpens(dashboard, net.soldevo.ui.post.UserPostListActivity.class, "USER_ID", 4L);

        ((RecyclerView) rows.getChildAt(3).findViewById(R.id.rcvShowcase)).getChildAt(1).performClick();
        assertOpens(dashboard, PlaceActivity.class, "PLACE_ID", 2L);
        rows.getChildAt(0).findViewById(R.id.btnTitle).performClick();
        assertOpens(dashboard, net.soldevo.ui.post.UserPostListActivity.class, "USER_ID", 2L);
        ((RecyclerView) rows.getChildAt(0).findViewById(R.id.rcvShowcase)).getChildAt(0).performClick();
        assertOpens(dashboard, net.soldevo.ui.post.UserPostActivity.class, "POST_ID", 1L);
        // The search field is tapped with a raw ACTION_DOWN touch event, which is what opens the
        // search screen here.
        dashboard.findViewById(R.id.etxSearch).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertOpens(dashboard, net.soldevo.ui.search.SearchActivity.class, null, null);
    }

    @Test
    public void whereToGoMarksPlacesWithinOneKilometreAndOpensThem() throws Exception {
        // Granting fine location and giving the enabled GPS provider a last-known fix at these
        // coordinates lets the screen find the position without a real location update.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location vanak = new Location(LocationManager.GPS_PROVIDER);
        vanak.setLatitude(35.7575);
        vanak.setLongitude(51.41);
        vanak.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, vanak);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((AHBottomNavigation) dashboard.findViewById(R.id.bottomBar)).setCurrentItem(1);
        ViewGroup list = dashboard.findViewById(R.id.llyNearPlace);
        waitFor(() -> list.getChildCount() > 0);
        // places 1-3 are around Vanak; Tajrish (4) and Enghelab (5) are farther than 1 km
        assertEquals(3, list.getChildCount());
        assertEquals(View.GONE, dashboard.findViewById(R.id.txtNoItem).getVisibility());
        GoogleMap map = mapOf(dashboard.findViewById(R.id.mapLocation));
        // One marker for each of the three listed places and a single circle.
        assertEquals(3, map.markers.size());
        assertEquals(1, map.circles.size());

        // nearest first: 1, 3, 2
        map.onInfoWindowClickListener.onInfoWindowClick(map.markers.get(2));
        assertOpens(dashboard, PlaceActivity.class, "PLACE_ID", 2L);
        // The list uses the same nearest-first order as the markers, so its second entry is place
        // 3.
        list.getChildAt(1).findViewById(R.id.imgCover).performClick();
        assertOpens(dashboard, PlaceActivity.class, "PLACE_ID", 3L);

        // moved far from every place, the my-location button searches again and says none is near
        vanak.setLatitude(36.5);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, vanak);
        map.onMyLocationButtonClickListener.onMyLocationButtonClick();
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.txtNoItem).getVisibility());
        assertEquals(0, map.markers.size());
    }

    @Test
    public void whereToGoShowsMyLocationOnlyOnceThePermissionIsGranted() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((AHBottomNavigation) dashboard.findViewById(R.id.bottomBar)).setCurrentItem(1);
        GoogleMap map = mapOf(dashboard.findViewById(R.id.mapLocation));
        // Lets any location setup the tab starts finish before myLocationEnabled is checked to be
        // off.
        settle();
        assertFalse(map.myLocationEnabled);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric does not call back after granting a permission, so the test calls
        // onRequestPermissionsResult itself with BaseActivity's request code, as the system would.
        dashboard.onRequestPermissionsResult(BaseActivity.REQUEST_PERMISSION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(map.myLocationEnabled);
    }

    /**
     * Consumes the selector intent the caller started and checks it uses selection mode 2. It then
     * builds the selector, clicks every row containing the title, finishes it, and hands its
     * result code and intent back to the caller as an activity result.
     */
    static void pick(Activity caller, String title) throws Exception {
        Intent intent = next(caller);
        assertEquals(LinearSelectorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("selection_mode", 0));
        LinearSelectorActivity selector = Robolectric.buildActivity(LinearSelectorActivity.class, intent).setup().get();
        ListView items = selector.findViewById(R.id.lsvSelector);
        // A ListView creates its rows only during layout; populateItems makes them exist, so
        // getChildCount and performItemClick can reach them.
        shadowOf(items).populateItems();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (withText(items.getChildAt(i), title) != null) items.performItemClick(items.getChildAt(i), i, i);
        }
        selector.finish();
        shadowOf(caller).receiveResult(intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    @Test
    public void placeSearchFiltersThroughPickersGridAndNameThenListsAndMapsThePlaces() throws Exception {
        RegionController regions = new RegionController(app());
        // With the region table empty, opening the search screen must fetch regions, and the wait
        // ends once all four are stored.
        regions.sqlite.deleteAll();
        PlaceSearchActivity search = Robolectric.buildActivity(PlaceSearchActivity.class, new Intent(app(), PlaceSearchActivity.class)).setup().get();
        waitFor(() -> regions.sqlite.count() == 4);
        assertEquals(4, regions.sqlite.count());

        search.findViewById(R.id.btnEditRegion).performClick();
        pick(search, "ونک");
        search.findViewById(R.id.btnEditFoodType).performClick();
        pick(search, "ایرانی");
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.fllRegion)).getChildCount());
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.fllFoodType)).getChildCount());
        // Specifications are toggled by clicking the grid cell whose text matches, which adds that
        // one to the filter.
        withText(search.findViewById(R.id.grdPlaceSpecification), "پارکینگ").performClick();

        AutoCompleteTextView name = search.findViewById(R.id.etxPlaceName);
        name.setText("رستوران");
        // Gives the name field's suggestion lookup time to finish before the dropdown is opened.
        settle();
        name.showDropDown();
        ListView dropDown = shadowOf(app()).getLatestListPopupWindow().getListView();
        shadowOf(dropDown).populateItems();
        // Choosing the second suggestion opens that place directly instead of searching; the
        // adapter's item id is passed the way a real click would pass it.
        dropDown.performItemClick(dropDown.getChildAt(1), 1, dropDown.getItemIdAtPosition(1));
        assertOpens(search, PlaceActivity.class, "PLACE_ID", 2L);
        name.setText("رستوران");

        search.findViewById(R.id.btnSearch).performClick();
        // The search button starts the list screen, and that exact intent is used to build
        // PlaceListActivity, so the list gets the filters chosen above.
        Intent intent = next(search);
        assertEquals(PlaceListActivity.class.getName(), intent.getComponent().getClassName());
        PlaceListActivity list = Robolectric.buildActivity(PlaceListActivity.class, intent).setup().get();
        RecyclerView places = list.findViewById(R.id.rcvPlace);
        waitFor(() -> places.getChildCount() > 0);
        // Vanak, Iranian, parking and "restaurant" in the name: only place 2
        assertEquals(1, places.getAdapter().getItemCount());
        places.getChildAt(0).findViewById(R.id.imgCover).performClick();
        assertOpens(list, PlaceActivity.class, "PLACE_ID", 2L);

        shadowOf(list).clickMenuItem(R.id.menu_action_map);
        // The map screen is built from the intent the list started, and it shows one marker, for
        // the one place found.
        PlaceMapActivity mapScreen = Robolectric.buildActivity(PlaceMapActivity.class, next(list)).setup().get();
        GoogleMap[] map = {null};
        ((SupportMapFragment) mapScreen.getSupportFragmentManager().findFragmentById(R.id.placeMap)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null && map[0].markers.size() > 0);
        assertEquals(1, map[0].markers.size());
        // no location permission was granted here, so the map shows no my-location layer
        assertFalse(map[0].myLocationEnabled);
        map[0].onInfoWindowClickListener.onInfoWindowClick(map[0].markers.get(0));
        assertOpens(mapScreen, PlaceActivity.class, "PLACE_ID", 2L);
    }

    @Test
    public void regionPickerOpensOnceASyncBringsNoRegionsForTheCity() throws Exception {
        RegionController regions = new RegionController(app());
        // The only local region belongs to a different city, so after the sync the region button
        // runs, the picker opens with an empty data source.
        regions.sqlite.deleteAll();
        Region elsewhere = new Region();
        elsewhere.id = 9L;
        elsewhere.city_id = 1L;
        elsewhere.name = "جای دیگر";
        elsewhere.update_date = "2099-01-01 00:00:00";
        regions.sqlite.create(elsewhere);
        PlaceSearchActivity search = Robolectric.buildActivity(PlaceSearchActivity.class, new Intent(app(), PlaceSearchActivity.class)).setup().get();
        search.findViewById(R.id.btnEditRegion).performClick();
        settle();
        Intent intent = next(search);
        assertEquals(LinearSelectorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getParcelableArrayListExtra("data_source").size());
    }

    @Test
    public void placeDetailIsReadCachedAndItsActionsWork() throws Exception {
        signIn("sara@example.com", "sara123");
        // Adds a post on place 1 so the detail screen has posts to sample.
        addPlacePost(1);
        PlaceController places = new PlaceController(app());
        // Deleting the local row makes the screen load place 1 from the server; the localRead
        // check below shows the loaded row is written back locally.
        places.sqlite.delete("id=?", new String[]{"1"});
        PlaceActivity place = Robolectric.buildActivity(PlaceActivity.class, new Intent(app(), PlaceActivity.class).putExtra("PLACE_ID", 1L)).setup().get();
        TextView name = place.findViewById(R.id.txtPlaceName);
        // Waits until both the name and at least one sample comment are shown, then settles so
        // that other loads also finish.
        waitFor(() -> name.getText().length() > 0 && ((ViewGroup) place.findViewById(R.id.llySampleComment)).getChildCount() > 0);
        settle();
        assertEquals("کافه ونک", name.getText().toString());
        assertEquals("کافه ونک", places.localRead(1L).name);
        assertEquals("کافه", ((TextView) place.findViewById(R.id.txtPlaceFoodType)).getText().toString());
        assertEquals(2, ((ViewGroup) place.findViewById(R.id.llySamplePost)).getChildCount());
        assertEquals(1, ((ViewGroup) place.findViewById(R.id.llySampleComment)).getChildCount());

        TextView like = place.findViewById(R.id.txtPlaceScoreLike);
        // A like from the signed-in user takes the count shown to 1.
        like.performClick();
        settle();
        assertEquals("1", like.getText().toString());
        // The bookmark is checked in the local table straight after the click, without waiting.
        place.findViewById(R.id.txtBookmark).performClick();
        assertTrue(new BookmarkController(app()).isPlaceBookmarked(1L));

        ((View) place.findViewById(R.id.txtPlaceScoreRate).getParent()).performClick();
        // The rating dialog opens here from the score text's parent view, and a second time below
        // from its button.
        AlertDialog stars = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) stars.findViewById(R.id.ratPlaceScoreRate)).setRating(3);
        // Clearing toasts first means the toast waited for next can only come from this rating.
        ShadowToast.reset();
        stars.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app().getString(R.string.operation_successfully_done), ShadowToast.getTextOfLatestToast());
        place.findViewById(R.id.btnPlaceScoreRate).performClick();
        stars = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) stars.findViewById(R.id.ratPlaceScoreRate)).setRating(1);
        stars.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // sara's 4 becomes 1 beside reza's 5
        assertEquals("3", ((TextView) place.findViewById(R.id.txtPlaceScoreRate)).getText().toString());

        withText(place.findViewById(R.id.sclMain), app().getString(R.string.place_share)).performClick();
        // Share opens a chooser intent rather than a specific app.
        assertEquals(Intent.ACTION_CHOOSER, next(place).getAction());
        place.findViewById(R.id.txtPlaceTel).performClick();
        Intent dial = next(place);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02188001001", dial.getDataString());
        place.findViewById(R.id.imgCover1).performClick();
        Intent photos = next(place);
        assertEquals(net.soldevo.ui.photo.PhotoGridActivity.class.getName(), photos.getComponent().getClassName());
        // The first cover image opens the photo grid with the place's three photos as its data
        // source.
        assertEquals(3, photos.getParcelableArrayListExtra("data_source").size());
        place.findViewById(R.id.btnReadAllPost).performClick();
        assertOpens(place, net.soldevo.ui.post.PlacePostListActivity.class, "PLACE_ID", 1L);
        shadowOf(place).clickMenuItem(R.id.action_report_spam);
        assertOpens(place, net.soldevo.ui.spam.SpamActivity.class, "RECORD_ID", 1L);

        // place 2 shares "Iranian" with place 4, which shows as similar
        PlaceActivity place2 = Robolectric.buildActivity(PlaceActivity.class, new Intent(app(), PlaceActivity.class).putExtra("PLACE_ID", 2L)).setup().get();
        ViewGroup similar = place2.findViewById(R.id.llySamplePlace);
        waitFor(() -> similar.getChildCount() > 0);
        assertEquals(1, similar.getChildCount());
        assertEquals("رستوران دریایی تجریش", ((TextView) similar.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        place2.findViewById(R.id.btnReadAllPlace).performClick();
        assertOpens(place2, PlaceListActivity.class, "main_place_id", 2L);
    }

    @Test
    public void adminSyncsAndDeletesPlacesRecipesRegionsAndSpecifications() throws Exception {
        signIn("admin@example.com", "admin123");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The sync button is visible for this admin sign-in.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btnSync).getVisibility());
        setting.findViewById(R.id.btnSync).performClick();
        PlaceSyncActivity sync = Robolectric.buildActivity(PlaceSyncActivity.class, next(setting)).setup().get();
        ListView cities = sync.findViewById(R.id.lsvPlaceSync);
        shadowOf(cities).populateItems();
        // Row 0 of the city list is the city checked here, and its own buttons delete and download
        // that city's places.
        View tehran = cities.getChildAt(0);
        assertEquals("تهران", ((TextView) tehran.findViewById(R.id.txtCityName)).getText().toString());

        PlaceController places = new PlaceController(app());
        PlaceSpecificationController placeSpecifications = new PlaceSpecificationController(app());
        // Confirming the dialog removes the city's places and their specification links locally,
        // leaving both tables empty.
        tehran.findViewById(R.id.btnDelete).performClick();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, places.sqlite.count());
        assertEquals(0, placeSpecifications.sqlite.count());

        // Download only queues PlaceSyncService, so the row switches to its progress bar at once;
        // the data arrives when runService runs the queued service.
        tehran.findViewById(R.id.btnDownload).performClick();
        // the city's own row shows the progress, not the recipes row above it
        assertEquals(View.VISIBLE, tehran.findViewById(R.id.prgSync).getVisibility());
        assertEquals(View.INVISIBLE, tehran.findViewById(R.id.llyButton).getVisibility());
        assertEquals(View.INVISIBLE, sync.findViewById(R.id.prgSync).getVisibility());
        runService(PlaceSyncService.class);
        waitFor(() -> tehran.findViewById(R.id.llyButton).getVisibility() == View.VISIBLE);
        // After the service ends there are five places and 23 place-specification links, the row's
        // progress is at 100 and the success toast is shown.
        assertEquals(5, places.sqlite.count());
        assertEquals(23, placeSpecifications.sqlite.count());
        assertEquals(100, ((android.widget.ProgressBar) tehran.findViewById(R.id.prgSync)).getProgress());
        assertEquals(app().getString(R.string.operation_successfully_done), ShadowToast.getTextOfLatestToast());

        // In the recipe row, child 1 deletes the recipes and child 0 downloads them through
        // RecipeSyncService.
        ViewGroup recipeButtons = sync.findViewById(R.id.llyButton);
        RecipeController recipes = new RecipeController(app());
        recipeButtons.getChildAt(1).performClick();
        assertEquals(0, recipes.sqlite.count());
        recipeButtons.getChildAt(0).performClick();
        runService(RecipeSyncService.class);
        waitFor(() -> recipeButtons.getVisibility() == View.VISIBLE);
        assertEquals(3, recipes.sqlite.count());

        RegionController regions = new RegionController(app());
        SpecificationController specifications = new SpecificationController(app());
        // The region and specification rows are found through their label text; child 2 deletes
        // and child 1 downloads, and no service has to be run for these.
        ViewGroup regionRow = (ViewGroup) withText(sync.getWindow().getDecorView(), app().getString(R.string.place_sync_region)).getParent();
        ViewGroup specificationRow = (ViewGroup) withText(sync.getWindow().getDecorView(), app().getString(R.string.place_sync_specification)).getParent();
        regionRow.getChildAt(2).performClick();
        specificationRow.getChildAt(2).performClick();
        assertEquals(0, regions.sqlite.count() + specifications.sqlite.count());
        regionRow.getChildAt(1).performClick();
        specificationRow.getChildAt(1).performClick();
        waitFor(() -> regions.sqlite.count() == 4 && specifications.sqlite.count() == 21);
        // 4 regions plus 21 specifications.
        assertEquals(25, regions.sqlite.count() + specifications.sqlite.count());

        withText(sync.getWindow().getDecorView(), app().getString(R.string.place_sync_subscription)).performClick();
        assertOpens(sync, net.soldevo.ui.iab.SubscriptionActivity.class, null, null);
    }

    @Test
    public void dashboardSyncsPlacesInTheBackgroundEveryTwelveHours() throws Exception {
        PlaceController places = new PlaceController(app());
        places.sqlite.deleteAll();
        new PlaceSpecificationController(app()).sqlite.deleteAll();
        // A zero last sync date makes the dashboard queue PlaceSyncService as it is created.
        App.devicePreference.last_place_sync_date = 0L;
        Robolectric.buildActivity(DashboardActivity.class).setup();
        runService(PlaceSyncService.class);
        waitFor(() -> App.devicePreference.last_place_sync_date > 0);
        assertEquals(5, places.sqlite.count());
        assertEquals(23, new PlaceSpecificationController(app()).sqlite.count());
        // The stored date is now, so a second dashboard within twelve hours must not queue the
        // service again, and started drains the queue to null.
        assertTrue(System.currentTimeMillis() - App.devicePreference.last_place_sync_date < 60000);

        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertEquals(null, started(PlaceSyncService.class));
    }
}
