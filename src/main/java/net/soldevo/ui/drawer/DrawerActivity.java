/*
 * Base activity that wraps a subclass's content in a toolbar layout inside a navigation drawer
 * whose list shows a user header and menu entries. setContentView builds the nesting, initUI
 * creates the header and the ActionBarDrawerToggle, and setupUI wires clicks, the toggle and the
 * adapter. initUI must therefore have run before setupUI, onPostCreate and onResume use those
 * fields. reloadDrawerAdapter copies the name, about text, photo and unread count from
 * App.userPreference into the header, the notification entry and the toolbar badge, and
 * syncDrawerHeader refreshes that data from the server first.
 */
package net.soldevo.ui.drawer;

import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.garsarel.handler.GenericHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.databinding.AppToolbarActivityBinding;
import net.soldevo.databinding.DrawerActivityBinding;
import net.soldevo.databinding.DrawerListHeaderBinding;
import net.soldevo.entity.User;
import net.soldevo.ui.AppToolbarActivity;
import net.soldevo.ui.SettingActivity;
import net.soldevo.ui.bookmark.BookmarkActivity;
import net.soldevo.ui.dashboard.DashboardActivity;
import net.soldevo.ui.follow.FollowActivity;
import net.soldevo.ui.notification.NotificationListActivity;
import net.soldevo.ui.place.PlaceSearchActivity;
import net.soldevo.ui.post.PostCreateActivity;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.post.UserPostListFragment;
import net.soldevo.ui.recipe.RecipeSearchActivity;
import net.soldevo.ui.shopping.ShoppingListActivity;

public class DrawerActivity extends AppToolbarActivity {
    public DrawerActivityBinding drawerActivityBinding;
    DrawerListHeaderBinding drawerListHeaderBinding;
    DrawerAdapter drawerAdapter;

    /**
     * Created in initUI; the lifecycle overrides below all dereference it.
     */
    ActionBarDrawerToggle drawerToggle;

    /**
     * The ids must differ from each other and from -1, because the click handler matches rows by
     * id and treats -1 as the header row; display order comes from getOrder, not from field order.
     */
    DrawerItem menuHome = new DrawerItem(1, 10, R.string.drawer_menu_home, R.mipmap.ic_home_light);
    DrawerItem menuNewPost = new DrawerItem(2, 20, R.string.drawer_menu_new_post, R.mipmap.ic_add_light);
    DrawerItem menuNotification = new DrawerItem(3, 30, R.string.drawer_menu_notification, R.mipmap.ic_notification_light);
    DrawerItem menuFriend = new DrawerItem(4, 40, R.string.drawer_menu_friend, R.mipmap.ic_family_place_light);
    DrawerItem menuRestaurant = new DrawerItem(5, 50, R.string.drawer_menu_restaurant, R.mipmap.ic_restaurant_light);
    DrawerItem menuRecipe = new DrawerItem(7, 70, R.string.drawer_menu_recipe, R.mipmap.ic_cheff_light);
    DrawerItem menuBookmark = new DrawerItem(8, 80, R.string.drawer_menu_bookmark, R.mipmap.ic_bookmark_light);
    DrawerItem menuShoppingList = new DrawerItem(9, 90, R.string.drawer_menu_shopping, R.mipmap.ic_shop_light);
    DrawerItem menuSetting = new DrawerItem(10, 100, R.string.drawer_menu_setting, R.mipmap.ic_setting_light);


