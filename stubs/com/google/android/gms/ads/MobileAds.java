// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads needs androidx.core 1.10, which aapt v1 cannot link): every load fails with "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static RequestConfiguration configuration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /**
     * Does nothing; the real SDK starts its ad adapters here.
     */
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        configuration = requestConfiguration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return configuration;
    }
}
