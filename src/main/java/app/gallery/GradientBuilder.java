/*
 * Collects gradient settings and turns them into a GradientDrawable. The defaults are a
 * top-to-bottom linear gradient over a two-entry color array.
 */
package app.gallery;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;

public class GradientBuilder {
    private int[] colors = new int[2];
    private Orientation defaultOrientation;
    private int type;
    private Orientation orientation;
    private String label;

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setDefaultOrientation(Orientation defaultOrientation) {
        this.defaultOrientation = defaultOrientation;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }


    public GradientBuilder() {
        this.defaultOrientation = Orientation.TOP_BOTTOM;
        this.type = GradientDrawable.LINEAR_GRADIENT;
        // orientation copies the default only here, so a later setDefaultOrientation does not
        // change it.
        this.orientation = defaultOrientation;
        this.label = "";
    }

    /**
     * Linear gradients use the colors array as given; sweep and radial read only colors[0] and
     * colors[1], so those need at least two entries.
     */
    public GradientDrawable build() {
        GradientDrawable gradient = new GradientDrawable(orientation, colors);
        if (type == GradientDrawable.SWEEP_GRADIENT) {
            // Repeating the first color at the end makes the sweep finish on the color it starts
            // with, so there is no hard edge where the circle closes.
            int[] colorsTmp = new int[3];
            colorsTmp[0] = colors[0];
            colorsTmp[1] = colors[1];
            colorsTmp[2] = colors[0];
            gradient = new GradientDrawable(orientation, colorsTmp);
        }
        if (type == GradientDrawable.RADIAL_GRADIENT) {
            int[] colorsTmp = new int[2];
            // The colors are swapped so that colors[1] sits at the center, and the radius of 360
            // is in pixels.
            colorsTmp[0] = colors[1];
            colorsTmp[1] = colors[0];
            gradient = new GradientDrawable(orientation, colorsTmp);

            gradient.setGradientRadius(360);
        }
        gradient.setGradientType(type);
        return gradient;
    }
}
