/*
 * Callback that SalesStockSortBy calls after storing a newly applied sort code.
 */
package com.telvotia.mfc_dealer.Procurement.ProcInterface;

public interface PSortedL {
    void onPSortSelection();
}
