/*
 * Checks the collage layouts in two ways. First, for each photo count from 1 to 9, every layout
 * LayoutProvider gives has that many cells; in unit coordinates their areas sum to 1 and no two
 * overlap. PuzzleLayoutFactory must rebuild an equal but distinct layout from layoutType(), and a
 * count of 10 gives no layouts. Second, a single-cell CollageView with one red bitmap is drawn at
 * 100×100 with padding and corner radius, and chosen pixels are sampled.
 */
package layouts

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayoutProviderTest {

    @Test
    fun layoutsForNPhotosHaveNCellsThatTileTheCanvas() {
        for (n in 1..9) {
            val layouts = LayoutProvider.getLayouts(n)
            assertTrue(layouts.isNotEmpty())
            layouts.forEach { layout ->
                assertEquals(n, layout.imageCount())
                // Areas add up to the canvas and no two cells overlap.
                assertEquals(1f, layout.cells.map { it.width() * it.height() }.sum(), 1e-4f)
                // Each cell is compared only with the cells after it, so every pair is checked
                // once; the overlap area is the clamped intersection width times height, e.g.
                // [0,0.5]×[0,1] against [0.5,1]×[0,1] gives width 0 and area 0.
                layout.cells.forEachIndexed { i, a ->
                    layout.cells.drop(i + 1).forEach { b ->
                        val overlap = maxOf(0f, minOf(a.right, b.right) - maxOf(a.left, b.left)) *
                            maxOf(0f, minOf(a.bottom, b.bottom) - maxOf(a.top, b.top))
                        // The small tolerance absorbs float error where two cells share an edge.
                        assertEquals(0f, overlap, 1e-6f)
                    }
                }
                // The factory gives a fresh layout of the same kind.
                val fresh = PuzzleLayoutFactory.create(layout.layoutType())
                // !== checks that the object is a new one, while Kotlin's == on the cell lists
                // calls equals, so the coordinates must match one for one.
                assertTrue(fresh !== layout && fresh.cells == layout.cells)
            }
        }
        // Past nine photos the provider returns an empty list rather than throwing.
        assertTrue(LayoutProvider.getLayouts(10).isEmpty())
    }

    @Test
    fun paddingAndRadiusKeepTheCellsOffTheEdgesAndCorners() {
        val view = CollageView(RuntimeEnvironment.getApplication())
        view.setNsLayout(LayoutProvider.getLayouts(1)[0])
        view.addBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        view.collagePadding = 10f
        view.collageRadian = 30f
        // Exact 100×100 specs plus layout(0, 0, 100, 100) fix the view size, so the sampled pixel
        // coordinates below are in view pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 100)
        val out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(out))
        // x = 5 lies within the 10-pixel padding from the left edge, so nothing may be drawn
        // there.
        assertEquals(0, Color.alpha(out.getPixel(5, 50)))      // inside the padding
        // (12, 12) is just past the 10-pixel padding on both axes, so only the corner rounding can
        // leave it transparent.
        assertEquals(0, Color.alpha(out.getPixel(12, 12)))     // cut off by the rounded corner
        assertEquals(Color.RED, out.getPixel(50, 50))
        // The same x = 12 at mid-height is red, which shows the clearing at (12, 12) comes from
        // the corner, not from the padding.
        assertEquals(Color.RED, out.getPixel(12, 50))
    }
}
