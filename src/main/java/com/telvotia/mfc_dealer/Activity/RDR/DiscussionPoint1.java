package com.telvotia.mfc_dealer.Activity.RDR;

/**
 * Holds the link of the dealer-report meeting in progress.
 */
public class DiscussionPoint1 {
    public static String meetinglink = "";
}
