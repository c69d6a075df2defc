/*
 * Callback through which an implementer receives a filter value to apply.
 */
package com.telvotia.mfc_dealer.Procurement.ProcInterface;

public interface PFilterApply {
    void applyPFilter(String value);
}
