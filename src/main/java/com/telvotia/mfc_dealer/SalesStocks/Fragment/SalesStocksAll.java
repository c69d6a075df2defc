/*
 * Loads a paged list of sales stock records from a remote service and shows it in a
 * pull-to-refresh RecyclerView, with sorting, saved filters, a local text search and an option to
 * email the current listing. Each load goes through prepareSalesStockRequest, which builds a fresh
 * SalesStockReq from the sort singleton, the dealer code, the saved filter singleton and several
 * stored preference flags, then hands it to sendSalesStockDetails. The success callback either
 * replaces the list and its adapter (first page) or appends to it (load-more), depending on
 * isLoadmore. The paging fields page_no, counts, salesStocklistTotalCount and isLoadmore are
 * shared between the lazy-load callback, restoreInputValues and that success callback, so they
 * must be reset together before any reload from page one. The host must be MainActivity: its
 * static views are changed directly, and sort, lazy-load and filter listeners are registered on
 * it.
 */
package com.telvotia.mfc_dealer.SalesStocks.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.SalesStocks.Activity.SalesDetailsActivity;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.SalesStocks.Adapter.SalesStockAllAdapter;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SSFilterSaveInstance;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SSSortInstanceLeadSection;
import com.telvotia.mfc_dealer.SalesStocks.RetrofitServicesLeadSection.SalesStockService;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SSFilterApply;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SSLazyloaderSalesStocks;
import com.telvotia.mfc_dealer.SalesStocks.SalesModels.SSCustomWhere;
import com.telvotia.mfc_dealer.SalesStocks.SalesModels.SSWhereIn;
import com.telvotia.mfc_dealer.SalesStocks.SalesModels.SalesStockAllResponse;
import com.telvotia.mfc_dealer.SalesStocks.SalesModels.SalesStockReq;
import com.telvotia.mfc_dealer.SalesStocks.SalesModels.SalesStockResData;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.GAConstants;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

/**
 * Acts as its own SwipeRefreshLayout listener, so a pull gesture lands in onRefresh.
 */
