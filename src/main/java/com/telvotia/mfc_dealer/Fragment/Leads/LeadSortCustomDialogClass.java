package com.telvotia.mfc_dealer.Fragment.Leads;

import android.app.Activity;
import android.content.Context;

import com.telvotia.mfc_dealer.Popup.LeadSection.LeadSortCustomDialogClassSection;

/**
 * The older leads sort: the same dialog as the leads screen's; the key chosen is posted_date_l_o,
 * posted_date_o_l, folowup_date_l_o or folowup_date_o_l.
 */
public class LeadSortCustomDialogClass extends LeadSortCustomDialogClassSection {

    public static String leadsortbystatus = "";

    public LeadSortCustomDialogClass(Context context, Activity activity) {
        super(context, activity);
    }
}
