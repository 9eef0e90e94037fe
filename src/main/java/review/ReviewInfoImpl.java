/*
 * Immutable value holding the confirmation PendingIntent and the no-op flag built by
 * InstallResultCallback. The constructor rejects a null intent, so equals, hashCode and toString
 * can dereference it. Equality accepts any ReviewInfo whose intent and flag are equal.
 */
package review;

import android.app.PendingIntent;

final class ReviewInfoImpl extends ReviewInfo {
    private final PendingIntent pendingIntent;
    private final boolean noOp;

    ReviewInfoImpl(PendingIntent pendingIntent, boolean noOp) {
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        }
        this.pendingIntent = pendingIntent;
        this.noOp = noOp;
    }

    @Override
    final PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    final boolean isNoOp() {
        return this.noOp;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReviewInfo) {
            ReviewInfo other = (ReviewInfo) object;
            if (this.pendingIntent.equals(other.getPendingIntent()) && this.noOp == other.isNoOp()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the intent's hash with the multiplier 1000003, then folds in 1231 for true or 1237
        // for false, the same values Boolean.hashCode uses.
        return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (this.noOp ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ReviewInfo{pendingIntent=" + this.pendingIntent.toString() + ", isNoOp=" + this.noOp + "}";
    }
}
