package com.telvotia.mfc_dealer.Interface.LeadSection;

/** The lead sort chosen is applied. */
public interface SortedbyLead {
    void onSortSelection();
}
