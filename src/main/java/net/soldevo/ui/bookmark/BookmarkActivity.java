/*
 * Shows bookmarked places and bookmarked recipes as two swipeable tabs inside the drawer screen.
 * onCreate inflates the layout through data binding. setupUI then fills a BiTabContainer with a
 * title and a fragment for each tab and hands it to a pager adapter. The nested TabsPagerAdapter
 * reads its pages, count and titles from that shared container, and the sliding tab strip follows
 * the pager. setupUI uses the binding, so it depends on onCreate having run first.
 */
package net.soldevo.ui.bookmark;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.databinding.BookmarkActivityBinding;
import net.soldevo.ui.component.bitab.BiTab;
import net.soldevo.ui.component.bitab.BiTabContainer;
import net.soldevo.ui.drawer.DrawerActivity;

/*
This is list of bookmarks, both Place and Recipe will be shown in two seperated tabs
 */
public class BookmarkActivity extends DrawerActivity {

    /**
     * Shared with TabsPagerAdapter, which reads every page from it, so it must be filled before
     * the adapter is attached to the pager.
     */
    BiTabContainer biTabContainer;
    private TabsPagerAdapter mAdapter;
    BookmarkActivityBinding bookmarkListActivityBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookmarkListActivityBinding = DataBindingUtil.inflate(
                getLayoutInflater(),R.layout.bookmark_activity, null, false);
        setContentView(bookmarkListActivityBinding.getRoot());
    }



    @Override
    public void setupUI() {
        super.setupUI();
        biTabContainer = new BiTabContainer(App.locale);

        biTabContainer.addBiTab(new BiTab(0, getResources().getString(R.string.bookmarked_place), new BookmarkPlaceListFragment()));
        biTabContainer.addBiTab(new BiTab(1, getResources().getString(R.string.bookmarked_recipe), new BookmarkRecipeListFragment()));

        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());

        bookmarkListActivityBinding.pgrBookmark.setAdapter(mAdapter);
        // Keeps up to two pages on each side alive, so with two tabs both fragments stay created
        // and neither reloads its list when the user swipes back.
        bookmarkListActivityBinding.pgrBookmark.setOffscreenPageLimit(2);
        // Asks the container, built with App.locale, for the pager position of tab 0 instead of
        // using 0 directly, so the pager opens on the place tab wherever the container put it.
        bookmarkListActivityBinding.pgrBookmark.setCurrentItem(biTabContainer.getBiPosition(0));
        // Linked only after the adapter and start page are set on the pager.
        bookmarkListActivityBinding.sltBookmark.setViewPager(bookmarkListActivityBinding.pgrBookmark);
    }

    /*
    Adapter class for ViewPager to be able to work with sliding tabs
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // The pager index goes straight to the container's index, returning the fragment
            // instances created in setupUI; FragmentPagerAdapter asks only when it holds no
            // fragment for that position yet.
            return biTabContainer.getTabFragment(index);
        }

        @Override
        public int getCount() {
            return biTabContainer.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return biTabContainer.getTabTitle(position);
        }

    }

}
