package com.evrenex.collage.ui.activity

import adapters.BackgroundAdapter
import app.colors.ColorListAdapter
import app.colors.FilterAdapter
import app.colors.FontAdapter
import app.colors.MenuAdapter
import app.colors.PatternAdapter
import app.colors.RatioAdapter
import app.colors.SubMenuAdapter
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import base.BaseActivity
import blur.BlurHelper
import collage.CollageLayoutAdapter
import collage.MenuItemAdapter
import com.makeramen.roundedimageview.RoundedImageView
import com.evrenex.instasquare.R
import com.evrenex.ninecut.ui.activity.CropActivity
import presets.EmojiPresets
import data.LayoutPresets
import app.dialog2.CollageActivityBinding
import app.dialog.TextInputDialog
import app.dialog.ThreeButtonDialog
import app.filter.ui.StickerTabFragment
import helper.CollageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.CallbackListenerI
import listener.CollageCallbacks
import listener.ColorPickListener
import listener.StickerListener
import listener.StickerSelectListener
import listener.TextInputCallback
import logging.AppLogger
import model.BackgroundItem
import app.model.EmojiItem
import app.model.Ratio
import pickerlisteners.ColorPickedListener
import stickers.StickerView
import app.sticker.TextStickerView
import app.gallery.DisplayUtils
import app.gallery.ImageUtils
import utils.ProgressLoader
import app.gallery.ViewUtils
import views.FlagView
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class CollageActivity : BaseActivity(),
    CollageCallbacks,
    MenuItemAdapter.OnMenuItemSelectedListener,
    CollageLayoutAdapter.OnLayoutSelectedListener,
    com.google.android.material.slider.a_2,
    View.OnClickListener,
    CallbackListenerI, ColorPickListener {

    private var alert: ThreeButtonDialog? = null
    private var progressLoader: ProgressLoader? = null
    private var backgroundAdapter: BackgroundAdapter? = null

    /**
     * Written on the UI thread and read from other call sites; volatile makes the newest handle
     * visible to any thread reading it.
     */
    @Volatile
    private var blurFuture: Future<*>? = null
    private lateinit var binding: CollageActivityBinding
    private var startTime: Long = 0
    private var numberOfGrids: Int? = null
    private var previousAngle = 0f
    private var hasGrid: Boolean? = null
    private var hasBackground: Boolean? = null
    private var isAdProcessing = false
    private var hasSticker: Boolean? = null
    private var isTransparentEnabled = false
    private var isTransparentSelected = false
    private var isBlurChecked: Boolean? = null
    private var collageHelper: CollageHelper? = null
    private var selectedRatio: Ratio? = null
    private var textColorAdapter: ColorListAdapter? = null
    private var borderColorAdapter: ColorListAdapter? = null
    private var bgColorAdapter: ColorListAdapter? = null
    private var filterAdapter: FilterAdapter? = null
    private var fontAdapter: FontAdapter? = null
    private var subMenuAdapter: SubMenuAdapter? = null
    private var collageLayoutAdapter: CollageLayoutAdapter? = null
    private var menuItemAdapter: MenuItemAdapter? = null
    private var ratioAdapter: RatioAdapter? = null
    private var mainMenuAdapter: MenuAdapter? = null
    private var bgMenuAdapter: MenuAdapter? = null
    private var patternAdapter: PatternAdapter? = null
    private var bgImageAdapter: PatternAdapter? = null
    private var textEditor: TextStickerView? = null
    private var currentEdit: StickerView? = null
    private var bgBitmap: Bitmap? = null
    private var imageView: ImageView? = null
    private var dialog: TextInputDialog? = null
    private var selectedPath = ""
    private var imageType = ""
    private var previousRadian = 100f
    private val previousSaturation = 0f
    private var showMenuChild = false
    private var isInternal = false
    private var backgroundList: ArrayList<Any?>? = null
    private val loadedStickers: ArrayList<ImageView> = ArrayList()
    private val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var selectedBackground: BackgroundItem? = null
    private var handlerJob: Job? = null
    private val scopeIO: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val scopeDefault: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private var cameraLauncher: ActivityResultLauncher<Intent>? = null
    private var cropLauncher: ActivityResultLauncher<Intent>? = null

    private fun showStickerInfo() {
        val container = binding.linearStickerInfoContainer
        ViewUtils.show(container)
        val fragment = supportFragmentManager.findFragmentByTag("sticker_info_fragment")
        // The fragment is looked up by tag so repeated opens reuse one instance instead of
        // stacking new ones.
        if (fragment == null) {
            val stickerFragment = StickerTabFragment.newInstance()
            stickerFragment.setup(
                EmojiPresets.getStickers(this@CollageActivity),
                object : StickerSelectListener {
                    override fun onStickerSelected(sticker: EmojiItem) {
                        // The asset path is rebuilt from the last two segments only, e.g.
                        // "a/b/animals/cat.png" becomes "imoji/animals/cat.png". A path with fewer
                        // than two segments indexes out of bounds.
                        val path = sticker.path.split("/")
                        val bMap: Bitmap? = ImageUtils.getBitmapFromAsset(
                            this@CollageActivity,
                            "imoji" + "/" + path[path.size - 2] + "/" + path[path.size - 1]
                        )
                        if (bMap != null) {
                            currentEdit?.setInEdit(false)
                            addStickerView(bMap)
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

    private fun hideToolsLayoutAndReset() {
        showToolsLayout(binding.linearRcvToolsCollageHolder)
    }

    private fun restoreToolsAlpha() {
        binding.linearRcvToolsCollageHolder.alpha = 1.0f
    }

    private fun updateGridCount() {
        val gridCount = binding.collageView.getCountCurrentGridsInNsView()
        collageLayoutAdapter?.filterByGridCount(gridCount)
    }

    private fun showColorPicker(key: String) {
        val builder = com.skydoves.colorpickerview.a_2(this)
            .o("Choose color")
            .G("Confirm", ColorPickedListener { envelope, _ ->
                setPickedColor(key, envelope.color)
            })
            .j(
                getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                })
        val init = parseColorOrDefault(key)
        AppLogger.log("COLORPICKER COLOR >>>> initalColor : $init ")

        // A zero result leaves the picker's own initial colour in place.
        if (init != 0) builder.t().setInitialColor(init)
        builder.t().setFlagView(FlagView(this, R.layout.custom_flag_view))
        builder.r(true)
        builder.s(true)
        builder.x(12)
        builder.q()
    }

    private fun showBackgroundDialog() {
        dialog = TextInputDialog(this).also {
            it.setListener(object : TextInputCallback {
                override fun onSelected(bgPath: String?) {
                    if (bgPath != null) {
                        onImagePickedPath(bgPath)
                    }
                }

                override fun onDismiss() {
                    AppLogger.log("dialog dismiss")
                }
            })
        }
        dialog?.show()
    }

    private fun onCropResult(result: ActivityResult) {
        // The picked image URI is forwarded to CropActivity; cropLauncher receives the cropped
        // result.
        if (result.resultCode == RESULT_OK && result.data != null) {
            if (result.data?.data == null) {
                Toast.makeText(this, "Please select image", Toast.LENGTH_LONG).show()
                return
            }
            ImageUtils.launchActivity(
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
        // Runs only once until applyGridChange clears the flag, so repeated taps do not redo the
        // decode and blur.
        if (!isTransparentEnabled) {
            AppLogger.log("BGMENU>>>> isTransparent == $isTransparentEnabled")
            resetBackground()

            patternAdapter?.clearSelection()
            bgImageAdapter?.clearSelection()
            bgColorAdapter?.clearSelection()
            backgroundAdapter?.clearSelection()
            bgMenuAdapter?.setSelectedMenu("menu_bg_blur")

            val bmp = BitmapFactory.decodeResource(resources, R.drawable.transparent)
            bgBitmap = ImageUtils.resizeBitmap(
                bmp,
                binding.backgroundView.getHeight(),
                binding.backgroundView.getWidth()
            )
            // Passing 0 sends the bitmap through the blur path without blurring, so it still gets
            // scaled and set off the UI thread.
            applyBlurBackground(bgBitmap, 0f)

            isTransparentEnabled = true
        }
    }

    private fun onImagesPicked(list: ArrayList<String>) {
        // Only the first entry is used; an empty list throws.
        val imgUri: Uri = Uri.parse(list[0])
        val bmp = ImageUtils.getBitmapFromUri(
            this,
            imgUri,
            DisplayUtils.imageSize
        )
        // The grid is reset to the default preset before the image is added.
        binding.collageView.getNsGrid().setLayout(LayoutPresets.defaultLayout())
        binding.collageView.addImage(bmp, "")
    }

    private fun applyGridChange(gridCount: Int, imageCount: Int) {
        hasSticker = true
        binding.backgroundView.setGradient(gridCount, imageCount)
        numberOfGrids = gridCount
        // Clearing the flag lets applyTransparentBackground run again after a grid change.
        isTransparentEnabled = false
        bgMenuAdapter?.setSelectedMenu("menu_bg_blur")
    }

    private fun applyBlurBackground(bitmap: Bitmap?, value: Float) {
        if (bitmap == null) return
        // resizeBitmap takes height before width here, the reverse of createScaledBitmap's order
        // below; keep each argument order as it is.
        val resized = ImageUtils.resizeBitmap(
            bitmap,
            binding.backgroundView.getHeight(),
            binding.backgroundView.getWidth()
        )

        cancelBlurTask()
        // The executor has a single thread, so blur jobs run one at a time and never write the
        // background concurrently. The handle is kept so the next call's cancelBlurTask can reach
        // this job.
        blurFuture = singleThreadExecutor.submit(Runnable {
            blurBackgroundAsync(value, resized)
        })
    }

    // Runs on the blur executor; the result is posted back to the UI thread.
    private fun blurBackgroundAsync(blurAmount: Float, original: Bitmap?) {
        AppLogger.log("BLURSLIDER : blur radius : $blurAmount")
        // Created once on the first blur and reused by every later job on the executor thread.
        if (imageView == null) imageView = ImageView(this)

        var blurredBitmap: Bitmap? = original
        // A zero radius skips blurring and uses the resized input as is;
        // applyTransparentBackground relies on this to show the transparent image unblurred.
        if (blurAmount != 0f) {
            BlurHelper.with(this)
                .radius(blurAmount.toInt())
                .sampling(4)
                .from(blurredBitmap)
                .into(imageView)
            val view = imageView
            // The blurred result is read back from the ImageView's drawable at its intrinsic size,
            // which need not match the background view.
            blurredBitmap = if (view != null) {
                ImageUtils.drawableToBitmap(
                    view.drawable,
                    view.drawable.intrinsicWidth,
                    view.drawable.intrinsicHeight
                )
            } else {
                null
            }
        }

        if (blurredBitmap != null) {
            // Scaled to the view's exact width by height without filtering, so the bitmap fills
            // the background regardless of the size the blur produced.
            val finalBitmap: Bitmap = Bitmap.createScaledBitmap(
                blurredBitmap,
                binding.backgroundView.getWidth(),
                binding.backgroundView.getHeight(),
                false
            )
            // View updates must happen on the UI thread, not the blur executor.
            runOnUiThread {
                binding.backgroundView.setBackgroundBitmap(finalBitmap)
                binding.backgroundView.invalidate()
            }
        }
    }

    private fun refreshPanels() {
        ViewUtils.hide(binding.recyclerViewCollage)
        ViewUtils.hide(binding.recyclerViewRatio)
        ViewUtils.show(binding.linearLayoutPadding)
        // The sliders are synced to the collage's current padding and radius before the panel is
        // shown.
        binding.sliderPadding.value = binding.collageView.getCollagePadding()
        binding.sliderRadius.value = binding.collageView.getCollageRadian()
    }

    private fun toggleColorSelection(
        color: Int,
        usedColors: ArrayList<Int>,
        border: RoundedImageView,
        adapter: ColorListAdapter?,
    ): Boolean {
        // The border is reset to the default white first, so the earlier custom colour never
        // lingers.
        val defaultBorder = ContextCompat.getColor(this, R.color.white)
        applyBorderColor(border, defaultBorder, true)

        // A colour already in the palette selects its swatch and returns false. Any other colour
        // clears the swatch selection, is shown on the border, and returns true.
        return if (usedColors.contains(color)) {
            val index = adapter?.getColorList()?.indexOf(color)
            if (index != null) adapter?.setSelectedIndex(index)
            false
        } else {
            adapter?.clearSelection()
            applyBorderColor(border, color)
            true
        }
    }

    private fun applyBorderColor(
        border: RoundedImageView,
        color: Int,
        isDefault: Boolean = false,
    ) {
        border.setColorFilter(color)
        // With isDefault the border takes the passed colour; otherwise it takes app_color to mark
        // a custom pick.
        border.setBorderColor(
            if (isDefault) color else ContextCompat.getColor(this, R.color.app_color)
        )
    }

    private fun onImagePicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // A result without a "path" extra adds nothing.
            val path = result.data?.getStringExtra("path") ?: return
            // Decoding runs on the IO dispatcher; only addImage switches back to Main.
            scopeIO.launch {
                // The type defaults to 1 when the extra is missing.
                val productType = result.data?.getIntExtra("type", 1)
                val bmp = ImageUtils.getBitmapFromUri(
                    this@CollageActivity,
                    Uri.parse(path),
                    DisplayUtils.imageSize
                )
                withContext(Dispatchers.Main) {
                    binding.collageView.addImage(bmp, productType.toString())
                }
            }
        }
    }

    private fun addStickerView(bitmap: Bitmap) {
        val width = binding.stickerContainer.getWidth()
        val height = binding.stickerContainer.getHeight()
        val stickerView = StickerView(
            this, width, height
        )
        stickerView.setImage(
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
                AppLogger.log("STICKERLISTER stickerView onDeleteClick collage")
                // Deletion acts on currentEdit, and only while it is in edit mode, not on
                // whichever sticker raised the callback.
                if (currentEdit?.getInEdit() == true) {
                    loadedStickers.remove(currentEdit as ImageView)
                    binding.stickerContainer.removeView(currentEdit)
                    currentEdit = null
                }
            }

            override fun onTopClick(stickerImgView: ImageView) {
                AppLogger.log("STICKERLISTER stickerView onTopClick collage")
                // The end of loadedStickers counts as the top. This reorders only the list; the
                // container's child order is not changed here.
                val topView = loadedStickers.indexOf(stickerImgView as StickerView)
                if (topView == loadedStickers.size - 1) return
                val topSticker = loadedStickers.removeAt(topView) as StickerView
                loadedStickers.add(loadedStickers.size, topSticker)
            }

            override fun onPress(stickerImgView: ImageView) {
                AppLogger.log("STICKERLISTER stickerView onPress collage")
                // The previous sticker leaves edit mode before the pressed one enters it, so at
                // most one sticker is in edit mode.
                resetEditState()
                currentEdit?.setInEdit(false)
                currentEdit = stickerImgView as StickerView
                currentEdit?.setInEdit(true)
            }

            override fun onDrag(x: Float, y: Float) {
            }
        })

        // Each sticker fills the container and is built with the container's current size.
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        stickerView.invalidate()
        binding.stickerContainer.addView(stickerView, layoutParams)
        loadedStickers.add(stickerView)
        setCurrentEdit(stickerView)
    }

    private fun setCurrentEdit(stickerView: View?) {
        // Any active text sticker leaves edit mode before another view takes focus, so only one
        // text sticker is edited at a time.
        if (textEditor != null && (textEditor as TextStickerView).getIsEdit()) {
            AppLogger.log("setCurrentEdit  setCurrentEdit")
            textEditor?.setIsEdit(false)
        }
        if (stickerView is TextStickerView) {
            AppLogger.log("setCurrentEdit 111")
            textEditor = stickerView
            textEditor?.setIsEdit(true)

            refreshEditPanel()
        }
        if (stickerView is StickerView) {
            currentEdit = stickerView
            currentEdit?.setInEdit(true)
        }
    }
}
