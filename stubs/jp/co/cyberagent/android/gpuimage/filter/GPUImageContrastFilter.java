// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageContrastFilter (OpenGL, which doesn't run under Robolectric): a CPU colour matrix.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** Stretches each channel about mid grey by contrast (1 = unchanged). */
public class GPUImageContrastFilter extends GPUImageFilter {
    /**
     * Fixed at construction here, unlike the library's filter, which setContrast can change later.
     */
    private final float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        float c = contrast, t = 127.5f * (1f - contrast);
        return new ColorMatrix(new float[]{
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0});
    }
}
