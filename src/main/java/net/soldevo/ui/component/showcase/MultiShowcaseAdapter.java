/*
 * Feeds a RecyclerView with rows that each hold a title, an optional button and their own nested
 * showcase list. Rows come from one list kept by reference. onCreateViewHolder inflates a row, and
 * onBindViewHolder hands the item at a position to MultiShowcaseViewHolder. addItem keeps the list
 * ordered by each item's position value and tells the RecyclerView what changed.
 */
package net.soldevo.ui.component.showcase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;

public class MultiShowcaseAdapter extends RecyclerView.Adapter<MultiShowcaseViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<MultiShowcaseItem> lstMultiShowcaseItem = new ArrayList<>();

    public MultiShowcaseAdapter(List<MultiShowcaseItem> lstMultiShowcaseItem, Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The given list itself replaces the empty default, so items added through addItem also
        // appear in the caller's list.
        this.lstMultiShowcaseItem = lstMultiShowcaseItem;
    }


    @Override
    public int getItemCount() {
        return lstMultiShowcaseItem.size();
    }

    @Override
    public long getItemId(int position) {
        return lstMultiShowcaseItem.get(position).id;
    }

    @Override
    public void onBindViewHolder(MultiShowcaseViewHolder multiShowcaseViewHolder, int position) {
        MultiShowcaseItem multiShowcaseItem = lstMultiShowcaseItem.get(position);
        multiShowcaseViewHolder.bindMultiShowcase(multiShowcaseItem);
    }

    @Override
    public MultiShowcaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.multi_showcase_item, viewGroup, false);
        return new MultiShowcaseViewHolder(context, v);
    }

    public void addItem(MultiShowcaseItem item) {
        int dataCount = lstMultiShowcaseItem.size();
        // An item without a position gets the count before insertion, so it goes after every item
        // whose position is at most that count.
        if (item.position == null) {
            item.position = dataCount;
        }
        // Finds the index just after the last item whose position is at most the new one. E.g.
        // with positions 0, 2, 5 a new 3 lands at index 2, and a new 2 also lands at index 2,
        // after the existing 2.
        int position = 0;
        for (int i = 0; i < lstMultiShowcaseItem.size(); i++) {
            MultiShowcaseItem multiShowcaseItem = lstMultiShowcaseItem.get(i);
            if (item.position < multiShowcaseItem.position) {
                break;
            } else {
                position = i + 1;
            }
        }
        lstMultiShowcaseItem.add(position, item);

        // On an empty list a full refresh is sent instead of a single insert notice.
        if (dataCount == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
        }
    }

}
