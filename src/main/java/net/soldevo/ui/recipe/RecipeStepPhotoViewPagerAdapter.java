/*
 * Pages through the recipe's photos, inflating one slide per position and loading its image from
 * photo_url. Each page's root view is also the key object the pager tracks. setPrimaryItem records
 * which page and view are current.
 */
package net.soldevo.ui.recipe;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import net.soldevo.R;
import net.soldevo.entity.Photo;
import net.soldevo.entity.Recipe;
import net.soldevo.ui.component.glide.WebImageView;

public class RecipeStepPhotoViewPagerAdapter extends PagerAdapter {


    /**
     * Starting at -1 ensures the first setPrimaryItem call always records a page.
     */
    int currentPosition = -1;
    int maxPagerHeight = 0;
    LayoutInflater inflater;
    Context context;
    List<Photo> lstPhoto;
    Recipe recipe;
    WebImageView imgPhoto;
    View currentView;

    public RecipeStepPhotoViewPagerAdapter(Recipe recipe, LayoutInflater inflater, Context context) {
        // The pager reads this list directly for its count and pages, so recipe.photos must not be
        // null.
        this.lstPhoto = recipe.photos;
        this.recipe = recipe;
        this.inflater = inflater;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View v = inflater.inflate(R.layout.recipe_step_photo_slide_item, container, false);
        Photo photo = lstPhoto.get(position);
        // imgPhoto is overwritten on each call, so it refers to the most recently created page,
        // not the current one.
        imgPhoto = (WebImageView) v.findViewById(R.id.photo);
        imgPhoto.loadUrl(photo.photo_url);
        // The inflated view is returned as the key, which is why isViewFromObject compares by
        // identity.
        container.addView(v, 0);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public int getCount() {
        return lstPhoto.size();
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // The cast requires the slide layout's root to be a RelativeLayout.
        view.removeView((RelativeLayout) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (currentPosition != position) {
            currentPosition = position;
            currentView = (View) object;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    private void setPagerHeight(ViewGroup container) {
        if (imgPhoto != null) {
            // The height follows a 1.77 width-to-height ratio, so 1080 wide gives 610. Only the
            // largest height seen is kept, so the pager never shrinks.
            int height = (int) (imgPhoto.getMeasuredWidth() / 1.77);
            if (height > maxPagerHeight) {
                maxPagerHeight = height;
            }

            container.getLayoutParams().height = maxPagerHeight;
        }

    }
}
