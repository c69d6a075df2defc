/*
 * Carries one private lead as Gson fills it from the query reply, each field bound to the JSON key
 * in its SerializedName. Every field is a String with no setter, so the object is read-only once
 * parsed, and a key missing from the reply leaves its field null. The getters are the only access
 * other code has.
 */
package com.telvotia.mfc_dealer.Model.LeadSection;

import com.google.gson.annotations.SerializedName;

/** A private (walk-in) lead as the query returns it. */
public class PrivateLeadDatum {

    /**
     * The id is kept as text and passed on as text; nothing here parses it as a number.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("lead_type")
    private String leadType;

    @SerializedName("customer_mobile")
    private String customerMobile;

    @SerializedName("customer_email")
    private String customerEmail;

    /**
     * Price, kms, year, owner and similar values that look numeric stay Strings, so any arithmetic
     * or numeric sorting needs an explicit parse by the caller, and that parse can fail on empty
     * or non-numeric text.
     */
    @SerializedName("stock_expected_price")
    private String stockExpectedPrice;

    @SerializedName("register_no")
    private String registerNo;

    @SerializedName("register_city")
    private String registerCity;

    @SerializedName("register_year")
    private String registerYear;

    @SerializedName("owner")
    private String owner;

    @SerializedName("color")
    private String color;

    @SerializedName("kms")
    private String kms;

    @SerializedName("remark")
    private String remark;

    @SerializedName("executive_name")
    private String executiveName;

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

    /**
     * Both dates stay as the server's text, unparsed, in whatever format the reply sends.
     */
    @SerializedName("follow_date")
    private String followDate;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Each getter returns the field exactly as stored, so a caller gets null for any key the reply
     * leaves out and has to handle it before display or comparison.
     */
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

    public String getId() {
        return id;
    }

    public String getLeadType() {
        return leadType;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getStockExpectedPrice() {
        return stockExpectedPrice;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public String getRegisterCity() {
        return registerCity;
    }

    public String getRegisterYear() {
        return registerYear;
    }

    public String getOwner() {
        return owner;
    }

    public String getColor() {
        return color;
    }

    public String getKms() {
        return kms;
    }

    public String getRemark() {
        return remark;
    }

    public String getExecutiveName() {
        return executiveName;
    }
}
