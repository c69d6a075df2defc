package com.telvotia.mfc_dealer.Fragment.Leads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Fragment.LeadSection.NormalLeadsFragmentSection;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.SortInstanceLeadSection;
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsDatum;
import com.telvotia.mfc_dealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The web-leads tab of the older leads screen (LeadsFragment): the web-leads list, whose list view
 * and rows the older screens reach through its statics.
 */
public class NormalLeadsFragment extends NormalLeadsFragmentSection {

    public static boolean flagsetonetimecall = false, oneTimeSearch = false;
    public static List<WebLeadsDatum> myJobList = new ArrayList<>();
    public static RecyclerView normalLeadsRecy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        normalLeadsRecy = view.findViewById(R.id.normal_leads_recycler);
        return view;
    }

    /** Loads the list again in the order of the older sort dialog. */
    public static void SortByLeads() {
        SortInstanceLeadSection.getInstance().setSortby(LeadSortCustomDialogClass.leadsortbystatus);
        ((MainActivity) MainActivity.activity).onSortSelection();
    }
}
