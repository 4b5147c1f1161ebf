// Stand-in for the Google Mobile Ads SDK class of this name: the error of a failed load (never raised
// here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) { super(message); }
}
