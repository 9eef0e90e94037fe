/*
 * Checks the collage screen end to end. It shows the three photos already in PickState, switches
 * layout, and saves the collage to a fake media store. The selection is placed straight into the
 * static PickState arrays, as the picker leaves it, before GridActivity starts. The collage view
 * is reached through PickState.gridView; the tests draw it to a bitmap and sample pixels at
 * fractions of its size. The save runs asynchronously and ends by starting SquareResultActivity
 * with the saved URI.
 */
package com.evrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.evrenex.grids.StandardGridView;
import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.activity.SquareResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileInputStream;

import util.PickState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridActivityTest {

    @Test
    public void showsThePickedPhotosChangesLayoutAndSavesTheCollage() throws Exception {
        // Clears static selection left over from earlier tests.
        PickState.release();
        // The fake store is kept so that the saved URI can be mapped back to a file.
        OlderTestSupport.FakeMediaStore store = OlderTestSupport.FakeMediaStore.install();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            // Slots 0 to 2 hold URI and bitmap pairs in the same order, red then green then blue.
            PickState.selectedUris[i] = Uri.parse("content://media/external/images/media/" + (i + 1));
            PickState.gridImages[i] = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            PickState.gridImages[i].eraseColor(colors[i]);
        }
        // As the picker's collage mode starts it: the selection is in PickState.
        GridActivity activity = Robolectric.buildActivity(GridActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GridActivity.class)).setup().get();
        // Layout is asynchronous; drawing before the view has a width would fail.
        OlderTestSupport.waitUntil(() -> PickState.gridView.getView().getWidth() > 0);

        assertTrue(PickState.gridView instanceof StandardGridView);
        assertEquals(3, PickState.gridView.getImageListSize());
        // Three photos open in the two-column grid: two cells on top, one below.
        Bitmap grid = draw(PickState.gridView.getView());
        assertEquals(Color.RED, at(grid, 0.25f, 0.25f));
        assertEquals(Color.GREEN, at(grid, 0.75f, 0.25f));
        assertEquals(Color.BLUE, at(grid, 0.5f, 0.75f));

        // Layout 2 stacks the cells in rows.
        View panel = activity.findViewById(R.id.panel_clmenu);
        OlderTestSupport.tap(panel, "Layout");
        OlderTestSupport.tap(panel, "2");
        Bitmap rows = draw(PickState.gridView.getView());
        // In the row layout, each sample point lies in a different horizontal band: top, middle
        // and bottom.
        assertEquals(Color.RED, at(rows, 0.75f, 0.15f));
        assertEquals(Color.GREEN, at(rows, 0.5f, 0.5f));
        assertEquals(Color.BLUE, at(rows, 0.25f, 0.85f));

        activity.findViewById(R.id.ib_col_save).performClick();
        // Saving runs in the background, so the test polls until the result screen has been
        // started.
        OlderTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SquareResultActivity.class.getName(), result.getComponent().getClassName());
        Bitmap written;
        try (FileInputStream in = new FileInputStream(store.fileOf(Uri.parse(result.getStringExtra("path"))))) {
            written = BitmapFactory.decodeStream(in);
        }
        // The centre of the saved collage must be mostly green, which shows the row layout is the
        // one saved.
        assertTrue(Color.green(at(written, 0.5f, 0.5f)) > 200 && Color.red(at(written, 0.5f, 0.5f)) < 60);
        assertTrue(Color.blue(at(written, 0.5f, 0.85f)) > 200);
    }

    /**
     * Re-lays out and idles before drawing, so the bitmap matches the current layout; a zero width
     * or height would make createBitmap throw.
     */
    private static Bitmap draw(View view) {
        view.requestLayout();
        OlderTestSupport.idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Coordinates are fractions truncated to ints, so they must stay below 1 to stay inside the
     * bitmap.
     */
    private static int at(Bitmap bitmap, float x, float y) {
        return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
    }
}
