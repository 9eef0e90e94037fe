/*
 * Checks where each dashboard action leads. Single and collage open the image picker in their
 * modes, the camera leads to the editor, and the promo pick leads to the grid splitter. Before
 * each test, setUp grants the media permissions, marks external storage as mounted and starts the
 * activity. The next helper idles the main looper and pops the next activity started for a result.
 * The tests feed results back through receiveResult to follow the chain to the following screen.
 */
package com.evrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import util.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {
    private DashBoardActivity activity;

    @Before
    public void setUp() {
        // Granted up front so that no action stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage state is set before the activity starts, so it is already in place when the
        // actions run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    }

    /**
     * Idles first, so that launches posted to the looper have already been recorded before the
     * next one is taken.
     */
    private ShadowActivity.IntentForResult next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void singleAndCollageOpenThePickerInItsModes() {
        activity.onSingle(null);
        ShadowActivity.IntentForResult single = next();
        assertEquals(ImagePickerActivity.class.getName(), single.intent.getComponent().getClassName());
        // 0 is the default when the extra is missing, so a missing mode fails the assertion.
        assertEquals(ViewUtils.MODE_EDIT, single.intent.getIntExtra(ViewUtils.EXTRA_PICK_MODE, 0));
        // The request code is the mode itself, so the result handler can tell which flow returned.
        assertEquals(ViewUtils.MODE_EDIT, single.requestCode);

        activity.onCollage(null);
        ShadowActivity.IntentForResult collage = next();
        assertEquals(ImagePickerActivity.class.getName(), collage.intent.getComponent().getClassName());
        assertEquals(ViewUtils.MODE_SELECT, collage.intent.getIntExtra(ViewUtils.EXTRA_PICK_MODE, 0));
        assertEquals(ViewUtils.MODE_SELECT, collage.requestCode);
    }

    @Test
    public void cameraPhotoOpensInstaActivity() {
        activity.onCamera(null);
        ShadowActivity.IntentForResult capture = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is a content URI under the app's own authority, not a bare file path.
        assertEquals("com.evrenex.instasquare", output.getAuthority());

        // The result intent is null, because the camera writes to EXTRA_OUTPUT; the activity must
        // rely on the URI it handed out.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult editor = next();
        assertEquals(InstaActivity.class.getName(), editor.intent.getComponent().getClassName());
        // The editor must receive the same file that the camera was told to write.
        assertEquals(output.getLastPathSegment(), editor.intent.getData().getLastPathSegment());
        assertEquals(ViewUtils.MODE_EDIT, editor.requestCode);
    }

    @Test
    public void promoPickOpensTheGridSplitterAndACancelShowsTheToast() {
        activity.onPromo(null);
        ShadowActivity.IntentForResult pick = next();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The grid splitter starts with a plain startActivity, so it is taken from the started
        // activities rather than those started for a result.
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityInstaGrid.class.getName(), grid.getComponent().getClassName());
        // The picked URI is passed on as a string extra under "imageUri", unchanged.
        assertEquals("content://media/external/images/media/7", grid.getStringExtra("imageUri"));

        activity.onPromo(null);
        // A second promo pick is started, and next() pops its intent so that a cancel can be
        // returned for it.
        shadowOf(activity).receiveResult(next().intent, Activity.RESULT_CANCELED, null);
        assertEquals("No photo was selected", ShadowToast.getTextOfLatestToast());
    }
}
