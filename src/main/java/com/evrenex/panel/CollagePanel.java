/*
 * Builds the collage screen's tool menu. Each tool opens an option list whose entries act on the
 * shared PickState, writing the chosen value into PickState and applying it to PickState.gridView.
 * Cell edits hand a photo to another screen through MainApplication's bitmap slot, with the cell
 * index carried in the intent. The layout, sticker, text and cell tools go through activity, so
 * they require the panel to sit in a GridActivity; in any other context that field is null.
 */
package com.evrenex.panel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.evrenex.activity.EffectActivity;
import com.evrenex.activity.GridActivity;
import com.evrenex.activity.ImagePickerActivity;
import com.evrenex.ninecut.ui.activity.MainApplication;

import util.PickState;
import util.ViewUtils;

/**
 * The collage screen's tools: the grid's layout, corner radius, background colour and frame, the
 * stickers and text, and, for a selected cell, its effect and replacement.
 */
public class CollagePanel extends ToolPanel {
    private final GridActivity activity;

    public CollagePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = context instanceof GridActivity ? (GridActivity) context : null;
        addTool("Layout", () -> {
            // The layouts offered depend on the current pick state. The labels are only positions:
            // 1, 2, 3 and so on.
            final int[] options = PickState.gridOptions[PickState.currentIndex()];
            String[] labels = new String[options.length];
            Runnable[] actions = new Runnable[options.length];
            for (int i = 0; i < options.length; i++) {
                final int gridNumber = options[i];
                labels[i] = String.valueOf(i + 1);
                actions[i] = () -> {
                    // A switch between grid kinds builds a new, empty grid view: the cells' photos
                    // (edits included) move over.
                    Bitmap[] photos = new Bitmap[PickState.gridView.getImageListSize()];
                    // The photos must be read before setGridCount, because that call installs a
                    // new grid view in PickState.gridView.
                    for (int k = 0; k < photos.length; k++) photos[k] = PickState.gridView.getImageAt(k);
                    activity.setGridCount(gridNumber);
                    // PickState.gridView is read again after setGridCount, so the photos go into
                    // the new grid and not the old one.
                    for (int k = 0; k < photos.length; k++) PickState.gridView.setImageAt(photos[k], k);
                };
            }
            showOptions(labels, actions);
        });
        addTool("Corner", () -> {
            // These radii are also stored in PickState.cornerRadius alongside the grid view.
            final float[] radii = {0, 20, 40, 80};
            String[] labels = new String[radii.length];
            Runnable[] actions = new Runnable[radii.length];
            for (int i = 0; i < radii.length; i++) {
                final float radius = radii[i];
                labels[i] = String.valueOf((int) radius);
                actions[i] = () -> {
                    PickState.cornerRadius = radius;
                    PickState.gridView.setCornerRadious(radius);
                };
            }
            showOptions(labels, actions);
        });
        addTool("Color", () -> {
            String[] labels = new String[InstaPanel.COLORS.length];
            Runnable[] actions = new Runnable[InstaPanel.COLORS.length];
            for (int i = 0; i < InstaPanel.COLORS.length; i++) {
                final int color = InstaPanel.COLORS[i];
                // The mask drops alpha from the label, so 0xFFFF0000 shows as "#FF0000".
                labels[i] = String.format("#%06X", color & 0xFFFFFF);
                actions[i] = () -> {
                    PickState.squareBackground = new ColorDrawable(color);
                    PickState.gridView.setSquareBackground(PickState.squareBackground);
                };
            }
            showOptions(labels, actions);
        });
        addTool("Frame", () -> {
            String[] labels = new String[InstaPanel.FRAME_COUNT + 1];
            Runnable[] actions = new Runnable[InstaPanel.FRAME_COUNT + 1];
            // Index −1 means no frame and takes the first slot, so slot k holds frame k − 1.
            for (int i = -1; i < InstaPanel.FRAME_COUNT; i++) {
                final int id = i;
                labels[i + 1] = id < 0 ? "None" : String.valueOf(id + 1);
                actions[i + 1] = () -> {
                    PickState.customBorderId = id;
                    PickState.gridView.setCustomBorderId(id);
                };
            }
            showOptions(labels, actions);
        });
        addTool("Sticker", () -> activity.showStickerMenu());
        addTool("Text", () -> activity.showTextMenu());
    }

    /** Offers the edits of the cell at index: an effect on its photo, or another photo. */
    public void selectItem(final int index) {
        showOptions(new String[]{"Effect", "Replace"}, new Runnable[]{
                () -> {
                    // The cell's photo is placed in the shared slot before the effect screen
                    // starts, because that screen reads the slot.
                    MainApplication.getInstance().setBitmap(PickState.gridView.getImageAt(index), true, true);
                    // The index travels in the intent so the result can be written back to the
                    // same cell.
                    activity.startActivityForResult(new Intent(activity, EffectActivity.class)
                            .putExtra(ViewUtils.EXTRA_INDEX, index), ViewUtils.REQUEST_PICK_IMAGE);
                },
                () -> activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class)
                        .putExtra(ViewUtils.EXTRA_PICK_MODE, ViewUtils.MODE_SELECT)
                        .putExtra(ViewUtils.EXTRA_REPLACE_INDEX, index), ViewUtils.REQUEST_EDIT)});
    }

    /**
     * Closing the menu uses the same path as the back action.
     */
    public void hideMenu() {
        handleBack();
    }
}
