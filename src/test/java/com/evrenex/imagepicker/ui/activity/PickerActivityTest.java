/*
 * Runs the picker as each home-screen button starts it, over ten images put into StartApp.Photos,
 * an in-memory images table under the media-store authority. putImagesInMediaStore runs before
 * every test and keeps the inserted URIs newest first, so expected picks read straight off that
 * list. start clicks the home button, builds the picker from the intent it started and idles; tap,
 * click and shows drive and search the views, idling the main looper after each action. The tests
 * cover the collage multi-pick limit, removing and clearing picks, and the single picks that open
 * the square and crop screens.
 */
package com.evrenex.imagepicker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.instasquare.R;
import com.evrenex.instasquare.StartApp;
import com.evrenex.ninecut.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The picker as the home screen starts it, over images the test puts into the media store. */
@RunWith(RobolectricTestRunner.class)
public class PickerActivityTest {

    /**
     * Newest first: each URI goes to index 0, so inserted.get(0) is the last insert, with
     * DATE_ADDED 1009.
     */
    private final ArrayList<String> inserted = new ArrayList<>();

    @Before
    public void putImagesInMediaStore() {
        // The app's media queries reach this SQLite images table through MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(StartApp.Photos.class, MediaStore.AUTHORITY);
        for (int i = 0; i < 10; i++) {
            ContentValues values = new ContentValues();
            // Images 0..5 go to bucket 1 "Camera" and 6..9 to bucket 2 "Download", so the Download
            // album has 4 images.
            values.put(MediaStore.Images.Media.BUCKET_ID, i < 6 ? 1 : 2);
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, i < 6 ? "Camera" : "Download");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // DATE_ADDED rises with i, so later inserts are newer.
            values.put(MediaStore.Images.Media.DATE_ADDED, 1000 + i);
            inserted.add(0, RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values).toString());
        }
    }

    @Test
    public void collagePicksUpToMaxThenDoneSendsList() throws Exception {
        Activity activity = start(R.id.btnCollage);
        RecyclerView grid = activity.findViewById(R.id.recycler_picker_list);
        RecyclerView strip = activity.findViewById(R.id.rcvPreviewImageList);
        assertEquals(10, grid.getAdapter().getItemCount());
        // Tapping all ten leaves nine in the strip: the tenth tap is refused and the full message
        // is shown.
        for (int i = 0; i < 10; i++) tap(grid, i);
        assertEquals(9, strip.getAdapter().getItemCount());
        assertEquals("(9)", ((TextView) activity.findViewById(R.id.tvSelectedImageCount)).getText().toString());
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.msg_full_image)));

        // Position 8 is the last pick; removing it leaves the first eight taps, which are
        // inserted[0..7] because the grid is newest first.
        strip.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.image_view_remove).performClick();
        click(activity, R.id.tvDone);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evrenex.collage.ui.activity.CollageActivity", next.getComponent().getClassName());
        assertEquals(inserted.subList(0, 8), next.getStringArrayListExtra("KEY_DATA_RESULT"));

        // Clearing empties the strip and hides the clear button itself.
        click(activity, R.id.ivRemoveImages);
        assertEquals(0, strip.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ivRemoveImages).getVisibility());
    }

    @Test
    public void singlePickOpensSquareOrCrop() throws Exception {
        Activity square = start(R.id.btnSquare);
        click(square, R.id.linearTitleHolder);
        tap(square.findViewById(R.id.rcvAlbumList), 1); // albums: Recent, Download (newest), Camera
        assertEquals("Download", ((TextView) square.findViewById(R.id.tv_title)).getText().toString());
        // Only the four Download images are listed.
        assertEquals(4, ((RecyclerView) square.findViewById(R.id.recycler_picker_list)).getAdapter().getItemCount());
        // The Download grid, newest first, holds images 9, 8, 7, 6; position 2 is image 7, which
        // is inserted.get(2) since inserted runs 9, 8, 7, … .
        tap(square.findViewById(R.id.recycler_picker_list), 2);
        Intent next = shadowOf(square).getNextStartedActivity();
        assertEquals("com.evrenex.ninecut.ui.activity.SquareActivity", next.getComponent().getClassName());
        assertEquals(inserted.get(2), next.getStringExtra("path"));
        // The picker finishes once it has handed the photo on.
        assertTrue(square.isFinishing());

        Activity filter = start(R.id.btnFilter);
        // Position 0 of the first album is the newest image, inserted.get(0), and the filter flow
        // sends it to crop with its own type extra.
        tap(filter.findViewById(R.id.recycler_picker_list), 0);
        next = shadowOf(filter).getNextStartedActivity();
        assertEquals("com.evrenex.ninecut.ui.activity.CropActivity", next.getComponent().getClassName());
        assertEquals(inserted.get(0), next.getStringExtra("path"));
        assertEquals("request_image_type_crop_from_filter", next.getStringExtra("type"));
    }

    /** Starts the picker the way the home screen's button does. */
    private static Activity start(int homeButton) {
        // A new home screen each call; its button starts the picker intent, which the shadow
        // records instead of launching.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(homeButton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
        // Idles so the picker's media query results reach its lists.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(RecyclerView grid, int position) {
        // The holder is looked up by adapter position, so the row must already be laid out.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        // Searches the whole tree for a TextView whose text equals the given text exactly.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The device's media store for the test: one table of images. */
}
