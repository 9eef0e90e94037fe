package util;

import android.os.Build;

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
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
