/*
 * Shows a text input dialog as soon as its view is created and places the result on EditorHelper's
 * overlay as a TextStickerView centred on the layer. The same askText handles first entry and
 * later edits. A double tap on a placed sticker passes that sticker back in, and the dialog then
 * updates it in place instead of adding a new one.
 */
package editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.dialog.TextInputDialog;
import app.sticker.TextStickerView;
import listener.StickerListener;
import listener.TextInputCallback;

/**
 * The older editors' text tool: asks for a text (TextInputDialog) and adds it to EditorHelper's
 * overlay as an editable text sticker; a double tap edits it again.
 */
public class TextFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty placeholder view; the fragment's work is done by the dialog.
        return new View(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        askText(null);
    }

    /** Asks for a text; it goes into sticker, or into a new sticker when sticker is null. */
    private void askText(final TextStickerView sticker) {
        TextInputDialog dialog = new TextInputDialog(requireContext());
        // Prefills the dialog with the sticker's current text when editing.
        if (sticker != null) dialog.setInputText(sticker.getText());
        dialog.setCompleteCallBack(new TextInputCallback() {
            @Override
            public void onComplete(String text) {
                // After setting the text, an edited sticker is resized to fit the new text. With
                // no overlay, new text is dropped silently.
                if (sticker != null) {
                    sticker.setText(text);
                    sticker.resizeText();
                } else if (EditorHelper.overlay != null) {
                    addText(text);
                }
            }

            // Dismissing without completing changes nothing.
            @Override
            public void onDismiss() {
            }
        });
        dialog.show();
    }

    private void addText(String text) {
        final RelativeLayout overlay = EditorHelper.overlay;
        final TextStickerView sticker = new TextStickerView(requireContext(), 50, null);
        sticker.setFontFromAsset("Roboto.ttf", requireContext());
        sticker.setText(text);
        // Resized before positioning so getBitmapWidth and getBitmapHeight match the text. For
        // example, an overlay of 1000 by 800 and a text bitmap of 200 by 100 place it at (400,
        // 350).
        sticker.resizeText();
        sticker.setInitialPosition(overlay.getWidth() / 2f - sticker.getBitmapWidth() / 2f,
                overlay.getHeight() / 2f - sticker.getBitmapHeight() / 2f);
        sticker.setStickerListener(new StickerListener() {
            @Override
            public void onDeleteClick() {
                overlay.removeView(sticker);
            }

            @Override
            public void onPress(android.widget.ImageView view) {
                // Clearing first leaves only this item on the layer in edit mode.
                EditorHelper.clearSelection();
                sticker.setIsEdit(true);
            }

            @Override
            public void onDoubleClick(android.widget.ImageView view) {
                askText(sticker);
            }
        });
        EditorHelper.clearSelection();
        overlay.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        sticker.setIsEdit(true);
    }
}
