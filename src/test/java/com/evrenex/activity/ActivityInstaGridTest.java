/*
 * Exercises the grid splitter activity: it cuts a picture into tiles, saves them, shares one, and
 * copes with a picture that cannot be loaded. Each test writes a PNG built from six coloured cells
 * into the cache and starts ActivityInstaGrid with its file URI. The test then picks a row count
 * through a radio button and presses the next button, idling the main looper after every click. A
 * second press of the next button saves the tiles. The tests read results from the static field
 * isSplitMode and from activity.splitBitmaps, and use Robolectric shadows for dialogs, the content
 * resolver and started intents.
 */
package com.evrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import org.robolectric.RuntimeEnvironment;

import com.evrenex.instasquare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityInstaGridTest {
    /** One colour per cell of a 3 x 2 grid, row by row. */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    /** A picture of width x height with COLOURS in a 3 x 2 grid of cells, started in the splitter. */
    private ActivityInstaGrid start(int width, int height) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        for (int i = 0; i < 6; i++) {
            paint.setColor(COLOURS[i]);
            // Cell i sits in column i % 3 and row i / 3; for example, for 300 x 200, cell 4 (cyan)
            // spans x 100–200 and y 100–200.
            canvas.drawRect(width * (i % 3) / 3f, height * (i / 3) / 2f, width * (i % 3 + 1) / 3f, height * (i / 3 + 1) / 2f, paint);
        }
        // The same file name is reused, so each call overwrites the previous picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the tiles get the exact COLOURS values back.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityInstaGrid.class)
                .putExtra("imageUri", Uri.fromFile(file).toString());
        ActivityInstaGrid activity = Robolectric.buildActivity(ActivityInstaGrid.class, intent).setup().get();
        // Runs the work the activity posted during setup, so the picture is ready when the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The radio button must be clicked before the next button, because the next button splits
     * using the row count chosen at that moment.
     */
    private void split(ActivityInstaGrid activity, int radio) {
        activity.findViewById(radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.nextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoRowsGiveSixTilesOfTheMatchingParts() throws Exception {
        ActivityInstaGrid activity = start(300, 200);
        split(activity, R.id.radio_2);

        assertEquals(6, activity.splitBitmaps.size());
        for (int i = 0; i < 6; i++) {
            Bitmap tile = activity.splitBitmaps.get(i);
            // Tile sizes may be off by 1 px, which allows for rounding when the picture is
            // divided.
            assertEquals(100, tile.getWidth(), 1);
            assertEquals(100, tile.getHeight(), 1);
            // Sampling 2 px inside opposite corners checks that each tile holds one whole cell,
            // without its neighbours' colours bleeding in.
            assertEquals(COLOURS[i], tile.getPixel(2, 2));
            assertEquals(COLOURS[i], tile.getPixel(tile.getWidth() - 3, tile.getHeight() - 3));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grid).getVisibility());
    }

    @Test
    public void aPictureThatLeavesCellsUncoveredFailsTheSplit() throws Exception {
        // A 300 x 60 picture with radio_3 must end in a "Split Failed" alert, with split mode off
        // and the grid hidden.
        ActivityInstaGrid activity = start(300, 60);
        split(activity, R.id.radio_3);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Split Failed", ((android.widget.TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(ActivityInstaGrid.isSplitMode);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.grid).getVisibility());
    }

    @Test
    public void saveWritesEveryTile() throws Exception {
        ActivityInstaGrid activity = start(300, 200);
        split(activity, R.id.radio_2);
        // One buffer per tile, registered for the MediaStore URIs ending /1 through /6; tile i
        // must be inserted as the (i+1)-th row to reach buffer i.
        ByteArrayOutputStream[] written = new ByteArrayOutputStream[6];
        for (int i = 0; i < 6; i++) {
            written[i] = new ByteArrayOutputStream();
            shadowOf(activity.getContentResolver()).registerOutputStream(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i + 1)), written[i]);
        }
        // Insert ids start at 1, so the ids of the inserted rows match the URIs registered above.
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(1);

        // After a successful split, this same button saves the tiles.
        activity.findViewById(R.id.nextButton).performClick();

        for (int i = 0; i < 6; i++) {
            byte[] bytes = written[i].toByteArray();
            Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertEquals(activity.splitBitmaps.get(i).getWidth(), saved.getWidth());
            // These int arguments are compared as doubles, so 0x0a0a0a is a tolerance on the
            // packed ARGB value as a whole number, not on each channel.
            assertEquals(COLOURS[i], saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), 0x0a0a0a);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTileTapSendsThatTile() throws Exception {
        ActivityInstaGrid activity = start(300, 200);
        split(activity, R.id.radio_2);
        GridView grid = activity.findViewById(R.id.grid);

        // Child 4 is the fifth tile: the bottom-middle, cyan cell.
        grid.getChildAt(4).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser; the actual send intent travels in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.evrenex.instasquare", stream.getAuthority());
        // the provider's cache-path "cache" maps the URI to the file in the app's cache
        assertEquals("/cache/images/image.png", stream.getPath());
        Bitmap sent;
        // The shared image is read back from the activity's cache directory, where the content URI
        // points.
        try (InputStream in = new FileInputStream(new File(activity.getCacheDir(), "images/image.png"))) {
            sent = BitmapFactory.decodeStream(in);
        }
        // sameAs compares configuration and pixels, so the file must hold exactly the tapped tile.
        assertTrue(sent.sameAs(activity.splitBitmaps.get(4)));
    }

    @Test
    public void rotateBeforeAnyPictureShowsChangesNothing() {
        // This file is never written, so no picture can load.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityInstaGrid.class)
                .putExtra("imageUri", Uri.fromFile(missing).toString());
        ActivityInstaGrid activity = Robolectric.buildActivity(ActivityInstaGrid.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.rotateIV).performClick();
        // The rotate click must leave the image view with no drawable.
        assertEquals(null, ((android.widget.ImageView) activity.findViewById(R.id.touchIV)).getDrawable());
    }
}
