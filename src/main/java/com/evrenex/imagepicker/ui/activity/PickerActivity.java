/*
 * Hosts an image-picker fragment set up from the launch intent's minimum and maximum selection
 * counts and target screen name, then sends the chosen image paths on to that screen. onCreate
 * reads the extras into fields before the fragment is built, so the fragment gets those limits.
 * Two callback objects adapt Kotlin function types so the fragment can reach back into the
 * activity. The done callback passes the selected paths to handleSelectedImages, which checks the
 * count against minCount and switches on selectedActivity.
 */
package com.evrenex.imagepicker.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;
import com.evrenex.collage.ui.activity.CollageActivity;
import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.activity.CropActivity;
import com.evrenex.ninecut.ui.activity.SquareActivity;

import app.dialog2.ActivityPhotoPickerBinding;
import app.gallery.ImageUtils;
import app.picker.PickerFragment;

import kotlin.jvm.internal.Lambda;

import log.Logger;

import java.util.ArrayList;

import kotlin.Unit;

public final class PickerActivity extends base.BaseActivity {
    private ActivityPhotoPickerBinding binding;
    private int minCount = 1;
    private int maxCount = 1;
    /**
     * With this empty default no switch case matches, so a valid selection opens nothing.
     */
    private String selectedActivity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        if (intent != null) {
            this.minCount = intent.getIntExtra("photo_picker_min", 1);
        }

        if (intent != null) {
            this.maxCount = intent.getIntExtra("photo_picker_max", 1);
        }

        if (intent != null) {
            String selected = intent.getStringExtra("selected_activity");
            if (selected != null) {
                this.selectedActivity = selected;
            }
        }

        // Runs only on first creation, since the fragment manager restores its own fragments after
        // the activity is recreated.
        if (savedInstanceState == null) {
            PickerFragment pickerFragment = PickerFragment.companion.create();
            pickerFragment.setMinSelection(this.minCount);
            pickerFragment.setMaxSelection(this.maxCount);
            pickerFragment.setOnBackPressListener(new BackPressCallback());
            pickerFragment.setOnDoneListener(new DoneCallback());
            ImageUtils.addOrShowFragment(pickerFragment, getSupportFragmentManager(), R.id.linearImagePicker, "image_picker_fragment");
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress(this);
    }

    /**
     * Zero-argument callback for the fragment's back press; super(0) gives the arity, and invoke
     * goes through the activity's onBackPressed, which delegates to handleBackPress.
     */
    private final class BackPressCallback extends Lambda implements kotlin.jvm.functions.Function0 {
        BackPressCallback() {
            super(0);
        }

        public final void back() {
            onBackPressed();
        }

        @Override
        public Object invoke() {
            back();
            return Unit.INSTANCE;
        }
    }

    /**
     * One-argument callback for the finished selection; invoke casts its raw argument to
     * ArrayList, so the fragment must pass a list of path strings.
     */
    private final class DoneCallback extends Lambda implements kotlin.jvm.functions.Function1 {
        DoneCallback() {
            super(1);
        }

        public final void accept(ArrayList paths) {
            PickerActivity.deliverSelectedImages(PickerActivity.this, paths);
        }

        @Override
        public Object invoke(Object o) {
            accept((ArrayList) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Static bridge that lets the inner callback reach the private handler.
     */
    public static final void deliverSelectedImages(PickerActivity activity, ArrayList<String> paths) {
        activity.handleSelectedImages(paths);
    }

    private final void handleSelectedImages(ArrayList<String> paths) {
        Intent intent;
        // An empty list and a list shorter than minCount show the same snackbar; with minCount 2,
        // one path falls through to the final else.
        if (paths.isEmpty()) {
            String msg = "Select atleast " + minCount + " images";
            Snackbar.make(binding.getRoot(), msg, Snackbar.LENGTH_SHORT).show();
        } else if (paths.size() >= minCount) {
            // Names other than these three cases do nothing.
            switch (selectedActivity) {
                case "Square":
                    // Square and Filter use only the first path and finish the picker, while
                    // Collage passes the whole list and leaves the picker open.
                    intent = new Intent(this, SquareActivity.class)
                            .putExtra("path", paths.get(0));
                    openActivity(this, intent);
                    finish();
                    break;
                case "Collage":
                    intent = new Intent(this, CollageActivity.class);
                    intent.putStringArrayListExtra("KEY_DATA_RESULT", paths);
                    openActivity(this, intent);
                    break;
                case "Filter":
                    intent = new Intent(this, CropActivity.class);
                    Logger.INSTANCE.debug("crop image 1  uri: " + paths.get(0));
                    intent.putExtra("path", paths.get(0));
                    intent.putExtra("type", "request_image_type_crop_from_filter");
                    openActivity(this, intent);
                    finish();
                    break;
            }
        } else {
            String msg = "Select atleast " + minCount + " images";
            Snackbar.make(binding.getRoot(), msg, Snackbar.LENGTH_SHORT).show();
        }
    }
}
