/*
 * Gson-bound reply holding coin and attempt counts, referral totals, the last free and ad spin
 * times and a list of Prize entries. No code here sets a field, so every value comes from the JSON
 * and is null when its key is absent.
 */
package com.ixrimex.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileModel {

    /**
     * Text, not Boolean: Gson turns a JSON true or false into the string "true" or "false".
     */
    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("user_coins")
    @Expose
    private Integer userCoins;

    @SerializedName("user_attempts")
    @Expose
    private Integer userAttempts;

    /**
     * Text, unlike the Integer counts beside it; Gson also reads a JSON number into this field as
     * its digits.
     */
    @SerializedName("total_referrals")
    @Expose
    private String totalReferrals;

    @SerializedName("coins_won_through_refferals")
    @Expose
    private Integer coinsWonThroughRefferals;

    /**
     * Both spin times stay as the server's text and are never parsed here.
     */
    @SerializedName("free_spin_last_time")
    @Expose
    private String freeSpinLastTime;

    @SerializedName("ad_spin_last_time")
    @Expose
    private String adSpinLastTime;

    @SerializedName("prizes")
    @Expose
    private List<Prize> prizes;

    public String getSuccess() {
        return success;
    }

    public Integer getUserCoins() {
        return userCoins;
    }

    public Integer getUserAttempts() {
        return userAttempts;
    }

    public String getTotalReferrals() {
        return totalReferrals;
    }

    public Integer getCoinsWonThroughRefferals() {
        return coinsWonThroughRefferals;
    }

    public String getFreeSpinLastTime() {
        return freeSpinLastTime;
    }

    public String getAdSpinLastTime() {
        return adSpinLastTime;
    }

    public List<Prize> getPrizes() {
        return prizes;
    }
}
