package com.evrenex.ninecut.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.SubMenuAdapter
import app.dialog2.ActivitySquareBinding
import app.model.Direction
import base.BaseActivity
import com.evrenex.instasquare.R
import flag.CustomFlagView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import listeners.ColorSelectListener
import log.Logger
import util.popVisibleFragment

class SquareActivity : BaseActivity(),
    CallbackListenerI,
    MenuItemListener,
    ColorPickListener,
    View.OnClickListener,
    BackgroundSelectListener, com.google.android.material.slider.a_2 {

    private var bgBlurListener: SubMenuAdapter? = null
    private lateinit var binding: ActivitySquareBinding
    private var isRepeating = false
    private var isHolding = false
    private var colorListAdapter: ColorListAdapter? = null
    private var gradientAdapter: ColorAdapter? = null
    private var adapter: SubMenuAdapter? = null

    /**
     * Coroutines launched here run on the main thread and are cancelled together with job.
     */
    private val scope = CoroutineScope(job + Dispatchers.Main)
    private var currentPatternPath: String = ""

    // Re-posts itself every 50 ms for as long as one of the two states holds.
    inner class HorizontalNudgeRunnable :
        Runnable {
        override fun run() {
            // Holding takes priority when both states are set: holding nudges right, repeating
            // nudges left. Each step posts a new instance, so the loop ends after the first run in
            // which neither state holds.
            if (isHolding(this@SquareActivity)) {
                nudgeSticker(this@SquareActivity, Direction.RIGHT)
                getUiHandler(this@SquareActivity).postDelayed(HorizontalNudgeRunnable(), 50L)
            } else if (getIsRepeating(this@SquareActivity)) {
                nudgeSticker(this@SquareActivity, Direction.LEFT)
                getUiHandler(this@SquareActivity).postDelayed(HorizontalNudgeRunnable(), 50L)
            }
        }
    }

    // Re-posts itself every 100 ms for as long as one of the two states holds.
    inner class NudgeHoldRunnable :
        Runnable {
        override fun run() {
            // Holding takes priority when both states are set: holding calls nudgeHoldStep,
            // repeating calls nudgeRightStep. The loop ends after the first run in which neither
            // state holds.
            if (isHolding(this@SquareActivity)) {
                nudgeHoldStep(this@SquareActivity)
                getUiHandler(this@SquareActivity).postDelayed(NudgeHoldRunnable(), 100L)
            } else if (getIsRepeating(this@SquareActivity)) {
                nudgeRightStep(this@SquareActivity)
                getUiHandler(this@SquareActivity).postDelayed(NudgeHoldRunnable(), 100L)
            }
        }
    }

    // Closes the innermost visible fragment or panel, one level per call.
    private fun hideOpenPanel() {
        val fg = supportFragmentManager
        val tags = listOf(
            "sticker_info_fragment",
            "image_filter_fragment",
            "image_picker_fragment"
        )
        // A visible tagged fragment is popped first and uses up the whole back step, so the panels
        // under it stay as they are until the next call.
        if (popVisibleFragment(fg, tags)) return

        // Only the first visible holder in this list is closed, so branch order matters.
        // Sub-panels must come before the menus that contain them. For example, nudge is checked
        // before transform, so one back step closes nudge and re-shows transform instead of hiding
        // both. When nothing is open, the unsaved-changes dialog is shown instead.
        when {
            // A sub-panel steps back to its parent menu rather than closing the whole stack.
            binding.patternHolder.visibility == View.VISIBLE -> {
                binding.patternHolder.visibility = View.GONE
                binding.backgroundMenuHolder.visibility = View.VISIBLE
            }

            binding.llBackgroundColorHolder.visibility == View.VISIBLE -> {
                binding.llBackgroundColorHolder.visibility = View.GONE
                binding.bgColorOpacityHolder.visibility = View.GONE
                binding.backgroundMenuHolder.visibility = View.VISIBLE
            }

            binding.llBackgroundGradientColorHolder.visibility == View.VISIBLE -> {
                binding.llBackgroundGradientColorHolder.visibility = View.GONE
                binding.bgGradientColorHueHolder.visibility = View.GONE
                binding.backgroundMenuHolder.visibility = View.VISIBLE
            }

            binding.llFgBorderGradientColorHolder.visibility == View.VISIBLE -> {
                binding.llFgBorderGradientColorHolder.visibility = View.GONE
                binding.fgBorderGradientColorHueHolder.visibility = View.GONE
                binding.fgBorderMenuHolder.visibility = View.VISIBLE
            }

            binding.llShadowGradientColorHolder.visibility == View.VISIBLE -> {
                binding.llShadowGradientColorHolder.visibility = View.GONE
                binding.shadowGradientColorHueHolder.visibility = View.GONE
                binding.shadowLinear.visibility = View.VISIBLE
            }

            binding.llBgBorderGradientColorHolder.visibility == View.VISIBLE -> {
                binding.llBgBorderGradientColorHolder.visibility = View.GONE
                binding.bgBorderGradientColorHueHolder.visibility = View.GONE
                binding.bgBorderMenuHolder.visibility = View.VISIBLE
            }

            binding.fgBorderMenuHolder.visibility == View.VISIBLE -> {
                binding.fgBorderMenuHolder.visibility = View.GONE
                // The nested value holders are hidden with their menu, so none stays marked
                // visible after the menu closes.
                if (binding.linearCornerRadiusHolder.visibility == View.VISIBLE)
                    binding.linearCornerRadiusHolder.visibility = View.GONE
                if (binding.linearFgBorderWidthHolder.visibility == View.VISIBLE)
                    binding.linearFgBorderWidthHolder.visibility = View.GONE
                if (binding.fgBorderColorOpacityHolder.visibility == View.VISIBLE)
                    binding.fgBorderColorOpacityHolder.visibility = View.GONE
                binding.borderLayout.visibility = View.VISIBLE
            }

            binding.linearNudgeLayout.visibility == View.VISIBLE -> {
                binding.linearNudgeLayout.visibility = View.GONE
                binding.linearTransformLayout.visibility = View.VISIBLE
            }

            binding.linearTransformLayout.visibility == View.VISIBLE -> {
                if (binding.seekBarScaleHolder.visibility == View.VISIBLE)
                    binding.seekBarScaleHolder.visibility = View.GONE
                if (binding.sliderRotateHolder.visibility == View.VISIBLE)
                    binding.sliderRotateHolder.visibility = View.GONE
                binding.linearTransformLayout.visibility = View.GONE
                // The main menu selection is cleared so the transform item no longer shows as
                // active.
                adapter?.deselectById("menu_transform")
            }

            binding.bgBorderMenuHolder.visibility == View.VISIBLE -> {
                binding.bgBorderMenuHolder.visibility = View.GONE
                if (binding.linearBgBorderWidthHolder.visibility == View.VISIBLE)
                    binding.linearBgBorderWidthHolder.visibility = View.GONE
                if (binding.bgBorderColorOpacityHolder.visibility == View.VISIBLE)
                    binding.bgBorderColorOpacityHolder.visibility = View.GONE
                binding.borderLayout.visibility = View.VISIBLE
            }

            binding.borderLayout.visibility == View.VISIBLE -> {
                binding.borderLayout.visibility = View.GONE
                adapter?.deselectById("menu_border")
            }

            binding.llFgBorderColorPicker.visibility == View.VISIBLE -> {
                binding.llFgBorderColorPicker.visibility = View.GONE
                binding.fgBorderMenuHolder.visibility = View.VISIBLE
            }

            binding.linearTextStickerColorPicker.visibility == View.VISIBLE -> {
                binding.linearTextStickerColorPicker.visibility = View.GONE
                // Text sub-panels return by rebuilding the main menu rather than by showing a
                // parent holder.
                setupMenuAdapter()
            }

            binding.llTextSpacing.visibility == View.VISIBLE -> {
                binding.llTextSpacing.visibility = View.GONE
                setupMenuAdapter()
            }

            binding.linearTextAlignmentLayout.visibility == View.VISIBLE -> {
                binding.linearTextAlignmentLayout.visibility = View.GONE
                setupMenuAdapter()
            }

            binding.frmTextFontListHolder.visibility == View.VISIBLE -> {
                binding.frmTextFontListHolder.visibility = View.GONE
                setupMenuAdapter()
            }

            binding.linearTextStrokeColorPicker.visibility == View.VISIBLE -> {
                binding.linearTextStrokeColorPicker.visibility = View.GONE
                setupMenuAdapter()
            }

            binding.llBgBorderColorPicker.visibility == View.VISIBLE -> {
                binding.llBgBorderColorPicker.visibility = View.GONE
                binding.bgBorderMenuHolder.visibility = View.VISIBLE
            }

            binding.frmPresetListHolder.visibility == View.VISIBLE -> {
                binding.frmPresetListHolder.visibility = View.GONE
                adapter?.deselectById("menu_preset")
            }

            binding.shadowLinear.visibility == View.VISIBLE -> {
                binding.shadowLinear.visibility = View.GONE
                if (binding.linearShadowOpacityHolder.visibility == View.VISIBLE)
                    binding.linearShadowOpacityHolder.visibility = View.GONE
                if (binding.linearBlurRadiusHolder.visibility == View.VISIBLE)
                    binding.linearBlurRadiusHolder.visibility = View.GONE
                adapter?.deselectById("menu_shadow")
            }

            binding.backgroundMenuHolder.visibility == View.VISIBLE -> {
                binding.backgroundMenuHolder.visibility = View.GONE
                // The blur slider and its submenu selection are reset together with the background
                // menu, so reopening the menu starts without blur selected.
                binding.seekBarBgBlurHolder.visibility = View.GONE
                bgBlurListener?.deselectById("menu_bg_blur")
                adapter?.deselectById("menu_backgroud")
            }

            binding.linearTextLayout.visibility == View.VISIBLE -> {
                binding.linearTextLayout.visibility = View.GONE
            }

            binding.llDirectionShadow.visibility == View.VISIBLE -> {
                binding.llDirectionShadow.visibility = View.GONE
                binding.shadowLinear.visibility = View.VISIBLE
            }

            binding.llShadowColorPicker.visibility == View.VISIBLE -> {
                binding.llShadowColorPicker.visibility = View.GONE
                binding.shadowLinear.visibility = View.VISIBLE
            }

            binding.linearRcvRatioHolder.visibility == View.VISIBLE -> {
                binding.linearRcvRatioHolder.visibility = View.GONE
                adapter?.deselectById("menu_ratio")
            }

            else -> showUnsavedChangesDialog()
        }
    }

    private fun onPickerResult(result: ActivityResult) {
        // The result is ignored unless it is RESULT_OK and a pattern path is set. Missing data or
        // a missing "path" extra also does nothing.
        if (result.resultCode == Activity.RESULT_OK && currentPatternPath.isNotEmpty()) {
            val data: Intent? = result.data
            if (data != null) {
                val path = data.getStringExtra("path")
                path?.let {
                    // The coroutine runs on the main dispatcher of scope and receives the whole
                    // ActivityResult along with the path.
                    scope.launch {
                        applyPickedImage(path, result)
                    }
                }
            }
        }
    }

    private fun showColorPicker(selector: String) {
        val builder = com.skydoves.colorpickerview.a_2(this)
            .o("Choose color")
            .G("Confirm",
                ColorSelectListener { envelope, fromUser ->
                    applyMenuSelection(this, selector, envelope, fromUser)
                })
            .j(getString(R.string.cancel)) { dialog, which ->
                dismissDialog(dialog, which)
            }

        val initialcolor = getPickerColor(selector)
        Logger.log("COLORPICKER COLOR >>>> initalColor : $initialcolor ")
        // Zero is treated as no stored color, so the picker keeps its own default. Fully
        // transparent black, which is also the int 0, can therefore never be restored as the
        // initial color.
        if (initialcolor != 0) {
            builder.t().setInitialColor(initialcolor)
        }

        // The flag view is inflated from custom_flag_view.
        val flagView =
            CustomFlagView(
                this,
                R.layout.custom_flag_view
            )
        builder.t().setFlagView(flagView)
        builder.r(true)
        builder.s(true)
        builder.x(12)
        builder.q()
    }
}
