/*
 * Carries one web lead as Gson reads it from the query reply. The keys mix cases, such as Name,
 * PostedDate and primary_make, and each must match the reply's key exactly, since a key the reply
 * does not carry leaves its field null without any error. There are only getters, so the object is
 * read-only after parsing.
 */
package com.telvotia.mfc_dealer.Model.LeadSection;

import com.google.gson.annotations.SerializedName;

/** A web lead as the query returns it, under the aliases the request names. */
public class WebLeadsDatum {

    @SerializedName("id")
    private String id;

    @SerializedName("dispatchid")
    private String dispatchid;

    @SerializedName("Name")
    private String name;

    @SerializedName("Mobile")
    private String mobile;

    @SerializedName("Email")
    private String email;

    /**
     * PostedDate, LeadDate and FollowUpDate are kept as the server's text, so sorting or a range
     * check on them needs parsing first.
     */
    @SerializedName("PostedDate")
    private String postedDate;

    @SerializedName("LeadDate")
    private String leadDate;

    @SerializedName("primary_make")
    private String primaryMake;

    @SerializedName("primary_model")
    private String primaryModel;

    @SerializedName("primary_variant")
    private String primaryVariant;

    @SerializedName("regno")
    private String regno;

    @SerializedName("regyear")
    private String regyear;

    @SerializedName("color")
    private String color;

    @SerializedName("kms")
    private String kms;

    @SerializedName("owners")
    private String owners;

    @SerializedName("register_city")
    private String registerCity;

    /**
     * price, kms, regyear and owners are Strings, so numeric use requires a parse that can fail on
     * empty or non-numeric text.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("status")
    private String status;

    @SerializedName("remark")
    private String remark;

    @SerializedName("FollowUpDate")
    private String followUpDate;

    @SerializedName("ExecutiveName")
    private String executiveName;

    @SerializedName("lead_type")
    private String leadType;

    /**
     * Each getter returns the stored value as it is, which is null for any key absent from the
     * reply.
     */
    public String getId() {
        return id;
    }

    public String getDispatchid() {
        return dispatchid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public String getLeadDate() {
        return leadDate;
    }

    public String getPrimaryMake() {
        return primaryMake;
    }

    public String getPrimaryModel() {
        return primaryModel;
    }

    public String getPrimaryVariant() {
        return primaryVariant;
    }

    public String getRegno() {
        return regno;
    }

    public String getRegyear() {
        return regyear;
    }

    public String getColor() {
        return color;
    }

    public String getKms() {
        return kms;
    }

    public String getOwners() {
        return owners;
    }

    public String getRegisterCity() {
        return registerCity;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getFollowUpDate() {
        return followUpDate;
    }

    public String getExecutiveName() {
        return executiveName;
    }

    public String getLeadType() {
        return leadType;
    }
}
