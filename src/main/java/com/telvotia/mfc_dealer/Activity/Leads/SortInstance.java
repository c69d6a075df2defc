/*
 * Keeps one process-wide sort choice, shared by all callers through the single instance created
 * when the class loads.
 */
package com.telvotia.mfc_dealer.Activity.Leads;

/** The sort of the older leads screen (LeadsFragment). */
public class SortInstance {

    private static final SortInstance instance = new SortInstance();
    /**
     * Empty until setSortby runs; any string, null included, is stored unchecked.
     */
    private String sortby = "";

    public static SortInstance getInstance() {
        return instance;
    }

    public String getSortby() {
        return sortby;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }
}
