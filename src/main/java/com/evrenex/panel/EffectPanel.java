/*
 * Offers a fixed set of GPUImage filters as tools. A tap passes that filter to the attached
 * EffectActivity's applyFilter. Each filter object is built once in the constructor and reused on
 * every tap. Taps before attachView do nothing.
 */
package com.evrenex.panel;

import android.content.Context;
import android.util.AttributeSet;

import com.evrenex.activity.EffectActivity;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/** The effect screen's filters: a tap applies one to the screen's picture. */
public class EffectPanel extends ToolPanel {
    private EffectActivity activity;

    public EffectPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        addFilter("Grey", new GPUImageGrayscaleFilter());
        addFilter("Sepia", new GPUImageSepiaToneFilter());
        addFilter("Invert", new GPUImageColorInvertFilter());
        // In GPUImage terms, 0 brightness and a contrast or saturation of 1 leave the picture as
        // it is. These values lighten it, raise its contrast and raise its saturation.
        addFilter("Bright", new GPUImageBrightnessFilter(0.2f));
        addFilter("Contrast", new GPUImageContrastFilter(1.5f));
        addFilter("Vivid", new GPUImageSaturationFilter(1.8f));
    }

    /** The screen whose picture the filters go to (previewView shows it). */
    public void attachView(EffectActivity activity, GPUImageView previewView) {
        // Until this runs, activity is null and addFilter's taps are ignored.
        this.activity = activity;
    }

    private void addFilter(String label, final GPUImageFilter filter) {
        addTool(label, () -> {
            // The null check lets the panel be shown before it is attached without failing.
            if (activity != null) activity.applyFilter(filter);
        });
    }
}
