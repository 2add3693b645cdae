/*
 * Pins down the rules behind place search, the dashboard's daily place pick, incremental place
 * sync, offline detail reading, retry popups and place post paging. It runs against the test
 * server, restarted once per class, with the reference data restored before each test. The static
 * helpers turn the controllers' callback results into id lists: each registers a handler, waits
 * until a list arrives and returns the first one. retry and the url field work as a pair: a test
 * saves the real base URL in url and points the config at a failing port, and retry puts the real
 * URL back before pressing the popup's retry button.
 */
package net.soldevo;

import static net.soldevo.PlacesJobsTest.app;
import static net.soldevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garsarel.Config;
import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.handler.PaginationHttpResponseHandler;

import net.soldevo.common.DBBackup;
import net.soldevo.controller.PlaceController;
import net.soldevo.entity.Place;
import net.soldevo.ui.dashboard.DashboardActivity;
import net.soldevo.ui.place.PlaceActivity;
import net.soldevo.ui.post.PlacePostListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/** The rules the place and home jobs rest on (issue 5). */
@RunWith(RobolectricTestRunner.class)
public class PlaceRulesTest {

    /**
     * One server start serves every test in the class, since the sync, detail, retry and post
     * tests here all send requests to it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.restart();
    }

    /**
     * Runs before each test so that the local tables hold the backup's reference rows, which the
     * expected ids are written against.
     */
    @Before
    public void restore() {
        new DBBackup(app()).restore(App.appSqLiteOpenHelper);
    }

    static List<Long> ids(List<Place> places) {
        List<Long> ids = new ArrayList<>();
        for (Place place : places) ids.add(place.id);
        return ids;
    }

    /**
     * The handler only collects lists, and waitFor returns once the first list has arrived, so
     * only that first result is used. A null argument leaves its filter out, as the cases below
     * show.
     */
    static List<Long> search(String text, Double latitude, Double longitude, Double distance, long[] regions, long[] specifications) throws Exception {
        List<List<Place>> found = new ArrayList<>();
        new PlaceController(app()).search(text, latitude, longitude, distance, regions, specifications, null, null,
                new GenericListSqliteResponseHandler<Place>(Place.class) {
                    @Override
                    public void onSuccess(List<Place> places) {
                        found.add(places);
                    }
                });
        waitFor(() -> !found.isEmpty());
        return ids(found.get(0));
    }

    @Test
    public void searchFiltersByDistanceNameRegionAndSpecifications() throws Exception {
        assertEquals(Arrays.asList(1L, 3L, 2L), search(null, 35.7575, 51.41, 1000.0, null, null));
        // names that start with the text match too, not only those that end with it
        assertEquals(Arrays.asList(2L, 4L), search("رستوران", null, null, null, null, null));
        assertEquals(Arrays.asList(4L, 5L), search(null, null, null, null, new long[]{2, 4}, null));
        // food types are alternatives, most matches first
        assertEquals(Arrays.asList(3L, 5L), search(null, null, null, null, null, new long[]{2, 3}));
        // other features must all be there
        assertEquals(Arrays.asList(5L), search(null, null, null, null, null, new long[]{31, 46}));
        // Region and specification filters combine: region 1 together with specifications 1 and 37
        // leaves only place 2.
        assertEquals(Arrays.asList(2L), search(null, null, null, null, new long[]{1}, new long[]{1, 37}));
    }

