/*
 * Receives the result of the app-open ad load started by SplashActivity. A failed load opens
 * MainActivity directly; a loaded ad is stored in the shared reference box, given a
 * SplashAppOpenContentCallback and shown over the splash.
 */
package com.evrenex.ninecut.ui.activity;

import kotlin.jvm.internal.Ref;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class SplashAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final Ref.ObjectRef<AppOpenAd> adRef;
    final SplashActivity activity;

    SplashAppOpenLoadCallback(Ref.ObjectRef<AppOpenAd> adRef, SplashActivity activity) {
        this.adRef = adRef;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.openMainActivity();
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        this.adRef.element = ad;
        SplashAppOpenContentCallback contentCallback = new SplashAppOpenContentCallback(this.adRef, this.activity);
        // Reading back from the box makes the content callback and show act on the ad stored
        // above.
        AppOpenAd appOpenAd = this.adRef.element;
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(contentCallback);
        }
        appOpenAd = this.adRef.element;
        if (appOpenAd != null) {
            appOpenAd.show(this.activity);
        }
    }

}
