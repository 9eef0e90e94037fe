/*
 * Works on a mutable ARGB_8888 copy of source, made on the calling thread before the worker thread
 * starts. The worker only posts that copy to the main looper, where callback receives it. The
 * source bitmap is not changed, and callback always runs on the main thread, even when applyShape
 * is itself called there.
 */
package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import listener.BitmapCallback;
import model.ShapeMode;

/** Picture operations of the square editor. */
public class ImageProcessor {

    /**
     * Cuts a copy of source to shape off the main thread and hands it to callback on the main
     * thread; NORMAL (the one shape) gives a plain copy.
     */
    public static void applyShape(Context context, final Bitmap source, final ShapeMode.ShapeType shape,
                                  final BitmapCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Bitmap input = source.copy(Bitmap.Config.ARGB_8888, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmap(input);
                    }
                });
            }
        }).start();
    }
}
