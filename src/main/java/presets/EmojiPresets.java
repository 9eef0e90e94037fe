package presets;

import android.content.Context;

import app.gallery.ImageUtils;

import java.util.ArrayList;

import log.Logger;

import app.model.EmojiItem;
import app.model.StickerPack;

public abstract class EmojiPresets {
    /**
     * The first group is built from "imoji/emoji" and the second from "imoji/love", always in that
     * order.
     */
    public static final ArrayList getEmojiGroups(Context context) {
        ArrayList arrayList = new ArrayList<>();
        ArrayList emoji_files = ImageUtils.listAssetImages(context, "imoji/emoji");
        ArrayList stickerItems = new ArrayList<>();
        for (String dynamicAssetPath : (ArrayList<String>) emoji_files) {
            stickerItems.add(new EmojiItem(dynamicAssetPath));
        }
        // Throws IndexOutOfBoundsException if the folder holds no images. The first file listed is
        // the pack's first argument.
        String dynamicAssetPath2 = (String) emoji_files.get(0);
        arrayList.add(new StickerPack(dynamicAssetPath2, stickerItems, false, 4, null));
        ArrayList love_files = ImageUtils.listAssetImages(context, "imoji/love");
        ArrayList stickerItems2 = new ArrayList<>();
        for (String dynamicAssetPath3 : (ArrayList<String>) love_files) {
            stickerItems2.add(new EmojiItem(dynamicAssetPath3));
        }
        // The same rule applies here: "imoji/love" must contain at least one image.
        String dynamicAssetPath4 = (String) love_files.get(0);
        arrayList.add(new StickerPack(dynamicAssetPath4, stickerItems2, true));
        Logger.INSTANCE.log("image emoji : " + emoji_files + " , love : " + love_files);
        return arrayList;
    }
}
