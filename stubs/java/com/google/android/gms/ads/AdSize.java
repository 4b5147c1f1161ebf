// Stand-in for the Google Mobile Ads SDK class of this name: a banner size (only its height in dp is kept).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) { this.height = height; }
}
