package com.evrenex.ninecut.ui.activity

import app.colors.ColorListAdapter
import app.colors.FontAdapter
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.palette.graphics.Palette
import base.BaseActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.evrenex.instasquare.R
import app.dialog2.ActivitySquareBinding
import app.dialog.TextInputDialog
import app.dialog.ThreeButtonDialog
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.ConfirmDialogListener
import listener.MenuItemListener
import listener.TextInputCallback
import log.Logger
import app.model.CommonDialogButtonInfo
import app.model.Direction
import sticker.StickerView
import app.sticker.TextStickerView
import app.gallery.GradientBuilder
import app.gallery.ImageUtils
import widget.MainStickerView

class SquareActivity : BaseActivity(), CallbackListenerI, MenuItemListener, ColorPickListener,
    View.OnClickListener, BackgroundSelectListener, com.google.android.material.slider.a_2 {
    private lateinit var binding: ActivitySquareBinding
    private val history: ArrayList<Any>
    private var backgroundColor: Int? = null
    private var foregroundBorderColor: Int? = null
    private var backgroundBorderColor: Int? = null
    private val halfScale: Float

    private var shadowColor: Int? = null

    private var roundCorners: Boolean? = null
    private var isRatioLocked: Boolean? = null

    private var colorList: ArrayList<Int> = ArrayList()

    private var isFirstLaunch = false
    private var isDone = false
    private var isBackgroundColorSelected = false
    private var isGradientSelected = false
    private var isPaletteSelected = false
    private var activeSticker: TextStickerView? = null
    private var stickerView: StickerView? = null
    private var mediaLoader: FontAdapter? = null
    private var progressDialog: TextInputDialog? = null
    private var imageOverlay: ThreeButtonDialog? = null
    private var bgPickerActive: Boolean? = false
    private var backgroundConfig: GradientBuilder? = null
    private var isHolding: Boolean = false
    private var isRepeating = false
    private var mainSticker: MainStickerView? = null

    private fun doNothing() {
    }

    private fun showUnsavedChangesDialog() {
        val markAsUnsaved: Boolean
        // The dialog is built once and reused on later back presses.
        if (imageOverlay == null) {
            val dialogTitle: String = this.getString(R.string.unsaved_image)
            val dialogMessage: String = this.getString(R.string.square_pic_edit_back)


            markAsUnsaved = true
            imageOverlay = ThreeButtonDialog(
                this,
                markAsUnsaved,
                dialogTitle,
                dialogMessage,
                CommonDialogButtonInfo(this@SquareActivity.getString(R.string.go_to_home)),
                CommonDialogButtonInfo(this@SquareActivity.getString(R.string.continue_to_edit)),
                CommonDialogButtonInfo(this@SquareActivity.getString(R.string.save), R.color.app_color),
                object : ConfirmDialogListener {
                    override fun onContinue() {
                        imageOverlay?.dismiss()
                    }

                    override fun onSave() {
                        // The done button is hidden and the progress indicator shown before saving
                        // starts, so the save cannot be triggered twice from the toolbar.
                        binding.tvDone.visibility = View.INVISIBLE
                        binding.cropProgressIndicator.visibility = View.VISIBLE
                        onSaveClick()

                        imageOverlay?.dismiss()
                    }

                    override fun onGoHome() {
                        imageOverlay?.dismiss()
                        ImageUtils.openMainActivityWithAd(this@SquareActivity)
                    }
                }
            )

            imageOverlay?.show()
        } else imageOverlay?.show()
    }

    private fun openTextEditDialog(bubbleEditText: TextStickerView) {
        Logger.log("bubbleTextView double onClick")

        // A new dialog is created on every call, prefilled with the sticker's current text.
        progressDialog = TextInputDialog(this)
        progressDialog?.setInputText(bubbleEditText.getmStr())


        progressDialog?.setTextInputCallback(object : TextInputCallback {
            override fun onTextSubmitted(text: String) {
                // The text goes to whichever sticker is active when the dialog returns, not to the
                // argument. If no sticker is active, nothing changes.
                activeSticker?.let {
                    it.setText(text)
                    it.resizeText()
                    it.invalidate()
                }
            }

            override fun onDismiss() {
                Logger.log("dismiss dialogue")
            }
        })

        progressDialog?.show()
    }

    private fun setBackgroundBorderColor(colorInt: Int, colorString: Float) {
        backgroundBorderColor = colorInt
        // The float alpha is truncated, so 127.9 becomes 127.
        binding.backgroundView.setBorderColorAndAlpha(colorInt, colorString.toInt())
    }

    private fun applyForegroundBorder(colorInt: Int, colorString: Float) {
        foregroundBorderColor = colorInt
        // The border paint is initialised before the colour is applied to it.
        mainSticker?.initBorderPaint()
        mainSticker?.setBorderColorAndAlpha(colorInt, colorString.toInt())
    }


    // Moves the sticker sideways every 50 ms while a move button is held
    inner class HorizontalRepeatRunnable : Runnable {
        override fun run() {
            // Stops the loop without a further step once both flags are cleared. If both are set,
            // the rightward move wins.
            if (!isHolding && !isRepeating) return
            if (isHolding) {
                moveSticker(Direction.RIGHT)
            } else if (isRepeating) {
                moveSticker(Direction.LEFT)
            }
            // Each tick posts a new runnable instead of reposting this one. The loop lasts only
            // while a flag stays set.
            uiHandler.postDelayed(HorizontalRepeatRunnable(), 50)
        }

    }

    // Moves the sticker up or down every 50 ms while a move button is held
    inner class VerticalRepeatRunnable : Runnable {
        override fun run() {
            // isHolding moves down and isRepeating moves up. With both set, down wins.
            if (!isHolding && !isRepeating) return
            if (isHolding) {
                moveSticker(Direction.DOWN)
            } else if (isRepeating) {
                moveSticker(Direction.UP)
            }
            uiHandler.postDelayed(VerticalRepeatRunnable(), 50)
        }
    }

    // Scales the sticker every 100 ms while a scale button is held
    inner class ScaleRepeatRunnable : Runnable {
        override fun run() {
            if (isHolding) scaleUpStep()
            else if (isRepeating) scaleDownStep()
            // Reposts only while a flag is still set, so a release stops scaling after the current
            // step.
            if (isHolding || isRepeating) uiHandler.postDelayed(ScaleRepeatRunnable(), 100)
            else return
        }

    }

    /**
     * Bound to the main looper, so every repeat step runs on the UI thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * With resetBorder true the border takes the tint colour itself. Otherwise it uses the app
     * colour as the border.
     */
    private fun applyColorToView(view: RoundedImageView, color: Int, resetBorder: Boolean = false) {
        view.setColorFilter(color)
        view.borderColor = if (!resetBorder) ContextCompat.getColor(this, R.color.app_color) else color

    }

    private fun adjustSlider1() {
        // Lowers sliderY by halfScale, clamped at valueFrom. For example, with halfScale 0.5 and
        // valueFrom 0, a value of 10 becomes 9.5, while 0.3 becomes 0 rather than going negative.
        val adjustedValue = binding.sliderY.value - halfScale

        binding.sliderY.value =
            if (adjustedValue > binding.sliderY.valueFrom) binding.sliderY.value - halfScale
            else binding.sliderY.valueFrom
    }

    private fun adjustSlider2() {
        val adjustedValue = binding.sliderX.value - halfScale

        binding.sliderX.value =
            if (adjustedValue > binding.sliderX.valueFrom) binding.sliderX.value - halfScale
            else binding.sliderX.valueFrom
    }

    private fun toggleColorSelection(
        colorInt: Int,
        selectedColors: ArrayList<Int>,
        selectedIView: RoundedImageView,
        colorListAdapter: ColorListAdapter?
    ): Boolean {
        // Returns true only when the colour was not yet selected. In every case the swatch is
        // first reset to white with a matching border.
        val isAlreadySelected = selectedColors.contains(colorInt)
        applyColorToView(selectedIView, ContextCompat.getColor(this, R.color.white), resetBorder = true)
        if (isAlreadySelected) {
            val colors = colorListAdapter?.getColors()
            // indexOf gives -1 when the colour is absent from the adapter's list, and that -1 is
            // passed on unchanged.
            val selectedIndex: Int? = colors?.indexOf(colorInt)
            if (selectedIndex != null) {
                colorListAdapter?.setSelectedPosition(selectedIndex)
            }
            return false
        } else {
            colorListAdapter?.setSelectedPosition()
            applyColorToView(selectedIView, colorInt, resetBorder = false)
            return true
        }
    }

    private fun applyBlackTint() {
        binding.ivScaling.setColorFilter(ContextCompat.getColor(this, R.color.black))
        binding.tvScaling.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.ivRotate.setColorFilter(ContextCompat.getColor(this, R.color.black))
        binding.tvRotate.setTextColor(ContextCompat.getColor(this, R.color.black))
    }

    private fun setEditSelection(
        currentStickerView: View?,
        isEdit: Boolean
    ) {
        // Both previous stickers leave edit mode before the new one is marked. A view of neither
        // type leaves nothing in edit, but the old references stay.
        stickerView?.setInEdit(false)
        activeSticker?.setIsEdit(false)
        if (currentStickerView is TextStickerView) {
            activeSticker = currentStickerView
            activeSticker?.setIsEdit(isEdit)
        }

        if (currentStickerView is StickerView) {
            stickerView = currentStickerView
            stickerView?.setInEdit(isEdit)
        }
    }

    private fun updateMainStickerVisibility() {
        val stickerType = resolveStickerType()

        // The fit option is shown only when the main sticker is the target.
        when (stickerType) {
            "edit_text_view_sticker", "sticker_view_sticker" -> {
                binding.linearFit.isVisible = false
                binding.dividerLeftOfFit.isVisible = false
            }

            "main_sticker" -> {
                binding.linearFit.isVisible = true
                binding.dividerLeftOfFit.isVisible = true
            }

        }
    }

    private fun resetBackgroundSelection() {
        isBackgroundColorSelected = false
        isPaletteSelected = false
        isGradientSelected = false
        // Clears all three background modes and the gradient config together, so no stale mode
        // survives.
        backgroundConfig = null
        bgPickerActive = false
        val view: RoundedImageView = binding.ivBackgroundBgColorPicker
        applyColorToView(view, ContextCompat.getColor(this, R.color.white), true)
    }

    private fun extractPaletteColors(bitmap: Bitmap?) {
        // The list is cleared at once, but Palette.generate fills it later on a callback. Readers
        // right after this call see it empty, and a null bitmap leaves it empty.
        colorList.clear()
        if (bitmap != null) {
            Palette.from(bitmap).generate { palette ->
                if (palette != null) {
                    for (swatch in palette.swatches) {
                        colorList.add(swatch.rgb)
                        Logger.log("Color: %s", swatch.rgb)
                    }
                }
            }
        }
    }

    private fun setupMoveButtonListeners() {
        binding.ivMoveLeft.setOnLongClickListener { view -> onMoveLeftLongClick(view) }
        binding.ivMoveUp.setOnLongClickListener { view -> onMoveUpLongClick(view) }
        binding.ivMoveLeft.setOnTouchListener { view, event -> onMoveLeftTouch(view, event) }
        binding.ivMoveUp.setOnTouchListener { view, event -> onMoveUpTouch(view, event) }
        binding.ivMoveRight.setOnLongClickListener { view -> onMoveRightLongClick(view) }
        binding.ivMoveDown.setOnLongClickListener { view -> onMoveDownLongClick(view) }
        binding.ivMoveRight.setOnTouchListener { view, event -> onMoveRightTouch(view, event) }
        binding.ivMoveDown.setOnTouchListener { view, event -> onMoveDownTouch(view, event) }
    }

    /**
     * Unknown keys and unset values give 0, which as an ARGB int is fully transparent black.
     */
    private fun getPickerColor(string: String): Int = when (string) {
        "text_color_picker" -> activeSticker?.getTxtColor() ?: 0
        "text_stroke_color_picker" -> activeSticker?.getTextStrokeColor() ?: 0
        "foreground_border_color_picker" -> foregroundBorderColor ?: 0
        "background_border_color_picker" -> backgroundBorderColor ?: 0
        "background_color_picker" -> backgroundColor ?: 0
        "shadow_color_picker" -> shadowColor ?: 0
        else -> 0
    }

    private fun onMoveLeftTouch(view: View, event: MotionEvent): Boolean {
        // Only ACTION_UP or ACTION_CANCEL clears isRepeating. Returning false leaves the event
        // unconsumed, so the long-click listener on the same view can still fire.
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && isRepeating) {
            isRepeating = false
        }
        return false
    }

    private fun syncSliderValue(isDone: Boolean): Float {
        val value: Float
        if (isDone) {
            // When isDone is set, the corner slider is forced to its maximum and that maximum is
            // returned.
            binding.sliderCornerRadius.value = binding.sliderCornerRadius.valueTo
            value = binding.sliderCornerRadius.valueTo
        } else {
            value = binding.sliderCornerRadius.value
        }
        return value
    }

    private fun onMoveUpTouch(view: View, event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && isRepeating) {
            isRepeating = false
        }
        return false
    }

    private fun onMoveRightLongClick(view: View): Boolean {
        // Returning true consumes the long press, so no ordinary click follows it. The runnable
        // keeps moving the sticker right until isHolding is cleared.
        isHolding = true
        uiHandler.post(HorizontalRepeatRunnable())
        return true
    }

    private fun resolveStickerType(): String {
        val stickerType: String
        // A text sticker in edit mode takes precedence over an image sticker. While history is
        // empty, the result is always "main_sticker".
        if (activeSticker?.getIsEdit() == true && history.isNotEmpty()) {
            stickerType = "edit_text_view_sticker"
        } else {
            stickerType =
                if (stickerView?.isInEdit() == true && history.isNotEmpty()) "sticker_view_sticker" else "main_sticker"
        }
        return stickerType
    }

    private fun onMoveDownLongClick(view: View): Boolean {
        isHolding = true
        uiHandler.post(VerticalRepeatRunnable())
        return true
    }
}
