/*
 * Runs MoreAppsActivity in Robolectric with the "more_apps" remote-config value taken from a
 * temporary JSON file, and checks the list it shows, the store intent from an install tap, and
 * that it finishes when there are no apps. feedMoreApps writes the value, points the
 * FirebaseRemoteConfig file property at it and turns fetching on, so each feed must come before
 * the activity that should see it is built. tearDown clears that property after every test.
 */
package com.evrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.instasquare.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import config.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    /**
     * Writes {"more_apps": value} as UTF-8 into a new temp file that is deleted when the JVM
     * exits, so every call starts from its own file.
     */
    private void feedMoreApps(String value) throws Exception {
        File file = File.createTempFile("remoteconfig", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), new JSONObject().put("more_apps", value).toString().getBytes(StandardCharsets.UTF_8));
        // The activity built next reads the config from this file, and RemoteConfig fetching is
        // turned on so the value is taken up at all.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getPath());
        RemoteConfig.getInstance().setFetchEnabled(true);
    }

    @After
    public void tearDown() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
    }

    @Test
    public void listsTheRemoteAppsAndFinishesWhenThereAreNone() throws Exception {
        feedMoreApps("[{\"appName\":\"Alpha\",\"appDesc\":\"First app\",\"appIcon\":\"\",\"package\":\"com.example.alpha\"},"
                + "{\"appName\":\"Beta\",\"appDesc\":\"Second app\",\"appIcon\":\"\",\"package\":\"com.example.beta\"}]");
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // Runs the work the activity posted during setup, so the adapter and its rows are in place
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("More Apps (Ads)", activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.moreAppsRecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second app in the JSON array, "Beta", and it is laid out as a row
        // after setup.
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Beta", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Second app", ((TextView) row.findViewById(R.id.tvDescription)).getText().toString());
        row.findViewById(R.id.btnInstall).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store intent carries the package as the "id" query parameter of its data URI, here
        // com.example.beta.
        assertEquals("com.example.beta", store.getData().getQueryParameter("id"));

        // Feeding an empty value leaves the screen no apps, so the activity built next is
        // finishing right after setup.
        feedMoreApps("");
        assertTrue(Robolectric.buildActivity(MoreAppsActivity.class).setup().get().isFinishing());
    }
}
