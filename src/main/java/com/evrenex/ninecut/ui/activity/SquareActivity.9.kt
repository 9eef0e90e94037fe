package com.evrenex.ninecut.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.RatioAdapter
import app.colors.SubMenuAdapter
import app.dialog.TextInputDialog
import app.dialog2.ActivitySquareBinding
import app.filter.ui.FilterFragment
import app.filter.ui.StickerTabFragment
import app.gallery.GradientBuilder
import app.gallery.ImageUtils
import app.gallery.MediaStorage
import app.gallery.SpacingDecoration
import app.model.Direction
import app.model.EmojiItem
import app.model.FilterModel
import app.model.MenuItem2
import app.model.Ratio
import presets.EmojiPresets
import app.presets.GradientPresets
import presets.MenuPresets
import app.sticker.TextStickerView
import com.evrenex.instasquare.R
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.FilterCallback
import listener.MenuItemListener
import listener.OnColorClickListener
import listener.StickerSelectListener
import listener.TextInputCallback
import log.Logger
import sticker.StickerView

/**
 * Also acts as the listener for its own menus, color picks, clicks and background selection, so
 * adapters below can be handed `this`.
 */
class SquareActivity : BaseActivity(), CallbackListenerI, MenuItemListener, ColorPickListener,
    View.OnClickListener, BackgroundSelectListener, com.google.android.material.slider.a_2 {
    /**
     * Static-style helpers that take the activity explicitly, giving outside callers access to
     * private members and methods.
     */
    companion object {
        fun refreshEditState(activity: SquareActivity) {
            activity.resetBgColorPicker()
        }

        /**
         * Clears the long-press flag when the finger lifts or the gesture is cancelled. Returning
         * false leaves the event unconsumed, so the view still handles it.
         */
        private fun onCanvasTouchRelease(activity: SquareActivity, v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (activity.isLongPressActive) {
                    activity.isLongPressActive = false
                }
            }
            return false
        }

        /**
         * Same release rule as onCanvasTouchRelease, kept separate for the edit controls.
         */
        private fun onEditTouchRelease(activity: SquareActivity, v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (activity.isLongPressActive) {
                    activity.isLongPressActive = false
                }
            }
            return false
        }

        fun applyBorderColor(activity: SquareActivity, color: Int, opacity: Float) {
            activity.applyForegroundBorder(color, opacity)
        }

        /**
         * Forwards to adjustSlider1; ScaleRepeatRunnable calls it while repeating.
         */
        fun nudgeRightStep(activity: SquareActivity) {
            activity.adjustSlider1()
        }

        fun setEditLayer(activity: SquareActivity, sticker: TextStickerView) {
            activity.openTextEditDialog(sticker)
        }

        /**
         * Forwards to adjustSlider2; IncrementRepeatRunnable calls it while repeating.
         */
        fun nudgeLeftStep(activity: SquareActivity) {
            activity.adjustSlider2()
        }

        fun nudgeUpStep(activity: SquareActivity) {
            activity.applyBlackTint()
        }

        /**
         * Nullable on purpose: null is a third state besides true and false.
         */
        fun setPendingColorFlag(activity: SquareActivity, value: Boolean?) {
            activity.pendingColorFlag = value
        }

        /**
         * Writes mainBitmap, the bitmap later handed to the filter fragment, not sourceBitmap.
         */
        fun setSourceBitmap(activity: SquareActivity, bitmap: Bitmap?) {
            activity.mainBitmap = bitmap
        }
    }

    private var entries: ArrayList<Any> = arrayListOf()
    private lateinit var mimeType: String
    private lateinit var binding: ActivitySquareBinding
    private var colorPickerAdapter: ColorListAdapter? = null
    private var gradientAdapter: ColorAdapter? = null
    private var sourceBitmap: Bitmap? = null
    private var backgroundColor: Int? = null
    private var bgColorMenu: ColorListAdapter? = null
    private var backgroundGradientAdapter: ColorListAdapter? = null
    private var ratioList: ArrayList<Ratio> = arrayListOf()
    private var colorList: ArrayList<Int> = arrayListOf()
    private var shadowAdapter: SubMenuAdapter? = null
    private var mainBitmap: Bitmap? = null
    private var isRepeating = false
    private val initialScale = 0f
    private var isLongPressActive = false
    private var currentPatternPath: String? = null
    private val history = arrayListOf<Any>()
    private var needsUpdate = false
    private var pendingFilter: ColorAdapter? = null
    private var pendingColorFlag: Boolean? = null
    private var ratioAdapter: RatioAdapter? = null
    private var bgBlurListener: SubMenuAdapter? = null
    private var mainSticker: StickerView? = null
    private var stickerView: app.sticker.StickerView? = null
    private var activeSticker: TextStickerView? = null
    private var progressDialog: TextInputDialog? = null
    private var currentFilter: FilterModel? = null
    private var isBusy: Boolean = false
    private var cropLauncher: ActivityResultLauncher<Intent>? = null
    private var lastFilterClickTime = 0L

    /**
     * Each tick posts a fresh instance 50 ms later, about 20 nudges per second. Holding is checked
     * before repeating, and the loop ends on the first tick where both are false.
     */
    inner class HorizontalRepeatRunnable : Runnable {
        override fun run() {
            when {
                isHolding(this@SquareActivity) -> {
                    nudgeSticker(this@SquareActivity, Direction.RIGHT)
                    getUiHandler(this@SquareActivity).postDelayed(HorizontalRepeatRunnable(), 50)
                }

                getIsRepeating(this@SquareActivity) -> {
                    nudgeSticker(this@SquareActivity, Direction.LEFT)
                    getUiHandler(this@SquareActivity).postDelayed(HorizontalRepeatRunnable(), 50)
                }

                else -> return
            }
        }
    }

    inner class VerticalRepeatRunnable : Runnable {
        override fun run() {
            when {
                isHolding(this@SquareActivity) -> {
                    nudgeSticker(this@SquareActivity, Direction.DOWN)
                    getUiHandler(this@SquareActivity).postDelayed(VerticalRepeatRunnable(), 50)
                }

                getIsRepeating(this@SquareActivity) -> {
                    nudgeSticker(this@SquareActivity, Direction.UP)
                    getUiHandler(this@SquareActivity).postDelayed(VerticalRepeatRunnable(), 50)
                }

                else -> return
            }
        }
    }

    /**
     * Same loop as the nudge runnables but every 100 ms, about 10 steps per second. It increments
     * while holding and calls nudgeLeftStep while repeating.
     */
    inner class IncrementRepeatRunnable : Runnable {
        override fun run() {
            when {
                isHolding(this@SquareActivity) -> {
                    increment(this@SquareActivity)
                    getUiHandler(this@SquareActivity).postDelayed(IncrementRepeatRunnable(), 100)
                }

                getIsRepeating(this@SquareActivity) -> {
                    nudgeLeftStep(this@SquareActivity)
                    getUiHandler(this@SquareActivity).postDelayed(IncrementRepeatRunnable(), 100)
                }

                else -> return
            }
        }
    }

    /**
     * Decrements while holding and calls nudgeRightStep while repeating, every 100 ms.
     */
    inner class ScaleRepeatRunnable : Runnable {
        override fun run() {
            when {
                isHolding(this@SquareActivity) -> {
                    decrement(this@SquareActivity)
                    getUiHandler(this@SquareActivity).postDelayed(ScaleRepeatRunnable(), 100)
                }

                getIsRepeating(this@SquareActivity) -> {
                    nudgeRightStep(this@SquareActivity)
                    getUiHandler(this@SquareActivity).postDelayed(ScaleRepeatRunnable(), 100)
                }

                else -> return
            }
        }
    }

    // Background menu: show background options and sub-menu created from presets (MenuPresets)
    private fun showBackgroundMenu() {
        binding.backgroundMenuHolder.visibility = View.VISIBLE

        // The adapter is built once, so the spacing decoration is also added once and does not
        // stack on later opens.
        if (bgBlurListener == null) {
            val items = MenuPresets.getBgItems()
            // Puts the blur entry first in the list.
            items.add(0, MenuPresets.getBgBlurItem())

            bgBlurListener = SubMenuAdapter(
                items,
                object : MenuItemListener {
                    override fun onMenuItemSelected(menuItem: MenuItem2) {
                        onBackgroundMenuSelected(this@SquareActivity, menuItem.itemId)
                    }
                }, this@SquareActivity
            )

            binding.rcvBgSubMenu.adapter = bgBlurListener
            binding.rcvBgSubMenu.addItemDecoration(SpacingDecoration(this@SquareActivity, 0.4f))
        }
    }

    private fun initColorPickerAdapter() {
        if (colorPickerAdapter == null) {
            colorPickerAdapter =
                ColorListAdapter(
                    ImageUtils.buildColorListBlackFirst(this, colorList),
                    object : ColorPickListener {
                        override fun onProgressChanged(color: Int) {
                            // Uses the current opacity slider value, so a new color keeps the
                            // chosen opacity.
                            applyBorderColor(
                                this@SquareActivity,
                                color,
                                binding.sliderFgBorderColorOpacity.value
                            )
                            pendingColorFlag = false
                            updateColorPickerState(
                                binding.ivFgBorderBgColorPicker,
                                ContextCompat.getColor(this@SquareActivity, R.color.white),
                                true
                            )
                            // A solid color replaces any gradient, so the gradient selection is
                            // cleared and its hue controls are hidden.
                            pendingFilter?.let { it.resetSelection() }
                            if (binding.fgBorderGradientColorHueHolder.visibility == View.VISIBLE) {
                                binding.fgBorderGradientColorHueHolder.visibility = View.GONE
                            }
                        }
                    })
            binding.rcvFgBorderColor.adapter = colorPickerAdapter
        }
    }

    private fun initGradientAdapter() {
        if (gradientAdapter == null) {
            gradientAdapter = ColorAdapter(GradientPresets.getGradients(this),
                object : OnColorClickListener {
                    override fun onGradientSelected(gradientResource: GradientBuilder) {

                        if (binding.fgBorderGradientColorHueHolder.visibility != View.VISIBLE) {
                            binding.fgBorderGradientColorHueHolder.visibility = View.VISIBLE
                        }
                        // Choosing a gradient shows the hue controls and resets the hue slider to
                        // 180 for each new gradient.
                        mainSticker?.setGradientBg(gradientResource.colors)
                        mainSticker?.invalidate()
                        binding.sliderFgBorderGradientColorHue.value = 180F
                        getBackgroundGradientAdapter(this@SquareActivity)?.refresh()
                    }
                })
            binding.rcvFgBorderGradientColor.adapter = gradientAdapter
        }
    }

    private fun dispatchMenuAction(menuId: String) {
        // Edit mode on text and sticker views stays on only for the transform menu; every other
        // menu turns it off.
        if (menuId != "menu_transform") {
            activeSticker?.setIsEdit(false)
            stickerView?.setInEdit(false)
        }
        bgBlurListener?.deselectById("menu_bg_blur")
        // Panels and overlays are reset before any branch runs, so each menu starts from a clean
        // screen.
        resetPanels()
        hideOverlays()
        applyBlackTint()
        // Most branches manage their own views and return early. Only the border and preset
        // entries fall through to the shared visibility line. An unknown id returns with
        // everything hidden.
        val target: View = when (menuId) {
            "menu_transform" -> {
                binding.linearTransformLayout.visibility = View.VISIBLE
                updateMainStickerVisibility()
                return
            }
            "menu_backgroud" -> {
                showBackgroundMenu()
                return
            }
            "menu_gallary" -> {
                openImagePicker()
                // Tags the pending picker result as a foreground image.
                currentPatternPath = "request_image_type_foreground"
                return
            }

            "menu_sticker" -> {
                // The sticker fragment is added once under this tag and only reshown afterwards.
                val fragment = supportFragmentManager.findFragmentByTag("sticker_info_fragment")
                if (fragment == null) {
                    val stickerFragmentSimple = StickerTabFragment.newInstance()

                    stickerFragmentSimple.setup(
                        EmojiPresets.getEmojiGroups(this),
                        object : StickerSelectListener {
                            override fun onStickerSelected(sticker: EmojiItem) {
                                // Asset path is built from the last two segments of the sticker path
                                val ss = sticker.path.split("/")
                                val bitmap = ImageUtils.loadAssetBitmap(
                                    this@SquareActivity,
                                    "imoji/" + ss[ss.size - 2] + "/" + ss[ss.size - 1]
                                )
                                if (bitmap != null) {
                                    applyBitmap(bitmap)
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
                        .add(R.id.linearStickerInfoContainer, stickerFragmentSimple, "sticker_info_fragment")
                        .commit()
                } else {
                    ImageUtils.showFragment(
                        supportFragmentManager,
                        fragment as StickerTabFragment
                    )
                }
                return
            }

            "menu_text" -> {
                // A new dialog is built on every open.
                progressDialog = TextInputDialog(this)
                progressDialog!!.setCallback(object : TextInputCallback {
                    override fun onTextEntered(text: String?) {
                        // A null entry adds no layer, but the font sync and text menu below still
                        // run.
                        text?.let { inputText ->
                            addTextLayer(inputText)
                        }

                        // Keeps the font list in step with the font of the active text layer.
                        activeSticker?.fontName?.let { activeFontName ->
                            mediaLoader?.selectFontByName(activeFontName)
                        }
                        if (binding.linearTextLayout.visibility != View.VISIBLE) {
                            showTextMenu()
                        }
                    }

                    override fun onDismiss() {
                        Logger.log("dialog dismiss")
                    }
                })

                progressDialog?.show()
                return
            }

            "menu_crop" -> {
                currentPatternPath = "request_image_type_crop_from_square"
                val bitmap = mainSticker?.mBitmap

                // mimeType is lateinit and must be set before this runs. It supplies both the save
                // format and the file extension.
                val imagePath = MediaStorage.saveBitmapToFile(
                    bitmap,
                    this,
                    MediaStorage.parseFormat(mimeType),
                    resources.getString(R.string.file_name_fg) + "." + mimeType
                )
                Logger.log("QQQQ crop image height : " + mainSticker?.mBitmap?.height + " -- " + mainSticker?.mBitmap?.width)

                // The crop screen gets the saved file path and the crop tag stored in
                // currentPatternPath.
                val intentCrop =
                    Intent(
                        this,
                        CropActivity::class.java
                    ).putExtra("type", currentPatternPath)
                        .putExtra("path", imagePath.path)
                        .putExtra("btnDoneName", "Crop")
                ImageUtils.launchWithTransition(
                    this@SquareActivity,
                    cropLauncher,
                    intentCrop
                )
                return
            }

            "menu_ratio" -> {
                Logger.log("Ratio Clicked")
                binding.linearRcvRatioHolder.visibility = View.VISIBLE
                // The adapter and its decoration are created once, on the first open.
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
                // With no mainBitmap the tap still starts the 1500 ms window but opens nothing.
                mainBitmap?.let { bmp ->
                    val listener = object : FilterCallback {
                        override fun onFilterApplied(result: Bitmap, model: FilterModel) {
                            setSelectedTool(model)
                            // While an update is pending, the background pickers are reset, the
                            // blur entry is put back at the front, and the blur is redone with
                            // mainBitmap as read after updateMainBitmap.
                            if (hasPendingUpdate(this@SquareActivity)) {
                                refreshEditState(this@SquareActivity)
                                getSliderPanel(this@SquareActivity)?.let { it.resetSelection() }
                                getBgColorAdapter(this@SquareActivity)?.let { it.refresh() }
                                getGradientAdapter(this@SquareActivity)?.let { it.resetSelection() }
                                getSubMenuAdapter(this@SquareActivity)?.addItem(
                                    0,
                                    MenuPresets.getBgBlurItem()
                                )
                                updateMainBitmap(this@SquareActivity, result)
                                updateBackgroundBlur(
                                    this@SquareActivity,
                                    mainBitmap,
                                    binding.sliderBgBlur.value
                                )
                                setUpdatePending(this@SquareActivity, true)
                            }
                            // The main sticker always shows the filtered result, pending update or
                            // not.
                            mainSticker?.setBitmap(result)
                            ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("image_filter_fragment"))
                        }

                        override fun onCancel() {
                            ImageUtils.popVisibleFragment(supportFragmentManager, arrayListOf("image_filter_fragment"))
                        }

                        override fun onClose() {}
                    }

                    val frag = FilterFragment.newInstance()
                    frag.setBitmap(bmp)
                    frag.setCurrentFilter(currentFilter)
                    frag.setListener(listener)

                    ImageUtils.addOrShowFragment(frag, supportFragmentManager, R.id.linearImageFilterContainer, "image_filter_fragment")
                }
                return
            }
            "menu_border" -> binding.linearBorderLayout
            "menu_preset" -> binding.frmPresetListHolder
            "menu_shadow" -> {
                // The previous shadow choice is cleared each time the shadow menu opens.
                shadowAdapter?.clearSelection()
                showShadowMenu()
                return
            }

            else -> return
        }
        target.visibility = View.VISIBLE
    }
}
