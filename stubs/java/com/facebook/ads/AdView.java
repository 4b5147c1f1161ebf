// Stand-in for the Facebook Audience Network SDK class of this name: a banner view showing a labelled
// placeholder once loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.gms.ads.internal.AdPlaceholders;

public class AdView extends FrameLayout implements Ad {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
        removeAllViews();
        addView(AdPlaceholders.label(getContext(), "Ad banner (stand-in)", adSize.height));
    }

    public void destroy() { removeAllViews(); }
}
