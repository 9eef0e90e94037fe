/*
 * A View whose grids list mirrors the cells of its CollageLayout. setNsLayout builds or reuses the
 * cells, and the image methods fill them. onDraw maps each cell's unit area to pixels through
 * cellBounds, and gridAt uses the same mapping, so taps hit exactly what is drawn. Most methods
 * that change grids are synchronized on the view, as onDraw is. Call setNsLayout before adding
 * images, because the image methods do nothing when there are no cells.
 */
package layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.model.Ratio;

/**
 * The collage canvas: lays out one cell (NsGrid) per cell of its layout, draws each cell's image
 * centre-cropped inside the cell, inset by the padding and with rounded corners, and selects a
 * cell on tap.
 */
public class CollageView extends View {

    public interface OnNsSelectedListener {
        void onNsSelected(NsGrid nsGrid, int position);
    }

    public interface OnNsUnSelectedListener {
        void onNsUnSelected();
    }

    /**
     * Kept in the same order as the layout's cells; a cell's index here is the position given to
     * the selection listener.
     */
    private final ArrayList<NsGrid> grids = new ArrayList<>();
    private final ArrayList<View> stickers = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF cellRect = new RectF();
    private final Rect src = new Rect();
    /**
     * A one-pixel bitmap built in the constructor; drawCentreCropped stretches it over any cell.
     */
    private final Drawable defaultPlaceholder;
    /**
     * Given to new cells, and compared by identity in setPlaceholderDrawable to find the cells
     * still showing it.
     */
    private Drawable placeholder;
    private CollageLayout nsLayout;
    /**
     * The selected cell, or null. addImage, setFilteredBitmap, the turns and flips, and
     * removeSelected act on it, and onDraw outlines it in selectedLineColor.
     */
    private NsGrid nsGrid;
    /**
     * Set on each ACTION_UP that selects or clears, to the selection held before that tap.
     */
    private NsGrid prevHandlingNsGrid;
    /**
     * The cell under the last ACTION_DOWN. A tap selects only when ACTION_UP lands on the same
     * cell.
     */
    private NsGrid downGrid;
    private View handlingSticker;
    private Ratio aspectRatio;
    private OnNsSelectedListener onNsSelectedListener;
    private OnNsUnSelectedListener onNsUnSelectedListener;
    private float collagePadding;
    private float collageRadian;
    /**
     * Stroke width in pixels, used for both the cell outlines and the outer frame.
     */
    private int lineSize = 4;
    private int lineColor = Color.WHITE;
    private int selectedLineColor = Color.BLUE;
    private int handleBarColor = Color.BLUE;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private boolean touchEnable = true;
    private int animateDuration;

    public CollageView(Context context) {
        this(context, null);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Bitmap empty = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        empty.eraseColor(0xFFE0E0E0);
        defaultPlaceholder = new BitmapDrawable(getResources(), empty);
        placeholder = defaultPlaceholder;
        // STROKE makes drawRoundRect and drawRect outline their shapes instead of filling them.
        linePaint.setStyle(Paint.Style.STROKE);
    }

    // ---- layout

    /** Lays the cells out by the layout; the cells there were keep their photos, in order. */
    public synchronized void setNsLayout(CollageLayout layout) {
        // A null layout is ignored, and the current cells stay as they are.
        if (layout == null) return;
        nsLayout = layout;
        List<RectF> cells = layout.getCells();
        while (grids.size() > cells.size()) grids.remove(grids.size() - 1);
        // Cells are matched by index. Going from 4 cells to 2 drops cells 3 and 4 with their
        // photos. Going from 2 to 4 keeps the first two photos in their new areas and adds two
        // placeholder cells.
        for (int i = 0; i < cells.size(); i++) {
            if (i < grids.size()) {
                grids.get(i).setArea(cells.get(i));
            } else {
                NsGrid grid = new NsGrid(cells.get(i));
                grid.setGridDrawable(placeholder);
                grids.add(grid);
            }
        }
        // A selected cell that was trimmed away is deselected, so later edits cannot act on a cell
        // that is no longer drawn.
        if (!grids.contains(nsGrid)) nsGrid = null;
        // postInvalidate rather than invalidate, so this can be called off the main thread.
        postInvalidate();
    }

    public CollageLayout getNsLayout() {
        return nsLayout;
    }

