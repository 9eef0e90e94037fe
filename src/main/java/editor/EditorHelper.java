/*
 * A static holder for the shared sticker layer. The sticker and text fragments add views to
 * overlay, and clearSelection turns off edit mode on each sticker in it.
 */
package editor;

import android.view.View;
import android.widget.RelativeLayout;

import app.sticker.StickerView;
import app.sticker.TextStickerView;

/**
 * The older editors' sticker and text layer: the layer above the picture or grid that holds the
 * added stickers.
 */
public class EditorHelper {
    /**
     * Static and set from outside. While it is null, clearSelection returns at once and the
     * fragments add nothing.
     */
    public static RelativeLayout overlay;

    /** Takes the handles off every sticker on the layer. */
    public static void clearSelection() {
        if (overlay == null) return;
        for (int i = 0; i < overlay.getChildCount(); i++) {
            View child = overlay.getChildAt(i);
            if (child instanceof StickerView) ((StickerView) child).setInEdit(false);
            else if (child instanceof TextStickerView) ((TextStickerView) child).setIsEdit(false);
        }
    }
}
