package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }
}
