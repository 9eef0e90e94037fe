/*
 * Shows a picture through an image matrix that holds only a uniform scale and a translation.
 * resetZoom rebuilds that matrix whenever the bitmap or the view size changes. Touch events feed
 * the scale detector first; a drag then pans only when one finger is down and no pinch is running.
 * Because no rotation or uneven scale is ever applied, MSCALE_X alone gives the zoom and
 * MTRANS_X/Y the offset. touchToBitmapCoords relies on this to invert the mapping.
 */
package com.evrenex.instagridutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its picture fitted and centred, and lets it be moved with one finger and
 * zoomed with two (from the fitted size up to 5 times that). touchToBitmapCoords maps a point of
 * the view to the picture's pixels.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 5f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * The scale at which the whole picture fits the view. It is the lower bound for pinch zoom,
     * and five times it is the upper bound.
     */
    private float fitScale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getCurrentScale();
                // The requested scale is clamped to the range from fitScale to 5 × fitScale. With
                // fitScale 0.5, a current scale of 2.4 and a pinch factor of 1.2, the request of
                // 2.88 is cut to 2.5, so the applied factor is about 1.04.
                float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * detector.getScaleFactor()));
                float factor = target / scale;
                // Scaling about the pinch focus keeps the point between the fingers fixed on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The new picture has its own size, so the fit scale and centring must be recomputed.
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout the size is 0 and resetZoom returns early. This call is the one that fits
        // a picture set before layout.
        resetZoom();
    }

    private float getCurrentScale() {
        matrix.getValues(values);
        // The matrix only ever receives uniform scales and translations, so X scale equals Y
        // scale.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Back to the picture fitted in the view and centred.
     */
    public void resetZoom() {
        Drawable drawable = getDrawable();
        // A missing drawable or an unlaid-out view leaves the current matrix and fitScale
        // unchanged.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) return;
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) return;
        // For a 1080×1920 view and a 4000×3000 picture, fitScale = min(0.27, 0.64) = 0.27. The
        // picture shows at 1080×810 and is shifted down by (1920 − 810) / 2 = 555.
        fitScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate((getWidth() - dw * fitScale) / 2f, (getHeight() - dh * fitScale) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * The picture pixel under the view point (x, y); with clipToBitmap, kept inside the picture.
     */
    public PointF touchToBitmapCoords(float x, float y, boolean clipToBitmap) {
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        // This is the inverse of the matrix mapping. With scale 0.27 and an X offset of 0, view x
        // = 540 maps to picture x = 2000.
        float bx = (x - values[Matrix.MTRANS_X]) / scale;
        float by = (y - values[Matrix.MTRANS_Y]) / scale;
        Drawable drawable = getDrawable();
        if (clipToBitmap && drawable != null) {
            // Clipping limits the result to the range from 0 to the drawable's intrinsic size.
            // Without clipping, points outside the picture give negative or oversized values.
            bx = Math.min(Math.max(bx, 0), drawable.getIntrinsicWidth());
            by = Math.min(Math.max(by, 0), drawable.getIntrinsicHeight());
        }
        return new PointF(bx, by);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event before the switch, so isInProgress reflects the current
        // pinch when ACTION_MOVE is checked.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // the finger that stays drives the next move
                int index = event.getActionIndex() == 0 ? 1 : 0;
                // This resets the drag origin so that the next single-finger move does not jump by
                // the distance between the fingers. When more than two fingers are down, only
                // index 0 or 1 is picked.
                last.set(event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch and whenever more than one finger is down. The
                // translation has no bounds.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    setImageMatrix(matrix);
                    last.set(event.getX(), event.getY());
                }
                break;
        }
        // Every event is consumed so the whole gesture, including later moves, comes back to this
        // view.
        return true;
    }
}
