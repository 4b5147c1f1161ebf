/*
 * Holds one spin history entry, which Gson fills from the JSON keys spin_coins, spin_type and
 * spin_time. All three are kept as strings, coins included, and a field stays null when its key is
 * missing.
 */
package com.ixrimex.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpinHistoryModel {

    @SerializedName("spin_coins")
    @Expose
    private String spinCoins;
    @SerializedName("spin_type")
    @Expose
    private String spinType;
    @SerializedName("spin_time")
    @Expose
    private String spinTime;

    public String getSpinType() {
        return spinType;
    }

    public void setSpinType(String spinType) {
        this.spinType = spinType;
    }

    public String getSpinTime() {
        return spinTime;
    }

    public void setSpinTime(String spinTime) {
        this.spinTime = spinTime;
    }

    public String getSpinCoins() {
        return spinCoins;
    }

    public void setSpinCoins(String spinCoins) {
        this.spinCoins = spinCoins;
    }
}
