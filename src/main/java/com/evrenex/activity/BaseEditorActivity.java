/*
 * Sets the editors' square work size on creation and supplies hooks for subclasses: the save hooks
 * and the sticker and text panel and menu methods do nothing here. showMenu builds a popup whose
 * item index decides sharing and calls both save hooks; shareCollage then sends whatever
 * ImageExporter reports as the last export through a share chooser.
 */
package com.evrenex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import base.BaseActivity;
import helper.ImageExporter;
import util.ViewUtils;

/**
 * Base of the older editors (InstaActivity, GridActivity): the square work area, the top-bar
 * menu, sharing the saved picture, and the sticker and text overlays the editors add.
 */
public abstract class BaseEditorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The work area is a square 10 dp narrower than the screen.
        ViewUtils.workWidth = ViewUtils.workHeight = (int) (ViewUtils.screenWidth - ViewUtils.dpToPx(10.0F));
    }

    /** The single-photo editor's export (type of output) into the gallery; share afterwards. */
    protected void saveImage(int type, boolean share) {
    }

    /** The collage editor's export at outputWidth into the gallery; share afterwards. */
    protected void saveCollage(int outputWidth, boolean share) {
    }

    public void showStickerPanel() {
    }

    public void showTextPanel() {
    }

    public void showStickerMenu() {
    }

    public void showTextMenu() {
    }

    /** Shares the picture saved last. */
    protected void shareCollage() {
        Uri uri = ImageExporter.getLastExported();
        // Nothing exported yet means nothing to share, so the method returns without opening the
        // chooser.
        if (uri == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    protected void closeEditor() {
        finish();
    }

    /** The top-bar menu under anchor: items[0] saves, items[1] saves and shares. */
    protected void showMenu(View anchor, String[] items) {
        PopupMenu popup = new PopupMenu(this, anchor);
        // Item IDs equal positions, so the click handler can tell items apart by index.
        for (int i = 0; i < items.length; i++) popup.getMenu().add(0, i, i, items[i]);
        popup.setOnMenuItemClickListener(item -> {
            boolean share = item.getItemId() == 1;
            saveImage(ViewUtils.SAVE_TYPE, share);
            // Both hooks run on every click; the base versions are empty, so the result depends on
            // which of them a subclass overrides.
            saveCollage(ViewUtils.screenHeight, share);
            return true;
        });
        popup.show();
    }
}
