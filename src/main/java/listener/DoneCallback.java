/*
 * Takes no arguments; it only marks that the operation has finished.
 */
package listener;

/** Told when a picture operation has finished. */
public interface DoneCallback {
    void onDone();
}
