package net.soldevo.ui.component;

import android.content.Context;

/**
 * Draws the theme's list divider between the rows of a RecyclerView; orientation is
 * LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
