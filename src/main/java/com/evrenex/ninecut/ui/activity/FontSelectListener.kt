/*
 * Applies a tapped font to SquareActivity's active sticker. The sticker then rebuilds its bitmap,
 * resizes its text and redraws, in that order.
 */
package com.evrenex.ninecut.ui.activity

import app.model.FontModel
import listener.FontClickListener

/**
 * Glue between the font list and the selected sticker.
 */
class FontSelectListener(private val activity: SquareActivity) : FontClickListener {
    override fun onFontClick(fontModel: FontModel) {
        // A missing sticker also fails this check, so the tap does nothing.
        if (activity.activeSticker?.isEdit != true) {
            return
        }
        activity.activeSticker?.setFontFromAsset(fontModel.fontPath, activity)
        activity.activeSticker?.rebuildBitmap()
        activity.activeSticker?.resizeText()
        activity.activeSticker?.invalidate()
    }
}
