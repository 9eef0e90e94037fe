/*
 * Keeps at most one static ProgressDialog. Each show hides the previous dialog first, and hide
 * always clears the reference.
 */
package helper;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The older screens' "please wait" dialog (the helper. and helpers. ProgressHelper of earlier
 * versions): one at a time.
 */
public class ProgressHelper {
    private static ProgressDialog dialog;

    public static void show(Activity activity) {
        hide();
        // For a finishing activity no dialog is made, and the reference stays null after the
        // earlier hide.
        if (activity.isFinishing()) return;
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null && dialog.isShowing()) {
            try {
                // Exceptions from dismissing a dialog whose window is already gone are swallowed,
                // so hide does not throw.
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        dialog = null;
    }
}
