/*
 * Builds a photo collage from the image paths passed in the intent under KEY_DATA_RESULT, and lets
 * the user edit its cells, stickers, text and background before saving it as an image. onCreate
 * picks the first layout for the image count. It decodes the photos after the wrapper's first
 * layout pass and routes every tap, slider and adapter callback back into this activity. Menu
 * handlers record the open tool in currentMenu, and onBackPressed reads that value together with
 * panel visibility to close one level per press. The colour, pattern, image, gradient and
 * transparent paths share the background fields, and each starts with resetBackground. Blurring
 * runs on a single-thread executor and posts to the UI thread. Saving captures the wrapper view
 * into a bitmap and opens the result screen with the stored path.
 */
package com.evrenex.collage.ui.activity

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.Layout
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import analytics.AnalyticsTracker
import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.FilterAdapter
import app.colors.FontAdapter
import app.colors.MenuAdapter
import app.colors.PatternAdapter
import app.colors.RatioAdapter
import app.colors.SubMenuAdapter
import app.dialog.TextInputDialog
import app.dialog.ThreeButtonDialog
import app.dialog2.ActivityCollageEditorBinding
import app.filter.BitmapFilterUtils
import app.filter.ui.FilterFragment
import app.filter.ui.StickerTabFragment
import app.gallery.AppPrefs
import app.gallery.DisplayUtils
import app.gallery.GradientBuilder
import app.gallery.ImageUtils
import app.gallery.MediaStorage
import app.gallery.SpacingDecoration
import app.gallery.ViewUtils
import app.gallery.hideView
import app.gallery.showView
import app.model.CommonDialogButtonInfo
import app.model.EmojiItem
import app.model.FilterModel
import app.model.MenuItem2
import app.model.Ratio
import app.sticker.StickerView
import app.sticker.TextStickerView
import base.BaseActivity
import collage.CollageLayoutAdapter
import collage.MenuItemAdapter
import com.evrenex.instasquare.R
import com.evrenex.ninecut.ui.activity.CropActivity
import com.evrenex.ninecut.ui.activity.SquareResultActivity
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import com.makeramen.roundedimageview.RoundedImageView
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import flag.CustomFlagView
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import jp.wasabeef.blurry.Blurry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layouts.CollageLayout
import layouts.LayoutProvider
import layouts.NsGrid
import layouts.PuzzleLayoutFactory
import listener.RatioSelectListener
import listener.PatternSelectListener
import listener.ColorPickListener
import listener.ConfirmDialogListener
import listener.FilterCallback
import listener.MenuItemListener
import listener.OnColorClickListener
import listener.OnFilterClickListener
import listener.StickerListener
import listener.StickerSelectListener
import listener.TextInputCallback
import log.Logger
import org.wysaid.nativePort.CGENativeLibrary
import presets.EmojiPresets
import presets.FilterPresets
import presets.FontPresets
import presets.GradientPresets
import presets.MenuPresets
import presets.RatioPresets

/**
 * Collage editor screen that builds a layout for the image paths passed in its intent and handles
 * the editing controls (grid selection, image picking, text stickers and background panels)
 * through its own click, slider and callback interfaces.
 */
