/*
 * status_code is a primitive int, so it reads 0 when the key is missing, while status stays null.
 */
package com.telvotia.mfc_dealer.ResponseModel;

import com.google.gson.annotations.SerializedName;

/** The reply of a web-lead follow-up update. */
public class ResLeadFollowUp {

    @SerializedName("status")
    private String status;

    @SerializedName("status_code")
    private int statusCode;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
