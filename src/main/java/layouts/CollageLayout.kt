/*
 * Holds the layout's type number and its cell rectangles, which CollageView maps onto pixels. Each
 * subclass also carries its position among the layouts for the same photo count.
 */
package layouts

import android.graphics.RectF
import com.evrenex.instasquare.R

/**
 * A collage layout: the cells that the photos fill, each a rectangle in units of the canvas
 * (0..1 on both axes). The cells of a layout tile the canvas.
 */
abstract class CollageLayout(private val type: Int, val cells: List<RectF>) {
    private var cellPadding = 0f
    private var cellRadian = 0f

    /** The frame the layout list draws over the preview (tinted when selected). */
    open fun getIconRes(): Int? = R.drawable.collage_layout_frame

    /**
     * The number of photos the layout takes, one per cell.
     */
    fun imageCount(): Int = cells.size

    /**
     * LayoutProvider sets this to photo count times 100 plus the layout's position, and
     * PuzzleLayoutFactory.create reverses that.
     */
    fun layoutType(): Int = type

    fun setPadding(padding: Float) {
        cellPadding = padding
    }

    fun setRadian(radian: Float) {
        cellRadian = radian
    }
}

/** Rows of equal height, each row split into equal cells. */
class TemplateLayout(type: Int, cells: List<RectF>, private val index: Int) : CollageLayout(type, cells) {
    fun getIndex(): Int = index
}

/** Columns of equal width, each column split into equal cells. */
class FreeCollageLayout(type: Int, cells: List<RectF>, private val index: Int) : CollageLayout(type, cells) {
    fun getIndex(): Int = index
}
