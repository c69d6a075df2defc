package com.telvotia.mfc_dealer.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Month names by month number (Month[1] is "Jan"), and today's date. */
public class MonthUtility {

    public static final String[] Month = {"", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
