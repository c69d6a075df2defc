package com.telvotia.mfc_dealer.SalesStocks.SalesInterface;

/**
 * Paging of the all-sales list: load the next page, or reload when few rows are left.
 */
public interface SSLazyloaderSalesStocks {
    void Salesloadmore(int current_page);

    void SalesUpdatecount(int f_count);
}
