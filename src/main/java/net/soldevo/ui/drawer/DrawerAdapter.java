/*
 * Adapts a list of DrawerItem entries for a list view. Counts and items come straight from that
 * list, and each row is inflated once and refilled whenever it is reused.
 */
package net.soldevo.ui.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.soldevo.R;

/**
 * Rows of the drawer menu: icon, title and the unread badge, which shows the item's count only
 * while its counter is visible.
 */
public class DrawerAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy, so later changes to it reach getCount and
     * getView.
     */
    List<DrawerItem> lstDrawerItem;

    public DrawerAdapter(Context context, List<DrawerItem> lstDrawerItem) {
        this.inflater = LayoutInflater.from(context);
        this.lstDrawerItem = lstDrawerItem;
    }

    @Override
    public int getCount() {
        return lstDrawerItem.size();
    }

    @Override
    public DrawerItem getItem(int position) {
        return lstDrawerItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the item's own id rather than its position, so an item keeps its
        // id when the list order changes.
        return lstDrawerItem.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the list adds the returned row itself, while parent
            // still supplies the row's layout params.
            convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
        }
        DrawerItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.imgDrawerItemIcon)).setImageResource(item.getIconResId());
        ((TextView) convertView.findViewById(R.id.txtDrawerItemTitle)).setText(item.getTitleResId());
        TextView txtCounter = (TextView) convertView.findViewById(R.id.txtDrawerItemCounter);
        txtCounter.setText(item.getCount());
        // The visibility is set on every call, so a recycled row never keeps the previous item's
        // badge; GONE also frees the badge's space.
        txtCounter.setVisibility(item.getCounterVisibility() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
