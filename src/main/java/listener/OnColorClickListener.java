/*
 * Hands over the GradientBuilder of the swatch, not a single colour.
 */
package listener;

import app.gallery.GradientBuilder;

/** ColorAdapter reports the tapped gradient swatch. */
public interface OnColorClickListener {
    void onColorClick(GradientBuilder gradient);
}
