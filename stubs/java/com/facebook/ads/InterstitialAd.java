// Stand-in for the Facebook Audience Network SDK class of this name: loading always succeeds, and show()
// opens a placeholder dialog on the Activity it was created with.
package com.facebook.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.AdPlaceholders;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) { this.context = context; }
    public InterstitialLoadAdConfig buildLoadAdConfig() { return new InterstitialLoadAdConfig(); }

    public void loadAd(InterstitialLoadAdConfig config) {
        if (config.listener != null) listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        loaded = true;
        AdPlaceholders.post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() { return loaded; }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (listener != null) listener.onInterstitialDisplayed(this);
        AdPlaceholders.showInterstitial(context, () -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        return true;
    }

    /** Both the builder and the built config: withAdListener and build return this object. */
    public static final class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        InterstitialLoadAdConfig() { }

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() { return this; }
    }
}
