/*
 * Checks how a text sticker reacts to taps and to resizing, driving a real TextStickerView with
 * synthetic MotionEvents. Each test builds the sticker in the same order: font, then text, then
 * resizeText, then setInitialPosition. It draws the sticker once before any touch. Listener
 * callbacks are recorded as strings in the calls list, which the first test checks. The second
 * test compares the painted centre before and after a slider scale change.
 */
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
import java.util.function.IntPredicate;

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
    /**
     * Instance field, so JUnit gives each test a fresh, empty list; callbacks are appended in the
     * order the view fires them.
     */
    private final List<String> calls = new ArrayList<>();
    /** The text and its handles, which sit on all four corners alike. */
    private static final IntPredicate ALL_IT_PAINTS = pixel -> pixel != 0;

    /**
     * Sends a DOWN and then an UP at the same point, both with event time 0, so each call is one
     * complete tap.
     */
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
        // One draw must happen before any touch, because drawing places the handles that the
        // corner taps below have to hit.
        view.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));

        // The centre of the sticker's bitmap, offset by the 100 px initial position; with both
        // coordinates at 100, the top-left corner sits at (100, 100).
        float cx = 100 + view.getBitmapWidth() / 2f;
        float cy = 100 + view.getBitmapHeight() / 2f;
        down(view, cx, cy);
        // Two taps on the body must raise a double-click, and each tap must also report its own
        // press, which gives 2 presses.
        down(view, cx, cy);
        assertTrue(calls.contains("double"));
        assertEquals(2, calls.stream().filter("press"::equals).count());

        calls.clear();
        // The top-right corner, at (100 + width, 100), holds the delete handle: a tap there must
        // report only "delete", with no press.
        down(view, 100 + view.getBitmapWidth(), 100);
        assertEquals(Arrays.asList("delete"), calls);
    }

    @Test
    public void scaleSliderKeepsTheStickerWhereAResizeLeftIt() {
        // A static value, so it stays set for any later test in the same JVM.
        DisplayUtils.screenWidth = 1000;
        TextStickerView view = new TextStickerView(RuntimeEnvironment.getApplication(), 50, null);
        view.setFontFromAsset("Roboto.ttf", RuntimeEnvironment.getApplication());
        view.setText("Hello world");
        view.resizeText();
        view.setInitialPosition(300, 300);
        view.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888))); // places the handles
        // The resize handle held 25 px off the bottom-right corner: the pivot, halfway to the
        // top-left corner, is off the centre. Drawn out along that line, the sticker grows 1.5 times.
        float x = view.getBitmapWidth() + 25;
        float y = view.getBitmapHeight() + 25;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300 + x, 300 + y, 0));
        // With the pivot at half the handle offset, the handle's distance from it goes from 0.5·x
        // to 1.25·x − 0.5·x = 0.75·x, which gives the 1.5 times growth.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300 + 1.25f * x, 300 + 1.25f * y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300 + 1.25f * x, 300 + 1.25f * y, 0));
        // The centre of everything the view paints, as computed by StickerViewTest.centre, taken
        // after the drag has finished.
        float[] resized = StickerViewTest.centre(view, ALL_IT_PAINTS);

        view.setScaleFromSlider(20f);
        float[] slid = StickerViewTest.centre(view, ALL_IT_PAINTS);
        // The slider change may move the painted centre by at most 3 px on each axis.
        assertEquals(resized[0], slid[0], 3);
        assertEquals(resized[1], slid[1], 3);
    }
}
