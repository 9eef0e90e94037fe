// Stand-in for Firebase Crashlytics (its POM asks for a typeless play-services jar, and it needs a FirebaseApp from a google-services configuration): recorded exceptions go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Logged only; Crashlytics would send a non-fatal report.
     */
    public void recordException(Throwable throwable) {
        Log.e("Crashlytics", "recorded exception", throwable);
    }
}
