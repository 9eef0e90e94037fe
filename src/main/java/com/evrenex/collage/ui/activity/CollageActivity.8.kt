package com.evrenex.collage.ui.activity

import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.RatioAdapter
import app.colors.SubMenuAdapter
import app.dialog2.CollageActivityBinding
import app.gallery.ImageUtils
import app.gallery.hideView
import app.gallery.showView
import app.model.FilterModel
import app.sticker.StickerView
import app.sticker.TextStickerView
import collage.CollageLayoutAdapter
import collage.MenuItemAdapter
import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import com.evrenex.instasquare.R
import presets.PresetsCatalog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import log.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CollageActivity : BaseActivity(), BackgroundSelectListener, CollageLayoutAdapter.OnLayoutSelectedListener,
    MenuItemAdapter.OnMenuItemSelectedListener, BaseOnChangeListener<Slider>, View.OnClickListener, CallbackListenerI,
    ColorPickListener {

    private var filterLayer: ColorAdapter? = null
    private lateinit var binding: CollageActivityBinding
    private var isBlurEnabled = false
    private var isModified = false
    private var hasPendingChange: Boolean? = null
    private var filterModel: FilterModel? = null

    private var paddingAdapter: ColorListAdapter? = null
    private var backgroundColor: ColorListAdapter? = null
    private var fragmentHost: RatioAdapter? = null
    private var blurMenu: SubMenuAdapter? = null
    private var stickerView: StickerView? = null
    private var textEditor: TextStickerView? = null
    private var imageView: ImageView? = null
    private var currentMenu = ""
    private val defaultSaturation = 100f
    private var isBgColorReset = true
    private var isFirstLaunch = true
    private var selectedImages = ArrayList<Any>()
    private val imageList = ArrayList<Any>()
    /**
     * A single thread runs submitted tasks one at a time, in the order they were submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var activeLayer = PresetsCatalog.createLayer()
    /**
     * Both scopes share this job, so cancelling it stops IO and main work together.
     */
    private var job: Job = Job()
    private val ioScope = CoroutineScope(job + Dispatchers.IO)
    private val mainScope = CoroutineScope(job + Dispatchers.Main)
    /**
     * Registered as a field initializer, because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    private var cameraLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        result -> handleCameraResult(this, result)
    }
    private var cropLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleCropResult(this, result)
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        handleSliderChange(slider, value, fromUser)
    }

    /**
     * Restores defaults: blur off, a white grid, and the first background colour selected.
     */
    override fun resetEditor() {
        isBlurEnabled = false

        filterLayer?.selectItem()
        applyGridChange(ContextCompat.getColor(this, R.color.white), 100)

        backgroundColor?.selectItem(0)
    }


    override fun onBackPressed() {

        // Back closes overlays before menus: the filter fragment is popped first, then the picker,
        // and only if neither was visible does the current menu handle the press.
        if (ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("image_filter_fragment"))) {
            return
        }

        if (ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("image_picker_fragment"))) {
            // After picking into a placeholder cell, the grid count is refreshed and the divider
            // line is hidden. The tools bar returns only if no layout, filter or background panel
            // is still showing.
            if (currentMenu == "menu_collage_placeholder") {
                updateGridCount()
                binding.collageView.needDrawLine = false
                if (binding.constrantLayoutChangeLayout.visibility != View.VISIBLE && binding.linearCollageFilterHolder.visibility != View.VISIBLE && binding.linearBG.visibility != View.VISIBLE) {
                    binding.recyclerViewTools.showView()
                    currentMenu = ""
                }
            }
            return
        }

        // Any exception while handling back is printed and swallowed, so that press changes
        // nothing further.
        try {
            when (currentMenu) {

                "menu_collage_ratio", "menu_collage", "menu_collage_padding" -> {
                    binding.recyclerViewTools.showView()
                    binding.constrantLayoutChangeLayout.hideView()
                    binding.linearRcvToolsCollageHolder.hideView()
                    currentMenu = ""
                    return
                }
                "menu_collage_filter" -> {
                    binding.recyclerViewTools.showView()
                    binding.linearCollageFilterHolder.hideView()
                    binding.linearRcvToolsCollageHolder.hideView()
                    currentMenu = ""
                    return
                }
                "menu_collage_tools" -> {
                    Logger.log("MENU_COLLAGE_TOOLS")
                    binding.linearRcvToolsCollageHolder.hideView()
                    // Clears both nsGrid and prevHandlingNsGrid, then invalidates so the collage
                    // redraws with no cell held from the tools menu.
                    binding.collageView.nsGrid = null
                    binding.collageView.prevHandlingNsGrid = null
                    binding.collageView.invalidate()
                    if (binding.constrantLayoutChangeLayout.visibility != View.VISIBLE && binding.linearCollageFilterHolder.visibility != View.VISIBLE && binding.linearBG.visibility != View.VISIBLE) {
                        binding.recyclerViewTools.showView()
                    }
                    // Stay in the background menu while its panel is still open
                    currentMenu = if (binding.linearBG.visibility == View.VISIBLE) {
                        "menu_collage_bg"
                    } else {
                        ""
                    }
                    return
                }
                "menu_collage_sticker" -> {
                    // The info container is hidden only when the sticker info fragment was
                    // actually visible and got popped.
                    if (ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("sticker_info_fragment"))) {
                        binding.linearStickerInfoContainer.hideView()
                    }
                    textEditor?.inEdit = false

                    currentMenu = ""
                    return
                }
                "menu_collage_bg" -> {
                    // The first visible background sub-panel wins: back closes just that one and
                    // returns to backgroundMenuHolder. Only when none is open does the whole
                    // background menu close and blur get deselected.
                    if (binding.linearImagesHolder.visibility == View.VISIBLE) {
                        binding.linearImagesHolder.hideView()
                        binding.backgroundMenuHolder.showView()
                    } else if (binding.patternHolder.visibility == View.VISIBLE) {
                        binding.patternHolder.hideView()
                        binding.backgroundMenuHolder.showView()
                    } else if (binding.llBackgroundColorHolder.visibility == View.VISIBLE) {
                        binding.llBackgroundColorHolder.hideView()
                        binding.bgColorOpacityHolder.hideView()
                        binding.backgroundMenuHolder.showView()
                    } else if (binding.llBackgroundGradientColorHolder.visibility == View.VISIBLE) {
                        binding.llBackgroundGradientColorHolder.hideView()
                        binding.bgGradientColorHueHolder.hideView()
                        binding.backgroundMenuHolder.showView()
                    } else {
                        binding.recyclerViewTools.showView()
                        binding.linearRcvToolsCollageHolder.hideView()
                        binding.backgroundMenuHolder.hideView()
                        binding.seekBarBgBlurHolder.hideView()
                        binding.linearBG.hideView()
                        blurMenu?.deselectById("menu_bg_blur")
                        currentMenu = ""
                    }
                    return
                }
                "menu_collage_text" -> {
                    // Each press closes one open text sub-panel, checked in this order. Text mode
                    // is left only once none remains visible.
                    if (binding.frmTextFontListHolder.visibility == View.VISIBLE) {
                        binding.frmTextFontListHolder.hideView()
                        onTextPanelClosed()
                    } else if (binding.linearTextStickerColorPicker.visibility == View.VISIBLE) {
                        binding.linearTextStickerColorPicker.hideView()
                        onTextPanelClosed()
                    } else if (binding.linearTextStrokeColorPicker.visibility == View.VISIBLE) {
                        binding.linearTextStrokeColorPicker.hideView()
                        onTextPanelClosed()
                    } else if (binding.linearTextAlignmentLayout.visibility == View.VISIBLE) {
                        binding.linearTextAlignmentLayout.hideView()
                        onTextPanelClosed()
                    } else if (binding.llTextSpacing.visibility == View.VISIBLE) {
                        binding.llTextSpacing.hideView()
                        onTextPanelClosed()
                    } else {
                        exitTextMode()
                        binding.recyclerViewTools.showView()
                        binding.linearRcvToolsCollageHolder.hideView()

                        // Leaving the text menu drops every sticker on the collage.
                        // handlingSticker ends null whether or not any stickers existed.
                        if (binding.collageView.stickers.isNotEmpty()){
                            binding.collageView.stickers.clear()
                            binding.collageView.handlingSticker = null
                        }
                            binding.collageView.handlingSticker = null
                        currentMenu = ""
                    }
                    return
                }
                else -> {
                    // With no named menu, an open layout or filter panel is closed one per press.
                    // Only then does the editor's own back handling run.
                    if (binding.constrantLayoutChangeLayout.visibility == View.VISIBLE) {
                        binding.constrantLayoutChangeLayout.hideView()
                        binding.recyclerViewTools.showView()
                        return
                    }

                    if (binding.linearCollageFilterHolder.visibility == View.VISIBLE) {
                        binding.linearCollageFilterHolder.hideView()
                        binding.recyclerViewTools.showView()
                        return
                    }

                    handleEditorBack()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }
}
