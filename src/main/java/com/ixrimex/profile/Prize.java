/*
 * Gson-bound holder for one prize entry: the "title" and "requests" JSON keys feed read-only
 * getters, and a missing key leaves null.
 */
package com.ixrimex.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Prize {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("requests")
    @Expose
    private Integer requests;

    public String getTitle() {
        return title;
    }

    public Integer getRequests() {
        return requests;
    }
}
