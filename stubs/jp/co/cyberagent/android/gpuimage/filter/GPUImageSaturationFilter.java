// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageSaturationFilter (OpenGL, which doesn't run under Robolectric): a CPU colour matrix.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** Scales colour saturation (0 = grey, 1 = unchanged, 2 = doubled). */
public class GPUImageSaturationFilter extends GPUImageFilter {
    /**
     * Fixed at construction here, unlike the library's filter, which setSaturation can change
     * later.
     */
    private final float saturation;

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }
}
