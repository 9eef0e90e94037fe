package com.evrenex.ninecut.ui.activity

import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.PatternAdapter
import app.colors.SubMenuAdapter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import base.BaseActivity
import com.evrenex.instasquare.R
import app.dialog2.ActivitySquareBinding
import jp.wasabeef.blurry.Blurry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import log.Logger
import app.model.Direction
import presets.MenuPresets
import sticker.StickerView
import app.gallery.ImageUtils
import app.gallery.MediaStorage
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class SquareActivity : BaseActivity(), CallbackListenerI, MenuItemListener, ColorPickListener,
    View.OnClickListener, BackgroundSelectListener,
    com.google.android.material.slider.a_2 {

    private lateinit var binding: ActivitySquareBinding
    private var mainSticker: StickerView? = null
    /**
     * Coroutines launched here run on the main thread.
     */
    private val scope2 = CoroutineScope(job + Dispatchers.Main)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Volatile so the current future is visible to every thread that touches it.
     */
    @Volatile
    private var blurTask: Future<*>? = null

    private var hasSelection: Boolean = false

    private var sourceBitmap: Bitmap? = null
    private var bgBlurMenu: ColorAdapter? = null
    private var bgColorMenu: ColorListAdapter? = null
    private var bgEffectMenu: PatternAdapter? = null
    private var bgBlurListener: SubMenuAdapter? = null
    private var textColorAdapter: ColorListAdapter? = null

    private var roundCorners: Boolean = false
    private var bgColorPicked: Boolean? = null
    private var removeBackground: Boolean = false
    private var backgroundColor: Int? = null
    /**
     * One worker thread, so blur jobs run one at a time in the order they were submitted.
     */
    private val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var blurImageView: ImageView? = null

    /**
     * These accessors give the nested runnables and static helpers access to the activity's
     * private state.
     */
    companion object {
        fun getFrameView(activity: SquareActivity): StickerView? {
            return activity.mainSticker
        }
        fun getSliderPanel(activity: SquareActivity): PatternAdapter? {
            return activity.bgEffectMenu
        }
        fun getUiHandler(activity: SquareActivity): Handler {
            return activity.handler
        }

        fun getScope(activity: SquareActivity): CoroutineScope {
            return activity.scope2
        }
        fun getTextOverlay(activity: SquareActivity): ColorListAdapter? {
            return activity.textColorAdapter
        }
        fun forwardPickerResult(activity: SquareActivity, a: ActivityResult) {
            onPickerResult(activity, a)
        }

        // Runs on the executor: blurs the bitmap (radius 0 keeps it as is), scales it to the
        // background view and hands it to the UI thread.
        private fun blurInBackground(radius: Float, activity: SquareActivity, bitmap: Bitmap?) {
            var result: Bitmap? = bitmap
            Logger.log("BLURSLIDER : blur radius : $radius")
            if (activity.blurImageView == null) {
                activity.blurImageView = ImageView(activity)
            }
            if (radius != 0.0f) {
                // Blurry writes its result into the helper ImageView, and the blurred image is
                // read back from that view's drawable.
                Blurry.with(activity).radius(radius.toInt()).sampling(4).from(result).into(activity.blurImageView)
                val imageView = activity.blurImageView
                result = if (imageView != null) {
                    val drawable: Drawable = imageView.drawable
                    ImageUtils.drawableToBitmap(
                        drawable,
                        imageView.drawable.intrinsicWidth,
                        imageView.drawable.intrinsicHeight
                    )
                } else {
                    // With no view to read from, the result is null and the background stays
                    // unchanged.
                    null
                }
            }
            if (result != null) {
                val width = activity.binding.backgroundView.width
                // The blur is stretched to the background view's current size without filtering,
                // so the size is read when the blur finishes, not when it is requested.
                val scaled = Bitmap.createScaledBitmap(result, width, activity.binding.backgroundView.height, false)
                // The background view may only be changed on the UI thread.
                activity.runOnUiThread { applyBlurredBackground(activity, scaled) }
            }
        }

        private fun applyBlurredBackground(activity: SquareActivity, bitmap: Bitmap) {
            activity.binding.backgroundView.setBackgroundBitmap(bitmap)
            activity.binding.backgroundView.invalidate()
        }
    }

    inner class HorizontalRepeatRunnable : Runnable {
        override fun run() {
            val activity = this@SquareActivity
            // Each tick posts a fresh runnable every 50 ms, so the nudge repeats until both flags
            // are cleared. Holding moves right; otherwise repeating moves left.
            if (isHolding(activity)) {
                nudgeStep(activity, Direction.RIGHT)
                getUiHandler(activity).postDelayed(HorizontalRepeatRunnable(), 50)
            } else if (getIsRepeating(activity)) {
                nudgeStep(activity, Direction.LEFT)
                getUiHandler(activity).postDelayed(HorizontalRepeatRunnable(), 50)
            }
        }
    }

    inner class VerticalRepeatRunnable : Runnable {
        override fun run() {
            val activity = this@SquareActivity
            // Holding moves down; otherwise repeating moves up. It repeats every 50 ms.
            if (isHolding(activity)) {
                nudgeStep(activity, Direction.DOWN)
                getUiHandler(activity).postDelayed(VerticalRepeatRunnable(), 50)
            } else if (getIsRepeating(activity)) {
                nudgeStep(activity, Direction.UP)
                getUiHandler(activity).postDelayed(VerticalRepeatRunnable(), 50)
            }
        }
    }

    inner class ScaleRepeatRunnable : Runnable {
        override fun run() {
            val activity = this@SquareActivity
            // This repeats every 100 ms, which is slower than the nudge runnables.
            if (isHolding(activity)) {
                scaleStep(activity)
                getUiHandler(activity).postDelayed(ScaleRepeatRunnable(), 100)
            } else if (getIsRepeating(activity)) {
                nudgeRightStep(activity)
                getUiHandler(activity).postDelayed(ScaleRepeatRunnable(), 100)
            }
        }
    }

    /**
     * Every view below sends its clicks to this activity's onClick, and every slider sends its
     * changes back to this activity.
     */
    private fun bindClickListeners() {
        // Color picker icons
        binding.ivShadowColorPicker.setOnClickListener(this)
        binding.ivBackgroundColorPicker.setOnClickListener(this)
        binding.ivFgBorderColorPicker.setOnClickListener(this)
        binding.ivBgBorderColorPicker.setOnClickListener(this)
        // Border color action containers
        binding.llBgBorder.setOnClickListener(this)
        binding.llFgBorder.setOnClickListener(this)
        binding.bottomLeft.setOnClickListener(this)
        binding.leftTop.setOnClickListener(this)
        binding.centerShadow.setOnClickListener(this)
        binding.topRight.setOnClickListener(this)
        binding.rightBottom.setOnClickListener(this)
        binding.linearStickerInfoContainer.setOnClickListener(this)
        binding.ivResetRotateSlider.setOnClickListener(this)
        binding.linearBgGradientColorRotateHolder.setOnClickListener(this)
        binding.linearShadowGradientColorRotateHolder.setOnClickListener(this)
        binding.linearBgBorderGradientColorRotateHolder.setOnClickListener(this)
        binding.linearFgBorderGradientColorRotateHolder.setOnClickListener(this)

        // Buttons
        binding.tvDone.setOnClickListener(this)
        binding.btnBackSet.setOnClickListener(this)
        binding.linearScaling.setOnClickListener(this)
        binding.linearRotate.setOnClickListener(this)
        binding.linearFit.setOnClickListener(this)
        binding.linearNudge.setOnClickListener(this)

        // Nudge Panel
        binding.linearMoveLeft.setOnClickListener(this)
        binding.linearMoveRight.setOnClickListener(this)
        binding.linearMoveUp.setOnClickListener(this)
        binding.linearMoveDown.setOnClickListener(this)

        // Text sticker
        binding.ivTextStickerColorPicker.setOnClickListener(this)
        binding.ivTextStrokeColorPicker.setOnClickListener(this)
        binding.linearTextLeftAlign.setOnClickListener(this)
        binding.linearTextRightAlign.setOnClickListener(this)
        binding.linearTextCenter.setOnClickListener(this)

        binding.tvShadowXPlus.setOnClickListener(this)
        binding.tvShadowXMinus.setOnClickListener(this)
        binding.tvShadowYPlus.setOnClickListener(this)
        binding.tvShadowYMinus.setOnClickListener(this)

        // Sliders
        binding.sliderScale.g(this)
        binding.sliderRotate.g(this)
        binding.sliderBgBlur.g(this)
        binding.sliderX.g(this)
        binding.sliderFgBorderWidth.g(this)
        binding.sliderBgBorderWidth.g(this)
        binding.sliderBlur.g(this)
        binding.sliderCornerRadius.g(this)
        binding.sliderOpacity.g(this)
        binding.sliderColorOpacity.g(this)
        binding.sliderGradientColorHue.g(this)
        binding.sliderFgBorderGradientColorHue.g(this)
        binding.sliderShadowGradientColorHue.g(this)
        binding.sliderBgBorderGradientColorHue.g(this)
        binding.sliderFgBorderColorOpacity.g(this)
        binding.sliderBgBorderColorOpacity.g(this)
        binding.sliderShadowColorOpacity.g(this)
        binding.sliderY.g(this)
        // Text Sticker Sliders
        binding.sliderTextStrokeWidth.g(this)
        binding.sliderTextStickerColorOpacity.g(this)
        binding.sliderTextLetterSpace.g(this)
        binding.sliderTextLineSpace.g(this)
    }

    private fun applyAccentColor(textView: TextView, imageView: ImageView) {
        // Resets the other options first, so only this pair shows the accent color.
        applyBlackTint()
        val accent = ContextCompat.getColor(
            this@SquareActivity,
            R.color.app_color
        )
        textView.setTextColor(accent)
        imageView.setColorFilter(accent)
    }

    private fun cancelBlurTask() {
        // Only a pending or running task is cancelled and cleared. A finished future is kept until
        // the next submit replaces it.
        blurTask?.let { future ->
            if (!future.isCancelled && !future.isDone) {
                future.cancel(true)
                blurTask = null
            }
        }
    }

    private fun applyBlurSize(width: Int, height: Int) {
        // Choosing a blur size turns off transparent saving and removes the blur menu entry.
        bgColorPicked = true
        binding.backgroundView.setBlurSize(width, height)
        backgroundColor = width
        removeBackground = false
        bgBlurListener?.removeItem("menu_bg_blur")
    }

    private fun setSourceBitmap(bitmap: Bitmap?) {
        // The color picker is reset before the new bitmap is stored, so any old color choice does
        // not stay on top of the new background.
        resetBgColorPicker()
        sourceBitmap = bitmap

        // Apply the current blur slider value
        val blurRadius = binding.sliderBgBlur.value
        blurBitmapAsync(sourceBitmap, blurRadius)

        // Clears the selections in the pattern, color and blur menus, then adds the blur entry
        // back at the top.
        bgEffectMenu?.setSelectedPattern()
        bgColorMenu?.setSelectedPosition()
        bgBlurMenu?.setSelectedPosition()
        binding.seekBarBgBlurHolder.visibility = View.GONE
        bgBlurListener?.addItem(0, MenuPresets.getBgBlurItem())
    }

    private fun blurBitmapAsync(src: Bitmap?, radius: Float) {
        // A null source returns early and does not cancel a blur that is already queued.
        if (src == null) return

        val height = binding.backgroundView.height
        val centerated = ImageUtils.centerCropBitmap(src, height, binding.backgroundView.width)

        // Cancelling first keeps a stale queued blur from running after this newer request.
        cancelBlurTask()
        blurTask = backgroundExecutor.submit(Runnable {
            blurInBackground(radius, this@SquareActivity, centerated)
        })
    }

    private fun updateFrame(bitmap: Bitmap?) {
        // A null bitmap leaves the frame unchanged.
        bitmap?.let { bmp ->
            mainSticker?.apply {
                // The sticker is given the background's border stroke width along with the new
                // bitmap.
                replaceBitmap(bmp, binding.backgroundView.getBorderStrokeWidth())
            }
            mainSticker?.setCornerRadius(syncSliderValue(roundCorners))
            mainSticker?.setBorderWidth(binding.sliderFgBorderWidth.value)
            mainSticker?.invalidate()
            loadColorsFromBitmap(bmp)
        }
    }

    private fun saveImage() {
        // The background has to be set before the capture below, because the captured image
        // includes it.
        if (removeBackground) {
            binding.backgroundView.removeBackgroundBitmap()
            binding.backgroundView.setBackgroundColor(
                ContextCompat.getColor(this, android.R.color.transparent)
            )
            Logger.log("remove background call" + removeBackground)
        } else {
            binding.backgroundView.setBackgroundColor(
                ContextCompat.getColor(this, R.color.white)
            )
        }
        try {
            val bitmap = ImageUtils.captureViewBitmap(binding.frmDropShadow)
            // A transparent background has to be saved as PNG
            val transparent = removeBackground
            if (removeBackground) {
                removeBackground = false
                setTransparentBackground()
            }
            val timestamp = System.currentTimeMillis()
            val uri = MediaStorage.Helper.saveBitmap(
                context = this@SquareActivity,
                format = if (transparent) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                bitmap = bitmap,
                folderName = "Square",
                timestamp = timestamp
            )

            openResult(uri.toString())
        } catch (e: Exception) {
            Logger.log("Failed to ${e.message}")
            Toast.makeText(
                this@SquareActivity,
                "Image load to faild",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
