/*
 * Describes one procurement private lead as Gson reads it from the private-lead query. The object
 * is read-only: Gson sets the fields by reflection and the rest of the app reads them through
 * getters. Most Java names follow their snake_case keys, but the expected price arrives under a
 * differently named key.
 */
package com.telvotia.mfc_dealer.Procurement.ReqResModel;

import com.google.gson.annotations.SerializedName;

/** A procurement private lead as the private-lead query returns it. */
public class PPLResponseDatum {

    /**
     * Every field, including id, year, kms and price, is a String. Numeric values therefore arrive
     * exactly as the server formatted them, and any caller that needs arithmetic must parse them.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("lead_type")
    private String leadType;

    @SerializedName("lead_date")
    private String leadDate;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("customer_mobile")
    private String customerMobile;

    @SerializedName("customer_email")
    private String customerEmail;

    @SerializedName("make")
    private String make;

    @SerializedName("model")
    private String model;

    @SerializedName("variant")
    private String variant;

    @SerializedName("register_year")
    private String registerYear;

    @SerializedName("register_city")
    private String registerCity;

    @SerializedName("register_no")
    private String registerNo;

    @SerializedName("color")
    private String color;

    @SerializedName("kms")
    private String kms;

    @SerializedName("owner")
    private String owner;

    /**
     * This is read from stock_expected_price, and getPrice returns it under the shorter name.
     */
    @SerializedName("stock_expected_price")
    private String price;

    /**
     * lead_status and status are separate keys with separate getters, and nothing here relates one
     * to the other.
     */
    @SerializedName("lead_status")
    private String leadStatus;

    @SerializedName("status")
    private String status;

    /**
     * This is the raw date string as sent, with no parsing or time-zone handling here.
     */
    @SerializedName("follow_date")
    private String followDate;

    @SerializedName("remark")
    private String remark;

    @SerializedName("executive_name")
    private String executiveName;

    @SerializedName("executive_id")
    private String executiveId;

    @SerializedName("manufacturing_month")
    private String manufacturingMonth;

    /**
     * created_at is kept as a string, separate from lead_date above.
     */
    @SerializedName("created_at")
    private String createdAt;

    /**
     * dealer_id comes back per lead, as a string like the other fields.
     */
    @SerializedName("dealer_id")
    private String dealerId;

    public String getId() {
        return id;
    }

    public String getLeadType() {
        return leadType;
    }

    public String getLeadDate() {
        return leadDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerEmail() {
        return customerEmail;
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

    public String getRegisterYear() {
        return registerYear;
    }

    public String getRegisterCity() {
        return registerCity;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public String getColor() {
        return color;
    }

    public String getKms() {
        return kms;
    }

    public String getOwner() {
        return owner;
    }

    public String getPrice() {
        return price;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getFollowDate() {
        return followDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getExecutiveName() {
        return executiveName;
    }

    public String getExecutiveId() {
        return executiveId;
    }

    public String getManufacturingMonth() {
        return manufacturingMonth;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDealerId() {
        return dealerId;
    }
}
