/*
 * Holds one style resource id, assigned when the class first loads.
 */
package widgets;

public abstract class StyleRes {
    public static final int styleId;

    static {
        styleId = 2131492928;
    }
}
