// Stand-in for the Google Mobile Ads SDK class of this name: load result of a rewarded ad, empty by
// default.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() { }
    public void onRewardedAdFailedToLoad(LoadAdError adError) { }
}
