/*
 * Shows leads in two tabs, web leads and private leads, with filter and sort controls. It also
 * adjusts the shared toolbar of the host screen for the current user type. State is shared through
 * preference keys read and written with CommonMethods ("status", "WLEADS", "WebLeadsP",
 * "PrivateLeadsP") and through singletons (LeadsInstance, WebLeadsConstant, PrivateLeadsConstant,
 * LeadFilterSaveInstance). A tab change stores the chosen list in "status" and passes it to the
 * host's FilterApply.applyFilter. The filter screen is started for a result, and result code 100
 * re-applies the filter for the stored status. The host must implement FilterApply, and the
 * refresh hook and content switching act only when it is a MainActivity.
 */
package com.telvotia.mfc_dealer.Fragment.LeadSection;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telvotia.mfc_dealer.Activity.LeadSection.LeadFilterActivitySection;
import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance;
import com.telvotia.mfc_dealer.Activity.Leads.PrivateLeadsConstant;
import com.telvotia.mfc_dealer.Activity.Leads.WebLeadsConstant;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Fragment.ToolFragment;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.LeadFilterSaveInstance;
import com.telvotia.mfc_dealer.Interface.LeadSection.FilterApply;
import com.telvotia.mfc_dealer.Popup.LeadSection.LeadSortCustomDialogClassSection;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.AppConstants;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.GAConstants;

import java.lang.ref.WeakReference;

import rdm.PowerBIFragment;

