/*
 * Gson-bound reply of a request call with "success" and "message" as text and a "user_coins"
 * count, each null when its key is missing from the JSON.
 */
package com.ixrimex.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestModel {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("user_coins")
    @Expose
    private Integer userCoins;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Integer getUserCoins() {
        return userCoins;
    }
}
