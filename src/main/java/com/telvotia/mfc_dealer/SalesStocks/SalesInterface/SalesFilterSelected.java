package com.telvotia.mfc_dealer.SalesStocks.SalesInterface;

/**
 * Receives a picked date range ("yyyy-MM-dd" strings) with the caller's date type.
 */
public interface SalesFilterSelected {
    void onSalesFilterSelection(String startDate, String endDate, String dateType);
}
