package com.telvotia.mfc_dealer.Utility;

import com.telvotia.mfc_dealer.Activity.Leads.FilterInstance;
import com.telvotia.mfc_dealer.Fragment.Leads.LeadFilterFragment;

import org.json.JSONArray;

/**
 * Clears parts of the lead filter of the older leads screens: the chosen post-date and follow-up
 * ranges and statuses (FilterInstance) and the dates LeadFilterFragment keeps.
 */
public class LeadsUtils {

    public static void ClearPostDataFilter() {
        ClearPostCheckBoxFilter();
        LeadFilterFragment.postFromDate = LeadFilterFragment.postToDate = "";
        LeadFilterFragment.postTodYesLastFromDate = LeadFilterFragment.postTodYesLastToDate = "";
        LeadFilterFragment.postflag = 0;
    }

    public static void ClearFollowDataFilter() {
        ClearFollowCheckBoxFilter();
        LeadFilterFragment.followFromDate = LeadFilterFragment.followToDate = "";
        LeadFilterFragment.followTodYesLastFromDate = LeadFilterFragment.followTodYesLastToDate = "";
        LeadFilterFragment.followTodayDate = LeadFilterFragment.followTomorowdate = "";
        LeadFilterFragment.followflag = 0;
    }

    public static void ClearLeadStatusFilter() {
        FilterInstance f = FilterInstance.getInstance();
        f.setLsopen("");
        f.setLshot("");
        f.setLswarm("");
        f.setLscold("");
        f.setLslost("");
        f.setLssold("");
        LeadFilterFragment.leadstatusJsonArray = new JSONArray();
    }

    /** Forgets the post-date range chosen before another one is. */
    public static void ClearPostCheckBoxFilter() {
        FilterInstance f = FilterInstance.getInstance();
        f.setPtoday("");
        f.setPyesterday("");
        f.setPlast7days("");
        f.setPlast15days("");
        f.setPchoosecustomdatefrom("");
        f.setPchoosecustomdateto("");
    }

    /** Forgets the follow-up range chosen before another one is. */
    public static void ClearFollowCheckBoxFilter() {
        FilterInstance f = FilterInstance.getInstance();
        f.setFtomorrow("");
        f.setFtoday("");
        f.setFyesterday("");
        f.setFlast7days("");
        f.setFchoosecustomdatefrom("");
        f.setFchoosecustomdateto("");
    }
}
