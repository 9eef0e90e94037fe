/*
 * Draws one sticker bitmap through a single Matrix and lets the user move, rotate and scale it by
 * touch or through slider and nudge calls. The matrix is the only stored transform: drawing, hit
 * tests and the reported angle and scale all read its values and map the bitmap's corners into
 * view coordinates. onDraw rebuilds the handle rectangles around the mapped corners, and
 * onTouchEvent tests presses against the rectangles from the last draw, choosing on ACTION_DOWN or
 * ACTION_POINTER_DOWN a mode that later ACTION_MOVE events act on. A bitmap must be set through
 * setBitmap or setBitmapWithMatrix before the view draws or takes touches, since those paths read
 * its size. A registered listener receives delete, top, press and scale-and-rotation callbacks.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MotionEventCompat;

import com.evrenex.instasquare.R;

import app.gallery.DisplayUtils;

import listener.StickerListener;

import app.model.Direction;

import log.Logger;

import androidx.core.math.MathUtils;

/**
 * onDraw paints the sticker itself and never calls super.onDraw, so a drawable set on the image
 * view through the inherited setters is not drawn by this class.
 */
public final class StickerView extends AppCompatImageView {

    public static final Companion companion = new Companion();
    /**
     * Scale bounds for the matrix: 1.2 and 0.5 from the constructor until loadBitmapsAndSizes
     * recomputes them from the bitmap and the screen width.
     */
    private float MAX_SCALE;
    private float MIN_SCALE;
    private Bitmap bitmap;
    private Bitmap deleteBitmap;
    private int deleteHeight;
    private int deleteWidth;
    /**
     * Handle rectangles in view coordinates, rewritten on every onDraw; until the first draw they
     * are all zero, so touch tests see a single point at the origin.
     */
    private Rect dstDelete;
    private Rect dstResize;
    private Rect dstFlipV;
    private Rect dstTop;
    /**
     * Half the unscaled bitmap diagonal; the resize gesture divides a touch distance by it to
     * compare against the scale bounds.
     */
    private double halfDiagonal;
    private Bitmap flipVBitmap;
    private int flipHeight;
    private int flipWidth;
    private boolean inEdit;
    /**
     * Gesture modes set on ACTION_DOWN or ACTION_POINTER_DOWN and cleared on ACTION_UP and
     * ACTION_CANCEL; ACTION_MOVE checks two-finger mode first, then resizing, then dragging.
     */
    private boolean isDragging;
    private boolean isResizing;
    private boolean isTwoFingerMode;
    /**
     * Distance from the first pointer to midPoint at the last accepted resize step, used as the
     * divisor for the next step's ratio.
     */
    private float lastLength;
    /**
     * Degrees: in two-finger mode the angle between the fingers, in resize mode the angle from the
     * mapped top-left corner to the touch.
     */
    private float lastRotation;
    private float lastTouchX;
    private float lastTouchY;
    private Paint framePaint;
    private Paint bitmapPaint;
    private Matrix matrix;
    private Bitmap resizeBitmap;
    private int resizeHeight;
    private int resizeWidth;
    /**
     * Finger spacing at the previous two-finger step; each MOVE scales by the new spacing over
     * this.
     */
    private float oldDistance;
    private float originWidth;
    private Bitmap topBitmap;
    private int topHeight;
    private int topWidth;
    /**
     * Translation tracked beside the matrix: set when a bitmap is placed, moved by nudges and
     * drags, and recomputed by setScaleFromSlider.
     */
    private float translateX;
    private float translateY;
    private StickerListener stickerListener;
    /**
     * Set true by setBitmapWithMatrix and cleared by onSizeChanged once a bitmap exists.
     */
    private boolean needsInit = false;
    /**
     * Pivot for rotation and scaling during a gesture; fixed when the gesture starts and not moved
     * while it runs.
     */
    private final PointF midPoint = new PointF();
    /**
     * Minimum finger spacing in pixels to enter two-finger mode and for a spacing to count as
     * scale input.
     */
    private final float pointerLimitDis =  20.0f;
    /**
     * MAX_SCALE is this ratio times the screen width over the bitmap's longer side, so at 1.0 the
     * longer side can grow to the screen width.
     */
    private final float maxScaleRatio = 1.0f;
    /**
     * When false, a press on the resize corner is still consumed and reported through onPress but
     * starts no resize.
     */
    private boolean resizeEnabled = true;

    public final boolean isEditable() {
        return this.inEdit;
    }

    public final boolean getInEdit() {
        return this.inEdit;
    }

