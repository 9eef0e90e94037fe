/*
 * A single callback; the flag reports whether the deletion succeeded.
 */
package listener;

/** MediaStorage reports that images were deleted. */
public interface DeleteCallback {
    void onDeleted(boolean deleted);
}
