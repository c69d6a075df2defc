/*
 * Shows a lead dashboard for a chosen date range. On view creation it restores or defaults the
 * start and end dates, clears the stored lead-filter keys, and requests the dashboard counts. A
 * successful reply builds one clickable row per web-lead entry and per lead-status entry, then
 * starts a second request for the walk-in lead count. Clicking a row stores that row's filter and
 * the dates, then swaps in the sales or procurement list depending on the stored "leadasm_status".
 * Picking an end date saves both dates and fetches again, while picking a start date only updates
 * its text.
 */
package com.telvotia.mfc_dealer.ASMFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telvotia.mfc_dealer.ASMModel.privatelCount;
import com.telvotia.mfc_dealer.ASMModel.privatelCountRes;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Fragment.LeadSection.LeadsFragmentSection;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.LeadFilterSaveInstance;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.Procurement.Fragment.ProcurementTAB;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcLeadFilterSaveInstance;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.StateHead.StateHeadDashBoardFragment;
import com.telvotia.mfc_dealer.StockModels.leadDasRes;
import com.telvotia.mfc_dealer.StockModels.leadFilterASM;
import com.telvotia.mfc_dealer.StockModels.leadsDasRq;
import com.telvotia.mfc_dealer.StockModels.leadstatusASM;
import com.telvotia.mfc_dealer.StockModels.webleadsASM;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.telvotia.mfc_dealer.ZonalHead.ZonalHeadDashBoardFragment;
import com.telvotia.mfc_dealer.retrofitconfig.LeadDasboardFilterServices;
import com.telvotia.mfc_dealer.retrofitconfig.PrivateLCountServices;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import static com.telvotia.mfc_dealer.Utility.CommonMethods.alertMessage;
import static com.telvotia.mfc_dealer.Utility.CommonMethods.getstringvaluefromkey;
import static com.telvotia.mfc_dealer.Utility.CommonMethods.isInternetWorking;

public class ASMLeadsFragment extends Fragment {

    /**
     * Root of the inflated layout, kept so the end-date listener can rerun leadRequest against it
     * after onCreateView has returned.
     */
    public View views;
    TextView webLead_title,private_leads_title;
    public String TAG = this.getClass().getSimpleName();
    /**
     * Replaced on each successful dashboard reply. Row click listeners index into these fields at
     * click time, not at the time the rows were built.
     */
    List<webleadsASM> webleads;
    List<leadstatusASM> leadStatus;
    private TextView mTxtStart;
    private TextView mTxtEnd;
    LocalDate localDate;

    private LinearLayout mStart;
    private LinearLayout mEnd;
    private boolean isStart;
    /**
     * Holds the selected start date. It also seeds the start picker, so the picker reopens on the
     * last chosen day.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Holds the selected end date and seeds the end picker. It starts at the moment the fragment
     * is constructed, so the default end date is today.
     */
    private final Calendar calendar_end = Calendar.getInstance();
    private final String dateFormat = "yyyy-MM-dd";