class CollageActivity : BaseActivity(),
    RatioSelectListener,
    MenuItemAdapter.OnMenuItemSelectedListener,
    CollageLayoutAdapter.OnLayoutSelectedListener,
    Slider.OnChangeListener,
    View.OnClickListener,
    PatternSelectListener, ColorPickListener {

    companion object {
        /**
         * Compared with currentMenu and equal to the id that showMenuPanel handles as the
         * background tool, so the back handler's background branch also covers the value set here.
         */
        private const val MENU_BACKGROUND = "menu_collage_bg"
        /**
         * Id of the blur entry in the background edit menu; bgEditMenuAdapter selects, deselects
         * and removes the entry by this id, and showBackgroundMenu handles the same string.
         */
        private const val MENU_EDIT_BG_BLUR = "menu_bg_blur"

        // Redraws the background gradient, or the blurred background, after layout.
        private fun refreshBackgroundLayer(activity: CollageActivity) {
            // The companion function receives the activity so it can reach private state. The
            // width is read only for the log line.
            val containerWidth = activity.binding.mainLayHolder.width
            Logger.log("mainLayHolder width : $containerWidth height : ${activity.binding.mainLayHolder.height}")

            // A selected gradient takes priority over any bitmap. It is redrawn from the view's
            // own current orientation and colours at the view's current size, so a ratio change
            // gets a gradient that fits the new size.
            if (activity.selectedGradient != null) {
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
                // With no gradient and while not busy, the stored unblurred source is blurred
                // again at the new size. When the transparent background is on, the radius is 0,
                // so the transparent image is only rescaled.
                activity.backgroundBitmap?.let { bitmap ->
                    activity.applyBlurBackground(
                        bitmap,
                        if (activity.isTransparentEnabled) 0f else activity.binding.sliderBgBlur.value
                    )
                }
            }
        }
    }

    // ================= BINDING =================

    private lateinit var binding: ActivityCollageEditorBinding

    // ================= STATE =================

    private var alert: ThreeButtonDialog? = null
    /**
     * Created the first time showUnsavedDialog runs and reused after that; onDestroy dismisses it.
     */
    private var alertDialog: ThreeButtonDialog? = null
    /**
     * A new dialog is created on every showTextInputDialog call, replacing the previous reference.
     */
    private var textInputDialog: TextInputDialog? = null
    /**
     * A new dialog is created for every edit; onDestroy dismisses it only while it is showing.
     */
    private var textEditDialog: TextInputDialog? = null

    /**
     * Written by applyBlurBackground and cancelBlurTask. Volatile makes each new reference visible
     * to any thread that reads it.
     */
    @Volatile
    private var blurTask: Future<*>? = null
    /**
     * Elapsed-realtime stamp set only when the per-cell filter tool opens. It starts at 0, so the
     * 3000 ms save gate and the 1500 ms filter gate measure from boot until the filter tool is
     * first used.
     */
    private var startTime: Long = 0
    private var bgColor: Int? = null
    private var previousAngle = 0f
    private var hasGrid: Boolean? = null
    private var isStrokeColorPicked: Boolean? = null
    private var isAdProcessing = false
    private var hasBgColor: Boolean? = null
    /**
     * True while the transparent background is applied. It selects PNG output on save and a zero
     * blur radius in refreshBackgroundLayer. resetBackground, applyBackgroundColor and
     * onPatternReset clear it.
     */
    private var isTransparentEnabled = false
    private var isTransparentSelected = false
    private var isBlurChecked: Boolean? = null
    /**
     * Ratio chosen in the ratio list; set only by code outside this field's own initial null.
     */
    private var selectedRatio: Ratio? = null
    /**
     * Starts as the square preset in setupCollageView and is replaced by onRatioSelected;
     * addTextSticker centres new text in the canvas computed from it.
     */
    private var aspectRatio: Ratio? = null
    private var adLoaded = false
    private var needTransparentBg = false
    private var backgroundOpacity: Int? = null
    /**
     * Read only by refreshBackgroundLayer to skip reblurring; resetBackground sets it false, and
     * setBusy does not touch it.
     */
    private var isBusy = false
    /**
     * Set when a gradient is tapped and cleared by resetBackground. Non-null makes
     * refreshBackgroundLayer redraw the gradient and makes showBackgroundMenu show the hue row.
     */
    private var selectedGradient: GradientBuilder? = null
    private var isBgColorUsed: Boolean? = null
    /**
     * Set false and then true around the programmatic hue slider reset in showBackgroundMenu and
     * in the gradient click handler.
     */
    private var isGradientMode = false
    private var pickedColor: Int? = null                // Stores picked background color
    private var isTextColorPicked: Boolean? = null
    private var bgColorChanged: Boolean? = null              // Tracks background color change
    /**
     * onBackPressed switches on this value, so each path that opens a panel must set it for back
     * to close that panel.
     */
    private var currentMenu: String = ""                // Stores current menu state
    /**
     * Last value of the background opacity slider. It is truncated with toInt before it reaches
     * the view, so 55.9 becomes 55.
     */
    private var colorOpacity = 100F
    private val nsPathList = arrayListOf<String>()
    private var selectFilterModel: FilterModel? = null
    private var pendingSelection: Int? = null
    private var pendingIndex: Int? = null
    private var pendingId: Int? = null
    private var lastColor: Int? = null
    /**
     * Written to the blur slider in setupListeners while isBlurMode is false.
     */
    private var defaultBlur = 0f
    /**
     * Written to the background opacity slider before its listener is attached.
     */
    private val defaultOpacity: Float = 100f
    // ================= UI STATE =================

    private var isBgColorReset = false
    /**
     * Gate for the blur and hue handlers in onValueChange. It starts false and becomes true in
     * setupListeners after the slider defaults are written, so those writes start no blur.
     */
    private var isBlurMode = false
    private var isBgColorSet = false
    private var selectedColor: Int? = null
    private var isModified = false
    private var hasPendingChange: Boolean? = null
    private var filterModel: FilterModel? = null
    private var isFirstLaunch = true
    private var selectedImages = ArrayList<Any>()
    private val imageList = ArrayList<Any>()

    // ================= ADAPTERS =================

    private var textColorAdapter: ColorListAdapter? = null
    private var borderColorAdapter: ColorListAdapter? = null
    private var bgColorAdapter: ColorListAdapter? = null                // Adapter for background color
    private var colorAdapter: ColorListAdapter? = null                   // Adapter for text color
    private var strokeColorAdapter: ColorListAdapter? = null                 // Adapter for text stroke color
    private var fontAdapter: FontAdapter? = null
    private var bgListener: FontAdapter? = null
    private var subMenuAdapter: SubMenuAdapter? = null
    private var menuAdapter: SubMenuAdapter? = null
    private var bgEditMenuAdapter: SubMenuAdapter? = null
    /**
     * Per-cell tools list; no shown code assigns it, so it stays null.
     */
    private var menuItemAdapter: MenuItemAdapter? = null
    /**
     * Per-cell tools grid, created once in setupAdapters. Its remove item is added at position 0
     * when a layout has more than two images.
     */
    private var collageToolsAdapter: MenuItemAdapter? = null
    /**
     * Holds every layout for counts from the starting image count up to 9. removeLayoutsBelow and
     * findLayoutByCount narrow and search this list after cells are filled or removed.
     */
    private var collageAdapter: CollageLayoutAdapter? = null
    private var layoutAdapter: CollageLayoutAdapter? = null
    /**
     * Ratio list whose selection comes back through onRatioSelected.
     */
    private var ratioAdapter: RatioAdapter? = null
    private var textMenuAdapter: MenuAdapter? = null
    private var bgMenuAdapter: MenuAdapter? = null
    private var backgroundFragment: MenuAdapter? = null
    /**
     * Offers the collage's own photos as backgrounds, with Reset at position 0; built once in
     * initPresetAdapter.
     */
    private var bgImageAdapter: PatternAdapter? = null
    /**
     * Asset patterns with Reset first. This activity is its listener, so taps reach
     * onPatternSelected and onPatternReset.
     */
    private var patternAdapter: PatternAdapter? = null
    private var gradientAdapter: ColorAdapter? = null
    /**
     * Created the first time the collage filter panel opens; later opens reuse it and restore its
     * selection from activeFilter.
     */
    private var filterAdapter: FilterAdapter? = null
    /**
     * First layout for the image count, set in onCreate. loadPhotos uses its imageCount to cap how
     * many photos are decoded, and the layout, ratio and padding menus refresh it from the view.
     */
    private var collageLayout: CollageLayout? = null

    // ================= STICKERS =================

    var selectedTextSticker: TextStickerView? = null    // Selected text sticker view
    /**
     * The image sticker in edit mode. onDeleteClick removes whichever sticker this holds, and the
     * cell and back handlers switch it out of edit mode.
     */
    private var currentEdit: StickerView? = null
    /**
     * Stacking order for image stickers, with the last entry treated as the top.
     */
    private val imageStickers: ArrayList<ImageView> = ArrayList()
    /**
     * Stacking order for text stickers, kept in the same way as imageStickers.
     */
    private val textStickers = ArrayList<ImageView>()

    // ================= DATA =================

    private var backgroundBitmap: Bitmap? = null
    /**
     * Off-screen target for Blurry, created on the blur thread the first time a blur runs and then
     * reused.
     */
    private var imageView: ImageView? = null
    private var selectedPath = ""
    /**
     * Tells the shared picker and crop flow which request is active. openImagePicker reads it to
     * choose between the background and a grid, and cropPickedImage forwards it to CropActivity.
     */
    private var imageType = ""
    private var previousRadian = 100f
    private val previousSaturation = 0f
    private var showMenuChild = false
    private var isInternal = false
    private var backgroundList: ArrayList<Any?>? = null
    /**
     * Paths from the intent extra, parsed as Uri strings; empty when the extra is absent.
     */
    private var imagePaths: ArrayList<String> = ArrayList()

    /**
     * Last filter chosen in the collage-wide panel. Its intensity is stored in the 0..1 form
     * produced by scaleSliderValue, and it is scaled back to the slider range when the panel
     * reopens.
     */
    private var activeFilter = FilterPresets.defaultFilter()

    /**
     * Runs blur jobs one at a time off the UI thread; onDestroy shuts it down.
     */
    private val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var handlerJob: Job? = null
    /**
     * Decodes cropped images in onCropResult; onDestroy cancels it.
     */
    private val scopeIO: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val scopeDefault: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * loadPhotos launches the collage view's addBitmap and setBitmaps calls in this scope.
     */
    private val defaultScope = CoroutineScope(Dispatchers.Default)
    /**
     * mainScope runs under this job, so cancelling it stops the main-thread work.
     */
    private var job: Job = Job()
    private val mainScope = CoroutineScope(job + Dispatchers.Main)
    private val coroutineScope: Job = Job()
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. A picked image goes to cropPickedImage, which forwards its Uri to
     * CropActivity.
     */
    private var cameraLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        result -> cropPickedImage(result)
    }
    /**
     * CropActivity returns a path extra, which onCropResult decodes and adds to the collage.
     */
    private var cropLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onCropResult(result)
    }

    /**
     * Creates the sticker picker fragment once under the tag sticker_info_fragment and reshows the
     * same instance afterwards. The back and click handlers pop it by that tag.
     */
    private fun showStickerInfo() {
        val container = binding.linearStickerInfoContainer
        ViewUtils.show(container)
        val fragment = supportFragmentManager.findFragmentByTag("sticker_info_fragment")
        if (fragment == null) {
            val stickerFragment = StickerTabFragment.companion.newInstance()
            stickerFragment.setup(
                EmojiPresets.getEmojiGroups(this@CollageActivity),
                object : StickerSelectListener {
                    override fun onStickerSelected(sticker: EmojiItem) {
                        // Only the last two segments of the emoji path, folder and file, are kept
                        // and read again under the imoji asset folder. For example, a/b/c.png
                        // loads imoji/b/c.png.
                        val parts = sticker.path.split("/")
                        val bitmap: Bitmap? = ImageUtils.loadAssetBitmap(
                            this@CollageActivity,
                            "imoji" + "/" + parts[parts.size - 2] + "/" + parts[parts.size - 1]
                        )
                        if (bitmap != null) {
                            // The previous image sticker leaves edit mode before the new one is
                            // added and made current. A failed asset load adds nothing and shows a
                            // toast.
                            currentEdit?.setInEdit(false)
                            addStickerView(bitmap)
                        } else {
                            Toast.makeText(
                                this@CollageActivity,
                                "Faild to add Sticker",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
            supportFragmentManager.beginTransaction().add(
                R.id.linearStickerInfoContainer,
                stickerFragment,
                "sticker_info_fragment"
            ).commit()
        } else {
            ImageUtils.showFragment(
                supportFragmentManager,
                fragment as StickerTabFragment
            )
        }
    }

    private fun showToolsLayout() {
        ViewUtils.show(binding.linearRcvToolsCollageHolder)
    }

    private fun restoreToolsAlpha() {
        binding.linearRcvToolsCollageHolder.alpha = 1.0f
    }

    /**
     * Passes the number of filled cells to the layout adapter after the picker closes over a
     * filled cell or a placeholder pick.
     */
    private fun updateGridCount() {
        val gridCount = binding.collageView.getCountCurrentGridsInNsView()
        collageAdapter?.removeLayoutsBelow(gridCount)
    }

    /**
     * The key selects both the starting colour through getCurrentColor and the target of the
     * confirmed colour through handleColorPick, so the three colour buttons share one builder.
     * Alpha and brightness bars are attached, and a custom flag view is used.
     */
    private fun showColorPicker(key: String) {
        val builder = ColorPickerDialog.Builder(this)
            .setTitle("Choose color")
            .setPositiveButton("Confirm", ColorEnvelopeListener { envelope, _ ->
                handleColorPick(key, envelope.color)
            })
            .setNegativeButton(
                getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                })
        val initialColor = getCurrentColor(key)
        Logger.log("COLORPICKER COLOR >>>> initalColor : $initialColor ")

        // getCurrentColor returns 0 for no colour, so the picker keeps its own start colour then.
        // Fully transparent black, which is also 0, is handled the same way.
        if (initialColor != 0) builder.colorPickerView.setInitialColor(initialColor)
        builder.colorPickerView.setFlagView(CustomFlagView(this, R.layout.custom_flag_view))
        builder.attachAlphaSlideBar(true)
        builder.attachBrightnessSlideBar(true)
        builder.setBottomSpace(12)
        builder.show()
    }

    /**
     * Confirmed non-null text becomes a new text sticker; dismissing only logs.
     */
    private fun showTextInputDialog() {
        textInputDialog = TextInputDialog(this).also {
            it.setCompleteCallBack(object : TextInputCallback {
                override fun onComplete(text: String?) {
                    if (text != null) {
                        addTextSticker(text)
                    }
                }

                override fun onDismiss() {
                    Logger.log("dialog dismiss")
                }
            })
        }
        textInputDialog?.show()
    }

    /**
     * Only a successful result continues. A cancelled result returns silently, and an OK result
     * without a data Uri shows a toast.
     */
    private fun cropPickedImage(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            if (result.data?.data == null) {
                Toast.makeText(this, "Please select image", Toast.LENGTH_LONG).show()
                return
            }
            // The picked Uri string and the current imageType go to CropActivity; its answer comes
            // back through cropLauncher to onCropResult.
            ImageUtils.launchWithTransition(
                this,
                cropLauncher,
                Intent(this, CropActivity::class.java)
                    .putExtra("type", imageType)
                    .putExtra("path", result.data?.data.toString())
                    .putExtra("btnDoneName", "Next")
            )
        }
    }

    private fun applyTransparentBackground() {
        // Runs only once until applyBackgroundColor clears the flag, so repeated taps do not redo the
        // decode and blur.
        if (!isTransparentEnabled) {
            Logger.log("BGMENU>>>> isTransparent == $isTransparentEnabled")
            // resetBackground also clears isTransparentEnabled, which is why the flag is set true
            // only at the end of this block.
            resetBackground()

            // Every background list loses its selection so that none shows a choice the
            // transparent image has replaced.
            patternAdapter?.clearSelection()
            bgImageAdapter?.clearSelection()
            bgColorAdapter?.clearSelection()
            gradientAdapter?.clearSelection()
            bgEditMenuAdapter?.selectById(MENU_EDIT_BG_BLUR)

            // The transparent drawable is scaled to the background view's current size and kept as
            // backgroundBitmap, so later resizes blur it again through refreshBackgroundLayer at
            // radius 0.
            val bmp = BitmapFactory.decodeResource(resources, R.drawable.transparent)
            backgroundBitmap = ImageUtils.resizeBitmap(
                bmp,
                binding.backgroundView.getWidth(),
                binding.backgroundView.getHeight()
            )
            // A radius of 0 makes blurBackgroundAsync skip Blurry and only rescale.
            applyBlurBackground(backgroundBitmap, 0f)

            isTransparentEnabled = true
        }
    }

    /**
     * Only the first picked path is used. The selected grid gets LayoutProvider.defaultLayout()
     * through setLayout before the decoded image is added with an empty type.
     */
    private fun onImagesPicked(list: ArrayList<String>) {
        val imgUri: Uri = Uri.parse(list[0])
        val bmp = ImageUtils.loadScaledBitmap(
            this,
            imgUri,
            DisplayUtils.screenWidth
        )
        binding.collageView.getNsGrid().setLayout(LayoutProvider.defaultLayout())
        binding.collageView.addImage(bmp, "")
    }

    /**
     * Fills the background view with the colour at the given opacity and records it in bgColor and
     * hasBgColor.
     */
    private fun applyBackgroundColor(color: Int, opacity: Int) {
        hasBgColor = true
        binding.backgroundView.setFillColor(color, opacity)
        bgColor = color
        // Clearing the flag lets applyTransparentBackground run again after a colour change.
        isTransparentEnabled = false
        bgEditMenuAdapter?.selectById(MENU_EDIT_BG_BLUR)
    }

    /**
     * Resizing runs on the calling thread, and only the blur goes to the executor. A null bitmap
     * is ignored, so nothing changes when no image background was ever set.
     */
    private fun applyBlurBackground(bitmap: Bitmap?, value: Float) {
        if (bitmap == null) return
        val resized = ImageUtils.resizeBitmap(
            bitmap,
            binding.backgroundView.getWidth(),
            binding.backgroundView.getHeight()
        )

        // An unfinished earlier blur is cancelled before the new one is submitted, so older slider
        // values are dropped where they have not yet finished.
        cancelBlurTask()
        blurTask = singleThreadExecutor.submit(Runnable {
            blurBackgroundAsync(value, resized)
        })
    }

    // Runs on the blur executor; the result is posted back to the UI thread.
    private fun blurBackgroundAsync(blurAmount: Float, original: Bitmap?) {
        // A radius of 0 skips Blurry and uses the resized original as it is.
        Logger.log("BLURSLIDER : blur radius : $blurAmount")
        // The view is created once and reused as Blurry's output target across calls.
        if (imageView == null) imageView = ImageView(this)

        var blurredBitmap: Bitmap? = original
        if (blurAmount != 0f) {
            // Blurry draws into imageView with a sampling of 4 and the radius truncated to Int, so
            // 12.7 becomes 12. The blurred bitmap is then read back from the view's drawable at
            // its intrinsic size.
            Blurry.with(this)
                .radius(blurAmount.toInt())
                .sampling(4)
                .from(blurredBitmap)
                .into(imageView)
            val view = imageView
            blurredBitmap = if (view != null) {
                ImageUtils.buildBitmapFromDrawable(
                    view.drawable,
                    view.drawable.intrinsicWidth,
                    view.drawable.intrinsicHeight
                )
            } else {
                null
            }
        }

        // The result is scaled to the background view's size without filtering, so the drawn
        // bitmap matches the view whatever size the blur returned.
        if (blurredBitmap != null) {
            val finalBitmap: Bitmap = Bitmap.createScaledBitmap(
                blurredBitmap,
                binding.backgroundView.getWidth(),
                binding.backgroundView.getHeight(),
                false
            )
            // View changes must happen on the UI thread, so only the set and the invalidate are
            // posted.
            runOnUiThread {
                binding.backgroundView.setBackgroundBitmap(finalBitmap)
                binding.backgroundView.invalidate()
            }
        }
    }

    /**
     * Swaps the layout and ratio lists for the padding controls. It seeds the border and radius
     * sliders from the collage view, and those writes go through onValueChange, which writes the
     * same values back.
     */
    private fun showPaddingPanel() {
        ViewUtils.hide(binding.recyclerViewCollage)
        ViewUtils.hide(binding.recyclerViewRatio)
        ViewUtils.show(binding.linearLayoutPadding)
        binding.seekbarBorder.value = binding.collageView.getCollagePadding()
        binding.seekbarRadius.value = binding.collageView.getCollageRadian()
    }

    /**
     * Resets the picker swatch to white. A colour found in the palette selects that adapter entry
     * and returns false. Any other colour clears the list selection, paints the swatch and returns
     * true. The caller stores the result in isTextColorPicked or isStrokeColorPicked.
     */
    private fun toggleColorSelection(
        color: Int,
        palette: ArrayList<Int>,
        border: RoundedImageView,
        adapter: ColorListAdapter?,
    ): Boolean {
        val defaultBorder = ContextCompat.getColor(this, R.color.white)
        applyBorderColor(border, defaultBorder, true)

        return if (palette.contains(color)) {
            // The position is looked up in the adapter's own colour list, not in palette.
            val index = adapter?.getColors()?.indexOf(color)
            if (index != null) adapter?.setSelectedPosition(index)
            false
        } else {
            adapter?.clearSelection()
            applyBorderColor(border, color)
            true
        }
    }

    /**
     * Tints the swatch with the colour. The border also takes that colour in the default case;
     * otherwise the app colour marks a custom pick.
     */
    private fun applyBorderColor(
        border: RoundedImageView,
        color: Int,
        isDefault: Boolean = false,
    ) {
        border.setColorFilter(color)
        border.setBorderColor(
            if (isDefault) color else ContextCompat.getColor(this, R.color.app_color)
        )
    }

    /**
     * The type extra defaults to 1 and reaches addImage in string form, for example "1". Decoding
     * runs on the IO scope and only addImage runs on the main thread.
     */
    private fun onCropResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val path = result.data?.getStringExtra("path") ?: return
            scopeIO.launch {
                val productType = result.data?.getIntExtra("type", 1)
                val bmp = ImageUtils.loadScaledBitmap(
                    this@CollageActivity,
                    Uri.parse(path),
                    DisplayUtils.screenWidth
                )
                withContext(Dispatchers.Main) {
                    binding.collageView.addImage(bmp, productType.toString())
                }
            }
        }
    }

    /**
     * The sticker fills the whole container and gets the container's size when it is constructed.
     * It is appended to imageStickers as the top entry and made current.
     */
    private fun addStickerView(bitmap: Bitmap) {
        val width = binding.stickerContainer.getWidth()
        val height = binding.stickerContainer.getHeight()
        val stickerView = StickerView(
            this, width, height
        )
        stickerView.setBitmapWithMatrix(
            bitmap,
            null,
            null,
            null,
            null
        )
        stickerView.setStickerListener(object : StickerListener {
            override fun onEditClick(view: ImageView) {
            }

            override fun onDeleteClick() {
                Logger.log("STICKERLISTER stickerView onDeleteClick collage")
                // Deletion acts on currentEdit, so a sticker is removed only while it is in edit
                // mode. It leaves both the list and the container.
                if (currentEdit?.getInEdit() == true) {
                    imageStickers.remove(currentEdit as ImageView)
                    binding.stickerContainer.removeView(currentEdit)
                    currentEdit = null
                }
            }

            override fun onTopClick(stickerImgView: ImageView) {
                Logger.log("STICKERLISTER stickerView onTopClick collage")
                // The end of imageStickers counts as the top. This reorders only the list; the
                // container's child order is not changed here.
                val index = imageStickers.indexOf(stickerImgView)
                if (index == imageStickers.size - 1) return
                val topSticker = imageStickers.removeAt(index)
                imageStickers.add(imageStickers.size, topSticker)
            }

            override fun onPress(stickerImgView: ImageView) {
                Logger.log("STICKERLISTER stickerView onPress collage")
                // A text sticker in edit mode leaves it and its panels close, so text and image
                // editing are not active together.
                hideTextLayout()
                currentEdit?.setInEdit(false)
                currentEdit = stickerImgView as StickerView
                currentEdit?.setInEdit(true)
            }

            override fun onDrag(x: Float, y: Float) {
            }
        })

        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        stickerView.invalidate()
        binding.stickerContainer.addView(stickerView, layoutParams)
        imageStickers.add(stickerView)
        setCurrentEdit(stickerView)
    }

    /**
     * Accepts either sticker type. The previous text sticker always leaves edit mode here. A text
     * sticker gets the text menu, and an image sticker becomes currentEdit. Callers take the
     * previous image sticker out of edit mode themselves, as onStickerSelected does.
     */
    private fun setCurrentEdit(stickerView: View?) {
        if (selectedTextSticker != null && (selectedTextSticker as TextStickerView).getIsEdit()) {
            Logger.log("setCurrentEdit  setCurrentEdit")
            selectedTextSticker?.setIsEdit(false)
        }
        if (stickerView is TextStickerView) {
            Logger.log("setCurrentEdit 111")
            selectedTextSticker = stickerView
            selectedTextSticker?.setIsEdit(true)

            setupTextMenu()
        }
        if (stickerView is StickerView) {
            currentEdit = stickerView
            currentEdit?.setInEdit(true)
        }
    }
    /**
     * Builds a text sticker with Roboto.ttf, sizes it to its text, centres it in the current
     * ratio's canvas, wires its gestures and adds it on top of the wrapper.
     */
    private fun addTextSticker(text: String) {
        val sticker = TextStickerView(this, 50, null)
        sticker.setFontFromAsset("Roboto.ttf", this)
        sticker.setText(text)
        sticker.resizeText()
        // The window size from getSize supplies the screen width that calculateCanvasSize uses as
        // screen.x.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Center the new sticker inside the canvas of the current ratio
        aspectRatio?.let { ratio ->
            val canvasSize =
                calculateCanvasSize(ratio, size)
            // Example: a 1080 by 1080 canvas and a 300 by 100 sticker start at 390, 490. With no
            // aspect ratio set, the sticker keeps its default position.
            sticker.setInitialPosition(
                canvasSize[0] / 2f - sticker.getBitmapWidth() / 2f,
                canvasSize[1] / 2f - sticker.getBitmapHeight() / 2f
            )
        }

        sticker.setStickerListener(object : StickerListener {
            override fun onPress(view: ImageView) {
                Logger.log("STICKERLISTER bubbleTextSticker onPress collage")
                // Pressing a text sticker ends image sticker editing. If a text sticker is already
                // in edit mode, its panels close and it leaves edit mode before the switch.
                currentEdit?.setInEdit(false)
                selectedTextSticker?.let {
                    if (it.isEdit) {
                        hideTextPanels()
                        Logger.log("setCurrentEdit edit true")
                        selectedTextSticker?.isEdit = false
                    }
                }

                selectedTextSticker = view as TextStickerView
                binding.sliderTextLetterSpace.value = selectedTextSticker?.letterSpacing ?: 0f
                binding.sliderTextLineSpace.value = selectedTextSticker?.lineSpacingMultiplier ?: 0f
                selectedTextSticker?.isEdit = true
                setupTextMenu()
                // Cell lines are turned off, and the filter, layout-change and background panels
                // close, so only the text menu is showing.
                binding.collageView.needDrawLine = false
                ViewUtils.hide(binding.linearCollageFilterHolder)
                ViewUtils.hide(binding.constrantLayoutChangeLayout)
                ViewUtils.hide(binding.linearBG)
            }

            override fun onDoubleClick(view: ImageView) {
                Logger.log("STICKERLISTER bubbleTextSticker onDoubleClick collage")


                editStickerText(view as TextStickerView)

            }

            override fun onMove(offsetX: Float, offsetY: Float) {

            }

            override fun onTopClick(view: ImageView) {
                Logger.log("STICKERLISTER bubbleTextSticker onTopClick collage")

                // The pressed view must be in textStickers. A sticker that is already last is
                // left in place; any other one is moved to the end.
                val index = textStickers.indexOf(view)
                if (index == textStickers.size - 1) {
                    return
                }
                val sticker = textStickers.removeAt(index)
                textStickers.add(textStickers.size, sticker)
            }

            override fun onDeleteClick() {
                Logger.log("STICKERLISTER bubbleTextSticker onDeleteClick collage")

                // Needs a selected sticker, because the cast fails when selectedTextSticker is null.
                textStickers.remove(selectedTextSticker as ImageView)
                // Text stickers live in the wrapper view, not in stickerContainer, so they are
                // removed from the wrapper.
                binding.constraintLayoutWrapperCollageView.removeView(selectedTextSticker)
                hideTextPanels()
                ViewUtils.hide(binding.linearTextLayout)
                // The main tool bar returns and the per-cell tools stay hidden once the text
                // sticker is gone.
                ViewUtils.show(binding.recyclerViewTools)
                ViewUtils.hide(binding.linearRcvToolsCollageHolder)
                selectedTextSticker = null
            }
        })

        val lp =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The sticker is made current before it is added to the wrapper and appended to
        // textStickers.
        setCurrentEdit(sticker)
        binding.constraintLayoutWrapperCollageView.addView(sticker, lp)
        textStickers.add(sticker)
    }

    /**
     * Shared first step for the background choices. It clears the transparent, used-colour,
     * gradient and busy flags and returns the custom-colour swatch to white. backgroundBitmap is
     * left as it is.
     */
    private fun resetBackground() {
        isTransparentEnabled = false
        isBgColorUsed = false
        needTransparentBg = false
        selectedGradient = null
        isBusy = false
        applyBorderColor(binding.ivBackgroundBgColorPicker, ContextCompat.getColor(this, R.color.white),true)
    }

    /**
     * Sets up the tool menu, collage layout and ratio adapters.
     */
    private fun setupAdapters() {
        // Main tool bar; each click passes the item id to showMenuPanel.
        menuAdapter = SubMenuAdapter(MenuPresets.getCollageMenuItems(), object : MenuItemListener {
            override fun onMenuItemClick(menuItem: MenuItem2) {
                showMenuPanel(menuItem.itemId)
            }
        }, this, true)
        binding.recyclerViewTools.adapter = menuAdapter
        // setupAdapters runs once from onCreate, so this decoration is added only once.
        binding.recyclerViewTools.addItemDecoration(SpacingDecoration(this, 0.4F))
        if (collageToolsAdapter == null) {
            collageToolsAdapter = MenuItemAdapter(this, this)
        }
        binding.recyclerViewToolsCollage.adapter = collageToolsAdapter
        // A new layout adapter is created here; this activity receives its selections through
        // onLayoutSelected.
        collageAdapter = CollageLayoutAdapter(this)
        binding.recyclerViewCollage.adapter = collageAdapter

        // Adds the layouts for every count from imagePaths.size up to 9, so a size of 3 loads counts
        // 3 to 9. At 10 or more the list is empty.
        var pos = imagePaths.size
        collageAdapter?.setLayouts(ArrayList<CollageLayout>().apply {

            while (pos < 10) {
                addAll(LayoutProvider.getLayouts(pos))
                pos++
            }
        })
        collageAdapter?.setListener(this)
        // The first ratio is marked selected before the adapter is built, so the list opens with
        // an item highlighted.
        val list = RatioPresets.getRatiosForEdit()
        (list[0] as Ratio).isSelected = true
        ratioAdapter = RatioAdapter(list, this, this, true)
        binding.recyclerViewRatio.adapter = ratioAdapter
    }

    /**
     * The layout, ratio and padding panels share constrantLayoutChangeLayout. Each of the three
     * show functions makes exactly one of them visible and hides the other two.
     */
    private fun showLayoutPanel() {
        ViewUtils.show(binding.recyclerViewCollage)
        ViewUtils.hide(binding.recyclerViewRatio)
        ViewUtils.hide(binding.linearLayoutPadding)
    }

    /**
     * Routes a background edit menu click. The colour, image, pattern and gradient items replace
     * the edit menu with their own panel, blur only reveals its slider, and remove applies the
     * transparent background. The blur slider is hidden first, so it stays visible only for the
     * blur item.
     */
    private fun showBackgroundMenu(menuId: String) {
        ViewUtils.hide(binding.seekBarBgBlurHolder)

        Logger.log("BGMENU>>>> $menuId -->" )

        when (menuId) {
            "menu_bg_color" -> {
                ViewUtils.hide(binding.backgroundMenuHolder)
                ViewUtils.show(binding.llBackgroundColorHolder)
                // The opacity row appears when a list colour is selected or isBgColorUsed is true.
                if (bgColorAdapter?.getSelectedPosition() != -1 || isBgColorUsed == true) {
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
                ViewUtils.show(binding.seekBarBgBlurHolder)
            }

            "menu_bg_remove" -> {
                applyTransparentBackground()
            }

            "menu_bg_gradient_color" -> {
                setupGradientAdapter()
                ViewUtils.hide(binding.backgroundMenuHolder)
                ViewUtils.show(binding.llBackgroundGradientColorHolder)
                // With a gradient already chosen, its hue row is shown. Otherwise the selection is
                // cleared and the hue slider goes back to 180, which onValueChange turns into a
                // hue shift of 0.
                if (selectedGradient != null) {
                    ViewUtils.show(binding.bgGradientColorHueHolder)
                } else {
                    gradientAdapter?.setSelectedPosition()
                    ViewUtils.hide(binding.bgGradientColorHueHolder)
                    isGradientMode = false
                    binding.sliderGradientColorHue.value = 180f
                    isGradientMode = true
                }
            }
        }
    }

    /**
     * Fits a ratio inside the screen width and the wrapper's current height. aspectRatio is used
     * as width over height. Portrait ratios start from the height and fall back to the screen
     * width when that overflows. Example: width 1080, height 1200 and 0.5 give 600 by 1200, while
     * 0.95 gives 1140, which is too wide, so the result is 1080 by 1136.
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

        // Square and landscape ratios start from the screen width. Example: 1080 and about 1.78
        // give 1080 by 607. A height above the wrapper's falls back to the wrapper height.
        val heightByWidth = (screen.x / ratio.aspectRatio).toInt()
        return if (heightByWidth > h) {
            intArrayOf((h * ratio.aspectRatio).toInt(), h)
        } else {
            intArrayOf(screen.x, heightByWidth)
        }
    }

    private fun showRatioPanel() {
        ViewUtils.hide(binding.recyclerViewCollage)
        ViewUtils.show(binding.recyclerViewRatio)
        ViewUtils.hide(binding.linearLayoutPadding)
    }

    /**
     * Only an unfinished task is cancelled, with interruption. A finished task stays in blurTask
     * until the next submit replaces it.
     */
    private fun cancelBlurTask() {
        blurTask?.let {
            if (!it.isCancelled && !it.isDone) {
                it.cancel(true)
                blurTask = null
            }
        }
    }

    /**
     * Landscape and square ratios fill the screen width, and portrait ratios fill mainLayHolder's
     * height; integer division truncates. Example: 4:3 on a 1080 screen gives 1080 by 810, and
     * 9:16 with a holder height of 1600 gives 900 by 1600. The square call in setupCollageView
     * takes the width branch, so it does not need mainLayHolder to be measured.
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

        // The wrapper is centred in its FrameLayout parent at the computed size.
        binding.constraintLayoutWrapperCollageView.layoutParams =
            FrameLayout.LayoutParams(outW, outH, Gravity.CENTER)
        // Posted so that refreshBackgroundLayer runs after the new layout params have been laid out.
        binding.constraintLayoutWrapperCollageView.post {
            refreshBackgroundLayer(this)
        }
    }

    /**
     * Used for picked photos and collage photos. It stores the bitmap, blurs it at the slider's
     * current value, clears the pattern, colour and gradient selections, and adds the blur item at
     * the front of the edit menu.
     */
    private fun setBackgroundBitmap(bitmap: Bitmap) {
        resetBackground()
        backgroundBitmap = bitmap
        applyBlurBackground(bitmap, binding.sliderBgBlur.value)
        patternAdapter?.clearSelection()
        bgColorAdapter?.setSelectedPosition()
        gradientAdapter?.setSelectedPosition()
        ViewUtils.hide(binding.seekBarBgBlurHolder)
        bgEditMenuAdapter?.addItem(0, MenuPresets.getBgBlurItem())
    }

    /**
     * Needs at least one filled cell. It swaps the save button for a spinner, prepares the
     * background for export, captures the wrapper view, restores the editing background, stores
     * the image and opens the result screen with its path.
     */
    private fun saveCollage() {
        val collageView = binding.collageView
        // With no filled cells, a snackbar is built with a bottom margin of 600, and the method
        // returns before the save button is hidden.
        if (collageView.getCountCurrentGridsInNsView() < 1) {
            val snackbar = Snackbar.make(binding.root, "Fill atleast 1 image", Snackbar.LENGTH_SHORT)
            ImageUtils.setSnackBarMargins(snackbar, 0, 600)
            return
        }

        // onResume restores the button and hides the spinner when the screen comes back, for
        // example from the result screen.
        binding.btnSave.visibility = View.INVISIBLE
        binding.progressSave.visibility = View.VISIBLE

        // Saving runs only when startTime is at least 3000 ms old; the save click handler checks
        // the same gate.
        if (SystemClock.elapsedRealtime() - startTime >= 3000) {
            // With the transparent background on, it is cleared so the PNG keeps its alpha;
            // otherwise it is filled white, which JPEG stores without alpha.
            if (isTransparentEnabled) {
                binding.backgroundView.removeBackgroundBitmap()
                binding.backgroundView.setBackgroundColor(ContextCompat.getColor(this@CollageActivity, android.R.color.transparent))
                Logger.log("remove background call" + isTransparentEnabled)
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
                currentEdit?.setInEdit(false)
                // During the capture, empty cells draw transparent_bg; the view's own placeholder
                // is put back right after.
                binding.collageView.setPlaceholderDrawable(ContextCompat.getDrawable(this@CollageActivity, R.drawable.transparent_bg))
                val bitmap = ImageUtils.captureViewBitmap(binding.constraintLayoutWrapperCollageView)
                // A transparent background needs PNG to keep its alpha
                val compressFormat = if (isTransparentEnabled) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                // Clearing the flag first lets applyTransparentBackground run again. It decodes
                // the transparent image again and rebuilds the background that was removed for the
                // capture.
                if (isTransparentEnabled) {
                    isTransparentEnabled = false
                    applyTransparentBackground()
                }
                binding.collageView.setPlaceholderDrawable(binding.collageView.getPlaceHolderDrawable())
                val currentTimeMillis = System.currentTimeMillis()
                // saveBitmap receives the chosen format, the captured bitmap and the current time;
                // its result is sent to SquareResultActivity as the path extra.
                val path = MediaStorage.Companion.saveBitmap(
                    this@CollageActivity,
                    compressFormat,
                    bitmap,
                    -1, "Collage",
                    currentTimeMillis
                ).toString()

                AnalyticsTracker.logEvent("Collage", this@CollageActivity)
                val intent = Intent(this@CollageActivity, SquareResultActivity::class.java).putExtra("path", path)
                openActivity(this@CollageActivity, intent)
            } catch (e: Exception) {
                Toast.makeText(this@CollageActivity, "Image load to faild", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun resetSliderValues() {
        binding.sliderTextStickerColorOpacity.setValue(100F)
        binding.sliderTextLineSpace.setValue(1.0f)
    }


    /**
     * Built once and reused. Button one closes it and leaves through handleBackPress, button two
     * only closes it, and button three saves and then closes it.
     */
    private fun showUnsavedDialog() {
        if (alertDialog == null) {
            val title: String = getString(R.string.unsaved_image)
            val message: String = getString(R.string.square_pic_edit_back)
            val negativeButton: CommonDialogButtonInfo =
                CommonDialogButtonInfo(getString(R.string.go_back))
            val neutralButton: CommonDialogButtonInfo =
                CommonDialogButtonInfo(getString(R.string.continue_to_edit))
            val positiveButton: CommonDialogButtonInfo =
                CommonDialogButtonInfo(getString(R.string.save), R.color.app_color)
            val callback: ConfirmDialogListener = object : ConfirmDialogListener {
                override fun onButtonTwoClick() {
                    alertDialog?.dismiss()
                }

                override fun onButtonOneClick() {
                    alertDialog?.dismiss()
                    handleBackPress(this@CollageActivity)
                }

                override fun onButtonThreeClick() {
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
                neutralButton,
                positiveButton,
                callback
            )
        }
        alertDialog?.show()
    }


    /**
     * Alignment changes only a text sticker in edit mode; resizeText and invalidate follow, as
     * with the other text edits here.
     */
    private fun applyTextAlignment(align: Layout.Alignment) {
        selectedTextSticker?.let {
            if (it.isEdit) {
                it.setTextAlign(align)
                it.resizeText()
                it.invalidate()
            }
        }
    }

    /**
     * The dialog opens with the given sticker's text, but the confirmed text is written to
     * selectedTextSticker. The menu caller passes selectedTextSticker itself.
     */
    private fun editStickerText(sticker: TextStickerView) {
        Logger.log("bubbleTextView double onClick")
        textEditDialog = TextInputDialog(this).apply {
            setInputText(sticker.getText())
        }

        textEditDialog?.setCompleteCallBack(object : TextInputCallback {
            override fun onComplete(input: String) {
                selectedTextSticker?.let { sticker ->
                    sticker.setText(input)
                }
                selectedTextSticker?.resizeText()
                selectedTextSticker?.invalidate()
            }

            override fun onDismiss() {
                Logger.log("dismiss dialogue")
            }
        })

        textEditDialog?.show()
    }

    /**
     * Text mode hides the main bar with INVISIBLE, which keeps its space, and asks for the text
     * first; the sticker and its menu appear only after the dialog completes.
     */
    private fun showTextMenu() {
        ViewUtils.hideView(binding.linearRcvToolsCollageHolder)
        ViewUtils.hideView(binding.linearCollageFilterHolder)
        binding.recyclerViewTools.visibility = View.INVISIBLE
        showTextInputDialog()
        currentMenu = "menu_collage_text"
    }

    // Maps between the 0..1 range and the filter intensity slider range.
    private fun scaleSliderValue(value: Float, fromNormalized: Boolean = false): Float {
        // The bounds come from the intensity slider itself, so changing its range in the layout
        // changes this mapping too.
        val inMin: Float
        val inMax: Float
        val outMin: Float
        val outMax: Float

        if (fromNormalized) {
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
     * 0 means no colour. A missing sticker, an unset background pick or an unknown tag all give 0,
     * which showColorPicker does not pass on.
     */
    private fun getCurrentColor(tag: String): Int = when (tag) {
        "text_color_picker" -> selectedTextSticker?.txtColor ?: 0
        "text_stroke_color_picker" -> selectedTextSticker?.textStrokeColor ?: 0
        "background_color_picker" -> pickedColor ?: 0
        else -> 0
    }

    /**
     * Applies a colour confirmed in the picker dialog, chosen by tag. A background pick clears the
     * list selection, marks the swatch and shows the opacity row. Text and stroke picks apply only
     * while the selected sticker is in edit mode; otherwise they do nothing.
     */
    private fun handleColorPick(colorTag: String, color: Int) {
        Logger.log("COLORPICKER --> click : $colorTag")
        when (colorTag) {
            "background_color_picker" -> {
                bgColorAdapter?.clearSelection()
                // colorOpacity is passed truncated to an Int, so the default 100F gives 100.
                applyBackgroundColor(color, colorOpacity.toInt())
                ViewUtils.showView(binding.bgColorOpacityHolder)
                bgColorChanged = true
                applyBorderColor(binding.ivBackgroundBgColorPicker, color)
            }

            "text_color_picker" -> selectedTextSticker?.takeIf { it.isEdit }?.let { sticker ->
                applyBorderColor(binding.ivTextStickerBgColorPicker, color)
                isTextColorPicked = true
                colorAdapter?.clearSelection()
                ViewUtils.showView(binding.textStickerColorOpacityHolder)
                // Text colour keeps the opacity slider's current value.
                applyTextColor(color, binding.sliderTextStickerColorOpacity.value, sticker)
            }

            "text_stroke_color_picker" -> selectedTextSticker?.takeIf { it.isEdit }?.let { sticker ->
                applyBorderColor(binding.ivTextStrokeBgColorPicker, color)
                isStrokeColorPicked = true
                strokeColorAdapter?.clearSelection()
                applyTextStrokeColor(color, sticker)
            }
        }
    }

    /**
     * Filters each grid's current drawable, leaving placeholders as they are. It sets all results
     * in a second pass and hides the loading overlay at the end. The per-cell filter tool reads
     * getOriginDrawable instead.
     */
    private fun applyFilterToGrids(selectedFilter: FilterModel, progress: Float) {
        val nsGridFilterBitmapList = arrayListOf<Bitmap>()

        binding.collageView.getNsGrids().forEach { grid ->
            val isPlaceholder = grid.isPlaceholder
            // Each grid is expected to hold a BitmapDrawable for this cast.
            val bitmap = (grid.drawable as BitmapDrawable).bitmap

            val resultBitmap = if (!isPlaceholder) {
                BitmapFilterUtils.applyFilter(
                    bitmap,
                    selectedFilter.filter, progress
                )
            } else {
                bitmap
            }

            // Results keep grid order, so the second pass matches them to grids by index.
            nsGridFilterBitmapList.add(resultBitmap)
        }

        nsGridFilterBitmapList.forEachIndexed { index, filteredBitmap ->
            BitmapDrawable(resources, filteredBitmap).apply {
                setAntiAlias(true)
                isFilterBitmap = true
            }.let { filteredDrawable ->
                binding.collageView.getNsGrids()[index].apply {
                    setGridDrawable(filteredDrawable)
                    filterModel = selectedFilter
                }
            }
        }

        binding.collageView.invalidate()
        // Hides the loading overlay.
        setBusy(false)
        Logger.log("COLLAGEFILTER nsGridFilterBitmapList : $nsGridFilterBitmapList")
        // The intensity row shows for every filter except the one named None. For None it becomes
        // INVISIBLE and keeps its space.
        if (selectedFilter.filterName != "None") ViewUtils.showView(binding.linearSliderIntensityHolder) else binding.linearSliderIntensityHolder.visibility = View.INVISIBLE
    }
    /**
     * Opens the picker fragment in linearImagePicker with the arguments 1 and 1. The first lambda
     * is its back action, and the second receives the picked paths.
     */
    private fun openImagePicker() {
        ImageUtils.showImagePicker(
            supportFragmentManager,
            1,
            1,
            R.id.linearImagePicker,
            { onBackPressed() },
            {
                // imageType decides where the pick goes: a background request becomes the
                // background image, and anything else fills the selected grid.
                if (imageType == "request_image_type_background"){
                    val uri = Uri.parse(it[0])
                    val bitmap = ImageUtils.loadScaledBitmap(this, uri, DisplayUtils.screenWidth)
                    applyBackgroundImage(bitmap)
                }else{
                    onImagesPicked(it)
                    // Picked images replace the placeholder grid
                    binding.collageView.nsGrid.setPlaceholder(false)
                }
                // onBackPressed then pops the picker fragment and handles the placeholder menu
                // state.
                onBackPressed()
            }
        )

    }

    /**
     * Syncs the font list to the selected sticker, shows the text menu row and builds its adapter
     * once. The click handler is fixed at that point and reads selectedTextSticker on every click.
     */
    private fun setupTextMenu() {
        val sticker = selectedTextSticker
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
        if (textMenuAdapter == null) {
            textMenuAdapter = MenuAdapter(MenuPresets.getTextItems(), object : MenuItemListener {
                override fun onMenuItemClick(menuItem: MenuItem2) {
                    val selected: TextStickerView?
                    val fontList: ArrayList<*>
                    when (menuItem.itemId) {
                        "menu_fonts" -> {
                            ViewUtils.hide(binding.linearTextLayout)
                            ViewUtils.show(binding.frmTextFontListHolder)
                            // The font list is loaded once; its first name and its size are only
                            // logged.
                            if (fontAdapter == null) {
                                fontList =FontPresets.getFontList()
                                val firstFont = fontList[0]
                                val size = fontList.size
                                Logger.log("fileList : " + firstFont + " , size : " + size)
                                fontAdapter = FontAdapter(
                                        fontList,FontSelectCallback(this@CollageActivity),this@CollageActivity)
                                binding.rcvTextFontList.setAdapter(fontAdapter)
                            }

                        }
                        "menu_color" -> {
                            // The colour and stroke panels open only for a sticker in edit mode;
                            // otherwise the click returns without a change.
                            val current = selectedTextSticker
                            if (current!= null && current.isEdit) {
                                hideTextPanels()
                                initColorAdapter()
                                ViewUtils.hide(binding.linearTextLayout)
                                ViewUtils.show(binding.linearTextStickerColorPicker)
                                val editSticker = selectedTextSticker
                                if (editSticker  != null) {
                                    bindTextSticker(editSticker)
                                }
                                val colorAdapter = this@CollageActivity.colorAdapter
                                // The opacity row stays hidden when no list colour is selected and
                                // no custom colour was picked.
                                if (colorAdapter!= null && colorAdapter.getSelectedPosition() == -1
                                    && isTextColorPicked != true) {
                                    return
                                }
                                ViewUtils.show(binding.textStickerColorOpacityHolder)
                            }
                            return
                        }
                        "menu_spacing" -> {
                            hideTextPanels()
                            ViewUtils.show(binding.llTextSpacing)

                        }
                        "menu_alignment" -> {
                            hideTextPanels()
                            ViewUtils.hide(binding.linearTextLayout)
                            ViewUtils.show(binding.linearTextAlignmentLayout)

                        }
                        "menu_stroke" -> {
                            val current = selectedTextSticker
                            if (current!= null && current.isEdit) {
                                hideTextPanels()
                                initStrokeColorAdapter()
                                val editSticker = selectedTextSticker
                                if (editSticker != null) {
                                    bindTextStrokeSticker(editSticker)
                                }
                                ViewUtils.hide(binding.linearTextLayout)
                                ViewUtils.show(binding.linearTextStrokeColorPicker)

                            }
                            return
                        }
                        "menu_text_fonts" ->{
                            selected = selectedTextSticker
                            if (selected != null &&selected.isEdit) {
                                editStickerText(selected)
                            }
                            return
                        }

                        else -> return
                    }
                }
            }, this)

            binding.recyclerTextOptions.adapter = textMenuAdapter
            binding.recyclerTextOptions.addItemDecoration(
                SpacingDecoration(
                    this,
                    spacingDp = 0.4f
                )
            )
        }
    }

    /**
     * Closes every text and background sub-panel, including the whole background panel, so callers
     * use it as a general reset of the lower panels.
     */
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
     * Acts only when a text sticker is selected and in edit mode: the sticker leaves edit mode and
     * the text panels and menu row close.
     */
    private fun hideTextLayout() {
        val sticker = selectedTextSticker
        if (sticker != null ) {
            if (sticker == null || sticker.isEdit) {
                Logger.log("setCurrentEdit hideTextLayout")
                val current = selectedTextSticker
                if (current != null) {
                    current.isEdit = false
                }
                hideTextPanels()
                ViewUtils.hide(binding.linearTextLayout)
            }
        }
    }

    /**
     * Configures the collage view before photos arrive: touch, lines, padding 6, corner radius 15,
     * colours, a 300 animation duration, the select and unselect handlers, and a square ratio.
     */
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
        // Tapping an empty placeholder cell opens the picker. Tapping a filled cell closes any
        // open picker, updating the layout list if one was open, and slides in the per-cell tools.
        // currentMenu records which case happened for onBackPressed.
        binding.collageView.setOnNsSelectedListener { _, _ ->
            val selectedMenu: String
            if (binding.collageView.getNsGrid().isPlaceholder) {
                Logger.log("collage NsSelected")
                openImagePicker()
                ViewUtils.hide(binding.linearRcvToolsCollageHolder)
                selectedMenu = "menu_collage_placeholder"
            } else {
                if (ImageUtils.popVisibleFragment(
                        supportFragmentManager,
                        arrayListOf("image_picker_fragment")
                    )
                ) {
                    updateGridCount()
                }
                ViewUtils.show(binding.linearRcvToolsCollageHolder)
                slideInPanel(binding.linearRcvToolsCollageHolder)
                selectedMenu = "menu_collage_tools"
            }


            currentMenu = selectedMenu
            // In both cases image and text stickers leave edit mode, and an open sticker picker is
            // closed.
            currentEdit?.inEdit = false
            hideTextLayout()
            // The panels are closed only while the background panel is not showing.
            if (binding.linearBG.visibility != View.VISIBLE) {
                hideTextPanels()
            }
            if (ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("sticker_info_fragment"))) {
                ViewUtils.hide(binding.linearStickerInfoContainer)
            }
        }
        binding.collageView.setOnNsUnSelectedListener { onCollageUnselected() }
        // Posted so that it runs after the collage view's first layout.
        binding.collageView.post { launchLoadJob() }
        aspectRatio = RatioPresets.getSquareRatioForEdit()
        applyAspectRatio(1, 1)
        binding.collageView.setAspectRatio(aspectRatio)
        binding.collageView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
    }
    private fun slideOutPanel(view: View) {
        ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat()).start()
    }

    /**
     * Starts the view one full height down and moves it to 0, so it rises from below;
     * slideOutPanel does the reverse.
     */
    private fun slideInPanel(view: View) {
        ObjectAnimator.ofFloat(view, "translationY", view.height.toFloat(), 0f).start()
    }
    /**
     * The main tool bar returns only when no layout, filter or background panel is open.
     * currentMenu stays on the background menu while that panel shows, so back keeps closing it
     * step by step.
     */
    private fun onCollageUnselected() {
        Logger.log("collage NsUnSelected")
        currentEdit?.inEdit = false
        hideTextLayout()
        ViewUtils.hide(binding.linearRcvToolsCollageHolder)
        if (binding.constrantLayoutChangeLayout.visibility != View.VISIBLE
            && binding.linearCollageFilterHolder.visibility != View.VISIBLE
            && binding.linearBG.visibility != View.VISIBLE
        ) {
            ViewUtils.show(binding.recyclerViewTools)
        }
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
    private fun initBgColorAdapter() {
        // White-first colour list with this activity as listener, so a tap reaches onColorPicked.
        // It is built once and reused.
        if (bgColorAdapter == null) {
            bgColorAdapter = ColorListAdapter(
                ImageUtils.buildColorListWhiteFirst(
                    this,
                    ArrayList()
                ), this
            )
            bgColorAdapter!!.setSelectedPosition()
            binding.rcvBackgroudColor.setAdapter(bgColorAdapter)
        }
    }

    /**
     * Setup all listeners and layouts
     */
    private fun setupListeners() {
        // Every slider reports to onValueChange, which tells them apart by id, and buttons go to
        // onClick. The order of the blur and opacity defaults below matters.
        binding.sliderTextStickerColorOpacity.addOnChangeListener(this)
        binding.sliderTextStrokeWidth.addOnChangeListener(this)
        binding.sliderTextLetterSpace.addOnChangeListener(this)
        binding.sliderTextLineSpace.addOnChangeListener(this)

        binding.sliderGradientColorHue.addOnChangeListener(this)
        binding.sliderBgBlur.addOnChangeListener(this)
        // The blur slider's listener is already attached, so this setValue reaches onValueChange;
        // it runs with isBlurMode false, and the flag is set true only after both defaults are
        // applied.
        isBlurMode = false
        binding.sliderBgBlur.setValue(defaultBlur)
        binding.sliderColorOpacity.setValue(defaultOpacity)
        isBlurMode = true
        // The opacity listener is attached after its default is written, so that write is not
        // reported.
        binding.sliderColorOpacity.addOnChangeListener(this)


        binding.btnBackgroundImage.setOnClickListener(this)
        binding.btnBackgroundColor.setOnClickListener(this)
        binding.linearStickerInfoContainer.setOnClickListener(this)
        binding.btnResetFilter.setOnClickListener(this)
        binding.linearRcvToolsCollageHolder.setOnClickListener(this)
        binding.btnGradient.setOnClickListener(this)
        binding.btnAlignLeft.setOnClickListener(this)
        binding.btnAlignCenter.setOnClickListener(this)
        binding.btnAlignRight.setOnClickListener(this)
        binding.btnTextColor.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)
        binding.btnTextStrokeColor.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)



        // Most lists scroll horizontally. The per-cell tools use a two-row horizontal grid, and
        // the stroke colours use a two-column grid.
        binding.filtersRv.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.recyclerViewTools.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvTextColor.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvTextFontList.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.recyclerViewRatio.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.recyclerViewCollage.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.recyclerViewToolsCollage.setLayoutManager(
            GridLayoutManager(
                this,
                2,
                RecyclerView.HORIZONTAL,
                false
            )
        )

        binding.recyclerTextOptions.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvBgEditMenu.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvBackgroudColor.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvGradient.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvPattern.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvBackgroundImage.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rcvTextStrokeColor.setLayoutManager(GridLayoutManager(this, 2))
        binding.sliderPaddingCollage.addOnChangeListener(this)
        binding.seekbarBorder.addOnChangeListener(this)
        binding.seekbarRadius.addOnChangeListener(this)


        binding.sliderFilterIntensity.addOnChangeListener(this)
        // Intensity is applied when the thumb is released, not while dragging. onValueChange only
        // updates the labels, while this handler scales the value to 0..1, stores it in
        // activeFilter and filters all grids again.
        binding.sliderFilterIntensity.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            override fun onStopTrackingTouch(slider: Slider) {
                Logger.log("onStopTrackingTouch slider : " + slider.value)
                val finalValue = scaleSliderValue(slider.value)

                activeFilter.setIntensity(finalValue)

                applyFilterToGrids(activeFilter, finalValue)
            }
        })

    }


    /**
     * Initialize gradient adapter
     */
    private fun setupGradientAdapter() {
        // Built once. A gradient tap resets the other background choices, stores the gradient,
        // draws it top to bottom at the view's size with hue 0, sets opacity to 100, resets the
        // hue slider to 180 and removes the blur item.
        if (gradientAdapter == null) {
            gradientAdapter = ColorAdapter(
                GradientPresets.getGradientList(this),
                object : OnColorClickListener {
                    override fun onColorClick(gradientResource: GradientBuilder) {
                        resetBackground()
                        if (patternAdapter != null) {
                            patternAdapter!!.clearSelection()
                        }
                        if (bgImageAdapter != null) {
                            bgImageAdapter!!.clearSelection()
                        }
                        if (bgColorAdapter != null) {
                            bgColorAdapter!!.setSelectedPosition()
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

                        // When opacity is already 100, the view is invalidated directly. Otherwise
                        // the slider write goes through onValueChange, which sets the opacity on
                        // the view.
                        if (binding.sliderColorOpacity.getValue() == 100.0f) {
                            binding.backgroundView.invalidate()
                        } else {
                            binding.sliderColorOpacity.setValue(100.0f)
                        }
                        toggleGradientMode(false)
                        binding.sliderGradientColorHue.setValue(180.0f)
                        toggleGradientMode(true)
                        if (bgEditMenuAdapter != null) {
                            bgEditMenuAdapter!!.removeItem(MENU_EDIT_BG_BLUR)
                        }
                    }
                })
            binding.rcvGradient.setAdapter(gradientAdapter)
        }
    }

    /**
     * Initialize background edit menu
     */
    private fun initBgEditMenu() {
        ViewUtils.show(binding.backgroundMenuHolder)
        // Reopening the panel leaves the blur item unselected; the adapter is created only on the
        // first open.
        if (bgEditMenuAdapter != null) {
            bgEditMenuAdapter!!.deselectById(MENU_EDIT_BG_BLUR)
        }
        if (bgEditMenuAdapter == null) {
            bgEditMenuAdapter = SubMenuAdapter(
                MenuPresets.getBgEditItems(),
                object : MenuItemListener {
                    override fun onMenuItemClick(menuItem: MenuItem2) {
                        showBackgroundMenu(menuItem.itemId)
                    }
                }, this
            )
            binding.rcvBgEditMenu.setAdapter(bgEditMenuAdapter)
            binding.rcvBgEditMenu.addItemDecoration(
                SpacingDecoration(this, 0.4f)
            )
        }
    }

    /**
     * Initialize preset adapter with background images
     */
    private fun initPresetAdapter() {
        // The image preset list is built from imagePaths once, and later changes to imagePaths do not
        // reach it.
        if (bgImageAdapter == null) {
            val presetList = ArrayList<String?>()
            // Position 0 is always the "Reset" entry, and image entries start at 1. Null paths in
            // imagePaths are skipped, so an empty list gives only "Reset".
            presetList.add(0, "Reset")
            for (item: String? in imagePaths) {
                if (item != null) {
                    presetList.add(item)
                }
            }
            // A tap decodes the chosen photo at screen width and passes it to
            // applyBackgroundImage; Reset calls the activity's onPatternReset.
            bgImageAdapter = PatternAdapter(this, presetList, object : PatternSelectListener {
                override fun onPatternSelected(path: String) {
                    val bitmap = ImageUtils.loadScaledBitmap(
                        this@CollageActivity,
                        Uri.parse(path), DisplayUtils.screenWidth
                    )
                    applyBackgroundImage(bitmap)
                }

                override fun onPatternReset() {
                    this@CollageActivity.onPatternReset()
                }
            })
            binding.rcvBackgroundImage.setAdapter(bgImageAdapter)
        }
    }

    /**
     * Initialize pattern adapter
     */
    private fun initPatternAdapter() {
        // Lists the images in the patterns asset folder with Reset first; onPatternSelected later
        // cuts each path down to its file name and loads it from the same folder.
        if (patternAdapter == null) {
            Logger.log("pattern")
            val data = ImageUtils.listAssetImages(
                this, "patterns"
            )
            Logger.log("pattern arraylist:%s", data)
            data.add(0, "Reset")
            patternAdapter = PatternAdapter(this, data, this)
            binding.rcvPattern.setAdapter(patternAdapter)
        }
    }

    /**
     * Initialize text sticker color adapter
     */
    private fun initColorAdapter() {
        // Black-first list. A tap colours the selected sticker in edit mode at the current opacity
        // and resets the custom swatch to white, because a list colour was chosen.
        if (colorAdapter == null) {
            colorAdapter = ColorListAdapter(
                ImageUtils.buildColorListBlackFirst(
                    this,
                    ArrayList()
                ), object : ColorPickListener {
                    override fun onColorPicked(color: Int) {
                        selectedTextSticker?.let { sticker ->
                            if (selectedTextSticker?.isEdit == true) {
                                ViewUtils.show(binding.textStickerColorOpacityHolder)
                                applyTextColor(
                                    color,
                                    binding.sliderTextStickerColorOpacity.value,
                                    sticker
                                )
                                applyBorderColor(
                                    binding.ivTextStickerBgColorPicker,
                                    ContextCompat.getColor(this@CollageActivity, R.color.white),
                                    true
                                )
                            }
                        }
                    }
                })
            binding.rcvTextColor.setAdapter(colorAdapter)
        }
    }

    /**
     * White-first list. A tap sets the stroke of the sticker in edit mode, resets the swatch and
     * clears isStrokeColorPicked.
     */
    private fun initStrokeColorAdapter() {
        if (strokeColorAdapter == null) {
            val colorList = ImageUtils.buildColorListWhiteFirst(this, ArrayList())
            strokeColorAdapter = ColorListAdapter(colorList, object : ColorPickListener {
                override fun onColorPicked(selectedColor: Int) {
                    val sticker = selectedTextSticker
                    sticker?.let {
                        if (selectedTextSticker?.isEdit == true) {
                            applyTextStrokeColor(selectedColor, it)
                            applyBorderColor(
                                binding.ivTextStrokeBgColorPicker,
                                ContextCompat.getColor(this@CollageActivity, R.color.white), true)
                            isStrokeColorPicked = false
                        }
                    }
                }
            })
            binding.rcvTextStrokeColor.adapter = strokeColorAdapter
        }
    }

    /**
     * The banner shows unless the prefs say ads are off. A null AppPrefs instance also takes the
     * hide branch.
     */
    private fun setupAdBanner() {
        val prefs = AppPrefs.getInstance(this)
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



    /**
     * Runs on the UI thread after the wrapper's first layout. It decodes up to the layout's cell
     * count, fills the cells, sets a white background at 100 and adds the remove tool when more
     * than two bitmaps loaded.
     */
    private fun loadPhotos() {
        val bitmaps = ArrayList<Bitmap>()
        // Example: 5 paths and a 4-cell layout decode 4 photos. With no layout the count is 0 and
        // nothing is decoded.
        val count = imagePaths.size.coerceAtMost(collageLayout?.imageCount() ?: 0)
        for (i in 0 until count) {
            val uri = Uri.parse(imagePaths[i].toString())
            val bitmap = ImageUtils.loadScaledBitmap(this, uri, DisplayUtils.screenWidth)
            bitmap?.let {
                Logger.log("LOADPHOTO onBitmapLoaded bitmap before : ${it.width} -- ${it.height}")
                val width = it.width.toFloat()
                val height = it.height.toFloat()
                // scale is height over width for tall images and 1 otherwise. For example, 1000 by
                // 2000 gives 2 and a call for a 500 by 1000 scaled bitmap.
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
                // Filling happens once, when the last decoded bitmap is added. If a decode returns
                // null, the count is not reached and no cell is filled here.
                if (bitmaps.size == count) {
                    // Fewer photos than cells: every cell gets the first photo
                    if (imagePaths.size < (collageLayout?.imageCount() ?: 0)) {
                        repeat(collageLayout?.imageCount() ?: 0) {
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
        mainScope.launch {
            // The background view gets a software layer. The white fill and the first stroke
            // colour selection are posted so they run from the view's queue.
            binding.backgroundView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.backgroundView.post {
                applyBackgroundColor(
                    ContextCompat.getColor(this@CollageActivity, R.color.white), 100
                )
                strokeColorAdapter?.setSelectedPosition(0)
            }
            if (bitmaps.size > 2) {
                collageToolsAdapter?.addMenuItem(0, MenuPresets.getCollageRemoveItem())
                binding.recyclerViewToolsCollage.scrollToPosition(0)
            }
            setBusy(false)
        }
    }


    /**
     * Ends text editing, records the menu id for onBackPressed and closes the sub-panels before
     * opening the chosen tool. The layout, ratio and padding items share one container and copy
     * the view's current layout into collageLayout.
     */
    private fun showMenuPanel(menuId: String) {
        selectedTextSticker?.setIsEdit(false)
        currentMenu = menuId
        Logger.log("MAINMENU>>>> $menuId -->")
        hideTextPanels()
        when (menuId) {
            "menu_collage_sticker" -> {
                showStickerInfo()
                binding.recyclerViewTools.showView()
                binding.linearRcvToolsCollageHolder.hideView()
                binding.linearCollageFilterHolder.hideView()
            }

            "menu_collage_filter" -> {
                binding.linearRcvToolsCollageHolder.hideView()
                binding.recyclerViewTools.visibility = View.INVISIBLE
                binding.linearCollageFilterHolder.showView()
                // The filter adapter is created on first open only. Later opens restore the slider
                // and selection from activeFilter.
                if (filterAdapter == null) {
                    filterAdapter = FilterAdapter(this, FilterPresets.filters(), object : OnFilterClickListener {
                        // A new filter starts at full intensity: the slider moves to the top of
                        // its range and the grids are filtered at 1.0 under the loading overlay.
                        override fun onFilterClick(filter: FilterModel) {
                            setBusy(true)
                            activeFilter = filter
                            binding.sliderFilterIntensity.setValue(
                                scaleSliderValue(1.0f, true)
                            )
                            applyFilterToGrids(filter, 1.0f)
                        }
                    })
                    binding.filtersRv.adapter = filterAdapter
                } else {
                    binding.sliderFilterIntensity.setValue(scaleSliderValue(activeFilter.intensity, true))
                    filterAdapter?.let {
                        it.selectByName(activeFilter.filterName)
                        // Scrolls so that up to two items show before the chosen filter. Position
                        // 5 scrolls to 3, and positions 0 to 2 scroll to themselves.
                        binding.filtersRv.scrollToPosition(it.selectedPosition - if (it.selectedPosition > 2) 2 else 0)
                    }
                }
            }

            "menu_collage_padding" -> {
                showPaddingPanel()
                binding.constrantLayoutChangeLayout.showView()
                binding.recyclerViewTools.visibility = View.INVISIBLE
                binding.linearRcvToolsCollageHolder.hideView()
                binding.linearCollageFilterHolder.hideView()
                collageLayout = binding.collageView.nsLayout
            }

            "menu_collage_text" -> showTextMenu()
            "menu_collage_ratio" -> {
                showRatioPanel()
                binding.constrantLayoutChangeLayout.showView()
                binding.recyclerViewTools.visibility = View.INVISIBLE
                binding.linearRcvToolsCollageHolder.hideView()
                binding.linearCollageFilterHolder.hideView()
                collageLayout = binding.collageView.nsLayout
            }

            "menu_collage_bg" -> {
                binding.linearRcvToolsCollageHolder.hideView()
                binding.recyclerViewTools.visibility = View.INVISIBLE
                binding.linearBG.showView()
                initBgEditMenu()
            }
            "menu_collage" -> {
                showLayoutPanel()
                binding.constrantLayoutChangeLayout.showView()
                binding.recyclerViewTools.visibility = View.INVISIBLE
                binding.linearRcvToolsCollageHolder.hideView()
                binding.linearCollageFilterHolder.hideView()
                collageLayout = binding.collageView.nsLayout
            }

        }
    }

    /**
     * Ratios with a negative width are skipped and leave the current ratio. Any other ratio
     * resizes the wrapper and is passed to the collage view.
     */
    override fun onRatioSelected(ratio: Ratio) {
        if (ratio.width >= 0) {
            this.aspectRatio = ratio
            applyAspectRatio(ratio.width, ratio.height)
            binding.collageView.aspectRatio = aspectRatio
        }
    }

    /**
     * Every slider reports here and is matched by id. Padding, border and radius write straight to
     * the collage view and their labels. Filter intensity only updates two labels. Text sliders
     * need a selected sticker in edit mode, and blur, opacity and hue change the background.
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
            // Positive values go to the right label and negative ones to the left, with 0 on the
            // other label. toInt truncates toward zero, so -35.6 shows -35 on the left and 0 on
            // the right.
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
            // Text sticker sliders do nothing unless a text sticker is selected and in edit mode.
            if (selectedTextSticker == null || !selectedTextSticker!!.getIsEdit()) {
                return
            }
            // Opacity is truncated, so 72.9 becomes 72.
            selectedTextSticker?.setTextOpacity(value.toInt())
            selectedTextSticker?.invalidate()
        } else if (id == binding.sliderTextStrokeWidth.id) {
            if (selectedTextSticker == null || !selectedTextSticker!!.getIsEdit()) {
                return
            }
            selectedTextSticker?.setTextStrokeWidth(value)
            selectedTextSticker?.invalidate()
        } else if (id == binding.sliderTextLetterSpace.id) {
            if (selectedTextSticker == null || !selectedTextSticker!!.getIsEdit()) {
                return
            }
            selectedTextSticker?.setLetterSpacing(value)
            selectedTextSticker?.invalidate()
        } else if (id == binding.sliderTextLineSpace.id) {
            if (selectedTextSticker == null || !selectedTextSticker!!.getIsEdit()) {
                return
            }
            selectedTextSticker?.setLineSpacing(value)
            selectedTextSticker?.resizeText()
            selectedTextSticker?.invalidate()
        } else if (id == binding.sliderBgBlur.id) {
            Logger.log("BLURSLIDER slider value : $value , isSlider = $isBlurMode ")
            // The blur value is not stored here. setBackgroundBitmap and onPatternSelected read it
            // back from the slider.
            if (isBlurMode) {
                applyBlurBackground(backgroundBitmap, value)
            }
            return
        } else if (id == binding.sliderColorOpacity.id) {
            // The colour opacity value is stored in colorOpacity, and onColorPicked later passes it to
            // applyBackgroundColor.
            colorOpacity = value
            Logger.log("Backgroud opacity:" + colorOpacity + " process:" + value)
            binding.backgroundView.setBgColorOpacity(colorOpacity.toInt())
            return
        } else if (id == binding.sliderGradientColorHue.id) {
            if (!isBlurMode) {
                return
            }
            // The midpoint 180 means no shift: 90 gives -90 and 270 gives +90.
            binding.backgroundView.setHueValue(value - 180)
            Logger.log("Gradient>>> hue:$value invalidate()")
            binding.backgroundView.invalidate()
        } else {
            return
        }
    }

    /**
     * Shows or hides the loading overlay only; isBusy is not changed here.
     */
    fun setBusy(busy: Boolean) {
        if (busy) {
            ViewUtils.show(binding.relativeLayoutLoading)
        } else {
            ViewUtils.hide(binding.relativeLayoutLoading)
        }
    }

    /**
     * Loads a sticker's opacity and colour into the colour panel. A colour from the black-first
     * list selects that entry; any other colour marks the custom swatch and sets
     * isTextColorPicked.
     */
    fun bindTextSticker(textSticker: TextStickerView) {
        binding.sliderTextStickerColorOpacity.value = textSticker.textOpacity.toFloat()
        val textColor = textSticker.txtColor
        val colorList = ImageUtils.buildColorListBlackFirst(this, arrayListOf())
        isTextColorPicked = toggleColorSelection(
            textColor, colorList,
            binding.ivTextStickerBgColorPicker, colorAdapter
        )
    }

    /**
     * alpha is truncated to Int for textOpacity, so 99.5 becomes 99.
     */
    fun applyTextColor(color: Int, alpha: Float, stickerView: TextStickerView) {
        Logger.log("TEXTCOLOR APPLY->>>>")
        stickerView.setTextColor(color)
        stickerView.textOpacity = alpha.toInt()
        stickerView.invalidate()
    }

    fun applyTextStrokeColor(color: Int, stickerView: TextStickerView) {
        stickerView.textStrokeColor = color
        stickerView.invalidate()
    }

    /**
     * Works like bindTextSticker for the stroke panel, and starts the width slider at the
     * sticker's stroke width.
     */
    fun bindTextStrokeSticker(textSticker: TextStickerView) {
        binding.sliderTextStrokeWidth.value = textSticker.textStrokeWidth.toFloat()
        val textStrokeColor = textSticker.textStrokeColor
        val colorList = ImageUtils.buildColorListBlackFirst(this, arrayListOf())
        isStrokeColorPicked = toggleColorSelection(
            textStrokeColor, colorList,
            binding.ivTextStrokeBgColorPicker, strokeColorAdapter
        )
    }

    /**
     * Picking a background colour clears the pattern and background image selections and shows
     * the opacity controls. It uses the opacity value last set.
     */
    override fun onColorPicked(color: Int) {
        resetBackground()
        isBgColorSet = true
        patternAdapter?.clearSelection()
        bgImageAdapter?.clearSelection()
        gradientAdapter?.setSelectedPosition()
        ViewUtils.show(binding.bgColorOpacityHolder)
        applyBackgroundColor(color, colorOpacity.toInt())
    }

    /**
     * Handles the per-cell tools; each one acts on the collage view's selected grid.
     */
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
                // Marks the crop as coming from the collage. The selected grid's bitmap is written
                // as a JPEG named from file_name_fg, and CropActivity returns through cropLauncher
                // to onCropResult, which adds the result to the collage.
                imageType = "request_image_type_crop_from_collage"
                val drawable: BitmapDrawable =
                    binding.collageView.nsGrid.getDrawable() as BitmapDrawable
                val bitmap = drawable.bitmap

                val outputPath: File = MediaStorage.Companion.saveBitmapToFile(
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
                openImagePicker()
            }

            "menu_collage_tool_remove" -> {
                Logger.log("COLLAGEREMOVE ")
                // After the selected cell is removed, a layout for the new grid count and filled
                // count is looked up. With no match, the current layout stays and the tools remain
                // open.
                binding.collageView.removeSelected()
                val gridCount = binding.collageView.nsGrids.size
                Logger.log("COLLAGEREMOVE sizeOfNsGrids : $gridCount")
                val layout = collageAdapter?.findLayoutByCount(
                    gridCount,
                    binding.collageView.countCurrentGridsInNsView
                )
                if (layout != null) {
                    Logger.log("COLLAGEREMOVE getLayoutByNoOfImages noOfImages : " +layout.imageCount()
                    )
                    binding.collageView.setNsLayout(layout)
                    collageAdapter?.selectLayout(layout)

                    ViewUtils.hide(binding.linearRcvToolsCollageHolder)
                    currentMenu = ""
                }

            }


            "menu_collage_tool_filter" -> {
                // Taps within 1500 ms of the last filter open are ignored. The same stamp also
                // holds back saving for 3000 ms.
                val elapsed = SystemClock.elapsedRealtime() - startTime
                if (elapsed < 1500) {
                    return
                }
                startTime = SystemClock.elapsedRealtime()
                val grid: NsGrid = binding.collageView.nsGrid

                // The filter fragment gets the grid's origin drawable and the grid's stored filter
                // model. A drawable that cannot be converted opens nothing.
                val origin = grid.getOriginDrawable()
                val bitmap = ImageUtils.drawableToBitmap(origin)
                Logger.log("FILTERCOLLAGE bitmap : $bitmap")
                if (bitmap != null) {
                    val callback: FilterCallback = object : FilterCallback {
                        override fun onBackClick() {
                            ImageUtils.popVisibleFragment(
                                supportFragmentManager,
                                arrayListOf("image_filter_fragment")
                            )
                        }

                        // The saved bitmap replaces the selected cell's image, the filter model is
                        // stored on the grid captured when the tool opened, and the fragment is
                        // popped.
                        override fun onBitmapSaved(bitmap: Bitmap, baseFilterModel: FilterModel) {
                            binding.collageView.setFilteredBitmap(bitmap, "")
                            grid.setFilterModel(baseFilterModel)
                            ImageUtils.popVisibleFragment(
                                supportFragmentManager,
                                arrayListOf("image_filter_fragment")
                            )
                        }

                        override fun onSaveStart() {
                        }
                    }
                    val filterFragment =
                        FilterFragment.create()
                    filterFragment.setBitmap(bitmap)
                    filterFragment.setCurrentFilter(grid.getFilterModel())
                    filterFragment.setListener(callback)
                    ImageUtils.addOrShowFragment(
                        filterFragment, supportFragmentManager,
                        R.id.linearImageFilterContainer, "image_filter_fragment"
                    )


                }
            }
        }
    }

    /**
     * Only the file name of the tapped path is kept and loaded from the patterns assets, so
     * a/b/dots.png loads patterns/dots.png. The pattern is then blurred at the slider's value and
     * the blur item is added.
     */
    override fun onPatternSelected(item: String) {
        resetBackground()
        bgColorAdapter?.setSelectedPosition()
        gradientAdapter?.setSelectedPosition()
        val parts = item.split("/").toTypedArray()
        backgroundBitmap = ImageUtils.loadAssetBitmap(this, "patterns/" + parts[parts.size - 1])
        applyBlurBackground(backgroundBitmap, binding.sliderBgBlur.value)
        bgEditMenuAdapter?.addItem(0, MenuPresets.getBgBlurItem())
    }


    override fun onLayoutSelected(selectedLayout: CollageLayout, index: Int) {
        // The view gets a new layout built by PuzzleLayoutFactory from the selected layout's type.
        // The current radius and padding are written to the adapter's layout object first.
        setBusy(true)
        val layout = PuzzleLayoutFactory.create(selectedLayout.layoutType())
        Logger.log("COLLAGE Click nsLayout no of images : " + selectedLayout.imageCount())

        selectedLayout.setRadian(binding.collageView.collageRadian)
        selectedLayout.setPadding(binding.collageView.collagePadding)
        binding.collageView.setNsLayout(layout)

        // More than two images allow removing one; otherwise the remove tool is hidden
        if (selectedLayout.imageCount() > 2) collageToolsAdapter?.addMenuItem(
            0,
            MenuPresets.getCollageRemoveItem()
        ) else collageToolsAdapter?.removeMenuItem("menu_collage_tool_remove")
        binding.recyclerViewToolsCollage.scrollToPosition(0)
        setBusy(false)
    }
    /**
     * Reset in either pattern list returns to plain white at 100 and selects the first colour in
     * the background colour list.
     */
    override fun onPatternReset() {
        isTransparentEnabled = false

        gradientAdapter?.setSelectedPosition()
        applyBackgroundColor(ContextCompat.getColor(this, R.color.white), 100)

        bgColorAdapter?.setSelectedPosition(0)
    }


    /**
     * Back closes one level at a time: an open filter fragment first, then the picker, then the
     * panel named by currentMenu. With nothing open, it asks about unsaved work.
     */
    override fun onBackPressed() {

        if (ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("image_filter_fragment"))) {
            return
        }

        if (ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("image_picker_fragment"))) {
            // After a placeholder pick the layout list is narrowed to the filled cells, and the
            // main bar returns when no other panel is open.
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
                    // Clearing the selected and the previous grid removes the cell highlight from
                    // the view.
                    binding.collageView.nsGrid = null
                    binding.collageView.prevHandlingNsGrid = null
                    binding.collageView.invalidate()
                    if (binding.constrantLayoutChangeLayout.visibility != View.VISIBLE && binding.linearCollageFilterHolder.visibility != View.VISIBLE && binding.linearBG.visibility != View.VISIBLE) {
                        binding.recyclerViewTools.showView()
                    }
                    // Stay in the background menu while its panel is still open
                    currentMenu = if (binding.linearBG.visibility == View.VISIBLE) {
                        MENU_BACKGROUND
                    } else {
                        ""
                    }
                    return
                }
                "menu_collage_sticker" -> {
                    if (ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("sticker_info_fragment"))) {
                        binding.linearStickerInfoContainer.hideView()
                    }
                    currentEdit?.inEdit = false

                    currentMenu = ""
                    return
                }
                "menu_collage_bg" -> {
                    // An open background sub-panel returns to the edit menu. With none open, the
                    // whole background panel closes and the blur item is deselected.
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
                        bgEditMenuAdapter?.deselectById(MENU_EDIT_BG_BLUR)
                        currentMenu = ""
                    }
                    return
                }
                "menu_collage_text" -> {
                    // Each open text sub-panel returns to the text menu. From the menu itself,
                    // text mode ends and the main bar returns.
                    if (binding.frmTextFontListHolder.visibility == View.VISIBLE) {
                        binding.frmTextFontListHolder.hideView()
                        setupTextMenu()
                    } else if (binding.linearTextStickerColorPicker.visibility == View.VISIBLE) {
                        binding.linearTextStickerColorPicker.hideView()
                        setupTextMenu()
                    } else if (binding.linearTextStrokeColorPicker.visibility == View.VISIBLE) {
                        binding.linearTextStrokeColorPicker.hideView()
                        setupTextMenu()
                    } else if (binding.linearTextAlignmentLayout.visibility == View.VISIBLE) {
                        binding.linearTextAlignmentLayout.hideView()
                        setupTextMenu()
                    } else if (binding.llTextSpacing.visibility == View.VISIBLE) {
                        binding.llTextSpacing.hideView()
                        setupTextMenu()
                    } else {
                        hideTextLayout()
                        binding.recyclerViewTools.showView()
                        binding.linearRcvToolsCollageHolder.hideView()

                        // Clears the collage view's own sticker list and its handled sticker.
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
                    // Without a known menu, an open layout-change or filter panel closes first;
                    // only after that does the unsaved dialog appear.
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

                    showUnsavedDialog()
                }
            }
        } catch (e: Exception) {
            // Any exception in the back handling is printed, and that press does nothing further.
            e.printStackTrace()
        }


    }
    /**
     * Order matters. The binding comes before any view access. The collage view is set up with the
     * first layout for the image count before the listeners and adapters. Photos load only after
     * the wrapper's first layout, when its size is known.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollageEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setSoftInputMode(72)
        }

        setupActivity(this)

        // The native filter library gets its image load callback before any filter runs.
        CGENativeLibrary.setLoadImageCallback(ImageUtils.getImageLoadCallback(), null)

        // Without the extra, imagePaths stays empty and layouts are requested for a count of 0.
        intent.getStringArrayListExtra("KEY_DATA_RESULT")?.let {
            imagePaths = it
        }
        Logger.log("COLLAGEACTIVITY : $imagePaths")

        val imageCount = imagePaths.size
        val layoutList = LayoutProvider.getLayouts(imageCount)
        // A null list leaves collageLayout null, and loadPhotos then decodes nothing.
        collageLayout = layoutList?.get(0)

        setupCollageView()

        setupAdBanner()
        setupListeners()

        setupAdapters()
        initBgColorAdapter()

        // btnDone starts fully transparent, and its click branch does nothing.
        binding.btnDone.alpha = 0f

        binding.constraintLayoutWrapperCollageView.post {
            loadPhotos()
        }

        // The loading overlay is hidden after one second whatever the load state; loadPhotos also
        // hides it when it finishes.
        Handler().postDelayed({
            setBusy(false)
        }, 1000) // Defer operation with 1-second delay
    }

    /**
     * Releases the collage view, cancels coroutine and blur work and dismisses dialogs. A failing
     * release is only printed, so the rest still runs.
     */
    override fun onDestroy() {
        if (textEditDialog?.isShowing == true) {
            textEditDialog?.dismiss()
        }
        try {
            binding.collageView.release()
        }catch (e: Exception){
            e.printStackTrace()
        }
        coroutineScope.cancel()
        // The blur thread and a photo still decoding end with the screen.
        singleThreadExecutor.shutdownNow()
        scopeIO.cancel()
        cancelBlurTask()
        alertDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Handles every button registered in setupListeners, matched by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnDone.id -> {
            }

            binding.btnBack.id -> {
                onBackPressed()
            }

            // Reset moves the slider back to the top of its range and filters again at 1 only when
            // the slider is not already there.
            binding.btnResetFilter.id -> {
                val value = scaleSliderValue(1f, true)
                if (binding.sliderFilterIntensity.value != value) {
                    binding.sliderFilterIntensity.value = value // Prevent redundant updates
                    applyFilterToGrids(activeFilter, 1f)
                }
            }

            binding.btnBackgroundImage.id -> {
                imageType = "request_image_type_background"
                openImagePicker()
            }

            binding.linearStickerInfoContainer.id -> {
                // The container is hidden only when popVisibleFragment returns true.
                if (ImageUtils.popVisibleFragment(
                        supportFragmentManager,
                        arrayListOf("sticker_info_fragment")
                    )
                ) {
                    ViewUtils.hide(binding.linearStickerInfoContainer)
                }
            }

            // Each tap moves to the next gradient orientation from ImageUtils and keeps the
            // current colours and size.
            binding.btnGradient.id -> {
                binding.backgroundView.setGradient(
                    ImageUtils.nextGradientOrientation(binding.backgroundView.bgGradientOrientation),
                    binding.backgroundView.bgGradientColorArray,
                    binding.backgroundView.width,
                    binding.backgroundView.height,
                    false
                )
                binding.backgroundView.invalidate()
            }

            // ALIGN_NORMAL and ALIGN_OPPOSITE are start and end, which for left-to-right text
            // means left and right.
            binding.btnAlignLeft.id -> {
                applyTextAlignment(Layout.Alignment.ALIGN_NORMAL)
            }

            binding.btnAlignCenter.id -> {
                applyTextAlignment(Layout.Alignment.ALIGN_CENTER)
            }

            binding.btnAlignRight.id -> {
                applyTextAlignment(Layout.Alignment.ALIGN_OPPOSITE)
            }

            binding.btnBackgroundColor.id -> {
                showColorPicker("background_color_picker")
            }

            binding.btnTextColor.id -> {
                showColorPicker("text_color_picker")
            }

            binding.btnTextStrokeColor.id -> {
                showColorPicker("text_stroke_color_picker")
            }

            binding.btnSave.id -> {
                // Save clicks use the same 3000 ms gate as saveCollage and take both sticker kinds
                // out of edit mode before the capture.
                if (SystemClock.elapsedRealtime() - startTime >= 3000) {
                    selectedTextSticker?.setIsEdit(false)
                    currentEdit?.inEdit = false
                    saveCollage()
                }
            }
        }
    }

    /**
     * Restores the save button and hides its spinner each time the screen resumes, for example
     * after the result screen.
     */
    override fun onResume() {
        binding.progressSave.visibility = View.GONE
        binding.btnSave.visibility = View.VISIBLE
        super.onResume()
    }


    // The selected cell's line stays out of the saved picture.
    private fun prepareForExport() {
        binding.collageView.nsGrid = null
    }
    /**
     * Stored for refreshBackgroundLayer and showBackgroundMenu; resetBackground clears it.
     */
    private fun applyGradient(gradient: GradientBuilder) {
        selectedGradient = gradient
    }
    private fun toggleGradientMode(enabled: Boolean) {
        isGradientMode = enabled
    }
    /**
     * A null decode is ignored, and the background stays as it was.
     */
    private fun applyBackgroundImage(bitmap: Bitmap?) {
        if (bitmap != null) setBackgroundBitmap(bitmap)
    }

}
