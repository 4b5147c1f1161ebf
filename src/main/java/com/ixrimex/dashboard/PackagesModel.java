/*
 * Gson reply for the dashboard, holding the package list and the user's current coin balance,
 * which the dashboard stores in preferences.
 */
package com.ixrimex.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesModel {

    @SerializedName("packages")
    @Expose
    private List<Packages> packages;

    @SerializedName("user_coins")
    @Expose
    private Integer userCoins;

    public List<Packages> getPackages() {
        return packages;
    }

    public Integer getUserCoins() {
        return userCoins;
    }
}
