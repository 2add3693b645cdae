/*
 * Backs the selector ListView over a list of LinearSelectorItem, using two row types: group
 * headers and checkable items. The constructor keeps the caller's list as both the original list
 * and the shown list. The Filter swaps the shown list for a case-insensitive title match and back
 * again. Row checkboxes write straight into each item's isSelected, and getSelectedItems reads
 * those flags from the original list, so a selection survives filtering. A null source list leaves
 * both lists empty.
 */
package net.soldevo.ui.component.linearselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;

public class LinearSelectorAdapter extends BaseAdapter implements Filterable {

    /**
     * Full list, used for filtering and for collecting the selection; filteredDataSource is what
     * the ListView shows and may be this same object.
     */
    List<LinearSelectorItem> originalDataSource = new ArrayList<>();
    List<LinearSelectorItem> filteredDataSource = new ArrayList<>();
    LayoutInflater inflater;
    int selectionMode;

    public LinearSelectorAdapter(List<LinearSelectorItem> dataSource, LayoutInflater inflater, int selectionMode) {
        if (dataSource != null) {
            this.filteredDataSource = dataSource;
            originalDataSource = dataSource;
        }

        this.inflater = inflater;
        this.selectionMode = selectionMode;
    }

    @Override
    public int getCount() {
        return filteredDataSource.size();
    }

    @Override
    public String getItem(int position) {
        return filteredDataSource.get(position).title;
    }

    @Override
    public long getItemId(int position) {
        return filteredDataSource.get(position).id;
    }

    /**
     * Two view types, 0 for headers and 1 for items, make the ListView hand getView only a
     * recycled view of the same layout, so convertView can be reused without checking its kind.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return filteredDataSource.get(position).isHeader ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are disabled, so they take no clicks and the activity's click handler only sees
        // item rows.
        return getItemViewType(position) == 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = null;
        final LinearSelectorItem currentItem = filteredDataSource.get(position);

        if (convertView == null) {
            if (currentItem.isHeader) {
                view = inflater.inflate(R.layout.linear_selector_list_group_header, null);
            } else {
                view = inflater.inflate(R.layout.linear_selector_list_item, null);
            }
        } else {
            view = convertView;
        }

        AppTextView txtTitle = (AppTextView) view.findViewById(R.id.txtTitle);
        txtTitle.setText(currentItem.title);


        if (!currentItem.isHeader) {
            AppTextView txtTitleValue = (AppTextView) view.findViewById(R.id.txtTitleValue);
            txtTitleValue.setText(currentItem.titleValue);

            CheckBox chkSelect = (CheckBox) view.findViewById(R.id.chkSelect);

            //clear listener
            chkSelect.setOnCheckedChangeListener(null);
            // The old listener must be gone before setChecked. On a recycled view it still points
            // at another row's item and would overwrite that item's flag with this row's state.
            chkSelect.setChecked(filteredDataSource.get(position).isSelected);
            chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // currentItem is captured at each bind, so the flag lands on the item this row
                    // shows now.
                    currentItem.isSelected = isChecked;
                }
            });

            // Single mode hides the box but keeps its space; selection then happens through the
            // row tap toggling it.
            if (selectionMode == LinearSelectorActivity.SELECTION_MODE_SINGLE_ITEM)
                chkSelect.setVisibility(View.INVISIBLE);
        }

        ImageView imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
        // Clearing the image when there is no photo stops a recycled view from showing the
        // previous row's picture.
        if (currentItem.photoResId != null)
            imgPhoto.setImageResource(currentItem.photoResId);
        else
            imgPhoto.setImageDrawable(null);

        return view;
    }

    @Override
    public Filter getFilter() {
        // A fresh Filter is built on each call. Its filtering runs off the UI thread, and
        // publishResults runs on it, which is where the shown list is replaced.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                if (constraint != null && constraint.length() > 0) {
                    List<LinearSelectorItem> filterList = new ArrayList<LinearSelectorItem>();
                    for (int i = 0; i < originalDataSource.size(); i++) {
                        LinearSelectorItem source = originalDataSource.get(i);
                        // Case-insensitive substring match on the title that also drops headers;
                        // for example, the query "ban" keeps "Banana" and "Urban" but no header
                        // row.
                        if (source.title.toUpperCase().contains(constraint.toString().toUpperCase()) && !source.isHeader) {
                            filterList.add(originalDataSource.get(i));
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                } else {
                    // A null or empty query shows the original list object itself, headers
                    // included.
                    results.count = originalDataSource.size();
                    results.values = originalDataSource;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredDataSource = (List<LinearSelectorItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Scans the original list rather than the shown one, so an item that was checked and then
     * hidden by a search is still returned. Order follows the source list.
     */
    public List<LinearSelectorItem> getSelectedItems() {
        List<LinearSelectorItem> selectedItems = new ArrayList<>();
        for (LinearSelectorItem item : originalDataSource) {
            if (item.isSelected)
                selectedItems.add(item);
        }

        return selectedItems;
    }
}