    @Override
    public void setContentView(View view) {
        // The activity's real content view is drawer_activity. The view passed in goes into the
        // toolbar layout's baseContentFrame, and that toolbar layout goes into the drawer's
        // content frame, giving drawer, toolbar, content from outside in.
        drawerActivityBinding = DataBindingUtil.setContentView(this, R.layout.drawer_activity);
        appToolbarActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.app_toolbar_activity, null, false);
        // The same MATCH_PARENT params serve both additions below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        appToolbarActivityBinding.baseContentFrame.addView(view, lp);
        drawerActivityBinding.drawerContentFrame.addView(appToolbarActivityBinding.getRoot(), lp);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance at the item, so the toolbar's navigation button opens
        // and closes the drawer before any other handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state restore so the toggle's icon matches whether the drawer was left open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the configuration change on so the toggle can update its indicator.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the header and counters each time the activity returns, picking up changes to
        // App.userPreference made elsewhere.
        reloadDrawerAdapter();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer instead of leaving the activity.
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        drawerListHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.drawer_list_header, null, false);
        // The header becomes list row 0, ahead of the menu entries; it is added here, before
        // reloadDrawerAdapter sets the adapter during setupUI.
        drawerActivityBinding.lsvDrawerMenu.addHeaderView(drawerListHeaderBinding.getRoot());
        drawerToggle = new ActionBarDrawerToggle(this, drawerActivityBinding.drawerLayout,
                appToolbarActivityBinding.baseToolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Any open soft keyboard is hidden whenever the drawer finishes opening.
                hideSoftKeyboard();
            }
        };
    }

    @Override
    public void setupUI() {
        super.setupUI();
        setOnDrawerMenuItemClick(drawerActivityBinding.lsvDrawerMenu);
        // Without this registration, the toggle would receive no drawer open or close events, and
        // onDrawerOpened above would never run.
        drawerActivityBinding.drawerLayout.setDrawerListener(drawerToggle);
        reloadDrawerAdapter();
    }

    public void closeDrawer() {
        drawerActivityBinding.drawerLayout.closeDrawers();
    }

    protected boolean isDrawerOpen() {
        // The null check lets this run before the layout binding is filled in.
        return drawerActivityBinding.drawerLayout != null && drawerActivityBinding.drawerLayout.isDrawerOpen(drawerActivityBinding.lsvDrawerMenu);
    }

    public void setOnDrawerMenuItemClick(AdapterView adapterView) {
        adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int menuId = -1;
                // The header was added without data, so for row 0 getItemAtPosition yields null
                // and menuId stays -1.
                DrawerItem selectedMenu = (DrawerItem) drawerActivityBinding.lsvDrawerMenu.getItemAtPosition(position);
                if (selectedMenu != null) {
                    menuId = selectedMenu.getId();
                }


                // No menu item behind the row (the header): open the user's own posts
                if (menuId == -1) {
                    Intent userProfileIntent = new Intent(DrawerActivity.this, UserPostListActivity.class);
                    userProfileIntent.putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_MY_POSTS);
                    startActivity(userProfileIntent);

                } else if (menuId == menuHome.getId()) {
                    Intent dashboardIntent = new Intent(DrawerActivity.this, DashboardActivity.class);
                    startActivity(dashboardIntent);

                } else if (menuId == menuNewPost.getId()) {
                    Intent myIntent = new Intent(DrawerActivity.this, PostCreateActivity.class);
                    startActivity(myIntent);

                } else if (menuId == menuNotification.getId()) {
                    Intent notificationIntent = new Intent(DrawerActivity.this, NotificationListActivity.class);
                    startActivity(notificationIntent);
                } else if (menuId == menuFriend.getId()) {
                    Intent followIntent = new Intent(DrawerActivity.this, FollowActivity.class);

                    startActivity(followIntent);
                } else if (menuId == menuRestaurant.getId()) {
                    Intent restaurantSearchIntent = new Intent(DrawerActivity.this, PlaceSearchActivity.class);
                    startActivity(restaurantSearchIntent);

                } else if (menuId == menuSetting.getId()) {
                    Intent settingIntent = new Intent(DrawerActivity.this, SettingActivity.class);
                    startActivity(settingIntent);

                } else if (menuId == menuRecipe.getId()) {
                    Intent recipeIntent = new Intent(DrawerActivity.this, RecipeSearchActivity.class);
                    startActivity(recipeIntent);
                } else if (menuId == menuShoppingList.getId()) {
                    Intent intent = new Intent(DrawerActivity.this, ShoppingListActivity.class);
                    startActivity(intent);
                } else if (menuId == menuBookmark.getId()) {
                    Intent intent = new Intent(DrawerActivity.this, BookmarkActivity.class);
                    startActivity(intent);
                }

                // Every click, matched or not, closes the drawer afterwards.
                drawerActivityBinding.drawerLayout.closeDrawer(drawerActivityBinding.lsvDrawerMenu);

            }
        });
    }


    /**
     * Sorted by getOrder ascending, so the Arrays.asList order (setting listed before recipe) does
     * not decide placement; Collections.sort is stable, so entries with equal order keep their
     * list order.
     */
    protected ArrayList<DrawerItem> generateDrawerMenuItems() {
        ArrayList<DrawerItem> menuItems = new ArrayList<>(Arrays.asList(
                menuHome,
                menuNewPost
                , menuNotification,
                menuFriend,
                menuRestaurant,
                menuSetting,
                menuRecipe,
                menuShoppingList,
                menuBookmark
        ));


        Collections.sort(menuItems, new Comparator<DrawerItem>() {
            @Override
            public int compare(DrawerItem lhs, DrawerItem rhs) {
                if (lhs.getOrder() > rhs.getOrder()) return 1;
                else if (lhs.getOrder() < rhs.getOrder()) return -1;
                else return 0;

            }
        });

        return menuItems;
    }


    protected void reloadDrawerAdapter() {
        drawerListHeaderBinding.txtDrawerHeaderUserName.setText(App.userPreference.full_name);
        drawerListHeaderBinding.txtDrawerHeaderAboutMe.setText(App.userPreference.about);
        // Blank about text, such as three spaces, trims to length 0 and is made INVISIBLE, which
        // keeps its space in the header.
        if (App.userPreference.about != null && App.userPreference.about.trim().length() != 0) {
            drawerListHeaderBinding.txtDrawerHeaderAboutMe.setVisibility(View.VISIBLE);
        } else {
            drawerListHeaderBinding.txtDrawerHeaderAboutMe.setVisibility(View.INVISIBLE);
        }
        drawerListHeaderBinding.imgDrawerHeaderUserPhoto.loadUrl(App.userPreference.photo_url);

        // A null or non-positive count hides both counters; a count of 3 shows "3" on the
        // notification entry and on the toolbar badge.
        if (App.userPreference.unread_notification_count == null || App.userPreference.unread_notification_count <= 0) {
            menuNotification.setCounterVisibility(false);
            appToolbarActivityBinding.txtBaseToolbarCounter.setVisibility(View.INVISIBLE);
        } else {
            menuNotification.setCount(String.valueOf(App.userPreference.unread_notification_count));
            menuNotification.setCounterVisibility(true);
            appToolbarActivityBinding.txtBaseToolbarCounter.setText(App.userPreference.unread_notification_count.toString());
            appToolbarActivityBinding.txtBaseToolbarCounter.setVisibility(View.VISIBLE);
        }

        // The first call creates the adapter, and later calls only notify it, so updates reach the
        // list through the same DrawerItem objects, such as the mutated menuNotification.
        if (drawerAdapter == null) {
            drawerAdapter = new DrawerAdapter(this, generateDrawerMenuItems());
            drawerActivityBinding.lsvDrawerMenu.setAdapter(drawerAdapter);
        } else {
            drawerAdapter.notifyDataSetChanged();
        }
    }


    protected void syncDrawerHeader() {
        // There is nothing to sync without a logged-in user id.
        if (App.userPreference.id == null) return;
        new UserPreferenceController(this).sync(new GenericHttpResponseHandler<User>(User.class) {

            @Override
            public void onFailure(int statusCode, Header[] headers, final String responseBody, final Throwable error) {
                // A failed sync calls guestCheck instead of reloading the header.
                guestCheck();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, User response) {
                // After a successful sync, the header and counters are rebuilt from
                // App.userPreference.
                reloadDrawerAdapter();
            }
        });

    }


}
