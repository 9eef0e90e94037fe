/*
 * Public entry to the review flow: requestReviewFlow goes straight to the ReviewClient, and
 * launchReviewFlow starts PlayCoreDialogWrapperActivity with the confirmation intent from a
 * ReviewInfo. The result comes back through a ReviewResultReceiver on the main looper, which
 * completes the source whose a() value is returned.
 */
package review;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class ReviewManagerImpl implements ReviewManager {
    private final ReviewClient manager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ReviewManagerImpl(ReviewClient manager) {
        this.manager = manager;
    }

    @Override
    public final d5.i_2 launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        // A no-op ReviewInfo starts no activity and returns d5.l_2.e(null) at once.
        if (reviewInfo.isNoOp()) {
            return d5.l_2.e(null);
        }
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        d5.j_2 completionSource = new d5.j_2();
        intent.putExtra("result_receiver", new ReviewResultReceiver(this, this.mainHandler, completionSource));
        activity.startActivity(intent);
        return completionSource.a();
    }

    @Override
    public final d5.i_2 requestReviewFlow() {
        return this.manager.requestReviewFlow();
    }
}
