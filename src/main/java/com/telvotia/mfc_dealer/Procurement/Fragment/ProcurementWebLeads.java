/*
 * Shows the signed-in dealer's procurement leads in a paged list of 100 rows a page, with two tabs
 * that differ by a follow-up date bound and by a client-side drop of closed statuses. Every load
 * goes through prepareWebLeadRequest, whether it comes from a tab, a refresh, a sort, a filter, a
 * search or the next page. That method rebuilds the whole query from the stored sort and filter
 * singletons, the search text and the paging fields. The answer either replaces the adapter or,
 * when isLoadmore is set, is appended to the list the adapter already holds. The mail item sends
 * the same query to a report endpoint instead.
 */
package com.telvotia.mfc_dealer.Procurement.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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

import com.telvotia.mfc_dealer.Activity.Leads.WebLeadsConstant;
import com.telvotia.mfc_dealer.Activity.LoginActivity;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsDatum;
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsModelResponse;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.Procurement.Activity.ProcurementDetails;
import com.telvotia.mfc_dealer.Procurement.Adapter.ProcurementWebLeadAdapter;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcLeadFilterSaveInstance;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcSortInstanceLeadSection;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PLazyloaderWebLeads;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PWLCustomWhere;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PWLRequest;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PWLWhereIn;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PWLWhereor;
import com.telvotia.mfc_dealer.Procurement.RetrofitConfig.ProcPrivateLeadService;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import org.json.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * The Web Leads tab of ProcurementTAB: the dealer's procurement leads of the lead-management
 * service (lead type PROCUREMENT, source MFC; a procurement executive sees his own), all or those
 * to follow up, with paging, search, sort, the filter of ProcurementFilterBy and, for the other
 * roles, the e-mailed report. MainActivity hands it the sort, search, paging and filter calls.
 */
