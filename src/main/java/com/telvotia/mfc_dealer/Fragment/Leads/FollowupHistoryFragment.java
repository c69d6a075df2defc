package com.telvotia.mfc_dealer.Fragment.Leads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** A lead's follow-up history (the dealer-leads work). */
public class FollowupHistoryFragment extends Fragment {

    /** Asks for the history again after a follow-up update. */
    public static void reloadAPI() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
