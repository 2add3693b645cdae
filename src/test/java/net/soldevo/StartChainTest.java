/*
 * Runs the app's start the way the launcher does: launch builds SplashActivity from the package's
 * launch intent, checks it finished, and returns the activity it started next. The first test
 * follows that intent through every GuideActivity page and the skip button to a DashboardActivity
 * with its bottom bar, drawer and fragment in place. The second test launches twice to check that
 * a later start goes straight to the dashboard.
 */
package net.soldevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import net.soldevo.controller.DevicePreferenceController;
import net.soldevo.ui.GuideActivity;
import net.soldevo.ui.SplashActivity;
import net.soldevo.ui.dashboard.DashboardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start as a phone runs it, from the launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Restarting the backend once per class gives the dashboard's server calls fresh seed
        // data.
        TestServer.restart();
    }

    /**
     * Building from getLaunchIntentForPackage checks the manifest's launcher entry, not only the
     * splash class.
     */
    private static Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("net.soldevo")).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunPagesThroughTheGuideAndStartOpensTheDashboard() {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pages = guide.findViewById(R.id.vpgGuide);
        // Paging from 1 to count − 1, with an idle after each step, walks every page; ending at
        // index 3 means four pages.
        for (int page = 1; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, pages.getCurrentItem());
        // Skip from the last page is expected to start the dashboard.
        guide.findViewById(R.id.btnSkip).performClick();
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        // Idling lets the dashboard attach its fragment and fill its bottom bar and drawer before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((AHBottomNavigation) dashboard.findViewById(R.id.bottomBar)).getItemsCount());
        DrawerLayout drawer = dashboard.findViewById(R.id.drawerLayout);
        assertTrue(((ListView) drawer.findViewById(R.id.lsvDrawerMenu)).getCount() > 0);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) != null);
    }

    @Test
    public void secondRunGoesStraightToTheDashboard() {
        // The first launch's intent is ignored; the launch only serves to record that a run
        // happened.
        launch();
        // Reloading the device preferences into App lets the second launch see what the first
        // saved.
        new DevicePreferenceController(RuntimeEnvironment.getApplication()).load();
        assertEquals(DashboardActivity.class.getName(), launch().getComponent().getClassName());
    }
}
