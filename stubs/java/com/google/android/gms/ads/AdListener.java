// Stand-in for the Google Mobile Ads SDK class of this name: ad events, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }
    public void onAdFailedToLoad(LoadAdError adError) { }
    public void onAdOpened() { }
    public void onAdClicked() { }
    public void onAdClosed() { }
}
