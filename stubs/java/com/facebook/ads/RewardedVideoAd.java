// Stand-in for the Facebook Audience Network SDK class of this name: loading always succeeds, and show()
// skips the video and reports it completed and closed at once. Each load can be shown once.
package com.facebook.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.AdPlaceholders;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean invalidated;

    public RewardedVideoAd(Context context, String placementId) { }
    public RewardedVideoLoadAdConfig buildLoadAdConfig() { return new RewardedVideoLoadAdConfig(); }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        if (config.listener != null) listener = config.listener;
        loaded = true;
        invalidated = false;
        AdPlaceholders.post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() { return loaded; }
    public boolean isAdInvalidated() { return invalidated; }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        invalidated = true;
        if (listener != null) {
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        }
        return true;
    }

    /** Both the builder and the built config: withAdListener and build return this object. */
    public static final class RewardedVideoLoadAdConfig {
        private RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig() { }

        public RewardedVideoLoadAdConfig withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() { return this; }
    }
}
