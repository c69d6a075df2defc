/*
 * Reads the dashboard reply into five boxed counts, each filled from the JSON key its
 * SerializedName gives.
 */
package com.telvotia.mfc_dealer.DasBoardModels;

import com.google.gson.annotations.SerializedName;

/** The dealer's home counts: warranty balance, stock, old stock and today's private-lead follow-ups. */
public class DashBoardResponse {

    /**
     * Integer rather than int, so a key missing from the reply leaves null; callers must check
     * before unboxing.
     */
    @SerializedName("warranty_balance")
    private Integer warrantyBalance;

    @SerializedName("total_stock_count")
    private Integer totalStockCount;

    @SerializedName("total_old_stock_count")
    private Integer totalOldStockCount;

    /**
     * The plain follow-up key fills the Sales count; the _procurement key below fills the other
     * count.
     */
    @SerializedName("private_leads_followup_count")
    private Integer privateLeadsFollowupCountSales;

    @SerializedName("private_leads_followup_count_procurement")
    private Integer privateLeadsFollowupCountProcurement;

    public Integer getWarrantyBalance() {
        return warrantyBalance;
    }

    public Integer getTotalStockCount() {
        return totalStockCount;
    }

    public Integer getTotalOldStockCount() {
        return totalOldStockCount;
    }

    public Integer getPrivateLeadsFollowupCountSales() {
        return privateLeadsFollowupCountSales;
    }

    public Integer getPrivateLeadsFollowupCountProcurement() {
        return privateLeadsFollowupCountProcurement;
    }
}
