package com.evrenex.ninecut.ui.activity

import app.colors.SubMenuAdapter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import base.BaseActivity
import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import app.dialog2.ActivitySquareBinding
import app.dialog.TextInputDialog
import app.dialog.ThreeButtonDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listener.BackgroundSelectListener
import listener.CallbackListenerI
import listener.ColorPickListener
import listener.MenuItemListener
import log.Logger
import app.model.Direction
import app.model.Ratio
import org.wysaid.nativePort.CGENativeLibrary
import presets.MenuPresets
import presets.RatioPresets
import app.gallery.DisplayUtils
import app.gallery.ImageUtils
import app.gallery.SpacingDecoration

class SquareActivity : BaseActivity(), CallbackListenerI, MenuItemListener, ColorPickListener,
    View.OnClickListener, BackgroundSelectListener, BaseOnChangeListener<Slider> {

    private lateinit var binding: ActivitySquareBinding

    private var roundCorners = false

    private var progressDialog: TextInputDialog? = null
    private var imageOverlay: ThreeButtonDialog? = null
    private var filePath: String? = null
    private lateinit var adapter: SubMenuAdapter
    private var ratioList = ArrayList<Ratio>()
    private var job = Job()
    /**
     * Every coroutine launched here runs on the IO pool and shares this job, so cancelling the job
     * in onDestroy stops them all at once.
     */
    private val scope = CoroutineScope(job + Dispatchers.IO)
    private var entries = ArrayList<Any>()
    private val handler = Handler(Looper.getMainLooper())
    private val itemList = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySquareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initLayout()

        //============ get image path===============

        val imagePath = intent.getStringExtra("path")
        val uri = Uri.parse(imagePath)
        filePath = ImageUtils.getFileExtension(this, uri)
        Logger.log("SQUAREACTIVITY PATH : $imagePath")

        // rounded corner mode
        roundCorners = intent.getBooleanExtra("isOval", false)



        entries = MenuPresets.getMainMenuItems()
        ratioList = RatioPresets.getRatiosForEdit()
        // The first preset starts selected; this throws if the ratio preset list is empty.
        ratioList[0].setSelected(true)


        doNothing()
        initControls()

        //============ set ratio default as 1:1===============
        applyRatio(1, 1)

        // With no "path" extra nothing is loaded and no bitmap is applied.
        if (imagePath != null) {
            scope.launch {
                Logger.log("SQUAREACTIVITY")
                // The bitmap is decoded off the main thread and scaled against the screen width.
                mainBitmap = ImageUtils.loadScaledBitmap(
                    this@SquareActivity,
                    Uri.parse(imagePath),
                    DisplayUtils.screenWidth
                )

                Logger.log("SQUAREACTIVITYWWW ${mainBitmap?.width} -- ${mainBitmap?.height}")
                applyBitmap(mainBitmap)

                // The follow-up runs as a separate coroutine on the same scope, after applyBitmap
                // has returned, and is cancelled with the job.
                scope.launch {
                    onBitmapLoaded()
                }
            }
        }



        bindClickListeners()
        setupRecyclerLayouts()
        // This must come after entries is filled above, because the adapter receives that list.
        adapter = SubMenuAdapter(entries, this, this, true)
        binding.rcvMainMenuItem.adapter = adapter
        binding.rcvMainMenuItem.addItemDecoration(SpacingDecoration(this, 0.4f))


        bindLongClickListeners()
        setupRemainingViews()
        binding.backgroundView.setOnTouchListener { view, event ->
            onBackgroundTouch(
                view,
                event
            )
        }

        CGENativeLibrary.setLoadImageCallback(ImageUtils.getImageLoadCallback(), null)

    }


    override fun onDestroy() {

        Logger.tag("EditActivity").log("OnDestroy Call")

        // Background work is cancelled before the dialogs are dismissed and queued callbacks are
        // dropped, and super.onDestroy runs last.
        cancelBlurTask()
        job.cancel()
        imageOverlay?.dismiss()

        progressDialog?.dismiss()
        // A null token removes every pending post, which ends the self-reposting nudge runnables.
        handler.removeCallbacksAndMessages(null)


        super.onDestroy()
    }

    override fun onResume() {
        binding.cropProgressIndicator.visibility = View.GONE
        binding.tvDone.visibility = View.VISIBLE
        super.onResume()
    }

    // repeats a horizontal nudge every 50 ms while a nudge button stays pressed
    inner class HorizontalNudgeRunnable : Runnable {
        override fun run() {
            // isHolding picks one direction and isRepeating the opposite one. When both are false
            // nothing is reposted, so the chain stops.
            if (isHolding) {
                nudge(Direction.RIGHT)
                // Each step schedules a new instance instead of looping, so the main thread is
                // never blocked between steps.
                handler.postDelayed(HorizontalNudgeRunnable(), 50)
            }
            else {
                if (!isRepeating) return
                nudge(Direction.LEFT)
                handler.postDelayed(HorizontalNudgeRunnable(), 50)
            }
        }
    }

    // repeats a vertical nudge every 50 ms while a nudge button stays pressed
    inner class VerticalNudgeRunnable : Runnable {
        override fun run() {
            if (isHolding) {
                nudge(Direction.DOWN)
                handler.postDelayed(VerticalNudgeRunnable(), 50)
            }
            else {
                if (!isRepeating) return
                nudge(Direction.UP)
                handler.postDelayed(VerticalNudgeRunnable(), 50)
            }

        }
    }

    // repeats the matching step action every 100 ms while its button stays pressed
    inner class RepeatActionOneRunnable : Runnable {
        override fun run() {
            if (isHolding) {
                nudgeLeftStepReverse()
                handler.postDelayed(RepeatActionOneRunnable(), 100)
            } else {
                if (!isRepeating) return
                nudgeLeftStep()
                handler.postDelayed(RepeatActionOneRunnable(), 100)
            }
        }
    }

    // repeats the matching step action every 100 ms while its button stays pressed
    inner class NudgeHoldRunnable : Runnable {
        override fun run() {
            if (isHolding) {
                nudgeRightStepReverse()
                handler.postDelayed(NudgeHoldRunnable(), 100)
            } else {
                if (!isRepeating) return
                nudgeRightStep()
                handler.postDelayed(NudgeHoldRunnable(), 100)
            }
        }
    }

}
