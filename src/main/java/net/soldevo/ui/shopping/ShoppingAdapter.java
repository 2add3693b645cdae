/*
 * Displays shopping rows over a list it shares by reference with its owner. It can delete a single
 * row from both SQLite and the list, or clear the whole list in memory.
 */
package net.soldevo.ui.shopping;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.ShoppingController;
import net.soldevo.entity.Shopping;

public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingViewHolder> {
    LayoutInflater inflater;
    List<Shopping> lstShopping;
    Context context;

    /**
     * The list is stored, not copied, so removals made here also change the caller's list.
     */
    ShoppingAdapter(Context context, List<Shopping> lstShopping) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.lstShopping = lstShopping;
    }

    @Override
    public void onBindViewHolder(ShoppingViewHolder shoppingViewHolder, final int position) {
        final Shopping shopping = lstShopping.get(position);
        shoppingViewHolder.bind(shopping);
        shoppingViewHolder.setOnBtnDeleteClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the stored row first, then drops it from the list and the display.
                new ShoppingController(ShoppingAdapter.this.context).sqlite.delete(shopping);
                removeItem(position);
            }
        });
    }

    @Override
    public ShoppingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.shopping_list_item, viewGroup, false);
        return new ShoppingViewHolder(context, v);
    }

    @Override
    public int getItemCount() {
        return lstShopping.size();
    }

    @Override
    public long getItemId(int position) {
        return lstShopping.get(position).id;
    }

    public void removeItem(int position) {
        lstShopping.remove(position);
        // notifyItemRemoved animates the removal, and notifyItemRangeChanged rebinds the rows from
        // this position on so their delete listeners capture their new positions.
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, lstShopping.size());
    }

    /**
     * Clears only the in-memory list; the caller is responsible for the database.
     */
    public void removeAll(){
        lstShopping.clear();
        notifyDataSetChanged();
    }

}
