/*
 * Declares the callback for the text a dialog returns and for its closing.
 */
package listener;

/** TextInputDialog reports the entered text and its own dismissal. */
public interface TextInputCallback {
    void onComplete(String text);

    void onDismiss();
}
