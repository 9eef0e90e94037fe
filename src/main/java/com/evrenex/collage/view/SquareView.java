/*
 * Draws a miniature of a CollageLayout: setNsLayout stores the layout and requests a redraw,
 * onMeasure makes the view as tall as it is wide, and onDraw scales each cell's fractional
 * rectangle to the view and insets it by a gap.
 */
package com.evrenex.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import layouts.CollageLayout;

/**
 * A square preview of a collage layout: each cell drawn as a small filled box.
 */
public class SquareView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private CollageLayout nsLayout;

    public SquareView(Context context) {
        this(context, null);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void setNsLayout(CollageLayout nsLayout) {
        this.nsLayout = nsLayout;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the measured view square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (nsLayout == null) return;
        // The gap is a thirtieth of the width, at least 1 px: 300 px wide gives 10 px, and two
        // cells meeting at 0.5 end up 20 px apart.
        float w = getWidth(), h = getHeight(), gap = Math.max(1f, w / 30f);
        for (RectF cell : nsLayout.getCells()) {
            box.set(cell.left * w + gap, cell.top * h + gap, cell.right * w - gap, cell.bottom * h - gap);
            canvas.drawRoundRect(box, gap, gap, paint);
        }
    }
}
