package com.telvotia.mfc_dealer.ASMSalesServices;

import com.google.gson.annotations.SerializedName;

/** How many sales a dealer made in a date range. */
public class TotalSalesCountRes {
    @SerializedName("total_count")
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
