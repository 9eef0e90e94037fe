package com.evrenex.collage.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.text.Layout
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.base.BaseActivity
import app.colors.ColorListAdapter
import app.dialog.TextInputDialog
import app.dialog.ThreeButtonDialog
import app.dialog2.CollageActivityBinding
import app.filter.BitmapFilterUtils
import app.gallery.GradientBuilder
import app.gallery.ImageUtils
import app.gallery.MediaStorage
import app.gallery.ViewUtils
import app.listener.BackgroundSelectListener
import app.listener.CallbackListenerI
import app.listener.ColorPickListener
import app.listener.ConfirmDialogListener
import app.listener.TextInputCallback
import app.model.CommonDialogButtonInfo
import app.model.FilterModel
import app.sticker.StickerView
import app.sticker.TextStickerView
import collage.CollageLayoutAdapter
import collage.MenuItemAdapter
import com.google.android.material.slider.a_2
import com.google.android.material.snackbar.Snackbar
import com.evrenex.instasquare.R
import com.evrenex.ninecut.ui.activity.SquareResultActivity
import log.Logger

class CollageActivity : BaseActivity(),
    BackgroundSelectListener,
    MenuItemAdapter.OnMenuItemSelectedListener,
    CollageLayoutAdapter.OnLayoutSelectedListener,
    a_2, View.OnClickListener,
    CallbackListenerI, ColorPickListener {

    private var alertDialog: ThreeButtonDialog? = null
    private var gradientPicker: GradientBuilder? = null

    private lateinit var binding: CollageActivityBinding
    private var startTime: Long = 0
    private var pickedColor: Int? = null                // Stores picked background color
    private var editState: Boolean? = null
    private var hasBackground: Boolean? = null
    private var isBlurEnabled = false
    private var isBusy = false
    private var bgColorChanged: Boolean? = null              // Tracks background color change
    private var colorAdapter: ColorListAdapter? = null                   // Adapter for text color
    private var paddingAdapter: ColorListAdapter? = null                 // Adapter for text stroke color
    private var backgroundColor: ColorListAdapter? = null                // Adapter for background color
    private var currentMenu: String = ""                // Stores current menu state
    private var blurRadius = 100F
    private val nsPathList = arrayListOf<String>()
    private var selectFilterModel: FilterModel? = null
    private var selectedTextItemView: StickerView? = null
    private var selectedNsPathView: TextStickerView? = null    // Selected text sticker view
    private var blurredBitmap: Bitmap? = null

    companion object {

        // Redraws the background gradient, or the blurred background, after layout.
        private fun refreshBackgroundLayer(activity: CollageActivity) {
            val containerWidth = activity.binding.mainLayHolder.width
            Logger.log("mainLayHolder width : $containerWidth height : ${activity.binding.mainLayHolder.height}")

            if (activity.gradientPicker != null) {
                val backgroundView = activity.binding.backgroundView
                backgroundView.setGradient(
                    activity.binding.backgroundView.getBgGradientOrientation(),
                    activity.binding.backgroundView.getBgGradientColorArray(),
                    activity.binding.backgroundView.width,
                    activity.binding.backgroundView.height,
                    false
                )
                activity.binding.backgroundView.invalidate()
            } else if (!activity.isBusy) {
                activity.blurredBitmap?.let { bitmap ->
                    activity.applyBlurBackground(
                        bitmap,
                        if (activity.isBlurEnabled) 0f else activity.binding.sliderBgBlur.value
                    )
                }
            }
        }
    }

    private fun saveCollage() {
        val collageView = binding.collageView
        // Nothing is exported while no grid holds an image.
        if (collageView.getCountCurrentGridsInNsView() < 1) {
            val snackbar = Snackbar.make(binding.root, "Fill atleast 1 image", Snackbar.LENGTH_SHORT)
            ImageUtils.setSnackBarMargins(snackbar, 0, 600)
            return
        }

        binding.tvDone.visibility = View.INVISIBLE
        binding.piCrop.visibility = View.VISIBLE

        // Export runs only when at least 3000 ms have passed since startTime; otherwise the button
        // is hidden, the progress indicator is shown and nothing is written.
        if (SystemClock.elapsedRealtime() - startTime >= 3000) {
            // With blur on, the background is made transparent so the PNG keeps its alpha;
            // otherwise it is filled white, which JPEG stores without alpha.
            if (isBlurEnabled) {
                binding.backgroundView.clearBlur()
                binding.backgroundView.setBackgroundColor(ContextCompat.getColor(this@CollageActivity, android.R.color.transparent))
                Logger.log("remove background call" + isBlurEnabled)
            } else {
                binding.backgroundView.setBackgroundColor(ContextCompat.getColor(this@CollageActivity, R.color.white))
            }

            try {
                prepareForExport()
                // Adjust visibility
                if (binding.linearRcvToolsCollageHolder.visibility == View.VISIBLE) {
                    binding.collageView.setNeedDrawLine(false)
                    ViewUtils.showView(binding.recyclerViewTools)
                    ViewUtils.hideView(binding.linearRcvToolsCollageHolder)
                }
                // Deselecting the sticker keeps its edit handles out of the capture.
                selectedTextItemView?.setInEdit(false)
                binding.collageView.setPlaceholderDrawable(ContextCompat.getDrawable(this@CollageActivity, R.drawable.transparent_bg))
                val bitmap = ImageUtils.captureViewBitmap(binding.constraintLayoutWrapperCollageView)
                // A transparent background needs PNG to keep its alpha
                val compressFormat = if (isBlurEnabled) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                // The flag is cleared only after the compress format has been chosen from it, so
                // this must stay after that line.
                if (isBlurEnabled) {
                    isBlurEnabled = false
                    applyTransparentBackground()
                }
                binding.collageView.setPlaceholderDrawable(binding.collageView.getPlaceHolderDrawable())
                val currentTimeMillis = System.currentTimeMillis()
                val path = MediaStorage.Helper.saveBitmapToFile(
                    this@CollageActivity,
                    compressFormat,
                    bitmap,
                    fileName = "Collage",
                    timeStamp = currentTimeMillis
                ).toString()

                AnalyticsTracker.logEvent("Collage", this@CollageActivity)
                val intent = Intent(this@CollageActivity, SquareResultActivity::class.java).putExtra("path", path)
                openScreen(this@CollageActivity, intent)
            } catch (e: Exception) {
                Toast.makeText(this@CollageActivity, "Image load to faild", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun resetSliderValues() {
        // Opacity back to 100 and line spacing back to 1.0.
        binding.sliderTextStickerColorOpacity.setValue(100F)
        binding.sliderTextLineSpace.setValue(1.0f)
    }


    private fun showUnsavedDialog() {
        // The dialog is built once and reused on later calls.
        if (alertDialog == null) {
            val title: String = getString(R.string.unsaved_image)
            val message: String = getString(R.string.square_pic_edit_back)
            val negativeButton: CommonDialogButtonInfo =
                CommonDialogButtonInfo(getString(R.string.go_back))
            val nutralButton: CommonDialogButtonInfo =
                CommonDialogButtonInfo(getString(R.string.continue_to_edit))
            val positiveButton: CommonDialogButtonInfo =
                CommonDialogButtonInfo(getString(R.string.save), R.color.app_color)
            val callback: ConfirmDialogListener = object : ConfirmDialogListener {
                override fun onContinueEdit() {
                    alertDialog?.dismiss()
                }

                override fun onGoBack() {
                    alertDialog?.dismiss()
                    goBack(this@CollageActivity)
                }

                override fun onSave() {
                    // Saving starts before the dialog is dismissed.
                    saveCollage()
                    alertDialog?.dismiss()
                }
            }

            alertDialog = ThreeButtonDialog(
                this@CollageActivity,
                true,
                title,
                message,
                negativeButton,
                nutralButton,
                positiveButton,
                callback
            )
        }
        alertDialog?.show()
    }


    private fun applyTextAlignment(align: Layout.Alignment) {
        selectedNsPathView?.let {
            // Alignment changes apply only while the sticker is in edit mode; the text is resized
            // afterwards because alignment can change its layout.
            if (it.isEdit) {
                it.setTextAlign(align)
                it.resizeText()
                it.invalidate()
            }
        }
    }

    private var colorDialog: TextInputDialog? = null

    private fun editStickerText(collageRenderer: TextStickerView) {
        Logger.log("bubbleTextView double onClick")
        colorDialog = TextInputDialog(this).apply {
            setInputText(collageRenderer.mStr)
        }

        // The submitted text goes to whichever sticker is selected at submit time, not necessarily
        // the one passed in.
        colorDialog?.setCallback(object : TextInputCallback {
            override fun onTextSubmitted(input: String) {
                selectedNsPathView?.let { pathView ->
                    pathView.setText(input)
                }
                selectedNsPathView?.resizeText()
                selectedNsPathView?.invalidate()
            }

            override fun onDismiss() {
                Logger.log("dismiss dialogue")
            }
        })

        colorDialog?.show()
    }

    private fun showTextMenu() {
        ViewUtils.hideView(binding.linearRcvToolsCollageHolder)
        ViewUtils.hideView(binding.linearCollageFilterHolder)
        // INVISIBLE rather than GONE keeps the tool list's space in the layout.
        binding.recyclerViewTools.visibility = View.INVISIBLE
        refreshToolbar()
        currentMenu = "menu_collage_text"
    }

    // Maps between the 0..1 range and the filter intensity slider range.
    private fun scaleSliderValue(value: Float, toNormalized: Boolean = false): Float {
        val inMin: Float
        val inMax: Float
        val outMin: Float
        val outMax: Float

        if (toNormalized) {
            inMin = 0f
            inMax = 1f
            outMin = binding.sliderFilterIntensity.valueFrom
            outMax = binding.sliderFilterIntensity.valueTo
        } else {
            inMin = binding.sliderFilterIntensity.valueFrom
            inMax = binding.sliderFilterIntensity.valueTo
            outMin = 0f
            outMax = 1f
        }

        return ImageUtils.mapValueRange(value, inMin, inMax, outMin, outMax)
    }

    /**
     * An unknown tag, or no selected sticker, yields 0.
     */
    private fun getCurrentColor(tag: String): Int = when (tag) {
        "text_color_picker" -> selectedNsPathView?.txtColor ?: 0
        "text_stroke_color_picker" -> selectedNsPathView?.textStrokeColor ?: 0
        "background_color_picker" -> pickedColor ?: 0
        else -> 0
    }

    private fun handleColorPick(colorTag: String, color: Int) {
        Logger.log("COLORPICKER --> click : $colorTag")
        // Unknown tags are ignored; the text pickers act only when the selected sticker is in edit
        // mode.
        when (colorTag) {
            "background_color_picker" -> {
                backgroundColor?.resetSelection()
                // blurRadius is passed truncated to an Int, so the default 100F gives 100.
                applyGridChange(color, blurRadius.toInt())
                ViewUtils.showView(binding.bgColorOpacityHolder)
                bgColorChanged = true
                applyPickerColor(binding.ivBackgroundBgColorPicker, color)
            }

            "text_color_picker" -> selectedNsPathView?.takeIf { it.isEdit }?.let { sticker ->
                applyPickerColor(binding.ivTextStickerBgColorPicker, color)
                editState = true
                colorAdapter?.resetSelection()
                ViewUtils.showView(binding.textStickerColorOpacityHolder)
                applyTextColorOpacity(color, binding.sliderTextStickerColorOpacity.value, sticker)
            }

            "text_stroke_color_picker" -> selectedNsPathView?.takeIf { it.isEdit }?.let { sticker ->
                applyPickerColor(binding.ivTextStrokeBgColorPicker, color)
                hasBackground = true
                paddingAdapter?.resetSelection()
                updateSticker(color, sticker)
            }
        }
    }

    private fun applyFilterToGrids(selectedFilter: FilterModel, progress: Float) {
        // All grids are filtered before any is replaced, so every filter pass reads the current,
        // unreplaced bitmaps.
        val nsGridFilterBitmapList = arrayListOf<Bitmap>()

        binding.collageView.getNsGrids().forEach { grid ->
            val isPlaceholder = grid.isPlaceholder
            // Every grid drawable must be a BitmapDrawable, or this cast throws.
            val bitmap = (grid.drawable as BitmapDrawable).bitmap

            // Placeholder grids keep their bitmap unfiltered.
            val resultBitmap = if (!isPlaceholder) {
                BitmapFilterUtils.applyFilter(
                    bitmap,
                    selectedFilter.filter, progress
                )
            } else {
                bitmap
            }

            nsGridFilterBitmapList.add(resultBitmap)
        }

        // Indexes into getNsGrids again, relying on the same count and order as the first pass.
        nsGridFilterBitmapList.forEachIndexed { index, filteredBitmap ->
            BitmapDrawable(resources, filteredBitmap).apply {
                isAntiAlias = true
                isFilterBitmap = true
            }.let { filteredDrawable ->
                binding.collageView.getNsGrids()[index].apply {
                    setGridDrawable(filteredDrawable)
                    // The filter is recorded on every grid, placeholders included.
                    filterModel = selectedFilter
                }
            }
        }

        binding.collageView.invalidate()
        // Clears the busy state that refreshBackgroundLayer checks before reapplying blur.
        setBusy(false)
        Logger.log("COLLAGEFILTER nsGridFilterBitmapList : $nsGridFilterBitmapList")
        // The intensity slider is shown only for a filter other than "None"; INVISIBLE keeps its
        // space in the layout.
        if (selectedFilter.filterName != "None") ViewUtils.showView(binding.linearSliderIntensityHolder) else binding.linearSliderIntensityHolder.visibility = View.INVISIBLE
    }
}
