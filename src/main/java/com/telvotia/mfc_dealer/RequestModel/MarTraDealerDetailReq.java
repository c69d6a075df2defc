/*
 * Request body holding one dealer code, which Gson writes and reads under the JSON key
 * "dealercode" because of @SerializedName and @Expose.
 */
package com.telvotia.mfc_dealer.RequestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarTraDealerDetailReq {
    @Expose
    @SerializedName("dealercode")
    private String dealercode;

    public String getDealercode() {
        return dealercode;
    }

    public void setDealercode(String dealercode) {
        this.dealercode = dealercode;
    }
}
