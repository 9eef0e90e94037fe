/*
 * init lives in the companion object, so it is called on the class itself, with no instance.
 */
package helper

import android.app.Activity

/**
 * Per-screen set-up hook, called from a screen's onCreate. Nothing in the tree says what it set up,
 * so init does nothing.
 */
class ActivityHelper {
    companion object {
        fun init(activity: Activity) {
        }
    }
}
