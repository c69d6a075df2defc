/*
 * Request body of a dashboard mail, built empty and filled through setters before it is sent;
 * there are no getters, and any field left unset stays null.
 */
package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;

/** The dealers (codes joined by commas), dealer type and dates of a dashboard mail. */
public class DashboardEmailReq {
    /**
     * A single string, so several dealers travel as one comma-joined value, not as a JSON array.
     */
    @SerializedName("dealer_code")
    private String dealerCode;
    @SerializedName("dealer_type")
    private String dealerType;
    @SerializedName("from_date")
    private String fromDate;
    @SerializedName("to_date")
    private String toDate;

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setDealerType(String dealerType) {
        this.dealerType = dealerType;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
