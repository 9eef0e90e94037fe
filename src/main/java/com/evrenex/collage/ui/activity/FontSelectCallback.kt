/*
 * Receives font picks from the font list and applies them to the collage's selected text sticker,
 * reading that sticker from the activity afresh at each step.
 */
package com.evrenex.collage.ui.activity

import app.model.FontModel
import listener.FontClickListener

/**
 * Glue between the font list and the selected text sticker of the collage.
 */
class FontSelectCallback(private val activity: CollageActivity) : FontClickListener {
    override fun onFontClick(fontModel: FontModel) {
        // Fonts apply only to a sticker in edit mode. A null sticker is ignored.
        if (activity.selectedTextSticker?.isEdit != true) {
            return
        }
        // ?. is kept on each line because the property is read again each time and is not held in
        // a local.
        activity.selectedTextSticker?.setFontFromAsset(fontModel.fontPath, activity)
        // The bitmap must be rebuilt with the new font before the text is resized and redrawn.
        activity.selectedTextSticker?.rebuildBitmap()
        activity.selectedTextSticker?.resizeText()
        activity.selectedTextSticker?.invalidate()
    }
}
