package com.telvotia.mfc_dealer.Model.Leads;

/** One entry of a lead's follow-up history: when it was made ("yyyy-MM-dd HH:mm:ss"), the next date, the status and the remark. */
public class FollowUpHistoryLeadModel {

    private final String folowupcreated, folowupdate, folowupstatus, folowupremarks;

    public FollowUpHistoryLeadModel(String folowupcreated, String folowupdate, String folowupstatus, String folowupremarks) {
        this.folowupcreated = folowupcreated;
        this.folowupdate = folowupdate;
        this.folowupstatus = folowupstatus;
        this.folowupremarks = folowupremarks;
    }

    public String getFolowupcreated() {
        return folowupcreated;
    }

    public String getFolowupdate() {
        return folowupdate;
    }

    public String getFolowupstatus() {
        return folowupstatus;
    }

    public String getFolowupremarks() {
        return folowupremarks;
    }
}
