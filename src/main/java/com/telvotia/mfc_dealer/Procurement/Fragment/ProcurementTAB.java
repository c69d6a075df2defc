/*
 * Hosts the procurement lead screen: a pager with two tabs, web leads and private leads. Tab and
 * page changes are kept in step with each other. Each tab selection writes "Pstatus" to the stored
 * key-value settings and passes the lead kind to the host activity's filter callback. The filter
 * and sort buttons open a filter activity or a sort dialog. A refresh listener registered with
 * MainActivity rebuilds the pager when the user comes back from lead details. For users of type
 * "AM", a back button loads the PowerBI fragment with this fragment's dealer arguments.
 */
package com.telvotia.mfc_dealer.Procurement.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance;
import com.telvotia.mfc_dealer.Activity.Leads.PrivateLeadsConstant;
import com.telvotia.mfc_dealer.Activity.Leads.WebLeadsConstant;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Procurement.Activity.ProcurementFilterBy;
import com.telvotia.mfc_dealer.Procurement.Activity.ProcurementSortBy;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcLeadFilterSaveInstance;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PFilterApply;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.GAConstants;

import java.lang.ref.WeakReference;

import rdm.PowerBIFragment;

public class ProcurementTAB extends Fragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    public static String LeadType = "";
    /**
     * Maps pager position to the page fragment created there. instantiateItem fills it and
     * getFragment reads it. Weak references let destroyed pages be collected.
     */
    private final SparseArray<WeakReference<Fragment>> instantiatedFragments = new SparseArray<>();
    TabLayout procTab;
    ImageView iv_proc_sortBy, iv_proc_filter, iv_back_asm_procurement_tab;
    LinearLayout ll_proc_filter, ll_proc_sortBy, ll_headerdata_proc, ll_asm_back_btn;
    /**
     * Set in InitUI by casting the host activity, which must implement PFilterApply.
     */
    private PFilterApply filterApply;
    private String dealerCode, dealerName;
    ViewPager proc_viewpager;
    private SharedPreferences mSharedPreferences = null;
    String TAG = this.getClass().getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are optional; the dealer code and name are only passed on by loadFragment.
        if (getArguments() != null) {

            dealerCode = getArguments().getString("DCODE");
            dealerName = getArguments().getString("DNAME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_procurement_tab, container, false);

        MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        // AM users get the search controls and a white title on the black toolbar; other users
        // only get the title text.
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("AM")) {
            MainActivity.linearLayoutVisible.setVisibility(View.VISIBLE);
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            MainActivity.searchImage.setVisibility(View.VISIBLE);
            if (MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Procurement Leads");
                MainActivity.tv_header_title.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            if (MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Procurement Leads");
            }
        }
        InitUI(view);
        onClickListener();
        return view;
    }

    private void InitUI(View view) {
        setHasOptionsMenu(true);
        filterApply = (PFilterApply) getActivity();
        CommonMethods.setvalueAgainstKey(getActivity(), "asm_pages", "procurement_list");
        // The value "changes" is reset to "no" each time the view is inflated; any other value is
        // left as it is.
        if (CommonMethods.getstringvaluefromkey(getActivity(), "procurementFilterClear").equalsIgnoreCase("changes")) {
            CommonMethods.setvalueAgainstKey(getActivity(), "procurementFilterClear", "no");
        }
        iv_back_asm_procurement_tab = view.findViewById(R.id.iv_back_asm_procurement_tab);
        ll_asm_back_btn = view.findViewById(R.id.ll_asm_back_btn);

        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("AM")) {
            ll_asm_back_btn.setVisibility(View.VISIBLE);
            iv_back_asm_procurement_tab.setVisibility(View.VISIBLE);
        } else {
            ll_asm_back_btn.setVisibility(View.GONE);
            iv_back_asm_procurement_tab.setVisibility(View.GONE);
        }
        ll_headerdata_proc = view.findViewById(R.id.ll_headerdata_proc);
        ll_proc_sortBy = view.findViewById(R.id.ll_proc_sortBy);
        ll_proc_filter = view.findViewById(R.id.ll_proc_filter);

        iv_proc_filter = view.findViewById(R.id.iv_proc_filter);
        iv_proc_sortBy = view.findViewById(R.id.iv_proc_sortBy);
        procTab = view.findViewById(R.id.procTab);
        proc_viewpager = view.findViewById(R.id.proc_viewpager);
        // The page count comes from the adapter's two titles, not from the tab count passed in.
        LeadsPagerAdapter adapter = new LeadsPagerAdapter(getChildFragmentManager(), procTab.getTabCount());
        proc_viewpager.setAdapter(adapter);
        // Swiping a page selects the matching tab, and the listener added below switches the page
        // when a tab is tapped.
        proc_viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(procTab));
        procTab.setupWithViewPager(proc_viewpager);
        procTab.setTabTextColors(Color.parseColor("#aaaaaa"), Color.parseColor("#2d2d2d"));
        procTab.setSelectedTabIndicatorColor(Color.parseColor("#e5e5e5"));
        procTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(proc_viewpager));

        // Only AM users see the back button, so only they get this handler.
        if (iv_back_asm_procurement_tab.getVisibility() == View.VISIBLE) {
            iv_back_asm_procurement_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFragment(new PowerBIFragment(MainActivity.activity));
                }
            });
        }
        // Each time the view is created, both lead lists reset to "AllLeads", the refresh flags
        // and status are cleared, and the web tab becomes the default status.
        WebLeadsConstant.getInstance().setWhichleads("AllLeads");
        PrivateLeadsConstant.getInstance().setWhichleads("AllLeads");
        CommonMethods.setvalueAgainstKey(getActivity(), "ProcPrivateLeads", "false");
        CommonMethods.setvalueAgainstKey(getActivity(), "ProcWebLeads", "false");
        CommonMethods.setvalueAgainstKey(getActivity(), "status", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "Pstatus", "WebLeads");
        // A one-time redirect: the direction is cleared, so the next creation opens on the web tab
        // again. This time Pstatus becomes "PrivateLeads" and page 1 is shown.
        if (LeadsInstance.getInstance().getLeaddirection().equals("ProcPrivateLeadsPage")) {
            LeadsInstance.getInstance().setLeaddirection("");
            CommonMethods.setvalueAgainstKey(getActivity(), "Pstatus", "PrivateLeads");
            Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"), "Proc. Private Lead - Android", "Android");

            proc_viewpager.setCurrentItem(1);
        }

        try {
            ((MainActivity) getActivity()).setProcFragmentRefreshListener(new MainActivity.ProcFragmentRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh Your Fragment
                    try {

                        // Acts only when the lead-details flag is set, and clears it so each
                        // return refreshes once. It raises the refresh flag for the current lead
                        // kind, then installs a new adapter so both pages are created again.
                        // Finally it restores the page: 0 for "WebLeads", 1 for "PrivateLeads".
                        if (CommonMethods.getstringvaluefromkey(getActivity(), "isProcLeadDetails").equalsIgnoreCase("true")) {
                            CommonMethods.setvalueAgainstKey(getActivity(), "isProcLeadDetails", "false");
                            if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equalsIgnoreCase("WebLeads")) {
                                CommonMethods.setvalueAgainstKey(getActivity(), "ProcWebLeads", "true");
                            }
                            if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equalsIgnoreCase("PrivateLeads")) {
                                CommonMethods.setvalueAgainstKey(getActivity(), "ProcPrivateLeads", "true");
                            }
                            // Looks the pager up again in the view captured when InitUI ran.
                            ViewPager proc_viewpager = view.findViewById(R.id.proc_viewpager);
                            proc_viewpager.setAdapter(new LeadsPagerAdapter(getChildFragmentManager(), procTab.getTabCount()));
                            proc_viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(procTab));
                            if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equalsIgnoreCase("WebLeads")) {
                                proc_viewpager.setCurrentItem(0);
                            }
                            if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equalsIgnoreCase("PrivateLeads")) {
                                proc_viewpager.setCurrentItem(1);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClickListener() {
        // Added alongside the pager's own tab listener, so one tab tap both switches the page and
        // runs onTabSelected.
        procTab.addOnTabSelectedListener(this);
        ll_proc_sortBy.setOnClickListener(this::onClick);
        ll_proc_filter.setOnClickListener(this::onClick);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.notification_bell).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public class LeadsPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Titles are indexed by page position, and their count of two is the page count.
         */
        private String tabTitles[] = new String[]{" Web Leads ", "Private Leads"};

        public LeadsPagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 are the only ones reached, since getCount returns 2.
            switch (position) {
                case 0:
                    return new ProcurementWebLeads();

                case 1:
                    return new ProcPrivateLead();

            }
            return null;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the manager already holds when one exists, so the map
            // always points at the live page.
            final Fragment fragment = (Fragment) super.instantiateItem(container, position);
            instantiatedFragments.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        /**
         * Returns null when the position was never created or its fragment has been collected.
         */
        public Fragment getFragment(final int position) {
            final WeakReference<Fragment> wr = instantiatedFragments.get(position);
            if (wr != null) {
                return wr.get();
            } else {
                return null;
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // For example, tapping "Private Leads" (index 1) stores "PrivateLeads" under "Pstatus" and
        // asks the activity to apply the private-lead filter.
        int tabindex = tab.getPosition();
        switch (tabindex) {
            case 0:
                CommonMethods.setvalueAgainstKey(getActivity(), "Pstatus", "WebLeads");
                filterApply.applyPFilter("WebLeads");
                break;

            case 1:
                CommonMethods.setvalueAgainstKey(getActivity(), "Pstatus", "PrivateLeads");
                filterApply.applyPFilter("PrivateLeads");
                break;
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onClick(View view) {
        // Both buttons first clear the refresh flag for the lead kind in "PWLEADS". Filter then
        // opens a separate activity, while sort shows a dialog in place.
        switch (view.getId()) {
            case R.id.ll_proc_filter:
                if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equalsIgnoreCase("WebLeads")) {
                    CommonMethods.setvalueAgainstKey(getActivity(), "ProcWebLeads", "false");
                }
                if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equalsIgnoreCase("PrivateLeads")) {
                    CommonMethods.setvalueAgainstKey(getActivity(), "ProcPrivateLeads", "false");
                }
                // onActivityResult checks only the result code 500, not this request code 400.
                startActivityForResult(new Intent(getActivity(), ProcurementFilterBy.class), 400);
                break;

            case R.id.ll_proc_sortBy:
                if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equalsIgnoreCase("WebLeads")) {
                    CommonMethods.setvalueAgainstKey(getActivity(), "ProcWebLeads", "false");
                }
                if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equalsIgnoreCase("PrivateLeads")) {
                    CommonMethods.setvalueAgainstKey(getActivity(), "ProcPrivateLeads", "false");
                }
                new ProcurementSortBy(getContext(), getActivity()).show();
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // handle filter highlight icon  on resume
        if (ProcLeadFilterSaveInstance.getInstance().getSavedatahashmap().size() == 0 && ProcLeadFilterSaveInstance.getInstance().getStatusarray().length() == 0) {
            if (CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {
                iv_proc_filter.setBackgroundResource(R.drawable.filter_48x18);
            } else {
                if (CommonMethods.getstringvaluefromkey(getActivity(), "leads_status").equalsIgnoreCase("") && !CommonMethods.getstringvaluefromkey(getActivity(), "leadStatus").equalsIgnoreCase("true")) {
                    iv_proc_filter.setBackgroundResource(R.drawable.filter_48x18);
                } else {
                    iv_proc_filter.setBackgroundResource(R.drawable.filter_icon_yellow);
                }
            }
        } else {
            iv_proc_filter.setBackgroundResource(R.drawable.filter_icon_yellow);
        }
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("AM")) {
            MainActivity.toggle.setHomeAsUpIndicator(R.drawable.ic_new_hamburger_menu);
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            MainActivity.searchImage.setVisibility(View.VISIBLE);
            MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.black));

            if (MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Procurement Leads");
                MainActivity.tv_header_title.setTextColor(getResources().getColor(R.color.white));
            }
            // The event value joins user_id, the current time in milliseconds and device_id with
            // no separator.
            Application.getInstance().logASMEvent(GAConstants.AM_DEALER_ID_PROCUREMENT_LEAD, CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_id") + System.currentTimeMillis() + CommonMethods.getstringvaluefromkey(MainActivity.activity, "device_id"));

        } else {
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            MainActivity.linearLayoutVisible.setVisibility(View.VISIBLE);
            if (MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Procurement Leads");
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // filter apply with selected Status
            if (resultCode == 500) {
                if (!CommonMethods.getstringvaluefromkey(getActivity(), "Pstatus").equalsIgnoreCase("")) {

                    filterApply.applyPFilter(CommonMethods.getstringvaluefromkey(getActivity(), "Pstatus"));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes on the dealer code and name from this fragment's own arguments; they are null when
     * none were given.
     */
    private void loadFragment(Fragment fragment) {


        Bundle args = new Bundle();
        args.putString("DNAME", dealerName);
        args.putString("DCODE", dealerCode);

        fragment.setArguments(args);
        switchContent(R.id.fillLayout, fragment);
    }

    /**
     * Does nothing when MainActivity.activity is null or is not a MainActivity.
     */
    public void switchContent(int id, Fragment fragment) {
        if (MainActivity.activity == null)
            return;

        if (MainActivity.activity instanceof MainActivity) {
            ((MainActivity) MainActivity.activity).switchContent(id, fragment);
        }
    }

}
