/*
 * A single callback; the flag carries whether the top bar should be visible.
 */
package listener;

/** The older editors' panels report whether the top bar should show. */
public interface BackStateListener {
    void onBackStateChanged(boolean showTopBar);
}
