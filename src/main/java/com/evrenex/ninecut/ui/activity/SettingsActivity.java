/*
 * Shows the settings screen and sends each tapped row to its action: the consent privacy options
 * form, the privacy policy in a browser, app sharing, a rate dialog, or an email chooser for
 * feedback. onCreate binds the layout, registers this activity as the one click listener for every
 * row and the back icon, then asks the User Messaging Platform for a consent info update. When
 * that update succeeds, the consent form is loaded and shown if required, and its completion
 * callback decides whether the consent row is visible. consentInformation is set in onCreate
 * before any consent callback reads it.
 */
package com.evrenex.ninecut.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.dialog2.ActivitySettingsBinding;

import app.gallery.ImageUtils;

import com.evrenex.instasquare.R;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import rating.RateUsDialog;
import rating.RatingCallback;
import rating.RatingListener;

import base.BaseActivity;

/**
 * Implements the rating interfaces; onFeedbackSubmitted answers a submitted rating with the same
 * kind of email chooser the feedback row opens, and onRatingSelected does nothing.
 */
public final class SettingsActivity extends BaseActivity implements View.OnClickListener, RatingListener, RatingCallback {

    private ActivitySettingsBinding binding;
    /**
     * Replaced each time the rate row is tapped and kept so onDestroy can dismiss a dialog that is
     * still showing.
     */
    private RateUsDialog rateDialog;

    /**
     * Set in onCreate, so isConsentRequired and the visibility update must not run before onCreate
     * has.
     */
    private ConsentInformation consentInformation;

    /**
     * True only for the REQUIRED status; NOT_REQUIRED and UNKNOWN both count as not required,
     * which hides the consent row.
     */
    private final boolean isConsentRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;

    }

    private static final void loadConsentForm(SettingsActivity activity) {
        // The callback runs once the form is dismissed or when no form was needed, and it sets the
        // consent row's visibility from the requirement status at that moment.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, activity::updateConsentButtonVisibility);
    }

    /**
     * The form error is ignored, so a failed form still shows the row whenever the requirement
     * status is REQUIRED.
     */
    private final void updateConsentButtonVisibility(FormError error) {
        if (isConsentRequired()) {
            binding.linearGdprConsent.setVisibility(View.VISIBLE);
        } else {
            binding.linearGdprConsent.setVisibility(View.GONE);
        }
    }

    /**
     * This handler and the next one only fill the listener signatures: a failed privacy form or a
     * failed consent update leaves the screen as it is.
     */
    private static final void ignoreConsentFormResult(FormError error) {
        // Nothing to do
    }

    private static final void ignoreConsentUpdateError(FormError error) {
        // Nothing to do
    }

    @Override
    public void onBackPressed() {
        // handleBackPress runs first, and the default back handling still runs after it.
        handleBackPress(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id registered in onCreate; any other id falls through the
        // switch and nothing happens.
        switch (v.getId()) {

            case R.id.ivBack:
                handleBackPress(this);
                break;

            case R.id.linearGdprConsent:
                // Lets the user review or change consent; the form's result and any error are
                // ignored.
                UserMessagingPlatform.showPrivacyOptionsForm(this, SettingsActivity::ignoreConsentFormResult);
                break;

            case R.id.linearPrivacyPolicy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/p/privacy-policy-1-overview-this-privacy.html")));
                break;

            case R.id.linearShare:
                ImageUtils.shareApp(this);
                break;

            case R.id.linearRateUs:
                // A new dialog is built on every tap and stored for onDestroy; the builder may
                // return null, and then nothing is shown.
                rateDialog = ImageUtils.buildRateDialog(this, false);
                if (rateDialog != null) rateDialog.showIfNeeded(true);
                break;

            case R.id.linearFeedbackAndReport:
                // Any exception while building or starting the chooser is printed, and the tap
                // otherwise does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_email)});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback : " + getString(R.string.app_name) + " v2.6");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    // The message/rfc822 type limits the chooser to apps that handle email, and
                    // EXTRA_EMAIL takes the address as a one-element array.
                    intent.setType("message/rfc822");
                    startActivity(Intent.createChooser(intent, "Select Email Sending App :"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.linearFeedbackAndReport.setOnClickListener(this);
        binding.linearShare.setOnClickListener(this);
        binding.linearRateUs.setOnClickListener(this);
        binding.linearPrivacyPolicy.setOnClickListener(this);
        binding.linearGdprConsent.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvAppVersion.setText(String.format("App Version v%s", "2.6"));

        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("D15D0B68101BD01AF53103645A303B5F")
                .build();

        // The request is built with no extra parameters.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .build();

        this.consentInformation = UserMessagingPlatform.getConsentInformation(this);


        // Asynchronous: on success the consent form is loaded and shown if required, which then
        // updates the consent row; on failure nothing changes and the row keeps the visibility the
        // layout gave it.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> SettingsActivity.loadConsentForm(this),
                SettingsActivity::ignoreConsentUpdateError
        );
    }

    @Override
    protected void onDestroy() {
        // Dismisses a rate dialog that is still open so it does not outlive the activity's window.
        if (rateDialog != null) rateDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button goes through handleBackPress and then still falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            handleBackPress(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFeedbackSubmitted(int rating) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_email)});
            // Unlike the feedback row, the subject here is a fixed string rather than one built
            // from the app_name resource.
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback : Grid Maker for Instagram v2.6");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, "Select Email Sending App :"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRatingSelected(int rating) {

    }
}
