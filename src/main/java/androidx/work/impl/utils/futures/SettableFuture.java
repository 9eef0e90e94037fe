/*
 * A future that callers complete by hand. set, setException and setFuture each forward to
 * AbstractFuture's method of the same name and return its boolean result, and create() hands out a
 * new instance that is not yet completed.
 */
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class SettableFuture extends AbstractFuture {
    /**
     * The constructor is private, so create() is the only way to obtain an instance.
     */
    public static SettableFuture create() {
        return new SettableFuture();
    }

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture future) {
        return super.setFuture(future);
    }

    private SettableFuture() {}
}
