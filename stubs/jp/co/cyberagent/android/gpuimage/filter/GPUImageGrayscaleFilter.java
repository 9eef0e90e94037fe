// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageGrayscaleFilter (OpenGL, which doesn't run under Robolectric): a CPU colour matrix.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** Grey from the luminance of each pixel. */
public class GPUImageGrayscaleFilter extends GPUImageFilter {
    @Override
    public ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        return matrix;
    }
}
