/*
 * Gson model for one dealer entry in a performance response, mapping the dealer name, the dealer
 * code and a nested block of parameters.
 */
package com.telvotia.mfc_dealer.DealerPerformanceModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("Dealer_name")
    @Expose
    public String dealerName;
    @SerializedName("dealer_code")
    @Expose
    public String dealerCode;
    @SerializedName("Parameters")
    @Expose
    public DealerParams parameters;

}
