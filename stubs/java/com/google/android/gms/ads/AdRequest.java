// Stand-in for the Google Mobile Ads SDK class of this name: an empty request, since nothing is fetched.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() { }

    public static class Builder {
        public Builder() { }
        public AdRequest build() { return new AdRequest(); }
    }
}
