package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;

/** A count of a dealer's walk-in (private) leads of a type created in a date range. */
public class privatelCount {
    @SerializedName("dealer_code")
    private String dealercode;
    @SerializedName("from_date")
    private String fromdate;
    @SerializedName("to_date")
    private String todate;
    @SerializedName("lead_type")
    private String leadType;

    public void setDealercode(String dealercode) {
        this.dealercode = dealercode;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }
}
