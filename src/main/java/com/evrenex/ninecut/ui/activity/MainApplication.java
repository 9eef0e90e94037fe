/*
 * The application object. It publishes itself through a static instance, initialises DisplayUtils
 * at start, and holds a single bitmap slot that screens use to pass a picture to one another.
 */
package com.evrenex.ninecut.ui.activity;

import android.app.Application;
import android.graphics.Bitmap;

import app.gallery.DisplayUtils;

/**
 * The application. It sets up the screen metrics and holds the one bitmap that screens hand to
 * each other (an editor puts it here before opening the effects screen, which leaves its result
 * here for the editor to take back).
 */
public class MainApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null only before the application has been
     * created.
     */
    private static MainApplication instance;

    private Bitmap bitmap;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayUtils.init(this);
    }

    /**
     * The bitmap held for the next screen: the same object until it is replaced. With handOff the
     * slot is emptied, so that the caller alone holds the bitmap from then on.
     */
    public Bitmap takeBitmap(boolean keep, boolean handOff) {
        // With handOff the slot is cleared after reading, so a second call returns null. Without
        // it, repeated calls return the same bitmap.
        Bitmap held = bitmap;
        if (handOff) bitmap = null;
        return held;
    }

    /** Holds newBitmap for the next screen, in place of the one held until now. */
    public void setBitmap(Bitmap newBitmap, boolean keep, boolean handOff) {
        // This replaces the slot directly, with no copy or recycle of the previous bitmap.
        bitmap = newBitmap;
    }
}
