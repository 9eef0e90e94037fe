/*
 * Keeps one lazily created wrapper around a single SharedPreferences file that holds ad flags, an
 * app-start counter, a version string and a remote-config flag. Callers get it through
 * Companion.getInstance or the static getInstance(Context). The first call builds the instance and
 * later calls return that same object. Reads fall back to defaults when no preferences object
 * exists, and each setter writes through the shared editor and commits at once.
 */
package app.gallery;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppPrefs {
    private static AppPrefs instance;
    /**
     * Computed once in the constructor from the RemoveAds and premiumUser flags, and not
     * recomputed when those stored values change later.
     */
    private boolean adsDisabled;
    public static final Companion Companion = new Companion(null);
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences("androidx.multidex", 0);
        editor = prefs != null ? prefs.edit() : null;
        adsDisabled = isRemoveAds() || isPremiumUser();
    }

    private boolean isRemoveAds() {
        SharedPreferences sharedPreferences = prefs;
        return sharedPreferences != null ? sharedPreferences.getBoolean("RemoveAds", false) : false;
    }

    public final int getAdOnAppStartCounter() {
        return prefs != null ? prefs.getInt("adOnAppStartCounter", 0) : 0;
    }

    public final String getNeverOnUpdate() {
        if (prefs != null) {
            String string = prefs.getString("NeverOnUpdate", "0.0");
            // The default applies only when the key is missing, so a stored null is caught here
            // and the caller always gets a string such as "0.0".
            return string != null ? string : "0.0";
        }
        return "0.0";
    }

    public final boolean isCallFirebaseConfig() {
        return prefs != null ? prefs.getBoolean("callFirebaseConfig", false) : false;
    }

    public final boolean isPremiumUser() {
        SharedPreferences sharedPreferences = prefs;
        return sharedPreferences != null ? sharedPreferences.getBoolean("premiumUser", false) : false;
    }

    public final boolean isAdsDisabled() {
        return adsDisabled;
    }

    public final void setAdOnAppStartCounter(int n) {
        if (editor != null) {
            editor.putInt("adOnAppStartCounter", n);
            // commit writes synchronously and returns a success flag, which is ignored here.
            editor.commit();
        }
    }

    public final void setCallFirebaseConfig(boolean enabled) {
        if (editor != null) {
            editor.putBoolean("callFirebaseConfig", enabled);
            editor.commit();
        }
    }

    /**
     * The marker argument is ignored; it only lets Companion reach the private constructor.
     */
    public AppPrefs(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AppPrefs getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The instance is created only while it is null; the constructor uses the context
            // solely to open the preferences file and does not keep it.
            if (AppPrefs.getInstance() == null) {
                AppPrefs.setInstance(new AppPrefs(context, null));
            }
            return AppPrefs.getInstance();
        }
    }

    public static AppPrefs getInstance() {
        return instance;
    }

    public static AppPrefs getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static void setInstance(AppPrefs appPrefs) {
        instance = appPrefs;
    }
}
