/*
 * Checks the single-photo editor. The panel tools (background colour, frame, shadow and hue) must
 * show in the rendered composite and in the saved file. A photo undecodable must end loading with
 * a toast. The photo comes from a fake media store and is decoded asynchronously. The test then
 * taps panel buttons by label and renders the square composite at SIZE after each step. Saving
 * runs in the background, starts SquareResultActivity with the saved URI, and the file is decoded
 * from the store for checking.
 */
package com.evrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.activity.SquareResultActivity;
import com.evrenex.views.InstaSizeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstaActivityTest {
    /**
     * Edge, in px, of the square composite rendered for checks.
     */
    private static final int SIZE = 400;

    @Test
    public void panelToolsShowInTheCompositeAndSaveOpensTheResult() throws Exception {
        OlderTestSupport.FakeMediaStore store = OlderTestSupport.FakeMediaStore.install();
        // A wide red photo: fitted into the square, the background shows above and below it.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Uri photoUri = store.addPhoto(1, "Camera", photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstaActivity.class).setData(photoUri);
        InstaActivity activity = Robolectric.buildActivity(InstaActivity.class, intent).setup().get();
        InstaSizeView sizeView = activity.findViewById(R.id.sizeView);
        View panel = activity.findViewById(R.id.panel_edmenu);
        // Decoding is asynchronous; the view has no bitmap until it finishes.
        OlderTestSupport.waitUntil(() -> sizeView.getBitmap() != null);

        Bitmap plain = sizeView.renderComposite(SIZE);
        // The 200 x 100 photo fits as 400 x 200, centred, so it covers y 100–300, and the corner
        // at (5, 5) shows the white background.
        assertEquals(Color.RED, plain.getPixel(SIZE / 2, SIZE / 2));
        assertEquals(Color.WHITE, plain.getPixel(5, 5));

        OlderTestSupport.tap(panel, "Color");
        OlderTestSupport.tap(panel, "#2196F3");
        Bitmap colored = sizeView.renderComposite(SIZE);
        assertEquals(Color.parseColor("#2196F3"), colored.getPixel(5, 5));

        // Frame 1 is assets images/border/border_0.png, a ring: its colour near the top edge.
        OlderTestSupport.tap(panel, "Frame");
        OlderTestSupport.tap(panel, "1");
        Bitmap framed = sizeView.renderComposite(SIZE);
        // SIZE / 40 = 10 px down from the top, in the middle, where the ring of the frame lies.
        assertEquals(Color.parseColor("#8B4513"), framed.getPixel(SIZE / 2, SIZE / 40));
        assertEquals(Color.parseColor("#2196F3"), framed.getPixel(5, 5));

        // The shadow insets the photo: just inside its old top edge the shadow now darkens the
        // background.
        int y = (int) (SIZE * 0.28f);
        assertEquals(Color.RED, framed.getPixel(SIZE / 2, y));
        OlderTestSupport.tap(panel, "Shadow");
        Bitmap shadowed = sizeView.renderComposite(SIZE);
        int shade = shadowed.getPixel(SIZE / 2, y);
        assertNotEquals(Color.RED, shade);
        // The shaded pixel must be darker than the blue background and far from the photo's red.
        assertTrue(Color.blue(shade) < Color.blue(Color.parseColor("#2196F3")) && Color.red(shade) < 100);

        // The hue turns the background alone, on screen and in the save.
        OlderTestSupport.tap(panel, "Hue");
        // The hue is applied only to the background; the photo stays red, as the check on the
        // saved file shows.
        OlderTestSupport.tap(panel, "90");

        activity.findViewById(R.id.ib_edtr_save).performClick();
        // Saving runs in the background; the test polls until the result screen starts.
        OlderTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SquareResultActivity.class.getName(), result.getComponent().getClassName());
        Uri saved = Uri.parse(result.getStringExtra("path"));
        Bitmap written;
        try (FileInputStream in = new FileInputStream(store.fileOf(saved))) {
            written = BitmapFactory.decodeStream(in);
        }
        assertNotNull(written);
        int corner = written.getPixel(5, 5);
        assertTrue(Color.red(corner) > 200 && Color.green(corner) < 120); // #2196F3 turned to magenta
        int photoCentre = written.getPixel(written.getWidth() / 2, written.getHeight() / 2);
        // The photo centre must still be strong red, so the hue did not reach the photo.
        assertTrue(Color.red(photoCentre) > 200 && Color.green(photoCentre) < 60 && Color.blue(photoCentre) < 60);
    }

    @Test
    public void aPhotoThatDoesNotDecodeEndsTheWaitWithAMessage() throws Exception {
        // The URI is given three bytes that are no image at all, so decoding must fail.
        Uri broken = Uri.parse("content://com.example.gallery/images/9");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(broken, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        Robolectric.buildActivity(InstaActivity.class, new Intent(RuntimeEnvironment.getApplication(), InstaActivity.class).setData(broken)).setup();

        OlderTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error occured", ShadowToast.getTextOfLatestToast());
        // The wait dialog must be closed once the error is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
