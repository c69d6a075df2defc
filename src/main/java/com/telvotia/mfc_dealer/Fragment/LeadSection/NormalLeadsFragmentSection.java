/*
 * Shows a paged list of sales leads loaded from a lead service, in one of two modes kept in the
 * WebLeadsConstant singleton: all leads, or follow-up leads due by the end of today. Each load
 * builds a WebLeadsModelRequest from shared state: the search text, the sort key in
 * SortInstanceLeadSection, the saved filter dates and statuses in LeadFilterSaveInstance, and
 * preference strings read through CommonMethods. The request is then posted, and the response
 * either replaces the adapter or is appended to it, depending on isLoadmore. Paging state is reset
 * by restoreInputValues before every fresh load and moved forward only by the lazy-load handler
 * registered with MainActivity. From the options menu, the same all-leads request can instead be
 * sent to a mail endpoint as a report.
 */
package com.telvotia.mfc_dealer.Fragment.LeadSection;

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

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.Activity.LeadSection.LeadConstantsSection;
import com.telvotia.mfc_dealer.Activity.Leads.LeadDetailsActivity;
import com.telvotia.mfc_dealer.Activity.Leads.WebLeadsConstant;
import com.telvotia.mfc_dealer.Activity.LoginActivity;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Adapter.LeadSection.NormalLeadsAdapterSection;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.LeadFilterSaveInstance;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.SortInstanceLeadSection;
import com.telvotia.mfc_dealer.Interface.LeadSection.FilterApply;
import com.telvotia.mfc_dealer.Interface.LeadSection.LazyloaderWebLeads;
import com.telvotia.mfc_dealer.Interface.LeadSection.SearchbyWebLeads;
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsCustomWhere;
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsDatum;
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsModelRequest;
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsModelResponse;
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsWhereor;
import com.telvotia.mfc_dealer.Model.LeadSection.WebleadsWhereIn;
import com.telvotia.mfc_dealer.Model.LeadSection.WhereNotIn;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.RetrofitServicesLeadSection.PrivateLeadService;
import com.telvotia.mfc_dealer.RetrofitServicesLeadSection.WebLeadService;
import com.telvotia.mfc_dealer.Utility.AppConstants;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.GAConstants;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

/**
 * The fragment is its own click listener for the two tab buttons and its own refresh listener for
 * the swipe layout, and both paths reset paging before they load.
 */
