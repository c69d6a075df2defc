package com.telvotia.mfc_dealer.Activity.Leads;

import org.json.JSONArray;

/**
 * The lead filter of the leads screens (also kept as JSON in the "leadfilter" preference), and the
 * notification that opened the stock or leads screen ("total", "old", "missing images", "new lead",
 * "Follow" or "").
 */
public class FilterInstance {

    private static final FilterInstance instance = new FilterInstance();
    private String notification = "";
    private transient JSONArray leadstatusJsonArray = new JSONArray();

    public static FilterInstance getInstance() {
        return instance;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public JSONArray getLeadstatusJsonArray() {
        return leadstatusJsonArray;
    }
}
