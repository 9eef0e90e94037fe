/*
 * The home screen. It sends each editor button to the photo picker with that editor's name and
 * photo-count bounds, and opens settings directly. An "isShowAd" boolean extra triggers an
 * interstitial through AdManager; it is checked both when the activity is created and when a new
 * intent reaches the already-running instance. Pressing back shows MoreAppsDialog instead of
 * finishing.
 */
package com.evrenex.ninecut.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrenex.imagepicker.ui.activity.PickerActivity;
import com.evrenex.instasquare.R;

import ads.AdManager;
import app.dialog.MoreAppsDialog;
import base.BaseActivity;

/**
 * The home screen. Square, Collage and Filter open the photo picker for that editor; Settings
 * opens the settings. Back asks before leaving (the exit dialog). Screens that end their work come
 * back here with "isShowAd", which shows an interstitial first.
 */
public final class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnSquare).setOnClickListener(this);
        findViewById(R.id.btnCollage).setOnClickListener(this);
        findViewById(R.id.btnFilter).setOnClickListener(this);
        findViewById(R.id.btnSettings).setOnClickListener(this);
        // The launching intent may already carry isShowAd, so it is checked at creation as well as
        // in onNewIntent.
        showAdIfAsked(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running instance does not replace getIntent(), so it is
        // checked here directly.
        showAdIfAsked(intent);
    }

    private void showAdIfAsked(Intent intent) {
        // A missing extra reads as false, so only intents that set isShowAd to true show the ad.
        if (intent != null && intent.getBooleanExtra("isShowAd", false)) {
            AdManager.showAd(this, null);
        }
    }

    /** The picker for one editor: selected_activity names it, min and max bound the photos. */
    private void openPicker(String selectedActivity, int min, int max) {
        // The picker reads these three extras under these exact keys. Renaming a key breaks the
        // hand-off.
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("selected_activity", selectedActivity);
        intent.putExtra("photo_picker_min", min);
        intent.putExtra("photo_picker_max", max);
        openActivity(this, intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSquare) {
            // Square takes exactly one photo.
            openPicker("Square", 1, 1);
        } else if (id == R.id.btnCollage) {
            // the collage layouts take 2 to 9 photos
            openPicker("Collage", 2, 9);
        } else if (id == R.id.btnFilter) {
            // Filter also takes exactly one photo.
            openPicker("Filter", 1, 1);
        } else if (id == R.id.btnSettings) {
            openActivity(this, new Intent(this, SettingsActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Back always shows this dialog and does not call super, so the activity does not finish
        // here.
        new MoreAppsDialog(this).show();
    }
}
