/*
 * Shared base for service replies: q0 hands completionSource to the manager's serviceConnection
 * through r when that connection exists, then logs the reply; subclasses call super.q0 before
 * reading the Bundle.
 */
package review;

import android.os.Bundle;

import c6.t_2;

abstract class LaunchFlowCallback extends c6.g_2 {
    final d5.j_2 completionSource;
    final c6.i_2 logger;
    final ReviewClient manager;

    LaunchFlowCallback(ReviewClient manager, c6.i_2 logger, d5.j_2 completionSource) {
        this.manager = manager;
        this.logger = logger;
        this.completionSource = completionSource;
    }

    @Override
    public void q0(Bundle bundle) {
        t_2 connection = this.manager.serviceConnection;
        if (connection != null) {
            connection.r(this.completionSource);
        }
        this.logger.d("onGetLaunchReviewFlowInfo");
    }
}
