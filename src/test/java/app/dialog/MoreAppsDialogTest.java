package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.activity.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import config.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsDialogTest {

    /**
     * Runs after each test. It loads an empty values file and fetches again so no more_apps value
     * carries over, then clears the property.
     */
    @After
    public void clearRemoteValues() throws Exception {
        File empty = File.createTempFile("remoteconfig", ".json");
        empty.deleteOnExit();
        Files.write(empty.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, empty.getPath());
        RemoteConfig.getInstance().setFetchEnabled(true);
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
    }

    /** Home with the given remote more_apps value and a network, after Back opened the exit dialog. */
    private MainActivity backWithMoreApps(String moreApps) throws Exception {
        File values = File.createTempFile("remoteconfig", ".json");
        values.deleteOnExit();
        // moreApps is pasted in as raw JSON, so callers pass the text of an array.
        Files.write(values.toPath(), ("{\"more_apps\": " + moreApps + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, values.getPath());
        RemoteConfig.getInstance().setFetchEnabled(true);

        // setup() takes the home activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a Wi-Fi transport for the active network, so the activity sees a connection.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);

        activity.onBackPressed();
        // Runs the main-thread work that Back posted, so the exit dialog is showing before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsRemoteAppOpensItsStorePageAndExitFinishesHome() throws Exception {
        MainActivity activity = backWithMoreApps("[{\"appName\": \"Other App\", \"appDesc\": \"Does things\","
                + " \"appIcon\": \"\", \"package\": \"com.example.other\", \"mediaImage\": \"\"}]");
        MoreAppsDialog dialog = (MoreAppsDialog) ShadowDialog.getLatestDialog();
        assertEquals("Other App", ((TextView) dialog.findViewById(R.id.tvAppName)).getText().toString());

        dialog.findViewById(R.id.btnInstall).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The install button opens the market page built from the entry's package name.
        assertEquals("market://details?id=com.example.other", store.getDataString());

        dialog.findViewById(R.id.linearExit).performClick();
        // The dialog's exit entry finishes the home activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyRemoteListLeavesTheCardHidden() throws Exception {
        backWithMoreApps("[]");
        MoreAppsDialog dialog = (MoreAppsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An empty list still shows the dialog but hides the app card.
        assertEquals(View.GONE, dialog.findViewById(R.id.myCustomAd).getVisibility());
    }
}
