/*
 * Lays out a list of options as equal-width text cells in a GridLayout, filling each row left to
 * right, and routes taps to a pluggable listener. setupView draws each cell from its item, placing
 * the icon above the title and picking the icon by the active flag, then tags the view with the
 * item id. updateOption finds a cell again by that tag and redraws it, so items must keep the id
 * they were attached with. The column count must be set before attachOption, because positions are
 * computed from it.
 */
package net.soldevo.ui.component.optiongrid;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.soldevo.ui.component.AppTextView;

public class OptionGrid extends GridLayout {
    Map<Long, OptionGridItem> dataSource = new HashMap<>();
    onItemClickListener onItemClick;

    public OptionGrid(Context context) {
        super(context);
    }

    public OptionGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachOption(List<OptionGridItem> lstOptionGridItem) {
        for (int i = 0; i < lstOptionGridItem.size(); i++) {
            // Row-major placement: with 3 columns, index 4 goes to row 1, column 1.
            int columnNo = i % getColumnCount();
            int rowNo = i / getColumnCount();
            final OptionGridItem item = lstOptionGridItem.get(i);
            // A weight of 1 on each column, together with width 0 in setupView, splits the row
            // width evenly.
            LayoutParams params = new LayoutParams(GridLayout.spec(rowNo), GridLayout.spec(columnNo, 1f));
            AppTextView txtItem = new AppTextView(getContext());
            txtItem.setLayoutParams(params);
            txtItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is fetched at click time, so one set after attaching still
                    // applies.
                    getOnItemClick().onClick(v, item);
                }
            });

            setupView(txtItem, item);

            addView(txtItem);
        }
    }
    /**
     * A null isActive keeps the item's state and only redraws. For an item with no cell, only the
     * flag changes.
     */
    public void updateOption(OptionGridItem item, Boolean isActive) {
        if(isActive != null)
            item.isActive = isActive;

        AppTextView txtItem = (AppTextView) findViewWithTag(item.id);
        if (txtItem != null)
            setupView(txtItem, item);
    }
    public void updateOption(List<OptionGridItem> lstOptionGridItem, Boolean isActive) {
        for (OptionGridItem item : lstOptionGridItem) {
            updateOption(item, isActive);
        }
    }

    public void setupView(AppTextView txtItem, final OptionGridItem item) {
        txtItem.setTag(item.id);
        txtItem.setText(item.title);
        // On these older versions, a view that is focusable in touch mode takes focus on the first
        // tap instead of clicking. Performing the click on focus gain keeps it to one tap per
        // action.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            txtItem.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        view.performClick();
                    }
                }
            });
            txtItem.setFocusable(true);
            txtItem.setFocusableInTouchMode(true);
        }

        txtItem.setWidth(0);
        txtItem.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if (item.isActive) {
            txtItem.setCompoundDrawablesWithIntrinsicBounds(0, item.activeResId, 0, 0);
        } else {
            txtItem.setCompoundDrawablesWithIntrinsicBounds(0, item.inactiveResId, 0, 0);
        }

        // Records the item by id, replacing any earlier entry with the same id.
        dataSource.put(item.id, item);
    }

    public onItemClickListener getOnItemClick() {
        // Without a listener a no-op one is returned, so clicks need no null check.
        return onItemClick == null ? new SimpleOnItemClickListener() : onItemClick;
    }

    public void setOnItemClick(onItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClickListener {
        void onClick(View view, OptionGridItem item);
    }

    public static class SimpleOnItemClickListener implements onItemClickListener {
        @Override
        public void onClick(View view, OptionGridItem item) {

        }
    }


}
