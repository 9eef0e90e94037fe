/*
 * Creates the camera's output file and loads bitmaps from content URIs through ImageUtils, either
 * scaled to a width or reduced by a sample factor. loadThumb works out a width from the screen
 * width and a grid size. The singleton has no state of its own.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.gallery.ImageUtils;

/**
 * Image file and bitmap helpers of the older screens (the w6., utils. and util. ImageLoader of
 * earlier versions).
 */
public class ImageLoader {

    /**
     * An empty file for the camera to write into, in the app's external pictures folder (covered
     * by the FileProvider's external-files path).
     */
    public static File createImageFile(Context context) throws IOException {
        // Locale.US keeps the timestamp digits in ASCII whatever the device language.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds its own random part to the name, so two captures in the same second
        // still get different files.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }

    // bitmap loading of the picker, editors and effect screen

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) instance = new ImageLoader();
        return instance;
    }

    /** Decoded and scaled to width (height follows the photo's ratio). */
    public Bitmap loadBitmap(Context context, Uri uri, int width, int height) {
        // The height argument is ignored; ImageUtils scales to the width alone.
        return ImageUtils.loadScaledBitmap(context, uri, width);
    }

    /** sampleSize 1: the photo at full size, turned by its EXIF rotation. */
    public Bitmap loadBitmap(Context context, Uri uri, int sampleSize) {
        Bitmap bitmap = ImageUtils.loadBitmapWithRotation(context, uri);
        // A failed load stays null, and a sample size of 1 or less returns the full-size bitmap
        // unchanged.
        if (bitmap == null || sampleSize <= 1) return bitmap;
        // Example: 4000x3000 with a sample size of 4 gives 1000x750. Math.max keeps tiny images at
        // least 1 px on each side.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / sampleSize),
                Math.max(1, bitmap.getHeight() / sampleSize), true);
    }

    /** A preview wide enough for one cell of a grid of count photos. */
    public Bitmap loadThumb(Context context, Uri uri, int count) {
        // Columns are the square root of the count, rounded up; a count of 0 or less is treated as
        // 1. Example: 5 photos give 3 columns, so a 1080 px screen asks for 360 px.
        int columns = (int) Math.ceil(Math.sqrt(Math.max(1, count)));
        return ImageUtils.loadScaledBitmap(context, uri, Math.max(1, ViewUtils.screenWidth / columns));
    }
}
