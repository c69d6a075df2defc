package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;

/** The reply to a stock's video sent through VideoUrlServices. */
public class videoUrlRes {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
