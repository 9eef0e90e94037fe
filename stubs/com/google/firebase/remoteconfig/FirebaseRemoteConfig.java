// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served): a fetch reads the JSON object in the file that the system property "remoteconfig.file" names.
package com.google.firebase.remoteconfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    /** The system property naming the JSON file a fetch reads, e.g. {"ad_on_app_start": "{...}"}. */
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * Stores the values at once and returns nothing, unlike Firebase, whose setDefaultsAsync
     * returns a Task that completes later.
     */
    public void setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
    }

    /** Fetches the file's values and makes them the active ones; false when no file is set or it can't be read. */
    public boolean fetchAndActivate() {
        // Reads a local file synchronously and returns a plain boolean, unlike Firebase, which
        // fetches from its server and returns a Task<Boolean>.
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null || file.isEmpty()) return false;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            activated.clear();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                activated.put(key, json.get(key).toString());
            }
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    public String getString(String key) {
        String value = activated.get(key);
        if (value == null) value = defaults.get(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, gives true here, unlike Firebase, which also takes 1, t, yes,
        // y and on.
        return Boolean.parseBoolean(getString(key));
    }
}
