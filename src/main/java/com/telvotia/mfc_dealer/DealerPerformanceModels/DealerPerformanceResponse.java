/*
 * Top-level Gson model for a dealer performance reply: a status string and the dealer entries,
 * with the list left null when 'data' is absent.
 */
package com.telvotia.mfc_dealer.DealerPerformanceModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealerPerformanceResponse {

    @SerializedName("Status")
    @Expose
    public String status;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

}
