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
     * Empty matches no case in handleSelectedImages, so Done then does nothing.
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

        Intent intent2 = getIntent();
        if (intent2 != null) {
            this.maxCount = intent2.getIntExtra("photo_picker_max", 1);
        }

        Intent intent3 = getIntent();
        if (intent3 != null) {
            String stringExtra = intent3.getStringExtra("selected_activity");
            if (stringExtra != null) {
                this.selectedActivity = stringExtra;
            }
        }

        // Only on first creation, so recreation does not add a second picker fragment.
        if (savedInstanceState == null) {
            PickerFragment newInstance = PickerFragment.companion.create();
            newInstance.setMinSelection(this.minCount);
            newInstance.setMaxSelection(this.maxCount);
            newInstance.setOnBackPressListener(new BackPressCallback());
            newInstance.setOnDoneListener(new DoneCallback());
            ImageUtils.addOrShowFragment(newInstance, getSupportFragmentManager(), R.id.linearImagePicker, "image_picker_fragment");
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress(this);
    }

    /**
     * Bridges the fragment's zero-argument back callback to this activity's back handling;
     * super(0) gives arity zero.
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
     * Receives the selected image paths from the fragment; super(1) gives arity one.
     */
    private final class DoneCallback extends Lambda implements kotlin.jvm.functions.Function1 {
        DoneCallback() {
            super(1);
        }

        public final void accept(ArrayList it) {
            PickerActivity.deliverSelectedImages(PickerActivity.this, it);
        }

        @Override
        public Object invoke(Object o) {
            accept((ArrayList) o);
            return Unit.INSTANCE;
        }
    }

    public static final void deliverSelectedImages(PickerActivity this$0, ArrayList<String> arrayList) {
        this$0.handleSelectedImages(arrayList);
    }

    private final void handleSelectedImages(ArrayList<String> arrayList) {
        Intent intent;
        // Empty and too-short lists show the same message, e.g. minCount 3 gives "Select atleast 3
        // images".
        if (arrayList.isEmpty()) {
            String msg = "Select atleast " + minCount + " images";
            Snackbar.make(binding.getRoot(), msg, Snackbar.LENGTH_SHORT).show();
        } else if (arrayList.size() >= minCount) {
            // Any other value is ignored and the picker stays open.
            switch (selectedActivity) {
                case "Square":
                    // Square and Filter take only the first path and close the picker; Collage
                    // gets the whole list and leaves the picker open behind it.
                    Intent intent2 = new Intent(this, SquareActivity.class)
                            .putExtra("path", arrayList.get(0));
                    openActivity(this, intent2);
                    finish();
                    break;
                case "Collage":
                    intent = new Intent(this, CollageActivity.class);
                    intent.putStringArrayListExtra("KEY_DATA_RESULT", arrayList);
                    openActivity(this, intent);
                    break;
                case "Filter":
                    intent = new Intent(this, CropActivity.class);
                    Logger.INSTANCE.debug("crop image 1  uri: " + arrayList.get(0));
                    intent.putExtra("path", arrayList.get(0));
                    // Tells the crop screen that the request came from the Filter flow.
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
