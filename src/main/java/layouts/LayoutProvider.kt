/*
 * getLayouts turns each split into cells twice. Read as rows, a split gives the TemplateLayouts;
 * read as columns, it gives the FreeCollageLayouts. Each layout's type is count times 100 plus its
 * position in the returned list, and PuzzleLayoutFactory.create reverses that arithmetic. Every
 * call builds new objects, so callers never share cell lists.
 */
package layouts

import android.graphics.RectF

/**
 * The layouts for 1 to 9 photos. A layout is a split of the canvas into rows (TemplateLayout) or
 * columns (FreeCollageLayout); each entry of a split gives the number of cells in that row or column.
 */
object LayoutProvider {
    private val splits: Map<Int, List<IntArray>> = mapOf(
        1 to listOf(intArrayOf(1)),
        2 to listOf(intArrayOf(2)),
        3 to listOf(intArrayOf(3), intArrayOf(1, 2), intArrayOf(2, 1)),
        4 to listOf(intArrayOf(2, 2), intArrayOf(4), intArrayOf(1, 3), intArrayOf(3, 1)),
        5 to listOf(intArrayOf(2, 3), intArrayOf(3, 2), intArrayOf(1, 4), intArrayOf(2, 1, 2)),
        6 to listOf(intArrayOf(3, 3), intArrayOf(2, 2, 2), intArrayOf(1, 2, 3)),
        7 to listOf(intArrayOf(3, 4), intArrayOf(2, 3, 2), intArrayOf(4, 3)),
        8 to listOf(intArrayOf(4, 4), intArrayOf(3, 2, 3), intArrayOf(2, 3, 3)),
        9 to listOf(intArrayOf(3, 3, 3), intArrayOf(2, 3, 4), intArrayOf(4, 1, 4))
    )

    /** Fresh layouts for n photos (empty outside 1..9): the row splits, then the column splits. */
    @JvmStatic
    fun getLayouts(n: Int): ArrayList<CollageLayout> {
        val list = ArrayList<CollageLayout>()
        val nSplits = splits[n] ?: return list
        // Both the type and the index come from list.size, so the first row layout for 4 photos is
        // type 400 with index 0.
        nSplits.forEach { list.add(TemplateLayout(n * 100 + list.size, cells(it, false), list.size)) }
        // A turned split that gives cells already listed (2 rows of 2 = 2 columns of 2) is left out.
        nSplits.map { cells(it, true) }.filter { c -> list.none { it.cells.toSet() == c.toSet() } }
            .forEach { list.add(FreeCollageLayout(n * 100 + list.size, it, list.size)) }
        return list
    }

    /** The layout a single photo starts with. */
    @JvmStatic
    fun defaultLayout(): CollageLayout = getLayouts(1)[0]

    /**
     * Example: the split [1, 2] read as rows gives (0, 0, 1, 0.5), then (0, 0.5, 0.5, 1) and (0.5,
     * 0.5, 1, 1).
     */
    private fun cells(split: IntArray, columns: Boolean): List<RectF> {
        val cells = ArrayList<RectF>()
        split.forEachIndexed { line, count ->
            val a0 = line.toFloat() / split.size
            val a1 = (line + 1).toFloat() / split.size
            for (i in 0 until count) {
                val b0 = i.toFloat() / count
                val b1 = (i + 1).toFloat() / count
                cells.add(if (columns) RectF(a0, b0, a1, b1) else RectF(b0, a0, b1, a1))
            }
        }
        return cells
    }
}

/** Gives a fresh instance of the layout of a type (CollageLayout.layoutType()). */
object PuzzleLayoutFactory {
    @JvmStatic
    fun create(type: Int): CollageLayout = LayoutProvider.getLayouts(type / 100)[type % 100]
}
