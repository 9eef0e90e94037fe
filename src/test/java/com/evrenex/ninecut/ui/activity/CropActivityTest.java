/*
 * Runs the crop screen end to end with real pixels (native graphics mode, a fixed xxhdpi screen)
 * and checks where a Square crop is sent for each request type. cropSquare serves a 400x300 PNG
 * through a content uri, waits for the asynchronous load, picks the second ratio row and taps
 * Done. The test then reads either the result intent (crop-from-square, crop-from-collage,
 * background, foreground) or the next started activity (filter, or no type at all), and decodes
 * the written file to check its size.
 */
package com.evrenex.ninecut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.evrenex.instasquare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CropActivityTest {

    /** Opens the crop screen on a 400x300 photo, picks the "Square" ratio and taps Done. */
    private static CropActivity cropSquare(String type) throws Exception {
        // At 400x300 the largest centred square is 300x300, starting 50 px from the left, which
        // the rectangle assertions below rely on.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // a picture from a gallery app, as the picker hands it on
        Uri uri = Uri.parse("content://com.example.gallery/images/42");
        // The supplier builds a fresh stream on each open, so the activity can read the uri more
        // than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("path", uri.toString());
        // A null type leaves the extra out, which is the case that ends in the square editor.
        if (type != null) intent.putExtra("type", type);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        CropImageView cropView = activity.findViewById(R.id.cropImageView);
        // the photo loads on an IO thread, then is handed to the view on the main thread
        for (int i = 0; i < 500 && cropView.getWholeImageRect() == null; i++) {
            // Sleeping gives the IO thread real time, and idle() then runs what it posted. Five
            // hundred rounds of 10 ms cap the wait at about 5 s, after which the helper carries on
            // regardless.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Extra idling lets layout and delayed posts finish so the ratio list has bound its rows.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RecyclerView ratios = activity.findViewById(R.id.ratioRecyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // click needs the idling above.
        ratios.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.doneButton).performClick();
        return activity;
    }

    /**
     * Takes a plain file path; the filter case below gets a file uri instead and converts it
     * first.
     */
    private static void assertSize(String path, int width, int height) throws Exception {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(width, saved.getWidth());
        assertEquals(height, saved.getHeight());
    }

    @Test
    public void squareCropGoesWhereTheTypeSays() throws Exception {
        // These two types return to the caller with the crop rectangle in the result extras.
        for (String type : new String[]{"request_image_type_crop_from_square", "request_image_type_crop_from_collage"}) {
            CropActivity activity = cropSquare(type);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            // the centred 300x300 square of the 400x300 photo: left 50, width and height 300
            assertEquals(50, result.getIntExtra("left", -1));
            assertEquals(0, result.getIntExtra("top", -1));
            assertEquals(300, result.getIntExtra("right", -1));
            assertEquals(300, result.getIntExtra("bottom", -1));
            assertSize(result.getStringExtra("path"), 300, 300);
        }
        for (String type : new String[]{"request_image_type_background", "request_image_type_foreground"}) {
            CropActivity activity = cropSquare(type);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            // The default passed here is true, so reading false proves the extra was written as
            // false rather than left out.
            assertFalse(result.getBooleanExtra("isOval", true));
            assertSize(result.getStringExtra("path"), 300, 300);
        }
        // The filter type starts FilterActivity instead of returning a result. Its path extra is a
        // uri, so getPath turns it back into a file path.
        Intent filter = shadowOf(cropSquare("request_image_type_crop_from_filter")).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // filter crops load the photo scaled to the screen width: the square is its full height
        byte[] bytes = Files.readAllBytes(new File(Uri.parse(filter.getStringExtra("path")).getPath()).toPath());
        Bitmap filtered = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Only squareness is checked, since the pixel size follows the emulated screen width.
        assertEquals(filtered.getHeight(), filtered.getWidth());

        // With no type the crop goes on to the square editor, carrying a 300x300 file.
        Intent square = shadowOf(cropSquare(null)).getNextStartedActivity();
        assertEquals(SquareActivity.class.getName(), square.getComponent().getClassName());
        assertSize(square.getStringExtra("path"), 300, 300);
    }
}
