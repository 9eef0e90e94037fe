/*
 * Computes cell rectangles for the smaller grid numbers as fractions of the view (0 to 1 on each
 * axis), chosen by variant. Stacked rows and side-by-side columns both go through the shared row
 * helper. The near-square layout picks its column count from the square root of the count, and a
 * short last row stretches its cells to fill the width. Any variant above 2 takes the layout with
 * a top-half cell. ExtendedGridView reuses row for its two-row layout.
 */
package com.evrenex.grids;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid numbers below 256: variant 0 stacks the cells in rows, 1 sets them side by side, 2 puts
 * them in a near-square grid, 3 gives the first cell the top half and the rest a row below.
 */
public class StandardGridView extends BaseGridView {

    public StandardGridView(Context context) {
        super(context);
    }

    @Override
    List<RectF> cellRects(int count, int variant) {
        List<RectF> rects = new ArrayList<>();
        // Zero or a negative count still yields one full cell, so the later branches only ever see
        // at least two cells.
        if (count <= 1) {
            rects.add(new RectF(0, 0, 1, 1));
        } else if (variant == 0) {
            row(rects, 0, 1, count, true);
        } else if (variant == 1) {
            row(rects, 0, 1, count, false);
        } else if (variant == 2) {
            // For 5 cells, columns = ceil(2.24) = 3 and rows = ceil(5/3) = 2. Row 0 holds 3 cells,
            // each a third wide; row 1 holds the remaining 2, each half wide.
            int columns = (int) Math.ceil(Math.sqrt(count));
            int rows = (int) Math.ceil(count / (float) columns);
            for (int r = 0; r < rows; r++) {
                // The last row may be short. With 7 cells and 3 columns, row 2 holds 1 cell, which
                // spans the whole width because it is divided by inRow, not by columns.
                int inRow = Math.min(columns, count - r * columns);
                for (int c = 0; c < inRow; c++) {
                    rects.add(new RectF(c / (float) inRow, r / (float) rows, (c + 1) / (float) inRow, (r + 1) / (float) rows));
                }
            }
        } else {
            // This covers variant 3 and any higher value. The first cell fills the top half, and
            // the remaining count − 1 cells (at least one, since count ≥ 2 here) share the bottom
            // half side by side.
            rects.add(new RectF(0, 0, 1, 0.5f));
            row(rects, 0.5f, 1, count - 1, false);
        }
        return rects;
    }

    /** count cells between top and bottom, stacked (vertical) or side by side. */
    static void row(List<RectF> rects, float top, float bottom, int count, boolean vertical) {
        // Horizontal cells always span the full width 0 to 1, whatever top and bottom are.
        // Vertical cells divide only the band from top to bottom. For example, 3 vertical cells
        // from 0.5 to 1 get a step of 1/6.
        float step = (vertical ? bottom - top : 1f) / count;
        for (int i = 0; i < count; i++) {
            rects.add(vertical ? new RectF(0, top + i * step, 1, top + (i + 1) * step)
                    : new RectF(i * step, top, (i + 1) * step, bottom));
        }
    }
}
