package com.telvotia.mfc_dealer.Fragment.LeadSection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** The Private Leads tab of LeadsFragmentSection (its list is the dealer-leads work). */
public class PrivateLeadsFragmentSection extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
