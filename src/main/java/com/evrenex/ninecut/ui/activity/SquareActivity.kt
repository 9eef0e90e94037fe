package com.evrenex.ninecut.ui.activity

import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.FontAdapter
import app.colors.MenuAdapter
import app.colors.PatternAdapter
import app.colors.RatioAdapter
import app.colors.SubMenuAdapter
import ads.AdManager
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Layout
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.evrenex.instasquare.R
import com.google.android.material.slider.Slider
import com.makeramen.roundedimageview.RoundedImageView
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import app.dialog2.ActivitySquareBinding
import app.dialog.TextInputDialog
import app.dialog.ThreeButtonDialog
import app.filter.ui.FilterFragment
import app.filter.ui.StickerTabFragment
import flag.CustomFlagView
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import jp.wasabeef.blurry.Blurry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listener.RatioSelectListener
import listener.PatternSelectListener
import listener.ColorPickListener
import listener.ConfirmDialogListener
import listener.FilterCallback
import listener.MenuItemListener
import listener.OnColorClickListener
import listener.StickerListener
import listener.StickerSelectListener
import listener.TextInputCallback
import log.Logger
import app.model.CommonDialogButtonInfo
import app.model.Direction
import app.model.EmojiItem
import app.model.FilterModel
import app.model.MenuItem2
import app.model.Ratio
import org.wysaid.nativePort.CGENativeLibrary
import presets.EmojiPresets
import presets.FilterPresets
import presets.FontPresets
import presets.GradientPresets
import presets.MenuPresets
import presets.RatioPresets
import sticker.StickerView
import app.sticker.StickerView as ImageStickerView
import app.sticker.TextStickerView
import app.gallery.AppPrefs
import app.gallery.DisplayUtils
import app.gallery.GradientBuilder
import app.gallery.ImageUtils
import app.gallery.MediaStorage
import app.gallery.SpacingDecoration

/**
 * The activity is itself the listener for ratio picks, main-menu items, background list colors,
 * patterns, view clicks and slider changes, so adapters and views are handed `this` and their
 * callbacks land in the override methods near the end of the class.
 */
