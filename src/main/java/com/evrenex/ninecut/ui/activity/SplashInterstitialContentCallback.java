/*
 * Handles the full-screen events of the launch interstitial: it logs clicks and impressions, hides
 * the splash loading views when the ad appears, and opens MainActivity when the ad is dismissed or
 * fails to show.
 */
package com.evrenex.ninecut.ui.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import log.Logger;

public final class SplashInterstitialContentCallback extends FullScreenContentCallback {
    final SplashActivity activity;

    @Override
    public void onAdClicked() {
        Logger.companion.log("SPLASHINTERAD Ad was clicked.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.companion.log("SPLASHINTERAD Ad dismissed fullscreen content.");
        // Clears the activity's stored ad before leaving, so the interstitial is not kept after it
        // has been shown.
        activity.setInterstitialAd(null);
        activity.openMainActivity();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismiss, a show failure leaves the stored ad in place and only opens
        // MainActivity.
        this.activity.openMainActivity();
    }

    @Override
    public void onAdImpression() {
        Logger.companion.log("SPLASHINTERAD Ad recorded an impression.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.activity.setSplashVisibility(false);
        Logger.companion.log("SPLASHINTERAD Ad showed fullscreen content.");
    }

    SplashInterstitialContentCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
