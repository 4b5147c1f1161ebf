// Stand-in for the Google Mobile Ads SDK class of this name: initialising only reports completion on the
// main thread.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.AdPlaceholders;

public final class MobileAds {
    private MobileAds() { }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) {
            final InitializationStatus status = new InitializationStatus() { };
            AdPlaceholders.post(() -> listener.onInitializationComplete(status));
        }
    }
}
