/*
 * Runs the app's main screen: a bottom navigation bar that swaps four fragments into one
 * container, a search menu item, a double-press exit guard and some start-up work. initUI creates
 * the fragments. setupUI builds the bar and a tab listener that shows them by index, and
 * initWebData starts the update check, background syncs and JobService. The fourth "me" tab exists
 * only while App.userPreference.id is set, and onResume adds it if the user signed in after setup.
 * attachScrollView lets a scrolling view hide and restore the bar, and the two checks at the end
 * of setupUI read and persist App.devicePreference values.
 */
package net.soldevo.ui.dashboard;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.garsarel.helper.Log;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.Arrays;
import java.util.List;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.common.JobService;
import net.soldevo.common.market.MarketHelper;
import net.soldevo.controller.DeviceController;
import net.soldevo.controller.DevicePreferenceController;
import net.soldevo.controller.PlaceController;
import net.soldevo.controller.RecipeController;
import net.soldevo.databinding.DashboardActivityBinding;
import net.soldevo.ui.component.AppUpdater;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.place.PlaceWhereGoFragment;
import net.soldevo.ui.post.UserPostListFragment;
import net.soldevo.ui.recipe.RecipeWhatCookFragment;
import net.soldevo.ui.search.SearchActivity;

public class DashboardActivity extends DrawerActivity {

    /**
     * Created in initUI; the tab listener shows these same instances on every switch.
     */
    HomeFragment homeFragment;
    PlaceWhereGoFragment placeWhereGoFragment ;
    RecipeWhatCookFragment recipeWhatCookFragment ;
    UserPostListFragment userPostListFragment ;

