/*
 * Draws the editor background in two layers: first a fill, then an optional border on top. For the
 * fill, backgroundBitmap takes priority over fillPaint. The fillSet flag says whether fillPaint
 * holds a colour or gradient worth drawing, so when neither is set nothing is filled. Setting a
 * bitmap clears fillSet, and setting a colour or gradient clears the bitmap, so the latest choice
 * wins. Fill and border each have their own paint, shader, alpha and hue filter, and the gradient
 * setters keep their orientation and colours for callers to read back.
 */
package com.evrenex.ninecut.ui.views.squarepicviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.AttributeSet;
import android.view.View;

import app.gallery.ColorUtils;

/**
 * The canvas behind the square and collage editors. It fills itself with one of a (blurred)
 * bitmap, a solid colour or a gradient, whichever was set last, and draws a border around its
 * edge in a colour or a gradient. Opacities are percentages (0-100); hue values are degrees.
 */
public class BackgroundView extends View {
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect srcRect = new Rect();
    private final RectF dstRect = new RectF();

    private Bitmap backgroundBitmap;
    /**
     * True once a colour or gradient was set and not yet replaced by a bitmap.
     */
    private boolean fillSet;
    private Orientation bgGradientOrientation = Orientation.TOP_BOTTOM;
    private int[] bgGradientColorArray = new int[0];
    private Orientation borderGradientOrientation = Orientation.TOP_BOTTOM;
    private int[] borderGradientColorArray = new int[0];
    private float borderStrokeWidth;

    public BackgroundView(Context context) {
        this(context, null);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    /** A bitmap background replaces the colour or gradient fill; it is drawn centre-cropped. */
    public void setBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        // Clearing fillSet means that after removeBackgroundBitmap the view shows no fill until a
        // colour or gradient is set again.
        fillSet = false;
        invalidate();
    }

    public void removeBackgroundBitmap() {
        backgroundBitmap = null;
        invalidate();
    }

    /** A solid colour fill at the given opacity percentage; it replaces a bitmap or gradient. */
    public void setFillColor(int color, int opacity) {
        backgroundBitmap = null;
        // The shader must be cleared, because with a shader present the paint colour would not
        // show.
        fillPaint.setShader(null);
        // the hue slider turns gradients; a plain colour shows as picked
        fillPaint.setColorFilter(null);
        fillPaint.setColor(color);
        fillSet = true;
        // Opacity is applied last because setColor replaces the alpha along with the colour.
        setBgColorOpacity(opacity);
    }

    public void setBgColorOpacity(int opacity) {
        // The percentage maps to 0–255 and is truncated. 100 gives 255 and 50 gives 127.
        fillPaint.setAlpha((int) (opacity * 2.55f));
        invalidate();
    }

    public void setGradient(Orientation orientation, int[] colors, int width, int height) {
        setGradient(orientation, colors, width, height, false);
    }

    /**
     * A gradient over (0, 0, width, height) in the given direction. With isBorder it goes to the
     * border instead of the fill (as applyBorderGradient does).
     */
    public void setGradient(Orientation orientation, int[] colors, int width, int height, boolean isBorder) {
        if (isBorder) {
            applyBorderGradient(orientation, colors, width, height);
            return;
        }
        bgGradientOrientation = orientation;
        bgGradientColorArray = colors;
        backgroundBitmap = null;
        // Opaque white leaves the gradient colours as they are and resets any earlier opacity to
        // full.
        fillPaint.setColor(Color.WHITE);
        // If there are fewer than two colours, the shader is null and the fill draws as plain
        // white.
        fillPaint.setShader(buildGradient(orientation, colors, width, height));
        fillSet = true;
        invalidate();
    }

    public Orientation getBgGradientOrientation() {
        return bgGradientOrientation;
    }

    public int[] getBgGradientColorArray() {
        return bgGradientColorArray;
    }

    /** Rotates the hue of the fill by the given degrees (0 leaves it unchanged). */
    public void setHueValue(float value) {
        // The filter stays on fillPaint until setFillColor clears it, so it also applies to a
        // later gradient.
        fillPaint.setColorFilter(ColorUtils.hueRotateFilter(value));
        invalidate();
    }

