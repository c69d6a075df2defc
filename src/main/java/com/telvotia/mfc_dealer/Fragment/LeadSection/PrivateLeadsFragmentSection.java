/*
 * Pages private sales leads from PrivateLeadService into a PrivateLeadsAdapterSection. query()
 * builds each request from the user's role, the shared sort, filter and tab state, and the search
 * text. request() sends it; on reply it either replaces the list and adapter with a first page or
 * appends a later one. reload() resets paging and serves tab taps, pull-to-refresh, sort and
 * filter changes, and a search on an empty list, while the lazyloader asks for further pages. On
 * the Follow-up tab the client also drops sold, lost and closed leads, so a page can shrink or
 * come back empty.
 */
package com.telvotia.mfc_dealer.Fragment.LeadSection;

import android.app.Dialog;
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

import com.telvotia.mfc_dealer.Activity.Leads.LeadDetailsActivity;
import com.telvotia.mfc_dealer.Activity.Leads.PrivateLeadsConstant;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Adapter.LeadSection.PrivateLeadsAdapterSection;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.LeadFilterSaveInstance;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.SortInstanceLeadSection;
import com.telvotia.mfc_dealer.Interface.LeadSection.LazyloaderWebLeads;
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadDatum;
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadWhere;
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadWhereIn;
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadsModelRequest;
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadsModelResponse;
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadsWhereor;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.RetrofitServicesLeadSection.PrivateLeadService;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import org.json.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * The Private Leads tab of LeadsFragmentSection: the dealer's walk-in sales leads, All or Follow-up
 * (follow-up date up to today, lead still open), 100 a page, with the search, sort and filter of
 * the leads screen (SortInstanceLeadSection, LeadFilterSaveInstance) and, for the roles that may, a
 * mailed report of the list.
 */
