/*
 * Builds the dealer home dashboard: it inflates the layout, binds the count views into static
 * fields, and fills them from network calls that run in a fixed order. getDashBoardInfo runs
 * first, and its success fills the warranty, stock and private follow-up counts. It then builds
 * the sales request with prePareWebLeadData, sends it through fetchWebleadsData, and sends the
 * procurement request from ProcWebLeadRequest; each adds its web lead total to the private
 * follow-up count already on screen. The tiles check the stored user type, reset the lead filter
 * state held in shared preferences and singleton holders, and then swap in the target fragment
 * through fragmentLoad. When a transaction id is still stored, view creation reports the payment
 * again, and a 200 response clears the stored amount and id.
 */
package com.telvotia.mfc_dealer.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.Activity.LeadSection.LeadConstantsSection;
import com.telvotia.mfc_dealer.Activity.Leads.FilterInstance;
import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Activity.OnlinePaymentActivity;
import com.telvotia.mfc_dealer.Activity.StockFilterActivity;
import com.telvotia.mfc_dealer.DasBoardModels.CustomWhere;
import com.telvotia.mfc_dealer.DasBoardModels.DashBoardResponse;
import com.telvotia.mfc_dealer.DasBoardModels.WebLeadsResponse;
import com.telvotia.mfc_dealer.DashBoardServices.DashBoardService;
import com.telvotia.mfc_dealer.DashBoardServices.WebLeadsService;
import com.telvotia.mfc_dealer.Fragment.LeadSection.LeadsFragmentSection;
import com.telvotia.mfc_dealer.Fragment.Leads.LeadFilterFragmentNew;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.LeadFilterSaveInstance;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.PayUPayment.PayUPaymentResponse;
import com.telvotia.mfc_dealer.PayUPayment.PaymentRequest;
import com.telvotia.mfc_dealer.Procurement.Fragment.ProcurementTAB;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcLeadFilterSaveInstance;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.DashboardCustomWhere;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.DashboardWebLeadsRequest;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PWLCustomWhere;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PWLRequest;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PWLWhereIn;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PWLWhereor;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.ProcDashWebLeadResponse;
import com.telvotia.mfc_dealer.Procurement.RetrofitConfig.ProcPrivateLeadService;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.RequestModel.WebLeadReq1;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.RetrofitServicesLeadSection.WebLeadService;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import static com.telvotia.mfc_dealer.Activity.LoginActivity.jsonMakeLeadAccessToken;
import static com.telvotia.mfc_dealer.Activity.MainActivity.tv_header_title;
import static com.telvotia.mfc_dealer.Activity.SplashActivity.progress;
import static com.telvotia.mfc_dealer.Utility.CommonMethods.alertMessage;
import static com.telvotia.mfc_dealer.Utility.CommonMethods.getstringvaluefromkey;
import static com.telvotia.mfc_dealer.Utility.CommonMethods.isInternetWorking;
import static com.telvotia.mfc_dealer.Utility.CommonMethods.setvalueAgainstKey;
import static com.telvotia.mfc_dealer.Utility.SpinnerManager.hideSpinner;
import static com.telvotia.mfc_dealer.Utility.SpinnerManager.showSpinner;

/**
 * The count views and the host activity are static so that the static parse methods below can
 * write to them without an instance. They point at the views of the most recently created view
 * hierarchy, so any static writer needs onCreateView to have run first.
 */
public class HomeFragment extends Fragment {
    /**
     * Set in onCreateView and read later by click handlers, network callbacks and preference
     * helpers, all of which expect it to be non-null.
     */
    public static Activity activity;
    String today = "2018-03-31";
    String TAG = this.getClass().getSimpleName();

    /**
     * totalLeadPrivate and proc_totalLeadPrivate show sums. Each one is weblead_id or
     * Proc_WebleadId plus the matching private follow-up count, parsed back from the text these
     * views hold.
     */
    public static TextView warrantBal, totalOldStockCount, totalLeadPrivate, privateLeadsFollwupCount, totalStoreStocks, weblead_id, proc_totalLeadPrivate, proc_privateLeadsFollowupCount, Proc_WebleadId;
    /**
     * Tappable containers; their listeners in onCreateView choose which lead or stock screen
     * opens.
     */
    public LinearLayout thirtydays, listPrivate, listWebLeads, proc_listPrivate, Proc_listWebLeads;

    public LinearLayout clickStock, clickLead, ll_procData;
    private Button btn_update;
    /**
     * The three preference files are opened in onCreateView. The first is written only by
     * ClearOtherFilterData, the second by the sales lead filter helpers, and the third by the
     * procurement lead filter helpers.
     */
    private SharedPreferences mSharedPreferences = null, mSharedPreferencesLead = null, mSharedPreferencesProcLead = null;
    /**
     * Both date fields are filled only by CalendarTodayDate, which also returns them joined by
     * "@".
     */
    String todayfromDate = "";
    String todaytoDate = "";

