package com.evrenex.ninecut.ui.activity

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.PatternAdapter
import app.colors.SubMenuAdapter
import androidx.core.content.ContextCompat
import base.BaseActivity
import com.google.android.material.slider.a_2
import app.dialog2.ActivitySquareBinding
import app.dialog.ThreeButtonDialog
import app.gallery.DisplayUtils
import app.gallery.GradientBuilder
import app.gallery.ImageUtils
import app.gallery.SpacingDecoration
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import log.Logger
import app.model.Direction
import app.model.MenuItem2
import app.model.Ratio
import presets.MenuPresets
import sticker.StickerView
import app.sticker.TextStickerView

class SquareActivity : BaseActivity(), CallbackListenerI, MenuItemListener, ColorPickListener, View.OnClickListener,
    BackgroundSelectListener, a_2 {

    // region View
    private lateinit var binding: ActivitySquareBinding

    // endregion

    // region stickers


    private var mainSticker: StickerView? = null
    private var activeSticker: TextStickerView? = null

    // endregion

    // region configurations
    private var cropRatio: Ratio? = null

    private var backgroundConfig: GradientBuilder? = null
    // endregion

    private var colorList: ArrayList<Int> = arrayListOf()


    private var bgColorMenu: ColorListAdapter? = null
    private var bgEffectMenu: PatternAdapter? = null//bg effect adapter pattern

    private var bgBlurMenu: ColorAdapter? = null


    private var colorSettings: ColorListAdapter? = null//shadow color
    private var scaleFactor: Float = 0f

    private var textColorAdapter: ColorListAdapter? = null//text color
    private var alignmentAdapter: ColorListAdapter? = null//text stroke color


    // region callbacks
    private var bgColorPicked: Boolean? = null
    private var textColorPicked: Boolean? = null
    private var isRatioLocked: Boolean? = null
    private var menuAdapter: SubMenuAdapter? = null

    // Source bitmap for the blurred background
    private var sourceBitmap: Bitmap? = null

    /** When true the background bitmap is redrawn with no blur */
    private var noBlur: Boolean = false

    /** True once a background colour has been applied */
    private var isDone: Boolean = false

    private var dialog: ThreeButtonDialog? = null

    private var isBusy = false
    // endregion

    // region Helpers
    private val history = ArrayList<Any>()

    // ── Repeater: horizontal nudge while held ─────────────────────────────────
    inner class HorizontalRepeatRunnable : Runnable {
        override fun run() {
            // isHolding wins over isRepeating. Each tick posts a fresh runnable, so the chain
            // stops on the first tick after both flags are false. At 50 ms per step this gives
            // about 20 nudges a second.
            when {
                isHolding -> {
                    nudgeDirection(Direction.RIGHT);
                    uiHandler.postDelayed(HorizontalRepeatRunnable(), 50L)
                }
                isRepeating -> {
                    nudgeDirection(Direction.LEFT)
                    uiHandler.postDelayed(HorizontalRepeatRunnable(), 50L)
                }
            }
        }

    }

    // ── Repeater: vertical nudge while held ───────────────────────────────────
    inner class VerticalRepeatRunnable : Runnable {
        override fun run() {
            when {
                isHolding -> {
                    nudgeDirection(Direction.DOWN);
                    uiHandler.postDelayed(VerticalRepeatRunnable(), 50L)
                }
                isRepeating -> {
                    nudgeDirection(Direction.UP)
                    uiHandler.postDelayed(VerticalRepeatRunnable(), 50L)
                }
            }
        }


    }

    /**
     * Same pattern as the nudge repeaters, but at 100 ms per step, about 10 steps a second.
     */
    inner class ScaleRepeatRunnable : Runnable {
        override fun run() {
            when {
                isHolding -> {
                    scaleStepUp(); uiHandler.postDelayed(
                    ScaleRepeatRunnable(), 100L
                )
                }
                isRepeating -> {
                    nudgeRightStep(); uiHandler.postDelayed(ScaleRepeatRunnable(), 100L)
                }
            }
        }
    }

    /** Invoked on every layout-size change (safe to call multiple times) */
    private fun onViewSizeChanged() {
        Logger.log("mainLayHolder width : " + binding.mainLayHolder.width + " height : " + binding.mainLayHolder.height)
        // A gradient background is redrawn at the view's current size. Otherwise the source bitmap
        // is re-blurred, unless a plain colour has already been applied.
        if (backgroundConfig != null) {
            binding.backgroundView.drawGradient(
                binding.backgroundView.bgGradientOrientation,
                binding.backgroundView.bgGradientColorArray,
                binding.backgroundView.width,
                binding.backgroundView.height,
                false
            )
            binding.backgroundView.invalidate()
        } else if (!isDone) {
            sourceBitmap?.let { bitmap ->
                blurBitmapAsync(bitmap, if (noBlur) 0f else binding.blurSlider.value)
            }
        }
        Logger.tag("onViewSizeChanged").log(
            "onViewSizeChanged set ratio : " + binding.ratioLayout.layoutParams.width + " - " + binding.ratioLayout.layoutParams.height
        )
        // Stickers are resized from the requested layout params rather than the measured size, so
        // the values match the ratio just set even before layout finishes.
        mainSticker?.onContainerResized(
            binding.ratioLayout.layoutParams.width,
            binding.ratioLayout.layoutParams.height,
            binding.backgroundView.borderStrokeWidth
        )
    }

    private fun setupMenu() {
        binding.fgBorderMenuLayout.visibility = View.VISIBLE

        // The adapter and its spacing decoration are created once. Later calls only show the menu,
        // so decorations are not stacked.
        if (menuAdapter == null) {
            menuAdapter = SubMenuAdapter(MenuPresets.getFgBorderItems(), object : MenuItemListener {
                override fun onMenuItemSelected(menuItem: MenuItem2) {
                    Logger.log("FGBORDER>>>> click ${menuItem.itemId} ")
                    // Runs before every item, including the opacity item that returns early.
                    nudgeUpStep()
                    hideBorderPanels()

                    when (menuItem.itemId) {
                        "menu_fg_border_width" -> openBorderWidthMenu()
                        "menu_fg_border_color" -> {
                            onBorderColorSelected();
                            binding.fgBorderMenuLayout.visibility = View.GONE; binding.fgBorderColorLayout.visibility =
                            View.VISIBLE
                        }
                        "menu_fg_border_opacity" -> if (binding.fgBorderOpacityLayout.visibility != View.VISIBLE) binding.fgBorderOpacityLayout.visibility =
                            View.VISIBLE
                        else return
                        "menu_fg_border_corner_radius" -> binding.fgBorderCornerRadiusLayout.visibility = View.VISIBLE
                        "menu_fg_border_gradient_color" -> {
                            onBorderGradientSelected(); binding.fgBorderMenuLayout.visibility = View.GONE
                            binding.fgBorderGradientLayout.visibility = View.VISIBLE
                            // With no blur item selected (position -1), the gradient panel opens
                            // but its controls stay hidden. The return leaves only this listener
                            // callback.
                            bgBlurMenu?.let {
                                if (it.selectedPosition == -1) return // No-op if no filter selected
                            }
                            binding.fgBorderGradientControls.visibility = View.VISIBLE
                        }
                    }
                }
            }, this, false)
            binding.rvFgBorderMenu.adapter = menuAdapter
            binding.rvFgBorderMenu.addItemDecoration(SpacingDecoration(this, 0.4f))

        }

    }

    /**
     * Landscape and square ratios fill the screen width, portrait ratios fill the holder height.
     * Integer division truncates: 16:9 on a 1080 px screen gives 1080 * 9 / 16 = 607 px tall, and
     * 9:16 in a 1600 px holder gives 9 * 1600 / 16 = 900 px wide.
     */
    private fun applyRatio(w: Int, h: Int) {
        cropRatio = Ratio(w, h, "$w:$h")

        val targetWidth: Int
        val targetHeight: Int
        if (w >= h) {
            targetWidth = DisplayUtils.screenWidth
            targetHeight = h * targetWidth / w
        } else {
            targetHeight = binding.mainLayHolder.height
            targetWidth = w * targetHeight / h
        }

        binding.ratioLayout.layoutParams =
            FrameLayout.LayoutParams(targetWidth, targetHeight, Gravity.CENTER)

        // Redraw the background once the new size is laid out
        binding.ratioLayout.post {
            onViewSizeChanged()
        }
    }

    private fun setupPatternAdapter() {
        if (bgEffectMenu == null) {
            Logger.log("pattern")
            val list: ArrayList<String?> =
                ImageUtils.listAssetImages(this, "patterns").apply {
                    Logger.log("pattern arraylist:%s", this)
                }
            // "Reset" takes position 0, so asset patterns sit one position later than in the asset
            // list.
            list.add(0, "Reset")
            bgEffectMenu = PatternAdapter(this, list, this)
            binding.rvPatterns.adapter = bgEffectMenu
        }
    }

    private fun setupShadowColorAdapter() {
        if (colorSettings == null) {
            colorSettings = ColorListAdapter(
                ImageUtils.buildColorListBlackFirst(this, colorList),
                object : ColorPickListener {
                    override fun onProgressChanged(color: Int) {
                        // The opacity panel is shown on the first pick. The colour is applied with
                        // whatever opacity the slider currently holds.
                        if (binding.shadowOpacityLayout.visibility != View.VISIBLE) binding.shadowOpacityLayout.visibility =
                            View.VISIBLE
                        applyShadowColorOpacity(color, binding.shadowOpacitySlider.value)
                        setPickerColor(
                            binding.ivShadowBgColorPicker,
                            ContextCompat.getColor(this@SquareActivity, com.evrenex.instasquare.R.color.white),
                            true
                        )
                        bgColorPicked = false

                    }
                },
            )
            binding.rvShadowColors.adapter = colorSettings

        }
    }
    // endregion

    private var hasSelection: Boolean = false

    private fun setSliderValues(width: Float, height: Float) {
        // hasSelection is false only while the sliders are being set from code. It ends up true
        // afterwards, even if it was false before the call.
        hasSelection = false
        binding.sizeWidthSlider.value = width
        binding.sizeHeightSlider.value = height
        hasSelection = true
    }

    // ── Callbacks ─────────────────────────────────────────────────────────────
    override fun onRatioChanged(ratio: Ratio) {
        if (ratio.width >= 0) {
            applyRatio(ratio.width, ratio.height)

        }

    }

    override fun onProgressChanged(color: Int) {
        resetBgColorPicker()
                // Marks a colour as applied, so later size changes no longer re-blur the source
                // bitmap.
                isDone = true

            bgEffectMenu?.resetSelection()
            bgBlurMenu?.setSelectedPosition()
            if (binding.bgBlurLayout.visibility != View.VISIBLE) binding.bgBlurLayout.visibility = View.VISIBLE
            // scaleFactor is truncated. With its default of 0f this passes 0.
            applyBlurSize(color, scaleFactor.toInt())


    }

    fun bindTextSticker(textSticker: TextStickerView) {
        binding.textOpacitySlider.value = textSticker.textOpacity.toFloat()
        val currentTextColor = textSticker.txtColor

        val allColors = ImageUtils.buildColorListBlackFirst(this, colorList)

        // The returned flag reflects whether the sticker's current colour matched the list, and it
        // drives the picker view.
        textColorPicked = toggleColorSelection(
            currentTextColor ,
            allColors ,
            binding.ivTextStickerBgColorPicker ,
            textColorAdapter
        )

    }

    fun applyTextColor(
        selectedColor: Int , opacity: Float , sticker: TextStickerView
    ) {
        Logger.log("TEXTCOLOR APPLY->>>>")
        sticker.textColor = selectedColor
        // Opacity is truncated, so 127.9 becomes 127.
        sticker.textOpacity = opacity.toInt()
        sticker.invalidate()

    }

    fun applyTextStrokeColor(selectedColor: Int , sticker: TextStickerView) {
        sticker.textStrokeColor = selectedColor
        sticker.invalidate()

    }

    fun bindTextStroke(sticker: TextStickerView) {

        binding.textStrokeWidthSlider.value = sticker.textStrokeWidth
        val currentTextColor = sticker.textStrokeColor

        val allColors = ImageUtils.buildColorListBlackFirst(this, colorList)

        // The stroke picker's selection state is stored in isRatioLocked.
        isRatioLocked = toggleColorSelection(
            currentTextColor , allColors , binding.ivTextStrokeBgColorPicker , alignmentAdapter
        )

    }


}
