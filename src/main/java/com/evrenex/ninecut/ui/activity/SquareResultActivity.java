/*
 * Shows a finished square image, received as a URI string in the "path" intent extra, and lets the
 * user share it through a general share sheet or straight to one of four app packages. onCreate
 * binds the view, hooks all six buttons to onClick, and either starts a native ad load or hides
 * the ad area. Both the back button and the system back go through onBackPressed, which may show a
 * three-choice exit dialog. All share buttons share one 1.5 second tap throttle. onDestroy
 * dismisses the dialog and clears temporary grid data.
 */
package com.evrenex.ninecut.ui.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.evrenex.instasquare.R;

import ads.AdStyles;
import base.BaseActivity;
import app.gallery.AppPrefs;
import app.gallery.ImageUtils;
import app.gallery.MediaStorage;
import app.dialog2.ActivitySquareResultBinding;
import app.dialog.ThreeButtonDialog;
import helper.ActivityHelper;
import listener.ConfirmDialogListener;
import log.Logger;
import app.model.CommonDialogButtonInfo;

public final class SquareResultActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySquareResultBinding binding;
    private Uri imageUri;
    /**
     * Defaults to true; cleared when the caller sets "isNotContinueEdit", and then back skips the
     * dialog and goes straight to handleBackPress.
     */
    private boolean showExitConfirm = true;
    /**
     * Built on the first confirmed back press and reused for every later one.
     */
    private ThreeButtonDialog exitDialog;
    /**
     * elapsedRealtime in ms of the last accepted share tap, shared by all five share buttons: a
     * share at 10000 followed by another app's button at 11000 is dropped, since 1000 < 1500.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivitySquareResultBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        ActivityHelper.Companion.init(this);

        // The same URI is shown here and passed to every share call later.
        this.imageUri = Uri.parse(getIntent().getStringExtra("path"));
        this.binding.squareResultImageView.setImageURI(this.imageUri);

        Logger.Companion.log("SQUARERESULT>>>> path = " + (this.imageUri != null ? this.imageUri.getPath() : null));

        if (getIntent().getBooleanExtra("isNotContinueEdit", false)) {
            this.showExitConfirm = false;
        }

        this.binding.ivBack.setOnClickListener(this);
        this.binding.ivShare.setOnClickListener(this);
        this.binding.ivInstagram.setOnClickListener(this);
        this.binding.ivWhatsApp.setOnClickListener(this);
        this.binding.ivMessenger.setOnClickListener(this);
        this.binding.ivFacebook.setOnClickListener(this);

        // A null prefs instance counts as no ads, the same as a premium user; ads also need a
        // network connection.
        AppPrefs appPrefs = AppPrefs.Companion.getInstance(this);
        boolean showAds = false;
        if (appPrefs != null && !appPrefs.isPremiumUser()) {
            showAds = true;
        }
        if (showAds && ImageUtils.isNetworkAvailable(this)) {
            loadNativeAd();
            // Returning skips the hide below, so the container and its shimmer placeholder stay
            // visible until a loader callback decides.
            return;
        }
        this.binding.frmNativeAdContainer.setVisibility(View.GONE);
    }

    /**
     * Starts the shimmer placeholder and requests one native ad for the unit id in resources. On
     * success the ad is styled and shown and the shimmer removed; on failure the shimmer stops and
     * the whole ad container is hidden.
     */
    private void loadNativeAd() {
        this.binding.shimmerViewContainer.startShimmer();
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.native_ads_admob_id))
                .forNativeAd(nativeAd -> {
                    AdStyles styles = new AdStyles.Builder().build();
                    this.binding.nativeAdContainer.setStyles(styles);
                    this.binding.nativeAdContainer.setNativeAd(nativeAd);
                    this.binding.nativeAdContainer.setVisibility(View.VISIBLE);
                    this.binding.shimmerViewContainer.stopShimmer();
                    this.binding.shimmerViewContainer.setVisibility(View.GONE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        SquareResultActivity.this.binding.shimmerViewContainer.stopShimmer();
                        SquareResultActivity.this.binding.shimmerViewContainer.setVisibility(View.GONE);
                        SquareResultActivity.this.binding.frmNativeAdContainer.setVisibility(View.GONE);
                    }
                })
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // When confirmation is off the dialog is never built, so exitDialog stays null and control
        // falls through to handleBackPress at the end.
        if (this.exitDialog == null && this.showExitConfirm) {
            String title = getString(R.string.exit);
            String message = getString(R.string.are_you_sure_want_to_exit);
            String goHomeText = getString(R.string.go_to_home);
            CommonDialogButtonInfo goHomeButton = new CommonDialogButtonInfo(goHomeText, R.color.app_color);
            String continueText = getString(R.string.continue_to_edit);
            CommonDialogButtonInfo continueButton = new CommonDialogButtonInfo(continueText);
            String cancelText = getString(R.string.cancel);
            // Every button dismisses the dialog first; one opens the main screen via
            // openMainActivityWithAd, two runs the normal back handling, three only closes the
            // dialog.
            this.exitDialog = new ThreeButtonDialog(this, true, title, message, goHomeButton, continueButton, new CommonDialogButtonInfo(cancelText), new ConfirmDialogListener() {
                @Override
                public void onButtonOneClick() {
                    Dialog exitDialog = SquareResultActivity.this.exitDialog;
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    ImageUtils.openMainActivityWithAd(SquareResultActivity.this);
                }

                @Override
                public void onButtonTwoClick() {
                    Dialog exitDialog = SquareResultActivity.this.exitDialog;
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    SquareResultActivity.this.handleBackPress(SquareResultActivity.this);
                }

                @Override
                public void onButtonThreeClick() {
                    Dialog exitDialog = SquareResultActivity.this.exitDialog;
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                }
            });
        }
        Dialog alertDialog = this.exitDialog;
        if (alertDialog != null) {
            if (alertDialog != null) {
                alertDialog.show();
                return;
            }
            return;
        }
        // Reached only when exit confirmation is disabled.
        handleBackPress(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog from staying attached to a window whose activity is going
        // away.
        Dialog dialog = this.exitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Runs before super.onDestroy, while this activity is still a usable context.
        MediaStorage.Companion.clearTempGrids(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // A null view leaves viewId null, so no button matches and the final branch returns
        // without sharing.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        Integer backId = Integer.valueOf(this.binding.ivBack.getId());
        // Stays true only when the id matches the last button; the final else clears it for any
        // unknown id.
        boolean isFacebook = true;

        // Back is never throttled and does not update lastClickTime.
        if (viewId != null && viewId.intValue() == backId.intValue()) {
            onBackPressed();
            return;
        }
        // Taps within 1.5 seconds of the last handled one are ignored
        if (viewId != null && viewId.intValue() == this.binding.ivShare.getId()) {
            if (SystemClock.elapsedRealtime() - this.lastClickTime >= 1500) {
                this.lastClickTime = SystemClock.elapsedRealtime();
                ImageUtils.shareMedia(this, this.imageUri, "image/*");
                return;
            }
            return;
        }
        // Preset for the first targeted branch; the branches below overwrite it before the shared
        // call at the end.
        String packageName = "com.whatsapp";
        if (viewId != null && viewId.intValue() == this.binding.ivWhatsApp.getId()) {
            if (SystemClock.elapsedRealtime() - this.lastClickTime >= 1500) {
                this.lastClickTime = SystemClock.elapsedRealtime();
                ImageUtils.shareImageToPackage(packageName, this.imageUri, this);
                return;
            }
            return;
        }
        // This branch and the two below only pick a package and stamp the time, then fall through
        // to the single share call at the bottom.
        if (viewId != null && viewId.intValue() == this.binding.ivInstagram.getId()) {
            if (SystemClock.elapsedRealtime() - this.lastClickTime < 1500) {
                return;
            }
            this.lastClickTime = SystemClock.elapsedRealtime();
            packageName = "com.instagram.android";
        } else {
            if (viewId != null && viewId.intValue() == this.binding.ivMessenger.getId()) {
                if (SystemClock.elapsedRealtime() - this.lastClickTime >= 1500) {
                    this.lastClickTime = SystemClock.elapsedRealtime();
                    packageName = "com.facebook.orca";
                } else {
                    return;
                }
            } else {
                // Any id that matched none of the earlier buttons ends up here and is ignored.
                if (viewId == null || viewId.intValue() != this.binding.ivFacebook.getId()) {
                    isFacebook = false;
                }
                if (!isFacebook || SystemClock.elapsedRealtime() - this.lastClickTime < 1500) {
                    return;
                }
                this.lastClickTime = SystemClock.elapsedRealtime();
                packageName = "com.facebook.katana";
            }
        }
        // For example, a tap on the Messenger button 2000 ms after the last share passes the
        // check, sets packageName to its package and shares the image here.
        ImageUtils.shareImageToPackage(packageName, this.imageUri, this);
    }
}