    /**
     * Hides every listed action except the notification bell. Each id must exist in the menu the
     * host supplies, because setVisible is called on each findItem result without a null check.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem asmHome = menu.findItem(R.id.asmHome);
        MenuItem asmMail = menu.findItem(R.id.asm_mail);
        MenuItem addImage = menu.findItem(R.id.add_image);
        MenuItem share = menu.findItem(R.id.share);
        MenuItem deleteFea = menu.findItem(R.id.delete_fea);
        MenuItem stock_fil_clear = menu.findItem(R.id.stock_fil_clear);
        MenuItem notification_bell = menu.findItem(R.id.notification_bell);
        MenuItem notification_cancel = menu.findItem(R.id.notification_cancel);

        asmHome.setVisible(false);
        asmMail.setVisible(false);
        addImage.setVisible(false);
        share.setVisible(false);
        deleteFea.setVisible(false);
        stock_fil_clear.setVisible(false);
        notification_bell.setVisible(true);
        notification_cancel.setVisible(false);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        // The preferences are opened here, before any listener is attached, so the clear and save
        // helpers that the tiles call always find them set.
        mSharedPreferences = getActivity().getSharedPreferences("MFC", Context.MODE_PRIVATE);
        mSharedPreferencesLead = getActivity().getSharedPreferences("MFCB", Context.MODE_PRIVATE);
        mSharedPreferencesProcLead = getActivity().getSharedPreferences("MFCP", Context.MODE_PRIVATE);
        setHasOptionsMenu(true);

        final View rootView = inflater.inflate(R.layout.home_fragment_proc, container, false);
        // The static activity is assigned before the listeners and network calls below that read
        // it.
        activity = getActivity();
        warrantBal = rootView.findViewById(R.id.warrant_bal);
        totalOldStockCount = rootView.findViewById(R.id.total_old_stock_count);
        thirtydays = rootView.findViewById(R.id.thirtydays);
        listPrivate = rootView.findViewById(R.id.listPrivate);
        listWebLeads = rootView.findViewById(R.id.listWebLeads);
        Proc_listWebLeads = rootView.findViewById(R.id.Proc_listWebLeads);
        proc_listPrivate = rootView.findViewById(R.id.proc_listPrivate);
        btn_update = rootView.findViewById(R.id.btn_update);
        // Records "Home" under the "status" key in the common preference store each time this view
        // is built.
        setvalueAgainstKey(activity, "status", "Home");
        progress = true;
        totalLeadPrivate = rootView.findViewById(R.id.total_lead_private);
        proc_totalLeadPrivate = rootView.findViewById(R.id.proc_totalLeadPrivate);
        privateLeadsFollwupCount = rootView.findViewById(R.id.private_leads_followup_count);
        proc_privateLeadsFollowupCount = rootView.findViewById(R.id.proc_privateLeadsFollowupCount);
        totalStoreStocks = rootView.findViewById(R.id.total_store_stocks);
        weblead_id = rootView.findViewById(R.id.weblead_id);
        Proc_WebleadId = rootView.findViewById(R.id.Proc_WebleadId);
        clickStock = rootView.findViewById(R.id.click_stock);
        // Opens the full stock list. It empties the shared stock list, resets the stock filters in
        // MainActivity and StockFilterActivity, and marks the notification mode as "total" before
        // loading StockFragment.
        clickStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A failure while clearing the list is only logged, so navigation to the stock
                // screen still happens.
                try {
                    if (StockStoreFrag.stock != null) {
                        StockStoreFrag.stock.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MainActivity.stockreset();
                StockFilterActivity.stockResetData(activity);
                FilterInstance.getInstance().setNotification("total");
                StockFragment stockFragment = new StockFragment();
                fragmentLoad(stockFragment);
            }
        });
        clickLead = rootView.findViewById(R.id.click_lead);
        clickLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Procurement users may not open sales leads; they get a toast and stay on this
                // screen.
                if (getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("procurement")) {
                    Toast.makeText(activity, activity.getString(R.string.you_are_not_auth), Toast.LENGTH_SHORT).show();
                } else {
                    // The clear has to come before the save. clearFilterLeads wipes "SPFDATE", so
                    // the other order would erase the today follow-up filter that
                    // saveTodayFollowupLeads just wrote.
                    clearFilterLeads();
                    saveTodayFollowupLeads();

                    // The click_lead and listWebLeads tiles do the same thing and open the web
                    // leads direction; listPrivate differs only in the direction string.
                    LeadsInstance.getInstance().setLeaddirection("WebLeadsPage");
                    MainActivity.leadsreset("Sales Lead");
                    LeadsFragmentSection leadsFragment = new LeadsFragmentSection();
                    fragmentLoad(leadsFragment);
                }
            }
        });
        listWebLeads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("procurement")) {
                    Toast.makeText(activity, activity.getString(R.string.you_are_not_auth), Toast.LENGTH_SHORT).show();
                } else {
                    clearFilterLeads();
                    saveTodayFollowupLeads();

                    LeadsInstance.getInstance().setLeaddirection("WebLeadsPage");
                    MainActivity.leadsreset("Sales Lead");
                    LeadsFragmentSection leadsFragment = new LeadsFragmentSection();
                    fragmentLoad(leadsFragment);
                }
            }
        });
        listPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("procurement")) {
                    Toast.makeText(activity, activity.getString(R.string.you_are_not_auth), Toast.LENGTH_SHORT).show();
                } else {
                    clearFilterLeads();
                    saveTodayFollowupLeads();

                    // This is the only step that differs from the web leads tile: the leads
                    // section is told to open the private leads page.
                    LeadsInstance.getInstance().setLeaddirection("PrivateLeadsPage");
                    MainActivity.leadsreset("Sales Lead");
                    LeadsFragmentSection leadsFragment = new LeadsFragmentSection();
                    fragmentLoad(leadsFragment);
                }
            }
        });
        ll_procData = rootView.findViewById(R.id.ll_procData);
        ll_procData.setOnClickListener(view -> {
            // Sales and dealer cre users are blocked from procurement leads. Every other user
            // type, procurement included, goes through.
            if (getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("sales") || getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer cre")) {
                Toast.makeText(activity, activity.getString(R.string.you_are_not_auth), Toast.LENGTH_SHORT).show();
            } else {
                // Same clear-then-save order as the sales tiles, applied to the procurement
                // preference file and the procurement filter holder.
                ProcclearFilterLeads();
                ProcsaveTodayFollowupLeads();
                LeadsInstance.getInstance().setLeaddirection("ProcWebLeadsPage");
                MainActivity.leadsreset("Procurement Lead");
                ProcurementTAB procurementTAB = new ProcurementTAB();
                fragmentLoad(procurementTAB);
            }
        });

        Proc_listWebLeads.setOnClickListener(view -> {
            if (getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("sales") || getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer cre")) {
                Toast.makeText(activity, activity.getString(R.string.you_are_not_auth), Toast.LENGTH_SHORT).show();
            } else {
                ProcclearFilterLeads();
                ProcsaveTodayFollowupLeads();
                LeadsInstance.getInstance().setLeaddirection("ProcWebLeadsPage");
                MainActivity.leadsreset("Procurement Lead");
                ProcurementTAB procurementTAB = new ProcurementTAB();
                fragmentLoad(procurementTAB);
            }
        });
        proc_listPrivate.setOnClickListener(view -> {
            if (getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("sales") || getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer cre")) {
                Toast.makeText(activity, activity.getString(R.string.you_are_not_auth), Toast.LENGTH_SHORT).show();
            } else {
                ProcclearFilterLeads();
                ProcsaveTodayFollowupLeads();
                // Differs from the two procurement tiles above only in asking for the private
                // leads page.
                LeadsInstance.getInstance().setLeaddirection("ProcPrivateLeadsPage");
                MainActivity.leadsreset("Procurement Lead");
                ProcurementTAB procurementTAB = new ProcurementTAB();
                fragmentLoad(procurementTAB);
            }
        });
        // Opens the ageing stock view. It resets the stock filters, turns off the photo count
        // filter both in memory and in preferences, stores the "AgeingInventory" switch, sets the
        // postdatelessthirty flag, and sets the notification mode to "old".
        thirtydays.setOnClickListener(view -> {
            MainActivity.stockreset();
            StockFilterActivity.stock_photocountsFlag = false;

            if (StockStoreFrag.stock != null) {
                StockStoreFrag.stock.clear();
            }
            setvalueAgainstKey(activity, "photocounts", "false");
            setvalueAgainstKey(activity, "Notification_Switch", "AgeingInventory");
            setvalueAgainstKey(activity, "filterapply", "false");
            MainActivity.postdatelessthirty = true;
            FilterInstance.getInstance().setNotification("old");
            StockFragment stockFragment = new StockFragment();
            fragmentLoad(stockFragment);
        });
        // Dealer cre, procurement and sales users are refused. Any other user type opens the
        // payment screen with the warranty balance currently shown.
        btn_update.setOnClickListener(view -> {
            String user_type = getstringvaluefromkey(getActivity(), "user_type");
            if (user_type.equalsIgnoreCase("dealer cre") || user_type.equalsIgnoreCase("procurement") || user_type.equalsIgnoreCase("sales")) {
                Toast.makeText(getActivity(), R.string.you_are_not_auth, Toast.LENGTH_SHORT).show();
            } else {
                // The extra key is spelled "warantybalance", and the receiving activity has to
                // read that exact key. The value is the trimmed text of the view, not a number.
                startActivity(new Intent(getActivity(), OnlinePaymentActivity.class)
                        .putExtra("warantybalance", warrantBal.getText().toString().trim()));
            }
        });
        // A stored transaction id means a payment was not yet confirmed; report it again
        try {
            // The check treats both null and the empty string as no pending payment. A successful
            // report stores the empty string, so it will not be sent again.
            if (getstringvaluefromkey(getActivity(), "txnid") != null && !getstringvaluefromkey(getActivity(), "txnid").equalsIgnoreCase("")) {
                PaymentRequest paymentRequest = new PaymentRequest();
                paymentRequest.setCode(getstringvaluefromkey(getActivity(), "dealer_code"));
                // If the stored amount is blank or not numeric, parseInt throws. The catch below
                // logs it and no report is sent.
                paymentRequest.setAmount(Integer.parseInt(getstringvaluefromkey(getActivity(), "amount")));
                paymentRequest.setPg_transaction_id(getstringvaluefromkey(getActivity(), "txnid"));
                // The report time is the current moment in a fixed time zone, formatted as
                // year-month-day and a 24-hour clock time with seconds.
                Calendar date = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                String currentTime = dateFormat.format(date.getTime());
                paymentRequest.setPg_transaction_datetime_yyyymmddhhmmss(currentTime);
                CallingPayment(getActivity(), paymentRequest, getstringvaluefromkey(getActivity(), "amount"),
                        getstringvaluefromkey(getActivity(), "txnid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These two helpers only compute and log values; nothing they produce reaches the views or
        // the requests.
        MethodOfSubtractDate();
        MethodOfSubtractbyDays();
        // Counts load only when the connectivity check passes. Otherwise the user sees an alert
        // and the views keep their layout defaults.
        if (isInternetWorking(activity)) {
            getDashBoardInfo(getActivity());
        } else {
            alertMessage(activity, "Your internet connection appears to be offline. Please retry later.");
        }
        //lead filter declaration
        LeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());
        // Each new view starts sales lead filtering with an empty map and an empty status array.
        // The procurement holder is reset only by ProcclearFilterLeads.
        LeadFilterSaveInstance.getInstance().setStatusarray(new JSONArray());

        return rootView;

    }

    /**
     * Each time the fragment resumes, the shared header title is shown with empty text, if the
     * host has created it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (tv_header_title != null) {
            tv_header_title.setVisibility(View.VISIBLE);
            tv_header_title.setText("");
        }
    }

    /**
     * Replaced by each prePareWebLeadData call and then read by getDashBoardInfo straight after,
     * so it holds the latest sales follow-up query.
     */
    private WebLeadReq1 mLeadRequest;
    /**
     * These lists are created anew in prepareWebLeadRequest; setCustomWhereWebLeads appends to
     * webLeadsCustomWheresList.
     */
    private List<PWLCustomWhere> webLeadsCustomWheresList;
    private List<PWLWhereIn> mWherein;
    private List<PWLWhereor> mWhereorList;
    private List<PWLCustomWhere> mWebLeadsCustomWheres;
    private List<String> mWebLeadsWherenotin;

