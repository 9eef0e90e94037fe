package com.evrenex.ninecut.ui.activity

import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.FontAdapter
import app.colors.MenuAdapter
import app.colors.PatternAdapter
import app.colors.RatioAdapter
import app.colors.SubMenuAdapter
import ads.AdManager
import android.graphics.Bitmap
import android.os.Handler
import android.text.Layout
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import base.BaseActivity
import data.EditData
import data.ImageData
import app.dialog2.ActivitySquareBinding
import editor.MainStickerView
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import ka.h0_2
import ka.k_2
import ka.v_2
import ka.w_2
import ka.z0_2
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import listener.OnColorClickListener
import log.Logger
import app.model.Direction
import app.model.FilterModel
import app.model.MenuItem2
import app.model.Ratio
import presets.GradientPresets
import presets.MenuPresets
import sticker.StickerView
import app.sticker.TextStickerView
import utils.AppPreferences
import app.gallery.GradientBuilder
import app.gallery.ImageUtils
import app.gallery.SpacingDecoration

class SquareActivity : BaseActivity(), CallbackListenerI, MenuItemListener, ColorPickListener, View.OnClickListener,
    BackgroundSelectListener, com.google.android.material.slider.a_2 {

    // Repeats a horizontal nudge while one of the arrow buttons is held.
    inner class LeftNudgeActionRunnable : Runnable {
        override fun run() {
            if (isHolding) {
                // isHolding moves RIGHT and isLongPressActive moves LEFT, so one runnable serves
                // both arrows.
                nudgeSelected(Direction.RIGHT)
                // Each tick posts a fresh instance 50 ms later, about 20 nudges a second, until
                // both isHolding and isLongPressActive are false. isHolding is checked first, so
                // it wins when both are set.
                handler.postDelayed(LeftNudgeActionRunnable(), 50L)
            } else if (isLongPressActive) {
                nudgeSelected(Direction.LEFT)
                handler.postDelayed(LeftNudgeActionRunnable(), 50L)
            }
        }
    }

    // Repeats a vertical nudge while one of the arrow buttons is held.
    inner class RightNudgeActionRunnable : Runnable {
        override fun run() {
            if (isHolding) {
                // isHolding moves DOWN and isLongPressActive moves UP; it repeats every 50 ms
                // while either flag stays set.
                nudgeSelected(Direction.DOWN)
                handler.postDelayed(RightNudgeActionRunnable(), 50L)
            } else if (isLongPressActive) {
                nudgeSelected(Direction.UP)
                handler.postDelayed(RightNudgeActionRunnable(), 50L)
            }
        }
    }

    /**
     * Repeats a step every 100 ms, about 10 a second: reverseLeftStep while isHolding, otherwise
     * nudgeLeftStep while isLongPressActive. It stops once both flags are false.
     */
    inner class MagicActionRunnable : Runnable {
        override fun run() {
            if (isHolding) {
                reverseLeftStep()
                handler.postDelayed(MagicActionRunnable(), 100L)
            } else if (isLongPressActive) {
                nudgeLeftStep()
                handler.postDelayed(MagicActionRunnable(), 100L)
            }
        }
    }

    /**
     * Same 100 ms cadence: reverseRightStep while isHolding, otherwise nudgeRightStep while
     * isLongPressActive.
     */
    inner class NudgeActionRunnable : Runnable {
        override fun run() {
            if (isHolding) {
                reverseRightStep()
                handler.postDelayed(NudgeActionRunnable(), 100L)
            } else if (isLongPressActive) {
                nudgeRightStep()
                handler.postDelayed(NudgeActionRunnable(), 100L)
            }
        }
    }

    private var handler2: SubMenuAdapter? = null
    private var menuAdapter: SubMenuAdapter? = null
    private var shadowAdapter: SubMenuAdapter? = null
    private var fgBorderMenu: SubMenuAdapter? = null
    private var bgBorderMenu: SubMenuAdapter? = null
    private var ratioAdapter: RatioAdapter? = null
    private var fontAdapter: FontAdapter? = null
    private var patternAdapter: PatternAdapter? = null
    private var toolMenuAdapter: MenuAdapter? = null
    private var shadowColorPicked: Boolean? = null
    private var fgBorderPicked: Boolean? = null
    private var bgColorPicked: Boolean? = null
    private var gradientPicked: Boolean? = null
    private lateinit var binding: ActivitySquareBinding
    private var textColorPicked: Boolean? = null
    private var selectedRatio: Ratio? = null
    private var bgBorderPicked: Boolean? = null
    private var textBgPicked: Boolean? = null
    private var sourceBitmap: Bitmap? = null
    private var previewBitmap: Bitmap? = null
    private var isSaving = false
    private var isHolding = false
    private var isLongPressActive = false
    private var isExporting = false
    private var lastClickTime: Long = 0
    private var isPanelVisible = false
    private var fgBorderColor: Int? = null
    private var borderColor: Int? = null
    private var textBgColor: Int? = null
    private var shadowColor: Int? = null
    private var imageData: ImageData? = null
    private var stickerView: StickerView? = null
    private var backgroundBlurValue = 0f
    private var activeSticker: TextStickerView? = null
    private var mainSticker: MainStickerView? = null
    private var editData: EditData? = null
    private var selectedGradient: GradientBuilder? = null
    private var lastSliderValue = 0f
    private var isAdLoaded = false
    private var selectedMenuId: String? = null
    private var selectedImageView: ImageView? = null
    private var bgBorderWidth = 0f
    /**
     * Marked volatile so a task stored on one thread is seen by reads on another without extra
     * locking.
     */
    @Volatile
    private var currentTask: Future<*>? = null
    private var bgColorMenu: ColorListAdapter? = null
    private var bgBlurMenu: ColorAdapter? = null
    private var gradientSettings: ColorAdapter? = null
    private var borderGradientAdapter: ColorAdapter? = null
    private var textGradientAdapter: ColorAdapter? = null
    private var colorAdapter: ColorListAdapter? = null
    private var colorAdapter2: ColorListAdapter? = null
    private var colorSettings: ColorListAdapter? = null
    private var textColorAdapter: ColorListAdapter? = null
    private var textColorAdapter2: ColorListAdapter? = null
    private var ratioList = ArrayList<Any>()
    private var job: k_2 = z0_2.b(null, 1, null)
    private val ioScope: v_2 = w_2.a(job.B(h0_2.b()))
    private val mainScope: v_2 = w_2.a(job.B(h0_2.c()))
    private var colorList = ArrayList<Any>()
    private var patternList = ArrayList<Any>()
    private var fontList = ArrayList<Any>()
    private val maxSpacingValue: Float
    private val maxOpacityValue: Float
    private val maxBorderValue: Float
    private val defaultSpacingValue: Float
    private val defaultOpacityValue: Float
    private val maxRadiusValue: Float
    private val initialScale: Float
    private val defaultAngleValue: Float
    private val quarterValue: Float
    private val unitScale: Float
    private val defaultTextSizeValue: Float
    private var currentTextSize: Float
    private var isFirstLaunch: Boolean
    private val handler: Handler
    private var imagePath: String
    private val imageViewList: ArrayList<ImageView>
    private var isRatioLocked: Boolean
    private var selectedFilter: FilterModel
    private val executor: ExecutorService
    private var resultLauncher: androidx.activity.result.c_2<*>

    private fun setupGradientAdapter() {
        // The adapter and its gradient list are built only on the first call; later calls change
        // nothing.
        if (gradientSettings == null) {
            gradientSettings = ColorAdapter(
                GradientPresets.buildGradientList(this),
                object : OnColorClickListener {
                    override fun onGradientClick(gradientResource: GradientBuilder) {
                        // A click only reveals the options panel; the picked gradient is not
                        // applied here.
                        if (binding.layoutGradientOptions.visibility != View.VISIBLE) {
                            binding.layoutGradientOptions.visibility = View.VISIBLE
                        }
                    }
                })
            binding.rvGradient.adapter = gradientSettings
        }
    }

    private fun applyShadowColorAndAlpha(colorIndex: Int, alpha: Float) {
        // The colour is kept so it can be reapplied later.
        shadowColor = colorIndex

        // Float.toInt truncates toward zero, so an alpha of 54.9 is passed as 54.
        mainSticker?.setShadowColorAndAlpha(colorIndex, alpha.toInt())
        mainSticker?.invalidate()
    }

    private fun setupShadowMenu() {
        // The adapter is built once, but the selection and the panel are reset on every call, so
        // reopening always lands on the blur item.
        if (shadowAdapter == null) {
            shadowAdapter = SubMenuAdapter(
                MenuPresets.shadowMenuList,
                object : MenuItemListener {
                    override fun onMenuItemSelected(menuItem: MenuItem2) {
                        showShadowMenu(menuItem.itemId)
                    }

                }, this
            )
            binding.rvShadowMenu.adapter = shadowAdapter
            // The decoration is added only with the new adapter, so repeated calls don't stack
            // spacing.
            binding.rvShadowMenu.h(SpacingDecoration(this, 0.4f))
        }
        shadowAdapter?.selectById("menu_shadow_blur")
        showBottomPanel()
        binding.layoutShadowMenu.visibility = View.VISIBLE
    }

    private fun applyShadowAlpha(alpha: Float) {
        binding.sliderShadowOpacity.e0(this)
        binding.sliderShadowColorOpacity.e0(this)

        // Both opacity sliders are kept at the same value, so either panel shows the current
        // shadow alpha.
        binding.sliderShadowOpacity.value = alpha
        binding.sliderShadowColorOpacity.value = alpha
        binding.sliderShadowOpacity.g(this)
        binding.sliderShadowColorOpacity.g(this)
        // The sticker gets the truncated integer, e.g. 72.6 becomes 72.
        mainSticker?.setShadowAlpha(alpha.toInt())
        mainSticker?.invalidate()

    }

    // Sets up the color picker for text sticker
    private fun setupTextStickerColorPicker() {
        if (textColorAdapter == null) {
            textColorAdapter = ColorListAdapter(
                ImageUtils.buildColorListBlackFirst(this, colorList),
                object : ColorPickListener {
                    override fun onProgressChanged(color: Int) {
                        activeSticker?.let {
                            // Colour picks are ignored unless the text sticker is in edit mode.
                            if (activeSticker?.getIsEdit() == true) {

                                if (binding.layoutTextStickerColorOpacity.visibility != View.VISIBLE) {
                                    binding.layoutTextStickerColorOpacity.visibility = View.VISIBLE
                                }
                                // The current opacity slider value is reused, so changing colour
                                // keeps the chosen opacity.
                                applyTextColor(
                                    color,
                                    binding.sliderTextStickerColorOpacity.value,
                                    it
                                )
                                // After a list colour is chosen, the custom picker icon goes back
                                // to white and its flag is cleared.
                                setPickerState(
                                    binding.ivTextStickerBgColorPicker,
                                    ContextCompat.getColor(
                                        this@SquareActivity,
                                        com.evrenex.instasquare.R.color.white
                                    ),
                                    true
                                )
                                textColorPicked = false
                            }
                        }

                    }
                }
            )
            binding.rvTextStickerColor.adapter = textColorAdapter
        }
    }

    // Slider values are offset by 100.
    private fun syncShadowOffsetSliders(x: Float, y: Float) {
        // For example, an offset of -20 gives a slider value of 80, and 0 gives 100.
        binding.sliderShadowX.value = x + 100
        binding.sliderShadowY.value = y + 100
    }

    private fun setupTextStickerBackgroundColorPicker() {
        if (textColorAdapter2 == null) {
            textColorAdapter2 = ColorListAdapter(
                ImageUtils.buildColorListBlackFirst(this, colorList),
                object : ColorPickListener {
                    override fun onProgressChanged(color: Int) {
                        activeSticker?.let {
                            if (activeSticker?.getIsEdit() == true) {
                                // Only applies while the sticker is in edit mode; the stroke
                                // picker icon and bgBorderPicked are then reset.
                                applyTextStrokeColor(color, it)
                                setPickerState(
                                    binding.ivTextStrokeBgColorPicker,
                                    ContextCompat.getColor(
                                        this@SquareActivity,
                                        com.evrenex.instasquare.R.color.white
                                    ),
                                    true
                                )
                                bgBorderPicked = false
                            }
                        }

                    }

                }
            )
            binding.rvTextStrokeColor.adapter = textColorAdapter2
        }
    }

    private fun nudgeSelected(direction: Direction) {
        // An unmatched type string moves nothing.
        when (resolveStickerType()) {
            "main_sticker" -> mainSticker?.setXORYValue(direction)
            "edit_text_view_sticker" -> activeSticker?.setXORYValue(direction)
            "sticker_view_sticker" -> stickerView?.setXORYValue(direction)
        }
    }

    private fun showBgBorderWidthMenu() {
        bgBorderMenu?.selectById("menu_bg_border_width")
        binding.layoutBgBorderWidth.visibility = View.VISIBLE
    }

    private fun applyTextAlignment(alignment: Layout.Alignment) {
        // setTextAlign is followed by updateTextLayout before invalidate, so the redraw uses the
        // new alignment.
        if (activeSticker != null && activeSticker?.getIsEdit() == true) {
            activeSticker?.setTextAlign(alignment)
            activeSticker?.updateTextLayout()
            activeSticker?.invalidate()
        }
    }

    private fun showFgBorderWidthMenu() {
        fgBorderMenu?.selectById("menu_fg_border_width")
        binding.layoutFgBorderWidth.visibility = View.VISIBLE
    }

    // Shows the banner container for users without premium and loads the ad once after layout.
    private fun setupAdContainer() {
        val preferences = AppPreferences.getInstance(this)
        // If no preferences instance is returned, the container is hidden, the same as for premium
        // users.
        if (preferences != null && !preferences.isPremiumUser()) {
            binding.linAdContainer.visibility = View.VISIBLE
            // This listener stays attached and fires on every layout pass; isAdLoaded limits the
            // banner load to one per activity instance.
            binding.linAdContainer.viewTreeObserver.addOnGlobalLayoutListener {
                if (!isAdLoaded) {
                    isAdLoaded = true
                    AdManager.loadBannerAd(this, binding.linAdContainer, null)
                }
            }
        } else {
            binding.linAdContainer.visibility = View.GONE
        }
    }

    private fun onStickerAreaTouch(view: View, event: MotionEvent): Boolean {
        // Touching empty space or a cancelled gesture ends editing on both sticker kinds and
        // closes the sticker info fragment.
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_CANCEL) {
            if (activeSticker?.getIsEdit() == true) {
                activeSticker?.setIsEdit(false)
                clearEditState()
                refreshEditState()
            }
            stickerView?.setInEdit(false)
            updateMainStickerVisibility()
            ImageUtils.removeFragments(supportFragmentManager, arrayListOf("sticker_info_fragment"))
        }
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false
    }

    private fun removeImageView(imageView: ImageView) {
        // The view is dropped from both the tracking list and the layout, then the edit state and
        // menu items are refreshed to match what remains.
        imageViewList.remove(imageView)
        binding.rootRel.removeView(imageView)
        Logger.debug("viewList  size : " + imageViewList.size)
        clearEditState()
        refreshEditState()
        handler2?.refreshItems()
        updateMainStickerVisibility()
    }

    private fun syncSlidersToDefaults() {
        // Each slider takes the field written next to it, regardless of what the field is called;
        // e.g. shadow X takes maxSpacingValue.
        binding.sliderShadowX.value = maxSpacingValue
        binding.sliderShadowY.value = maxOpacityValue
        binding.sliderBackgroundBlur.value = backgroundBlurValue
        binding.sliderShadowOpacity.value = maxBorderValue
        binding.sliderShadowColorOpacity.value = maxBorderValue
        binding.sliderSpacing.value = defaultSpacingValue
        binding.sliderBgOpacity.value = defaultOpacityValue
        binding.sliderFgOpacity.value = defaultOpacityValue
        binding.sliderTextStickerColorOpacity.value = maxRadiusValue
        binding.sliderScale.value = initialScale
        binding.sliderAngle.value = lastSliderValue
        // The flag is cleared while the ratio slider is reset.
        isRatioLocked = false
        binding.sliderRatio.value = quarterValue
        // On return isRatioLocked is always true, whatever it held before the call.
        isRatioLocked = true
        binding.sliderBgBorderWidth.value = bgBorderWidth
        binding.sliderTextScale.value = unitScale
    }
}
