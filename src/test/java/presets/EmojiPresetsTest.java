package presets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;

import app.model.EmojiItem;
import app.model.StickerPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiPresetsTest {

    @Test
    public void emojiThenLovePackEachStickerAnAssetImage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The list is raw, so packs and stickers are cast to StickerPack and EmojiItem below.
        ArrayList packs = EmojiPresets.getEmojiGroups(context);
        assertEquals(2, packs.size());
        assertFalse(((StickerPack) packs.get(0)).isPremium());
        assertTrue(((StickerPack) packs.get(1)).isPremium());
        for (Object pack : packs) {
            for (Object sticker : ((StickerPack) pack).getStickerList()) {
                String path = ((EmojiItem) sticker).getPath();
                // The path is the failure message, so a bad entry is named in the report.
                assertTrue(path, path.startsWith("file:///android_asset/imoji/"));
                // Stripping the URL prefix leaves an asset-relative path; open throws IOException
                // for a missing asset, which fails the test, and close releases the stream.
                context.getAssets().open(path.substring("file:///android_asset/".length())).close();
            }
        }
    }
}
