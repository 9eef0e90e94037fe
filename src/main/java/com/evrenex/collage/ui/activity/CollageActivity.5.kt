package com.evrenex.collage.ui.activity

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.evrenex.instasquare.R
import app.dialog.ThreeButtonDialog
import app.dialog2.CollageActivityBinding
import app.gallery.DisplayUtils
import app.gallery.GradientBuilder
import app.gallery.ImageUtils
import app.gallery.SpacingDecoration
import app.gallery.ViewUtils
import app.sticker.StickerView
import app.sticker.TextStickerView
import app.model.FilterModel
import app.model.MenuItem
import app.model.Ratio
import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.FilterAdapter
import app.colors.FontAdapter
import app.colors.MenuAdapter
import app.colors.PatternAdapter
import app.colors.RatioAdapter
import app.colors.SubMenuAdapter
import base.BaseActivity
import collage.CollageLayoutAdapter
import collage.MenuItemAdapter
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import listener.OnColorClickListener
import log.Logger
import presets.ColorPresets
import presets.MenuPresets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CollageActivity : BaseActivity(),
    BackgroundSelectListener,
    MenuItemAdapter.Listener,
    CollageLayoutAdapter.Listener,
    Slider.OnChangeListener,
    View.OnClickListener, CallbackListenerI,
    ColorPickListener {

    companion object {
        private const val MENU_BACKGROUND = "menu_collage_bg"
        private const val MENU_EDIT_BG_BLUR = "menu_bg_blur"
    }

    // ================= STATE =================

    private var lastColor: Int? = null
    private var defaultSaturation = 0f
    private val defaultOpacity: Float

    private val executor: ExecutorService

    // ================= BINDING =================

    private lateinit var binding: CollageActivityBinding
    private var coroutineScope: Job? = null
    private val ioScope: CoroutineScope

    private val defaultScope: CoroutineScope

    // ================= ADAPTERS =================

    private var backgroundColor: ColorListAdapter? = null
    private var colorAdapter: ColorListAdapter? = null
    private var filterLayer: ColorAdapter? = null
    private var colorAdapter2: FilterAdapter? = null
    private var imageListAdapter: PatternAdapter? = null
    private var bottomMenu: PatternAdapter? = null
    private var aspectRatio: Ratio? = null

    private var bgListener: FontAdapter? = null
    private var backgroundFragment: MenuAdapter? = null
    private var collageAdapter: CollageLayoutAdapter? = null
    private var blendAdapter: MenuItemAdapter? = null

    private var fragmentHost: RatioAdapter? = null
    private var menuAdapter: SubMenuAdapter? = null
    private var blurMenu: SubMenuAdapter? = null
    private var gradientPicker: GradientBuilder? = null
    private var alertDialog: ThreeButtonDialog? = null
    private lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    private lateinit var cropLauncher: ActivityResultLauncher<Intent>
    private var collageRenderer: TextStickerView? = null
    private var textEditor: StickerView? = null

    // ================= UI STATE =================

    private var currentMenu: String = ""
    private var isBgColorReset = false
    private var isBlurMode = false
    private var hasBackground: Boolean? = null
    private var hasSticker: Boolean? = null

    // ================= DATA =================

    private var bgImages: ArrayList<String> = ArrayList()

    private var activeLayer: FilterModel

    @Volatile
    private var blurTask: Future<*>? = null


    /**
     * This hides sticker editing and the collage tool row, then decides which panel and menu state
     * remain.
     */
    private fun onCollageUnselected() {
        Logger.log("collage NsUnSelected")
        textEditor?.isInEdit = false
        hideEditOptions()
        ViewUtils.hide(binding.linearRcvToolsCollageHolder)
        // The tools row comes back only when no other panel is open (layout, filter or
        // background).
        if (binding.changeLayout.visibility != View.VISIBLE
            && binding.linearCollageFilterHolder.visibility != View.VISIBLE
            && binding.linearBG.visibility != View.VISIBLE
        ) {
            ViewUtils.show(binding.recyclerViewTools)
        }
        // If the background panel is still open, the current menu stays on background; otherwise
        // it is cleared.
        currentMenu = if (binding.linearBG.visibility == View.VISIBLE) {
            MENU_BACKGROUND
        } else {
            ""
        }
    }

    private fun launchLoadJob() {
        ioScope.launch {
        }
    }

    /**
     * Initialize background color adapter
     */
    private fun initStickerAdapter() {
        // The adapter is created once and reused on later calls, so its selection persists between
        // openings.
        if (backgroundColor == null) {
            backgroundColor = ColorListAdapter(
                ImageUtils.getBackgroundColors(
                    this,
                    ArrayList<Int?>()
                ), this
            )
            backgroundColor!!.setSelectedPosition()
            binding.rcvBackgroudColor.setAdapter(backgroundColor)
        }
    }

    /**
     * Setup all listeners and layouts
     */
    private fun setupListeners() {
        binding.sliderTextColorOpacity.addOnChangeListener(this)
        binding.sliderTextBgOpacity.addOnChangeListener(this)
        binding.sliderTextShadowRadius.addOnChangeListener(this)
        binding.sliderTextShadowOpacity.addOnChangeListener(this)

        binding.sliderBgHue.addOnChangeListener(this)
        binding.sliderBgSaturation.addOnChangeListener(this)
        // The saturation listener is already attached, so this setValue reaches onValueChange; it
        // runs with isBlurMode false, and the flag is set true only after both defaults are
        // applied.
        isBlurMode = false
        binding.sliderBgSaturation.setValue(defaultSaturation)
        binding.sliderBgOpacity.setValue(defaultOpacity)
        isBlurMode = true
        // The opacity listener is attached only after its default is set, so the startup value
        // never reaches onValueChange.
        binding.sliderBgOpacity.addOnChangeListener(this)


        binding.ivBackgroundPicker.setOnClickListener(this)
        binding.ivBgColorPicker.setOnClickListener(this)
        binding.linearSticker.setOnClickListener(this)
        binding.linearFilter.setOnClickListener(this)
        binding.linearRcvToolsCollageHolder.setOnClickListener(this)
        binding.linearBgEdit.setOnClickListener(this)
        binding.linearText.setOnClickListener(this)
        binding.linearRatio.setOnClickListener(this)
        binding.linearBorder.setOnClickListener(this)
        binding.ivTextStickerColorPicker.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)
        binding.ivTextStickerShadowPicker.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)



        binding.rcvFilter.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvSticker.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvTextColor.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvFont.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvRatio.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvCollageLayout.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        // This is two rows that scroll horizontally. In contrast, the gallery below is a vertical
        // grid of two columns.
        binding.rcvMenuGrid.setLayoutManager(
            GridLayoutManager(
                this,
                2,
                RecyclerView.HORIZONTAL,
                false
            )
        )

        binding.rcvSubMenu.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvBgEditMenu.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvBackgroudColor.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvGradient.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvPattern.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvBackgroundImage.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvGallery.setLayoutManager(GridLayoutManager(this, 2))
        binding.sliderBrightness.addOnChangeListener(this)
        binding.sliderStickerOpacity.addOnChangeListener(this)
        binding.sliderContrast.addOnChangeListener(this)


        // This slider also reports every change during a drag through onValueChange; the touch
        // listener below handles release.
        binding.sliderFilterIntensity.addOnChangeListener(this)
        binding.sliderFilterIntensity.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            override fun onStopTrackingTouch(slider: Slider) {
                Logger.log("onStopTrackingTouch slider : " + slider.value)
                // The intensity is stored and applied once, when the finger lifts, using the
                // normalized slider value.
                val finalValue = normalizeValue(slider.value)

                activeLayer.setIntensity(finalValue)

                applyFilterStrength(activeLayer, finalValue)
            }
        })

    }


    /**
     * Initialize gradient adapter
     */
    private fun setupGradientAdapter() {
        // The gradient list is built once. Each pick replaces any image, pattern or colour
        // background and resets opacity to 100.
        if (filterLayer == null) {
            filterLayer = ColorAdapter(
                ColorPresets.colors(this),
                object : OnColorClickListener {
                    override fun onGradientSelected(gradientResource: GradientBuilder) {
                        // Choosing a gradient clears the pattern, image and colour selections, so
                        // only one background source shows as selected.
                        clearBackgroundState()
                        if (imageListAdapter != null) {
                            imageListAdapter!!.clearSelection()
                        }
                        if (bottomMenu != null) {
                            bottomMenu!!.clearSelection()
                        }
                        if (backgroundColor != null) {
                            backgroundColor!!.setSelectedPosition()
                        }
                        applyGradient(gradientResource)
                        ViewUtils.show(binding.bgGradientColorHueHolder)
                        binding.backgroundView.setGradient(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            gradientResource.getColors(),
                            binding.backgroundView.getWidth(),
                            binding.backgroundView.getHeight(),
                            false
                        )
                        binding.backgroundView.setHueValue(0.0f)

                        // Setting a slider to the value it already holds raises no change
                        // callback, so at 100 the view is redrawn directly.
                        if (binding.sliderBgOpacity.getValue() == 100.0f) {
                            binding.backgroundView.invalidate()
                        } else {
                            binding.sliderBgOpacity.setValue(100.0f)
                        }
                        // The hue reset to 180 runs with gradient mode off, and the mode is turned
                        // back on afterwards; keep this order so the reset happens outside
                        // gradient mode.
                        toggleGradientMode(false)
                        binding.sliderBgHue.setValue(180.0f)
                        toggleGradientMode(true)
                        if (blurMenu != null) {
                            // Once a gradient is the background, the blur entry is taken out of
                            // the background edit menu.
                            blurMenu!!.removeItem(MENU_EDIT_BG_BLUR)
                        }
                    }
                })
            binding.rcvGradient.setAdapter(filterLayer)
        }
    }

    /**
     * Initialize blur menu
     */
    private fun initBlurMenu() {
        ViewUtils.show(binding.backgroundMenuHolder)
        // On a later open the existing menu is reused and its blur item deselected; only the first
        // call builds it.
        if (blurMenu != null) {
            blurMenu!!.deselectById(MENU_EDIT_BG_BLUR)
        }
        if (blurMenu == null) {
            blurMenu = SubMenuAdapter(
                MenuPresets.getBgEditItems(),
                object : MenuItemListener {
                    override fun onMenuItemSelected(menuItem: MenuItem) {
                        applyMenuSelection(menuItem.id)
                    }
                }, this
            )
            binding.rcvBgEditMenu.setAdapter(blurMenu)
            // The decoration is inside the null check, so it is added only once. Adding it on
            // every call would stack the spacing.
            binding.rcvBgEditMenu.addItemDecoration(
                SpacingDecoration(this, 0.4f)
            )
        }
    }

    /**
     * Initialize preset adapter with background images
     */
    private fun initPresetAdapter() {
        // The image preset list is built from bgImages once, and later changes to bgImages do not
        // reach it.
        if (bottomMenu == null) {
            val presetList = ArrayList<String?>()
            // Position 0 is always the "Reset" entry, and image entries start at 1. Null paths in
            // bgImages are skipped, so an empty list gives only "Reset".
            presetList.add(0, "Reset")
            for (item: String? in bgImages) {
                if (item != null) {
                    presetList.add(item)
                }
            }
            bottomMenu = PatternAdapter(this, presetList, object : CallbackListenerI {
                override fun onImageSelected(str: String) {
                    // The chosen image is decoded scaled to the screen width rather than at full
                    // size.
                    val bitmap = ImageUtils.loadScaledBitmap(
                        this@CollageActivity,
                        Uri.parse(str), DisplayUtils.screenWidth
                    )
                    applyBackgroundImage(bitmap)
                }

                override fun resetEditor() {
                    this@CollageActivity.resetEditor()
                }
            })
            binding.rcvBackgroundImage.setAdapter(bottomMenu)
        }
    }

    /**
     * Initialize pattern adapter
     */
    private fun initPatternAdapter() {
        if (imageListAdapter == null) {
            Logger.log("pattern")
            val data = ImageUtils.listAssetImages(
                this, "patterns"
            )
            Logger.log("pattern arraylist:%s", data)
            // As with the image presets, index 0 is the "Reset" entry ahead of the asset patterns.
            data.add(0, "Reset")
            imageListAdapter = PatternAdapter(this, data, this)
            binding.rcvPattern.setAdapter(imageListAdapter)
        }
    }

    /**
     * Initialize text sticker color adapter
     */
    private fun initColorAdapter() {
        if (colorAdapter == null) {
            colorAdapter = ColorListAdapter(
                ImageUtils.getTextColors(
                    this,
                    ArrayList<Int?>()
                ), object : ColorPickListener {
                    override fun onColorPicked(color: Int) {
                        // A picked colour applies only while the text sticker is in edit mode. It
                        // keeps the current colour-opacity slider value.
                        collageRenderer?.let { sticker ->
                            if (collageRenderer?.isEdit == true) {
                                ViewUtils.show(binding.textStickerColorOpacityHolder)
                                applyStickerColor(
                                    color,
                                    binding.sliderTextColorOpacity.value,
                                    sticker
                                )
                                setPickerTint(
                                    binding.ivTextStickerBgColorPicker,
                                    ContextCompat.getColor(this@CollageActivity, R.color.white),
                                    true
                                )
                                // After a colour is applied, sticker touch is turned off.
                                setStickerTouchable(false)
                            }
                        }
                    }
                })
            binding.rcvTextColor.setAdapter(colorAdapter)
        }
    }
}
