package net.soldevo.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import net.soldevo.R;
import net.soldevo.databinding.AppToolbarActivityBinding;

/**
 * Base for screens with the app toolbar: the screen's view goes into baseContentFrame below the
 * toolbar, and the toolbar carries a small loading progress. A full-screen loading layer can
 * cover the content while the screen's data is fetched.
 */
public class AppToolbarActivity extends AppBaseActivity {
    public AppToolbarActivityBinding appToolbarActivityBinding;

    @Override
    public void setContentView(View view) {
        // The toolbar layout becomes the content view and the given view fills its content frame.
        appToolbarActivityBinding = DataBindingUtil.setContentView(this, R.layout.app_toolbar_activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        appToolbarActivityBinding.baseContentFrame.addView(view, lp);
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // Set here rather than in setContentView, because DrawerActivity inflates the toolbar
        // layout in its own setContentView. initUI runs after onCreate, so the binding exists.
        setSupportActionBar(appToolbarActivityBinding.baseToolbar);
    }

    public void showLoadingProgress() {
        appToolbarActivityBinding.prgBaseToolbarLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingProgress() {
        appToolbarActivityBinding.prgBaseToolbarLoading.setVisibility(View.GONE);
    }

    public void showFullLoadingProgress() {
        setFullLoadingSpinnerVisibility(View.VISIBLE);
        appToolbarActivityBinding.txtBaseFullLoading.setText(R.string.please_wait);
        appToolbarActivityBinding.lnyBaseFullLoading.setVisibility(View.VISIBLE);
    }

    public void hideFullLoadingProgress() {
        appToolbarActivityBinding.lnyBaseFullLoading.setVisibility(View.GONE);
    }

    /**
     * For a failed load: the layer stays over the unfilled content, the spinner stops and the text
     * tells the request failed. showFullLoadingProgress starts it again on retry.
     */
    public void stopFullLoadingProgress() {
        setFullLoadingSpinnerVisibility(View.GONE);
        appToolbarActivityBinding.txtBaseFullLoading.setText(R.string.web_request_fail);
    }

    void setFullLoadingSpinnerVisibility(int visibility) {
        for (int i = 0; i < appToolbarActivityBinding.lnyBaseFullLoading.getChildCount(); i++) {
            View child = appToolbarActivityBinding.lnyBaseFullLoading.getChildAt(i);
            if (child instanceof ProgressBar) {
                child.setVisibility(visibility);
            }
        }
    }
}
