package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private final List<String> calls = new ArrayList<>();
    private final StickerListener listener = new StickerListener() {
        @Override public void onDeleteClick() { calls.add("delete"); }
        @Override public void onTopClick(ImageView view) { calls.add("top"); }
        @Override public void onPress(ImageView view) { calls.add("press"); }
    };

    private boolean down(StickerView view, float x, float y) {
        return view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void handlesAndBodyReportToTheListener() {
        StickerView view = new StickerView(RuntimeEnvironment.getApplication(), 1000, 1000);
        // 200x100 at scale 1, moved to (100,100): corners TL (100,100), TR (300,100), BR (300,200).
        view.setBitmapWithMatrix(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 200f, 100f, 100f, 100f);
        view.setStickerListener(listener);
        view.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));

        assertTrue(down(view, 300, 100));
        assertEquals(Arrays.asList("delete", "press"), calls);
        calls.clear();
        assertTrue(down(view, 100, 100));
        assertEquals(Arrays.asList("top", "press"), calls);
        calls.clear();
        assertTrue(down(view, 200, 150));
        assertEquals(Arrays.asList("press"), calls);
        calls.clear();
        assertFalse(down(view, 600, 600));
        assertTrue(calls.isEmpty());
    }
}
