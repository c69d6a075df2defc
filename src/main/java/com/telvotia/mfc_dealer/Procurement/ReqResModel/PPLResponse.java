/*
 * Forms the reply of a private-lead page. total is a boxed Integer, so it is null rather than 0
 * when absent, and data holds that page's leads.
 */
package com.telvotia.mfc_dealer.Procurement.ReqResModel;

import com.google.gson.annotations.SerializedName;

/** The reply of a procurement private-lead query. */
public class PPLResponse {

    @SerializedName("total")
    private Integer total;

    @SerializedName("data")
    private java.util.List<PPLResponseDatum> data;

    public Integer getTotal() {
        return total;
    }

    public java.util.List<PPLResponseDatum> getData() {
        return data;
    }
}
