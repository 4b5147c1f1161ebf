// Stand-in for the Facebook Audience Network SDK class of this name: loads at once;
// NativeBannerAdView.render draws a placeholder for it.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    public NativeBannerAd(Context context, String placementId) { }
    public void loadAd() { }
}
