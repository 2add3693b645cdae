/*
 * Lays out the activity through data binding, reads the photo list from the extras, and attaches a
 * grid adapter. The inner adapter reads lstPhoto and the grid's column width straight from the
 * activity, so the list must be set before the grid asks for rows. Each cell is a single
 * WebImageView that loads its photo URL on every bind.
 */
package net.soldevo.ui.photo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.soldevo.R;
import net.soldevo.databinding.PhotoGridActivityBinding;
import net.soldevo.entity.Photo;
import net.soldevo.ui.AppToolbarActivity;
import net.soldevo.ui.component.glide.WebImageView;

/**
 * Shows the photos given in the "data_source" extra (a Photo list) as a grid of square images.
 */
public class PhotoGridActivity extends AppToolbarActivity {
    PhotoGridActivityBinding photoGridActivityBinding;
    List<Photo> lstPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoGridActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.photo_grid_activity, null, false);
        setContentView(photoGridActivityBinding.getRoot());
    }

    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);
        // The list is taken from the extras as it is; the adapter reads this field directly and
        // does not copy it.
        lstPhoto = extras.getParcelableArrayList("data_source");
    }

    @Override
    public void setupUI() {
        super.setupUI();
        photoGridActivityBinding.grdPhoto.setAdapter(new PhotoGridAdapter());
    }

    class PhotoGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lstPhoto.size();
        }

        @Override
        public Photo getItem(int position) {
            return lstPhoto.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they do not stay with a photo if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This adapter only ever returns WebImageView cells, so a recycled convertView can be
            // cast back to that type.
            WebImageView imgPhoto = (WebImageView) convertView;
            if (imgPhoto == null) {
                imgPhoto = new WebImageView(PhotoGridActivity.this);
                // The scale type is set only on a new view; a reused view keeps it, so it need not
                // be set again.
                imgPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // As tall as the column is wide, so each cell is square.
            imgPhoto.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, photoGridActivityBinding.grdPhoto.getColumnWidth()));
            // The URL is loaded on every bind, because a reused cell still shows the previous
            // photo until this call.
            imgPhoto.loadUrl(getItem(position).photo_url);
            return imgPhoto;
        }
    }
}
