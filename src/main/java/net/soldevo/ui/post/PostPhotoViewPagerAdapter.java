/*
 * Builds one swipeable page per photo of a post, each a WebImageView loaded from the photo URL,
 * where a tap opens the post's comment list. The pager reports the visible page through
 * setPrimaryItem, which stores its view and index. The saveImage overloads read that shared state
 * and write the shown bitmap to disk. So saveImage only succeeds after the pager has shown a page.
 * Before that, the lookup fails, the error is logged and null is returned.
 */
package net.soldevo.ui.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsarel.helper.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.entity.Photo;
import net.soldevo.entity.Post;
import net.soldevo.ui.comment.CommentListActivity;
import net.soldevo.ui.component.glide.WebImageView;

class PostPhotoViewPagerAdapter extends PagerAdapter {
    public View.OnClickListener onImageClickListener;
    LayoutInflater inflater;
    Context context;
    List<Photo> lstPhoto;
    Post post;
    View currentView;
    /**
     * -1 means no page has been reported as visible yet; saveImage then cannot find a photo.
     */
    int currentPosition = -1;

    public PostPhotoViewPagerAdapter(Post post, LayoutInflater inflater, Context context) {
        lstPhoto = post.photos;
        this.post = post;
        this.inflater = inflater;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching, because the view is added to the container below. The
        // returned view itself is the page key.
        View iView = inflater.inflate(R.layout.post_photo_slide_item, container, false);
        Photo photo = lstPhoto.get(position);
        WebImageView imgPhoto = (WebImageView) iView.findViewById(R.id.photo);
        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentListActivity.class);
                intent.putExtra("record_id", post.id);
                intent.putExtra("comment_source", "comment_source_post");
                context.startActivity(intent);
            }
        });
        imgPhoto.loadUrl(photo.photo_url);
        // The returned view is the object that isViewFromObject and destroyItem later receive for
        // this position.
        container.addView(iView, 0);
        return iView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == o;
    }

    @Override
    public int getCount() {
        return lstPhoto.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // remember the page currently shown so saveImage() can use it
        if (currentPosition != position) {
            currentPosition = position;
            currentView = (View) object;
        }
    }
    public String saveImage(String filename) {
        return saveImage(null, filename);
    }

    public String saveImage() {
        return saveImage(null, null);
    }

    public String saveImage(String directory, String filename) {
        String result = null;
        try {
            // currentView and currentPosition come from setPrimaryItem. With no page shown yet,
            // this throws and the catch below returns null.
            WebImageView currentImageView = currentView.findViewById(R.id.photo);
            Photo currentPhoto = lstPhoto.get(currentPosition);
            // A null directory or filename falls back to a default. For example, a URL ending in
            // "/pics/a1.jpg" yields the name "a1.jpg".
            directory = directory == null ? App.getDefaultPictureDir() : directory;
            // default file name is the last segment of the photo URL
            filename = filename == null ? currentPhoto.photo_url.substring(currentPhoto.photo_url.lastIndexOf('/') + 1, currentPhoto.photo_url.length()) : filename;
            // Only a BitmapDrawable can be saved. Any other drawable throws here and ends in the
            // null result.
            Bitmap bitmap = ((BitmapDrawable) currentImageView.getDrawable()).getBitmap();
            File dir = new File(directory);
            dir.mkdirs();
            result = directory + "/" + filename;
            File destFile = new File(result);
            // Removes any existing file of the same name so the new image replaces it.
            destFile.delete();
            destFile.createNewFile();
            // Always JPEG at quality 100, whatever extension the filename has. The stream is closed
            // even when writing throws.
            try (FileOutputStream out = new FileOutputStream(destFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            // Every failure, from lookup to writing, is logged and reported to the caller only as
            // a null path.
            Log.e(e);
            result = null;
        }

        return result;
    }
}
