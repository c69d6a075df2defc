/*
 * Holds event name strings, most prefixed "AM_" and each ending "_Android", as public static
 * fields that are not final. Any code can reassign them at run time and later readers see the new
 * value, because being non-final they are read at run time, not inlined.
 */
package com.telvotia.mfc_dealer.Utility;

public class GAConstants {

    public static String LOGIN_DETAILS = "AM_Login_Android";
    public static String LOGOUT_DETAILS = "AM_Logout_Android";
    public static String AM_DASHBOARD = "AM_Dashboard_Android";
    public static String AM_DEALER_LISTING = "AM_Dealer_Listing_Android";
    public static String AM_DEALER_ID_DEALER_DETAILS = "AM_DealerID_DealerDetails_Android";


    public static String AM_DEALER_ID_SALES = "AM_DealerID_Sales_Android";
    public static String AM_DEALER_ID_STOCK_LISTING = "AM_Dealer ID_Stock_Listing_Android";
    public static String AM_DEALER_ID_ACTION_ITEM = "AM_DealerID_Action_Item_Android";
    public static String AM_DEALER_ID_PROCUREMENT_LEAD = "AM_DealerID_Procurement_Lead_Android";
    public static String AM_DEALER_ID_SALES_LEADS = "AM_DealerID_Salesleads_Android";
    /**
     * Unlike their neighbours, these two notification names carry no "AM_" prefix.
     */
    public static String AM_NOTIFICATION_OPENED = "Notification_Opened_Android";
    public static String AM_NOTIFICATION_RECEIVED = "Notification_Received_Android";


    //RDR details
    public static String AM_RDR_ID_START = "AM_RDRID_Start_Android";
    public static String AM_RDR_ID_END = "AM_RDRID_End_Android";
    public static String AM_RDR_SUMMARY = "AM_RDR_Summary_Android";
    public static String AM_RDR_ID_MEETING_LINK = "AM_RDRID_Meeting_Link_Android";

}
