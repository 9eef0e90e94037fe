/*
 * Runs the launch screen through its routes and checks where each ends: home for a launcher start,
 * home despite a consent update error, the linked page for a goToLink push, and home when a start
 * ad is due but none fills. State that outlives a test is reset around each one. The prefs
 * singleton is cleared before each test; after it, remote config gets an empty file and its file
 * property is cleared. launches() reads the stored open counter straight from SharedPreferences.
 */
package com.evrenex.ninecut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.gallery.AppPrefs;
import config.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() {
        // Clearing the singleton makes the next getInstance build prefs afresh instead of reusing
        // an instance from a previous test.
        AppPrefs.setInstance(null);
    }

    @After
    public void forgetRemoteValues() throws Exception {
        // Feeding an empty object replaces values a test loaded, so they don't carry into the next
        // test through the RemoteConfig singleton.
        feedRemoteConfig("{}");
        System.clearProperty("remoteconfig.file");
    }

    /**
     * Points the remoteconfig.file system property at a new temporary file holding the JSON, then
     * enables fetching on the singleton.
     */
    private void feedRemoteConfig(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("remoteconfig.file", file.getPath());
        RemoteConfig.getInstance().setFetchEnabled(true);
    }

    private SplashActivity start(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Advances the main looper two seconds of fake time so the splash's posted work runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    private int launches() {
        // The preferences file is named after the package, and mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences(context.getPackageName(), 0).getInt("numOfAccess", 0);
    }

    @Test
    public void launcherIntentReachesHomeAndCountsTheLaunch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = start(launcher);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A launcher start counts as exactly one open.
        assertEquals(1, launches());
    }

    @Test
    public void aFailedConsentUpdateStillReachesHome() {
        // The error set here stays in effect beyond this test, so the finally block clears it even
        // if an assertion fails.
        ConsentInformation.setUpdateErrorForTest(new FormError(2, "offline"));
        try {
            SplashActivity splash = start(new Intent(Intent.ACTION_MAIN));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            ConsentInformation.setUpdateErrorForTest(null);
        }
    }

    @Test
    public void goToLinkPushOpensTheLinkWithoutCounting() {
        Intent push = new Intent().putExtra("data", "{\"actionId\":\"goToLink\",\"link\":\"https://example.com/news\"}");
        SplashActivity splash = start(push);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.com/news", next.getDataString());
        assertTrue(splash.isFinishing());
        // A start opened from a push leaves the open counter at 0.
        assertEquals(0, launches());
    }

    @Test
    public void dueStartAdWithNoFillStillReachesHome() throws Exception {
        AppPrefs prefs = AppPrefs.Companion.getInstance(context);
        prefs.setCallFirebaseConfig(true);
        // The counter of 2 matches appOpenCount 2 in the config below, which makes an ad due on
        // this start.
        prefs.setAdOnAppStartCounter(2);
        File file = folder.newFile();
        Files.write(file.toPath(), "{\"ad_on_app_start\":{\"adOnAppStart\":true,\"appOpenCount\":2}}".getBytes("UTF-8"));
        // The property is set directly, without feedRemoteConfig's setFetchEnabled call.
        System.setProperty("remoteconfig.file", file.getPath());

        SplashActivity splash = start(new Intent());

        // The ad path resets the counter (the delay path would have raised it to 3).
        assertEquals(0, prefs.getAdOnAppStartCounter());
        assertTrue("the fetch flag is one-shot", !prefs.isCallFirebaseConfig());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
