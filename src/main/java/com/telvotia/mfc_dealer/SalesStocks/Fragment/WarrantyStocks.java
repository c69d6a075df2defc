/*
 * Lists a dealer's sold stock filtered by warranty type, and can email the same query. The
 * fragment builds a paged request from saved sort, filter, price and date settings, posts it
 * through SalesStockService, and shows the rows in a RecyclerView through WarrantyAdapter.
 * Pull-to-refresh, plus the sort, filter, count-update and lazy-load callbacks registered on
 * MainActivity, either reset the paging fields to page 1 or advance them. They then call
 * WarrantyRequest(Context), which rebuilds the whole request each time. On success the response
 * replaces the list on page 1 or is appended when loading more, and a menu item reuses the last
 * request to send it by mail.
 */
package com.telvotia.mfc_dealer.SalesStocks.Fragment;

import android.app.Activity;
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
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadsWhereor;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.SalesStocks.Activity.SalesDetailsActivity;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.SalesStocks.Adapter.WarrantyAdapter;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SSFilterSaveInstance;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SSSortInstanceLeadSection;
import com.telvotia.mfc_dealer.SalesStocks.RetrofitServicesLeadSection.SalesStockService;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SSFilterApply;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SSLazyloaderWarranty;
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
 * Registered as its own swipe listener in InitUI, so pull-to-refresh arrives in onRefresh.
 */
public class WarrantyStocks extends Fragment implements SwipeRefreshLayout.OnRefreshListener  {

    SwipeRefreshLayout warranty_swipeRefresh;
    RecyclerView warranty_recyclerView;
    TextView warranty_noResults;

    /**
     * Rows currently shown: a fresh list is created on each page-1 response and handed to a new
     * adapter, and later pages are appended to it.
     */
    private List<SalesStockResData> mAllList;
    private List<SSCustomWhere> MfcWhereList;
    /**
     * Static so the static onSerarchResultUpdate can reach the adapter of the latest attachment;
     * it stays null until the first successful load.
     */
    public static WarrantyAdapter mAdapter;

    /**
     * Page size, sent as pageItems and used as the divisor when loadmoreWarranty works out how
     * many pages exist.
     */
    private int pageItem = 10;
    /**
     * Chooses between appending and replacing in OnSuccess, and whether OnFailure rolls the page
     * counter back.
     */
    private boolean isLoadmore;
    /**
     * String form of counts, sent as the request's page.
     */
    private String page_no = "1";
    /**
     * Number of the last page requested, starting at 1; restoreInputValues puts it back to 1.
     */
    private int counts = 1;
    /**
     * Total row count from the last successful response; while it is 0 the page count works out to
     * 0 and loadmoreWarranty requests nothing.
     */
    private int warrantyCount = 0;
    private String searchQuery = "";
    /**
     * Warranty types picked in the filter; when it is empty the request falls back to
     * MainActivity.warrantyStatus.
     */
    private JSONArray leadstatusJsonArray = new JSONArray();
    public List<SSCustomWhere> salesWhereList;
    public boolean flag = false;
    /**
     * Adapter position to scroll to after attaching, restored from SalesDetailsActivity.position
     * when the WarrantyLeads preference is "true".
     */
    int i = 0;
    /**
     * Keyed "from@to" date ranges taken from SSFilterSaveInstance, read by
     * setPostedFollowupDateInfo.
     */
    private HashMap<String, String> postedfollDateHashMap = new HashMap<>();
    public String TAG = getClass().getSimpleName();
    /**
     * Most recent request built by WarrantyRequest(Context), reused by the mail menu item.
     */
    SalesStockReq salesRequest;
    /**
     * Where-in list of that request; salesRequest holds this same list object, so adding to it
     * also changes the request.
     */
    private List<SSWhereIn> mwhereinList;


