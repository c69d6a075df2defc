/*
 * Shows a dashboard list of dealer status rows fetched from DasboardStatusServices in a
 * RecyclerView, with pull-to-refresh, a static search-filter hook and a mail action in the options
 * menu. onCreateView stores page markers in preferences and rebuilds MainActivity's bottom
 * navigation, then InitUI builds the list and calls dasboardReq when online. Each successful fetch
 * replaces the adapter contents and refills the shared Helper.dealerName and Helper.dealerCode
 * lists. The mail action later joins those codes into one comma-separated string for the email
 * request. The static adapter is shared with onSerarchResultUpdate and released in onDestroy.
 */
package com.telvotia.mfc_dealer.ASMFragments;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvotia.mfc_dealer.ASMAdapter.DasboardAdapter;
import com.telvotia.mfc_dealer.ASMModel.DashboardEmailReq;
import com.telvotia.mfc_dealer.ASMModel.DashboardEmailRes;
import com.telvotia.mfc_dealer.ASMModel.dasboardRes;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Helper;
import com.telvotia.mfc_dealer.Utility.PaginationScrollListener;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.telvotia.mfc_dealer.retrofitconfig.DasboardStatusServices;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Response;

public class DasboardFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Start page for the paging state; onRefresh puts currentPage back to this value.
     */
    private static int PAGE_START = 1;
    /**
     * Static so that the static search callback can filter it. It stays null until InitUI has run,
     * and is dropped when its fragment is destroyed.
     */
    public static DasboardAdapter adapter;
    public String TAG = getClass().getSimpleName();
    List<dasboardRes> liveList;
    ProgressBar progressBar;
    SwipeRefreshLayout das_swipeRefresh;
    TextView live_noResults;
    /**
     * Assigned in onCreateView and used by the menu and mail callbacks, which run after the view
     * exists.
     */
    Activity activity;
    private int counts = 10;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Set to 1 at creation and again by onRefresh; while it is 1, loadMoreItems changes nothing.
     */
    private int TOTAL_PAGES = 1;
    private int currentPage = PAGE_START;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recycler_view;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // findItem returns null for an id missing from the menu, so the setVisible calls below
        // need the host activity's menu to contain every one of these ids.
        MenuItem homeitems = menu.findItem(R.id.asmHome);
        MenuItem mailitems = menu.findItem(R.id.asm_mail);

        MenuItem add_image = menu.findItem(R.id.add_image);
        MenuItem share = menu.findItem(R.id.share);
        MenuItem delete_fea = menu.findItem(R.id.delete_fea);
        MenuItem stock_fil_clear = menu.findItem(R.id.stock_fil_clear);
        MenuItem notification_bell = menu.findItem(R.id.notification_bell);
        MenuItem notification_cancel = menu.findItem(R.id.notification_cancel);

        // Hide menu icons not used on the dashboard
        homeitems.setVisible(false);
        add_image.setVisible(false);
        share.setVisible(false);
        delete_fea.setVisible(false);
        stock_fil_clear.setVisible(false);
        notification_bell.setVisible(false);
        notification_cancel.setVisible(false);
        // The mail icon is hidden for the user types dealer, dealer cre, sales and procurement
        // (compared ignoring case) and shown for any other stored value.
        if(CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase("dealer")){
           mailitems.setVisible(false);
        }else if(CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase("dealer cre") ||CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase("sales") || CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase("procurement") ){
            mailitems.setVisible(false);
        }else{
            mailitems.setVisible(true);
        }

        // The listener is set again on every prepare, replacing the previous one.
        mailitems.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Connectivity is checked before the request is built; offline only shows an
                // alert, and the click is consumed either way.
                if(CommonMethods.isInternetWorking(activity)){
                    DashboardEmailReq em = new DashboardEmailReq();
                    try {
                        // Filled by the last successful dasboardReq and cleared on failure, so
                        // after a failed or empty fetch the request carries "Others".
                        List<String> data = Helper.dealerCode;
                        if(!data.isEmpty()) {
                            String[] dealerCodeArray = new String[data.size()];
                            dealerCodeArray = data.toArray(dealerCodeArray);
                            // Example: codes A1 and B2 give "[A1, B2]", and the three replaces
                            // turn that into "A1,B2". Spaces inside a code are stripped as well.
                            String x = Arrays.toString(dealerCodeArray);
                            x = x.replace("[", "");
                            x = x.replace("]", "");
                            x = x.replace(" ", "");
                            em.setDealerCode(x);
                        }else{
                            em.setDealerCode("Others");
                        }
                        // Dealer type and date range are the same fixed values on every request.
                        em.setDealerType("RD");
                        em.setFromDate("2018-03-01");
                        em.setToDate("2019-06-28");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The confirmation dialog is pinned to the top-right corner and captures em
                    // for the Yes button.
                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
                    dialog.setContentView(R.layout.common_cus_dialog);

                    TextView title =  dialog.findViewById(R.id.Message);
                    TextView content =  dialog.findViewById(R.id.Message2);
                    Button btnNo =  dialog.findViewById(R.id.cancel);
                    Button btnYes =  dialog.findViewById(R.id.Confirm);


                    title.setText("Are you sure you want to send mail?");
                    btnYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The send is asynchronous, so the dialog closes at once without
                            // waiting for the reply.
                            sendEmailDeatils(activity,em);
                            dialog.dismiss();
                        }
                    });
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }else{
                    CommonMethods.alertMessage(activity, "Your internet connection appears to be offline. Please retry later.");
                }
                return true;
            }
        });

    }

    /**
     * Shows a spinner, posts the email request and hides the spinner on both success and failure.
     * On success the body's message is shown in an alert. A null body or message throws inside the
     * try and is only printed, so no alert appears. A failure shows nothing beyond hiding the
     * spinner.
     */
    public void sendEmailDeatils(Context mContext ,DashboardEmailReq em){

        SpinnerManager.showSpinner(mContext);
        DasboardStatusServices.sendEmailDashboard(em,mContext,
                new HttpCallResponse() {
                    @Override
                    public void OnSuccess(Object response) {
                        SpinnerManager.hideSpinner(mContext);
                        // Unchecked cast that relies on the service passing a Response of
                        // DashboardEmailRes.
                        Response<DashboardEmailRes> resp = (Response<DashboardEmailRes>) response;
                        try{
                            DashboardEmailRes res = resp.body();
                            CommonMethods.alertMessage(activity, "Mail sent\n"+res.getMessage().toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void OnFailure(Throwable t) {
                        SpinnerManager.hideSpinner(mContext);

                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.i(TAG, "onCreateView: ");
        View view=  inflater.inflate(R.layout.fragment_dasboard_, container, false);
        // Needed so that onPrepareOptionsMenu runs for this fragment.
        setHasOptionsMenu(true);
        // These preference keys mark the dashboard as the current page and clear any stored dealer
        // name.
        CommonMethods.setvalueAgainstKey(getActivity(),"asm_pages","dashboard");
        activity = getActivity();
        live_noResults = view.findViewById(R.id.live_noResults);
        CommonMethods.setvalueAgainstKey(getActivity(),"status","dashboard");
        CommonMethods.setvalueAgainstKey(getActivity(),"Pstatus","dashboard");
        CommonMethods.setvalueAgainstKey(getActivity(),"dealerName","");

        Date c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata")).getTime();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        df.format(c);

        // Any exception from MainActivity's static views is printed, and view creation continues.
        try {
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            MainActivity.navigation.getMenu().clear();
            MainActivity.navigation.inflateMenu(R.menu.asm_btmnavigation);
            // The create item is made non-checkable so that it is never shown as the selected tab.
            MainActivity.navigation.getMenu().findItem(R.id.navigation_createWR).setCheckable(false);
            MainActivity.navigation.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
        live_noResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        InitUI(view);
        return view;
    }
    /**
     * Binds the views, installs a fresh adapter and pagination listener, and starts the first
     * fetch only when the network is up; otherwise the list stays empty until a swipe refresh.
     */
    private void InitUI(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.main_progress);
        live_noResults = view.findViewById(R.id.live_noResults);
        das_swipeRefresh = view.findViewById(R.id.Live_swipeRefresh);
        das_swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        das_swipeRefresh.setOnRefreshListener(this);
        liveList = new ArrayList<>();
        // Overwrites the static adapter, so search filtering then targets this fragment's list.
        adapter = new DasboardAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // With a single page nothing happens; otherwise the listener is marked as loading
                // and currentPage moves forward.
                if (TOTAL_PAGES==1){
                }else {
                    isLoading = true;
                    currentPage += 1;
                }
            }
            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        if (CommonMethods.isInternetWorking(getActivity())) {
            dasboardReq();
        } else {
            CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
        }
    }
    /*search bar*/
    public static void onSerarchResultUpdate(String enteredTxt) {
        // The text is stored even when there is no adapter; filtering is skipped before InitUI and
        // after onDestroy has cleared the adapter.
        MainActivity.searchVal = enteredTxt;
        if (adapter != null) {
            adapter.filter(enteredTxt);
        }
    }
    /*get dasboard response*/
    private void dasboardReq() {
        SpinnerManager.showSpinner(getActivity());
        DasboardStatusServices.getLeadStatus(getActivity(), new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(getActivity());
                Response<List<dasboardRes>> resp = (Response<List<dasboardRes>>) response;
                List<dasboardRes> list = resp.body();
                // The list is turned back into JSON only for logging, and serialization errors are
                // logged, not thrown.
                try {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<dasboardRes>>() {
                    }.getType();
                    String json = gson.toJson(list, listType);
                    Log.i(TAG, "OnSuccess: " + json);
                } catch (Exception e) {
                    Log.e(TAG, "Excetion : " + e.getMessage());
                }
                // No adapter once the fragment is destroyed.
                if (adapter == null) return;
                // A null body is treated as an empty list.
                liveList.clear();
                adapter.clear();
                liveList = list != null ? list : new ArrayList<>();
                // Cleared first so that the shared lists hold only this response's dealers.
                Helper.dealerName.clear();
                Helper.dealerCode.clear();

                if (liveList.isEmpty() == false) {
                    if (live_noResults.getVisibility() == View.VISIBLE)
                        live_noResults.setVisibility(View.GONE);
                        das_swipeRefresh.setRefreshing(false);
                        adapter.addAll(liveList);
                        // Adding by index keeps dealerName and dealerCode aligned with liveList.
                        // Example: three rows fill positions 0, 1 and 2 of both lists.
                        for(int i=0;i<=liveList.size()-1;i++){
                            Helper.dealerName.add(i,liveList.get(i).getDealerName());
                            Helper.dealerCode.add(i,liveList.get(i).getDealerCode());
                        }
                } else {
                    // An empty response shows the no-results label and stops the refresh
                    // indicator.
                    if (live_noResults.getVisibility() == View.GONE)
                        live_noResults.setVisibility(View.VISIBLE);
                        das_swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void OnFailure(Throwable t) {
                try {
                    // Clearing on failure means a later mail request falls back to "Others".
                    Helper.dealerName.clear();
                    Helper.dealerCode.clear();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Stops the swipe indicator and shows the no-results label, while the earlier
                // adapter rows stay visible.
                das_swipeRefresh.setRefreshing(false);
                if (live_noResults.getVisibility() == View.GONE)
                    live_noResults.setVisibility(View.VISIBLE);

                SpinnerManager.hideSpinner(getActivity());
            }
        });
    }
    @Override
    public void onRefresh() {
        // Resets the paging state to its start values and refetches; the refresh indicator is
        // stopped in the request callbacks.
        counts = 10;
        currentPage = PAGE_START;
        isLastPage = false;
        TOTAL_PAGES = 1;
        dasboardReq();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still holds this fragment's adapter, so an
        // adapter installed by a newer instance survives.
        if (recycler_view != null && adapter == recycler_view.getAdapter()) {
            adapter = null;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view every time the fragment resumes.
        Application.getInstance().trackScreenView(getActivity(),"Asm Dashboard - Android");
    }

}