class SquareActivity : BaseActivity(), PatternSelectListener, MenuItemListener, ColorPickListener, View.OnClickListener,
    RatioSelectListener, Slider.OnChangeListener {
    // Repeats a horizontal nudge while one of the arrow buttons is held.
    inner class HorizontalNudgeRunnable : Runnable {
        /**
         * Each tick performs one nudgeSelected call, so the object that moves is whatever
         * resolveStickerType returns at that tick, which can change if the selection changes while
         * the button is still held.
         */
        override fun run() {
            if (isHoldingForward) {
                // isHoldingForward moves RIGHT and isHoldingBack moves LEFT, so one runnable serves
                // both arrows.
                nudgeSelected(Direction.RIGHT)
                // Each tick posts a fresh instance 50 ms later, about 20 nudges a second, until
                // both isHoldingForward and isHoldingBack are false. isHoldingForward is checked first, so
                // it wins when both are set.
                handler.postDelayed(HorizontalNudgeRunnable(), 50L)
            } else if (isHoldingBack) {
                nudgeSelected(Direction.LEFT)
                handler.postDelayed(HorizontalNudgeRunnable(), 50L)
            }
        }
    }

    // Repeats a vertical nudge while one of the arrow buttons is held.
    inner class VerticalNudgeRunnable : Runnable {
        /**
         * handler.removeCallbacksAndMessages(null) in onDestroy drops whichever instance is
         * pending, so no further tick runs after the activity is destroyed.
         */
        override fun run() {
            if (isHoldingForward) {
                // isHoldingForward moves DOWN and isHoldingBack moves UP; it repeats every 50 ms
                // while either flag stays set.
                nudgeSelected(Direction.DOWN)
                handler.postDelayed(VerticalNudgeRunnable(), 50L)
            } else if (isHoldingBack) {
                nudgeSelected(Direction.UP)
                handler.postDelayed(VerticalNudgeRunnable(), 50L)
            }
        }
    }

    /**
     * Repeats a step every 100 ms, about 10 a second: stepSliderX while isHoldingForward, otherwise
     * stepSliderXDown while isHoldingBack. It stops once both flags are false.
     */
    inner class ShadowXRepeatRunnable : Runnable {
        /**
         * Each step only writes sliderX, and that write reaches onValueChange, which sets the
         * shadow X offset on mainSticker; holding the button therefore moves the shadow through
         * the slider and keeps the slider in step with the drawn shadow.
         */
        override fun run() {
            if (isHoldingForward) {
                stepSliderX()
                handler.postDelayed(ShadowXRepeatRunnable(), 100L)
            } else if (isHoldingBack) {
                stepSliderXDown()
                handler.postDelayed(ShadowXRepeatRunnable(), 100L)
            }
        }
    }

    /**
     * Same 100 ms cadence: stepSliderY while isHoldingForward, otherwise stepSliderYDown while
     * isHoldingBack.
     */
    inner class ShadowYRepeatRunnable : Runnable {
        /**
         * Like ShadowXRepeatRunnable, this writes sliderY, and onValueChange turns the new value
         * into the shadow Y offset on mainSticker.
         */
        override fun run() {
            if (isHoldingForward) {
                stepSliderY()
                handler.postDelayed(ShadowYRepeatRunnable(), 100L)
            } else if (isHoldingBack) {
                stepSliderYDown()
                handler.postDelayed(ShadowYRepeatRunnable(), 100L)
            }
        }
    }

    private var fgBorderMenuAdapter: SubMenuAdapter? = null
    private var shadowAdapter: SubMenuAdapter? = null
    private var ratioAdapter: RatioAdapter? = null
    private var bgColorPicked: Boolean? = null
    /**
     * Inflated in onCreate before any other member reads a view; every panel, slider, recycler and
     * the backgroundView are reached through it, so members that touch binding must not run before
     * onCreate.
     */
    lateinit var binding: ActivitySquareBinding
    private var textColorPicked: Boolean? = null
    /**
     * Image that the blurred background is made from: the loaded photo, a chosen pattern, a
     * gallery background or the transparent tile; slider changes, size changes and
     * updateDualBitmap all re-blur from this field.
     */
    internal var sourceBitmap: Bitmap? = null
    /**
     * Shared hold flags for all four repeat runnables. Long presses on right, down and the shadow
     * plus buttons raise isHoldingForward; left, up and the shadow minus buttons raise
     * isHoldingBack. Each flag is lowered by the matching touch listener on release, which ends
     * the loop.
     */
    private var isHoldingForward = false
    private var isHoldingBack = false
    private var shadowColor: Int? = null
    /**
     * The image sticker currently chosen, or null; setEditSelection and the sticker's onPress set
     * it, and its delete callback clears it.
     */
    private var stickerView: ImageStickerView? = null
    private var backgroundBlurValue = 0f
    /**
     * The text sticker that text tools act on; most text actions also require its edit flag, so a
     * non-null value alone does not make it the target of resolveStickerType.
     */
    var activeSticker: TextStickerView? = null
    /**
     * The photo sticker created by setupMainSticker; shadow, foreground border, corner radius,
     * filter results and Fit all act on it, and each use is null-safe because it exists only after
     * the photo has been loaded.
     */
    private var mainSticker: StickerView? = null
    private var lastSliderValue = 0f
    /**
     * The global layout listener in setupAdContainer stays attached and runs on every layout pass;
     * this flag lets only the first pass request the banner.
     */
    private var isAdLoaded = false
    private var bgBorderWidth = 0f
    /**
     * Latest blur job handed to backgroundExecutor. blurBitmapAsync replaces it on every submit,
     * and cancelBlurTask cancels it if it has not finished.
     */
    @Volatile
    private var blurTask: Future<*>? = null
    private var bgColorAdapter: ColorListAdapter? = null
    private var bgGradientAdapter: ColorAdapter? = null
    private var shadowGradientAdapter: ColorAdapter? = null
    private var textColorAdapter: ColorListAdapter? = null
    /**
     * Filled in onCreate from RatioPresets with its first entry marked selected; RatioAdapter is
     * built over this same list the first time the ratio menu opens.
     */
    private var ratioList = ArrayList<Ratio>()
    /**
     * Both scopes below are built on this one Job, so job.cancel() in onDestroy cancels coroutines
     * on the main dispatcher and on the IO dispatcher together.
     */
    private var job = Job()
    val scope = CoroutineScope(job + Dispatchers.Main)
    private val ioScope = CoroutineScope(job + Dispatchers.IO)
    /**
     * Swatch colors found by extractPaletteColors in the current photo. Color adapters read it
     * through ImageUtils.buildColorList... when they are first built, and bindTextSticker and
     * bindTextStroke read it again each time they run.
     */
    private var colorList: ArrayList<Int> = ArrayList()
    /**
     * Image and text stickers added on top of the photo, in the order they were added; onTopClick
     * moves a sticker to the end. While it is empty, resolveStickerType answers main_sticker, so
     * every transform acts on the photo.
     */
    private val imageViewList: ArrayList<ImageView> = ArrayList()
    private var textStrokeColorPicked: Boolean? = null

    private var bgMenuAdapter: SubMenuAdapter? = null
    private var fgBorderGradientAdapter: ColorAdapter? = null
    private var mainMenuAdapter: SubMenuAdapter? = null
    /**
     * Names which picker flow is running; openImagePicker's done callback and onPickerResult
     * branch on it, and onPickerResult ignores any result while it is empty.
     */
    var requestType: String = ""

    /**
     * True after the color dialog set the shadow color, false after a list pick; handleShadowMenu
     * shows the shadow opacity row when it is true or when the list has a selection.
     */
    private var shadowColorSelected: Boolean? = null
    /**
     * Read from the "isOval" intent extra in onCreate; when true, resolveCornerRadius pushes the
     * corner slider to its maximum every time mainSticker is built or its bitmap replaced.
     */
    private var roundCorners = false
    private var shadowColorAdapter: ColorListAdapter? = null
    private var blurRadius = 0f

    private var cropRatio: Ratio? = null
    private var textMenuAdapter: MenuAdapter? = null
    private var patternAdapter: PatternAdapter? = null
    /**
     * True after the color dialog set the background color; resetBackgroundSelection sets it
     * false. The background color menu shows its opacity row when this is true or the list has a
     * selection.
     */
    private var bgPickerActive: Boolean? = null
    private var fgBorderColorPicked: Boolean? = null
    private var textMenuItems: ArrayList<MenuItem2> = ArrayList()

    /**
     * Lowered while code writes the scale, rotate or hue sliders, so onValueChange skips applying
     * those values back; it is raised again right after each such write.
     */
    private var isUserSliderChange: Boolean = true
    /**
     * True while the background is the transparent tile from handleTransparent; saveImage then
     * removes the background bitmap and saves as PNG, and applyBgColor sets it false again.
     */
    private var removeBackground: Boolean = false
    /**
     * Last background color, used by getPickerColor as the dialog's starting color; null until a
     * color has been applied.
     */
    private var backgroundColor: Int? = null
    /**
     * A single thread, so blur jobs run strictly one after another in submission order and never
     * overlap.
     */
    private val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Off-screen ImageView created on first blur and reused as Blurry's target; its drawable is
     * read back into a bitmap after each blur.
     */
    private var blurImageView: ImageView? = null

    private var foregroundBorderColor: Int? = null
    private var backgroundBorderColor: Int? = null
    /**
     * Set by onColorPicked; once true, onViewSizeChanged no longer re-blurs sourceBitmap over the
     * chosen solid color.
     */
    private var isColorApplied = false
    private var isBackgroundColorSelected = false
    private var isGradientSelected = false
    private var isPaletteSelected = false
    private var fontAdapter: FontAdapter? = null
    private var textInputDialog: TextInputDialog? = null
    private var unsavedChangesDialog: ThreeButtonDialog? = null
    /**
     * Non-null while a gradient is the background; onViewSizeChanged then rebuilds the gradient at
     * the new size instead of blurring sourceBitmap, and resetBackgroundSelection clears it.
     */
    private var selectedBgGradient: GradientBuilder? = null

    private var bgBorderColorPicked: Boolean? = true
    private var fgBorderColorAdapter: ColorListAdapter? = null
    private var bgBorderColorAdapter: ColorListAdapter? = null
    private var textStrokeColorAdapter: ColorListAdapter? = null
    /**
     * Background color opacity from sliderColorOpacity, passed on truncated to an int; 100f until
     * the slider moves.
     */
    private var bgColorOpacity: Float = 100f

    private var bgBorderMenuAdapter: SubMenuAdapter? = null
    private var bgBorderGradientAdapter: ColorAdapter? = null

    /**
     * File extension of the opened photo, set in onCreate; the crop flow uses it for both the
     * temporary file name and its format. Reading it before onCreate throws, as it is lateinit.
     */
    private lateinit var mimeType: String
    /**
     * The photo as loaded at screen width; the filter screen starts from it and a filter result
     * replaces it while needsUpdate is set.
     */
    var mainBitmap: Bitmap? = null
    var currentBitmap: Bitmap? = null
    /**
     * Raised when a new foreground photo is chosen; while it is set, a filter result also clears
     * the background pickers and re-blurs the background from the filtered photo.
     */
    private var needsUpdate = false
    /**
     * Time of the last accepted filter-menu tap, from elapsedRealtime; the filter menu ignores
     * taps within 1500 ms of it and the Done button saves only once 3000 ms have passed.
     */
    private var lastFilterClickTime = 0L

    /** When true the background bitmap is redrawn with no blur */
    private var noBlur: Boolean = false

    // -- Edited flag --
    private var isEdited = false
    private val CANVAS_WIDTH = 100f
    private val CANVAS_HEIGHT = 100f
    private val MAX_BORDER_VALUE = 100f
    private val MAX_SPACING_VALUE = 100f
    private val MAX_OPACITY_VALUE = 100f
    private val MAX_RADIUS_VALUE = 100f
    private val INITIAL_SCALE = 50f
    /**
     * Offset used by the five shadow direction buttons; syncShadowOffsetSliders adds 100, so 10
     * becomes slider value 110 and -10 becomes 90.
     */
    private val MOVE_STEP = 10f
    private val QUARTER_VALUE = 25f
    private val UNIT_SCALE = 1f
    /**
     * Step for the shadow X and Y plus and minus buttons: each tap moves the slider by 0.5, and a
     * hold repeats every 100 ms, so a full second of holding moves it by about 5.
     */
    private val HALF_SCALE = 0.5f
    /**
     * Passed to FilterFragment so it opens on the last applied filter; a filter result replaces it
     * and a new foreground photo resets it to the default.
     */
    var currentFilter: FilterModel = FilterPresets.defaultFilter()
    /**
     * Bound to the main looper, so every repeat runnable runs on the UI thread and can write
     * sliders and invalidate views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Registered while the activity is constructed, as the Activity Result API requires
     * registration before the activity is started; the crop screen is launched through it and its
     * result reaches onPickerResult.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPickerResult(result)
        }
    /**
     * Replaced in onCreate by MenuPresets.getMainMenuItems() before mainMenuAdapter is built over
     * it.
     */
    private var mainMenuItems = ArrayList<Any>()
    private var toolMenuAdapter: MenuAdapter? = null
    private var shadowColorPicked: Boolean? = null
    private var fgBorderPicked: Boolean? = null
    private var gradientPicked: Boolean? = null
    private var bgBorderPicked: Boolean? = null
    private var textBgPicked: Boolean? = null
    private var previewBitmap: Bitmap? = null
    private var isSaving = false
    private var isExporting = false
    private var lastClickTime: Long = 0
    private var isPanelVisible = false
    private var fgBorderColor: Int? = null
    private var borderColor: Int? = null
    private var textBgColor: Int? = null
    private var selectedGradient: GradientBuilder? = null
    private var selectedMenuId: String? = null
    private var selectedImageView: ImageView? = null
    private var borderGradientAdapter: ColorAdapter? = null
    private var textGradientAdapter: ColorAdapter? = null
    private var colorAdapter: ColorListAdapter? = null
    private var colorAdapter2: ColorListAdapter? = null
    private var patternList = ArrayList<Any>()
    private var fontList = ArrayList<Any>()
    private var colorListAdapter: ColorListAdapter? = null
    private var originalBitmap: Bitmap? = null
    private var isNudgeEnabled =false
    private var isEditAdded = false
    private var isFirstLaunch = false
    private var isActive: Boolean = false
    private var isBusy: Boolean = false
    companion object {
        // Runs on the executor: blurs the bitmap (radius 0 keeps it as is), scales it to the
        // background view and hands it to the UI thread.
        private fun blurInBackground(radius: Float, activity: SquareActivity, bitmap: Bitmap?) {
            // result starts as the input, so a radius of exactly 0 sends the cropped bitmap
            // straight to scaling without a Blurry pass.
            var result: Bitmap? = bitmap
            Logger.log("BLURSLIDER : blur radius : $radius")
            if (activity.blurImageView == null) {
                activity.blurImageView = ImageView(activity)
            }
            // The radius is truncated for Blurry, so for example 7.8 blurs at 7, while any nonzero
            // value still takes this path and reads the result back from blurImageView.
            if (radius != 0.0f) {
                // Blurry draws into blurImageView, then the view's drawable is copied into a new
                // bitmap at the drawable's intrinsic width and height; sampling(4) is Blurry's
                // downscale factor applied before blurring.
                Blurry.with(activity).radius(radius.toInt()).sampling(4).from(result).into(activity.blurImageView)
                val imageView = activity.blurImageView
                result = if (imageView != null) {
                    val drawable: Drawable = imageView.drawable
                    ImageUtils.buildBitmapFromDrawable(
                        drawable,
                        imageView.drawable.intrinsicWidth,
                        imageView.drawable.intrinsicHeight
                    )
                } else {
                    null
                }
            }
            // The blurred or unblurred bitmap is stretched to backgroundView's current width and
            // height with filtering off, read on the executor thread at this moment.
            if (result != null) {
                val width = activity.binding.backgroundView.width
                val scaled = Bitmap.createScaledBitmap(result, width, activity.binding.backgroundView.height, false)
                // Only the finished, scaled bitmap crosses back to the UI thread, where the
                // background view is updated and redrawn.
                activity.runOnUiThread { applyBlurredBackground(activity, scaled) }
            }
        }

        /**
         * Runs on the UI thread via runOnUiThread; setting the bitmap and invalidating makes the
         * new background visible on the next frame.
         */
        private fun applyBlurredBackground(activity: SquareActivity, bitmap: Bitmap) {
            activity.binding.backgroundView.setBackgroundBitmap(bitmap)
            activity.binding.backgroundView.invalidate()
        }

        /**
         * Clears isHoldingBack, the flag onShadowYMinusLongClick raises, so the
         * ShadowYRepeatRunnable loop stops at its next tick. Returning false leaves the event for
         * the view's own long-click and click handling.
         */
        private fun onShadowYMinusTouch(activity: SquareActivity, v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (activity.isHoldingBack) {
                    activity.isHoldingBack = false
                }
            }
            return false
        }

        /**
         * Same release rule as onShadowYMinusTouch, kept separate for the shadow X minus button.
         */
        private fun onShadowXMinusTouch(activity: SquareActivity, v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (activity.isHoldingBack) {
                    activity.isHoldingBack = false
                }
            }
            return false
        }
    }

    /**
     * The adapter is built once and keeps its list and selection when the gradient panel is opened
     * again. A gradient tap sends its colors to mainSticker as the shadow gradient, redraws, and
     * reveals the shadow hue row.
     */
    private fun setupShadowGradientAdapter() {
        if (shadowGradientAdapter == null) {
            shadowGradientAdapter = ColorAdapter(
                GradientPresets.getGradientList(this),
                object : OnColorClickListener {
                    override fun onColorClick(gradientResource: GradientBuilder) {
                        mainSticker?.setShadowGradient(gradientResource.colors)
                        mainSticker?.invalidate()
                        if (binding.shadowGradientColorHueHolder.visibility != View.VISIBLE) {
                            binding.shadowGradientColorHueHolder.visibility = View.VISIBLE
                        }
                    }
                })
            binding.rcvShadowGradientColor.adapter = shadowGradientAdapter
        }
    }

    /**
     * Stores the color so getPickerColor can open the dialog on it, then applies color and alpha
     * together; the alpha is truncated, so a slider value of 75.9 gives 75.
     */
    private fun applyShadowColorAndAlpha(color: Int, alpha: Float) {
        shadowColor = color

        mainSticker?.setShadowColorAndAlpha(color, alpha.toInt())
        mainSticker?.invalidate()
    }

    /**
     * Each opening of the shadow menu highlights the blur entry and shows only the blur-radius
     * row, so the shadow sub-panel used last time is not restored. The item decoration is added
     * inside the null check, so spacing is not stacked on repeated openings.
     */
    private fun setupShadowMenu() {
        if (shadowAdapter == null) {
            shadowAdapter = SubMenuAdapter(
                MenuPresets.getShadowItems(),
                object : MenuItemListener {
                    override fun onMenuItemClick(menuItem: MenuItem2) {
                        handleShadowMenu(menuItem.itemId)
                    }

                }, this, false
            )
            binding.rcvShadowSubMenu.adapter = shadowAdapter
            binding.rcvShadowSubMenu.addItemDecoration(SpacingDecoration(this, 0.4f))
        }
        shadowAdapter?.selectById("menu_shadow_blur")
        showShadowBlurRow()
        binding.shadowLinear.visibility = View.VISIBLE
    }

    /**
     * sliderOpacity and sliderShadowColorOpacity always show the same value. Their listeners are
     * removed around the two writes so that setting one slider from the other does not call
     * onValueChange and come back into this method; then the alpha is applied to mainSticker,
     * truncated to an int.
     */
    private fun applyShadowAlpha(alpha: Float) {
        binding.sliderOpacity.removeOnChangeListener(this)
        binding.sliderShadowColorOpacity.removeOnChangeListener(this)

        binding.sliderOpacity.value = alpha
        binding.sliderShadowColorOpacity.value = alpha
        binding.sliderOpacity.addOnChangeListener(this)
        binding.sliderShadowColorOpacity.addOnChangeListener(this)
        mainSticker?.setShadowAlpha(alpha.toInt())
        mainSticker?.invalidate()

    }

    // Sets up the color picker for text sticker
    private fun setupTextStickerColorPicker() {
        // Built once with the palette colors known at that time, black first; a later call keeps
        // this adapter and its list.
        if (textColorAdapter == null) {
            textColorAdapter = ColorListAdapter(
                ImageUtils.buildColorListBlackFirst(this, colorList),
                object : ColorPickListener {
                    // A list color applies only while activeSticker is in edit mode. It uses the
                    // current text opacity slider, resets the custom picker swatch to plain white
                    // and sets textColorPicked false, marking the list as the source of the color.
                    override fun onColorPicked(color: Int) {
                        activeSticker?.let {
                            if (activeSticker?.getIsEdit() == true) {

                                if (binding.textStickerColorOpacityHolder.visibility != View.VISIBLE) {
                                    binding.textStickerColorOpacityHolder.visibility = View.VISIBLE
                                }
                                applyTextColor(
                                    color,
                                    binding.sliderTextStickerColorOpacity.value,
                                    it
                                )
                                applyColorToView(
                                    binding.ivTextStickerBgColorPicker,
                                    ContextCompat.getColor(
                                        this@SquareActivity,
                                        R.color.white
                                    ),
                                    true
                                )
                                textColorPicked = false
                            }
                        }

                    }
                }
            )
            binding.rcvTextStickerColor.adapter = textColorAdapter
        }
    }

    // Slider values are offset by 100.
    private fun syncShadowOffsetSliders(x: Float, y: Float) {
        // Each write fires onValueChange, which subtracts 100 again and sets that offset on
        // mainSticker; for x = -10 the slider becomes 90 and the shadow X offset -10.
        binding.sliderX.value = x + 100
        binding.sliderY.value = y + 100
    }

    private fun setupTextStrokeColorPicker() {
        // Built once with the palette colors known at that time; its selection state is then
        // driven by bindTextStroke through toggleColorSelection.
        if (textStrokeColorAdapter == null) {
            textStrokeColorAdapter = ColorListAdapter(
                ImageUtils.buildColorListBlackFirst(this, colorList),
                object : ColorPickListener {
                    override fun onColorPicked(color: Int) {
                        activeSticker?.let {
                            if (activeSticker?.getIsEdit() == true) {
                                // Only applies while the sticker is in edit mode; the stroke
                                // picker icon and textStrokeColorPicked are then reset.
                                applyTextStrokeColor(color, it)
                                applyColorToView(
                                    binding.ivTextStrokeBgColorPicker,
                                    ContextCompat.getColor(
                                        this@SquareActivity,
                                        R.color.white
                                    ),
                                    true
                                )
                                textStrokeColorPicked = false
                            }
                        }

                    }

                }
            )
            binding.rcvTextStrokeColor.adapter = textStrokeColorAdapter
        }
    }

    /**
     * Sends one move in the given direction to the object resolveStickerType names; each of the
     * three view types applies the direction itself through setXORYValue. An unknown tag moves
     * nothing.
     */
    private fun nudgeSelected(direction: Direction) {
        when (resolveStickerType()) {
            "main_sticker" -> mainSticker?.setXORYValue(direction)
            "edit_text_view_sticker" -> activeSticker?.setXORYValue(direction)
            "sticker_view_sticker" -> stickerView?.setXORYValue(direction)
        }
    }

    /**
     * Highlights the width entry and shows its row without hiding any other row, so callers hide
     * the other panels first, as the llBgBorder click does.
     */
    private fun showBgBorderWidthMenu() {
        bgBorderMenuAdapter?.selectById("menu_bg_border_width")
        binding.linearBgBorderWidthHolder.visibility = View.VISIBLE
    }

    private fun applyTextAlignment(alignment: Layout.Alignment) {
        // setTextAlign is followed by resizeText before invalidate, so the redraw uses the new
        // alignment.
        if (activeSticker != null && activeSticker?.getIsEdit() == true) {
            activeSticker?.setTextAlign(alignment)
            activeSticker?.resizeText()
            activeSticker?.invalidate()
        }
    }

    /**
     * Same as showBgBorderWidthMenu, for the photo's own border; the llFgBorder click hides the
     * other panels before calling it.
     */
    private fun showFgBorderWidthMenu() {
        fgBorderMenuAdapter?.selectById("menu_fg_border_width")
        binding.linearFgBorderWidthHolder.visibility = View.VISIBLE
    }

    // Shows the banner container for users without premium and loads the ad once after layout.
    private fun setupAdContainer() {
        // The container is shown only when preferences exist and the user is not premium; a null
        // preferences object hides it.
        val preferences = AppPrefs.getInstance(this)
        if (preferences != null && !preferences.isPremiumUser()) {
            binding.linAdContainer.visibility = View.VISIBLE
            binding.linAdContainer.viewTreeObserver.addOnGlobalLayoutListener {
                if (!isAdLoaded) {
                    isAdLoaded = true
                    AdManager.loadBanner(this, binding.linAdContainer, null)
                }
            }
        } else {
            binding.linAdContainer.visibility = View.GONE
        }
    }

    /**
     * A touch on backgroundView at DOWN or CANCEL takes edit mode from every sticker; menus and
     * text sub-panels close only when a text sticker was being edited. Returning false lets
     * backgroundView handle the rest of the gesture.
     */
    private fun onStickerAreaTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_CANCEL) {
            if (activeSticker?.getIsEdit() == true) {
                activeSticker?.setIsEdit(false)
                hideAllMenus()
                hideTextSubPanels()
            }
            stickerView?.setInEdit(false)
            updateFitVisibility()
            ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("sticker_info_fragment"))
        }
        return false
    }

    /**
     * Removes the sticker from both imageViewList and rootRel, closes the menus and refreshes the
     * main menu. Once the list is empty resolveStickerType falls back to main_sticker, which
     * updateFitVisibility reflects by showing Fit again.
     */
    private fun removeImageView(imageView: ImageView) {
        imageViewList.remove(imageView)
        binding.rootRel.removeView(imageView)
        Logger.debug("viewList  size : " + imageViewList.size)
        hideAllMenus()
        hideTextSubPanels()
        mainMenuAdapter?.notifyDataSetChanged()
        updateFitVisibility()
    }

    private fun syncSlidersToDefaults() {
        // Each slider takes the field written next to it, regardless of what the field is called;
        // e.g. shadow X takes MAX_SPACING_VALUE.
        binding.sliderX.value = MAX_SPACING_VALUE
        binding.sliderY.value = MAX_OPACITY_VALUE
        // backgroundBlurValue, lastSliderValue and bgBorderWidth are still 0 when onCreate calls
        // this, so the blur, rotate and background border width sliders start at 0.
        binding.sliderBgBlur.value = backgroundBlurValue
        binding.sliderOpacity.value = MAX_BORDER_VALUE
        binding.sliderShadowColorOpacity.value = MAX_BORDER_VALUE
        binding.sliderColorOpacity.value = MAX_OPACITY_VALUE
        binding.sliderFgBorderColorOpacity.value = MAX_OPACITY_VALUE
        binding.sliderTextStickerColorOpacity.value = MAX_RADIUS_VALUE
        binding.sliderScale.value = INITIAL_SCALE
        binding.sliderRotate.value = lastSliderValue
        binding.sliderBgBorderWidth.value = bgBorderWidth
        binding.sliderTextLineSpace.value = UNIT_SCALE
    }

    // Closes the innermost visible fragment or panel, one level per call.
    private fun hideOpenPanel() {
        val fragmentManager = supportFragmentManager
        val tags = arrayListOf(
            "sticker_info_fragment",
            "image_filter_fragment",
            "image_picker_fragment"
        )
        // Fragments with these tags are checked first; the panel chain below runs only when none
        // of them was visible.
        if (ImageUtils.popVisibleFragment(fragmentManager, tags)) return

        // The first visible panel in this order wins, so inner panels such as the color, gradient
        // and pattern rows are checked before the menus that hold them, and most branches re-show
        // the parent menu. For example, with the background color row open, Back hides it and its
        // opacity row and shows the background menu; a second Back hides that menu and clears the
        // main-menu highlight.
        when {
            binding.patternHolder.visibility == View.VISIBLE -> {
                binding.patternHolder.visibility = View.GONE
                binding.backgroundMenuHolder.visibility = View.VISIBLE
            }

            binding.llBackgroundColorHolder.visibility == View.VISIBLE -> {
                binding.llBackgroundColorHolder.visibility = View.GONE
                binding.bgColorOpacityHolder.visibility = View.GONE
                binding.backgroundMenuHolder.visibility = View.VISIBLE
            }

            binding.llBackgroundGradientColorHolder.visibility == View.VISIBLE -> {
                binding.llBackgroundGradientColorHolder.visibility = View.GONE
                binding.bgGradientColorHueHolder.visibility = View.GONE
                binding.backgroundMenuHolder.visibility = View.VISIBLE
            }

            binding.llFgBorderGradientColorHolder.visibility == View.VISIBLE -> {
                binding.llFgBorderGradientColorHolder.visibility = View.GONE
                binding.fgBorderGradientColorHueHolder.visibility = View.GONE
                binding.fgBorderMenuHolder.visibility = View.VISIBLE
            }

            binding.llShadowGradientColorHolder.visibility == View.VISIBLE -> {
                binding.llShadowGradientColorHolder.visibility = View.GONE
                binding.shadowGradientColorHueHolder.visibility = View.GONE
                binding.shadowLinear.visibility = View.VISIBLE
            }

            binding.llBgBorderGradientColorHolder.visibility == View.VISIBLE -> {
                binding.llBgBorderGradientColorHolder.visibility = View.GONE
                binding.bgBorderGradientColorHueHolder.visibility = View.GONE
                binding.bgBorderMenuHolder.visibility = View.VISIBLE
            }

            binding.fgBorderMenuHolder.visibility == View.VISIBLE -> {
                binding.fgBorderMenuHolder.visibility = View.GONE
                if (binding.linearCornerRadiusHolder.visibility == View.VISIBLE)
                    binding.linearCornerRadiusHolder.visibility = View.GONE
                if (binding.linearFgBorderWidthHolder.visibility == View.VISIBLE)
                    binding.linearFgBorderWidthHolder.visibility = View.GONE
                if (binding.fgBorderColorOpacityHolder.visibility == View.VISIBLE)
                    binding.fgBorderColorOpacityHolder.visibility = View.GONE
                binding.borderLayout.visibility = View.VISIBLE
            }

            binding.linearNudgeLayout.visibility == View.VISIBLE -> {
                binding.linearNudgeLayout.visibility = View.GONE
                binding.linearTransformLayout.visibility = View.VISIBLE
            }

            // Closing the transform layout also hides its scale and rotate rows and clears the
            // transform highlight in the main menu.
            binding.linearTransformLayout.visibility == View.VISIBLE -> {
                if (binding.seekBarScaleHolder.visibility == View.VISIBLE)
                    binding.seekBarScaleHolder.visibility = View.GONE
                if (binding.sliderRotateHolder.visibility == View.VISIBLE)
                    binding.sliderRotateHolder.visibility = View.GONE
                binding.linearTransformLayout.visibility = View.GONE
                mainMenuAdapter?.deselectById("menu_transform")
            }

            binding.bgBorderMenuHolder.visibility == View.VISIBLE -> {
                binding.bgBorderMenuHolder.visibility = View.GONE
                if (binding.linearBgBorderWidthHolder.visibility == View.VISIBLE)
                    binding.linearBgBorderWidthHolder.visibility = View.GONE
                if (binding.bgBorderColorOpacityHolder.visibility == View.VISIBLE)
                    binding.bgBorderColorOpacityHolder.visibility = View.GONE
                binding.borderLayout.visibility = View.VISIBLE
            }

            binding.borderLayout.visibility == View.VISIBLE -> {
                binding.borderLayout.visibility = View.GONE
                mainMenuAdapter?.deselectById("menu_border")
            }

            binding.llFgBorderColorPicker.visibility == View.VISIBLE -> {
                binding.llFgBorderColorPicker.visibility = View.GONE
                binding.fgBorderMenuHolder.visibility = View.VISIBLE
            }

            binding.linearTextStickerColorPicker.visibility == View.VISIBLE -> {
                binding.linearTextStickerColorPicker.visibility = View.GONE
                setupTextMenu()
            }

            binding.llTextSpacing.visibility == View.VISIBLE -> {
                binding.llTextSpacing.visibility = View.GONE
                setupTextMenu()
            }

            binding.linearTextAlignmentLayout.visibility == View.VISIBLE -> {
                binding.linearTextAlignmentLayout.visibility = View.GONE
                setupTextMenu()
            }

            binding.frmTextFontListHolder.visibility == View.VISIBLE -> {
                binding.frmTextFontListHolder.visibility = View.GONE
                setupTextMenu()
            }

            binding.linearTextStrokeColorPicker.visibility == View.VISIBLE -> {
                binding.linearTextStrokeColorPicker.visibility = View.GONE
                setupTextMenu()
            }

            binding.llBgBorderColorPicker.visibility == View.VISIBLE -> {
                binding.llBgBorderColorPicker.visibility = View.GONE
                binding.bgBorderMenuHolder.visibility = View.VISIBLE
            }

            binding.frmPresetListHolder.visibility == View.VISIBLE -> {
                binding.frmPresetListHolder.visibility = View.GONE
                mainMenuAdapter?.deselectById("menu_preset")
            }

            binding.shadowLinear.visibility == View.VISIBLE -> {
                binding.shadowLinear.visibility = View.GONE
                if (binding.linearShadowOpacityHolder.visibility == View.VISIBLE)
                    binding.linearShadowOpacityHolder.visibility = View.GONE
                if (binding.linearBlurRadiusHolder.visibility == View.VISIBLE)
                    binding.linearBlurRadiusHolder.visibility = View.GONE
                mainMenuAdapter?.deselectById("menu_shadow")
            }

            binding.backgroundMenuHolder.visibility == View.VISIBLE -> {
                binding.backgroundMenuHolder.visibility = View.GONE
                binding.seekBarBgBlurHolder.visibility = View.GONE
                bgMenuAdapter?.deselectById("menu_bg_blur")
                mainMenuAdapter?.deselectById("menu_backgroud")
            }

            binding.linearTextLayout.visibility == View.VISIBLE -> {
                binding.linearTextLayout.visibility = View.GONE
            }

            binding.llDirectionShadow.visibility == View.VISIBLE -> {
                binding.llDirectionShadow.visibility = View.GONE
                binding.shadowLinear.visibility = View.VISIBLE
            }

            binding.llShadowColorPicker.visibility == View.VISIBLE -> {
                binding.llShadowColorPicker.visibility = View.GONE
                binding.shadowLinear.visibility = View.VISIBLE
            }

            binding.linearRcvRatioHolder.visibility == View.VISIBLE -> {
                binding.linearRcvRatioHolder.visibility = View.GONE
                mainMenuAdapter?.deselectById("menu_ratio")
            }

            else -> showUnsavedChangesDialog()
        }
    }

    private fun onPickerResult(result: ActivityResult) {
        // The result is ignored unless it is RESULT_OK and a request type is set. Missing data or
        // a missing "path" extra also does nothing.
        if (result.resultCode == Activity.RESULT_OK && requestType.isNotEmpty()) {
            val data: Intent? = result.data
            if (data != null) {
                val path = data.getStringExtra("path")
                path?.let {
                    // The task is launched in scope, whose Job is cancelled in onDestroy along
                    // with every other coroutine of this activity.
                    scope.launch {
                        LauncherBitmapTask(this@SquareActivity, path, result).run()
                    }
                }
            }
        }
    }

    /**
     * selector names which property the dialog edits; the same string picks the starting color in
     * getPickerColor and the target in onColorPickerClick. The dialog carries alpha and brightness
     * bars, so the color it returns may include transparency.
     */
    private fun showColorPicker(selector: String) {
        val builder = ColorPickerDialog.Builder(this)
            .setTitle("Choose color")
            .setPositiveButton("Confirm",
                ColorEnvelopeListener { envelope, fromUser ->
                    onColorPickerClick(selector, envelope.color)
                })
            .setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                dialog.dismiss()
            }

        val initialcolor = getPickerColor(selector)
        Logger.log("COLORPICKER COLOR >>>> initalColor : $initialcolor ")
        // A stored value of 0 is treated as no color, so the dialog opens on its own default; a
        // color of fully transparent black is 0 and is skipped the same way.
        if (initialcolor != 0) {
            builder.colorPickerView.setInitialColor(initialcolor)
        }

        val flagView =
            CustomFlagView(
                this,
                R.layout.custom_flag_view
            )
        builder.colorPickerView.setFlagView(flagView)
        builder.attachAlphaSlideBar(true)
        builder.attachBrightnessSlideBar(true)
        builder.setBottomSpace(12)
        builder.show()
    }

    /**
     * Every branch except blur first hides the shadow option rows; direction, color and gradient
     * also replace the shadow sub-menu with their own panel, which hideOpenPanel later swaps back.
     */
    private fun handleShadowMenu(menuId:String) {
        Logger.debug("SHADOWMENU>>>> " + menuId + " " + "-->")
       when (menuId) {
           "menu_shadow_direction"->{
               hideShadowControls()
               applyBlackTint()
               binding.shadowLinear.visibility=View.GONE
               binding.llDirectionShadow.visibility=View.VISIBLE
               Logger.debug("Direction Clicked")
           }
           "menu_shadow_blur"->{
               showShadowBlurRow()
           }
           "menu_shadow_color"->{
               hideShadowControls()
               applyBlackTint()
              binding.shadowLinear.visibility=View.GONE
                setupShadowColorAdapter()
               binding.llShadowColorPicker.visibility=View.VISIBLE
                // The opacity row appears when the color adapter has a selection or
                // shadowColorSelected is true. Null and false both count as not selected. A null
                // shadowColorAdapter also passes, because null != -1.
                if (shadowColorAdapter?.getSelectedPosition()!=-1 || shadowColorSelected==true) {
                  binding.shadowColorOpacityHolder.visibility=View.VISIBLE
                }else return
           }
           "menu_shadow_gradient_color"->{
               hideShadowControls()
               setupShadowGradientAdapter()
              binding.shadowLinear.visibility=View.GONE
              binding.llShadowGradientColorHolder.visibility=View.VISIBLE
                // The hue row stays hidden only when a gradient adapter exists with no selection
                // (-1). A null shadowGradientAdapter fails this test, so the hue row is shown.
                if (shadowGradientAdapter?.selectedPosition==-1)
                return
               binding.shadowGradientColorHueHolder.visibility=View.VISIBLE
           }
           "menu_shadow_opacity"->{
               hideShadowControls()
               binding.linearShadowOpacityHolder.visibility=View.VISIBLE
           }
       }
    }

    /**
     * Builds the photo sticker at the frame size applyRatio put in frmDropShadow's layoutParams,
     * with no initial shadow offset, the current corner radius and full shadow alpha. Its listener
     * keeps the scale and rotate sliders in step with gestures, and it is added to rootRel above
     * any views already there.
     */
    fun setupMainSticker(bitmap: Bitmap) {
        mainSticker = StickerView(this, bitmap)

        val timer = Logger.timer("onViewSizeChanged")
        timer.log("onViewSizeChanged add main sticker : "+binding.frmDropShadow.layoutParams.width+" - "+binding.frmDropShadow.layoutParams.height)

        // layoutParams sizes are used rather than measured sizes, since applyRatio sets them
        // directly and they are valid before the next layout pass.
        mainSticker?.setStickerSize(binding.frmDropShadow.layoutParams.width,binding.frmDropShadow.layoutParams.height)
        // The offset is the canvas size less 100 in each axis; CANVAS_WIDTH and CANVAS_HEIGHT are
        // 100, so the shadow starts with no offset.
        mainSticker?.setShadowOffset(CANVAS_WIDTH-100f,CANVAS_HEIGHT-100f)
        // When roundCorners is set, resolveCornerRadius also moves the corner slider to its
        // maximum, so the slider and the sticker agree.
        mainSticker?.setCornerRadius(resolveCornerRadius(roundCorners))
        mainSticker?.setBlurRadius(blurRadius)
        // Alpha is MAX_BORDER_VALUE, 100, as an int.
        mainSticker?.setShadowAlpha(MAX_BORDER_VALUE.toInt())
        mainSticker?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        mainSticker?.setStickerListener(object : StickerListener {
            override fun onDeleteClick() {

            }

            override fun onEditClick(view: ImageView) {

            }

            override fun onTopClick(view: ImageView) {}

            // Pressing the photo takes edit mode from both the image sticker and the text sticker,
            // so resolveStickerType answers main_sticker and Fit shows again.
            override fun onPress(view: ImageView) {
                Logger.debug("STICKERLISTER mainStickerSquare onPress")
                stickerView?.inEdit = false
                val currentSticker = activeSticker
                if (currentSticker != null && currentSticker.isEdit) {
                    currentSticker.isEdit = false
                }
                updateFitVisibility()
                ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("sticker_info_fragment"))
            }

            // Gesture changes are copied to the sliders through setSliderValues, which keeps
            // isUserSliderChange false so the write is not applied back to the sticker.
            override fun onChangeScaleAndRotation(
                currentAngle: Float,
                currentScale: Float
            ) {
                Logger.debug("STICKERLISTER mainStickerSquare onChangeScaleAndRotation "+currentAngle+" -- "+currentScale)
                setSliderValues(currentScale,currentAngle)
            }
        })
        binding.rootRel.addView(mainSticker, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        )
    }

    /**
     * The crop flow loads the full picture with its rotation corrected; every other flow loads it
     * through loadScaledBitmap with the screen width. The done callback branches on requestType as
     * it stands when the user finishes picking.
     */
    private fun openImagePicker() {
        ImageUtils.showImagePicker(
            supportFragmentManager =  supportFragmentManager,
            minSelectedImage = 1,
            maxSelectedImage = 1,
            fragmentContainer =  R.id.linearImagePicker,
            onBackPress = { onBackPressed() },
            listenerOnDone ={

                val bitmap = if (requestType== "request_image_type_crop_from_square") {
                    ImageUtils.loadBitmapWithRotation(this, Uri.parse(it[0]))
                } else {
                    ImageUtils.loadScaledBitmap(this, Uri.parse(it[0]), DisplayUtils.screenWidth)
                }

                when (requestType) {
                    "request_image_type_foreground"->{
                        // A new foreground photo replaces the background source and the photo,
                        // resets the filter, re-blurs the background from it and swaps the bitmap
                        // in mainSticker; needsUpdate makes the next filter result refresh the
                        // background as well.
                        sourceBitmap=bitmap
                        // The filter and crop tools start from mainBitmap, so it takes the new photo too.
                        mainBitmap = bitmap
                        currentFilter = FilterPresets.defaultFilter()
                        setSourceBitmap(bitmap)
                        needsUpdate=true
                        updateFrame(bitmap)
                    }

                    else ->{
                        setSourceBitmap(bitmap)
                    }
                }
                onBackPressed()

            }
        )

    }

    /**
     * The new image sticker is sized to backgroundView. Its listener deletes only the selected
     * sticker when it is editable, moves a sticker to the end of imageViewList on the top button,
     * and on press hands edit mode to the pressed sticker. addToUndo is passed to setEditSelection
     * as the initial edit flag.
     */
    private fun addStickerView(bitmap: Bitmap, addToUndo: Boolean) {
        val view =
            ImageStickerView(this, binding.backgroundView.width, binding.backgroundView.height)
        view.setBitmapWithMatrix(bitmap, null, null, null, null)
        view.setStickerListener(object : StickerListener {
            override fun onDeleteClick() {
                Logger.debug("STICKERLISTER stickerView onDeleteClick")
                stickerView?.let {
                    // Only an editable active sticker is deleted. Clearing stickerView afterwards
                    // keeps it from pointing at the removed view.
                    if (it.isEditable()) {
                        removeImageView(it)
                        stickerView=null
                    }
                }

            }

            override fun onEditClick(view: ImageView) {
            }


            override fun onTopClick(view: ImageView) {
                Logger.debug("STICKERLISTER stickerView onTopClick")
                val stickers = imageViewList
                // Example: with [a, b, c] and b pressed, the list becomes [a, c, b]; pressing c
                // changes nothing because it is already last.
                val currentIndex = stickers.indexOf(view as ImageStickerView)
                if (currentIndex == stickers.size - 1) return
                val sticker = stickers.removeAt(currentIndex)
                // Inserting at size appends, so the pressed sticker moves to the end of the
                // imageViewList.
                stickers.add(stickers.size, sticker)
            }

            override fun onPress(view: ImageView) {
                Logger.debug("STICKERLISTER stickerView onPress")
                val currentSticker= activeSticker
                // The previously active sticker leaves edit mode before the pressed sticker takes
                // over.
                if (currentSticker!=null && currentSticker.isEdit) {
                    currentSticker.isEdit=false
                }
                stickerView?.inEdit = false
                val pressedSticker = view as ImageStickerView
                stickerView= pressedSticker
                stickerView?.inEdit = true
                // The sliders are loaded from the pressed sticker's matrix, so scale and rotate
                // continue from its current state rather than from the last sticker's.
                setSliderValues(pressedSticker.getCurrentScaleFromMatrix(),pressedSticker.getCurrentDegreeFromMatrix())

                updateFitVisibility()

                ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("sticker_info_fragment"))
            }


            override fun onChangeScaleAndRotation(
                currentAngle: Float,
                currentScale: Float
            ) {
                Logger.debug("STICKERLISTER stickerView onChangeScaleAndRotation "+currentAngle+" -- "+currentScale)
                setSliderValues(currentScale,currentAngle)
            }


        })

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.invalidate()
        // The view is attached and tracked in imageViewList before setEditSelection runs, so the
        // selection works on a sticker already in the layout.
        binding.rootRel.addView(view, params)
        imageViewList.add(view)
        setEditSelection(view, addToUndo)
    }

    /**
     * Always shows the text menu row; the adapter and its item list are created only on the first
     * call, so later calls reuse them unchanged.
     */
    private fun setupTextMenu() {

        binding.linearTextLayout.visibility = View.VISIBLE

        if (textMenuAdapter == null) {

            textMenuItems = MenuPresets.getTextItems() as ArrayList<MenuItem2>

            textMenuAdapter = MenuAdapter(
                textMenuItems,
                object : MenuItemListener {

                    override fun onMenuItemClick(menuItem: MenuItem2) {

                        when (menuItem.itemId) {

                            "menu_fonts" -> {
                                // The font list replaces the text menu row; its adapter is built
                                // once and reports picks to a FontSelectListener bound to this
                                // activity.
                                binding.linearTextLayout.visibility = View.GONE
                                binding.frmTextFontListHolder.visibility = View.VISIBLE
                                if (fontAdapter == null) {
                                    val fonts = FontPresets.getFontList()
                                    Logger.log("fileList : " + fonts[0] + " , size : " + fonts.size)

                                    fontAdapter = FontAdapter(
                                        fonts,
                                        FontSelectListener(this@SquareActivity),
                                        this@SquareActivity
                                    )
                                    binding.rcvTextFontList.adapter = fontAdapter;
                                }
                            }

                            "menu_text_fonts" -> {
                                // Editing the text needs a text sticker in edit mode; the dialog
                                // then opens prefilled with that sticker's text.
                                if (activeSticker?.isEdit == true) openTextEditDialog(activeSticker!!)
                            }

                            "menu_color" -> {
                                // Leaves the click handler when there is no text sticker or it is
                                // not in edit mode, so the color panel never opens without a
                                // target.
                                activeSticker ?: return
                                if (activeSticker!!.isEdit == false) return
                                hideTextSubPanels()
                                applyBlackTint()
                                setupTextStickerColorPicker()
                                binding.linearTextLayout.visibility = View.GONE
                                binding.linearTextStickerColorPicker.visibility = View.VISIBLE
                                // bindTextSticker loads the sticker's opacity and decides whether
                                // its color came from the list or the custom picker, which the
                                // check below relies on.
                                activeSticker?.let { bindTextSticker(it) }
                                // The opacity control appears only when a color is selected
                                // (position not -1) or textColorPicked is true. On the early
                                // return the picker is still shown.
                                if (textColorAdapter?.getSelectedPosition() == -1 && textColorPicked != true)
                                    return
                                binding.textStickerColorOpacityHolder.visibility = View.VISIBLE;
                            }

                            "menu_stroke" -> {
                                // Same guard as the color entry; bindTextStroke loads the stroke
                                // width and picks the list entry or the custom swatch for the
                                // stroke color.
                                activeSticker ?: return
                                if (activeSticker!!.isEdit == false) return
                                hideTextSubPanels()
                                applyBlackTint()
                                setupTextStrokeColorPicker()
                                activeSticker?.let { bindTextStroke(it) }
                                binding.linearTextLayout.visibility = View.GONE
                                binding.linearTextStrokeColorPicker.visibility = View.VISIBLE;
                            }

                            "menu_alignment" -> {
                                // Alignment and spacing open without a sticker check;
                                // applyTextAlignment and the spacing sliders in onValueChange
                                // check edit mode themselves.
                                hideTextSubPanels()
                                applyBlackTint()
                                binding.linearTextLayout.visibility = View.GONE
                                binding.linearTextAlignmentLayout.visibility = View.VISIBLE;
                            }

                            "menu_spacing" -> {
                                // Unlike the other entries, spacing leaves the text menu row
                                // visible and opens its sliders beneath it.
                                hideTextSubPanels()
                                applyBlackTint()
                                binding.llTextSpacing.visibility = View.VISIBLE;
                            }
                        }
                    }
                },
                this
            )

            binding.rcvTextOptions.adapter = textMenuAdapter
            binding.rcvTextOptions.addItemDecoration(SpacingDecoration(this, 0.4f))
        }
    }

    /**
     * path is the Uri string returned by MediaStorage.saveBitmap, passed on as the "path" extra
     * after an analytics event is logged.
     */
    private fun openResult(path: String) {
        AnalyticsTracker.logEvent("Square", this)
        Logger.log("SQUARERESULT>>>> square pic path : $path")
        val intent = Intent(this, SquareResultActivity::class.java).putExtra("path", path)
        openActivity(this, intent)
    }

    private fun addTextSticker(text: String) {
        // The new sticker loads Roboto.ttf from assets and is measured by resizeText before being
        // positioned, since the centering below needs its bitmap size.
        val sticker = TextStickerView(this, 50, null)
        sticker.setFontFromAsset("Roboto.ttf", this)
        sticker.setText(text)
        sticker.resizeText()
        // Center the new sticker inside the container
        val x = (binding.rootRel.width / 2 - sticker.bitmapWidth / 2).toFloat()
        // Integer halves are used; for a 1080 x 1080 container and a 400 x 120 text bitmap, x =
        // 540 - 200 = 340 and y = 540 - 60 = 480.
        sticker.setInitialPosition(x, (binding.rootRel.height / 2 - sticker.bitmapHeight / 2).toFloat())
        sticker.setStickerListener(object : StickerListener {
            override fun onDoubleClick(view: ImageView) {
                Logger.log("STICKERLISTER bubbleTextSticker onDoubleClick ")
                openTextEditDialog(view as TextStickerView)
            }

            // Deletes activeSticker, only while it is in edit mode, and clears the field so
            // nothing keeps pointing at the removed view.
            override fun onDeleteClick() {
                Logger.log("STICKERLISTER bubbleTextSticker onDeleteClick ")
                activeSticker?.let {
                    if (it.isEdit) {
                        removeImageView(it)
                        activeSticker = null
                    }
                }
            }

            override fun onTopClick(view: ImageView) {
                Logger.log("STICKERLISTER bubbleTextSticker onTopClick ")
                val index = imageViewList.indexOf(view as TextStickerView)
                // Moves the tapped sticker to the end of imageViewList. A sticker that is already
                // last is left alone.
                if (index == imageViewList.size - 1) return
                val topSticker = imageViewList.removeAt(index)
                imageViewList.add(imageViewList.size, topSticker)
            }

            // Hands edit mode to the pressed text sticker, loads its spacing sliders and
            // highlights its font. Unless the transform menu is selected, it then opens the text
            // menu with the sticker's color and stroke state; with transform selected it only
            // refreshes Fit, so transforms continue on this sticker.
            override fun onPress(view: ImageView) {
                Logger.log("STICKERLISTER bubbleTextSticker onPress ")
                val pressed = view as TextStickerView
                if (stickerView != null) {
                    stickerView?.setInEdit(false)
                }
                activeSticker?.isEdit = false
                activeSticker = pressed
                binding.sliderTextLetterSpace.value = activeSticker?.letterSpacing ?: 0f
                binding.sliderTextLineSpace.value = activeSticker?.lineSpacingMultiplier ?: 0f
                activeSticker?.isEdit = true
                activeSticker?.fontName?.let { fontName ->
                    fontAdapter?.selectFontByName(fontName)
                }
                activeSticker?.let { current ->
                    if (mainMenuAdapter?.selectedItem?.itemId != "menu_transform") {
                        bindTextSticker(current)
                        bindTextStroke(current)
                        hideAllMenus()
                        hideTextSubPanels()
                        applyBlackTint()
                        mainMenuAdapter?.clearSelection()
                        setupTextMenu()
                    } else {
                        updateFitVisibility()
                    }
                }
                setSliderValues(pressed.currentScaleFromMatrix, pressed.currentDegreeFromMatrix)
                ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("sticker_info_fragment"))
            }

            // The callback passes rotation first, while setSliderValues takes scale first
            // (as in onPress), so the arguments are swapped on purpose.
            override fun onChangeScaleAndRotation(rotation: Float, scale: Float) {
                Logger.log("STICKERLISTER bubbleTextSticker onChangeScaleAndRotation $rotation -- $scale")
                setSliderValues(scale, rotation)
            }
        })
        // The sticker view fills the whole container, and its drawn position comes from
        // setInitialPosition.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The sticker becomes the edit target before it is attached to rootRel and added to
        // imageViewList, so it is already selected when it first appears.
        setEditSelection(sticker, true)
        binding.rootRel.addView(sticker, params)
        imageViewList.add(sticker)
    }

    /**
     * Each entry starts with the blur row and every option panel hidden, so it shows only its own
     * controls.
     */
    private fun handleBackgroundMenu(menuId: String) {
        binding.seekBarBgBlurHolder.visibility = View.GONE
        hideAllPanels()
        Logger.log("BGMENU>>>> $menuId -->")
        when (menuId) {
            "menu_bg_gradient_color" -> {
                initBgGradientAdapter()
                binding.backgroundMenuHolder.visibility = View.GONE
                binding.llBackgroundGradientColorHolder.visibility = View.VISIBLE
                // A gradient already in use reopens with its hue row. Otherwise the adapter
                // selection is cleared and the hue slider is set to 180, which onValueChange would
                // map to a hue shift of 0, without applying it.
                if (selectedBgGradient != null) {
                    binding.bgGradientColorHueHolder.visibility = View.VISIBLE
                } else {
                    bgGradientAdapter?.setSelectedPosition()
                    binding.bgGradientColorHueHolder.visibility = View.GONE
                    // Set the hue slider without treating it as a user change
                    isUserSliderChange = false
                    binding.sliderGradientColorHue.value = 180f
                    // isUserSliderChange is left true afterwards, whatever it was before.
                    isUserSliderChange = true
                }
            }

            "menu_bg_color" -> {
                initColorAdapter()
                binding.backgroundMenuHolder.visibility = View.GONE
                binding.llBackgroundColorHolder.visibility = View.VISIBLE
                // The opacity row appears only when the list has a selection or the color dialog
                // set the color.
                if (bgColorAdapter?.getSelectedPosition() == -1 && bgPickerActive != true) return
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
                // requestType is set before the picker opens; openImagePicker's done callback
                // sends this request to its else branch, which replaces only the background
                // source.
                requestType = "request_image_type_background"
                openImagePicker()
            }
        }
    }

    /**
     * Returns at once when the transparent tile is already in place. Otherwise it clears every
     * background selection, removes the blur entry, center-crops the transparent drawable to
     * backgroundView and shows it, then raises removeBackground.
     */
    private fun handleTransparent() {
        val transparent = removeBackground
        if (transparent) return

        Logger.log("BGMENU>>>> removeBackground == $transparent")
        resetBackgroundSelection()
        patternAdapter?.clearSelection()
        bgColorAdapter?.setSelectedPosition()
        bgGradientAdapter?.setSelectedPosition()
        bgMenuAdapter?.removeItem("menu_bg_blur")

        val bmp = BitmapFactory.decodeResource(resources, R.drawable.transparent)
        sourceBitmap = ImageUtils.centerCropBitmap(
            bmp, binding.backgroundView.height, binding.backgroundView.width
        )

        // Radius 0 skips Blurry, so the tile is only scaled to the view on the executor.
        blurBitmapAsync(sourceBitmap!!, 0f)
        removeBackground = true
    }


    /**
     * Every view here reports to this activity, so clicks are routed by id in onClick and slider
     * changes by id in onValueChange; a view missing from this list gets no action.
     */
    private fun bindClickListeners() {
        // Color picker icons
        binding.ivShadowColorPicker.setOnClickListener(this)
        binding.ivBackgroudColorPicker.setOnClickListener(this)
        binding.ivFgBorderColorPicker.setOnClickListener(this)
        binding.ivBgBorderColorPicker.setOnClickListener(this)
        // Border color action containers
        binding.llBgBorder.setOnClickListener(this)
        binding.llFgBorder.setOnClickListener(this)
        binding.bottomLeft.setOnClickListener(this)
        binding.leftTop.setOnClickListener(this)
        binding.centerShadow.setOnClickListener(this)
        binding.topRight.setOnClickListener(this)
        binding.rightBottom.setOnClickListener(this)
        binding.linearStickerInfoContainer.setOnClickListener(this)
        binding.ivResetRotateSlider.setOnClickListener(this)
        binding.linearBgGradientColorRotateHolder.setOnClickListener(this)
        binding.linearShadowGradientColorRotateHolder.setOnClickListener(this)
        binding.linearBgBorderGradientColorRotateHolder.setOnClickListener(this)
        binding.linearfgBorderGradientColorRotateHolder.setOnClickListener(this)

        // Buttons
        binding.tvDone.setOnClickListener(this)
        binding.btnBackSet.setOnClickListener(this)
        binding.linearScaling.setOnClickListener(this)
        binding.linearRotate.setOnClickListener(this)
        binding.linearFit.setOnClickListener(this)
        binding.linearNudge.setOnClickListener(this)

        // Nudge Panel
        binding.linearMoveLeft.setOnClickListener(this)
        binding.linearMoveRight.setOnClickListener(this)
        binding.linearMoveUp.setOnClickListener(this)
        binding.linearMoveDown.setOnClickListener(this)

        // Text sticker
        binding.ivTextStickerColorPicker.setOnClickListener(this)
        binding.ivTextStrokeColorPicker.setOnClickListener(this)
        binding.linearTextLeftAlign.setOnClickListener(this)
        binding.linearTextRightAlign.setOnClickListener(this)
        binding.linearTextCenter.setOnClickListener(this)

        binding.tvShadowXPlus.setOnClickListener(this)
        binding.tvShadowXMinus.setOnClickListener(this)
        binding.tvShadowYPlus.setOnClickListener(this)
        binding.tvShadowYMinus.setOnClickListener(this)

        // Sliders
        binding.sliderScale.addOnChangeListener(this)
        binding.sliderRotate.addOnChangeListener(this)
        binding.sliderBgBlur.addOnChangeListener(this)
        binding.sliderX.addOnChangeListener(this)
        binding.sliderFgBorderWidth.addOnChangeListener(this)
        binding.sliderBgBorderWidth.addOnChangeListener(this)
        binding.sliderBlur.addOnChangeListener(this)
        binding.sliderCornerRadius.addOnChangeListener(this)
        binding.sliderOpacity.addOnChangeListener(this)
        binding.sliderColorOpacity.addOnChangeListener(this)
        binding.sliderGradientColorHue.addOnChangeListener(this)
        binding.sliderFgBorderGradientColorHue.addOnChangeListener(this)
        binding.sliderShadowGradientColorHue.addOnChangeListener(this)
        binding.sliderBgBorderGradientColorHue.addOnChangeListener(this)
        binding.sliderFgBorderColorOpacity.addOnChangeListener(this)
        binding.sliderBgBorderColorOpacity.addOnChangeListener(this)
        binding.sliderShadowColorOpacity.addOnChangeListener(this)
        binding.sliderY.addOnChangeListener(this)
        // Text Sticker Sliders
        binding.sliderTextStrokeWidth.addOnChangeListener(this)
        binding.sliderTextStickerColorOpacity.addOnChangeListener(this)
        binding.sliderTextLetterSpace.addOnChangeListener(this)
        binding.sliderTextLineSpace.addOnChangeListener(this)
    }

    /**
     * Both transform buttons go back to black first, then the chosen one takes app_color, so only
     * one looks active at a time.
     */
    private fun applyAccentColor(textView: TextView, imageView: ImageView) {
        applyBlackTint()
        val accent = ContextCompat.getColor(
            this@SquareActivity,
            R.color.app_color
        )
        textView.setTextColor(accent)
        imageView.setColorFilter(accent)
    }

    /**
     * cancel(true) interrupts the worker if the blur has started. A finished or already cancelled
     * Future stays in blurTask and is simply replaced by the next submit.
     */
    private fun cancelBlurTask() {
        blurTask?.let { future ->
            if (!future.isCancelled && !future.isDone) {
                future.cancel(true)
                blurTask = null
            }
        }
    }

    /**
     * opacity reaches backgroundView.setFillColor as an int; callers pass bgColorOpacity
     * truncated, or 100 for the pattern reset.
     */
    private fun applyBgColor(color: Int, opacity: Int) {
        // Choosing a colour turns off transparent saving and removes the blur menu entry.
        bgColorPicked = true
        binding.backgroundView.setFillColor(color, opacity)
        backgroundColor = color
        removeBackground = false
        bgMenuAdapter?.removeItem("menu_bg_blur")
    }

    /**
     * A new background image clears the picker flags, re-blurs at the current blur slider value,
     * clears the pattern, color and gradient selections, hides the blur row and puts the blur
     * entry back at the front of the background menu.
     */
    private fun setSourceBitmap(bitmap: Bitmap?) {
        resetBackgroundSelection()
        sourceBitmap = bitmap

        // Apply the current blur slider value
        val blurRadius = binding.sliderBgBlur.value
        blurBitmapAsync(sourceBitmap, blurRadius)

        patternAdapter?.clearSelection()
        bgColorAdapter?.setSelectedPosition()
        bgGradientAdapter?.setSelectedPosition()
        binding.seekBarBgBlurHolder.visibility = View.GONE
        bgMenuAdapter?.addItem(0, MenuPresets.getBgBlurItem())
    }

    /**
     * The center crop to backgroundView's size runs on the calling thread, and only the blur and
     * final scaling run on the executor. A null source does nothing. Because the executor has one
     * thread, a new blur starts only after any running one ends, so results are applied in
     * submission order and the newest request lands last.
     */
    fun blurBitmapAsync(src: Bitmap?, radius: Float) {
        if (src == null) return

        val height = binding.backgroundView.height
        val cropped = ImageUtils.centerCropBitmap(src, height, binding.backgroundView.width)

        cancelBlurTask()
        blurTask = backgroundExecutor.submit(Runnable {
            blurInBackground(radius, this@SquareActivity, cropped)
        })
    }

    /**
     * Swaps the photo in mainSticker, keeping the background border width, then reapplies the
     * corner radius and foreground border width from their sliders and redraws. A null bitmap does
     * nothing; otherwise palette extraction starts for the color lists.
     */
    private fun updateFrame(bitmap: Bitmap?) {
        bitmap?.let { bmp ->
            mainSticker?.apply {
                replaceBitmap(bmp, binding.backgroundView.getBorderStrokeWidth())
            }
            mainSticker?.setCornerRadius(resolveCornerRadius(roundCorners))
            mainSticker?.setBorderWidth(binding.sliderFgBorderWidth.value)
            mainSticker?.invalidate()
            extractPaletteColors(bmp)
        }
    }

    private fun saveImage() {
        // The view is prepared for capture: in transparent mode the background bitmap is removed
        // and the color made transparent; otherwise a white color sits under the background
        // bitmap.
        if (removeBackground) {
            binding.backgroundView.removeBackgroundBitmap()
            binding.backgroundView.setBackgroundColor(
                ContextCompat.getColor(this, android.R.color.transparent)
            )
            Logger.log("remove background call" + removeBackground)
        } else {
            binding.backgroundView.setBackgroundColor(
                ContextCompat.getColor(this, R.color.white)
            )
        }
        try {
            // Only frmDropShadow is captured, so the saved image has the frame's current size and
            // ratio.
            val bitmap = ImageUtils.captureViewBitmap(binding.frmDropShadow)
            // A transparent background has to be saved as PNG
            val transparent = removeBackground
            // The transparent tile is restored right after capture. The flag is cleared first
            // because handleTransparent returns early while it is set; handleTransparent then sets
            // it true again.
            if (removeBackground) {
                removeBackground = false
                handleTransparent()
            }
            val timestamp = System.currentTimeMillis()
            val uri = MediaStorage.Companion.saveBitmap(
                this@SquareActivity,
                if (transparent) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                bitmap,
                -1,
                "Square",
                timestamp
            )

            // On success the result screen opens with the saved Uri; any exception is logged and
            // reported with a toast.
            openResult(uri.toString())
        } catch (e: Exception) {
            Logger.log("Failed to ${e.message}")
            Toast.makeText(
                this@SquareActivity,
                "Image load to faild",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun doNothing() {
    }

    /**
     * The dialog is built once and reused. Button one dismisses and goes to the main screen
     * through ImageUtils.openMainActivityWithAd, button two just dismisses, and button three shows
     * the progress indicator and saves.
     */
    private fun showUnsavedChangesDialog() {
        if (unsavedChangesDialog == null) {
            val dialogTitle: String = this.getString(R.string.unsaved_image)
            val dialogMessage: String = this.getString(R.string.square_pic_edit_back)


            unsavedChangesDialog = ThreeButtonDialog(
                this,
                true,
                dialogTitle,
                dialogMessage,
                CommonDialogButtonInfo(this@SquareActivity.getString(R.string.go_to_home)),
                CommonDialogButtonInfo(this@SquareActivity.getString(R.string.continue_to_edit)),
                CommonDialogButtonInfo(this@SquareActivity.getString(R.string.save), R.color.app_color),
                object : ConfirmDialogListener {
                    override fun onButtonTwoClick() {
                        unsavedChangesDialog?.dismiss()
                    }

                    override fun onButtonThreeClick() {
                        binding.tvDone.visibility = View.INVISIBLE
                        binding.piCrop.visibility = View.VISIBLE
                        saveImage()

                        unsavedChangesDialog?.dismiss()
                    }

                    override fun onButtonOneClick() {
                        unsavedChangesDialog?.dismiss()
                        ImageUtils.openMainActivityWithAd(this@SquareActivity)
                    }
                }
            )

            unsavedChangesDialog?.show()
        } else unsavedChangesDialog?.show()
    }

    /**
     * The dialog is prefilled with the given sticker's text; on completion the text is set on
     * activeSticker and measured again with resizeText before the redraw.
     */
    private fun openTextEditDialog(sticker: TextStickerView) {
        Logger.log("bubbleTextView double onClick")

        textInputDialog = TextInputDialog(this)
        textInputDialog?.setInputText(sticker.getText())


        textInputDialog?.setCompleteCallBack(object : TextInputCallback {
            override fun onComplete(text: String) {
                activeSticker?.let {
                    it.setText(text)
                    it.resizeText()
                    it.invalidate()
                }
            }

            override fun onDismiss() {
                Logger.log("dismiss dialogue")
            }
        })

        textInputDialog?.show()
    }

    /**
     * Stores the color so the dialog can open on it, then applies it to the background border with
     * the alpha truncated to an int.
     */
    private fun setBackgroundBorderColor(colorInt: Int, alpha: Float) {
        backgroundBorderColor = colorInt
        binding.backgroundView.setBorderColorAndAlpha(colorInt, alpha.toInt())
    }

    /**
     * initBorderPaint runs before the color and alpha are set, so the foreground border is drawn
     * with a freshly set paint.
     */
    private fun applyForegroundBorder(colorInt: Int, alpha: Float) {
        foregroundBorderColor = colorInt
        mainSticker?.initBorderPaint()
        mainSticker?.setBorderColorAndAlpha(colorInt, alpha.toInt())
    }

    /**
     * Tints a picker swatch. With resetBorder false the border takes app_color, marking a custom
     * pick; with resetBorder true the border takes the tint itself, so a white reset gives a plain
     * white swatch.
     */
    private fun applyColorToView(view: RoundedImageView, color: Int, resetBorder: Boolean = false) {
        view.setColorFilter(color)
        view.borderColor = if (!resetBorder) ContextCompat.getColor(this, R.color.app_color) else color

    }

    private fun stepSliderYDown() {
        // Lowers sliderY by HALF_SCALE, clamped at valueFrom. For example, with HALF_SCALE 0.5 and
        // valueFrom 0, a value of 10 becomes 9.5, while 0.3 becomes 0 rather than going negative.
        val adjustedValue = binding.sliderY.value - HALF_SCALE

        binding.sliderY.value =
            if (adjustedValue > binding.sliderY.valueFrom) binding.sliderY.value - HALF_SCALE
            else binding.sliderY.valueFrom
    }

    /**
     * Same clamp as stepSliderYDown. The slider write fires onValueChange, which moves the shadow
     * X offset to the new value minus 100.
     */
    private fun stepSliderXDown() {
        val adjustedValue = binding.sliderX.value - HALF_SCALE

        binding.sliderX.value =
            if (adjustedValue > binding.sliderX.valueFrom) binding.sliderX.value - HALF_SCALE
            else binding.sliderX.valueFrom
    }

    /**
     * Decides whether a sticker's color came from the list or from the custom picker. If colorInt
     * is in selectedColors, the list adapter selects its index in its own colors and false is
     * returned; otherwise the list selection is cleared, the swatch shows the color with the
     * accent border, and true is returned. For example, a text color that is one of the palette
     * swatches selects that swatch and yields false.
     */
    private fun toggleColorSelection(
        colorInt: Int,
        selectedColors: ArrayList<Int>,
        pickerView: RoundedImageView,
        colorListAdapter: ColorListAdapter?
    ): Boolean {
        val isAlreadySelected = selectedColors.contains(colorInt)
        applyColorToView(pickerView, ContextCompat.getColor(this, R.color.white), resetBorder = true)
        if (isAlreadySelected) {
            val colors = colorListAdapter?.getColors()
            val selectedIndex: Int? = colors?.indexOf(colorInt)
            if (selectedIndex != null) {
                colorListAdapter?.setSelectedPosition(selectedIndex)
            }
            return false
        } else {
            colorListAdapter?.setSelectedPosition()
            applyColorToView(pickerView, colorInt, resetBorder = false)
            return true
        }
    }

    /**
     * Returns the scaling and rotate tool buttons to black, so neither looks active.
     */
    private fun applyBlackTint() {
        binding.ivScaling.setColorFilter(ContextCompat.getColor(this, R.color.black))
        binding.tvScaling.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.ivRotate.setColorFilter(ContextCompat.getColor(this, R.color.black))
        binding.tvRotate.setTextColor(ContextCompat.getColor(this, R.color.black))
    }

    /**
     * Both tracked stickers leave edit mode first, then the given view becomes the current sticker
     * of its type with isEdit as its edit flag. Afterwards only that view can be in edit mode; a
     * view of neither type just clears edit mode.
     */
    private fun setEditSelection(
        currentStickerView: View?,
        isEdit: Boolean
    ) {
        stickerView?.setInEdit(false)
        activeSticker?.setIsEdit(false)
        if (currentStickerView is TextStickerView) {
            activeSticker = currentStickerView
            activeSticker?.setIsEdit(isEdit)
        }

        if (currentStickerView is ImageStickerView) {
            stickerView = currentStickerView
            stickerView?.setInEdit(isEdit)
        }
    }

    /**
     * Fit is offered only for the photo, so a selected text or image sticker hides Fit and its
     * divider. resolveStickerType returns only these three tags, so one of the branches always
     * applies.
     */
    private fun updateFitVisibility() {
        val stickerType = resolveStickerType()

        when (stickerType) {
            "edit_text_view_sticker", "sticker_view_sticker" -> {
                binding.linearFit.isVisible = false
                binding.dividerLeftOfFit.isVisible = false
            }

            "main_sticker" -> {
                binding.linearFit.isVisible = true
                binding.dividerLeftOfFit.isVisible = true
            }

        }
    }

    /**
     * Clears the custom color, palette, gradient and picker flags, drops selectedBgGradient so
     * size changes re-blur again, and resets the background picker swatch to white. List adapters
     * are cleared by the callers.
     */
    private fun resetBackgroundSelection() {
        isBackgroundColorSelected = false
        isPaletteSelected = false
        isGradientSelected = false
        selectedBgGradient = null
        bgPickerActive = false
        applyColorToView(binding.ivBackgroundBgColorPicker, ContextCompat.getColor(this, R.color.white), true)
    }

    /**
     * colorList is emptied at once and refilled when Palette finishes generating in the
     * background, so adapters built before then see fewer colors. A null bitmap leaves the list
     * empty.
     */
    private fun extractPaletteColors(bitmap: Bitmap?) {
        colorList.clear()
        if (bitmap != null) {
            Palette.from(bitmap).generate { palette ->
                if (palette != null) {
                    for (swatch in palette.swatches) {
                        colorList.add(swatch.rgb)
                        Logger.log("Color: %s", swatch.rgb)
                    }
                }
            }
        }
    }

    /**
     * Long presses start a repeat and touch listeners stop it on release: left and up raise and
     * clear isHoldingBack, right and down raise and clear isHoldingForward. Single steps come from
     * the linearMove containers through onClick.
     */
    private fun setupMoveButtonListeners() {
        binding.ivMoveLeft.setOnLongClickListener { view -> onMoveLeftLongClick(view) }
        binding.ivMoveUp.setOnLongClickListener { view -> onMoveUpLongClick(view) }
        binding.ivMoveLeft.setOnTouchListener { view, event -> onMoveLeftTouch(view, event) }
        binding.ivMoveUp.setOnTouchListener { view, event -> onMoveUpTouch(view, event) }
        binding.ivMoveRight.setOnLongClickListener { view -> onMoveRightLongClick(view) }
        binding.ivMoveDown.setOnLongClickListener { view -> onMoveDownLongClick(view) }
        binding.ivMoveRight.setOnTouchListener { view, event -> onMoveRightTouch(view, event) }
        binding.ivMoveDown.setOnTouchListener { view, event -> onMoveDownTouch(view, event) }
    }

    /**
     * 0 stands for no stored color, for a missing text sticker or an unknown selector, and
     * showColorPicker then skips setting a starting color.
     */
    private fun getPickerColor(selector: String): Int = when (selector) {
        "text_color_picker" -> activeSticker?.getTxtColor() ?: 0
        "text_stroke_color_picker" -> activeSticker?.getTextStrokeColor() ?: 0
        "foreground_border_color_picker" -> foregroundBorderColor ?: 0
        "background_border_color_picker" -> backgroundBorderColor ?: 0
        "background_color_picker" -> backgroundColor ?: 0
        "shadow_color_picker" -> shadowColor ?: 0
        else -> 0
    }

    private fun onMoveLeftTouch(view: View, event: MotionEvent): Boolean {
        // Only ACTION_UP or ACTION_CANCEL clears isHoldingBack. Returning false leaves the event
        // unconsumed, so the long-click listener on the same view can still fire.
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && isHoldingBack) {
            isHoldingBack = false
        }
        return false
    }

    /**
     * Writing the slider fires onValueChange, which sets the same radius on mainSticker when it
     * exists.
     */
    private fun resolveCornerRadius(forceMax: Boolean): Float {
        val value: Float
        if (forceMax) {
            // When forceMax is set, the corner slider is forced to its maximum and that maximum is
            // returned.
            binding.sliderCornerRadius.value = binding.sliderCornerRadius.valueTo
            value = binding.sliderCornerRadius.valueTo
        } else {
            value = binding.sliderCornerRadius.value
        }
        return value
    }

    /**
     * Clears isHoldingBack on release, which onMoveUpLongClick raised, ending the
     * VerticalNudgeRunnable loop.
     */
    private fun onMoveUpTouch(view: View, event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && isHoldingBack) {
            isHoldingBack = false
        }
        return false
    }

    private fun onMoveRightLongClick(view: View): Boolean {
        // Returning true consumes the long press, so no ordinary click follows it. The runnable
        // keeps moving the sticker right until isHoldingForward is cleared.
        isHoldingForward = true
        handler.post(HorizontalNudgeRunnable())
        return true
    }

    private fun resolveStickerType(): String {
        val stickerType: String
        // A text sticker in edit mode takes precedence over an image sticker. While imageViewList is
        // empty, the result is always "main_sticker".
        if (activeSticker?.getIsEdit() == true && imageViewList.isNotEmpty()) {
            stickerType = "edit_text_view_sticker"
        } else {
            stickerType =
                if (stickerView?.inEdit == true && imageViewList.isNotEmpty()) "sticker_view_sticker" else "main_sticker"
        }
        return stickerType
    }

    /**
     * isHoldingForward makes VerticalNudgeRunnable move down; onMoveDownTouch clears it on
     * release.
     */
    private fun onMoveDownLongClick(view: View): Boolean {
        isHoldingForward = true
        handler.post(VerticalNudgeRunnable())
        return true
    }

    /** Hides the editor menu panels. */
    private fun hideAllMenus() {
        binding.linearTextLayout.visibility = View.GONE
        binding.backgroundMenuHolder.visibility = View.GONE
        binding.borderLayout.visibility = View.GONE
        binding.shadowLinear.visibility = View.GONE
        binding.linearRcvRatioHolder.visibility = View.GONE
        binding.fgBorderMenuHolder.visibility = View.GONE
        binding.linearTransformLayout.visibility = View.GONE
        binding.linearNudgeLayout.visibility = View.GONE
        binding.bgBorderMenuHolder.visibility = View.GONE
    }

    /** Hides every option panel of the editor menus. */
    private fun hideAllPanels() {
        binding.seekBarScaleHolder.visibility = View.GONE
        binding.sliderRotateHolder.visibility = View.GONE
        binding.linearShadowOpacityHolder.visibility = View.GONE
        binding.linearBlurRadiusHolder.visibility = View.GONE
        binding.llDirectionShadow.visibility = View.GONE
        binding.llShadowColorPicker.visibility = View.GONE
        binding.shadowColorOpacityHolder.visibility = View.GONE
        binding.llTextSpacing.visibility = View.GONE
        binding.llFgBorderColorPicker.visibility = View.GONE
        binding.llBgBorderColorPicker.visibility = View.GONE
        binding.linearFgBorderWidthHolder.visibility = View.GONE
        binding.linearBgBorderWidthHolder.visibility = View.GONE
        binding.linearCornerRadiusHolder.visibility = View.GONE
        binding.fgBorderColorOpacityHolder.visibility = View.GONE
        binding.bgBorderColorOpacityHolder.visibility = View.GONE
        binding.llFgBorderGradientColorHolder.visibility = View.GONE
        binding.llShadowGradientColorHolder.visibility = View.GONE
        binding.llBgBorderGradientColorHolder.visibility = View.GONE
        binding.seekBarBgBlurHolder.visibility = View.GONE
        binding.patternHolder.visibility = View.GONE
        binding.llBackgroundColorHolder.visibility = View.GONE
        binding.llBackgroundGradientColorHolder.visibility = View.GONE
        binding.bgColorOpacityHolder.visibility = View.GONE
        binding.linearRcvRatioHolder.visibility = View.GONE
        binding.frmPresetListHolder.visibility = View.GONE
        binding.linearTextStickerColorPicker.visibility = View.GONE
        binding.linearTextStrokeColorPicker.visibility = View.GONE
        binding.linearTextAlignmentLayout.visibility = View.GONE
        binding.frmTextFontListHolder.visibility = View.GONE
    }

    /**
     * The shadow plus buttons reuse onMoveRightTouch and onMoveDownTouch, which clear
     * isHoldingForward; the minus buttons use the companion helpers that clear isHoldingBack. Taps
     * on these buttons still reach onClick for single steps.
     */
    private fun setupTouchListeners() {
        binding.tvShadowXPlus.setOnLongClickListener { onShadowXPlusLongClick(this@SquareActivity, it) }
        binding.tvShadowYPlus.setOnLongClickListener { onShadowYPlusLongClick(it) }
        binding.tvShadowXPlus.setOnTouchListener { view: View, motionEvent: MotionEvent -> onMoveRightTouch(view, motionEvent) }
        binding.tvShadowYPlus.setOnTouchListener { view: View, motionEvent: MotionEvent -> onMoveDownTouch(view, motionEvent) }

        binding.tvShadowXMinus.setOnLongClickListener { onShadowXMinusLongClick(it) }
        binding.tvShadowYMinus.setOnLongClickListener { onShadowYMinusLongClick(it) }
        binding.tvShadowXMinus.setOnTouchListener { view: View, motionEvent: MotionEvent -> onShadowXMinusTouch(this@SquareActivity, view, motionEvent) }
        binding.tvShadowYMinus.setOnTouchListener { view: View, motionEvent: MotionEvent -> onShadowYMinusTouch(this@SquareActivity, view, motionEvent) }
    }

    /**
     * Raises sliderX by HALF_SCALE, clamped at valueTo; with a valueTo of 200, a value of 199.8
     * would pass it, so the slider is set to exactly 200.
     */
    private fun stepSliderX() {
        if (binding.sliderX.value + HALF_SCALE < binding.sliderX.valueTo) {
            binding.sliderX.value += HALF_SCALE
        } else {
            binding.sliderX.value = binding.sliderX.valueTo
        }
    }

    /**
     * Same clamp as stepSliderX for the vertical shadow offset slider.
     */
    private fun stepSliderY() {
        if (binding.sliderY.value + HALF_SCALE < binding.sliderY.valueTo) {
            binding.sliderY.value += HALF_SCALE
        } else {
            binding.sliderY.value = binding.sliderY.valueTo
        }
    }

    private fun onLeftArrowTouch(activity: SquareActivity, view: View?, event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            if (activity.isHoldingBack) activity.isHoldingBack = false
        }
        return false
    }

    private fun onRightArrowTouch(activity: SquareActivity, view: View?, event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            if (activity.isHoldingBack) activity.isHoldingBack = false
        }
        return false
    }

    private fun onTopStickerLongPress(activity: SquareActivity, view: View?): Boolean {
        activity.isHoldingForward = true
        activity.handler.post(activity.HorizontalNudgeRunnable())
        return true
    }

    private fun onBottomStickerLongPress(activity: SquareActivity, view: View?): Boolean {
        activity.isHoldingForward = true
        activity.handler.post(activity.VerticalNudgeRunnable())
        return true
    }

    /**
     * Raises isHoldingForward and starts ShadowXRepeatRunnable, which steps sliderX up every 100
     * ms until onMoveRightTouch clears the flag on release.
     */
    private fun onShadowXPlusLongClick(activity: SquareActivity, view: View?): Boolean {
        activity.isHoldingForward = true
        activity.handler.post(activity.ShadowXRepeatRunnable())
        return true
    }

    /**
     * Applies a color chosen in the dialog to the property named by id. Each branch clears its
     * list selection, paints the swatch with the accent border and records a custom-pick flag that
     * the menus use when deciding whether to show the opacity row; the text branches act only
     * while activeSticker is in edit mode. An unknown id does nothing.
     */
    private fun onColorPickerClick(id: String, pickedColor: Int) {
        Logger.log("COLORPICKER --> click : $id")
        when (id) {
            "background_border_color_picker" -> {
                applyColorToView(binding.ivBgBorderBgColorPicker, pickedColor)
                bgBorderColorPicked = true
                bgBorderColorAdapter?.clearSelection()
                setBackgroundBorderColor(pickedColor, binding.sliderBgBorderColorOpacity.value)
            }
            "foreground_border_color_picker" -> {
                applyColorToView(binding.ivFgBorderBgColorPicker, pickedColor)
                fgBorderColorPicked = true
                fgBorderColorAdapter?.clearSelection()
                applyForegroundBorder(pickedColor, binding.sliderFgBorderColorOpacity.value)
            }
            "shadow_color_picker" -> {
                shadowColorAdapter?.clearSelection()
                if (binding.shadowColorOpacityHolder.visibility != View.VISIBLE) binding.shadowColorOpacityHolder.visibility = View.VISIBLE
                // sliderOpacity and sliderShadowColorOpacity are kept equal by applyShadowAlpha
                // and syncSlidersToDefaults, so either one supplies the same alpha.
                applyShadowColorAndAlpha(pickedColor, binding.sliderOpacity.value)
                applyColorToView(binding.ivShadowBgColorPicker, pickedColor)
                shadowColorSelected = true
            }
            "text_color_picker" -> {
                val sticker = activeSticker
                if (sticker != null && sticker.isEdit) {
                    applyColorToView(binding.ivTextStickerBgColorPicker, pickedColor)
                    textColorPicked = true
                    textColorAdapter?.clearSelection()
                    if (binding.textStickerColorOpacityHolder.visibility != View.VISIBLE) binding.textStickerColorOpacityHolder.visibility = View.VISIBLE
                    applyTextColor(pickedColor, binding.sliderTextStickerColorOpacity.value, sticker)
                }
            }
            "text_stroke_color_picker" -> {
                val sticker = activeSticker
                if (sticker != null && sticker.isEdit) {
                    applyColorToView(binding.ivTextStrokeBgColorPicker, pickedColor)
                    textStrokeColorPicked = true
                    textStrokeColorAdapter?.clearSelection()
                    applyTextStrokeColor(pickedColor, sticker)
                }
            }
            "background_color_picker" -> {
                bgColorAdapter?.clearSelection()
                // The background color is applied with the current bgColorOpacity as its opacity,
                // truncated toward zero.
                applyBgColor(pickedColor, bgColorOpacity.toInt())
                binding.bgColorOpacityHolder.visibility = View.VISIBLE
                bgPickerActive = true
                applyColorToView(binding.ivBackgroundBgColorPicker, pickedColor)
            }
            else -> {
            }
        }
    }

    /**
     * A RecyclerView lays out nothing without a layout manager. All lists here scroll horizontally
     * except the preset list, which is vertical, and the font list, a two-column grid.
     */
    private fun setupRecyclerLayouts() {
        binding.rcvTextOptions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvShadowSubMenu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvFgBorderSubMenu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvBgSubMenu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.rcvBgBorderSubMenu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.rcvBackgroudColor.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.rcvBackgroudGradientColor.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvBgBorderGradientColor.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvFgBorderGradientColor.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvFgBorderColor.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.patternsRv.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvShadowColor.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvShadowGradientColor.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvBgBorderColor.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvTextStrokeColor.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvTextStickerColor.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.rcvEditImageRatio.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvMainMenuItem.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvPresetList.layoutManager = LinearLayoutManager(this)
        binding.rcvTextFontList.layoutManager = GridLayoutManager(this, 2)
    }

    /**
     * isHoldingForward makes ShadowYRepeatRunnable step sliderY up; onMoveDownTouch clears it when
     * the button is released.
     */
    private fun onShadowYPlusLongClick(view: View): Boolean {
        isHoldingForward = true
        handler.post(ShadowYRepeatRunnable())
        return true
    }

    /**
     * Clearing isHoldingForward on UP or CANCEL is what stops a HorizontalNudgeRunnable or ShadowXRepeatRunnable loop started by a long
     * press. Returning false lets the view still see the event, so long-click detection keeps
     * working.
     */
    private fun onMoveRightTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (isHoldingForward) {
                isHoldingForward = false
            }
        }
        return false
    }

    private fun initBgBorderColorAdapter() {
        // Built once with the palette colors known at that time; a list pick applies with the
        // current border opacity slider and resets the custom picker swatch to white.
        if(bgBorderColorAdapter==null){
            bgBorderColorAdapter = ColorListAdapter(
                ImageUtils.buildColorListBlackFirst(this, colorList),
                object : ColorPickListener {
                    override fun onColorPicked(color: Int) {
                        setBackgroundBorderColor(color, binding.sliderBgBorderColorOpacity.value)
                        bgBorderColorPicked = false
                        applyColorToView(binding.ivBgBorderBgColorPicker, ContextCompat.getColor(this@SquareActivity, R.color.white), true)
                        // A solid border color and a gradient are mutually exclusive. Picking a
                        // color clears the gradient selection and hides the gradient hue controls.
                        bgBorderGradientAdapter?.clearSelection()
                        if (binding.bgBorderGradientColorHueHolder.visibility == View.VISIBLE) {
                            binding.bgBorderGradientColorHueHolder.visibility = View.GONE
                        }
                    }
                }
            )
            binding.rcvBgBorderColor.adapter = bgBorderColorAdapter
        }
    }

    /**
     * Only isHoldingForward is cleared here.
     */
    private fun onMoveDownTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (isHoldingForward) {
                isHoldingForward = false
            }
        }
        return false
    }


    /**
     * A gradient pick paints the background border top to bottom at the view's size, resets the
     * border hue slider to 180, which onValueChange turns into a hue shift of 0 while
     * isUserSliderChange is true, and clears the solid color list.
     */
    private fun initBgBorderGradientAdapter() {
        if (bgBorderGradientAdapter == null) {
            bgBorderGradientAdapter = ColorAdapter(GradientPresets.getGradientList(this),
                object : OnColorClickListener {
                    override fun onColorClick(resource: GradientBuilder) {
                        if (binding.bgBorderGradientColorHueHolder.visibility != View.VISIBLE) {
                            binding.bgBorderGradientColorHueHolder.visibility = View.VISIBLE
                        }
                        binding.backgroundView.applyBorderGradient(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            resource.colors,
                            binding.backgroundView.width,
                            binding.backgroundView.height
                        )
                        binding.backgroundView.invalidate()
                        binding.sliderBgBorderGradientColorHue.value = 180f
                        bgBorderColorAdapter?.clearSelection()

                    }
                }
            )
            binding.rcvBgBorderGradientColor.adapter = bgBorderGradientAdapter
        }
    }


    private fun setupBgBorderMenu() {
        // The menu holder is shown whenever the menu is opened. The color and gradient entries
        // hide it again.
        binding.bgBorderMenuHolder.visibility = View.VISIBLE
        if (bgBorderMenuAdapter==null) {


            bgBorderMenuAdapter = SubMenuAdapter(MenuPresets.getBgBorderItems(), object : MenuItemListener {

                override fun onMenuItemClick(menuItem: MenuItem2) {
                    Logger.log("FGBORDER>>>> click ${menuItem.itemId} ")
                   applyBlackTint()

                   hideAllPanels()

                    // Every branch starts from a reset, with sub-views reset and all sub-panels
                    // hidden. An unknown key therefore leaves only the menu holder visible.
                    when (menuItem.itemId) {
                        "menu_bg_border_color" -> {

                            initBgBorderColorAdapter()
                            binding.bgBorderMenuHolder.visibility = View.GONE
                            binding.llBgBorderColorPicker.visibility = View.VISIBLE
                        }


                        "menu_bg_border_gradient_color" -> {

                            initBgBorderGradientAdapter()

                            binding.bgBorderMenuHolder.visibility = View.GONE
                            binding.llBgBorderGradientColorHolder.visibility = View.VISIBLE
                            // Without a selected gradient there is nothing to adjust.
                            if (bgBorderGradientAdapter?.getSelectedPosition() == -1) {
                                return
                            }
                            binding.bgBorderGradientColorHueHolder.visibility = View.VISIBLE

                        }


                        "menu_bg_border_width" -> {

                            showBgBorderWidthMenu()
                        }

                        "menu_bg_border_opacity" -> {
                            // Opacity keeps the border menu visible and adds its opacity row
                            // beneath it.
                            if (binding.bgBorderColorOpacityHolder.visibility != View.VISIBLE) {
                                binding.bgBorderColorOpacityHolder.visibility = View.VISIBLE
                            }

                        }
                    }
                }
            }, this, false)



            binding.rcvBgBorderSubMenu.adapter = bgBorderMenuAdapter
            binding.rcvBgBorderSubMenu.addItemDecoration(SpacingDecoration(this, 0.4f))
        }
    }

    /**
     * The long-press flag drives stepSliderXDown here, unless isHoldingForward is also set.
     */
    private fun onShadowXMinusLongClick(view: View): Boolean {
        isHoldingBack = true
        handler.post(ShadowXRepeatRunnable())
        return true
    }

    /**
     * The background color list reports picks to this activity's onColorPicked; it is built once
     * with the white-first palette list and starts with no selection.
     */
    private fun initColorAdapter() {
        if (bgColorAdapter==null) {
            bgColorAdapter= ColorListAdapter(ImageUtils.buildColorListWhiteFirst(this, colorList),this)
            bgColorAdapter!!.clearSelection()
            binding.rcvBackgroudColor.adapter = bgColorAdapter
        }
    }

    /**
     * This uses the same runnable as the shadow Y plus long press. With only isHoldingBack set,
     * it steps sliderY down instead of up.
     */
    private fun onShadowYMinusLongClick(view: View): Boolean {
        isHoldingBack = true
        handler.post(ShadowYRepeatRunnable())
        return true
    }

    private fun initBgGradientAdapter(){
        if(bgGradientAdapter==null){

            bgGradientAdapter = ColorAdapter(
                GradientPresets.getGradientList(this),
                object : OnColorClickListener {
                    // A gradient pick becomes the only background selection: color picker, pattern
                    // and color list are cleared, and the gradient is drawn over backgroundView at
                    // its current size with hue 0.
                    override fun onColorClick(gradientResource: GradientBuilder) {
                        resetBackgroundSelection()
                        patternAdapter?.clearSelection()
                        bgColorAdapter?.clearSelection()
                        selectedBgGradient = gradientResource
                        if (binding.bgGradientColorHueHolder.visibility != View.VISIBLE) {
                            binding.bgGradientColorHueHolder.visibility = View.VISIBLE
                        }
                        binding.backgroundView.setGradient(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            gradientResource.colors,
                            binding.backgroundView.width,
                            binding.backgroundView.height,
                            false
                        )

                        binding.backgroundView.setHueValue(0f)
                        // When the slider already holds MAX_OPACITY_VALUE, setting it again would bring
                        // no change to react to, so the view is redrawn directly. Otherwise the
                        // slider update is left to cause the redraw.
                        if (binding.sliderColorOpacity.value == MAX_OPACITY_VALUE) {
                            binding.backgroundView.invalidate()
                        } else {
                            binding.sliderColorOpacity.setValue(MAX_OPACITY_VALUE)
                        }
                        // Reset the hue slider without reacting to the change.
                        isUserSliderChange = false
                        binding.sliderGradientColorHue.setValue(180.0f)
                        isUserSliderChange = true
                        bgMenuAdapter?.selectById("menu_bg_blur")
                    }
                })
            binding.rcvBackgroudGradientColor.adapter = bgGradientAdapter
        }
    }

    // Background menu: show background options and sub-menu created from presets (MenuPresets)
    private fun showBackgroundMenu() {
        binding.backgroundMenuHolder.visibility = View.VISIBLE

        if (bgMenuAdapter == null) {
            val items = MenuPresets.getBgItems()
            // The blur entry is first placed at index 0 here; setSourceBitmap, pattern picks and
            // filter results add it at the front again, while handleTransparent and applyBgColor
            // remove it.
            items.add(0, MenuPresets.getBgBlurItem())

            bgMenuAdapter = SubMenuAdapter(
                items,
                object : MenuItemListener {
                    override fun onMenuItemClick(menuItem: MenuItem2) {
                        handleBackgroundMenu(menuItem.itemId)
                    }
                }, this@SquareActivity, false
            )

            binding.rcvBgSubMenu.adapter = bgMenuAdapter
            binding.rcvBgSubMenu.addItemDecoration(SpacingDecoration(this@SquareActivity, 0.4f))
        }
    }

    /**
     * Built once with the palette colors known at that time; a list pick sets the foreground
     * border color at the current opacity slider and resets the custom swatch.
     */
    private fun initFgBorderColorAdapter() {
        if (fgBorderColorAdapter == null) {
            fgBorderColorAdapter =
                ColorListAdapter(
                    ImageUtils.buildColorListBlackFirst(this, colorList),
                    object : ColorPickListener {
                        override fun onColorPicked(color: Int) {
                            applyForegroundBorder(
                                color,
                                binding.sliderFgBorderColorOpacity.value
                            )
                            fgBorderColorPicked = false
                            applyColorToView(
                                binding.ivFgBorderBgColorPicker,
                                ContextCompat.getColor(this@SquareActivity, R.color.white),
                                true
                            )
                            fgBorderGradientAdapter?.let { it.clearSelection() }
                            if (binding.fgBorderGradientColorHueHolder.visibility == View.VISIBLE) {
                                binding.fgBorderGradientColorHueHolder.visibility = View.GONE
                            }
                        }
                    })
            binding.rcvFgBorderColor.adapter = fgBorderColorAdapter
        }
    }

    /**
     * A gradient pick fills the photo's border through setGradientBg, shows the hue row, resets
     * the hue slider to 180, which onValueChange maps to a hue of 0 on mainSticker, and clears the
     * solid color list.
     */
    private fun initFgBorderGradientAdapter() {
        if (fgBorderGradientAdapter == null) {
            fgBorderGradientAdapter = ColorAdapter(GradientPresets.getGradientList(this),
                object : OnColorClickListener {
                    override fun onColorClick(gradientResource: GradientBuilder) {

                        if (binding.fgBorderGradientColorHueHolder.visibility != View.VISIBLE) {
                            binding.fgBorderGradientColorHueHolder.visibility = View.VISIBLE
                        }
                        mainSticker?.setGradientBg(gradientResource.colors)
                        mainSticker?.invalidate()
                        binding.sliderFgBorderGradientColorHue.value = 180F
                        fgBorderColorAdapter?.clearSelection()
                    }
                })
            binding.rcvFgBorderGradientColor.adapter = fgBorderGradientAdapter
        }
    }

    /**
     * Routes main-menu taps. Every entry except transform takes edit mode from the stickers, so
     * the tools act on the photo and background. All menus and panels are hidden first; each
     * branch then opens its own panel and returns, or, for border and preset, yields a view to
     * show below.
     */
    private fun dispatchMenuAction(menuId: String) {
        if (menuId != "menu_transform") {
            activeSticker?.setIsEdit(false)
            stickerView?.setInEdit(false)
        }
        bgMenuAdapter?.deselectById("menu_bg_blur")
        hideAllPanels()
        hideAllMenus()
        applyBlackTint()
        val target: View = when (menuId) {
            "menu_transform" -> {
                // Edit mode is kept here, so scale, rotate and nudge continue on the selected
                // sticker; updateFitVisibility shows Fit only when that target is the photo.
                binding.linearTransformLayout.visibility = View.VISIBLE
                updateFitVisibility()
                return
            }
            "menu_backgroud" -> {
                showBackgroundMenu()
                return
            }
            "menu_gallary" -> {
                // requestType is assigned just after the picker is shown; the picker's done
                // callback reads it only once the user finishes, after this assignment.
                openImagePicker()
                requestType = "request_image_type_foreground"
                return
            }

            "menu_sticker" -> {
                // The sticker fragment is created and added once; afterwards the existing instance
                // is found by tag and shown again.
                val fragment = supportFragmentManager.findFragmentByTag("sticker_info_fragment")
                if (fragment == null) {
                    val stickerFragment = StickerTabFragment.companion.newInstance()

                    stickerFragment.setup(
                        EmojiPresets.getEmojiGroups(this),
                        object : StickerSelectListener {
                            override fun onStickerSelected(sticker: EmojiItem) {
                                // Asset path is built from the last two segments of the sticker path
                                val segments = sticker.path.split("/")
                                val bitmap = ImageUtils.loadAssetBitmap(
                                    this@SquareActivity,
                                    "imoji/" + segments[segments.size - 2] + "/" + segments[segments.size - 1]
                                )
                                if (bitmap != null) {
                                    addStickerView(bitmap, true)
                                } else {
                                    Toast.makeText(
                                        this@SquareActivity,
                                        "Faild to add Sticker",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        })

                    supportFragmentManager.beginTransaction()
                        .add(R.id.linearStickerInfoContainer, stickerFragment, "sticker_info_fragment")
                        .commit()
                } else {
                    ImageUtils.showFragment(
                        supportFragmentManager,
                        fragment
                    )
                }
                return
            }

            "menu_text" -> {
                // A new dialog is made on every tap. On completion a centered text sticker is
                // added in edit mode, its font is highlighted, and the text menu opens if it was
                // hidden.
                textInputDialog = TextInputDialog(this)
                textInputDialog!!.setCompleteCallBack(object : TextInputCallback {
                    override fun onComplete(text: String) {
                        text?.let { inputText ->
                            addTextSticker(inputText)
                        }

                        activeSticker?.fontName?.let { activeFontName ->
                            fontAdapter?.selectFontByName(activeFontName)
                        }
                        if (binding.linearTextLayout.visibility != View.VISIBLE) {
                            setupTextMenu()
                        }
                    }

                    override fun onDismiss() {
                        Logger.log("dialog dismiss")
                    }
                })

                textInputDialog?.show()
                return
            }

            "menu_crop" -> {
                requestType = "request_image_type_crop_from_square"
                // The photo currently in mainSticker is written to a file named from
                // R.string.file_name_fg with mimeType as its extension, in the format parsed from
                // mimeType.
                val bitmap = mainSticker?.mBitmap

                val imageFile = MediaStorage.Companion.saveBitmapToFile(
                    bitmap,
                    this,
                    MediaStorage.Companion.parseFormat(mimeType),
                    resources.getString(R.string.file_name_fg) + "." + mimeType
                )
                Logger.log("QQQQ crop image height : " + mainSticker?.mBitmap?.height + " -- " + mainSticker?.mBitmap?.width)

                // The crop screen gets the saved file path and the crop tag stored in
                // requestType.
                val intentCrop =
                    Intent(
                        this,
                        CropActivity::class.java
                    ).putExtra("type", requestType)
                        .putExtra("path", imageFile.path)
                        .putExtra("btnDoneName", "Crop")
                ImageUtils.launchWithTransition(
                    this@SquareActivity,
                    activityResultLauncher,
                    intentCrop
                )
                return
            }

            "menu_ratio" -> {
                Logger.log("Ratio Clicked")
                // The ratio adapter is built once over ratioList, with this activity as its
                // RatioSelectListener, and its decoration is added only then so spacing does not
                // stack.
                binding.linearRcvRatioHolder.visibility = View.VISIBLE
                if (ratioAdapter == null) {
                    ratioAdapter = RatioAdapter(ratioList, this@SquareActivity, this, true)
                    binding.rcvEditImageRatio.adapter = ratioAdapter
                    binding.rcvEditImageRatio.addItemDecoration(SpacingDecoration(this, 0.4f))
                }
                Logger.log("Ratio Clicked EditImageAdapter:$ratioAdapter")
                return
            }

            "menu_filters" -> {
                // Ignore repeated taps within 1.5 seconds
                if (SystemClock.elapsedRealtime() - lastFilterClickTime < 1500) {
                    return
                }
                lastFilterClickTime = SystemClock.elapsedRealtime()
                mainBitmap?.let { bmp ->
                    val listener = object : FilterCallback {
                        override fun onBitmapSaved(result: Bitmap, model: FilterModel) {
                            currentFilter = model
                            // While an update is pending, the background pickers are reset, the
                            // blur entry is put back at the front, and the blur is redone with
                            // mainBitmap as read after it takes the result.
                            if (needsUpdate) {
                                resetBackgroundSelection()
                                patternAdapter?.let { it.clearSelection() }
                                bgColorAdapter?.let { it.clearSelection() }
                                bgGradientAdapter?.let { it.clearSelection() }
                                bgMenuAdapter?.addItem(
                                    0,
                                    MenuPresets.getBgBlurItem()
                                )
                                mainBitmap = result
                                blurBitmapAsync(
                                    mainBitmap,
                                    binding.sliderBgBlur.value
                                )
                                needsUpdate = true
                            }
                            // The sticker shows the filter result whether or not the background
                            // was refreshed, and the filter fragment is then closed.
                            mainSticker?.setBitmap(result)
                            ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("image_filter_fragment"))
                        }

                        override fun onBackClick() {
                            ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("image_filter_fragment"))
                        }

                        override fun onSaveStart() {}
                    }

                    // The fragment gets mainBitmap and currentFilter, so it filters the loaded
                    // photo and opens on the filter chosen last.
                    val frag = FilterFragment.create()
                    frag.setBitmap(bmp)
                    frag.setCurrentFilter(currentFilter)
                    frag.setListener(listener)

                    ImageUtils.addOrShowFragment(frag, supportFragmentManager, R.id.linearImageFilterContainer, "image_filter_fragment")
                }
                return
            }
            "menu_border" -> binding.borderLayout
            "menu_preset" -> binding.frmPresetListHolder
            "menu_shadow" -> {
                shadowAdapter?.clearSelection()
                setupShadowMenu()
                return
            }

            else -> return
        }
        target.visibility = View.VISIBLE
    }

    /** Invoked on every layout-size change (safe to call multiple times) */
    private fun onViewSizeChanged() {
        Logger.log("mainLayHolder width : " + binding.mainLayHolder.width + " height : " + binding.mainLayHolder.height)
        // A gradient background is rebuilt at the new size with its current orientation and
        // colors. Otherwise, unless a solid color was applied, the background image is re-blurred
        // to fit. In every case mainSticker is told the frame's new layout size and the background
        // border width.
        if (selectedBgGradient != null) {
            binding.backgroundView.setGradient(
                binding.backgroundView.bgGradientOrientation,
                binding.backgroundView.bgGradientColorArray,
                binding.backgroundView.width,
                binding.backgroundView.height,
                false
            )
            binding.backgroundView.invalidate()
        } else if (!isColorApplied) {
            sourceBitmap?.let { bitmap ->
                blurBitmapAsync(bitmap, if (noBlur) 0f else binding.sliderBgBlur.value)
            }
        }
        Logger.tag("onViewSizeChanged").log(
            "onViewSizeChanged set ratio : " + binding.frmDropShadow.layoutParams.width + " - " + binding.frmDropShadow.layoutParams.height
        )
        mainSticker?.onViewSizeChanged(
            binding.frmDropShadow.layoutParams.width,
            binding.frmDropShadow.layoutParams.height,
            binding.backgroundView.borderStrokeWidth
        )
    }

    /**
     * Mirrors setupBgBorderMenu for the photo's own border: the menu row is always shown, and the
     * adapter and its decoration are created once.
     */
    private fun setupFgBorderMenu() {
        binding.fgBorderMenuHolder.visibility = View.VISIBLE

        if (fgBorderMenuAdapter == null) {
            fgBorderMenuAdapter = SubMenuAdapter(MenuPresets.getFgBorderItems(), object : MenuItemListener {
                override fun onMenuItemClick(menuItem: MenuItem2) {
                    Logger.log("FGBORDER>>>> click ${menuItem.itemId} ")
                    applyBlackTint()
                    hideAllPanels()

                    // Every entry starts from hideAllPanels, so only the chosen row or panel is
                    // visible afterwards.
                    when (menuItem.itemId) {
                        "menu_fg_border_width" -> showFgBorderWidthMenu()
                        "menu_fg_border_color" -> {
                            initFgBorderColorAdapter();
                            binding.fgBorderMenuHolder.visibility = View.GONE; binding.llFgBorderColorPicker.visibility =
                            View.VISIBLE
                        }
                        "menu_fg_border_opacity" -> if (binding.fgBorderColorOpacityHolder.visibility != View.VISIBLE) binding.fgBorderColorOpacityHolder.visibility =
                            View.VISIBLE
                        else return
                        "menu_fg_border_corner_radius" -> binding.linearCornerRadiusHolder.visibility = View.VISIBLE
                        "menu_fg_border_gradient_color" -> {
                            initFgBorderGradientAdapter(); binding.fgBorderMenuHolder.visibility = View.GONE
                            binding.llFgBorderGradientColorHolder.visibility = View.VISIBLE
                            // With no gradient selected (position -1), the gradient panel opens
                            // but its controls stay hidden. The return leaves only this listener
                            // callback.
                            fgBorderGradientAdapter?.let {
                                if (it.selectedPosition == -1) return // No-op if no gradient selected
                            }
                            binding.fgBorderGradientColorHueHolder.visibility = View.VISIBLE
                        }
                    }
                }
            }, this, false)
            binding.rcvFgBorderSubMenu.adapter = fgBorderMenuAdapter
            binding.rcvFgBorderSubMenu.addItemDecoration(SpacingDecoration(this, 0.4f))

        }

    }

    /**
     * Landscape and square ratios take the full screen width and portrait ratios take
     * mainLayHolder's height, with integer division. For example, 4:3 on a 1080-pixel screen gives
     * 1080 x 810, and 9:16 with a 1200-pixel holder gives 675 x 1200.
     */
    private fun applyRatio(w: Int, h: Int) {
        cropRatio = Ratio(w, h, "$w:$h", 0, 0, false)

        val targetWidth: Int
        val targetHeight: Int
        if (w >= h) {
            targetWidth = DisplayUtils.screenWidth
            targetHeight = h * targetWidth / w
        } else {
            targetHeight = binding.mainLayHolder.height
            targetWidth = w * targetHeight / h
        }

        binding.frmDropShadow.layoutParams =
            FrameLayout.LayoutParams(targetWidth, targetHeight, Gravity.CENTER)

        // Redraw the background once the new size is laid out
        binding.frmDropShadow.post {
            onViewSizeChanged()
        }
    }

    /**
     * Lists the image assets under patterns and puts a "Reset" entry at index 0; the adapter is
     * built once with this activity as its PatternSelectListener.
     */
    private fun setupPatternAdapter() {
        if (patternAdapter == null) {
            Logger.log("pattern")
            val list: ArrayList<String> =
                ImageUtils.listAssetImages(this, "patterns").apply {
                    Logger.log("pattern arraylist:%s", this)
                }
            list.add(0, "Reset")
            patternAdapter = PatternAdapter(this, list, this)
            binding.patternsRv.adapter = patternAdapter
        }
    }

    /**
     * Built once; a list pick shows the opacity row, applies the color at
     * sliderShadowColorOpacity's value, resets the custom swatch and marks the list as the color
     * source.
     */
    private fun setupShadowColorAdapter() {
        if (shadowColorAdapter == null) {
            shadowColorAdapter = ColorListAdapter(
                ImageUtils.buildColorListBlackFirst(this, colorList),
                object : ColorPickListener {
                    override fun onColorPicked(color: Int) {
                        if (binding.shadowColorOpacityHolder.visibility != View.VISIBLE) binding.shadowColorOpacityHolder.visibility =
                            View.VISIBLE
                        applyShadowColorAndAlpha(color, binding.sliderShadowColorOpacity.value)
                        applyColorToView(
                            binding.ivShadowBgColorPicker,
                            ContextCompat.getColor(this@SquareActivity, R.color.white),
                            true
                        )
                        shadowColorSelected = false

                    }
                },
            )
            binding.rcvShadowColor.adapter = shadowColorAdapter

        }
    }

    private fun setSliderValues(scale: Float, rotation: Float) {
        // isUserSliderChange is false only while the sliders are being set from code. It ends up true
        // afterwards, even if it was false before the call.
        isUserSliderChange = false
        binding.sliderScale.value = scale
        binding.sliderRotate.value = rotation
        isUserSliderChange = true
    }

    // ── Callbacks ─────────────────────────────────────────────────────────────
    override fun onRatioSelected(ratio: Ratio) {
        if (ratio.width >= 0) {
            applyRatio(ratio.width, ratio.height)

        }

    }

    /**
     * A background list color sets isColorApplied, so later size changes no longer re-blur
     * sourceBitmap over it, clears the pattern and gradient selections and shows the opacity row.
     */
    override fun onColorPicked(color: Int) {
        resetBackgroundSelection()
                isColorApplied = true

            patternAdapter?.clearSelection()
            bgGradientAdapter?.setSelectedPosition()
            if (binding.bgColorOpacityHolder.visibility != View.VISIBLE) binding.bgColorOpacityHolder.visibility = View.VISIBLE
            // bgColorOpacity is truncated. With its default of 100f this passes 100.
            applyBgColor(color, bgColorOpacity.toInt())


    }

    /**
     * Loads the text sticker's opacity into the slider and, through toggleColorSelection, selects
     * its color in the list or shows it on the custom swatch; the returned flag decides whether
     * the color menu shows its opacity row.
     */
    fun bindTextSticker(textSticker: TextStickerView) {
        binding.sliderTextStickerColorOpacity.value = textSticker.textOpacity.toFloat()
        val currentTextColor = textSticker.txtColor

        val allColors = ImageUtils.buildColorListBlackFirst(this, colorList)

        textColorPicked = toggleColorSelection(
            currentTextColor ,
            allColors ,
            binding.ivTextStickerBgColorPicker ,
            textColorAdapter
        )

    }

    /**
     * Sets the color, then the opacity truncated to an int, e.g. 59.7 becomes 59, and redraws the
     * sticker.
     */
    fun applyTextColor(
        selectedColor: Int , opacity: Float , sticker: TextStickerView
    ) {
        Logger.log("TEXTCOLOR APPLY->>>>")
        sticker.setTextColor(selectedColor)
        sticker.textOpacity = opacity.toInt()
        sticker.invalidate()

    }

    fun applyTextStrokeColor(selectedColor: Int , sticker: TextStickerView) {
        sticker.textStrokeColor = selectedColor
        sticker.invalidate()

    }

    /**
     * Loads the stroke width into its slider, which fires onValueChange and sets the same width
     * back when the sticker is in edit mode, then decides whether the stroke color is a list color
     * or a custom one.
     */
    fun bindTextStroke(sticker: TextStickerView) {

        binding.sliderTextStrokeWidth.value = sticker.textStrokeWidth
        val currentTextColor = sticker.textStrokeColor

        val allColors = ImageUtils.buildColorListBlackFirst(this, colorList)

        // The stroke picker's selection state is stored in textStrokeColorPicked.
        textStrokeColorPicked = toggleColorSelection(
            currentTextColor , allColors , binding.ivTextStrokeBgColorPicker , textStrokeColorAdapter
        )

    }


    /**
     * One handler for every registered slider, chosen by id; fromUser is not read.
     * isUserSliderChange gates scale, rotate, background blur and the hue sliders, so writes made
     * from code are not applied back. The text sliders return unless a text sticker is in edit
     * mode.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when {
            slider.id == binding.sliderScale.id -> {
                // Scale, rotation, blur and hue sliders only act while isUserSliderChange is true, which
                // starts as true.
                if (isUserSliderChange) {
                    when (resolveStickerType()) { "sticker_view_sticker" -> stickerView?.setScaleFromSlider(value)
                            "edit_text_view_sticker" -> activeSticker?.setScaleFromSlider(value)
                            "main_sticker" -> mainSticker?.setScaleFromSlider(value) }
                }
            }
            slider.id == binding.sliderBgBlur.id -> {
                Logger.log("BLURSLIDER slider value : $value , isSlider = $isUserSliderChange ")
                if (isUserSliderChange) {
                    blurBitmapAsync(sourceBitmap, value)
                }
            }
            slider.id == binding.sliderRotate.id -> {
                if (isUserSliderChange) {
                    Logger.log("is slider sliderRotate")
                    when (resolveStickerType()) {
                        "sticker_view_sticker" -> stickerView?.setRotationFromSlider(value)
                        "edit_text_view_sticker" -> activeSticker?.setRotationFromSlider(value)
                        "main_sticker" -> mainSticker?.setRotationFromSlider(value)
                    }
                }
            }
            slider.id == binding.sliderTextStrokeWidth.id -> {
                if (activeSticker == null || activeSticker?.isEdit == false) return
                activeSticker?.setTextStrokeWidth(value)
                activeSticker?.invalidate()
            }
            slider.id == binding.sliderTextStickerColorOpacity.id -> {
                if (activeSticker == null || activeSticker?.isEdit == false) return
                activeSticker?.setTextOpacity(value.toInt())
                activeSticker?.invalidate()
            }
            slider.id == binding.sliderX.id -> {
                // The X and Y sliders store offset plus 100, so a slider value of 90 becomes an
                // offset of -10.
                mainSticker?.setXShadow(value - 100); mainSticker?.invalidate()
            }
            slider.id == binding.sliderY.id -> {
                mainSticker?.setYShadow(value - 100); mainSticker?.invalidate()
            }
            slider.id == binding.sliderFgBorderWidth.id -> {
                mainSticker?.setBorderWidth(value); mainSticker?.invalidate()
            }
            slider.id == binding.sliderBgBorderWidth.id -> {
                binding.backgroundView.setBgBorder(value)
            }
            slider.id == binding.sliderFgBorderColorOpacity.id -> {
                mainSticker?.setBorderColorOpacity(value.toInt())
            }
            slider.id == binding.sliderBgBorderColorOpacity.id -> {
                binding.backgroundView.setBgBorderColorOpacity(value.toInt())
            }
            slider.id == binding.sliderBlur.id -> {
                mainSticker?.setBlurRadius(value); mainSticker?.invalidate()
            }
            slider.id == binding.sliderCornerRadius.id -> {
                mainSticker?.setCornerRadius(value); mainSticker?.invalidate()
            }
            // Both shadow opacity sliders go through the same applyShadowAlpha call.
            slider.id == binding.sliderOpacity.id -> {
                Logger.log("SHADOW OPACITY CALLED shadow")

                applyShadowAlpha(value)
            }

            slider.id == binding.sliderTextLetterSpace.id -> {
                if (activeSticker == null || activeSticker?.isEdit == false) return
                activeSticker?.setLetterSpacing(value)
                activeSticker?.invalidate()
            }
            slider.id == binding.sliderTextLineSpace.id -> {
                    if (activeSticker == null || activeSticker?.isEdit == false) return
                    activeSticker?.setLineSpacing(value)
                    activeSticker?.resizeText()
                    activeSticker?.invalidate()
            }
            slider.id == binding.sliderColorOpacity.id -> {

                // The opacity value is kept in bgColorOpacity and passed on truncated to an int.
                bgColorOpacity = value
                Logger.log("Backgroud opacity:$value process:${value}")
                binding.backgroundView.apply {
                    setBgColorOpacity(bgColorOpacity.toInt())
                }
            }
            slider.id == binding.sliderGradientColorHue.id -> {
                if (!isUserSliderChange) return
                // The hue sliders rest at 180, so 225 shifts the hue by 45 and 180 leaves it
                // unchanged.
                binding.backgroundView.setHueValue((value - 180))
                Logger.log("Gradient>>> hue:$value invalidate()")
                binding.backgroundView.invalidate()
            }
            slider.id == binding.sliderFgBorderGradientColorHue.id -> {
                if (!isUserSliderChange) return
                mainSticker?.setHueValue((value - 180)); mainSticker?.invalidate()
            }
            slider.id == binding.sliderShadowGradientColorHue.id -> {

            }
            slider.id == binding.sliderBgBorderGradientColorHue.id -> {
                if (!isUserSliderChange) return
                binding.backgroundView.setBorderHueValue((value - 180)); binding.backgroundView.invalidate()
            }
            slider.id == binding.sliderShadowColorOpacity.id -> {
                Logger.log("SHADOW OPACITY CALLED colorShadow")
                applyShadowAlpha(value)
            }
        }
    }


    override fun onMenuItemClick(menuItem: MenuItem2) {
        dispatchMenuAction(menuItem.itemId)
    }

    /**
     * Only the last segment of path is used, loaded from the patterns asset folder, then blurred
     * at the current blur slider value; the blur entry returns to the front of the background
     * menu.
     */
    override fun onPatternSelected(path: String) {
        // Color picker, color and gradient selections are cleared so the pattern is the only
        // selected background.
        resetBackgroundSelection()
        bgColorAdapter?.clearSelection()
        bgGradientAdapter?.clearSelection()

        val parts = path.split("/")

        val bg = ImageUtils.loadAssetBitmap(this,"patterns/${parts.last()}")
        sourceBitmap = bg
        blurBitmapAsync(bg, binding.sliderBgBlur.value)
        bgMenuAdapter?.addItem(0, MenuPresets.getBgBlurItem())
    }

    /**
     * Reset returns to solid white at opacity 100 and selects index 0 of the white-first color
     * list, building that adapter first if it does not exist yet.
     */
    override fun onPatternReset() {
        isEdited = false
        bgGradientAdapter?.clearSelection()
        applyBgColor(ContextCompat.getColor(this, R.color.white), 100)
        initColorAdapter()
        bgColorAdapter?.setSelectedPosition(0)
    }

    /**
     * System Back never finishes the activity directly; it closes one fragment or panel, or shows
     * the unsaved-changes dialog when nothing is open.
     */
    override fun onBackPressed() {
        Logger.tag("EditActivity").log("OnBack Press Call")
        hideOpenPanel()
    }

    /**
     * Every listener set in bindClickListeners arrives here and is routed by view id; a null view
     * or an unknown id does nothing.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            binding.linearStickerInfoContainer.id -> {
                // The info container has no click action
            }
            binding.ivResetRotateSlider.id -> {
                // The rotate slider returns to lastSliderValue, which is 0; the write reaches
                // onValueChange and rotates the current target when isUserSliderChange is true.
                if (binding.sliderRotate.value != lastSliderValue) {
                    binding.sliderRotate.value = lastSliderValue
                }
            }

            binding.tvShadowXPlus.id -> {
                stepSliderX()
            }

            binding.tvShadowXMinus.id -> {
                stepSliderXDown()
            }

            binding.tvShadowYPlus.id -> {
                stepSliderY()
            }

            binding.tvShadowYMinus.id -> {
                stepSliderYDown()
            }

            binding.linearTextLeftAlign.id -> {
                applyTextAlignment(Layout.Alignment.ALIGN_NORMAL)
            }

            binding.linearTextCenter.id -> {
                applyTextAlignment(Layout.Alignment.ALIGN_CENTER)
            }

            binding.linearTextRightAlign.id -> {
                applyTextAlignment(Layout.Alignment.ALIGN_OPPOSITE) // same as RIGHT in text
            }

            binding.ivTextStickerColorPicker.id -> {
                showColorPicker("text_color_picker")
            }

            binding.ivTextStrokeColorPicker.id -> {
                showColorPicker("text_stroke_color_picker")
            }

            binding.ivShadowColorPicker.id -> {
                showColorPicker("shadow_color_picker")
            }

            binding.ivBackgroudColorPicker.id -> {
                showColorPicker("background_color_picker")
            }

            // Moves the background gradient to the next orientation from
            // ImageUtils.nextGradientOrientation, keeping its colors, and redraws at the view's
            // size.
            binding.linearBgGradientColorRotateHolder.id -> {
                binding.backgroundView.setGradient(
                    ImageUtils.nextGradientOrientation(binding.backgroundView.bgGradientOrientation),
                    binding.backgroundView.bgGradientColorArray,
                    binding.backgroundView.width,
                    binding.backgroundView.height,
                    false
                )
                binding.backgroundView.invalidate()
            }

            binding.linearBgBorderGradientColorRotateHolder.id -> {
                binding.backgroundView.applyBorderGradient(
                    ImageUtils.nextGradientOrientation(binding.backgroundView.borderGradientOrientation),
                    binding.backgroundView.borderGradientColorArray,
                    binding.backgroundView.width,
                    binding.backgroundView.height
                )
                binding.backgroundView.invalidate()
            }

            binding.linearShadowGradientColorRotateHolder.id -> {
                // The shadow gradient holder has no click action
            }

            binding.linearfgBorderGradientColorRotateHolder.id -> {
                if (mainSticker != null) {
                    mainSticker!!.setBorderGradient(
                        ImageUtils.nextGradientOrientation(mainSticker!!.orientation),
                        mainSticker!!.gradientColorArray
                    )
                    mainSticker!!.invalidate()
                }
            }

            // Loads the scale slider from the current target's matrix, 0 when the target is
            // missing, then shows the scale row and highlights the scaling button.
            binding.linearScaling.id -> {
                hideAllPanels()
                // isUserSliderChange stays false while the slider is loaded from the sticker's current
                // scale, and turns true only once the value is in place.
                isUserSliderChange = false

                val value = when (resolveStickerType()) {
                    "sticker_view_sticker" -> stickerView?.currentScaleFromMatrix ?: 0f
                    "edit_text_view_sticker" -> activeSticker?.currentScaleFromMatrix ?: 0f
                    "main_sticker" -> mainSticker?.currentScaleFromMatrix ?: 0f
                    else -> 0f
                }

                binding.sliderScale.value = value
                isUserSliderChange = true

                binding.seekBarScaleHolder.visibility = View.VISIBLE
                applyAccentColor(binding.tvScaling, binding.ivScaling)
            }

            binding.linearFit.id -> {
                // After fitting, the sliders are synced through setSliderValues so they show the
                // photo's new scale and angle without applying them again.
                mainSticker?.fitToView(binding.backgroundView.borderStrokeWidth)
                val currentScaleFromMatrix = mainSticker?.currentScaleFromMatrix ?: 0f
                val currentDegreeFromMatrix = mainSticker?.currentDegreeFromMatrix ?: 0f

                setSliderValues(currentScaleFromMatrix, currentDegreeFromMatrix)

            }

            binding.linearNudge.id -> {
                binding.linearTransformLayout.visibility = View.GONE
                binding.linearNudgeLayout.visibility = View.VISIBLE
            }

            binding.linearRotate.id -> {
                hideAllPanels()
                // Reset values
                isUserSliderChange = false

                // Same pattern as scaling: the slider is loaded while isUserSliderChange is false, and
                // 0f is used for an unknown tag or a missing sticker.
                val value = when (resolveStickerType()) {
                    "sticker_view_sticker" -> stickerView?.currentDegreeFromMatrix ?: 0f
                    "edit_text_view_sticker" -> activeSticker?.currentDegreeFromMatrix ?: 0f
                    "main_sticker" -> mainSticker?.currentDegreeFromMatrix ?: 0f
                    else -> 0f
                }

                binding.sliderRotate.value = value
                isUserSliderChange = true

                binding.sliderRotateHolder.visibility = View.VISIBLE
                applyAccentColor(binding.tvRotate, binding.ivRotate)
            }

            binding.linearMoveLeft.id -> {
                nudgeSelected(Direction.LEFT)
            }

            binding.linearMoveRight.id -> {
                nudgeSelected(Direction.RIGHT)
            }

            binding.linearMoveUp.id -> {
                nudgeSelected(Direction.UP)
            }

            binding.linearMoveDown.id -> {
                nudgeSelected(Direction.DOWN)
            }

            binding.ivFgBorderColorPicker.id -> {
                showColorPicker("foreground_border_color_picker")
            }

            binding.ivBgBorderColorPicker.id -> {
                showColorPicker("background_border_color_picker")
            }

            // Opens the foreground border menu on its width entry; menus and panels are hidden
            // first because showFgBorderWidthMenu hides nothing itself.
            binding.llFgBorder.id -> {
                hideAllMenus()
                hideAllPanels()
                binding.borderLayout.visibility = View.GONE
                binding.fgBorderMenuHolder.visibility = View.VISIBLE
                setupFgBorderMenu()
                showFgBorderWidthMenu()

            }

            binding.llBgBorder.id -> {
                hideAllMenus()
                hideAllPanels()
                binding.borderLayout.visibility = View.GONE
                binding.bgBorderMenuHolder.visibility = View.VISIBLE
                setupBgBorderMenu()
                showBgBorderWidthMenu()
            }

            binding.rightBottom.id -> {
                // Screen y grows downward, so a positive y moves the shadow down. With MOVE_STEP 10
                // this gives (10, 10), and topRight gives (10, -10).
                syncShadowOffsetSliders(MOVE_STEP, MOVE_STEP)
            }

            binding.topRight.id -> {
                syncShadowOffsetSliders(MOVE_STEP, -MOVE_STEP)
            }

            // Centre puts both sliders at 100, an offset of (0, 0), so the shadow sits directly
            // behind the photo.
            binding.centerShadow.id -> {
                syncShadowOffsetSliders(0f, 0f)
            }

            binding.leftTop.id -> {
                syncShadowOffsetSliders(-MOVE_STEP, -MOVE_STEP)
            }

            binding.bottomLeft.id -> {
                syncShadowOffsetSliders(-MOVE_STEP, MOVE_STEP)
            }

            // The Done button is hidden and the progress indicator shown at once; onResume
            // restores both when the activity resumes.
            binding.tvDone.id -> {
                binding.tvDone.visibility = View.INVISIBLE
                binding.piCrop.visibility = View.VISIBLE
                val currentTime = SystemClock.elapsedRealtime()
                // Saving runs only when at least 3000 ms have passed since the last accepted
                // filter-menu tap; it first takes edit mode from the stickers.
                if (currentTime - lastFilterClickTime >= 3000) {
                    activeSticker?.setIsEdit(false)
                    stickerView?.inEdit = false
                    saveImage()
                }
            }

            binding.btnBackSet.id -> {
                hideOpenPanel()
            }


            else -> Unit
        }
    }

    /**
     * Steps run in this order: recycler layouts, photo path and mimeType, menu and ratio lists,
     * slider defaults, a 1:1 frame, then the photo load; click, touch and slider listeners and the
     * main menu adapter are attached after the load is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySquareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupRecyclerLayouts()

        //============ get image path===============

        val imagePath = intent.getStringExtra("path")
        val uri = Uri.parse(imagePath)
        mimeType = ImageUtils.getFileExtension(this, uri)
        Logger.log("SQUAREACTIVITY PATH : $imagePath")

        // rounded corner mode
        roundCorners = intent.getBooleanExtra("isOval", false)



        mainMenuItems = MenuPresets.getMainMenuItems()
        ratioList = RatioPresets.getRatiosForEdit() as ArrayList<Ratio>
        // The first ratio entry is marked selected before the ratio adapter is ever built, so the
        // list opens with it highlighted.
        ratioList[0].setSelected(true)


        doNothing()
        syncSlidersToDefaults()

        //============ set ratio default as 1:1===============
        applyRatio(1, 1)

        if (imagePath != null) {
            ioScope.launch {
                Logger.log("SQUAREACTIVITY")
                // The load runs on the IO dispatcher, so mainBitmap and sourceBitmap are written
                // from that thread before the follow-up is launched on the main scope.
                mainBitmap = ImageUtils.loadScaledBitmap(
                    this@SquareActivity,
                    Uri.parse(imagePath),
                    DisplayUtils.screenWidth
                )

                Logger.log("SQUAREACTIVITYWWW ${mainBitmap?.width} -- ${mainBitmap?.height}")
                sourceBitmap = mainBitmap

                // The follow-up runs as a separate coroutine on the main scope, after the source
                // bitmap is set, and is cancelled with the job.
                scope.launch {
                    PostLayoutTask(this@SquareActivity).run()
                }
            }
        }



        bindClickListeners()
        setupRecyclerLayouts()
        // This must come after mainMenuItems is filled above, because the adapter receives that list.
        mainMenuAdapter = SubMenuAdapter(mainMenuItems, this, this, true)
        binding.rcvMainMenuItem.adapter = mainMenuAdapter
        binding.rcvMainMenuItem.addItemDecoration(SpacingDecoration(this, 0.4f))


        setupMoveButtonListeners()
        setupTouchListeners()
        setupAdContainer()
        // Touches on the background deselect every sticker through onStickerAreaTouch.
        binding.backgroundView.setOnTouchListener { view, event ->
            onStickerAreaTouch(
                view,
                event
            )
        }

        // Registers ImageUtils' image loader with the native filter library before any filter
        // screen opens.
        CGENativeLibrary.setLoadImageCallback(ImageUtils.getImageLoadCallback(), null)

    }


    /**
     * Cancels a pending blur, every coroutine through the shared job, both dialogs and any queued
     * repeat runnable before calling super.
     */
    override fun onDestroy() {

        Logger.tag("EditActivity").log("OnDestroy Call")

        cancelBlurTask()
        job.cancel()
        unsavedChangesDialog?.dismiss()

        textInputDialog?.dismiss()
        handler.removeCallbacksAndMessages(null)


        super.onDestroy()
    }

    /**
     * Restores the Done button and hides the progress indicator every time the activity resumes,
     * including after a save opens the result screen.
     */
    override fun onResume() {
        binding.piCrop.visibility = View.GONE
        binding.tvDone.visibility = View.VISIBLE
        super.onResume()
    }


    /** Hides the shadow option rows, so the chosen shadow item shows only its own. */
    private fun hideShadowControls() {
        binding.linearBlurRadiusHolder.visibility = View.GONE
        binding.linearShadowOpacityHolder.visibility = View.GONE
        binding.shadowColorOpacityHolder.visibility = View.GONE
        binding.shadowGradientColorHueHolder.visibility = View.GONE
    }

    /** Shows the shadow blur-radius row. */
    private fun showShadowBlurRow() {
        hideShadowControls()
        binding.linearBlurRadiusHolder.visibility = View.VISIBLE
    }

    /** Hides the text sub-panels (colour, stroke, alignment, spacing, fonts). */
    private fun hideTextSubPanels() {
        binding.linearTextStickerColorPicker.visibility = View.GONE
        binding.linearTextStrokeColorPicker.visibility = View.GONE
        binding.linearTextAlignmentLayout.visibility = View.GONE
        binding.llTextSpacing.visibility = View.GONE
        binding.frmTextFontListHolder.visibility = View.GONE
    }

    /**
     * isHoldingBack makes HorizontalNudgeRunnable move left; onMoveLeftTouch clears it on release.
     */
    private fun onMoveLeftLongClick(view: View): Boolean {
        isHoldingBack = true
        handler.post(HorizontalNudgeRunnable())
        return true
    }

    /**
     * isHoldingBack makes VerticalNudgeRunnable move up; onMoveUpTouch clears it on release.
     */
    private fun onMoveUpLongClick(view: View): Boolean {
        isHoldingBack = true
        handler.post(VerticalNudgeRunnable())
        return true
    }

    /** Puts a cropped bitmap on the main photo and redraws the background from sourceBitmap. */
    fun updateDualBitmap(bitmap: Bitmap?) {
        updateFrame(bitmap)
        // The background is re-blurred at the current blur slider value, so it keeps the blur
        // level the user chose.
        blurBitmapAsync(sourceBitmap, binding.sliderBgBlur.value)
    }
}
