/*
 * Gson reply to feedback, with success and message strings; it declares no getters.
 */
package com.ixrimex.contactus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackModel {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;
}
