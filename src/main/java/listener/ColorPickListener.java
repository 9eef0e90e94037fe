/*
 * The colour arrives as a single int value.
 */
package listener;

/** ColorListAdapter reports the tapped colour. */
public interface ColorPickListener {
    void onColorPicked(int color);
}
