/*
 * Keeps the last chosen procurement lead sort in one shared object returned by getInstance; the
 * key starts as an empty string until setSortby replaces it.
 */
package com.telvotia.mfc_dealer.Procurement.Instances;

/** The procurement lead sort chosen last. */
public class ProcSortInstanceLeadSection {

    private static final ProcSortInstanceLeadSection instance = new ProcSortInstanceLeadSection();
    private String sortby = "";

    public static ProcSortInstanceLeadSection getInstance() {
        return instance;
    }

    public String getSortby() {
        return sortby;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }
}
