/*
 * Holds one view id, assigned when the class first loads.
 */
package widgets;

public abstract class IdRes {
    public static final int viewId;

    static {
        viewId = 2131165895;
    }
}
