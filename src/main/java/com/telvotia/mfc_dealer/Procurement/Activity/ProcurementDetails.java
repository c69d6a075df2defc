/*
 * Shows one procurement lead in two swipeable tabs: lead details and follow-up history. onCreate
 * copies the lead's values from the launching Intent's extras into instance and static fields,
 * then builds the pager. The inner adapter reads those fields each time it creates a tab fragment.
 * A stored "PWLEADS" preference decides which extras are read and which lead id each fragment
 * receives. Leaving by the back icon or the back key asks MainActivity's procurement refresh
 * listener to reload before the activity finishes.
 */
package com.telvotia.mfc_dealer.Procurement.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Procurement.Fragment.ProcFollowUpHistory;
import com.telvotia.mfc_dealer.Procurement.Fragment.ProcurementAboutLead;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

public class ProcurementDetails extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * These are filled from Intent extras in getValue. getStringExtra returns null for a missing
     * extra, so the empty starting values do not survive a missing key.
     */
    String Lname = "", Lmobile = "", Lemail = "", Lposteddate = "", Lmake = "", Lmodel = "",
            Lprice = "", Lregno = "", Lexename = "", Ldays="",lead_type="";
    String Lvariant;
    static String Lstatus = "";
    /**
     * These static fields are shared by every instance of this activity and outlive it. A field
     * that a later launch does not assign keeps the earlier lead's value; for example, Leadid is
     * not assigned when PWLEADS is WebLeads.
     */
    public static String Lregcity = "", Lowner = "", Lregyear = "", Lcolor = "", Lmfyear = "", Lkms = "", Remarks = "", Leadid = "", Ldid = "",
            Webleadid = "",position="";
    static String Lfollupdate = "";
    ViewPager vp_ProcDetails;
    ImageView iv_back;
    String TAG = getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        setContentView(R.layout.activity_procurement_details);
        // getValue runs first so the fields are set before the pager adapter asks for its
        // fragments.
        getValue();
        InitUI();
    }

    private void InitUI() {
        TabLayout tabLayout = findViewById(R.id.tab_procDetails);
        vp_ProcDetails =  findViewById(R.id.vp_ProcDetails);
        iv_back =  findViewById(R.id.iv_back);


        ProcurementPagerAdapter ProcurementPagerAdapter = new ProcurementPagerAdapter(getSupportFragmentManager());
        vp_ProcDetails.setAdapter(ProcurementPagerAdapter);
        // setupWithViewPager makes one tab per adapter page, titled by getPageTitle. The listener
        // added below moves the pager to whichever tab is tapped.
        tabLayout.setupWithViewPager(vp_ProcDetails);
        // The first colour is for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(Color.parseColor("#aaaaaa"),
                Color.parseColor("#2d2d2d"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#e5e5e5"));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_ProcDetails));
        iv_back.setOnClickListener(this::onClick);

    }

    protected void getValue() {
        Intent intent = getIntent();

        Lname = intent.getStringExtra("NM");
        Lmobile = intent.getStringExtra("MN");
        Lemail = intent.getStringExtra("EM");
        Lstatus = intent.getStringExtra("LS");
        Lposteddate = intent.getStringExtra("PD");
        Lmake = intent.getStringExtra("MK");
        Lmodel = intent.getStringExtra("MD");
        Lprice = intent.getStringExtra("PR");
        Lregno = intent.getStringExtra("RN");
        Lfollupdate = intent.getStringExtra("NFD");
        Lexename = intent.getStringExtra("ENM");
        Lregcity = intent.getStringExtra("RGC");
        Lowner = intent.getStringExtra("OWN");
        Lregyear = intent.getStringExtra("MYR");
        Lcolor = intent.getStringExtra("CLR");
        Lkms = intent.getStringExtra("KMS");
        Ldid = intent.getStringExtra("DID");
        Ldays = intent.getStringExtra("LD");
        Lvariant = intent.getStringExtra("MV");

        // Only private leads read an LID id, while web leads read theirs as IDL. For any other
        // PWLEADS value neither block runs, and these fields keep whatever they held.
        if (CommonMethods.getstringvaluefromkey(ProcurementDetails.this, "PWLEADS").equals("PrivateLeads")) {
            Lmfyear = intent.getStringExtra("MFY");
            Leadid = intent.getStringExtra("LID");
            Remarks = intent.getStringExtra("RMK");

        }
        if (CommonMethods.getstringvaluefromkey(ProcurementDetails.this, "PWLEADS").equals("WebLeads")) {
            Remarks = intent.getStringExtra("RMK");
            Lmfyear = intent.getStringExtra("MFY");
            Webleadid = intent.getStringExtra("IDL");

        }
        position = intent.getStringExtra("position");


        lead_type=intent.getStringExtra("lead_type");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions 0 and 1 move the pager to the same page number; any other position is ignored.
        int pos = tab.getPosition();
        switch (pos) {
            case 0:
                vp_ProcDetails.setCurrentItem(0);
                break;
            case 1:
                vp_ProcDetails.setCurrentItem(1);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                try {
                    // The refresh listener is fetched from MainActivity. Any exception from
                    // getting or calling it is only printed, so the screen still closes.
                    MainActivity.getProcFragmentRefreshListener().onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // This runs the same refresh as the back icon, after the default back handling.
        try {
            MainActivity.getProcFragmentRefreshListener().onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();

    }

    /**
     * The titles come from tabTitles, and getCount returns its length, so the only pages are
     * positions 0 and 1.
     */
    public class ProcurementPagerAdapter extends FragmentStatePagerAdapter {
        private String[] tabTitles = {"About Lead", "Follow-up History"};

        public ProcurementPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment from the current field values.
            // FragmentStatePagerAdapter may call this again for a page it has destroyed.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // Private leads pass Leadid as the lead id argument, and all others pass
                    // Webleadid; the other arguments are the same.
                    if (CommonMethods.getstringvaluefromkey(ProcurementDetails.this, "PWLEADS").equals("PrivateLeads")) {
                        fragment = new ProcurementAboutLead(Lname, Lmobile,
                                Lemail, Lstatus, Lposteddate,
                                Lmake, Lmodel, Lprice, Lregno, Lfollupdate, Lexename,
                                Lregcity, Lowner, Lregyear, Lcolor, Lkms,
                                Ldid,Remarks,Ldays,Lvariant,Leadid,Lmfyear,lead_type);
                    } else {
                        fragment = new ProcurementAboutLead(Lname, Lmobile,
                                Lemail, Lstatus, Lposteddate,
                                Lmake, Lmodel, Lprice, Lregno, Lfollupdate, Lexename,
                                Lregcity, Lowner, Lregyear, Lcolor, Lkms,
                                Ldid,Remarks,Ldays,Lvariant,Webleadid,Lmfyear,lead_type);
                    }
                    break;

                case 1:
                    // Follow-up history gets Leadid for private leads but Ldid, the DID extra, for
                    // all others.
                    if (CommonMethods.getstringvaluefromkey(ProcurementDetails.this, "PWLEADS").equals("PrivateLeads")) {
                        fragment = new ProcFollowUpHistory(Leadid,lead_type);
                    } else {
                        fragment = new ProcFollowUpHistory(Ldid,lead_type);
                    }
                    break;


            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
