/*
 * Single-image editor opened with the image URI as intent data; without that data it shows an
 * error and finishes. loadImage decodes the bitmap on a background thread at screen-width size and
 * then, on the UI thread, hands it to InstaSizeView and InstaPanel while a progress indicator is
 * shown. Saving exports the size view through ImageExporter, then either shares or opens
 * SquareResultActivity with the exported URI. Sticker and text panels are fragments added under
 * fixed tags, and the back press looks them up by those tags so it can close them before leaving.
 */
package com.evrenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.activity.MainApplication;
import com.evrenex.ninecut.ui.activity.SquareResultActivity;
import com.evrenex.panel.InstaPanel;
import com.evrenex.views.InstaSizeView;

import editor.EditorHelper;
import editor.StickerFragment;
import editor.TextFragment;

import helper.ImageExporter;
import helper.ProgressHelper;

import listener.BackStateListener;
import listener.ExportCallback;

import util.ImageLoader;
import util.PickState;
import util.ViewUtils;

public class InstaActivity extends BaseEditorActivity {

    private FrameLayout workContainer;
    private InstaSizeView sizeView;
    private ImageButton backButton, saveButton, menuButton;
    private InstaPanel panel;
    /**
     * Background decode thread. The bitmap field is written on this thread and read in the UI
     * runnable that the thread posts.
     */
    private Thread loadThread;
    private Uri imageUri;
    private Bitmap bitmap = null;
    /**
     * One listener serves the back, menu and save buttons, telling them apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ib_edtr_back) {
                closeEditor();
            } else if (v.getId() == R.id.ib_edtr_menu) {
                showMenu(findViewById(R.id.ib_edtr_menu_fake), PickState.getMenuItems());
            } else if (v.getId() == R.id.ib_edtr_save) {
                saveImage(ViewUtils.SAVE_TYPE, false);
            }
        }
    };

    private void loadImage(final Uri uri) {
        imageUri = uri;

        ProgressHelper.show(InstaActivity.this);
        // The work area is a square, screen width minus 10 dp on each side.
        int size = (int) (ViewUtils.screenWidth - ViewUtils.dpToPx(10.0F));
        workContainer.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        loadThread = new Thread() {
            @Override
            public void run() {
                try {
                    // A bitmap from an earlier load is recycled before the new decode.
                    if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
                    bitmap = null;
                    System.gc();
                    // Decodes at most screen width by screen width. Any exception leaves bitmap
                    // null, which the UI step reports as an error.
                    bitmap = ImageLoader.getInstance().loadBitmap(InstaActivity.this, imageUri, ViewUtils.screenWidth, ViewUtils.screenWidth);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips panel setup if the activity is closing or decoding gave no bitmap
                        // (or threw); the wait ends either way.
                        if (!isFinishing() && bitmap != null) {
                            panel.init(InstaActivity.this, sizeView);
                            sizeView.setPictureImageBitmap(bitmap);
                            panel.setBitmap(bitmap);
                        } else if (bitmap == null) {
                            Toast.makeText(getActivity(), "Error occured", Toast.LENGTH_LONG).show();
                        }
                        ProgressHelper.hide();
                    }
                });
            }
        };
        loadThread.start();
    }

    @Override
    protected void saveImage(final int type, final boolean share) {
        ImageExporter exporter = new ImageExporter(sizeView);
        exporter.setType(type).export(new ExportCallback() {
            @Override
            public Activity getActivity() {
                return InstaActivity.this;
            }

            @Override
            public void onExported(Uri uri) {
                if (share) {
                    shareCollage();
                } else {
                    startActivityForResult(new Intent(InstaActivity.this, SquareResultActivity.class).putExtra("path", uri.toString()), 100);
                }
            }

            @Override
            public void onError() {
                Toast.makeText(getActivity(), "Error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void showStickerPanel() {
        // Both panels are added over rel_content under the tags "sticker" and "text".
        // onBackPressed finds them by those tags.
        getSupportFragmentManager().beginTransaction().add(R.id.rel_content, new StickerFragment(), "sticker").commit();
    }

    @Override
    public void showTextPanel() {
        getSupportFragmentManager().beginTransaction().add(R.id.rel_content, new TextFragment(), "text").commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("EFFECTT", "ONAVT 111");
        // After an edit returns OK, the picture is replaced with the bitmap held by
        // MainApplication.
        if (requestCode == ViewUtils.REQUEST_EDIT && resultCode == RESULT_OK) {
            Log.e("EFFECTT", "ONAVT 222");
            sizeView.loadPictureBitmap(((MainApplication) getApplication()).takeBitmap(true, true), true);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment;
        // The text panel is checked first, then the sticker panel. Removing either one restores
        // the top bar, clears the selection and hides the panel.
        if ((fragment = getSupportFragmentManager().findFragmentByTag("text")) != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            ViewUtils.setViewVisible(findViewById(R.id.top_bar_ac), true);
            EditorHelper.clearSelection();
            panel.hide();
        } else if ((fragment = getSupportFragmentManager().findFragmentByTag("sticker")) != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            ViewUtils.setViewVisible(findViewById(R.id.top_bar_ac), true);
            EditorHelper.clearSelection();
            panel.hide();
        } else {
            EditorHelper.clearSelection();
            // While the panel is expanded, back only clears the selection and does not leave the
            // editor.
            if (!panel.isExpanded()) super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta);
        applyTheme(this);
        panel = findViewById(R.id.panel_edmenu);
        workContainer = findViewById(R.id.rel_ed_work_view);
        sizeView = findViewById(R.id.sizeView);
        panel.setIOnBackStateChangeListener(new BackStateListener() {
            @Override
            public void onBackStateChanged(boolean showTopBar) {
                // The top bar hides while the panel's option row is open.
                ViewUtils.setViewVisible(findViewById(R.id.top_bar_ac), showTopBar);
            }
        });
        // The activity finishes and returns before the buttons are wired when the intent carries
        // no image URI.
        if (getIntent().getData() != null) {
            loadImage(getIntent().getData());
        } else {
            ViewUtils.showNoDataError(InstaActivity.this);
            InstaActivity.this.finish();
            return;
        }
        backButton = findViewById(R.id.ib_edtr_back);
        saveButton = findViewById(R.id.ib_edtr_save);
        menuButton = findViewById(R.id.ib_edtr_menu);
        ViewUtils.setButtonIcon(saveButton, R.drawable.ic_save);
        backButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        menuButton.setOnClickListener(clickListener);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
