package lprServices;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import albevan.StockItem;

/** A dealer to reconcile, with the scans to submit for it when there are any. */
public class ReconcialationRequest {
    @SerializedName("dealer_code")
    private String dealerCode;
    @SerializedName("scans")
    private List<StockItem> scans;

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setScans(List<StockItem> scans) {
        this.scans = scans;
    }
}
