package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.resources.ThemeAttrs;

/**
 * Wraps a view's context so its theme carries the style overlay resolved from attrs and the
 * default style, with the theme overlay layered on top.
 */
public abstract class ContextThemeHelper {
    private static final int[] themeAttrs = new int[]{android.R.attr.theme, ThemeAttrs.themeOverlay};
    private static final int[] styleAttrs = new int[]{ThemeAttrs.styleOverlay};

    // android:theme wins; the overlay attribute is only a fallback
    private static int getThemeOverlayId(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        int theme = a.getResourceId(0, 0);
        int overlay = a.getResourceId(1, 0);
        a.recycle();

        return (theme == 0) ? overlay : theme;
    }

    private static int getStyleOverlayId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int overlay = a.getResourceId(0, 0);
        a.recycle();

        return overlay;
    }

    public static Context createThemedContext(Context context, AttributeSet attrs,
                                              int defStyleAttr, int defStyleRes) {

        int styleOverlayId = getStyleOverlayId(context, attrs, defStyleAttr, defStyleRes);
        // A wrapper already built on the same overlay is returned as is instead of being wrapped
        // twice.
        boolean contextIsThemed = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == styleOverlayId;

        if (styleOverlayId != 0 && !contextIsThemed) {
            Context c = new ContextThemeWrapper(context, styleOverlayId);

            int themeOverlayId = getThemeOverlayId(context, attrs);
            if (themeOverlayId != 0) {
                // Forced apply, so theme overlay values replace those set by the style overlay.
                c.getTheme().applyStyle(themeOverlayId, true);
            }

            return c;
        } else {
            return context;
        }
    }
}
