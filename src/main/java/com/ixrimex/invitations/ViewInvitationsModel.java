/*
 * Gson data class carrying one user's full name from an invitations reply.
 */
package com.ixrimex.invitations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewInvitationsModel {

    @SerializedName("user_full_name")
    @Expose
    private String userFullName;

    public String getUserFullName() {
        return userFullName;
    }
}
