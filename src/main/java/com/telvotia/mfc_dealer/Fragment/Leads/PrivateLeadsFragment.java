/*
 * Shows the "private" sales leads list and keeps it in step with a paged lead-store web service.
 * onCreateView resets the paging counters and wires the views, and user actions (pull-to-refresh,
 * the All/Follow-up buttons, search, load-more) each rebuild a filter with jsonMake and send it
 * through WebServicesCall under the "PrivateLeadStore" tag. Parseprivateleadstore turns the
 * response into PrivateLeadModel rows: it either starts a new list and rebinds a fresh adapter, or
 * appends to the current one. Almost all state is static, so the static request and parse methods
 * share one set of counters, views and list with the fragment instance. The "loadPri" and
 * "moredata" stored flags, together with whichLeadsPrivate, set how each request is built and how
 * its response is merged.
 */
package com.telvotia.mfc_dealer.Fragment.Leads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Activity.SplashActivity;
import com.telvotia.mfc_dealer.Adapter.Leads.PrivateLeadsAdapter;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Model.Leads.PrivateLeadModel;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateLeadsFragment extends Fragment {
    /**
     * Adapter over myPriList. reloadData replaces it whenever a fresh (non-append) response
     * arrives, so callers must read this field again rather than keep a reference.
     */
    public static PrivateLeadsAdapter mPrivateLeadsAdapter;
    /**
     * Rows shown in the list. A fresh response assigns a new ArrayList here, so any adapter built
     * earlier still holds the old list until reloadData rebinds.
     */
    public static List<PrivateLeadModel> myPriList;
    public static RecyclerView privateLeadsRecy;
    public static SwipeRefreshLayout swipeRefreshLayoutPrivate;
    /**
     * Total lead count taken from the response's "total" field. It is reset to 0 before each new
     * request, so it stays 0 if the response cannot be parsed that far, and the no-results view is
     * then shown.
     */
    public static int negotiationLeadCountPrivate = 0;
    public static TextView noresults;
    /**
     * All/Follow-up toggle buttons. The selected one is drawn black on my_button and the other
     * grey on my_buttom_gray_light, in the click handlers and in onResume.
     */
    public static Button btnAllLeads, btnFollowUpLeads;
    /**
     * flagRes lets only the first onResume after onCreateView send the initial request. mPrivate,
     * when true, makes that resume skip the request once and just refresh the adapter.
     */
    public static boolean flagRes,mPrivate;
    /**
     * countsPrivate is the 1-based page number last asked for, and pageItemPrivate is the page
     * size sent as "PageItems". The page count used for load-more is ceil(total /
     * pageItemPrivate).
     */
    public static int countsPrivate = 1, pageItemPrivate = 100, filtercode = 0;
    /**
     * String form of countsPrivate, sent as "Page" in jsonMake.
     */
    public static String page_noPrivate = "1";
    public static LinearLayoutManager linearLayoutManager;
    /**
     * Context and activity kept statically for the static request, parse and rebind methods. Both
     * are refreshed on every onCreateView.
     */
    public static Context c;
    public static Activity activity;
    /**
     * Written by onScrolled and read by onScrollStateChanged to tell whether the last item is
     * fully in view.
     */
    int lastVisibleItemPosition = 0, totalItemCount = 0;
    /**
     * Set to the RecyclerView on each scroll and used as the Snackbar anchor by ShowSnackBar.
     */
    public static View viewsprivateLeads;
    /**
     * True after top_bottomAnimation has run. It makes each menu animation fire once per change of
     * scroll direction, not on every scroll event.
     */
    public  boolean Flag1=false;
    /**
     * Shared preferences read by jsonMake for the posted-date and follow-up-date ranges. It is
     * assigned in onCreateView, so jsonMake needs that to have run first.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * Either "allleads" or "followleads". It picks the status filter and the extra follow_date
     * clause in jsonMake, and the reload method used on pull-to-refresh.
     */
    private static String whichLeadsPrivate = "allleads";
    String TAG = this.getClass().getSimpleName();

    /**
     * Builds the view, resets paging to page 1 of 100 items, and attaches the refresh, button and
     * scroll listeners. No request is sent here: the first load happens in onResume because
     * flagRes is set true below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        // Must run before any jsonMake call, since jsonMake reads the date filters from this
        // static preferences object.
        mSharedPreferences = getActivity().getSharedPreferences("MFC", android.content.Context.MODE_PRIVATE);
        View view = inflater.inflate(R.layout.layout_private_leads, container, false);
        // Starts from an empty list, so the adapter created below shows nothing until the first
        // response arrives.
        myPriList = new ArrayList<>();
        activity = getActivity();
        c = getContext();
        filtercode = 0;

        /************INIT VALUES ON EVERY TAB SWITCH *****************/
        /**********************************************************/
        countsPrivate = 1;
        negotiationLeadCountPrivate = 0;
        pageItemPrivate = 100;
        page_noPrivate = "1";
        // Arms the one-time initial load in onResume.
        flagRes = true;
        /*******************************INIT END*********************/
        /**********************************************************/
        /************INIT COMPONENTS*****************/
        /**********************************************************/
        privateLeadsRecy = view.findViewById(R.id.normal_leads_recycler);
        noresults = view.findViewById(R.id.noresults);
        swipeRefreshLayoutPrivate = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayoutPrivate.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        /**********************************************************/
        noresults.setVisibility(View.GONE);
        privateLeadsRecy.setLayoutManager(new WrapContentLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        btnAllLeads = view.findViewById(R.id.btnAllLeads);
        btnFollowUpLeads = view.findViewById(R.id.btnFollowUpLeads);
        // "false" marks the next response as a fresh load: Parseprivateleadstore will build a new
        // list and rebind the adapter instead of appending.
        CommonMethods.setvalueAgainstKey(activity, "loadPri", "false");
        mPrivateLeadsAdapter = new PrivateLeadsAdapter(c, myPriList, activity);
        privateLeadsRecy.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(c);
        // This manager replaces the one set a few lines above. linearLayoutManager is also what
        // onScrolled reads for the item count.
        privateLeadsRecy.setLayoutManager(linearLayoutManager);
        privateLeadsRecy.setAdapter(mPrivateLeadsAdapter);
        // Set true here and on the button taps, and cleared on pull-to-refresh. It is a shared
        // flag read outside this class.
        SplashActivity.progress = true;
        // Pull-to-refresh reloads whichever list (all or follow-up) is showing. The spinner is
        // stopped by Parseprivateleadstore when the response arrives, or right away when there is
        // no connection.
        swipeRefreshLayoutPrivate.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SplashActivity.progress = false;
                if (CommonMethods.isInternetWorking(activity)) {
                    if(whichLeadsPrivate.equals("allleads"))
                    {
                        // Clearing recycled views before notifying keeps stale row views from
                        // being rebound while the list is being emptied and refetched.
                        privateLeadsRecy.getRecycledViewPool().clear();
                        mPrivateLeadsAdapter.notifyDataChanged();
                        ShowAllLeads();
                    }else{
                        privateLeadsRecy.getRecycledViewPool().clear();
                        mPrivateLeadsAdapter.notifyDataChanged();
                        ShowFollowUpLeads();
                    }
                } else {
                    // Without this the spinner would keep turning, because no request goes out and
                    // so no response will stop it.
                    swipeRefreshLayoutPrivate.setRefreshing(false);
                }
            }
        });
        /***************************ALL LEADS CLICK******************************/
        btnAllLeads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashActivity.progress = true;
                if (mPrivateLeadsAdapter != null) {
                    privateLeadsRecy.getRecycledViewPool().clear();
                    mPrivateLeadsAdapter.notifyDataChanged();
                }
                btnAllLeads.setTextColor(Color.BLACK);
                btnAllLeads.setBackgroundResource(R.drawable.my_button);
                btnFollowUpLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);
                int color = Color.parseColor("#b9b9b9");
                btnFollowUpLeads.setTextColor(color);
                ShowAllLeads();
            }
        });
        /***************************ALL LEADS CLICK******************************/

        /***************************FOLLOW UP LEADS CLICK******************************/
        btnFollowUpLeads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashActivity.progress = true;
                if (mPrivateLeadsAdapter != null) {
                    privateLeadsRecy.getRecycledViewPool().clear();
                    mPrivateLeadsAdapter.notifyDataChanged();
                }
                btnFollowUpLeads.setTextColor(Color.BLACK);
                btnFollowUpLeads.setBackgroundResource(R.drawable.my_button);
                btnAllLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);
                int color = Color.parseColor("#b9b9b9");
                btnAllLeads.setTextColor(color);
                ShowFollowUpLeads();
            }
        });
        /***************************FOLLOW UP LEADS CLICK******************************/
        /***********************************************************/

        /******************LOAD MORE ON SEARCH SCROLL************/
        privateLeadsRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    try {
                        // Needs both a non-empty search and the last fully visible position to be
                        // the last item. For example, with 110 items the last index 109 plus 1
                        // equals totalItemCount 110, so it fires.
                        if (lastVisibleItemPosition + 1 == totalItemCount && !MainActivity.searchVal.equals("")) {
                            countsPrivate++;
                            // Example: a total of 250 with a page size of 100 gives ceil(2.5) = 3
                            // pages, so once countsPrivate reaches 4 it returns without a request.
                            double pageCount = Math.ceil((double) negotiationLeadCountPrivate / (double) pageItemPrivate);
                            if (countsPrivate > pageCount) {
                                return;
                            }
                            page_noPrivate = Integer.toString(countsPrivate);
                            // SearchingByPrivateLeads then resets to page 1 and grows the page
                            // size by 10, so each search load-more fetches a longer first page
                            // instead of the next page.
                            SearchingByPrivateLeads();
                            // Re-arms the one-shot server search in onSerarchResultUpdate.
                            NormalLeadsFragment.oneTimeSearch = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These positions are kept on every scroll so that onScrollStateChanged can
                // compare them when the fling settles.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            }

        });

        /*********************SCROLLING HIDE TOP AND BOTTOM MENU*******************/
        privateLeadsRecy.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int verticalOffset;
            boolean scrollingUp;

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                verticalOffset += dy;
                // A positive dy means the content moved toward later items. The name scrollingUp
                // is the existing one for that case.
                scrollingUp = dy > 0;
                viewsprivateLeads = recyclerView;
                // Flag1 records which animation ran last, so a long scroll in one direction
                // triggers its animation only once.
                if (scrollingUp) {
                    if (Flag1) {
                        MainActivity.bottom_topAnimation();
                        Flag1 = false;

                    }
                } else if (!Flag1) {
                    MainActivity.top_bottomAnimation();
                    Flag1 = true;

                }
            }
        });
        /*********************SCROLLING HIDE TOP AND BOTTOM MENU END*******************/
        return view;
    }






    /*********************LOAD MORE*******************/
    public static void loadmore(int pos) {
        // Next-page load for normal (non-search) scrolling, called from outside with a position it
        // does not use. It advances the page, sets append mode ("loadPri" true), and sends the
        // same filter with the new page number.
        countsPrivate++;

        // Worked case: a total of 120 and a page size of 100 give 2 pages. A call that moves
        // countsPrivate from 2 to 3 returns here.
        double pageCount = Math.ceil((double) negotiationLeadCountPrivate / (double) pageItemPrivate);
        if (countsPrivate > pageCount) {
            return;
        }
        page_noPrivate = Integer.toString(countsPrivate);
        // Append mode makes the parser add rows to the current list instead of replacing the list
        // and rebinding.
        CommonMethods.setvalueAgainstKey(activity, "loadPri", "true");
        if (CommonMethods.isInternetWorking(activity)) {
            // Without the "moredata" flag no request is sent and a toast is shown instead. With no
            // network nothing is sent and the page counter is stepped back.
            if (CommonMethods.getstringvaluefromkey(activity, "moredata").
                    equalsIgnoreCase("moredata")) {
                WebServicesCall.webCall(activity, activity, jsonMake(), "PrivateLeadStore", 1);
            } else {
                Toast toast = Toast.makeText(activity, "No More Data.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            // Steps the page back so the same page is asked for again on the next attempt.
            countsPrivate--;
        }
    }

    /**
     * Shows a short Snackbar with yellow, centred text anchored on the list. Centring uses text
     * alignment on API 23 and later, and gravity before that. If no scroll has set
     * viewsprivateLeads yet, Snackbar.make fails and the exception is only logged.
     */
    private static void ShowSnackBar(String jobTitle) {
        try {
            Snackbar snackbar = Snackbar.make(viewsprivateLeads, jobTitle, Snackbar.LENGTH_SHORT).setAction("",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            int color = Color.YELLOW;

            textView.setTextColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            else
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            snackbar.show();
        } catch (Exception ex) {
            Log.e("Exception ", "Exception " + ex.toString());
        }
    }

    /**
     * Clears the rows, resets paging to page 1 of 100 and selects all-leads before sending the
     * request. The mode has to be set before SortByPrivateLeads, because jsonMake reads it.
     */
    private void ShowAllLeads() {
        if (myPriList != null)
            myPriList.clear();
        countsPrivate = 1;
        negotiationLeadCountPrivate = 0;
        pageItemPrivate = 100;
        page_noPrivate = "1";
        whichLeadsPrivate = "allleads";
        SortByPrivateLeads();
    }

    /**
     * Same reset as ShowAllLeads, but it selects follow-up mode, so jsonMake adds the follow-up
     * status filter and the follow_date up-to-today clause.
     */
    private void ShowFollowUpLeads() {
        if (myPriList != null)
            myPriList.clear();
        countsPrivate = 1;
        negotiationLeadCountPrivate = 0;
        pageItemPrivate = 100;
        page_noPrivate = "1";
        whichLeadsPrivate = "followleads";
        SortByPrivateLeads();
    }

    /**
     * Builds the request body from shared state: the page fields, "where" (AND clauses with
     * column/operator/value), "wherein" (column/values lists), "where_or" (search clauses), and
     * OrderBy/OrderByReverse. It also turns pull-to-refresh off while a search is active. For
     * non-dealer users it rewrites the shared LeadFilterFragmentNew.leadstatusJsonArray as a side
     * effect.
     */
    public static JSONObject jsonMake() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonWhereInArray = new JSONArray();
        JSONArray jsonWhereArray = new JSONArray();
        JSONObject jsonObjLeadStatusWhereIn = new JSONObject();
        JSONObject jsonObjectDate = new JSONObject();
        JSONObject jsonObjectDate1 = new JSONObject();
        JSONObject jsonObjectDate2 = new JSONObject();
        JSONObject jsonObjectDate3 = new JSONObject();
        JSONObject jsonObjectFollowDateStart = new JSONObject();
        JSONObject jsonObjectFollowDateEnd = new JSONObject();
        JSONObject jsonObjectLeadStatus = new JSONObject();
        JSONObject jsonObjectLeadType = new JSONObject();
        JSONObject jsonObjectPfcCode = new JSONObject();
        JSONObject jsonObjectOrDate = new JSONObject();
        JSONObject jsonObjectOrDate1 = new JSONObject();
        JSONObject jsonObjectMake = new JSONObject();
        JSONObject jsonObjectModel = new JSONObject();
        JSONObject jsonObjectVariant = new JSONObject();
        JSONObject jsonObjectCustomerName = new JSONObject();
        JSONObject jsonObjectMobile = new JSONObject();

        JSONArray jsonArrayOr = new JSONArray();

        JSONArray jsonArrayLeadStatus = new JSONArray();
        JSONArray jsonArrayLeadType = new JSONArray();
        JSONArray jsonArrayLeadPfcCode = new JSONArray();
        // Default lead_status list, used when the shared status filter is empty in the branches
        // that always send a status filter.
        jsonArrayLeadStatus.put("");
        jsonArrayLeadStatus.put("HOT");
        jsonArrayLeadStatus.put("WARM");
        jsonArrayLeadStatus.put("OPEN");
        jsonArrayLeadStatus.put("COLD");


        // Pull-to-refresh would drop the search paging, so it is only allowed while the search box
        // is empty.
        if (!MainActivity.searchVal.equalsIgnoreCase("")) {
            swipeRefreshLayoutPrivate.setEnabled(false);
        } else {
            swipeRefreshLayoutPrivate.setEnabled(true);
        }
        /***********************POSTED DATE*******************************************/
        String leadDateRange = "";
        // The keys are checked in order and each non-empty one overwrites the result, so the last
        // one set wins. For example, if both "psotD7days" and "chpDCustomfromtodate" are set, the
        // custom range is used.
        try {
            if (!mSharedPreferences.getString("psotDtoday", "").equals("")) {
                leadDateRange = mSharedPreferences.getString("psotDtoday", "");
            }
            if (!mSharedPreferences.getString("psotDyesterday", "").equals("")) {
                leadDateRange = mSharedPreferences.getString("psotDyesterday", "");
            }
            if (!mSharedPreferences.getString("psotD7days", "").equals("")) {
                leadDateRange = mSharedPreferences.getString("psotD7days", "");
            }
            if (!mSharedPreferences.getString("psotD15days", "").equals("")) {
                leadDateRange = mSharedPreferences.getString("psotD15days", "");
            }
            if (!mSharedPreferences.getString("chpDCustomfromtodate", "").equals("")) {
                leadDateRange = mSharedPreferences.getString("chpDCustomfromtodate", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A range is stored as start@end and becomes two created_at clauses. A value with no "@"
        // adds no posted-date filter.
        if (leadDateRange != null && leadDateRange.contains("@")) {
            String[] myarrayyLeads = leadDateRange.split("@");
            try {
                // For the yesterday range the end bound is strict (<), and every other range keeps
                // the end inclusive (<=).
                if (!mSharedPreferences.getString("psotDyesterday", "").equals("")) {
                    jsonObjectDate.put("column", "created_at");
                    jsonObjectDate.put("operator", ">=");
                    jsonObjectDate1.put("operator", "<");
                } else {
                    jsonObjectDate.put("column", "created_at");
                    jsonObjectDate.put("operator", ">=");
                    jsonObjectDate1.put("operator", "<=");
                }
                jsonObjectDate.put("value", myarrayyLeads[0]);

                jsonObjectDate1.put("column", "created_at");
                jsonObjectDate1.put("value", myarrayyLeads[1]);
                jsonWhereArray.put(jsonObjectDate);
                jsonWhereArray.put(jsonObjectDate1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /***********************FOLLOWUP DATE*******************************************/
        String followDateRange = "";
        // Same last-set-wins order as the posted-date keys, so a custom follow-up range overrides
        // the preset ones.
        try {
            if (!mSharedPreferences.getString("fwotDtomorrow", "").equals("")) {
                followDateRange = mSharedPreferences.getString("fwotDtomorrow", "");
            }
            if (!mSharedPreferences.getString("fwotDtoday", "").equals("")) {
                followDateRange = mSharedPreferences.getString("fwotDtoday", "");
            }
            if (!mSharedPreferences.getString("fwotDyester", "").equals("")) {
                followDateRange = mSharedPreferences.getString("fwotDyester", "");
            }
            if (!mSharedPreferences.getString("fwotD7days", "").equals("")) {
                followDateRange = mSharedPreferences.getString("fwotD7days", "");
            }
            if (!mSharedPreferences.getString("chfDCustomfromtodate", "").equals("")) {
                followDateRange = mSharedPreferences.getString("chfDCustomfromtodate", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only dealers get the follow-up date range. Other user types filter created_at by the
        // stored startDate/endDate, and only when both are non-empty.
        if (CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer")) {
            if (followDateRange != null && followDateRange.contains("@")) {
                String[] myarrayy = followDateRange.split("@");
                try {
                    // Single-day presets (tomorrow, today, yesterday) use one follow_date equality
                    // on the start part. The 7-day and custom ranges use an inclusive start-to-end
                    // pair.
                    if ((!mSharedPreferences.getString("fwotDtomorrow", "").equals("") || !mSharedPreferences.getString("fwotDtoday", "").equals("") || !mSharedPreferences.getString("fwotDyester", "").equals(""))) {
                        jsonObjectFollowDateStart.put("column", "follow_date");
                        jsonObjectFollowDateStart.put("operator", "=");
                        jsonObjectFollowDateStart.put("value", myarrayy[0]);
                        jsonWhereArray.put(jsonObjectFollowDateStart);
                    } else {
                        jsonObjectFollowDateStart.put("column", "follow_date");
                        jsonObjectFollowDateStart.put("operator", ">=");
                        jsonObjectFollowDateEnd.put("operator", "<=");
                        jsonObjectFollowDateStart.put("value", myarrayy[0]);

                        jsonObjectFollowDateEnd.put("column", "follow_date");
                        jsonObjectFollowDateEnd.put("value", myarrayy[1]);
                        jsonWhereArray.put(jsonObjectFollowDateStart);
                        jsonWhereArray.put(jsonObjectFollowDateEnd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                String sdate = CommonMethods.getstringvaluefromkey(activity, "startDate");
                String edate = CommonMethods.getstringvaluefromkey(activity, "endDate");
                if (!sdate.equalsIgnoreCase("") && !edate.equalsIgnoreCase("")) {
                    jsonObjectFollowDateStart.put("column", "created_at");
                    jsonObjectFollowDateStart.put("operator", ">=");
                    jsonObjectFollowDateEnd.put("operator", "<=");
                    jsonObjectFollowDateStart.put("value", sdate);

                    jsonObjectFollowDateEnd.put("column", "created_at");
                    jsonObjectFollowDateEnd.put("value", edate);
                    jsonWhereArray.put(jsonObjectFollowDateStart);
                    jsonWhereArray.put(jsonObjectFollowDateEnd);
                    // This early "where" points at the same array that is put under "where" again
                    // at the end, so clauses added later still reach the request.
                    jsonObject.put("where", jsonWhereArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /***********************FOLLOWUP DATE*******************************************/
        try {
            // The page size and page number are sent as strings, taken from the shared counters
            // that the callers reset or advance.
            jsonObject.put("PageItems", Integer.toString(pageItemPrivate));
            jsonObject.put("Page", page_noPrivate);
            /****************ALL LEADS OR FOLLOWUP LEADS************************/
            if(whichLeadsPrivate.equals("followleads")) {
                if(CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase("dealer")){
                    jsonObjLeadStatusWhereIn.put("column", "lead_status");
                    if (LeadFilterFragmentNew.leadstatusJsonArray.length() != 0) {
                        jsonObjLeadStatusWhereIn.put("values", LeadFilterFragmentNew.leadstatusJsonArray);
                    } else {
                        jsonObjLeadStatusWhereIn.put("values", jsonArrayLeadStatus);
                    }
                    jsonWhereInArray.put(jsonObjLeadStatusWhereIn);
                    jsonObject.put("wherein", jsonWhereInArray);
                }else{
                    // For non-dealers with "leadStatus" set to "true", the shared filter is
                    // emptied and refilled with the single stored "Lvalue". The filter then always
                    // has one entry, so the default list is not used on this path.
                    if(CommonMethods.getstringvaluefromkey(activity,"leadStatus").equalsIgnoreCase("true")){
                        if (LeadFilterFragmentNew.leadstatusJsonArray.length() != 0) {
                            try {
                                // Removing from the last index down keeps the remaining indices
                                // valid while the array shrinks.
                                for(int i=LeadFilterFragmentNew.leadstatusJsonArray.length()-1;i>=0;i--){
                                    LeadFilterFragmentNew.leadstatusJsonArray.remove(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        LeadFilterFragmentNew.leadstatusJsonArray.put(CommonMethods.getstringvaluefromkey(activity,"Lvalue"));
                        jsonObjLeadStatusWhereIn.put("column", "lead_status");
                        if (LeadFilterFragmentNew.leadstatusJsonArray.length() != 0) {
                            jsonObjLeadStatusWhereIn.put("values", LeadFilterFragmentNew.leadstatusJsonArray);
                        } else {
                            jsonObjLeadStatusWhereIn.put("values", jsonArrayLeadStatus);
                        }
                        jsonWhereInArray.put(jsonObjLeadStatusWhereIn);
                        jsonObject.put("wherein", jsonWhereInArray);
                    }else{
                        jsonObjLeadStatusWhereIn.put("column", "lead_status");
                        if (LeadFilterFragmentNew.leadstatusJsonArray.length() != 0) {
                            jsonObjLeadStatusWhereIn.put("values", LeadFilterFragmentNew.leadstatusJsonArray);
                        } else {
                            jsonObjLeadStatusWhereIn.put("values", jsonArrayLeadStatus);
                        }
                        jsonWhereInArray.put(jsonObjLeadStatusWhereIn);
                        jsonObject.put("wherein", jsonWhereInArray);
                    }
                }
            }else{
                // In all-leads mode a dealer sends a lead_status filter only if the shared filter
                // has entries. Otherwise "wherein" starts empty and only gets the lead_type and
                // dealer_id entries added below.
                if(CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase("dealer")){
                    jsonObjLeadStatusWhereIn.put("column", "lead_status");
                    if (LeadFilterFragmentNew.leadstatusJsonArray.length() != 0) {
                        jsonObjLeadStatusWhereIn.put("values", LeadFilterFragmentNew.leadstatusJsonArray);
                        jsonWhereInArray.put(jsonObjLeadStatusWhereIn);
                        jsonObject.put("wherein", jsonWhereInArray);
                    }else{
                        jsonObject.put("wherein", jsonWhereInArray);
                    }
                }else{
                    // Non-dealers always have the shared filter emptied here. It is then refilled
                    // from "Lvalue" only when that value is non-empty.
                    if (LeadFilterFragmentNew.leadstatusJsonArray.length() != 0) {
                        try {
                            for(int i=LeadFilterFragmentNew.leadstatusJsonArray.length()-1;i>=0;i--){
                                LeadFilterFragmentNew.leadstatusJsonArray.remove(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(!CommonMethods.getstringvaluefromkey(activity,"Lvalue").equalsIgnoreCase("")){
                        LeadFilterFragmentNew.leadstatusJsonArray.put(CommonMethods.getstringvaluefromkey(activity,"Lvalue"));
                    }
                    // "Lvalue" is pushed only when non-empty, and this check decides
                    // whether a lead_status filter is sent at all. With an empty value, no status
                    // filter goes out.
                    if(!CommonMethods.getstringvaluefromkey(activity,"Lvalue").equalsIgnoreCase("")){
                        jsonObjLeadStatusWhereIn.put("column", "lead_status");
                        if (LeadFilterFragmentNew.leadstatusJsonArray.length() != 0) {
                            jsonObjLeadStatusWhereIn.put("values", LeadFilterFragmentNew.leadstatusJsonArray);
                        } else {
                            jsonObjLeadStatusWhereIn.put("values", jsonArrayLeadStatus);
                        }
                        jsonWhereInArray.put(jsonObjLeadStatusWhereIn);
                    }
                    jsonObject.put("wherein", jsonWhereInArray);
                }
                // Every all-leads request, for all user types, is limited to lead_type SALES and
                // to the stored dealer_code as dealer_id. Follow-up requests carry neither.
                jsonArrayLeadType.put("SALES");
                jsonObjectLeadType.put("column", "lead_type");
                jsonObjectLeadType.put("values", jsonArrayLeadType);
                jsonWhereInArray.put(jsonObjectLeadType);

                jsonObject.put("wherein", jsonWhereInArray);


                jsonArrayLeadPfcCode.put( CommonMethods.getstringvaluefromkey(activity,"dealer_code"));
                jsonObjectPfcCode.put("column", "dealer_id");
                jsonObjectPfcCode.put("values", jsonArrayLeadPfcCode);


               jsonWhereInArray.put(jsonObjectPfcCode);
               jsonObject.put("wherein", jsonWhereInArray);
            }
            /*****************SORT BY******************************************/
            if (LeadSortCustomDialogClass.leadsortbystatus.equalsIgnoreCase("posted_date_l_o")) {
                jsonObject.put("OrderBy", "created_at");
                jsonObject.put("OrderByReverse", "true");
            } else if (LeadSortCustomDialogClass.leadsortbystatus.equalsIgnoreCase("posted_date_o_l")) {
                jsonObject.put("OrderBy", "created_at");
                jsonObject.put("OrderByReverse", "false");
            } else if (LeadSortCustomDialogClass.leadsortbystatus.equalsIgnoreCase("folowup_date_l_o")) {
                jsonObject.put("OrderBy", "follow_date");
                jsonObject.put("OrderByReverse", "true");
            } else if (LeadSortCustomDialogClass.leadsortbystatus.equalsIgnoreCase("folowup_date_o_l")) {
                jsonObject.put("OrderBy", "follow_date");
                jsonObject.put("OrderByReverse", "false");
            } else {
                jsonObject.put("OrderBy", "created_at");
                jsonObject.put("OrderByReverse", "true");
            }

            /********FOLLOWUP TODAY LEADS*************/
            if(whichLeadsPrivate.equals("followleads")){
                Date currentTime = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String strTodayDate2 = dateFormat2.format(currentTime);
                jsonObjectDate2.put("column", "follow_date");
                jsonObjectDate2.put("operator", "<=");
                jsonObjectDate2.put("value", strTodayDate2);
                jsonWhereArray.put(jsonObjectDate2);
            }
            /**********SEARCH IN COMPAIRE************/
            if (!MainActivity.searchVal.equals("")) {
                jsonObjectMake.put("column", "make");
                jsonObjectMake.put("operator", "like");
                jsonObjectMake.put("value", MainActivity.searchVal.trim());
                jsonArrayOr.put(jsonObjectMake);

                jsonObjectModel.put("column", "model");
                jsonObjectModel.put("operator", "like");
                jsonObjectModel.put("value", MainActivity.searchVal.trim());
                jsonArrayOr.put(jsonObjectModel);

                jsonObjectVariant.put("column", "variant");
                jsonObjectVariant.put("operator", "like");
                jsonObjectVariant.put("value", MainActivity.searchVal.trim());
                jsonArrayOr.put(jsonObjectVariant);

                jsonObjectCustomerName.put("column", "customer_name");
                jsonObjectCustomerName.put("operator", "like");
                jsonObjectCustomerName.put("value", MainActivity.searchVal.trim());
                jsonArrayOr.put(jsonObjectCustomerName);

                jsonObjectMobile.put("column", "customer_mobile");
                jsonObjectMobile.put("operator", "like");
                jsonObjectMobile.put("value", MainActivity.searchVal.trim());
                jsonArrayOr.put(jsonObjectMobile);
            }
            jsonObject.put("where_or", jsonArrayOr);
            // Written last, so it holds every AND clause added above, including the follow-up
            // today clause.
            jsonObject.put("where", jsonWhereArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Handles a lead-store response. In append mode ("loadPri" true) it adds rows to the current
     * list and notifies the adapter. In fresh mode it builds a new list, switches to append mode
     * and rebinds the adapter through reloadData. It always re-enables "moredata", stops the
     * refresh spinner, and switches between the list and the no-results view by the total.
     */
    public static void Parseprivateleadstore(JSONObject response, Activity activity) {
        swipeRefreshLayoutPrivate.setRefreshing(false);
        Log.e("ParseleadstorePrivate ", "Response " + response.toString());
        if (CommonMethods.getstringvaluefromkey(activity, "loadPri").
                equalsIgnoreCase("true")) {
            mPrivateLeadsAdapter.notifyItemInserted(myPriList.size() - 1);
        }

        // A fresh load starts a new list object. The existing adapter still points at the old
        // list, which is why the fresh path ends in reloadData.
        if (CommonMethods.getstringvaluefromkey(activity, "loadPri").
                equalsIgnoreCase("false")) {
            myPriList = new ArrayList<>();
        }
        try {
            JSONArray leadsDataArray = response.getJSONArray("data");

            // Every listed key must be present. The first missing one throws a JSONException that
            // ends the loop, keeps the rows already added, and skips the "total" update.
            for (int i = 0; i < leadsDataArray.length(); i++) {
                JSONObject json_data = new JSONObject(leadsDataArray.getString(i));
            if(whichLeadsPrivate.equals("allleads"))
            {
                PrivateLeadModel privteleadsmodel = new PrivateLeadModel(
                        json_data.getString("id"),
                        json_data.getString("lead_type"),
                        json_data.getString("lead_title"),
                        json_data.getString("lead_date"),
                        json_data.getString("lead_category"),
                        json_data.getString("lead_tags"),
                        json_data.getString("lead_flag"),
                        json_data.getString("customer_id"),
                        json_data.getString("customer_prefix"),
                        json_data.getString("customer_name"),
                        json_data.getString("customer_mobile"),
                        json_data.getString("customer_email"),
                        json_data.getString("customer_comments"),
                        json_data.getString("customer_xtras"),
                        json_data.getString("customer_prefs_communication"),
                        json_data.getString("area_code"),
                        json_data.getString("city"),
                        json_data.getString("state"),
                        json_data.getString("area_mfc_branch"),
                        json_data.getString("area_pincode"),
                        json_data.getString("stock_id"),
                        json_data.getString("stock_type"),
                        json_data.getString("make"),
                        json_data.getString("model"),
                        json_data.getString("variant"),
                        json_data.getString("stock_model_year"),
                        json_data.getString("register_month"),
                        json_data.getString("register_year"),
                        json_data.getString("color"),
                        json_data.getString("kms"),
                        json_data.getString("owner"),
                        json_data.getString("register_no"),
                        json_data.getString("register_city"),
                        json_data.getString("stock_vinno"),
                        json_data.getString("insurance_type"),
                        json_data.getString("stock_insurance"),
                        json_data.getString("stock_expected_price"),
                        json_data.getString("dealer_id"),
                        json_data.getString("demand_for_dealer"),
                        json_data.getString("dealer_quote"),
                        json_data.getString("dealer_comments"),
                        json_data.getString("lead_stage"),
                        json_data.getString("lead_priority"),
                        json_data.getString("lead_status"),
                        json_data.getString("lead_source"),
                        json_data.getString("marketting_source"),
                        json_data.getString("marketting_campaign"),
                        json_data.getString("marketting_device"),
                        json_data.getString("client_ip"),
                        json_data.getString("follow_date"),
                        json_data.getString("remark"),
                        json_data.getString("associated_lead"),
                        json_data.getString("ref_id"),
                        json_data.getString("ref_src"),
                        json_data.getString("status"),
                        json_data.getString("comments"),
                        json_data.getString("created_by"),
                        json_data.getString("updated_by"),
                        json_data.getString("deleted_at"),
                        json_data.getString("created_at"),
                        json_data.getString("updated_at"),
                        json_data.getString("manufacturing_month"),
                        json_data.getString("executive_name"),
                        json_data.getString("executive_id"),
                        json_data.getString("Vehicle_Type"),
                        json_data.getString("lead_date2"),
                        json_data.getString("created_by_device"),
                        json_data.getString("updated_by_device"));
                        myPriList.add(privteleadsmodel);
            }else{
                PrivateLeadModel privteleadsmodel = new PrivateLeadModel(
                        json_data.getString("id"),
                        json_data.getString("lead_type"),
                        json_data.getString("lead_title"),
                        json_data.getString("lead_date"),
                        json_data.getString("lead_category"),
                        json_data.getString("lead_tags"),
                        json_data.getString("lead_flag"),
                        json_data.getString("customer_id"),
                        json_data.getString("customer_prefix"),
                        json_data.getString("customer_name"),
                        json_data.getString("customer_mobile"),
                        json_data.getString("customer_email"),
                        json_data.getString("customer_comments"),
                        json_data.getString("customer_xtras"),
                        json_data.getString("customer_prefs_communication"),
                        json_data.getString("area_code"),
                        json_data.getString("city"),
                        json_data.getString("state"),
                        json_data.getString("area_mfc_branch"),
                        json_data.getString("area_pincode"),
                        json_data.getString("stock_id"),
                        json_data.getString("stock_type"),
                        json_data.getString("make"),
                        json_data.getString("model"),
                        json_data.getString("variant"),
                        json_data.getString("stock_model_year"),
                        json_data.getString("register_month"),
                        json_data.getString("register_year"),
                        json_data.getString("color"),
                        json_data.getString("kms"),
                        json_data.getString("owner"),
                        json_data.getString("register_no"),
                        json_data.getString("register_city"),
                        json_data.getString("stock_vinno"),
                        json_data.getString("insurance_type"),
                        json_data.getString("stock_insurance"),
                        json_data.getString("stock_expected_price"),
                        json_data.getString("dealer_id"),
                        json_data.getString("demand_for_dealer"),
                        json_data.getString("dealer_quote"),
                        json_data.getString("dealer_comments"),
                        json_data.getString("lead_stage"),
                        json_data.getString("lead_priority"),
                        json_data.getString("lead_status"),
                        json_data.getString("lead_source"),
                        json_data.getString("marketting_source"),
                        json_data.getString("marketting_campaign"),
                        json_data.getString("marketting_device"),
                        json_data.getString("client_ip"),
                        json_data.getString("follow_date"),
                        json_data.getString("remark"),
                        json_data.getString("associated_lead"),
                        json_data.getString("ref_id"),
                        json_data.getString("ref_src"),
                        json_data.getString("status"),
                        json_data.getString("comments"),
                        json_data.getString("created_by"),
                        json_data.getString("updated_by"),
                        json_data.getString("deleted_at"),
                        json_data.getString("created_at"),
                        json_data.getString("updated_at"),
                        json_data.getString("manufacturing_month"),
                        json_data.getString("executive_name"),
                        json_data.getString("executive_id"),
                        json_data.getString("Vehicle_Type"),
                        json_data.getString("lead_date2"),
                        json_data.getString("created_by_device"),
                        json_data.getString("updated_by_device"));
                myPriList.add(privteleadsmodel);
            }
            }
            // The server total drives both the load-more page count and the no-results check. If
            // parsing failed earlier, it keeps the 0 set before the request.
            negotiationLeadCountPrivate = Integer.parseInt(response.getString("total").toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ParseleadstorePrivate ", "JSONException " + e.toString());
        }
        // Lets loadmore send its next request. loadmore shows "No More Data." instead while this
        // key holds anything else.
        CommonMethods.setvalueAgainstKey(activity, "moredata", "moredata");
        if (CommonMethods.getstringvaluefromkey(activity, "loadPri").equalsIgnoreCase("true")) {
            mPrivateLeadsAdapter.notifyDataChanged();
        } else {
            // After a fresh load, later responses append until some caller sets "loadPri" back to
            // "false".
            CommonMethods.setvalueAgainstKey(activity, "loadPri", "true");
            reloadData();
        }

        // Example: a search that matches nothing returns a total of 0, so the list area is hidden
        // and the no-results text is shown.
        if (negotiationLeadCountPrivate == 0) {
            noresults.setVisibility(View.VISIBLE);
            swipeRefreshLayoutPrivate.setVisibility(View.GONE);
        } else {
            noresults.setVisibility(View.GONE);
            swipeRefreshLayoutPrivate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a new adapter and layout manager to the current myPriList. It is needed after a fresh
     * response has replaced the list object. It also replaces linearLayoutManager, which the
     * scroll listener reads.
     */
    public static void reloadData() {
        mPrivateLeadsAdapter = new PrivateLeadsAdapter(c, myPriList, activity);
        privateLeadsRecy.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(c);
        privateLeadsRecy.setLayoutManager(linearLayoutManager);
        privateLeadsRecy.setAdapter(mPrivateLeadsAdapter);
    }

    /**
     * Restyles the toggle buttons to match whichLeadsPrivate and refreshes any existing adapter.
     * On the first resume after onCreateView it sends the initial request, but only when the
     * private-leads tab is the selected one in LeadsInstance.
     */
    @Override
    public void onResume() {
        super.onResume();
        Application.getInstance().trackScreenView(getActivity(), "Private Lead Screen - Android");
        if(whichLeadsPrivate.equals("allleads")){
        btnAllLeads.setTextColor(Color.BLACK);
        btnAllLeads.setBackgroundResource(R.drawable.my_button);
        btnFollowUpLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);
        int color = Color.parseColor("#b9b9b9");
        btnFollowUpLeads.setTextColor(color);
        }else
        {
            btnFollowUpLeads.setTextColor(Color.BLACK);
            btnFollowUpLeads.setBackgroundResource(R.drawable.my_button);
            btnAllLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);
            int color = Color.parseColor("#b9b9b9");
            btnAllLeads.setTextColor(color);
        }
         if (mPrivateLeadsAdapter != null) {
            privateLeadsRecy.getRecycledViewPool().clear();
             // Stopping the scroll before notifying keeps an ongoing fling from laying out rows
             // that are being rebound.
             privateLeadsRecy.stopScroll();
            mPrivateLeadsAdapter.notifyDataChanged();
        }

        // flagRes is cleared below on both paths, so later resumes only restyle and refresh until
        // onCreateView runs again.
        if (flagRes) {
            if (!mPrivate) {

                if (LeadsInstance.getInstance().getWhichleads().equals("PrivateLeads")) {
                    countsPrivate = 1;
                    negotiationLeadCountPrivate = 0;
                    pageItemPrivate = 100;
                    page_noPrivate = "1";
                    WebServicesCall.webCall(activity, activity, jsonMake(), "PrivateLeadStore", 1);
                }
            } else {
                mPrivate = false;
                if (mPrivateLeadsAdapter != null) {
                    mPrivateLeadsAdapter.notifyDataChanged();
                }
            }
            flagRes = false;
        }

    }

    /**
     * Layout manager that catches IndexOutOfBoundsException from onLayoutChildren, so a layout
     * pass that hits an out-of-range index is skipped instead of crashing. Its constructor passes
     * only the context to the parent.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Activity context, int orientation, boolean reverseLayout) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * Common reload path. It clears the rows, resets to page 1 of 100 and sends jsonMake's current
     * filter and sort. The response mode depends on whatever "loadPri" holds at that moment.
     */
    public static void SortByPrivateLeads() {
        if (myPriList != null)
            myPriList.clear();
        countsPrivate = 1;
        negotiationLeadCountPrivate = 0;
        pageItemPrivate = 100;
        page_noPrivate = "1";
        WebServicesCall.webCall(activity, activity, jsonMake(), "PrivateLeadStore", 1);
    }

    /**
     * Called with each change of the search text. It filters the adapter locally first, then
     * stores the text in MainActivity.searchVal, which jsonMake reads.
     */
    public static void onSerarchResultUpdate(String newText) {
        if (mPrivateLeadsAdapter != null)
            mPrivateLeadsAdapter.filter(newText);
        MainActivity.searchVal = newText;

        // Clearing the search refetches in fresh mode. With searchVal empty,
        // SearchingByPrivateLeads goes back to a page size of 100.
        if (MainActivity.searchVal.equals("")) {
            CommonMethods.setvalueAgainstKey(activity, "loadPri", "false");
            SearchingByPrivateLeads();
        }
        // A server search runs only when the local filter leaves at most 2 rows and the one-shot
        // flag is armed. The flag is cleared here and re-armed by the search load-more, so typing
        // does not send a request for every character.
        if (!MainActivity.searchVal.equals("") && myPriList.size() <= 2 && NormalLeadsFragment.oneTimeSearch) {
            NormalLeadsFragment.oneTimeSearch = false;
            CommonMethods.setvalueAgainstKey(activity, "loadPri", "false");
            SearchingByPrivateLeads();
        }
    }

    /**
     * Clears the rows and restarts at page 1, then sends the search request. The page size is not
     * reset during a search, so repeated calls widen it: 100 becomes 110, then 120. An empty
     * search resets it to 100.
     */
    public static void SearchingByPrivateLeads() {
        if (myPriList != null)
            myPriList.clear();
        countsPrivate = 1;
        negotiationLeadCountPrivate = 0;
        /**********WHILE SEARCHING, EACH REQUEST LOADS 10 MORE RECORDS**********/
        if (!MainActivity.searchVal.equals(""))
            pageItemPrivate = pageItemPrivate + 10;
        else
            pageItemPrivate = 100;
        page_noPrivate = "1";
        WebServicesCall.webCall(activity, activity, jsonMake(), "PrivateLeadStore", 1);
    }


}
