package com.telvotia.mfc_dealer.Activity.Leads;

/** The follow-up date range ("from@to") a notification asked the private leads to open on, or "". */
public class NotificationInstance {

    private static final NotificationInstance instance = new NotificationInstance();
    private String todayfollowdate = "";

    public static NotificationInstance getInstance() {
        return instance;
    }

    public String getTodayfollowdate() {
        return todayfollowdate;
    }

    public void setTodayfollowdate(String todayfollowdate) {
        this.todayfollowdate = todayfollowdate;
    }
}
