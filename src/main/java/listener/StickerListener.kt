/*
 * Handle and press calls pass the tapped ImageView, so one listener can serve several stickers.
 * The gesture calls pass only float values: rotation and scale, movement offsets, or drag
 * coordinates.
 */
package listener

import android.widget.ImageView

/**
 * The sticker views report taps on their handles and gestures. Each screen overrides only the
 * calls it needs, so every call has an empty default.
 */
interface StickerListener {
    fun onDeleteClick() {}

    fun onEditClick(view: ImageView) {}

    fun onTopClick(view: ImageView) {}

    fun onPress(view: ImageView) {}

    fun onDoubleClick(view: ImageView) {}

    fun onChangeScaleAndRotation(rotation: Float, scale: Float) {}

    fun onMove(offsetX: Float, offsetY: Float) {}

    fun onDrag(x: Float, y: Float) {}
}
