/*
 * Request body of DvReport.fetchDVInfo, built in one constructor call; the reply to it is a list
 * of SubmittedDVReport.
 */
package com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model;

import com.google.gson.annotations.SerializedName;

/** A dealer's visit reports created in a date range. */
public class DVReportFetchModel {
    @SerializedName("dealer_code")
    private String dealerCode;
    @SerializedName("from_date")
    private String fromDate;
    @SerializedName("to_date")
    private String toDate;

    public DVReportFetchModel(String dealerCode, String fromDate, String toDate) {
        this.dealerCode = dealerCode;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }
}
