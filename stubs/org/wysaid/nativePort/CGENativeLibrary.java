// Stand-in for org.wysaid android-gpuimage-plus's CGENativeLibrary (native GL library, not on Maven Central): the config steps run on the CPU.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import java.util.ArrayList;
import java.util.Locale;

public class CGENativeLibrary {

    /** Loads the images a filter config names by file name (textures, lookup tables). */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object loadImageCallbackArg;

    /**
     * Only stores the callback and argument, and nothing here calls them, unlike the native
     * library, which asks the callback for the images that steps such as lookup tables or blends
     * name.
     */
    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageCallbackArg = arg;
    }

    /**
     * Applies every step of config ("@adjust brightness 0.2 @adjust contrast 1.1 ...") to a copy of
     * bmp, then mixes the result with bmp by intensity (0 = the input, 1 = the full effect).
     * Supported steps: @adjust brightness (-1..1, added to each channel), contrast (1 = unchanged),
     * saturation (1 = unchanged, 0 = grey), hue (rotation in radians), sharpen (0 = unchanged;
     * amount of the unsharp mask, negative softens). Other steps are skipped.
     */
    public static Bitmap filterImage_MultipleEffects(Bitmap bmp, String config, float intensity) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] source = new int[width * height];
        bmp.getPixels(source, 0, width, 0, 0, width, height);
        int[] pixels = source.clone();

        ColorMatrix pending = null;
        for (String step : splitSteps(config)) {
            String[] words = step.trim().split("\\s+");
            // Steps other than adjust are skipped here, unlike the native library, which also runs
            // curve, blend, lookup and other steps.
            if (words.length < 3 || !words[0].equals("adjust")) {
                continue;
            }
            float value;
            try {
                value = Float.parseFloat(words[2]);
            } catch (NumberFormatException e) {
                continue;
            }
            String kind = words[1].toLowerCase(Locale.ROOT);
            if (kind.equals("sharpen")) {
                if (pending != null) {
                    applyMatrix(pixels, pending);
                    pending = null;
                }
                sharpen(pixels, width, height, value);
                continue;
            }
            ColorMatrix matrix = adjustMatrix(kind, value);
            if (matrix == null) {
                continue;
            }
            if (pending == null) {
                pending = matrix;
            } else {
                pending.postConcat(matrix);
            }
        }
        if (pending != null) {
            applyMatrix(pixels, pending);
        }

        if (intensity < 1f) {
            float t = Math.max(0f, intensity);
            for (int i = 0; i < pixels.length; i++) {
                int s = source[i];
                int d = pixels[i];
                pixels[i] = (s & 0xFF000000)
                        | mix((s >> 16) & 0xFF, (d >> 16) & 0xFF, t) << 16
                        | mix((s >> 8) & 0xFF, (d >> 8) & 0xFF, t) << 8
                        | mix(s & 0xFF, d & 0xFF, t);
            }
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** "@a 1 @b 2" -> ["a 1", "b 2"]. */
    private static ArrayList<String> splitSteps(String config) {
        ArrayList<String> steps = new ArrayList<>();
        if (config == null) {
            return steps;
        }
        for (String part : config.split("@")) {
            if (!part.trim().isEmpty()) {
                steps.add(part.trim());
            }
        }
        return steps;
    }

    private static ColorMatrix adjustMatrix(String kind, float value) {
        ColorMatrix matrix = new ColorMatrix();
        switch (kind) {
            case "brightness": {
                float offset = value * 255f;
                matrix.set(new float[]{
                        1, 0, 0, 0, offset,
                        0, 1, 0, 0, offset,
                        0, 0, 1, 0, offset,
                        0, 0, 0, 1, 0});
                return matrix;
            }
            case "contrast": {
                float offset = (1f - value) * 127.5f;
                matrix.set(new float[]{
                        value, 0, 0, 0, offset,
                        0, value, 0, 0, offset,
                        0, 0, value, 0, offset,
                        0, 0, 0, 1, 0});
                return matrix;
            }
            case "saturation":
                matrix.setSaturation(value);
                return matrix;
            case "hue": {
                // rotation about the grey axis that keeps luminance (0.213, 0.715, 0.072)
                float c = (float) Math.cos(value);
                float s = (float) Math.sin(value);
                float lr = 0.213f, lg = 0.715f, lb = 0.072f;
                matrix.set(new float[]{
                        lr + c * (1 - lr) + s * (-lr), lg + c * (-lg) + s * (-lg), lb + c * (-lb) + s * (1 - lb), 0, 0,
                        lr + c * (-lr) + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb + c * (-lb) + s * (-0.283f), 0, 0,
                        lr + c * (-lr) + s * (-(1 - lr)), lg + c * (-lg) + s * lg, lb + c * (1 - lb) + s * lb, 0, 0,
                        0, 0, 0, 1, 0});
                return matrix;
            }
            // Other adjust kinds, such as exposure or whitebalance, give no matrix here and are
            // skipped, though the native library applies them.
            default:
                return null;
        }
    }

    private static void applyMatrix(int[] pixels, ColorMatrix colorMatrix) {
        float[] m = colorMatrix.getArray();
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = (p >>> 24) & 0xFF;
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            pixels[i] = na << 24 | nr << 16 | ng << 8 | nb;
        }
    }

    /** Unsharp mask over a 3x3 box blur: out = in + amount * (in - blur). Edges reuse the nearest pixel. */
    private static void sharpen(int[] pixels, int width, int height, float amount) {
        if (amount == 0f) {
            return;
        }
        int[] in = pixels.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sr = 0, sg = 0, sb = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    int yy = Math.min(height - 1, Math.max(0, y + dy));
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = Math.min(width - 1, Math.max(0, x + dx));
                        int q = in[yy * width + xx];
                        sr += (q >> 16) & 0xFF;
                        sg += (q >> 8) & 0xFF;
                        sb += q & 0xFF;
                    }
                }
                int p = in[y * width + x];
                int r = (p >> 16) & 0xFF;
                int g = (p >> 8) & 0xFF;
                int b = p & 0xFF;
                pixels[y * width + x] = (p & 0xFF000000)
                        | clamp(r + amount * (r - sr / 9f)) << 16
                        | clamp(g + amount * (g - sg / 9f)) << 8
                        | clamp(b + amount * (b - sb / 9f));
            }
        }
    }

    private static int mix(int from, int to, float t) {
        return clamp(from + (to - from) * t);
    }

    private static int clamp(float v) {
        return v <= 0f ? 0 : v >= 255f ? 255 : Math.round(v);
    }
}
