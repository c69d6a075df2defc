/*
 * Holds the web-lead list choice as one process-wide string behind a single instance created when
 * the class loads.
 */
package com.telvotia.mfc_dealer.Activity.Leads;

/** Which web-lead list shows: "AllLeads" or "FollowupLeads". */
public class WebLeadsConstant {

    private static final WebLeadsConstant instance = new WebLeadsConstant();
    /**
     * Defaults to "AllLeads"; setWhichleads overwrites it without checks.
     */
    private String whichleads = "AllLeads";

    public static WebLeadsConstant getInstance() {
        return instance;
    }

    public String getWhichleads() {
        return whichleads;
    }

    public void setWhichleads(String whichleads) {
        this.whichleads = whichleads;
    }
}
