package com.evrenex.ninecut.ui.activity

import android.os.SystemClock
import android.text.Layout
import android.view.View
import app.base.BaseActivity
import app.dialog.ThreeButtonDialog
import app.dialog2.ActivitySquareBinding
import app.model.Direction
import app.sticker.StickerView
import app.sticker.TextStickerView
import app.util.nextGradientOrientation
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import sticker.MainStickerView

class SquareActivity : BaseActivity(), CallbackListenerI, MenuItemListener,
    ColorPickListener, View.OnClickListener, BackgroundSelectListener, com.google.android.material.slider.a_2 {

    private lateinit var binding: ActivitySquareBinding

    private lateinit var imageOverlay: ThreeButtonDialog
    private var activeSticker: TextStickerView? = null

    private var lastFilterClickTime: Long = 0L

    private var lastSliderValue: Float = 0f

    // Assigned when the activity is constructed
    private val moveStep: Float
    private val rotateStep: Float

    private var hasSelection: Boolean = false

    private var stickerView: StickerView? = null
    private var mainSticker: MainStickerView? = null


    override fun onClick(v: View?) {

        // A null view gives a null id, which matches no branch and falls through to the else
        // branch.
        when (v?.id) {
            binding.linearStickerInfoContainer.id -> {
                // The info container has no click action
            }
            binding.ivResetRotateSlider.id -> {
                // The slider is written only when its value differs from lastSliderValue, so an
                // unchanged value causes no write.
                if (binding.sliderRotate.value != lastSliderValue) {
                    binding.sliderRotate.value = lastSliderValue
                }
            }

            binding.tvShadowXPlus.id -> {
                increaseShadowX()
            }

            binding.tvShadowXMinus.id -> {
                decreaseShadowX()
            }

            binding.tvShadowYPlus.id -> {
                increaseShadowY()
            }

            binding.tvShadowYMinus.id -> {
                decreaseShadowY()
            }

            binding.linearTextLeftAlign.id -> {
                // ALIGN_NORMAL follows the text direction, so it is left-aligned only for
                // left-to-right text.
                applyTextAlignment(Layout.Alignment.ALIGN_NORMAL)
            }

            binding.linearTextCenter.id -> {
                applyTextAlignment(Layout.Alignment.ALIGN_CENTER)
            }

            binding.linearTextRightAlign.id -> {
                applyTextAlignment(Layout.Alignment.ALIGN_OPPOSITE) // same as RIGHT in text
            }

            binding.ivTextStickerColorPicker.id -> {
                showColorPicker("text_color_picker")
            }

            binding.ivTextStrokeColorPicker.id -> {
                showColorPicker("text_stroke_color_picker")
            }

            binding.ivShadowColorPicker.id -> {
                showColorPicker("shadow_color_picker")
            }

            binding.ivBackgroundColorPicker.id -> {
                showColorPicker("background_color_picker")
            }

            binding.linearBgGradientColorRotateHolder.id -> {
                // Each tap advances the orientation one step. The current view width and height
                // are passed so the gradient spans the view at its present size.
                binding.backgroundView.applyBgGradient(
                    nextGradientOrientation(binding.backgroundView.bgGradientOrientation),
                    binding.backgroundView.bgGradientColorArray,
                    binding.backgroundView.width,
                    binding.backgroundView.height,
                    false
                )
                binding.backgroundView.invalidate()
            }

            binding.linearBgBorderGradientColorRotateHolder.id -> {
                binding.backgroundView.applyBorderGradient(
                    nextGradientOrientation(binding.backgroundView.borderGradientOrientation),
                    binding.backgroundView.borderGradientColorArray,
                    binding.backgroundView.width,
                    binding.backgroundView.height
                )
                binding.backgroundView.invalidate()
            }

            binding.linearShadowGradientColorRotateHolder.id -> {
                // The shadow gradient holder has no click action
            }

            binding.linearFgBorderGradientColorRotateHolder.id -> {
                // mainSticker is a mutable property, so it is null-checked once here and then read
                // with !!.
                if (mainSticker != null) {
                    mainSticker!!.setBorderGradient(
                        orientation = nextGradientOrientation(mainSticker!!.orientation),
                        gradientColors = mainSticker!!.gradientColorArray
                    )
                    mainSticker!!.invalidate()
                }
            }

            binding.linearScaling.id -> {
                resetToolSelection()
                // hasSelection stays false while the slider is loaded from the sticker's current
                // scale, and turns true only once the value is in place.
                hasSelection = false

                // An unknown tag, or a null sticker for a known tag, loads 0f into the slider.
                val value = when (getSelectedStickerTag()) {
                    "sticker_view_sticker" -> stickerView?.currentScaleFromMatrix ?: 0f
                    "edit_text_view_sticker" -> activeSticker?.currentScaleFromMatrix ?: 0f
                    "main_sticker" -> mainSticker?.currentScaleFromMatrix ?: 0f
                    else -> 0f
                }

                binding.sliderScale.value = value
                hasSelection = true

                binding.seekBarScaleHolder.visibility = View.VISIBLE
                applyAccentColor(binding.tvScaling, binding.ivScaling)
            }

            binding.linearFit.id -> {
                // The padding equals the background border stroke width. The sliders are then
                // synced to the scale and angle the fit produced, or 0f when there is no
                // mainSticker.
                mainSticker?.fitToView(paddingPixels = binding.backgroundView.borderStrokeWidth)
                val currentScaleFromMatrix = mainSticker?.currentScaleFromMatrix ?: 0f
                val currentDegreeFromMatrix = mainSticker?.currentDegreeFromMatrix ?: 0f

                setSliderValues(currentScaleFromMatrix, currentDegreeFromMatrix)

            }

            binding.linearNudge.id -> {
                binding.linearTransformLayout.visibility = View.GONE
                binding.linearNudgeLayout.visibility = View.VISIBLE
            }

            binding.linearRotate.id -> {
                resetToolSelection()
                // Reset values
                hasSelection = false

                // Same pattern as scaling: the slider is loaded while hasSelection is false, and
                // 0f is used for an unknown tag or a missing sticker.
                val value = when (getSelectedStickerTag()) {
                    "sticker_view_sticker" -> stickerView?.currentDegreeFromMatrix ?: 0f
                    "edit_text_view_sticker" -> activeSticker?.currentDegreeFromMatrix ?: 0f
                    "main_sticker" -> mainSticker?.currentDegreeFromMatrix ?: 0f
                    else -> 0f
                }

                binding.sliderRotate.value = value
                hasSelection = true

                binding.sliderRotateHolder.visibility = View.VISIBLE
                applyAccentColor(binding.tvRotate, binding.ivRotate)
            }

            binding.linearMoveLeft.id -> {
                nudgeSticker(Direction.LEFT)
            }

            binding.linearMoveRight.id -> {
                nudgeSticker(Direction.RIGHT)
            }

            binding.linearMoveUp.id -> {
                nudgeSticker(Direction.UP)
            }

            binding.linearMoveDown.id -> {
                nudgeSticker(Direction.DOWN)
            }

            binding.ivFgBorderColorPicker.id -> {
                showColorPicker("foreground_border_color_picker")
            }

            binding.ivBgBorderColorPicker.id -> {
                showColorPicker("background_border_color_picker")
            }

            binding.llFgBorder.id -> {
                hideSubMenus()
                resetToolSelection()
                binding.borderLayout.visibility = View.GONE
                binding.fgBorderMenuHolder.visibility = View.VISIBLE
                // Controls are initialised before they are refreshed with the current border
                // values.
                initFgBorderControls()
                refreshFgBorderControls()

            }

            binding.llBgBorder.id -> {
                hideSubMenus()
                resetToolSelection()
                binding.borderLayout.visibility = View.GONE
                binding.bgBorderMenuHolder.visibility = View.VISIBLE
                initBgBorderControls()
                refreshBgBorderControls()
            }

            binding.rightBottom.id -> {
                val offset = moveStep
                // Screen y grows downward, so a positive y moves the shadow down. With moveStep 2
                // this gives (2, 2), and topRight gives (2, -2).
                applyShadowOffset(offset, offset)
            }

            binding.topRight.id -> {
                val offset = moveStep
                applyShadowOffset(offset, -offset)
            }

            binding.centerShadow.id -> {
                // Resets the shadow offset to zero on both axes.
                applyShadowOffset(0f, 0f)
            }

            binding.leftTop.id -> {
                applyShadowOffset(-moveStep, -moveStep)
            }

            binding.bottomLeft.id -> {
                val offset = moveStep
                applyShadowOffset(-offset, offset)
            }

            binding.tvDone.id -> {
                // The button is hidden before the time check. An invisible view receives no
                // clicks, so it cannot be tapped again while hidden.
                binding.tvDone.visibility = View.INVISIBLE
                binding.cropProgressIndicator.visibility = View.VISIBLE
                val currentTime = SystemClock.elapsedRealtime()
                // Editing finishes only if at least 3000 ms have passed since lastFilterClickTime.
                // elapsedRealtime is monotonic and unaffected by wall-clock changes.
                if (currentTime - lastFilterClickTime >= 3000) {
                    activeSticker?.setIsEdit(false)
                    stickerView?.isInEdit = false
                    finishEditing()
                }
            }

            binding.btnBackSet.id -> {
                handleBack()
            }


            else -> Unit
        }
    }

    inner class NudgeHoldRunnable : Runnable {
        override fun run() {
            // isHolding is checked first, so it wins when both flags are set. The loop stops once
            // neither flag is true.
            when {
                isHolding -> {
                    increaseShadowY()
                    // A new instance is posted every 100 ms on uiHandler, so each step runs on
                    // that handler's thread.
                    uiHandler.postDelayed(NudgeHoldRunnable(), 100)
                }

                isRepeating -> {
                    nudgeRightStep()
                    uiHandler.postDelayed(NudgeHoldRunnable(), 100)
                }
            }
        }
    }

    internal inner class HorizontalNudgeRunnable : Runnable {

        override fun run() {
            // Same loop at 50 ms: holding moves the sticker right, and repeating moves it left.
            when {
                isHolding -> {
                    nudgeSticker(Direction.RIGHT)
                    uiHandler.postDelayed(HorizontalNudgeRunnable(), 50)
                }

                isRepeating -> { nudgeSticker(Direction.LEFT)
                    uiHandler.postDelayed(HorizontalNudgeRunnable(), 50)
                     }

                else -> return
            }
        }

    }
}
