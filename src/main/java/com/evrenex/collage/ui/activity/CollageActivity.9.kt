package com.evrenex.collage.ui.activity

import app.dialog.TextInputDialog
import app.dialog.ThreeButtonDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.Layout
import android.view.View
import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import app.sticker.StickerView
import app.sticker.TextStickerView
import app.gallery.ImageUtils
import app.gallery.ViewUtils
import collage.CollageLayoutAdapter
import collage.MenuItemAdapter
import j8.LayoutProvider
import j8.PrefUtils
import kotlinx.coroutines.Job
import l8.CollageLayout
import org.wysaid.nativePort.CGENativeLibrary
import qa.Logger
import app.dialog2.CollageActivityBinding
import t8.ActionListener
import t8.CollageCallbacks
import t8.ColorPickListener
import app.model.FilterModel
import y8.BaseActivity
import app.colors.RatioAdapter
import app.colors.SubMenuAdapter
import java.util.ArrayList

/**
 * Collage editor screen that builds a layout for the image paths passed in its intent and handles
 * the editing controls through its own click, slider and callback interfaces.
 */
class CollageActivity : BaseActivity(), CollageCallbacks, MenuItemAdapter.OnMenuItemSelectedListener,
    CollageLayoutAdapter.OnLayoutSelectedListener,
    BaseOnChangeListener<Slider>, View.OnClickListener,
    ActionListener, ColorPickListener {

    private lateinit var binding: CollageActivityBinding

    private var filterAdapter: CollageLayout? = null
    private var fragmentHost: RatioAdapter? = null
    private var menuAdapter: SubMenuAdapter? = null
    private var activeLayer: FilterModel? = null
    private var colorDialog: TextInputDialog? = null
    private var alertDialog: ThreeButtonDialog? = null
    private var collageRenderer: TextStickerView? = null
    private var textEditor: StickerView? = null
    private var startTime: Long = 0
    private var pendingId: Int? = null
    private var imageType = ""
    private var bgImages = ArrayList<String>()

    private val coroutineScope: Job = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollageActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setSoftInputMode(72)
        }

        initWindow()

        CGENativeLibrary.setLoadImageCallback(ImageUtils.getImageLoadCallback(), null)

        intent.getStringArrayListExtra("KEY_DATA_RESULT")?.let {
            bgImages = it
        }
        Logger.log("COLLAGEACTIVITY : $bgImages")

        // The number of images picks the layout set, so a missing extra gives layouts for zero
        // images.
        val filterCount = bgImages.size
        val layoutList = LayoutProvider.getLayouts(filterCount)
        // This is null when the provider returns no list. An empty list would throw here.
        filterAdapter = layoutList?.get(0)

        initCollageLayout()

        initViews()
        initListeners()

        initAdapters()
        initObservers()

        PrefUtils.saveValue(applicationContext, 0)

        // Alpha 0 only hides the button; it can still receive clicks.
        binding.btnDone.alpha = 0f

        // post defers this until the container has been laid out and has a size.
        binding.collageContainer.post {
            onCollageContainerReady()
        }

        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // inside onCreate.
        Handler().postDelayed({
            onStartDelayFinished()
        }, 1000) // Defer operation with 1-second delay
    }

    override fun onDestroy() {
        if (colorDialog?.isShowing == true) {
            colorDialog?.dismiss()
        }
        // A failure in release is caught so the job cancel and the other cleanup below still run.
        try {
            binding.collageView.release()
        }catch (e: Exception){
            e.printStackTrace()
        }
        coroutineScope.cancel()
        releaseResources()
        alertDialog?.dismiss()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnDone.id -> {
            }

            binding.btnBack.id -> {
                onBackPressed()
            }

            binding.btnResetFilter.id -> {
                val value = getSliderValue(1f, true)
                if (binding.sliderFilter.value != value) {
                    binding.sliderFilter.value = value // Prevent redundant updates
                    applyFilter(activeLayer, 1f)
                }
            }

            binding.btnBackgroundImage.id -> {
                imageType = "request_image_type_background"
                openImagePicker()
            }

            binding.linearStickerInfoContainer.id -> {
                // The container is hidden only when removeFragments returns true.
                if (ImageUtils.removeFragments(
                        supportFragmentManager,
                        arrayOf("sticker_info_fragment").toHashSet()
                    )
                ) {
                    ViewUtils.hide(binding.linearStickerInfoContainer)
                }
            }

            binding.btnGradient.id -> {
                // The gradient is rebuilt at the view's current width and height, then invalidated
                // so it is redrawn.
                binding.backgroundView.setGradientBackground(
                    ImageUtils.toGradientOrientation(binding.backgroundView.bgGradientOrientation),
                    binding.backgroundView.bgGradientColorArray,
                    binding.backgroundView.width,
                    binding.backgroundView.height,
                    false
                )
                binding.backgroundView.invalidate()
            }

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
                // Saving is ignored until 3000 ms after startTime; elapsedRealtime is used because
                // it never jumps back with clock changes. Edit mode is switched off on both
                // sticker views before saveCollage runs.
                if (SystemClock.elapsedRealtime() - startTime >= 3000) {
                    collageRenderer?.setIsEdit(false)
                    textEditor?.inEdit = false
                    saveCollage()
                }
            }

            binding.btnOption.id -> {
                handleOptionClick()
            }
        }
    }

    override fun onResume() {
        // This restores the save button and hides the progress bar each time the screen comes back
        // to the front.
        binding.progressSave.visibility = View.GONE
        binding.btnSave.visibility = View.VISIBLE
        super.onResume()
    }
}
