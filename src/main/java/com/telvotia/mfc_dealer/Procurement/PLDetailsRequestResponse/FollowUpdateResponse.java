/*
 * Reads the reply of a follow-up update: Gson fills status and message from the keys of the same
 * names, and each stays null when the reply omits it.
 */
package com.telvotia.mfc_dealer.Procurement.PLDetailsRequestResponse;

import com.google.gson.annotations.SerializedName;

/** The reply of a follow-up update. */
public class FollowUpdateResponse {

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
