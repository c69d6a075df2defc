/*
 * Callbacks taking a web-lead count and a current item position.
 */
package com.telvotia.mfc_dealer.Procurement.ProcInterface;

public interface PLazyloaderWebLeads {
    void Pupdatecountweb(int count);
    void Ploadmore(int currentitem);
}