public class LeadsFragmentSection extends Fragment implements View.OnClickListener{
    private Activity activity;
    private ImageView lead_filter;
    private ImageView lead_sort;
    private LinearLayout lead_filter_linear;
    private LinearLayout lead_sort_linear;
    private LinearLayout headerdataLeads;
    private LinearLayout top_layout;
    /**
     * Filled from the "DNAME" and "DCODE" arguments in onCreate, stay null when no arguments were
     * given, and are passed on unchanged by loadFragment.
     */
    private String dealerName,dealerCode;
    private ImageView iv_back_asm_leads_tab;
    /**
     * The host activity cast in InitUI; both tab selection and a filter result code of 100 notify
     * it.
     */
    private FilterApply filterApply;
    private AppBarLayout appheader;
    private TabLayout tabLayout;
    /**
     * Weak references to live pager pages keyed by position, written by
     * LeadsPagerAdapter.instantiateItem; the map belongs to this fragment, so an adapter rebuilt
     * on refresh overwrites the entries for the same positions.
     */
    private final SparseArray<WeakReference<Fragment>> instantiatedFragments = new SparseArray<>();
    private SharedPreferences mSharedPreferences = null;
    String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read only here, before the view exists, so loadFragment can forward them
        // later.
        if (getArguments() != null) {
            dealerCode = getArguments().getString("DCODE");
            dealerName = getArguments().getString("DNAME");
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.lead_fragment, container, false);
        // Applied for every user type; the "AM" branch below sets the same colour again and also
        // turns the title text white.
        MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        // The user type from preferences is compared case-insensitively against four login types,
        // all of which get the "Leads" title; tv_header_title is null-checked because it may not
        // be set yet.
        if(CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_DEALER)||
                CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_DEALERCRE)||
                CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_PROCUREMENT) ||
                CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_SLAES)){
            if (MainActivity.tv_header_title !=null){
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Leads");
            }

        }

        // Only "AM" users also get the search row, search icon and search image shown.
        if(CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase("AM")){
            MainActivity.linearLayoutVisible.setVisibility(View.VISIBLE);
            MainActivity.searchicon.setVisibility(View.VISIBLE);

            MainActivity.searchImage.setVisibility(View.VISIBLE);
            if (MainActivity.tv_header_title !=null){
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Leads");
                MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.black));
                MainActivity.tv_header_title.setTextColor(getResources().getColor(R.color.white));
            }

        }
        // InitUI wires all views and listeners first; onClick is then called with the inflated
        // root, and it acts only if that view's id is the back icon.
        InitUI(view);
        onClick(view);


        return view;
    }

    private void InitUI(View view) {
        // Required so onCreateOptionsMenu is called and the notification bell is shown.
        setHasOptionsMenu(true);
        CommonMethods.setvalueAgainstKey(getActivity(),"asm_pages","leads_list");
        // The activity field is assigned here, and the FilterApply cast throws ClassCastException
        // if the host does not implement it.
        activity=getActivity();
        filterApply = (FilterApply) activity;
        appheader = view.findViewById(R.id.appheader);
        tabLayout=view.findViewById((R.id.leads_tabs));
        lead_filter=view.findViewById(R.id.lead_filter);
        top_layout=view.findViewById(R.id.top_layout);
        lead_sort=view.findViewById((R.id.lead_sort));
        lead_filter_linear=view.findViewById((R.id.lead_filter_linear));
        lead_sort_linear=view.findViewById((R.id.lead_sort_linear));
        headerdataLeads=view.findViewById((R.id.headerdataLeads));
        iv_back_asm_leads_tab=view.findViewById(R.id.iv_back_asm_leads_tab);
        ViewPager viewPager=view.findViewById(R.id.leads_viewpager);
        // Uses the child fragment manager so the two list pages are nested in this fragment and
        // follow its lifecycle.
        LeadsPagerAdapter leadsPagerAdapter=new LeadsPagerAdapter(getChildFragmentManager(),tabLayout.getTabCount());
        viewPager.setAdapter(leadsPagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tab titles come from LeadsPagerAdapter.getPageTitle once the tabs are bound to the
        // pager.
        tabLayout.setupWithViewPager(viewPager);
        // Unselected tabs are drawn grey and the selected tab dark.
        tabLayout.setTabTextColors(Color.parseColor("#aaaaaa"), Color.parseColor("#2d2d2d"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#e5e5e5"));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Each time the view is built, the state is reset: both "came back from details" flags are
        // set to false, both lists go back to "AllLeads", the status defaults to WebLeads and
        // Pstatus is cleared.
        CommonMethods.setvalueAgainstKey(getActivity(),"PrivateLeadsP","false");
        CommonMethods.setvalueAgainstKey(getActivity(),"WebLeadsP","false");
        WebLeadsConstant.getInstance().setWhichleads("AllLeads");
        PrivateLeadsConstant.getInstance().setWhichleads("AllLeads");
        CommonMethods.setvalueAgainstKey(getActivity(),"status","WebLeads");
        CommonMethods.setvalueAgainstKey(getActivity(),"Pstatus","");

        //for leads direction

        if(LeadsInstance.getInstance().getLeaddirection().equals("PrivateLeadsPage"))
        {
            // A one-shot redirect: the direction is cleared first so the next creation opens on
            // the web tab again, then the status and pager (index 1) switch to private leads.
            LeadsInstance.getInstance().setLeaddirection("");
            CommonMethods.setvalueAgainstKey(getActivity(),"status","PrivateLeads");
            viewPager.setCurrentItem(1);
        }

        /* for top header change  */

        if(CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase("AM")){
            // The back row to the dashboard is shown and wired only for "AM" users; for every
            // other type it is removed from the layout.
            top_layout.setVisibility(View.VISIBLE);
            iv_back_asm_leads_tab.setOnClickListener(this);

        }else{
            top_layout.setVisibility(View.GONE);
        }
        if(CommonMethods.getstringvaluefromkey(activity,"leadFilterClear").equalsIgnoreCase("changes")) {
            // Resets the "changes" marker to "no" so it is consumed once per view creation.
            CommonMethods.setvalueAgainstKey(activity, "leadFilterClear", "no");
        }

        /* on tab selected */

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 maps to WebLeads and any other position to PrivateLeads; "status" is
                // written before the host is notified with the same string.
                if(tab.getPosition() == 0){
                    CommonMethods.setvalueAgainstKey(getActivity(),"status","WebLeads");
                    filterApply.applyFilter("WebLeads");

                }else {
                    CommonMethods.setvalueAgainstKey(getActivity(),"status","PrivateLeads");
                    filterApply.applyFilter("PrivateLeads");
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        /* Filter */


        lead_filter_linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // WLEADS names the list on screen, and only that list's flag is cleared, the one
                // the refresh listener sets to "true" after lead details.
                if(CommonMethods.getstringvaluefromkey(getActivity(),"WLEADS").equalsIgnoreCase("WebLeads")){
                    CommonMethods.setvalueAgainstKey(getActivity(), "WebLeadsP", "false");
                }else if(CommonMethods.getstringvaluefromkey(getActivity(),"WLEADS").equalsIgnoreCase("PrivateLeads")) {
                    CommonMethods.setvalueAgainstKey(getActivity(), "PrivateLeadsP", "false");
                }

                // Only "dealer" users log the dealer filter event; every other type logs the ASM
                // variant, both tagged with the stored dealer_code.
                if(CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase("dealer")) {
                    com.telvotia.mfc_dealer.Controller.Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity,"dealer_code"), "Leads filter - Android", "Android");
                }else{
                    com.telvotia.mfc_dealer.Controller.Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity,"dealer_code"), "Asm Leads Filter - Android", "Android");
                }
                Intent intent = new Intent(getActivity(), LeadFilterActivitySection.class);
                // Request code 200; onActivityResult does not check it and reacts to result code
                // 100 only.
                startActivityForResult(intent, 200);
            }
        });

        /* Sort */

        lead_sort_linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //   code clear saved instance if page is webleads or PrivateLeds on click Sorting icon
                if(CommonMethods.getstringvaluefromkey(getActivity(),"WLEADS").equalsIgnoreCase("WebLeads")) {
                    // Two separate ifs rather than else-if, but WLEADS can match only one value,
                    // so at most one flag is cleared.
                    CommonMethods.setvalueAgainstKey(getActivity(), "WebLeadsP", "false");
                }
                if(CommonMethods.getstringvaluefromkey(getActivity(),"WLEADS").equalsIgnoreCase("PrivateLeads")) {
                    CommonMethods.setvalueAgainstKey(getActivity(), "PrivateLeadsP", "false");
                }

                if(CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase("dealer")) {
                    com.telvotia.mfc_dealer.Controller.Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity,"dealer_code"), "Leads Sort By - Android", "Android");
                }else{
                    com.telvotia.mfc_dealer.Controller.Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity,"dealer_code"), "Asm Leads Sorts - Android", "Android");
                }
                // The sort dialog gets both the context and the activity; whatever it changes is
                // not read back by this method.
                LeadSortCustomDialogClassSection cdd=new LeadSortCustomDialogClassSection(getContext(), getActivity());
                cdd.show();
            }
        });



        /*
         * Refresh listener: rebuilds the pager when returning from lead details.
         * */
        try {
                ((MainActivity) getActivity()).setFragmentRefreshListener(new MainActivity.FragmentRefreshListener() {
                    @Override
                    public void onRefresh() {
                        try {
                            /*
                             * returning from lead details
                             */
                            if (CommonMethods.getstringvaluefromkey(getActivity(), "isLeadDetails").equalsIgnoreCase("true")) {
                                CommonMethods.setvalueAgainstKey(getActivity(), "isLeadDetails", "false");
                                if(CommonMethods.getstringvaluefromkey(getActivity(),"WLEADS").equalsIgnoreCase("WebLeads")) {
                                    CommonMethods.setvalueAgainstKey(getActivity(), "WebLeadsP", "true");
                                }
                                if(CommonMethods.getstringvaluefromkey(getActivity(),"WLEADS").equalsIgnoreCase("PrivateLeads")) {
                                    CommonMethods.setvalueAgainstKey(getActivity(), "PrivateLeadsP", "true");
                                }
                                // Uses the view captured from InitUI's parameter and installs a
                                // fresh adapter, so new page instances are created in place of the
                                // old ones.
                                ViewPager viewPager=view.findViewById(R.id.leads_viewpager);
                                LeadsPagerAdapter leadsPagerAdapter=new LeadsPagerAdapter(getChildFragmentManager(),tabLayout.getTabCount());
                                viewPager.setAdapter(leadsPagerAdapter);
                                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                // If WLEADS is neither value, no page is selected explicitly and
                                // the new adapter starts on its first page.
                                if(CommonMethods.getstringvaluefromkey(getActivity(),"WLEADS").equalsIgnoreCase("WebLeads")){
                                    viewPager.setCurrentItem(0);
                                }
                                if(CommonMethods.getstringvaluefromkey(getActivity(),"WLEADS").equalsIgnoreCase("PrivateLeads")){
                                    viewPager.setCurrentItem(1);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        } catch (Exception ex){
            ex.printStackTrace();
        }


    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Assumes a menu already inflated by the host contains notification_bell; if it does not,
        // findItem returns null and the next call throws.
        MenuItem bellMenuItem = menu.findItem(R.id.notification_bell);
        bellMenuItem.setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View view) {
        // Only the ASM back icon is handled: it replaces the content with the PowerBI dashboard
        // and forwards the dealer arguments.
        switch (view.getId()) {
            case R.id.iv_back_asm_leads_tab:
                loadFragment(new PowerBIFragment(activity));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A plain filter icon means no saved filter. It is used when the saved map and status
        // array are both empty and, for non-dealers, also when "leads_status" is empty and
        // "leadStatus" is not "true". For example, a non-dealer with no saved filter but
        // leadStatus "true" still gets the yellow icon.
        if(LeadFilterSaveInstance.getInstance().getSavedatahashmap().size()==0&&LeadFilterSaveInstance.getInstance().getStatusarray().length()==0 ) {
            if(CommonMethods.getstringvaluefromkey(getActivity(),"user_type").equalsIgnoreCase("dealer")) {
                lead_filter.setBackgroundResource(R.drawable.filter_48x18);
            }else{
                if(CommonMethods.getstringvaluefromkey(getActivity(),"leads_status").equalsIgnoreCase("") && !CommonMethods.getstringvaluefromkey(getActivity(),"leadStatus").equalsIgnoreCase("true")){
                    lead_filter.setBackgroundResource(R.drawable.filter_48x18);
                }else{
                    lead_filter.setBackgroundResource(R.drawable.filter_icon_yellow);
                }
            }
        }
        else{
            lead_filter.setBackgroundResource(R.drawable.filter_icon_yellow);
        }


        // These static MainActivity views are not null-checked, unlike tv_header_title, so they
        // must already be initialised when this runs.
        MainActivity.linearLayoutVisible.setVisibility(View.VISIBLE);
        MainActivity.searchicon.setVisibility(View.VISIBLE);
        if(CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_DEALER)
                ||CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_DEALERCRE) ||
                CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_PROCUREMENT) ||
                CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_SLAES)){

            if (MainActivity.tv_header_title !=null){
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Leads");
            }
        }

        else if(CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase("AM"))
        {

            MainActivity.toggle.setHomeAsUpIndicator(R.drawable.ic_new_hamburger_menu);
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            MainActivity.searchImage.setVisibility(View.VISIBLE);
            if (MainActivity.tv_header_title !=null){
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Leads");
            }
            // The event value joins user_id, the current time in milliseconds and device_id with
            // no separator, so each resume logs a distinct string.
            Application.getInstance().logASMEvent(GAConstants.AM_DEALER_ID_SALES_LEADS ,
                    CommonMethods.getstringvaluefromkey(activity,"user_id") +  System.currentTimeMillis() + CommonMethods.getstringvaluefromkey(activity,"device_id"));
        }
    }

    /**
     * A state adapter: pages that scroll out of range can be destroyed with their state saved,
     * which is why live pages are tracked only weakly.
     */
    public class LeadsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Set from the constructor, but the page count comes from tabTitles.
         */
        int mNumOfTabs;
        /**
         * The titles fix the page count at two and are shown as tab labels exactly as written,
         * spacing included.
         */
        private String tabTitles[] = new String[] {" Web Leads ", "Private Leads"};

        public LeadsPagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the web leads list and 1 the private leads list; an unmatched
            // position returns null.
            switch (position) {

                case 0:
                    return new NormalLeadsFragmentSection();
                case 1:
                    return new PrivateLeadsFragmentSection();
                case 2:
                    return new ToolFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The superclass returns either a new page from getItem or one restored by the
            // fragment manager; both are recorded so getFragment can reach them.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            instantiatedFragments.put(position, new WeakReference<>(fragment));
            return fragment;
        }
        public Fragment getFragment(int position)
        {
            // Returns null if that position was never instantiated or its page has since been
            // garbage-collected.
            WeakReference<Fragment> wr = instantiatedFragments.get(position);
            if (wr != null) {
                return wr.get();
            } else {
                return null;
            }
        }
    }

    /*
     * Replace the content with the given fragment, passing the dealer details
     * */

    private void loadFragment(Fragment fragment) {
        // Uses the same keys that onCreate reads, so a target that parses arguments the same way
        // sees the same dealer.
        Bundle bundle = new Bundle();
        bundle.putString("DNAME",dealerName);
        bundle.putString("DCODE",dealerCode);

        fragment.setArguments(bundle);
        switchContent(R.id.fillLayout,fragment);
    }

    public void switchContent(int id, Fragment fragment) {
        // Returns silently when called before InitUI has set activity; a host that is not a
        // MainActivity is ignored in the same way.
        if(activity == null) {
            return;
        }
        if(activity instanceof MainActivity)
            ((MainActivity)activity).switchContent(id, fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 100 triggers this, whatever the request code; the filter is re-applied
        // for the stored status unless that status is an empty string.
        if(resultCode==100) {

            if (!CommonMethods.getstringvaluefromkey(activity, "status").equalsIgnoreCase(""))
                filterApply.applyFilter(CommonMethods.getstringvaluefromkey(activity, "status"));
            Log.i(TAG, "interface -1: ");

        }
        Log.i(TAG, "interface -1.1: ");

    }
}
