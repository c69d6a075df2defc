package com.telvotia.mfc_dealer.Model.LeadSection;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Reply of the web-lead query: one page of leads and the count of all that match. */
public class WebLeadsModelResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("status_code")
    private Object statusCode;

    @SerializedName("total")
    private int total;

    @SerializedName("data")
    private List<WebLeadsDatum> data;

    public String getStatus() {
        return status;
    }

    public Object getStatusCode() {
        return statusCode;
    }

    public int getTotal() {
        return total;
    }

    public List<WebLeadsDatum> getData() {
        return data;
    }
}
