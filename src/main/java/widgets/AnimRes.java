/*
 * Holds the two animation resource ids that AnimationHelper loads.
 */
package widgets;

// Animation resource ids
public abstract class AnimRes {
    public static final int animIn;
    public static final int animOut;

    static {
        animIn = 2130771998;
        animOut = 2130771999;
    }
}
