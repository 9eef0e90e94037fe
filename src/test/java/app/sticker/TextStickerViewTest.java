package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.StickerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.gallery.DisplayUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerViewTest {
    private final List<String> calls = new ArrayList<>();

    private void down(TextStickerView view, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void secondTapEditsAndDeleteIsNotReportedAsAPress() {
        // Built as the square editor builds a text sticker.
        TextStickerView view = new TextStickerView(RuntimeEnvironment.getApplication(), 50, null);
        view.setFontFromAsset("Roboto.ttf", RuntimeEnvironment.getApplication());
        view.setText("Hello world");
        view.resizeText();
        view.setInitialPosition(100, 100);
        view.setStickerListener(new StickerListener() {
            @Override public void onDeleteClick() { calls.add("delete"); }
            @Override public void onPress(ImageView v) { calls.add("press"); }
            @Override public void onDoubleClick(ImageView v) { calls.add("double"); }
        });
        view.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));

        float cx = 100 + view.getBitmapWidth() / 2f;
        float cy = 100 + view.getBitmapHeight() / 2f;
        down(view, cx, cy);
        down(view, cx, cy);
        assertTrue(calls.contains("double"));
        assertEquals(2, calls.stream().filter("press"::equals).count());

        calls.clear();
        down(view, 100 + view.getBitmapWidth(), 100);
        assertEquals(Arrays.asList("delete"), calls);
    }

    @Test
    public void scaleSliderKeepsTheStickerWhereAResizeLeftIt() {
        DisplayUtils.screenWidth = 1000;
        TextStickerView view = new TextStickerView(RuntimeEnvironment.getApplication(), 50, null);
        view.setFontFromAsset("Roboto.ttf", RuntimeEnvironment.getApplication());
        view.setText("Hello world");
        view.resizeText();
        view.setInitialPosition(300, 300);
        centre(view);
        // The resize handle held 25 px off the bottom-right corner: the pivot, halfway to the
        // top-left corner, is off the centre. Drawn out along that line, the sticker grows 1.5 times.
        float x = view.getBitmapWidth() + 25;
        float y = view.getBitmapHeight() + 25;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300 + x, 300 + y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300 + 1.25f * x, 300 + 1.25f * y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300 + 1.25f * x, 300 + 1.25f * y, 0));
        float[] resized = centre(view);

        view.setScaleFromSlider(20f);
        float[] slid = centre(view);
        assertEquals(resized[0], slid[0], 3);
        assertEquals(resized[1], slid[1], 3);
    }

    /** Draws the view; the centre of all that it paints (the text and its four handles). */
    private static float[] centre(TextStickerView view) {
        Bitmap screen = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        int[] pixels = new int[1000 * 1000];
        screen.getPixels(pixels, 0, 1000, 0, 0, 1000, 1000);
        int left = 1000, top = 1000, right = -1, bottom = -1;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] != 0) {
                left = Math.min(left, i % 1000);
                right = Math.max(right, i % 1000);
                top = Math.min(top, i / 1000);
                bottom = Math.max(bottom, i / 1000);
            }
        }
        return new float[]{(left + right) / 2f, (top + bottom) / 2f};
    }
}
