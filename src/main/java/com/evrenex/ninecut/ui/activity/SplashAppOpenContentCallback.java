/*
 * Handles the full-screen events of the app-open ad shown at launch: it hides the splash loading
 * views once the ad appears and opens MainActivity when the ad is dismissed or fails to show. It
 * shares the ad reference box with SplashAppOpenLoadCallback, which fills it before creating this
 * callback.
 */
package com.evrenex.ninecut.ui.activity;

import kotlin.jvm.internal.Ref;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class SplashAppOpenContentCallback extends FullScreenContentCallback {
    final Ref.ObjectRef<AppOpenAd> adRef;
    final SplashActivity activity;

    SplashAppOpenContentCallback(Ref.ObjectRef<AppOpenAd> adRef, SplashActivity activity) {
        this.adRef = adRef;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clears the shared box so it no longer points at an ad that has already been shown.
        this.adRef.element = null;
        this.activity.openMainActivity();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.activity.openMainActivity();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.activity.setSplashVisibility(false);
    }
}
