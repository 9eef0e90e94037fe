// Stand-in for org.wysaid android-gpuimage-plus's ImageGLSurfaceView (native GL library, not on Maven Central): shows the filtered picture, computed on the CPU.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;

/**
 * Holds the source picture and a filter config. Each change re-renders the picture through
 * CGENativeLibrary.filterImage_MultipleEffects and shows it; getResultBitmap hands out the same
 * rendering.
 */
public class ImageGLSurfaceView extends ImageView {

    public enum DisplayMode {
        DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private Bitmap source;
    private Bitmap result;
    /** The config's steps without their '@', in order; a step's index is its place here. */
    private final ArrayList<String> steps = new ArrayList<>();
    private float intensity = 1f;
    private OnSurfaceCreatedCallback surfaceCreatedCallback;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** The callback runs once the view is in a window (at once, posted, if it already is). */
    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
        if (callback != null && isAttachedToWindow()) {
            post(callback::surfaceCreated);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        OnSurfaceCreatedCallback callback = surfaceCreatedCallback;
        if (callback != null) {
            post(callback::surfaceCreated);
        }
    }

    /** This view draws inside the window's own layer, so it is always above what lies under it. */
    public void setZOrderOnTop(boolean onTop) {
    }

    /**
     * The mode is ignored and aspect fit is always used; the library's DisplayMode also offers
     * fill modes.
     */
    public void setDisplayMode(DisplayMode mode) {
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        source = bmp;
        render();
    }

    /** A new config starts at full intensity. */
    public void setFilterWithConfig(String config) {
        intensity = 1f;
        steps.clear();
        if (config != null) {
            for (String part : config.split("@")) {
                if (!part.trim().isEmpty()) {
                    steps.add(part.trim());
                }
            }
        }
        render();
    }

    public void setFilterIntensity(float intensity) {
        this.intensity = intensity;
        render();
    }

    /** Sets the value (first argument) of the step at index, e.g. the 0.5 of "adjust brightness 0.5". */
    public void setFilterIntensityForIndex(float intensity, int index, boolean shouldProcess) {
        if (index < 0 || index >= steps.size()) {
            return;
        }
        String[] words = steps.get(index).split("\\s+");
        if (words.length >= 3) {
            words[2] = String.valueOf(intensity);
            steps.set(index, String.join(" ", words));
        }
        if (shouldProcess) {
            render();
        }
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        if (result == null) {
            render();
        }
        // The callback runs at once on the calling thread here, unlike the library, which reads
        // the result on its GL thread and calls back from there.
        callback.get(result == null ? null : result.copy(Bitmap.Config.ARGB_8888, false));
    }

    private void render() {
        if (source == null) {
            result = null;
            super.setImageBitmap(null);
            return;
        }
        StringBuilder config = new StringBuilder();
        for (String step : steps) {
            config.append('@').append(step).append(' ');
        }
        result = CGENativeLibrary.filterImage_MultipleEffects(source, config.toString(), intensity);
        super.setImageBitmap(result);
    }
}
