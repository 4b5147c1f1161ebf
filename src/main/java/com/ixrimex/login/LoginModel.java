/*
 * Holds the server's reply to a login request, mapped by Gson from the JSON keys named in each
 * SerializedName: the result status and message, the user's id, name, mobile number and coin
 * balance, spin counters and their last times, and two limits. Every field is a boxed or String
 * type, so a key missing from the JSON leaves that field null. Reading a null Boolean or Integer
 * into a primitive throws a NullPointerException. Expose only matters when the Gson instance is
 * built to exclude fields that lack it. The getters and setters only read and write the fields and
 * do no checks.
 */
package com.ixrimex.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {

    /**
     * A Boolean, so it has three states. An absent key gives null, which is neither true nor
     * false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("user_mobile")
    @Expose
    private String userMobile;
    /**
     * The coin count arrives as a JSON number. A non-integer value in the reply makes Gson fail
     * the parse.
     */
    @SerializedName("user_coins")
    @Expose
    private Integer userCoins;
    /**
     * This time, the ad-spin time and the last-shared date are kept as the raw strings the server
     * sends. Nothing here parses or checks their format.
     */
    @SerializedName("free_spin_last_time")
    @Expose
    private String freeSpinLastTime;
    @SerializedName("ad_spin_last_time")
    @Expose
    private String adSpinLastTime;
    @SerializedName("last_shared_coins_date")
    @Expose
    private String lastSharedCoinsDate;
    /**
     * Counts of spins left today, as sent by the server. Nothing here limits their range.
     */
    @SerializedName("free_spins_remaining_today")
    @Expose
    private Integer freeSpinsRemainingToday;
    @SerializedName("ad_spins_remaining_today")
    @Expose
    private Integer adSpinsRemainingToday;
    /**
     * Numeric in meaning but typed String, as is the daily shareable-coin limit below, so callers
     * must parse them and handle text that is not a number.
     */
    @SerializedName("max_clicks_to_show_ad_after")
    @Expose
    private String maxClicksToShowAdAfter;
    @SerializedName("max_shareable_coins_per_day")
    @Expose
    private String maxShareableCoinsPerDay;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public Integer getUserCoins() {
        return userCoins;
    }

    public void setUserCoins(Integer userCoins) {
        this.userCoins = userCoins;
    }


    public String getFreeSpinLastTime() {
        return freeSpinLastTime;
    }

    public void setFreeSpinLastTime(String freeSpinLastTime) {
        this.freeSpinLastTime = freeSpinLastTime;
    }

    public String getAdSpinLastTime() {
        return adSpinLastTime;
    }

    public void setAdSpinLastTime(String adSpinLastTime) {
        this.adSpinLastTime = adSpinLastTime;
    }

    public String getLastSharedCoinsDate() {
        return lastSharedCoinsDate;
    }

    public void setLastSharedCoinsDate(String lastSharedCoinsDate) {
        this.lastSharedCoinsDate = lastSharedCoinsDate;
    }

    public Integer getFreeSpinsRemainingToday() {
        return freeSpinsRemainingToday;
    }

    public void setFreeSpinsRemainingToday(Integer freeSpinsRemainingToday) {
        this.freeSpinsRemainingToday = freeSpinsRemainingToday;
    }

    public Integer getAdSpinsRemainingToday() {
        return adSpinsRemainingToday;
    }

    public void setAdSpinsRemainingToday(Integer adSpinsRemainingToday) {
        this.adSpinsRemainingToday = adSpinsRemainingToday;
    }

    public String getMaxClicksToShowAdAfter() {
        return maxClicksToShowAdAfter;
    }

    public void setMaxClicksToShowAdAfter(String maxClicksToShowAdAfter) {
        this.maxClicksToShowAdAfter = maxClicksToShowAdAfter;
    }

    public String getMaxShareableCoinsPerDay() {
        return maxShareableCoinsPerDay;
    }

    public void setMaxShareableCoinsPerDay(String maxShareableCoinsPerDay) {
        this.maxShareableCoinsPerDay = maxShareableCoinsPerDay;
    }
}
