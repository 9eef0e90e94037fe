/*
 * Builds color filters that rotate the hue of drawn pixels by an angle limited to plus or minus
 * 180 degrees, by post-concatenating a rotation matrix onto a ColorMatrix.
 */
package app.gallery;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public abstract class ColorUtils {
    public static ColorFilter hueRotateFilter(float degrees) {
        ColorMatrix m = new ColorMatrix();
        applyHueRotate(m, degrees);
        return new ColorMatrixColorFilter(m);
    }

    public static void applyHueRotate(ColorMatrix m, float degrees) {
        // Example: 270 degrees clamps to 180, so rad is π.
        float clamped = clamp(degrees, 180.0f);
        float rad = (clamped / 180f) * (float) Math.PI;

        // At zero, cos 1 and sin 0 would give 1 on the diagonal and 0 elsewhere, an identity
        // matrix, so m is left untouched.
        if (rad == 0f) return;

        float cosR = (float) Math.cos(rad);
        float sinR = (float) Math.sin(rad);
        float lumR = 0.213f, lumG = 0.715f, lumB = 0.072f;
        float[] mat = new float[]{
                lumR + cosR * (1 - lumR) + sinR * (-lumR), lumG + cosR * (-lumG) + sinR * (-lumG), lumB + cosR * (-lumB) + sinR * (1 - lumB), 0, 0,
                lumR + cosR * (-lumR) + sinR * 0.143f, lumG + cosR * (1 - lumG) + sinR * 0.140f, lumB + cosR * (-lumB) + sinR * (-0.283f), 0, 0,
                lumR + cosR * (-lumR) + sinR * (-(1 - lumR)), lumG + cosR * (-lumG) + sinR * lumG, lumB + cosR * (1 - lumB) + sinR * lumB, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1};
        m.postConcat(new ColorMatrix(mat));

    }

    protected static float clamp(float a, float absmax) {
        return Math.min(absmax, Math.max(-absmax, a));
    }
}
