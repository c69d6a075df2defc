package com.telvotia.mfc_dealer.Procurement.Fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.Activity.Leads.PrivateLeadsConstant;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Fragment.Leads.LeadFilterFragmentNew;
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadWhere;
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadWhereIn;
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadsModelRequest;
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadsWhereor;
import com.telvotia.mfc_dealer.Procurement.Activity.ProcurementDetails;
import com.telvotia.mfc_dealer.Procurement.Adapter.ProcurementPrivateLeadAdapter;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcLeadFilterSaveInstance;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcSortInstanceLeadSection;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PFilterApply;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PLazyloaderPrivateLeads;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PSearchPL;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PPLResponse;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PPLResponseDatum;
import com.telvotia.mfc_dealer.Procurement.RetrofitConfig.ProcPrivateLeadService;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.GAConstants;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

/**
 * The fragment is its own click and swipe-refresh listener: onClick serves both tab buttons, and
 * onRefresh reloads whichever tab PrivateLeadsConstant currently names.
 */
public class ProcPrivateLead extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    Button proc_btnAllLeads, proc_btnFollowUpLeads;
    SwipeRefreshLayout proc_swipeRefresh;
    RecyclerView proc_recyclerView;
    TextView proc_noResults;
    /**
     * Page size sent as pageItems in every request, and also the divisor for the page count in
     * PloadmorePrivate. With 23 per page, a total of 50 leads gives ceil(50 / 23) = 3 pages.
     */
    private int pageItem = 23;
    /**
     * Page number sent to the server as text. It is kept in step with counts, which
     * PloadmorePrivate increments and restoreInputValues resets to 1.
     */
    private String page_no = "1";
    private int counts = 1;
    /**
     * Holds the total reported by the last response's getTotal(), not the number of rows shown. It
     * caps load-more and decides between the list and the no-results text.
     */
    private int negotiationLeadCount = 0;
    private List<PrivateLeadsWhereor> mwhereorList;
    private List<PrivateLeadWhereIn> mwhereinList;
    private List<PrivateLeadWhere> mwhereList;
    private List<String> mWhereList;
    private ProcurementPrivateLeadAdapter mAdapter;
    private String searchQuery = "";

    /**
     * mAllList backs the adapter and grows across load-more pages. mFollowuplist holds only the
     * rows kept from one follow-up response and is recreated before each follow-up request.
     */
    private List<PPLResponseDatum> mAllList, mFollowuplist;
    /**
     * Status filter read from ProcLeadFilterSaveInstance on each request. In one non-dealer path
     * it is emptied and refilled with the stored Lvalue.
     */
    private JSONArray leadstatusJsonArray = new JSONArray();
    /**
     * When true, the next successful response is appended to mAllList instead of replacing it.
     * PloadmorePrivate sets it, and only restoreInputValues clears it.
     */
    private boolean isLoadmore;
    /**
     * Records which of the two MainActivity bar animations the scroll listener ran last, so each
     * one runs once per change of scroll direction rather than on every scroll event.
     */
    public boolean flag = false;
    /**
     * Adapter position to scroll to after the adapter is rebuilt. It comes from
     * ProcurementDetails.position when the stored ProcPrivateLeads value is "true", else it is 0,
     * and it is reset to 0 whenever a tab button is pressed.
     */
    int i = 0;

    String TAG = getClass().getSimpleName();
    /**
     * Saved posted-date and follow-up-date choices, keyed by names such as PTODAY or FCUSDATE,
     * with each value holding two bounds joined by "@". It is refetched at the start of
     * setPostedFollowupDateInfo.
     */
    private HashMap<String, String> postedfollDateHashMap = new HashMap<>();
    /**
     * Request last built by PrivateProcLeadRequest, which is what the mail action sends. The
     * follow-up path builds a local request and leaves this field as it was.
     */
    PrivateLeadsModelRequest privateLeadsModelRequest = new PrivateLeadsModelRequest();


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The email item is hidden for the dealer, dealer cre, sales and procurement user types
        // (compared ignoring case) and shown for any other type. The remaining items below are
        // hidden for every user.
        String dealerType = CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type");
        MainActivity.searchImage.setImageResource(R.drawable.search);

        MenuItem email_sent = menu.findItem(R.id.asm_mail);

        if (dealerType.equalsIgnoreCase("dealer")) {
            email_sent.setVisible(false);
        } else if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("dealer cre") || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("sales")
                || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("procurement")) {
            email_sent.setVisible(false);
        } else {
            email_sent.setVisible(true);
        }

        MenuItem asmHomeIcon = menu.findItem(R.id.asmHome);
        MenuItem menu_add_image = menu.findItem(R.id.add_image);
        MenuItem shareMenuItem = menu.findItem(R.id.share);
        MenuItem delete_fea = menu.findItem(R.id.delete_fea);
        MenuItem stock_fil_clear = menu.findItem(R.id.stock_fil_clear);
        MenuItem notification_bell = menu.findItem(R.id.notification_bell);
        MenuItem notification_cancel = menu.findItem(R.id.notification_cancel);

        asmHomeIcon.setVisible(false);
        menu_add_image.setVisible(false);
        shareMenuItem.setVisible(false);
        delete_fea.setVisible(false);
        stock_fil_clear.setVisible(false);
        notification_bell.setVisible(false);
        notification_cancel.setVisible(false);

        email_sent.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // An isEmail = true where-in clause is added only when mwhereinList has none yet,
                // so repeated taps do not stack duplicates. The current where-in list is then set
                // on privateLeadsModelRequest, which the dialog sends on confirm.
                if (CommonMethods.isInternetWorking(getActivity())) {
                    String sendEMail_SMS = "";
                    PrivateLeadWhereIn posted = new PrivateLeadWhereIn();
                    List<String> values = new ArrayList<>();
                    values.add("true");
                    posted.setColumn("isEmail");
                    posted.setValues(values);


                    for (int i = 0; i < mwhereinList.size(); i++) {
                        if (mwhereinList.get(i).getColumn().equalsIgnoreCase("isEmail")) {
                            sendEMail_SMS = "isEmail";
                        }
                    }

                    // sendEMail_SMS stays empty only when the loop above found no isEmail column.
                    if (sendEMail_SMS.equalsIgnoreCase("")) {
                        mwhereinList.add(posted);
                        privateLeadsModelRequest.setWherein(mwhereinList);
                    }

                    privateLeadsModelRequest.setWherein(mwhereinList);
                    final Dialog dialog = new Dialog(MainActivity.activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Top-right corner
                    dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
                    dialog.setContentView(R.layout.common_cus_dialog);
                    TextView message = dialog.findViewById(R.id.Message);
                    TextView message2 = dialog.findViewById(R.id.Message2);
                    Button no_btn = dialog.findViewById(R.id.cancel);
                    Button yes_btn = dialog.findViewById(R.id.Confirm);
                    message.setText("Are you sure you want to send mail?");
                    // Confirming starts the mail request and closes the dialog at once; the
                    // outcome is reported by the alert inside sendEmailProcPrivateLeadRequest.
                    yes_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendEmailProcPrivateLeadRequest(getActivity(), privateLeadsModelRequest);
                            dialog.dismiss();
                        }
                    });
                    no_btn.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_procurement_web_leads, container, false);
        // Enables onPrepareOptionsMenu, where the toolbar items for this screen are shown or
        // hidden.
        setHasOptionsMenu(true);

        // AM users also get the search icon and image made visible. Other types only get the title
        // set, so their search views stay as MainActivity left them.
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("AM")) {
            if (MainActivity.tv_header_title != null) {
                MainActivity.searchicon.setVisibility(View.VISIBLE);
                MainActivity.searchImage.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Procurement Leads");
                MainActivity.tv_header_title.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            if (MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Procurement Leads");
                MainActivity.tv_header_title.setTextColor(getResources().getColor(R.color.white));
            }
        }

        InitUI(view);
        return view;
    }

    private void InitUI(View view) {

        proc_btnAllLeads = view.findViewById(R.id.proc_btnAllLeads);
        proc_btnFollowUpLeads = view.findViewById(R.id.proc_btnFollowUpLeads);

        proc_swipeRefresh = view.findViewById(R.id.proc_swipeRefresh);
        proc_recyclerView = view.findViewById(R.id.proc_recyclerView);

        proc_noResults = view.findViewById(R.id.proc_noResults);
        proc_swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        // Because this fragment is the refresh listener, a pull gesture runs onRefresh.
        proc_swipeRefresh.setOnRefreshListener(this);

        isLoadmore = false;

        // Highlights the tab stored in PrivateLeadsConstant. If the value matches neither name,
        // both buttons keep their layout styling.
        if (PrivateLeadsConstant.getInstance().getWhichleads().equalsIgnoreCase("AllLeads")) {
            proc_btnAllLeads.setTextColor(Color.BLACK);
            proc_btnAllLeads.setBackgroundResource(R.drawable.my_button);
            proc_btnFollowUpLeads.setTextColor(Color.parseColor("#b9b9b9"));
            proc_btnFollowUpLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);

        } else if (PrivateLeadsConstant.getInstance().getWhichleads().equalsIgnoreCase("FollowupLeads")) {
            proc_btnFollowUpLeads.setTextColor(Color.BLACK);
            proc_btnFollowUpLeads.setBackgroundResource(R.drawable.my_button);
            proc_btnAllLeads.setTextColor(Color.parseColor("#b9b9b9"));
            proc_btnAllLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);
        }

        onClickListener();

        // The scroll position is restored only when the stored ProcPrivateLeads flag is "true". A
        // missing or non-numeric ProcurementDetails.position makes parseInt throw, and the list
        // falls back to the top.
        if (CommonMethods.getstringvaluefromkey(getActivity(), "ProcPrivateLeads").equalsIgnoreCase("true")) {
            try {
                i = Integer.parseInt(ProcurementDetails.position);
            } catch (Exception e) {
                i = 0;
            }
        } else {
            i = 0;
        }

        // Logs the screen view against the stored dealer_code.
        Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"), "Proc. Private Lead - Android", "Android");

        // The initial load always requests the all-leads list. The MainActivity listeners are
        // registered after it, and the casts in onCallbackEvents require the host activity to be a
        // MainActivity.
        bottomTabScrolling();
        PrivateProcLeadRequest(getActivity());
        onCallbackEvents();
        int padding = getResources().getDimensionPixelSize(R.dimen.recyclepadding);
        // Every user type other than dealer gets a bottom margin of recyclepadding on the refresh
        // layout.
        if (!(CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("dealer"))) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) proc_swipeRefresh.getLayoutParams();
            params.setMargins(0, 0, 0, padding);
        }
    }

    private void onClickListener() {
        proc_btnAllLeads.setOnClickListener(this::onClick);
        proc_btnFollowUpLeads.setOnClickListener(this::onClick);
    }

    private void bottomTabScrolling() {
        // Watches the vertical scroll direction to drive MainActivity's bar animations.
        proc_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int verticalOffset;
            boolean scrollingUp;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                verticalOffset += dy;
                // A positive dy means the content moved up toward later items; dy of 0 or less
                // counts as the other direction. Because flag starts false, the first upward
                // scroll does nothing, while the first event with dy <= 0 runs top_bottomAnimation
                // and sets flag. After that, each direction change runs the matching animation
                // once.
                scrollingUp = dy > 0;
                if (scrollingUp) {
                    if (flag) {
                        MainActivity.bottom_topAnimation();
                        flag = false;
                    }
                } else {
                    if (!flag) {
                        MainActivity.top_bottomAnimation();
                        flag = true;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Switching tabs starts again from page 1 at the top of the list and drops load-more
        // state, so the response replaces the rows rather than appending to them.
        restoreInputValues();
        i = 0;
        switch (v.getId()) {
            case R.id.proc_btnAllLeads:
                PrivateLeadsConstant.getInstance().setWhichleads("AllLeads");
                proc_btnAllLeads.setTextColor(Color.BLACK);
                proc_btnAllLeads.setBackgroundResource(R.drawable.my_button);
                proc_btnFollowUpLeads.setTextColor(Color.parseColor("#b9b9b9"));
                proc_btnFollowUpLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"), "Proc. Private All Lead - Android", "Android");
                PrivateProcLeadRequest(getActivity());
                break;
            case R.id.proc_btnFollowUpLeads:
                PrivateLeadsConstant.getInstance().setWhichleads("FollowupLeads");
                proc_btnFollowUpLeads.setTextColor(Color.BLACK);
                proc_btnFollowUpLeads.setBackgroundResource(R.drawable.my_button);
                proc_btnAllLeads.setTextColor(Color.parseColor("#b9b9b9"));
                proc_btnAllLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"), "Proc. Private Follow-up Lead - Android", "Android");
                preparefollowupPrivateLeadRequest(getActivity());
                break;
        }
    }

    private void restoreInputValues() {
        page_no = "1";
        counts = 1;
        negotiationLeadCount = 0;
        isLoadmore = false;
    }

    @Override
    public void onRefresh() {
        // Resets paging so the refreshed response replaces the list. The tab is picked by a
        // case-sensitive comparison with "AllLeads"; any other value loads follow-ups.
        restoreInputValues();
        proc_swipeRefresh.setRefreshing(true);
        if (PrivateLeadsConstant.getInstance().getWhichleads().equals("AllLeads"))
            PrivateProcLeadRequest(getActivity());
        else
            preparefollowupPrivateLeadRequest(getActivity());
    }

    /**
     * Each listener below is handed to MainActivity, which calls back into this fragment. All of
     * them reload through the same two request builders, so shared fields like page_no and
     * isLoadmore decide whether rows are replaced or appended.
     */
    private void onCallbackEvents() {
        ((MainActivity) getActivity()).setFragmentPPrivateSortListener(new MainActivity.FragmentPPrivateSortListener() {
            @Override
            public void onSortPPrivate() {

                // The restored scroll position is kept unless the stored ProcPrivateLeads flag
                // equals "false" (ignoring case).
                if (CommonMethods.getstringvaluefromkey(getActivity(), "ProcPrivateLeads").equalsIgnoreCase("false")) {
                    i = 0;
                }
                restoreInputValues();
                if (PrivateLeadsConstant.getInstance().getWhichleads().equals("AllLeads"))
                    PrivateProcLeadRequest(getActivity());
                else
                    preparefollowupPrivateLeadRequest(getActivity());
            }
        });

        ((MainActivity) getActivity()).PupdateSearchPrivateLead(new PSearchPL() {
            @Override
            public void onPSearchPrivateLead(String text) {
                // The query is stored before any reload, so searchbyPrivateLeads adds it as
                // where-or clauses. When rows are already loaded, no request is made and the
                // adapter's filter narrows those rows instead.
                searchQuery = text;
                if (mAllList.size() == 0) {
                    i = 0;
                    restoreInputValues();
                    if (PrivateLeadsConstant.getInstance().getWhichleads().equals("AllLeads"))
                        PrivateProcLeadRequest(getActivity());
                    else
                        preparefollowupPrivateLeadRequest(getActivity());
                }

                mAdapter.filter(text);
            }
        });

        ((MainActivity) getActivity()).setPLazyloaderPrivateLeadsListener(new PLazyloaderPrivateLeads() {
            @Override
            public void PloadmorePrivate(int current_page) {
                // counts rises before the check, so once the last page is passed it keeps climbing
                // on later calls and still returns early. Example: a total of 50 with 23 per page
                // gives 3 pages; counts 2 and 3 request pages "2" and "3", and the next call sees
                // 4 > 3 and stops. A total of 0 gives 0 pages, so every call returns at once.
                counts++;
                double val = Math.ceil((double) negotiationLeadCount / pageItem);
                if ((double) counts > val)
                    return;
                page_no = Integer.toString(counts);
                isLoadmore = true;
                if (PrivateLeadsConstant.getInstance().getWhichleads().equals("AllLeads"))
                    PrivateProcLeadRequest(getActivity());
                else
                    preparefollowupPrivateLeadRequest(getActivity());
            }

            @Override
            public void PupdatecountPrivate(int count) {

                // A count of 3 or less clears the rows and reloads from page 1; larger counts
                // leave the list untouched.
                if (count <= 3) {
                    mAllList.clear();
                    if (CommonMethods.getstringvaluefromkey(getActivity(), "ProcPrivateLeads").equalsIgnoreCase("false")) {
                        i = 0;
                    }
                    restoreInputValues();
                    if (PrivateLeadsConstant.getInstance().getWhichleads().equals("AllLeads"))
                        PrivateProcLeadRequest(getActivity());
                    else
                        preparefollowupPrivateLeadRequest(getActivity());
                }
            }
        });

        ((MainActivity) getActivity()).setPApplyPrivateFilterListener(new PFilterApply() {
            @Override
            public void applyPFilter(String filters) {

                // The request builders read the saved filters themselves, so applying only needs
                // to reset paging and reload the current tab.
                restoreInputValues();
                if (CommonMethods.getstringvaluefromkey(getActivity(), "ProcPrivateLeads").equalsIgnoreCase("false")) {
                    i = 0;
                }
                if (PrivateLeadsConstant.getInstance().getWhichleads().equals("AllLeads"))
                    PrivateProcLeadRequest(getActivity());
                else
                    preparefollowupPrivateLeadRequest(getActivity());
            }
        });
    }

    private void attachtoAdapter(List<PPLResponseDatum> allList) {
        // Each non-load-more response creates a new adapter over the given list and jumps to
        // position i. Load-more responses keep the existing adapter and only notify it.
        mAdapter = new ProcurementPrivateLeadAdapter(getActivity(), getContext(), allList);
        proc_recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        proc_recyclerView.setLayoutManager(layoutManager);
        proc_recyclerView.setAdapter(mAdapter);
        proc_recyclerView.scrollToPosition(i);
    }

    private void PrivateProcLeadRequest(Context mContext) {
        // Fresh lists are needed because the helpers below only append to these fields; reusing
        // them would carry over clauses from the previous request.
        mwhereList = new ArrayList<>();
        mwhereinList = new ArrayList<>();
        mwhereorList = new ArrayList<>();

        // The field is replaced, so the mail action afterwards sends this latest all-leads
        // request.
        privateLeadsModelRequest = new PrivateLeadsModelRequest();
        privateLeadsModelRequest.setPageItems(Integer.toString(pageItem));
        privateLeadsModelRequest.setPage(page_no);

        // Clauses are added in this order: sort fields, search where-or clauses, created_at and
        // follow_date ranges into mwhereList, then lead type and status into mwhereinList.
        sortbyPrivateLeads(privateLeadsModelRequest);
        searchbyPrivateLeads(mwhereorList);
        privateLeadsModelRequest.setWhereOr(mwhereorList);
        setPostedFollowupDateInfo();
        privateLeadsModelRequest.setWhere(mwhereList);
        PrivateLeadWhereIn leadWhereIn = new PrivateLeadWhereIn();
        setLeadStatus(leadWhereIn);

        // Dealer cre, sales and procurement users only see leads whose executive_id equals their
        // stored user_id.
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("dealer cre") || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("sales")
                || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("procurement")) {
            PrivateLeadWhere exeId = new PrivateLeadWhere();
            exeId.setColumn("executive_id");
            exeId.setOperator("=");
            exeId.setValue(CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_id"));
            mwhereList.add(exeId);
            privateLeadsModelRequest.setWhere(mwhereList);
        }

        privateLeadsModelRequest.setWherein(mwhereinList);

        ProcPrivateLeadRequest((Activity) mContext, privateLeadsModelRequest);
    }

    private void searchbyPrivateLeads(List<PrivateLeadsWhereor> mwhereorList) {
        // An empty query adds nothing. Otherwise the trimmed query is matched with "like" against
        // make, model, variant, customer_name and customer_mobile, all in the where-or list. The
        // emptiness check uses the untrimmed text, so a query of only spaces still adds five
        // clauses with an empty value.
        if (!searchQuery.equals("")) {
            PrivateLeadsWhereor make = new PrivateLeadsWhereor();
            make.setColumn("make");
            make.setOperator("like");
            make.setValue(searchQuery.trim());
            mwhereorList.add(make);

            PrivateLeadsWhereor model = new PrivateLeadsWhereor();
            model.setColumn("model");
            model.setOperator("like");
            model.setValue(searchQuery.trim());
            mwhereorList.add(model);

            PrivateLeadsWhereor variant = new PrivateLeadsWhereor();
            variant.setColumn("variant");
            variant.setOperator("like");
            variant.setValue(searchQuery.trim());
            mwhereorList.add(variant);

            PrivateLeadsWhereor customerName = new PrivateLeadsWhereor();
            customerName.setColumn("customer_name");
            customerName.setOperator("like");
            customerName.setValue(searchQuery.trim());
            mwhereorList.add(customerName);

            PrivateLeadsWhereor custMobile = new PrivateLeadsWhereor();
            custMobile.setColumn("customer_mobile");
            custMobile.setOperator("like");
            custMobile.setValue(searchQuery.trim());
            mwhereorList.add(custMobile);
        }
    }

    private void sortbyPrivateLeads(PrivateLeadsModelRequest privateLeadsModelRequest) {
        // Maps the four stored sort keys to a column plus a reverse flag sent as the text "true"
        // or "false". Any other value falls back to created_at with reverse "true".
        if (ProcSortInstanceLeadSection.getInstance().getSortby().equals("posted_date_l_o")) {
            privateLeadsModelRequest.setOrderBy("created_at");
            privateLeadsModelRequest.setOrderByReverse("true");

        } else if (ProcSortInstanceLeadSection.getInstance().getSortby().equals("posted_date_o_l")) {
            privateLeadsModelRequest.setOrderBy("created_at");
            privateLeadsModelRequest.setOrderByReverse("false");

        } else if (ProcSortInstanceLeadSection.getInstance().getSortby().equals("folowup_date_l_o")) {
            privateLeadsModelRequest.setOrderBy("follow_date");
            privateLeadsModelRequest.setOrderByReverse("true");

        } else if (ProcSortInstanceLeadSection.getInstance().getSortby().equals("folowup_date_o_l")) {
            privateLeadsModelRequest.setOrderBy("follow_date");
            privateLeadsModelRequest.setOrderByReverse("false");
        } else {
            privateLeadsModelRequest.setOrderBy("created_at");
            privateLeadsModelRequest.setOrderByReverse("true");
        }
    }

    /**
     * Builds a lead_type where-in clause limited to "procurement" and appends it to mwhereinList.
     */
    private void setLeadType(PrivateLeadWhereIn leadWhereIn) {

        List<String> leadTypeEntries = new ArrayList<>();
        leadWhereIn.setColumn("lead_type");

        leadTypeEntries.add("procurement");
        leadWhereIn.setValues(leadTypeEntries);
        mwhereinList.add(leadWhereIn);
    }

    /**
     * The passed object is first set to lead_type = procurement and appended. For dealers, a
     * separate lead_status clause then lists every saved status, skipping entries that cannot be
     * read as strings, and no status clause is added when nothing is saved. Other users also get a
     * procurement lead_type clause and a dealer_id clause appended at the end, after any status
     * handling.
     */
    private void setLeadStatus(PrivateLeadWhereIn leadWhereIn) {

        leadWhereIn.setColumn("lead_type");
        leadWhereIn.setValues(Collections.singletonList("procurement"));
        mwhereinList.add(leadWhereIn);
        List<String> statusEntries = new ArrayList<>();
        leadstatusJsonArray = ProcLeadFilterSaveInstance.getInstance().getStatusarray();

        if (CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {
            if (leadstatusJsonArray.length() != 0) {
                // a clause of its own: the lead_type one above stays
                leadWhereIn = new PrivateLeadWhereIn();
                leadWhereIn.setColumn("lead_status");

                for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                    try {
                        statusEntries.add(leadstatusJsonArray.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                leadWhereIn.setValues(statusEntries);
                mwhereinList.add(leadWhereIn);
            }
        } else {

            // Applies to non-dealers whose stored leadStatus flag is "true", whose Lvalue is
            // non-empty and whose saved status array already has entries. The array is emptied and
            // left holding only Lvalue, which becomes the sole status value. Removing from the
            // last index down keeps the remaining indices valid during deletion.
            if (CommonMethods.getstringvaluefromkey(getActivity(), "leadStatus").equalsIgnoreCase("true")) {
                if (!CommonMethods.getstringvaluefromkey(getActivity(), "Lvalue").equalsIgnoreCase("")) {
                    if (leadstatusJsonArray.length() != 0) {
                        leadWhereIn.setColumn("lead_status");

                        for (int i = leadstatusJsonArray.length() - 1; i >= 0; i--) {
                            try {
                                leadstatusJsonArray.remove(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        leadstatusJsonArray.put(CommonMethods.getstringvaluefromkey(getActivity(), "Lvalue"));
                        statusEntries.add(CommonMethods.getstringvaluefromkey(getActivity(), "Lvalue"));

                        leadWhereIn.setValues(statusEntries);
                        mwhereinList.add(leadWhereIn);
                    }
                }
            } else {
                // Without the leadStatus flag, every saved status is sent, as in the dealer
                // branch.
                if (leadstatusJsonArray.length() != 0) {
                    leadWhereIn.setColumn("lead_status");

                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        try {
                            statusEntries.add(leadstatusJsonArray.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    leadWhereIn.setValues(statusEntries);
                    mwhereinList.add(leadWhereIn);
                }
            }

            List<String> leadType = new ArrayList<>();
            PrivateLeadWhereIn procWebLead = new PrivateLeadWhereIn();
            procWebLead.setColumn("lead_type");
            leadType.add("procurement");

            procWebLead.setValues(leadType);
            mwhereinList.add(procWebLead);

            // The dealer_id value is the stored dealer_code, which limits the list to that dealer.
            List<String> dealerId = new ArrayList<>();
            PrivateLeadWhereIn dealerIdAdd = new PrivateLeadWhereIn();
            dealerIdAdd.setColumn("dealer_id");
            dealerId.add(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"));

            dealerIdAdd.setValues(dealerId);
            mwhereinList.add(dealerIdAdd);
        }
    }

    private void ProcPrivateLeadRequest(Activity mContext, PrivateLeadsModelRequest privateLeadsModelRequest) {
        // The pull indicator stops as soon as the request starts and the spinner shows in its
        // place; both callbacks hide the spinner.
        proc_swipeRefresh.setRefreshing(false);
        SpinnerManager.showSpinner(mContext);

        ProcPrivateLeadService.ProcPrivateLead(getContext(), privateLeadsModelRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(mContext);
                Response<PPLResponse> rsp = (Response<PPLResponse>) response;

                PPLResponse result = rsp.body();
                Log.i(TAG, " " + new Gson().toJson(result, PPLResponse.class));

                // Both the total and the rows come straight from the body. The total, not the page
                // size, drives isLeadsAvailable and the load-more cap.
                negotiationLeadCount = result.getTotal();
                List<PPLResponseDatum> mallList = result.getData();

                Log.i(TAG, "OnSuccess: " + mallList.size());

                // Load-more appends this page to the existing rows and keeps the adapter.
                // Otherwise mAllList becomes a new list holding only this page, and a new adapter
                // is attached.
                if (isLoadmore) {
                    mAdapter.notifyItemInserted(mAllList.size() - 1);
                    mAllList.addAll(mallList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAllList = new ArrayList<>();
                    mAllList.clear();
                    mAllList.addAll(mallList);
                    attachtoAdapter(mAllList);
                }
                isLeadsAvailable(negotiationLeadCount);

            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(mContext);
                proc_swipeRefresh.setRefreshing(false);
                t.printStackTrace();
                // The alert is skipped once the fragment is detached, because getActivity() then
                // returns null.
                if (getActivity() != null) CommonMethods.alertMessage(getActivity(), "Could not load the leads. Please retry later.");
            }
        });
    }

    private void sendEmailProcPrivateLeadRequest(Activity mContext, PrivateLeadsModelRequest privateLeadsModelRequest) {
        proc_swipeRefresh.setRefreshing(false);
        SpinnerManager.showSpinner(mContext);

        ProcPrivateLeadService.sendEmailProcPrivateLead(getContext(), privateLeadsModelRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(mContext);
                Response<String> rsp = (Response<String>) response;
                String result = rsp.body();
                // The body text returned by the mail call is shown below "Mail sent".
                CommonMethods.alertMessage(getActivity(), "Mail sent\n" + result.toString());
            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(mContext);
                proc_swipeRefresh.setRefreshing(false);
                t.printStackTrace();
                if (getActivity() != null) CommonMethods.alertMessage(getActivity(), "Mail could not be sent. Please retry later.");
            }
        });
    }

    /**
     * A total of 0 hides the whole refresh layout, including its list, and shows the no-results
     * text. Any other total shows the layout and hides the text.
     */
    private void isLeadsAvailable(int allLeadCount) {

        if (allLeadCount == 0) {
            proc_noResults.setVisibility(View.VISIBLE);
            proc_swipeRefresh.setVisibility(View.GONE);
        } else {
            proc_noResults.setVisibility(View.GONE);
            proc_swipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("AM")) {
            MainActivity.toggle.setHomeAsUpIndicator(R.drawable.ic_new_hamburger_menu);
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            MainActivity.searchImage.setVisibility(View.VISIBLE);
            MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            if (MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Procurement Leads");
                MainActivity.tv_header_title.setTextColor(getResources().getColor(R.color.white));
            }
            // The event value joins user_id, the current time in milliseconds and device_id with
            // no separator.
            Application.getInstance().logASMEvent(GAConstants.AM_DEALER_ID_PROCUREMENT_LEAD, CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_id") + System.currentTimeMillis() + CommonMethods.getstringvaluefromkey(MainActivity.activity, "device_id"));
        } else {
            if (MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Procurement Leads");
                MainActivity.tv_header_title.setTextColor(getResources().getColor(R.color.white));
            }
        }
        super.onResume();
    }

    private void preparefollowupPrivateLeadRequest(Context mContext) {
        // The lists are recreated for the same reason as in PrivateProcLeadRequest. The request
        // object here is local, so the field used by the mail action keeps its earlier request.
        mFollowuplist = new ArrayList<>();
        mWhereList = new ArrayList<>();
        mwhereList = new ArrayList<>();
        mwhereinList = new ArrayList<>();
        mwhereorList = new ArrayList<>();
        PrivateLeadsModelRequest privateLeadsModelRequest = new PrivateLeadsModelRequest();
        privateLeadsModelRequest.setPageItems(Integer.toString(pageItem));
        privateLeadsModelRequest.setPage(page_no);

        sortbyPrivateLeads(privateLeadsModelRequest);
        searchbyPrivateLeads(mwhereorList);

        setPostedFollowupDateInfo();
        privateLeadsModelRequest.setWhere(mwhereList);
        PrivateLeadWhereIn privateLeadWhereIn = new PrivateLeadWhereIn();
        // Follow-ups share the sort, search, date and status clauses of the all-leads request and
        // add a follow_date bound on top.
        setLeadStatus(privateLeadWhereIn);
        privateLeadsModelRequest.setWherein(mwhereinList);
        privateLeadsModelRequest.setWhereOr(mwhereorList);

        PrivateLeadWhere where = new PrivateLeadWhere();
        Date myDate = Calendar.getInstance().getTime();
        // Today's date in the default time zone, as yyyy-MM-dd, becomes an inclusive upper bound:
        // follow_date <= today keeps leads that are due today or overdue.
        String formatted = new SimpleDateFormat("yyyy-MM-dd").format(myDate);

        where.setColumn("follow_date");
        where.setOperator("<=");
        where.setValue(formatted);
        mwhereList.add(where);

        String userType = CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type");
        // Applies the same executive_id restriction as the all-leads request for dealer cre, sales
        // and procurement users.
        if (userType.equalsIgnoreCase("dealer cre") || userType.equalsIgnoreCase("sales") || userType.equalsIgnoreCase("procurement")) {
            PrivateLeadWhere exeId = new PrivateLeadWhere();
            exeId.setColumn("executive_id");
            exeId.setOperator("=");
            exeId.setValue(CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_id"));
            mwhereList.add(exeId);
        }
        privateLeadsModelRequest.setWhere(mwhereList);
        sendfollowupPrivateLeadDetails(mContext, privateLeadsModelRequest);
    }

    /**
     * Makes the same service call as ProcPrivateLeadRequest, but screens out closed rows before
     * showing them.
     */
    private void sendfollowupPrivateLeadDetails(Context mContext, PrivateLeadsModelRequest privateLeadsModelRequest) {
        proc_swipeRefresh.setRefreshing(false);
        SpinnerManager.showSpinner(mContext);

        ProcPrivateLeadService.ProcPrivateLead(getContext(), privateLeadsModelRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(mContext);
                Response<PPLResponse> rsp = (Response<PPLResponse>) response;

                PPLResponse result = rsp.body();

                negotiationLeadCount = result.getTotal();
                List<PPLResponseDatum> mallList = result.getData();

                Log.i(TAG, "OnSuccess: " + mallList.size());

                // Drops rows whose lead status is null, Sold, Lost, Closed or Bought, or whose
                // status is Not-Interested or Finalised (all ignoring case). The status checks put
                // the constant first, so a row with a null status is kept.
                for (int i = 0; i < mallList.size(); i++) {
                    PPLResponseDatum model = mallList.get(i);
                    if (model.getLeadStatus() != null && !model.getLeadStatus().equalsIgnoreCase("Sold")
                            && !model.getLeadStatus().equalsIgnoreCase("Lost")
                            && !model.getLeadStatus().equalsIgnoreCase("Closed")
                            && !model.getLeadStatus().equalsIgnoreCase("Bought")
                            && !"Not-Interested".equalsIgnoreCase(model.getStatus()) && !"Finalised".equalsIgnoreCase(model.getStatus())) {
                        mFollowuplist.add(model);
                    }
                }

                // negotiationLeadCount still holds the server total from before this screening.
                // Paging and the no-results check therefore use the unscreened count, even if
                // every row on a page was dropped.
                if (isLoadmore) {
                    mAdapter.notifyItemInserted(mAllList.size() - 1);
                    mAllList.addAll(mFollowuplist);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAllList = new ArrayList<>();
                    mAllList.clear();
                    mAllList.addAll(mFollowuplist);
                    attachtoAdapter(mAllList);
                }
                isLeadsAvailable(negotiationLeadCount);
            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(mContext);
                proc_swipeRefresh.setRefreshing(false);
                t.printStackTrace();
                if (getActivity() != null) CommonMethods.alertMessage(getActivity(), "Could not load the leads. Please retry later.");
            }
        });
    }

    private void setPostedFollowupDateInfo() {

        String postdate = "";
        String followdate = "";
        // Saved keys are read in a fixed order, and each later hit overwrites the earlier one, so
        // precedence runs PCUSDATE, P15DAY, P7DAY, PYESTDAY, PTODAY. Both bounds come from one
        // string split on "@": "start@end" gives start at index 0 and end at index 1.
        postedfollDateHashMap = ProcLeadFilterSaveInstance.getInstance().getSavedatahashmap();

        if (postedfollDateHashMap.get("PTODAY") != null) {
            postdate = postedfollDateHashMap.get("PTODAY");
        }
        if (postedfollDateHashMap.get("PYESTDAY") != null) {
            postdate = postedfollDateHashMap.get("PYESTDAY");
        }
        if (postedfollDateHashMap.get("P7DAY") != null) {
            postdate = postedfollDateHashMap.get("P7DAY");
        }
        if (postedfollDateHashMap.get("P15DAY") != null) {
            postdate = postedfollDateHashMap.get("P15DAY");
        }
        if (postedfollDateHashMap.get("PCUSDATE") != null) {
            postdate = postedfollDateHashMap.get("PCUSDATE");
        }

        PrivateLeadWhere postedOn = new PrivateLeadWhere();
        PrivateLeadWhere postedOn2 = new PrivateLeadWhere();

        // The dealer branch and the final else branch build the same created_at pair from the
        // saved string, and a value without "@" adds no clause. The lower bound is always ">=".
        // The upper bound is inclusive "<=" only for a custom range (PCUSDATE) and exclusive "<"
        // otherwise.
        if (CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {
            if (postdate != null) {
                if (postdate.contains("@")) {
                    String postedarray[] = postdate.split("@");
                    try {
                        postedOn.setColumn("created_at");
                        postedOn2.setColumn("created_at");

                        if (postedfollDateHashMap.get("PCUSDATE") != null) {
                            postedOn.setOperator(">=");
                            postedOn2.setOperator("<=");
                        } else {
                            postedOn.setOperator(">=");
                            postedOn2.setOperator("<");
                        }
                        postedOn.setValue(postedarray[0]);
                        postedOn2.setValue(postedarray[1]);
                        mwhereList.add(postedOn);
                        mwhereList.add(postedOn2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (CommonMethods.getstringvaluefromkey(getActivity(), "leadStatus").equalsIgnoreCase("true")) {
            try {
                if (CommonMethods.getstringvaluefromkey(getActivity(), "leads_status").equalsIgnoreCase("")) {
                    // When the stored leads_status value is empty, the saved date map is replaced
                    // with an empty one. postedfollDateHashMap still refers to the map read above,
                    // so the reset only takes effect on the next call.
                    ProcLeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<String, String>());
                }
            } catch (Exception e) {

            }
            // In this branch the posted range comes from the stored startDate and endDate, not
            // from the saved map. An empty startDate adds no created_at clause, while endDate is
            // used as it is; the operators follow the same PCUSDATE rule.
            String startdate = CommonMethods.getstringvaluefromkey(getActivity(), "startDate");
            String enddate = CommonMethods.getstringvaluefromkey(getActivity(), "endDate");

            if (!startdate.equalsIgnoreCase("")) {
                try {
                    postedOn.setColumn("created_at");
                    postedOn2.setColumn("created_at");

                    if (postedfollDateHashMap.get("PCUSDATE") != null) {
                        postedOn.setOperator(">=");
                        postedOn2.setOperator("<=");
                    } else {
                        postedOn.setOperator(">=");
                        postedOn2.setOperator("<");
                    }
                    postedOn.setValue(startdate);
                    postedOn2.setValue(enddate);
                    mwhereList.add(postedOn);
                    mwhereList.add(postedOn2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            if (postdate != null) {
                if (postdate.contains("@")) {
                    String postedarray[] = postdate.split("@");
                    try {
                        postedOn.setColumn("created_at");
                        postedOn2.setColumn("created_at");

                        if (postedfollDateHashMap.get("PCUSDATE") != null) {
                            postedOn.setOperator(">=");
                            postedOn2.setOperator("<=");
                        } else {
                            postedOn.setOperator(">=");
                            postedOn2.setOperator("<");
                        }
                        postedOn.setValue(postedarray[0]);
                        postedOn2.setValue(postedarray[1]);
                        mwhereList.add(postedOn);
                        mwhereList.add(postedOn2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Follow-up date precedence works the same way: FCUSDATE, then F7DAY, FYESTDAY, FTODAY and
        // FTMRW.
        if (postedfollDateHashMap.get("FTMRW") != null) {
            followdate = postedfollDateHashMap.get("FTMRW");
        }
        if (postedfollDateHashMap.get("FTODAY") != null) {
            followdate = postedfollDateHashMap.get("FTODAY");
        }
        if (postedfollDateHashMap.get("FYESTDAY") != null) {
            followdate = postedfollDateHashMap.get("FYESTDAY");
        }
        if (postedfollDateHashMap.get("F7DAY") != null) {
            followdate = postedfollDateHashMap.get("F7DAY");
        }
        if (postedfollDateHashMap.get("FCUSDATE") != null) {
            followdate = postedfollDateHashMap.get("FCUSDATE");
        }


        PrivateLeadWhere followUp = new PrivateLeadWhere();
        PrivateLeadWhere followUp2 = new PrivateLeadWhere();

        // Operators and bounds are set below by three independent checks, so when several keys are
        // saved, the last matching block wins.
        if (followdate != null && followdate.contains("@")) {
            String followupdate[] = followdate.split("@");
            try {
                followUp.setColumn("follow_date");
                followUp2.setColumn("follow_date");

                // For FTMRW the two halves are used in reverse: with "a@b" the clauses are
                // follow_date > b and follow_date <= a.
                if (postedfollDateHashMap.get("FTMRW") != null) {
                    followUp.setOperator(">");
                    followUp2.setOperator("<=");
                    followUp.setValue(followupdate[1]);
                    followUp2.setValue(followupdate[0]);
                }

                // Today, yesterday and 7-day ranges use ">= first" and "< second", a half-open
                // range.
                if (postedfollDateHashMap.get("FTODAY") != null || postedfollDateHashMap.get("FYESTDAY") != null || postedfollDateHashMap.get("F7DAY") != null) {
                    followUp.setOperator(">=");
                    followUp2.setOperator("<");
                    followUp.setValue(followupdate[0]);
                    followUp2.setValue(followupdate[1]);
                }

                // A custom follow-up range includes both ends.
                if (postedfollDateHashMap.get("FCUSDATE") != null) {
                    followUp.setOperator(">=");
                    followUp2.setOperator("<=");
                    followUp.setValue(followupdate[0]);
                    followUp2.setValue(followupdate[1]);
                }
                mwhereList.add(followUp);
                mwhereList.add(followUp2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a saved follow-up range, a pair of follow_date clauses is built from the
            // stored operator, operator2, value and value2 entries. This happens only when
            // leadStatus is "true", value2 is non-empty and messageCenter is not "true".
            if (CommonMethods.getstringvaluefromkey(getActivity(), "leadStatus").equalsIgnoreCase("true")) {
                if (!CommonMethods.getstringvaluefromkey(getActivity(), "value2").equalsIgnoreCase("")) {
                    if (!CommonMethods.getstringvaluefromkey(getActivity(), "messageCenter").equalsIgnoreCase("true")) {
                        followUp.setColumn("follow_date");
                        followUp2.setColumn("follow_date");

                        followUp.setOperator(CommonMethods.getstringvaluefromkey(getActivity(), "operator"));
                        followUp2.setOperator(CommonMethods.getstringvaluefromkey(getActivity(), "operator2"));

                        followUp.setValue(CommonMethods.getstringvaluefromkey(getActivity(), "value"));
                        followUp2.setValue(CommonMethods.getstringvaluefromkey(getActivity(), "value2"));

                        mwhereList.add(followUp);
                        mwhereList.add(followUp2);
                    }
                }
            }
        }
    }
}