    /**
     * Unlike search, this drives the main looper by hand, one task at a time, until onFinish sets
     * finished[0] or 3000 rounds pass. The flag array belongs to the caller, so a test can assert
     * afterwards that onFinish really ran.
     */
    static List<Long> dashboard(boolean[] finished) throws Exception {
        List<List<Place>> found = new ArrayList<>();
        new PlaceController(app()).readDashboard(new GenericListSqliteResponseHandler<Place>(Place.class) {
            @Override
            public void onSuccess(List<Place> places) {
                found.add(places);
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        // one task at a time, so a handler that keeps re-posting its own finish cannot hang the test
        for (int i = 0; i < 3000 && !finished[0]; i++) {
            // With nothing queued, a 2 ms sleep lets work on other threads post to the looper
            // before the next check.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(2);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return ids(found.get(0));
    }

    @Test
    public void dashboardPlacesAreKeptForADayThenPickedAgain() throws Exception {
        // A zero update date means places were never picked, so the first call must pick afresh
        // and store both the ids and the time.
        App.devicePreference.last_dashboard_place_update_date = 0L;
        boolean[] finished = {false};
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L), dashboard(finished));
        assertTrue(finished[0]);
        assertEquals("1,2,3,4,5", App.devicePreference.dashboard_place_ids);
        assertTrue(System.currentTimeMillis() - App.devicePreference.last_dashboard_place_update_date < 60000);

        // Stored ids "4,2" come back as 2, 4 while they are 23 hours old; at 25 hours they are
        // past a day, so all five places are picked again.
        App.devicePreference.dashboard_place_ids = "4,2";
        App.devicePreference.last_dashboard_place_update_date = System.currentTimeMillis() - 23 * 3600000L;
        assertEquals(Arrays.asList(2L, 4L), dashboard(new boolean[1]));
        App.devicePreference.last_dashboard_place_update_date = System.currentTimeMillis() - 25 * 3600000L;
        assertEquals(5, dashboard(new boolean[1]).size());
    }

    @Test
    public void syncAsksOnlyForRowsPastTheNewestLocalOneUntilAPageIsShort() throws Exception {
        PlaceController places = new PlaceController(app());
        // Deleting every id above 3 leaves rows 1 to 3 locally, so the sync must fetch exactly the
        // two removed places.
        places.sqlite.delete("id>?", new String[]{"3"});
        List<List<Long>> pages = new ArrayList<>();
        // the service's loop: ask again while the page is full (one row here)
        while (pages.isEmpty() || pages.get(pages.size() - 1).size() == 1) {
            int asked = pages.size();
            places.webSync(1, 2042, new PaginationHttpResponseHandler<Place>(Place.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, Integer pageSize, Integer pageNo, Integer totalCount, List<Place> page) {
                    pages.add(ids(page));
                }
            });
            waitFor(() -> pages.size() > asked);
            // Bounds the loop: with two missing rows and one row per page, a fourth page would
            // mean the requests never move past the newest local row.
            assertTrue(pages.size() < 4);
        }
        // 4 and 5 were missing: 4 has the same update_date as 3 but a higher id, 5 a newer date
        assertEquals(Arrays.asList(Arrays.asList(4L), Arrays.asList(5L), Arrays.asList()), pages);
        assertEquals(5, places.sqlite.count());
    }

    @Test
    public void offlineDetailIsReadFromTheLocalCopy() throws Exception {
        // With no active network, the detail screen can only use the local copy of place 3.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PlaceActivity place = Robolectric.buildActivity(PlaceActivity.class, new Intent(app(), PlaceActivity.class).putExtra("PLACE_ID", 3L)).setup().get();
        TextView name = place.findViewById(R.id.txtPlaceName);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("پیتزا ونک", name.getText().toString());
        assertEquals("فست فود-ایتالیایی", ((TextView) place.findViewById(R.id.txtPlaceFoodType)).getText().toString());

        // With no network and an id the restored rows are not expected to hold, the screen has
        // nothing to show and must open its popup.
        Robolectric.buildActivity(PlaceActivity.class, new Intent(app(), PlaceActivity.class).putExtra("PLACE_ID", 99L)).setup();
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    /**
     * Waits for the latest popup, puts the saved real URL back into Config, then clicks retry so
     * the repeated request reaches the test server; the caller must have set url first.
     */
    static void retry() throws InterruptedException {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        waitFor(() -> popup.isShowing());
        assertTrue(popup.isShowing());
        Config.web_server_base_url = url;
        popup.getContentView().findViewById(R.id.btnRetry).performClick();
    }

    static String url;

    @Test
    public void failedRequestsOfferARetry() throws Exception {
        url = Config.web_server_base_url;
        try {
            // Local port 1 makes the first dashboard request fail, which is what shows the retry
            // popup.
            Config.web_server_base_url = "http://127.0.0.1:1";
            DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            retry();
            RecyclerView rows = dashboard.findViewById(R.id.rcvHome);
            // Without a sign-in the home list has three rows, starting with the others' posts row,
            // instead of the five a signed-in user gets.
            waitFor(() -> rows.getChildCount() == 3);
            assertEquals(app().getString(R.string.others_post), ((TextView) rows.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());

            // The failing URL is set again because the previous retry put the real one back.
            Config.web_server_base_url = "http://127.0.0.1:1";
            PlacePostListActivity posts = Robolectric.buildActivity(PlacePostListActivity.class,
                    new Intent(app(), PlacePostListActivity.class).putExtra("PLACE_ID", 1L)).setup().get();
            retry();
            RecyclerView list = posts.findViewById(R.id.rcv);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            // Config's URL is a static field, so it is restored even when an assertion fails;
            // otherwise later tests would keep the failing address.
            Config.web_server_base_url = url;
        }
    }

    @Test
    public void placePostsPageOlderOnesByDate() throws Exception {
        TestServer.signIn("reza@example.com", "reza123");
        // Eleven new posts plus the seeded one make twelve: the first page shows ten, and
        // scrolling to the end loads the remaining two, ending with the oldest.
        for (int i = 0; i < 11; i++) PlacesJobsTest.addPlacePost(2);
        PlacePostListActivity posts = Robolectric.buildActivity(PlacePostListActivity.class,
                new Intent(app(), PlacePostListActivity.class).putExtra("PLACE_ID", 2L)).setup().get();
        RecyclerView list = posts.findViewById(R.id.rcv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        // the seed's post 3 is the oldest and comes last
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(Long.valueOf(3), ((net.soldevo.ui.post.PostAdapter) list.getAdapter()).getItem(11).id);
    }
}
