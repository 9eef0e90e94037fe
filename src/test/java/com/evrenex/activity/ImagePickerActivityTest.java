/*
 * Checks the image picker in collage mode, both for a fresh selection and for replacing a single
 * cell. A fake media store holds the photos, which the picker loads asynchronously into its photo
 * grid, so each test waits for two entries. Taps pick photos in order, and the next button writes
 * the picks into the static PickState arrays. Without a replace index, next then opens
 * GridActivity. With a replace index, it changes only that slot and finishes with the index.
 */
package com.evrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrenex.instasquare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import util.PickState;
import util.ViewUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerActivityTest {

    @Test
    public void collageModeListsTheStorePhotosAndNextFillsPickStateAndOpensTheGrid() throws Exception {
        // Clears static selection left over from earlier tests.
        PickState.release();
        OlderTestSupport.FakeMediaStore store = OlderTestSupport.FakeMediaStore.install();
        // Both photos use the same album name, so the album list should show a single entry.
        Uri red = store.addPhoto(5, "Camera", solid(Color.RED));
        Uri green = store.addPhoto(5, "Camera", solid(Color.GREEN));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class)
                .putExtra(ViewUtils.EXTRA_PICK_MODE, ViewUtils.MODE_SELECT);
        ImagePickerActivity activity = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();

        GridView photos = activity.findViewById(R.id.gv_ip_photo);
        // The photos load in the background; the test waits until both are in the adapter.
        OlderTestSupport.waitUntil(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2);
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_ip_album)).getAdapter().getCount());

        // Positions follow insertion order, so 0 is red and 1 is green.
        photos.performItemClick(null, 0, 0);
        photos.performItemClick(null, 1, 0);
        // The counter shows how many photos have been picked.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_ip_count)).getText().toString());

        activity.findViewById(R.id.btn_ip_next).performClick();
        assertEquals(red, PickState.selectedUris[0]);
        assertEquals(green, PickState.selectedUris[1]);
        assertEquals(2, PickState.getSelectedCount());
        // Next also loads each pick's bitmap into gridImages, in the same slot as its URI.
        assertEquals(Color.GREEN, PickState.gridImages[1].getPixel(0, 0));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GridActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(121, next.requestCode);
        assertNotNull(PickState.gridImages[0]);
    }

    @Test
    public void replaceModeSwapsOneSlotAndReturnsItsIndex() throws Exception {
        PickState.release();
        OlderTestSupport.FakeMediaStore store = OlderTestSupport.FakeMediaStore.install();
        Uri old = store.addPhoto(5, "Camera", solid(Color.RED));
        Uri picked = store.addPhoto(5, "Camera", solid(Color.BLUE));
        // Both slots start with the same photo, so a change to the wrong slot would show up.
        PickState.selectedUris[0] = old;
        PickState.selectedUris[1] = old;
        // As CollagePanel's Replace opens it for cell 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class)
                .putExtra(ViewUtils.EXTRA_PICK_MODE, ViewUtils.MODE_SELECT).putExtra(ViewUtils.EXTRA_REPLACE_INDEX, 1);
        ImagePickerActivity activity = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        GridView photos = activity.findViewById(R.id.gv_ip_photo);
        OlderTestSupport.waitUntil(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2);

        // Position 1 is the blue photo.
        photos.performItemClick(null, 1, 0);
        activity.findViewById(R.id.btn_ip_next).performClick();
        assertEquals(picked, PickState.selectedUris[1]);
        assertEquals(old, PickState.selectedUris[0]);
        assertEquals(Color.BLUE, PickState.gridImages[1].getPixel(0, 0));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the replaced slot under "replaceIndex".
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("replaceIndex", -1));
    }

    /**
     * Size 60 x 40; any pixel of the bitmap carries the colour.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
