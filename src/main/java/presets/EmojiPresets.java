/*
 * Builds the sticker groups from two asset folders, emoji first and then love. Each image path
 * becomes an EmojiItem, the folder's first path serves as the pack thumbnail, and both listings
 * are logged.
 */
package presets;

import android.content.Context;

import app.gallery.ImageUtils;

import java.util.ArrayList;

import log.Logger;

import app.model.EmojiItem;
import app.model.StickerPack;

public abstract class EmojiPresets {
    public static final ArrayList getEmojiGroups(Context context) {
        ArrayList groups = new ArrayList<>();
        ArrayList emojiFiles = ImageUtils.listAssetImages(context, "imoji/emoji");
        ArrayList emojiItems = new ArrayList<>();
        for (String path : (ArrayList<String>) emojiFiles) {
            emojiItems.add(new EmojiItem(path));
        }
        // The folder must hold at least one image; with an empty listing get(0) throws
        // IndexOutOfBoundsException and no groups are returned.
        String emojiThumbnail = (String) emojiFiles.get(0);
        groups.add(new StickerPack(emojiThumbnail, emojiItems, false, 4, null));
        ArrayList loveFiles = ImageUtils.listAssetImages(context, "imoji/love");
        ArrayList loveItems = new ArrayList<>();
        for (String path : (ArrayList<String>) loveFiles) {
            loveItems.add(new EmojiItem(path));
        }
        String loveThumbnail = (String) loveFiles.get(0);
        groups.add(new StickerPack(loveThumbnail, loveItems, true));
        Logger.INSTANCE.log("image emoji : " + emojiFiles + " , love : " + loveFiles);
        return groups;
    }
}
