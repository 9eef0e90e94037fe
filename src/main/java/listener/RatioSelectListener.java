/*
 * Hands over the whole Ratio that was tapped, not its position.
 */
package listener;

import app.model.Ratio;

/** RatioAdapter reports the tapped ratio. */
public interface RatioSelectListener {
    void onRatioSelected(Ratio ratio);
}
