/*
 * Hosts a lead in two tabs, its details and its follow-up history. onCreateView records the stored
 * lead kind in LeadsInstance, then joins a ViewPager, fed by a pager adapter on the child fragment
 * manager, to a TabLayout. The details page receives 21 strings read from this fragment's
 * arguments, each defaulting to an empty string.
 */
package com.telvotia.mfc_dealer.Fragment.Leads;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

/**
 * A lead in LeadDetailsActivity, in two tabs: its details (NormalLeadsDetailsFragment, from the
 * "params..." arguments) and its follow-up history. The stored WLEADS ("WebLeads" or
 * "PrivateLeads") tells which kind of lead it is.
 */
public class LeadDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lead_details, container, false);
        // Runs before the pager adapter is set, so the kind is already in LeadsInstance when
        // either page is created.
        LeadsInstance.getInstance().setWhichleads(CommonMethods.getstringvaluefromkey(getActivity(), "WLEADS"));
        ViewPager pager = view.findViewById(R.id.lead_details_pager);
        TabLayout tabs = view.findViewById(R.id.lead_details_tabs);
        // The child fragment manager ties the tab pages to this fragment's lifecycle, since they
        // are nested inside it.
        pager.setAdapter(new LeadDetailsPagerAdapter(getChildFragmentManager()));
        tabs.setupWithViewPager(pager);
        // The first colour is for unselected tabs and the second for the selected tab.
        tabs.setTabTextColors(Color.parseColor("#aaaaaa"), Color.parseColor("#2d2d2d"));
        return view;
    }

    private String arg(String key) {
        // A missing bundle and a missing key both become "", so no details field receives null.
        // For example, arguments without "paramsmfy" give "" for that field.
        String value = getArguments() == null ? null : getArguments().getString(key);
        return value == null ? "" : value;
    }

    class LeadDetailsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The array length is the page count and its index is the page position. A new title
         * therefore adds a page that getItem must handle.
         */
        private final String[] titles = {"Lead Details", "Follow-up History"};

        LeadDetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 1 gets the details page.
            if (position == 1) return new FollowupHistoryFragment();
            return new NormalLeadsDetailsFragment(arg("paramsname"), arg("paramsmn"), arg("paramsem"), arg("paramsstat"), arg("paramspd"),
                    arg("paramsmk"), arg("paramsmd"), arg("paramsprice"), arg("paramsrn"), arg("paramsfollup"), arg("paramsexenm"),
                    arg("paramsrgcity"), arg("paramsowner"), arg("paramsrgyr"), arg("paramscolor"), arg("paramskms"), arg("paramsdid"),
                    arg("paramsremark"), arg("paramsldays"), arg("paramslvar"), arg("paramsmfy"));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