    /**
     * Formats both date labels as year-month-day with digits only. leadRequest and
     * startDateSet/endDateSet depend on exactly this shape.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
    private Date date;

    public static MenuItem items;
    public static Menu menus;

    JSONObject apiParamsJSON = null;

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The home item returns to a dashboard chosen by the stored "user_type". Each other listed
        // item is hidden, so the menu must contain all of these ids or findItem yields null.
        MenuItem menuItem = menu.findItem(R.id.asmHome);
        menuItem.setVisible(true);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // checking dashboard
                String dashboard_asm = CommonMethods.getstringvaluefromkey(getActivity(), "user_type");

                // "SM" opens the state-head dashboard and "ZM" the zonal-head dashboard. "AM" and
                // any other value fall through to DasboardFragment.
                switch (dashboard_asm) {
                    case "SM":
                        StateHeadDashBoardFragment fragment = new StateHeadDashBoardFragment();
                        loadFragmentH(fragment);
                        break;
                    case "ZM":
                        ZonalHeadDashBoardFragment fragment_ = new ZonalHeadDashBoardFragment();
                        loadFragmentH(fragment_);
                        break;
                    case "AM":
                    default:
                        DasboardFragment dashboardFragment = new DasboardFragment();
                        loadFragmentH(dashboardFragment);
                        break;
                }
                return true;
            }
        });

        MenuItem asmMail = menu.findItem(R.id.asm_mail);
        MenuItem addImage = menu.findItem(R.id.add_image);
        MenuItem share = menu.findItem(R.id.share);
        MenuItem deleteFea = menu.findItem(R.id.delete_fea);
        MenuItem clearFilter = menu.findItem(R.id.stock_fil_clear);
        MenuItem notification = menu.findItem(R.id.notification_bell);
        MenuItem notificationCancel =menu.findItem(R.id.notification_cancel);

        asmMail.setVisible(false);
        addImage.setVisible(false);
        share.setVisible(false);
        deleteFea.setVisible(false);
        clearFilter.setVisible(false);
        notification.setVisible(false);
        notificationCancel.setVisible(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_asmleads, container, false);

        views = view;
        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        Log.i(TAG, "onCreateView: ");

        CommonMethods.setvalueAgainstKey(getActivity(), "asm_pages", "lead_sales_dashboard");

        webLead_title = view.findViewById(R.id.webLead_title);
        private_leads_title = view.findViewById(R.id.private_leads_title);


        mStart = view.findViewById(R.id.llstart);
        mEnd = view.findViewById(R.id.llend);
        mTxtStart = view.findViewById(R.id.txtstart);
        mTxtEnd = view.findViewById(R.id.txtend);

        date = new Date();

        // Both date labels must be filled before leadRequest runs, because the request is built
        // from their text.
        startDateSet();
        endDateSet();


        // Choosing a start date triggers no request. The data refreshes only after an end date is
        // picked.
        mStart.setOnClickListener(view12 -> {

            getDatePickerDialog(getActivity()).show();
            isStart = true;
        });

        mEnd.setOnClickListener(view1 -> {

            getDatePickerDialog_End(getActivity()).show();
            isStart = false;
        });

        // Resets the filter keys that row clicks write, so values from an earlier click are
        // cleared. "leadStatus" stays "false" until a row is clicked.
        CommonMethods.setvalueAgainstKey(getActivity(),"leadStatus","false");
        CommonMethods.setvalueAgainstKey(getActivity(),"Lcolumn","");
        CommonMethods.setvalueAgainstKey(getActivity(),"Loperator","");
        CommonMethods.setvalueAgainstKey(getActivity(),"Lvalue","");
        CommonMethods.setvalueAgainstKey(getActivity(),"column2","");
        CommonMethods.setvalueAgainstKey(getActivity(),"operator2","");
        CommonMethods.setvalueAgainstKey(getActivity(),"value2","");
        CommonMethods.setvalueAgainstKey(getActivity(),"leads_status","");
        CommonMethods.setvalueAgainstKey(getActivity(),"withoutfollowup","");

        // The dashboard request is only sent when a connection is detected; otherwise the user
        // sees an offline alert and no rows are built.
        if(isInternetWorking(getActivity())) {
            leadRequest(views);
        } else
            alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");


        return view;
    }

    /**
     * Builds the dashboard request from the stored token and dealer code and the two date labels.
     * The start gets " 00:00:00" and the end " 23:59:59", so the whole end day is included. Any
     * "leadasm_status" other than USEDCARSALES (ignoring case), including empty, is sent as
     * PROCUREMENT.
     */
    private void leadRequest(View view)
    {
        leadsDasRq leaddas = new leadsDasRq();

        leaddas.setAccessToken(getstringvaluefromkey(getActivity(), "access_token"));
        leaddas.setDealerCode(getstringvaluefromkey(getActivity(), "dealer_code"));
        leaddas.setFromDate(mTxtStart.getText().toString()+" 00:00:00");
        leaddas.setToDate(mTxtEnd.getText().toString()+" 23:59:59");
        leaddas.setTag("web");
        if(getstringvaluefromkey(getActivity(), "leadasm_status").equalsIgnoreCase("USEDCARSALES")) {
            leaddas.setDealerType("USEDCARSALES");
        }else {
            leaddas.setDealerType("PROCUREMENT");
        }

        leaddashservice(getActivity(), leaddas, view);
    }