    // ---- cells

    public NsGrid getNsGrid() {
        return nsGrid;
    }

    public void setNsGrid(NsGrid nsGrid) {
        this.nsGrid = nsGrid;
    }

    public NsGrid getPrevHandlingNsGrid() {
        return prevHandlingNsGrid;
    }

    public void setPrevHandlingNsGrid(NsGrid prevHandlingNsGrid) {
        this.prevHandlingNsGrid = prevHandlingNsGrid;
    }

    public List<NsGrid> getNsGrids() {
        // Returns the live list, not a copy, so any change a caller makes alters what is drawn and
        // hit-tested.
        return grids;
    }

    /** The number of cells that hold a photo. */
    public synchronized int getCountCurrentGridsInNsView() {
        int count = 0;
        // Counts by the placeholder flag, not the drawable, so a cell showing a swapped
        // placeholder still counts as empty.
        for (NsGrid grid : grids) if (!grid.isPlaceholder()) count++;
        return count;
    }

    // ---- images

    /** Puts the photo in the selected cell, or else in the first empty one. */
    public synchronized void addImage(Bitmap bitmap, String tag) {
        if (bitmap == null) return;
        // A selected cell wins even when it already holds a photo, which is then replaced. With no
        // selection and no empty cell, the photo is dropped.
        NsGrid target = nsGrid != null ? nsGrid : firstPlaceholder();
        if (target == null) return;
        target.setImage(new BitmapDrawable(getResources(), bitmap));
        // Clearing the filter makes getFilterModel answer the default filter for the new photo.
        target.setFilterModel(null);
        postInvalidate();
    }

    /** Puts the photo in the first empty cell (callable from any thread). */
    public synchronized void addBitmap(Bitmap bitmap) {
        // Ignores the selection, unlike addImage.
        NsGrid target = firstPlaceholder();
        if (target == null || bitmap == null) return;
        target.setImage(new BitmapDrawable(getResources(), bitmap));
        postInvalidate();
    }

    /** One photo a cell, in order (callable from any thread). */
    public synchronized void setBitmaps(List<Bitmap> bitmaps) {
        // Stops at the shorter of the two lists. Extra bitmaps are ignored, and cells past the end
        // of the list keep their content.
        for (int i = 0; i < bitmaps.size() && i < grids.size(); i++) {
            grids.get(i).setImage(new BitmapDrawable(getResources(), bitmaps.get(i)));
        }
        postInvalidate();
    }

    /** Shows a filtered copy in the selected cell; the cell's origin image stays. */
    public void setFilteredBitmap(Bitmap bitmap, String tag) {
        if (nsGrid == null || bitmap == null) return;
        // Only the shown drawable changes, so the origin and the placeholder flag stay as they
        // were.
        nsGrid.setGridDrawable(new BitmapDrawable(getResources(), bitmap));
        invalidate();
    }

    /** Takes the selected cell out; the caller lays the rest out again. */
    public synchronized void removeSelected() {
        if (nsGrid == null) return;
        // Until the layout is set again, the freed area stays blank, and the indexes of the cells
        // after it shift down by one.
        grids.remove(nsGrid);
        nsGrid = null;
        invalidate();
    }

    public void rotate(float degrees) {
        Matrix matrix = new Matrix();
        // The matrix turns about the origin. createBitmap in transformed shifts the result back
        // into its own bounds. A turn of 90 degrees swaps width and height, and drawCentreCropped
        // crops the result to the cell again.
        matrix.postRotate(degrees);
        transformSelected(matrix);
    }

    public void flipHorizontal() {
        Matrix matrix = new Matrix();
        // A scale of -1 on x mirrors the image left to right; flipVertical does the same on y.
        matrix.postScale(-1f, 1f);
        transformSelected(matrix);
    }

    public void flipVertical() {
        Matrix matrix = new Matrix();
        matrix.postScale(1f, -1f);
        transformSelected(matrix);
    }

