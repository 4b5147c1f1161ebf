/*
 * Gson-bound registration reply of a "status" flag and a "message"; getStatus gives null, not
 * false, when the key is absent.
 */
package com.ixrimex.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterModel {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