public class SalesStocksAll extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static so the static onSerarchResultUpdate can reach the adapter; it is replaced by a new
     * instance on every first-page load.
     */
    public static SalesStockAllAdapter madapter;
    public String TAG = getClass().getSimpleName();
    public boolean flag = false;
    /**
     * Rebuilt on every request; the email menu handler also adds an isEmail condition to it, which
     * lasts until the next rebuild.
     */
    public List<SSWhereIn> mwhereinList;
    public List<SSCustomWhere> salesWhereList;
    public List<SSCustomWhere> MfcWhereList;
    SwipeRefreshLayout ss_swipeRefresh;
    RecyclerView ss_recyclerView;
    TextView ss_noResults;
    SalesStockReq salesRequest;
    /**
     * Set from SalesDetailsActivity.position when the screen is opened from the dashboard,
     * otherwise 0; reset paths only clear it when the dashboard flag reads "false".
     */
    int i = 0;
    /**
     * Items per page, sent as the page size and used as the divisor when the lazy loader works out
     * the number of pages.
     */
    private int pageItem = 10;
    /**
     * Page number sent to the service; kept in step with counts by the lazy loader and reset to
     * "1" by restoreInputValues.
     */
    private String page_no = "1";
    /**
     * Numeric page counter that the lazy loader increments before each load-more; the failure
     * callback decrements it again.
     */
    private int counts = 1;
    /**
     * Total record count from the last response; drives both the page limit and the empty-results
     * view.
     */
    private int salesStocklistTotalCount = 0;
    private String searchQuery = "";
    private List<SalesStockResData> mLeadsDatumList;
    /**
     * Saved date filters keyed by preset names; setPostedFollowupDateInfo reloads it from
     * SSFilterSaveInstance on every request.
     */
    private HashMap<String, String> postedfollDateHashMap = new HashMap<>();
    /**
     * Warranty-type values chosen in the filter screen; an empty array means no warranty condition
     * is sent.
     */
    private JSONArray leadstatusJsonArray = new JSONArray();
    /**
     * True only while a load-more request is pending, so the success callback appends instead of
     * replacing the list.
     */
    private boolean isLoadmore;

    public SalesStocksAll()
    {
        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_sales_stock_all, container,
                false);
        setHasOptionsMenu(true);
        // Only AM users get the host's search bar and the custom hamburger icon instead of the
        // drawer toggle indicator.
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("AM")) {

            MainActivity.linearLayoutVisible.setVisibility(View.VISIBLE);
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            MainActivity.searchImage.setVisibility(View.VISIBLE);
            MainActivity.toggle.setDrawerIndicatorEnabled(false);
            MainActivity.toggle.setHomeAsUpIndicator(R.drawable.ic_new_hamburger_menu);
        }

        // The header view lives on the host activity and may not exist yet, hence the null check.
        if (MainActivity.tv_header_title != null) {
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText("Sales List");
            MainActivity.tv_header_title.setTextColor(getResources().getColor(R.color.white));
        }
        InitUI(view);
        return view;
    }

    /**
     * Binds the views, chooses the starting position, starts the first load and registers the host
     * callbacks, in that order.
     */
    private void InitUI(View view) {

        ss_swipeRefresh = view.findViewById(R.id.proc_swipeRefresh);
        ss_recyclerView = view.findViewById(R.id.proc_recyclerView);
        ss_noResults = view.findViewById(R.id.proc_noResults);

        ss_swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        ss_swipeRefresh.setOnRefreshListener(this);
        // The first load must replace the list, not append to it.
        isLoadmore = false;

        // A stored value of "true" (any case) means the screen came from the dashboard; a null or
        // non-numeric position throws inside parseInt and falls back to 0.
        String fromDashboard = CommonMethods.getstringvaluefromkey(getActivity(),"SalesStockLeads");
        if(fromDashboard.equalsIgnoreCase("true")){
            try{
                i = Integer.parseInt(SalesDetailsActivity.position);
            }catch(Exception e){
                i = 0;
            }
        }
        else{
            i = 0;
        }
        // When offline no request is sent and the list stays empty until a refresh or another
        // trigger succeeds.
        if (CommonMethods.isInternetWorking(getActivity())) {
            prepareSalesStockRequest();
        } else {
            CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
        }
        // The cast inside onCallbackEvents fails with ClassCastException if the host is not
        // MainActivity.
        onCallbackEvents();
    }

    /**
     * Each callback registered here resets paging and rebuilds the request from page one; only the
     * lazy-load callback keeps the current page and appends.
     */
    private void onCallbackEvents() {

        ((MainActivity) getActivity()).setPFragmentSortListener(new MainActivity.PFragmentSortListener() {
            @Override
            public void onSortPWeb() {
                String fromDashboard = CommonMethods.getstringvaluefromkey(getActivity(),"SalesStockLeads");
                // Only an exact "false" clears i; an empty or missing flag leaves the dashboard
                // position untouched.
                if(fromDashboard.equalsIgnoreCase("false")){
                    i = 0;
                }
                // A new sort order makes earlier pages stale, so paging restarts at page 1 and the
                // next response replaces the list.
                restoreInputValues();
                if (CommonMethods.isInternetWorking(getActivity())) {
                    prepareSalesStockRequest();
                } else {
                    CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
                }
            }
        });

        ((MainActivity) getActivity()).setSSLazyloaderSalesStocksListener(new SSLazyloaderSalesStocks() {
            @Override
            public void Salesloadmore(int current_page) {
                // Example: total 25 with 10 per page gives ceil(2.5) = 3 pages, so counts 2 and 3
                // load and a call that raises counts to 4 returns without a request; a total of 0
                // gives 0 pages, so no load-more ever runs.
                counts++;
                double dividePage = (double) salesStocklistTotalCount / pageItem;
                double totalpage = Math.ceil(dividePage);
                if (counts > totalpage) {
                    // counts stays raised after this early return and keeps climbing on further
                    // calls until restoreInputValues sets it back to 1.
                    return;
                }
                page_no = Integer.toString(counts);
                // Set before the request so the success callback appends the new page to
                // mLeadsDatumList.
                isLoadmore = true;
                if (CommonMethods.isInternetWorking(getActivity())) {
                    prepareSalesStockRequest();
                } else {
                    CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
                }
            }

            @Override
            public void SalesUpdatecount(int f_count) {

                // A reported count of 3 or less triggers a full reload from page one; larger
                // counts are ignored.
                if (f_count <= 3) {
                    String fromDashboard = CommonMethods.getstringvaluefromkey(getActivity(),"SalesStockLeads");
                    if(fromDashboard.equalsIgnoreCase("false")){
                        i = 0;
                    }
                    restoreInputValues();

                    if (CommonMethods.isInternetWorking(getActivity())) {
                        prepareSalesStockRequest();
                    } else {
                        CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
                    }
                }
            }
        });

        ((MainActivity) getActivity()).setSSFilterApplyFilterListener(new SSFilterApply() {
            @Override
            public void applySSFilter(String applyValue) {

                String fromDashboard = CommonMethods.getstringvaluefromkey(getActivity(),"SalesStockLeads");
                if(fromDashboard.equalsIgnoreCase("false")){
                    i = 0;
                }
                restoreInputValues();
                // Copies the filter screen's saved state into the fields; leadstatusJsonArray is
                // read by prepareSalesStockRequest, while setPostedFollowupDateInfo re-reads the
                // map itself.
                postedfollDateHashMap = SSFilterSaveInstance.getInstance().getSavedatahashmap();
                leadstatusJsonArray = SSFilterSaveInstance.getInstance().getStatusarray();

                if (CommonMethods.isInternetWorking(getActivity())) {
                    prepareSalesStockRequest();
                } else {
                    CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
                }
            }
        });
    }

    /**
     * Builds a new adapter and layout manager each time, replacing whatever the RecyclerView
     * showed before, and publishes the adapter through the static madapter for search.
     */
    private void attachtoAdapter(List<SalesStockResData> lists) {

        // for all adaptor list
        madapter = new SalesStockAllAdapter(getContext(), getActivity(), lists);

        // set the view to fixed
        ss_recyclerView.setHasFixedSize(true);
        // set layout to the recycler
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        ss_recyclerView.setLayoutManager(layoutManager);

        //set adapter to the recycler
        ss_recyclerView.setAdapter(madapter);
    }

    /**
     * Resets only the paging state; filters, sort and the position in i are left as they are.
     */
    private void restoreInputValues() {
        page_no = "1";
        counts = 1;
        salesStocklistTotalCount = 0;
        isLoadmore = false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The search icon is reset every time the menu is prepared, because the host's views are
        // shared between screens.
        MainActivity.searchImage.setImageResource(R.drawable.search);

        MenuItem emailMenuItem = menu.findItem(R.id.asm_mail);

        // The email item is hidden for dealer, dealer cre, sales and procurement users and shown
        // for any other user type.
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("dealer")) {
            emailMenuItem.setVisible(false);
        } else if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("dealer cre") || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("sales") || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("procurement")) {
            emailMenuItem.setVisible(false);
        } else {
            emailMenuItem.setVisible(true);
        }

        MenuItem asmHomeMenuItem = menu.findItem(R.id.asmHome);
        MenuItem addImageMenuItem = menu.findItem(R.id.add_image);
        MenuItem shareMenuItem = menu.findItem(R.id.share);
        MenuItem deleteFeaItem = menu.findItem(R.id.delete_fea);
        MenuItem clearFilterMenuItem = menu.findItem(R.id.stock_fil_clear);
        MenuItem bellItem = menu.findItem(R.id.notification_bell);
        MenuItem cancelNotifyItem = menu.findItem(R.id.notification_cancel);
        // These items belong to other screens that share the host's menu, so they are hidden here.
        asmHomeMenuItem.setVisible(false);
        addImageMenuItem.setVisible(false);
        shareMenuItem.setVisible(false);
        deleteFeaItem.setVisible(false);
        clearFilterMenuItem.setVisible(false);
        bellItem.setVisible(false);
        cancelNotifyItem.setVisible(false);

        emailMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (CommonMethods.isInternetWorking(getActivity())) {
                    // update the request for sending mail
                    SSWhereIn sswhereIn = new SSWhereIn();
                    List<String> valueList = new ArrayList<>();
                    valueList.add("true");
                    sswhereIn.setColumn("isEmail");
                    sswhereIn.setValues(valueList);
                    sswhereIn.setOperator("=");
                    String containsEmailFlag = "";
                    // With no request built yet, this builds one, which also sends a list request,
                    // so that salesRequest and mwhereinList exist before the isEmail condition is
                    // added.
                    if (salesRequest == null) {
                        prepareSalesStockRequest();
                    }

                    // Scans for an existing isEmail condition so repeated taps do not add
                    // duplicates before the next rebuild clears it.
                    for (int i = 0; i < mwhereinList.size(); i++) {
                        if (mwhereinList.get(i).getColumn().equalsIgnoreCase("isEmail")) {
                            containsEmailFlag = "isEmail";

                        }
                    }
                    if (containsEmailFlag.equalsIgnoreCase("")) {
                        mwhereinList.add(sswhereIn);
                        // The request gets the updated list again so the email call carries the
                        // isEmail condition next to the current dealer, date and warranty filters.
                        salesRequest.setWhereIn(mwhereinList);
                    }
                    // The confirmation dialog sends salesRequest as it is at the moment of
                    // confirming, including its current page and sort.
                    final Dialog dialog = new Dialog(MainActivity.activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
                    dialog.setContentView(R.layout.common_cus_dialog);
                    TextView msgTitle = dialog.findViewById(R.id.Message);
                    TextView msgBody = dialog.findViewById(R.id.Message2);
                    Button cancel = dialog.findViewById(R.id.cancel);
                    Button confirm = dialog.findViewById(R.id.Confirm);

                    msgTitle.setText("Are you sure you want to send mail?");
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissed after the send starts; the spinner and the result alert
                            // are handled by sendEmailsSalesStockDetails.
                            sendEmailsSalesStockDetails(getActivity(), salesRequest);
                            dialog.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                } else {
                    CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
                }
                return true;
            }
        });
    }

    /**
     * Unlike the host callbacks, a pull-to-refresh always clears i, whatever the dashboard flag
     * says.
     */
    @Override
    public void onRefresh() {
        restoreInputValues();
        i = 0;
        // prepareSalesStockRequest turns the indicator off again as soon as it starts building the
        // request, so it stays visible only briefly.
        ss_swipeRefresh.setRefreshing(true);
        if (CommonMethods.isInternetWorking(getActivity())) {
            prepareSalesStockRequest();
        } else {
            CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
        }
    }

    //function to update the list in search
    public static void onSerarchResultUpdate(String key) {
        MainActivity.searchVal = key;
        if (madapter != null) {
            madapter.filter(key);
        }
    }

    /**
     * Builds a fresh request and condition lists, adds page and size, sort, dealer code, date
     * ranges, warranty types, then source, certified and price conditions, and sends it.
     */
    private void prepareSalesStockRequest() {

        Log.i(TAG, "prepareSalesStockRequest: ");

        // A failure while closing the host's search box is only logged so the request is still
        // built.
        try {
            MainActivity.searchClose();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // New objects on every call so conditions from an earlier load, such as isEmail, do not
        // carry over.
        salesRequest = new SalesStockReq();
        ss_swipeRefresh.setRefreshing(false);
        List<String> whereInStr;
        mwhereinList = new ArrayList<>();
        MfcWhereList = new ArrayList<>();
        salesWhereList = new ArrayList<>();
        salesRequest.setPageItems(Integer.toString(pageItem));
        salesRequest.setPage(page_no);
        // Sort must be set before sending; sortbySalesLeads always sets an order, falling back to
        // sold_date ascending.
        sortbySalesLeads(salesRequest);
        ////--------static values--------////
        whereInStr = new ArrayList<>();
        SSWhereIn sswhereIn = new SSWhereIn();
        // The dealer_code condition is always present, limiting results to the dealer stored in
        // preferences.
        sswhereIn.setColumn("dealer_code");
        whereInStr.add(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"));
        sswhereIn.setValues(whereInStr);
        sswhereIn.setOperator("=");
        mwhereinList.add(sswhereIn);
        salesRequest.setWhereIn(mwhereinList);

        // Adds the booking and sold date conditions to salesWhereList first, so they come before
        // the source, certified and price conditions in the list.
        setPostedFollowupDateInfo(salesRequest);

        // The warranty condition is skipped when the stored SalesWarranty flag equals
        // "SalesWarranty", and otherwise added only if some warranty types were chosen.
        if(!CommonMethods.getstringvaluefromkey(getActivity(), "SalesWarranty").equalsIgnoreCase("SalesWarranty")){
            whereInStr = new ArrayList<>();
            if (leadstatusJsonArray.length() != 0) {
                for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                    try {
                        // An entry that cannot be read as a string is logged and left out; the
                        // others are still sent.
                        whereInStr.add(leadstatusJsonArray.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                sswhereIn = new SSWhereIn();
                sswhereIn.setColumn("warranty_type");
                sswhereIn.setValues(whereInStr);

                sswhereIn.setOperator("=");
                mwhereinList.add(sswhereIn);
                salesRequest.setWhereIn(mwhereinList);
            }

        }

        // A stored "mfc" flag limits results to records whose source is MFC.
        if (CommonMethods.getstringvaluefromkey(getActivity(), "salesmfc").equalsIgnoreCase("mfc")) {
            SSCustomWhere customWhere = new SSCustomWhere();
            customWhere.setColumn("source");
            customWhere.setOperator("=");
            customWhere.setValue("MFC");
            salesWhereList.add(customWhere);
        }

        // A stored "certified" flag adds certified = 1.
        if (CommonMethods.getstringvaluefromkey(getActivity(), "sales_certified").equalsIgnoreCase("certified")) {
            // add where list for certified
            SSCustomWhere customWhere = new SSCustomWhere();
            customWhere.setColumn("certified");
            customWhere.setOperator("=");
            customWhere.setValue("1");
            salesWhereList.add(customWhere);
        }

        // A non-empty start price adds both bounds; e.g. start 200000 and end 500000 give
        // selling_price >= 200000 and selling_price <= 500000, and the end value is sent as
        // stored, even if empty.
        if (!CommonMethods.getstringvaluefromkey(getActivity(), "sales_startpricedata").equalsIgnoreCase("")) {

            String startData = CommonMethods.getstringvaluefromkey(getActivity(), "sales_startpricedata");
            String endData = CommonMethods.getstringvaluefromkey(getActivity(), "sales_endpricedata");
            // add where list
            SSCustomWhere customWhere = new SSCustomWhere();
            customWhere.setColumn("selling_price");
            customWhere.setOperator(">=");
            customWhere.setValue(startData);
            salesWhereList.add(customWhere);
            // add where list
            customWhere = new SSCustomWhere();
            customWhere.setColumn("selling_price");
            customWhere.setOperator("<=");
            customWhere.setValue(endData);
            salesWhereList.add(customWhere);
        }

        // Sets the combined list again so the source, certified and price conditions added after
        // the date step are included.
        salesRequest.setWhere(salesWhereList);
        sendSalesStockDetails(getContext(), salesRequest);
    }

    /**
     * The spinner shown here is hidden in both callbacks, so every request ends with it hidden.
     */
    private void sendSalesStockDetails(final Context mContext, SalesStockReq messageReqBody) {
        SpinnerManager.showSpinner(mContext);
        SalesStockService.postSalesStock(mContext, messageReqBody, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object mObject) {

                SpinnerManager.hideSpinner(mContext);
                // The unchecked cast expects the service to pass a Retrofit Response wrapping
                // SalesStockAllResponse.
                Response<SalesStockAllResponse> response = (Response<SalesStockAllResponse>) mObject;
                SalesStockAllResponse salesStockResponse = response.body();

                // The total, not the size of this page, decides paging and whether the empty view
                // is shown.
                salesStocklistTotalCount = salesStockResponse.getTotal();

                List<SalesStockResData> salesStocklist;
                salesStocklist = salesStockResponse.getData();

                // Load-more appends to the list the adapter was built with and calls
                // searchDataAdd; a first-page load makes a new list and a new adapter.
                if (isLoadmore) {
                    madapter.notifyItemInserted(mLeadsDatumList.size() - 1);
                    mLeadsDatumList.addAll(salesStocklist);
                    madapter.notifyDataSetChanged();
                    madapter.searchDataAdd();
                } else {
                    mLeadsDatumList = new ArrayList<>();
                    mLeadsDatumList.addAll(salesStocklist);
                    attachtoAdapter(mLeadsDatumList);
                }
                // Run after both branches so the empty view always follows the latest total.
                isLeadsAvailable(salesStocklistTotalCount);

            }

            @Override
            public void OnFailure(Throwable mThrowable) {
                // The list keeps its previous values. A failed load-more steps the page counter
                // back so the same page is requested again, and the user is told.
                SpinnerManager.hideSpinner(mContext);

                mThrowable.printStackTrace();
                if (isLoadmore) {
                    counts--;
                }
                if (getActivity() != null) {
                    CommonMethods.alertMessage(getActivity(), "Unable to load sales stock. Please retry later.");
                }
            }
        });
    }


    /**
     * Sends the same request body used for listing, with its isEmail condition, to the email
     * endpoint.
     */
    private void sendEmailsSalesStockDetails(final Context mContext, SalesStockReq messageReqBody) {
        SpinnerManager.showSpinner(mContext);
        SalesStockService.sendEmailSalesStock(mContext, messageReqBody, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object mObject) {

                SpinnerManager.hideSpinner(mContext);
                Response<String> response = (Response<String>) mObject;
                String emailResponse = response.body();
                // The alert shows the raw text the service returns after "Mail sent".
                CommonMethods.alertMessage(getActivity(), "Mail sent\n" + emailResponse.toString());
            }

            @Override
            public void OnFailure(Throwable mThrowable) {
                // A failed send only hides the spinner and logs the error; the user sees no
                // message.
                SpinnerManager.hideSpinner(mContext);
                mThrowable.printStackTrace();
            }
        });
    }

    /**
     * With a total of 0 the swipe layout is hidden as well, so pull-to-refresh is unavailable
     * until another trigger reloads the list.
     */
    private void isLeadsAvailable(int count) {
        if (count == 0) {
            ss_noResults.setVisibility(View.VISIBLE);
            ss_swipeRefresh.setVisibility(View.GONE);

        } else {
            ss_noResults.setVisibility(View.GONE);
            ss_swipeRefresh.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Turns saved date presets into date_of_booking and sold_date range conditions; each stored
     * value is expected as "start@end".
     */
    private void setPostedFollowupDateInfo(SalesStockReq salesRequest) {

        postedfollDateHashMap = SSFilterSaveInstance.getInstance().getSavedatahashmap();

        String dateRange = "";

        // Checked in the order PTODAY, PYESTDAY, P7DAY, P15DAY, PCUSDATE; if several are present
        // the last one found wins.
        if (postedfollDateHashMap.get("PTODAY") != null) {
            dateRange = postedfollDateHashMap.get("PTODAY");

        }

        if (postedfollDateHashMap.get("PYESTDAY") != null) {
            dateRange = postedfollDateHashMap.get("PYESTDAY");

        }

        if (postedfollDateHashMap.get("P7DAY") != null) {
            dateRange = postedfollDateHashMap.get("P7DAY");
        }

        if (postedfollDateHashMap.get("P15DAY") != null) {
            dateRange = postedfollDateHashMap.get("P15DAY");
        }

        if (postedfollDateHashMap.get("PCUSDATE") != null) {
            dateRange = postedfollDateHashMap.get("PCUSDATE");

        }

        SSCustomWhere customWhere = new SSCustomWhere();
        SSCustomWhere customWhere1 = new SSCustomWhere();

        // Values without "@" add no condition; a value with nothing after "@" makes arrayList[1]
        // throw, which is caught before anything is added.
        if (dateRange != null && dateRange.contains("@")) {
            String[] arrayList = dateRange.split("@");
            try {
                customWhere.setColumn("date_of_booking");
                customWhere1.setColumn("date_of_booking");
                // The custom range includes its end date (<=), while presets use an exclusive end
                // (<); e.g. "start@end" from P7DAY gives date_of_booking >= start and < end.
                if (postedfollDateHashMap.get("PCUSDATE") != null)

                {
                    customWhere.setOperator(">=");
                    customWhere1.setOperator("<=");

                } else {
                    customWhere.setOperator(">=");
                    customWhere1.setOperator("<");
                }
                customWhere.setValue(arrayList[0]);
                customWhere1.setValue(arrayList[1]);
                salesWhereList.add(customWhere);
                salesWhereList.add(customWhere1);
                salesRequest.setWhere(salesWhereList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        String followupDateRange = "";

        // Checked in the order FTMRW, FTODAY, FYESTDAY, F7DAY, FCUSDATE; as above, the last key
        // present supplies the value.
        if (postedfollDateHashMap.get("FTMRW") != null) {
            followupDateRange = postedfollDateHashMap.get("FTMRW");

        }

        if (postedfollDateHashMap.get("FTODAY") != null) {
            followupDateRange = postedfollDateHashMap.get("FTODAY");

        }

        if (postedfollDateHashMap.get("FYESTDAY") != null) {
            followupDateRange = postedfollDateHashMap.get("FYESTDAY");

        }

        if (postedfollDateHashMap.get("F7DAY") != null) {
            followupDateRange = postedfollDateHashMap.get("F7DAY");

        }

        if (postedfollDateHashMap.get("FCUSDATE") != null) {
            followupDateRange = postedfollDateHashMap.get("FCUSDATE");

        }

        SSCustomWhere fcustomWhere = new SSCustomWhere();
        SSCustomWhere fcustomWhere2 = new SSCustomWhere();

        if (followupDateRange != null && followupDateRange.contains("@")) {
            String[] farrayList = followupDateRange.split("@");
            try {
                fcustomWhere.setColumn("sold_date");
                fcustomWhere2.setColumn("sold_date");
                // FTMRW reads the parts in reverse: "P@Q" gives sold_date > Q and sold_date <= P.
                if (postedfollDateHashMap.get("FTMRW") != null)

                {
                    fcustomWhere.setOperator(">");
                    fcustomWhere2.setOperator("<=");
                    fcustomWhere.setValue(farrayList[1]);
                    fcustomWhere2.setValue(farrayList[0]);
                }

                // These blocks run in the same order as the value choice above, so the operators
                // always match the key that supplied the range.
                if ((postedfollDateHashMap.get("FTODAY") != null || postedfollDateHashMap.get("FYESTDAY") != null || postedfollDateHashMap.get("F7DAY") != null)) {
                    fcustomWhere.setOperator(">=");
                    fcustomWhere2.setOperator("<");
                    fcustomWhere.setValue(farrayList[0]);
                    fcustomWhere2.setValue(farrayList[1]);
                }

                // The custom sold-date range includes both ends.
                if (postedfollDateHashMap.get("FCUSDATE") != null) {
                    fcustomWhere.setOperator(">=");
                    fcustomWhere2.setOperator("<=");
                    fcustomWhere.setValue(farrayList[0]);
                    fcustomWhere2.setValue(farrayList[1]);
                }
                salesWhereList.add(fcustomWhere);
                salesWhereList.add(fcustomWhere2);
                salesRequest.setWhere(salesWhereList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // sorting function
    private void sortbySalesLeads(SalesStockReq salesStockReq) {
        if (SSSortInstanceLeadSection.getInstance().getSortby().equals("soldout_date_l_o")) {
            salesStockReq.setOrderBy("sold_date");
            salesStockReq.setOrderByReverse(true);
        } else if (SSSortInstanceLeadSection.getInstance().getSortby().equals("soldout_date_o_l")) {
            salesStockReq.setOrderBy("sold_date");
            salesStockReq.setOrderByReverse(false);
        } else if (SSSortInstanceLeadSection.getInstance().getSortby().equals("sellingprice_l_o")) {
            salesStockReq.setOrderBy("selling_price");
            salesStockReq.setOrderByReverse(true);
        } else if (SSSortInstanceLeadSection.getInstance().getSortby().equals("sellingprice_o_l")) {
            salesStockReq.setOrderBy("selling_price");
            salesStockReq.setOrderByReverse(false);
        } else if (SSSortInstanceLeadSection.getInstance().getSortby().equals("year_1_o")) {
            salesStockReq.setOrderBy("model_year");
            salesStockReq.setOrderByReverse(true);
        } else if (SSSortInstanceLeadSection.getInstance().getSortby().equals("year_o_l")) {
            salesStockReq.setOrderBy("model_year");
            salesStockReq.setOrderByReverse(false);
        } else {
            salesStockReq.setOrderBy("sold_date");
            salesStockReq.setOrderByReverse(false);

        }
    }

    /**
     * Reapplies the host's header, toolbar and navigation state, since other screens change these
     * shared static views while this one is in the background.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("AM")) {
            MainActivity.toggle.setDrawerIndicatorEnabled(false);
            MainActivity.toggle.setHomeAsUpIndicator(R.drawable.ic_new_hamburger_menu);
            // AM users lose the bottom navigation on this screen and log an analytics event whose
            // value joins user id, current time in milliseconds and device id.
            MainActivity.navigation.setVisibility(View.GONE);
            //Google analytics
            Application.getInstance().logASMEvent(GAConstants.AM_DEALER_ID_SALES, CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_id") + System.currentTimeMillis() + CommonMethods.getstringvaluefromkey(MainActivity.activity, "device_id"));
        }

        if (MainActivity.tv_header_title != null) {
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText("Sales Lists");
        }
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("AM")) {

            MainActivity.linearLayoutVisible.setVisibility(View.VISIBLE);
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            MainActivity.searchImage.setVisibility(View.VISIBLE);
            MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            if (MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Sales Lists");
            }
        }

        // Screen-view tracking is sent for every user type except dealer.
        if (!CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {
            Application.getInstance().trackScreenView(getActivity(), "Asm Total Sales Listing - Android");
        }
    }
}
