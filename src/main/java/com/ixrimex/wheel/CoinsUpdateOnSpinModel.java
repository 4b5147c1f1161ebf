/*
 * Holds the server's reply to a spin coin update, filled by Gson from the JSON keys named in each
 * SerializedName annotation. WheelActivity reads it after a successful HTTP response to store the
 * new coin total, the ad click limit and the spin counter and last spin time for the spin type
 * just used.
 */
package com.ixrimex.wheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoinsUpdateOnSpinModel {

    /**
     * Kept as text: WheelActivity treats only the exact string "true" as success, so "TRUE", "1"
     * or a missing key all count as a rejected spin.
     */
    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Kept as text although WheelActivity stores it with Integer.parseInt, so a value such as
     * "12.5" or an empty string throws NumberFormatException there.
     */
    @SerializedName("user_coins")
    @Expose
    private String userCoins;

    @SerializedName("spin_last_time")
    @Expose
    private String spinLastTime;

    /**
     * The only numeric field. Gson leaves it null when the key is absent, and that null is handed
     * on to the preferences setter.
     */
    @SerializedName("spin_remaining")
    @Expose
    private Integer spinRemaining;

    @SerializedName("max_clicks_to_show_ad_after")
    @Expose
    private String maxClicksToShowAdAfter;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserCoins() {
        return userCoins;
    }

    public void setUserCoins(String userCoins) {
        this.userCoins = userCoins;
    }

    public String getSpinLastTime() {
        return spinLastTime;
    }

    public void setSpinLastTime(String spinLastTime) {
        this.spinLastTime = spinLastTime;
    }

    public Integer getSpinRemaining() {
        return spinRemaining;
    }

    public void setSpinRemaining(Integer spinRemaining) {
        this.spinRemaining = spinRemaining;
    }

    public String getMaxClicksToShowAdAfter() {
        return maxClicksToShowAdAfter;
    }

    public void setMaxClicksToShowAdAfter(String maxClicksToShowAdAfter) {
        this.maxClicksToShowAdAfter = maxClicksToShowAdAfter;
    }
}
