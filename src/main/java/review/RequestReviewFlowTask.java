/*
 * Task body that calls y1 on the object from serviceConnection.e() with this package's name,
 * passing an InstallResultCallback that later completes completionSource. The taskCompletionSource
 * goes to the superclass, while completionSource is kept for the callback and for errors.
 */
package review;

import android.os.RemoteException;

final class RequestReviewFlowTask extends c6.j_2 {
    final d5.j_2 completionSource;
    final ReviewClient manager;

    RequestReviewFlowTask(ReviewClient manager, d5.j_2 taskCompletionSource, d5.j_2 completionSource) {
        super(taskCompletionSource);
        this.manager = manager;
        this.completionSource = completionSource;
    }

    @Override
    protected final void a() {
        try {
            ((c6.f_2) this.manager.serviceConnection.e()).y1(ReviewClient.getPackageName(this.manager), PackageNameProvider.get(), new InstallResultCallback(this.manager, this.completionSource, ReviewClient.getPackageName(this.manager)));
        } catch (RemoteException e) {
            // A RemoteException is logged, then handed to completionSource.d wrapped in a
            // RuntimeException.
            ReviewClient.getLogger().c(e, "error requesting in-app review for %s", ReviewClient.getPackageName(this.manager));
            this.completionSource.d(new RuntimeException(e));
        }
    }
}
