/*
 * Converts spacingDp to pixels once, at construction, and gives every item the same inset on all
 * four sides.
 */
package app.gallery

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a list's items spacingDp apart on every side. */
class SpacingDecoration(context: Context, spacingDp: Float) : RecyclerView.ItemDecoration() {

    /**
     * toInt truncates: 4.5 dp at a density of 1.5 gives 6.75 px, so 6 px per side.
     */
    private val spacing: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, spacingDp, context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
