package com.telvotia.mfc_dealer.Interface.LeadSection;

/** The web-lead list asks for its next page, and reports the row on screen. */
public interface LazyloaderWebLeads {
    void loadmore(int totalitemcount);

    void updatecountweb(int postionnew);
}
