/*
 * Shows a dealer's action items fetched from RDRDashboardService in a RecyclerView, with a status
 * picker, a date-range dialog and, for non-dealer users, a text search. The list, adapter,
 * context, dealer code and count view are static. Because of this, other screens such as
 * CommentsDialog can call the static getReq, and it refreshes whichever instance last ran
 * onCreate. Each change of status or dates goes through getReq, which turns the filters into where
 * clauses for getRDRDashboardData. That method replaces the adapter on success and clears it on
 * failure.
 */
package com.telvotia.mfc_dealer.Activity.RDR;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.RDR.Adapter.DealerActionItemsAdapter;
import com.telvotia.mfc_dealer.Activity.RDR.Model.RDRActionItemData;
import com.telvotia.mfc_dealer.Activity.RDR.Model.RDRActionItemRequest;
import com.telvotia.mfc_dealer.Activity.RDR.Model.RDRActionItemResponse;
import com.telvotia.mfc_dealer.Activity.RDR.Model.Where;
import com.telvotia.mfc_dealer.Activity.RDR.Services.RDRDashboardService;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SalesCalendarFilterDialog;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SalesFilterSelected;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import imageeditor.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class ViewDetailedListing extends BaseActivity implements SalesFilterSelected {

    /**
     * Set in onCreate and used for the spinner, the toasts and the adapter; a later instance
     * overwrites the earlier one's value.
     */
    private static Context mContext;
    private static RecyclerView recyclerView;
    /**
     * Labels for the sort dialog; "All" is the one value getReq treats as no status filter, and
     * the others are sent as they are as action_status.
     */
    private String[] options = {"All", "Completed", "Overdue", "Pending"};
    private RecyclerView.LayoutManager layoutManager;
    private static DealerActionItemsAdapter mAdapter;
    private ImageView mBack;
    /**
     * Dealer filter taken from the "dcode" extra; a missing extra makes it null, which getReq
     * treats like empty, adding no dealer clause.
     */
    private static String mDealerCode = "";
    private static List<RDRActionItemData> mData;
    private LinearLayout llSortBy, llFilterBydates;
    private static TextView mTotalTasks, sortbytext;
    private TextView fromtodates, headertitle;
    /**
     * Last range picked in the date dialog, kept so that a later status choice reuses it; both
     * stay "" until a range is chosen.
     */
    private String mDateFrom = "", mDateTo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_detailed_page);
        // Views must be found before setLitners attaches listeners and before the fetch callback
        // writes to the count view.
        initViews();
        Intent intent = getIntent();
        mDealerCode = intent.getStringExtra("dcode") ;
        setLitners();
        // mContext must be set before getReq, since getRDRDashboardData shows the spinner with it
        // straight away.
        mContext = this;
        getReq("All","","");
        Log.i(TAG, "onCreate: ");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if(CommonMethods.getstringvaluefromkey(this, "user_type").equalsIgnoreCase("dealer")) {
            getSupportActionBar().setTitle("Dealer Action List");
        }else{
            getSupportActionBar().setTitle("Dealer Action Item List");
        }

    }

    public boolean onSupportNavigateUp(){
        this.onBackPressed();
        return true;
    }
    private void initViews() {
        recyclerView = findViewById(R.id.rdrdetailedview);
        mTotalTasks = findViewById(R.id.totalcount);
        sortbytext = findViewById(R.id.sortbytext);
        fromtodates = findViewById(R.id.fromtodates);
        layoutManager = new LinearLayoutManager(this);
        llSortBy = findViewById(R.id.llsortby);
        llFilterBydates = findViewById(R.id.lldates);
        recyclerView.setLayoutManager(layoutManager);
    }
    private void setLitners() {
        llSortBy.setOnClickListener(this);
        llFilterBydates.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lldates:
                SalesCalendarFilterDialog salesCalendarFilterDialog=new SalesCalendarFilterDialog(ViewDetailedListing.this,"CustomPostDate");
                // Not cancellable, so the dialog can be left only through its own controls.
                salesCalendarFilterDialog.setCancelable(false);
                salesCalendarFilterDialog.show();
                break;
            case R.id.createRepo_backbtn:
                finish();
                break;
            case R.id.llsortby:
                setOptionsDialog(sortbytext,"Sort by",options);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh request each call, asking for the first page with a page size of 6000,
     * ordered by action_id with the reverse flag set, plus one where clause per active filter. For
     * example, dealer code "D1", status "Pending" and empty dates give dealer_code = D1 and
     * action_status = Pending. Status and both dates must be non-null, because equalsIgnoreCase is
     * called on them.
     */
    public static void getReq(String status, String date_from, String date_to){
        RDRActionItemRequest request = new RDRActionItemRequest();
        request.filterByFields = "";
        request.orderBy = "action_id";
        request.orderByReverse = "true";
        request.page = "1";
        request.pageItems = "6000";
        List<Where> where = new ArrayList<>();
        if(mDealerCode != null && !mDealerCode.equalsIgnoreCase("")) {
            Where mwhere = new Where();
            mwhere.column = "dealer_code";
            mwhere.operator = "=";
            mwhere.value = mDealerCode;
            where.add(mwhere);
        }
        // Case is ignored, so "all" also means no status clause; any other text becomes an
        // equality filter.
        if(!status.equalsIgnoreCase("All")){
            Where mwhere = new Where();
            mwhere.column = "action_status";
            mwhere.operator = "=";
            mwhere.value = status;
            where.add(mwhere);
        }
        // Either bound may be given alone, which gives an open-ended range on the submitted date.
        if(!date_from.equalsIgnoreCase("")){
            Where mwhere = new Where();
            mwhere.column = "rdr_submitted_date";
            mwhere.operator= ">=";
            mwhere.value = date_from;
            where.add(mwhere);
        }
        if(!date_to.equalsIgnoreCase("")){
            Where mwhere = new Where();
            mwhere.column = "rdr_submitted_date";
            mwhere.operator= "<=";
            mwhere.value = date_to;
            where.add(mwhere);
        }
        request.where = where;
        getRDRDashboardData(request);
    }

    private void setOptionsDialog(final TextView tv, String message, final String[] arrVal) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ViewDetailedListing.this);
        builder.setTitle(message);
        builder.setItems(arrVal, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
// The 'which' argument contains the index position of the selected item
                tv.setText(arrVal[which]);
                // Picking a status refetches with the last chosen date bounds.
                getReq(arrVal[which],mDateFrom,mDateTo);
            }
        });
        builder.create();
        builder.show();
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search_bar);

        SearchView searchView = (SearchView) searchItem.getActionView();
        // The keyboard shows a done key; submitting does nothing extra, because filtering already
        // happens on each text change and onQueryTextSubmit returns false.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        if(CommonMethods.getstringvaluefromkey(this, "user_type").equalsIgnoreCase("dealer")) {
            searchItem.setVisible(false);
        }else {
            searchItem.setVisible(true);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The list may not be loaded yet, or loading may have failed
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Shows the spinner, fetches, and hides it first thing in both callbacks. On success the
     * returned data replaces mData and sets the count, so 12 items give "Total tasks: 12". A new
     * adapter is then built so that search filters the newest list.
     */
    public static void getRDRDashboardData(RDRActionItemRequest request) {
        SpinnerManager.showSpinner(mContext);
        RDRDashboardService.fetchDealerActionsItems(request, new HttpCallResponse() {

            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(mContext);
                Response<RDRActionItemResponse> responseResponse = (Response<RDRActionItemResponse>) response;
                RDRActionItemResponse itemResponse = responseResponse.body();
                 // Expects the body and its data list to be non-null here.
                 mData = itemResponse.data;
                 mTotalTasks.setText("Total tasks: "+ mData.size());
                 mAdapter = new DealerActionItemsAdapter(mData, mContext);
                 recyclerView.setAdapter(mAdapter);
            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(mContext);
                // Clearing the adapter makes the search listener skip filtering and empties the
                // list instead of leaving rows from an earlier query.
                mAdapter = null;
                recyclerView.setAdapter(null);
                mTotalTasks.setText("");
                Toast.makeText(mContext, "Unable to load action items", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Stores the range for later status picks and refetches with the sort label as the status, so
     * that label must hold "All" or a real status value.
     */
    @Override
    public void onSalesFilterSelection(String startDate, String endDate, String diffDate) {
        Log.e("start",""+startDate);
        Log.e("end",""+endDate);
        // Only the shown dates are reformatted; the raw strings go into the request unchanged.
        fromtodates.setText("Date from: "+ChangeDateFormat(startDate) + " To " +ChangeDateFormat(endDate));
        mDateFrom = startDate;
        mDateTo = endDate;
        getReq(sortbytext.getText().toString(), startDate,endDate);
    }

    /**
     * Converts a yyyy-MM-dd string to dd MMM yyyy, with the month abbreviation in the device's
     * default locale; null or unparsable input yields "" and only prints a stack trace.
     */
    private String ChangeDateFormat(String inputDate){
        String outputDate ="";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");
            Date d = sdf.parse(inputDate);
            outputDate = sdf1.format(d);
            System.out.println(outputDate);
        }catch (Exception e){
            e.printStackTrace();
        }
        return outputDate;
    }
}
