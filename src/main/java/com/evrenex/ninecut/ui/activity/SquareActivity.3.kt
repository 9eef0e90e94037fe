package com.evrenex.ninecut.ui.activity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.evrenex.instasquare.R
import app.colors.ColorAdapter
import app.colors.ColorListAdapter
import base.BaseActivity
import app.dialog.ThreeButtonDialog
import app.dialog2.ActivitySquareBinding
import app.gallery.DisplayUtils
import utils.loadBitmapWithRotation
import utils.loadScaledBitmap
import utils.pickImages
import utils.popVisibleFragment
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import listener.StickerListener
import log.Logger
import app.model.Direction
import presets.Presets
import com.evrenex.ninecut.ui.views.stickers.StickerView
import sticker.MainStickerView

class SquareActivity : BaseActivity(), CallbackListenerI, MenuItemListener, ColorPickListener,
    View.OnClickListener, BackgroundSelectListener, com.google.android.material.slider.a_2 {

    private lateinit var binding: ActivitySquareBinding
    private var shadowColorSelected: Boolean? = null
    private var originalBitmap: Bitmap? = null
    private val maxBorderValue: Float
    private val canvasWidth: Float
    private val canvasHeight: Float
    private var mainSticker: MainStickerView?=null
    private lateinit var imageOverlay: ThreeButtonDialog
    private  var roundCorners=false
    private var bgColorMenu: ColorListAdapter?=null
    private var gradientSettings: ColorAdapter?=null
    private var colorSettings: ColorListAdapter?=null
    private  var blurRadius=0f
    private var isNudgeEnabled =false
    private var isHoldingReverse = false
    private val stickerViews = ArrayList<StickerView>()

    // Repeats a horizontal nudge every 50 ms while a direction button is held.
    inner class HorizontalNudgeRunnable : Runnable {
        override fun run() {
            val handler: Handler
            val next: HorizontalNudgeRunnable
            // If both hold flags are set, the forward direction wins and the nudge goes right; the
            // reverse flag is checked only when isHolding is false.
            if (isHolding(this@SquareActivity)) {
                moveNudge(this@SquareActivity, Direction.RIGHT)
                handler = getUiHandler(this@SquareActivity)
                next = HorizontalNudgeRunnable()
            } else {
                // Returning without posting is the only way this loop stops, so clearing both hold
                // flags ends it within one 50 ms tick.
                if (!isHoldingReverse) {
                    return
                }
                moveNudge(this@SquareActivity, Direction.LEFT)
                handler = getUiHandler(this@SquareActivity)
                next = HorizontalNudgeRunnable()
            }
            handler.postDelayed(next, 50L)
        }
    }

    // Repeats a vertical nudge every 50 ms while a direction button is held.
    inner class VerticalNudgeRunnable : Runnable {
        override fun run() {
            val handler: Handler
            val next: VerticalNudgeRunnable
            // Same precedence as the horizontal nudge: a forward hold moves down even when
            // isHoldingReverse is also set.
            if (isHolding(this@SquareActivity)) {
                moveNudge(this@SquareActivity, Direction.DOWN)
                handler = getUiHandler(this@SquareActivity)
                next = VerticalNudgeRunnable()
            } else {
                if (!isHoldingReverse) {
                    return
                }
                moveNudge(this@SquareActivity, Direction.UP)
                handler = getUiHandler(this@SquareActivity)
                next = VerticalNudgeRunnable()
            }
            handler.postDelayed(next, 50L)
        }
    }

    // Repeats a step every 100 ms while its button is held.
    inner class StepRunnable : Runnable {
        override fun run() {
            val handler: Handler
            val next: StepRunnable
            // A forward hold increases the step even if isHoldingReverse is set; with neither flag
            // set the loop ends without reposting.
            if (isHolding(this@SquareActivity)) {
                increaseStep(this@SquareActivity)
                handler = getUiHandler(this@SquareActivity)
                next = StepRunnable()
            } else {
                if (!isHoldingReverse) {
                    return
                }
                decreaseStep(this@SquareActivity)
                handler = getUiHandler(this@SquareActivity)
                next = StepRunnable()
            }
            handler.postDelayed(next, 100L)
        }
    }

    private fun showShadowMenu(s1:String) {
        Logger.debug("SHADOWMENU>>>> " + s1 + " " + "-->")
       // Keys not listed here do nothing after being logged.
       when (s1) {
           "menu_shadow_direction"->{
               hideShadowControls()
               applyBlackTint()
               binding.shadowLinear.visibility=View.GONE
               binding.llDirectionShadow.visibility=View.VISIBLE
               Logger.debug("Direction Clicked")
           }
           "menu_shadow_blur"->{
               showBottomPanel()
           }
           "menu_shadow_color"->{
               hideShadowControls()
               applyBlackTint()
              binding.shadowLinear.visibility=View.GONE
                setupShadowColorAdapter()
               binding.llShadowColorPicker.visibility=View.VISIBLE
                // The opacity row appears when the color adapter has a selection or
                // shadowColorSelected is true. Null and false both count as not selected. A null
                // colorSettings also passes, because null != -1.
                if (colorSettings?.selectedPosition!=-1 || shadowColorSelected==true) {
                  binding.shadowColorOpacityHolder.visibility=View.VISIBLE
                }else return
           }
           "menu_shadow_gradient_color"->{
               hideShadowGradientControls()
              binding.shadowLinear.visibility=View.GONE
              binding.llShadowGradientColorHolder.visibility=View.VISIBLE
                // The hue row stays hidden only when a gradient adapter exists with no selection
                // (-1). A null gradientSettings fails this test, so the hue row is shown.
                if (gradientSettings?.selectedPosition==-1)
                return
               binding.shadowGradientColorHueHolder.visibility=View.VISIBLE
           }
           "menu_shadow_opacity"->{
               hideShadowControls()
               binding.linearShadowOpacityHolder.visibility=View.VISIBLE
           }
       }
    }

    private fun setupMainSticker(bitmap: Bitmap) {
        mainSticker = MainStickerView(this, bitmap)

        val timer = Logger.timer("onViewSizeChanged")
        timer.log("onViewSizeChanged add main sticker : "+binding.frmDropShadow.layoutParams.width+" - "+binding.frmDropShadow.layoutParams.height)

        mainSticker?.setStickerSize(binding.frmDropShadow.layoutParams.width,binding.frmDropShadow.layoutParams.height)
        // The shadow sits 100 px short of the canvas size in each axis, e.g. a 1080 x 1080 canvas
        // gives an offset of 980 x 980.
        mainSticker?.setShadowOffset(canvasWidth-100f,canvasHeight-100f)
        mainSticker?.cornerRadius=syncSliderValue(roundCorners)
        mainSticker?.setBlurRadius(blurRadius)
        // Alpha is maxBorderValue truncated, not rounded, e.g. 127.9 becomes 127.
        mainSticker?.setShadowAlpha(maxBorderValue.toInt())
        mainSticker?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        mainSticker?.setStickerListener(object : StickerListener {
            override fun onDeleteClick() {

            }

            override fun onEditClick(view: ImageView) {

            }

            override fun onTopClick(view: ImageView) {}

            override fun onPress(view: ImageView) {
                Logger.debug("STICKERLISTER mainStickerSquare onPress")
                // Pressing the main sticker clears the active sticker's edit frame but does not
                // make the main sticker active.
                activeBorder?.isInEdit = false
                val currentSticker = getActiveSticker(this@SquareActivity)
                if (currentSticker != null && currentSticker.isEdit) {
                    currentSticker.isEdit = false
                    // An undo step is recorded only when the finished edit happened outside
                    // "menu_transform". A null menuManager or selection also counts as outside.
                    if (menuManager?.getSelectedItem()?.itemId!= "menu_transform") {
                        increaseUndoCount(this@SquareActivity)
                        checkUndo(this@SquareActivity)
                    }
                }
                updateBackground(this@SquareActivity)
                supportFragmentManager.popVisibleFragment(listOf("sticker_info_fragment"))
            }

            override fun onChangeScaleAndRotation(
                currentAngle: Float,
                currentScale: Float
            ) {
                Logger.debug("STICKERLISTER mainStickerSquare onChangeScaleAndRotation "+currentAngle+" -- "+currentScale)
                updateScaleAndRotation(this@SquareActivity,currentScale,currentAngle)
            }
        })
        binding.rootRel.addView(mainSticker, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        )
    }

    private fun openImagePicker() {
        // Exactly one image is allowed, so it[0] is the only entry in the result.
        pickImages(
            manager =  supportFragmentManager,
            minImages = 1,
            maxImages = 1,
            containerId =  R.id.linearImagePicker,
            onCancel = { onBackPressed() },
            onImageSelected ={

                val bitmap = if (requestType== "request_image_type_crop_from_square") {
                    loadBitmapWithRotation(this, Uri.parse(it[0]))
                } else {
                    loadScaledBitmap(this, Uri.parse(it[0]), DisplayUtils.screenWidth)
                }

                when (requestType) {
                    "request_image_type_foreground"->{
                        sourceBitmap=bitmap
                        setSelectedTool(Presets.defaultTool())
                        applyBitmap(this,bitmap)
                        updatePending=true
                        applyForegroundBitmap(this,bitmap)
                    }

                    else ->{
                        applyBitmap(this,bitmap)
                    }
                }
                onBackPressed()

            }
        )

    }

    private fun addStickerView(bitmap: Bitmap, addToUndo: Boolean) {
        // The sticker takes backgroundView's current size. Before that view is laid out, both
        // dimensions are 0.
        val view =
            StickerView(this, binding.backgroundView.width, binding.backgroundView.height)
        view.setBitmapWithMatrix(bitmap, null, null, null, null)
        view.setStickerListener(object : StickerListener {
            override fun onDeleteClick() {
                Logger.debug("STICKERLISTER stickerView onDeleteClick")
                activeBorder?.let {
                    // Only an editable active sticker is deleted. Clearing activeBorder afterwards
                    // keeps it from pointing at the removed view.
                    if (it.isEditable()) {
                        deleteStickerView(this@SquareActivity,it)
                        activeBorder=null
                    }
                }

            }

            override fun onEditClick(view: ImageView) {
            }


            override fun onTopClick(view: ImageView) {
                Logger.debug("STICKERLISTER stickerView onTopClick")
                val stickers = getStickers(this@SquareActivity)
                val currentIndex = stickers.indexOf(view as StickerView)
                // A sticker already at the end of the list is left where it is.
                if (currentIndex == stickers.size - 1) return
                val sticker = stickers.removeAt(currentIndex) as StickerView
                // Inserting at size appends, so the pressed sticker moves to the end of the
                // getStickers list.
                stickers.add(stickers.size, sticker)
            }

            override fun onPress(view: ImageView) {
                Logger.debug("STICKERLISTER stickerView onPress")
                val currentSticker= getActiveSticker(this@SquareActivity)
                // The previously active sticker leaves edit mode and records its undo step before
                // the pressed sticker takes over.
                if (currentSticker!=null && currentSticker.isEdit) {
                    currentSticker.isEdit=false
                    if (menuManager?.getSelectedItem()?.itemId!= "menu_transform")
                    {
                        increaseUndoCount(this@SquareActivity)
                        checkUndo(this@SquareActivity)
                    }
                }
                // The old border is cleared before the new one is set. Pressing the same sticker
                // twice therefore leaves it in edit mode.
                activeBorder?.isInEdit = false
                val pressedSticker = view as StickerView
                activeBorder= pressedSticker
                activeBorder?.isInEdit = true
                updateScaleAndRotation(this@SquareActivity,pressedSticker.getCurrentScaleFromMatrix(),pressedSticker.getCurrentDegreeFromMatrix())

                updateBackground(activity=this@SquareActivity)

                supportFragmentManager.popVisibleFragment(listOf("sticker_info_fragment"))
            }


            override fun onChangeScaleAndRotation(
                currentAngle: Float,
                currentScale: Float
            ) {
                Logger.debug("STICKERLISTER stickerView onChangeScaleAndRotation "+currentAngle+" -- "+currentScale)
                updateScaleAndRotation(this@SquareActivity,currentScale,currentAngle)
            }


        })

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.invalidate()
        // The view is attached and tracked in stickerViews before setEditSelection runs, so the
        // selection works on a sticker already in the layout.
        binding.rootRel.addView(view, params)
        stickerViews.add(view)
        setEditSelection(view, addToUndo)
    }

}
