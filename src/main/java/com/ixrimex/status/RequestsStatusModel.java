/*
 * Holds one request-status row as Gson parses it from the server's JSON, with each SerializedName
 * giving the JSON key for its field. Expose matters only when Gson is built to exclude fields that
 * lack it. In the adapter, a non-empty approvalDate marks a row as awarded; otherwise
 * requestStatus is shown re-cased.
 */
package com.ixrimex.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestsStatusModel {
    @SerializedName("requested")
    @Expose
    private String requested;
    @SerializedName("connection_type")
    @Expose
    private String connectionType;
    @SerializedName("approval_date")
    @Expose
    private String approvalDate;
    @SerializedName("request_status")
    @Expose
    private String requestStatus;

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getRequested() {
        return requested;
    }

    public void setRequested(String requested) {
        this.requested = requested;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

}
