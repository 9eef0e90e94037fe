/*
 * Checks that the effect screen stacks filters, resets to the untouched photo and returns its cell
 * index. The photo travels through the MainApplication bitmap slot: the test puts it in, the
 * activity replaces it with each filtered result, and the test polls it. Filters are applied
 * asynchronously, so every tap is followed by a wait until the slot holds a different bitmap.
 */
package com.evrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.activity.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import util.ViewUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectActivityTest {

    @Test
    public void filtersStackResetRestoresAndApplyReturnsTheIndex() throws Exception {
        // The application singleton, whose slot is shared state between the test and the activity.
        MainApplication app = MainApplication.getInstance();
        Bitmap original = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        original.eraseColor(Color.rgb(200, 100, 50));
        // As CollagePanel opens it for cell 2: the cell's photo in the application's slot.
        app.setBitmap(original, true, true);
        // The cell index only has to come back unchanged in the result intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectActivity.class).putExtra(ViewUtils.EXTRA_INDEX, 2);
        EffectActivity activity = Robolectric.buildActivity(EffectActivity.class, intent).setup().get();
        View panel = activity.findViewById(R.id.panel_filter_menu);

        OlderTestSupport.tap(panel, "Grey");
        // The test reads the slot several times with these flags and expects the same object each
        // time, so reading does not empty it.
        OlderTestSupport.waitUntil(() -> app.takeBitmap(false, false) != original);
        Bitmap grey = app.takeBitmap(false, false);
        int g = grey.getPixel(10, 10);
        // Grey means all three channels lie within 2 of each other.
        assertTrue(Math.abs(Color.red(g) - Color.green(g)) <= 2 && Math.abs(Color.green(g) - Color.blue(g)) <= 2);

        OlderTestSupport.tap(panel, "Invert");
        OlderTestSupport.waitUntil(() -> app.takeBitmap(false, false) != grey);
        int inverted = app.takeBitmap(false, false).getPixel(10, 10);
        // Invert acts on the grey result rather than on the original, so the filters stack: red ≈
        // 255 − grey red.
        assertTrue(Math.abs(Color.red(inverted) - (255 - Color.red(g))) <= 2);

        activity.findViewById(R.id.ib_efct_reset).performClick();
        // Reset must put back the very same object, not a copy of it.
        assertSame(original, app.takeBitmap(false, false));

        OlderTestSupport.tap(panel, "Sepia");
        OlderTestSupport.waitUntil(() -> app.takeBitmap(false, false) != original);
        assertNotSame(original, app.takeBitmap(false, false));
        activity.findViewById(R.id.ib_efct_apply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Apply returns RESULT_OK with the index it was given (2), and finishes the activity.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra(ViewUtils.EXTRA_INDEX, -1));
        assertTrue(activity.isFinishing());
    }
}
