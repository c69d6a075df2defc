/*
 * Holds one process-wide set of lead-filter values and a notification tag in a single, eagerly
 * created instance. Every value is a plain string with a getter and a setter that stores it as
 * given. "" means unset, and nothing here parses or checks the strings. Only the status array
 * differs: it has just a getter and is marked transient.
 */
package com.telvotia.mfc_dealer.Activity.Leads;

import org.json.JSONArray;

/**
 * The lead filter of the leads screens (also kept as JSON in the "leadfilter" preference), and the
 * notification that opened the stock or leads screen ("total", "old", "missing images", "new lead",
 * "Follow" or "").
 */
public class FilterInstance {

    /**
     * Created when the class loads. getInstance always returns this object, and no field access is
     * synchronized.
     */
    private static final FilterInstance instance = new FilterInstance();
    /**
     * Stays "" until a screen sets which notification opened it.
     */
    private String notification = "";
    /** The chosen post-date range, follow-up range and statuses, each as its text ("" when unset). */
    private String ptoday = "", pyesterday = "", plast7days = "", plast15days = "", pchoosecustomdatefrom = "",
            pchoosecustomdateto = "", ftomorrow = "", ftoday = "", fyesterday = "", flast7days = "",
            fchoosecustomdatefrom = "", fchoosecustomdateto = "", lsopen = "", lshot = "", lswarm = "", lscold = "",
            lslost = "", lssold = "";
    /**
     * transient keeps this field out of Java serialization and out of serializers that honour the
     * modifier. With no setter, it can change only through the reference the getter returns.
     */
    private transient JSONArray leadstatusJsonArray = new JSONArray();

    public static FilterInstance getInstance() {
        return instance;
    }

    public String getNotification() {
        return notification;
    }

    /**
     * Stores the value as given, null included; every other setter here does the same.
     */
    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getPtoday() {
        return ptoday;
    }

    public void setPtoday(String ptoday) {
        this.ptoday = ptoday;
    }

    public String getPyesterday() {
        return pyesterday;
    }

    public void setPyesterday(String pyesterday) {
        this.pyesterday = pyesterday;
    }

    public String getPlast7days() {
        return plast7days;
    }

    public void setPlast7days(String plast7days) {
        this.plast7days = plast7days;
    }

    public String getPlast15days() {
        return plast15days;
    }

    public void setPlast15days(String plast15days) {
        this.plast15days = plast15days;
    }

    /**
     * The custom post range is kept as separate from and to texts, unlike the single "from@to"
     * value used by LeadFilterActivitySection.
     */
    public String getPchoosecustomdatefrom() {
        return pchoosecustomdatefrom;
    }

    public void setPchoosecustomdatefrom(String pchoosecustomdatefrom) {
        this.pchoosecustomdatefrom = pchoosecustomdatefrom;
    }

    public String getPchoosecustomdateto() {
        return pchoosecustomdateto;
    }

    public void setPchoosecustomdateto(String pchoosecustomdateto) {
        this.pchoosecustomdateto = pchoosecustomdateto;
    }

    public String getFtomorrow() {
        return ftomorrow;
    }

    public void setFtomorrow(String ftomorrow) {
        this.ftomorrow = ftomorrow;
    }

    public String getFtoday() {
        return ftoday;
    }

    public void setFtoday(String ftoday) {
        this.ftoday = ftoday;
    }

    public String getFyesterday() {
        return fyesterday;
    }

    public void setFyesterday(String fyesterday) {
        this.fyesterday = fyesterday;
    }

    public String getFlast7days() {
        return flast7days;
    }

    public void setFlast7days(String flast7days) {
        this.flast7days = flast7days;
    }

    /**
     * The follow-up custom range is split into from and to in the same way.
     */
    public String getFchoosecustomdatefrom() {
        return fchoosecustomdatefrom;
    }

    public void setFchoosecustomdatefrom(String fchoosecustomdatefrom) {
        this.fchoosecustomdatefrom = fchoosecustomdatefrom;
    }

    public String getFchoosecustomdateto() {
        return fchoosecustomdateto;
    }

    public void setFchoosecustomdateto(String fchoosecustomdateto) {
        this.fchoosecustomdateto = fchoosecustomdateto;
    }

    /**
     * The status fields start with "ls" and are kept separately from the JSON status array below.
     */
    public String getLsopen() {
        return lsopen;
    }

    public void setLsopen(String lsopen) {
        this.lsopen = lsopen;
    }

    public String getLshot() {
        return lshot;
    }

    public void setLshot(String lshot) {
        this.lshot = lshot;
    }

    public String getLswarm() {
        return lswarm;
    }

    public void setLswarm(String lswarm) {
        this.lswarm = lswarm;
    }

    public String getLscold() {
        return lscold;
    }

    public void setLscold(String lscold) {
        this.lscold = lscold;
    }

    public String getLslost() {
        return lslost;
    }

    public void setLslost(String lslost) {
        this.lslost = lslost;
    }

    public String getLssold() {
        return lssold;
    }

    public void setLssold(String lssold) {
        this.lssold = lssold;
    }

    /**
     * Returns the live array, not a copy, so whatever a caller changes is what every later reader
     * sees.
     */
    public JSONArray getLeadstatusJsonArray() {
        return leadstatusJsonArray;
    }
}
