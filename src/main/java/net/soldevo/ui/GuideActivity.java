/*
 * Shows a four-page swipeable introduction: a pager with a circle indicator, where each page is
 * inflated from one slide layout and filled with a title, image and text chosen by its position.
 * The skip button opens the dashboard and closes the guide.
 */
package net.soldevo.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.viewpagerindicator.CirclePageIndicator;

import net.soldevo.R;
import net.soldevo.databinding.GuideActivityBinding;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.dashboard.DashboardActivity;

public class GuideActivity extends AppBaseActivity {
    // binding
    GuideActivityBinding binding;

    // view
    private ViewPager vpgGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.guide_activity, null, false);
        // The binding's root becomes the content view, which is why the findViewById lookups below
        // can find the pager and indicator.
        setContentView(binding.getRoot());

        // view pager
        vpgGuide = (ViewPager)findViewById(R.id.vpgGuide);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        vpgGuide.setAdapter(viewPagerAdapter);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator)findViewById(R.id.indGuide);
        // Binding the indicator to the pager makes it draw one circle per page and follow swipes.
        circlePageIndicator.setViewPager(vpgGuide);
    }

    public void onBtnSkipClick(View view) {
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
        // finish removes the guide from the back stack, so pressing back on the dashboard does not
        // reopen it.
        finish();
    }

    /**
     * The pager builds pages on demand, and each page is returned as its own view, so a page key
     * and its view are the same instance.
     */
    class ViewPagerAdapter extends PagerAdapter {
        public ViewPagerAdapter() {
            super();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Uses the activity's inflater through the outer class. The container supplies layout
            // params without attaching the view, because addView below attaches it.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.guide_slide_item, container, false);
            ImageView imgGuide = (ImageView)view.findViewById(R.id.imgGuide);
            AppTextView txtGuide = (AppTextView)view.findViewById(R.id.txtGuide);
            AppTextView txtTitle = (AppTextView)view.findViewById(R.id.txtTitle);

            // Positions 0 to 3 match getCount. A position outside them would show the slide layout
            // with no content set.
            switch (position) {
                case 0:
                    txtTitle.setText(R.string.guide_title_0);
                    imgGuide.setImageResource(R.mipmap.guide_0);
                    txtGuide.setText(R.string.guide_context_0);
                    break;
                case 1:
                    txtTitle.setText(R.string.guide_title_1);
                    imgGuide.setImageResource(R.mipmap.guide_1);
                    txtGuide.setText(R.string.guide_context_1);
                    break;
                case 2:
                    txtTitle.setText(R.string.guide_title_2);
                    imgGuide.setImageResource(R.mipmap.guide_2);
                    txtGuide.setText(R.string.guide_context_2);
                    break;
                case 3:
                    // The last page uses the translated app name as its title instead of a guide
                    // title string.
                    txtTitle.setText(R.string.app_name_translated);
                    imgGuide.setImageResource(R.mipmap.guide_3);
                    txtGuide.setText(R.string.guide_context_3);
                    break;
            }

            container.addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The identity check works because instantiateItem returns the inflated view itself as
            // the page key.
            return view == o;
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of cases in instantiateItem's switch.
            return 4;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the slide layout's root to be a RelativeLayout; any other root
            // type would throw here.
            container.removeView((RelativeLayout) object);
        }
    }
}
