package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;

/** The reply to a dashboard mail. */
public class DashboardEmailRes {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
