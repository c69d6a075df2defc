/*
 * Callback that passes a search string for private leads.
 */
package com.telvotia.mfc_dealer.Procurement.ProcInterface;

public interface PSearchPL {
    void onPSearchPrivateLead(String s);
}
