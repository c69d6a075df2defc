/*
 * Callbacks taking a private-lead count and a current item position.
 */
package com.telvotia.mfc_dealer.Procurement.ProcInterface;

public interface PLazyloaderPrivateLeads {
    void PupdatecountPrivate(int count);
    void PloadmorePrivate(int currentitem);
}
