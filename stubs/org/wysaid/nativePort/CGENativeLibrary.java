// Stand-in for android-gpuimage-plus (org.wysaid, not served): the filter engine, applied on the CPU.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    /** Loads the images that a filter's config names (the app reads them from its assets). */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }
}
