/*
 * Draws a 3-column grid of square cells over a picture and reports taps on cells. All geometry
 * comes from the view width: the cell side is width / 3, rounded down, and the grid is centred in
 * both directions. getRects is the single source of cell positions; both drawing and hit-testing
 * use it, so a tapped index always matches the drawn cell. ActivityInstaGrid.isSplitMode switches
 * between two behaviours: outside split mode the view dims and outlines the grid and lets touches
 * through, and in split mode it draws nothing and consumes touches.
 */
package com.evrenex.instagridutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrenex.activity.ActivityInstaGrid;

import java.util.ArrayList;

import split.TileTapListener;

/**
 * Grid overlay of ActivityInstaGrid: 3 columns of square cells and 1 to 3 rows, as wide as the
 * view and centred in its height. Lines are drawn and the rest of the view is dimmed while the
 * picture is positioned; in split mode the overlay draws nothing and a tap on a cell goes to the
 * listener. Cell rectangles are in this view's coordinates, which are those of the picture view
 * it lies over.
 */
public class GridLineView extends View {
    private static final int COLUMNS = 3;

    /** Grid height last read by the screen. */
    public static int lastGridHeight;

    /**
     * There is no range check. The row count is used as given in getGridHeight and getRects.
     */
    private int numberOfRows = 3;
    private final Paint linePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private TileTapListener wasTouchedListener;

    public GridLineView(Context context) {
        this(context, null);
    }

    public GridLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        shadePaint.setColor(0x99000000);
    }

    public void setNumberOfRows(int numberOfRows) {
        this.numberOfRows = numberOfRows;
    }

    public void setStrokeWidth(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setWasTouchedListener(TileTapListener listener) {
        this.wasTouchedListener = listener;
    }

    public int getCellWidth() {
        // Integer division. A width of 1000 gives cells of 333, so the grid is 999 wide and the
        // leftover pixel is split by getGridLeft.
        return getWidth() / COLUMNS;
    }

    public int getGridWidth() {
        return getCellWidth() * COLUMNS;
    }

    public int getGridHeight() {
        // Cells are square, so the height is the cell width times the rows. For example, a width
        // of 1080 with 3 rows gives a height of 1080.
        return getCellWidth() * numberOfRows;
    }

    private int getGridLeft() {
        return (getWidth() - getGridWidth()) / 2;
    }

    private int getGridTop() {
        // For a height of 1920 and a grid 1080 tall, the top is (1920 − 1080) / 2 = 420. If the
        // grid is taller than the view, the value goes negative.
        return (getHeight() - getGridHeight()) / 2;
    }

    /**
     * The cells row by row, top left first.
     */
    public ArrayList<Rect> getRects() {
        // A cell's index is row * 3 + col. onTouchEvent passes that index to the listener, so the
        // order of this loop defines the tile numbering.
        ArrayList<Rect> rects = new ArrayList<>();
        int cell = getCellWidth();
        int left = getGridLeft();
        int top = getGridTop();
        for (int row = 0; row < numberOfRows; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                rects.add(new Rect(left + col * cell, top + row * cell,
                        left + (col + 1) * cell, top + (row + 1) * cell));
            }
        }
        return rects;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ActivityInstaGrid.isSplitMode) return;

        int left = getGridLeft();
        int top = getGridTop();
        int right = left + getGridWidth();
        int bottom = top + getGridHeight();
        // dim what stays outside the grid
        canvas.drawRect(0, 0, getWidth(), top, shadePaint);
        // The four strips do not overlap: top and bottom span the full width, and left and right
        // cover only the band between them. No area is dimmed twice.
        canvas.drawRect(0, bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, top, left, bottom, shadePaint);
        canvas.drawRect(right, top, getWidth(), bottom, shadePaint);

        // Each cell is stroked on its own, so edges shared by neighbouring cells are drawn twice
        // in the same place.
        for (Rect rect : getRects()) {
            canvas.drawRect(rect, linePaint);
        }
    }

    /**
     * Touches pass through to the picture while it is positioned; in split mode a tap on a cell
     * is reported with the cell's position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false outside split mode lets the gesture reach the picture view underneath,
        // which is how the picture is moved while the grid is shown.
        if (!ActivityInstaGrid.isSplitMode) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && wasTouchedListener != null) {
            ArrayList<Rect> rects = getRects();
            for (int i = 0; i < rects.size(); i++) {
                // Rect.contains includes the left and top edges but excludes the right and bottom
                // ones, so a point on a shared edge belongs to exactly one cell. A tap outside the
                // grid reports nothing.
                if (rects.get(i).contains((int) event.getX(), (int) event.getY())) {
                    wasTouchedListener.onTileTapped(i);
                    break;
                }
            }
        }
        // Consuming every event in split mode, including ACTION_DOWN, is what makes the later
        // ACTION_UP arrive at this view.
        return true;
    }
}
