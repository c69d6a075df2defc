package com.telvotia.mfc_dealer.SalesStocks.SalesInterface;

/**
 * Receives the date range picked in SalesCalendarFilterDialog or EventDialog: start and end as
 * yyyy-MM-dd, and the type the dialog was opened with, passed back unchanged.
 */
public interface SalesFilterSelected {
    void onSalesFilterSelection(String startDate, String endDate, String dateType);
}
