/*
 * Names the operations a panel calls on the square editor's picture view: backgrounds, hue, frame,
 * shadow, zoom, rotation, reset and reading the picture back. getView returns the Android view
 * behind an implementation.
 */
package com.evrenex.views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import listener.DoneCallback;

/** The tools a panel drives on the square editor's view. */
public interface SquareView {
    void applyHueFilter();

    void resetPictureTransform();

    void centerPicture();

    void zoomPicture(float scale);

    void resetToDefault(DoneCallback callback);

    void zoomPictureBy(float factor);

    boolean hasShadow();

    Bitmap getBitmap();

    int getFrameId();

    void setCustomBorderId(int id);

    void setHueValue(float value);

    void setRotateDegree(float angle);

    void setShadow(int size);

    void setSquareBackground(Drawable drawable);

    void setSquareBackground(Bitmap image);

    View getView();
}
