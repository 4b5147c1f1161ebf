/*
 * Gson data class for one prize package: id, network, title and coin cost, all kept as strings.
 * The dashboard lists these packages. The request screen shows the network and title together and
 * sends the id.
 */
package com.ixrimex.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Packages {

    @SerializedName("package_id")
    @Expose
    private String packageId;

    @SerializedName("package_network")
    @Expose
    private String packageNetwork;

    @SerializedName("package_title")
    @Expose
    private String packageTitle;

    @SerializedName("package_coins")
    @Expose
    private String packageCoins;

    public String getPackageId() {
        return packageId;
    }

    public String getPackageNetwork() {
        return packageNetwork;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getPackageCoins() {
        return packageCoins;
    }
}
