/*
 * ResultReceiver for the launched review activity: every result, whatever its code or data, is
 * forwarded as e(null) to the completion source on the handler given.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

final class ReviewResultReceiver extends ResultReceiver {
    final d5.j_2 completionSource;

    ReviewResultReceiver(ReviewManagerImpl reviewManager, Handler mainHandler, d5.j_2 completionSource) {
        super(mainHandler);
        this.completionSource = completionSource;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        this.completionSource.e(null);
    }
}
