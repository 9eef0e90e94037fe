/*
 * Returns the recovery action a RecoverableSecurityException carries, which deleteImages uses on
 * Android 10.
 */
package app.gallery;

import android.app.RecoverableSecurityException;
import android.app.RemoteAction;

public abstract class RemoteActions {

    public static RemoteAction getRemoteAction(RecoverableSecurityException e) {
        return e.getUserAction();
    }
}
