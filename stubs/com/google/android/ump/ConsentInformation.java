// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform is not served): consent updates succeed, no form is required, ads may be requested; a test may make the update fail (no stored consent then).
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    /** What a consent update reports; a test may set it. */
    static PrivacyOptionsRequirementStatus privacyOptions = PrivacyOptionsRequirementStatus.NOT_REQUIRED;

    /** When set, a consent update fails with it; a test may set it. */
    static FormError updateError;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        FormError error = updateError;
        // Activity and params are ignored; the listener runs on a later main-looper turn.
        new Handler(Looper.getMainLooper()).post(error == null ? onSuccess::onConsentInfoUpdateSuccess : () -> onFailure.onConsentInfoUpdateFailure(error));
    }

    /**
     * True even before any update has run, unlike UMP, which says false until consent is known.
     */
    public boolean canRequestAds() {
        return updateError == null;
    }

    public static void setUpdateErrorForTest(FormError error) {
        updateError = error;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptions;
    }

    public static void setPrivacyOptionsRequirementStatusForTest(PrivacyOptionsRequirementStatus status) {
        privacyOptions = status;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
