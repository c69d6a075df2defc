/*
 * Also the reply type of DvReport's create, mail and monthly-target calls; CreateReportActivity
 * treats a status equal to SUCCESS, in any case, as accepted.
 */
package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;

/** The reply to a submitted weekly report. */
public class amsCreateRes {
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
