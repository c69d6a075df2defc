/*
 * The request body that LeadDasboardFilterServices posts to the lead dashboard: access token,
 * dealer code, from and to dates, a tag and a dealer type. Each is a string set by the caller. It
 * has only setters, so it is filled before the call and read only through serialization, and any
 * value left unset stays null.
 */
package com.telvotia.mfc_dealer.StockModels;

import com.google.gson.annotations.SerializedName;

/** A lead dashboard request: the dealer, the date range and the lead type (sales or procurement). */
public class leadsDasRq {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("dealer_code")
    private String dealerCode;
    @SerializedName("from_date")
    private String fromDate;
    @SerializedName("to_date")
    private String toDate;
    @SerializedName("tag")
    private String tag;
    @SerializedName("dealer_type")
    private String dealerType;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDealerType(String dealerType) {
        this.dealerType = dealerType;
    }
}
