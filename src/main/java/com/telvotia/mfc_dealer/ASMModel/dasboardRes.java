package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;

/** A dealer of the area-manager dashboards: name, code, 2/4-wheeler type, category, warranty balance and T.W.S.R. (MTD); a row with code "HEADING" is a section title. */
public class dasboardRes {
    @SerializedName("dealer_name")
    private String dealerName;
    @SerializedName("dealer_code")
    private String dealerCode;
    @SerializedName("type")
    private String type;
    @SerializedName("dealer_type")
    private String dealerType;
    @SerializedName("balance")
    private String balance;
    @SerializedName("warrantypunch")
    private String warrantypunch;

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getType() {
        return type;
    }

    public String getDealerType() {
        return dealerType;
    }

    public String getBalance() {
        return balance;
    }

    public String getWarrantypunch() {
        return warrantypunch;
    }
}