    /**
     * A spinner is shown before the call and hidden in both callbacks. A "success" status renders
     * the data. Otherwise status code 401 goes to error_popup_retrofit and any other code shows
     * the server message. A transport failure only hides the spinner and shows nothing.
     */
    private void leaddashservice(Context mContext, leadsDasRq data, View view) {

        SpinnerManager.showSpinner(mContext);
        LeadDasboardFilterServices.leaddashservice(mContext, data, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(mContext);

                // The callback receives a Retrofit Response, and its body is cast to the dashboard
                // reply model.
                leadDasRes _res = (leadDasRes) ((Response<?>) response).body();

                // Old entries are emptied before displayData swaps in the new lists.
                if(!(webleads ==null)) {
                    webleads.clear();
                }

                if(!(leadStatus ==null)) {
                    leadStatus.clear();
                }

                String message = _res.getMessage();
                if (_res.getStatus().equalsIgnoreCase("success")) {
                    displayData(_res, view);
                }else{
                    if(_res.getStatusCode().equals(401)){
                        WebServicesCall.error_popup_retrofit(401, message, mContext);
                    }
                    else {
                        CommonMethods.alertMessage((Activity) mContext, message);
                    }
                }
            }

            @Override
            public void OnFailure(Throwable t) {
                try {
                    SpinnerManager.hideSpinner(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fills two containers, one for web leads and one for lead statuses. Each is cleared with
     * removeAllViews and then gets one inflated row per entry. Each block has its own try, so an
     * error in the first still lets the second run. After both, the walk-in count request is
     * fired.
     */
    private void displayData(leadDasRes result, View view) {

        webleads = result.getWebLeads();
        leadStatus = result.getLeadStatus();

        try {
            LinearLayout linear1 = view.findViewById(R.id.wedLead_data);
            LayoutInflater inflater = getLayoutInflater();
            linear1.removeAllViews();

            // Each row shows the entry's count in the title view and its display name beside it.
            for (int i = 0; i < webleads.size(); i++) {
                View view1 = inflater.inflate(R.layout.row_layout, null, false);
                LinearLayout ll = view1.findViewById(R.id.row_left_element);
                TextView id = ll.findViewById(R.id.default_id_title);
                TextView options = ll.findViewById(R.id.default_id_options);

                id.setText(webleads.get(i).getCount().toString());
                options.setText(webleads.get(i).getDisplayName().toString());


                // Copies the loop index into an effectively final local so the lambda can capture
                // it.
                int finalI = i;
                ll.setOnClickListener(view12 -> {
                    List<leadFilterASM> filter = webleads.get(finalI).getFilter();

                    CommonMethods.setvalueAgainstKey(getActivity(), "leadStatus", "true");

                    Log.i(TAG, "Column:= " + "sadfasd");

                    // Each pass overwrites the same three keys, so with several filter entries
                    // only the last entry's column, operator and value stay stored. The value is
                    // lowercased.
                    for(int i1=0;i1<filter.size();i1++) {

                        Log.i(TAG, "Column:= " + filter.get(i1).getColumn());
                        Log.i(TAG, "Operator:= " + filter.get(i1).getOperator());
                        Log.i(TAG, "Value:= " + filter.get(i1).getValue());

                        CommonMethods.setvalueAgainstKey(getActivity(), "Lcolumn", filter.get(i1).getColumn());
                        CommonMethods.setvalueAgainstKey(getActivity(), "Loperator", filter.get(i1).getOperator());
                        CommonMethods.setvalueAgainstKey(getActivity(), "Lvalue", filter.get(i1).getValue().toLowerCase());
                    }

                    // Passes the current date range on to the list screen that opens next.
                    CommonMethods.setvalueAgainstKey(getActivity(), "startDate", mTxtStart.getText().toString());
                    CommonMethods.setvalueAgainstKey(getActivity(), "endDate", mTxtEnd.getText().toString());

                    // For USEDCARSALES the sales filter holder is reset and LeadsFragmentSection
                    // opens. Otherwise the procurement holder's map and status array are reset and
                    // ProcurementTAB opens.
                    if(getstringvaluefromkey(getActivity(), "leadasm_status").equalsIgnoreCase("USEDCARSALES")) {
                        LeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());
                        LeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());
                        loadFragment(new LeadsFragmentSection());
                    }else {
                        ProcLeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());
                        ProcLeadFilterSaveInstance.getInstance().setStatusarray(new JSONArray());
                        loadFragment(new ProcurementTAB());
                    }

                });

                linear1.addView(view1);
            }

            linear1.refreshDrawableState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            LinearLayout linear1 = view.findViewById(R.id.status_data);
            LayoutInflater inflater = getLayoutInflater();
            linear1.removeAllViews();

            // Same row building as above, but the number shown comes from getTotal instead of
            // getCount.
            for (int i = 0; i < leadStatus.size(); i++) {
                View view1 = inflater.inflate(R.layout.row_layout, null, false);
                LinearLayout ll = view1.findViewById(R.id.row_left_element);
                TextView id = ll.findViewById(R.id.default_id_title);
                TextView options = ll.findViewById(R.id.default_id_options);

                id.setText(leadStatus.get(i).getTotal().toString());
                options.setText(leadStatus.get(i).getDisplayName().toString());


                int finalI = i;
                ll.setOnClickListener(view12 -> {
                    List<leadFilterASM> filter = leadStatus.get(finalI).getFilter();

                    CommonMethods.setvalueAgainstKey(getActivity(), "leadStatus", "true");

                    // As with web-lead rows, only the last filter entry's values remain in the
                    // stored keys.
                    for(int i1=0;i1<filter.size();i1++) {

                        Log.i(TAG, "Column:= " + filter.get(i1).getColumn());
                        Log.i(TAG, "Operator:= " + filter.get(i1).getOperator());
                        Log.i(TAG, "Value:= " + filter.get(i1).getValue());

                        CommonMethods.setvalueAgainstKey(getActivity(), "Lcolumn", filter.get(i1).getColumn());
                        CommonMethods.setvalueAgainstKey(getActivity(), "Loperator", filter.get(i1).getOperator());
                        CommonMethods.setvalueAgainstKey(getActivity(), "Lvalue", filter.get(i1).getValue().toLowerCase());
                    }

                    CommonMethods.setvalueAgainstKey(getActivity(), "startDate", mTxtStart.getText().toString());
                    CommonMethods.setvalueAgainstKey(getActivity(), "endDate", mTxtEnd.getText().toString());

                    // Same routing as the web-lead rows: reset the matching filter holder, then
                    // open the sales or procurement list.
                    if(getstringvaluefromkey(getActivity(), "leadasm_status").equalsIgnoreCase("USEDCARSALES")) {
                        LeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());
                        loadFragment(new LeadsFragmentSection());
                    }else {
                        ProcLeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());
                        ProcLeadFilterSaveInstance.getInstance().setStatusarray(new JSONArray());
                        loadFragment(new ProcurementTAB());
                    }

                });

                linear1.addView(view1);
            }

            linear1.refreshDrawableState();
        } catch (Exception e) {
            e.printStackTrace();
        }


