package com.evrenex.ninecut.ui.activity

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.colors.ColorListAdapter
import app.dialog2.ActivitySquareBinding
import app.model.Direction
import app.sticker.TextStickerView
import com.google.android.material.slider.a_2
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import log.Logger
import base.BaseActivity

/**
 * The short-named interface a_2 is implemented here alongside the listener interfaces, so this
 * activity receives their callbacks itself.
 */
class SquareActivity : BaseActivity(), CallbackListenerI, MenuItemListener, ColorPickListener, View.OnClickListener, BackgroundSelectListener, a_2 {

    private lateinit var binding: ActivitySquareBinding
    /**
     * Bound to the main looper, so every repeat runnable posted here runs on the UI thread and may
     * touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var isRatioLocked: Boolean? = false

    private var textColorPicked: Boolean? = true
    private var isLeftArrowHeld: Boolean? = true

    /**
     * While true, each repeat runnable re-posts itself. The loop goes on until this flag and the
     * repeating flag are both false.
     */
    private var isHolding = false
    private var isLongPressActive = false

    private var colorPickerFlag: Boolean? = true
    private var pendingColorFlag: Boolean? = false
    private var bgPickerActive: Boolean? = false

    private var sourceBitmap: Bitmap? = null
    private var activeSticker: TextStickerView? = null

    private var isFirstLaunch: Boolean = false

    private var bgColorMenu: ColorListAdapter? = null
    private var colorSettings: ColorListAdapter? = null
    private var colorPickerAdapter: ColorListAdapter? = null
    private var paletteAdapter: ColorListAdapter? = null
    private var textColorAdapter: ColorListAdapter? = null
    private var alignmentAdapter: ColorListAdapter? = null

    /**
     * Starts at 0 and is passed to applyBlurSize truncated to Int, so 2.7f becomes 2.
     */
    private var scaleFactor = 0f
    /**
     * Step added to sliderX and sliderY per tick.
     */
    private val halfScale = 0.5f

    /** Hides the editor menu panels. */
    private fun hideAllMenus() {
        binding.linearTextLayout.visibility = View.GONE
        binding.backgroundMenuHolder.visibility = View.GONE
        binding.borderLayout.visibility = View.GONE
        binding.shadowLinear.visibility = View.GONE
        binding.linearRcvRatioHolder.visibility = View.GONE
        binding.fgBorderMenuHolder.visibility = View.GONE
        binding.linearTransformLayout.visibility = View.GONE
        binding.linearNudgeLayout.visibility = View.GONE
        binding.bgBorderMenuHolder.visibility = View.GONE
    }

    /** Hides every option panel of the editor menus. */
    private fun hideAllPanelsPlaceholder() {
        binding.seekBarScaleHolder.visibility = View.GONE
        binding.sliderRotateHolder.visibility = View.GONE
        binding.linearShadowOpacityHolder.visibility = View.GONE
        binding.linearBlurRadiusHolder.visibility = View.GONE
        binding.llDirectionShadow.visibility = View.GONE
        binding.llShadowColorPicker.visibility = View.GONE
        binding.shadowColorOpacityHolder.visibility = View.GONE
        binding.llTextSpacing.visibility = View.GONE
        binding.llFgBorderColorPicker.visibility = View.GONE
        binding.llBgBorderColorPicker.visibility = View.GONE
        binding.linearFgBorderWidthHolder.visibility = View.GONE
        binding.linearBgBorderWidthHolder.visibility = View.GONE
        binding.linearCornerRadiusHolder.visibility = View.GONE
        binding.fgBorderColorOpacityHolder.visibility = View.GONE
        binding.bgBorderColorOpacityHolder.visibility = View.GONE
        binding.llFgBorderGradientColorHolder.visibility = View.GONE
        binding.llShadowGradientColorHolder.visibility = View.GONE
        binding.llBgBorderGradientColorHolder.visibility = View.GONE
        binding.seekBarBgBlurHolder.visibility = View.GONE
        binding.patternHolder.visibility = View.GONE
        binding.llBackgroundColorHolder.visibility = View.GONE
        binding.llBackgroundGradientColorHolder.visibility = View.GONE
        binding.bgColorOpacityHolder.visibility = View.GONE
        binding.linearRcvRatioHolder.visibility = View.GONE
        binding.frmPresetListHolder.visibility = View.GONE
        binding.linearTextStickerColorPicker.visibility = View.GONE
        binding.linearTextStrokeColorPicker.visibility = View.GONE
        binding.linearTextAlignmentLayout.visibility = View.GONE
        binding.frmTextFontListHolder.visibility = View.GONE
    }

