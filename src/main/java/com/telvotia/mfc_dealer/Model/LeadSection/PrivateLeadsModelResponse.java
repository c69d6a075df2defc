package com.telvotia.mfc_dealer.Model.LeadSection;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Reply of the private-lead query: one page of leads. */
public class PrivateLeadsModelResponse {

    @SerializedName("data")
    private List<PrivateLeadDatum> data;

    public List<PrivateLeadDatum> getData() {
        return data;
    }
}
