/*
 * Exercises the filter screen with real pixels on a fixed screen. Each test writes a plain bitmap
 * to the cache as the crop step would, opens the screen with its file uri, and drives the adjust
 * menu, preset list, sliders and back dialog by clicking views. The first test catches the gallery
 * save by registering an output stream for the first MediaStore row before it exists. It can then
 * decode what was written and check both the pixels and the uri handed to the result screen.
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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.instasquare.R;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FilterActivityTest {

    /** The picture as the crop screen hands it on: a PNG in the cache, named crop_bg.png. */
    private static File saveAsCropResult(Bitmap photo) throws Exception {
        // Uses a fixed name in the cache dir, so each call overwrites the previous file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop_bg.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void brightnessStepBrightensTheSavedPictureAndOpensTheResult() throws Exception {
        // A flat grey of 100 per channel makes the brightness effect readable from a single pixel.
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(100, 100, 100));
        File file = saveAsCropResult(photo);
        // the gallery row the save inserts (Robolectric numbers inserts from 1)
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // registerOutputStream binds to this exact uri, so it must match the row the save will
        // insert.
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(row, saved);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("path", Uri.fromFile(file).toString());
        // visible() attaches the window so clicks and drawing behave as on screen, and idling
        // afterwards lets the picture load.
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // Opening adjust and clicking the first menu row comes before setting the brightness
        // slider.
        activity.findViewById(R.id.llBtnAdjust).performClick();
        RecyclerView adjustMenu = activity.findViewById(R.id.rcvAdjustMenu);
        adjustMenu.findViewHolderForAdapterPosition(0).itemView.performClick();
        Slider brightness = activity.findViewById(R.id.sliderBrightnessAdjust);
        brightness.setValue(50f);
        activity.findViewById(R.id.buttonDone).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SquareResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the MediaStore row uri, not the cache file.
        assertEquals(row.toString(), result.getStringExtra("path"));
        byte[] bytes = saved.toByteArray();
        Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // A width of 120 shows the save keeps the source size, not the view size.
        assertEquals(120, picture.getWidth());
        // brightness +0.5 adds half of the full range to each channel
        int red = Color.red(picture.getPixel(60, 40));
        // Starting from 100 and adding about 127 gives about 227, so the bound of 200 leaves room
        // for rounding and compression.
        assertTrue("red " + red, red > 200);
    }

    @Test
    public void adjustResetKeepsTheLoweredPresetIntensity() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A colour with unequal channels makes any leftover preset or adjustment visible at the
        // compared pixel.
        photo.eraseColor(Color.rgb(200, 100, 100));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("path", Uri.fromFile(saveAsCropResult(photo)).toString());
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // "Vivid" at intensity 0 leaves the photo as it is, whatever the adjust sliders did.
        ((RecyclerView) activity.findViewById(R.id.filtersRv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ((Slider) activity.findViewById(R.id.sliderFilterIntensity)).setValue(0f);
        // The preset is already lowered to 0, so once Reset clears brightness the shown picture
        // must match the source exactly.
        activity.findViewById(R.id.llBtnAdjust).performClick();
        RecyclerView adjustMenu = activity.findViewById(R.id.rcvAdjustMenu);
        adjustMenu.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((Slider) activity.findViewById(R.id.sliderBrightnessAdjust)).setValue(50f);
        // Scrolling and then idling binds row 5, since rows off screen have no view holder to
        // click.
        adjustMenu.scrollToPosition(5);
        ShadowLooper.idleMainLooper();
        adjustMenu.findViewHolderForAdapterPosition(5).itemView.performClick(); // "Reset"

        ImageView shown = activity.findViewById(R.id.imageGLSurfaceView);
        // Exact equality at the centre fails on any leftover brightness or preset effect.
        assertEquals(Color.rgb(200, 100, 100), ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(20, 20));
    }

    @Test
    public void backDialogGoesHomeOrStaysAsItsButtonsRead() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        File file = saveAsCropResult(photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("path", Uri.fromFile(file).toString());
        // Turned as a rotation does: the restored filter screen's back arrow still asks before leaving.
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().recreate().get();
        // Idling lets the recreated screen load its picture before the back arrow is used.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The back arrow shows a confirmation dialog; getLatestDialog returns the most recently
        // shown dialog.
        activity.findViewById(R.id.ivBack).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnTwo).performClick(); // "Continue editing"
        assertFalse(dialog.isShowing());
        // Continue editing only dismisses the dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // System back takes the same route. The test clicks the dialog it found earlier, so this
        // relies on back reshowing that same instance.
        activity.onBackPressed();
        dialog.findViewById(R.id.btnOne).performClick(); // "Go to home"
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