    /**
     * Each button gets both a long-click and a touch listener. The touch listener sees every event
     * before the view's own handling.
     */
    private fun setupTouchListeners() {
        binding.tvShadowXPlus.setOnLongClickListener { onIncrementLongPress(this@SquareActivity, it) }
        binding.tvShadowYPlus.setOnLongClickListener { onBackgroundLongClick(this@SquareActivity, it) }
        binding.tvShadowXPlus.setOnTouchListener { view: View, motionEvent: MotionEvent -> onBackgroundTouch(this@SquareActivity, view, motionEvent) }
        binding.tvShadowYPlus.setOnTouchListener { view: View, motionEvent: MotionEvent -> onBorderTouch(this@SquareActivity, view, motionEvent) }

        binding.tvShadowXMinus.setOnLongClickListener { onBorderLongClick(this@SquareActivity, it) }
        binding.tvShadowYMinus.setOnLongClickListener { onBorderLongClickAlt(this@SquareActivity, it) }
        binding.tvShadowXMinus.setOnTouchListener { view: View, motionEvent: MotionEvent -> onEditTouchRelease(this@SquareActivity, view, motionEvent) }
        binding.tvShadowYMinus.setOnTouchListener { view: View, motionEvent: MotionEvent -> onCanvasTouchRelease(this@SquareActivity, view, motionEvent) }
    }

    /**
     * Clamps to valueTo rather than overshooting. With value 9.8 and valueTo 10, 10.3 is not below
     * 10, so the value becomes exactly 10. It never moves past the slider's range.
     */
    private fun stepSliderX() {
        if (binding.sliderX.value + halfScale < binding.sliderX.valueTo) {
            binding.sliderX.value += halfScale
        } else {
            binding.sliderX.value = binding.sliderX.valueTo
        }
    }

    private fun stepSliderY() {
        if (binding.sliderY.value + halfScale < binding.sliderY.valueTo) {
            binding.sliderY.value += halfScale
        } else {
            binding.sliderY.value = binding.sliderY.valueTo
        }
    }

    // Repeats the step every 100 ms while a button is held down.
    inner class IncrementRepeatRunnable : Runnable {
        override fun run() {
            // Order matters here. When the holding flag and the repeating flag are both set, the
            // isHolding branch wins and the other step never runs.
            when {
                isHolding(this@SquareActivity) -> { increaseShadowX(this@SquareActivity); getUiHandler(this@SquareActivity).postDelayed(IncrementRepeatRunnable(), 100) }
                !getIsRepeating(this@SquareActivity) -> return
                else -> { nudgeLeftStep(this@SquareActivity); getUiHandler(this@SquareActivity).postDelayed(IncrementRepeatRunnable(), 100) }
            }
        }
    }

    // Repeats the step every 100 ms while a button is held down.
    inner class ScaleRepeatRunnable : Runnable {
        override fun run() {
            when {
                isHolding(this@SquareActivity) -> { increaseShadowY(this@SquareActivity); getUiHandler(this@SquareActivity).postDelayed(ScaleRepeatRunnable(), 100) }
                !getIsRepeating(this@SquareActivity) -> return
                else -> { nudgeRightStep(this@SquareActivity); getUiHandler(this@SquareActivity).postDelayed(ScaleRepeatRunnable(), 100) }
            }
        }
    }

