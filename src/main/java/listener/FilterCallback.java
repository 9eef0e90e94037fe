/*
 * onBitmapSaved hands over the filtered bitmap together with the filter that produced it.
 */
package listener;

import android.graphics.Bitmap;

import app.model.FilterModel;

/** FilterFragment reports its back button, the start of a save and the filtered bitmap. */
public interface FilterCallback {
    void onBackClick();

    void onSaveStart();

    void onBitmapSaved(Bitmap bitmap, FilterModel filter);
}
