package com.telvotia.mfc_dealer.Activity.LeadSection;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The preset date ranges of the lead filters, each "from@to" ("yyyy-MM-dd"), the lower bound
 * included and the upper one not.
 */
public class LeadConstantsSection {

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    public String getFollowtodayDate() {
        return day(0) + "@" + day(1);
    }

    public String getYesterdayDate() {
        return day(-1) + "@" + day(0);
    }

    public String getFollowlast7Date() {
        return day(-7) + "@" + day(1);
    }
}
