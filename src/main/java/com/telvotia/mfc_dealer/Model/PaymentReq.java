/*
 * Request body for one page of the payments ledger. Gson writes page and pageitems as strings
 * under those keys, and a field that is never set stays null.
 */
package com.telvotia.mfc_dealer.Model;

import com.google.gson.annotations.SerializedName;

/** A page of the dealer's payments ledger. */
public class PaymentReq {

    @SerializedName("page")
    private String page;

    @SerializedName("pageitems")
    private String pageitems;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageitems(String pageitems) {
        this.pageitems = pageitems;
    }
}