    /**
     * Returns false so the event is not consumed and the view can still detect the long press.
     * Only the long-press flag is cleared on release or cancel.
     */
    private fun onLeftArrowTouch(activity: SquareActivity, view: View?, event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            if (activity.isLongPressActive) activity.isLongPressActive = false
        }
        return false
    }

    private fun onRightArrowTouch(activity: SquareActivity, view: View?, event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            if (activity.isLongPressActive) activity.isLongPressActive = false
        }
        return false
    }

    /**
     * Returning true consumes the long click, so no ordinary click fires when the finger lifts.
     */
    private fun onTopStickerLongPress(activity: SquareActivity, view: View?): Boolean {
        activity.isHolding = true
        // post rather than postDelayed: the first step runs on the next looper pass, and later
        // steps follow at the runnable's own interval.
        activity.handler.post(activity.RightArrowRepeatRunnable())
        return true
    }

    private fun onBottomStickerLongPress(activity: SquareActivity, view: View?): Boolean {
        activity.isHolding = true
        activity.handler.post(activity.LeftArrowRepeatRunnable())
        return true
    }

    private fun onIncrementLongPress(activity: SquareActivity, view: View?): Boolean {
        activity.isHolding = true
        activity.handler.post(com.evrenex.ninecut.ui.activity.IncrementRepeatRunnable())
        return true
    }

    /**
     * Static accessors that let callers holding an activity reference reach its private state and
     * methods.
     */
    companion object {
        fun isFirstLaunch(activity: SquareActivity): Boolean {
            return activity.isFirstLaunch
        }

        fun hideEditorFor(activity: SquareActivity) {
            activity.clearEditor()
        }

        fun resetSelectionFor(activity: SquareActivity) {
            activity.resetSelection()
        }

        fun handleImageViewFor(activity: SquareActivity, view: ImageView) {
            activity.handleImageView(view)
        }

        fun applyMainSticker(activity: SquareActivity, bitmap: Bitmap) {
            activity.setupMainSticker(bitmap)
        }

        fun updateSourceBitmap(activity: SquareActivity, bitmap: Bitmap) {
            activity.sourceBitmap = bitmap
        }

        fun getTextColorPicked(activity: SquareActivity): Boolean? {
            return activity.textColorPicked
        }
    }

    /**
     * The id picks which target gets the picked color. An unknown id is logged and otherwise
     * ignored.
     */
    private fun onColorPickerClick(id: String, pickedColor: Int) {
        Logger.log("COLORPICKER --> click : $id")
        when (id) {
            "background_border_color_picker" -> {
                applyPickerColor(binding.ivBgBorderBgColorPicker, pickedColor)
                colorPickerFlag = true
                paletteAdapter?.select()
                // Reuses the current opacity slider value, so changing the color keeps the opacity
                // already chosen.
                setBackgroundBorderColor(pickedColor, binding.sliderBgBorderColorOpacity.value)
            }
            "foreground_border_color_picker" -> {
                applyPickerColor(binding.ivFgBorderBgColorPicker, pickedColor)
                pendingColorFlag = true
                colorPickerAdapter?.select()
                applyForegroundBorder(pickedColor, binding.sliderFgBorderColorOpacity.value)
            }
            "shadow_color_picker" -> {
                colorSettings?.select()
                // The opacity row is shown on the first shadow color pick and then stays visible.
                if (binding.shadowColorOpacityHolder.visibility != View.VISIBLE) binding.shadowColorOpacityHolder.visibility = View.VISIBLE
                applyShadowColor(pickedColor, binding.sliderOpacity.value)
                applyPickerColor(binding.ivShadowBgColorPicker, pickedColor)
                isLeftArrowHeld = true
            }
            "text_color_picker" -> {
                val sticker = activeSticker
                // Text color is applied only while a sticker is present and in edit mode.
                // Otherwise the pick is logged and dropped with no UI change.
                if (sticker != null && sticker.isEdit) {
                    applyPickerColor(binding.ivTextStickerBgColorPicker, pickedColor)
                    textColorPicked = true
                    textColorAdapter?.select()
                    if (binding.textStickerColorOpacityHolder.visibility != View.VISIBLE) binding.textStickerColorOpacityHolder.visibility = View.VISIBLE
                    applyTextColor(pickedColor, binding.sliderTextStickerColorOpacity.value, sticker)
                }
            }
            "text_stroke_color_picker" -> {
                val sticker = activeSticker
                // Same guard as the text color: without a sticker in edit mode, nothing changes.
                if (sticker != null && sticker.isEdit) {
                    applyPickerColor(binding.ivTextStrokeBgColorPicker, pickedColor)
                    isRatioLocked = true
                    alignmentAdapter?.select()
                    applyTextStrokeColor(pickedColor, sticker)
                }
            }
            "background_color_picker" -> {
                bgColorMenu?.select()
                // The background color is applied with the current scaleFactor as blur size,
                // truncated toward zero.
                applyBlurSize(pickedColor, scaleFactor.toInt())
                binding.bgColorOpacityHolder.visibility = View.VISIBLE
                bgPickerActive = true
                applyPickerColor(binding.ivBackgroundBgColorPicker, pickedColor)
            }
            else -> {
            }
        }
    }

    // Repeats the nudge every 50 ms while a button is held down.
    inner class LeftArrowRepeatRunnable : Runnable {
        override fun run() {
            when {
                isHolding(this@SquareActivity) -> {
                    nudgeSticker(this@SquareActivity, Direction.DOWN)
                    getUiHandler(this@SquareActivity).postDelayed(LeftArrowRepeatRunnable(), 50)
                }
                !getIsRepeating(this@SquareActivity) -> return
                else -> {
                    nudgeSticker(this@SquareActivity, Direction.UP)
                    getUiHandler(this@SquareActivity).postDelayed(LeftArrowRepeatRunnable(), 50)
                }
            }
        }
    }

    // Repeats the nudge every 50 ms while a button is held down.
    inner class RightArrowRepeatRunnable : Runnable {
        /**
         * Same 50 ms loop as LeftArrowRepeatRunnable, moving RIGHT while holding and LEFT while
         * only the repeating flag is set.
         */
        override fun run() {
            when {
                isHolding(this@SquareActivity) -> { nudgeSticker(this@SquareActivity, Direction.RIGHT); getUiHandler(this@SquareActivity).postDelayed(RightArrowRepeatRunnable(), 50) }
                !getIsRepeating(this@SquareActivity) -> return
                else -> { nudgeSticker(this@SquareActivity, Direction.LEFT); getUiHandler(this@SquareActivity).postDelayed(RightArrowRepeatRunnable(), 50) }
            }
        }
    }
}