    /** Border width in dp; half of the stroke lies inside the view, so the photo keeps that much off. */
    public void setBgBorder(float width) {
        // The stroke is centred on the view edge, so only half of it is visible. A width of 4 dp
        // at density 2.5 is a 10 px stroke, of which 5 px show.
        borderStrokeWidth = width * getResources().getDisplayMetrics().density;
        borderPaint.setStrokeWidth(borderStrokeWidth);
        invalidate();
    }

    public float getBorderStrokeWidth() {
        return borderStrokeWidth;
    }

    public void setBorderColorAndAlpha(int color, int opacity) {
        borderPaint.setShader(null);
        borderPaint.setColor(color);
        setBgBorderColorOpacity(opacity);
    }

    public void setBgBorderColorOpacity(int opacity) {
        // Uses the same percentage-to-alpha mapping as the fill: 100 gives 255.
        borderPaint.setAlpha((int) (opacity * 2.55f));
        invalidate();
    }

    public void applyBorderGradient(Orientation orientation, int[] colors, int width, int height) {
        borderGradientOrientation = orientation;
        borderGradientColorArray = colors;
        // As with the fill, white keeps the gradient colours unchanged but overrides the border
        // opacity.
        borderPaint.setColor(Color.WHITE);
        borderPaint.setShader(buildGradient(orientation, colors, width, height));
        invalidate();
    }

    public Orientation getBorderGradientOrientation() {
        return borderGradientOrientation;
    }

    public int[] getBorderGradientColorArray() {
        return borderGradientColorArray;
    }

    public void setBorderHueValue(float value) {
        borderPaint.setColorFilter(ColorUtils.hueRotateFilter(value));
        invalidate();
    }

    /** The start and end points follow the orientation's name (TOP_BOTTOM: top edge to bottom edge). */
    private static Shader buildGradient(Orientation orientation, int[] colors, int w, int h) {
        // LinearGradient is never built with fewer than two colours; null is returned instead.
        if (colors == null || colors.length < 2) {
            return null;
        }
        float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
        switch (orientation) {
            case TOP_BOTTOM: y1 = h; break;
            case TR_BL: x0 = w; y1 = h; break;
            case RIGHT_LEFT: x0 = w; break;
            case BR_TL: x0 = w; y0 = h; break;
            case BOTTOM_TOP: y0 = h; break;
            case BL_TR: y0 = h; x1 = w; break;
            case LEFT_RIGHT: x1 = w; break;
            // TL_BR ends up here and runs from the top-left corner to the bottom-right corner.
            default: x1 = w; y1 = h; break;
        }
        return new LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (backgroundBitmap != null) {
            // Centre crop: the largest part of the bitmap with the view's aspect ratio.
            int bw = backgroundBitmap.getWidth();
            int bh = backgroundBitmap.getHeight();
            // This compares aspect ratios without division. When the bitmap is wider than the
            // view, full height is kept and the width is trimmed; otherwise full width is kept and
            // the height is trimmed.
            if (bw * h > bh * w) {
                // A 4000×2000 bitmap in a 1000×1000 view gives cw = 2000, so the source is x from
                // 1000 to 3000.
                int cw = bh * w / h;
                srcRect.set((bw - cw) / 2, 0, (bw + cw) / 2, bh);
            } else {
                // When h is 0 the first test fails, so the first branch never divides by zero.
                // This branch guards w = 0.
                int ch = w == 0 ? bh : bw * h / w;
                srcRect.set(0, (bh - ch) / 2, bw, (bh + ch) / 2);
            }
            dstRect.set(0, 0, w, h);
            canvas.drawBitmap(backgroundBitmap, srcRect, dstRect, bitmapPaint);
        } else if (fillSet) {
            canvas.drawRect(0, 0, w, h, fillPaint);
        }
        // The border is drawn after the fill so it lies on top. A width of 0 skips it entirely.
        if (borderStrokeWidth > 0) {
            canvas.drawRect(0, 0, w, h, borderPaint);
        }
    }
}
