// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform is not served): consent updates succeed, no form is required, ads may be requested.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