    /** Turns the selected cell's shown and origin image alike. */
    private void transformSelected(Matrix matrix) {
        // Empty cells are skipped, so the shared placeholder drawable is never replaced by a
        // turned copy.
        if (nsGrid == null || nsGrid.isPlaceholder()) return;
        Drawable shown = transformed(nsGrid.getDrawable(), matrix);
        // With no filter, the shown drawable is the origin, so one new bitmap serves as both.
        // Otherwise both are turned, so the filtered look and its origin stay aligned.
        Drawable origin = nsGrid.getOriginDrawable() == nsGrid.getDrawable() ? shown
                : transformed(nsGrid.getOriginDrawable(), matrix);
        // Order matters. setImage also overwrites the shown drawable, so setGridDrawable must come
        // after it to put the turned shown image back. In the reverse order the filtered look
        // would be lost.
        nsGrid.setImage(origin);
        nsGrid.setGridDrawable(shown);
        invalidate();
    }

    private Drawable transformed(Drawable drawable, Matrix matrix) {
        // Drawables that are not bitmaps come back unchanged, so turning or flipping them has no
        // effect.
        if (!(drawable instanceof BitmapDrawable)) return drawable;
        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
        return new BitmapDrawable(getResources(),
                Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true));
    }

    private NsGrid firstPlaceholder() {
        // Returns the first empty cell in grids order, or null when every cell holds a photo.
        for (NsGrid grid : grids) if (grid.isPlaceholder()) return grid;
        return null;
    }

    // ---- padding, radius, lines

    public float getCollagePadding() {
        return collagePadding;
    }

    public void setCollagePadding(float padding) {
        // Every side of every cell is inset by this many pixels. Two neighbours are therefore
        // twice this apart: a padding of 10 leaves a 20 pixel gap, and 10 at the collage edge.
        collagePadding = padding;
        invalidate();
    }

    public float getCollageRadian() {
        return collageRadian;
    }

    public void setCollageRadian(float radian) {
        // Used as both corner radii, for the clip and for the outline; 0 gives square corners.
        collageRadian = radian;
        invalidate();
    }

    /** Space between the collage and the edge of this view. */
    public void setPaddingCollageView(int padding) {
        // The view's own padding shrinks the area that cellBounds maps cells onto, by the same
        // amount on all four sides.
        setPadding(padding, padding, padding, padding);
        invalidate();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
    }

    public void setHandleBarColor(int handleBarColor) {
        this.handleBarColor = handleBarColor;
    }

    public boolean getNeedDrawLine() {
        return needDrawLine;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        // True outlines every cell in lineColor; false outlines only the selected cell.
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public Ratio getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(Ratio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /** The drawable empty cells show now (the save path swaps in a transparent one). */
    public synchronized void setPlaceholderDrawable(Drawable drawable) {
        for (NsGrid grid : grids) {
            // Only cells still showing the current placeholder, by identity, are swapped. Cells
            // with photos, and empty cells showing anything else, are left alone.
            if (grid.isPlaceholder() && grid.getDrawable() == placeholder) grid.setGridDrawable(drawable);
        }
        // Cells that setNsLayout creates later also get the new drawable.
        placeholder = drawable;
        invalidate();
    }

    /** The placeholder the view started with. */
    public Drawable getPlaceHolderDrawable() {
        // Returns the constructor's drawable, not the current one, so a caller can pass it back to
        // setPlaceholderDrawable.
        return defaultPlaceholder;
    }

    // ---- listeners, stickers, touch

    public void setOnNsSelectedListener(OnNsSelectedListener listener) {
        onNsSelectedListener = listener;
    }

    public void setOnNsUnSelectedListener(OnNsUnSelectedListener listener) {
        onNsUnSelectedListener = listener;
    }

    public List<View> getStickers() {
        return stickers;
    }

    public View getHandlingSticker() {
        return handlingSticker;
    }

    public void setHandlingSticker(View handlingSticker) {
        this.handlingSticker = handlingSticker;
    }

    /** A tap on a cell selects it; a tap beside the cells clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false refuses the ACTION_DOWN, so the rest of that gesture is not delivered
        // here.
        if (!touchEnable) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downGrid = gridAt(event.getX(), event.getY());
            // Returning true on ACTION_DOWN is what makes the matching ACTION_UP arrive.
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            NsGrid up = gridAt(event.getX(), event.getY());
            // Tapping the cell that is already selected selects it again and fires the listener
            // again. A release on a different cell than the press changes nothing.
            if (up != null && up == downGrid) {
                prevHandlingNsGrid = nsGrid;
                nsGrid = up;
                invalidate();
                if (onNsSelectedListener != null) onNsSelectedListener.onNsSelected(up, grids.indexOf(up));
            } else if (up == null) {
                prevHandlingNsGrid = nsGrid;
                nsGrid = null;
                invalidate();
                if (onNsUnSelectedListener != null) onNsUnSelectedListener.onNsUnSelected();
            }
            // Reports a click on every ACTION_UP, whichever branch ran, as accessibility services
            // expect of touch handling.
            performClick();
            return true;
        }
        // Other actions, such as MOVE and CANCEL, get the default View handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Returns the first cell in grids order whose inset bounds contain the point. The gaps between
     * cells belong to no cell.
     */
    private synchronized NsGrid gridAt(float x, float y) {
        for (NsGrid grid : grids) {
            cellBounds(grid, cellRect);
            if (cellRect.contains(x, y)) return grid;
        }
        return null;
    }

    /** The cell's area on this view, inset by the padding. */
    private void cellBounds(NsGrid grid, RectF out) {
        // Example: a 1000x800 view with padding 20 gives w 960 and h 760. An area of (0.5, 0, 1,
        // 0.5) with collagePadding 10 then maps to left 510, top 30, right 970, bottom 390.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        RectF a = grid.getArea();
        out.set(getPaddingLeft() + a.left * w + collagePadding, getPaddingTop() + a.top * h + collagePadding,
                getPaddingLeft() + a.right * w - collagePadding, getPaddingTop() + a.bottom * h - collagePadding);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (NsGrid grid : grids) {
            cellBounds(grid, cellRect);
            // When the padding is large enough to leave a cell no size, that cell is skipped: it
            // is neither drawn nor outlined.
            if (cellRect.width() <= 0 || cellRect.height() <= 0) continue;
            // save and restore keep the rounded clip to this one cell. The outline is drawn after
            // restore, so the clip does not cut its stroke.
            canvas.save();
            clip.reset();
            clip.addRoundRect(cellRect, collageRadian, collageRadian, Path.Direction.CW);
            canvas.clipPath(clip);
            drawCentreCropped(canvas, grid.getDrawable(), cellRect);
            canvas.restore();
            boolean selected = grid == nsGrid;
            if (needDrawLine || selected) {
                linePaint.setStrokeWidth(lineSize);
                // The selected colour wins, even when all cells are outlined.
                linePaint.setColor(selected ? selectedLineColor : lineColor);
                canvas.drawRoundRect(cellRect, collageRadian, collageRadian, linePaint);
            }
        }
        // The frame follows the view padding and is not inset by collagePadding.
        if (needDrawOuterLine) {
            linePaint.setStrokeWidth(lineSize);
            linePaint.setColor(lineColor);
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom(), linePaint);
        }
    }

    private void drawCentreCropped(Canvas canvas, Drawable drawable, RectF dst) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) drawable).getBitmap();
            // The larger scale covers the whole cell and crops whatever overflows. Example: a
            // 600x600 bitmap in a 300x200 cell gives scale 0.5, a source crop of 600x400, left 0
            // and top 100.
            float scale = Math.max(dst.width() / b.getWidth(), dst.height() / b.getHeight());
            // At least one pixel each way, so a small bitmap (the 1x1 placeholder) fills any cell.
            int sw = Math.max(1, Math.round(dst.width() / scale));
            int sh = Math.max(1, Math.round(dst.height() / scale));
            // Integer halving centres the crop; an odd leftover pixel is dropped on the right or
            // bottom side.
            int left = (b.getWidth() - sw) / 2;
            int top = (b.getHeight() - sh) / 2;
            src.set(left, top, left + sw, top + sh);
            canvas.drawBitmap(b, src, dst, bitmapPaint);
        } else if (drawable != null) {
            // Drawables that are not bitmaps are stretched to the cell, cut to whole pixels,
            // rather than cropped. A null drawable draws nothing.
            drawable.setBounds((int) dst.left, (int) dst.top, (int) dst.right, (int) dst.bottom);
            drawable.draw(canvas);
        }
    }

    /** Lets go of the photos and listeners. */
    public synchronized void release() {
        // Only the references are dropped and no redraw is asked for; the layout stays, and
        // setNsLayout builds the cells again.
        grids.clear();
        stickers.clear();
        nsGrid = null;
        prevHandlingNsGrid = null;
        handlingSticker = null;
        onNsSelectedListener = null;
        onNsUnSelectedListener = null;
    }
}
