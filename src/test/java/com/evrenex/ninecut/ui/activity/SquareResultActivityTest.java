/*
 * Robolectric tests of the result screen, each started from an Intent whose "path" extra names the
 * image. The share test writes a real PNG into the app cache and lets the main looper run past a
 * delay. It then taps a share icon and reads back the intent the activity started. The exit test
 * opens the exit dialog twice with onBackPressed: once to go home, and once to stay on the editor.
 */
package com.evrenex.ninecut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evrenex.instasquare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SquareResultActivityTest {

    @Test
    public void shareSendsTheImageToTheChosenApp() throws Exception {
        // a saved picture as the result screen gets it: its path
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // A real 60×60 PNG is written into the app's cache folder, so the path handed to the
        // activity names a file that exists.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_saved.png");
        // Try-with-resources closes the stream before the path is used, so the PNG is fully on
        // disk when the activity starts.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String saved = file.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareResultActivity.class)
                .putExtra("path", saved);
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist and can be found and clicked.
        SquareResultActivity activity = Robolectric.buildActivity(SquareResultActivity.class, intent).setup().get();
        // past the share buttons' 1.5 s guard
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        activity.findViewById(R.id.ivWhatsApp).performClick();

        // getNextStartedActivity hands back the oldest recorded started intent and removes it; it
        // gives null when nothing was started.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // Uri.parse on an absolute path gives a Uri with no scheme, so this checks that the raw
        // saved path itself went out as the stream.
        assertEquals(Uri.parse(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void exitDialogGoesHomeOrBackToTheEditorAsItsButtonsRead() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareResultActivity.class)
                .putExtra("path", "/nowhere.png");
        SquareResultActivity activity = Robolectric.buildActivity(SquareResultActivity.class, intent).setup().get();

        // Back does not finish the screen here; it shows the exit dialog, which getLatestDialog
        // then returns as the most recently shown one.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnOne).performClick(); // "Go to home"
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Going home starts MainActivity but leaves this screen alive.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The dialog is not fetched again, so this relies on the activity reshowing the same
        // Dialog instance; a new one per back press would leave the click on the old, hidden
        // dialog.
        dialog.findViewById(R.id.btnTwo).performClick(); // "Continue editing"
        // The home intent was already taken off the queue at the first check, so null here means
        // the second button started nothing at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
