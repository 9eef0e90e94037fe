package com.evrenex.ninecut.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.colors.BgBlurMenuAdapter
import app.colors.ColorListAdapter
import app.colors.SubMenuListener
import app.dialog2.ActivitySquareBinding
import app.gallery.ImageUtils
import app.sticker.StickerView as BgStickerView
import app.sticker.TextStickerView
import base.BaseActivity
import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import com.evrenex.instasquare.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import log.Logger
import app.model.Direction
import app.model.FilterModel
import app.model.MenuItem2
import app.model.Ratio
import presets.MenuPresets
import presets.PresetDefaults
import sticker.StickerView

class SquareActivity :
    BaseActivity(),
    CallbackListenerI,
    MenuItemListener,
    ColorPickListener,
    View.OnClickListener,
    BackgroundSelectListener,
    BaseOnChangeListener<Slider> {

    private lateinit var binding: ActivitySquareBinding

    // -- Edited flag --
    private var isEdited = false

    private var mainSticker: StickerView? = null

    private var bgColorMenu: ColorListAdapter? = null
    private var bgBlurListener: SubMenuListener? = null

    private var bgBlurMenu: BgBlurMenuAdapter? = null
    private var sourceBitmap: Bitmap? = null
    private var cropRatio: Ratio? = null
    private var stickerView: BgStickerView? = null
    private var activeSticker: TextStickerView? = null
    private var isFirstLaunch = true

    private val CANVAS_WIDTH = 100f
    private val CANVAS_HEIGHT = 100f
    private val MAX_BORDER_VALUE = 100f
    private val MAX_SPACING_VALUE = 100f
    private val MAX_OPACITY_VALUE = 100f
    private val MAX_RADIUS_VALUE = 100f
    private val INITIAL_SCALE = 50f
    private val MOVE_STEP = 10f
    private val QUARTER_VALUE = 25f
    private val UNIT_SCALE = 1f
    private val HALF_SCALE = 0.5f

    // Each runnable re-posts itself for as long as one of the two hold flags is set.

    inner class HorizontalNudgeRunnable : Runnable {
        override fun run() {
            when {
                isHolding -> {
                    nudgeSticker(Direction.RIGHT)
                    // A fresh runnable is posted every 50 ms. isHolding is checked first, so it
                    // wins over isRepeating when both are set, and the chain stops once both are
                    // false.
                    handler.postDelayed(HorizontalNudgeRunnable(), 50)
                }

                isRepeating -> {
                    nudgeSticker(Direction.LEFT)
                    handler.postDelayed(HorizontalNudgeRunnable(), 50)
                }
            }
        }
    }

    private var scaleFactor: Float = 100f
    private var lastSliderValue = 0f

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when {
            slider.id == binding.sliderScale.id -> {
                // Scale, rotation, blur and hue sliders only act while hasSelection is true, which
                // starts as true.
                if (hasSelection) {
                    // Any other sticker type string leaves the slider change unapplied.
                    when (resolveStickerType()) { "sticker_view_sticker" -> stickerView?.setScaleFromSlider(value)
                            "edit_text_view_sticker" -> activeSticker?.setScaleFromSlider(value)
                            "main_sticker" -> mainSticker?.setScaleFromSlider(value) }
                }
            }
            slider.id == binding.sliderBgBlur.id -> {
                Logger.log("BLURSLIDER slider value : $value , isSlider = $hasSelection ")
                if (hasSelection) {
                    blurBitmapAsync(sourceBitmap, value)
                }
            }
            slider.id == binding.sliderRotate.id -> {
                if (hasSelection) {
                    Logger.log("is slider sliderRotate")
                    when (resolveStickerType()) {
                        "sticker_view_sticker" -> stickerView?.setRotationFromSlider(value)
                        "edit_text_view_sticker" -> activeSticker?.setRotationFromSlider(value)
                        "main_sticker" -> mainSticker?.setRotationFromSlider(value)
                    }
                }
            }
            slider.id == binding.sliderTextStrokeWidth.id -> {
                // Text sliders do nothing unless there is an active text sticker in edit mode; the
                // null test comes first because the safe call alone lets a null sticker through.
                if (activeSticker == null || activeSticker?.isEdit == false) return
                activeSticker?.setTextStrokeWidth(value)
                activeSticker?.invalidate()
            }
            slider.id == binding.sliderTextStickerColorOpacity.id -> {
                if (activeSticker == null || activeSticker?.isEdit == false) return
                // Opacity is truncated to an int, so 45.9 becomes 45.
                activeSticker?.setTextOpacity(value.toInt())
                activeSticker?.invalidate()
            }
            slider.id == binding.sliderX.id -> {
                // The offset is shifted down by 100, so slider value 130 gives 30, 100 gives no
                // offset and 70 gives -30.
                mainSticker?.setXShadow(value - 100); mainSticker?.invalidate()
            }
            slider.id == binding.sliderY.id -> {
                mainSticker?.setYShadow(value - 100); mainSticker?.invalidate()
            }
            slider.id == binding.sliderFgBorderWidth.id -> {
                mainSticker?.setBorderWidth(value); mainSticker?.invalidate()
            }
            slider.id == binding.sliderBgBorderWidth.id -> {
                binding.backgroundView.setBgBorder(value)
            }
            slider.id == binding.sliderFgBorderColorOpacity.id -> {
                mainSticker?.setBorderColorOpacity(value.toInt())
            }
            slider.id == binding.sliderBgBorderColorOpacity.id -> {
                binding.backgroundView.setBgBorderColorOpacity(value.toInt())
            }
            slider.id == binding.sliderBlur.id -> {
                mainSticker?.setBlurRadius(value); mainSticker?.invalidate()
            }
            slider.id == binding.sliderCornerRadius.id -> {
                mainSticker?.setCornerRadius(value); mainSticker?.invalidate()
            }
            // Both shadow opacity sliders go through the same setShadowOpacity call.
            slider.id == binding.sliderOpacity.id -> {
                Logger.log("SHADOW OPACITY CALLED shadow")

                setShadowOpacity(value)
            }

            slider.id == binding.sliderTextLetterSpace.id -> {
                if (activeSticker == null || activeSticker?.isEdit == false) return
                activeSticker?.setLetterSpacing(value)
                activeSticker?.invalidate()
            }
            slider.id == binding.sliderTextLineSpace.id -> {
                    if (activeSticker == null || activeSticker?.isEdit == false) return
                    activeSticker?.setLineSpacing(value)
                    activeSticker?.resizeText()
                    activeSticker?.invalidate()
            }
            slider.id == binding.sliderColorOpacity.id -> {

                // The opacity value is kept in scaleFactor and passed on truncated to an int.
                scaleFactor = value
                Logger.log("Backgroud opacity:$value process:${value}")
                binding.backgroundView.apply {
                    setBgColorOpacity(scaleFactor.toInt())
                }
            }
            slider.id == binding.sliderGradientColorHue.id -> {
                if (!hasSelection) return
                // Hue is shifted by 180, so value 180 gives 0, 0 gives -180 and 360 gives 180.
                binding.backgroundView.setHueValue((value - 180))
                Logger.log("Gradient>>> hue:$value invalidate()")
                binding.backgroundView.invalidate()
            }
            slider.id == binding.sliderFgBorderGradientColorHue.id -> {
                if (!hasSelection) return
                mainSticker?.setHueValue((value - 180)); mainSticker?.invalidate()
            }
            slider.id == binding.sliderShadowGradientColorHue.id -> {

            }
            slider.id == binding.sliderBgBorderGradientColorHue.id -> {
                if (!hasSelection) return
                binding.backgroundView.setBorderHueValue((value - 180)); binding.backgroundView.invalidate()
            }
            slider.id == binding.sliderShadowColorOpacity.id -> {
                Logger.log("SHADOW OPACITY CALLED colorShadow")
                setShadowOpacity(value)
            }
        }
    }


    override fun onMenuItemSelected(menuItem: MenuItem2) {
        dispatchMenuAction(menuItem.itemId)
    }

    override fun onPatternSelected(str: String) {
        // Color picker and blur selections are cleared so the pattern is the only selected
        // background.
        resetBgColorPicker()
        bgColorMenu?.resetSelection()
        bgBlurMenu?.resetSelection()

        // Only the last path segment is kept and looked up under the patterns asset folder, so
        // "a/b/c.png" loads "patterns/c.png"; a string with no slash is used whole.
        val parts = str.split("/")

        val bg = ImageUtils.loadAssetBitmap(this,"patterns/${parts.last()}")
        // The unblurred bitmap is kept so later blur slider moves re-blur from the source rather
        // than from an already blurred image.
        sourceBitmap = bg
        // The pattern is blurred at once with the current slider value, so it matches the slider's
        // position.
        blurBitmapAsync(bg, binding.sliderBgBlur.value)
        bgBlurListener?.addItem(0, MenuPresets.bgBlurItem)
    }


    private val history = ArrayList<Any>()
    private var hasSelection: Boolean = true
    var currentFilter: FilterModel = PresetDefaults.defaultFilter()

    override fun resetEditor() {
        isEdited = false
        bgBlurMenu?.resetSelection()
        // Resets the background to white at value 100 and clears the edited flag first.
        applyBlurSize(ContextCompat.getColor(this, R.color.white), 100)
        initColorAdapter()
        bgColorMenu?.setSelectedPosition(0)
    }

    private var currentPatternPath = ""
    /**
     * Tasks given to this executor run one at a time, in submission order, off the main thread.
     */
    private val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Bound to the main looper, so the hold runnables run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This is registered in a property initializer, so it runs during construction; registering
     * after the activity has started throws.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCropResult(result)
        }

    inner class RepeatActionOneRunnable : Runnable {
        override fun run() {
            when {
                // Same hold pattern as the nudge runnable, but with a 100 ms period.
                isHolding -> { repeatActionStep(); handler.postDelayed(RepeatActionOneRunnable(), 100) }
                isRepeating -> { nudgeLeftStep(); handler.postDelayed(RepeatActionOneRunnable(), 100) }
            }
        }
    }

    inner class NudgeHoldRunnable : Runnable {
        override fun run() {
            when {
                isHolding -> { holdActionStep(); handler.postDelayed(NudgeHoldRunnable(), 100) }
                isRepeating -> { nudgeRightStep(); handler.postDelayed(NudgeHoldRunnable(), 100) }
            }
        }
    }

    /**
     * super is not called, so back press only hides the open panel and does not finish the
     * activity here.
     */
    override fun onBackPressed() {
        Logger.tag("EditActivity").log("OnBack Press Call")
        hideOpenPanel()
    }

}
