/*
 * Reads a web-lead query reply: status, a status code of any JSON type, and the total count.
 */
package com.telvotia.mfc_dealer.DasBoardModels;

import com.google.gson.annotations.SerializedName;

/** The count reply of a web-lead query. */
public class WebLeadsResponse {

    @SerializedName("status")
    private String status;

    /**
     * Object, so Gson keeps whatever JSON type arrives.
     */
    @SerializedName("status_code")
    private Object statusCode;

    @SerializedName("total")
    private Integer total;

    public String getStatus() {
        return status;
    }

    public Object getStatusCode() {
        return statusCode;
    }

    public Integer getTotal() {
        return total;
    }
}
