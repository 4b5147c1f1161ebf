// Stand-in for the Google Mobile Ads SDK class of this name: loading always succeeds, and showing skips the
// video and grants the reward at once. Each load can be shown once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.AdPlaceholders;

public class RewardedAd {
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) { }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        loaded = true;
        if (callback != null) AdPlaceholders.post(callback::onRewardedAdLoaded);
    }

    public boolean isLoaded() { return loaded; }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (callback == null) return;
        if (!loaded) {
            callback.onRewardedAdFailedToShow(new AdError("Ad not loaded"));
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem() { });
        callback.onRewardedAdClosed();
    }
}
