/*
 * Adds intent keys, request codes and pick modes for the picker and editor screens to
 * DisplayUtils. It also shares the editors' work size through static fields, and provides
 * null-tolerant button and visibility helpers and a no-image toast.
 */
package util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import app.gallery.DisplayUtils;

/**
 * View and intent helpers of the older screens (the w6., utils. and util. ViewUtils of earlier
 * versions). Screen size and dpToPx come from DisplayUtils.
 */
public class ViewUtils extends DisplayUtils {

    /**
     * Extra that tells ImagePickerActivity its mode; DashBoardActivity also uses the mode as the
     * request code, so the modes differ from the other request codes of both screens
     * (1, 10, 11, 100, 101, 121, 122) and from 0, the picker's default.
     */
    public static final String EXTRA_PICK_MODE = "pickMode";
    /** One photo, opened in InstaActivity. */
    public static final int MODE_EDIT = 2;
    /** Several photos, collected for GridActivity. */
    public static final int MODE_SELECT = 3;

    /**
     * From Android 10 on, storage is scoped and no write permission is needed.
     */
    public static boolean isScopedStorage() {
        // Q is API level 29.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    // members of the picker, editors, collage and effect screens

    /** Slot of PickState the picker replaces (select mode, one photo). */
    public static final String EXTRA_REPLACE_INDEX = "replaceIndex";
    /** Grid cell an edit result belongs to. */
    public static final String EXTRA_INDEX = "index";
    /**
     * 123 and 124 are also kept apart from the pick modes 2 and 3, which double as request codes.
     */
    public static final int REQUEST_PICK_IMAGE = 123;
    public static final int REQUEST_EDIT = 124;
    /** Export type of the editors' save button. */
    public static final int SAVE_TYPE = 0;
    /** Size of the editors' work area, set when an editor opens. */
    public static int workWidth;
    public static int workHeight;

    public static void setButtonIcon(ImageButton button, int resId) {
        if (button != null) button.setImageResource(resId);
    }

    public static void setViewVisible(View view, boolean visible) {
        // GONE, rather than INVISIBLE, also frees the space the view took in its layout.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void showNoDataError(Activity activity) {
        Toast.makeText(activity, "No image found", Toast.LENGTH_LONG).show();
    }
}