    public DashboardActivityBinding dashboardActivityBinding;
    AHBottomNavigationItem item1;
    AHBottomNavigationItem item2;
    AHBottomNavigationItem item3;
    /**
     * Kept as a field so onResume can add it when a user id appears after setupUI has run.
     */
    AHBottomNavigationItem item4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view; bottomBar is reached through
        // this binding.
        dashboardActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dashboard_activity, null, false);
        setContentView(dashboardActivityBinding.getRoot());

    }

    @Override
    public List<String> getPermissionsList() {
        return Arrays.asList(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the search item that onOptionsItemSelected opens.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean returnResult = true;

        // The search item opens SearchActivity and the event counts as handled. Any other item
        // goes to the base class, and its result is returned.
        if (id == R.id.action_search) {

            Intent searchIntent = new Intent(this, SearchActivity.class);
            startActivity(searchIntent);

        } else {
            returnResult = super.onOptionsItemSelected(item);
        }

        return returnResult;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With exactly three tabs and a signed-in user, the me tab is missing, so it is added
        // here; the count check keeps it from being added twice.
        if(dashboardActivityBinding.bottomBar.getItemsCount()==3 && App.userPreference.id!=null){
            dashboardActivityBinding.bottomBar.addItem(item4);
        }
        // Shows the bar again in case a scroll hid it before the screen was left.
        dashboardActivityBinding.bottomBar.restoreBottomNavigation();
    }


    /**
     * True for two seconds after a first back press; a second press in that window goes to the
     * base class.
     */
    boolean doubleBackToExitPressedOnce;

    @Override
    public void onBackPressed() {
        // When the drawer is open, the press goes straight to the base class without the exit
        // toast. E.g. presses at 0 s and 1.5 s pass the second one on, while a press at 2.5 s
        // shows the toast again.
        if (super.isDrawerOpen() || doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, R.string.confirm_exit, Toast.LENGTH_SHORT).show();

            // Clears the flag after 2000 ms, ending the confirm window.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        recipeWhatCookFragment = new RecipeWhatCookFragment();

        userPostListFragment = new UserPostListFragment();
        Bundle bundle=new Bundle();
        // Only a signed-in user gets the my-posts list mode; otherwise the bundle stays empty.
        if(App.userPreference.id!=null){
            bundle.putInt("LIST_MODE",UserPostListFragment.LIST_MODE_MY_POSTS);
        }
        userPostListFragment.setArguments(bundle);

        homeFragment = new HomeFragment();
        placeWhereGoFragment = new PlaceWhereGoFragment();
    }

    @Override
    public void setupUI() {
        super.setupUI();

        // The order of adding fixes the index each tab reports to the listener: 0 home, 1 where to
        // go, 2 what to cook, 3 me.
        item1 = new AHBottomNavigationItem(getString(R.string.dashboard_menu_home), R.mipmap.ic_home_light);
        item2 = new AHBottomNavigationItem(getString(R.string.dashboard_menu_where_to_go), R.mipmap.ic_location_light);
        item3 = new AHBottomNavigationItem(getString(R.string.dashboard_menu_what_to_cook), R.mipmap.ic_cheff_light);
        item4 = new AHBottomNavigationItem(getString(R.string.dashboard_menu_me), R.mipmap.ic_me_light);
        dashboardActivityBinding.bottomBar.addItem(item1);
        dashboardActivityBinding.bottomBar.addItem(item2);
        dashboardActivityBinding.bottomBar.addItem(item3);
        // The me tab is added only for a signed-in user, so position 3 can only be selected then.
        if (App.userPreference.id != null) {
            dashboardActivityBinding.bottomBar.addItem(item4);
        }

        dashboardActivityBinding.bottomBar.setAccentColor(Color.WHITE);
        dashboardActivityBinding.bottomBar.setInactiveColor(Color.GRAY);
        dashboardActivityBinding.bottomBar.setDefaultBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        dashboardActivityBinding.bottomBar.setForceTitlesDisplay(true);

        dashboardActivityBinding.bottomBar.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                if (position == 0) {
                    DashboardActivity.this.setTitle(getString(R.string.app_name_translated));
                    showFragment(R.id.fragmentContainer, homeFragment);
                } else if (position == 1) {
                    DashboardActivity.this.setTitle(getString(R.string.dashboard_menu_where_to_go));
                    showFragment(R.id.fragmentContainer, placeWhereGoFragment);
                } else if (position == 2) {
                    DashboardActivity.this.setTitle(getString(R.string.dashboard_menu_what_to_cook));
                    showFragment(R.id.fragmentContainer, recipeWhatCookFragment);
                } else if (position == 3) {
                    DashboardActivity.this.setTitle(getString(R.string.dashboard_menu_me));
                    showFragment(R.id.fragmentContainer, userPostListFragment);
                }

                return true;
            }
        });
        // Comes after the listener is set, so selecting tab 0 shows the home fragment at start.
        dashboardActivityBinding.bottomBar.setCurrentItem(0);

        super.syncDrawerHeader();


        showMarketCommentQuestion();
        isNewVersionInstalled();
    }

    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);

        // Starts an automatic update check, registers the device, syncs recipes and places in the
        // background and starts JobService.
        AppUpdater appUpdater=new AppUpdater(this);
        appUpdater.checkUpdate(AppUpdater.UPDATE_MODE_AUTO);

        DeviceController deviceController = new DeviceController(this);
        deviceController.webCreate();



        RecipeController recipeController = new RecipeController(this);
        recipeController.syncInBackground();

        PlaceController placeController = new PlaceController(this);
        placeController.syncInBackground();

        Intent serviceIntent = new Intent(this, JobService.class);
        startService(serviceIntent);

    }


    /**
     * Hides the bar while scrollY grows and restores it while it shrinks; equal values leave it as
     * is. Setting this listener replaces any the view already had.
     */
    public void attachScrollView(NestedScrollView nestedScrollView) {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    dashboardActivityBinding.bottomBar.hideBottomNavigation();

                }
                if (scrollY < oldScrollY) {
                    dashboardActivityBinding.bottomBar.restoreBottomNavigation();
                }

            }
        });
    }

    public void showMarketCommentQuestion() {
        // Asks only when no answer is stored, the run count is a nonzero multiple of five, the
        // network is up and a market app is installed. E.g. run 10 asks, while runs 0 and 7 do
        // not.
        if (App.devicePreference.market_scored != 1 && App.devicePreference.run_times != 0 && App.devicePreference.run_times % 5 == 0 && isConnectToNetwork() && MarketHelper.getMarket(this).isMarketInstalled()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,R.style.AppAlertDialog);
            alertDialog.setMessage(getString(R.string.give_score_in_market));
            alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MarketHelper.getMarket(DashboardActivity.this).showCommentIntent();
                    // The flag is set in memory and written to stored preferences, so the prompt
                    // stays off after a restart.
                    App.devicePreference.market_scored = 1;
                    DevicePreferenceController devicePreferenceController = new DevicePreferenceController(DashboardActivity.this);
                    devicePreferenceController.preference.write("market_scored", App.devicePreference.market_scored);
                }
            });
            // Not yet stores nothing, so the prompt returns at the next qualifying run count.
            alertDialog.setNegativeButton(R.string.not_yet, null);
            alertDialog.setNeutralButton(R.string.never, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Never stores the same flag as yes but opens no market page.
                    App.devicePreference.market_scored = 1;
                    DevicePreferenceController devicePreferenceController = new DevicePreferenceController(DashboardActivity.this);
                    devicePreferenceController.preference.write("market_scored", App.devicePreference.market_scored);
                }
            });
            alertDialog.show();
        }
    }


    /**
     * Records the installed versionCode when it differs from the stored one, updating both memory
     * and stored preferences. It returns nothing and only keeps the stored code current.
     */
    public void isNewVersionInstalled(){
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (pInfo.versionCode != App.devicePreference.app_version_code) {
                App.devicePreference.app_version_code =pInfo.versionCode;
                DevicePreferenceController devicePreferenceController = new DevicePreferenceController(this);
                devicePreferenceController.preference.write("app_version_code", App.devicePreference.app_version_code);
            }
        } catch (Exception ex) {
            Log.e(ex);
        }
    }

}
