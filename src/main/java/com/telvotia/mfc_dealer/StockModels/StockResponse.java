/*
 * Wraps the stock store reply; its data list holds the StockData records and is keyed by the field
 * name.
 */
package com.telvotia.mfc_dealer.StockModels;

import java.util.List;

public class StockResponse {
    private List<StockData> data;

    public List<StockData> getData() {
        return data;
    }
}
