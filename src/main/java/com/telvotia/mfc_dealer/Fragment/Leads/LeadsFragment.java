/*
 * Hosts the leads screen: a ViewPager with a web-leads page and a private-leads page, kept in step
 * with a TabLayout, plus filter and sort buttons. The selected page is recorded both in the
 * LeadsInstance singleton and under the "status" preference key. Tab changes call the matching
 * page's static sort method. Views, the activity and the preferences are stored in static fields
 * during onCreateView so static helpers here and in other classes can reach them; onCreateView
 * must therefore run before onResume or the animation methods. onResume resets filters after a
 * new-lead notification and tints the filter icon by whether any saved filter value is set.
 */
package com.telvotia.mfc_dealer.Fragment.Leads;

import android.app.Activity;
import android.content.Context;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telvotia.mfc_dealer.Activity.Leads.FilterInstance;
import com.telvotia.mfc_dealer.Activity.Leads.LeadFilterActivityNew;
import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance;
import com.telvotia.mfc_dealer.Activity.Leads.SortInstance;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Activity.SplashActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Fragment.ToolFragment;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.LeadsUtils;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

public class LeadsFragment extends Fragment {

    LinearLayout  lead_filter_linear, lead_sort_linear;
    public static ImageView lead_filter, lead_sort;
    /**
     * Weak references to the page fragments, keyed by position. The adapter's instantiateItem
     * writes them and getFragment reads them; because they are weak, an entry yields null once its
     * fragment has been released.
     */
    private final SparseArray<WeakReference<Fragment>> instantiatedFragments = new SparseArray<>();
    public static boolean normalLead = false;
    public static boolean privateLead = false;
    String TAG = getClass().getSimpleName();
    public static Activity activity;
    public static LinearLayout headerdataLeads;
    /**
     * Opened on the "MFC" preferences file in onCreateView and read in onResume to choose the
     * filter icon, so onResume depends on onCreateView having run.
     */
    private static SharedPreferences mSharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        mSharedPreferences = getActivity().getSharedPreferences("MFC", Context.MODE_PRIVATE);

