// Stand-in for the Facebook Audience Network SDK class of this name: renders a labelled placeholder for a
// native banner ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import com.google.android.gms.ads.internal.AdPlaceholders;

public final class NativeBannerAdView {
    public enum Type { HEIGHT_100 }
    private NativeBannerAdView() { }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return AdPlaceholders.label(context, "Native ad (stand-in)", 100);
    }
}
