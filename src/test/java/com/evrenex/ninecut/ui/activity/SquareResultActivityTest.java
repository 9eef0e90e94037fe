package com.evrenex.ninecut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evrenex.instasquare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String saved = file.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareResultActivity.class)
                .putExtra("path", saved);
        SquareResultActivity activity = Robolectric.buildActivity(SquareResultActivity.class, intent).setup().get();
        // past the share buttons' 1.5 s guard
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        activity.findViewById(R.id.ivWhatsApp).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.parse(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
