/*
 * Caches the application context, display metrics and derived screen sizes in static fields for
 * use anywhere. init must run first: it stores the application context and then calls
 * initScreenMetrics. initScreenMetrics reads appContext without a null check and fills in width,
 * height, status bar height and grid size.
 */
package app.gallery;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public abstract class DisplayUtils {

    public static Context appContext;
    public static int screenHeight;
    public static int screenWidth;
    public static int gridSize;
    public static int gridSizeCopy;
    public static int statusBarHeight;
    private static DisplayMetrics displayMetrics;

    public static float dpToPx(float dp) {
        // Before init there are no metrics, so a fixed factor of 2 is used instead.
        if (appContext == null) return dp * 2;
        if (displayMetrics == null) displayMetrics = appContext.getResources().getDisplayMetrics();
        try {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        } catch (Exception unused) {
            return dp;
        }
    }

    public static void initScreenMetrics() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        displayMetrics = dm;
        screenWidth = dm.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Status bar height
        int resourceId = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 25 pixels when the platform dimension cannot be found.
        statusBarHeight = resourceId > 0 ? appContext.getResources().getDimensionPixelSize(resourceId) : 25;

        // The grid side is 55% of the height, capped at the width minus 40dp, then cut to 80% on
        // extra-large screens. For example, 1080x1920 at density 2.625 gives min(1056, 975) = 975.
        double size = (screenHeight * 440f / 800f);
        size = Math.min(size, screenWidth - DisplayUtils.dpToPx(40));
        if (isLargeScreen(appContext)) {
            size = size * .80;
        }
        gridSize = gridSizeCopy = (int) size;
    }

    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    public static void init(Context context) {
        DisplayUtils.appContext = context.getApplicationContext();
        DisplayUtils.initScreenMetrics();
    }
}
