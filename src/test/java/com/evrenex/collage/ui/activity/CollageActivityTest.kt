/*
 * Runs CollageActivity in Robolectric with native graphics on a fixed 360x720 mdpi screen, opened
 * the way the picker opens it, with solid red, green and blue 2:1 photos served from media-store
 * URIs. open builds the intent, keeps the controller for the recreate test and waits until the
 * collage has one cell per photo; settle, list and openTool then drive it by measuring the tool
 * lists so they have children and clicking by position. The tests read cell bitmaps, draw views
 * into bitmaps and decode saved JPEGs, checking colours with thresholds because JPEG does not keep
 * them exact.
 */
package com.evrenex.collage.ui.activity

import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.colors.ThumbnailAdapter
import app.sticker.StickerView
import app.sticker.TextStickerView
import com.evrenex.instasquare.R
import com.evrenex.ninecut.ui.activity.SquareResultActivity
import layouts.CollageView
import layouts.LayoutProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration

/**
 * Native graphics gives real pixels in bitmaps and drawn views, and the fixed size means points
 * such as width / 6 fall in known cells.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
class CollageActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Photo i is colors[i], so cell i is expected to show that colour.
     */
    private val colors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)

    /**
     * Set by every open, so the recreate test rebuilds the activity that open just made.
     */
    private lateinit var controller: ActivityController<CollageActivity>

    /** Opens the editor as the picker's Collage flow does: the photo paths under KEY_DATA_RESULT. */
    private fun open(count: Int = 3): CollageActivity {
        val paths = ArrayList<String>()
        colors.take(count).forEachIndexed { i, color ->
            // 2:1 photos in the MediaStore, so that a quarter turn shows in the cell's bitmap.
            val photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            // JPEG at quality 100 still moves colours slightly, so the checks use ranges such as >
            // 200.
            val bytes = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
            // Ids 1..count under the external images URI; each read gets a new stream over the
            // same bytes.
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1L)
            shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
            paths.add(uri.toString())
        }
        val intent = Intent(app, CollageActivity::class.java).putStringArrayListExtra("KEY_DATA_RESULT", paths)
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(CollageActivity::class.java, intent).setup()
        val activity = controller.get()
        // The photos are handed to the collage from a background coroutine.
        for (i in 0 until 200) {
            settle()
            if (collage(activity).countCurrentGridsInNsView == count) break
        }
        // One more round for work posted after the last photo arrived.
        settle()
        return activity
    }

    private fun settle() {
        // The sleep lets the background coroutine move on before the main looper runs what it
        // posted.
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun collage(activity: CollageActivity): CollageView = activity.v(R.id.collageView)

    /**
     * The !! makes a missing view fail at once with the id at fault.
     */
    private fun <T : View> CollageActivity.v(id: Int): T = findViewById<T>(id)!!

    private fun list(activity: CollageActivity, id: Int): RecyclerView {
        val list = activity.v<RecyclerView>(id)
        // Measured at exactly 1000x100 and laid out, so the RecyclerView creates its child views;
        // without a layout getChildAt finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 100)
        return list
    }

    /** A tap on the main tool list, as the user opens a tool. */
    private fun openTool(activity: CollageActivity, index: Int) {
        // index is the tool's place among the list's laid-out children, as the trailing notes name
        // them.
        list(activity, R.id.recyclerViewTools).getChildAt(index).performClick()
        settle()
    }

    private fun centre(bitmap: Bitmap) = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)

    @Test
    fun theCellsHoldThePickedPhotos() {
        val activity = open()
        val grids = collage(activity).nsGrids
        // Each pair of checks compares "channel > 200" with "photo is that colour": a red photo
        // needs red > 200 and green ≤ 200, a blue one needs both ≤ 200.
        assertEquals(3, grids.size)
        grids.forEachIndexed { i, grid ->
            val pixel = centre((grid.drawable as BitmapDrawable).bitmap)
            assertTrue(Color.red(pixel) > 200 == (colors[i] == Color.RED))
            assertTrue(Color.green(pixel) > 200 == (colors[i] == Color.GREEN))
        }
    }

    @Test
    fun choosingALayoutReLaysTheCellsAndKeepsPaddingAndPhotos() {
        val activity = open()
        openTool(activity, 0) // "menu_collage": the layouts for three photos and more
        val layouts = list(activity, R.id.recyclerViewCollage)
        // The third entry of the layout list; the result is compared with
        // LayoutProvider.getLayouts(3)[2].
        layouts.getChildAt(2).performClick()
        settle()
        val view = collage(activity)
        assertEquals(LayoutProvider.getLayouts(3)[2].layoutType(), view.nsLayout.layoutType())
        // The three photos stay in the new layout, and the padding and corner values set before it
        // are kept.
        assertEquals(3, view.countCurrentGridsInNsView)
        assertEquals(6f, view.collagePadding)
        assertEquals(15f, view.collageRadian)
    }

    @Test
    fun aCellToolChangesTheTappedCell() {
        val activity = open()
        val view = collage(activity)
        // width / 6 at mid-height is the centre of the left third, which the test expects to be
        // the first cell, nsGrids[0].
        val x = view.width / 6f
        val y = view.height / 2f
        // A down and an up at the same point count as a tap on that cell, which opens the cell
        // tool list.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        settle()
        assertEquals(View.VISIBLE, activity.v<View>(R.id.linearRcvToolsCollageHolder).visibility)
        // The bitmap is captured before the tool runs; a quarter turn of the 200x100 photo gives
        // 100x200.
        val before = (view.nsGrids[0].drawable as BitmapDrawable).bitmap
        val tools = list(activity, R.id.recyclerViewToolsCollage)
        (0 until tools.childCount).map { tools.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_view_tool_name)!!.text == "Rotate" }.performClick()
        val after = (view.nsGrids[0].drawable as BitmapDrawable).bitmap
        assertEquals(before.width, after.height)
        assertEquals(before.height, after.width)
    }

    @Test
    fun textAndStickerAppearOnTheCollage() {
        val activity = open()
        val wrapper = activity.v<ViewGroup>(R.id.constraintLayoutWrapperCollageView)
        openTool(activity, 3) // "menu_collage_text"
        // The text tool opens a dialog; the latest one is where the text is typed.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_bubble_input)!!.setText("Hello")
        dialog.findViewById<View>(R.id.tv_action_done)!!.performClick()
        settle()
        // Only TextStickerView children count, and single() fails on none or on more than one.
        val text = (0 until wrapper.childCount).map { wrapper.getChildAt(it) }.filterIsInstance<TextStickerView>()
        assertEquals("Hello", text.single().getText())

        assertTrue(addFirstSticker(activity) is StickerView)
    }

    @Test
    fun theStickerToolStillAddsStickersAfterTheScreenIsRecreated() {
        openTool(open(), 6) // "menu_collage_sticker"
        // recreate destroys the activity and builds a new one from its saved state; get returns
        // the new instance.
        val again = controller.recreate().get()
        settle()
        assertTrue(addFirstSticker(again) is StickerView)
    }

    /** Opens the sticker tool and taps its first sticker: the layer that it adds. */
    private fun addFirstSticker(activity: CollageActivity): View? {
        openTool(activity, 6) // "menu_collage_sticker"
        val host = activity.v<ViewGroup>(R.id.linearStickerInfoContainer)
        // Measured at 360x300 and laid out, so the nested thumbnail lists create their children.
        host.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        host.layout(0, 0, 360, 300)
        settle()
        thumbnails(host)!!.getChildAt(0).performClick()
        settle()
        // The first child of the sticker container is the layer the tap added, or null when
        // nothing was added.
        return activity.v<ViewGroup>(R.id.stickerContainer).getChildAt(0)
    }

    private fun thumbnails(group: ViewGroup): RecyclerView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            // Returns the first ThumbnailAdapter list that has children, searching depth first.
            if (child is RecyclerView && child.adapter is ThumbnailAdapter && child.childCount > 0) return child
            if (child is ViewGroup) thumbnails(child)?.let { return it }
        }
        return null
    }

    @Test
    fun saveWritesTheCollageAndOpensTheResult() {
        val activity = open()
        val resolver = shadowOf(app.contentResolver)
        // The gallery row the save inserts is the first one, so its stream is known beforehand.
        val saved = ByteArrayOutputStream()
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        resolver.registerOutputStream(uri, saved)
        // Save is ignored in the first 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        activity.v<View>(R.id.btnSave).performClick()

        // The save starts the result screen, carrying the saved URI as "path".
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SquareResultActivity::class.java.name, next.component?.className)
        assertEquals(uri.toString(), next.getStringExtra("path"))
        // Decodes what the save wrote into the registered stream.
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        val wrapper = activity.v<View>(R.id.constraintLayoutWrapperCollageView)
        // The saved image must be exactly as wide as the wrapper view.
        assertEquals(wrapper.width, image.width)
        // The first cell (left third) shows the red photo.
        val left = image.getPixel(image.width / 6, image.height / 2)
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60)
    }

    /** Two photos in the three-column layout: the third (tall) cell stays empty. */
    private fun openWithAnEmptyCell(): CollageActivity {
        // Two photos, so open waits for two cells only.
        val activity = open(2)
        openTool(activity, 0)
        list(activity, R.id.recyclerViewCollage).getChildAt(2).performClick()
        settle()
        // Checks which layout the third entry gives with two photos before the empty-cell tests
        // rely on it.
        assertEquals(LayoutProvider.getLayouts(3)[0].layoutType(), collage(activity).nsLayout.layoutType())
        return activity
    }

    /**
     * Draws the view into a bitmap of its current size, so it must already be laid out.
     */
    private fun snapshot(view: View) =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    @Test
    fun anEmptyTallCellShowsThePlaceholder() {
        val view = collage(openWithAnEmptyCell())
        // Five sixths across at mid-height is inside the third column, the cell with no photo.
        assertEquals(0xFFE0E0E0.toInt(), snapshot(view).getPixel(view.width * 5 / 6, view.height / 2))
    }

    @Test
    fun aSavedEmptyCellShowsTheBackground() {
        val activity = openWithAnEmptyCell()
        val saved = ByteArrayOutputStream()
        // The save's first inserted row is id 1, so its output stream is set beforehand, and the 3
        // s wait lets Save through.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        activity.v<View>(R.id.btnSave).performClick()

        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        // The background view drawn on its own gives the colour expected where the empty cell is
        // in the saved image.
        val background = snapshot(activity.v(R.id.backgroundView))
        val x = image.width * 5 / 6
        val y = image.height / 2
        val want = background.getPixel(x, y)
        val got = image.getPixel(x, y)
        // Each channel must be within 12 of the background's to allow for JPEG; the message shows
        // the actual pixel in hex.
        assertTrue("%08x".format(got), listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(got) - it(want)) < 12 })
    }
}
