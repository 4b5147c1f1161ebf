/*
 * Carries the advertising and app-redirect settings that the splash screen fetches, mapped by Gson
 * from the JSON keys named in each @SerializedName. SplashActivity reads it once per successful
 * reply. A non-empty new_app_package sends the user to another screen, and the ad fields are
 * ignored. Otherwise the ad type, the AdMob unit ids, the fb_ ids and the boxes and wheel settings
 * are copied into AdConstants. All fields are strings, so a key missing from the JSON leaves null,
 * and every reader must allow for that.
 */
package com.ixrimex.splash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdModel {

    /**
     * Copied verbatim into AdConstants.ad_type, with no check on its value here.
     */
    @SerializedName("ad_type")
    @Expose
    private String adType;

    @SerializedName("app_title")
    @Expose
    private String appTitle;

    @SerializedName("developer_account_title")
    @Expose
    private String developerAccountTitle;

    /**
     * The JSON key is matched literally, so renaming it here without the server doing the same
     * would leave the app id null. SplashActivity also writes this value into the app's meta-data
     * bundle.
     */
    @SerializedName("adomb_app_id")
    @Expose
    private String adombAppId;

    @SerializedName("admob_banner_id")
    @Expose
    private String admobBannerId;

    @SerializedName("admob_interstitial_id")
    @Expose
    private String admobInterstitialId;

    @SerializedName("admob_native_id")
    @Expose
    private String admobNativeId;

    @SerializedName("admob_rewarded_id")
    @Expose
    private String admobRewardedId;

    @SerializedName("fb_banner_id")
    @Expose
    private String fbBannerId;

    @SerializedName("fb_interstitial_id")
    @Expose
    private String fbInterstitialId;

    @SerializedName("fb_native_banner")
    @Expose
    private String fbNativeBanner;

    @SerializedName("fb_native")
    @Expose
    private String fbNative;

    @SerializedName("fb_rewarded_video_ad")
    @Expose
    private String fbRewardedVideoAd;

    /**
     * boxes_ads and wheel_ads are kept as text and copied unchanged to AdConstants.box_ads and
     * AdConstants.wheel_ads.
     */
    @SerializedName("boxes_ads")
    @Expose
    private String boxesAds;

    @SerializedName("wheel_ads")
    @Expose
    private String wheelAds;

    /**
     * Only a value that is neither null nor empty triggers the redirect. An empty string is
     * treated like an absent key, and the normal ad setup runs.
     */
    @SerializedName("new_app_package")
    @Expose
    private String newAppPackage;

    /**
     * Saved to preferences alongside new_app_package before the redirect screen opens, even when
     * it is null.
     */
    @SerializedName("new_app_msg")
    @Expose
    private String newAppMsg;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getDeveloperAccountTitle() {
        return developerAccountTitle;
    }

    public void setDeveloperAccountTitle(String developerAccountTitle) {
        this.developerAccountTitle = developerAccountTitle;
    }

    public String getAdombAppId() {
        return adombAppId;
    }

    public void setAdombAppId(String adombAppId) {
        this.adombAppId = adombAppId;
    }

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public void setAdmobBannerId(String admobBannerId) {
        this.admobBannerId = admobBannerId;
    }

    public String getAdmobInterstitialId() {
        return admobInterstitialId;
    }

    public void setAdmobInterstitialId(String admobInterstitialId) {
        this.admobInterstitialId = admobInterstitialId;
    }

    public String getAdmobNativeId() {
        return admobNativeId;
    }

    public void setAdmobNativeId(String admobNativeId) {
        this.admobNativeId = admobNativeId;
    }

    public String getAdmobRewardedId() {
        return admobRewardedId;
    }

    public void setAdmobRewardedId(String admobRewardedId) {
        this.admobRewardedId = admobRewardedId;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }

    public String getFbInterstitialId() {
        return fbInterstitialId;
    }

    public void setFbInterstitialId(String fbInterstitialId) {
        this.fbInterstitialId = fbInterstitialId;
    }

    public String getFbNativeBanner() {
        return fbNativeBanner;
    }

    public void setFbNativeBanner(String fbNativeBanner) {
        this.fbNativeBanner = fbNativeBanner;
    }

    public String getFbNative() {
        return fbNative;
    }

    public void setFbNative(String fbNative) {
        this.fbNative = fbNative;
    }

    public String getFbRewardedVideoAd() {
        return fbRewardedVideoAd;
    }

    public void setFbRewardedVideoAd(String fbRewardedVideoAd) {
        this.fbRewardedVideoAd = fbRewardedVideoAd;
    }

    public String getBoxesAds() {
        return boxesAds;
    }

    public void setBoxesAds(String boxesAds) {
        this.boxesAds = boxesAds;
    }

    public String getWheelAds() {
        return wheelAds;
    }

    public void setWheelAds(String wheelAds) {
        this.wheelAds = wheelAds;
    }

    public String getNewAppPackage() {
        return newAppPackage;
    }

    public void setNewAppPackage(String newAppPackage) {
        this.newAppPackage = newAppPackage;
    }

    public String getNewAppMsg() {
        return newAppMsg;
    }

    public void setNewAppMsg(String newAppMsg) {
        this.newAppMsg = newAppMsg;
    }

}
