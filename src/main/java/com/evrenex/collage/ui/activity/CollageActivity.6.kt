package com.evrenex.collage.ui.activity

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.colors.ColorListAdapter
import app.colors.FilterAdapter
import app.colors.FontAdapter
import app.colors.RatioAdapter
import app.dialog2.CollageActivityBinding
import app.gallery.AppPrefs
import app.gallery.DisplayUtils
import app.gallery.ImageUtils
import app.gallery.hideView
import app.gallery.showView
import app.model.FilterModel
import app.model.Ratio
import app.sticker.StickerView
import app.sticker.TextStickerView
import collage.CollageLayoutAdapter
import collage.MenuItemAdapter
import com.google.android.material.slider.a_2
import com.evrenex.instasquare.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layouts.CollageLayout
import listener.ActionListener
import listener.CollageCallbacks
import listener.ColorPickListener
import listener.OnFilterClickListener
import log.Logger
import presets.MenuPresets
import presets.PresetFilters
import ads.AdManager
import base.BaseActivity

class CollageActivity : BaseActivity(), CollageCallbacks, CollageLayoutAdapter.OnLayoutSelectedListener,
    MenuItemAdapter.OnMenuItemSelectedListener,
    a_2, View.OnClickListener, ActionListener, ColorPickListener {

    private var aspectRatio: Ratio? = null


    private lateinit var binding: CollageActivityBinding
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val defaultScope = CoroutineScope(Dispatchers.Default)
    private val loadedBitmaps = ArrayList<Bitmap>()
    private var adAdapter: ColorListAdapter? = null
    private var bgListener: FontAdapter? = null
    private var colorAdapter2: FilterAdapter? = null
    private var filterAdapter: CollageLayout? = null
    private var adLoaded = false
    private lateinit var bgImages: ArrayList<Any>
    private var pendingIndex: Int? = null
    private var fragmentHost: RatioAdapter? = null
    private var currentMenu = ""
    private lateinit var activeLayer: FilterModel
    private var selectedSticker: StickerView? = null
    private var collageRenderer: TextStickerView?=null


    private fun initAdapter() {
        // The adapter is built once, and later calls leave the existing one in place.
        if (adAdapter == null) {
            val colorList = ImageUtils.buildColorListWhiteFirst(this, ArrayList())
            adAdapter = ColorListAdapter(colorList, object : ColorPickListener {
                override fun onColorSelected(selectedColor: Int) {
                    val sticker = selectedSticker
                    sticker?.let {
                        // The colour applies only while the selected sticker is being edited. The
                        // stroke preview then resets to white and the flag clears.
                        if (selectedSticker?.isEdit == true) {
                            updateSticker(selectedColor, it)
                            setColorPickerPreview(
                                binding.ivTextStrokeBgColorPicker,
                                ContextCompat.getColor(this@CollageActivity, R.color.white), true)
                            strokeColorPicked = false
                        }
                    }
                }
            })
            binding.rcvTextStrokeColor.adapter = adAdapter
        }
    }

    private fun setupAdBanner() {
        val prefs = AppPrefs.getInstance(this)
        // Missing prefs are treated like disabled ads, and the container is hidden.
        if (prefs != null && !prefs.isAdsDisabled()) {
            binding.linAdContainer.showView()
            binding.linAdContainer.viewTreeObserver.addOnGlobalLayoutListener {
                // The banner is requested only once, on the first layout pass
                if (!adLoaded) {
                    adLoaded = true
                    AdManager.loadBanner(this, binding.linAdContainer, null)
                }
            }
        } else {
            binding.linAdContainer.hideView()
        }
    }



    private fun loadPhotos() {
        val bitmaps = ArrayList<Bitmap>()
        // At most one photo per cell. For example, 5 picked images in a 4-cell layout gives 4.
        // With no layout the count is 0 and nothing loads.
        val count = bgImages.size.coerceAtMost(filterAdapter?.photoCount() ?: 0)
        for (i in 0 until count) {
            val uri = Uri.parse(bgImages[i].toString())
            val bitmap = ImageUtils.loadScaledBitmap(this, uri, DisplayUtils.screenWidth)
            bitmap?.let {
                Logger.log("LOADPHOTO onBitmapLoaded bitmap before : ${it.width} -- ${it.height}")
                val width = it.width.toFloat()
                val height = it.height.toFloat()
                // The scale is never below 1 and exceeds 1 only for images taller than wide. For
                // example, 1000x2000 gives a scale of 2 and a requested size of 500x1000.
                val scale = maxOf(1f, height/width)
                if(scale>1f) {
                    it.apply {
                        Bitmap.createScaledBitmap(
                            it,
                            (width / scale).toInt(),
                            (height / scale).toInt(),
                            false
                        )
                    }
                }
                Logger.log("LOADPHOTO onBitmapLoaded bitmap after : ${it.width} -- ${it.height}")
                bitmaps.add(it)
                // Photos reach the collage only once all count bitmaps have loaded. If any load
                // returns null, the size never reaches count, and neither branch runs.
                if (bitmaps.size == count) {
                    // Fewer photos than cells: every cell gets the first photo
                    if (bgImages.size < (filterAdapter?.photoCount() ?: 0)) {
                        repeat(filterAdapter?.photoCount() ?: 0) {
                            defaultScope.launch {
                                binding.collageView.addBitmap(bitmaps[0])
                            }
                        }
                    } else {
                        defaultScope.launch{
                            binding.collageView.setBitmaps(bitmaps)
                        }
                    }
                }
            }
        }
        defaultScope.launch {
            binding.backgroundView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Posting defers the background colour to the view's message queue instead of this
            // background coroutine.
            binding.backgroundView.post {
                applyBackgroundColor(
                    ContextCompat.getColor(this@CollageActivity, R.color.white), 100
                )
                // The list is built white first, so position 0 matches the white just applied.
                adAdapter?.setSelectedPosition(0)
            }
            // The remove entry is inserted at the front only when more than two photos loaded.
            if (bitmaps.size > 2) {
                collageLayoutAdapter?.addMenuItem(0, MenuPresets.getCollageRemoveItem())
                binding.recyclerViewToolsCollage.h1(0)
            }
            // This runs even when no bitmap was handed to the collage, so the busy state always
            // clears here.
            setBusy(false)
        }
    }


    private fun showMenuPanel(menuId: String) {
        // Any sticker being edited leaves edit mode before the panel changes.
        collageRenderer?.setInEdit(false)
        currentMenu = menuId
        Logger.log("MAINMENU>>>> $menuId -->")
        // Every panel is hidden first, so each branch only shows the views it needs.
        hidePanels()
        when (menuId) {
            "menu_collage_sticker" -> {
                showStickerPanel()
                binding.recyclerViewTools.showView()
                binding.linearRcvToolsCollageHolder.hideView()
                binding.linearCollageFilterHolder.hideView()
            }

            "menu_collage_filter" -> {
                binding.linearRcvToolsCollageHolder.hideView()
                binding.recyclerViewTools.visibility = View.INVISIBLE
                binding.linearCollageFilterHolder.showView()
                // The filter adapter is created on first open only. Later opens restore the slider
                // and selection from activeLayer.
                if (colorAdapter2 == null) {
                    colorAdapter2 = FilterAdapter(this, PresetFilters.getFilters(), object : OnFilterClickListener {
                        override fun onFilterClick(filter: FilterModel) {
                            setBusy(true)
                            activeLayer = filter
                            binding.sliderFilterIntensity.setValue(
                                mapIntensity(1.0f, true)
                            )
                            applyFilter(filter, 1.0f)
                        }
                    })
                    binding.filtersRv.adapter = colorAdapter2
                } else {
                    binding.sliderFilterIntensity.setValue(mapIntensity(activeLayer.intensity, true))
                    colorAdapter2?.let {
                        it.selectByName(activeLayer.filterName)
                        // The index passed is the selection minus 2 when the selection is above 2,
                        // so 7 gives 5. Positions 0 to 2 pass unchanged.
                        binding.filtersRv.h1(it.selectedPosition - if (it.selectedPosition > 2) 2 else 0)
                    }
                }
            }

            "menu_collage_padding" -> {
                showPaddingPanel()
                binding.constrantLayoutChangeLayout.showView()
                binding.recyclerViewTools.visibility = View.INVISIBLE
                binding.linearRcvToolsCollageHolder.hideView()
                binding.linearCollageFilterHolder.hideView()
                // loadPhotos takes its cell count from this layout, so it is refreshed each time
                // this panel opens.
                filterAdapter = binding.collageView.nsLayout
            }

            "menu_collage_text" -> showTextPanel()
            "menu_collage_ratio" -> {
                showRatioPanel()
                binding.constrantLayoutChangeLayout.showView()
                binding.recyclerViewTools.visibility = View.INVISIBLE
                binding.linearRcvToolsCollageHolder.hideView()
                binding.linearCollageFilterHolder.hideView()
                // loadPhotos reads its cell count from this layout.
                filterAdapter = binding.collageView.nsLayout
            }

            "menu_collage_bg" -> {
                binding.linearRcvToolsCollageHolder.hideView()
                binding.recyclerViewTools.visibility = View.INVISIBLE
                binding.linearBG.showView()
                showBackgroundPanel()
            }
            "menu_collage" -> {
                showLayoutPanel()
                binding.constrantLayoutChangeLayout.showView()
                binding.recyclerViewTools.visibility = View.INVISIBLE
                binding.linearRcvToolsCollageHolder.hideView()
                binding.linearCollageFilterHolder.hideView()
                // loadPhotos reads its cell count from this layout.
                filterAdapter = binding.collageView.nsLayout
            }

        }
    }

    override fun onRatioSelected(ratio: Ratio) {
        // Ratios with a negative width are ignored, while zero passes. The ratio is stored before
        // it is applied, then copied to the collage view.
        if (ratio.width >= 0) {
            this.aspectRatio = ratio
            applyAspectRatio(ratio.width, ratio.height)
            binding.collageView.aspectRatio = aspectRatio
        }
    }

}
