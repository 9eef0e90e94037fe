// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageBrightnessFilter (OpenGL, which doesn't run under Robolectric): a CPU colour matrix.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** Adds brightness (-1..1) to each colour channel. */
public class GPUImageBrightnessFilter extends GPUImageFilter {
    /**
     * Fixed at construction here, unlike the library's filter, which setBrightness can change
     * later.
     */
    private final float brightness;

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        float add = brightness * 255f;
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, add,
                0, 1, 0, 0, add,
                0, 0, 1, 0, add,
                0, 0, 0, 1, 0});
    }
}
