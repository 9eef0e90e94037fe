package com.evrenex.collage.ui.activity

import android.animation.ObjectAnimator
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.colors.FontAdapter
import app.colors.MenuAdapter
import app.colors.PatternAdapter
import app.colors.RatioAdapter
import app.colors.SubMenuAdapter
import app.dialog2.CollageActivityBinding
import app.gallery.DisplayUtils
import app.gallery.ImageUtils
import app.gallery.SpacingDecoration
import app.gallery.ViewUtils
import app.model.MenuItem2
import app.model.Ratio
import app.sticker.StickerView
import app.sticker.TextStickerView
import base.BaseActivity
import collage.CollageLayoutAdapter
import collage.MenuItemAdapter
import com.evrenex.instasquare.R
import layout.CollageLayout
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import log.Logger
import presets.FontPresets
import presets.MenuPresets
import presets.RatioPresets

/**
 * Screen for building a collage: grid selection, image picking, text stickers and background
 * panels, all driven by the listener callbacks below.
 */
class CollageActivity : BaseActivity(),
    BackgroundSelectListener,
    MenuItemAdapter.OnMenuItemSelectedListener,
    CollageLayoutAdapter.LayoutListener,
    com.google.android.material.slider.a_2,
    View.OnClickListener,
    CallbackListenerI,
    ColorPickListener {
    private lateinit var binding: CollageActivityBinding


    private var pendingSelection: Int? = null
    private var editState: Boolean? = null
    private var adLoaded = false
    private var isBlurEnabled = false
    private var collageLayout: CollageLayout? = null
    private var aspectRatio: Ratio? = null
    private var menuAdapter: MenuAdapter? = null
    private var fontAdapter: FontAdapter? = null
    private var layoutAdapter: CollageLayoutAdapter? = null
    private var menuItemAdapter: MenuItemAdapter? = null
    private var ratioAdapter: RatioAdapter? = null
    private var subMenuAdapter: SubMenuAdapter? = null
    private var patternAdapter: PatternAdapter? = null
    private var textSticker: TextStickerView? = null
    private var stickerView: StickerView? = null
    private var currentMenu: String = ""

    private var imageType : String = ""
    private val defaultSaturation = 0f
    private var isBlurMode = false
    private var bgImages: ArrayList<String>? = null

    private fun setupImagePicker() {
        val fragmentManager = supportFragmentManager
        ImageUtils.showImagePicker(
            fragmentManager,
            1,
            1,
            R.id.linearImagePicker,
            { onBackPressed() },
            {
                // Background picks use only the first returned URI and set the background; any
                // other pick loads all URIs into the grid.
                if (imageType == "request_image_type_background"){
                    val activity = this
                    val uri = Uri.parse(it[0])
                    // The bitmap is scaled against the screen width, so the background never loads
                    // at full source resolution.
                    val bitmap = ImageUtils.loadScaledBitmap(activity, uri, DisplayUtils.screenWidth)
                    setBackgroundBitmap(this,bitmap)
                }else{
                    loadPickedImages(this,it)
                    // Picked images replace the placeholder grid
                    binding.collageView.nsGrid.setGridIsPlaceHolder(false)
                }
                // Runs after either branch, the same action as the cancel callback.
                onBackPressed()
            }
        )

    }

    private fun setupTextMenu() {
        // Pre-selects the current sticker's font so the font list matches it when opened.
        val sticker = textSticker
        if (sticker != null) {
            val fontName = sticker.fontName
            if (fontName != null) {
                val adapter = fontAdapter
                if (adapter != null) {
                    adapter.selectFontByName(fontName)
                }
            }
        }
        ViewUtils.show(binding.linearTextLayout)
        // The menu adapter and its spacing decoration are created once; later calls only re-show
        // the layout and re-select the font.
        if (menuAdapter == null) {
            menuAdapter = MenuAdapter(MenuPresets.textItems, object : MenuItemListener {
                override fun onMenuItemClick(menuItem: MenuItem2) {
                    val selected: TextStickerView?
                    val fontList: ArrayList<String>
                    when (menuItem.itemId) {
                        "menu_fonts" -> {
                            ViewUtils.hide(binding.linearTextLayout)
                            ViewUtils.show(binding.frmTextFontListHolder)
                            // The font adapter is built only once; later visits reuse it and only
                            // toggle the panels.
                            if (getStickerAdapter(this@CollageActivity) == null) {
                                fontList =FontPresets.getFontList()
                                // Requires a non-empty font list; an empty one throws before the
                                // adapter is built.
                                val firstFont = fontList[0]
                                val size = fontList.size
                                Logger.log("fileList : " + firstFont + " , size : " + size)
                                val activity = this@CollageActivity
                                setFontAdapter(activity,FontAdapter(
                                        fontList,FontSelectCallback(activity),(this@CollageActivity)))
                                binding.rcvTextFontList.setAdapter(getStickerAdapter(this@CollageActivity))
                            }

                        }
                        "menu_color" -> {
                            val current = getSelectedSticker(this@CollageActivity)
                            if (current!= null && current.isEdit) {
                                refreshCanvas(this@CollageActivity)
                                prepareTextColor(this@CollageActivity)
                                ViewUtils.hide(binding.linearTextLayout)
                                ViewUtils.show(binding.linearTextStickerColorPicker)
                                val editSticker = getSelectedSticker(this@CollageActivity)
                                if (editSticker  != null) {
                                    (this@CollageActivity).editTextSticker(editSticker)
                                }
                                val colorAdapter = getColorAdapter(this@CollageActivity)
                                // The opacity slider stays hidden while no colour is selected
                                // (position -1) and text colour is not enabled.
                                if (colorAdapter!= null && colorAdapter.selectedPosition == -1
                                    && isTextColorEnabled(this@CollageActivity) != true) {
                                    return
                                }
                                ViewUtils.show(binding.textStickerColorOpacityHolder)
                            }
                            return
                        }
                        "menu_spacing" -> {
                            refreshCanvas(this@CollageActivity)
                            // Unlike the other sub-panels, spacing leaves the main text menu
                            // visible.
                            binding.llTextSpacing.also { ViewUtils.show(it) }

                        }
                        "menu_alignment" -> {
                            refreshCanvas(this@CollageActivity)
                            ViewUtils.hide(binding.linearTextLayout)
                            binding.linearTextAlignmentLayout.also { ViewUtils.show(it) }

                        }
                        "menu_stroke" -> {
                            val current = getSelectedSticker(this@CollageActivity)
                            if (current!= null && current.isEdit) {
                                refreshCanvas(this@CollageActivity)
                                prepareTextStroke(this@CollageActivity)
                                val editSticker = getSelectedSticker(this@CollageActivity)
                                if (editSticker != null) {
                                    (this@CollageActivity).editTextStroke(editSticker)
                                }
                                ViewUtils.hide(binding.linearTextLayout)
                                binding.linearTextStrokeColorPicker .also { ViewUtils.show(it) }

                            }
                            return
                        }
                        "menu_text_fonts" ->{
                            selected = getSelectedSticker(this@CollageActivity)
                            if (selected != null &&selected.isEdit) {
                                showFontPicker(this@CollageActivity,selected)
                            }
                            return
                        }

                        else -> return
                    }
                }
            }, this)

            binding.recyclerTextOptions.adapter = menuAdapter
            binding.recyclerTextOptions.addItemDecoration(
                SpacingDecoration(
                    this,
                    spacingDp = 0.4f
                )
            )
        }
    }

    private fun hideTextPanels() {
        ViewUtils.hide(binding.llTextSpacing)
        ViewUtils.hide(binding.linearTextStrokeColorPicker)
        ViewUtils.hide(binding.linearTextAlignmentLayout)
        ViewUtils.hide(binding.linearTextStickerColorPicker)
        ViewUtils.hide(binding.frmTextFontListHolder)
        ViewUtils.hide(binding.backgroundMenuHolder)
        ViewUtils.hide(binding.seekBarBgBlurHolder)
        ViewUtils.hide(binding.patternHolder)
        ViewUtils.hide(binding.linearImagesHolder)
        ViewUtils.hide(binding.llBackgroundColorHolder)
        ViewUtils.hide(binding.llBackgroundGradientColorHolder)
        ViewUtils.hide(binding.bgColorOpacityHolder)
        ViewUtils.hide(binding.linearBG)
    }

    /**
     * Acts only when a text sticker exists and is in edit mode; it clears the edit flag first,
     * then closes every text and background panel.
     */
    private fun hideTextLayout() {
        val sticker = textSticker
        if (sticker != null ) {
            if (sticker == null || sticker.isEdit) {
                Logger.log("setCurrentEdit hideTextLayout")
                val current = textSticker
                if (current != null) {
                    current.isEdit = false
                }
                hideTextPanels()
                ViewUtils.hide(binding.linearTextLayout)
            }
        }
    }

    private fun setupCollageView() {
        binding.collageView.setNsLayout(collageLayout)
        binding.collageView.setTouchEnable(true)
        binding.collageView.setNeedDrawLine(false)
        binding.collageView.setNeedDrawOuterLine(false)
        binding.collageView.setLineSize(4)
        binding.collageView.setCollagePadding(6f)
        binding.collageView.setCollageRadian(15f)
        binding.collageView.setLineColor(ContextCompat.getColor(this, R.color.white))
        binding.collageView.setSelectedLineColor(ContextCompat.getColor(this, R.color.mainColor))
        binding.collageView.setHandleBarColor(ContextCompat.getColor(this, R.color.mainColor))
        binding.collageView.setAnimateDuration(300)
        val activity = this
        binding.collageView.setOnNsSelectedListener { _, _ ->
            val selectedMenu: String
            // An empty placeholder cell opens the image picker and hides the collage tools; a
            // filled cell closes any open picker and shows the tools instead.
            if (binding.collageView.getNsGrid().getGridIsPlaceHolder()) {
                Logger.log("collage NsSelected")
                setupImagePicker()
                ViewUtils.hide(binding.linearRcvToolsCollageHolder)
                selectedMenu = "menu_collage_placeholder"
            } else {
                val fragmentManager = supportFragmentManager
                if (ImageUtils.popVisibleFragment(
                        fragmentManager,
                        arrayListOf("image_picker_fragment")
                    )
                ) {
                    // The grid count is refreshed only when a picker was actually closed.
                    updateGridCount()
                }
                ViewUtils.show(binding.linearRcvToolsCollageHolder)
                // Shown first so the panel is visible while it slides back into place.
                slideInPanel(binding.linearRcvToolsCollageHolder)
                selectedMenu = "menu_collage_tools"
            }


            currentMenu = selectedMenu
            stickerView?.inEdit = false
            hideTextLayout()
            // 0 is View.VISIBLE, so the panels are closed only while the background panel is not
            // showing.
            if (binding.linearBG.visibility != 0) {
                hideTextPanels()
            }
            val fm =supportFragmentManager
            // The sticker info container is hidden only if its fragment was open and got popped.
            if (ImageUtils.popVisibleFragment(fm, arrayListOf("sticker_info_fragment"))) {
                ViewUtils.hide(binding.linearStickerInfoContainer)
            }
        }
        binding.collageView.setOnNsUnSelectedListener { onCollageUnselected(activity) }
        // Posted so loading starts on a later main-thread pass, after the view is attached and can
        // be measured.
        binding.collageView.post { launchLoadJob(activity) }
        // The collage starts square; the stored ratio and the 1:1 applied to the view must agree.
        aspectRatio = RatioPresets.getSquareRatioForEdit()
        applyAspectRatio(1, 1)
        binding.collageView.setAspectRatio(aspectRatio)
        binding.collageView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
    }
    private fun slideOutPanel(view: View) {
        // Moves the panel down by its own height, e.g. 240 px tall animates translationY 0 → 240;
        // a view not yet laid out has height 0 and does not move.
        ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat()).start()
    }

    private fun slideInPanel(view: View) {
        // Reverse of slideOutPanel: starts one height below and returns to 0, so the panel must
        // already be measured to visibly slide.
        ObjectAnimator.ofFloat(view, "translationY", view.height.toFloat(), 0f).start()
    }
}
