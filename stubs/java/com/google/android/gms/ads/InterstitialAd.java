// Stand-in for the Google Mobile Ads SDK class of this name: loading always succeeds, and show() opens a
// placeholder dialog on the Activity it was created with.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.AdPlaceholders;

public class InterstitialAd {
    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) { this.context = context; }
    public void setAdUnitId(String adUnitId) { }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        AdPlaceholders.post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (adListener != null) adListener.onAdOpened();
        AdPlaceholders.showInterstitial(context, () -> {
            if (adListener != null) adListener.onAdClosed();
        });
    }
}
