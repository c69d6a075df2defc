package com.telvotia.mfc_dealer.Activity.Leads;

/** Where the leads screens open: the page asked for (WebLeadsPage, PrivateLeadsPage, ProcWebLeadsPage, ProcPrivateLeadsPage), the list a lead came from, and the add-lead return. */
public class LeadsInstance {

    private static final LeadsInstance instance = new LeadsInstance();
    private String leaddirection = "";
    private String whichleads = "";
    private String addlead = "";

    public static LeadsInstance getInstance() {
        return instance;
    }

    public String getLeaddirection() {
        return leaddirection;
    }

    public void setLeaddirection(String leaddirection) {
        this.leaddirection = leaddirection;
    }

    public String getWhichleads() {
        return whichleads;
    }

    public void setWhichleads(String whichleads) {
        this.whichleads = whichleads;
    }

    public String getAddlead() {
        return addlead;
    }

    public void setAddlead(String addlead) {
        this.addlead = addlead;
    }
}
