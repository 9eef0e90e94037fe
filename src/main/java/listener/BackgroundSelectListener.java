package listener;

import app.model.Ratio;

/** RatioAdapter reports the tapped ratio. */
public interface BackgroundSelectListener {
    void onRatioSelected(Ratio ratio);
}
