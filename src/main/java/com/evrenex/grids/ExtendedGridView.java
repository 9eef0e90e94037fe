/*
 * Computes cell rectangles for the larger grid numbers as fractions of the view, where 0 to 1
 * spans the full width and the full height. There are two layouts. In one, the first cell takes
 * the left half and the others share the right column evenly. In the other, the cells fill two
 * rows of equal height, and the top row takes the extra cell when the count is odd.
 */
package com.evrenex.grids;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid numbers from 256: variant 0 gives the first cell the left half and stacks the rest on the
 * right; variant 1 splits the cells over two rows.
 */
public class ExtendedGridView extends BaseGridView {

    public ExtendedGridView(Context context) {
        super(context);
    }

    @Override
    List<RectF> cellRects(int count, int variant) {
        // Zero, a negative count or a single cell all give one full-size cell, so callers always
        // receive at least one rectangle.
        List<RectF> rects = new ArrayList<>();
        if (count <= 1) {
            rects.add(new RectF(0, 0, 1, 1));
        } else if (variant == 0) {
            rects.add(new RectF(0, 0, 0.5f, 1));
            // With 4 cells the step is 1/3, so the right column gets bands at 0 to 1/3, 1/3 to 2/3
            // and 2/3 to 1.
            float step = 1f / (count - 1);
            for (int i = 0; i < count - 1; i++) rects.add(new RectF(0.5f, i * step, 1, (i + 1) * step));
        } else {
            // Any variant other than 0 lands here. A count of 5 gives top = 3, so three cells sit
            // side by side in the top half and two share the bottom half.
            int top = (count + 1) / 2;
            StandardGridView.row(rects, 0, 0.5f, top, false);
            StandardGridView.row(rects, 0.5f, 1, count - top, false);
        }
        return rects;
    }
}
