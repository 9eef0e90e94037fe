// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageColorInvertFilter (OpenGL, which doesn't run under Robolectric): a CPU colour matrix.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** Each colour channel turned to 255 minus itself. */
public class GPUImageColorInvertFilter extends GPUImageFilter {
    @Override
    public ColorMatrix getColorMatrix() {
        return new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }
}
