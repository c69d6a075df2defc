package com.telvotia.mfc_dealer.Interface.LeadSection;

/** The search bar's text, for the web-lead list. */
public interface SearchbyWebLeads {
    void onSearchWebLead(String searchWebLead);
}