        //private leads call;
        privatelCount _req = new privatelCount();

        _req.setDealercode(getstringvaluefromkey(getActivity(), "dealer_code"));
        _req.setFromdate(mTxtStart.getText().toString());
        _req.setTodate(mTxtEnd.getText().toString());
        if(getstringvaluefromkey(getActivity(), "leadasm_status").equalsIgnoreCase("USEDCARSALES")) {
            _req.setLeadType("sales");
        }else {
            _req.setLeadType("procurement");
        }

        if(isInternetWorking(getActivity())) {
            privateCountReq(_req);
        } else
            alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
    }


    /**
     * Replaces whatever is in R.id.fillLayout with the given fragment. commit() schedules the
     * transaction rather than running it immediately. Returns false only for a null fragment.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fillLayout, fragment).commit();
            return true;
        }
        return false;
    }

    /**
     * Writes the picked day into calendar and refreshes the start label. The month argument is
     * zero-based, which matches Calendar.MONTH directly.
     */
    private DatePickerDialog.OnDateSetListener getOnDateSetListener() {
        return new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                mTxtStart.setText(sdf.format(calendar.getTime()));

            }
        };
    }

    /**
     * Besides updating calendar_end and the end label, this saves both labels under
     * "leadStartDate" and "leadEndDate". startDateSet and endDateSet read those keys the next time
     * the view is created. It then refetches the dashboard.
     */
    private DatePickerDialog.OnDateSetListener getOnDateSetListener_End() {
        return new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar_end.set(Calendar.YEAR, year);
                calendar_end.set(Calendar.MONTH, month);
                calendar_end.set(Calendar.DAY_OF_MONTH, day);

                mTxtEnd.setText(sdf.format(calendar_end.getTime()));

                CommonMethods.setvalueAgainstKey(getActivity(),"leadStartDate",mTxtStart.getText().toString());
                CommonMethods.setvalueAgainstKey(getActivity(),"leadEndDate",mTxtEnd.getText().toString());

                if(isInternetWorking(getActivity())) {
                    leadRequest(views);
                } else
                    alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");

            }
        };
    }

    /**
     * Shows the stored "dealerName" in the shared header title whenever this fragment resumes, if
     * that header view exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(MainActivity.tv_header_title!= null){
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText(getstringvaluefromkey(getActivity(), "dealerName"));
        }
    }



    /**
     * Requests the walk-in lead count and writes it into the private-leads title. Only the first
     * list element is used: a count of 12 becomes "12 Walk-in Leads". A null or empty list, or a
     * failure, leaves the title unchanged and only hides the spinner.
     */
    private void privateCountReq(privatelCount _req)
    {

        SpinnerManager.showSpinner(getActivity());
        PrivateLCountServices.privateCount(_req, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(getActivity());
                // The reply body is treated as a list of count records, which is an unchecked
                // cast.
                List<privatelCountRes> _res = (List<privatelCountRes>) ((Response<?>) response).body();

                if ((_res != null) && (_res.isEmpty() == false)) {
                    int leadCount = _res.get(0).getLeadCount();
                    String webLead = String.valueOf(leadCount) + " Walk-in Leads";
                    private_leads_title.setText(webLead);
                }
            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(getActivity());

            }
        });

    }

    /**
     * The start picker opens on the date currently held in calendar.
     */
    private DatePickerDialog getDatePickerDialog(Context context) {
        // Whatever you want the date default. today, tomorrow etc.
        return new DatePickerDialog(context, getOnDateSetListener(),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The end picker opens on the date currently held in calendar_end.
     */
    private DatePickerDialog getDatePickerDialog_End(Context context) {
        return new DatePickerDialog(context, getOnDateSetListener_End(),
                calendar_end.get(Calendar.YEAR), calendar_end.get(Calendar.MONTH), calendar_end.get(Calendar.DAY_OF_MONTH));
    }

    public Date addOneMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        return c.getTime();
    }

    /**
     * Same swap as loadFragment, but it first tells MainActivity to use its "Dashboard" search
     * state. That call happens even when the fragment is null.
     */
    private boolean loadFragmentH(Fragment fragment) {
        // method for swapping fragment
        MainActivity.searchVisble("Dashboard");
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fillLayout, fragment).commit();
            return true;
        }
        return false;
    }

    /**
     * With no stored "leadStartDate", the start becomes day 1 of the current month and year.
     * Otherwise the stored text is split on a space to drop any time part, then split on '-' into
     * year, month and day. The month is reduced by one for Calendar, so "07" becomes 6. If parsing
     * fails, the exception is caught and the label keeps its layout text.
     */
    private void startDateSet()
    {

        try {
            if((getstringvaluefromkey(getActivity(), "leadStartDate")).equalsIgnoreCase("")){
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                // Only the date fields are changed. The time of day stays at the current time, but
                // only the date reaches the label.
                calendar.set(Calendar.DAY_OF_MONTH, 1);

                mTxtStart.setText(sdf.format(calendar.getTime()));

            }else {

                String historyDateTime = getstringvaluefromkey(getActivity(), "leadStartDate");
                String[] dates = historyDateTime.split(" ", 10);
                String date = dates[0];
                String[] split_date = date.split("-", 10);

                int year = Integer.parseInt(split_date[0]);
                int month = Integer.parseInt(split_date[1]);
                int day = Integer.parseInt(split_date[2]);

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month-1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                mTxtStart.setText(sdf.format(calendar.getTime()));


            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * With no stored "leadEndDate", the end label shows today from calendar_end. Otherwise the
     * stored text is parsed the same way as in startDateSet, with the month reduced by one before
     * setting calendar_end. Malformed text is caught and the label is left untouched.
     */
    private void endDateSet()
    {

        try {

            if ((getstringvaluefromkey(getActivity(), "leadEndDate")).equalsIgnoreCase("")) {
                mTxtEnd.setText(sdf.format(calendar_end.getTime()));

            } else {

                String historyDateTime = getstringvaluefromkey(getActivity(), "leadEndDate");
                String[] dates = historyDateTime.split(" ", 10);
                String date = dates[0];
                String[] split_date = date.split("-", 10);

                int year = Integer.parseInt(split_date[0]);
                int month = Integer.parseInt(split_date[1]);
                int day = Integer.parseInt(split_date[2]);

                calendar_end.set(Calendar.YEAR, year);
                calendar_end.set(Calendar.MONTH, month - 1);
                calendar_end.set(Calendar.DAY_OF_MONTH, day);
                mTxtEnd.setText(sdf.format(calendar_end.getTime()));

            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