    /**
     * Retaining the instance keeps paging state and lists across configuration changes, and
     * enabling the options menu makes onPrepareOptionsMenu run for this screen.
     */
    public WarrantyStocks() {
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");

        View v = inflater.inflate(R.layout.fragment_warranty_sales, container, false);
        // For the AM user type the search controls in MainActivity's toolbar are shown and the
        // drawer indicator is replaced by the hamburger icon.
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("AM")) {

            MainActivity.linearLayoutVisible.setVisibility(View.VISIBLE);
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            MainActivity.searchImage.setVisibility(View.VISIBLE);
            MainActivity.toggle.setDrawerIndicatorEnabled(false);
            MainActivity.toggle.setHomeAsUpIndicator(R.drawable.ic_new_hamburger_menu);

        }

        if (MainActivity.tv_header_title != null) {
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText("Sales List");
            MainActivity.tv_header_title.setTextColor(getResources().getColor(R.color.white));
        }

        // Invalidating forces onPrepareOptionsMenu to run again, so the menu items are shown or
        // hidden for this screen.
        getActivity().invalidateOptionsMenu();
        InitUI(v);

        return v;
    }

    /**
     * Binds the views, loads the saved status filter, picks the scroll position, fires the first
     * page request and then registers the MainActivity callbacks.
     */
    private void InitUI(View v) {
        warranty_swipeRefresh = v.findViewById(R.id.proc_swipeRefresh);
        warranty_recyclerView = v.findViewById(R.id.proc_recyclerView);
        warranty_noResults = v.findViewById(R.id.proc_noResults);

        // Read here so that the very first request already applies the saved warranty-type filter.
        leadstatusJsonArray = SSFilterSaveInstance.getInstance().getStatusarray();
        warranty_swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        warranty_swipeRefresh.setOnRefreshListener(this);
        isLoadmore = false;
        // Restore the list position when coming back from a detail screen
        if (CommonMethods.getstringvaluefromkey(getActivity(), "WarrantyLeads").equalsIgnoreCase("true")) {
            try {
                // The stored position is a string; if it is null or not a number, the catch falls
                // back to the top of the list.
                i = Integer.parseInt(SalesDetailsActivity.position);
            } catch (Exception e) {
                i = 0;
            }
        } else {
            i = 0;

        }
        // When offline no request is made and the list stays empty, but the callbacks below are
        // still registered so a later refresh can load it.
        if (CommonMethods.isInternetWorking(getActivity())) {
            WarrantyRequest(getActivity());
        } else {
            CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
        }
        onCallbackEvents();

    }
    /**
     * Resets paging to page 1 with isLoadmore false, so the next response replaces the list rather
     * than being appended; the scroll position i is left as it is.
     */
    private void restoreInputValues() {
        page_no = "1";
        counts = 1;
        warrantyCount = 0;
        isLoadmore = false;

    }
    @Override
    public void onRefresh() {

        restoreInputValues();
        // The swipe indicator is switched off again at the start of WarrantyRequest(Activity,
        // SalesStockReq), where SpinnerManager takes over showing progress.
        warranty_swipeRefresh.setRefreshing(true);
        if (CommonMethods.isInternetWorking(getActivity())) {
            WarrantyRequest(getActivity());
        } else {
            CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
        }
    }
    /**
     * Registers the sort, lazy-load/count and filter listeners on the host; the casts require the
     * fragment to be attached to MainActivity.
     */
    private void onCallbackEvents() {
        ((MainActivity) getActivity()).setFragmentPPrivateSortListener(new MainActivity.
                FragmentPPrivateSortListener() {
            @Override
            public void onSortPPrivate() {
                // Unless the user is coming back from the detail screen, a new sort scrolls to the
                // top; with "true" the restored position is kept.
                if (CommonMethods.getstringvaluefromkey(getActivity(), "WarrantyLeads").equalsIgnoreCase("false")) {
                    i = 0;

                }
                restoreInputValues();
                if (CommonMethods.isInternetWorking(getActivity())) {
                    WarrantyRequest(getActivity());
                } else {
                    CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
                }
            }
        });

        ((MainActivity) getActivity()).setSSLazyloaderWarrantyListener(new SSLazyloaderWarranty() {
            @Override
            public void loadmoreWarranty(int counter) {
                // The counter is raised before the check. With warrantyCount 25 and pageItem 10,
                // tot = ceil(2.5) = 3, so pages 2 and 3 are requested and the next call sets
                // counts to 4 and returns. Counts stays raised after that early return until
                // restoreInputValues resets it.
                counts = counts + 1;

                double tot = Math.ceil((double) warrantyCount / (double) pageItem);

                if (counts > tot) {
                    return;
                } else {

                    page_no = Integer.toString(counts);
                    // Setting isLoadmore makes OnSuccess append the page instead of rebuilding the
                    // adapter.
                    isLoadmore = true;
                    if (CommonMethods.isInternetWorking(getActivity())) {
                        WarrantyRequest(getActivity());
                    } else {
                        CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
                    }

                }

            }

            @Override
            public void updatecountWarranty(int counter) {
                // Only a counter of 3 or less triggers a reload; larger values are ignored.
                if (counter > 3) {
                } else {

                    // Empties the rows held by this fragment before the page-1 reload replaces
                    // them.
                    mAllList.clear();

                    if (CommonMethods.getstringvaluefromkey(getActivity(), "WarrantyLeads").equalsIgnoreCase("false")) {
                        i = 0;

                    }
                    restoreInputValues();
                    if (CommonMethods.isInternetWorking(getActivity())) {
                        WarrantyRequest(getActivity());

                    } else {
                        CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
                    }
                }


            }
        });
        ((MainActivity) getActivity()).setSSApplyWarrantyFilterListener(new SSFilterApply() {
            @Override
            public void applySSFilter(String count) {
                // Applying a filter restarts at page 1 and re-reads the saved date map and status
                // array, so the rebuilt request uses the new choices.
                restoreInputValues();

                if (CommonMethods.getstringvaluefromkey(getActivity(), "WarrantyLeads").equalsIgnoreCase("false")) {
                    i = 0;

                }
                postedfollDateHashMap = SSFilterSaveInstance.getInstance().getSavedatahashmap();
                leadstatusJsonArray = SSFilterSaveInstance.getInstance().getStatusarray();
                if (CommonMethods.isInternetWorking(getActivity())) {
                    WarrantyRequest(getActivity());
                } else {
                    CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
                }
            }
        });

    }

    /**
     * Builds a new adapter and layout manager on each page-1 load and then scrolls to i, so a
     * position restored from the detail screen is shown again.
     */
    private void attachtoAdapter(List<SalesStockResData> list) {

        mAdapter = new WarrantyAdapter(getActivity(), getContext(), list);
        warranty_recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        warranty_recyclerView.setLayoutManager(layoutManager);
        warranty_recyclerView.setAdapter(mAdapter);
        warranty_recyclerView.scrollToPosition(i);

    }

    /**
     * asm_mail is hidden for the dealer, dealer cre, sales and procurement user types and shown
     * for any other; every other item looked up here is hidden.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MainActivity.searchImage.setImageResource(R.drawable.search);
        MenuItem asm_mail = menu.findItem(R.id.asm_mail);
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("dealer")) {
            asm_mail.setVisible(false);
        } else if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("dealer cre") || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("sales") || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("procurement")) {
            asm_mail.setVisible(false);
        } else {
            asm_mail.setVisible(true);
        }

        MenuItem asmHome = menu.findItem(R.id.asmHome);
        MenuItem addImageMenuItem = menu.findItem(R.id.add_image);
        MenuItem share = menu.findItem(R.id.share);
        MenuItem delete_fea = menu.findItem(R.id.delete_fea);
        MenuItem clearFilterMenuItem = menu.findItem(R.id.stock_fil_clear);
        MenuItem not_bell = menu.findItem(R.id.notification_bell);
        MenuItem not_cross = menu.findItem(R.id.notification_cancel);

        asmHome.setVisible(false);
        addImageMenuItem.setVisible(false);
        share.setVisible(false);
        delete_fea.setVisible(false);
        clearFilterMenuItem.setVisible(false);
        not_bell.setVisible(false);
        not_cross.setVisible(false);


        asm_mail.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (CommonMethods.isInternetWorking(getActivity())) {


                    // Where-in clause that marks the request as an email request; it is added to
                    // the last built request rather than to a new one.
                    SSWhereIn wheresIn = new SSWhereIn();
                    ArrayList<String> valueList = new ArrayList<>();
                    valueList.add("true");
                    wheresIn.setColumn("isEmail");
                    wheresIn.setValues(valueList);
                    wheresIn.setOperator("=");
                    String containsEmailFlag = "";
                    // WarrantyRequest(Context) assigns salesRequest and mwhereinList before it
                    // starts its network call, so the loop below has a list to scan.
                    if (salesRequest == null) {
                        WarrantyRequest(getActivity());
                    }

                    // Scans for an existing isEmail clause so that repeated taps do not add it
                    // twice.
                    for (int i = 0; i < mwhereinList.size(); i++) {


                        if (mwhereinList.get(i).getColumn().
                                equalsIgnoreCase("isEmail")) {
                            containsEmailFlag = "isEmail";

                        }


                    }


                    // Add the email flag only once
                    if (containsEmailFlag.equalsIgnoreCase("")) {


                        // Because WarrantyRequest(Context) creates a new where-in list on every
                        // call, this isEmail clause is gone after the next list reload.
                        mwhereinList.add(wheresIn);
                        salesRequest.setWhereIn(mwhereinList);


                    }


                    // Confirmation dialog anchored to the top right; the mail is sent only from
                    // the Confirm button.
                    final Dialog dialog = new Dialog(MainActivity.activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);

                    dialog.setContentView(R.layout.common_cus_dialog);
                    TextView tv = dialog.findViewById(R.id.Message);
                    TextView tv1 = dialog.findViewById(R.id.Message2);

                    Button cancel = dialog.findViewById(R.id.cancel);
                    Button confirm = dialog.findViewById(R.id.Confirm);
                    tv.setText("Are you sure you want to send mail?");
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendEmailWarrantyRequest(getActivity(), salesRequest);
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
     * Saves the search text on MainActivity and filters the adapter's current rows on the device;
     * no server request is made and searchQuery is not changed.
     */
    public static void onSerarchResultUpdate(String s) {
        MainActivity.searchVal = s;
        if (mAdapter != null) {
            mAdapter.filter(s);
        }
    }

    /**
     * Rebuilds the request from scratch on each call: paging, sort, dealer code, date ranges,
     * warranty type, source, certification and price. The where-in list ends up as dealer_code
     * then warranty_type, and the where list as booking dates, sold dates, source, certified and
     * price bounds.
     */
    private void WarrantyRequest(Context context) {
        try {
            // An error from closing the search view is logged and ignored, so the request is still
            // built.
            MainActivity.searchClose();
        } catch (Exception e) {
            e.printStackTrace();
        }

        salesRequest = new SalesStockReq();
        Log.i(TAG, "prepareSalesStockRequest: ");
        // Fresh lists on each call, so clauses from an earlier request, including isEmail, do not
        // carry over.
        mwhereinList = new ArrayList<>();
        MfcWhereList = new ArrayList<>();
        salesWhereList = new ArrayList<>();
        salesRequest.setPageItems(Integer.toString(pageItem));
        salesRequest.setPage(page_no);
        sortbySalesLeads( salesRequest);

        ArrayList<String> valueList = new ArrayList<>();
        SSWhereIn wheresIn = new SSWhereIn();
        wheresIn.setColumn("dealer_code");
        valueList.add(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"));
        wheresIn.setValues(valueList);
        wheresIn.setOperator("=");
        mwhereinList.add(wheresIn);
        salesRequest.setWhereIn(mwhereinList);

        // Date conditions go into salesWhereList first; the request holds the same list, and
        // setWhere is called again below after the remaining conditions are added.
        setPostedFollowupDateInfo();
        salesRequest.setWhere(salesWhereList);
        ArrayList<String> salesStatus = new ArrayList<>();
        if (leadstatusJsonArray.length() != 0) {
            for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                try {
                    // Entries that cannot be read as strings are logged and skipped, so the filter
                    // sends only the readable types.
                    salesStatus.add(leadstatusJsonArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            wheresIn = new SSWhereIn();
            wheresIn.setColumn("warranty_type");
            wheresIn.setValues(salesStatus);
            wheresIn.setOperator("=");
            mwhereinList.add(wheresIn);
            salesRequest.setWhereIn(mwhereinList);


        }else {
            wheresIn = new SSWhereIn();
            wheresIn.setColumn("warranty_type");
            // With no warranty type chosen, the default list kept on MainActivity is sent instead.
            wheresIn.setValues(MainActivity.warrantyStatus);
            wheresIn.setOperator("=");
            mwhereinList.add(wheresIn);
            salesRequest.setWhereIn(mwhereinList);

        }
        // The salesmfc preference "mfc" restricts rows to source MFC.
        if (CommonMethods.getstringvaluefromkey(getActivity(), "salesmfc").equalsIgnoreCase("mfc")) {
            SSCustomWhere MFCSource = new SSCustomWhere();
            MFCSource.setColumn("source");
            MFCSource.setOperator("=");
            MFCSource.setValue("MFC");
            salesWhereList.add(MFCSource);
        }

        // The certified preference adds certified = 1.
        if (CommonMethods.getstringvaluefromkey(getActivity(), "sales_certified").equalsIgnoreCase("certified")) {

            SSCustomWhere MFCSource = new SSCustomWhere();
            MFCSource.setColumn("certified");
            MFCSource.setOperator("=");
            MFCSource.setValue("1");
            salesWhereList.add(MFCSource);
        }


        // Price bounds are added only when a start price is saved. The end price is read without
        // its own check, so "200000" and "500000" give selling_price >= 200000 and selling_price
        // <= 500000.
        if (!CommonMethods.getstringvaluefromkey(getActivity(), "sales_startpricedata").equalsIgnoreCase("")) {
            String start = CommonMethods.getstringvaluefromkey(getActivity(), "sales_startpricedata");
            String end = CommonMethods.getstringvaluefromkey(getActivity(), "sales_endpricedata");
            SSCustomWhere MFCSourceStartPrice = new SSCustomWhere();
            MFCSourceStartPrice.setColumn("selling_price");
            MFCSourceStartPrice.setOperator(">=");
            MFCSourceStartPrice.setValue(start);
            salesWhereList.add(MFCSourceStartPrice);
            SSCustomWhere MFCSourceEndPrice = new SSCustomWhere();
            MFCSourceEndPrice.setColumn("selling_price");
            MFCSourceEndPrice.setOperator("<=");
            MFCSourceEndPrice.setValue(end);
            salesWhereList.add(MFCSourceEndPrice);
        }

        salesRequest.setWhere(salesWhereList);

        if (CommonMethods.isInternetWorking(getActivity())) {
            // The cast requires the context to be an Activity; the callers in this class pass
            // getActivity().
            WarrantyRequest((Activity) context, salesRequest);
        } else {
            CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
        }
    }

    /**
     * Posts the request and handles its reply; the spinner shown here is hidden in both callbacks.
     */
    private void WarrantyRequest(final Activity mActivity, SalesStockReq salesStockRequest) {
        warranty_swipeRefresh.setRefreshing(false);
        SpinnerManager.showSpinner(mActivity);
        SalesStockService.postSalesStock(getContext(), salesStockRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object o) {
                SpinnerManager.hideSpinner(mActivity);
                SalesStockAllResponse response = ((Response<SalesStockAllResponse>) o).body();
                // The total, not the page size, drives the page count in loadmoreWarranty and the
                // empty view below.
                warrantyCount = response.getTotal();
                List<SalesStockResData> mList = response.getData();
                // A load-more response is appended to the existing list and the adapter is told to
                // redraw; searchDataAdd is then called on the adapter.
                if (isLoadmore) {
                    mAdapter.notifyItemInserted(mAllList.size() - 1);
                    mAllList.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.searchDataAdd();

                } else {
                    // A page-1 response gets a new list and a new adapter through attachtoAdapter.
                    mAllList = new ArrayList<>();
                    mAllList.clear();
                    mAllList.addAll(mList);
                    attachtoAdapter(mAllList);
                }
                // A total of 0 swaps the list for the no-results text.
                isLeadsAvailable(warrantyCount);
            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(mActivity);
                warranty_swipeRefresh.setRefreshing(false);
                e.printStackTrace();
                // Rolls the page back so the next scroll retries it. If page 3 fails, counts
                // returns to 2 and page_no to "2", and the next loadmoreWarranty asks for 3 again.
                if (isLoadmore) {
                    counts = counts - 1;
                    page_no = Integer.toString(counts);
                }
                CommonMethods.alertMessage(mActivity, "Unable to load results. Please try again.");

            }
        });
    }

    /**
     * Posts the same request shape to the mail endpoint. On success the response body is shown
     * after "Mail sent"; on failure the error is only logged.
     */
    private void sendEmailWarrantyRequest(final Activity mActivity, SalesStockReq salesStockRequest) {
        warranty_swipeRefresh.setRefreshing(false);
        SpinnerManager.showSpinner(mActivity);
        SalesStockService.sendEmailSalesStock(getContext(), salesStockRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object o) {
                SpinnerManager.hideSpinner(mActivity);
                String response = ((Response<String>) o).body();

                CommonMethods.alertMessage(getActivity(), "Mail sent" + "\n" + response.toString());


            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(mActivity);
                warranty_swipeRefresh.setRefreshing(false);
                e.printStackTrace();

            }
        });
    }

    /**
     * When searchQuery is not empty, appends five "like" conditions with the trimmed query, on
     * make, model, variant, customer_name and customer_mobile.
     */
    private void searchbyPrivateLeads(List<PrivateLeadsWhereor> whereors) {

        if (!searchQuery.equals("")) {
            PrivateLeadsWhereor privateLeadsWhereor = new PrivateLeadsWhereor();
            privateLeadsWhereor.setColumn("make");
            privateLeadsWhereor.setOperator("like");
            privateLeadsWhereor.setValue(searchQuery.trim());
            whereors.add(privateLeadsWhereor);

            privateLeadsWhereor = new PrivateLeadsWhereor();
            privateLeadsWhereor.setColumn("model");
            privateLeadsWhereor.setOperator("like");
            privateLeadsWhereor.setValue(searchQuery.trim());
            whereors.add(privateLeadsWhereor);

            privateLeadsWhereor = new PrivateLeadsWhereor();
            privateLeadsWhereor.setColumn("variant");
            privateLeadsWhereor.setOperator("like");
            privateLeadsWhereor.setValue(searchQuery.trim());
            whereors.add(privateLeadsWhereor);

            privateLeadsWhereor = new PrivateLeadsWhereor();
            privateLeadsWhereor.setColumn("customer_name");
            privateLeadsWhereor.setOperator("like");
            privateLeadsWhereor.setValue(searchQuery.trim());
            whereors.add(privateLeadsWhereor);

            privateLeadsWhereor = new PrivateLeadsWhereor();
            privateLeadsWhereor.setColumn("customer_mobile");
            privateLeadsWhereor.setOperator("like");
            privateLeadsWhereor.setValue(searchQuery.trim());
            whereors.add(privateLeadsWhereor);
        }
    }

    /**
     * With 0 rows the no-results text is shown and the whole swipe layout, list included, is
     * hidden; any other count reverses this.
     */
    private void isLeadsAvailable(int counts) {
        if (counts == 0) {
            warranty_noResults.setVisibility(View.VISIBLE);
            warranty_swipeRefresh.setVisibility(View.GONE);
        } else {
            warranty_noResults.setVisibility(View.GONE);
            warranty_swipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    // Saved date filters hold "from@to" ranges; the last set key wins
    private void setPostedFollowupDateInfo() {
        String posteddate =

                "";

        // Re-read on each build so the latest saved filter is used.
        postedfollDateHashMap = SSFilterSaveInstance.getInstance().getSavedatahashmap();

        // The keys are checked in this order and each match overwrites the previous one, so with
        // several keys set PCUSDATE takes precedence.
        if (postedfollDateHashMap.get("PTODAY") != null) {
            posteddate = postedfollDateHashMap.get("PTODAY");


        }
        if (postedfollDateHashMap.get("PYESTDAY") != null) {
            posteddate = postedfollDateHashMap.get("PYESTDAY");


        }
        if (postedfollDateHashMap.get("P7DAY") != null) {
            posteddate = postedfollDateHashMap.get("P7DAY");


        }
        if (postedfollDateHashMap.get("P15DAY") != null) {
            posteddate = postedfollDateHashMap.get("P15DAY");


        }
        if (postedfollDateHashMap.get("PCUSDATE") != null) {
            posteddate = postedfollDateHashMap.get("PCUSDATE");


        }


        SSCustomWhere createdStartDateCustomWhere = new SSCustomWhere();

        SSCustomWhere createdEndDateCustomWhere = new SSCustomWhere();

        // A value without "@" adds no booking-date condition.
        if (posteddate != null && posteddate.contains("@")) {

            String[] DateSplit = posteddate.split("@");

            try {
                createdStartDateCustomWhere.setColumn("date_of_booking");
                createdEndDateCustomWhere.setColumn("date_of_booking");
                // A custom range is inclusive at both ends, while the preset ranges exclude the
                // end. For example, "A@B" from a preset gives date_of_booking >= A and
                // date_of_booking < B.
                if (postedfollDateHashMap.get("PCUSDATE") != null) {
                    createdStartDateCustomWhere.setOperator(">=");
                    createdEndDateCustomWhere.setOperator("<=");
                } else {
                    createdStartDateCustomWhere.setOperator(">=");
                    createdEndDateCustomWhere.setOperator("<");
                }

                // A value ending in "@" splits into one part, so the index error is caught and
                // neither booking-date condition is added, because the adds come after it.
                createdStartDateCustomWhere.setValue(DateSplit[0]);
                createdEndDateCustomWhere.setValue(DateSplit[1]);
                salesWhereList.add(createdStartDateCustomWhere);
                salesWhereList.add(createdEndDateCustomWhere);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        String followupdate =

                "";

        // Same rule as above: of FTMRW, FTODAY, FYESTDAY, F7DAY and FCUSDATE, the last key present
        // supplies the value.
        if (postedfollDateHashMap.get("FTMRW") != null) {
            followupdate = postedfollDateHashMap.get("FTMRW");


        }

        if (postedfollDateHashMap.get("FTODAY") != null) {
            followupdate = postedfollDateHashMap.get("FTODAY");


        }
        if (postedfollDateHashMap.get("FYESTDAY") != null) {
            followupdate = postedfollDateHashMap.get("FYESTDAY");


        }
        if (postedfollDateHashMap.get("F7DAY") != null) {
            followupdate = postedfollDateHashMap.get("F7DAY");


        }
        if (postedfollDateHashMap.get("FCUSDATE") != null) {
            followupdate = postedfollDateHashMap.get("FCUSDATE");


        }


        SSCustomWhere followupstartDateCustomWhere = new SSCustomWhere();

        SSCustomWhere followupendDateCustomWhere = new SSCustomWhere();

        if (followupdate != null && followupdate.contains("@")) {

            String[] DateSplit = followupdate.split("@");

            try {
                followupstartDateCustomWhere.setColumn("sold_date");
                followupendDateCustomWhere.setColumn("sold_date");

                // For FTMRW the two parts are swapped: "A@B" gives sold_date > B and sold_date <=
                // A.
                if (postedfollDateHashMap.get("FTMRW") != null) {
                    followupstartDateCustomWhere.setOperator(">");
                    followupendDateCustomWhere.setOperator("<=");
                    followupstartDateCustomWhere.setValue(DateSplit[1]);
                    followupendDateCustomWhere.setValue(DateSplit[0]);
                }
                // When several keys are present, each later block overwrites the operators and
                // values set before it, so FCUSDATE is applied last.
                if (postedfollDateHashMap.get("FTODAY") != null || postedfollDateHashMap.get("FYESTDAY") != null || postedfollDateHashMap.get("F7DAY") != null) {
                    followupstartDateCustomWhere.setOperator(">=");
                    followupendDateCustomWhere.setOperator("<");
                    followupstartDateCustomWhere.setValue(DateSplit[0]);
                    followupendDateCustomWhere.setValue(DateSplit[1]);
                }

                if (postedfollDateHashMap.get("FCUSDATE") != null) {
                    followupstartDateCustomWhere.setOperator(">=");
                    followupendDateCustomWhere.setOperator("<=");
                    followupstartDateCustomWhere.setValue(DateSplit[0]);
                    followupendDateCustomWhere.setValue(DateSplit[1]);
                }
                // Both sold-date bounds are added together, as the booking-date bounds are.
                salesWhereList.add(followupstartDateCustomWhere);
                salesWhereList.add(followupendDateCustomWhere);
            } catch (Exception e) {

                e.printStackTrace();
            }


        }




    }

    /**
     * Maps the saved sort key to a column and direction. Each "_l_o" key, and "year_1_o", sets
     * reverse true; the "_o_l" keys set it false. Any other key sorts by sold_date with reverse
     * false.
     */
    private void sortbySalesLeads(SalesStockReq salesStockRequest) {


        if ((SSSortInstanceLeadSection.getInstance().getSortby().equals
                ("soldout_date_l_o"))) {


            salesStockRequest.setOrderBy("sold_date");
            salesStockRequest.setOrderByReverse(true);

        } else if ((SSSortInstanceLeadSection.getInstance().getSortby().equals("soldout_date_o_l"))) {

            salesStockRequest.setOrderBy("sold_date");
            salesStockRequest.setOrderByReverse(false);

        } else if ((SSSortInstanceLeadSection.getInstance().getSortby().equals("sellingprice_l_o"))) {


            salesStockRequest.setOrderBy("selling_price");
            salesStockRequest.setOrderByReverse(true);

        } else if ((SSSortInstanceLeadSection.getInstance().getSortby().equals
                ("sellingprice_o_l"))) {


            salesStockRequest.setOrderBy("selling_price");
            salesStockRequest.setOrderByReverse(false);

        } else if ((SSSortInstanceLeadSection.getInstance().getSortby().equals
                ("year_1_o"))) {


            salesStockRequest.setOrderBy("model_year");
            salesStockRequest.setOrderByReverse(true);

        } else if ((SSSortInstanceLeadSection.getInstance().getSortby().equals("year_o_l"))) {

            salesStockRequest.setOrderBy("model_year");
            salesStockRequest.setOrderByReverse(false);

        } else {
            salesStockRequest.setOrderBy("sold_date");
            salesStockRequest.setOrderByReverse(false);
        }

    }

    /**
     * Reapplies the header and toolbar each time the screen returns. AM users get a black toolbar,
     * the hamburger icon and a hidden bottom navigation, and an event whose label joins user_id,
     * the current time in milliseconds and device_id; users other than dealer also get a
     * screen-view hit.
     */
    @Override
    public void onResume() {
        super.onResume();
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
            Application.getInstance().logASMEvent(GAConstants.AM_DEALER_ID_SALES, CommonMethods.getstringvaluefromkey
                    (MainActivity.activity, "user_id") + System.currentTimeMillis() + CommonMethods.getstringvaluefromkey(MainActivity.activity, "device_id"));

        }
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("AM")) {
            MainActivity.toggle.setDrawerIndicatorEnabled(false);
            MainActivity.toggle.setHomeAsUpIndicator(R.drawable.ic_new_hamburger_menu);
            MainActivity.navigation.setVisibility(View.GONE);

        }

        if (!CommonMethods.getstringvaluefromkey
                (getActivity(), "user_type").equalsIgnoreCase("dealer")) {

            Application.getInstance().trackScreenView(getActivity(), "Asm Warranty Listing - Android");


        }

    }
}
