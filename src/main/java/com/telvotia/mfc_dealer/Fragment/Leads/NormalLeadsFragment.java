package com.telvotia.mfc_dealer.Fragment.Leads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** The older web-leads list (the dealer-leads work); its statics are shared with the private-leads list. */
public class NormalLeadsFragment extends Fragment {

    public static boolean flagsetonetimecall = false, oneTimeSearch = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
