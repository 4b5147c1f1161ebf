/*
 * Process-wide mutable static holders for the ad network choices and ad unit ids. Nothing in this
 * file assigns them, so readers such as BoxesActivity null-check ad_type and box_ads before
 * comparing them case-insensitively with "admob" or "facebook".
 */
package com.ixrimex.ad;

public class AdConstants {

    public static com.facebook.ads.InterstitialAd fbInterstitialAd;
    public static String ad_type;
    public static String admob_app_id;
    public static String admob_banner_ad;
    public static String admob_interstitial_ad;
    public static String admob_rewarded_video_ad;
    public static String facebook_banner_ad;
    public static String facebook_interstitial_ad;
    public static String facebook_rewarded_video_ad;
    public static int interstitialAdCounter;

    public static com.google.android.gms.ads.InterstitialAd admobInterstitialAd;
    public static String facebook_native;
    public static String admob_native_ad;
    public static String facebook_native_banner;
    public static String wheel_ads;
    public static String box_ads;
}
