package com.telvotia.mfc_dealer.Interface.LeadSection;

/** A date range ("yyyy-MM-dd") picked in a calendar dialog, for the kind of date it was opened for. */
public interface FilterSelected {
    void onFilterSelection(String startDate, String endDate, String dateType);
}
