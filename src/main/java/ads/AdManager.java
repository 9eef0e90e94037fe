/*
 * Static entry points for the ad SDK. init starts the SDK, loadBanner fills a container with a
 * banner, and showAd requests and shows an interstitial before running a follow-up action. Both
 * loaders first ask AppPrefs whether ads are disabled and stop if they are; a null AppPrefs counts
 * as ads enabled. Nothing is cached, so each call builds a new AdView or sends a new interstitial
 * request.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrenex.instasquare.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.gallery.AppPrefs;

/**
 * The app's ads: the SDK's start-up, a banner in a screen's container, and an interstitial. No ad
 * shows for users who removed ads or are premium. Companion, instance and INSTANCE are the one
 * manager, under the names the callers use.
 */
public final class AdManager {

    /**
     * The class has no instance fields or instance methods, so these three references all point at
     * one object with no state.
     */
    public static final AdManager Companion = new AdManager();
    public static final AdManager instance = Companion;
    public static final AdManager INSTANCE = Companion;

    private AdManager() {
    }

    public static void init(Context context) {
        // The SDK is initialized with the application context, so it is never handed the caller's
        // Activity.
        MobileAds.initialize(context.getApplicationContext());
    }

    /**
     * Loads a banner into container. The container shows only once an ad has loaded; listener, when
     * given, hears the outcome.
     */
    public static void loadBanner(Activity activity, ViewGroup container, AdListener listener) {
        AppPrefs prefs = AppPrefs.getInstance(activity);
        if (prefs != null && prefs.isAdsDisabled()) {
            container.setVisibility(View.GONE);
            return;
        }
        // A new AdView is made on every call. The container is left alone until this banner loads,
        // so an earlier banner stays visible in the meantime.
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ads_admob_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing the container first keeps repeated loads from stacking banners in it.
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Hiding the container also hides any banner an earlier call placed there.
                container.setVisibility(View.GONE);
                if (listener != null) listener.onAdFailedToLoad(error);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Shows an interstitial when one loads; afterAd (may be null) runs once it is closed or none showed. */
    public static void showAd(Activity activity, Runnable afterAd) {
        AppPrefs prefs = AppPrefs.getInstance(activity);
        if (prefs != null && prefs.isAdsDisabled()) {
            if (afterAd != null) afterAd.run();
            return;
        }
        // A new request is sent on every call. afterAd waits for the load, the show and the
        // dismissal, or else for a failure.
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ads_admob_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (afterAd != null) afterAd.run();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                if (afterAd != null) afterAd.run();
                            }
                        });
                        ad.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failed load still runs afterAd, so the caller's flow goes on without
                        // an ad. Each of the four exits runs it: ads disabled, load failure, show
                        // failure and dismissal.
                        if (afterAd != null) afterAd.run();
                    }
                });
    }
}
