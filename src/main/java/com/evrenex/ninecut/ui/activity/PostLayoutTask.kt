package com.evrenex.ninecut.ui.activity

import android.view.View

/**
 * Switches the background view to software rendering and updates the
 * bitmaps once it has been laid out.
 */
class PostLayoutTask(private val activity: SquareActivity) {
    fun run() {
        activity.binding.backgroundView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Posting defers the update until after the background view's layout pass.
        activity.binding.backgroundView.post { updateBitmapAfterLayout() }
    }

    private fun updateBitmapAfterLayout() {
        // currentBitmap is reset to mainBitmap before the blur and apply steps run.
        activity.currentBitmap = activity.mainBitmap
        activity.blurBitmapAsync(activity.sourceBitmap, activity.binding.sliderBgBlur.value)
        activity.mainBitmap?.run(activity::setupMainSticker)
    }
}
