package com.telvotia.mfc_dealer.Model;

/** A lead status: its name, whether it takes a follow-up date, and whether a filter list has it checked. */
public class LeadstatusModel {
    public boolean checked;
    public String name;
    private String isFollowup = "true";

    public String getIsFollowup() {
        return isFollowup;
    }
}