        MainActivity.searchicon.setVisibility(View.VISIBLE);
        View view = inflater.inflate(R.layout.lead_fragment, container, false);
        this.setHasOptionsMenu(true);
        activity =getActivity();
        appheader = view.findViewById(R.id.appheader);
        TabLayout tabs = view.findViewById(R.id.leads_tabs);
        lead_filter = view.findViewById(R.id.lead_filter);
        lead_sort = view.findViewById(R.id.lead_sort);
        lead_filter_linear = view.findViewById(R.id.lead_filter_linear);
        lead_sort_linear = view.findViewById(R.id.lead_sort_linear);
        headerdataLeads=view.findViewById(R.id.headerdataLeads);
        ViewPager viewPager = view.findViewById(R.id.leads_viewpager);
        final LeadsPagerAdapter leadsAdapter = new LeadsPagerAdapter(getChildFragmentManager(), tabs.getTabCount());
        viewPager.setAdapter(leadsAdapter);
        // Pager swipes update the selected tab here, and tab taps move the pager through the
        // listener added below, so the two stay in step in either direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.setupWithViewPager(viewPager);
        tabs.setTabTextColors(Color.parseColor("#aaaaaa"), Color.parseColor("#2d2d2d"));
        tabs.setSelectedTabIndicatorColor(Color.parseColor("#e5e5e5"));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Every fresh view starts on web leads; the redirect checks below may then switch it to
        // the private page.
        LeadsInstance.getInstance().setWhichleads("WebLeads");
        CommonMethods.setvalueAgainstKey(getActivity(),"status","WebLeads");
        CommonMethods.setvalueAgainstKey(getActivity(),"Notification_Switch","");
        // clear cached lead lists
        try {
            // The child pages keep their lead lists in static fields that outlive this view, so
            // the lists are emptied before new pages load. Any exception here is printed and
            // ignored so that view creation continues.
            if(NormalLeadsFragment.myJobList!=null)
                NormalLeadsFragment.myJobList.clear();
            if(PrivateLeadsFragment.myPriList!=null)
                PrivateLeadsFragment.myPriList.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            MainActivity.searchClose();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Each redirect flag is reset to an empty string once it is read, so each request opens
        // the private page only once.
        if((LeadsInstance.getInstance().getLeaddirection()).equals("PrivateLeadsPage")){
            LeadsInstance.getInstance().setLeaddirection("");
            LeadsInstance.getInstance().setWhichleads("PrivateLeads");
            CommonMethods.setvalueAgainstKey(getActivity(),"status","PrivateLeads");
            // The custom tab listener below is not registered yet. This switch therefore runs no
            // tracking and no sort call, so "status" is updated here.
            viewPager.setCurrentItem(1);
        }
        // The same one-time switch to the private page, triggered by the add-lead flag instead of
        // the direction flag.
        if((LeadsInstance.getInstance().getAddlead()).equals("RedirectLeadPage")){
            LeadsInstance.getInstance().setAddlead("");
            LeadsInstance.getInstance().setWhichleads("PrivateLeads");
            CommonMethods.setvalueAgainstKey(getActivity(),"status","PrivateLeads");
            viewPager.setCurrentItem(1);
        }
        // Each selection stores the chosen page in the singleton and the preference, then asks
        // that page's fragment to re-sort. Reselecting the current tab does nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("howmany ","LeadsFragment tab");
                Log.e("LeadsFragment ","tab ");
                Log.e("LeadsFragment ","tab "+tab.getPosition());
                if(tab.getPosition() == 0) {
                    Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity,"dealer_code"), "Web Leads - Android", "Android");
                    LeadsInstance.getInstance().setWhichleads("WebLeads");
                    CommonMethods.setvalueAgainstKey(getActivity(),"status","WebLeads");
                    NormalLeadsFragment.SortByLeads();
                }
                if(tab.getPosition() == 1) {
                    Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity,"dealer_code"), "Private Leads - Android", "Android");
                    // The progress flag is raised only for the private page, before its sort runs.
                    SplashActivity.progress =true;
                    LeadsInstance.getInstance().setWhichleads("PrivateLeads");
                    CommonMethods.setvalueAgainstKey(getActivity(),"status","PrivateLeads");
                    PrivateLeadsFragment.SortByPrivateLeads();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        lead_filter_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity,"dealer_code"), "Leads filter - Android", "Android");
                // Both lead lists stop any running scroll before the filter screen covers them;
                // the recycler fields are statics of the child pages.
                NormalLeadsFragment.normalLeadsRecy.stopScroll();
                PrivateLeadsFragment.privateLeadsRecy.stopScroll();
                Intent intent = new Intent(getActivity(), LeadFilterActivityNew.class);
                startActivity(intent);

            }
        });
        lead_sort_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity,"dealer_code"), "Leads Sort By - Android", "Android");
                // As with the filter button, both lists stop scrolling before the sort dialog
                // opens over them.
                NormalLeadsFragment.normalLeadsRecy.stopScroll();
                PrivateLeadsFragment.privateLeadsRecy.stopScroll();
                LeadSortCustomDialogClass cdd = new LeadSortCustomDialogClass(getContext(), getActivity());
                cdd.show();
            }
        });
        return view;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The bell item comes from the menu inflated by the host; it is only hidden while this
        // fragment adds options.
        menu.findItem(R.id.notification_bell).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public  static AppBarLayout appheader;

    /**
     * Plays the animation on the header, using the header and activity stored by the latest
     * onCreateView.
     */
    public static void top_bottomAnimation() {
        Animation animation = AnimationUtils.loadAnimation(activity,R.anim.top_bottom);
        appheader.startAnimation(animation);
    }

    public static void bottom_topAnimation() {
        Animation animation = AnimationUtils.loadAnimation(activity,R.anim.bottom_top);
        appheader.startAnimation(animation);
    }


    /**
     * The title array fixes the page count at two, so the pager asks getItem only for positions 0
     * and 1, which give web leads and then private leads. instantiateItem records whichever
     * fragment the base class returns, whether newly made by getItem or restored, so getFragment
     * can find it later.
     */
    public class LeadsPagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;
        private String tabTitles[] = new String[] {" Web Leads ","Private Leads"};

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
            Log.e("position ","position "+position);
            switch (position) {
                case 0:
                    return new NormalLeadsFragment();
                case 1:
                    return new PrivateLeadsFragment();
                case 2:
                    return new ToolFragment();
                default:
                    return null;
            }
        }
        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            instantiatedFragments.put(position, new WeakReference<Fragment>(fragment));
            return fragment;
        }

        public Fragment getFragment(int position) {
            WeakReference<Fragment> wr = instantiatedFragments.get(position);
            if (wr != null) {
                return wr.get();
            } else {
                return null;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.e("howmany ","LeadsFragment onResume");
        Application.getInstance().trackScreenView(getActivity(), "Lead Screen - Android");

        // After a new-lead notification, sorting reverts to posted_date_l_o and the post-date,
        // follow-up and status filters are cleared. This includes the status array held by the
        // filter fragment.
        if(FilterInstance.getInstance().getNotification().equals("new lead"))
        {
            SortInstance.getInstance().setSortby("");
            LeadSortCustomDialogClass.leadsortbystatus ="posted_date_l_o";
            LeadsUtils.ClearPostDataFilter();
            LeadsUtils.ClearFollowDataFilter();
            LeadsUtils.ClearLeadStatusFilter();
            LeadFilterFragment.leadstatusJsonArray = new JSONArray();
        }
        Log.e("LeadsFrag ","Detail "+mSharedPreferences.getString("statusinfo", ""));
        // The icon stays plain only when all eleven saved filter keys are empty or absent, since
        // an absent key reads as "". For example, a value stored only under fwotD7days is enough
        // to show the yellow icon.
        if ((mSharedPreferences.getString("psotDtoday", "")).equals("")&&(mSharedPreferences.getString("psotDyesterday", "")).equals("")&&
                (mSharedPreferences.getString("psotD7days", "")).equals("")&&(mSharedPreferences.getString("psotD15days", "")).equals("")&&
                (mSharedPreferences.getString("chpDCustomfromtodate", "")).equals("")&&(mSharedPreferences.getString("fwotDtomorrow", "")).equals("")&&
                (mSharedPreferences.getString("fwotDtoday", "")).equals("")&&(mSharedPreferences.getString("fwotDyester", "")).equals("")&&
                (mSharedPreferences.getString("fwotD7days", "")).equals("")&&(mSharedPreferences.getString("chfDCustomfromtodate", "")).equals("")&&
                (mSharedPreferences.getString("statusinfo", "")).equals("")) {
            lead_filter.setBackgroundResource(R.drawable.filter_48x18);
        }else{
            lead_filter.setBackgroundResource(R.drawable.filter_icon_yellow);
        }


    }
}
