// Stand-in for jp.co.cyberagent.android:gpuimage's PixelBuffer (an offscreen EGL surface, which doesn't run under Robolectric): renders a GPUImageRenderer on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

/** An offscreen target of width x height that a renderer draws into. */
public class PixelBuffer {
    private final int width;
    private final int height;
    private GLSurfaceView.Renderer renderer;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    /** What the renderer draws; null without a GPUImageRenderer or its image. */
    public Bitmap getBitmap() {
        // Any renderer other than a GPUImageRenderer gives null here, unlike the library, which
        // draws any GLSurfaceView.Renderer.
        if (!(renderer instanceof GPUImageRenderer)) return null;
        return ((GPUImageRenderer) renderer).render(width, height);
    }

    public void destroy() {
        renderer = null;
    }
}
