/*
 * Builds the Context a view should inflate with, starting from its attributes. If the resolved
 * style names a materialThemeOverlay that the given context is not already themed with, the
 * context is wrapped in a ContextThemeWrapper for that overlay. The view's android:theme, or
 * failing that its app theme attribute, is then applied on top with force. In every other case the
 * original context is returned unchanged.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ContextThemeHelper {
    /**
     * Index 0 is android:theme and index 1 is the app theme attribute; getThemeOverlayId reads
     * them in that order, with 0 meaning unset.
     */
    private static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    private static final int[] styleAttrs = new int[]{R.attr.materialThemeOverlay};

    // android:theme wins; the overlay attribute is only a fallback
    private static int getThemeOverlayId(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, themeAttrs);
        int theme = attributes.getResourceId(0, 0);
        int overlay = attributes.getResourceId(1, 0);
        attributes.recycle();

        return (theme == 0) ? overlay : theme;
    }

    private static int getStyleOverlayId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // defStyleAttr and defStyleRes let the overlay come from the default style, not only from
        // the XML tag.
        TypedArray attributes = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int overlay = attributes.getResourceId(0, 0);
        attributes.recycle();

        return overlay;
    }

    public static Context createThemedContext(Context context, AttributeSet attrs,
                                              int defStyleAttr, int defStyleRes) {

        int styleOverlayId = getStyleOverlayId(context, attrs, defStyleAttr, defStyleRes);
        // Comparing the theme resource id avoids wrapping again when a parent view has already
        // themed the context with the same overlay.
        boolean contextIsThemed = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == styleOverlayId;

        if (styleOverlayId != 0 && !contextIsThemed) {
            Context themedContext = new ContextThemeWrapper(context, styleOverlayId);

            // These attributes are read from the original context, not the wrapped one.
            int themeOverlayId = getThemeOverlayId(context, attrs);
            if (themeOverlayId != 0) {
                // Applying with force=true lets the values in this style override those the
                // overlay set.
                themedContext.getTheme().applyStyle(themeOverlayId, true);
            }

            return themedContext;
        } else {
            return context;
        }
    }
}
