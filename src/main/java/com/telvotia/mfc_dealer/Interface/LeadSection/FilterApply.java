package com.telvotia.mfc_dealer.Interface.LeadSection;

/** The lead filter chosen is applied to the list of the tab it names ("WebLeads" or "PrivateLeads"). */
public interface FilterApply {
    void applyFilter(String applyFilter);
}
