/*
 * Shows one bitmap as a sticker that can be dragged, rotated and scaled, with an optional border,
 * blurred shadow and rounded clip, all drawn through one Matrix that maps bitmap pixels to view
 * pixels. Before the first draw, a size call (setStickerSize or onViewSizeChanged), setBitmap or
 * setCornerRadius has to have built the clip path that onDraw uses. The size calls also store the
 * parent size, derive the scale limits, center the bitmap and build the matrix through
 * setScaleFromSlider. On a down, touch handling hit-tests the transformed rectangle. It then drags
 * with one finger, or rotates and scales about the two-finger midpoint, and reports degrees and a
 * scale percent to the StickerListener. The setters edit the matrix or the border, shadow and
 * corner fields that onDraw reads, and several of them do not request a redraw.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MotionEventCompat;

import app.gallery.ColorUtils;
import listener.StickerListener;
import log.Logger;
import androidx.core.math.MathUtils;
import app.model.Direction;
import util.MathUtil;

public class StickerView extends AppCompatImageView {

    /**
     * Set by a down inside the sticker and cleared by a second finger or a lift; single-pointer
     * moves translate only while it is true.
     */
    private boolean isDragging;
    /**
     * True only while two fingers began more than pointerLimitDistance apart; moves then rotate
     * and scale instead of dragging.
     */
    private boolean twoFingerMode;
    /**
     * Finger spacing at the previous two-finger step; each move scales by the ratio of the new
     * spacing to this one.
     */
    private float oldDistance;

    /**
     * Angle in degrees of the line between the first two pointers at the previous step.
     */
    private float lastRotation;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Midpoint of the two fingers at the moment the second one went down; rotation and scaling
     * stay anchored there for the whole gesture.
     */
    private final PointF pivot = new PointF();
    private float lastLength;
    /**
     * Fingers closer than this many pixels neither start two-finger mode nor produce a scale step.
     */
    private float pointerLimitDistance = 20f;

    private final Paint bitmapPaint;
    private Paint borderPaint;
    private Paint shadowPaint;

    private float blurRadius = 10f; // Adjustable blur radius
    /**
     * Null means no shadow is drawn at all; only setBlurRadius sets it.
     */
    private BlurMaskFilter blurFilter;

    /**
     * In bitmap pixels; used as given for the border and shadow, and scaled down for the bitmap
     * clip.
     */
    private float cornerRadius;
    private float borderWidth;

    private Path clipPath;
    private RectF bounds;

    /**
     * Placeholders until setMinMaxValue replaces both limits from the bitmap and parent size;
     * initialScale makes maxScale that many times the fit scale.
     */
    private float minScale = 0.5f;
    private float initialScale = 2f;
    private float maxScale = 1.2f;

    public Bitmap mBitmap;
    private int mParentWidth;
    private int mParentHeight;

    /**
     * Maps bitmap pixels to view pixels; gestures and nudges post onto it, while
     * setScaleFromSlider replaces it with a new one.
     */
    private Matrix matrix = new Matrix();

    /**
     * Larger bitmap side, the unit for the shadow offsets in onDraw.
     */
    private int maxDimension;
    /**
     * Shadow offsets as fractions of maxDimension; 0.01 with a 1000 px side shifts the shadow 10
     * px.
     */
    private float shadowOffsetX = 0.01f;
    private float shadowOffsetY = 0.01f;
    /**
     * Offset applied last when setScaleFromSlider rebuilds the matrix; drags and nudges add to it
     * so that a rebuild keeps the position.
     */
    private float translateX = 0f;
    private float translateY = 0f;


    /**
     * Last border gradient, reapplied by setBorderWidth; null once a solid border color is set.
     */
    private int[] gradientColors;
    private int[] shadowGradientColors;
    private Orientation orientation = Orientation.TOP_BOTTOM;
    private Orientation shadowOrientation = Orientation.TOP_BOTTOM;

    /**
     * Reused by onDraw, which only resets their bounds, so drawing allocates no rectangles.
     */
    private RectF borderRect = new RectF();
    private RectF shadowRect = new RectF();

    private StickerListener stickerListener;

    /**
     * Filtering smooths the bitmap when the matrix scales or rotates it. No clip path exists yet,
     * so a size call or setBitmap has to run before the view draws.
     */
    public StickerView(@NonNull Context context, @NonNull Bitmap bitmap) {
        super(context);
        mBitmap = bitmap;
        maxDimension = Math.max(bitmap.getWidth(), bitmap.getHeight());
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
       
        initBorderPaint();
    }

    /**
     * Returns the direction from the second point to the first in degrees, from -180 to 180 as
     * atan2 gives; for example (10,10) and (0,0) give 45.
     */
    private float angleBetween(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    /**
     * Returns 0 with fewer than two pointers, which the move handler reads as no angle, so a
     * finger line at exactly 0° also skips that rotation step.
     */
    private float rotationAngle(MotionEvent event) {
        if (event != null && event.getPointerCount() >= 2) {
            return angleBetween(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        } else {
            return 0;
        }
    }

    /**
     * Distance from the first pointer to the gesture pivot; the move handler stores it in
     * lastLength.
     */
    private float distanceFromPivot(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - pivot.x, event.getY(0) - pivot.y);
    }

    /**
     * Rebuilds the rounded-rectangle clip at the bitmap's own size, in bitmap pixels, because
     * onDraw applies the matrix before clipping.
     */
    private void updateClipPath() {
        clipPath = new Path();
        bounds = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        Logger.Companion.d("user bitmap width : " + mBitmap.getWidth() + " height : " + mBitmap.getHeight());
        // Scale the radius to the bitmap's share of the bordered width
        float scaledCornerRadius = (cornerRadius * mBitmap.getWidth()) /
                (mBitmap.getWidth() + borderWidth);
        // Example: cornerRadius 100, width 400 and borderWidth 100 give 100 * 400 / 500 = 80.
        clipPath.addRoundRect(bounds, scaledCornerRadius,
                scaledCornerRadius, Path.Direction.CW);
    }

    /**
     * Hit-tests the first pointer against the bitmap rectangle after the matrix maps its corners
     * to view pixels.
     */
    private boolean isTouchInside(MotionEvent e) {
        // Get the matrix values
        float[] values = new float[9];
        matrix.getValues(values);

        // Android's matrix maps (x, y) to (MSCALE_X*x + MSKEW_X*y + MTRANS_X, MSKEW_Y*x +
        // MSCALE_Y*y + MTRANS_Y), and the corner lines below expand that formula.
        float scaleX = values[Matrix.MSCALE_X];
        float skewX = values[Matrix.MSKEW_X];
        float transX = values[Matrix.MTRANS_X];
        float skewY = values[Matrix.MSKEW_Y];
        float scaleY = values[Matrix.MSCALE_Y];
        float transY = values[Matrix.MTRANS_Y];

        // Calculate the corners of the transformed bitmap using the matrix
        float x0 = scaleX * 0 + skewX * 0 + transX;
        float y0 = skewY * 0 + scaleY * 0 + transY;

        float x1 = scaleX * mBitmap.getWidth() + skewX * 0 + transX;
        float y1 = skewY * mBitmap.getWidth() + scaleY * 0 + transY;

        float x2 = scaleX * 0 + skewX * mBitmap.getHeight() + transX;
        float y2 = skewY * 0 + scaleY * mBitmap.getHeight() + transY;

        float x3 = scaleX * mBitmap.getWidth() + skewX * mBitmap.getHeight() + transX;
        float y3 = skewY * mBitmap.getWidth() + scaleY * mBitmap.getHeight() + transY;

        // Check if the touch point is inside the polygon formed by the transformed corners
        return isPointInQuad(new float[]{x0, x1, x3, x2}, new float[]{y0, y1, y3, y2},
                e.getX(0), e.getY(0));
    }

    /**
     * Reads pointers 0 and 1; it is called only from the pointer-down branch, after the spacing
     * check has confirmed that exactly two pointers are down.
     */
    private void updatePivot(MotionEvent event) {
        pivot.set(
                (event.getX(0) + event.getX(1)) / 2,
                (event.getY(0) + event.getY(1)) / 2
        );
    }

    public static /* synthetic */ void onViewSizeChanged$default(StickerView stickerView, int w, int h, float dp2px, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onViewSizeChanged");
        }
        // Bit 2 of the mask (value 4) marks dp2px as omitted, which then defaults to 0. A
        // non-null last argument is rejected.
        if ((mask & 4) != 0) {
            dp2px = 0.0f;
        }
        stickerView.onViewSizeChanged(w, h, dp2px);
    }

    // The point is inside when the four triangles it forms with the edges add up to the area a * b
    private boolean isPointInQuad(float[] xPoints, float[] yPoints, float x, float y) {
        double area = 0f;

        // a and b are adjacent sides, so a * b equals the area only when the corners form a
        // rectangle, which rotation, uniform scaling and translation preserve.
        double a = Math.hypot(xPoints[0] - xPoints[1], yPoints[0] - yPoints[1]);
        double b = Math.hypot(xPoints[1] - xPoints[2], yPoints[1] - yPoints[2]);
        double c = Math.hypot(xPoints[3] - xPoints[2], yPoints[3] - yPoints[2]);
        double d = Math.hypot(xPoints[0] - xPoints[3], yPoints[0] - yPoints[3]);

        double p = Math.hypot(x - xPoints[0], y - yPoints[0]);
        double q = Math.hypot(x - xPoints[1], y - yPoints[1]);
        double r = Math.hypot(x - xPoints[2], y - yPoints[2]);
        double s = Math.hypot(x - xPoints[3], y - yPoints[3]);

        // Heron's formula: each S is half a triangle's perimeter, and the area is
        // sqrt(S(S-x)(S-y)(S-z)); sides 3, 4 and 5 give S = 6 and area sqrt(6*3*2*1) = 6.
        double S1 = (a + p + q) / 2;
        double S2 = (b + q + r) / 2;
        double S3 = (c + r + s) / 2;
        double S4 = (d + s + p) / 2;

        double A1 = Math.sqrt(S1 * (S1 - a) * (S1 - p) * (S1 - q));
        double A2 = Math.sqrt(S2 * (S2 - b) * (S2 - q) * (S2 - r));
        double A3 = Math.sqrt(S3 * (S3 - c) * (S3 - r) * (S3 - s));
        double A4 = Math.sqrt(S4 * (S4 - d) * (S4 - s) * (S4 - p));

        // Outside the rectangle the triangles overlap and their sum exceeds a * b; the tolerance
        // of 0.5 square pixels absorbs rounding. Example: a 100 x 100 square with the point at its
        // center gives four triangles of 2500 each, so area is 0.
        area = (a * b) - (A1 + A2 + A3 + A4);
        return Math.abs(area) < 0.5f;
    }

    /**
     * Picks start and end points on the rectangle's edges for the orientation, then installs a
     * repeating linear gradient with evenly spaced colors on the paint.
     */
    private void applyGradient(RectF bound, Orientation orientation, int[] colors, Paint paint) {
        float x0, y0, x1, y1;

        switch (orientation) {
            case RIGHT_LEFT:
                x0 = bound.right;
                y0 = bound.top;
                x1 = bound.left;
                y1 = bound.top;
                break;

            case LEFT_RIGHT:
                x0 = bound.left;
                y0 = bound.top;
                x1 = bound.right;
                y1 = bound.top;
                break;

            case TOP_BOTTOM:
                x0 = bound.left;
                y0 = bound.top;
                x1 = bound.left;
                y1 = bound.bottom;
                break;

            case BOTTOM_TOP:
                x0 = bound.left;
                y0 = bound.bottom;
                x1 = bound.left;
                y1 = bound.top;
                break;

            case BL_TR:
                x0 = bound.left;
                y0 = bound.bottom;
                x1 = bound.right;
                y1 = bound.top;
                break;

            case TR_BL:
                x0 = bound.right;
                y0 = bound.top;
                x1 = bound.left;
                y1 = bound.bottom;
                break;

            case BR_TL:
                x0 = bound.right;
                y0 = bound.bottom;
                x1 = bound.left;
                y1 = bound.top;
                break;

            // The one remaining orientation, TL_BR, runs corner to corner from top left to bottom
            // right.
            default:
                x0 = bound.left;
                y0 = bound.top;
                x1 = bound.right;
                y1 = bound.bottom;
                break;
        }

        // LinearGradient requires at least two colors; null positions spread them evenly.
        LinearGradient linearGradient = new LinearGradient(
                x0, y0, x1, y1,
                colors,
                null,
                Shader.TileMode.REPEAT
        );

        paint.setShader(null);
        paint.setShader(linearGradient);
    }

    /**
     * Derives the limits from how far the bordered bitmap must shrink to fit the parent less the
     * dp margin: maxScale is initialScale times that fit scale and minScale is 0.2 times it.
     * Example: a 1000 x 500 bitmap, no border, a 500 x 500 parent and dp 0 give ratios 2 and 1, so
     * maxScaleDisplay 2, maxScale 1 and minScale 0.1.
     */
    private void setMinMaxValue(float dp) {
        // Calculate the scale needed to fit the bitmap in the view
        float maxScaleDisplay = Math.max(
                (mBitmap.getWidth() + borderWidth) / (mParentWidth - dp),
                (mBitmap.getHeight() + borderWidth) / (mParentHeight - dp));
        maxScale = initialScale / maxScaleDisplay;
        minScale = .2f / maxScaleDisplay;

    }

    /**
     * Spacing of the first two pointers, or 0 unless exactly two pointers are down; callers rely
     * on the 0 to reject three-finger input and single-finger moves.
     */
    private float pointerDistance(MotionEvent motionEvent) {
        float newDistance = 0f;
        if (motionEvent.getPointerCount() == 2) {
            float eventX = motionEvent.getX(0) - motionEvent.getX(1);
            float eventY = motionEvent.getY(0) - motionEvent.getY(1);
            Logger.Companion.d("SCALINGGGG>>>>> event x = " + eventX + ", y = " + eventY);
            newDistance = (float) Math.sqrt(eventX * eventX + eventY * eventY);
        }
        return newDistance;
    }

    /**
     * Resets rotation and position: after the reset, setScaleFromSlider reads rotation 0, and
     * slider 50 gives half of maxScale, which is the fit scale, applied around the bitmap center.
     */
    public final void fitToView(float dp2px) {
        matrix.reset();
        // Recalculate the clipping path in case corner radius or bounds have changed
        updateClipPath();
        setMinMaxValue(dp2px);
        // Dimensions of the bitmap
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        Logger.Companion.d("BITMAP HW => " + width + " " + height);
        Logger.Companion.d("mParentWidth  => " + mParentWidth + " " + mParentHeight);
        // Calculate starting point to center the bitmap in the parent view
        translateX = (mParentWidth / 2f) - (width / 2);
        translateY = (mParentHeight / 2f) - (height / 2);
        setScaleFromSlider(50f);
    }

    /**
     * Creates a new paint, so any earlier color, alpha, shader and hue filter on the border are
     * lost.
     */
    public final void initBorderPaint() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * For rotation θ and scale s the matrix holds MSCALE_X = s·cosθ and MSKEW_X = -s·sinθ, so
     * atan2 gives -θ and the negation restores θ, rounded to whole degrees. Example: θ = 30° gives
     * atan2(-0.5s, 0.866s) = -30, returned as 30.
     */
    public final float getCurrentDegreeFromMatrix() {
        float[] values = new float[9];
        matrix.getValues(values);
        return -Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    /**
     * Retrieves the current scale factor from the matrix.
     *
     * This function extracts the scale from the current transformation matrix
     * by examining the matrix's values. It calculates the scale factor based on
     * the X and Y transformations applied to the matrix, using the Pythagorean
     * theorem to combine the scale components into a single scale factor.
     *
     * @return The current scale factor, representing the combined scaling from the matrix.
     */
    public final float getCurrentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // values[Matrix.MSCALE_X] is the scaling factor for the X-axis
        // values[Matrix.MSKEW_Y] is the skewing (also used to determine Y scaling)
        // The square root of the sum of their squares gives the
        // general scale factor.
        float scaleX = values[Matrix.MSCALE_X];
        float skewY = values[Matrix.MSKEW_Y];
        // Example: scale 2 rotated 90° stores MSCALE_X 0 and MSKEW_Y 2, which gives 2.
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /**
     * Expresses the scale as a percent of maxScale, then passes it with 100 to MathUtil.clamp;
     * scale 0.5 with maxScale 1 gives 50. The move handler treats a result of exactly 100 as the
     * top of the range.
     */
    public final float getCurrentScaleFromMatrix() {
        return MathUtil.clamp(getCurrentScale() / maxScale * 100, 100f);
    }

    /**
     * Returns an empty array rather than null when no gradient is set; otherwise it returns the
     * stored array itself.
     */
    public final int[] getGradientColorArray() {
        return gradientColors == null ? new int[0] : gradientColors;
    }

    public final Bitmap getMBitmap() {
        return mBitmap;
    }

    public final Orientation getOrientation() {
        return orientation;
    }

    public final int[] getShadowGradientColorArray() {
        return shadowGradientColors == null ? new int[0] : shadowGradientColors;
    }

    public final Orientation getShadowOrientation() {
        return shadowOrientation;
    }

    /**
     * Same as onViewSizeChanged with no margin; refitting discards the current rotation, scale and
     * position.
     */
    public final void setStickerSize(int w, int h) {
        mParentWidth = w;
        mParentHeight = h;
        fitToView(0f);
    }

    /**
     * dp2px is subtracted from each parent side when setMinMaxValue computes the fit scale.
     */
    public final void onViewSizeChanged(int w, int h, float dp2px) {
        Logger.Companion.tag("onViewSizeChanged").d("onViewSizeChanged : " + w + " - " + h);
        mParentWidth = w;
        mParentHeight = h;
        fitToView(dp2px);
    }

    /**
     * Unlike setBitmap, this refits the new bitmap, which resets its rotation, scale and position.
     */
    public final void replaceBitmap(@NonNull Bitmap newBitmap, float dp2px) {
        mBitmap = newBitmap;
        maxDimension = Math.max(newBitmap.getWidth(), newBitmap.getHeight());
        fitToView(dp2px);
    }

    /**
     * Clearing the stored gradient stops setBorderWidth from reapplying it, and clearing the
     * shader lets the solid color show, because a paint's shader takes precedence over its color.
     */
    public final void setBorderColorAndAlpha(int colorData, int colorAlpha) {
        gradientColors = null;
        borderPaint.setShader(null);
        borderPaint.setColor(colorData);
        setBorderColorOpacity(colorAlpha);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Everything below is drawn in bitmap pixels. Order matters: the shadow, then the border,
        // then the clipped bitmap on top, which covers the inner part of both shapes.
        canvas.concat(matrix);
        // Example: maxDimension 1000, offset 0.01 and borderWidth 40 put the shadow's left edge at
        // 10 - 20 = -10 and its right edge at width + 30.
        shadowRect.set(
                maxDimension * shadowOffsetX - borderWidth / 2, // left
                maxDimension * shadowOffsetY - borderWidth / 2, // top
                mBitmap.getWidth() + maxDimension * shadowOffsetX + borderWidth / 2, // right
                mBitmap.getHeight() + maxDimension * shadowOffsetY + borderWidth / 2 // bottom
        );
        Logger.Companion.d("CORNER RDAIDOA => " + cornerRadius);
        // Only a blur set by setBlurRadius enables the shadow; a zero blur leaves the filter null,
        // so no shadow is drawn.
        if (blurFilter != null) {
            shadowPaint.setMaskFilter(blurFilter);
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        }
        if (borderWidth > 0) {
            Logger.Companion.d("onDraw SquareTouchImageView borderWidth = " + borderWidth + " , mBitmap.width = " + mBitmap.getWidth()
                    + " , mBitmap.height = " + mBitmap.getHeight());
            // The filled rectangle reaches borderWidth / 2 past each bitmap edge, so with the
            // bitmap drawn over it the visible frame on each side is half of borderWidth wide.
            borderRect.set(
                    -borderWidth / 2, // left
                    -borderWidth / 2, // top
                    mBitmap.getWidth() + borderWidth / 2, // right
                    mBitmap.getHeight() + borderWidth / 2 // bottom
            );
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        }
        // clipPath must already exist; its scaled radius gives the smaller bitmap rectangle a
        // proportionally smaller radius than the border.
        canvas.clipPath(clipPath);
        canvas.drawBitmap(mBitmap, 0, 0, bitmapPaint);

    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning true for handled actions keeps this view receiving the rest of the gesture.
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            // Two-finger mode starts only when exactly two pointers are farther apart than
            // pointerLimitDistance; a third finger gives spacing 0 and ends the mode. Either way
            // dragging stops and does not resume before the next down.
            case MotionEvent.ACTION_POINTER_DOWN -> {
                Logger.Companion.d("ROTATAION isPointerDown " + pointerDistance(event));
                if (pointerDistance(event) > pointerLimitDistance) {
                    Logger.Companion.d("AAAA spacing : " + pointerDistance(event) + " pointLimitDis=" + pointerLimitDistance);
                    Logger.Companion.d("ROTATAION isPointerDown");
                    oldDistance = pointerDistance(event);
                    twoFingerMode = true;
                    lastRotation = rotationAngle(event);
                    // Pivot, starting angle and spacing are captured together, so the first move
                    // measures its deltas from this moment.
                    updatePivot(event);
                } else {
                    twoFingerMode = false;
                }
                isDragging = false;
                return true;
            }
            case MotionEvent.ACTION_MOVE -> {
                if (twoFingerMode) {
                    // Handle rotation
                    float currentRotation = rotationAngle(event);
                    // Rotation is twice the change in finger angle, applied about the fixed pivot.
                    // After one finger lifts, single-pointer moves give angle 0 and spacing 0, so
                    // neither rotation nor scale changes.
                    if (currentRotation != 0f) {
                        // Find the rotation angle change
                        matrix.postRotate(
                                (currentRotation - lastRotation) * 2,
                                pivot.x,
                                pivot.y
                        );
                        Logger.Companion.d("TWOOOOOO rotation = " + (currentRotation - lastRotation) * 2);
                        lastRotation = currentRotation;
                    }

                    // Handle scaling
                    float distance = pointerDistance(event);
                    Logger.Companion.d("TWOOOOOO disNew = " + distance + " , pointerLimitDis = " + pointerLimitDistance + " ,oldDis : " + oldDistance);
                    float appliedScale = 1f;
                    float scaleFactor = 1f;

                    // Example: spacing 200 at the last step and 220 now gives scaleFactor 1.1;
                    // spacing under the limit leaves it at 1.
                    if (distance != 0f && distance >= pointerLimitDistance) {
                        scaleFactor = distance / oldDistance;
                    }
                    float projectedScale = getCurrentScale() * scaleFactor;
                    // A step is dropped when it would shrink past minScale, grow past maxScale, or
                    // not shrink while already at 100 percent. oldDistance still advances, so the
                    // next step is measured from the current spacing.
                    if ((projectedScale <= minScale && scaleFactor < 1) || (projectedScale >= maxScale && scaleFactor > 1) || (distance >= oldDistance && getCurrentScaleFromMatrix() == 100f)) {
                        Logger.Companion.d("TWOOOOOO 1111 value between not less min and no more max ");
                    } else {
                        lastLength = distanceFromPivot(event);
                        Logger.Companion.d("TWOOOOOO 2222 lastLength : " + lastLength);
                        appliedScale = scaleFactor;
                    }
                    oldDistance = distance;
                    // Apply scaling from the pivot point
                    matrix.postScale(appliedScale, appliedScale, pivot.x, pivot.y);
                    Logger.Companion.d("SCALLING rotation = " + getCurrentDegreeFromMatrix() + " ,scale = " + appliedScale + " , scaleTemp = " + projectedScale);
                    // Reports the angle and percent after every two-finger step, including steps
                    // whose scale was dropped.
                    if (stickerListener != null) {
                        stickerListener.onChangeScaleAndRotation(getCurrentDegreeFromMatrix(), getCurrentScaleFromMatrix());
                    }
                    invalidate();
                } else if (isDragging) {
                    Logger.Companion.d("onTouchEvent isInSide");
                    float curX = event.getX(0);
                    float curY = event.getY(0);
                    // Moves in view pixels, because postTranslate applies after the existing
                    // rotation and scale.
                    matrix.postTranslate(curX - lastTouchX, curY - lastTouchY);
                    // Move the stored translation by the shift of the pointers' focal point
                    boolean pointerUp = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
                    int skipIndex = pointerUp ? event.getActionIndex() : -1;
                    int pointerCount = event.getPointerCount();
                    float sumX = 0f;
                    float sumY = 0f;
                    for (int i = 0; i < pointerCount; i++) {
                        if (skipIndex != i) {
                            sumX += event.getX(i);
                            sumY += event.getY(i);
                        }
                    }
                    // The action here is a move, never pointer-up, so every pointer counts; with
                    // one finger the focus equals that finger, and translateX and translateY
                    // change by the same delta as the matrix.
                    float divisor = pointerUp ? pointerCount - 1 : pointerCount;
                    float focusX = sumX / divisor;
                    float focusY = sumY / divisor;
                    translateX -= lastTouchX - focusX;
                    translateY -= lastTouchY - focusY;
                    lastTouchX = curX;
                    lastTouchY = curY;
                    invalidate();
                }
                Logger.Companion.d("SCALLING translateX = " + translateX + " ,translateY = " + translateY);
                return true;
            }
            // Lifting the last finger or a cancel ends both modes; a new down must hit the sticker
            // to start again.
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false;
                twoFingerMode = false;
                return true;
            }
            case MotionEvent.ACTION_DOWN -> {
                // Returning false for a down outside the sticker lets the touch reach views
                // beneath it, and this view then receives no further events of that gesture.
                if (!isTouchInside(event)) {
                    return false;
                }
                isDragging = true;
                lastTouchX = event.getX(0);
                lastTouchY = event.getY(0);
                // The listener hears the press and the current angle and percent before any
                // movement.
                if (stickerListener != null) {
                    stickerListener.onPress(this);
                }
                if (stickerListener != null) {
                    stickerListener.onChangeScaleAndRotation(getCurrentDegreeFromMatrix(), getCurrentScaleFromMatrix());
                }
                return true;
            }
        }
        return true;
    }

    /**
     * The gradient spans borderWidth beyond each bitmap edge, wider than the half-width frame
     * onDraw paints. The colors are not stored here; setGradientBg stores them so that
     * setBorderWidth can rebuild the gradient.
     */
    public final void setBorderGradient(@NonNull Orientation orientation, @NonNull int[] colorArray) {
        this.orientation = orientation;
        RectF rectF = new RectF(
                0 - borderWidth,
                0 - borderWidth,
                (borderWidth + (mBitmap.getWidth())),
                (borderWidth + (mBitmap.getHeight()))
        );
        applyGradient(rectF, this.orientation, colorArray, borderPaint);
    }

    /**
     * Clears the shadow gradient, so the solid color shows and getShadowGradientColorArray no
     * longer returns the old colors.
     */
    public final void setShadowColorAndAlpha(int colorData, int colorAlpha) {
        shadowPaint.setShader(null);
        shadowGradientColors = null;
        shadowPaint.setColor(colorData);
        setShadowAlpha(colorAlpha);
    }

    /**
     * Keeps the current matrix, so rotation, scale and position stay; only the clip, the shadow
     * unit and the scale limits follow the new size, and the limits use the parent size stored by
     * the last size call.
     */
    public final void setBitmap(@NonNull Bitmap newBitmap) {
        mBitmap = newBitmap;
        maxDimension = Math.max(newBitmap.getWidth(), newBitmap.getHeight());
        updateClipPath();
        // Calculate the scale needed to fit the bitmap in the view
        setMinMaxValue(0f);
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        Logger.Companion.d("BITMAP HW => " + width + " " + height);
        Logger.Companion.d("mParentWidth  => " + mParentWidth + " " + mParentHeight);
        invalidate();
    }

    /**
     * Sets the blur radius from a value in the range 0 (no blur) to 100
     * (half of the smaller bitmap side). Negative values are ignored.
     *
     * @param percent Blur amount in the range [0, 100]
     */
    public final void setBlurRadius(float percent) {
        if (percent >= 0.0f) {
            int minDimension = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
            // Map percent (0-100) to a blur radius, with a max blurRadius being minDimension/2
            float maxRadius = minDimension / 2;
            // minDimension is halved in integer math: an 800 x 600 bitmap gives maxRadius 300, and
            // percent 50 gives 150. No redraw is requested here.
            this.blurRadius = (percent == 0.0f) ? 0f : (maxRadius * percent / 100);
            // Only set the blur filter if the radius is valid
            if (this.blurRadius > 0) {
                blurFilter = new BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL);
            } else {
                // No blur filter for a zero radius
                blurFilter = null;
            }
        }
    }

    /**
     * Maps 0-100 to 0-255 and truncates: 50 gives 127 and 100 gives 255.
     */
    public final void setBorderColorOpacity(int opacityPercent) {
        borderPaint.setAlpha((int) (opacityPercent * 2.55f));
        Logger.Companion.tag("invalidate").d("set bg color opacity");
        invalidate();
    }

    /**
     * Sets the border width from a value in the range 0 (no border) to 100
     * (35% of the smaller bitmap side). Negative values are ignored.
     *
     * @param percent Border width in the range [0, 100]
     */
    public final void setBorderWidth(float percent) {
        if (percent >= 0.0f) {
            // Calculate the minimum dimension once
            int minDimension = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
            // Example: 800 x 600 bitmap, percent = 50. In integer math 600 * 35 / 100 = 210, and
            // times 50 / 100 that gives 105.
            borderWidth = (percent == 0.0f) ? 0f : (minDimension * 35 / 100) * percent / 100;
            Logger.Companion.tag("invalidate").d("set border width");
            // Rebuilds a stored gradient for the new border extent. cornerRadius and the clip path
            // keep the values computed with the old width until setCornerRadius or a refit runs,
            // and no redraw is requested.
            if (gradientColors != null) {
                setGradientBg(gradientColors);
            }
        }
        Logger.Companion.d("Border Width: %s", borderWidth);
    }

    /**
     * Set corner radius as a percentage of half the larger bordered dimension, allowing full roundness (100%).
     *
     * @param percent A value between 0 (square corners) and 100 (fully rounded edges).
     */
    public final void setCornerRadius(float percent) {
        if (percent >= 0.0f) {
            // Calculate corner radius based on the larger of width and height with border consideration
            float maxDimension = Math.max(
                mBitmap.getWidth() + borderWidth,
                mBitmap.getHeight() + borderWidth);
            float maxRadius = maxDimension / 2;

            // Map percent (0-100) to corner radius
            cornerRadius = (percent == 0.0f) ? 0f : (percent / 100) * maxRadius;

            // Update the clipping path if corner radius is valid
            updateClipPath();
            Logger.Companion.d("i :" + percent + "Corner radius: " + cornerRadius);
            Logger.Companion.tag("invalidate").d("set corner radius");
        }
    }

    /**
     * Applies the gradient first and stores it second; the stored array is the caller's own array.
     */
    public final void setGradientBg(@NonNull int[] colorArray) {
        setBorderGradient(this.orientation, colorArray);
        gradientColors = colorArray;
    }

    /**
     * The hue filter from ColorUtils goes on the border paint only, so the bitmap and shadow keep
     * their colors; no redraw is requested.
     */
    public final void setHueValue(float value) {
        Logger.Companion.d("AAA>>> setHueValue value : " + value);
        borderPaint.setColorFilter(ColorUtils.hueRotateFilter(value));
    }

    /**
     * Swaps only the field: maxDimension, the clip path and the scale limits keep the old bitmap's
     * size.
     */
    public final void setMBitmap(@NonNull Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Rotates by the difference between the requested absolute angle and the current one, about
     * the bitmap center mapped to view pixels. Example: with the matrix at 30°, slider 45 rotates
     * 15° more; equal values do nothing.
     */
    public final void setRotationFromSlider(float sliderValue) {
        float rotation = sliderValue - getCurrentDegreeFromMatrix();
        Logger.Companion.d("setRotationFromSlider rotation : " + rotation + " , sliderRotation = " + sliderValue + " , lastRotation = " + lastRotation);
        if (rotation != 0f) {
            float[] original = new float[]{mBitmap.getWidth() / 2, mBitmap.getHeight() / 2};
            float[] center = new float[2];
            this.matrix.mapPoints(center, original);
            float centerX = center[0];
            float centerY = center[1];
            this.matrix.postRotate(rotation, centerX, centerY);
            invalidate();
        }

    }

    public final void setScaleFromSlider(float sliderValue) {
        // Map the slider value to a scale between minScale and maxScale
        Logger.Companion.d("setScaleFromSlider scale : " + sliderValue + " " + maxScale + " " + minScale);
        float scale = sliderValue / 100f;
        // Zero is raised to 0.01 so the scale is never zero, and clamping then lifts it to
        // minScale. Example: maxScale 1 and minScale 0.1 give 0.5 for slider 50 and 0.1 for slider
        // 10.
        scale = (scale == 0f) ? scale + .01f : scale;
        float scaleFactor = MathUtils.clamp(maxScale * scale, minScale, maxScale);

        // A fresh identity matrix, so the mapped center is simply the bitmap center. The angle
        // comes from the field matrix before it is replaced, which keeps the current rotation;
        // everything else comes from scaleFactor and translateX/translateY.
        Matrix matrix = new Matrix();
        float[] original = new float[]{mBitmap.getWidth() / 2, mBitmap.getHeight() / 2};
        float[] center = new float[2];
        matrix.mapPoints(center, original);
        float centerX = center[0];
        float centerY = center[1];
        matrix.postRotate(getCurrentDegreeFromMatrix(), centerX, centerY);
        matrix.postScale(
            scaleFactor, scaleFactor,
            centerX, centerY
        );
        Logger.Companion.d("SCALINGGGG>>>>> slider trnsalate x : " + translateX + " , trnsalate y : " + translateY + " ");

        // Translation comes last, so it moves the already rotated and scaled bitmap by translateX
        // and translateY in view pixels.
        matrix.postTranslate(translateX, translateY);
        Logger.Companion.d("SCALLING from slider>>>>> rotation = " + getCurrentDegreeFromMatrix() + " ,scale = " + scaleFactor + " ,translateX = " + translateX
                + " ,translateY = " + translateY + " , centerX = " + centerX + " , centerY = " + centerY);
        this.matrix = matrix;
        invalidate();
        Logger.Companion.tag("invalidate").d("set scale called");
    }

    /**
     * Maps 0-100 to 0-255 as setBorderColorOpacity does; the alpha also applies when a shadow
     * gradient is set.
     */
    public final void setShadowAlpha(int opacityPercent) {
        shadowPaint.setAlpha((int) (opacityPercent * 2.55f));
    }

    /**
     * Unlike setShadowColorAndAlpha, this keeps shadowGradientColors, so
     * getShadowGradientColorArray still returns the old colors.
     */
    public final void setShadowColor(int colorData) {
        shadowPaint.setShader(null);
        shadowPaint.setColor(colorData);
    }

    /**
     * The gradient spans only the bitmap rectangle while onDraw offsets and widens the shadow, so
     * REPEAT tiling fills the parts beyond it.
     */
    public final void setShadowGradient(@NonNull int[] colorArray) {
        shadowGradientColors = colorArray;
        RectF rectF = new RectF(0.0f, 0.0f, mBitmap.getWidth(), mBitmap.getHeight());
        applyGradient(rectF, shadowOrientation, colorArray, shadowPaint);
    }

    public final void setStickerListener(StickerListener listener) {
        this.stickerListener = listener;
    }

    /**
     * Each nudge moves the sticker 2 view pixels along a screen axis through setXValue or
     * setYValue.
     */
    public final void setXORYValue(@NonNull Direction nudge) {
        switch (nudge) {
            case UP -> setYValue(-2f);
            case DOWN -> setYValue(2f);
            case LEFT -> setXValue(-2f);
            case RIGHT -> setXValue(2f);
        }
    }

    /**
     * Sets the horizontal shadow offset as a percentage of the larger bitmap side.
     */
    public final void setXShadow(float percent) {
        // Example: percent = 5 with a 1000 px larger side offsets the shadow 50 px. It takes effect
        // only on the next draw.
        shadowOffsetX = percent / 100f;
        Logger.Companion.tag("invalidate").d("set shadow x");
    }

    /**
     * Adds to translateX as well as to the matrix, so the offset survives the next
     * setScaleFromSlider rebuild.
     */
    public final void setXValue(float xValue) {
        translateX += xValue;
        matrix.postTranslate(xValue, 0f);
        invalidate();
    }

    /**
     * Sets the vertical shadow offset as a percentage of the larger bitmap side.
     */
    public final void setYShadow(float percent) {
        // Takes effect on the next draw, which this method does not request.
        shadowOffsetY = percent / 100f;
        Logger.Companion.tag("invalidate").d("set shadow y");
    }

    public final void setYValue(float yValue) {
        translateY += yValue;
        matrix.postTranslate(0f, yValue);
        invalidate();
    }

    /**
     * Both values are percents of the larger bitmap side; for example 2 and 3 on a 500 px side
     * shift the shadow 10 and 15 px.
     */
    public final void setShadowOffset(float xValue, float yValue) {
        shadowOffsetX = xValue / 100f;
        shadowOffsetY = yValue / 100f;
        Logger.Companion.tag("invalidate").d("set shadow x , y");
    }

}