public class NormalLeadsFragmentSection extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Records which MainActivity animation ran last in bottomTabScrolling: true after
     * top_bottomAnimation, false after bottom_topAnimation. Each animation therefore runs once per
     * change of scroll direction, not on every scroll event.
     */
    public boolean flag = false;
    /**
     * A one-shot switch read by prepareWebLeadRequest: when it is true, the built request goes to
     * the mail endpoint instead of the list endpoint, and the flag is cleared straight after.
     * InitView also clears it, so the first load after the view is created fetches rows.
     */
    public boolean emailFlag = false;
    public String TAG = this.getClass().getSimpleName();
    /**
     * The adapter position that attachtoAdapter scrolls to after a fresh load. InitView takes it
     * from LeadDetailsActivity.position when "WebLeadsP" is "true"; tab clicks, refresh and search
     * set it back to 0.
     */
    int i = 0;
    /**
     * Supplies the preset date strings (yesterday, and the last seven follow-up days) that
     * setPostedFollowupDateInfo writes into the saved filter map.
     */
    LeadConstantsSection leadConstantsSection;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private Button mbtnAllLeads;
    private Button mbtnFollowUpLeads;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mNoresults;
    private NormalLeadsAdapterSection mNormalLeadsAdapterSection;
    private List<WebLeadsDatum> mLeadsDatumList;
    private List<WebLeadsDatum> mFollowuplist;
    private List<WebLeadsWhereor> mWhereorList;
    private List<WhereNotIn> mWebLeadsWherenotin;
    private List<WebLeadsCustomWhere> mWebLeadsCustomWheres;
    private List<WebleadsWhereIn> mWherein;
    private Activity mActivity;
    private Context mContext;
    /**
     * Chooses between appending a page to the current list (true) and replacing the list with a
     * new adapter (false). Only the lazy-load handler sets it to true; restoreInputValues sets it
     * back to false.
     */
    private boolean isLoadmore;
    /**
     * Rows per page, sent as setPerPage and used as the divisor when loadmore works out the page
     * count. For example, a total of 250 at 100 per page gives ceil(2.5) = 3 pages.
     */
    private int pageItem = 100;
    /**
     * The page number as a string, parsed into setPage by both request builders. loadmore keeps it
     * equal to counts, and restoreInputValues returns it to "1".
     */
    private String page_no = "1";
    /**
     * The last page number asked for. loadmore raises it before each page request, a failed
     * load-more lowers it again, and restoreInputValues resets it to 1.
     */
    private int counts = 1;
    /**
     * The server total from the last successful response; it is 0 until one arrives. A loadmore
     * call made before that works out a page count of 0 and returns without sending a request.
     */
    private int negotiationLeadCount = 0;
    /**
     * Text from MainActivity's search callback. An empty string adds no whereOr clauses; otherwise
     * searchbyWebLeads turns it into five like-patterns on the next request built.
     */
    private String searchQuery = "";
    /**
     * The custom-where list that is actually sent. Each prepare method creates it anew; the fixed
     * clauses are added first and the date clauses from setPostedFollowupDateInfo are appended
     * after them.
     */
    private List<WebLeadsCustomWhere> webLeadsCustomWheresList;
    /**
     * The saved filter map from LeadFilterSaveInstance. Keys starting with P hold posted-date
     * choices and keys starting with F hold follow-up-date choices; a value containing "@" is
     * split into a start part and an end part.
     */
    private HashMap<String, String> postedfollDateHashMap = new HashMap<>();
    /**
     * The status values that setLeadStatus turns into a single whereIn on dispatched.status; it is
     * refreshed from LeadFilterSaveInstance on each build.
     */
    private JSONArray leadstatusJsonArray = new JSONArray();
    /**
     * Running sum of the vertical scroll deltas since the scroll listener was set; a dy of 40
     * followed by a dy of -15 leaves 25.
     */
    int verticalOffset;
    /**
     * True when the latest dy was positive; a dy of zero counts as false.
     */
    boolean scrollingUp;

    /**
     * Runs whenever the options menu is prepared, which is allowed because onCreateView calls
     * setHasOptionsMenu(true). It decides whether the mail item shows, hides the other shared
     * toolbar items, and attaches the mail action.
     */
    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        String loginType = CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type");
        MainActivity.searchImage.setImageResource(R.drawable.search);
        MenuItem mailsend = menu.findItem(R.id.asm_mail);
        // Visibility depends on the stored user_type, compared ignoring case. Dealer, dealer cre,
        // sales and procurement users get no mail item; every other user type sees it.
        if (loginType.equalsIgnoreCase("dealer")) {
            mailsend.setVisible(false);
        } else {
            if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("dealer cre")
                    || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("sales") || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("procurement")) {
                mailsend.setVisible(false);
            } else {
                mailsend.setVisible(true);
            }
        }

        // These items belong to MainActivity's shared toolbar menu and are hidden on this screen
        // whatever the user type.
        MenuItem asmHome = menu.findItem(R.id.asmHome);
        MenuItem addImage = menu.findItem(R.id.add_image);
        MenuItem shareFb = menu.findItem(R.id.share);
        MenuItem delete = menu.findItem(R.id.delete_fea);
        MenuItem clearFilter = menu.findItem(R.id.stock_fil_clear);
        MenuItem notification = menu.findItem(R.id.notification_bell);
        MenuItem notificationCancel = menu.findItem(R.id.notification_cancel);

        asmHome.setVisible(false);
        addImage.setVisible(false);
        shareFb.setVisible(false);
        delete.setVisible(false);
        clearFilter.setVisible(false);
        notification.setVisible(false);
        notificationCancel.setVisible(false);

        // The mail action runs only when CommonMethods reports a working connection; otherwise an
        // alert is shown and no dialog opens. Returning true marks the click as handled either
        // way.
        mailsend.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (CommonMethods.isInternetWorking(getActivity())) {
                    // The confirm dialog uses MainActivity.activity as its context, has no title
                    // bar and is pinned to the top-right of the window.
                    final Dialog dialog = new Dialog(MainActivity.activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.TOP | Gravity.RIGHT);
                    dialog.setContentView(R.layout.common_cus_dialog);

                    TextView textView = dialog.findViewById(R.id.Message);
                    TextView textView1 = dialog.findViewById(R.id.Message2);
                    Button cancel = dialog.findViewById(R.id.cancel);
                    Button confirm = dialog.findViewById(R.id.Confirm);
                    textView.setText("Are you sure you want to send mail?");

                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting emailFlag before the call sends this request to
                            // sendEmailWebLeadDetails. The confirm path always calls
                            // prepareWebLeadRequest, so the mailed report uses the all-leads
                            // clauses, even while the follow-up tab is selected.
                            emailFlag = true;
                            prepareWebLeadRequest();
                            dialog.dismiss();
                        }
                    });

                    // Cancel only closes the dialog; neither emailFlag nor the list is changed.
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
     * Inflates the layout and keeps the activity and context that the network callbacks later use
     * for spinners and alerts. It sets the shared header title and hands off to InitView, which
     * both wires the views and starts the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.layout_normal_leads, container, false);
        mActivity = getActivity();
        mContext = getContext();
        setHasOptionsMenu(true);

        // Only AM users get MainActivity's search row, search icon and search image turned on
        // here; onResume repeats this for the same user type.
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("AM")) {
            MainActivity.linearLayoutVisible.setVisibility(View.VISIBLE);
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            MainActivity.searchImage.setVisibility(View.VISIBLE);
        }

        // The header title view is static on MainActivity and may not exist yet, so it is only
        // touched when it is non-null.
        if(MainActivity.tv_header_title != null) {
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText("Sales Leads");
            MainActivity.tv_header_title.setTextColor(getResources().getColor(R.color.white));
        }
        InitView(view);
        return view;
    }

    /**
     * Order matters here. The views must be found before a prepare method runs, because the send
     * methods use mSwipeRefreshLayout and attachtoAdapter uses mRecyclerView. The handlers are
     * registered before the first request is built.
     */
    private void InitView(View view) {
        MainActivity.searchicon.setVisibility(View.VISIBLE);

        MainActivity.linearLayoutVisible.setVisibility(View.VISIBLE);
        // Clearing emailFlag makes the first prepareWebLeadRequest fetch rows instead of mailing a
        // report.
        emailFlag = false;
        leadConstantsSection = new LeadConstantsSection();
        mRecyclerView = view.findViewById(R.id.normal_leads_recycler);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mNoresults = view.findViewById(R.id.noresults);
        mbtnAllLeads = view.findViewById(R.id.btnAllLeads);
        mbtnFollowUpLeads = view.findViewById(R.id.btnFollowUpLeads);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);


        mbtnAllLeads.setOnClickListener(this);
        mbtnFollowUpLeads.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // With isLoadmore false, the first response builds a new adapter instead of appending to
        // an adapter that does not exist yet.
        isLoadmore = false;

        // The selected tab gets black text on my_button and the other tab gets grey text on
        // my_buttom_gray_light; onClick uses the same styling when the mode changes.
        if (WebLeadsConstant.getInstance().getWhichleads().equalsIgnoreCase("AllLeads")) {
            mbtnAllLeads.setTextColor(Color.parseColor("#000000"));
            mbtnAllLeads.setBackgroundResource(R.drawable.my_button);
            mbtnFollowUpLeads.setTextColor(Color.parseColor("#b9b9b9"));
            mbtnFollowUpLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);
        } else if (WebLeadsConstant.getInstance().getWhichleads().equalsIgnoreCase("FollowupLeads")) {
            mbtnFollowUpLeads.setTextColor(Color.parseColor("#000000"));
            mbtnFollowUpLeads.setBackgroundResource(R.drawable.my_button);
            mbtnAllLeads.setTextColor(Color.parseColor("#b9b9b9"));
            mbtnAllLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);
        }

        // Only when "WebLeadsP" is "true" is the scroll position taken from
        // LeadDetailsActivity.position. A value that does not parse as an integer, null included,
        // falls back to 0 through the catch.
        if(CommonMethods.getstringvaluefromkey(getActivity(), "WebLeadsP").equalsIgnoreCase("true")){
            try {
                i = Integer.parseInt(LeadDetailsActivity.position);
            } catch (Exception e){
                i = 0;
            }
        }else{
            i = 0;
        }

        // Hands MainActivity this fragment's handlers for sort, search, lazy loading and filter
        // changes; each one reloads through the same two prepare methods.
        onCallbackEvents();

        // Only dealer users get the scroll listener that slides MainActivity's bottom bar in and
        // out.
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("dealer")) {
            bottomTabScrolling();
        }



        // The mode is matched ignoring case here. Any value other than "FollowupLeads" loads all
        // leads.
        if (WebLeadsConstant.getInstance().getWhichleads().equalsIgnoreCase("FollowupLeads")) {
            preparefollowupWebLeadRequest();
        } else {
            prepareWebLeadRequest();
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.recyclepadding);

        // Users who are not dealers get a bottom margin of recyclepadding on the swipe layout. The
        // margin is written into the layout's existing MarginLayoutParams.
        if (!CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("dealer")) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mSwipeRefreshLayout.getLayoutParams();
            mlp.setMargins(0, 0, 0, padding);
        }

    }

    /**
     * Attaches a scroll listener that tracks scroll direction and asks MainActivity to run the
     * matching bar animation once per change of direction.
     */
    private void bottomTabScrolling() {
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                verticalOffset += dy;
                scrollingUp = dy > 0;
                Log.i(TAG, "onScrolled: ==" + scrollingUp);
                Log.i(TAG, "onScrolled: = dy = " + dy);

                // For example, with flag true, a dy of 12 runs bottom_topAnimation and sets flag
                // to false; a further dy of 5 does nothing, and a dy of -8 then runs
                // top_bottomAnimation and sets flag to true.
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

    /**
     * Builds the all-leads request from the current paging, search, sort, filter and status state,
     * then sends it to either the list endpoint or the mail endpoint, depending on emailFlag.
     */
    private void prepareWebLeadRequest() {
        // Every clause list is created anew, so clauses from the previous request never carry over
        // into this one.
        webLeadsCustomWheresList = new ArrayList<>();
        mWherein = new ArrayList<>();
        mWhereorList = new ArrayList<>();
        mWebLeadsWherenotin = new ArrayList<>();
        mWebLeadsCustomWheres = new ArrayList<>();
        WebLeadsModelRequest webLeadsModelRequest = new WebLeadsModelRequest();

        //Generating Request Object
        webLeadsModelRequest.setFilterByFields("");
        // Page size and page number come from pageItem and page_no; after restoreInputValues this
        // asks for page 1 of 100 rows.
        webLeadsModelRequest.setPerPage(pageItem);//Pagination
        webLeadsModelRequest.setPage(Integer.parseInt(page_no));
        webLeadsModelRequest.setAccessToken(CommonMethods.getstringvaluefromkey(mActivity, "access_token"));

        // The search clauses go into the fresh mWhereorList before it is set on the request; with
        // an empty searchQuery the list stays empty.
        searchbyWebLeads(mWhereorList);
        webLeadsModelRequest.setWhereOr(mWhereorList);

        // Columns asked for, with SQL-style aliases. The same string appears in
        // preparefollowupWebLeadRequest, so a column change has to be made in both places.
        webLeadsModelRequest.setAliasFields(
                "leads.created_at as PostedDate," +
                        "leads.created_at as LeadDate," +
                        "leads.id as id," +
                        "dispatched.id as dispatchid," +
                        "leads.customer_name as Name," +
                        "leads.customer_mobile as Mobile," +
                        "leads.customer_email as Email," +
                        "leads.primary_make," +
                        "leads.primary_model," +
                        "leads.primary_variant," +
                        "leads.secondary_make," +
                        "leads.secondary_model," +
                        "leads.secondary_variant," +
                        "leads.register_no as regno," +
                        "leads.register_month as regmonth," +
                        "leads.register_year as regyear," +
                        "leads.color," +
                        "leads.kms," +
                        "mfg_year," +
                        "leads.owner as owners," +
                        "leads.register_city," +
                        "leads.stock_listed_price as price," +
                        "dispatched.status," +
                        "dispatched.followup_comments as remark," +
                        "dispatched.followup_date as FollowUpDate," +
                        "dispatched.employee_name as ExecutiveName," +
                        "leads.lead_type"
        );

        // Sets orderBy and orderByReverse from the saved sort key before the filter clauses are
        // built.
        sortbyWebLeads(webLeadsModelRequest);
        // This empty list is replaced further down by webLeadsCustomWheresList, so it is not what
        // the request finally carries.
        webLeadsModelRequest.setCustomWhere(mWebLeadsCustomWheres);
        webLeadsModelRequest.setWherenotin(mWebLeadsWherenotin);
        webLeadsModelRequest.setReportPrefix("Follow up Sales Lead Report");
        webLeadsModelRequest.setTag("android");

        // setCustomWhereWebLeads puts the fixed clauses into webLeadsCustomWheresList first, then
        // setPostedFollowupDateInfo appends the date clauses to the same list. setLeadStatus then
        // adds at most one status clause to mWherein.
        WebLeadsCustomWhere webLeadsCustomWhere = new WebLeadsCustomWhere();
        setCustomWhereWebLeads(webLeadsCustomWhere);
        setPostedFollowupDateInfo();
        WebleadsWhereIn webleadsWhereIn = new WebleadsWhereIn();
        setLeadStatus(webleadsWhereIn);

        webLeadsModelRequest.setWhereIn(mWherein);
        // This final setCustomWhere call is the one that takes effect: the fixed clauses followed
        // by any date clauses.
        webLeadsModelRequest.setCustomWhere(webLeadsCustomWheresList);


        // The flag is consumed by a single request and cleared, so the next refresh, sort or
        // filter loads rows again.
        if (emailFlag) {
            sendEmailWebLeadDetails(mContext, webLeadsModelRequest);
            emailFlag = false;
        } else {
            sendWebLeadDetails(mContext, webLeadsModelRequest);
        }
    }

    /**
     * Posts the request to the list endpoint and applies the response. On a good status it records
     * the total and then either appends the page or replaces the list. On status 401 it requests a
     * new lead token and rebuilds the request; any other failure code shows an error popup.
     */
    private void sendWebLeadDetails(Context mContext, WebLeadsModelRequest webLeadsModelRequest) {
        // The pull-to-refresh indicator is cleared as soon as sending starts, and SpinnerManager's
        // spinner is shown in its place until a callback hides it.
        mSwipeRefreshLayout.setRefreshing(false);
        SpinnerManager.showSpinner(mContext);
        WebLeadService.postWebLead(webLeadsModelRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(mContext);
                // The callback object is treated as a Retrofit Response carrying a
                // WebLeadsModelResponse body.
                WebLeadsModelResponse webLeadsModelResponse = ((Response<WebLeadsModelResponse>) response).body();

                // The body is turned back into JSON only for the log line.
                Gson gson = new Gson();
                String json = gson.toJson(webLeadsModelResponse, WebLeadsModelResponse.class);
                Log.i(TAG, "OnSuccess: " + json);

                // Any status string other than "failure" is treated as a good response.
                if (!webLeadsModelResponse.getStatus().equals("failure")) {
                    // The server total drives both the page count in loadmore and the empty view
                    // below.
                    negotiationLeadCount = webLeadsModelResponse.getTotal();
                    List<WebLeadsDatum> webLeadsDatums = webLeadsModelResponse.getData();
                    Log.i(TAG, "OnSuccess: " +webLeadsDatums.size());
                    // When loading more, the page is appended to the fragment's list and also
                    // handed to the adapter's added method, and then the whole list is redrawn.
                    if (isLoadmore) {
                        mNormalLeadsAdapterSection.notifyItemInserted(mLeadsDatumList.size() - 1);
                        mLeadsDatumList.addAll(webLeadsDatums);
                        mNormalLeadsAdapterSection.added(webLeadsDatums);
                        mNormalLeadsAdapterSection.notifyDataSetChanged();
                    } else {
                        // A fresh load replaces the list and builds a new adapter through
                        // attachtoAdapter, which also scrolls to position i.
                        mLeadsDatumList = new ArrayList<>();
                        mLeadsDatumList.addAll(webLeadsDatums);
                        attachtoAdapter(mLeadsDatumList);
                    }
                    // The empty view follows the server total, not the rows on screen. A total of
                    // 0 shows the no-results text and hides the swipe layout, which takes
                    // pull-to-refresh away until another load shows the list again.
                    isLeadsAvailable(negotiationLeadCount);

                } else {
                    // The status code is read through toString and parsed. On 401, MainActivity is
                    // asked to fetch a new "LeadAccessToken", and the request is rebuilt straight
                    // after that call returns.
                    if (Integer.parseInt(webLeadsModelResponse.getStatusCode().toString()) == 401) {
                        WebServicesCall.webCall(MainActivity.activity, MainActivity.activity, LoginActivity.jsonMakeLeadAccessToken(), "LeadAccessToken", 1);
                        prepareWebLeadRequest();
                    } else {
                        // Any other failure code is passed to error_popup2 for display.
                        WebServicesCall.error_popup2(getActivity(), Integer.parseInt(webLeadsModelResponse.getStatusCode().toString()), "");
                    }
                }
            }

            @Override
            public void OnFailure(Throwable t) {
                // On a failed call the spinner is hidden and the error printed; the rows already
                // shown stay as they are. A failed page is asked for again on the next scroll.
                SpinnerManager.hideSpinner(mContext);
                mSwipeRefreshLayout.setRefreshing(false);
                // For example, if loading page 3 fails, counts drops from 3 to 2; the next
                // loadmore raises it to 3 again and sets page_no to "3".
                if (isLoadmore) counts--;
                t.printStackTrace();
            }
        });
    }

    /**
     * Posts the all-leads request to the mail endpoint. The list on screen is left untouched; an
     * alert reports "Mail sent" with the response text, or "Mail not sent" on failure.
     */
    private void sendEmailWebLeadDetails(Context mContext, WebLeadsModelRequest webLeadsModelRequest) {
        mSwipeRefreshLayout.setRefreshing(false);
        SpinnerManager.showSpinner(mContext);
        PrivateLeadService.sendEmailpostWebLead(webLeadsModelRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(mContext);
                // The response body is read as a String and shown as-is under "Mail sent".
                String responseArray = ((Response<String>) response).body();
                CommonMethods.alertMessage(getActivity(), "Mail sent\n" + responseArray.toString());

            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(mContext);
                mSwipeRefreshLayout.setRefreshing(false);
                CommonMethods.alertMessage(getActivity(), "Mail not sent");
                t.printStackTrace();
            }
        });
    }

    /**
     * Builds the follow-up request. It has the same shape as prepareWebLeadRequest, but its fixed
     * clauses limit follow-up dates to the end of today, and it always goes to the list endpoint,
     * whatever emailFlag holds.
     */
    private void preparefollowupWebLeadRequest() {
        webLeadsCustomWheresList = new ArrayList<>();
        mWherein = new ArrayList<>();
        mWhereorList = new ArrayList<>();
        // mFollowuplist is reset on each build, so each response collects only the rows it keeps
        // itself.
        mFollowuplist = new ArrayList<>();
        mWebLeadsWherenotin = new ArrayList<>();
        mWebLeadsCustomWheres = new ArrayList<>();

        WebLeadsModelRequest webLeadsModelRequest = new WebLeadsModelRequest();
        //Generating Request Object

        webLeadsModelRequest.setPerPage(pageItem);//Pagination
        webLeadsModelRequest.setPage(Integer.parseInt(page_no));
        webLeadsModelRequest.setAccessToken(CommonMethods.getstringvaluefromkey(mActivity, "access_token"));

        searchbyWebLeads(mWhereorList);
        webLeadsModelRequest.setWhereOr(mWhereorList);

        webLeadsModelRequest.setAliasFields(
                "leads.created_at as PostedDate," +
                        "leads.created_at as LeadDate," +
                        "leads.id as id," +
                        "dispatched.id as dispatchid," +
                        "leads.customer_name as Name," +
                        "leads.customer_mobile as Mobile," +
                        "leads.customer_email as Email," +
                        "leads.primary_make," +
                        "leads.primary_model," +
                        "leads.primary_variant," +
                        "leads.secondary_make," +
                        "leads.secondary_model," +
                        "leads.secondary_variant," +
                        "leads.register_no as regno," +
                        "leads.register_month as regmonth," +
                        "leads.register_year as regyear," +
                        "leads.color," +
                        "leads.kms," +
                        "mfg_year," +
                        "leads.owner as owners," +
                        "leads.register_city," +
                        "leads.stock_listed_price as price," +
                        "dispatched.status," +
                        "dispatched.followup_comments as remark," +
                        "dispatched.followup_date as FollowUpDate," +
                        "dispatched.employee_name as ExecutiveName," +
                        "leads.lead_type"
        );

        sortbyWebLeads(webLeadsModelRequest);
        webLeadsModelRequest.setCustomWhere(mWebLeadsCustomWheres);
        webLeadsModelRequest.setWherenotin(mWebLeadsWherenotin);
        webLeadsModelRequest.setReportPrefix("Follow up Sales Lead Report");
        webLeadsModelRequest.setTag("android");

        WebLeadsCustomWhere webLeadsCustomWhere = new WebLeadsCustomWhere();
        // The follow-up variant clears webLeadsCustomWheresList and adds its own fixed clauses,
        // which include the upper bound on the follow-up date.
        setCustomWhereWebLeadsFollwup(webLeadsCustomWhere);
        setPostedFollowupDateInfo();
        WebleadsWhereIn webleadsWhereIn = new WebleadsWhereIn();
        setLeadStatus(webleadsWhereIn);

        webLeadsModelRequest.setWhereIn(mWherein);
        webLeadsModelRequest.setCustomWhere(webLeadsCustomWheresList);

        // No email branch here: a follow-up request is always sent for rows.
        sendWebLeadFollowupDetails(mContext, webLeadsModelRequest);

    }

    /**
     * Same flow as sendWebLeadDetails, plus a device-side pass that drops leads whose status is
     * closed in any of the listed ways before they reach the list.
     */
    private void sendWebLeadFollowupDetails(Context mContext, WebLeadsModelRequest webLeadsModelRequest) {
        mSwipeRefreshLayout.setRefreshing(false);
        SpinnerManager.showSpinner(mContext);
        WebLeadService.postWebLead(webLeadsModelRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(mContext);
                WebLeadsModelResponse webLeadsModelResponse = ((Response<WebLeadsModelResponse>) response).body();

                Gson gson = new Gson();
                String json = gson.toJson(webLeadsModelResponse, WebLeadsModelResponse.class);
                Log.i(TAG, "OnSuccess: " + json);

                if (!webLeadsModelResponse.getStatus().equals("failure")) {
                    negotiationLeadCount = webLeadsModelResponse.getTotal();
                    List<WebLeadsDatum> webLeadsDatums = webLeadsModelResponse.getData();
                    Log.i(TAG, "OnSuccess: " + webLeadsDatums.size());

                    // Rows with a null status are dropped, as are rows whose status matches Sold,
                    // Lost, Closed, Not-Interested or Finalised, ignoring case. For example, a
                    // page of 100 rows with 30 Sold and 5 without a status keeps 65 rows.
                    for (int i = 0; i < webLeadsDatums.size(); i++) {
                        WebLeadsDatum webLeadsDatum = webLeadsDatums.get(i);
                        if (webLeadsDatum.getStatus() != null) {
                            if (!(webLeadsDatum.getStatus().equalsIgnoreCase("Sold") || webLeadsDatum.getStatus().equalsIgnoreCase("Lost") || webLeadsDatum.getStatus().equalsIgnoreCase("Closed") || webLeadsDatum.getStatus().equalsIgnoreCase("Not-Interested") || webLeadsDatum.getStatus().equalsIgnoreCase("Finalised"))) {
                                mFollowuplist.add(webLeadsDatum);
                            }
                        }
                    }

                    // Only the kept rows from this page are appended or used to build the new
                    // adapter.
                    if (isLoadmore) {
                        mNormalLeadsAdapterSection.notifyItemInserted(mLeadsDatumList.size() - 1);
                        mLeadsDatumList.addAll(mFollowuplist);
                        mNormalLeadsAdapterSection.added(mFollowuplist);
                        mNormalLeadsAdapterSection.notifyDataSetChanged();
                    } else {
                        mLeadsDatumList = new ArrayList<>();
                        mLeadsDatumList.addAll(mFollowuplist);
                        attachtoAdapter(mLeadsDatumList);
                    }

                    // negotiationLeadCount is the server total from before the device-side
                    // filtering, so paging counts pages of the unfiltered total. The empty view
                    // shows when no row is kept, and a page whose rows were all filtered out asks
                    // for the next one.
                    isLeadsAvailable(mLeadsDatumList.size());
                    if (mFollowuplist.isEmpty()) ((MainActivity) mActivity).loadmore(0);
                } else {
                    // A 401 gets the same token request as in the all-leads path, followed by an
                    // immediate rebuild of the follow-up request.
                    if (Integer.parseInt(webLeadsModelResponse.getStatusCode().toString()) == 401) {
                        WebServicesCall.webCall(MainActivity.activity, MainActivity.activity, LoginActivity.jsonMakeLeadAccessToken(), "LeadAccessToken", 1);
                        preparefollowupWebLeadRequest();
                    } else {
                        WebServicesCall.error_popup2(getActivity(), Integer.parseInt(webLeadsModelResponse.getStatusCode().toString()), "");
                    }
                }

            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(mContext);
                mSwipeRefreshLayout.setRefreshing(false);
                if (isLoadmore) counts--;
                t.printStackTrace();
            }
        });
    }

    /**
     * Shows the no-results text and hides the list when the count is 0, and does the reverse
     * otherwise. The all-leads path passes the server total; the follow-up path passes the number
     * of kept rows.
     */
    private void isLeadsAvailable(int webLeadsCount) {
        if (webLeadsCount == 0) {
            mNoresults.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            mNoresults.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each fresh load creates a new adapter and a new LinearLayoutManager, so adapter state such
     * as an active text filter is not carried over.
     */
    private void attachtoAdapter(List<WebLeadsDatum> leadsDatumList) {
        mNormalLeadsAdapterSection = new NormalLeadsAdapterSection(mContext, leadsDatumList, mActivity);
        mRecyclerView.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mNormalLeadsAdapterSection);
        // Scrolls to the saved position i, which is 0 except when InitView or a handler kept the
        // position taken from LeadDetailsActivity.
        mRecyclerView.scrollToPosition(i);
    }

    /**
     * Tab click: resets paging and the scroll position, stores the chosen mode in WebLeadsConstant
     * so that refresh, handlers and a later InitView use the same mode, restyles the two tabs and
     * loads that mode.
     */
    @Override
    public void onClick(View view) {
        // Must run before a prepare method is called, because the builders read page_no and the
        // send methods read isLoadmore.
        restoreInputValues();
        i = 0;
        switch (view.getId()) {
            case R.id.btnAllLeads:
                WebLeadsConstant.getInstance().setWhichleads("AllLeads");
                mbtnAllLeads.setTextColor(Color.parseColor("#000000"));
                mbtnAllLeads.setBackgroundResource(R.drawable.my_button);
                mbtnFollowUpLeads.setTextColor(Color.parseColor("#b9b9b9"));
                mbtnFollowUpLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);

                prepareWebLeadRequest();
                break;
            case R.id.btnFollowUpLeads:
                WebLeadsConstant.getInstance().setWhichleads("FollowupLeads");
                mbtnFollowUpLeads.setTextColor(Color.parseColor("#000000"));
                mbtnFollowUpLeads.setBackgroundResource(R.drawable.my_button);
                mbtnAllLeads.setTextColor(Color.parseColor("#b9b9b9"));
                mbtnAllLeads.setBackgroundResource(R.drawable.my_buttom_gray_light);

                preparefollowupWebLeadRequest();
                break;
            default:
                break;

        }

    }

    /**
     * Pull-to-refresh: resets paging and the scroll position, then reloads the current mode.
     */
    @Override
    public void onRefresh() {
        restoreInputValues();
        i = 0;
        // The indicator turned on here is turned off again as soon as the send method starts, and
        // the spinner is shown instead.
        mSwipeRefreshLayout.setRefreshing(true);
        // The mode is matched case-sensitively here, unlike in InitView. Anything other than
        // exactly "AllLeads" loads follow-up leads.
        if (WebLeadsConstant.getInstance().getWhichleads().equals("AllLeads")) {
            prepareWebLeadRequest();
        } else {
            preparefollowupWebLeadRequest();
        }
    }

    /**
     * Maps the saved sort key to a column and a reverse flag, both sent as strings. Any other key,
     * or an unset key, falls back to newest posted first, the same as "posted_date_l_o".
     */
    private void sortbyWebLeads(WebLeadsModelRequest webLeadsModelRequest) {
        if (SortInstanceLeadSection.getInstance().getSortby().equals("posted_date_l_o")) {
            webLeadsModelRequest.setOrderBy("leads.created_at");
            webLeadsModelRequest.setOrderByReverse("true");
        } else if (SortInstanceLeadSection.getInstance().getSortby().equals("posted_date_o_l")) {
            webLeadsModelRequest.setOrderBy("leads.created_at");
            webLeadsModelRequest.setOrderByReverse("false");
        } else if (SortInstanceLeadSection.getInstance().getSortby().equals("folowup_date_l_o")) {
            webLeadsModelRequest.setOrderBy("dispatched.followup_date");
            webLeadsModelRequest.setOrderByReverse("true");
        } else if (SortInstanceLeadSection.getInstance().getSortby().equals("folowup_date_o_l")) {
            webLeadsModelRequest.setOrderBy("dispatched.followup_date");
            webLeadsModelRequest.setOrderByReverse("false");
        } else {
            webLeadsModelRequest.setOrderBy("leads.created_at");
            webLeadsModelRequest.setOrderByReverse("true");
        }
    }

    /**
     * Adds the fixed clauses for all leads to webLeadsCustomWheresList, using the passed object as
     * the first one. It does not clear the list itself, so it relies on prepareWebLeadRequest
     * having just created a fresh one.
     */
    private void setCustomWhereWebLeads(WebLeadsCustomWhere webLeadsCustomWhere) {
        // Scopes the rows to the stored dealer_code, the "MFC" target source, lead type
        // "USEDCARSALES" and a lead_flag other than "Reserve".
        webLeadsCustomWhere.setColumn("dispatched.target_id");
        webLeadsCustomWhere.setOperator("=");
        webLeadsCustomWhere.setValue(CommonMethods.getstringvaluefromkey(mActivity, "dealer_code"));
        webLeadsCustomWheresList.add(webLeadsCustomWhere);

        WebLeadsCustomWhere webLeadsCustomWhere2 = new WebLeadsCustomWhere();
        webLeadsCustomWhere2.setColumn("dispatched.target_source");
        webLeadsCustomWhere2.setOperator("=");
        webLeadsCustomWhere2.setValue("MFC");
        webLeadsCustomWheresList.add(webLeadsCustomWhere2);

        WebLeadsCustomWhere webLeadsCustomWhere3 = new WebLeadsCustomWhere();
        webLeadsCustomWhere3.setColumn("leads.lead_type");
        webLeadsCustomWhere3.setOperator("=");
        webLeadsCustomWhere3.setValue("USEDCARSALES");
        webLeadsCustomWheresList.add(webLeadsCustomWhere3);

        WebLeadsCustomWhere webLeadsCustomWhere4 = new WebLeadsCustomWhere();
        webLeadsCustomWhere4.setColumn("leads.lead_flag");
        webLeadsCustomWhere4.setOperator("!=");
        webLeadsCustomWhere4.setValue("Reserve");
        webLeadsCustomWheresList.add(webLeadsCustomWhere4);

        // Sales and procurement users are further limited to rows whose dispatched.employee_id
        // equals their stored user_id.
        String loginType = CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type");
        if (loginType.equalsIgnoreCase("sales") || loginType.equalsIgnoreCase("procurement")) {

            WebLeadsCustomWhere webLeadsCustomWhere5 = new WebLeadsCustomWhere();
            webLeadsCustomWhere5.setColumn("dispatched.employee_id");
            webLeadsCustomWhere5.setOperator("=");
            webLeadsCustomWhere5.setValue(CommonMethods.getstringvaluefromkey(mActivity, "user_id"));
            webLeadsCustomWheresList.add(webLeadsCustomWhere5);
        }

    }

    /**
     * Adds the fixed clauses for follow-up leads, the same as for all leads plus an upper bound on
     * the follow-up date. The list is cleared first, so calling it twice does not stack clauses.
     */
    private void setCustomWhereWebLeadsFollwup(WebLeadsCustomWhere webLeadsCustomWhere) {
        if (!webLeadsCustomWheresList.isEmpty()) {
            webLeadsCustomWheresList.clear();
        }

        webLeadsCustomWhere.setColumn("dispatched.target_id");
        webLeadsCustomWhere.setOperator("=");
        webLeadsCustomWhere.setValue(CommonMethods.getstringvaluefromkey(mActivity, "dealer_code"));
        webLeadsCustomWheresList.add(webLeadsCustomWhere);

        // Today is taken from the device clock in the default time zone and formatted as
        // yyyy-MM-dd in Locale.US, so the digits stay ASCII whatever the device locale.
        Date date = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String strDate = dateFormat.format(date);


        WebLeadsCustomWhere webLeadsCustomWhere2 = new WebLeadsCustomWhere();
        webLeadsCustomWhere2.setColumn("dispatched.followup_date");
        webLeadsCustomWhere2.setOperator("<=");
        // Appending " 23:59:59" makes the bound include every follow-up due on today's date; leads
        // due on earlier days also pass this bound.
        webLeadsCustomWhere2.setValue(strDate + " 23:59:59");
        webLeadsCustomWheresList.add(webLeadsCustomWhere2);

        WebLeadsCustomWhere webLeadsCustomWhere3 = new WebLeadsCustomWhere();
        webLeadsCustomWhere3.setColumn("dispatched.target_source");
        webLeadsCustomWhere3.setOperator("=");
        webLeadsCustomWhere3.setValue("MFC");
        webLeadsCustomWheresList.add(webLeadsCustomWhere3);

        WebLeadsCustomWhere webLeadsCustomWhere4 = new WebLeadsCustomWhere();
        webLeadsCustomWhere4.setColumn("leads.lead_type");
        webLeadsCustomWhere4.setOperator("=");
        webLeadsCustomWhere4.setValue("USEDCARSALES");
        webLeadsCustomWheresList.add(webLeadsCustomWhere4);

        WebLeadsCustomWhere webLeadsCustomWhere5 = new WebLeadsCustomWhere();
        webLeadsCustomWhere5.setColumn("leads.lead_flag");
        webLeadsCustomWhere5.setOperator("!=");
        webLeadsCustomWhere5.setValue("Reserve");
        webLeadsCustomWheresList.add(webLeadsCustomWhere5);

        String loginType = CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type");
        if (loginType.equalsIgnoreCase("sales") || loginType.equalsIgnoreCase("procurement")) {
            WebLeadsCustomWhere webLeadsCustomWhere6 = new WebLeadsCustomWhere();
            webLeadsCustomWhere6.setColumn("dispatched.employee_id");
            webLeadsCustomWhere6.setOperator("=");
            webLeadsCustomWhere6.setValue(CommonMethods.getstringvaluefromkey(mActivity, "user_id"));
            webLeadsCustomWheresList.add(webLeadsCustomWhere6);
        }
    }

    /**
     * Turns the saved posted-date and follow-up-date choices, or the dashboard values stored in
     * preferences, into pairs of clauses appended to webLeadsCustomWheresList. The whole body sits
     * in a try block, so an exception prints its trace and leaves any clauses already added in
     * place.
     */
    private void setPostedFollowupDateInfo() {

        try {
            String postedDateValue1 = "";

            String followDateValue1 = "";

            WebLeadsCustomWhere webFollowupCustomWhere1;
            WebLeadsCustomWhere webFollowupCustomWhere2;

            WebLeadsCustomWhere webPostedCustomWhere1;
            WebLeadsCustomWhere webPostedCustomWhere2;

            // The map comes from LeadFilterSaveInstance. Some branches below write into it, or set
            // a new map on the singleton.
            postedfollDateHashMap = LeadFilterSaveInstance.getInstance().getSavedatahashmap();
            //Posted Date

            if (postedfollDateHashMap.get("PTODAY") != null) {
                postedDateValue1 = postedfollDateHashMap.get("PTODAY");
            }
            if (postedfollDateHashMap.get("PYESTDAY") != null) {
                postedDateValue1 = postedfollDateHashMap.get("PYESTDAY");
            }
            if (postedfollDateHashMap.get("P7DAY") != null) {
                postedDateValue1 = postedfollDateHashMap.get("P7DAY");
            }
            if (postedfollDateHashMap.get("P15DAY") != null) {
                postedDateValue1 = postedfollDateHashMap.get("P15DAY");
            }

            // Later checks overwrite earlier ones, so when several posted keys are set the one
            // used is PCUSDATE, then P15DAY, P7DAY, PYESTDAY and PTODAY, in that order of
            // priority.
            if (postedfollDateHashMap.get("PCUSDATE") != null) {
                postedDateValue1 = postedfollDateHashMap.get("PCUSDATE");
            }

            webPostedCustomWhere1 = new WebLeadsCustomWhere();
            webPostedCustomWhere2 = new WebLeadsCustomWhere();

            // postedDateValue1 starts as an empty string and is only replaced by non-null values,
            // so this check passes every time; an empty value takes the branch without "@".
            if (postedDateValue1 != null) {
                if (postedDateValue1.contains("@")) {
                    // The part before "@" is the start of the range and the part after it is the
                    // end. A value with nothing after "@" yields a one-element array, and the
                    // index error is caught by the surrounding try.
                    String[] postedSplit = postedDateValue1.split("@");
                    try {
                        webPostedCustomWhere1.setColumn("leads.created_at");
                        webPostedCustomWhere2.setColumn("leads.created_at");
                        // Dealers use the saved map directly. A preset key gives created_at >=
                        // start and < end with the raw parts; PCUSDATE gives >= start 00:00:00 and
                        // <= end 23:59:59.
                        if (CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {

                            if (postedfollDateHashMap.get("PTODAY") != null || postedfollDateHashMap.get("PYESTDAY") != null || postedfollDateHashMap.get("P7DAY") != null || postedfollDateHashMap.get("P15DAY") != null) {
                                webPostedCustomWhere1.setOperator(">=");
                                webPostedCustomWhere2.setOperator("<");
                                webPostedCustomWhere1.setValue(postedSplit[0]);
                                webPostedCustomWhere2.setValue(postedSplit[1]);
                                webLeadsCustomWheresList.add(webPostedCustomWhere1);
                                webLeadsCustomWheresList.add(webPostedCustomWhere2);
                            }
                            if (postedfollDateHashMap.get("PCUSDATE") != null) {
                                webPostedCustomWhere1.setOperator(">=");
                                webPostedCustomWhere2.setOperator("<=");
                                webPostedCustomWhere1.setValue(postedSplit[0] + " 00:00:00");
                                webPostedCustomWhere2.setValue(postedSplit[1] + " 23:59:59");
                                webLeadsCustomWheresList.add(webPostedCustomWhere1);
                                webLeadsCustomWheresList.add(webPostedCustomWhere2);
                            }
                        } else {
                            // For users who are not dealers, a stored "leadStatus" of "true" means
                            // the values come from the stored dashboard preferences rather than
                            // from the saved filter choice.
                            if (CommonMethods.getstringvaluefromkey(getActivity(), "leadStatus").equalsIgnoreCase("true")) {
                                try {
                                    // The singleton's saved map is replaced by an empty one, while
                                    // postedfollDateHashMap still refers to the old map; that old
                                    // map is written back only in the yesterday case below.
                                    LeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());

                                    // The dashboard value "Used Car Sales Leads Created yesterday"
                                    // stores yesterday's range under PYESTDAY and removes F7DAY
                                    // and PCUSDATE, so a later build sees only the yesterday
                                    // preset.
                                    if (CommonMethods.getstringvaluefromkey(getActivity(), "leads_status").equalsIgnoreCase("Used Car Sales Leads Created yesterday")) {
                                        postedfollDateHashMap.put("PYESTDAY", leadConstantsSection.getYesterdayDate());
                                        /*Code to reset filter Date*/
                                        postedfollDateHashMap.remove("F7DAY");
                                        postedfollDateHashMap.remove("PCUSDATE");
                                        LeadFilterSaveInstance.getInstance().setSavedatahashmap(postedfollDateHashMap);
                                    }
                                } catch (Exception e) {
                                }

                                try {
                                    // A date range is applied only when "value2" is empty and
                                    // "startDate" is not.
                                    if (CommonMethods.getstringvaluefromkey(getActivity(), "value2").equalsIgnoreCase("") && !CommonMethods.getstringvaluefromkey(getActivity(), "startDate").equalsIgnoreCase("")) {
                                        String startDate1 = CommonMethods.getstringvaluefromkey(getActivity(), "startDate");
                                        String endDate1 = CommonMethods.getstringvaluefromkey(getActivity(), "endDate");
                                        // The later setter calls replace the earlier ones, so the
                                        // clauses end up as created_at >= startDate 00:00:00 and
                                        // <= endDate 23:59:59.
                                        webPostedCustomWhere1.setOperator(">=");
                                        webPostedCustomWhere2.setOperator("<");
                                        webPostedCustomWhere1.setValue(startDate1 + " 00:00:00");
                                        webPostedCustomWhere2.setValue(endDate1 + " 23:59:59");

                                        webPostedCustomWhere1.setOperator(">=");
                                        webPostedCustomWhere2.setOperator("<=");
                                        webPostedCustomWhere1.setValue(startDate1 + " 00:00:00");
                                        webPostedCustomWhere2.setValue(endDate1 + " 23:59:59");
                                        webLeadsCustomWheresList.add(webPostedCustomWhere1);
                                        webLeadsCustomWheresList.add(webPostedCustomWhere2);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Without the dashboard flag, users who are not dealers get the
                                // same preset and custom-date rules as dealers.
                                if (postedfollDateHashMap.get("PTODAY") != null || postedfollDateHashMap.get("PYESTDAY") != null || postedfollDateHashMap.get("P7DAY") != null || postedfollDateHashMap.get("P15DAY") != null) {

                                    webPostedCustomWhere1.setOperator(">=");
                                    webPostedCustomWhere2.setOperator("<");
                                    webPostedCustomWhere1.setValue(postedSplit[0]);
                                    webPostedCustomWhere2.setValue(postedSplit[1]);

                                    webLeadsCustomWheresList.add(webPostedCustomWhere1);
                                    webLeadsCustomWheresList.add(webPostedCustomWhere2);
                                }
                                if (postedfollDateHashMap.get("PCUSDATE") != null) {
                                    webPostedCustomWhere1.setOperator(">=");
                                    webPostedCustomWhere2.setOperator("<=");
                                    webPostedCustomWhere1.setValue(postedSplit[0] + " 00:00:00");
                                    webPostedCustomWhere2.setValue(postedSplit[1] + " 23:59:59");
                                    webLeadsCustomWheresList.add(webPostedCustomWhere1);
                                    webLeadsCustomWheresList.add(webPostedCustomWhere2);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // For users who are not dealers, a posted value without "@" can still take its
                    // range from the stored startDate and endDate, under the same rule that
                    // "value2" is empty and "startDate" is not.
                    if (!CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {
                        if (CommonMethods.getstringvaluefromkey(getActivity(), "value2").equalsIgnoreCase("") && !CommonMethods.getstringvaluefromkey(getActivity(), "startDate").equalsIgnoreCase("")) {
                            webPostedCustomWhere1.setColumn("leads.created_at");
                            webPostedCustomWhere2.setColumn("leads.created_at");

                            // The yesterday dashboard case writes PYESTDAY into the map and
                            // removes PCUSDATE and F7DAY, then saves the map on the singleton for
                            // later builds.
                            if (CommonMethods.getstringvaluefromkey(getActivity(), "leads_status").equalsIgnoreCase("Used Car Sales Leads Created yesterday")) {
                                postedfollDateHashMap.put("PYESTDAY", leadConstantsSection.getYesterdayDate());
                            /*Code to reset filter Date*/
                                postedfollDateHashMap.remove("PCUSDATE");
                                postedfollDateHashMap.remove("F7DAY");
                                LeadFilterSaveInstance.getInstance().setSavedatahashmap(postedfollDateHashMap);
                            }

                            String startDate1 = CommonMethods.getstringvaluefromkey(getActivity(), "startDate");
                            String endDate1 = CommonMethods.getstringvaluefromkey(getActivity(), "endDate");
                            if(!startDate1.equalsIgnoreCase("")) {
                                webPostedCustomWhere1.setOperator(">=");
                                webPostedCustomWhere2.setOperator("<");
                                webPostedCustomWhere1.setValue(startDate1 + " 00:00:00");
                                webPostedCustomWhere2.setValue(endDate1 + " 23:59:59");

                                webPostedCustomWhere1.setOperator(">=");
                                webPostedCustomWhere2.setOperator("<=");
                                webPostedCustomWhere1.setValue(startDate1 + " 00:00:00");
                                webPostedCustomWhere2.setValue(endDate1 + " 23:59:59");

                                webLeadsCustomWheresList.add(webPostedCustomWhere1);
                                webLeadsCustomWheresList.add(webPostedCustomWhere2);
                            }
                        }
                    }
                }
            }
            //Followup Date
            if (postedfollDateHashMap.get("FTMRW") != null) {
                followDateValue1 = postedfollDateHashMap.get("FTMRW");
            }
            if (postedfollDateHashMap.get("FTODAY") != null) {
                followDateValue1 = postedfollDateHashMap.get("FTODAY");
            }
            if (postedfollDateHashMap.get("FYESTDAY") != null) {
                followDateValue1 = postedfollDateHashMap.get("FYESTDAY");
            }
            if (postedfollDateHashMap.get("F7DAY") != null) {
                followDateValue1 = postedfollDateHashMap.get("F7DAY");
            }

            // Same priority rule for follow-up keys: FCUSDATE is used over F7DAY, then FYESTDAY,
            // FTODAY and FTMRW.
            if (postedfollDateHashMap.get("FCUSDATE") != null) {
                followDateValue1 = postedfollDateHashMap.get("FCUSDATE");
            }

            webFollowupCustomWhere1 = new WebLeadsCustomWhere();
            webFollowupCustomWhere2 = new WebLeadsCustomWhere();

            // Like the posted value, followDateValue1 starts empty and is never set to null, so
            // this check passes every time.
            if (followDateValue1 != null) {

                // A saved follow-up range is used only when no dashboard status "Lvalue" is
                // stored; otherwise the else branch decides from the stored operators.
                if (followDateValue1.contains("@") && CommonMethods.getstringvaluefromkey(getActivity(), "Lvalue").equalsIgnoreCase("")) {
                    String[] followUpSplit = followDateValue1.split("@");
                    try {
                        webFollowupCustomWhere1.setColumn("dispatched.followup_date");
                        webFollowupCustomWhere2.setColumn("dispatched.followup_date");
                        // FTMRW takes its bounds the other way round: for a value "A@B" the
                        // clauses become followup_date > B and <= A.
                        if (postedfollDateHashMap.get("FTMRW") != null) {
                            webFollowupCustomWhere1.setOperator(">");
                            webFollowupCustomWhere2.setOperator("<=");
                            webFollowupCustomWhere1.setValue(followUpSplit[1]);
                            webFollowupCustomWhere2.setValue(followUpSplit[0]);
                        }

                        // Today, yesterday and the last seven days use >= start and < end, with
                        // the raw parts.
                        if (postedfollDateHashMap.get("FTODAY") != null || postedfollDateHashMap.get("FYESTDAY") != null || postedfollDateHashMap.get("F7DAY") != null) {
                            webFollowupCustomWhere1.setOperator(">=");
                            webFollowupCustomWhere2.setOperator("<");
                            webFollowupCustomWhere1.setValue(followUpSplit[0]);
                            webFollowupCustomWhere2.setValue(followUpSplit[1]);
                        }
                        // A custom follow-up range widens both ends to whole days with 00:00:00
                        // and 23:59:59.
                        if (postedfollDateHashMap.get("FCUSDATE") != null) {
                            webFollowupCustomWhere1.setOperator(">=");
                            webFollowupCustomWhere2.setOperator("<=");
                            webFollowupCustomWhere1.setValue(followUpSplit[0] + " 00:00:00");
                            webFollowupCustomWhere2.setValue(followUpSplit[1] + " 23:59:59");
                        }

                        // Both clauses are added whichever key was matched. If none of the checks
                        // above matched, they go out with only their column set.
                        webLeadsCustomWheresList.add(webFollowupCustomWhere1);
                        webLeadsCustomWheresList.add(webFollowupCustomWhere2);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Applies when "leadStatus" is "true" and "value2" is not empty, or, on its
                    // own, when "withoutfollowup" is "yes".
                    if ((CommonMethods.getstringvaluefromkey(getActivity(), "leadStatus").equalsIgnoreCase("true") && !CommonMethods.getstringvaluefromkey(getActivity(), "value2").equalsIgnoreCase("")) || CommonMethods.getstringvaluefromkey(getActivity(), "withoutfollowup").equalsIgnoreCase("yes")) {
                        // The weekly follow-up dashboard value drops PYESTDAY and stores the
                        // last-seven-days range under F7DAY on the singleton, for later builds and
                        // the filter screen.
                        if (CommonMethods.getstringvaluefromkey(getActivity(), "leads_status").equalsIgnoreCase("Used Car Sales Leads Followup this week")) {
                            postedfollDateHashMap.remove("PYESTDAY");
                            postedfollDateHashMap.put("F7DAY", leadConstantsSection.getFollowlast7Date());
                            LeadFilterSaveInstance.getInstance().setSavedatahashmap(postedfollDateHashMap);
                        }
                        webFollowupCustomWhere1.setColumn("dispatched.followup_date");
                        webFollowupCustomWhere2.setColumn("dispatched.followup_date");

                        // The two clauses take their operators and values straight from the stored
                        // "operator", "operator2", "value" and "value2" strings.
                        webFollowupCustomWhere1.setOperator(CommonMethods.getstringvaluefromkey(getActivity(), "operator"));
                        webFollowupCustomWhere2.setOperator(CommonMethods.getstringvaluefromkey(getActivity(), "operator2"));
                        webFollowupCustomWhere1.setValue(CommonMethods.getstringvaluefromkey(getActivity(), "value"));
                        webFollowupCustomWhere2.setValue(CommonMethods.getstringvaluefromkey(getActivity(), "value2"));
                        webLeadsCustomWheresList.add(webFollowupCustomWhere1);
                        // An "=" operator describes a single date, so the second bound is left out
                        // and only one clause is added.
                        if (!CommonMethods.getstringvaluefromkey(getActivity(), "operator").equalsIgnoreCase("=")) {
                            webLeadsCustomWheresList.add(webFollowupCustomWhere2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds at most one whereIn on dispatched.status to mWherein. With no saved statuses and no
     * dashboard status it adds nothing, and the request then carries an empty whereIn list.
     */
    private void setLeadStatus(WebleadsWhereIn webleadsWhereIn) {
        List<String> statusList = new ArrayList<>();
        leadstatusJsonArray = LeadFilterSaveInstance.getInstance().getStatusarray();

        // Dealers use the saved status array as-is, one string per entry; an entry that cannot be
        // read as a string is skipped after printing its trace.
        if (CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {
            if (leadstatusJsonArray.length() != 0) {
                webleadsWhereIn.setColumn("dispatched.status");

                for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                    try {
                        statusList.add(leadstatusJsonArray.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                webleadsWhereIn.setValue(statusList);
                mWherein.add(webleadsWhereIn);
            }

        } else {
            if (CommonMethods.getstringvaluefromkey(getActivity(), "leadStatus").equalsIgnoreCase("true")) {
                // Because && binds tighter than ||, this reads as (Lvalue is set and leads_status
                // is empty) or withoutfollowup is "yes".
                if (!CommonMethods.getstringvaluefromkey(getActivity(), "Lvalue").equalsIgnoreCase("") && CommonMethods.getstringvaluefromkey(getActivity(), "leads_status").equalsIgnoreCase("") || CommonMethods.getstringvaluefromkey(getActivity(), "withoutfollowup").equalsIgnoreCase("yes")) {
                    if (leadstatusJsonArray.length() != 0) {
                        // Remove from the end so every saved status is cleared
                        for (int i = leadstatusJsonArray.length() - 1; i >= 0; i--) {
                            try {
                                leadstatusJsonArray.remove(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The dashboard path replaces any saved statuses with the single stored
                    // "Lvalue".
                    webleadsWhereIn.setColumn("dispatched.status");
                    statusList.add(CommonMethods.getstringvaluefromkey(getActivity(), "Lvalue"));
                    // The same value is put into leadstatusJsonArray, so the field matches the
                    // status that was sent.
                    leadstatusJsonArray.put(CommonMethods.getstringvaluefromkey(getActivity(), "Lvalue"));
                    webleadsWhereIn.setValue(statusList);
                    mWherein.add(webleadsWhereIn);
                }
            } else {
                // Users who are not dealers and have no dashboard flag fall back to the saved
                // status array, like dealers.
                if (leadstatusJsonArray.length() != 0) {
                    webleadsWhereIn.setColumn("dispatched.status");
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        try {
                            statusList.add(leadstatusJsonArray.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    webleadsWhereIn.setValue(statusList);
                    mWherein.add(webleadsWhereIn);
                }

            }

        }

    }

    /**
     * The four handlers are registered on the hosting activity, cast to MainActivity, so the
     * fragment only works inside MainActivity. Each handler ends in the prepare method for the
     * current mode.
     */
    private void onCallbackEvents() {
        ((MainActivity) getActivity()).setFragmentSortListener(new MainActivity.FragmentSortListener() {
            // Sort changes keep the scroll position while "WebLeadsP" is anything other than
            // "false", then reload page 1 of the current mode with the new order.
            @Override
            public void onSortWeb() {
                if(CommonMethods.getstringvaluefromkey(getActivity(), "WebLeadsP").equalsIgnoreCase("false")) {
                    i = 0;
                }
                restoreInputValues();
                if (WebLeadsConstant.getInstance().getWhichleads().equals("AllLeads")) {
                    prepareWebLeadRequest();
                } else {
                    preparefollowupWebLeadRequest();
                }

            }
        });

        ((MainActivity) getActivity()).updateSearchWebLead(new SearchbyWebLeads() {
            @Override
            public void onSearchWebLead(String searchWebLead) {
                // The query is stored first, so it becomes the server-side whereOr clauses on this
                // load or on the next one.
                searchQuery = searchWebLead;
                // With no rows loaded, the query goes to the server through a fresh load; with
                // rows loaded, only the adapter's local filter runs, and the server sees the query
                // on the next refresh, sort, filter or tab change.
                if (mLeadsDatumList == null || mLeadsDatumList.size() == 0) {
                    restoreInputValues();
                    i = 0;
                    if (WebLeadsConstant.getInstance().getWhichleads().equals("AllLeads")) {
                        prepareWebLeadRequest();
                    } else {
                        preparefollowupWebLeadRequest();
                    }
                }
                // The adapter may still be null before the first response, so the local filter is
                // skipped then.
                if (mNormalLeadsAdapterSection != null) {
                    mNormalLeadsAdapterSection.filter(searchWebLead);
                }
            }
        });

        ((MainActivity) getActivity()).setLazyloaderWebLeadsListener(new LazyloaderWebLeads() {
            @Override
            public void loadmore(int totalitemcount) {
                // counts is raised before the check, so once the last page has been loaded it
                // stays above pageCount and later calls return until restoreInputValues resets it.
                counts++;
                // For example, a total of 250 with 100 per page gives pageCount 3: calls take
                // counts to 2 and 3, loading pages "2" and "3", and the next call reaches 4 and
                // returns.
                double pageCount = Math.ceil((double) negotiationLeadCount / (double) pageItem);
                if (counts > pageCount) {
                    return;
                }
                page_no = Integer.toString(counts);
                // Setting isLoadmore makes the response append to the existing adapter instead of
                // replacing it.
                isLoadmore = true;
                if (WebLeadsConstant.getInstance().getWhichleads().equals("AllLeads")) {
                    prepareWebLeadRequest();
                } else {
                    preparefollowupWebLeadRequest();
                }
            }

            @Override
            public void updatecountweb(int postionnew) {
                // Values up to 3 trigger a full page-1 reload of the current mode; larger values
                // are ignored.
                if(postionnew <=3) {
                    if(CommonMethods.getstringvaluefromkey(getActivity(), "WebLeadsP").equalsIgnoreCase("false")) {
                        i = 0;
                    }
                    restoreInputValues();
                    if (WebLeadsConstant.getInstance().getWhichleads().equals("AllLeads")) {
                        prepareWebLeadRequest();
                    } else {
                        preparefollowupWebLeadRequest();
                    }
                }
            }
        });


        ((MainActivity) getActivity()).setApplyWebFilterListener(new FilterApply() {
            @Override
            public void applyFilter(String applyFilter) {
                // Filter changes follow the same position rule as sort changes before reloading
                // page 1.
                if(CommonMethods.getstringvaluefromkey(getActivity(), "WebLeadsP").equalsIgnoreCase("false")) {
                    i = 0;
                }
                restoreInputValues();
                if (WebLeadsConstant.getInstance().getWhichleads().equals("AllLeads")) {
                    prepareWebLeadRequest();
                } else {
                    preparefollowupWebLeadRequest();
                }
                // The prepare call has already read the saved map and status array from the
                // singleton; these assignments keep the fields in step with it for later reads.
                postedfollDateHashMap = LeadFilterSaveInstance.getInstance().getSavedatahashmap();
                leadstatusJsonArray = LeadFilterSaveInstance.getInstance().getStatusarray();

            }
        });
    }

    /**
     * Function to restore all the values to default
     */
    private void restoreInputValues() {
        // Only paging state is reset; i, searchQuery and the saved filter singletons keep their
        // values. Callers run this before a fresh load so that page 1 is asked for and the
        // response replaces the list.
        page_no = "1";
        counts = 1;
        negotiationLeadCount = 0;
        isLoadmore = false;
    }

    /**
     * Adds five like-clauses, on make, model, variant, customer name and customer mobile, to the
     * whereOr list for a non-empty query; an empty query adds none.
     */
    private void searchbyWebLeads(List<WebLeadsWhereor> webLeadsWhereorlist) {
        if (!searchQuery.equals("")) {
            WebLeadsWhereor webLeadsWhereorm1 = new WebLeadsWhereor();
            webLeadsWhereorm1.setColumn("leads.primary_make");
            webLeadsWhereorm1.setOperator("like");
            // The query is trimmed inside the pattern, so " abc " becomes "%abc%". The emptiness
            // check uses the untrimmed text, so a query of only spaces becomes "%%".
            webLeadsWhereorm1.setValue("%" + searchQuery.trim() + "%");
            webLeadsWhereorlist.add(webLeadsWhereorm1);

            WebLeadsWhereor webLeadsWhereorm2 = new WebLeadsWhereor();
            webLeadsWhereorm2.setColumn("leads.primary_model");
            webLeadsWhereorm2.setOperator("like");
            webLeadsWhereorm2.setValue("%" + searchQuery.trim() + "%");
            webLeadsWhereorlist.add(webLeadsWhereorm2);

            WebLeadsWhereor webLeadsWhereorm3 = new WebLeadsWhereor();
            webLeadsWhereorm3.setColumn("leads.primary_variant");
            webLeadsWhereorm3.setOperator("like");
            webLeadsWhereorm3.setValue("%" + searchQuery.trim() + "%");
            webLeadsWhereorlist.add(webLeadsWhereorm3);

            WebLeadsWhereor webLeadsWhereorCustName = new WebLeadsWhereor();
            webLeadsWhereorCustName.setColumn("leads.customer_name");
            webLeadsWhereorCustName.setOperator("like");
            webLeadsWhereorCustName.setValue("%" + searchQuery.trim() + "%");
            webLeadsWhereorlist.add(webLeadsWhereorCustName);

            WebLeadsWhereor webLeadsWhereorpMob = new WebLeadsWhereor();
            webLeadsWhereorpMob.setColumn("leads.customer_mobile");
            webLeadsWhereorpMob.setOperator("like");
            webLeadsWhereorpMob.setValue("%" + searchQuery.trim() + "%");
            webLeadsWhereorlist.add(webLeadsWhereorpMob);
        }
    }

    /**
     * Repeats the toolbar setup on every resume, since other screens share MainActivity's static
     * toolbar views, and records analytics for the screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        // A screen view is tracked only for users who are not dealers.
        if (!CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("dealer")) {
            Application.getInstance().trackScreenView(MainActivity.activity, "Asm Web Lead - Android");
        }

        // The header text is set for dealer, dealer cre, procurement, sales, ZM and SM users, and
        // only when the header view exists.
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_DEALER)
                || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_DEALERCRE)
                || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_PROCUREMENT)
                || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_SLAES)
                || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("ZM")
                || CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("SM")){
          if(MainActivity.tv_header_title != null) {
              MainActivity.tv_header_title.setVisibility(View.VISIBLE);
              MainActivity.tv_header_title.setText("Sales Leads");
          }
        }

        // AM users get the search controls, the hamburger icon, a black toolbar and white header
        // text, plus an analytics event.
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_type").equalsIgnoreCase("AM")) {
            MainActivity.linearLayoutVisible.setVisibility(View.VISIBLE);
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            MainActivity.searchImage.setVisibility(View.VISIBLE);
            MainActivity.toggle.setHomeAsUpIndicator(R.drawable.ic_new_hamburger_menu);
            MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.black));

            if(MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Sales Leads");
                MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.black));
                MainActivity.tv_header_title.setTextColor(getResources().getColor(R.color.white));
            }

            // The event label joins the stored user_id, the current time in milliseconds and the
            // stored device_id with no separator.
            Application.getInstance().logASMEvent(GAConstants.AM_DEALER_ID_SALES_LEADS, CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_id") + System.currentTimeMillis() + CommonMethods.getstringvaluefromkey(MainActivity.activity, "device_id"));
        }
    }
}
