/*
 * Wraps the FirebaseRemoteConfig singleton in a lazily created singleton of its own. The
 * constructor registers in-app defaults for the keys the app reads. getString and useInterstitial
 * return whatever values are active, which stay the defaults until setFetchEnabled(true) fetches
 * and activates remote ones.
 */
package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote settings: the defaults it ships with, replaced by fetched values once a fetch is
 * enabled (the splash enables it when a push asked for it).
 */
public final class RemoteConfig {

    private static RemoteConfig instance;

    private final FirebaseRemoteConfig remoteConfig;

    private RemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        // No start ad unless the remote settings ask for one.
        defaults.put("ad_on_app_start", "");
        defaults.put("more_apps", "");
        defaults.put("use_interstitial", false);
        remoteConfig.setDefaultsAsync(defaults);
    }

    /**
     * synchronized, so two threads calling it first cannot each build an instance and register the
     * defaults twice.
     */
    public static synchronized RemoteConfig getInstance() {
        if (instance == null) instance = new RemoteConfig();
        return instance;
    }

    public void setFetchEnabled(boolean enabled) {
        // The fetch is started but not awaited, so values read straight after may still be the
        // defaults. false does nothing, and each true starts another fetch.
        if (enabled) remoteConfig.fetchAndActivate();
    }

    public String getString(String key) {
        return remoteConfig.getString(key);
    }

    /** Whether the start ad is an interstitial rather than an app-open ad. */
    public boolean useInterstitial() {
        // Returns the registered default, false, until activated remote values change it.
        return remoteConfig.getBoolean("use_interstitial");
    }
}
