package com.telvotia.mfc_dealer.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of the payments ledger and the number of pages it has. */
public class PaymentRes {

    @SerializedName("data")
    private List<PaymentData> data;

    @SerializedName("last_page")
    private int total;

    public List<PaymentData> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
