package net.soldevo.ui.component.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;

/**
 * Row of tabs, one per page title of a ViewPager, sharing the width evenly. Tapping a tab shows
 * its page, and an indicator under the tabs follows the pager while it scrolls.
 */
public class SlidingTabLayout extends LinearLayout {
    ViewPager viewPager;
    int selectedPosition = 0;
    float selectionOffset = 0;
    int indicatorHeight;
    Paint indicatorPaint = new Paint();

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Tabs keep the pager's left-to-right page order; BiTabContainer already mirrors the pages
        // for right-to-left locales.
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setViewPager(final ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            AppTextView txtTab = new AppTextView(getContext());
            txtTab.setText(adapter.getPageTitle(i));
            txtTab.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            txtTab.setPadding(padding, padding, padding, padding);
            final int position = i;
            txtTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(txtTab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectedPosition = viewPager.getCurrentItem();
        selectionOffset = 0;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                selectedPosition = position;
                selectionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // A jump by tab click may skip the scroll callbacks of the pages between.
                selectedPosition = position;
                selectionOffset = 0;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedPosition >= getChildCount()) return;
        View tab = getChildAt(selectedPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Between two pages the indicator sits between their tabs in the same proportion.
        if (selectionOffset > 0 && selectedPosition < getChildCount() - 1) {
            View nextTab = getChildAt(selectedPosition + 1);
            left += selectionOffset * (nextTab.getLeft() - left);
            right += selectionOffset * (nextTab.getRight() - right);
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
