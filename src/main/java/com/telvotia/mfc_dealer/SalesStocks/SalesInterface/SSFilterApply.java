package com.telvotia.mfc_dealer.SalesStocks.SalesInterface;

/**
 * Applies the saved sales filter to a sales tab; the value names the tab ("SalesStocks" or
 * "Warranty").
 */
public interface SSFilterApply {
    void applySSFilter(String value);
}
