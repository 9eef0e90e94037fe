/*
 * Loads the image at a returned path and hands it, with the activity result, to LauncherResultTask
 * on the activity's scope. The load in run happens synchronously on whatever thread calls it,
 * before the launch.
 */
package com.evrenex.ninecut.ui.activity

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResult
import app.gallery.DisplayUtils
import app.gallery.ImageUtils
import kotlinx.coroutines.launch
import log.Logger

/**
 * Loads the bitmap for the returned image path.
 */
class LauncherBitmapTask(
    private val activity: SquareActivity,
    private val path: String,
    private val result: ActivityResult
) {
    fun run() {
        // Square crops use the rotation-aware loader; every other type is scaled to the screen
        // width. A null bitmap is passed on as is.
        val bitmap: Bitmap? = when (activity.requestType) {
            "request_image_type_crop_from_square" ->
                ImageUtils.loadBitmapWithRotation(activity, Uri.parse(path))
            else -> ImageUtils.loadScaledBitmap(
                activity,
                Uri.parse(path),
                DisplayUtils.screenWidth
            )
        }
        Logger.log("SQUAREACTIVITYWWW LAUNCHER bitmap width : ${bitmap?.width} , hight : ${bitmap?.height}")
        activity.scope.launch { LauncherResultTask(activity, result, bitmap).run() }
    }
}
