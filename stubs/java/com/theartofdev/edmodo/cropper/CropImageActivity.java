/*
 * Stand-in for the Android Image Cropper library, which no registry serves here. It shows no crop
 * window: it crops as soon as it starts and returns at once. The crop is the centre of the image
 * at the requested aspect ratio, scaled down to fit the requested size, written as JPEG.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private boolean fixAspectRatio;
    private int aspectX;
    private int aspectY;
    private int requestedWidth;
    private int requestedHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fixAspectRatio = intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false);
        aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
        aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
        requestedWidth = intent.getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, 0);
        requestedHeight = intent.getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, 0);
        try {
            Uri output = crop((Uri) intent.getParcelableExtra(CropImage.EXTRA_SOURCE),
                    (Uri) intent.getParcelableExtra(CropImage.EXTRA_OUTPUT),
                    intent.getIntExtra(CropImage.EXTRA_QUALITY, 90));
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, output));
        } catch (Exception ex) {
            Log.e("CropImageActivity", "crop failed", ex);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }

    private Uri crop(Uri source, Uri output, int quality) throws IOException {
        // The bounds alone choose the sample size, so a large photo is never decoded whole.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int[] crop = cropSize(options.outWidth, options.outHeight);
        float scale = fitScale(crop[0], crop[1]);
        int sampleSize = 1;
        // Halving stops while the sampled crop still covers the output size.
        while (crop[0] / (sampleSize * 2) >= crop[0] * scale && crop[1] / (sampleSize * 2) >= crop[1] * scale) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        crop = cropSize(width, height);
        scale = fitScale(crop[0], crop[1]);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - crop[0]) / 2, (height - crop[1]) / 2, crop[0], crop[1], matrix, true);

        if (output == null) {
            output = Uri.fromFile(new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".jpg"));
        }
        OutputStream out = getContentResolver().openOutputStream(output);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
        cropped.recycle();
        bitmap.recycle();
        return output;
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** The largest centred area of width x height at the requested ratio; the whole image without one. */
    private int[] cropSize(int width, int height) {
        if (fixAspectRatio) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = (int) ((long) height * aspectX / aspectY);
            } else {
                height = (int) ((long) width * aspectY / aspectX);
            }
        }
        return new int[]{Math.max(width, 1), Math.max(height, 1)};
    }

    /** The factor (at most 1) that makes the crop fit in the requested size; 1 when none was requested. */
    private float fitScale(int width, int height) {
        if (requestedWidth <= 0 || requestedHeight <= 0) {
            return 1f;
        }
        return Math.min(1f, Math.min((float) requestedWidth / width, (float) requestedHeight / height));
    }
}
