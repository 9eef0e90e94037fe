package com.evrenex.collage.ui.activity

import android.graphics.Bitmap
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.PatternAdapter
import app.colors.RatioAdapter
import app.colors.SubMenuAdapter
import app.dialog2.CollageActivityBinding
import app.gallery.DisplayUtils
import app.gallery.GradientBuilder
import app.gallery.SpacingDecoration
import app.gallery.ViewUtils
import app.model.MenuItem2
import app.model.Ratio
import app.sticker.BubbleTextView
import app.sticker.StickerView
import base.BaseActivity
import collage.CollageLayoutAdapter
import collage.MenuItemAdapter
import com.evrenex.instasquare.R
import layouts.CollageLayout
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import listener.StickerListener
import log.Logger
import presets.MenuPresets
import presets.RatioPresets
import templates.LayoutProvider
import java.util.ArrayList
import java.util.concurrent.Future

class CollageActivity : BaseActivity(), BackgroundSelectListener,
    MenuItemAdapter.OnMenuItemSelectedListener, CollageLayoutAdapter.OnLayoutSelectedListener,
    com.google.android.material.slider.a_2, View.OnClickListener, CallbackListenerI,
    ColorPickListener {

    private lateinit var binding: CollageActivityBinding
    private var backgroundColor: ColorListAdapter? = null

    private var menuAdapter: SubMenuAdapter? = null
    private var bottomMenu: PatternAdapter? = null
    private var blurMenu: SubMenuAdapter? = null
    private var backgroundBitmap: Bitmap? = null
    private var collageAdapter: CollageLayoutAdapter? = null
    private var blendAdapter: MenuItemAdapter? = null
    private var fragmentHost: RatioAdapter? = null
    private var filterAdapter: CollageLayout? = null
    private var imageListAdapter: PatternAdapter? = null
    private var filterLayer: ColorAdapter? = null
    private var sticker: StickerView? = null
    private var currentSticker: BubbleTextView? = null

    private var aspectRatio: Ratio? = null
    /**
     * Volatile so that a thread reading blurTask sees the latest assignment.
     */
    @Volatile
    private var blurTask: Future<*>? = null
    private var adLoaded = false

    private var needTransparentBg = false
    private var backgroundOpacity: Int? = null
    private var isBlurEnabled = false
    private var isBusy = false
    private var gradientPicker: GradientBuilder? = null
    private var isBgColorUsed: Boolean? = null
    private var isGradientMode = false
    private var bgImages = ArrayList<Int>()
    private val loadedBitmaps = ArrayList<ImageView>()

    private fun addTextSticker(text: String) {
        val sticker = BubbleTextView(this, 50, null)
        sticker.setFontFromAsset("Roboto.ttf", this)
        sticker.setText(text)
        sticker.resizeText()
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Center the new sticker inside the canvas of the current ratio
        aspectRatio?.let { ratio ->
            val calculateCanvasSize =
                calculateCanvasSize(ratio, size)
            sticker.setInitialPosition(
                calculateCanvasSize[0] / 2f - sticker.getBitmapWidth() / 2f,
                calculateCanvasSize[1] / 2f - sticker.getBitmapHeight() / 2f
            )
        }

        sticker.setStickerListener(object : StickerListener {
            override fun onPress(view: ImageView) {
                Logger.log("STICKERLISTER bubbleTextSticker onPress collage")
                // Ends editing on the previous text sticker and redraws before the pressed one
                // becomes current.
                this@CollageActivity.sticker?.setInEdit(false)
                currentSticker?.let {
                    if (it.isEdit) {
                        refreshCanvas()
                        Logger.log("setCurrentEdit edit true")
                        currentSticker?.isEdit = false
                    }
                }

                currentSticker = view as BubbleTextView
                // The sliders fall back to 0 when no sticker is current.
                binding.sliderTextLetterSpace.value = currentSticker?.letterSpacing ?: 0f
                binding.sliderTextLineSpace.value = currentSticker?.lineSpacingMultiplier ?: 0f
                currentSticker?.isEdit = true
                updateTextEditor()
                binding.collageView.needDrawLine = false
                ViewUtils.hide(binding.linearCollageFilterHolder)
                ViewUtils.hide(binding.constrantLayoutChangeLayout)
                ViewUtils.hide(binding.linearBG)
            }

            override fun onDoubleClick(view: ImageView) {
                Logger.log("STICKERLISTER bubbleTextSticker onDoubleClick collage")


                startTextEdit(view as BubbleTextView)

            }

            override fun onMove(offsetX: Float, offsetY: Float) {

            }

            override fun onTopClick(view: ImageView) {
                Logger.log("STICKERLISTER bubbleTextSticker onTopClick collage")

                // The pressed view must be in loadedBitmaps. A sticker that is already last is
                // left in place; any other one is moved to the end.
                val index = loadedBitmaps.indexOf(view as BubbleTextView)
                if (index == loadedBitmaps.size - 1) {
                    return
                }
                val sticker = loadedBitmaps.removeAt(index) as BubbleTextView
                loadedBitmaps.add(loadedBitmaps.size, sticker)
            }

            override fun onDeleteClick() {
                Logger.log("STICKERLISTER bubbleTextSticker onDeleteClick collage")

                // Needs a selected sticker, because the cast fails when currentSticker is null.
                loadedBitmaps.remove(currentSticker as ImageView)
                binding.constraintLayoutWrapperCollageView.removeView(currentSticker)
                refreshCanvas()
                ViewUtils.hide(binding.linearTextLayout)
                ViewUtils.show(binding.recyclerViewTools)
                ViewUtils.hide(binding.linearRcvToolsCollageHolder)
                currentSticker = null
            }
        })

        val lp =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The sticker is made current before it is added to the wrapper and appended to
        // loadedBitmaps.
        setCurrentEdit(sticker)
        binding.constraintLayoutWrapperCollageView.addView(sticker, lp)
        loadedBitmaps.add(sticker)
    }

    private fun resetBackground() {
        isBlurEnabled = false
        isBgColorUsed = false
        needTransparentBg = false
        gradientPicker = null
        isBusy = false
        // Resets the color picker border to white.
        applyBorderColor(binding.ivBackgroundBgColorPicker, ContextCompat.getColor(this, R.color.white),true)
    }

    /**
     * Sets up the tool menu, collage layout and ratio adapters.
     */
    private fun setupAdapters() {
        menuAdapter = SubMenuAdapter(MenuPresets.getCollageMenuItems(), object : MenuItemListener {
            override fun onMenuItemClick(menuItem: MenuItem2) {
                handleMenuSelection(menuItem.itemId)
            }
        }, this, true)
        binding.rcvViewTools.adapter = menuAdapter
        binding.rcvViewTools.addItemDecoration(SpacingDecoration(this, 0.4F))
        if (blendAdapter == null) {
            blendAdapter = MenuItemAdapter(this, this)
        }
        binding.recyclerViewToolsCollage.adapter = blendAdapter
        collageAdapter = CollageLayoutAdapter(this)
        binding.recyclerViewCollage.adapter = collageAdapter

        // Adds the layouts for every count from bgImages.size up to 9, so a size of 3 loads counts
        // 3 to 9. At 10 or more the list is empty.
        var pos = bgImages.size
        collageAdapter?.setLayouts(ArrayList<CollageLayout>().apply {

            while (pos < 10) {
                addAll(LayoutProvider.getLayouts(pos))
                pos++
            }
        })
        collageAdapter?.setListener(this)
        val list = RatioPresets.getRatiosForEdit()
        // Preselects the first ratio, so getRatiosForEdit must return at least one item.
        list[0].selected = true
        fragmentHost = RatioAdapter(list, this, this, true)
        binding.recyclerViewRatio.adapter = fragmentHost
    }

    private fun showRatioPanel() {
        ViewUtils.show(binding.recyclerViewCollage)
        ViewUtils.hide(binding.recyclerViewRatio)
        ViewUtils.hide(binding.linearLayoutPadding)
    }

    private fun showBackgroundMenu(menuId: String) {
        ViewUtils.hide(binding.seekBarBgBlurHolder)

        Logger.log("BGMENU>>>> $menuId -->" )

        when (menuId) {
            "menu_bg_color" -> {
                ViewUtils.hide(binding.backgroundMenuHolder)
                ViewUtils.show(binding.llBackgroundColorHolder)
                // The opacity row shows when a color is selected, or one was used before. A null
                // adapter also passes this check, because null is never equal to -1.
                if (backgroundColor?.getSelectedPosition() != -1 || isBgColorUsed == true) {
                    ViewUtils.show(binding.bgColorOpacityHolder)
                }
            }

            "menu_bg_images" -> {
                ViewUtils.hide(binding.backgroundMenuHolder)
                ViewUtils.show(binding.linearImagesHolder)
                initPresetAdapter()
            }

            "menu_bg_pattern" -> {
                ViewUtils.hide(binding.backgroundMenuHolder)
                ViewUtils.show(binding.patternHolder)
                initPatternAdapter()
            }

            "menu_bg_blur" -> {
                // Blur only reveals its slider, and the background menu stays visible.
                ViewUtils.show(binding.seekBarBgBlurHolder)
            }

            "menu_bg_remove" -> {
                // Remove applies a transparent background without switching panels.
                applyTransparentBackground()
            }

            "menu_bg_gradient_color" -> {
                initGradientAdapter()
                ViewUtils.hide(binding.backgroundMenuHolder)
                ViewUtils.show(binding.llBackgroundGradientColorHolder)
                if (gradientPicker != null) {
                    ViewUtils.show(binding.bgGradientColorHueHolder)
                } else {
                    filterLayer?.setSelectedPosition()
                    ViewUtils.hide(binding.bgGradientColorHueHolder)
                    isGradientMode = false
                    // The hue is reset to 180 while isGradientMode is false. The flag is then set
                    // true either way.
                    binding.sliderGradientColorHue.value = 180f
                    isGradientMode = true
                }
            }
        }
    }

    /**
     * Portrait ratios take their width from the wrapper height, capped at the screen width; other
     * ratios take their height from the screen width, capped at the wrapper height. With
     * aspectRatio 0.5, h 1600 and screen.x 1080, the width is 800, so the result is 800x1600.
     */
    private fun calculateCanvasSize(ratio: Ratio, screen: Point): IntArray {
        val h = binding.constraintLayoutWrapperCollageView.height

        if (ratio.height > ratio.width) {
            val widthByHeight = (ratio.aspectRatio * h).toInt()
            return if (widthByHeight < screen.x) {
                intArrayOf(widthByHeight, h)
            } else {
                intArrayOf(screen.x, (screen.x / ratio.aspectRatio).toInt())
            }
        }

        val heightByWidth = (screen.x / ratio.aspectRatio).toInt()
        return if (heightByWidth > h) {
            intArrayOf((h * ratio.aspectRatio).toInt(), h)
        } else {
            intArrayOf(screen.x, heightByWidth)
        }
    }

    private fun showCollagePanel() {
        ViewUtils.hide(binding.recyclerViewCollage)
        ViewUtils.show(binding.recyclerViewRatio)
        ViewUtils.hide(binding.linearLayoutPadding)
    }

    /**
     * blurTask is cleared only when a running task is cancelled. A done or cancelled task stays
     * referenced until it is replaced.
     */
    private fun cancelPendingTask() {
        blurTask?.let {
            if (!it.isCancelled && !it.isDone) {
                it.cancel(true)
                blurTask = null
            }
        }
    }

    /**
     * w and h must be positive, or the division throws. Wide or square ratios fill the screen
     * width, so w=4, h=3 on a 1080 screen gives 1080x810. Multiplying before dividing keeps
     * integer precision.
     */
    private fun applyAspectRatio(w: Int, h: Int) {
        Logger.log("ASPECTRATIO >> Width : $w, height : $h")
        val outW: Int
        val outH: Int

        if (w >= h) {
            outW = DisplayUtils.screenWidth
            outH = (h * outW) / w
        } else {
            outH = binding.mainLayHolder.height
            outW = (w * outH) / h
        }

        binding.constraintLayoutWrapperCollageView.layoutParams =
            FrameLayout.LayoutParams(outW, outH, Gravity.CENTER)
        // Posted so that onCanvasLaidOut runs after the new layout params have been laid out.
        binding.constraintLayoutWrapperCollageView.post {
            onCanvasLaidOut()
        }
    }

    private fun setBackgroundBitmap(bitmap: Bitmap) {
        // Clears the flags from any earlier background before the bitmap is stored and blurred
        // with the current slider value.
        resetBackground()
        backgroundBitmap = bitmap
        applyBlurBackground(bitmap, binding.sliderBgBlur.value)
        // Clears the pattern, color and gradient selections, so only the image shows as chosen.
        imageListAdapter?.setSelectedPattern()
        backgroundColor?.setSelectedPosition()
        filterLayer?.setSelectedPosition()
        ViewUtils.hide(binding.seekBarBgBlurHolder)
        // Inserts the blur entry at the front of the blur menu.
        blurMenu?.addItem(0, MenuPresets.getBgBlurItem())
    }

}
