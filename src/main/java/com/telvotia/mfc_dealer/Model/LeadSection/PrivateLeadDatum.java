package com.telvotia.mfc_dealer.Model.LeadSection;

import com.google.gson.annotations.SerializedName;

/** A private (walk-in) lead as the query returns it. */
public class PrivateLeadDatum {

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("make")
    private String make;

    @SerializedName("model")
    private String model;

    @SerializedName("variant")
    private String variant;

    @SerializedName("lead_status")
    private String leadStatus;

    @SerializedName("follow_date")
    private String followDate;

    @SerializedName("created_at")
    private String createdAt;

    public String getCustomerName() {
        return customerName;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getVariant() {
        return variant;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public String getFollowDate() {
        return followDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
