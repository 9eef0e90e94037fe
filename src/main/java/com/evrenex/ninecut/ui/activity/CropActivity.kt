/*
 * Lets the user crop, rotate and flip an image given by path, then saves the result and either
 * returns it to the caller or opens the next screen. onCreate reads the "path", "type" and
 * "btnDoneName" extras. It loads the bitmap on the IO scope, shows it on the main scope, and wires
 * the buttons and the ratio list. The chosen ratio sets the crop shape and the isOval flag. On
 * Done, requestType picks both the saved file name and one of four outcomes: return the path with
 * the oval flag, return it with crop bounds, open FilterActivity, or open SquareActivity.
 */
package com.evrenex.ninecut.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.colors.RatioAdapter
import databinding.ActivityCropBinding
import app.gallery.DisplayUtils
import app.gallery.ImageUtils
import app.gallery.MediaStorage
import app.gallery.SpacingDecoration
import app.model.Ratio
import com.canhub.cropper.CropImageView
import com.evrenex.instasquare.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import listener.RatioSelectListener
import log.Logger
import presets.RatioPresets
import java.io.File
import base.BaseActivity

class CropActivity : BaseActivity(), RatioSelectListener {
    /**
     * Both scopes are children of this one job, so cancelling it in onDestroy stops the image load
     * and its pending view update together.
     */
    private val job = SupervisorJob()
    private val ioScope = CoroutineScope(job + Dispatchers.IO)
    private val mainScope = CoroutineScope(job + Dispatchers.Main)
    private lateinit var binding: ActivityCropBinding
    /**
     * Set only by onRatioSelected, true just for the Circle preset, and sent as the "isOval" extra
     * in the return and SquareActivity branches.
     */
    private var isOval = false
    private var lastClickTime = 0L
    /**
     * Written from the IO coroutine once loading finishes and read on Done only to clamp the crop
     * bounds; while it is null those bounds clamp to zero.
     */
    private var bitmap: Bitmap? = null
    /**
     * Comes from the "type" extra and drives the loader, the file name and the result branch; left
     * empty, every default branch applies, ending in SquareActivity.
     */
    private var requestType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { onBackClicked(it) }

        val path = intent.getStringExtra("path") ?: ""

        requestType = intent.getStringExtra("type") ?: requestType
        intent.getStringExtra("btnDoneName")?.let { binding.doneButton.text = it }

        ioScope.launch {
            // Filter-flow images are loaded scaled to the screen width; all others go through the
            // rotation-aware loader.
            val loadedBitmap = if (requestType == "request_image_type_crop_from_filter") {
                ImageUtils.loadScaledBitmap(this@CropActivity, Uri.parse(path), DisplayUtils.screenWidth)
            } else {
                ImageUtils.loadBitmapWithRotation(this@CropActivity, Uri.parse(path))
            }
            bitmap = loadedBitmap
            // The view must be touched on the main thread, so the loaded bitmap is handed back to
            // the main scope.
            mainScope.launch {
                binding.cropImageView.setImageBitmap(loadedBitmap)
            }
        }

        val uri = Uri.parse(path)
        // The result serves both as the saved file's extension and, in saveCroppedImage, to choose
        // the output format.
        val mimeType = ImageUtils.getFileExtension(this, uri)
        Logger.log("crop image mime type: $mimeType")

        binding.cropImageView.setFixedAspectRatio(false)
        binding.cropImageView.cornerShape = CropImageView.CropCornerShape.RECTANGLE

        binding.ratioRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val adapter = RatioAdapter(RatioPresets.getRatios(), this, this, false)
        binding.ratioRecyclerView.adapter = adapter
        binding.ratioRecyclerView.addItemDecoration(
            SpacingDecoration(
                this@CropActivity,
                0.4f
            )
        )