    /**
     * Builds the sales follow-up query into mLeadRequest. It has five conditions joined as listed:
     * the dispatch target is the stored dealer code, the target source is "MFC", the follow-up
     * date falls in today's window, and the lead type is USEDCARSALES. The page is 1 with a size
     * of 2, because the caller reads only the total and status.
     */
    public void prePareWebLeadData() {
        mLeadRequest = new WebLeadReq1();
        List<CustomWhere> customWhereList = new ArrayList<>();
        try {

            mLeadRequest.setPerPage("2");
            mLeadRequest.setPage("1");
            mLeadRequest.setAccessToken(getstringvaluefromkey(activity, "access_token"));
            mLeadRequest.setOrderBy("leads.created_at");
            mLeadRequest.setOrderByReverse("leads.created_at");
            mLeadRequest.setAliasFields("leads.created_at as PostedDate,leads.created_at as LeadDate");

            CustomWhere customWhere = new CustomWhere();
            customWhere.setColumn("dispatched.target_id");
            customWhere.setOperator("=");
            customWhere.setValue(getstringvaluefromkey(activity, "dealer_code"));
            customWhereList.add(customWhere);

            CustomWhere customWherein = new CustomWhere();
            customWherein.setColumn("dispatched.target_source");
            customWherein.setOperator("=");
            customWherein.setValue("MFC");
            customWhereList.add(customWherein);

            Calendar startCalendar = Calendar.getInstance();
            // Adding zero days leaves the start at now, and the end is now plus one day. For a day
            // D, the window is D inclusive to D+1 exclusive, so every follow-up time on D matches.
            startCalendar.add(Calendar.DATE, 0);

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.add(Calendar.DATE, 1);
            String format = "yyyy-MM-dd";
            // The pattern keeps only the date, formatted in the device's default time zone, so
            // "today" is the device's local day.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String frmdt = sdf.format(new Date(startCalendar.getTimeInMillis()));
            String todt = sdf.format(new Date(endCalendar.getTimeInMillis()));

            CustomWhere customWhere2 = new CustomWhere();
            customWhere2.setColumn("dispatched.followup_date");
            customWhere2.setOperator(">=");
            customWhere2.setValue(frmdt);
            customWhereList.add(customWhere2);

            CustomWhere customWhere3 = new CustomWhere();
            customWhere3.setColumn("dispatched.followup_date");
            customWhere3.setOperator("<");
            customWhere3.setValue(todt);
            customWhereList.add(customWhere3);

            CustomWhere customWhere4 = new CustomWhere();
            customWhere4.setColumn("leads.lead_type");
            customWhere4.setOperator("=");
            customWhere4.setValue("USEDCARSALES");
            customWhereList.add(customWhere4);

            mLeadRequest.setCustomWhere(customWhereList);
            // An empty list is sent rather than null, so the request always carries the field.
            mLeadRequest.setWherenotin(new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ParseLead ", "exp " + e.toString());
        }
    }

    /**
     * Builds the procurement follow-up query the same way as prePareWebLeadData, but with the lead
     * type PROCUREMENT and without the sales lead type. It then sends the query at once through
     * sendWebLeadDetails, instead of leaving it in a field.
     */
    public void ProcWebLeadRequest() {
        DashboardWebLeadsRequest dashboardWebLeadsRequest = new DashboardWebLeadsRequest();
        List<DashboardCustomWhere> dashboardCustomWhereList = new ArrayList<>();

        try {

            dashboardWebLeadsRequest.setPerPage("2");
            dashboardWebLeadsRequest.setPage("1");
            dashboardWebLeadsRequest.setAccessToken(getstringvaluefromkey(activity, "access_token"));
            dashboardWebLeadsRequest.setOrderBy("leads.created_at");
            dashboardWebLeadsRequest.setOrderByReverse("leads.created_at");
            dashboardWebLeadsRequest.setAliasFields("leads.created_at as PostedDate,leads.created_at as LeadDate");

            DashboardCustomWhere customWhere = new DashboardCustomWhere();
            customWhere.setColumn("dispatched.target_id");
            customWhere.setOperator("=");
            customWhere.setValue(getstringvaluefromkey(activity, "dealer_code"));
            dashboardCustomWhereList.add(customWhere);

            DashboardCustomWhere customWhere1 = new DashboardCustomWhere();
            customWhere1.setColumn("leads.lead_type");
            customWhere1.setOperator("=");
            customWhere1.setValue("PROCUREMENT");
            dashboardCustomWhereList.add(customWhere1);

            DashboardCustomWhere customWherein = new DashboardCustomWhere();
            customWherein.setColumn("dispatched.target_source");
            customWherein.setOperator("=");
            customWherein.setValue("MFC");
            dashboardCustomWhereList.add(customWherein);

            Calendar startCalendar = Calendar.getInstance();
            // The same date window as the sales query: today inclusive to tomorrow exclusive, in
            // device-local dates.
            startCalendar.add(Calendar.DATE, 0);

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.add(Calendar.DATE, 1);
            String format = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String frmdt = sdf.format(new Date(startCalendar.getTimeInMillis()));
            String todt = sdf.format(new Date(endCalendar.getTimeInMillis()));

            DashboardCustomWhere customWhere2 = new DashboardCustomWhere();
            customWhere2.setColumn("dispatched.followup_date");
            customWhere2.setOperator(">=");
            customWhere2.setValue(frmdt);
            dashboardCustomWhereList.add(customWhere2);

            DashboardCustomWhere customWhere3 = new DashboardCustomWhere();
            customWhere3.setColumn("dispatched.followup_date");
            customWhere3.setOperator("<");
            customWhere3.setValue(todt);
            dashboardCustomWhereList.add(customWhere3);

            dashboardWebLeadsRequest.setCustomWhere(dashboardCustomWhereList);
            dashboardWebLeadsRequest.setWherenotin(new ArrayList<>());

            sendWebLeadDetails(getContext(), dashboardWebLeadsRequest);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ProcParseLead ", "exp " + e.toString());
        }
    }

    /**
     * Resets the five list fields and fills a full procurement lead request with the display alias
     * fields, the report prefix and the tag. Its custom conditions come from
     * setCustomWhereWebLeads.
     */
    public void prepareWebLeadRequest() {

        webLeadsCustomWheresList = new ArrayList<>();
        mWherein = new ArrayList<>();
        mWhereorList = new ArrayList<>();
        mWebLeadsWherenotin = new ArrayList<>();
        mWebLeadsCustomWheres = new ArrayList<>();

        PWLRequest mPWLRequest = new PWLRequest();
        mPWLRequest.setFilterByFields("");
        mPWLRequest.setPerPage(Integer.toString(2));
        mPWLRequest.setPage("1");
        mPWLRequest.setAccessToken(getstringvaluefromkey(getActivity(), "access_token"));
        mPWLRequest.setWhereOr(mWhereorList);
        // The alias list renames columns for the report rows, for example
        // dispatched.followup_comments as remark and leads.register_no as regno.
        mPWLRequest.setAliasFields("leads.created_at as PostedDate,leads.created_at as LeadDate,leads.id as id,dispatched.id as dispatchid,leads.customer_name as Name,leads.customer_mobile as Mobile,leads.customer_email as Email,leads.primary_make,leads.primary_model,leads.primary_variant,leads.secondary_make,leads.secondary_model,leads.secondary_variant,leads.register_no as regno,leads.register_month as regmonth,leads.register_year as regyear,leads.color,leads.kms,mfg_year,leads.owner as owners,leads.register_city,leads.stock_listed_price as price,dispatched.status,dispatched.followup_comments as remark,dispatched.followup_date as FollowUpDate,dispatched.employee_name as ExecutiveName");
        mPWLRequest.setCustomWhere(mWebLeadsCustomWheres);
        mPWLRequest.setWherenotin(mWebLeadsWherenotin);
        mPWLRequest.setReportPrefix("Follow up Sales Lead Report");
        mPWLRequest.setTag("android");

        PWLCustomWhere mPWLCustomWhere = new PWLCustomWhere();
        setCustomWhereWebLeads(mPWLCustomWhere);
        mPWLRequest.setWhereIn(mWherein);
        // This second setCustomWhere replaces the empty list set earlier, so the request carries
        // the two conditions added by setCustomWhereWebLeads.
        mPWLRequest.setCustomWhere(webLeadsCustomWheresList);

    }

    /**
     * Handles the procurement web lead count. A non-failure response shows its total, or 0 when
     * the total is absent. A failure with status 401 refreshes the lead access token and restarts
     * the whole dashboard load. Any other failure shows the error popup for its status code.
     */
    private void sendWebLeadDetails(Context mContext, DashboardWebLeadsRequest mDashboardWebLeadsRequest) {
        WebLeadService.procDashboardWebLead(mContext, mDashboardWebLeadsRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object result) {
                Response<ProcDashWebLeadResponse> mWebLeadsResponse = (Response<ProcDashWebLeadResponse>) result;
                ProcDashWebLeadResponse mWebLeadDetailsResponse = mWebLeadsResponse.body();
                // The body is turned into JSON only for the log line; a null body is logged as
                // well and skipped below.
                String strResponse = (new Gson()).toJson(mWebLeadDetailsResponse, ProcDashWebLeadResponse.class);
                Log.i(TAG, "OnSuccess: " + strResponse);

                if (mWebLeadDetailsResponse != null) {

                    if (!mWebLeadDetailsResponse.getStatus().equals("failure")) {
                        if (mWebLeadDetailsResponse.getTotal() != null)
                            Proc_WebleadId.setText("" + mWebLeadDetailsResponse.getTotal());
                        else
                            Proc_WebleadId.setText("" + 0);
                    } else {
                        // Token expired: refresh it and reload the dashboard
                        if (Integer.parseInt(mWebLeadDetailsResponse.getStatusCode().toString()) == 401) {
                            // getDashBoardInfo runs all three dashboard requests again, so one 401
                            // sends every request once more.
                            WebServicesCall.webCall(activity, activity, jsonMakeLeadAccessToken(), "LeadAccessToken", 1);
                            getDashBoardInfo(getActivity());
                        } else
                            WebServicesCall.error_popup2(getActivity(), Integer.parseInt(mWebLeadDetailsResponse.getStatusCode().toString()), "");
                    }
                }
                try {
                    // This runs even after a null or failure response, using whatever
                    // Proc_WebleadId shows. For example, "3" plus a follow-up count of "4" shows
                    // "7". Blank or non-numeric text makes parseInt throw, and the old total stays
                    // on screen.
                    int mWebleadtotals = Integer.parseInt((Proc_WebleadId.getText() == null ? "" : Proc_WebleadId.getText().toString().trim())) + Integer.parseInt((proc_privateLeadsFollowupCount.getText() == null ? "" : proc_privateLeadsFollowupCount.getText().toString().trim()));
                    proc_totalLeadPrivate.setText("" + mWebleadtotals);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Throwable throwable) {
                // The failure is only logged, so the procurement counts keep their previous
                // values.
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Appends the dealer-code condition and the PROCUREMENT lead type condition.
     * webLeadsCustomWheresList must already exist, which prepareWebLeadRequest ensures before
     * calling this.
     */
    private void setCustomWhereWebLeads(PWLCustomWhere mPWLCustomWhere) {
        mPWLCustomWhere.setColumn("dispatched.target_id");
        mPWLCustomWhere.setOperator("=");
        mPWLCustomWhere.setValue(getstringvaluefromkey(getActivity(), "dealer_code"));
        webLeadsCustomWheresList.add(mPWLCustomWhere);

        PWLCustomWhere dashboardCustomWhere = new PWLCustomWhere();
        dashboardCustomWhere.setColumn("leads.lead_type");
        dashboardCustomWhere.setOperator("=");
        dashboardCustomWhere.setValue("PROCUREMENT");
        webLeadsCustomWheresList.add(dashboardCustomWhere);
    }

    /**
     * Returns a new empty JSON object on each call.
     */
    public static JSONObject jsonMake1() {
        JSONObject data = new JSONObject();
        return data;
    }

    /**
     * Computes the moment 45 days before now and writes it to the log; nothing is returned or
     * stored.
     */
    private void MethodOfSubtractbyDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -45);

        Log.e("MyApp ", " years 6");
        java.util.Date d1 = calendar.getTime();
        Log.e("MyApp", "90 days ago:" + d1.toString());
    }

    /**
     * Parses two fixed timestamps with a day/month/year pattern and a 12-hour field, then passes
     * them to printDifference. A parse failure is logged and nothing else happens.
     */
    private void MethodOfSubtractDate() {
        SimpleDateFormat format = new SimpleDateFormat("dd/M/yyyy hh:mm:ss");
        try {
            java.util.Date d1 = format.parse("10/2/2013 11:30:10");
            java.util.Date d2 = format.parse("8/3/2013 20:35:55");
            printDifference(d1, d2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the millisecond gap by repeated division and remainder. For example, 90,061,000 ms
     * gives 1 day, leaves 3,661,000, which gives 1 hour, leaves 61,000, which gives 1 minute, and
     * leaves 1,000, which gives 1 second. An end before the start gives negative parts, because
     * Java's remainder keeps the sign. The results stay local.
     */
    public void printDifference(java.util.Date startDate, java.util.Date endDate) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        // Each unit is built from the one before it, ending with 86,400,000 ms in a day.
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads four string keys before touching any view, so a missing key throws JSONException
     * before any view is changed. The warranty balance is also stored under "warrantybalance", the
     * same key the dashboard callback writes. The static views must already be bound by
     * onCreateView.
     */
    public static void ParseDashBroad(JSONObject data, String url, Activity mActivity) {

        try {
            String warrant_balance = data.getString("warranty_balance");
            String privateFollowupCount = data.getString("private_leads_followup_count");
            String total_store_stock = data.getString("total_stock_count");
            String total_oldstock = data.getString("total_old_stock_count");
            warrantBal.setText(warrant_balance);
            CommonMethods.setvalueAgainstKey(mActivity, "warrantybalance", warrantBal.getText().toString());
            totalOldStockCount.setText(total_oldstock);

            privateLeadsFollwupCount.setText(privateFollowupCount);
            totalStoreStocks.setText(total_store_stock);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the "total" value as the web lead count. It then adds the displayed private follow-up
     * count to it, stores the sum under "leadfollowup_total" and shows it. For example, a total of
     * "5" with "2" follow-ups stores and shows "7". A missing "total" key throws JSONException
     * before any view is changed.
     */
    public static void ParseleadstoreCount(JSONObject profile_data, Activity mActivity) {
        Log.e("ParseLead ", "Counts" + profile_data.toString());
        try {
            int total_lead = 0;
            weblead_id.setText(profile_data.getString("total"));
            total_lead = Integer.parseInt(weblead_id.getText().toString()) + Integer.parseInt(privateLeadsFollwupCount.getText().toString());
            CommonMethods.setvalueAgainstKey(mActivity, "leadfollowup_total", String.valueOf(total_lead));
            totalLeadPrivate.setText("" + total_lead);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("JSONException=", "JSONException" + weblead_id.getText().toString());
        }
    }


    /*
     * Calling the fragment
     * */
    public void fragmentLoad(Fragment fragment) {
        // Replaces whatever fills R.id.fillLayout with the given fragment. No back stack entry is
        // added, so this transaction is not undone by Back.
        try {
            FragmentManager fragmentManager1 = getFragmentManager();
            FragmentTransaction ft = fragmentManager1.beginTransaction();
            ft.replace(R.id.fillLayout, fragment);
            // The transaction is committed asynchronously. A commit after the host has saved its
            // state throws IllegalStateException, and that is caught and logged below.
            ft.commit();
            // "stockcreated" is reset to false after every navigation from this screen.
            setvalueAgainstKey(activity, "stockcreated", "false");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns today and tomorrow as yyyy-MM-dd joined by "@", for example "D@D+1", and keeps both
     * parts in the date fields.
     */
    public String CalendarTodayDate() {

        Calendar scal = Calendar.getInstance();
        scal.add(Calendar.DATE, 0);
        Calendar ecal = Calendar.getInstance();
        ecal.add(Calendar.DATE, 1);
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        todayfromDate = sdf.format(new Date(scal.getTimeInMillis()));
        todaytoDate = sdf.format(new Date(ecal.getTimeInMillis()));

        return todayfromDate + "@" + todaytoDate;
    }

    /**
     * This fragment inflates no menu of its own, so the bell item must already be in the host's
     * menu for findItem to return it.
     */
    @Override
    public void onCreateOptionsMenu(final android.view.Menu menu, final MenuInflater menuInflater) {

        MenuItem notification_bell = menu.findItem(R.id.notification_bell);
        notification_bell.setVisible(true);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Starts the dashboard chain. On success it fills the count views from the response and then
     * sends both lead count requests. On failure it hides the spinner and shows the error message
     * in a toast.
     */
    private void getDashBoardInfo(final Context mContext) {
        showSpinner(mContext);
        DashBoardService.fetchDashBoardInfo(mContext, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object result) {
                Response<DashBoardResponse> mResponse = (Response<DashBoardResponse>) result;
                DashBoardResponse dashBoardResponse = mResponse.body();
                String strResponse = (new Gson()).toJson(dashBoardResponse, DashBoardResponse.class);
                Log.i(TAG, "OnSuccess: " + strResponse);
                hideSpinner(mContext);
                warrantBal.setText(String.valueOf(dashBoardResponse.getWarrantyBalance()));
                // Storing the balance lets other screens read it without another request.
                CommonMethods.setvalueAgainstKey(activity, "warrantybalance", warrantBal.getText().toString());
                totalOldStockCount.setText(String.valueOf(dashBoardResponse.getTotalOldStockCount()));
                privateLeadsFollwupCount.setText(String.valueOf(dashBoardResponse.getPrivateLeadsFollowupCountSales()));
                // The procurement follow-up count is set here, before ProcWebLeadRequest runs
                // below, so sendWebLeadDetails adds the fresh value to its total.
                proc_privateLeadsFollowupCount.setText(String.valueOf(dashBoardResponse.getPrivateLeadsFollowupCountProcurement()));
                totalStoreStocks.setText(String.valueOf(dashBoardResponse.getTotalStockCount()));
                // Connectivity is checked again, because it may have changed while the dashboard
                // request was running.
                if (isInternetWorking(activity)) {
                    // prePareWebLeadData must run first, because it replaces mLeadRequest;
                    // otherwise the request from the previous load, or null, would be sent.
                    prePareWebLeadData();
                    fetchWebleadsData(getActivity(), mLeadRequest);
                    ProcWebLeadRequest();
                } else {
                    alertMessage(activity, "Your internet connection appears to be offline. Please retry later.");
                }
            }

            @Override
            public void OnFailure(Throwable throwable) {
                hideSpinner(mContext);
                Toast.makeText(mContext, throwable.getMessage().toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Handles the sales web lead count. It stores the response total, then shows it, or 0 when
     * absent, and sums it with the private follow-up count. On a failure status, 401 refreshes the
     * token and reloads the dashboard, and any other code shows the login-again dialog.
     */
    private void fetchWebleadsData(final Context mContext, WebLeadReq1 request) {
        showSpinner(mContext);
        WebLeadsService.fetchWebLeads(mContext, request, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object result) {
                hideSpinner(mContext);
                Response<WebLeadsResponse> mResponse = (Response<WebLeadsResponse>) result;
                WebLeadsResponse webLeadsResponse = mResponse.body();
                String strResponse = (new Gson()).toJson(webLeadsResponse, WebLeadsResponse.class);
                Log.i(TAG, "OnSuccess: " + strResponse);
                // The total is stored before the status is checked. When the total is null,
                // String.valueOf stores the text "null".
                setvalueAgainstKey(activity, "leadfollowup_total", String.valueOf(webLeadsResponse.getTotal()));
                if (webLeadsResponse.getStatus().equalsIgnoreCase("failure")) {
                    // Token expired: refresh it and reload the dashboard
                    if (Integer.parseInt(webLeadsResponse.getStatusCode().toString()) == 401) {
                        WebServicesCall.webCall(activity, activity, jsonMakeLeadAccessToken(), "LeadAccessToken", 1);
                        getDashBoardInfo(getActivity());
                    } else
                        error_popup(getActivity());

                } else {
                    if (webLeadsResponse.getTotal() != null) {
                        weblead_id.setText(String.valueOf(webLeadsResponse.getTotal()));
                    } else {
                        weblead_id.setText("" + 0);
                    }

                    try {
                        // Same sum as the procurement path. For example, web leads "5" and
                        // follow-ups "2" show "7"; text that cannot be parsed leaves the old total
                        // in place.
                        int mWebleadtotals = Integer.parseInt((weblead_id.getText() == null ? "" : weblead_id.getText().toString())) + Integer.parseInt((privateLeadsFollwupCount.getText() == null ? "" : privateLeadsFollwupCount.getText().toString()));
                        totalLeadPrivate.setText("" + mWebleadtotals);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void OnFailure(Throwable throwable) {
                // Only the spinner is hidden, so the sales counts keep their previous values.
                try {
                    hideSpinner(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing for a null activity. The dialog cannot be cancelled, so its OK button is the
     * only way out, and it dismisses the dialog and logs the user out.
     */
    public static void error_popup(final FragmentActivity mFragmentActivity) {

        if (mFragmentActivity != null) {
            try {
                final Dialog dialog = new Dialog(mFragmentActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.alert_error);
                TextView text = dialog.findViewById(R.id.Message);
                final TextView okButton = dialog.findViewById(R.id.ok_error);
                text.setText("Please Login again to continue");
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        MainActivity.logOut();
                    }
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Blanks the saved date range and status filter keys in the common preference file, then
     * resets the static lead status array. commit writes synchronously, so readers see empty
     * values at once.
     */
    private void ClearOtherFilterData() {
        Editor editorclearfilterdata = mSharedPreferences.edit();
        editorclearfilterdata.putString("psotDtoday", "");

        editorclearfilterdata.putString("chpDCustomfromtodate", "");
        editorclearfilterdata.putString("psotDyesterday", "");
        editorclearfilterdata.putString("psotD7days", "");
        editorclearfilterdata.putString("psotD15days", "");
        editorclearfilterdata.putString("fwotDtomorrow", "");
        editorclearfilterdata.putString("fwotDyester", "");
        editorclearfilterdata.putString("fwotD7days", "");
        editorclearfilterdata.putString("chfDCustomfromtodate", "");


        editorclearfilterdata.putString("statusinfo", "");
        editorclearfilterdata.commit();

        try {


            LeadFilterFragmentNew.leadstatusJsonArray = new JSONArray();
        } catch (Exception e) {
        }
    }

    /**
     * Editor.clear is applied first on commit, whatever the call order. The result is an empty
     * sales filter file that holds only "SPFDATE" and "SSTATUS" as empty strings. The in-memory
     * holder is reset to match.
     */
    private void clearFilterLeads() {
        Editor editorclearfilterdata = mSharedPreferencesLead.edit();
        editorclearfilterdata.putString("SPFDATE", "");
        editorclearfilterdata.putString("SSTATUS", "");
        LeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());
        LeadFilterSaveInstance.getInstance().setStatusarray(new JSONArray());
        editorclearfilterdata.clear();
        editorclearfilterdata.commit();
    }

    /**
     * The procurement counterpart of clearFilterLeads: it empties the procurement filter file
     * except the two blank keys and resets ProcLeadFilterSaveInstance.
     */
    private void ProcclearFilterLeads() {
        Editor editorclearfilterdata = mSharedPreferencesProcLead.edit();
        editorclearfilterdata.putString("SPFDATE", "");
        editorclearfilterdata.putString("SSTATUS", "");
        ProcLeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());
        ProcLeadFilterSaveInstance.getInstance().setStatusarray(new JSONArray());
        editorclearfilterdata.clear();
        editorclearfilterdata.commit();
    }

    /**
     * Saves a "today follow-up" filter. The map {"FTODAY": value} goes into the in-memory holder
     * and, as Gson JSON, into "SPFDATE". commit is synchronous, so the leads fragment loaded right
     * after can read it.
     */
    private void saveTodayFollowupLeads() {
        LeadConstantsSection leadConstantsSection = new LeadConstantsSection();
        HashMap<String, String> saveDatahashMap = new HashMap<>();
        saveDatahashMap.put("FTODAY", leadConstantsSection.getFollowtodayDate());

        LeadFilterSaveInstance.getInstance().setSavedatahashmap(saveDatahashMap);
        Editor editor = mSharedPreferencesLead.edit();
        Gson gson = new Gson();
        String json = gson.toJson(saveDatahashMap);
        editor.putString("SPFDATE", json);
        editor.commit();
    }

    /**
     * Same as saveTodayFollowupLeads, but it writes to the procurement holder and the procurement
     * preference file.
     */
    private void ProcsaveTodayFollowupLeads() {
        LeadConstantsSection leadConstantsSection = new LeadConstantsSection();
        HashMap<String, String> saveDatahashMap = new HashMap<>();
        saveDatahashMap.put("FTODAY", leadConstantsSection.getFollowtodayDate());

        ProcLeadFilterSaveInstance.getInstance().setSavedatahashmap(saveDatahashMap);
        Editor editor = mSharedPreferencesProcLead.edit();
        Gson gson = new Gson();
        String json = gson.toJson(saveDatahashMap);
        editor.putString("SPFDATE", json);
        editor.commit();
    }

    //  PayUPayment recall Method
    private void CallingPayment(Activity mActivity, PaymentRequest request, String Amount, String Tx_Id) {
        // Reports a pending payment with its amount and transaction id. The spinner is shown here
        // and hidden on both success and failure.
        showSpinner(mActivity);
        ProcPrivateLeadService.CallingPayment(mActivity, request, Amount, Tx_Id, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object result) {
                hideSpinner(mActivity);
                Response<PayUPaymentResponse> mPayUPaymentResponse = (Response<PayUPaymentResponse>) result;
                PayUPaymentResponse mResponse = mPayUPaymentResponse.body();
                String strResponse = (new Gson()).toJson(mResponse, PayUPaymentResponse.class);
                Log.i(TAG, "OnSuccess: " + strResponse);

                try {
                    // Only HTTP 200 clears the stored amount and id. Any other code, or a failed
                    // call, keeps them, so the next onCreateView sends the report again.
                    if (mPayUPaymentResponse.code() == 200) {
                        setvalueAgainstKey(mActivity, "amount", "");
                        setvalueAgainstKey(mActivity, "txnid", "");
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "Exception: " + ex.getMessage());
                }
            }

            @Override
            public void OnFailure(Throwable throwable) {
                // The stored amount and id are kept on failure, so the report is retried the next
                // time the view is created.
                hideSpinner(mActivity);
                throwable.printStackTrace();
            }
        });
    }
}
