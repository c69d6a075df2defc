package com.telvotia.mfc_dealer.SalesStocks.SalesModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of sold stocks and the number of all that match.
 */
public class SalesStockAllResponse {

    @SerializedName("total")
    private int total;
    @SerializedName("data")
    private List<SalesStockResData> data;

    public int getTotal() {
        return total;
    }

    public List<SalesStockResData> getData() {
        return data;
    }
}
