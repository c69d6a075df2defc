/*
 * Read-only holder of four display strings of a report row, each getter returning its field as
 * stored.
 */
package com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model;

/** A submitted report of the last thirty days. */
public class SRLastTtyDaysModel {
    private String companyName;
    private String daytv;
    private String datetv;
    private String timetv;

    public String getCompanyName() {
        return companyName;
    }

    public String getDaytv() {
        return daytv;
    }

    public String getDatetv() {
        return datetv;
    }

    public String getTimetv() {
        return timetv;
    }
}
