package com.evrenex.ninecut.ui.activity

import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.FontAdapter
import app.colors.MenuAdapter
import app.colors.PatternAdapter
import app.colors.SubMenuAdapter
import analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import base.BaseActivity
import com.evrenex.instasquare.R
import com.evrenex.ninecut.ui.views.stickers.BubbleTextView
import app.sticker.StickerView
import app.dialog2.ActivitySquareBinding
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import listener.StickerListener
import log.Logger
import app.model.Direction
import app.model.MenuItem2
import app.model.Ratio
import presets.FontPresets
import presets.MenuPresets
import utils.GradientConfig
import app.gallery.ImageUtils
import app.gallery.SpacingDecoration

class SquareActivity : BaseActivity(), CallbackListenerI, MenuItemListener,
    ColorPickListener, View.OnClickListener,
    BackgroundSelectListener, com.google.android.material.slider.a_2 {

    private lateinit var binding: ActivitySquareBinding

    private var sourceBitmap: Bitmap? = null
    private var cropRatio: Ratio? = null

    private var bgBlurListener: SubMenuAdapter? = null
    private var menuAdapter3: MenuAdapter? = null
    private var bgEffectMenu: PatternAdapter? = null
    /**
     * The nullable flags are tested with "!= true", so null counts as false.
     */
    private var bgPickerActive: Boolean? = null
    private var pendingColorFlag: Boolean? = null
    private var isTransparent = false
    private var isHolding = false
    private var stickerView: StickerView? = null
    private var activeSticker: BubbleTextView? = null
    private var backgroundConfig: GradientConfig? = null
    private var isEditAdded = false
    private var bgColorMenu: ColorListAdapter? = null
    private var bgBlurMenu: ColorAdapter? = null
    private var mainMenuAdapter: SubMenuAdapter? = null
    private var stickerList: ArrayList<MenuItem2> = ArrayList()
    private var currentPatternPath: String? = null
    private val stickers = ArrayList<Any>()
    private var isUserSwipe = false

    /**
     * Each run reposts a fresh instance after 50 ms, so the repeat stops only once both isHolding
     * and isRepeating are false. isHolding wins when both are set.
     */
    inner class HorizontalRepeatRunnable : Runnable {
        override fun run() {
            when {
                isHolding -> {
                    nudgeBy(Direction.RIGHT)
                    uiHandler.postDelayed(HorizontalRepeatRunnable(), 50)
                }

                isRepeating -> {
                    nudgeBy(Direction.LEFT)
                    uiHandler.postDelayed(HorizontalRepeatRunnable(), 50)

                }
            }
        }
    }

    inner class VerticalRepeatRunnable : Runnable {
        override fun run() {
            when {
                isHolding -> {
                    nudgeBy(Direction.DOWN)
                    uiHandler.postDelayed(VerticalRepeatRunnable(), 50)
                }

                isRepeating -> {
                    nudgeBy(Direction.UP)
                    uiHandler.postDelayed(VerticalRepeatRunnable(), 50)
                }
            }
        }
    }

    /**
     * Same repeat pattern at 100 ms: holding calls scaleUpStep, repeating calls nudgeRightStep.
     */
    inner class ScaleRepeatRunnable : Runnable {
        override fun run() {
            when {
                isHolding -> {
                    scaleUpStep()
                    uiHandler.postDelayed(ScaleRepeatRunnable(), 100)
                }

                isRepeating -> {
                    nudgeRightStep()
                    uiHandler.postDelayed(ScaleRepeatRunnable(), 100)
                }

            }
        }
    }


    private fun setupMenuAdapter() {

        binding.linearTextLayout.visibility = View.VISIBLE

        // Built only once. Later calls just reshow the option row, which also keeps the item
        // decoration from being added more than once.
        if (menuAdapter3 == null) {

            stickerList = MenuPresets.getTextItems()

            menuAdapter3 = MenuAdapter(
                stickerList,
                object : MenuItemListener {

                    override fun onMenuItemSelected(menuItem: MenuItem2) {

                        when (menuItem.itemId) {

                            "menu_fonts" -> {
                                binding.linearTextLayout.visibility = View.GONE
                                binding.frmTextFontListHolder.visibility = View.VISIBLE
                                if (mediaLoader == null) {
                                    val fontresId = FontPresets.getFontList()
                                    Logger.log("fileList : " + fontresId[0] + " , size : " + fontresId.size)

                                    mediaLoader = FontAdapter(
                                        fontresId,
                                        this@SquareActivity::onFontSelected,
                                        this@SquareActivity
                                    )
                                    binding.rcvTextFontList.adapter = mediaLoader;
                                }
                            }

                            "menu_text_fonts" -> {
                                if (activeSticker?.isEdit == true) setEditLayer(activeSticker!!)
                            }

                            "menu_color" -> {
                                activeSticker ?: return
                                if (activeSticker!!.isEdit == false) return
                                hideTextSubPanels()
                                nudgeUpStep()
                                setupTextColorPicker()
                                binding.linearTextLayout.visibility = View.GONE
                                binding.linearTextStickerColorPicker.visibility = View.VISIBLE
                                activeSticker?.let { bindTextSticker(it) }
                                // The opacity control appears only when a color is selected
                                // (position not -1) or pendingColorFlag is true. On the early
                                // return the picker is still shown.
                                if (textOverlay?.selectedPosition == -1 && pendingColorFlag != true)
                                    return
                                binding.textStickerColorOpacityHolder.visibility = View.VISIBLE;
                            }

                            "menu_stroke" -> {
                                activeSticker ?: return
                                if (activeSticker!!.isEdit == false) return
                                hideTextSubPanels()
                                nudgeUpStep()
                                setupTextStrokePicker()
                                activeSticker?.let { bindTextStroke(it) }
                                binding.linearTextLayout.visibility = View.GONE
                                binding.linearTextStrokeColorPicker.visibility = View.VISIBLE;
                            }

                            "menu_alignment" -> {
                                hideTextSubPanels()
                                nudgeUpStep()
                                binding.linearTextLayout.visibility = View.GONE
                                binding.linearTextAlignmentLayout.visibility = View.VISIBLE;
                            }

                            "menu_spacing" -> {
                                hideTextSubPanels()
                                nudgeUpStep()
                                // Unlike the other options, spacing leaves the text option row
                                // visible.
                                binding.llTextSpacing.visibility = View.VISIBLE;
                            }
                        }
                    }
                },
                this
            )

            binding.rcvTextOptions.adapter = menuAdapter3
            binding.rcvTextOptions.addItemDecoration(SpacingDecoration(this, 0.4f))
        }
    }

    private fun openResult(path: String) {
        AnalyticsTracker.logEvent("Square", this)
        Logger.log("SQUARERESULT>>>> square pic path : $path")
        // The result screen receives the file under the "path" extra.
        val intent = Intent(this, SquareResultActivity::class.java).putExtra("path", path)
        launchActivity(this, intent)
    }

    private fun addTextSticker(text: String) {
        val sticker = BubbleTextView(this, 50, null)
        sticker.loadFont("Roboto.ttf", this)
        sticker.setText(text)
        sticker.resizeText()
        // Center the new sticker inside the container
        val x = (binding.stickerContainer.width / 2 - sticker.bitmapWidth / 2).toFloat()
        sticker.setPosition(x, (binding.stickerContainer.height / 2 - sticker.bitmapHeight / 2).toFloat())
        sticker.setStickerListener(object : StickerListener {
            override fun onDoubleClick(view: ImageView) {
                Logger.log("STICKERLISTER bubbleTextSticker onDoubleClick ")
                setEditLayer(view as BubbleTextView)
            }

            override fun onDeleteClick() {
                Logger.log("STICKERLISTER bubbleTextSticker onDeleteClick ")
                // Acts on activeSticker rather than on the sticker that raised the event. Nothing
                // is removed unless it is in edit mode. Clearing it makes the later color and
                // stroke menu actions return early.
                activeSticker?.let {
                    if (it.isEdit) {
                        removeSticker(it)
                        activeSticker = null
                    }
                }
            }

            override fun onTopClick(view: ImageView) {
                Logger.log("STICKERLISTER bubbleTextSticker onTopClick ")
                val index = stickers.indexOf(view as BubbleTextView)
                // Moves the tapped sticker to the end of stickers. A sticker that is already last
                // is left alone.
                if (index == stickers.size - 1) return
                val topSticker = stickers.removeAt(index) as BubbleTextView
                stickers.add(stickers.size, topSticker)
            }

            override fun onPress(view: ImageView) {
                Logger.log("STICKERLISTER bubbleTextSticker onPress ")
                val pressed = view as BubbleTextView
                // Other stickers leave edit mode before the pressed one becomes active, so only
                // one sticker is in edit at a time.
                if (stickerView != null) {
                    stickerView?.setInEdit(false)
                }
                activeSticker?.isEdit = false
                activeSticker = pressed
                // Sliders follow the new sticker and fall back to 0f when no value is available.
                binding.sliderTextLetterSpace.value = activeSticker?.letterSpacing ?: 0f
                binding.sliderTextLineSpace.value = activeSticker?.lineSpacingMultiplier ?: 0f
                activeSticker?.isEdit = true
                activeSticker?.fontName?.let { fontName ->
                    mediaLoader?.setSelectedFont(fontName)
                }
                activeSticker?.let { current ->
                    if (mainMenuAdapter?.selectedItem?.itemId != "menu_transform") {
                        bindTextSticker(current)
                        bindTextStroke(current)
                        resetEditState()
                        hideTextSubPanels()
                        nudgeUpStep()
                        mainMenuAdapter?.clearSelection()
                        showTextOptions()
                    } else {
                        updateTransformControls()
                    }
                }
                updateScaleAndRotation(pressed.currentScaleFromMatrix, pressed.currentDegreeFromMatrix)
                ImageUtils.removeFragments(supportFragmentManager, listOf("sticker_info_fragment"))
            }

            // The callback passes rotation first, while updateScaleAndRotation takes scale first
            // (as in onPress), so the arguments are swapped on purpose.
            override fun onChangeScaleAndRotation(rotation: Float, scale: Float) {
                Logger.log("STICKERLISTER bubbleTextSticker onChangeScaleAndRotation $rotation -- $scale")
                updateScaleAndRotation(scale, rotation)
            }
        })
        // The sticker view fills the whole container, and its drawn position comes from
        // setPosition.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        setEditSelection(sticker, true)
        binding.stickerContainer.addView(sticker, params)
        stickers.add(sticker)
    }

    private fun showBottomOptions() {
        hideAllPanels()
        binding.bottomOptionsHolder.visibility = View.VISIBLE
    }

    private fun handleBackgroundMenu(menuId: String) {
        // Blur is hidden first so that only the blur entry shows it again.
        binding.seekBarBgBlurHolder.visibility = View.GONE
        hideMenus()
        Logger.log("BGMENU>>>> $menuId -->")
        when (menuId) {
            "menu_bg_gradient_color" -> {
                initBorderGradientAdapter()
                binding.backgroundMenuHolder.visibility = View.GONE
                binding.gradientColorHolder.visibility = View.VISIBLE
                // The hue slider is reset to 180 only when there is no gradient config yet. An
                // existing config keeps its hue visible.
                if (backgroundConfig != null) {
                    binding.gradientHueHolder.visibility = View.VISIBLE
                } else {
                    bgBlurMenu?.setSelectedPosition()
                    binding.gradientHueHolder.visibility = View.GONE
                    // Set the hue slider without treating it as a user change
                    isUserSwipe = false
                    binding.sliderGradientColorHue.value = 180f
                    // isUserSwipe is left true afterwards, whatever it was before.
                    isUserSwipe = true
                }
            }

            "menu_bg_color" -> {
                initColorAdapter()
                binding.backgroundMenuHolder.visibility = View.GONE
                binding.bgColorHolder.visibility = View.VISIBLE
                // Background opacity shows only with a selected color or an active picker
                // (bgPickerActive true).
                if (bgColorMenu?.selectedPosition == -1 && bgPickerActive != true) return
                binding.bgColorOpacityHolder.visibility = View.VISIBLE
            }

            "menu_bg_pattern" -> {
                binding.backgroundMenuHolder.visibility = View.GONE
                binding.seekBarBgBlurHolder.visibility = View.GONE
                binding.patternHolder.visibility = View.VISIBLE
                setupPatternAdapter()
            }

            "menu_bg_remove" -> handleTransparent()

            "menu_bg_blur" -> binding.seekBarBgBlurHolder.visibility = View.VISIBLE

            "menu_bg_gallery" -> {
                // The pending pick is tagged before the picker opens.
                currentPatternPath = "request_image_type_background"
                openImagePicker()
            }
        }
    }

    private fun handleTransparent() {
        val transparent = isTransparent
        // A no-op once transparent.
        if (transparent) return

        Logger.log("BGMENU>>>> isTransparent == $transparent")
        // Color, pattern and gradient selections are cleared, and the blur entry is dropped from
        // the menu while the background is transparent.
        resetBgColorPicker()
        bgEffectMenu?.clearSelection()
        bgColorMenu?.setSelectedPosition()
        bgBlurMenu?.setSelectedPosition()
        bgBlurListener?.removeItem("menu_bg_blur")

        val bmp = BitmapFactory.decodeResource(resources, R.drawable.transparent)
        // The bitmap is cropped to the background view's current size; the arguments go height
        // first, then width.
        sourceBitmap = ImageUtils.centerCropBitmap(
            bmp, binding.backgroundView.height, binding.backgroundView.width
        )

        // A blur radius of 0f is used here.
        blurBitmapAsync(sourceBitmap!!, 0f)
        // The flag is set only after the new bitmap has been handed to blurBitmapAsync.
        isTransparent = true
    }

}
