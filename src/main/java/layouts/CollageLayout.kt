package layouts

import android.graphics.RectF

/**
 * A collage layout: the cells that the photos fill, each a rectangle in units of the canvas
 * (0..1 on both axes). The cells of a layout tile the canvas.
 */
abstract class CollageLayout(private val type: Int, val cells: List<RectF>) {
    private var cellPadding = 0f
    private var cellRadian = 0f

    open fun getIconRes(): Int? = null

    fun getNoOfImages(): Int = cells.size

    fun imageCount(): Int = cells.size

    fun photoCount(): Int = cells.size

    fun layoutType(): Int = type

    fun setPadding(padding: Float) {
        cellPadding = padding
    }

    fun getPadding(): Float = cellPadding

    fun setRadian(radian: Float) {
        cellRadian = radian
    }

    fun getRadian(): Float = cellRadian
}

/** Rows of equal height, each row split into equal cells. */
class TemplateLayout(type: Int, cells: List<RectF>, private val index: Int) : CollageLayout(type, cells) {
    fun getIndex(): Int = index
}

/** Columns of equal width, each column split into equal cells. */
class FreeCollageLayout(type: Int, cells: List<RectF>, private val index: Int) : CollageLayout(type, cells) {
    fun getIndex(): Int = index
}
