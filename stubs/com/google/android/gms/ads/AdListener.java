// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads needs androidx.core 1.10, which aapt v1 cannot link): every load fails with "no fill".
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }
}
