// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageRenderer (OpenGL, which doesn't run under Robolectric): draws its image through the filter's colour matrix on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Holds an image and a filter; PixelBuffer asks it for the filtered image. */
public class GPUImageRenderer implements GLSurfaceView.Renderer {
    private final GPUImageFilter filter;
    private Bitmap image;
    private boolean recycle;

    public GPUImageRenderer(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        deleteImage();
        this.image = bitmap;
        this.recycle = recycle;
    }

    public void deleteImage() {
        if (image != null && recycle && !image.isRecycled()) image.recycle();
        image = null;
    }

    /** The image drawn through the filter at width x height; null without an image. */
    Bitmap render(int width, int height) {
        if (image == null || image.isRecycled()) return null;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Only the filter's colour matrix is applied, unlike the library, which runs the filter's
        // OpenGL shaders.
        paint.setColorFilter(new ColorMatrixColorFilter(filter.getColorMatrix()));
        new Canvas(output).drawBitmap(image, null, new Rect(0, 0, width, height), paint);
        return output;
    }

    /**
     * These callbacks are empty here, unlike the library, whose callbacks set up and draw the
     * filtered image with OpenGL.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
