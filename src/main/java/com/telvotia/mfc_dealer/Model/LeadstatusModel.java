package com.telvotia.mfc_dealer.Model;

/**
 * One row of a status check list: its name and whether it is checked.
 */
public class LeadstatusModel {
    public String name;
    public boolean checked;

    public LeadstatusModel(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }
}
