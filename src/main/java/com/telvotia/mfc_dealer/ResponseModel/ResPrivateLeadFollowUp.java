/*
 * Gson fills status and message from the keys of the same names, and each is null when the reply
 * omits it.
 */
package com.telvotia.mfc_dealer.ResponseModel;

import com.google.gson.annotations.SerializedName;

/** The reply of a private-lead follow-up update. */
public class ResPrivateLeadFollowUp {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