        binding.rotateRightButton.setOnClickListener { rotateRight(it) }
        binding.rotateLeftButton.setOnClickListener { rotateLeft(it) }
        binding.flipHorizontalButton.setOnClickListener { flipHorizontally(it) }
        binding.flipVerticalButton.setOnClickListener { flipVertically(it) }
        binding.doneButton.setOnClickListener { onDoneClicked(mimeType, it) }
    }

    private fun onDoneClicked(mimeType: String, view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // ignore repeated taps within three seconds
        if (currentTime - lastClickTime < 3000L) return
        binding.doneButton.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        // The time is recorded only after a tap passes the check, so ignored taps do not extend
        // the window: for taps at 10000 ms and 11500 ms the gap is 1500 ms, and the second returns
        // early.
        lastClickTime = SystemClock.elapsedRealtime()
        saveCroppedImage(mimeType)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun rotateRight(view: View) {
        binding.cropImageView.rotateImage(90)
    }

    private fun rotateLeft(view: View) {
        binding.cropImageView.rotateImage(-90)
    }

    private fun flipHorizontally(view: View) {
        binding.cropImageView.flipImageHorizontally()
    }

    private fun flipVertically(view: View) {
        binding.cropImageView.flipImageVertically()
    }

    private fun saveCroppedImage(mimeType: String) {
        // Collage, square and foreground requests save under the foreground name; every other
        // type, including an empty one, uses the background name.
        val fileName = when (requestType) {
            "request_image_type_crop_from_collage",
            "request_image_type_crop_from_square",
            "request_image_type_foreground",
            -> getString(R.string.file_name_fg)

            else -> getString(R.string.file_name_bg)
        }
        // The block's value is the file returned by saveBitmapToFile, and because run is inline
        // the return below leaves saveCroppedImage entirely.
        val file = File("$fileName.$mimeType").run {
            // Until the image has loaded there is no cropped image, and Done does nothing.
            val image = binding.cropImageView.getCroppedImage() ?: return
            val format = MediaStorage.Companion.parseFormat(mimeType)
            MediaStorage.Companion.saveBitmapToFile(image, this@CropActivity, format, "$fileName.$mimeType")
        }

        Logger.log("crop image file name: $fileName.$mimeType")
        Logger.log("crop image file path: ${file.path}")

        when (requestType) {
            "request_image_type_background",
            "request_image_type_foreground",
            -> {
                // returning the cropped image to the caller
                val intent = Intent()
                    .putExtra("path", file.path)
                    .putExtra("isOval", isOval)
                setResult(RESULT_OK, intent)
                handleBackPress(this)
            }

            "request_image_type_crop_from_square",
            "request_image_type_crop_from_collage",
            -> {
                // returning the cropped image together with the crop bounds
                val bounds = binding.cropImageView.cropPoints
                // Bounds are clamped to the bitmap: with minX -3.2, maxX 1085.6 and a
                // 1080-pixel-wide bitmap, left is 0 and width is 1080 - 0 = 1080. The "right" and
                // "bottom" extras carry this width and height, which LauncherResultTask reads as
                // the crop size.
                var left = max(0f, ImageUtils.minX(bounds)).roundToInt()
                var top = max(0f, ImageUtils.minY(bounds)).roundToInt()
                var width = min(bitmap?.width?.toFloat() ?:0f, ImageUtils.maxX(bounds)).roundToInt() - left
                var height = min(bitmap?.height?.toFloat() ?: 0f, ImageUtils.maxY(bounds)).roundToInt() - top
                Logger.log("CROPBITMAP = $left -- $top -- $width -- $height -- ${bitmap?.width}-- ${bitmap?.height} -- ${bounds.contentToString()}")
                val intent = Intent()
                    .putExtra("path", file.path)
                    .putExtra("left",  left)
                    .putExtra("top",  top)
                    .putExtra("right",  width)
                    .putExtra("bottom",  height)
                setResult(RESULT_OK, intent)
                handleBackPress(this)
            }

            "request_image_type_crop_from_filter" -> {
                // This branch passes the file as a URI string, while the others pass a plain path.
                val intent = Intent(this, FilterActivity::class.java).also {
                    it.putExtra("path", file.toUri().toString())
                }
                openActivity(this, intent)
                finish()
            }

            else -> {
                // navigating next activity with cropped image
                Logger.log("CropImage isOval : $isOval")
                val intent = Intent(this, SquareActivity::class.java)
                    .putExtra("path", file.path)
                    .putExtra("isOval", isOval)
                openActivity(this, intent)
                finish()
            }
        }
    }

    override fun onRatioSelected(ratio: Ratio) {
        // Presets are matched by title: Free unlocks the ratio, Circle locks a 1:1 oval, and any
        // other preset locks a rectangle to its own width and height.
        if (ratio.title == "Free") {
            isOval = false
            binding.cropImageView.setFixedAspectRatio(false)
            binding.cropImageView.cropShape = CropImageView.CropShape.RECTANGLE
        } else if (ratio.title == "Circle") {
            isOval = true
            binding.cropImageView.setFixedAspectRatio(true)
            binding.cropImageView.cropShape = CropImageView.CropShape.OVAL
            binding.cropImageView.setAspectRatio(1, 1)
        } else {
            isOval = false
            binding.cropImageView.setFixedAspectRatio(true)
            binding.cropImageView.cropShape = CropImageView.CropShape.RECTANGLE
            binding.cropImageView.setAspectRatio(ratio.width, ratio.height)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        handleBackPress(this)
    }

    override fun onDestroy() {
        // The job is cancelled before the superclass call, stopping any load still running for
        // this screen.
        job.cancel()
        super.onDestroy()
    }
}
