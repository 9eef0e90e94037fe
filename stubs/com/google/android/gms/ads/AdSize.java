// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads needs androidx.core 1.10, which aapt v1 cannot link): every load fails with "no fill".
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