public class ProcurementWebLeads extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    Button proc_btnAllLeads, proc_btnFollowUpLeads;
    SwipeRefreshLayout proc_swipeRefresh;
    RecyclerView proc_recyclerView;
    TextView proc_noResults;
    /**
     * Rows per page; also the divisor for the last page number in Ploadmore.
     */
    private int pageItem = 100;
    /**
     * The page sent in the request, kept as text; counts holds the same page as a number.
     */
    private String page_no = "1";
    private int counts = 1;
    /** The server's total of the last request: paging and the empty view follow it. */
    private int negotiationLeadCount = 0;
    /**
     * isLoadmore decides whether the next answer is appended or replaces the list, and it stays
     * true until restoreInputValues; emailFlag turns the next prepared request into a mail and is
     * cleared there.
     */
    private boolean isLoadmore, emailFlag;
    /**
     * Kept between loads, so paging, refresh, sort and filter all send the last search typed.
     */
    private String searchQuery = "";
    private List<WebLeadsDatum> mLeadsDatumList = new ArrayList<>();
    private ProcurementWebLeadAdapter mAdapter;
    /**
     * Rebuilt by each prepareWebLeadRequest before where and setLeadStatus add to them.
     */
    private List<PWLCustomWhere> customWheres;
    private List<PWLWhereIn> whereIn;
    /** The row scrolled to when a new list shows. */
    int i = 0;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        String userType = CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type");
        MenuItem mail = menu.findItem(R.id.asm_mail);
        // The report is the other roles': dealer, dealer cre, sales and procurement users have no mail item.
        mail.setVisible(!(userType.equalsIgnoreCase("dealer") || userType.equalsIgnoreCase("dealer cre")
                || userType.equalsIgnoreCase("sales") || userType.equalsIgnoreCase("procurement")));
        // These items of the shared menu do not belong to this tab and are hidden each time the
        // menu is prepared.
        for (int id : new int[]{R.id.asmHome, R.id.add_image, R.id.share, R.id.delete_fea, R.id.stock_fil_clear, R.id.notification_bell, R.id.notification_cancel}) {
            menu.findItem(id).setVisible(false);
        }
        mail.setOnMenuItemClickListener(item -> {
            // Offline, the user is told and no dialog opens; returning true marks the click as
            // handled.
            if (!CommonMethods.isInternetWorking(getActivity())) {
                CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
                return true;
            }
            final Dialog dialog = new Dialog(MainActivity.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
            dialog.setContentView(R.layout.common_cus_dialog);
            ((TextView) dialog.findViewById(R.id.Message)).setText("Are you sure you want to send mail?");
            dialog.findViewById(R.id.Confirm).setOnClickListener(v -> {
                // The all-leads query of the filters in force is mailed instead of loaded.
                emailFlag = true;
                // The argument is false, so the mailed query has no follow-up bound even from the
                // follow-up tab; it keeps the page in force.
                prepareWebLeadRequest(false);
                dialog.dismiss();
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
            dialog.show();
            return true;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_procurement_web_leads, container, false);
        // Without this, onPrepareOptionsMenu is not called for the fragment.
        setHasOptionsMenu(true);
        proc_btnAllLeads = view.findViewById(R.id.proc_btnAllLeads);
        proc_btnFollowUpLeads = view.findViewById(R.id.proc_btnFollowUpLeads);
        proc_swipeRefresh = view.findViewById(R.id.proc_swipeRefresh);
        proc_recyclerView = view.findViewById(R.id.proc_recyclerView);
        proc_noResults = view.findViewById(R.id.proc_noResults);
        proc_swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        proc_swipeRefresh.setOnRefreshListener(this);
        proc_btnAllLeads.setOnClickListener(this);
        proc_btnFollowUpLeads.setOnClickListener(this);
        // A fresh view always starts with a replacing load and no mail pending.
        isLoadmore = false;
        emailFlag = false;
        buttons();
        // Back from a lead's details the list opens where it was.
        try {
            // ProcurementDetails.position is parsed only when the stored ProcWebLeads flag is
            // true; a missing or non-numeric position falls to the catch and row 0.
            i = CommonMethods.getstringvaluefromkey(getActivity(), "ProcWebLeads").equalsIgnoreCase("true") ? Integer.parseInt(ProcurementDetails.position) : 0;
        } catch (Exception e) {
            i = 0;
        }
        Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"), "Proc. Web Lead - Android", "Android");
        // Listeners go to the host before the first load, so a search or sort from MainActivity
        // reaches this fragment.
        onCallbackEvents();
        load();
        return view;
    }

    /** The tab in force (WebLeadsConstant) is the black button. */
    private void buttons() {
        // Any value other than FollowupLeads, including an unset one, counts as the all-leads tab.
        boolean all = !WebLeadsConstant.getInstance().getWhichleads().equalsIgnoreCase("FollowupLeads");
        proc_btnAllLeads.setTextColor(all ? Color.BLACK : Color.parseColor("#b9b9b9"));
        proc_btnAllLeads.setBackgroundResource(all ? R.drawable.my_button : R.drawable.my_buttom_gray_light);
        proc_btnFollowUpLeads.setTextColor(all ? Color.parseColor("#b9b9b9") : Color.BLACK);
        proc_btnFollowUpLeads.setBackgroundResource(all ? R.drawable.my_buttom_gray_light : R.drawable.my_button);
    }

    @Override
    public void onClick(View v) {
        // A tab switch starts from page 1 at the top, and the new tab is stored in
        // WebLeadsConstant before buttons and load read it.
        restoreInputValues();
        i = 0;
        switch (v.getId()) {
            case R.id.proc_btnAllLeads:
                WebLeadsConstant.getInstance().setWhichleads("AllLeads");
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"), "Proc. Web All Lead - Android", "Android");
                break;
            case R.id.proc_btnFollowUpLeads:
                WebLeadsConstant.getInstance().setWhichleads("FollowupLeads");
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"), "Proc. Web Follow-up Lead - Android", "Android");
                break;
        }
        buttons();
        load();
    }

    @Override
    public void onRefresh() {
        restoreInputValues();
        i = 0;
        // The indicator is turned off again as soon as sendWebLeadDetails starts, where the dialog
        // spinner takes over.
        proc_swipeRefresh.setRefreshing(true);
        load();
    }

    /** Page 1 again, replacing the list. */
    private void restoreInputValues() {
        page_no = "1";
        counts = 1;
        negotiationLeadCount = 0;
        isLoadmore = false;
    }

    /** The list of the tab in force. */
    private void load() {
        // The tab is read from WebLeadsConstant each time, so load follows whichever tab was last
        // chosen.
        prepareWebLeadRequest(WebLeadsConstant.getInstance().getWhichleads().equals("FollowupLeads"));
    }

    private void onCallbackEvents() {
        // The host must be MainActivity; the cast fails otherwise.
        MainActivity host = (MainActivity) getActivity();
        host.setPFragmentSortListener(() -> {
            // The scroll position is kept only while the stored ProcWebLeads flag is not false;
            // every sort goes back to page 1.
            if (CommonMethods.getstringvaluefromkey(getActivity(), "ProcWebLeads").equalsIgnoreCase("false")) i = 0;
            restoreInputValues();
            load();
        });
        host.PupdateSearchWebLead(text -> {
            searchQuery = text;
            // Nothing loaded: the server is asked; the rows shown are searched either way.
            if (mLeadsDatumList.size() == 0) {
                i = 0;
                restoreInputValues();
                load();
            }
            // The adapter filters the rows it already has at once; when a reload was started, its
            // answer later replaces the adapter with the server's matches.
            if (mAdapter != null) mAdapter.filter(text);
        });
        host.setPLazyloaderWebLeadsListener(new PLazyloaderWebLeads() {
            @Override
            public void Ploadmore(int currentitem) {
                // counts grows on every call, even after the last page was reached. With 250 leads
                // in total, ceil(250 / 100) is 3, so calls load pages 2 and 3, and the next call
                // finds counts at 4 and stops. With no total yet, ceil is 0 and nothing loads.
                counts++;
                if (counts > Math.ceil((double) negotiationLeadCount / pageItem)) return;
                page_no = Integer.toString(counts);
                isLoadmore = true;
                load();
            }

            @Override
            public void Pupdatecountweb(int count) {
                // A search that leaves three rows or fewer asks the server again.
                if (count <= 3) {
                    if (CommonMethods.getstringvaluefromkey(getActivity(), "ProcWebLeads").equalsIgnoreCase("false")) i = 0;
                    restoreInputValues();
                    load();
                }
            }
        });
        host.setPApplyWebFilterListener(filter -> {
            // Any applied filter reloads from page 1; the filter values are read from
            // ProcLeadFilterSaveInstance in prepareWebLeadRequest, not from the callback's
            // argument.
            if (CommonMethods.getstringvaluefromkey(getActivity(), "ProcWebLeads").equalsIgnoreCase("false")) i = 0;
            restoreInputValues();
            load();
        });
    }

    /**
     * Builds the query from scratch: this dealer's MFC procurement leads (and the executive's own),
     * with a follow-up up to today for the follow-up tab, the filter's dates and statuses, the
     * search and the sort; then loads its page, or mails it when asked to.
     */
    private void prepareWebLeadRequest(boolean followUp) {
        // Both fields must be fresh before where and setLeadStatus append to them, or conditions
        // from the last request would carry over.
        customWheres = new ArrayList<>();
        whereIn = new ArrayList<>();
        List<PWLWhereor> whereOr = new ArrayList<>();
        PWLRequest request = new PWLRequest();
        request.setFilterByFields("");
        request.setPerPage(Integer.toString(pageItem));
        request.setPage(page_no);
        request.setAccessToken(CommonMethods.getstringvaluefromkey(getActivity(), "access_token"));
        // Each of the five columns gets its own like condition in whereOr, so a lead matches when
        // any one of them holds the trimmed text; for "swift" each value is "%swift%".
        if (!searchQuery.equals("")) {
            for (String column : new String[]{"leads.primary_make", "leads.primary_model", "leads.primary_variant", "leads.customer_name", "leads.customer_mobile"}) {
                PWLWhereor where = new PWLWhereor();
                where.setColumn(column);
                where.setOperator("like");
                where.setValue("%" + searchQuery.trim() + "%");
                whereOr.add(where);
            }
        }
        request.setWhereOr(whereOr);
        request.setAliasFields("leads.created_at as PostedDate,leads.created_at as LeadDate,leads.id as id,dispatched.id as dispatchid,leads.customer_name as Name,leads.customer_mobile as Mobile,leads.customer_email as Email,leads.primary_make,leads.primary_model,leads.primary_variant,leads.secondary_make,leads.secondary_model,leads.secondary_variant,leads.register_no as regno,leads.register_month as regmonth,leads.register_year as regyear,leads.color,leads.kms,mfg_year,leads.owner as owners,leads.register_city,leads.stock_listed_price as price,dispatched.status,dispatched.followup_comments as remark,dispatched.followup_date as FollowUpDate,dispatched.employee_name as ExecutiveName,leads.lead_type");
        String sort = ProcSortInstanceLeadSection.getInstance().getSortby();
        // A sort key that begins with folowup_date orders by follow-up date and any other key by
        // creation date; a key that ends in _o_l sorts ascending and any other descending. So
        // folowup_date_o_l gives dispatched.followup_date ascending.
        request.setOrderBy(sort.startsWith("folowup_date") ? "dispatched.followup_date" : "leads.created_at");
        request.setOrderByReverse(sort.endsWith("_o_l") ? "false" : "true");
        request.setWherenotin(new ArrayList<>());
        request.setReportPrefix("Follow up Sales Lead Report");
        request.setTag("android");

        where("dispatched.target_id", "=", CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"));
        where("dispatched.target_source", "=", "MFC");
        where("leads.lead_type", "=", "PROCUREMENT");
        // Sales and procurement users are also bound to their own leads by employee_id; other
        // roles see all of the dealer's leads.
        String userType = CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type");
        if (userType.equalsIgnoreCase("sales") || userType.equalsIgnoreCase("procurement")) {
            where("dispatched.employee_id", "=", CommonMethods.getstringvaluefromkey(getActivity(), "user_id"));
        }
        // The follow-up tab keeps leads whose follow-up falls on or before the end of today on the
        // device's clock, so past-due leads stay in.
        if (followUp) {
            where("dispatched.followup_date", "<=", new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()) + " 23:59:59");
        }
        // Both append to customWheres and whereIn, so they must run after those lists were created
        // and before the lists are set on the request.
        setPostedFollowupDateInfo();
        setLeadStatus();
        request.setCustomWhere(customWheres);
        request.setWhereIn(whereIn);

        // The flag is cleared before sending, so one confirmation mails one request and later
        // loads go to the list.
        if (emailFlag) {
            emailFlag = false;
            sendEmailWebLeadDetails(getActivity(), request);
        } else {
            sendWebLeadDetails(getActivity(), request, followUp);
        }
    }

    private void where(String column, String operator, String value) {
        PWLCustomWhere where = new PWLCustomWhere();
        where.setColumn(column);
        where.setOperator(operator);
        where.setValue(value);
        customWheres.add(where);
    }

    /**
     * The filter's posted date (leads.created_at) and next follow-up (dispatched.followup_date),
     * each a "from@to" range: a preset from its first day up to the second, a custom range of
     * whole days, tomorrow (FTMRW, "tomorrow@today") the whole of tomorrow.
     */
    private void setPostedFollowupDateInfo() {
        HashMap<String, String> saved = ProcLeadFilterSaveInstance.getInstance().getSavedatahashmap();
        String posted = "", follow = "";
        // Keys are read in order and the last one set wins, so a custom posted range beats any
        // preset that is also saved.
        for (String key : new String[]{"PTODAY", "PYESTDAY", "P7DAY", "P15DAY", "PCUSDATE"}) if (saved.get(key) != null) posted = saved.get(key);
        for (String key : new String[]{"FTMRW", "FTODAY", "FYESTDAY", "F7DAY", "FCUSDATE"}) if (saved.get(key) != null) follow = saved.get(key);
        // A value without @ adds no posted-date bound.
        if (posted.contains("@")) {
            String[] range = posted.split("@");
            // Custom dates are whole days, from 00:00:00 of the first day to 23:59:59 of the
            // second, both included; presets are half-open, from the first value up to but not
            // including the second.
            if (saved.get("PCUSDATE") != null) {
                where("leads.created_at", ">=", range[0] + " 00:00:00");
                where("leads.created_at", "<=", range[1] + " 23:59:59");
            } else {
                where("leads.created_at", ">=", range[0]);
                where("leads.created_at", "<", range[1]);
            }
        }
        if (follow.contains("@")) {
            String[] range = follow.split("@");
            // FCUSDATE is the last key read, so when it is set it is the value in follow. FTMRW
            // holds tomorrow first and today second, so its bounds become after today's 23:59:59
            // and up to tomorrow's 23:59:59.
            if (saved.get("FCUSDATE") != null) {
                where("dispatched.followup_date", ">=", range[0] + " 00:00:00");
                where("dispatched.followup_date", "<=", range[1] + " 23:59:59");
            } else if (follow.equals(saved.get("FTMRW"))) {
                where("dispatched.followup_date", ">", range[1] + " 23:59:59");
                where("dispatched.followup_date", "<=", range[0] + " 23:59:59");
            } else {
                where("dispatched.followup_date", ">=", range[0]);
                where("dispatched.followup_date", "<", range[1]);
            }
        }
    }

    /** The filter's statuses, as dispatched.status; none, every status. */
    private void setLeadStatus() {
        JSONArray statuses = ProcLeadFilterSaveInstance.getInstance().getStatusarray();
        if (statuses.length() == 0) return;
        List<String> values = new ArrayList<>();
        // The statuses are copied as strings into one in-list on dispatched.status.
        for (int n = 0; n < statuses.length(); n++) values.add(statuses.optString(n));
        PWLWhereIn in = new PWLWhereIn();
        in.setColumn("dispatched.status");
        in.setValue(values);
        whereIn.add(in);
    }

    private void sendWebLeadDetails(Context mContext, PWLRequest request, boolean followUp) {
        // The pull-to-refresh indicator is stopped before the call, and the dialog spinner shows
        // the wait instead.
        proc_swipeRefresh.setRefreshing(false);
        SpinnerManager.showSpinner(mContext);
        ProcPrivateLeadService.ProcWebLead(mContext, request, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(mContext);
                WebLeadsModelResponse result = ((Response<WebLeadsModelResponse>) response).body();
                // An answer with no body, or a fragment no longer attached, ends here with nothing
                // shown or changed.
                if (result == null || getActivity() == null) return;
                if (result.getStatus().equals("failure")) {
                    // An expired access token is fetched again and the list asked for again.
                    if (Integer.parseInt(result.getStatusCode().toString()) == 401) {
                        // The token call is started and the list is asked for again at once, with
                        // the same page and flags.
                        WebServicesCall.webCall(MainActivity.activity, MainActivity.activity, LoginActivity.jsonMakeLeadAccessToken(), "LeadAccessToken", 1);
                        load();
                    } else {
                        // Any other failure code is shown as a popup, and the list is left as it
                        // was.
                        WebServicesCall.error_popup2(getActivity(), Integer.parseInt(result.getStatusCode().toString()), "");
                    }
                    return;
                }
                // The server's total is taken before the client-side drop below, so on the
                // follow-up tab it can exceed the rows shown.
                negotiationLeadCount = result.getTotal();
                List<WebLeadsDatum> rows = new ArrayList<>();
                for (WebLeadsDatum lead : result.getData()) {
                    // The follow-up tab leaves out the leads that are over.
                    String status = lead.getStatus();
                    // On the follow-up tab a lead without a status is dropped as well; on the all
                    // tab every row is kept.
                    if (!followUp || status != null && !(status.equalsIgnoreCase("Sold") || status.equalsIgnoreCase("Lost")
                            || status.equalsIgnoreCase("Closed") || status.equalsIgnoreCase("Not-Interested") || status.equalsIgnoreCase("Finalised"))) {
                        rows.add(lead);
                    }
                }
                // Appending goes into the same list object the adapter holds, so notifying is
                // enough.
                if (isLoadmore) {
                    mLeadsDatumList.addAll(rows);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A replacing load builds a new list and adapter, which also gives the adapter
                    // a fresh search snapshot of these rows.
                    mLeadsDatumList = new ArrayList<>(rows);
                    mAdapter = new ProcurementWebLeadAdapter(getActivity(), getContext(), mLeadsDatumList);
                    proc_recyclerView.setHasFixedSize(true);
                    proc_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    proc_recyclerView.setAdapter(mAdapter);
                    // i is the row kept from the details screen, or 0 after a tab change, refresh
                    // or reset.
                    proc_recyclerView.scrollToPosition(i);
                }
                // The empty text and the list swap by the server total, not by the rows kept, so a
                // follow-up page whose leads are all closed shows an empty list rather than the
                // no-results text.
                proc_noResults.setVisibility(negotiationLeadCount == 0 ? View.VISIBLE : View.GONE);
                proc_swipeRefresh.setVisibility(negotiationLeadCount == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(mContext);
                // Both the dialog spinner and the refresh indicator are stopped so the user can
                // try again.
                proc_swipeRefresh.setRefreshing(false);
                t.printStackTrace();
                if (getActivity() != null) CommonMethods.alertMessage(getActivity(), "Could not load the leads. Please retry later.");
            }
        });
    }

    private void sendEmailWebLeadDetails(Context mContext, PWLRequest request) {
        SpinnerManager.showSpinner(mContext);
        ProcPrivateLeadService.sendEmailProcWebLead(mContext, request, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(mContext);
                // The body of the mail answer is shown after the confirmation text.
                CommonMethods.alertMessage(getActivity(), "Mail sent\n" + ((Response<String>) response).body());
            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(mContext);
                t.printStackTrace();
                if (getActivity() != null) CommonMethods.alertMessage(getActivity(), "Mail could not be sent. Please retry later.");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is a static field of MainActivity and may not exist yet; the title is set
        // only when it does.
        if (MainActivity.tv_header_title != null) {
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText("Procurement Leads");
        }
    }
}
