package com.telvotia.mfc_dealer.SalesStocks.SalesInterface;

/**
 * Paging of the warranty-sales list: load the next page, or reload when few rows are left.
 */
public interface SSLazyloaderWarranty {
    void loadmoreWarranty(int counter);

    void updatecountWarranty(int counter);
}
