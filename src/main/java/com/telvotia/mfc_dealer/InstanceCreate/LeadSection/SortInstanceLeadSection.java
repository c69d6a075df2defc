/*
 * Holds one sort key for the lead lists in a single instance created when the class loads, so any
 * screen that calls getInstance reads the last choice until setSortby replaces it.
 */
package com.telvotia.mfc_dealer.InstanceCreate.LeadSection;

/** The lead sort chosen last (posted_date_l_o, posted_date_o_l, folowup_date_l_o, folowup_date_o_l). */
public class SortInstanceLeadSection {

    private static final SortInstanceLeadSection instance = new SortInstanceLeadSection();
    /**
     * Empty until setSortby is called, so an empty string means no sort has been chosen yet.
     */
    private String sortby = "";

    public static SortInstanceLeadSection getInstance() {
        return instance;
    }

    public String getSortby() {
        return sortby;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }
}
