package com.evrenex.ninecut.ui.activity

import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import app.colors.SubMenuAdapter
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.evrenex.instasquare.R
import app.dialog2.ActivitySquareBinding
import app.dialog.ThreeButtonDialog
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import listener.OnColorClickListener
import log.Logger
import app.model.Direction
import model.MenuItem
import presets.GradientPresets
import presets.MenuPresets
import sticker.StickerView
import util.GradientResource
import app.gallery.ImageUtils
import app.gallery.SpacingDecoration

class SquareActivity : BaseActivity(),
    CallbackListenerI, MenuItemListener, ColorPickListener,
    View.OnClickListener, BackgroundSelectListener, com.google.android.material.slider.a_2 {

    private var menuAdapter2: SubMenuAdapter? = null
    private var colorPickerFlag: Boolean? = null
    private var isFirstLaunch: Boolean = false
    /**
     * The repeat runnables are posted to the main looper, so they read isHolding and
     * isLongPressActive on the UI thread, the same thread as the touch callbacks that change those
     * flags.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var mainSticker: StickerView? = null
    private var isActive: Boolean = false
    private var isLongPressActive: Boolean = false
    private var isHolding: Boolean = false
    private var bgColorMenu: ColorListAdapter? = null
    private var paletteAdapter: ColorListAdapter? = null
    private var bgBlurMenu: ColorAdapter? = null
    private var backgroundGradientAdapter: ColorAdapter? = null
    private var isBusy: Boolean = false
    private var imageOverlay: ThreeButtonDialog? = null
    private lateinit var binding: ActivitySquareBinding
    private var colorList : ArrayList<Int> = ArrayList()

    /**
     * All lists scroll horizontally except two: the preset list is vertical and the font list is a
     * two-column grid.
     */
    private fun setupRecyclerLayouts() {
        binding.rcvTextOptions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvShadowSubMenu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvFgBorderSubMenu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvBgSubMenu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.rcvBgBorderSubMenu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.rcvBackgroundColor.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.rcvBackgroundGradientColor.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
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
     * Returning true consumes the long press, so no click follows it. The first step runs on the
     * next looper pass, not inside this call.
     */
    private fun onBackgroundLongClick(view: View): Boolean {
        isHolding = true
        handler.post(NudgeHoldRunnable())
        return true
    }

    /**
     * Clearing isHolding on UP or CANCEL is what stops a NudgeHoldRunnable loop started by a long
     * press. Returning false lets the view still see the event, so long-click detection keeps
     * working.
     */
    private fun onBackgroundTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (isHolding) {
                isHolding = false
            }
        }
        // Returning true here would stop the long-click listener from ever firing.
        return false
    }

    private fun initPaletteAdapter() {
        // The adapter is built once. Later calls keep the existing selection and listener.
        if(paletteAdapter==null){
            paletteAdapter = ColorListAdapter(
                ImageUtils.buildColorListBlackFirst(this, colorList),
                object : ColorPickListener {
                    override fun onProgressChanged(color: Int) {
                        setBackgroundBorderColor(color, binding.sliderBgBorderColorOpacity.value)
                        colorPickerFlag = false
                        applyColorToView(binding.ivBgBorderBgColorPicker, ContextCompat.getColor(this@SquareActivity, R.color.white), true)
                        // A solid border color and a gradient are mutually exclusive. Picking a
                        // color clears the gradient selection and hides the gradient controls in
                        // frmDropShadow.
                        backgroundGradientAdapter?.clearSelection()
                        if (binding.frmDropShadow.visibility == View.VISIBLE) {
                            binding.frmDropShadow.visibility = View.GONE
                        }
                    }
                }
            )
            binding.rcvBgBorderColor.adapter = paletteAdapter
        }
    }

    /**
     * Only isHolding is cleared here.
     */
    private fun onBorderTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (isHolding) {
                isHolding = false
            }
        }
        return false
    }


    private fun initBackgroundGradientAdapter() {
        if (backgroundGradientAdapter == null) {
            backgroundGradientAdapter = ColorAdapter(GradientPresets.getGradientList(this),
                object : OnColorClickListener {
                    override fun onColorClick(resource: GradientResource) {
                        if (binding.frmDropShadow.visibility != View.VISIBLE) {
                            binding.frmDropShadow.visibility = View.VISIBLE
                        }
                        binding.backgroundView.setGradient(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            resource.colors,
                            binding.backgroundView.width,
                            binding.backgroundView.height
                        )
                        binding.backgroundView.invalidate()
                        // Each newly picked gradient starts with the hue holder at 180.
                        binding.bgGradientColorHueHolder.setValue(180f)
                        // This is the reverse of the palette rule: picking a gradient clears any
                        // solid color selection.
                        paletteAdapter?.clearSelection()

                    }
                }
            )
            binding.rcvBgBorderGradientColor.adapter = backgroundGradientAdapter
        }
    }


    private fun initMenuAdapter() {
        // The nudge layout is shown whenever the menu is opened. The color and gradient entries
        // hide it again.
        binding.linearNudgeLayout.visibility = View.VISIBLE
        // The adapter and its item decoration are created once. Calling addItemDecoration again
        // would stack the spacing.
        if (menuAdapter2==null) {


            menuAdapter2 = SubMenuAdapter(MenuPresets.getBgBorderMenu(), object : MenuItemListener {

                override fun onMenuItemSelected(menuItem: MenuItem) {
                    Logger.log("FGBORDER>>>> click ${menuItem.key} ")
                   resetSubMenuViews()

                   hideAllSubPanels()

                    // Every branch starts from a reset, with sub-views reset and all sub-panels
                    // hidden. An unknown key therefore leaves only the nudge layout visible.
                    when (menuItem.key) {
                        "menu_bg_border_color" -> {

                            showBgBorderColorMenu()
                            binding.linearNudgeLayout.visibility = View.GONE
                            binding.llBgBorderColorPicker.visibility = View.VISIBLE
                        }


                        "menu_bg_border_gradient_color" -> {

                            showBgBorderGradientMenu()

                            binding.linearNudgeLayout.visibility = View.GONE
                            binding.linearTextLayout.visibility = View.VISIBLE
                            // Without a selected gradient there is nothing to adjust.
                            if (backgroundGradientAdapter?.getSelectedPosition() == -1) {
                                return
                            }
                            binding.frmDropShadow.visibility = View.VISIBLE

                        }


                        "menu_bg_border_width" -> {

                            showBgBorderWidthMenu()
                        }

                        "menu_bg_border_opacity" -> {
                            if (binding.bgBorderColorOpacityHolder.visibility != View.VISIBLE) {
                                binding.bgBorderColorOpacityHolder.visibility = View.VISIBLE
                            }

                        }
                    }
                }
            }, this)



            binding.rcvBgBorderSubMenu.adapter = menuAdapter2
            binding.rcvBgBorderSubMenu.addItemDecoration(SpacingDecoration(this, 0.4f))
        }
    }

    /**
     * The long-press flag drives decreaseStep here, unless isHolding is also set.
     */
    private fun onBorderLongClick(view: View): Boolean {
        isLongPressActive = true
        handler.post(RepeatActionOneRunnable())
        return true
    }

    private fun initColorAdapter() {
        if (bgColorMenu==null) {
            bgColorMenu= ColorListAdapter(ImageUtils.buildColorListWhiteFirst(this, colorList),this)
            // The list starts with no color marked as chosen.
            bgColorMenu!!.clearSelection()
            binding.rcvBackgroundColor.adapter = bgColorMenu
        }
    }

    /**
     * This uses the same runnable as the background long press. With only isLongPressActive set,
     * it nudges down instead of up.
     */
    private fun onBorderLongClickAlt(view: View): Boolean {
        isLongPressActive = true
        handler.post(NudgeHoldRunnable())
        return true
    }

    private fun initBorderGradientAdapter(){
        if(bgBlurMenu==null){

            bgBlurMenu = ColorAdapter(
                GradientPresets.getGradientList(this),
                object : OnColorClickListener {
                    override fun onColorClick(gradientResource: GradientResource) {
                        // Only one background source stays selected. Choosing a gradient clears
                        // the pattern and solid color selections first.
                        resetBackgroundSelection()
                        patternAdapter?.clearSelection()
                        bgColorMenu?.clearSelection()
                        setBackgroundConfig(gradientResource)
                        if (binding.linearTextCenter.visibility != View.VISIBLE) {
                            binding.linearTextCenter.visibility = View.VISIBLE
                        }
                        binding.backgroundView.setGradient(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            gradientResource.colors,
                            binding.backgroundView.width,
                            binding.backgroundView.height,
                            false
                        )

                        binding.backgroundView.setHueValue(0f)
                        // When the slider already holds opacityValue, setting it again would bring
                        // no change to react to, so the view is redrawn directly. Otherwise the
                        // slider update is left to cause the redraw.
                        if (binding.sliderColorOpacity.value == opacityValue) {
                            binding.backgroundView.invalidate()
                        } else {
                            binding.sliderColorOpacity.setValue(opacityValue)
                        }
                        // Reset the hue slider without reacting to the change.
                        isHueListenerEnabled = false
                        binding.sliderGradientColorHue.setValue(180.0f)
                        isHueListenerEnabled = true
                        bgMenuAdapter?.selectMenuItem("menu_bg_blur")
                    }
                })
            binding.rcvBackgroundGradientColor.adapter = bgBlurMenu
        }
    }



    /**
     * Each run does one step and posts a new instance 100 ms later, so the step repeats about ten
     * times a second. The loop ends on the first run where neither flag is set. isHolding is
     * checked first, so if both flags are true, only nudgeUpStep runs.
     */
    inner class NudgeHoldRunnable : Runnable {
        override fun run() {
            when {
                isHolding -> nudgeUpStep().also {
                    handler.postDelayed(
                        NudgeHoldRunnable(),
                        100
                    )
                }

                isLongPressActive -> nudgeDownStep().also {
                    handler.postDelayed(
                        NudgeHoldRunnable(),
                        100
                    )
                }
            }
        }
    }

    /**
     * This works like NudgeHoldRunnable but repeats every 50 ms. isHolding moves DOWN and
     * isLongPressActive moves UP, and isHolding wins when both are set.
     */
    inner class VerticalRepeatRunnable : Runnable {
        override fun run() {
            when {
                isHolding -> onDirectionRepeat(Direction.DOWN).also { handler.postDelayed(VerticalRepeatRunnable(), 50) }
                isLongPressActive -> onDirectionRepeat(Direction.UP).also {
                    handler.postDelayed(
                        VerticalRepeatRunnable(),
                        50
                    )
                }
            }
        }
    }

    /**
     * This repeats every 50 ms while a flag is set. isHolding moves RIGHT and isLongPressActive
     * moves LEFT, and isHolding wins when both are set.
     */
    inner class HorizontalNudgeRunnable : Runnable {
        override fun run() {
            when {
                isHolding -> onDirectionRepeat(Direction.RIGHT).also { handler.postDelayed(HorizontalNudgeRunnable(), 50) }
                isLongPressActive -> onDirectionRepeat(Direction.LEFT).also {
                    handler.postDelayed(
                        HorizontalNudgeRunnable(),
                        50
                    )
                }
            }
        }
    }

    /**
     * This repeats every 100 ms. isHolding increases and isLongPressActive decreases, so a stale
     * isHolding turns a decrease into an increase.
     */
    inner class RepeatActionOneRunnable : Runnable {
        override fun run() {
            when {
                isHolding -> increaseStep().also { handler.postDelayed(RepeatActionOneRunnable(), 100) }
                isLongPressActive -> decreaseStep().also { handler.postDelayed(RepeatActionOneRunnable(), 100) }
            }
        }
    }

}
