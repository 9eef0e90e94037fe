/*
 * Keeps two drawables for one cell. setImage replaces both the shown drawable and the origin,
 * while setGridDrawable replaces only the shown one, and setLayout copies the origin back. The
 * placeholder flag changes only through setImage or setPlaceholder, never with the shown drawable.
 * CollageView alone moves the area.
 */
package layouts;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.model.FilterModel;
import presets.FilterPresets;

/**
 * One cell of a collage: its area (units of the canvas), the image drawn in it, the image as it
 * was added (before any filter) and the filter applied to it. A cell without a photo is a
 * placeholder and shows the collage view's placeholder drawable.
 */
public class NsGrid {
    private RectF area;
    private Drawable drawable;
    private Drawable originDrawable;
    private FilterModel filterModel;
    /**
     * Starts true, so a new cell counts as empty until setImage is called.
     */
    private boolean placeholder = true;

    public NsGrid(RectF area) {
        this.area = area;
    }

    /**
     * Package-private, so only the layouts package reads or moves a cell's area.
     */
    final RectF getArea() {
        return area;
    }

    final void setArea(RectF area) {
        this.area = area;
    }

    /** A new photo: shown and kept as the origin; the cell is no longer a placeholder. */
    final void setImage(Drawable image) {
        drawable = image;
        originDrawable = image;
        placeholder = false;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Drawable getOriginDrawable() {
        return originDrawable;
    }

    /** The shown image only (a filtered copy); the origin stays. */
    public void setGridDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /** The cell's filter; a cell not filtered yet has none (the default filter). */
    public FilterModel getFilterModel() {
        // A null field means the cell is unfiltered, and the getter answers with
        // FilterPresets.defaultFilter() in that case.
        return filterModel != null ? filterModel : FilterPresets.defaultFilter();
    }

    public void setFilterModel(FilterModel filterModel) {
        this.filterModel = filterModel;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    /** Back to the cell's first state under a layout: the photo as added, without filter. */
    public void setLayout(CollageLayout layout) {
        // On a cell never given a photo the origin is null, so the shown drawable becomes null and
        // the cell draws nothing.
        drawable = originDrawable;
        filterModel = null;
    }
}
