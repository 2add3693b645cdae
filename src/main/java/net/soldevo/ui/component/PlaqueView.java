/*
 * A compound view that shows a title and a circular photo, inflated from its own layout. init must
 * run in every constructor before any setter, because the setters write straight into the child
 * views that init finds. Setters keep the value and push it to the view; getters return the kept
 * value.
 */
package net.soldevo.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import net.soldevo.R;
import net.soldevo.ui.component.glide.CircularImageView;

public class PlaqueView extends LinearLayout {

    public AppTextView txtTitle;
    public CircularImageView imgPhoto;
    String title;
    String imageUrl;
    Drawable imageDrawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        txtTitle.setText(title);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        imgPhoto.loadUrl(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
        imgPhoto.setImageDrawable(imageDrawable);
    }

    /**
     * Returns the last drawable set, even after a later setImageUrl, since each setter updates
     * only its own field.
     */
    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public PlaqueView(Context context) {
        super(context);
        init(context);
    }

    /**
     * After init, reads plaque_title, plaque_image and plaque_image_url from XML; a.recycle
     * releases the TypedArray once the values are copied out.
     */
    public PlaqueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        //get attributes (title, image drawable, image url)
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlaqueView, 0, 0);
        String title = a.getString(R.styleable.PlaqueView_plaque_title);
        Drawable image_drawable = a.getDrawable(R.styleable.PlaqueView_plaque_image);
        String image_url = a.getString(R.styleable.PlaqueView_plaque_image_url);
        a.recycle();

        //set fields
        //incase both url and drawable is exist, photo-drawable ignored.
        setTitle(title);
        // A url, when present, wins over a drawable; the drawable branch also runs when neither is
        // given, passing null.
        if (image_url != null)
            setImageUrl(image_url);
        else
            setImageDrawable(image_drawable);

    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated views under this layout, so the findViewById calls
        // below search them.
        inflater.inflate(R.layout.plaqueview_component, this, true);

        txtTitle = (AppTextView) findViewById(R.id.txtTitle);
        imgPhoto = (CircularImageView) findViewById(R.id.imgPhoto);
    }

}
