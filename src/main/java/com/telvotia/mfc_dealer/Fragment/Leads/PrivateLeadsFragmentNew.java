/*
 * Shows a paged list of private leads that it loads from a web service, in one of two modes: all
 * leads, or follow-up leads due by today. Nearly all state is held in static fields, so the static
 * methods can be called without a fragment instance, but they depend on the views and context that
 * onCreateView stores. Every load resets the paging fields, builds the request body with jsonMake
 * from this class's fields and from filter, sort, search and notification state held in other
 * classes, and posts it as a "PrivateLeadStore" call. Parseprivateleadstore turns each response
 * into PrivateLeadModel items. Two string keys stored through CommonMethods control paging:
 * "loadPri" chooses between replacing the list and appending to it, and "moredata" gates loadmore.
 */
package com.telvotia.mfc_dealer.Fragment.Leads;

import android.app.Activity;
import android.content.Context;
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
import com.telvotia.mfc_dealer.Activity.Leads.NotificationInstance;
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

public class PrivateLeadsFragmentNew extends Fragment {

    /**
     * The lead list view. It is static so the static loaders and parsers can reach it, and it is
     * assigned on each onCreateView.
     */
    public static RecyclerView privateLeadsRecy;
    /**
     * Adapter over myPriList. reloadData replaces it whenever the list object itself is replaced.
     */
    public static PrivateLeadsAdapter mPrivateLeadsAdapter;
    /**
     * Context and activity captured in onCreateView. The static methods pass them to CommonMethods
     * and WebServicesCall, so those methods need onCreateView to have run first.
     */
    public static Context c;
    public static Activity activity;
    /**
     * Current mode, either "allleads" or "followleads". It picks the status and date conditions in
     * jsonMake and the reload path on pull-to-refresh. onCreateView does not reset it, so the mode
     * survives the view being recreated.
     */
    private static String whichLeadsPrivate = "allleads";
    public static Button btnAllLeads, btnFollowUpLeads;
    /**
     * flagRes is set true by onCreateView so that the next onResume runs its one-time fetch, and
     * onResume then clears it. When mPrivate is true, that onResume skips the fetch and resets
     * mPrivate to false.
     */
    public static boolean mPrivate, flagRes;
    /**
     * countsPrivate is the current 1-based page. negotiationLeadCountPrivate is the server's
     * "total". pageItemPrivate is the page size sent as PageItems. For example, a total of 250
     * with 100 per page gives ceil(2.5) = 3 pages.
     */
    public static int countsPrivate = 1, negotiationLeadCountPrivate = 0, pageItemPrivate = 100;
    /**
     * String form of countsPrivate, sent as "Page".
     */
    public static String page_noPrivate = "1";
    /**
     * Backing list shared with the adapter. When Parseprivateleadstore replaces it, the old
     * adapter still points at the old list until reloadData builds a new one.
     */
    public static List<PrivateLeadModel> myPriList;
    public static int filtercode;
    /**
     * Written in onScrolled and read in onScrollStateChanged to tell whether the last item is
     * fully on screen.
     */
    int lastVisibleItemPosition = 0, totalItemCount = 0;
    /**
     * The layout manager actually in use. reloadData replaces it, and onScrolled reads the item
     * count from it.
     */
    public static LinearLayoutManager linearLayoutManager;
    /**
     * Most recent RecyclerView passed to the second scroll listener, used as the Snackbar anchor.
     * It stays null until the list has scrolled once.
     */
    public static View viewsprivateLeads;
    /**
     * Shown in place of the list when the total is zero.
     */
    public static TextView noresults;
    /**
     * True after top_bottomAnimation has run. It lets each bar animation fire once per change of
     * scroll direction instead of on every scroll event.
     */
    public boolean Flag1 = false;
    public static SwipeRefreshLayout swipeRefreshLayoutPrivate;
    String TAG = getClass().getSimpleName();

