package com.telvotia.mfc_dealer.Activity.RDR.Model;

import com.google.gson.annotations.SerializedName;

/** The number of pending action items. */
public class CountResponse {
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
