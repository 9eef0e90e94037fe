/*
 * Used by ImageProcessor.applyShape to hand back its copied bitmap.
 */
package listener;

import android.graphics.Bitmap;

/** Receives a bitmap made off the main thread, on the main thread. */
public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
