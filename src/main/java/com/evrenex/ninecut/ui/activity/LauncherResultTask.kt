/*
 * For square crops only, cuts the bounds returned by CropActivity out of the activity's main
 * bitmap into sourceBitmap, then passes the newly loaded bitmap to updateDualBitmap.
 */
package com.evrenex.ninecut.ui.activity

import android.graphics.Bitmap
import androidx.activity.result.ActivityResult

/**
 * Applies the returned crop rect to the main bitmap.
 */
class LauncherResultTask(
    private val activity: SquareActivity,
    private val result: ActivityResult,
    private val bitmap: Bitmap?,
) {
    fun run() {
        if (activity.requestType == "request_image_type_crop_from_square") {
            val intent = result.data
            // A missing extra or result intent reads as 0.
            val left = intent?.getIntExtra("left", 0) ?: 0
            val top = intent?.getIntExtra("top", 0) ?: 0
            val cropWidth = intent?.getIntExtra("right", 0) ?: 0
            val cropHeight = intent?.getIntExtra("bottom", 0) ?: 0
            // The "right" and "bottom" values are a width and height, used directly as the cut
            // size; with no main bitmap, sourceBitmap is left unchanged.
            activity.mainBitmap?.run {
                activity.sourceBitmap =
                    Bitmap.createBitmap(this, left, top, cropWidth, cropHeight)
            }
            activity.updateDualBitmap(bitmap)
        }
    }
}
