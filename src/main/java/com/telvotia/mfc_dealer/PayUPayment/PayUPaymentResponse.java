package com.telvotia.mfc_dealer.PayUPayment;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a reported payment. */
public class PayUPaymentResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;
}
