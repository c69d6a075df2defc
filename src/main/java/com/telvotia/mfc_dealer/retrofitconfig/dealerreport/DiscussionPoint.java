package com.telvotia.mfc_dealer.retrofitconfig.dealerreport;

/**
 * One point discussed with a dealer, under its focus area.
 */
public class DiscussionPoint {
    private String subFocusArea;

    public String getSubFocusArea() {
        return subFocusArea;
    }
}
