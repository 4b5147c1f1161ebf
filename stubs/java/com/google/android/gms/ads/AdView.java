// Stand-in for the Google Mobile Ads SDK class of this name: a banner view showing a labelled placeholder
// once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.gms.ads.internal.AdPlaceholders;

public class AdView extends FrameLayout {
    private AdSize adSize = AdSize.BANNER;

    public AdView(Context context) { super(context); }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdUnitId(String adUnitId) { }

    public void loadAd(AdRequest adRequest) {
        removeAllViews();
        addView(AdPlaceholders.label(getContext(), "Ad banner (stand-in)", adSize.height));
    }
}
