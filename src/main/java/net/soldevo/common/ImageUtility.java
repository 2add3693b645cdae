/*
 * Static helpers for photo files and bitmaps. resizeBitmap loads an image through the content
 * resolver, scales it to an exact width and height, and writes it as a JPEG to a file path. The
 * optimizeBitmap overloads shrink a bitmap in memory, and the percent form and the sample-only
 * form both feed into the width-and-height form. makePhotoFile creates an empty timestamped .jpg
 * in the cache dir or in App's picture dir and returns its file Uri.
 */
package net.soldevo.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.soldevo.App;

public class ImageUtility
{
    //..............................................................................................
    public static void resizeBitmap(Context context, Uri sourcePath, Uri destinationPath , int dstWidth, int dstHeight, int quality) throws Exception
    {
        try {
            // Width and height are used exactly as given, so aspect ratio is not kept: a 4000x3000
            // image sent to 800x800 comes out stretched. The false flag turns off bilinear
            // filtering.
            Bitmap resizeBitmap = Bitmap.createScaledBitmap(MediaStore.Images.Media.getBitmap(context.getContentResolver(), sourcePath), dstWidth, dstHeight, false);
            // Only the Uri's path is used, so the destination has to be a file Uri such as the one
            // makePhotoFile returns.
            File file = new File(destinationPath.getPath());
            // Returns false without error when the file already exists. The FileOutputStream below
            // truncates it in either case.
            file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, ostream);
            ostream.close();
        } catch (Exception ex) {
            com.garsarel.helper.Log.e(ex);
            // Rethrown after logging so the caller still sees the failure.
            throw ex;
        }
    }
    //..............................................................................................
    public static Bitmap optimizeBitmap(Bitmap bitmap, int dstWidth, int dstHeight, int inSampleSize)
    {
        // Scaling happens only when either target side is above 150. For example, 200x100 is
        // scaled, while 150x150 or 0x0 leaves the bitmap at its own size.
        final int MAX_WIDTH = 150;
        final int MAX_HEIGHT = 150;

        try {
            if (dstWidth>MAX_WIDTH || dstHeight>MAX_HEIGHT) {
                bitmap = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, false);
            }

            // Sampling goes through a JPEG round trip. The bitmap is compressed at quality 100 and
            // then decoded with inSampleSize, which divides each side: 800x600 with 2 gives
            // 400x300. Any transparency is lost in the JPEG step.
            if (inSampleSize > 1) {
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inSampleSize = inSampleSize;

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos); //quality 100
                byte[] bArray = bos.toByteArray();
                bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bArray), null, bitmapOptions);
            }
        } catch (Exception ex) {
            // On failure the bitmap is returned as it stood at that point, which may already be
            // scaled.
            com.garsarel.helper.Log.e(ex);
        }
        return bitmap;
    }
    //..............................................................................................
    public static Bitmap optimizeBitmap(Bitmap bitmap, float sizePercent, int inSampleSize) {
        // sizePercent is a fraction and the cast truncates. With 0.5, a 1000x800 bitmap becomes
        // 500x400. With 0.1 it becomes 100x80, which is under both limits, so no scaling happens.
        int dstWidth = (int) (bitmap.getWidth() * sizePercent);
        int dstHeight = (int) (bitmap.getHeight() * sizePercent);
        return optimizeBitmap(bitmap, dstWidth, dstHeight, inSampleSize);
    }
    //..............................................................................................
    public static Bitmap optimizeBitmap(Bitmap bitmap, int inSampleSize) {
        // A 0x0 target never passes the 150 check, so this overload only applies sampling.
        return optimizeBitmap(bitmap, 0, 0, inSampleSize);
    }
    //..............................................................................................
    public static Uri makePhotoFile(Context context, boolean isTemp) throws Exception {
        return makePhotoFile(context, isTemp, null);
    }
    //..............................................................................................
    public static Uri makePhotoFile(Context context, boolean isTemp, String postfix ) throws Exception
    {
        try
        {
            String dir;
            if (isTemp)
            {
                dir = context.getCacheDir().getAbsolutePath();
            }
            else
            {
                dir = App.getDefaultPictureDir();
            }
            File newDir = new File(dir);
            // The result of mkdirs is ignored. If the directory still does not exist,
            // createNewFile below throws an IOException.
            newDir.mkdirs();

            String ext = ".jpg";
            // Names are built to the second on a 24-hour clock. Two calls in the same second with
            // the same postfix share one file.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.US);
            String date = timeStampFormat.format(new Date());
            String filename;

            // An empty postfix is treated like null. Postfix "thumb" gives a name of the form
            // yyyy-MM-dd_HHmmss-thumb.jpg.
            if (postfix != null && postfix.length() > 0) {
                filename = date + "-" + postfix + ext;
            } else {
                filename = date + ext;
            }

            File newFile = new File(newDir, filename);
            // Creates the file as an empty placeholder before the Uri is handed out. The result of
            // createNewFile is ignored.
            newFile.createNewFile();
            return Uri.fromFile(newFile);
        }
        catch (IOException ex)
        {
            // Only IOException is caught and logged here. Any other exception passes up without
            // being logged.
            com.garsarel.helper.Log.e(ex);
            throw ex;
        }
    }
    //..............................................................................................
}
