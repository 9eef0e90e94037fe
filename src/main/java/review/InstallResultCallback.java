/*
 * Handles the reply to a review-info request: after the base class step, it reads
 * confirmation_intent and is_review_no_op from the Bundle and passes a new ReviewInfoImpl to
 * completionSource.e.
 */
package review;

import android.app.PendingIntent;
import android.os.Bundle;

final class InstallResultCallback extends LaunchFlowCallback {
    final String packageName;

    InstallResultCallback(ReviewClient manager, d5.j_2 completionSource, String packageName) {
        super(manager, new c6.i_2("OnRequestInstallCallback"), completionSource);
        this.packageName = packageName;
    }

    @Override
    public final void q0(Bundle bundle) {
        super.q0(bundle);
        PendingIntent pendingIntent = (PendingIntent) bundle.get("confirmation_intent");
        // getBoolean gives false when the key is absent; a missing confirmation_intent instead
        // makes ReviewInfoImpl throw.
        boolean isNoOp = bundle.getBoolean("is_review_no_op");
        this.completionSource.e(new ReviewInfoImpl(pendingIntent, isNoOp));
    }
}
