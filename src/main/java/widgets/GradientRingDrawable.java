/*
 * Paints a filled colour disc centred in its bounds instead of the bitmap given to the
 * constructor, since draw never calls the BitmapDrawable drawing code. Two reused anti-aliased
 * paints draw the same circle, the hue sweep first and the radial overlay on top. Both shaders are
 * rebuilt from getBounds() on every draw, so the disc follows any change of bounds.
 */
package widgets;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

public class GradientRingDrawable extends BitmapDrawable {
    /**
     * Paint.ANTI_ALIAS_FLAG smooths the circle edges.
     */
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint radialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GradientRingDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    // Hue sweep around the center, overlaid with a white-to-transparent radial fade
    @Override
    public void draw(Canvas canvas) {

        int width = getBounds().width();
        int height = getBounds().height();
        float centerX = width * 0.5f;
        float centerY = height * 0.5f;
        // The radius comes from the shorter side so the disc fits. For example, bounds of 200 by
        // 100 give centre (100, 50) and radius 50, leaving 50 pixels clear on each side.
        float radius = Math.min(width, height) * 0.5f;
        // Red at both ends closes the hue ring without a seam; the seven stops sit about a sixth
        // of a turn apart.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED}, new float[]{0.0f, 0.166f, 0.333f, 0.499f, 0.666f, 0.833f, 0.999f});
        this.sweepPaint.setShader(sweepGradient);
        RadialGradient radialGradient = new RadialGradient(centerX, centerY, radius, Color.WHITE, 16777215, Shader.TileMode.CLAMP);
        this.radialPaint.setShader(radialGradient);
        canvas.drawCircle(centerX, centerY, radius, this.sweepPaint);
        // Drawn second so the fade lies over the hues.
        canvas.drawCircle(centerX, centerY, radius, this.radialPaint);
    }

    @Override
    public int getOpacity() {
        // The corners around the ring are clear.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the hue layer takes alpha and color filter; the radial overlay keeps its own
        // opacity.
        this.sweepPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.sweepPaint.setColorFilter(colorFilter);
    }
}
