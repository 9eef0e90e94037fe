/*
 * Lays out two horizontally scrolling rows stacked vertically. The option row sits on top and
 * stays hidden until a tool fills it; the tool row sits beneath. Subclasses add tool buttons
 * through addTool and call showOptions from a tool's action, and handleBack hides the option row
 * again. Each opening and closing is reported to the BackStateListener, when one is set.
 */
package com.evrenex.panel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import listener.BackStateListener;

/**
 * The older editors' bottom panel: a row of tools; a tool with options opens a second row above,
 * which Back closes first. The listener is told whether the top bar should show (no options
 * open).
 */
abstract class ToolPanel extends LinearLayout {
    private final LinearLayout toolRow;
    private final LinearLayout optionRow;
    private final HorizontalScrollView optionScroll;
    private BackStateListener backStateListener;

    ToolPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The option scroll is added first, so in this vertical layout it sits above the tool row.
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#283037"));
        optionScroll = new HorizontalScrollView(context);
        optionRow = new LinearLayout(context);
        optionScroll.addView(optionRow);
        optionScroll.setVisibility(GONE);
        addView(optionScroll);
        HorizontalScrollView toolScroll = new HorizontalScrollView(context);
        toolRow = new LinearLayout(context);
        toolScroll.addView(toolRow);
        addView(toolScroll);
    }

    public void setIOnBackStateChangeListener(BackStateListener listener) {
        this.backStateListener = listener;
    }

    protected void addTool(String label, Runnable action) {
        toolRow.addView(button(label, action));
    }

    /** Opens the option row with labels[i] running actions[i]. */
    protected void showOptions(String[] labels, Runnable[] actions) {
        // Clears the previous tool's options, so only one option set shows at a time.
        optionRow.removeAllViews();
        // labels and actions must be parallel. An actions array shorter than labels throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < labels.length; i++) optionRow.addView(button(labels[i], actions[i]));
        optionScroll.setVisibility(VISIBLE);
        // Reported on every call, even when the row was already open.
        if (backStateListener != null) backStateListener.onBackStateChanged(false);
    }

    protected boolean isOptionsOpen() {
        return optionScroll.getVisibility() == VISIBLE;
    }

    /** Closes the option row; false when none was open. */
    public boolean handleBack() {
        if (!isOptionsOpen()) return false;
        optionScroll.setVisibility(GONE);
        if (backStateListener != null) backStateListener.onBackStateChanged(true);
        return true;
    }

    private Button button(String label, final Runnable action) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setAllCaps(false);
        // A tap only runs the action. Option buttons do not close the row, so several options can
        // be tried in turn.
        button.setOnClickListener(v -> action.run());
        return button;
    }
}
