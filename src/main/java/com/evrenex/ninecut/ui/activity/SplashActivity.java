/*
 * Runs the launch screen: gathers consent, handles a pushed action in the launch intent, counts
 * app opens, sets up ads and remote config, and then either shows a full-screen ad or waits
 * briefly before opening MainActivity. onCreate requests a consent info update; its success path
 * shows the consent form and calls startAppFlow when the form closes, its failure path calls
 * startAppFlow directly, and if ads can already be requested onCreate calls it at once. The
 * launchStarted flag lets only the first of these calls do any work. Past the pushed-action check,
 * the routes lead to openMainActivity: from the delay handler, from an ad load failure, or from
 * the ad's dismiss or show-failure callback.
 */
package com.evrenex.ninecut.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.gallery.AppPrefs;
import app.gallery.ImageUtils;

import kotlin.jvm.internal.Ref;

import com.google.android.gms.ads.MobileAds;
import com.evrenex.instasquare.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import com.google.android.gms.ads.appopen.AppOpenAd;

import log.Logger;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.dialog2.ActivitySplashBinding;

import ads.AdManager;

import config.RemoteConfig;

import base.BaseActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentDebugSettings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashActivity extends BaseActivity {

    /**
     * Created in onCreate before anything can call startAppFlow; getAndSet there turns several
     * possible triggers into a single run.
     */
    private AtomicBoolean launchStarted;

    /**
     * Holds the loaded interstitial between onAdLoaded and the content callback, which clears it
     * on dismiss.
     */
    private InterstitialAd interstitialAd;
    private ActivitySplashBinding binding;
    /**
     * Created only when the plain delay is scheduled; onDestroy removes its pending callback so
     * MainActivity is not opened after the splash is gone.
     */
    private Handler handler;
    private ConsentInformation consentInformation;

    public final InterstitialAd getInterstitialAd() {
        return this.interstitialAd;
    }

    public final void setInterstitialAd(InterstitialAd ad) {
        this.interstitialAd = ad;
    }

    /**
     * Shows or hides the loading label and progress bar together: shown while an ad loads, hidden
     * once the ad covers the screen.
     */
    public final void setSplashVisibility(boolean visible) {
         if (visible) {
              binding.tvLoadingAd.setVisibility(View.VISIBLE);
              binding.lpProgressbar.setVisibility(View.VISIBLE);
            } else {
              binding.tvLoadingAd.setVisibility(View.GONE);
              binding.lpProgressbar.setVisibility(View.GONE);
            }

    }

    /**
     * Preferences are named after the package; a missing key reads as 0, so the first counted
     * launch stores 1, and apply writes in the background.
     */
    private final void incrementAppOpenCount() {
        SharedPreferences pref = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        int count = pref.getInt("numOfAccess", 0);
        ++count;
        editor.putInt("numOfAccess", count);
        Logger.companion.log("SHAREDPREF >>>> open App : " + count + " ");
        editor.apply();
    }

    private final void startAppFlow() {

        // Returns at once on every call after the first, since both consent callbacks and onCreate
        // can reach this point.
        if (launchStarted.getAndSet(true)) return;

        try {
            // A data extra carries a JSON object whose actionId picks a launch action; a parse
            // error or missing key is printed and the normal flow continues.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                final String strData = extras.getString("data");
                if (!TextUtils.isEmpty(strData)) {
                    JSONObject data = new JSONObject(strData);
                    final String action = data.getString("actionId");
                    if (action.contentEquals("goToMarket")) {
                        final String targetPackage = data.getString("package");
                        ImageUtils.launchIntentApk(this, targetPackage);
                        finish(); // close our activity
                        return;   // as we need to open Play Store
                    } else if (action.contentEquals("goToLink")) {
                        String url = data.getString("link");
                        ImageUtils.launchIntentUrl(this, url);
                        finish(); // close our activity, no more needed
                        return;
                    } else if (action.contentEquals("getRemoteConfig")) {
                        AppPrefs appPrefs = AppPrefs.Companion.getInstance(this);
                        if (appPrefs != null) appPrefs.setCallFirebaseConfig(true);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        boolean isCallFirebaseConfig = false;

        // Counted only for launches that get past the pushed-action check, since goToMarket and
        // goToLink return before this point.
        incrementAppOpenCount();

        MobileAds.initialize(getApplicationContext());

        List<String> testDeviceIds = Collections.singletonList("D15D0B68101BD01AF53103645A303B5F");
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(configuration);

        AdManager.instance.init(this);

        AppPrefs pref = AppPrefs.Companion.getInstance(this);

        if (pref != null) isCallFirebaseConfig = pref.isCallFirebaseConfig();

        // Fetching is enabled only on a launch where the flag was set, and the flag is cleared
        // right after, so one getRemoteConfig message enables one fetching launch.
        RemoteConfig.getInstance().setFetchEnabled(isCallFirebaseConfig);

        if (isCallFirebaseConfig) {
            // reset flag to false
            AppPrefs resetPrefs = AppPrefs.Companion.getInstance(this);
            if (resetPrefs != null) resetPrefs.setCallFirebaseConfig(false);
        }
        // The ad_on_app_start value is a JSON object with adOnAppStart and appOpenCount; an empty
        // value or disabled ads skip the start ad and go to the plain delay.
        String strAdConfig = RemoteConfig.getInstance().getString("ad_on_app_start");
        if (!TextUtils.isEmpty(strAdConfig)) {
            AppPrefs appPrefs = AppPrefs.Companion.getInstance(this);
            if (appPrefs != null && !appPrefs.isAdsDisabled()) {
                try {
                    JSONObject adConfig = new JSONObject(strAdConfig);
                    boolean adOnAppStart = adConfig.getBoolean("adOnAppStart");
                    if (adOnAppStart) {
                        int appOpenAdCounter = 0;

                        AppPrefs counterPrefs = AppPrefs.Companion.getInstance(this);
                        if (counterPrefs != null) appOpenAdCounter = counterPrefs.getAdOnAppStartCounter();

                        int adOnEveryXTimes = adConfig.getInt("appOpenCount");

                        // The stored counter counts launches since the last start ad. With
                        // appOpenCount 3, launches that read 0, 1 and 2 raise it to 1, 2 and 3;
                        // the next one reads 3, resets it to 0 and shows an ad, so one eligible
                        // launch in four gets an ad. With appOpenCount 0 every eligible launch
                        // shows one.
                        if (appOpenAdCounter >= adOnEveryXTimes) {
                            AppPrefs resetPrefs = AppPrefs.Companion.getInstance(this);
                            if (resetPrefs != null) resetPrefs.setAdOnAppStartCounter(0);
                            setSplashVisibility(true);
                            // Remote config picks the ad format; both loaders open MainActivity
                            // through their callbacks.
                            if (RemoteConfig.getInstance().useInterstitial()) {
                                loadInterstitialAd();
                            } else {
                                loadAppOpenAd();
                            }
                            // Skips the plain delay, because the ad callbacks open MainActivity
                            // instead.
                            return;
                        } else {
                            AppPrefs nextPrefs = AppPrefs.Companion.getInstance(this);
                            if (nextPrefs != null) nextPrefs.setAdOnAppStartCounter(appOpenAdCounter + 1);
                        }
                    }
                } catch (JSONException ex) {
                    // A malformed config or a missing key lands here, and the flow falls through
                    // to the plain delay.
                    ex.printStackTrace();
                }
            }
        }
        scheduleSplashDelay();
    }


    private static final void onConsentInfoUpdated(SplashActivity activity) {
        activity.loadConsentForm();

    }

    private static final void logConsentError(FormError error) {
        Logger.companion.tagged("TAG1111").log(error.getErrorCode() + " , " + error.getMessage());
    }

    private final void loadAppOpenAd() {
        // The ObjectRef box is shared by the load callback and the content callback, so the loaded
        // ad can be stored and later cleared.
        Ref.ObjectRef<AppOpenAd> adRef = new Ref.ObjectRef<>();
        SplashAppOpenLoadCallback loadCallback = new SplashAppOpenLoadCallback(adRef, this);

        AdRequest request = new AdRequest.Builder().build();
        String adId = this.getResources().getString(R.string.app_open_ad_id);
        AppOpenAd.load(this.getApplicationContext(), adId, request, 1, loadCallback);
    }

    private final void loadConsentForm() {
        // Whatever the outcome, including an error or no form being needed, onConsentFormDismissed
        // calls startAppFlow.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, error -> onConsentFormDismissed(this, error));
    }

    private static final void onConsentFormDismissed(SplashActivity activity, FormError error) {
        Logger.companion.log("TAG1111 dismiss");
        // The error is null when the form closed normally or was not needed, and both parts then
        // log as null.
        Logger.companion.tagged("TAG1111").log((error != null ? Integer.valueOf(error.getErrorCode()) : null) + " , " + (error != null ? error.getMessage() : null));
        activity.startAppFlow();
    }

    private final void loadInterstitialAd() {
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getString(R.string.interstitial_ads_admob_id), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Logger.companion.log("SPLASHINTERAD onAdFailedToLoad " + adError);
                // A failed load skips the ad and opens MainActivity right away.
                setInterstitialAd(null);
                openMainActivity();
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                Logger.companion.log("SPLASHINTERAD onAdLoaded");
                setInterstitialAd(loadedAd);
                InterstitialAd ad = getInterstitialAd();
                if (ad != null) {
                    // The content callback is attached before show, so a dismiss or a show failure
                    // opens MainActivity.
                    ad.setFullScreenContentCallback(new SplashInterstitialContentCallback(SplashActivity.this));
                }

                ad = getInterstitialAd();
                if (ad != null) {
                    ad.show(SplashActivity.this);
                }

            }
        });
    }

    private final void scheduleSplashDelay() {
        // Plain path: after 1.5 seconds on the main looper, MainActivity opens.
        this.handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            onSplashDelayElapsed(this);
        }, 1_500L);
    }

    private static final void onSplashDelayElapsed(SplashActivity activity) {
        activity.openMainActivity();
    }

    /**
     * Finishing removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    public final void openMainActivity() {
        startActivityWithTransition(this, new Intent(this, MainActivity.class));
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the flag exists before any consent callback or the
        // direct call below can reach startAppFlow.
        launchStarted = new AtomicBoolean(false);
        super.onCreate(savedInstanceState);


        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("D15D0B68101BD01AF53103645A303B5F")
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);


        // Asynchronous. Success leads to the consent form and then startAppFlow. Failure is
        // logged and the app starts all the same.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                ()-> onConsentInfoUpdated(this),
                error -> {
                    logConsentError(error);
                    startAppFlow();
                }
        );

        Logger.companion.log("GDPRRR canRequestAds 1 =>> " + consentInformation.canRequestAds());

        // When consent from an earlier session already allows ads, the flow starts now without
        // waiting for the update; the later callback then returns early on the flag.
        if (consentInformation.canRequestAds()) {
            startAppFlow();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed
            // openMainActivity.
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
    }
}
