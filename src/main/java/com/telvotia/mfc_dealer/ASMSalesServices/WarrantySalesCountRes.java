package com.telvotia.mfc_dealer.ASMSalesServices;

import com.google.gson.annotations.SerializedName;

/** The sales of a warranty type: how many, and their warranty amount. */
public class WarrantySalesCountRes {
    @SerializedName("total")
    private Integer total;
    @SerializedName("warranty_type")
    private String warrantyType;
    @SerializedName("amount")
    private Long amount;

    public Integer getTotal() {
        return total;
    }

    public String getWarrantyType() {
        return warrantyType;
    }

    public Long getAmount() {
        return amount;
    }
}
