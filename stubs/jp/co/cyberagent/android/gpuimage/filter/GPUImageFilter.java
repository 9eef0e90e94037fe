// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageFilter (OpenGL, which doesn't run under Robolectric): a colour filter applied on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** The plain filter: leaves the colours as they are. Subclasses give their colour matrix. */
public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /** The colour transform this filter applies (Android ColorMatrix layout). */
    public ColorMatrix getColorMatrix() {
        return new ColorMatrix();
    }
}
