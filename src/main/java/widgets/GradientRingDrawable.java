package widgets;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

/**
 * draw() never calls super, so the bitmap given to the constructor is never painted.
 */
public class GradientRingDrawable extends BitmapDrawable {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle edges.
     */
    private final Paint sweepPaint = new Paint(1);
    private final Paint radialPaint = new Paint(1);

    public GradientRingDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    // Hue sweep around the center, overlaid with a white-to-transparent radial fade
    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {

        int width = getBounds().width();
        int height = getBounds().height();
        // The shaders are rebuilt on every draw so they follow the current bounds. Example:
        // 200x100 bounds give center (100,50) and radius 50.
        float f = width * 0.5f;
        float f2 = height * 0.5f;
        float min = Math.min(width, height) * 0.5f;
        // The first and last stops use the same color, so the sweep has no visible seam where it
        // wraps.
        SweepGradient sweepGradient = new SweepGradient(f, f2, new int[]{-65536, -65281, -16776961, -16711681, -16711936, -256, -65536}, new float[]{0.0f, 0.166f, 0.333f, 0.499f, 0.666f, 0.833f, 0.999f});
        this.sweepPaint.setShader(sweepGradient);
        RadialGradient radialGradient = new RadialGradient(f, f2, min, -1, 16777215, Shader.TileMode.CLAMP);
        this.radialPaint.setShader(radialGradient);
        canvas.drawCircle(f, f2, min, this.sweepPaint);
        // The overlay is drawn second, so it sits on top of the sweep.
        canvas.drawCircle(f, f2, min, this.radialPaint);
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public int getOpacity() {
        // PixelFormat.TRANSLUCENT: the corners around the ring are clear.
        return -3;
    }

    /**
     * Alpha and the color filter reach only the sweep paint. The overlay ignores them.
     */
    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        this.sweepPaint.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        this.sweepPaint.setColorFilter(colorFilter);
    }
}
