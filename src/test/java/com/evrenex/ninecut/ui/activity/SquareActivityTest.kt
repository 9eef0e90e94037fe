/*
 * Drives the square editor under native graphics on a small mdpi screen. It opens the editor with
 * a 2:1 photo served from a content uri and waits for the asynchronous decode and blur to land.
 * Tests then act through its public hooks (onColorPicked, onMenuItemClick, the scale slider, Done
 * and back). They check the result by capturing the canvas view or by decoding what the save wrote
 * into a pre-registered MediaStore stream. Pixel checks use loose thresholds because JPEG input
 * and blurring shift exact colours.
 */
package com.evrenex.ninecut.ui.activity

import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.gallery.ImageUtils
import androidx.recyclerview.widget.RecyclerView
import app.model.MenuItem2
import com.evrenex.instasquare.R
import com.evrenex.instasquare.StartApp
import org.robolectric.Robolectric.setupContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import presets.MenuPresets
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h640dp-mdpi")
class SquareActivityTest {

    /**
     * The application is shared by every helper here for its content resolver and cache dir.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the editor as the picker does: a gallery photo's uri under the "path" extra. */
    private fun open(): SquareActivity {
        // A blue 2:1 photo with a green middle: fitted into the 1:1 canvas it leaves the top and
        // bottom to the background.
        val photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // The green rectangle spans 60 to 140 across and 30 to 70 down, the photo's centre, so the
        // canvas centre should show green.
        Canvas(photo).drawRect(60f, 30f, 140f, 70f, Paint().apply { color = Color.GREEN })
        // JPEG is lossy even at quality 100, which is why colour checks compare against
        // thresholds.
        val jpeg = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://com.example.gallery/images/5")
        // The supplier returns a new stream on each open, so repeated reads all see the full
        // image.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(jpeg) }
        val intent = Intent(app, SquareActivity::class.java).putExtra("path", uri.toString())
        val activity = Robolectric.buildActivity(SquareActivity::class.java, intent).setup().get()
        // The photo is decoded on the IO pool, then placed on the canvas from the main looper.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // A child in rootRel marks the photo as placed; the loop stops there or after about 2
            // s.
            if (activity.binding.rootRel.childCount > 0) break
            Thread.sleep(10)
        }
        settle()
        return activity
    }

    /** Lets the blur worker finish and its result reach the main looper. */
    private fun settle() {
        // Five rounds of sleep plus idle, about 100 ms in all, give a background worker real time
        // and then run its posted result.
        repeat(5) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Every main menu item is cast to MenuItem2, and first throws if no item has the id, so a
     * renamed id fails here.
     */
    private fun menuItem(id: String): MenuItem2 =
        MenuPresets.getMainMenuItems().map { it as MenuItem2 }.first { it.itemId == id }

    @Test
    fun scaleSliderChangesThePhotoOnTheCanvas() {
        val activity = open()
        val before = ImageUtils.captureViewBitmap(activity.binding.frmDropShadow)
        // A new scale must change what the captured canvas shows.
        activity.binding.sliderScale.value = 20f
        val after = ImageUtils.captureViewBitmap(activity.binding.frmDropShadow)
        assertFalse(before.sameAs(after))
    }

    @Test
    fun doneSavesTheChosenBackgroundAndOpensTheResult() {
        val activity = open()
        // The background colour list hands its pick to the activity.
        activity.onColorPicked(Color.RED)
        settle()
        // The gallery row the save inserts is the first one, so its stream is known beforehand.
        val saved = ByteArrayOutputStream()
        // Same row uri as the first MediaStore insert, built with withAppendedId.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)

        // Done ignores taps in the first 3 s (the clock starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The click comes after the 3 s idle; earlier, Done would ignore it.
        activity.binding.tvDone.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SquareResultActivity::class.java.name, next.component?.className)
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1).toString(), next.getStringExtra("path"))
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        // Two px from the top lies above the photo. A 2:1 photo fitted into a square fills only
        // the middle half of its height, so the top quarter shows the background.
        val top = image.getPixel(image.width / 2, 2)
        val middle = image.getPixel(image.width / 2, image.height / 2)
        // The top shows the red background just picked.
        assertTrue(Color.red(top) > 200 && Color.blue(top) < 60)
        // The centre still shows the photo's green rectangle.
        assertTrue(Color.green(middle) > 200 && Color.red(middle) < 60)
    }

    @Test
    fun backClosesTheOpenPanelThenAsksBeforeLeaving() {
        val activity = open()
        // Opening the transform panel gives the first back press something to close.
        activity.onMenuItemClick(menuItem("menu_transform"))
        assertEquals(View.VISIBLE, activity.binding.linearTransformLayout.visibility)

        activity.onBackPressed()
        assertEquals(View.GONE, activity.binding.linearTransformLayout.visibility)
        // No dialog yet, since the first back only closed the panel.
        assertNull(ShadowDialog.getLatestDialog())

        activity.onBackPressed()
        // With no panel open, back asks before leaving.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun replaceTakesThePhotoPickedInPlace() {
        val activity = open()
        // One red photo in the gallery, read from its file.
        val file = java.io.File(app.cacheDir, "red.png")
        // A 100x100 all-red PNG, so any part of it on the canvas reads red.
        file.outputStream().use { Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registers StartApp.Photos for the media authority so the picker's queries reach it; the
        // row inserted below points at the file through its DATA path.
        setupContentProvider(StartApp.Photos::class.java, MediaStore.AUTHORITY)
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DATA, file.path); put(MediaStore.Images.Media.BUCKET_ID, 1)
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera"); put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        })

        // Opens the in-editor picker; idling lets it query the gallery and bind its rows.
        activity.onMenuItemClick(menuItem("menu_gallary"))
        shadowOf(Looper.getMainLooper()).idle()
        // Position 0 is the only photo inserted.
        activity.findViewById<RecyclerView>(R.id.recycler_picker_list)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()

        val canvas = ImageUtils.captureViewBitmap(activity.binding.frmDropShadow)
        val middle = canvas.getPixel(canvas.width / 2, canvas.height / 2)
        // A red centre, where the first photo had green, shows the picked photo replaced it in
        // place.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 60)
    }
}
