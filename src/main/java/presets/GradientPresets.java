/*
 * Turns a fixed palette of colour resources into two-colour gradient swatches, resolving each
 * colour through the given context on every call. Every second palette entry starts a swatch and
 * is paired with the entry six places further on, wrapping past the end. The builders are returned
 * in palette order.
 */
package presets;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.evrenex.instasquare.R;

import java.util.ArrayList;

import app.gallery.GradientBuilder;

/**
 * Holds the gradient swatches offered for backgrounds and borders: two-colour linear gradients
 * (top to bottom) over the palette colours, each paired with the colour six steps further round
 * the colour wheel.
 */
public abstract class GradientPresets {
    private static final int[] PALETTE = {
            R.color.color5, R.color.color7, R.color.color8, R.color.color9, R.color.color10,
            R.color.color11, R.color.color12, R.color.color13, R.color.color14, R.color.color15,
            R.color.color16, R.color.color17, R.color.color18, R.color.color19, R.color.color20,
            R.color.color21, R.color.color22, R.color.color23, R.color.color24, R.color.color25,
            R.color.color26, R.color.color27, R.color.color28, R.color.color29, R.color.color30,
            R.color.color31, R.color.color32, R.color.color33, R.color.color34, R.color.color35,
            R.color.color36, R.color.color37, R.color.color38, R.color.color39, R.color.color40
    };

    /**
     * Builds a new list on every call, so callers may change their copy.
     */
    public static final ArrayList<GradientBuilder> getGradientList(Context context) {
        ArrayList<GradientBuilder> list = new ArrayList<>();
        // Stepping by 2 over the 35 entries visits indexes 0, 2, ..., 34, which gives 18 swatches.
        for (int i = 0; i < PALETTE.length; i += 2) {
            GradientBuilder gradient = new GradientBuilder();
            gradient.setColors(new int[]{
                    ContextCompat.getColor(context, PALETTE[i]),
                    ContextCompat.getColor(context, PALETTE[(i + 6) % PALETTE.length])
            });
            list.add(gradient);
        }
        return list;
    }
}
