/*
 * Renders a movable, scalable and rotatable text sticker. The text is laid out twice, an outline
 * pass under a fill pass, over a blank bitmap sized to the longest line, and one Matrix places
 * bitmap, text and handles on screen. setText builds the bitmap, resizeText builds the bounds and
 * layouts, and setInitialPosition derives the scale limits, icon sizes and first translation;
 * onDraw needs all three done first. ACTION_DOWN or ACTION_POINTER_DOWN picks one gesture mode,
 * and ACTION_MOVE post-concatenates onto the shared matrix and reports scale and angle to the
 * StickerListener. The handle hit rectangles are refreshed in every onDraw, so hit tests use the
 * corners from the last draw.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.evrenex.instasquare.R;

import app.gallery.DisplayUtils;

import listener.StickerListener;

import app.model.Direction;

import androidx.core.math.MathUtils;

import log.Logger;

public class TextStickerView extends AppCompatImageView {
    private TextPaint textPaint;
    private TextPaint strokePaint;
    /**
     * Pixels added to the measured width of the longest line whenever the bitmap width is derived,
     * in rebuildBitmap and setWidthFromLetterSpacing.
     */
    private int horizontalPadding;
    private Drawable drawable;
    /**
     * Only resizeText sets bitmapBounds and textBounds, both to the bitmap size at the origin, so
     * onDraw and setLineSpacing depend on resizeText having run.
     */
    private Rect bitmapBounds;
    private Rect textBounds;
    /**
     * textLayout draws the fill and strokeLayout the outline; both are rebuilt together in
     * resizeText at the text bounds width.
     */
    private StaticLayout textLayout;
    private StaticLayout strokeLayout;
    private Layout.Alignment textAlign;
    private float maxTextSize;
    private float minTextSize;
    private int textColor;
    private int textStrokeColor;
    /**
     * Defines the sticker's local rectangle (0,0)-(width,height) that the matrix maps to the
     * screen; rebuildBitmap and createScaledDrawable replace it, and most geometry reads its size.
     */
    private Bitmap stickerBitmap;
    private Context context;
    /**
     * Kept in step with the matrix translation by drags, nudges and slider scaling; drawing itself
     * uses only the matrix.
     */
    private float translateX = 0;
    private float translateY = 0;
    /**
     * Hit rectangles in view coordinates; onDraw fills the delete, resize and top rectangles from
     * the mapped corners of the bitmap.
     */
    private Rect topIconRect, resizeRect, flipRect, deleteRect;
    private float lastX, lastY;
    private boolean hasMoved;
    /**
     * A drag counts as moved once either axis changes by at least half a pixel.
     */
    private static final float TOUCH_TOLERANCE = 0.5f;
    /**
     * Angle from the previous move step; the two-finger path and the resize-handle path both
     * overwrite it, so only one may be active at a time.
     */
    private float startAngle;
    private boolean isScaling;
    /**
     * Finger-to-pivot distance at the last accepted scale step of the resize handle; each new
     * ratio divides by it.
     */
    private float lastDistance;
    /**
     * Half the diagonal of the unscaled bitmap, used to turn a finger distance into an absolute
     * scale for the resize-handle limits.
     */
    private double halfDiagonal;
    private Paint borderPaint;
    /**
     * Maps local bitmap coordinates to view coordinates; gestures post-multiply it, and only
     * setScaleFromSlider replaces it outright.
     */
    private Matrix transformMatrix = new Matrix();
    private boolean isEditMode = true;
    /**
     * These defaults hold until loadIcons derives limits from the bitmap width.
     */
    private float minScale = 0.5f;
    private float maxScale = 1.5f;
    private StickerListener stickerListener;
    private Bitmap deleteIcon;
    private Bitmap flipIcon;
    private Bitmap resizeIcon;
    private Bitmap topIcon;
    private String text = "";
    private boolean isDeleted;
    private long lastTapTime;
    /**
     * Two ACTION_DOWNs inside the sticker at most this many milliseconds apart count as a double
     * tap.
     */
    private final long doubleTapInterval = 200;
    private final String hintText;
    private int topIconWidth;
    private int topIconHeight;
    private int flipWidth;
    private int flipHeight;
    private int resizeWidth;
    private int resizeHeight;
    private int deleteWidth;
    private int deleteHeight;
    /**
     * Pivot shared by pinch and resize-handle rotation and scaling; updateMidPoint or
     * updateCenterFromTouch set it at gesture start.
     */
    private PointF center = new PointF();
    private boolean isRotating = false;
    private float lastPinchDistance;
    /**
     * A second finger closer than this many pixels to the first does not start two-finger
     * rotation, and smaller pinch distances leave the scale unchanged.
     */
    private final float minPinchDistance = 20f;

    /**
     * Converts sp to pixels using the font-scaled density; with a scaledDensity of 3, 32 sp
     * becomes 96 px.
     */
    private float spToPx(float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scaledDensity;


    }

    /**
     * Distance from the first pointer to the shared pivot, the quantity whose ratio drives
     * resize-handle scaling.
     */
    private float distanceFromCenter(MotionEvent e) {
        return (float) Math.hypot(
                e.getX(0) - center.x,
                e.getY(0) - center.y
        );
    }


    private float textStrokeWidth = 0.0f;
    private float letterSpacing = 0.0f;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private String fontName = "";

    /**
     * Percentage from 0 to 100; setTextOpacity turns it into a 0–255 paint alpha.
     */
    int textOpacity = 100;

    private boolean isMoving;

    /**
     * A null drawable is replaced by a resource drawable so later code can read a bitmap from it;
     * both paints start at the largest text size.
     */
    public TextStickerView(Context context, int horizontalPadding, Drawable drawable) {
        super(context);
        this.context = context;
        this.drawable = drawable;
        this.horizontalPadding = horizontalPadding;
        if (drawable == null) {
            this.drawable = ContextCompat.getDrawable(context, R.drawable.transparent_bg);
        }
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textAlign = Layout.Alignment.ALIGN_CENTER;
        // Text size range in pixels: 6 sp to 32 sp; resizeText always draws at maxTextSize.
        minTextSize = spToPx(6);
        maxTextSize = spToPx(32);
        textPaint.setTextSize(maxTextSize);
        strokePaint.setTextSize(maxTextSize);
        // hintText must be read before initPaint, which copies it into text so a new sticker shows
        // the prompt.
        hintText = getContext().getString(R.string.double_click_input_text);
        textColor = Color.BLACK;

        initPaint();
    }

    private void initPaint() {
        deleteRect = new Rect();
        resizeRect = new Rect();
        flipRect = new Rect();
        topIconRect = new Rect();

        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.red_e73a3d));
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);

        text = hintText;
    }

    private void loadIcons() {
        // Scale limits come from the bitmap width: with a 1080 px screen and a 300 px wide bitmap,
        // the threshold is 135, so minScale = 135/300 = 0.45 and maxScale = 2·1080/300 = 7.2; a
        // bitmap narrower than 135 px gets minScale 1.
        int maxMinScaleSize = DisplayUtils.screenWidth / 8;
        if (stickerBitmap.getWidth() < maxMinScaleSize) {
            minScale = 1;
        } else {
            minScale = 1f * maxMinScaleSize / stickerBitmap.getWidth();
        }

        if (stickerBitmap.getWidth() > DisplayUtils.screenWidth) {
            maxScale = 2;
        } else {
            maxScale = 2f * DisplayUtils.screenWidth / stickerBitmap.getWidth();
        }

        topIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_enable);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        flipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_flip);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);

        // Each icon is drawn at 70 % of its decoded size; these sizes set the hit rectangles built
        // in onDraw.
        deleteWidth = (int) (deleteIcon.getWidth() * 0.7f);
        deleteHeight = (int) (deleteIcon.getHeight() * 0.7f);

        resizeWidth = (int) (resizeIcon.getWidth() * 0.7f);
        resizeHeight = (int) (resizeIcon.getHeight() * 0.7f);


        flipWidth = (int) (flipIcon.getWidth() * 0.7f);
        flipHeight = (int) (flipIcon.getHeight() * 0.7f);


        topIconWidth = (int) (topIcon.getWidth() * 0.7f);
        topIconHeight = (int) (topIcon.getHeight() * 0.7f);


    }

    Drawable createScaledDrawable(int bitmapWidth, int bitmapHeight) {
        // The cast requires the current drawable to be a BitmapDrawable, or it throws
        // ClassCastException; the scaled bitmap also becomes stickerBitmap, so the size getters
        // report the new size.
        Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(),
                bitmapWidth,
                bitmapHeight, true);
        stickerBitmap = bitmap;
        return new BitmapDrawable(getContext().getResources(), bitmap);
    }

    public int getBitmapHeight() {
        return stickerBitmap.getHeight();
    }

    public int getBitmapWidth() {
        return stickerBitmap.getWidth();
    }

    /**
     * For a matrix rotated by θ at scale s, MSCALE_X is s·cosθ and MSKEW_X is −s·sinθ, so atan2
     * yields −θ and the sign flip restores θ; at 30° and scale 2 the values are 1.732 and −1.0,
     * giving 30.
     */
    public float getCurrentDegreeFromMatrix() {
        //get the current rotation angle from matrix
        float[] values = new float[9];
        transformMatrix.getValues(values);
        return -Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    /**
     * The length of the first column, (s·cosθ, s·sinθ), is s at any rotation; mirroring by the
     * flip does not change it.
     */
    public float getCurrentScale() {
        //get the current scale from matrix
        float[] values = new float[9];
        transformMatrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float skewY = values[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /**
     * The scale as a share of maxScale, capped at 100; scale 1 with maxScale 4 gives 25.
     */
    public float getCurrentScaleFromMatrix() {
        float scale = getCurrentScale();
        float percentage = (scale / maxScale) * 100;
        if (percentage > 100) {
            percentage = 100;
        }
        return percentage;
    }

    public String getFontName() {
        return fontName;
    }

    public boolean getIsEdit() {
        return isEditMode;
    }

    public float getLetterSpacing() {
        return this.letterSpacing;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public int getTextOpacity() {
        return textOpacity;
    }

    public int getTextStrokeColor() {
        return textStrokeColor;
    }

    public float getTextStrokeWidth() {
        return textStrokeWidth;
    }

    public int getTxtColor() {
        return textColor;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Lays the text out at the given width and size and returns the height in pixels; it leaves
     * textPaint at that size.
     */
    protected int measureTextHeight(CharSequence text, int width, float textSize) {
        textPaint.setTextSize(textSize);
        StaticLayout textLayout = new StaticLayout(
                text,
                textPaint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true);
        return textLayout.getHeight();
    }

    /**
     * stickerBitmap must already exist, since the half diagonal and the scale limits are derived
     * from its size; the translation is added to whatever the matrix already holds.
     */
    public void setInitialPosition(float x, float y) {
        computeHalfDiagonal();
        loadIcons();
        translateX = x;
        translateY = y;
        transformMatrix.postTranslate(x, y);
    }

    /**
     * Picks the line with the most characters, not the widest when measured; ties keep the earlier
     * line and the array needs at least one element. For "hi" and "hello", "hello" wins.
     */
    public String longestLine(String[] lines) {
        int maxLength = lines[0].length();
        int longestIndex = 0;
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].length() > maxLength) {
                maxLength = lines[i].length();
                longestIndex = i;
            }
        }
        return lines[longestIndex];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a bitmap exists; after that, bitmapBounds, textBounds and both
        // layouts from resizeText must be set too.
        if (stickerBitmap != null) {
            Logger.debug("TRACK mBitmap != null");
           float[] matrixValues = new float[9];
            transformMatrix.getValues(matrixValues);

            // Affine mapping of the local corners by hand: p1 is (0,0), p2 is (width,0), p3 is
            // (0,height) and p4 is (width,height), using indices 0–5 of the 3×3 matrix.
            float p1x = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
            float p1y = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

            float p2x = matrixValues[0] * stickerBitmap.getWidth() + matrixValues[1] * 0 + matrixValues[2];
            float p2y = matrixValues[3] * stickerBitmap.getWidth() + matrixValues[4] * 0 + matrixValues[5];

            float p3x = matrixValues[0] * 0 + matrixValues[1] * stickerBitmap.getHeight() + matrixValues[2];
            float p3y = matrixValues[3] * 0 + matrixValues[4] * stickerBitmap.getHeight() + matrixValues[5];

            float p4x = matrixValues[0] * stickerBitmap.getWidth() + matrixValues[1] * stickerBitmap.getHeight() + matrixValues[2];
            float p4y = matrixValues[3] * stickerBitmap.getWidth() + matrixValues[4] * stickerBitmap.getHeight() + matrixValues[5];


            canvas.save();
            // The drawable and the text are drawn in local coordinates under the sticker matrix,
            // so both move, rotate and scale with it.
            canvas.concat(transformMatrix);
            if (drawable != null) {
                drawable.setBounds(bitmapBounds);
                drawable.draw(canvas);
            }
            canvas.restore();

            canvas.save();

            canvas.concat(transformMatrix);
            // Integer division centres the layout vertically; with bounds 100 high and a layout 60
            // high the text starts 20 px below the top.
            if (textBounds.width() == this.getWidth()) {
                // text spans the whole view: center it vertically in the view
                canvas.translate(0, getHeight() / 2 - textLayout.getHeight() / 2);
            } else {
                // center text vertically inside its bounds
                canvas.translate(textBounds.left, textBounds.top + textBounds.height() / 2 - textLayout.getHeight() / 2);
            }
            // The outline layout is drawn first so the fill layout covers its inner half and only
            // the outer edge shows.
            strokeLayout.draw(canvas);
            textLayout.draw(canvas);
            canvas.restore();

            // Delete sits on the mapped top-right corner, resize on bottom-right and top on
            // top-left; these rectangles are the ones the next touch tests.
            deleteRect.left = (int) (p2x - (deleteWidth / 2));
            deleteRect.right = (int) (p2x + (deleteWidth / 2));
            deleteRect.top = (int) (p2y - (deleteHeight / 2));
            deleteRect.bottom = (int) (p2y + (deleteHeight / 2));

            resizeRect.left = (int) (p4x - (resizeWidth / 2));
            resizeRect.right = (int) (p4x + (resizeWidth / 2));
            resizeRect.top = (int) (p4y - (resizeHeight / 2));
            resizeRect.bottom = (int) (p4y + (resizeHeight / 2));


            topIconRect.left = (int) (p1x - (topIconWidth / 2));
            topIconRect.right = (int) (p1x + (topIconWidth / 2));
            topIconRect.top = (int) (p1y - (topIconHeight / 2));
            topIconRect.bottom = (int) (p1y + (topIconHeight / 2));
            Logger.debug("setCurrentEdit TEXTSTICKER ONDRAW %s",isEditMode);
            // Outside edit mode the border and icons are hidden, but the hit rectangles above are
            // still refreshed.
            if (isEditMode) {
                canvas.drawLine(p1x, p1y, p2x, p2y, borderPaint);
                canvas.drawLine(p2x, p2y, p4x, p4y, borderPaint);

                canvas.drawLine(p3x, p3y, p4x, p4y, borderPaint);
                canvas.drawLine(p3x, p3y, p1x, p1y, borderPaint);

                canvas.drawBitmap(deleteIcon, null, deleteRect, null);
                canvas.drawBitmap(resizeIcon, null, resizeRect, null);
                canvas.drawBitmap(topIcon, null, topIconRect, null);
            }
            canvas.save();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN can return false, when no part of the sticker was hit, so that gesture
        // goes to views underneath.
        boolean handled = true;
        boolean actionHandled = false;
        int action = MotionEventCompat.getActionMasked(event);
        Logger.debug( "STICKER>>>> onTouchEvent");
        switch (action) {
            // A second finger switches to two-finger mode and clears drag and handle scaling, so
            // ACTION_MOVE takes the rotation branch.
            case MotionEvent.ACTION_POINTER_DOWN:
                // getPinchDistance is non-zero only with exactly two pointers, so updateMidPoint
                // can safely read indices 0 and 1.
                if (getPinchDistance(event) > minPinchDistance) {
                    lastPinchDistance = getPinchDistance(event);
                    startAngle = getTwoFingerAngle(event);
                    isRotating = true;
                    updateMidPoint(event);
                } else {
                    isRotating = false;
                }
                isMoving = false;
                isScaling = false;
                break;
            case MotionEvent.ACTION_DOWN:
                // Hit tests run in priority order: delete, resize handle, flip, top, then the
                // sticker body.
                if (isTouchInRect(event, deleteRect)) {
                    actionHandled = true;
                    // Deleting needs both a listener and edit mode; isDeleted then stays set,
                    // which suppresses onPress for this and later presses.
                    if (stickerListener != null && isEditMode==true) {
                        isDeleted = true;
                        stickerListener.onDeleteClick();
                    }
                } else if (isTouchInResizeZone(event)) {
                    actionHandled = true;
                    isScaling = true;
                    startAngle = getTouchAngle(event);
                    updateCenterFromTouch(event);
                    lastDistance = distanceFromCenter(event);
                } else if (isTouchInRect(event, flipRect)) {
                    actionHandled = true;
                    PointF centerFlip = new PointF();
                    computeCenter(centerFlip);
                    transformMatrix.postScale(-1, 1, centerFlip.x, centerFlip.y);
                    invalidate();
                } else if (isTouchInRect(event, topIconRect)) {
                    actionHandled = true;
                    bringToFront();
                    if (stickerListener != null) {
                        stickerListener.onTopClick(this);
                    }
                } else if (isTouchInsideSticker(event)) {
                    actionHandled = true;
                    isMoving = true;
                    lastX = event.getX(0);
                    lastY = event.getY(0);
                    hasMoved = false;
                    isRotating = false;

                    // a second tap within the interval counts as a double tap
                    long currentTime = System.currentTimeMillis();
                    Log.d("BubbleTextView", "" + (currentTime - lastTapTime));
                    if (currentTime - lastTapTime > doubleTapInterval) {
                        lastTapTime = currentTime;
                    } else {
                        if (isEditMode) {
                            if (stickerListener != null) {
                                stickerListener.onDoubleClick(this);
                            }
                        }
                    }
                }
                // Every hit region triggers onPress unless the sticker has been deleted.
                if (actionHandled) {
                    if (stickerListener != null) {
                        if (!isDeleted) {
                            stickerListener.onPress(this);
                        }
                    }
                }
                handled = actionHandled;
                break;

            case MotionEvent.ACTION_MOVE:
                // Each move step rotates by twice the change in angle between the two fingers
                // since the last step.
                if (isRotating) {
                    float angle = 0;
                    Logger.debug("ROTATAION LOG 1 =>  " + getTwoFingerAngle(event) + " " + startAngle);
                    angle = getTwoFingerAngle(event);
                    // getTwoFingerAngle returns 0 with fewer than two pointers, and such a step is
                    // skipped.
                    if (angle != 0) {
                        transformMatrix.postRotate((angle - startAngle) * 2, center.x, center.y);
                        startAngle = angle;
                    }

                    // The pinch ratio compares finger spacing with the previous step: spacing 200
                    // then 220 gives 1.1.
                    float currentPinchDistance = getPinchDistance(event);
                    float pinchRatio = 1f;
                    if (currentPinchDistance != 0 && currentPinchDistance >= minPinchDistance) {
                        pinchRatio = currentPinchDistance / lastPinchDistance;
                    }

                    float futureScale = getCurrentScale() * pinchRatio;

                    // The ratio is forced to 1 when it would shrink below minScale, grow past
                    // maxScale, or widen while the scale already reads 100 %; with scale 1.0,
                    // maxScale 1.05 and ratio 1.1, the future scale 1.1 is over the limit, so
                    // nothing changes.
                    if ((futureScale <= minScale && pinchRatio < 1f)
                            || (futureScale >= maxScale && pinchRatio > 1f)
                            ||  (currentPinchDistance >= lastPinchDistance && getCurrentScaleFromMatrix() == 100f) ){
                        pinchRatio = 1f;
                    } else {
                        // Keeps the resize-handle baseline current while pinching.
                        lastDistance = distanceFromCenter(event);
                    }

                    transformMatrix.postScale(
                            pinchRatio,
                            pinchRatio,
                            center.x,
                            center.y
                    );
                    // The next step's ratio is measured against this step's spacing.
                    lastPinchDistance = currentPinchDistance;
                    if(stickerListener != null) {
                        stickerListener.onChangeScaleAndRotation(getCurrentDegreeFromMatrix(),getCurrentScaleFromMatrix());
                    }

                } else if (isScaling) {
                    // Each step rotates by twice the change in the finger's angle around the
                    // top-left corner, about the pivot chosen on ACTION_DOWN.
                    transformMatrix.postRotate((getTouchAngle(event) - startAngle) * 2, center.x, center.y);
                    startAngle = getTouchAngle(event);
                    float scale = 1;
                    float distanceScale = distanceFromCenter(event);
                    // Limits compare absolute scale, distance over half diagonal, with minScale
                    // and maxScale: with a 300×400 bitmap the half diagonal is 250, so a finger
                    // 100 px from the pivot is at 0.4, and if that is below minScale further
                    // shrinking is ignored.
                    if ((distanceFromCenter(event) / halfDiagonal) <= minScale && distanceScale / lastDistance < 1
                            || (distanceFromCenter(event) / halfDiagonal) >= maxScale && distanceScale / lastDistance > 1) {

                        // out of the scale range: stop scaling once the finger leaves the resize handle
                        if (!isTouchInResizeZone(event)) {
                            this.isScaling = false;
                        }

                    } else {
                        // Scaling is incremental: moving from 200 px to 220 px from the pivot
                        // multiplies the scale by 1.1.
                        scale = distanceScale / lastDistance;
                        lastDistance = distanceFromCenter(event);
                    }

                    transformMatrix.postScale(scale, scale, center.x, center.y);
                    if(stickerListener != null) {
                        stickerListener.onChangeScaleAndRotation(getCurrentDegreeFromMatrix(),getCurrentScaleFromMatrix());
                    }

                } else if (isMoving) {
                    float ex = event.getX(0);
                    float ey = event.getY(0);
                    float moveX = ex - lastX;
                    float moveY = ey - lastY;

                    // Latches once the finger passes the tolerance and is not reset until the next
                    // ACTION_DOWN.
                    if (!hasMoved) {
                        hasMoved = ((Math.abs(ex - lastX) >= TOUCH_TOLERANCE) || (Math.abs(ey - lastY) >= TOUCH_TOLERANCE));
                    }

                    transformMatrix.postTranslate(moveX, moveY);

                    // Within this case the action is ACTION_MOVE, so no pointer is excluded and
                    // the divisor is the pointer count.
                    boolean isPointerUp = (action == MotionEvent.ACTION_POINTER_UP);
                    int excludeIndex = isPointerUp ? event.getActionIndex() : -1;

                    float sumX = 0f, sumY = 0f;
                    int count = event.getPointerCount();

                    for (int i = 0; i < count; i++) {
                        if (excludeIndex == i) {
                            continue;
                        }
                        sumX += event.getX(i);
                        sumY += event.getY(i);
                    }

                    int div = isPointerUp ? count - 1 : count;
                    float focusX = sumX / div;
                    float focusY = sumY / div;
                    // With one pointer the focus equals the finger, so translateX and translateY
                    // advance by the same delta as the matrix.
                    translateX -= (lastX - focusX);
                    translateY -= (lastY - focusY);

                    lastX = ex;
                    lastY = ey;
                } else {
                    // With no active mode the move is ignored and no redraw is requested.
                    break;
                }

                invalidate();
                break;
            // ACTION_UP falls through into ACTION_CANCEL, so it also ends handle scaling.
            case MotionEvent.ACTION_UP:
                isMoving = false;
                isRotating = false;

            case MotionEvent.ACTION_CANCEL:
                isMoving = false;
                isScaling = false;
                isRotating = false;
                break;
            default:
                break;
        }
        return handled;
    }

    /**
     * Maps the four local corners by the current matrix and tests the first pointer against that
     * quadrilateral.
     */
    private boolean isTouchInsideSticker(MotionEvent e) {
        float[] matrixValues = new float[9];
        transformMatrix.getValues(matrixValues);

        //4 corner of the border
        float x1 = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float y1 = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

        float x2 = matrixValues[0] * stickerBitmap.getWidth() + matrixValues[1] * 0 + matrixValues[2];
        float y2 = matrixValues[3] * stickerBitmap.getWidth() + matrixValues[4] * 0 + matrixValues[5];

        float x3 = matrixValues[0] * 0 + matrixValues[1] * stickerBitmap.getHeight() + matrixValues[2];
        float y3 = matrixValues[3] * 0 + matrixValues[4] * stickerBitmap.getHeight() + matrixValues[5];

        float x4 = matrixValues[0] * stickerBitmap.getWidth() + matrixValues[1] * stickerBitmap.getHeight() + matrixValues[2];
        float y4 = matrixValues[3] * stickerBitmap.getWidth() + matrixValues[4] * stickerBitmap.getHeight() + matrixValues[5];


        // Corners are ordered top-left, top-right, bottom-right, bottom-left so consecutive
        // entries are edges of the quad.
        float[] cornerX = {x1, x2, x4, x3};
        float[] cornerY = {y1, y2, y4, y3};



        float x = e.getX(0);
        float y = e.getY(0);
        return isPointInQuad(cornerX, cornerY, x, y);
    }

    /**
     * Edges count as inside; the rectangles are in view coordinates as onDraw last set them.
     */
    private boolean isTouchInRect(MotionEvent e, Rect rect) {
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        return (e.getX(0) >= left) && (e.getX(0) <= right) && (e.getY(0) >= top) && (e.getY(0) <= bottom);
    }

    /**
     * Widens the resize handle by 20 px on every side; a 48 px icon area becomes an 88 px square.
     */
    private boolean isTouchInResizeZone(MotionEvent e) {
        int pad = 20; // hit area tolerance
        int left = resizeRect.left - pad;
        int right = resizeRect.right + pad;
        int top = resizeRect.top - pad;
        int bottom = resizeRect.bottom + pad;

        return e.getX(0) >= left && e.getX(0) <= right &&
                e.getY(0) >= top && e.getY(0) <= bottom;
    }


    /**
     * Under an affine map the midpoint of the mapped diagonal from (0,0) to (width,height) is the
     * mapped bitmap centre.
     */
    private void computeCenter(PointF dst) {
        float[] matrixValues = new float[9];
        transformMatrix.getValues(matrixValues);

        float x1 = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float y1 = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

        float x2 = matrixValues[0] * stickerBitmap.getWidth() + matrixValues[1] * stickerBitmap.getHeight() + matrixValues[2];
        float y2 = matrixValues[3] * stickerBitmap.getWidth() + matrixValues[4] * stickerBitmap.getHeight() + matrixValues[5];

        float centerX = (x1 + x2) / 2f;
        float centerY = (y1 + y2) / 2f;
        dst.set(centerX, centerY);
    }

    /**
     * Averages the first two pointers, so the event must carry at least two.
     */
    private void updateMidPoint(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        center.set(x / 2f, y / 2f);
    }

    /**
     * Pivot is the midpoint between the mapped top-left corner and the first pointer.
     */
    private void updateCenterFromTouch(MotionEvent e) {
        float[] matrixValues = new float[9];
        transformMatrix.getValues(matrixValues);
        float toOriginX = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float toOriginY = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

        float toOppoX = toOriginX + e.getX(0);
        float toOppoY = toOriginY + e.getY(0);

        float centerX = toOppoX / 2f;
        float centerY = toOppoY / 2f;

        center.set(centerX, centerY);
    }

    // The point is inside when the quad's area equals the summed areas (Heron's formula)
    // of the four triangles formed by the point and each edge.
    private boolean isPointInQuad(float[] quadCornerX, float[] quadCornerY, float x, float y) {
        // oa, ob, oc and od are the side lengths of the quad; ap, bp, cp and dp are the distances
        // from the point to each corner.
        double oa = Math.hypot(quadCornerX[0] - quadCornerX[1], quadCornerY[0] - quadCornerY[1]);
        double ob = Math.hypot(quadCornerX[1] - quadCornerX[2], quadCornerY[1] - quadCornerY[2]);
        double oc = Math.hypot(quadCornerX[3] - quadCornerX[2], quadCornerY[3] - quadCornerY[2]);
        double od = Math.hypot(quadCornerX[0] - quadCornerX[3], quadCornerY[0] - quadCornerY[3]);

        double ap = Math.hypot(x - quadCornerX[0], y - quadCornerY[0]);
        double bp = Math.hypot(x - quadCornerX[1], y - quadCornerY[1]);
        double cp = Math.hypot(x - quadCornerX[2], y - quadCornerY[2]);
        double dp = Math.hypot(x - quadCornerX[3], y - quadCornerY[3]);

        // Semi-perimeters of the four triangles the point forms with each side, fed into Heron's
        // formula below.
        double p_a = (oa + ap + bp) / 2;
        double p_b = (ob + bp + cp) / 2;
        double p_c = (oc + cp + dp) / 2;
        double p_d = (od + dp + ap) / 2;

        double s_a = p_a * (p_a - oa) * (p_a - ap) * (p_a - bp);
        double s_b = p_b * (p_b - ob) * (p_b - bp) * (p_b - cp);
        double s_c = p_c * (p_c - oc) * (p_c - cp) * (p_c - dp);
        double s_d = p_d * (p_d - od) * (p_d - dp) * (p_d - ap);

        // Side times adjacent side gives the area only because the mapped sticker stays a
        // rectangle under uniform scale, rotation and translation.
        double s_abcd = oa * ob;

        // A point inside makes the four triangles tile the rectangle; outside, their sum exceeds
        // the area by more than the half-unit tolerance.
        return Math.abs(s_abcd - (Math.sqrt(s_a) + Math.sqrt(s_b) + Math.sqrt(s_c) + Math.sqrt(s_d))) < 0.5f;
    }

    /**
     * Shifts the sticker horizontally in view pixels and keeps translateX in step.
     */
    private void setXValue(Float offset) {
        translateX += offset;
        transformMatrix.postTranslate(offset, 0);
        invalidate();
    }

    private void setYValue(Float offset) {
        translateY += offset;
        transformMatrix.postTranslate(0, offset);
        invalidate();
    }

    /**
     * Angle in degrees of the first pointer seen from the mapped top-left corner, from −180 to
     * 180.
     */
    private float getTouchAngle(MotionEvent e) {
        float[] matrixValues = new float[9];
        transformMatrix.getValues(matrixValues);
        float toOriginX = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float toOriginY = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];
        double dy = e.getY(0) - toOriginY;
        double dx = e.getX(0) - toOriginX;
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /**
     * Uses the unscaled bitmap: 300×400 gives a diagonal of 500 and a half diagonal of 250.
     */
    private void computeHalfDiagonal() {
        halfDiagonal = Math.hypot(
                stickerBitmap.getWidth(),
                stickerBitmap.getHeight()
        ) / 2.0;
    }

    /**
     * Only exactly two pointers give a distance; any other count returns 0.
     */
    private float getPinchDistance(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }
        return 0;
    }

    /**
     * Calculates the angle of the line between two points in degrees,
     * as returned by atan2() (range -180 to 180).
     *
     * @param fromX x of the first point
     * @param fromY y of the first point
     * @param toX   x of the second point
     * @param toY   y of the second point
     * @return the angle between the two points in degrees
     */
    protected float angleBetween(float fromX, float fromY, float toX, float toY) {
        // The vector runs from the second point to the first: from (0,0) toward (10,0) gives
        // atan2(0, −10), i.e. 180.
        return (float) Math.toDegrees(Math.atan2(fromY - toY, fromX - toX));
    }

    /**
     * Returns 0 for a null event or fewer than two pointers, which the rotation branch treats as
     * no change.
     */
    protected float getTwoFingerAngle(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0f;
        }
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        return angleBetween(x0, y0, x1, y1);
    }

    /**
     * Resamples the current bitmap to the new height and keeps its width; a non-positive height is
     * ignored.
     */
    public void setHeightFromLineSpacing(int textHeight) {
        // We need to change the bitmap based on the text
        if (drawable != null && textHeight > 0) {
            drawable = createScaledDrawable(getBitmapWidth(), textHeight);
        }
    }

    /**
     * Redraws only when the mode actually changes.
     */
    public void setIsEdit(boolean isEdit) {
        if (isEditMode != isEdit) {
            isEditMode = isEdit;
            Logger.debug("setCurrentEdit "+isEdit);
            Logger.debug("setCurrentEdit invalidate");
            invalidate();
        }
    }

    /**
     * Both paints take the new spacing before the width is measured, so the resized bitmap
     * reflects it; resizeText then rebuilds bounds and layouts at the new size.
     */
    public void setLetterSpacing(float newSpace) {
        Logger.debug("STICKER setLetterSpacing newSpace: %s",newSpace);
        float spaceDiff = newSpace - this.letterSpacing;
        Logger.debug("STICKER setLetterSpacing spacing before: %s",spaceDiff);
        Logger.debug("STICKER setLetterSpacing spacing after: %s",spaceDiff);
        textPaint.setLetterSpacing(newSpace);
        strokePaint.setLetterSpacing(newSpace);
        setWidthFromLetterSpacing(newSpace);
        this.letterSpacing = newSpace;
        resizeText();
    }

    /**
     * Lays out the full text at the current bounds width with the new multiplier and resizes the
     * bitmap height to match; textBounds must already exist, and the visible layouts change only
     * at the next resizeText.
     */
    public void setLineSpacing(float spacingMultiplier) {
        this.lineSpacingMultiplier = spacingMultiplier;
        StaticLayout staticLayout = new StaticLayout(getText(), textPaint, textBounds.width(),
                textAlign, lineSpacingMultiplier, lineSpacingExtra, true);
        setHeightFromLineSpacing(staticLayout.getHeight());
    }

    /**
     * Only the fill paint and maxTextSize change here; the next resizeText applies maxTextSize to
     * both paints.
     */
    public void setMaxTextSize(float textSizeSP) {
        // Set text size for textPaint using spToPixel conversion.
        textPaint.setTextSize(spToPx(textSizeSP));
        // Get latest text size for using min text size.
        maxTextSize = textPaint.getTextSize();
    }

    /**
     * Rotates by the difference from the current angle about the mapped bitmap centre: at 30° a
     * slider value of 45 rotates by 15.
     */
    public void setRotationFromSlider(Float rotation) {
        float toRotate = rotation - getCurrentDegreeFromMatrix();
        if (toRotate != 0) {
            float[] values = new float[2];
            float[] points = new float[2];
            float originX = stickerBitmap.getWidth() / 2f;
            float originY = stickerBitmap.getHeight() / 2f;
            points[0] = originX;
            points[1] = originY;
            transformMatrix.mapPoints(values, points);
            transformMatrix.postRotate(toRotate, values[0], values[1]);
            invalidate();
        }
    }

    /**
     * The slider value is a percentage of maxScale: 50 with maxScale 4 gives 2, then it is clamped
     * to [minScale, maxScale]; 0 becomes 0.01 before scaling.
     */
    public void setScaleFromSlider(Float scale) {
        //progress from 0 to 1
        float newScale = scale / 100f;
        if (newScale == 0) {
            newScale += 0.01f;
        }
        newScale = newScale * maxScale;
        newScale = MathUtils.clamp(newScale, minScale, maxScale);
        // The matrix is rebuilt from scratch from the current angle, newScale and the sticker's
        // centre as the gestures left it, which translateX/translateY take on.
        Matrix newMatrix = new Matrix();
        float[] values = new float[2];
        float[] points = new float[2];
        float originX = stickerBitmap.getWidth() / 2f;
        float originY = stickerBitmap.getHeight() / 2f;
        points[0] = originX;
        points[1] = originY;
        // newMatrix is still identity, so this only copies the local bitmap center into values.
        newMatrix.mapPoints(values, points);
        newMatrix.postRotate(getCurrentDegreeFromMatrix(), values[0], values[1]);
        newMatrix.postScale(newScale, newScale, values[0], values[1]);
        float[] centreNow = new float[2];
        transformMatrix.mapPoints(centreNow, points);
        translateX = centreNow[0] - originX;
        translateY = centreNow[1] - originY;
        newMatrix.postTranslate(translateX, translateY);

        transformMatrix = newMatrix;
        invalidate();
    }

    /**
     * Rotation, scaling and double-tap callbacks are skipped while no listener is set.
     */
    public void setStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    /**
     * Replaces the text and rebuilds a blank bitmap sized to it; the layouts change only when
     * resizeText runs.
     */
    public void setText(String text) {
        Logger.debug( "STICKER text : %s", text);
        this.text = text;
        Logger.debug( "STICKER text size set Text : %s",textPaint.getTextSize());
        rebuildBitmap();
    }

    /**
     * Takes effect the next time resizeText builds the layouts.
     */
    public void setTextAlign(Layout.Alignment align) {
        textAlign = align;
    }

    /**
     * Only the fill paint takes this colour; the outline uses textStrokeColor.
     */
    public void setTextColor(int color) {
        textColor = color;
        textPaint.setColor(color);
    }

    /**
     * Converts percent to alpha: 100 gives 255 and 50 gives 127, as the cast drops the fraction.
     */
    public void setTextOpacity(int percentage) {
        textOpacity = percentage;
        textPaint.setAlpha((int) (textOpacity * 2.55f));
        strokePaint.setAlpha((int) (textOpacity * 2.55f));
    }

    /**
     * Colours only the outline paint, which is drawn beneath the fill.
     */
    public void setTextStrokeColor(int color) {
        textStrokeColor = color;
        strokePaint.setColor(color);
    }

    /**
     * Width is the measured longest line plus the spacing value and the padding; the height is
     * kept, and a zero width is ignored.
     */
    public void setWidthFromLetterSpacing(float spacing) {
        if (drawable != null) {
            String longestLine = longestLine(getText().split("\n"));
            float lineWidth = textPaint.measureText(longestLine);
            lineWidth = lineWidth + spacing + horizontalPadding;

            int width = (int) lineWidth;

            if (width > 0) {
                drawable = createScaledDrawable(width, getBitmapHeight());
            }
        }
    }

    /**
     * Each arrow step nudges the sticker by 2 px along one axis.
     */
    public void setXORYValue(Direction direction) {
        switch (direction) {
            case LEFT:
                setXValue(-2f);
                break;
            case RIGHT:
                setXValue(2f);
                break;
            case UP:
                setYValue(-2f);
                break;
            case DOWN:
                setYValue(2f);
                break;
        }
    }

    /**
     * Both bounds are reset to the current bitmap size, so this must follow any bitmap rebuild
     * before drawing.
     */
    public void resizeText() {
        Logger.debug("TRACK resizeText called");
        bitmapBounds = new Rect(0, 0, getBitmapWidth(), getBitmapHeight());
        textBounds = new Rect(0, 0, getBitmapWidth(), getBitmapHeight());
        int availableHeightPixels = textBounds.height();

        int availableWidthPixels = textBounds.width();

        // Only the longest line is used for the empty check and the ellipsis step; the layouts
        // below use the full text.
        CharSequence text = longestLine(getText().split("\n"));
        Logger.debug( "STICKER text : %s", text);
        // safety check
        if (text == null
                || text.length() <= 0
                || availableHeightPixels <= 0
                || availableWidthPixels <= 0
                || maxTextSize <= 0) {
            return;
        }
        // The text is always drawn at maxTextSize; there is no shrinking loop.
        float targetTextSizePixels = maxTextSize;
        int targetTextHeightPixels =
                measureTextHeight(text, availableWidthPixels, targetTextSizePixels);
        Logger.debug( "STICKER maxTextSizePixels : %s", maxTextSize);
        Logger.debug( "STICKER minTextSizePixels : %s", minTextSize);
        Logger.debug( "STICKER  ________________________________");
        Logger.debug( "STICKER targetTextHeightPixels: %d", targetTextHeightPixels);
        Logger.debug( "STICKER availableHeightPixels : %s", availableHeightPixels);
        Logger.debug( "STICKER availableWidthPixels : %s", availableWidthPixels);
        Logger.debug( "STICKER targetTextSizePixels : %s", targetTextSizePixels);
        Logger.debug( "STICKER minTextSizePixels : %s", minTextSize);
        Logger.debug( "STICKER ________________________________");

        // If we are at our min text size and the characters still don't fit within
        // our text view, we add an ellipsis to the end
        if (targetTextSizePixels == minTextSize && targetTextHeightPixels > availableHeightPixels) {

            // Make a copy of the original TextPaint object for measuring
            TextPaint textPaintCopy = new TextPaint(textPaint);
            textPaintCopy.setTextSize(targetTextSizePixels);

            // Measure using a static layout
            StaticLayout staticLayout = new StaticLayout(text,
                    textPaintCopy,
                    availableWidthPixels,
                    Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMultiplier,
                    lineSpacingExtra,
                    false);
            if (staticLayout.getLineCount() > 0) {

                // The line just above the available height is the last one that fully fits.
                int lastLineIndex = staticLayout.getLineForVertical(availableHeightPixels) - 1;
                if (lastLineIndex >= 0) {

                    int lastLineStart = staticLayout.getLineStart(lastLineIndex);
                    int ellipsisStart = staticLayout.getLineEnd(lastLineIndex);

                    float textLength = staticLayout.getLineWidth(lastLineIndex);
                    float ellipsis = textPaintCopy.measureText("…");
                    // Shortens that line one character per pass until it plus the ellipsis fits
                    // the width.
                    while (availableWidthPixels < textLength + ellipsis) {
                        // Shorten text
                        textLength = textPaintCopy.measureText(
                                text.subSequence(lastLineStart, ellipsisStart).toString());
                        ellipsisStart--;
                    }

                    // Replaces the text with the cut version plus an ellipsis and rebuilds the
                    // bitmap through setText.
                    setText(text.subSequence(0, ellipsisStart) + "…");
                }
            }
        }
        // Now set the text size
        textPaint.setTextSize(targetTextSizePixels);
        Logger.debug( "STICKER text size after : %s", textPaint.getTextSize());
        if (textLayout != null) {
            Logger.debug( "STICKER staticLayout width : %s height :%s",
                    textLayout.getWidth(), textLayout.getHeight());
        }
        // Both layouts wrap at the bitmap width, so lines wider than the bitmap wrap.
        textLayout = new StaticLayout(this.text, textPaint, textBounds.width(),
                textAlign, lineSpacingMultiplier, lineSpacingExtra, false);
        Logger.debug( "STICKER staticLayout width : %s height :%s",
                textLayout.getWidth(), textLayout.getHeight());

        // The outline paint gets the same size so its layout matches the fill layout glyph for
        // glyph.
        strokePaint.setTextSize(targetTextSizePixels);
        strokeLayout = new StaticLayout(getText(), strokePaint, textBounds.width(),
                textAlign, lineSpacingMultiplier, lineSpacingExtra, false);
    }



    /**
     * Sizes a new blank bitmap to the text: width from the longest line plus padding, height from
     * one line's font metrics times the line count.
     */
    public void rebuildBitmap() {
        if (text == null) {
            return;
        }
        String[] lines = text.split("\n");
        String longestLine = longestLine(lines);
        Logger.debug( "STICKER word = %s  length : %d", longestLine, longestLine.length());
        int width = (int) textPaint.measureText(longestLine) + horizontalPadding;
        Logger.debug( "STICKER width : %s", width);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // descent is truncated before the subtraction: ascent −30.5 and descent 8.2 give 8 + 30.5
        // = 38.5, stored as 38, so three lines are 114 px high.
        int height = (int) ((int) fm.descent - fm.ascent);
        height = height * lines.length;
        Logger.debug( "STICKER height : %s", height);
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        stickerBitmap = bitmap;
        drawable = new BitmapDrawable(getContext().getResources(), stickerBitmap);
    }

    /**
     * Loads the typeface from the assets fonts folder and applies it to both paints so outline and
     * fill keep the same glyphs; sizes and layouts are not rebuilt here.
     */
    public void setFontFromAsset(String fontName, Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        this.fontName = fontName;
        textPaint.setTypeface(typeface);
        strokePaint.setTypeface(typeface);
    }

    /**
     * FILL_AND_STROKE thickens the outline glyphs by the stroke width, so the outline layout drawn
     * beneath shows as a border around the fill; resizeText rebuilds the layouts with it.
     */
    public void setTextStrokeWidth(float stroke) {
        Logger.debug("STICKER textStroke : %s",stroke);
        textStrokeWidth = stroke;
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(stroke);
        resizeText();
    }

}
