package com.telvotia.mfc_dealer.Fragment.Leads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * The older leads sort (the dealer-leads work); the key chosen is posted_date_l_o, posted_date_o_l,
 * folowup_date_l_o or folowup_date_o_l.
 */
public class LeadSortCustomDialogClass extends Dialog {

    public static String leadsortbystatus = "";

    public LeadSortCustomDialogClass(Context context, Activity activity) {
        super(context);
    }
}
