/*
 * Sets up the sales screen's two tabs once the warranty types are known, fetching them first when
 * the static list is empty. The current tab is written to the "Pstatus" preference on each change
 * and passed to the host activity, which must implement SSFilterApply, so the host reloads that
 * tab. The filter screen's result re-applies the filter to the tab named in "Pstatus", and
 * SalesInstance can ask once for the Warranty tab to open first.
 */
package com.telvotia.mfc_dealer.SalesStocks.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.SalesStocks.Activity.SaleStockFilterBy;
import com.telvotia.mfc_dealer.SalesStocks.Activity.SalesStockSortBy;
import com.telvotia.mfc_dealer.SalesStocks.RetrofitServicesLeadSection.SalesStockService;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SSFilterApply;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.util.List;

import retrofit2.Response;

/**
 * Hosts the All and Warranty sales tabs with Sort and Filter. The shown tab is kept in the
 * "Pstatus" preference ("SalesStocks" or "Warranty") and passed to the host through SSFilterApply.
 * The warranty types (MainActivity.warrantyStatus) are loaded before the tabs, which need them.
 */
public class SalesStockTAB extends Fragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    private SSFilterApply filterApply;
    private TabLayout salesTab;
    private ViewPager sales_viewpager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_stock_tab, container, false);
        // This cast throws ClassCastException unless the host activity implements SSFilterApply.
        filterApply = (SSFilterApply) getActivity();
        MainActivity.setMainHeading("Sales List");
        MainActivity.searchicon.setVisibility(View.VISIBLE);
        salesTab = view.findViewById(R.id.salesTab);
        sales_viewpager = view.findViewById(R.id.sales_viewpager);
        view.findViewById(R.id.ll_sales_sortBy).setOnClickListener(this);
        view.findViewById(R.id.ll_sales_filter).setOnClickListener(this);
        // The types are requested only while the list is empty, so later visits reuse them without
        // a request.
        if (MainActivity.warrantyStatus.isEmpty()) {
            SpinnerManager.showSpinner(getActivity());
            SalesStockService.getWarrantyTypes(getActivity(), new HttpCallResponse() {
                @Override
                public void OnSuccess(Object success) {
                    SpinnerManager.hideSpinner(getActivity());
                    List<String> types = ((Response<List<String>>) success).body();
                    // A null body adds nothing, and the tabs are still shown.
                    if (types != null) MainActivity.warrantyStatus.addAll(types);
                    // The reply can arrive after this fragment has left its activity; isAdded()
                    // keeps showTabs from running on a detached fragment.
                    if (isAdded()) showTabs();
                }

                @Override
                public void OnFailure(Throwable throwable) {
                    SpinnerManager.hideSpinner(getActivity());
                    // On failure the tabs are never set up, and the spinner is hidden in either
                    // case.
                    CommonMethods.alertMessage(getActivity(), "Network or Server Problem.");
                }
            });
        } else {
            showTabs();
        }
        return view;
    }

    private void showTabs() {
        // This default matches tab 0, the All tab, which the pager shows first.
        CommonMethods.setvalueAgainstKey(getActivity(), "Pstatus", "SalesStocks");
        // The child fragment manager is used because the pages are nested inside this fragment.
        sales_viewpager.setAdapter(new SalesPagerAdapter(getChildFragmentManager()));
        salesTab.setupWithViewPager(sales_viewpager);
        salesTab.setTabTextColors(Color.parseColor("#aaaaaa"), Color.parseColor("#2d2d2d"));
        // A one-shot redirect to the Warranty tab, as the area-manager screens ask.
        if (SalesInstance.getInstance().getSalesdirection().equals("SalesWarranty")) {
            SalesInstance.getInstance().setSalesdirection("");
            CommonMethods.setvalueAgainstKey(getActivity(), "Pstatus", "Warranty");
            sales_viewpager.setCurrentItem(1);
        }
        // The listener is added last, so the jump to the Warranty tab above reaches neither
        // onTabSelected nor the host; that is why "Pstatus" is set by hand there.
        salesTab.addOnTabSelectedListener(this);
    }

    public class SalesPagerAdapter extends FragmentStatePagerAdapter {
        private final String[] tabTitles = {"All", "Warranty"};

        SalesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is All and any other position is Warranty; a new fragment is built each
            // time the adapter asks for one.
            return position == 0 ? new SalesStocksAll() : new WarrantyStocks();
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 maps to "SalesStocks" and any other position to "Warranty", the same names
        // the host and onActivityResult read.
        String status = tab.getPosition() == 0 ? "SalesStocks" : "Warranty";
        CommonMethods.setvalueAgainstKey(getActivity(), "Pstatus", status);
        filterApply.applySSFilter(status);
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
            case R.id.ll_sales_sortBy:
                new SalesStockSortBy(getContext(), getActivity()).show();
                break;
            case R.id.ll_sales_filter:
                // This uses request code 400, but onActivityResult checks only the result code.
                startActivityForResult(new Intent(getActivity(), SaleStockFilterBy.class), 400);
                break;
        }
    }

    /** Result code 500 from the filter screen re-applies the filter to the shown tab. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 500) {
            // The tab comes from the preference, which onTabSelected and showTabs keep current.
            filterApply.applySSFilter(CommonMethods.getstringvaluefromkey(getActivity(), "Pstatus"));
        }
    }
}