    /**
     * Binds the views, resets paging and wires the refresh, mode-button and scroll listeners. It
     * posts no request itself: the first load comes from onResume while flagRes is true.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_private_leads, container, false);

        Log.i(TAG, "onCreateView: ");

        // A fresh empty list each time, so the adapter created below starts with no rows.
        myPriList = new ArrayList<>();
        activity = getActivity();
        c = getContext();
        filtercode = 0;
        countsPrivate = 1;
        negotiationLeadCountPrivate = 0;
        pageItemPrivate = 100;
        page_noPrivate = "1";
        // Arms the one-time fetch in onResume.
        flagRes = true;

        privateLeadsRecy = rootView.findViewById(R.id.normal_leads_recycler);
        noresults = rootView.findViewById(R.id.noresults);
        swipeRefreshLayoutPrivate = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayoutPrivate.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        noresults.setVisibility(View.GONE);
        // This manager's constructor ignores the orientation and flag arguments, so it is
        // vertical. The plain LinearLayoutManager set a few lines below replaces it.
        LinearLayoutManager linearLayoutManager_new = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        privateLeadsRecy.setLayoutManager(linearLayoutManager_new);

        btnAllLeads = rootView.findViewById(R.id.btnAllLeads);
        btnFollowUpLeads = rootView.findViewById(R.id.btnFollowUpLeads);

        // With "loadPri" at "false", the first response replaces the list and rebuilds the adapter
        // through reloadData instead of appending.
        CommonMethods.setvalueAgainstKey(activity, "loadPri", "false");
        mPrivateLeadsAdapter = new PrivateLeadsAdapter(c, myPriList, activity);
        privateLeadsRecy.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(c);
        privateLeadsRecy.setLayoutManager(linearLayoutManager);

        privateLeadsRecy.setAdapter(mPrivateLeadsAdapter);

        // Shared flag: the mode buttons set it true before a load, and pull-to-refresh sets it
        // false.
        SplashActivity.progress = true;
        // Pull-to-refresh reloads the current mode from page 1 when the connection check passes;
        // otherwise it does nothing.
        swipeRefreshLayoutPrivate.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SplashActivity.progress = false;

                if (CommonMethods.isInternetWorking(activity)) {
                    if (whichLeadsPrivate.equals("allleads")) {
                        // Dropping recycled holders and notifying before the list is cleared keeps
                        // old rows from being reused for the new result set.
                        privateLeadsRecy.getRecycledViewPool().clear();
                        mPrivateLeadsAdapter.notifyDataChanged();
                        ShowAllLeads();
                    } else {
                        privateLeadsRecy.getRecycledViewPool().clear();
                        mPrivateLeadsAdapter.notifyDataChanged();
                        ShowFollowUpLeads();
                    }
                }
            }
        });

        // Highlights this button, greys the other one, and reloads all leads from page 1.
        btnAllLeads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashActivity.progress = true;
                privateLeadsRecy.getRecycledViewPool().clear();
                mPrivateLeadsAdapter.notifyDataChanged();
                btnAllLeads.setTextColor(Color.BLACK);
                btnAllLeads.setBackgroundResource(R.drawable.my_button);
                btnFollowUpLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);
                btnFollowUpLeads.setTextColor(Color.parseColor("#b9b9b9"));
                ShowAllLeads();
            }
        });

        // Same as the all-leads button, but switches to follow-up mode.
        btnFollowUpLeads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashActivity.progress = true;
                privateLeadsRecy.getRecycledViewPool().clear();
                mPrivateLeadsAdapter.notifyDataChanged();
                btnFollowUpLeads.setTextColor(Color.BLACK);
                btnFollowUpLeads.setBackgroundResource(R.drawable.my_button);
                btnAllLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);
                btnAllLeads.setTextColor(Color.parseColor("#b9b9b9"));
                ShowFollowUpLeads();
            }
        });

        // Loads the next search page once the list settles on its last item
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

            // Runs only when a fling settles with the last item fully visible and a search term is
            // set. Plain lists are not paged from here.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {

                    try {
                        if (lastVisibleItemPosition + 1 == totalItemCount) {

                            if (!MainActivity.searchVal.equals("")) {
                                // The page counter is raised before the limit check, so it stays
                                // raised after an early return. For example, with a total of 150
                                // and 110 per page there are ceil(1.36) = 2 pages: 1 becomes 2 and
                                // a fetch runs, then 2 becomes 3, which is over 2, so it returns.
                                countsPrivate++;
                                double doublePageNegCountPrivate = Math.ceil((double) negotiationLeadCountPrivate / pageItemPrivate);
                                if (countsPrivate > doublePageNegCountPrivate) {
                                    return;
                                }
                                page_noPrivate = Integer.toString(countsPrivate);
                                // SearchingByPrivateLeads resets the page to "1", clears the list
                                // and adds 10 to the page size. Each trigger therefore re-fetches
                                // from the first page with ten more items, for example 110 and
                                // then 120.
                                SearchingByPrivateLeads();
                                // Re-arms the one extra server search in onSerarchResultUpdate.
                                NormalLeadsFragment.oneTimeSearch = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Records the item count and the last fully visible position for the settle check
            // above.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            }
        };

        // Adds the scroll listener to RecyclerView
        privateLeadsRecy.addOnScrollListener(scrollListener);

        // This single listener slot is separate from the list filled by addOnScrollListener, so
        // both listeners get callbacks.
        privateLeadsRecy.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int verticalOffset;
            boolean scrollingUp;

            @Override
            public final void onScrolled(RecyclerView viewsprivateLeads, int dx, int dy) {
                verticalOffset += dy;
                // A positive dy means the content moved toward the end of the list. A dy of 0
                // takes the else branch.
                scrollingUp = dy > 0;
                PrivateLeadsFragmentNew.viewsprivateLeads = viewsprivateLeads;
                // The first forward scroll after a backward one calls bottom_topAnimation. The
                // first backward scroll after a forward one calls top_bottomAnimation. Flag1 keeps
                // each from repeating.
                if (scrollingUp) {
                    if (Flag1) {
                        MainActivity.bottom_topAnimation();
                        Flag1 = false;
                    }
                } else {
                    if (Flag1 == false) {
                        MainActivity.top_bottomAnimation();
                        Flag1 = true;
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Appends the next page if one exists. For example, with a total of 250 and 100 per page there
     * are 3 pages: countsPrivate 2 asks for page 3, and countsPrivate 3 returns because 4 > 3.
     */
    public static void loadmore(int position) {
        double doublePageNegCountPrivate = Math.ceil((double) negotiationLeadCountPrivate / pageItemPrivate);
        if (countsPrivate + 1 > doublePageNegCountPrivate) {
            return;
        }

        // Set before the connection check, so the next response appends to the current list even
        // if no request goes out here.
        CommonMethods.setvalueAgainstKey(activity, "loadPri", "true");
        if (CommonMethods.isInternetWorking(activity)) {
            // Parseprivateleadstore writes "moredata" after every response, so the toast branch
            // runs only while the key holds some other value.
            if (CommonMethods.getstringvaluefromkey(activity, "moredata").equalsIgnoreCase("moredata")) {
                countsPrivate++;
                page_noPrivate = Integer.toString(countsPrivate);
                WebServicesCall.webCall(activity, activity, jsonMake(), "PrivateLeadStore", 1);
            } else {
                Toast toast = Toast.makeText(activity, "No More Data.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Shows a short message with yellow, centred text anchored on viewsprivateLeads. The action
     * has an empty label and does nothing. Any failure, including a missing anchor, is caught and
     * logged.
     */
    private static void ShowSnackBar(String message) {

        try {
            Snackbar snackbar = Snackbar.make(viewsprivateLeads, message, Snackbar.LENGTH_SHORT)
                    .setAction("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView
                    .findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);

            // API 23 and later centre the text with setTextAlignment; older versions use gravity.
            if (Build.VERSION.SDK_INT >= 23) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            snackbar.show();

        } catch (Exception e) {
            Log.e("Exception ", "Exception " + e.toString());
        }

    }

    /**
     * Clears the list, resets paging and switches to all-leads mode. SortByPrivateLeads then
     * repeats the reset and posts the request.
     */
    private void ShowAllLeads() {
        if (myPriList != null) {
            myPriList.clear();
        }
        countsPrivate = 1;
        negotiationLeadCountPrivate = 0;
        pageItemPrivate = 100;
        page_noPrivate = "1";
        whichLeadsPrivate = "allleads";
        SortByPrivateLeads();
    }

    /**
     * Same as ShowAllLeads, but for follow-up mode.
     */
    private void ShowFollowUpLeads() {
        if (myPriList != null) {
            myPriList.clear();
        }
        countsPrivate = 1;
        negotiationLeadCountPrivate = 0;
        pageItemPrivate = 100;
        page_noPrivate = "1";
        whichLeadsPrivate = "followleads";
        SortByPrivateLeads();
    }

    /**
     * Builds the request body from the paging fields and from shared filter, sort, search and
     * notification state. Keys: PageItems and Page; wherein, holding a lead_status value list;
     * OrderBy and OrderByReverse; where, a list of column/operator/value conditions; and where_or,
     * the search conditions. It also switches pull-to-refresh on or off, and can blank the
     * notification follow date.
     */
    public static JSONObject jsonMake() {
        JSONObject jsonObject = new JSONObject();
        JSONArray wherein = new JSONArray();
        JSONArray where = new JSONArray();
        JSONObject statusfilter = new JSONObject();
        JSONObject postfromcondition = new JSONObject();
        JSONObject posttocondition = new JSONObject();
        JSONObject followfromcondition = new JSONObject();
        JSONObject followtocondition = new JSONObject();
        JSONObject posttodfromcondition = new JSONObject();
        JSONObject posttodtocondition = new JSONObject();
        JSONObject followtodfromcondition = new JSONObject();
        JSONObject followtodtocondition = new JSONObject();
        JSONObject allstatusfilter = new JSONObject();
        JSONObject todaycondition = new JSONObject();
        JSONObject tomorrowcondition = new JSONObject();
        JSONObject todaytocondition = new JSONObject();
        JSONObject makecondition = new JSONObject();
        JSONObject modelcondition = new JSONObject();
        JSONObject varientcondition = new JSONObject();
        JSONObject customernamecondition = new JSONObject();
        JSONObject customermobilecondition = new JSONObject();
        JSONArray where_or = new JSONArray();


        // Default status list used in follow-up mode when no status filter is chosen. Its first
        // entry is an empty string.
        JSONArray status = new JSONArray();
        status.put("");
        status.put("HOT");
        status.put("WARM");
        status.put("OPEN");
        status.put("COLD");

        // Pull-to-refresh is turned off whenever a search term is set, and on again otherwise.
        if (!MainActivity.searchVal.equalsIgnoreCase("")) {
            swipeRefreshLayoutPrivate.setEnabled(false);
        } else {
            swipeRefreshLayoutPrivate.setEnabled(true);
        }

        try {
            jsonObject.put("PageItems", Integer.toString(pageItemPrivate));
            jsonObject.put("Page", page_noPrivate);

            // Follow-up mode always sends a lead_status wherein, with the chosen statuses or the
            // default list. All-leads mode sends one only when statuses are chosen, and an empty
            // array otherwise.
            if (whichLeadsPrivate.equals("followleads")) {
                statusfilter.put("column", "lead_status");
                if (LeadFilterFragment.leadstatusJsonArray.length() != 0) {
                    statusfilter.put("values", LeadFilterFragment.leadstatusJsonArray);
                } else {
                    statusfilter.put("values", status);
                }
                wherein.put(statusfilter);
                jsonObject.put("wherein", wherein);
            } else {
                allstatusfilter.put("column", "lead_status");
                if (LeadFilterFragment.leadstatusJsonArray.length() != 0) {
                    allstatusfilter.put("values", LeadFilterFragment.leadstatusJsonArray);
                    wherein.put(allstatusfilter);
                    jsonObject.put("wherein", wherein);
                } else jsonObject.put("wherein", wherein);
            }

            // Maps the sort choice to a column and direction. Any unmatched or empty value falls
            // back to created_at in reverse order, the same as "posted_date_l_o".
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
//            Post Date
            if (!LeadFilterFragment.postFromDate.equals("") && !LeadFilterFragment.postToDate.equals("")) {
                postfromcondition.put("column", "created_at");
                postfromcondition.put("operator", ">=");
                postfromcondition.put("value", LeadFilterFragment.postFromDate);
                posttocondition.put("column", "created_at");
                posttocondition.put("operator", "<=");
                posttocondition.put("value", LeadFilterFragment.postToDate);
                where.put(postfromcondition);
                where.put(posttocondition);
            }
            if (!LeadFilterFragment.followFromDate.equals("") && !LeadFilterFragment.followToDate.equals("")) {
                followfromcondition.put("column", "follow_date");
                followfromcondition.put("operator", ">=");
                followfromcondition.put("value", LeadFilterFragment.followFromDate);
                followtocondition.put("column", "follow_date");
                followtocondition.put("operator", "<=");
                followtocondition.put("value", LeadFilterFragment.followToDate);
                where.put(followfromcondition);
                where.put(followtocondition);
                // Blanks the notification follow date, so the block further down that reads it
                // adds nothing in this call.
                NotificationInstance.getInstance().setTodayfollowdate("");
            }
//            Post  Today to Last other option
            if (!LeadFilterFragment.postTodYesLastFromDate.equals("") && !LeadFilterFragment.postTodYesLastToDate.equals("")) {
                posttodfromcondition.put("column", "created_at");
                posttodfromcondition.put("operator", ">=");
                posttodfromcondition.put("value", LeadFilterFragment.postTodYesLastFromDate);
                posttodtocondition.put("column", "created_at");
                // The upper created_at bound is inclusive when both custom dates are chosen, and
                // exclusive otherwise.
                if (!LeadFilterFragment.mInstance.getPchoosecustomdatefrom().equals("") && !LeadFilterFragment.mInstance.getPchoosecustomdateto().equals("") ) {
                    posttodtocondition.put("operator", "<=");
                } else {
                    posttodtocondition.put("operator", "<");
                }
                posttodtocondition.put("value", LeadFilterFragment.postTodYesLastToDate);
                where.put(posttodfromcondition);
                where.put(posttodtocondition);
            }
//            Follow  Today to Last other option
            if (!LeadFilterFragment.followTodYesLastFromDate.equals("") && !LeadFilterFragment.followTodYesLastToDate.equals("")) {
                followtodfromcondition.put("column", "follow_date");
                followtodfromcondition.put("operator", ">=");
                followtodfromcondition.put("value", LeadFilterFragment.followTodYesLastFromDate);
                followtodtocondition.put("column", "follow_date");
                // Same rule as above, for follow_date.
                if (!LeadFilterFragment.mInstance.getFchoosecustomdatefrom().equals("") && !LeadFilterFragment.mInstance.getFchoosecustomdateto().equals("") ) {
                    followtodtocondition.put("operator", "<=");
                } else {
                    followtodtocondition.put("operator", "<");
                }
                followtodtocondition.put("value", LeadFilterFragment.followTodYesLastToDate);
                where.put(followtodfromcondition);
                where.put(followtodtocondition);
                NotificationInstance.getInstance().setTodayfollowdate("");
            }
//            Follow Due Today
            if (!LeadFilterFragment.followTodayDate.equals("") && !LeadFilterFragment.followTomorowdate.equals("")) {
                tomorrowcondition.put("column", "follow_date");
                tomorrowcondition.put("operator", ">");
                tomorrowcondition.put("value", LeadFilterFragment.followTomorowdate);
                todaytocondition.put("column", "follow_date");
                todaytocondition.put("operator", "<=");
                todaytocondition.put("value", LeadFilterFragment.followTodayDate);
                where.put(tomorrowcondition);
                where.put(todaytocondition);
            }
//            Today Follow data get
            if (!NotificationInstance.getInstance().getTodayfollowdate().equals("")) {
                String val = NotificationInstance.getInstance().getTodayfollowdate();
                String[] value = val.split("@", 10);
                followtodfromcondition.put("column", "follow_date");
                followtodfromcondition.put("operator", ">=");
                followtodfromcondition.put("value", value[0]);
                followtodtocondition.put("column", "follow_date");
                followtodtocondition.put("operator", "<");
                followtodtocondition.put("value", value[1]);
                where.put(followtodfromcondition);
                where.put(followtodtocondition);
            }
// In follow-up mode, also limits follow_date to today or earlier. Today is formatted as yyyy-MM-dd
// with the device's default time zone and a US locale.
if(whichLeadsPrivate.equals("followleads")){
    Calendar calender = Calendar.getInstance();
    Date date = calender.getTime();

    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    String todaydate = formatter.format(date);
    todaycondition.put("column", "follow_date");
    todaycondition.put("operator", "<=");
    todaycondition.put("value", todaydate);
    where.put(todaycondition);
}
            // The trimmed search term goes into five "like" conditions under where_or. No wildcard
            // characters are added here.
            if (!MainActivity.searchVal.equals("")) {
                makecondition.put("column", "make");
                makecondition.put("operator", "like");
                makecondition.put("value", MainActivity.searchVal.trim());
                where_or.put(makecondition);

                modelcondition.put("column", "model");
                modelcondition.put("operator", "like");
                modelcondition.put("value", MainActivity.searchVal.trim());
                where_or.put(modelcondition);

                varientcondition.put("column", "variant");
                varientcondition.put("operator", "like");
                varientcondition.put("value", MainActivity.searchVal.trim());
                where_or.put(varientcondition);

                customernamecondition.put("column", "customer_name");
                customernamecondition.put("operator", "like");
                customernamecondition.put("value", MainActivity.searchVal.trim());
                where_or.put(customernamecondition);

                customermobilecondition.put("column", "customer_mobile");
                customermobilecondition.put("operator", "like");
                customermobilecondition.put("value", MainActivity.searchVal.trim());
                where_or.put(customermobilecondition);

            }

            // Both arrays are always sent, even when empty.
            jsonObject.put("where_or", where_or);
            jsonObject.put("where", where);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParseleadstorePrivate ", "Request " + jsonObject.toString());
        return jsonObject;
    }


    /**
     * Stops the refresh spinner, then fills myPriList from the "data" array. With "loadPri" at
     * "true" it appends; otherwise it starts a new list. It then stores the "total", notifies or
     * rebuilds the adapter, and shows the no-results view when the total is zero.
     */
    public static void Parseprivateleadstore(JSONObject jsonObject, Activity activity) {
        swipeRefreshLayoutPrivate.setRefreshing(false);
        Log.e("ParseleadstorePrivate ", "Response " + jsonObject.toString());

        if (CommonMethods.getstringvaluefromkey(activity, "loadPri").equalsIgnoreCase("true")) {
            // This notification comes before the new items are added.
            mPrivateLeadsAdapter.notifyItemInserted(myPriList.size() - 1);
        }
        int start = 0;
        if (CommonMethods.getstringvaluefromkey(activity, "loadPri").equalsIgnoreCase("false")) {
            // A new list object is not seen by the current adapter, which is why this path ends in
            // reloadData.
            myPriList = new ArrayList<>();
        } else {
            start = myPriList.size();
        }
        try {

            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {

                // Each element is read as a string and parsed again into an object.
                JSONObject myObject = new JSONObject(jsonArray.getString(i));

                // Both branches build the model from the same keys, so the mode does not change
                // parsing. A missing key throws, which ends the loop: items already added stay,
                // and the total is not updated.
                if (whichLeadsPrivate.equals("allleads")) {
                    PrivateLeadModel mPrivateLeadModel;
                    mPrivateLeadModel = new PrivateLeadModel(
                            myObject.getString("id"),
                            myObject.getString("lead_type"),
                            myObject.getString("lead_title"),
                            myObject.getString("lead_date"),
                            myObject.getString("lead_category"),
                            myObject.getString("lead_tags"),
                            myObject.getString("lead_flag"),
                            myObject.getString("customer_id"),
                            myObject.getString("customer_prefix"),
                            myObject.getString("customer_name"),
                            myObject.getString("customer_mobile"),
                            myObject.getString("customer_email"),
                            myObject.getString("customer_comments"),
                            myObject.getString("customer_xtras"),
                            myObject.getString("customer_prefs_communication"),
                            myObject.getString("area_code"),
                            myObject.getString("city"),
                            myObject.getString("state"),
                            myObject.getString("area_mfc_branch"),
                            myObject.getString("area_pincode"),
                            myObject.getString("stock_id"),
                            myObject.getString("stock_type"),
                            myObject.getString("make"),
                            myObject.getString("model"),
                            myObject.getString("variant"),
                            myObject.getString("stock_model_year"),
                            myObject.getString("register_month"),
                            myObject.getString("register_year"),
                            myObject.getString("color"),
                            myObject.getString("kms"),
                            myObject.getString("owner"),
                            myObject.getString("register_no"),
                            myObject.getString("register_city"),
                            myObject.getString("stock_vinno"),
                            myObject.getString("insurance_type"),
                            myObject.getString("stock_insurance"),
                            myObject.getString("stock_expected_price"),
                            myObject.getString("dealer_id"),
                            myObject.getString("demand_for_dealer"),
                            myObject.getString("dealer_quote"),
                            myObject.getString("dealer_comments"),
                            myObject.getString("lead_stage"),
                            myObject.getString("lead_priority"),
                            myObject.getString("lead_status"),
                            myObject.getString("lead_source"),
                            myObject.getString("marketting_source"),
                            myObject.getString("marketting_campaign"),
                            myObject.getString("marketting_device"),
                            myObject.getString("client_ip"),
                            myObject.getString("follow_date"),
                            myObject.getString("remark"),
                            myObject.getString("associated_lead"),
                            myObject.getString("ref_id"),
                            myObject.getString("ref_src"),
                            myObject.getString("status"),
                            myObject.getString("comments"),
                            myObject.getString("created_by"),
                            myObject.getString("updated_by"),
                            myObject.getString("deleted_at"),
                            myObject.getString("created_at"),
                            myObject.getString("updated_at"),
                            myObject.getString("manufacturing_month"),
                            myObject.getString("executive_name"),
                            myObject.getString("executive_id"),
                            myObject.getString("Vehicle_Type"),
                            myObject.getString("lead_date2"),
                            myObject.getString("created_by_device"),
                            myObject.getString("updated_by_device")



                    );
                    myPriList.add(mPrivateLeadModel);
                } else {
                    PrivateLeadModel mPrivateLeadModel;
                    mPrivateLeadModel = new PrivateLeadModel(
                            myObject.getString("id"),
                            myObject.getString("lead_type"),
                            myObject.getString("lead_title"),
                            myObject.getString("lead_date"),
                            myObject.getString("lead_category"),
                            myObject.getString("lead_tags"),
                            myObject.getString("lead_flag"),
                            myObject.getString("customer_id"),
                            myObject.getString("customer_prefix"),
                            myObject.getString("customer_name"),
                            myObject.getString("customer_mobile"),
                            myObject.getString("customer_email"),
                            myObject.getString("customer_comments"),
                            myObject.getString("customer_xtras"),
                            myObject.getString("customer_prefs_communication"),
                            myObject.getString("area_code"),
                            myObject.getString("city"),
                            myObject.getString("state"),
                            myObject.getString("area_mfc_branch"),
                            myObject.getString("area_pincode"),
                            myObject.getString("stock_id"),
                            myObject.getString("stock_type"),
                            myObject.getString("make"),
                            myObject.getString("model"),
                            myObject.getString("variant"),
                            myObject.getString("stock_model_year"),
                            myObject.getString("register_month"),
                            myObject.getString("register_year"),
                            myObject.getString("color"),
                            myObject.getString("kms"),
                            myObject.getString("owner"),
                            myObject.getString("register_no"),
                            myObject.getString("register_city"),
                            myObject.getString("stock_vinno"),
                            myObject.getString("insurance_type"),
                            myObject.getString("stock_insurance"),
                            myObject.getString("stock_expected_price"),
                            myObject.getString("dealer_id"),
                            myObject.getString("demand_for_dealer"),
                            myObject.getString("dealer_quote"),
                            myObject.getString("dealer_comments"),
                            myObject.getString("lead_stage"),
                            myObject.getString("lead_priority"),
                            myObject.getString("lead_status"),
                            myObject.getString("lead_source"),
                            myObject.getString("marketting_source"),
                            myObject.getString("marketting_campaign"),
                            myObject.getString("marketting_device"),
                            myObject.getString("client_ip"),
                            myObject.getString("follow_date"),
                            myObject.getString("remark"),
                            myObject.getString("associated_lead"),
                            myObject.getString("ref_id"),
                            myObject.getString("ref_src"),
                            myObject.getString("status"),
                            myObject.getString("comments"),
                            myObject.getString("created_by"),
                            myObject.getString("updated_by"),
                            myObject.getString("deleted_at"),
                            myObject.getString("created_at"),
                            myObject.getString("updated_at"),
                            myObject.getString("manufacturing_month"),
                            myObject.getString("executive_name"),
                            myObject.getString("executive_id"),
                            myObject.getString("Vehicle_Type"),
                            myObject.getString("lead_date2"),
                            myObject.getString("created_by_device"),
                            myObject.getString("updated_by_device")

                    );
                    myPriList.add(mPrivateLeadModel);
                }
            }
            // This total bounds paging in loadmore and the scroll listener and decides the
            // no-results view. Callers reset it to 0 first, so a failed parse leaves it at 0.
            negotiationLeadCountPrivate = Integer.parseInt(jsonObject.getString("total").toString());

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ParseleadstorePrivate ", "JSONException " + e.toString());
        }

        // Reset after every response, which keeps loadmore's fetch branch open.
        CommonMethods.setvalueAgainstKey(activity, "moredata", "moredata");

        if (CommonMethods.getstringvaluefromkey(activity, "loadPri").equalsIgnoreCase("true")) {
            mPrivateLeadsAdapter.notifyDataChanged();
        } else {
            // After the first full load, later responses take the append path. The reloads clear
            // this same list first and then append into it, until a caller sets "loadPri" back to
            // "false".
            CommonMethods.setvalueAgainstKey(activity, "loadPri", "true");
            reloadData();

        }
        // A zero total hides the whole swipe layout, list included, and shows the no-results text.
        if (negotiationLeadCountPrivate == 0) {
            noresults.setVisibility(View.VISIBLE);
            swipeRefreshLayoutPrivate.setVisibility(View.GONE);
        } else {
            noresults.setVisibility(View.GONE);
            swipeRefreshLayoutPrivate.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds the adapter and layout manager over the current myPriList. It is required after
     * myPriList has been replaced, since the old adapter keeps the old list.
     */
    public static void reloadData() {
        mPrivateLeadsAdapter = new PrivateLeadsAdapter(c, myPriList, activity);
        privateLeadsRecy.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(c);
        privateLeadsRecy.setLayoutManager(linearLayoutManager);
        privateLeadsRecy.setAdapter(mPrivateLeadsAdapter);
    }

    /**
     * Logs the screen view, stops any scroll and refreshes the rows. The fetch runs at most once
     * per onCreateView, because flagRes is cleared at the end.
     */
    @Override
    public void onResume() {
        super.onResume();
        Application.getInstance().trackScreenView(activity, "Private Lead Screen - Android");
        privateLeadsRecy.getRecycledViewPool().clear();
        privateLeadsRecy.stopScroll();
        if (mPrivateLeadsAdapter != null) {
            mPrivateLeadsAdapter.notifyDataChanged();
        }
        if (flagRes) {
            if (mPrivate == false) {
                // Fetches only when LeadsInstance reports "PrivateLeads" as the current lead kind.
                if (LeadsInstance.getInstance().getWhichleads().equals("PrivateLeads")) {
                    if (myPriList != null) {
                        myPriList.clear();
                    }
                countsPrivate = 1;
                negotiationLeadCountPrivate = 0;
                pageItemPrivate = 100;
                page_noPrivate = "1";
                    WebServicesCall.webCall(activity, activity, jsonMake(), "PrivateLeadStore", 1);
                }
            } else {
                // A set mPrivate skips this fetch and is consumed, so the next armed resume
                // fetches.
                mPrivate = false;
                mPrivateLeadsAdapter.notifyDataChanged();
            }

            flagRes = false;
        }
    }

    /**
     * Public entry point that reloads page 1 with the current mode, filters and sort, and posts
     * the same request as every other fetch here.
     */
    public static void SortByPrivateLeads() {
        if (myPriList != null) {
            myPriList.clear();
        }
        countsPrivate = 1;
        negotiationLeadCountPrivate = 0;
        pageItemPrivate = 100;
        page_noPrivate = "1";
        WebServicesCall.webCall(activity, activity, jsonMake(), "PrivateLeadStore", 1);
    }


    /**
     * Filters the adapter locally with the query first, then stores the query as the shared search
     * term.
     */
    public static void onSerarchResultUpdate(String query) {
        mPrivateLeadsAdapter.filter(query);
        MainActivity.searchVal = query;
        // An empty query starts a server load that replaces the list, and it also resets the page
        // size to 100 through SearchingByPrivateLeads.
        if (MainActivity.searchVal.equals("")) {
            CommonMethods.setvalueAgainstKey(activity, "loadPri", "false");
            SearchingByPrivateLeads();
        }
        // With a term set and at most two items in myPriList, one server search runs.
        // oneTimeSearch is consumed here and re-armed by the scroll listener.
        if (!MainActivity.searchVal.equals("") && myPriList.size() <= 2) {
            if (NormalLeadsFragment.oneTimeSearch) {
                NormalLeadsFragment.oneTimeSearch = false;
                CommonMethods.setvalueAgainstKey(activity, "loadPri", "false");
                SearchingByPrivateLeads();
            }
        }
    }

    /**
     * Clears the list, resets to page 1 and posts the request. While a term is set, each call adds
     * 10 to the page size: 100, then 110, then 120. An empty term sets it back to 100.
     */
    public static void SearchingByPrivateLeads() {
        if (myPriList != null) {
            myPriList.clear();
        }
        countsPrivate = 1;
        negotiationLeadCountPrivate = 0;
        if (!MainActivity.searchVal.equals("")) {
            pageItemPrivate = pageItemPrivate + 10;
        } else {
            pageItemPrivate = 100;
        }
        page_noPrivate = "1";

        WebServicesCall.webCall(activity, activity, jsonMake(), "PrivateLeadStore", 1);
    }

    /**
     * Inner class, so it needs an instance of this fragment. The orientation and flag arguments
     * are accepted but never passed to the superclass.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Activity activity, int vertical, boolean b) {
            super(activity);
        }

        // Ignores inconsistency errors raised while the data set changes during layout
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // If an IndexOutOfBoundsException is thrown, the layout pass is dropped instead of
                // ending the app.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }
}
