/*
 * Holds tabs in insertion order and maps a displayed pager position to a list index. For
 * right-to-left locales it mirrors that order, so the first added tab sits at the far end.
 * BiTabPagerAdapter reads titles and fragments through these mapped lookups.
 */
package net.soldevo.ui.component.bitab;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class BiTabContainer {
    List<BiTab> lstBiTab = new ArrayList<>();
    public Locale locale;

    public BiTabContainer(Locale locale) {
        this.locale = locale;
    }

    public void addBiTab(BiTab biTab) {
        lstBiTab.add(biTab);
    }

    public int size() {
        return lstBiTab.size();
    }

    public String getTabTitle(int position) {
        // Example: with three tabs in an RTL locale, position 0 reads index 2 and position 2 reads
        // index 0.
        position = isRtlLocale() ? lstBiTab.size() - 1 - position : position;

        return lstBiTab.get(position).title;
    }

    public Fragment getTabFragment(int position) {
        position = isRtlLocale() ? lstBiTab.size() - 1 - position : position;

        return lstBiTab.get(position).fragment;
    }

    public int getBiPosition(int position) {
        return isRtlLocale() ? lstBiTab.size() - 1 - position : position;
    }

    /**
     * Matches on each tab's own id field rather than its list index; returns the first match, or
     * null if none matches.
     */
    public BiTab getBiTabById(int id) {
        for (BiTab item : lstBiTab) {
            if (item.id.intValue() == id) {
                return item;
            }
        }

        return null;
    }

    public BiTab getBiTabByPosition(int position) {
        for (BiTab item : lstBiTab) {
            if (item.position.intValue() == position) {
                return item;
            }
        }

        return null;
    }

    public boolean isRtlLocale(){
        return isRtlLocale(locale);
    }

    /**
     * A null locale counts as left-to-right. Hebrew and Yiddish appear under both current and
     * legacy codes because getLanguage can return either form.
     */
    public static boolean isRtlLocale(Locale locale) {
        if (locale == null) {
            return false;
        }

        return new HashSet<String>() {{
            add("ar");
            add("dv");
            add("fa");
            add("ha");
            add("he");
            add("iw");
            add("ji");
            add("ps");
            add("ur");
            add("yi");
        }}.contains(locale.getLanguage());
    }
}
