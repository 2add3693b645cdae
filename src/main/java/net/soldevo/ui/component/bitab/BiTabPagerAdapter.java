/*
 * Supplies a view pager's pages from a BiTabContainer, so count, fragments and titles all come
 * from that container, which mirrors positions for right-to-left locales.
 */
package net.soldevo.ui.component.bitab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class BiTabPagerAdapter extends FragmentStatePagerAdapter {

    BiTabContainer biTabContainer;

    public BiTabPagerAdapter(FragmentManager fm, BiTabContainer biTabContainer) {
        super(fm);

        this.biTabContainer = biTabContainer;
    }

    @Override
    public Fragment getItem(int index) {
        // The pager index is passed through unchanged; the container applies any mirroring.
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
