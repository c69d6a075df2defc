package com.telvotia.mfc_dealer.Model.LeadSection;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Reply of the private-lead query: one page of leads. */
public class PrivateLeadsModelResponse {

    @SerializedName("total")
    private int total;

    @SerializedName("data")
    private List<PrivateLeadDatum> data;

    public int getTotal() {
        return total;
    }

    public List<PrivateLeadDatum> getData() {
        return data;
    }
}