public class PrivateLeadsFragmentSection extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The page size sent to the server; together with page and total it decides whether more pages
     * remain.
     */
    private final int pageItem = 100;
    /**
     * page is the 1-based page last asked for; total is the server's count for the query, taken
     * from each reply.
     */
    private int page = 1, total = 0;
    /**
     * isLoadmore makes the reply append rather than replace; loading holds off a second page
     * request while one is in flight.
     */
    private boolean isLoadmore, loading;
    /**
     * Kept so that reloads and later pages carry the search; a blank value means no search
     * conditions are added.
     */
    private String searchQuery = "";
    /**
     * Applied only when a first page replaces the list; reload() resets it, so a refresh opens at
     * the top.
     */
    private int scrollTo = 0;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mNoresults;
    private Button mbtnAllLeads, mbtnFollowUpLeads;
    private List<PrivateLeadDatum> mLeadsList = new ArrayList<>();
    private PrivateLeadsAdapterSection mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_private_leads, container, false);
        setHasOptionsMenu(true);
        mRecyclerView = view.findViewById(R.id.normal_leads_recycler);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mNoresults = view.findViewById(R.id.noresults);
        mbtnAllLeads = view.findViewById(R.id.btnAllLeads);
        mbtnFollowUpLeads = view.findViewById(R.id.btnFollowUpLeads);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mbtnAllLeads.setOnClickListener(this);
        mbtnFollowUpLeads.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The tab choice lives in PrivateLeadsConstant and outlives this view, so the buttons are
        // styled from it before the first request.
        showTab();
        // Back from a lead's details, the list opens where that lead was.
        if (CommonMethods.getstringvaluefromkey(getActivity(), "PrivateLeadsP").equalsIgnoreCase("true")) {
            try {
                // The stored position is text; anything that does not parse falls back to the top.
                scrollTo = Integer.parseInt(LeadDetailsActivity.position);
            } catch (NumberFormatException e) {
                scrollTo = 0;
            }
        }
        // The host must be a MainActivity; the three listeners are set again each time the view is
        // created.
        MainActivity main = (MainActivity) getActivity();
        // reload() rebuilds the request, and query() reads the saved filter from
        // LeadFilterSaveInstance.
        main.setApplyPrivateFilterListener(filter -> reload());
        main.setFragmentPrivateSortListener(this::reload);
        main.updateSearchPrivateLead(text -> {
            // Stored before reload() so that the new request carries the text.
            searchQuery = text;
            // As the web leads: the server is asked again when nothing is loaded, and the loaded rows are searched.
            if (mLeadsList.isEmpty()) reload();
            // The text also goes to the current adapter's filter; a reload's reply later installs
            // a new adapter.
            if (mAdapter != null) mAdapter.filter(text);
        });
        request();
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        String userType = CommonMethods.getstringvaluefromkey(getActivity(), "user_type");
        MenuItem mail = menu.findItem(R.id.asm_mail);
        // Roles are compared case-insensitively; the mail item shows for any user type not in this
        // list.
        boolean dealerSide = userType.equalsIgnoreCase("dealer") || userType.equalsIgnoreCase("dealer cre")
                || userType.equalsIgnoreCase("sales") || userType.equalsIgnoreCase("procurement");
        mail.setVisible(!dealerSide);
        mail.setOnMenuItemClickListener(item -> {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
            dialog.setContentView(R.layout.common_cus_dialog);
            ((TextView) dialog.findViewById(R.id.Message)).setText("Are you sure you want to send mail?");
            dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
            // Mail goes out only after Confirm; Cancel just closes the dialog.
            dialog.findViewById(R.id.Confirm).setOnClickListener(v -> {
                dialog.dismiss();
                mail();
            });
            dialog.show();
            return true;
        });
    }

    @Override
    public void onClick(View view) {
        // Any click other than the Follow-up button selects All. The choice is written to the
        // shared PrivateLeadsConstant, which both query() and the reply handler read.
        PrivateLeadsConstant.getInstance().setWhichleads(view.getId() == R.id.btnFollowUpLeads ? "FollowupLeads" : "AllLeads");
        showTab();
        reload();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts over at page one; request() then stops the pull indicator.
        reload();
    }

    private void showTab() {
        boolean all = PrivateLeadsConstant.getInstance().getWhichleads().equals("AllLeads");
        mbtnAllLeads.setTextColor(Color.parseColor(all ? "#000000" : "#b9b9b9"));
        mbtnAllLeads.setBackgroundResource(all ? R.drawable.my_button : R.drawable.my_buttom_gray_light);
        mbtnFollowUpLeads.setTextColor(Color.parseColor(all ? "#b9b9b9" : "#000000"));
        mbtnFollowUpLeads.setBackgroundResource(all ? R.drawable.my_buttom_gray_light : R.drawable.my_button);
    }

    /** The first page again, in the search, sort and filter now in force. */
    private void reload() {
        // Resetting isLoadmore makes the reply replace the list instead of appending to it.
        page = 1;
        isLoadmore = false;
        scrollTo = 0;
        request();
    }

    /** The query of the tab shown: lead type, role, dates, statuses, search, order and page. */
    PrivateLeadsModelRequest query() {
        PrivateLeadsModelRequest request = new PrivateLeadsModelRequest();
        request.setPage(String.valueOf(page));
        request.setPageItems(String.valueOf(pageItem));
        String sort = SortInstanceLeadSection.getInstance().getSortby();
        // A sort key starting with folowup orders by follow_date, any other by created_at. For
        // example, folowup_o_l gives follow_date with reverse set to false.
        request.setOrderBy(sort.startsWith("folowup") ? "follow_date" : "created_at");
        request.setOrderByReverse(String.valueOf(!sort.endsWith("_o_l")));

        List<PrivateLeadWhere> where = new ArrayList<>();
        List<PrivateLeadWhereIn> wherein = new ArrayList<>();
        // Every query is limited to sales leads.
        wherein.add(in("lead_type", Collections.singletonList("sales")));
        String userType = CommonMethods.getstringvaluefromkey(getActivity(), "user_type");
        // Dealer cre, sales and procurement users see only leads whose executive_id is their own
        // user_id. A dealer gets no extra scope. Any other role is held to one dealer_id, the
        // stored dealer_code.
        if (userType.equalsIgnoreCase("dealer cre") || userType.equalsIgnoreCase("sales") || userType.equalsIgnoreCase("procurement")) {
            where.add(where("executive_id", "=", CommonMethods.getstringvaluefromkey(getActivity(), "user_id")));
        } else if (!userType.equalsIgnoreCase("dealer")) {
            wherein.add(in("dealer_id", Collections.singletonList(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"))));
        }
        // Saved filter values are "from@to" strings, keyed by preset or custom name.
        HashMap<String, String> dates = LeadFilterSaveInstance.getInstance().getSavedatahashmap();
        // For the created range, a custom end gets 23:59:59 appended so that the whole end day is
        // included.
        range(where, "created_at", dates, new String[]{"PTODAY", "PYESTDAY", "P7DAY", "P15DAY"}, "PCUSDATE", true);
        // For the follow-up range, a custom end is compared as a bare date.
        range(where, "follow_date", dates, new String[]{"FTODAY", "FYESTDAY", "F7DAY"}, "FCUSDATE", false);
        if (dates.get("FTMRW") != null && dates.get("FTMRW").contains("@")) {
            // Tomorrow is kept as "tomorrow@today": after today, up to tomorrow.
            String[] tomorrow = dates.get("FTMRW").split("@");
            where.add(where("follow_date", ">", tomorrow[1]));
            where.add(where("follow_date", "<=", tomorrow[0]));
        }
        // Every chosen status joins one lead_status IN list; an empty selection adds no condition.
        JSONArray statuses = LeadFilterSaveInstance.getInstance().getStatusarray();
        if (statuses.length() > 0) {
            List<String> values = new ArrayList<>();
            for (int i = 0; i < statuses.length(); i++) values.add(statuses.optString(i));
            wherein.add(in("lead_status", values));
        }
        // The Follow-up tab adds follow_date up to today as yyyy-MM-dd; Locale.US keeps the digits
        // ASCII whatever the device locale.
        if (PrivateLeadsConstant.getInstance().getWhichleads().equals("FollowupLeads")) {
            where.add(where("follow_date", "<=", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime())));
        }
        List<PrivateLeadsWhereor> whereOr = new ArrayList<>();
        // A non-blank search adds five OR conditions, one per column, each with the trimmed text
        // and the operator like.
        if (!searchQuery.trim().isEmpty()) {
            for (String column : new String[]{"make", "model", "variant", "customer_name", "customer_mobile"}) {
                PrivateLeadsWhereor or = new PrivateLeadsWhereor();
                or.setColumn(column);
                or.setOperator("like");
                or.setValue(searchQuery.trim());
                whereOr.add(or);
            }
        }
        request.setWhere(where);
        request.setWherein(wherein);
        request.setWhereOr(whereOr);
        return request;
    }

    /**
     * A range of the saved filter, "from@to": the last preset set wins, a custom one over all; a
     * preset leaves out its end, a custom range takes both whole days.
     */
    private static void range(List<PrivateLeadWhere> where, String column, HashMap<String, String> dates, String[] presets, String custom, boolean withTime) {
        // Presets are checked in array order, and a later one that is set replaces an earlier one,
        // so with PTODAY and P7DAY both saved, P7DAY wins. A saved custom range overrides them
        // all.
        String value = null;
        for (String key : presets) if (dates.get(key) != null) value = dates.get(key);
        boolean isCustom = dates.get(custom) != null;
        if (isCustom) value = dates.get(custom);
        // If nothing is set, or the value has no @, no condition is added.
        if (value == null || !value.contains("@")) return;
        // For example, preset "A@B" gives >= A and < B, while the same value as a custom created
        // range gives >= A and <= "B 23:59:59".
        String[] parts = value.split("@");
        where.add(where(column, ">=", parts[0]));
        where.add(isCustom ? where(column, "<=", parts[1] + (withTime ? " 23:59:59" : "")) : where(column, "<", parts[1]));
    }

    private static PrivateLeadWhere where(String column, String operator, String value) {
        PrivateLeadWhere w = new PrivateLeadWhere();
        w.setColumn(column);
        w.setOperator(operator);
        w.setValue(value);
        return w;
    }

    private static PrivateLeadWhereIn in(String column, List<String> values) {
        PrivateLeadWhereIn w = new PrivateLeadWhereIn();
        w.setColumn(column);
        w.setValues(values);
        return w;
    }

    private void request() {
        // Set first so that the lazyloader refuses another page while this one is out.
        loading = true;
        mSwipeRefreshLayout.setRefreshing(false);
        SpinnerManager.showSpinner(getActivity());
        PrivateLeadService.postPrivateLead(query(), new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(getActivity());
                loading = false;
                // The callback hands over the Retrofit Response, whose body is the parsed reply.
                PrivateLeadsModelResponse body = ((Response<PrivateLeadsModelResponse>) response).body();
                // With no body, no data or no view left, nothing is shown, though loading is
                // already cleared.
                if (body == null || body.getData() == null || getView() == null) return;
                // total counts what the server matched, before the open-status check below, so
                // paging follows the server's pages.
                total = body.getTotal();
                List<PrivateLeadDatum> rows = new ArrayList<>();
                boolean followUps = PrivateLeadsConstant.getInstance().getWhichleads().equals("FollowupLeads");
                for (PrivateLeadDatum lead : body.getData()) {
                    String status = lead.getLeadStatus() == null ? "" : lead.getLeadStatus();
                    // A follow-up is still open: not sold, lost or closed.
                    if (!followUps || !(status.equalsIgnoreCase("Sold") || status.equalsIgnoreCase("Lost") || status.equalsIgnoreCase("Closed"))) {
                        rows.add(lead);
                    }
                }
                // A later page extends both the fragment's list and the adapter's rows.
                if (isLoadmore) {
                    mLeadsList.addAll(rows);
                    mAdapter.added(rows);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A first page gets a fresh list and a new adapter wired to the lazyloader,
                    // then scrolls to scrollTo.
                    mLeadsList = new ArrayList<>(rows);
                    mAdapter = new PrivateLeadsAdapterSection(getActivity(), mLeadsList, lazyloader);
                    mRecyclerView.setAdapter(mAdapter);
                    mRecyclerView.scrollToPosition(scrollTo);
                }
                mNoresults.setVisibility(mLeadsList.isEmpty() ? View.VISIBLE : View.GONE);
                mSwipeRefreshLayout.setVisibility(mLeadsList.isEmpty() ? View.GONE : View.VISIBLE);
                // A page emptied by the status check leaves nothing to scroll, so the next page is
                // asked for at once. For example, with total 250 and page 1 all closed, 100 < 250,
                // so page 2 is requested.
                if (rows.isEmpty() && page * pageItem < total) lazyloader.loadmore(0);
            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(getActivity());
                loading = false;
                // A failed later page takes back the increment, so the next scroll asks for the
                // same page again.
                if (isLoadmore) page--;
                t.printStackTrace();
            }
        });
    }

    /** The next page, while the server has more. */
    private final LazyloaderWebLeads lazyloader = new LazyloaderWebLeads() {
        @Override
        public void loadmore(int totalitemcount) {
            // With 250 leads: page 1 gives 100 < 250 and page 2 gives 200 < 250, but page 3 gives
            // 300 >= 250, so no fourth request is made.
            if (loading || page * pageItem >= total) return;
            page++;
            isLoadmore = true;
            request();
        }

        @Override
        public void updatecountweb(int postionnew) {
        }
    };

    /**
     * Sends the same query() as the list, page and page size included, and shows the reply body as
     * text.
     */
    private void mail() {
        SpinnerManager.showSpinner(getActivity());
        PrivateLeadService.sendEmailPrivateLead(query(), new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(getActivity());
                CommonMethods.alertMessage(getActivity(), "Mail sent\n" + ((Response<String>) response).body());
            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(getActivity());
                CommonMethods.alertMessage(getActivity(), "Mail not sent");
                t.printStackTrace();
            }
        });
    }
}
