/*
 * Declares the callback that reports which sticker image was tapped.
 */
package listener;

import app.model.EmojiItem;

/** ThumbnailAdapter (through the sticker fragments) reports the tapped sticker image. */
public interface StickerSelectListener {
    void onStickerSelected(EmojiItem sticker);
}
