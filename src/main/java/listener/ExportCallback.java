/*
 * getActivity lets the exporter reach the calling screen; onError carries no detail.
 */
package listener;

import android.app.Activity;
import android.net.Uri;

/** The older editors' image export reports the saved image or a failure. */
public interface ExportCallback {
    Activity getActivity();

    void onExported(Uri uri);

    void onError();
}
