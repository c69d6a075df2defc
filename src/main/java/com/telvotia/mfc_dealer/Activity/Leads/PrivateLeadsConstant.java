/*
 * Holds one process-wide string, shared through the single instance created when the class loads.
 */
package com.telvotia.mfc_dealer.Activity.Leads;

/** Which private-lead list shows: "AllLeads" or "FollowupLeads". */
public class PrivateLeadsConstant {

    private static final PrivateLeadsConstant instance = new PrivateLeadsConstant();
    /**
     * Stays "AllLeads" until a setter runs; the setter stores any string without checking it.
     */
    private String whichleads = "AllLeads";

    public static PrivateLeadsConstant getInstance() {
        return instance;
    }

    public String getWhichleads() {
        return whichleads;
    }

    public void setWhichleads(String whichleads) {
        this.whichleads = whichleads;
    }
}
