/*
 * Request body shared by both ASMSalesService calls: built empty, filled through the setters, then
 * written out under dealer_code, from_date and to_date; unset fields stay null.
 */
package com.telvotia.mfc_dealer.ASMSalesServices;

import com.google.gson.annotations.SerializedName;

/** A dealer's sales in a date range (yyyy-MM-dd). */
public class WarrantySalesCountReq {
    @SerializedName("dealer_code")
    private String dealercode;
    @SerializedName("from_date")
    private String fromdate;
    @SerializedName("to_date")
    private String todate;

    public void setDealercode(String dealercode) {
        this.dealercode = dealercode;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }
}
