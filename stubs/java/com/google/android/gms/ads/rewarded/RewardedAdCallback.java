// Stand-in for the Google Mobile Ads SDK class of this name: events of a shown rewarded ad.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public abstract class RewardedAdCallback {
    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(AdError adError) { }
    public void onRewardedAdClosed() { }
    public void onRewardedAdOpened() { }
}
