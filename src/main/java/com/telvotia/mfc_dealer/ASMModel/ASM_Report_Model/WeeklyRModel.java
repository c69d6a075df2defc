package com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model;

import com.google.gson.annotations.SerializedName;

/** A dealer's weekly reports of a user type submitted in a date range. */
public class WeeklyRModel {
    @SerializedName("dealer_code")
    private String dealerCode;
    @SerializedName("user_type")
    private String userType;
    @SerializedName("from_date")
    private String fromDate;
    @SerializedName("to_date")
    private String toDate;

    public WeeklyRModel(String dealerCode, String userType, String fromDate, String toDate) {
        this.dealerCode = dealerCode;
        this.userType = userType;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }
}
