/*
 * Shows a native ad as three stacked text lines (headline, body, call to action) in a vertical
 * column built in code, with no layout file.
 */
package com.evrenex.ninecut.ui.views.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdStyles;

/**
 * Shows a loaded native ad: its headline, body and call to action, one line each.
 */
public class TemplateView extends FrameLayout {
    private final TextView headlineView;
    private final TextView bodyView;
    private final TextView callToActionView;
    private AdStyles styles;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headlineView = new TextView(context);
        bodyView = new TextView(context);
        callToActionView = new TextView(context);
        // The order of the addView calls fixes the order of the lines from top to bottom.
        column.addView(headlineView);
        column.addView(bodyView);
        column.addView(callToActionView);
        addView(column);
    }

    public void setStyles(AdStyles styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        // The texts are copied from the ad once. Showing another ad requires calling setNativeAd
        // again.
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
    }
}
