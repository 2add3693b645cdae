/*
 * Glide bitmap target for WebImageView that records load progress in status and resizes the bitmap
 * before display when the view has asked for it. Status moves from NONE to STARTED, then to FAILED
 * or READY, and each value is set after the parent handler has run.
 */
package net.soldevo.ui.component.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import net.soldevo.common.ImageUtility;

public class RetryImageViewTarget extends BitmapImageViewTarget {

    public static final int STATUS_NONE = -1;
    public static final int STATUS_STARTED = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_READY = 2;

    public int status = STATUS_NONE;
    Context context;
    WebImageView imageView;

    public RetryImageViewTarget(WebImageView view,Context context) {
        super(view);
        this.context = context;
        this.imageView=view;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        status = STATUS_STARTED;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        status = STATUS_FAILED;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // A nonzero sizePercent selects the percentage resize; otherwise the view's target width
        // and height are used. Both paths pass the view's inSampleSize.
        if (imageView.needOptimization) {
            if (imageView.sizePercent != 0)
                resource = ImageUtility.optimizeBitmap(resource, imageView.sizePercent, imageView.inSampleSize);
            else
                resource = ImageUtility.optimizeBitmap(resource,imageView.dstWidth,imageView.dstHeight,imageView.inSampleSize);
        }
        super.onResourceReady(resource, glideAnimation);
        status = STATUS_READY;
    }
}
