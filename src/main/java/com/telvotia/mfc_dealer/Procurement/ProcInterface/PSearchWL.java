/*
 * Callback that passes a search value for web leads.
 */
package com.telvotia.mfc_dealer.Procurement.ProcInterface;

public interface PSearchWL {
    void onPSearchWL(String value);
}
