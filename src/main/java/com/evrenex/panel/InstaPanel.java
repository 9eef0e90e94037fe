/*
 * Builds the square editor's tool row and connects each tool to the InstaSizeView passed to init.
 * Tools with choices build parallel label and action arrays and pass them to
 * ToolPanel.showOptions, which opens the option row. Single-action tools call the view directly.
 * The photo offered as a background is read from the field at tap time, so setBitmap can change it
 * after init. Effect, Sticker and Text act on the hosting activity rather than the view.
 */
package com.evrenex.panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.evrenex.activity.BaseEditorActivity;
import com.evrenex.activity.EffectActivity;
import com.evrenex.ninecut.ui.activity.MainApplication;
import com.evrenex.views.InstaSizeView;

import util.ViewUtils;

/** The square editor's tools, driving its InstaSizeView. */
public class InstaPanel extends ToolPanel {
    /**
     * The order here is the order of the colour option buttons.
     */
    static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.parseColor("#E91E63"),
            Color.parseColor("#2196F3"), Color.parseColor("#4CAF50"), Color.parseColor("#FFC107")};
    /** Frames in assets images/border/border_N.png. */
    static final int FRAME_COUNT = 4;
    /**
     * The shadow size applied when the Shadow tool turns the shadow on; turning it off passes 0.
     */
    private static final int SHADOW_SIZE = 20;

    private Activity activity;
    private InstaSizeView sizeView;
    private Bitmap bitmap;

    public InstaPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before any tool is tapped. Each call appends another full set of buttons, because
     * addTool only adds. The activity must be a BaseEditorActivity, or the Sticker and Text casts
     * throw ClassCastException when tapped.
     */
    public void init(Activity activity, final InstaSizeView sizeView) {
        this.activity = activity;
        this.sizeView = sizeView;
        addTool("Color", () -> {
            String[] labels = new String[COLORS.length];
            Runnable[] actions = new Runnable[COLORS.length];
            for (int i = 0; i < COLORS.length; i++) {
                final int color = COLORS[i];
                // The label is the RGB part in hex, with alpha dropped by the 0xFFFFFF mask, so
                // Color.WHITE shows as "#FFFFFF" and Color.BLACK as "#000000".
                labels[i] = String.format("#%06X", color & 0xFFFFFF);
                actions[i] = () -> sizeView.setSquareBackground(new ColorDrawable(color));
            }
            showOptions(labels, actions);
        });
        addTool("Photo", () -> {
            // Does nothing until setBitmap has supplied a bitmap that is not recycled. The view
            // gets an immutable ARGB_8888 copy, so recycling the field's bitmap later leaves the
            // background alone.
            if (bitmap != null && !bitmap.isRecycled()) sizeView.setSquareBackground(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        });
        addTool("Hue", () -> {
            // Labels are the values cast to int, so -45f shows as "-45".
            final float[] values = {-90, -45, 0, 45, 90};
            String[] labels = new String[values.length];
            Runnable[] actions = new Runnable[values.length];
            for (int i = 0; i < values.length; i++) {
                final float value = values[i];
                labels[i] = String.valueOf((int) value);
                actions[i] = () -> {
                    sizeView.setHueValue(value);
                    sizeView.applyHueFilter();
                };
            }
            showOptions(labels, actions);
        });
        addTool("Frame", () -> {
            String[] labels = new String[FRAME_COUNT + 1];
            Runnable[] actions = new Runnable[FRAME_COUNT + 1];
            // Starts at -1, so the first option, labelled "None", passes id -1. The others pass
            // ids 0 to FRAME_COUNT - 1 under labels "1" to "4", and every index is shifted by one
            // into the arrays.
            for (int i = -1; i < FRAME_COUNT; i++) {
                final int id = i;
                labels[i + 1] = id < 0 ? "None" : String.valueOf(id + 1);
                actions[i + 1] = () -> sizeView.setCustomBorderId(id);
            }
            showOptions(labels, actions);
        });
        // Acts as a toggle: with a shadow present it passes 0, otherwise SHADOW_SIZE.
        addTool("Shadow", () -> sizeView.setShadow(sizeView.hasShadow() ? 0 : SHADOW_SIZE));
        // "+" computes an absolute target from the current scale, so 1.0 becomes 1.2. "-" passes a
        // relative factor of 1/1.2, about 0.833.
        addTool("Zoom", () -> showOptions(new String[]{"+", "-", "Center", "Fit"}, new Runnable[]{
                () -> sizeView.zoomPicture(sizeView.getSizeScale() * 1.2f),
                () -> sizeView.zoomPictureBy(1f / 1.2f),
                sizeView::centerPicture,
                sizeView::resetPictureTransform}));
        addTool("Rotate", () -> sizeView.setRotateDegree(90));
        addTool("Effect", () -> {
            // The composite is stored in MainApplication before EffectActivity starts. Its result
            // comes back to the activity's onActivityResult under ViewUtils.REQUEST_EDIT.
            MainApplication.getInstance().setBitmap(sizeView.getBitmap(), true, true);
            activity.startActivityForResult(new Intent(activity, EffectActivity.class), ViewUtils.REQUEST_EDIT);
        });
        addTool("Sticker", () -> ((BaseEditorActivity) activity).showStickerPanel());
        addTool("Text", () -> ((BaseEditorActivity) activity).showTextPanel());
        // Passes no completion callback.
        addTool("Reset", () -> sizeView.resetToDefault(null));
    }

    /** The photo being edited, offered as its own background. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Closes the option row if it is open and ignores whether it was.
     */
    public void hide() {
        handleBack();
    }

    /** Closes the open options, if any; true when they were open. */
    public boolean isExpanded() {
        return handleBack();
    }
}
