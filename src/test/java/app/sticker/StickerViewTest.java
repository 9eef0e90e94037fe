/*
 * Drives StickerView with synthetic touches. The first test places a 200x100 sticker and checks
 * which callbacks a press on each corner handle, the body or empty space fires. The second test
 * resizes the sticker with its corner handle, moves the scale slider, and checks from the rendered
 * pixels that the sticker's centre barely moves.
 */
package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntPredicate;

import listener.StickerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.gallery.DisplayUtils;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Records the callback names in the order they arrive.
     */
    private final StickerListener listener = new StickerListener() {
        @Override public void onDeleteClick() { calls.add("delete"); }
        @Override public void onTopClick(ImageView view) { calls.add("top"); }
        @Override public void onPress(ImageView view) { calls.add("press"); }
    };

    /**
     * Only pixels of exactly the sticker's fill colour count, so the transparent background is
     * never mistaken for the sticker.
     */
    private static final IntPredicate OWN_COLOUR = pixel -> pixel == 0xFF123456;

    private boolean down(StickerView view, float x, float y) {
        // Returns whether the view handled the press.
        return view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void handlesAndBodyReportToTheListener() {
        StickerView view = new StickerView(RuntimeEnvironment.getApplication(), 1000, 1000);
        // 200x100 at scale 1, moved to (100,100): corners TL (100,100), TR (300,100), BR (300,200).
        view.setBitmapWithMatrix(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 200f, 100f, 100f, 100f);
        view.setStickerListener(listener);
        view.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));

        // The top-right corner hits the delete handle, and the press is still reported after it.
        assertTrue(down(view, 300, 100));
        assertEquals(Arrays.asList("delete", "press"), calls);
        calls.clear();
        // The top-left corner fires the top callback before the press.
        assertTrue(down(view, 100, 100));
        assertEquals(Arrays.asList("top", "press"), calls);
        calls.clear();
        assertTrue(down(view, 200, 150));
        assertEquals(Arrays.asList("press"), calls);
        calls.clear();
        // A point outside the sticker is not handled and fires no callback.
        assertFalse(down(view, 600, 600));
        assertTrue(calls.isEmpty());
    }

    /**
     * Native graphics mode renders real pixels, which centre needs to find the sticker.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scaleSliderKeepsTheStickerWhereAResizeLeftIt() {
        // Sets the shared static screen width to the canvas width before the view is built.
        DisplayUtils.screenWidth = 1000;
        StickerView view = new StickerView(RuntimeEnvironment.getApplication(), 1000, 1000);
        Bitmap sticker = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(0xFF123456);
        view.setBitmapWithMatrix(sticker, 200f, 100f, 100f, 100f);
        view.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888))); // places the handles
        // The resize handle held 25 px off the corner (300,200): the pivot, halfway to the top-left
        // corner, is off the centre. Drawn out along that line, the sticker grows 1.5 times.
        down(view, 325, 225);
        // The pivot (212.5, 162.5) lies halfway between the press (325, 225) and the corner (100,
        // 100). The move ends 168.75 by 93.75 from it, against 112.5 by 62.5 for the press, and
        // both ratios are 1.5.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 381.25f, 256.25f, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 381.25f, 256.25f, 0));
        float[] resized = centre(view, OWN_COLOUR);

        view.setScaleFromSlider(30f);
        float[] slid = centre(view, OWN_COLOUR);
        // The slider must scale about the spot the resize left, so a shift of up to 3 px is
        // allowed.
        assertEquals(resized[0], slid[0], 3);
        assertEquals(resized[1], slid[1], 3);
    }

    /** Draws the view; the centre of its pixels that count (the sticker's own colour here). */
    static float[] centre(View view, IntPredicate counts) {
        // Only a 1000x1000 area is sampled, whatever size the view has.
        Bitmap screen = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        int[] pixels = new int[1000 * 1000];
        screen.getPixels(pixels, 0, 1000, 0, 0, 1000, 1000);
        int left = 1000, top = 1000, right = -1, bottom = -1;
        for (int i = 0; i < pixels.length; i++) {
            if (counts.test(pixels[i])) {
                // i % 1000 is the pixel's column and i / 1000 its row, which together form the
                // bounding box of the matching pixels.
                left = Math.min(left, i % 1000);
                right = Math.max(right, i % 1000);
                top = Math.min(top, i / 1000);
                bottom = Math.max(bottom, i / 1000);
            }
        }
        // With no matching pixel the box stays at its start values and the result is (499.5,
        // 499.5).
        return new float[]{(left + right) / 2f, (top + bottom) / 2f};
    }
}
