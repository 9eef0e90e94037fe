// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageSepiaToneFilter (OpenGL, which doesn't run under Robolectric): a CPU colour matrix.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** Warm brown tones, mixed with the original by intensity (0..1). */
public class GPUImageSepiaToneFilter extends GPUImageFilter {
    /**
     * Fixed at construction here, unlike the library's filter, which setIntensity can change
     * later.
     */
    private final float intensity;

    public GPUImageSepiaToneFilter() {
        this(1f);
    }

    public GPUImageSepiaToneFilter(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        float i = intensity, k = 1f - intensity;
        return new ColorMatrix(new float[]{
                k + i * 0.3588f, i * 0.7044f, i * 0.1368f, 0, 0,
                i * 0.2990f, k + i * 0.5870f, i * 0.1140f, 0, 0,
                i * 0.2392f, i * 0.4696f, k + i * 0.0912f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
