/*
 * Caps a value at max only, so values below it, negatives included, pass unchanged.
 */
package util;

/** The app's clamp with an upper bound only (sticker.StickerView reads a scale percentage through it). */
public final class MathUtil {
    private MathUtil() {
    }

    public static float clamp(float value, float max) {
        return Math.min(value, max);
    }
}
