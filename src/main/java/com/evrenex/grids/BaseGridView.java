/*
 * Keeps photos in a fixed array of 16 slots, separate from the cell views, so a photo survives a
 * layout change: setGridNumber discards the old cells and builds new ones from the subclass's
 * rectangles, filling each from the slot with its index. The frame ImageView is added first and
 * cells are inserted before it, so it is always drawn over them. The selected index and corner
 * radius are stored too, so rebuilt cells keep them.
 */
package com.evrenex.grids;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import listener.GridListener;

/**
 * The older collage's grid: one cell per photo, laid out by the grid number (cells in bits 4-7,
 * variant in bits 0-3; the subclasses hold the layouts), with corner radius, background, top
 * colour and a frame from assets images/border. Taps on a cell go to the GridListener the context
 * is.
 */
public abstract class BaseGridView extends RelativeLayout {
    private final List<RoundedImageView> cells = new ArrayList<>();
    private final ImageView frameView;
    /**
     * Slot i feeds cell i; slots beyond the current cell count are kept but not shown.
     */
    private Bitmap[] images = new Bitmap[16];
    private float cornerRadius;
    private int selected = -1;

    BaseGridView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The cells of a layout as fractions of the grid (0..1), before spacing. */
    abstract List<RectF> cellRects(int cellCount, int variant);

    public View getView() {
        return this;
    }

    public int getImageListSize() {
        return cells.size();
    }

    public void setImageAt(Bitmap bitmap, int index) {
        if (index < 0 || index >= images.length) return;
        images[index] = bitmap;
        // Before setGridNumber has made this cell, the bitmap waits in images and appears when the
        // cell is built.
        if (index < cells.size()) cells.get(index).setImageBitmap(bitmap);
    }

    public Bitmap getImageAt(int index) {
        return index >= 0 && index < images.length ? images[index] : null;
    }

    public void setGridNumber(int gridNumber) {
        for (View cell : cells) removeView(cell);
        cells.clear();
        // For example, grid number 0x32 gives a cell count of 3 and variant 2.
        List<RectF> rects = cellRects((gridNumber >> 4) & 0xF, gridNumber & 0xF);
        // Before the first layout pass getWidth and getHeight are 0, so the sizes come from the
        // layout params instead.
        int width = getWidth() > 0 ? getWidth() : getLayoutParams().width;
        int height = getHeight() > 0 ? getHeight() : getLayoutParams().height;
        // Space is 1% of the width, at least 2 px; each cell loses space in both dimensions and is
        // shifted by half of it. For width 1000 and a cell with left 0.5 and width 0.5, space is
        // 10, so the cell is 490 px wide at leftMargin 505.
        int space = Math.max(2, width / 100);
        for (int i = 0; i < rects.size(); i++) {
            RectF r = rects.get(i);
            RoundedImageView cell = new RoundedImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setCornerRadius(cornerRadius);
            cell.setBorderColor(Color.parseColor("#2196F3"));
            cell.setBorderWidth(i == selected ? (float) space : 0f);
            LayoutParams params = new LayoutParams((int) (r.width() * width) - space, (int) (r.height() * height) - space);
            params.leftMargin = (int) (r.left * width) + space / 2;
            params.topMargin = (int) (r.top * height) + space / 2;
            final int index = i;
            // Reports the cell's index and its top-left position inside the grid.
            cell.setOnClickListener(v -> {
                if (getContext() instanceof GridListener) {
                    ((GridListener) getContext()).onGridTouched(index, new Point(v.getLeft(), v.getTop()));
                }
            });
            cell.setImageBitmap(images[i]);
            cells.add(cell);
            // Inserting at i keeps the cells ahead of frameView in child order, so the frame draws
            // on top.
            addView(cell, i, params);
        }
    }

    public void setCornerRadious(float radius) {
        cornerRadius = radius;
        // Also stored so cells made by a later setGridNumber get the same radius.
        for (RoundedImageView cell : cells) cell.setCornerRadius(radius);
    }

    public void setSquareBackground(Drawable drawable) {
        setBackground(drawable);
    }

    public void setBackgroundTopColor(int color) {
        setBackgroundColor(color);
    }

    /** A frame from assets images/border/border_id.png over the grid; negative: none. */
    public void setCustomBorderId(int id) {
        if (id < 0) {
            frameView.setImageDrawable(null);
            return;
        }
        try {
            // A missing asset raises IOException, which is printed and leaves the previous frame
            // in place.
            frameView.setImageDrawable(Drawable.createFromStream(getContext().getAssets().open("images/border/border_" + id + ".png"), null));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Marks the cell at index (or none) with a border and tells the listener. */
    public void setSelection(boolean select, int index) {
        selected = select ? index : -1;
        for (int i = 0; i < cells.size(); i++) {
            // Uses the current width only, so before layout the selected border is 2 px.
            cells.get(i).setBorderWidth(i == selected ? (float) Math.max(2, getWidth() / 100) : 0f);
        }
        // Deselecting clears every border but does not call the listener.
        if (select && getContext() instanceof GridListener) ((GridListener) getContext()).onGridSelected(index);
    }
}
