/*
 * Holds the views of one multi-showcase row, looked up once in the constructor. On each bind it
 * fills them from a MultiShowcaseItem, including setting that item's own adapter on the inner
 * list.
 */
package net.soldevo.ui.component.showcase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.soldevo.R;
import net.soldevo.ui.component.AppButton;
import net.soldevo.ui.component.AppTextView;

public class MultiShowcaseViewHolder extends RecyclerView.ViewHolder {
    AppTextView txtTitle;
    RecyclerView rcvShowcase;
    Context context;
    AppButton btnTitle;

    public MultiShowcaseViewHolder(Context context, View convertView) {
        super(convertView);
        this.context = context;
        txtTitle = (AppTextView) convertView.findViewById(R.id.txtTitle);
        rcvShowcase = (RecyclerView) convertView.findViewById(R.id.rcvShowcase);
        // Turned off so the inner list does not scroll on its own inside the outer scrolling
        // content.
        rcvShowcase.setNestedScrollingEnabled(false);
        btnTitle = (AppButton) convertView.findViewById(R.id.btnTitle);

    }

    public void bindMultiShowcase(MultiShowcaseItem multiShowcaseItem) {
        txtTitle.setText(multiShowcaseItem.title);
        rcvShowcase.setAdapter(multiShowcaseItem.showcaseAdapter);
        btnTitle.setVisibility(multiShowcaseItem.btnTitleVisibility);
        btnTitle.setText(multiShowcaseItem.btnTitleText);
        // With a null listener, setOnClickListener is not called, so the button keeps any listener
        // set by an earlier bind of this recycled holder.
        if (multiShowcaseItem.btnTitleOnClickListener != null) {
            btnTitle.setOnClickListener(multiShowcaseItem.btnTitleOnClickListener);
        }
    }

}
