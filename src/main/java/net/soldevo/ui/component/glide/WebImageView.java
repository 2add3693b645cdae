/*
 * ImageView that loads a remote image by URL through Glide into a RetryImageViewTarget, with
 * optional loading and error drawables taken from XML attributes. Calls to optimize set resize
 * options that the target applies when the bitmap arrives, so they must come before loadUrl to
 * affect that load. saveImage writes the currently shown bitmap to disk as a JPEG.
 */
package net.soldevo.ui.component.glide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.garsarel.Config;
import com.garsarel.helper.Log;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

import net.soldevo.App;
import net.soldevo.R;

public class WebImageView extends ImageView {

	String url;
	Drawable errorDrawable=null;
	Drawable loadingDrawable=null;
	private View.OnClickListener onClickListener;
	private RetryImageViewTarget imageViewTarget;
	boolean needOptimization = false;
	int dstWidth = 0;
	int dstHeight = 0;
	int inSampleSize = 0;
	float sizePercent = 0;


	public WebImageView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor reads the loading_drawable and error_drawable attributes; the other
	 * two leave both drawables null.
	 */
	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WebImageView, 0, 0);
		setErrorDrawable(a.getDrawable(R.styleable.WebImageView_error_drawable));
		setLoadingDrawable(a.getDrawable(R.styleable.WebImageView_loading_drawable));
		a.recycle();
	}

    public WebImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	public String getUrl() {
		return url;
	}

	public void setLoadingDrawable(Drawable loadingDrawable) {
		this.loadingDrawable = loadingDrawable;
	}
	public Drawable getLoadingDrawable() {
		return loadingDrawable;
	}

	public void setErrorDrawable(Drawable errorDrawable) {
		this.errorDrawable = errorDrawable;
	}
	public Drawable getErrorDrawable() {
		return errorDrawable;
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		onClickListener = l;
		super.setOnClickListener(l);
	}

	public void loadUrl(String url) {
		try {

			// The URL is made absolute before the comparison, so repeating the same address, or
			// null after null, does nothing; any exception is logged and swallowed.
			url = Config.getAbsoluteUrl(url);
			if ((this.url == null && url == null) || (this.url != null && this.url.equals(url))) return;
			this.url = url;

			// Each load gets a fresh target, so its status reflects only this request.
			imageViewTarget = new RetryImageViewTarget(this, getContext());
			Glide.with(getContext()).load(url)
					.asBitmap()
					.placeholder(getLoadingDrawable())
					.error(getErrorDrawable())
					.into(imageViewTarget);

		} catch (Exception ex) {
			Log.e(ex);
		}
	}

	public void reloadUrl(String url) {
		// Clearing the stored URL defeats the duplicate check and forces a new load.
		this.url = null;
		loadUrl(url);
	}

	public String saveImage(String fileName) {
		return saveImage(null, fileName);
	}

	public String saveImage() {
		return saveImage(null, null);
	}

	/**
	 * Defaults to the app picture directory and, for the file name, to the URL's last path
	 * segment; e.g. a URL ending in /img/a.jpg gives a.jpg. Any existing file is replaced by a
	 * JPEG at quality 100. Returns the full path, or null on any error, including a drawable that
	 * is not a BitmapDrawable.
	 */
	public String saveImage(String filePath, String fileName) {
		try {
			if (filePath == null)
				filePath = App.getDefaultPictureDir();

			if (fileName == null) {
				fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
			}

			Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();

			File newDir = new File(filePath);
			newDir.mkdirs();
			filePath += "/" + fileName;
			File savedFile = new File(filePath);
			savedFile.delete();
			savedFile.createNewFile();
			try (FileOutputStream fOut = new FileOutputStream(savedFile)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			}

			return filePath;
		} catch (Exception ex) {
			Log.e(ex);
		}
		return null;
	}

	public void optimize(int dstWidth, int dstHeight, int inSampleSize) {
		needOptimization = true;
		this.dstHeight = dstHeight;
		this.dstWidth = dstWidth;
		this.inSampleSize = inSampleSize;
	}

	/**
	 * A nonzero sizePercent wins over width and height in the target, and the other overloads
	 * never reset it.
	 */
	public void optimize(float sizePercent, int inSampleSize) {
		needOptimization = true;
		this.sizePercent = sizePercent;
		this.inSampleSize = inSampleSize;
	}

	public void optimize(int inSampleSize) {
		optimize(0, 0, inSampleSize);
	}
}
