/*
 * Holds the reply to a coin-sharing request as Gson maps it from JSON: a success flag kept as
 * text, the user's coin count and a message, each with a plain getter and setter.
 */
package com.ixrimex.share;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareCoinsModel {

    @SerializedName("share_success")
    @Expose
    private String shareSuccess;

    /**
     * Boxed, so a reply without user_coins leaves null rather than 0, and callers must check
     * before unboxing.
     */
    @SerializedName("user_coins")
    @Expose
    private Integer userCoins;

    @SerializedName("share_coins_msg")
    @Expose
    private String shareCoinsMsg;

    public String getShareSuccess() {
        return shareSuccess;
    }

    public void setShareSuccess(String shareSuccess) {
        this.shareSuccess = shareSuccess;
    }

    public Integer getUserCoins() {
        return userCoins;
    }

    public void setUserCoins(Integer userCoins) {
        this.userCoins = userCoins;
    }

    public String getShareCoinsMsg() {
        return shareCoinsMsg;
    }

    public void setShareCoinsMsg(String shareCoinsMsg) {
        this.shareCoinsMsg = shareCoinsMsg;
    }

}
