/*
 * Forms the reply of a private-lead query. total is a boxed Integer, so it is null rather than 0
 * when absent, and data holds the returned items.
 */
package com.telvotia.mfc_dealer.ResponseModel;

import com.google.gson.annotations.SerializedName;

/** The reply of a private-lead query. */
public class PrivateLeadResponse {

    @SerializedName("total")
    private Integer total;

    @SerializedName("data")
    private java.util.List<PrivateLeadItem> data;

    public Integer getTotal() {
        return total;
    }

    public java.util.List<PrivateLeadItem> getData() {
        return data;
    }
}