    /**
     * Only invalidates on a real change, so repeated calls with the same value cause no redraw.
     */
    public final void setInEdit(boolean inEdit) {
        if (this.inEdit != inEdit) {
            this.inEdit = inEdit;
            invalidate();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * The parent size is kept for centring in setBitmapWithMatrix and is replaced by this view's
     * own size in onSizeChanged; no bitmap exists yet, so one must be set before the first draw.
     */
    public StickerView(Context context, int parentWidth, int parentHeight) {
        super(context);
        this.MAX_SCALE = 1.2f;
        this.matrix = new Matrix();
        this.inEdit = true;
        this.MIN_SCALE = 0.5f;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.initPaintsAndRects();
    }

    /**
     * Euclidean distance from the first pointer to midPoint; for example, a pointer at (130, 40)
     * and a pivot at (100, 0) give 50.
     */
    private final float getDistanceToMid(MotionEvent event) {
        float x = event.getX(0);
        float y = event.getY(0);
        float dx = x - this.midPoint.x;
        float dy = y - this.midPoint.y;
        return (float) Math.hypot(dx, dy);
    }

    /**
     * The frame is a 2 px anti-aliased stroke in the app's red; bitmap filtering keeps the sticker
     * smooth when the matrix scales or rotates it.
     */
    private final void initPaintsAndRects() {
        this.dstDelete = new Rect();
        this.dstResize = new Rect();
        this.dstFlipV = new Rect();
        this.dstTop = new Rect();
        this.framePaint = new Paint();
        this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.bitmapPaint.setFilterBitmap(true);
        this.framePaint.setColor(getResources().getColor(R.color.red_e73a3d));
        this.framePaint.setAntiAlias(true);
        this.framePaint.setDither(true);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(2.0f);
    }

    /**
     * Bounds follow the longer side: with a 1080 px screen and a 300 x 200 bitmap, an eighth of
     * the screen is 135, so MIN_SCALE is 135 / 300 = 0.45 and MAX_SCALE is 1080 / 300 = 3.6; a 100
     * px bitmap is below 135, so MIN_SCALE stays 1.0 and MAX_SCALE becomes 10.8.
     */
    private final void loadBitmapsAndSizes() {
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            MIN_SCALE = (bitmap.getWidth() < DisplayUtils.screenWidth / 8)
                    ? 1.0f : (DisplayUtils.screenWidth / 8) * 1.0f / bitmap.getWidth();
            MAX_SCALE = (maxScaleRatio * DisplayUtils.screenWidth) / bitmap.getWidth();
        } else {
            MIN_SCALE = (bitmap.getHeight() < DisplayUtils.screenWidth / 8)
                    ? 1.0f : (DisplayUtils.screenWidth / 8) * 1.0f / bitmap.getHeight();
            MAX_SCALE = (maxScaleRatio * DisplayUtils.screenWidth) / bitmap.getHeight();
        }

        // The handle icons are decoded again on every call, so each bitmap change reloads them.
        topBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_enable);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        flipVBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_flip);
        resizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);

        // Handles are drawn at 70% of the decoded icon size; a 60 px icon becomes 42 px.
        deleteWidth = (int) (deleteBitmap.getWidth() * 0.7f);
        deleteHeight = (int) (deleteBitmap.getHeight() * 0.7f);
        resizeWidth = (int) (resizeBitmap.getWidth() * 0.7f);
        resizeHeight = (int) (resizeBitmap.getHeight() * 0.7f);
        topWidth = (int) (topBitmap.getWidth() * 0.7f);
        topHeight = (int) (topBitmap.getHeight() * 0.7f);
        flipWidth = (int) (flipVBitmap.getWidth() * 0.7f);
        flipHeight = (int) (flipVBitmap.getHeight() * 0.7f);
    }

    /**
     * Maps the four bitmap corners through the affine part of the matrix, ignoring the perspective
     * entries, and asks isPointInQuad whether the first pointer lies inside.
     */
    private final boolean isInsideSticker(MotionEvent event) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        float scaleX = values[0];
        float skewX = values[1];
        float transX = values[2];
        float skewY = values[3];
        float scaleY = values[4];
        float transY = values[5];
        float x1 = scaleX * 0.0f + skewX * 0.0f + transX;            // top-left
        float y1 = skewY * 0.0f + scaleY * 0.0f + transY;
        float x2 = scaleX * bitmap.getWidth() + skewX * 0.0f + transX;  // top-right (use bitmap.width)
        float y2 = skewY * bitmap.getWidth() + scaleY * 0.0f + transY;
        float x3 = scaleX * 0.0f + skewX * bitmap.getHeight() + transX;  // bottom-left (use bitmap.height)
        float y3 = skewY * 0.0f + scaleY * bitmap.getHeight() + transY;
        float x4 = scaleX * bitmap.getWidth() + skewX * bitmap.getHeight() + transX; // bottom-right
        float y4 = skewY * bitmap.getWidth() + scaleY * bitmap.getHeight() + transY;
        // Corners are ordered top-left, top-right, bottom-right, bottom-left so that neighbouring
        // entries share an edge, as isPointInQuad expects.
        float[] xArr = new float[]{x1, x2, x4, x3};
        float[] yArr = new float[]{y1, y2, y4, y3};
        return this.isPointInQuad(xArr, yArr, event.getX(0), event.getY(0));
    }

    /**
     * Edges are inclusive, and only the first pointer is tested.
     */
    private final boolean isInsideRect(MotionEvent event, Rect rect) {
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;

        return event.getX(0) >= left && event.getX(0) <= right &&
                event.getY(0) >= top && event.getY(0) <= bottom;
    }


    /**
     * Replaced by this view's own size in onSizeChanged; read only when centring a bitmap without
     * a given translation.
     */
    private int parentWidth;
    private int parentHeight;
    /**
     * Grows the resize handle by 20 px on each side, so a 42 px handle becomes an 82 px target;
     * this slop is also what keeps an active resize alive when a scale bound is reached.
     */
    private final boolean isInResizeArea(MotionEvent event) {
        int left = dstResize.left - 20;
        int top = dstResize.top - 20;
        int right = dstResize.right + 20;
        int bottom = dstResize.bottom + 20;

        return event.getX(0) >= left && event.getX(0) <= right &&
                event.getY(0) >= top && event.getY(0) <= bottom;
    }

    /**
     * Midpoint of the two fingers: (100, 200) and (300, 400) give (200, 300).
     */
    private final void setMidPointFromTwoPointers(MotionEvent event) {
        float x1 = event.getX(0);
        float x2 = event.getX(1);
        float y1 = event.getY(0);
        float y2 = event.getY(1);

        float midX = (x1 + x2) / 2;
        float midY = (y1 + y2) / 2;

        midPoint.set(midX, midY);
    }

    /**
     * The pivot for the corner drag is halfway between the mapped top-left corner and the touch
     * point.
     */
    private final void setMidPointFromEvent(MotionEvent event) {
        float[] values = new float[9];
        this.matrix.getValues(values);

        float scaleX = values[0];
        float skewX = values[1];
        float transX = values[2];
        float skewY = values[3];
        float scaleY = values[4];
        float transY = values[5];

        // The x,y of top-left corner of the sticker rect
        float cornerX = scaleX * 0f + skewX * 0f + transX;
        float cornerY = skewY * 0f + scaleY * 0f + transY;

        // These are sums of the two points; they are halved below. A corner at (100, 100) and a
        // touch at (300, 260) give a pivot at (200, 180).
        float disX = cornerX + event.getX(0);
        float disY = cornerY + event.getY(0);

        // Mid point between the corner and the touch point
        float midX = disX / 2;
        float midY = disY / 2;

        midPoint.set(midX, midY);
    }

    /**
     * Splits the quad into four triangles, each joining the point to one edge, and takes each area
     * with Heron's formula. The sum equals the quad's area only when the point is inside or on an
     * edge; outside it is larger. The quad's area is taken as s1 * s2, the product of two adjacent
     * sides. For a 100 x 50 rectangle and its centre, the triangles are 1250 each, summing to 5000
     * = 100 * 50.
     */
    private final boolean isPointInQuad(float[] xCoords, float[] yCoords, float x, float y) {
        // Code for isPointInQuad (uses heron's formula)
        double s1 = Math.hypot((xCoords[0] - xCoords[1]), (yCoords[0] - yCoords[1]));
        double s2 = Math.hypot((xCoords[1] - xCoords[2]), (yCoords[1] - yCoords[2]));
        double s3 = Math.hypot((xCoords[3] - xCoords[2]), (yCoords[3] - yCoords[2]));
        double s4 = Math.hypot((xCoords[0] - xCoords[3]), (yCoords[0] - yCoords[3]));
        double r1 = Math.hypot((x - xCoords[0]), (y - yCoords[0]));
        double r2 = Math.hypot((x - xCoords[1]), (y - yCoords[1]));
        double r3 = Math.hypot((x - xCoords[2]), (y - yCoords[2]));
        double r4 = Math.hypot((x - xCoords[3]), (y - yCoords[3]));

        // p = half the perimeter of the triangle (4 new triangles are formed it is split)
        double p1 = (s1 + r1 + r2) / 2;
        double p2 = (s2 + r2 + r3) / 2;
        double p3 = (s3 + r3 + r4) / 2;
        double p4 = (s4 + r4 + r1) / 2;
        double area1 = Math.sqrt((p1 - s1) * p1 * (p1 - r1) * (p1 - r2));
        double area2 = Math.sqrt((p2 - s2) * p2 * (p2 - r2) * (p2 - r3));
        double area3 = Math.sqrt((p3 - s3) * p3 * (p3 - r3) * (p3 - r4));
        double area4 = Math.sqrt((p4 - s4) * p4 * (p4 - r4) * (p4 - r1));

        // Rough estimation check
        if (Math.abs(s1 * s2 - (area1 + area2 + area3 + area4)) < 0.5) return true;
        return false;
    }

    /**
     * Returns the angle in degrees, in the range -180 to 180, from the mapped top-left corner to
     * the first pointer; screen y grows downward, so a touch 100 px right and 100 px below the
     * corner gives 45.
     */
    private final float getAngleToStart(final MotionEvent event) {
        Logger.Companion.log("rotationToStartPoint");
        float[] values = new float[9];
        this.matrix.getValues(values);

        // Extract matrix values
        float scaleX = values[0];
        float skewX = values[1];
        float transX = values[2];
        float skewY = values[3];
        float scaleY = values[4];
        float transY = values[5];

        // Top-left corner of the sticker
        float x0 = 0f;
        float y0 = 0f;
        float localStickerX = scaleX * x0 + skewX * y0 + transX;
        float localStickerY = skewY * x0 + scaleY * y0 + transY;

        // Touch point relative to the corner
        float localTouchX = event.getX(0) - localStickerX;
        float localTouchY = event.getY(0) - localStickerY;

        // Angle between corner and touch point
        return (float) Math.toDegrees(Math.atan2(localTouchY, localTouchX));
    }

    /**
     * Uses the unscaled bitmap: 300 x 400 gives a diagonal of 500 and a half diagonal of 250.
     */
    private final void updateHalfDiagonal() {
        double width = bitmap.getWidth();
        double height = bitmap.getHeight();
        double diagonal = Math.hypot(width, height); // même que sqrt(w^2 + h^2)
        halfDiagonal = diagonal / 2;
    }

    // Distance between 2 fingers
    private final float getPointerSpacing(MotionEvent event) {
        float result = 0.f;
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            Logger.Companion.log("TWOOOOOO x = " + x + ", y = " + y);
            result = (float) Math.sqrt((x * x) + (y * y));
        }
        return result;
    }
    /**
     * Calculate the angle from horizontal axis
     */
    protected final float calculateAngle(float x1, float y1, float x2, float y2) {
        // atan2 of the first point minus the second, in degrees; (0, 0) and (10, 10) give -135.
        float angle = (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
        return angle;
    }

    /**
     * Returns 0 for a null event or fewer than two pointers; the two-finger MOVE branch treats 0
     * as no new angle, so a step whose finger angle is exactly 0 also skips rotation.
     */
    protected final float getEventAngle(MotionEvent motionEvent) {
        float angle = 0f;

        if (motionEvent != null && motionEvent.getPointerCount() >= 2) {
            angle = calculateAngle(
                    motionEvent.getX(0),
                    motionEvent.getY(0),
                    motionEvent.getX(1),
                    motionEvent.getY(1)
            );
        }

        return angle;
    }

    /**
     * Assumes a rotation with equal scale on both axes and no shear: a 30 degree turn at scale 2
     * stores MSCALE_X = 1.732 and MSKEW_X = -1, atan2 gives -30, and the negation returns 30. The
     * result is rounded to whole degrees.
     */
    public final float getCurrentDegreeFromMatrix() {
        float degree;
        float[] values = new float[9];
        matrix.getValues(values);
        // Suppose un sticker non déformé (pas de skew ni de cisaillement):
        // values[Matrix.MSCALE_X] = cos(θ) * sx  et  values[Matrix.MSKEW_X] = -sin(θ) * sx
        // On peut extraire θ (en radians) et le mettre en degrés
        float scaleX = values[Matrix.MSCALE_X];
        float skewX = values[Matrix.MSKEW_X];

        double radians = Math.atan2(skewX, scaleX);
        degree = -Math.round(Math.toDegrees(radians));  // renvoie l'angle en degrés
        return degree;
    }

    /**
     * Reads only the x axis: a 30 degree turn at scale 2 stores 1.732 and 1, and sqrt(3 + 1) gives
     * 2. With unequal x and y scales, the result is the x scale.
     */
    public final float getCurrentScale() {
        float scale;
        float[] values = new float[9];
        matrix.getValues(values);
        // values[Matrix.MSCALE_X] = sx * cos(θ)
        // values[Matrix.MSKEW_Y]  = sx * sin(θ)
        // => sx = sqrt( (sx*cos(θ))² + (sx*sin(θ))² )
        float sx = values[Matrix.MSCALE_X];
        float skewY = values[Matrix.MSKEW_Y];

        scale = (float) Math.sqrt(sx * sx + skewY * skewY);

        return scale;
    }

    /**
     * Percentage of MAX_SCALE, capped at 100 but not floored: with MAX_SCALE 3.6, a scale of 1.8
     * reports 50. setScaleFromSlider applies the inverse mapping.
     */
    public final float getCurrentScaleFromMatrix() {
        // Récupère l'échelle "instantanée" depuis la matrix
        float instantScale = getCurrentScale();

        // Pourcentage relatif à MAX_SCALE
        float ratio = instantScale / MAX_SCALE;
        float percentage = ratio * 100;

        // S'assurer qu'on ne dépasse pas 100% si instantScale > MAX_SCALE
        return Math.min(percentage, 100f);
    }

    /**
     * Runs even when not in edit mode, because the handle rectangles computed here are what touch
     * handling tests against; the corner math repeats isInsideSticker's mapping.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Logger.Companion.log("onDraw stickerView ");
        // Get the updated matrix values
        float[] values = new float[9];
        matrix.getValues(values);

        float scaleX = values[Matrix.MSCALE_X];
        float skewX = values[Matrix.MSKEW_X];
        float transX = values[Matrix.MTRANS_X];
        float skewY = values[Matrix.MSKEW_Y];
        float scaleY = values[Matrix.MSCALE_Y];
        float transY = values[Matrix.MTRANS_Y];

        // (0,0) = top-left
        // --> translation only
        float x1 = scaleX * 0f + skewX * 0f + transX;
        float y1 = skewY * 0f + scaleY * 0f + transY;

        // (w,0) = top-right
        float x2 = scaleX * bitmap.getWidth() + skewX * 0f + transX;
        float y2 = skewY * bitmap.getWidth() + scaleY * 0f + transY;

        // (0,h) = bottom-left
        float x3 = scaleX * 0f + skewX * bitmap.getHeight() + transX;
        float y3 = skewY * 0f + scaleY * bitmap.getHeight() + transY;

        // (w,h) = bottom-right
        float x4 = scaleX * bitmap.getWidth() + skewX * bitmap.getHeight() + transX;
        float y4 = skewY * bitmap.getWidth() + scaleY * bitmap.getHeight() + transY;

        canvas.save();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);


        // The handles centre on the mapped corners: delete at top-right, resize at bottom-right,
        // top at top-left, flip at bottom-left. Half sizes use integer division, so a 41 px handle
        // spans 40 px.
        dstDelete.left = (int) (x2 - (deleteWidth / 2));
        dstDelete.right = (int) (x2 + (deleteWidth / 2));
        dstDelete.top = (int) (y2 - (deleteHeight / 2));
        dstDelete.bottom = (int) (y2 + (deleteHeight / 2));

        dstResize.left = (int) (x4 - (resizeWidth / 2));
        dstResize.right = (int) (x4 + (resizeWidth / 2));
        dstResize.top = (int) (y4 - (resizeHeight / 2));
        dstResize.bottom = (int) (y4 + (resizeHeight / 2));

        dstTop.left = (int) (x1 - (topWidth / 2));
        dstTop.right = (int) (x1 + (topWidth / 2));
        dstTop.top = (int) (y1 - (topHeight / 2));
        dstTop.bottom = (int) (y1 + (topHeight / 2));

        dstFlipV.left = (int) (x3 - (flipWidth / 2));
        dstFlipV.right = (int) (x3 + (flipWidth / 2));
        dstFlipV.top = (int) (y3 - (flipHeight / 2));
        dstFlipV.bottom = (int) (y3 + (flipHeight / 2));

        // Outside edit mode only the sticker is drawn, but the handle rectangles remain active for
        // touches.
        if (this.inEdit) {
            canvas.drawLine(x1, y1, x2, y2, this.framePaint);
            canvas.drawLine(x2, y2, x4, y4, this.framePaint);
            canvas.drawLine(x3, y3, x4, y4, this.framePaint);
            canvas.drawLine(x3, y3, x1, y1, this.framePaint);
            canvas.drawBitmap(this.deleteBitmap, null, this.dstDelete, null);
            canvas.drawBitmap(this.resizeBitmap, null, this.dstResize, null);
            canvas.drawBitmap(this.topBitmap, null, this.dstTop, null);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // From here on the centring in setBitmapWithMatrix uses this view's own width and height.
        super.onSizeChanged(w, h, oldw, oldh);
        this.parentWidth = w;
        this.parentHeight = h;
        if (this.bitmap != null) {
            if (needsInit){
                needsInit = false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mode is chosen on ACTION_DOWN or ACTION_POINTER_DOWN and acted on in ACTION_MOVE.
        // Returning false for a DOWN that misses every target means the view receives no further
        // events from that gesture, so the touch can reach views behind it.
        int action = MotionEventCompat.getActionMasked(event);
        Logger.Companion.log("onTouchEvent action=%d", action);
        Logger.Companion.log("onTouchEventXXX =>>> " + action + " " + isTwoFingerMode + " " + isDragging + " " + isResizing);
        boolean handled = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Targets are tried in a fixed order, so where handles overlap, delete wins, then
                // the resize area with its slop, then the top handle, then the sticker body.
                if (isInsideRect(event, dstDelete)) {
                    if (stickerListener != null)
                        stickerListener.onDeleteClick();
                } else if (isInResizeArea(event)) {
                    Logger.Companion.log("onTouchEvent action down 1");
                    if (this.resizeEnabled) {
                        this.isResizing = true;
                        // A resize records the start angle, a pivot halfway between the top-left
                        // corner and the touch, and the touch's distance to that pivot, in that
                        // order, because the distance depends on the pivot just set.
                        this.lastRotation = getAngleToStart(event);
                        setMidPointFromEvent(event);
                        this.lastLength = getDistanceToMid(event);
                    }
                } else if (isInsideRect(event, dstTop)) {
                    // Moves this view to the top of its parent's child order before the listener
                    // is told.
                    bringToFront();
                    if (stickerListener != null)
                        stickerListener.onTopClick(this);
                } else if (this.isInsideSticker(event)) {
                    this.lastTouchX = event.getX(0);
                    this.lastTouchY = event.getY(0);
                    this.isDragging = true;
                } else {
                    handled = false;
                }
                // Every handled press is reported, including delete and top presses.
                if (handled) {
                    if (stickerListener != null)
                        stickerListener.onPress(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Logger.Companion.log("ROTATAION isPointerDown " + this.getPointerSpacing(event));
                // Two-finger mode starts only when the fingers are more than 20 px apart; in every
                // case single-finger drag and resize stop, and they resume only with a new
                // ACTION_DOWN.
                if (this.getPointerSpacing(event) > this.pointerLimitDis) {
                    Logger.Companion.log("AAAA spacing : " + this.getPointerSpacing(event) + " pointLimitDis=" + this.pointerLimitDis);
                    Logger.Companion.log("ROTATAION isPointerDown");
                    this.oldDistance = this.getPointerSpacing(event);
                    this.isTwoFingerMode = true;
                    // Overwrites lastRotation with the finger angle, since two-finger steps
                    // compare finger angles.
                    this.lastRotation = this.getEventAngle(event);
                    this.setMidPointFromTwoPointers(event);
                } else {
                    this.isTwoFingerMode = false;
                }
                this.isDragging = false;
                this.isResizing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.isTwoFingerMode) {
                    float newRotation = this.getEventAngle(event);
                    if (newRotation != 0f) {
                        // The sticker turns twice the change in finger angle, about the pivot
                        // fixed at ACTION_POINTER_DOWN: fingers turning 10 degrees rotate it 20.
                        this.matrix.postRotate((newRotation - this.lastRotation) * 2f, this.midPoint.x, this.midPoint.y);
                        Logger.Companion.log("TWOOOOOO rotation = " + (newRotation - this.lastRotation) * 2f);
                        this.lastRotation = newRotation;
                    }
                    float disNew = getPointerSpacing(event);
                    Logger.Companion.log("TWOOOOOO disNew = " + disNew + " , pointerLimitDis = " + this.pointerLimitDis + " ,oldDis : " + this.oldDistance);
                    float scale = 1.0f;
                    if (disNew != 0f) {
                        if (disNew >= this.pointerLimitDis) {
                            // The ratio is against the previous step's spacing, not the spacing at
                            // the start: a spacing going from 200 to 220 gives 1.1.
                            scale = disNew / this.oldDistance;
                        }
                    }
                    float projectedScale = scale * this.getCurrentScale();
                    float appliedScale = 1.0f;
                    Logger.Companion.log("TWOOOOOO MIN_SCALE = " + MIN_SCALE + " , MAX_SCALE = " + MAX_SCALE + " ,scale = " + scale + " , scaleTemp = " + projectedScale + " ,dst_flipV.left = " + this.dstFlipV.left + " , dst_resize.left = " + this.dstResize.left + " , oringinWidth = " + originWidth);

                    // The whole step is refused rather than clamped when it would shrink below
                    // MIN_SCALE, grow past MAX_SCALE, or spread the fingers while already at 100
                    // percent. With a current scale of 3.5, MAX_SCALE 3.6 and a step of 1.1, the
                    // projected 3.85 is refused and the scale stays 3.5.
                    if (projectedScale <= this.MIN_SCALE && scale < 1.0f || projectedScale >= this.MAX_SCALE && scale > 1.0f || disNew >= this.oldDistance && this.getCurrentScaleFromMatrix() == 100F) {
                        Logger.Companion.log("TWOOOOOO 1111 value between not less min and no more max ");

                    } else {
                        this.lastLength = getDistanceToMid(event);
                        Logger.Companion.log("TWOOOOOO 2222 lastLength : " + this.lastLength);
                        appliedScale = scale;
                    }
                    this.matrix.postScale(appliedScale, appliedScale, this.midPoint.x, this.midPoint.y);
                    // Updated even when the step was refused, so the next ratio starts from the
                    // latest spacing.
                    this.oldDistance = disNew;

                    if (stickerListener != null)
                        stickerListener.onChangeScaleAndRotation(getCurrentDegreeFromMatrix(), getCurrentScaleFromMatrix());

                } else if (this.isResizing) {
                    Logger.Companion.log("onTouchEvent isInResize 2");
                    // Rotates by twice the change in angle from the mapped top-left corner, about
                    // the pivot fixed at ACTION_DOWN.
                    this.matrix.postRotate((this.getAngleToStart(event) - this.lastRotation) * 2, this.midPoint.x, this.midPoint.y);
                    this.lastRotation = getAngleToStart(event);
                    Logger.Companion.log("setRotationFromSlider btnnnnn rotation : " + (getAngleToStart(event) - this.lastRotation) * 2 + " , lastRotation = " + this.lastRotation);
                    // pinch resize
                    float scaleDiff = getDistanceToMid(event) / this.lastLength;
                    // Bounds compare the pivot distance over the unscaled half diagonal: with a
                    // half diagonal of 250 and MAX_SCALE 3.6, growth stops once the finger is 900
                    // px from the pivot. At a bound, leaving the enlarged resize area from the
                    // last draw ends the resize.
                    if (getDistanceToMid(event) / this.halfDiagonal <= this.MIN_SCALE && scaleDiff < 1.0f
                            || getDistanceToMid(event) / this.halfDiagonal >= this.MAX_SCALE && scaleDiff > 1.0f) {
                        if (!isInResizeArea(event)) {
                            this.isResizing = false;
                        }
                        scaleDiff = 1.0f;
                    } else {
                        this.lastLength = getDistanceToMid(event);
                    }
                    this.matrix.postScale(scaleDiff, scaleDiff, this.midPoint.x, this.midPoint.y);

                    if (stickerListener != null) {
                        Logger.Companion.log("onStickerClick getCurrentDegreeFromMatrix : " + getCurrentDegreeFromMatrix() + " , getCurrentScaleFromMatrix : " + getCurrentScaleFromMatrix() + " , Max_scale : " + MAX_SCALE);
                        stickerListener.onChangeScaleAndRotation(getCurrentDegreeFromMatrix(), getCurrentScaleFromMatrix());
                    }
                } else if (this.isDragging) {
                    Logger.Companion.log("onTouchEvent isInSide");
                    float currentX = event.getX(0);
                    float currentY = event.getY(0);
                    // Moves the sticker by the first pointer's movement since the last event.
                    this.matrix.postTranslate(currentX - this.lastTouchX, currentY - this.lastTouchY);

                    // Average position of the remaining pointers
                    boolean isPointerUp = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
                    int index = isPointerUp ? event.getActionIndex() : -1;
                    int pointerCount = event.getPointerCount();
                    float sumX = 0f;
                    float sumY = 0f;
                    for (int i = 0; i < pointerCount; i++) {
                        if (index == i) continue;
                        sumX += event.getX(i);
                        sumY += event.getY(i);
                    }
                    float div = isPointerUp ? pointerCount - 1 : pointerCount;
                    // With a single pointer the average is that pointer, so the adjustment below
                    // adds the same delta that the matrix just received.
                    float cx = sumX / div;
                    float cy = sumY / div;

                    // Adjust translateX, translateY
                    this.translateX -= this.lastTouchX - cx;
                    this.translateY -= this.lastTouchY - cy;

                    // Stored after use so the next MOVE measures from this event.
                    this.lastTouchX = currentX;
                    this.lastTouchY = currentY;
                } else {
                    // With no active mode, the MOVE is ignored without a redraw.
                    break;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                this.isDragging = false;
                this.isResizing = false;
                this.isTwoFingerMode = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                this.isDragging = false;
                this.isResizing = false;
                this.isTwoFingerMode = false;
                break;
        }

        // Only an ACTION_DOWN that hits nothing returns false; every other action reports true.
        return handled;
    }


    /**
     * targetWidth and targetHeight are target sizes in pixels. For example, 600 on a 300 px wide
     * bitmap gives sx 2.0. Null translation centres the unscaled bitmap in the parent. The matrix
     * is reset, so earlier rotation is dropped.
     */
    public final void setBitmapWithMatrix(Bitmap bitmap,
                                          Float targetWidth,
                                          Float targetHeight,
                                          Float newTranslateX,
                                          Float newTranslateY) {
        // Any earlier transform is discarded before the new bitmap is placed.
        matrix.reset();
        needsInit = true;
        this.bitmap = bitmap;
        // Must run before the default scale below, which reads the limits this recomputes for the
        // new bitmap.
        updateHalfDiagonal();
        loadBitmapsAndSizes();

        int bitmapWidth = this.bitmap.getWidth();
        int bitmapHeight = this.bitmap.getHeight();
        Logger.Companion.log("BITMAP HW => " + bitmapWidth + " " + bitmapHeight);
        Logger.Companion.log("mParentWidth  => " + this.parentWidth + " " + this.parentHeight);

        originWidth = bitmapWidth;
        // Calculate Translation
        if (newTranslateX != null && newTranslateY != null) {
            translateX = newTranslateX;
            translateY = newTranslateY;
        } else {
            // Centres the unscaled bitmap in the parent: a 1080 x 1920 parent and a 300 x 200
            // bitmap give 390 and 860. The half bitmap sizes use integer division.
            translateX = (this.parentWidth / 2f) - (bitmapWidth / 2);
            translateY = (this.parentHeight / 2f) - (bitmapHeight / 2);
        }

        // Calculate Scale
        float sx;
        float sy;
        if (targetWidth != null && targetHeight != null) {
            sx = targetWidth / bitmapWidth;
            sy = targetHeight / bitmapHeight;
        } else {
            // Half the span between the bounds, not their midpoint: MIN 0.45 and MAX 3.6 give
            // 1.575.
            sx = ((MAX_SCALE - MIN_SCALE) / 2);
            sy = ((MAX_SCALE - MIN_SCALE) / 2);
        }

        Logger.Companion.log("LOG 1 >>>>>>> sx : " + sx + " sy : " + sy + " translateX : " + translateX + " translateY : " + translateY);
        // This local matrix is a new identity and shadows the field, so mapping gives the bitmap's
        // own centre, such as (150, 100). Scaling about that centre leaves it fixed, so after the
        // translation it lands at (540, 960), the parent centre, whatever the scale.
        Matrix matrix = new Matrix();
        float[] center = new float[]{
                this.bitmap.getWidth() / 2,
                this.bitmap.getHeight() / 2
        };
        float[] centerResult = new float[2];
        matrix.mapPoints(centerResult, center);
        float cx = centerResult[0];
        float cy = centerResult[1];
        this.matrix.postScale(sx, sy, cx, cy);
        this.matrix.postTranslate(translateX, translateY);
        invalidate();
    }    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateHalfDiagonal();
        loadBitmapsAndSizes();

        int bitmapWidth = this.bitmap.getWidth();
        int bitmapHeight = this.bitmap.getHeight();
        Logger.Companion.log("BITMAP HW => " + bitmapWidth + " " + bitmapHeight);
        Logger.Companion.log("mParentWidth  => " + this.parentWidth + " " + this.parentHeight);
        originWidth = bitmapWidth;
        invalidate();
    }

    public final void setRotationFromSlider(float sliderRotation) {
    // Rotates by the gap between the slider and the current rounded angle: at 30 degrees, a slider
    // value of 45 rotates by 15 about the sticker's mapped centre, which stays in place. A zero
    // gap skips the redraw.
    float currentRotation = getCurrentDegreeFromMatrix();
    float deltaRotation = sliderRotation - currentRotation;
    Logger.Companion.log("setRotationFromSlider rotation : " + deltaRotation + " , sliderRotation = " + sliderRotation + " , lastRotation = " + this.lastRotation);
    if (deltaRotation != 0f) {
        float[] center = new float[]{
                bitmap.getWidth() / 2,
                bitmap.getHeight() / 2
        };
        float[] centerResult = new float[2];
        matrix.mapPoints(centerResult, center);
        float cx = centerResult[0];
        float cy = centerResult[1];
        matrix.postRotate(deltaRotation, cx, cy);
        invalidate();
    }
}

    public final void setScaleFromSlider(float scaleFromSlider) {
        Logger.Companion.log("setScaleFromSlider scale : " + scaleFromSlider + " " + MAX_SCALE + " " + MIN_SCALE);

        // The slider is a percentage of MAX_SCALE, the inverse of getCurrentScaleFromMatrix: 50
        // with MAX_SCALE 3.6 gives 1.8, which is then clamped to the bounds. A value of 0 becomes
        // 0.01 and then clamps to MIN_SCALE.
        float normalizedScale = scaleFromSlider / 100.0f;

        // Éviter une échelle nulle
        if (normalizedScale == 0f) {
            normalizedScale += 0.01f;
        }

        float base = MAX_SCALE;
        float desiredScale = normalizedScale * base;

        // Clamp la nouvelle échelle entre MIN_SCALE et MAX_SCALE
        float clampedScale = MathUtils.clamp(desiredScale, MIN_SCALE, MAX_SCALE);

        // Nouvelle matrice
        Matrix newMatrix = new Matrix();

        // Centre local de la bitmap
        float[] center = new float[]{
                bitmap.getWidth() / 2,
                bitmap.getHeight() / 2
        };

        // Transformation du centre local pour obtenir le point de pivot
        float[] centerResult = new float[2];
        // The new matrix is still identity here, so this is the bitmap's local centre, used as the
        // pivot for both rotation and scale.
        newMatrix.mapPoints(centerResult, center);
        float cx = centerResult[0];
        float cy = centerResult[1];

        // Applique la rotation existante (getCurrentDegreeFromMatrix) puis l’échelle
        newMatrix.postRotate(getCurrentDegreeFromMatrix(), cx, cy);
        newMatrix.postScale(clampedScale, clampedScale, cx, cy);

        // On ajoute en fin de chaîne le déplacement : the centre stays where the gestures left it
        float[] centreNow = new float[2];
        matrix.mapPoints(centreNow, center);
        // The shift places the new centre where the old matrix mapped it: an old centre at (540,
        // 960) and a local centre at (150, 100) give a shift of (390, 860).
        translateX = centreNow[0] - cx;
        translateY = centreNow[1] - cy;
        newMatrix.postTranslate(translateX, translateY);

        // Assigner la matrice créée
        matrix = newMatrix;

        // Demande de redessin
        Logger.Companion.tag("invalidate").log("set scale called");
        invalidate();
    }

    public final void setStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    public final void setXORYValue(Direction nudge) {
        // Each nudge moves the sticker 2 px along one screen axis; a constant not listed here
        // changes nothing.
        switch (nudge) {
            case LEFT:
                setXValue(-2f);
                return;

            case RIGHT:
                setXValue(2f);
                return;

            case UP:
                setYValue(-2f);
                return;

            case DOWN:
                setYValue(2f);
        }
    }

    /**
     * Post-translation moves along the screen axis regardless of rotation, and translateX is kept
     * in step with the matrix.
     */
    public final void setXValue(float x) {
        translateX += x;
        matrix.postTranslate(x, 0f);
        invalidate();
    }

    /**
     * The vertical counterpart of setXValue: the matrix moves along the screen's y axis and
     * translateY changes by the same amount.
     */
    public final void setYValue(float y) {
        translateY += y;
        matrix.postTranslate(0f, y);
        invalidate();
    }}
