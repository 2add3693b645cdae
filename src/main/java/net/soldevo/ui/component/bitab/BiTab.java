package net.soldevo.ui.component.bitab;

import android.support.v4.app.Fragment;

/**
 * One tab of a BiTabContainer. Its logical position is its id, the order the screen lists it in;
 * the container mirrors it for right-to-left locales.
 */
public class BiTab {
    public Integer id;
    public Integer position;
    public String title;
    public Fragment fragment;

    public BiTab(int id, String title, Fragment fragment) {
        this.id = id;
        this.position = id;
        this.title = title;
        this.fragment = fragment;
    }
}
