/*
 * Hosts StickerTabFragment as a child fragment inside a bare FrameLayout. When a sticker is
 * chosen, its image is loaded from assets and, if the overlay exists, wrapped in a StickerView
 * that fills the overlay and starts selected. Each sticker's press handler keeps a single
 * selection across the layer. Its delete handler removes it from the overlay it was added to.
 */
package editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.filter.ui.StickerTabFragment;
import app.gallery.ImageUtils;
import app.model.EmojiItem;
import app.sticker.StickerView;
import listener.StickerListener;
import listener.StickerSelectListener;
import presets.EmojiPresets;

/**
 * The older editors' sticker picker: the program's sticker packs (StickerTabFragment); a tapped
 * sticker is added to EditorHelper's overlay as an editable sticker.
 */
public class StickerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The generated id gives the child transaction in onViewCreated a container to add the
        // packs to.
        root.setId(View.generateViewId());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs on every view creation, so a recreated view gets a fresh packs fragment.
        StickerTabFragment packs = StickerTabFragment.companion.newInstance();
        packs.setup(EmojiPresets.getEmojiGroups(requireContext()), new StickerSelectListener() {
            @Override
            public void onStickerSelected(EmojiItem sticker) {
                // Asset path from the last two segments of the sticker path, as the square editor
                // builds it.
                String[] segments = sticker.getPath().split("/");
                // The path must have at least two segments; for example, "a/b/smile.png" becomes
                // "imoji/b/smile.png".
                Bitmap bitmap = ImageUtils.loadAssetBitmap(requireContext(), "imoji/" + segments[segments.length - 2] + "/" + segments[segments.length - 1]);
                // A failed load or a missing overlay only shows a toast; nothing is added.
                if (bitmap == null || EditorHelper.overlay == null) {
                    Toast.makeText(requireContext(), "Faild to add Sticker", Toast.LENGTH_SHORT).show();
                    return;
                }
                addSticker(bitmap);
            }
        });
        getChildFragmentManager().beginTransaction().add(view.getId(), packs).commit();
    }

    private void addSticker(Bitmap bitmap) {
        final RelativeLayout overlay = EditorHelper.overlay;
        // Takes the overlay's current size, so the overlay must already be laid out for the
        // sticker to get a non-zero area.
        final StickerView sticker = new StickerView(requireContext(), overlay.getWidth(), overlay.getHeight());
        sticker.setBitmapWithMatrix(bitmap, null, null, null, null);
        sticker.setStickerListener(new StickerListener() {
            @Override
            public void onDeleteClick() {
                overlay.removeView(sticker);
            }

            @Override
            public void onPress(android.widget.ImageView view) {
                EditorHelper.clearSelection();
                sticker.setInEdit(true);
            }
        });
        // Clearing first means that once setInEdit(true) runs after the add, the new sticker is
        // the only one in edit mode.
        EditorHelper.clearSelection();
        overlay.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        sticker.setInEdit(true);
    }
}
