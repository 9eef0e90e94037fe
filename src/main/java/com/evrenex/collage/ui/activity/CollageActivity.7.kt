package com.evrenex.collage.ui.activity

import adapters.BackgroundAdapter
import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.RatioAdapter
import app.colors.SubMenuAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import base.BaseActivity
import collage.CollageLayoutAdapter
import collage.MenuItemAdapter
import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import com.evrenex.instasquare.R
import com.evrenex.ninecut.ui.activity.CropActivity
import app.dialog2.CollageActivityBinding
import app.filter.ui.FilterFragment
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.FilterCallback
import log.Logger
import app.model.FilterModel
import presets.MenuPresets
import puzzle.CollageLayout
import puzzle.NsGrid
import puzzle.PuzzleLayoutFactory
import app.sticker.TextStickerView
import app.gallery.ImageUtils
import app.gallery.MediaStorage
import app.gallery.ViewUtils

/**
 * This screen edits a collage and receives slider, menu, layout, background, colour and click
 * events itself.
 */
class CollageActivity : BaseActivity() , BackgroundSelectListener, CollageLayoutAdapter.OnLayoutSelectedListener,
    MenuItemAdapter.OnMenuItemSelectedListener, BaseOnChangeListener<Slider>,
    View.OnClickListener, CallbackListenerI, ColorPickListener  {

    private var filterLayer: BackgroundAdapter? = null

    private lateinit var binding: CollageActivityBinding

    /**
     * This holds the time of the last accepted filter tap. Starting at 0 lets the first tap
     * through.
     */
    private var startTime = 0L

    private var isBgColorSet = false
    private var colorAdapter: ColorListAdapter? = null
    private var paddingAdapter: ColorListAdapter? = null
    private var collageAdapter: CollageLayoutAdapter? = null
    private var blendAdapter: MenuItemAdapter? = null
    private var backgroundColor: ColorListAdapter? = null
    private var fragmentHost: RatioAdapter? = null
    private var blurMenu: SubMenuAdapter? = null
    private var fgImageAdapter: ColorAdapter? = null
    private var bgImageAdapter: ColorAdapter? = null
    private var collageRenderer: TextStickerView? = null
    private var backgroundBitmap: Bitmap? = null
    private var currentMenu = ""
    private var imageType = ""
    /**
     * It starts at 100 and is overwritten by the colour opacity slider.
     */
    private var blurRadius = 100.0f
    private var isBlurMode = false
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    private var activeLayer: FilterModel? = null
    private var cropLauncher: ActivityResultLauncher<Intent?>? = null
    private var selectedColor: Int? = null
    private var hasBackground: Boolean? = null
    private var editState: Boolean? = null

    /**
     * This handles every slider and picks the branch by view id. A slider not listed here falls
     * through to the final return.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        val id = slider.id
        if (id == binding.sliderPaddingCollage.id) {
            binding.collageView.setPaddingCollageView(value.toInt())
            binding.tvSeekbarCollage.text = value.toInt().toString()
        } else if (id == binding.seekbarBorder.id) {
            binding.collageView.setCollagePadding(value)
            binding.seekbarPadding.text = value.toInt().toString()
        } else if (id == binding.seekbarRadius.id) {
            binding.collageView.collageRadian = value
            binding.tvSeekbarRadius.text = value.toInt().toString()
        } else if (id == binding.sliderFilterIntensity.id) {
            // The intensity is signed. Its magnitude goes on the side matching its sign and the
            // other side shows 0, so -30 shows "-30" on the left and "0" on the right.
            if (value > 0) {
                binding.tvLeftIntensitySlider.text = "" + 0
                binding.tvRightIntensitySlider.text = value.toInt().toString()
            } else if (value < 0) {
                binding.tvRightIntensitySlider.text = "" + 0
                binding.tvLeftIntensitySlider.text = value.toInt().toString()
            } else {
                binding.tvLeftIntensitySlider.text = value.toInt().toString()
                binding.tvRightIntensitySlider.text = value.toInt().toString()
            }
        } else if (id == binding.sliderTextStickerColorOpacity.id) {
            // Text sticker sliders do nothing unless a renderer exists and is in edit mode.
            if (collageRenderer == null || !collageRenderer!!.getIsEdit()) {
                return
            }
            collageRenderer?.setTextOpacity(value.toInt())
            collageRenderer?.invalidate()
        } else if (id == binding.sliderTextStrokeWidth.id) {
            if (collageRenderer == null || !collageRenderer!!.getIsEdit()) {
                return
            }
            collageRenderer?.setTextStrokeWidth(value)
            collageRenderer?.invalidate()
        } else if (id == binding.sliderTextLetterSpace.id) {
            if (collageRenderer == null || !collageRenderer!!.getIsEdit()) {
                return
            }
            collageRenderer?.setLetterSpacing(value)
            collageRenderer?.invalidate()
        } else if (id == binding.sliderTextLineSpace.id) {
            if (collageRenderer == null || !collageRenderer!!.getIsEdit()) {
                return
            }
            // Line spacing changes the text block's height, so the text is resized before the
            // redraw.
            collageRenderer?.setLineSpacing(value)
            collageRenderer?.resizeText()
            collageRenderer?.invalidate()
        } else if (id == binding.sliderBgBlur.id) {
            Logger.log("BLURSLIDER slider value : $value , isSlider = $isBlurMode ")
            // The blur value is not stored here. onBackgroundSelected reads it back from the
            // slider.
            if (isBlurMode) {
                applyBlurBackground(backgroundBitmap, value)
            }
            return
        } else if (id == binding.sliderColorOpacity.id) {
            // The colour opacity value is stored in blurRadius, and onApplyGrid later passes it to
            // applyGridChange.
            blurRadius = value
            Logger.log("Backgroud opacity:" + blurRadius + " process:" + value)
            binding.backgroundView.setBgColorOpacity(blurRadius.toInt())
            return
        } else if (id == binding.sliderGradientColorHue.id) {
            if (!isBlurMode) {
                return
            }
            // The slider value is offset by 180, so a value of 180 gives a hue shift of 0 and 0
            // gives -180.
            binding.backgroundView.setHueValue(value - 180)
            Logger.log("Gradient>>> hue:$value invalidate()")
            binding.backgroundView.invalidate()
        } else {
            return
        }
    }

    fun setBusy(busy: Boolean) {
        if (busy) {
            ViewUtils.show(binding.relativeLayoutLoading)
        } else {
            ViewUtils.hide(binding.relativeLayoutLoading)
        }
    }

    /**
     * This loads the sticker's opacity into its slider and marks its text colour in the colour
     * list.
     */
    fun bindTextSticker(textSticker: TextStickerView) {
        binding.sliderTextStickerColorOpacity.value = textSticker.textOpacity.toFloat()
        val textColor = textSticker.txtColor
        val colorList = ImageUtils.buildColorListBlackFirst(this, arrayListOf())
        editState = toggleColorSelection(
            textColor, colorList,
            binding.ivTextStickerBgColorPicker, colorAdapter
        )
    }

    fun applyTextColor(color: Int, alpha: Float, stickerView: TextStickerView) {
        Logger.log("TEXTCOLOR APPLY->>>>")
        stickerView.setTextColor(color)
        stickerView.textOpacity = alpha.toInt()
        stickerView.invalidate()
    }

    fun updateSticker(color: Int, stickerView: TextStickerView) {
        stickerView.textStrokeColor = color
        stickerView.invalidate()
    }

    /**
     * This loads the sticker's stroke width into its slider and marks its stroke colour in the
     * colour list.
     */
    fun bindTextStrokeSticker(textSticker: TextStickerView) {
        binding.sliderTextStrokeWidth.value = textSticker.textStrokeWidth.toFloat()
        val textStrokeColor = textSticker.textStrokeColor
        val colorList = ImageUtils.buildColorListBlackFirst(this, arrayListOf())
        hasBackground = toggleColorSelection(
            textStrokeColor, colorList,
            binding.ivTextStrokeBgColorPicker, paddingAdapter
        )
    }

    /**
     * Applying a grid clears the foreground and background image selections and shows the opacity
     * controls. It uses the opacity value last set.
     */
    override fun onApplyGrid(size: Int) {
        resetBackground()
        isBgColorSet = true
        fgImageAdapter?.clearSelection()
        bgImageAdapter?.clearSelection()
        filterLayer?.setSelectedPosition()
        ViewUtils.show(binding.bgColorOpacityHolder)
        applyGridChange(size, blurRadius.toInt())
    }

    override fun onMenuItemSelected(itemId: String?) {
        when (itemId) {
            "menu_collage_tool_rotate" -> {
                binding.collageView.rotate(90f)
            }

            "menu_collage_tool_h_flip" -> {
                binding.collageView.flipHorizontal()
            }

            "menu_collage_tool_v_flip" -> {
                binding.collageView.flipVertical()
            }

            "menu_collage_tool_crop" -> {
                // This tag is sent as the "type" extra of the crop intent.
                imageType = "request_image_type_crop_from_collage"
                val drawable: BitmapDrawable =
                    binding.collageView.nsGrid.getDrawable() as BitmapDrawable
                val bitmap = drawable.bitmap

                // The crop screen receives a file path rather than a bitmap, so the grid image is
                // first saved as a JPEG.
                val outputPath: File = MediaStorage.saveBitmap(
                    bitmap,
                    this,
                    Bitmap.CompressFormat.JPEG, resources.getString(R.string.file_name_fg)+ ".jpg"
                )
                val cropIntent = Intent(this, CropActivity::class.java)
                    .putExtra("type", imageType)
                    .putExtra("path", outputPath.getPath())
                    .putExtra("btnDoneName", "Crop")

                ImageUtils.launchWithTransition(this, cropLauncher, cropIntent)
            }

            "menu_collage_tool_replace" -> {
                replaceImage()
            }

            "menu_collage_tool_remove" -> {
                Logger.log("COLLAGEREMOVE ")
                binding.collageView.removeSelected()
                val sizeOfMnsGrids = binding.collageView.gridList.size
                Logger.log("COLLAGEREMOVE sizeOfNsGrids : $sizeOfMnsGrids")
                // A layout is picked to match the grid count left after removal. If none matches,
                // the tool menu stays open and currentMenu is unchanged.
                val layout = collageAdapter?.findLayoutByCount(
                    sizeOfMnsGrids,
                    binding.collageView.countCurrentGridsInNsView
                )
                if (layout != null) {
                    Logger.log("COLLAGEREMOVE getLayoutByNoOfImages noOfImages : " +layout.imageCount()
                    )
                    binding.collageView.setLayout(layout)
                    collageAdapter?.selectLayout(layout)

                    ViewUtils.hide(binding.linearRcvToolsCollageHolder)
                    currentMenu = ""
                }

            }


            "menu_collage_tool_filter" -> {
                // Taps on the filter tool within 1500 ms of the last accepted one are ignored.
                // elapsedRealtime is monotonic, so changing the wall clock does not affect this.
                val elapsed = SystemClock.elapsedRealtime() - startTime
                if (elapsed < 1500) {
                    return
                }
                startTime = SystemClock.elapsedRealtime()
                // The grid is captured before the filter screen opens, so both callbacks filter
                // the grid that was selected when the screen was opened, even if the selection
                // changes meanwhile.
                val mnsGrid: NsGrid = binding.collageView.nsGrid

                val d = mnsGrid.getOriginDrawable()
                val bitmap = ImageUtils.drawableToBitmap(d)
                Logger.log("FILTERCOLLAGE bitmap : $bitmap")
                // If no bitmap can be made, no screen opens, but startTime has already moved, so
                // the next tap is still blocked for 1.5 s.
                if (bitmap != null) {
                    val callback: FilterCallback = object : FilterCallback {
                        override fun onBack() {
                            ImageUtils.popVisibleFragment(
                                supportFragmentManager,
                                arrayListOf("image_filter_fragment")
                            )
                        }

                        override fun onApply(bitmap: Bitmap, baseFilterModel: FilterModel) {
                            binding.collageView.setFilteredBitmap(bitmap, "")
                            mnsGrid.applyFilter(baseFilterModel)
                            ImageUtils.popVisibleFragment(
                                supportFragmentManager,
                                arrayListOf("image_filter_fragment")
                            )
                        }

                        override fun onClear() {
                        }
                    }
                    val filterFragment =
                        FilterFragment.newInstance()
                    filterFragment.setBitmap(bitmap)
                    filterFragment.setCurrentFilter(mnsGrid.getFilterModel())
                    filterFragment.setListener(callback)
                    ImageUtils.addOrShowFragment(
                        filterFragment, supportFragmentManager,
                        R.id.linearImageFilterContainer, "image_filter_fragment"
                    )


                }
            }
        }
    }

    override fun onBackgroundSelected(item: String) {
        // The other background selections are cleared so only the chosen pattern stays selected.
        resetBackground()
        backgroundColor?.setSelectedPosition()
        filterLayer?.setSelectedPosition()
        // Only the last path segment is kept and looked up under the assets "patterns/" folder, so
        // "x/y/p1.png" loads "patterns/p1.png".
        val i = item.split("/").toTypedArray()
        backgroundBitmap = ImageUtils.loadAssetBitmap(this, "patterns/" + i[i.size - 1])
        applyBlurBackground(backgroundBitmap, binding.sliderBgBlur.value)
        blurMenu?.addItem(0, MenuPresets.bgBlurItem)
    }


    override fun onLayoutSelected(puzzleLayout2: CollageLayout, index: Int) {
        // The loading overlay covers the layout change and is hidden once the tool list is
        // updated.
        setBusy(true)
        val layout = PuzzleLayoutFactory.create(puzzleLayout2.layoutType())
        Logger.log("COLLAGE Click nsLayout no of images : " + puzzleLayout2.imageCount())

        // The view's current corner radius and padding are copied onto the selected layout.
        puzzleLayout2.setRadian(binding.collageView.collageRadian)
        puzzleLayout2.setPadding(binding.collageView.collagePadding)
        binding.collageView.applyLayout(layout)

        // More than two images allow removing one; otherwise the remove tool is hidden
        if (puzzleLayout2.imageCount() > 2) blendAdapter?.addMenuItem(
            0,
            MenuPresets.collageRemoveItem
        ) else blendAdapter?.removeMenuItem("menu_collage_tool_remove")
        binding.recyclerViewToolsCollage.h1(0)
        setBusy(false)
    }
}
