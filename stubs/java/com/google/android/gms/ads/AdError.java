// Stand-in for the Google Mobile Ads SDK class of this name: an ad error carrying a message.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) { this.message = message; }
    public String getMessage() { return message; }
}
