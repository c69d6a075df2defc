/*
 * Stock dashboard screen for area, zonal and state managers. When the view is created it clears
 * the filter keys kept through CommonMethods, then, if online, fetches dashboard data for the
 * stored dealer code and builds tappable rows for the first two dashboard sections. Tapping a row
 * writes that row's column, operator and value into the same keys and replaces the content area
 * with StockFragment. Each onResume fetches reconciliation counts into three counters, and tapping
 * any counter opens the reconciliation report. The Home menu item routes back to a dashboard
 * chosen by the stored user type.
 */
package com.telvotia.mfc_dealer.ASMFragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvotia.mfc_dealer.ASMModel.FilterData;
import com.telvotia.mfc_dealer.ASMModel.stockFilterData;
import com.telvotia.mfc_dealer.ASMModel.stockFilterReq;
import com.telvotia.mfc_dealer.ASMModel.stockWhere;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Fragment.StockFragment;
import com.telvotia.mfc_dealer.InstanceCreate.Stocklisting;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.StateHead.StateHeadDashBoardFragment;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.telvotia.mfc_dealer.ZonalHead.ZonalHeadDashBoardFragment;
import com.telvotia.mfc_dealer.retrofitconfig.StockDasboardFilterServices;

import java.io.InputStream;
import java.util.List;

import lprServices.LPRDashboardResponse;
import lprServices.LPRService;
import lprServices.ReconcialationRequest;

import org.json.JSONObject;

import retrofit2.Response;

import albevan.StockReconciliationReport;

public class ASMStockFragment extends Fragment {

    JSONObject apiParamsJSON = null;
    public String TAG = this.getClass().getSimpleName();
    TextView booked_title, offload_title;
    LinearLayout stock_lastweek;
    /**
     * Data lists of dashboard entries 0, 1 and 2, kept as fields so the row click handlers built
     * in displayData can read them when the row is tapped.
     */
    List<FilterData> filterdata1,filterdata2,filterdata3;
    /**
     * Read from the "dcode" key in onCreateView; onResume runs after that and puts it in the
     * reconciliation request.
     */
    private String dealercode;
    public static Menu menus;
    public static MenuItem items;
    TextView storeStock_tv;

    private LinearLayout llatdealership;
    private LinearLayout llinoms;
    private LinearLayout lldiscrepancy;

    private TextView countatdealership;
    private TextView countinoms;
    private TextView countdiscrepancy;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Home is made visible on every prepare pass, and its listener is replaced each time, so
        // only the latest one is active.
        MenuItem menuItemHome = menu.findItem(R.id.asmHome);
        menuItemHome.setVisible(true);
        menuItemHome.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String ID = CommonMethods.getstringvaluefromkey(getActivity(), "user_type");
                // "AM" and any unmatched type both open DasboardFragment; "ZM" opens the zonal
                // dashboard and "SM" the state dashboard.
                switch (ID) {
                    case "AM":
                        DasboardFragment asmDashbord = new DasboardFragment();
                        loadFragmentH(asmDashbord);
                        break;
                    case "ZM":
                        ZonalHeadDashBoardFragment zhdbf = new ZonalHeadDashBoardFragment();
                        loadFragmentH(zhdbf);
                        break;
                    case "SM":
                        StateHeadDashBoardFragment stdbf = new StateHeadDashBoardFragment();
                        loadFragmentH(stdbf);
                        break;
                    default:
                        DasboardFragment asmDashbord1 = new DasboardFragment();
                        loadFragmentH(asmDashbord1);
                        break;
                }
                return true;
            }
        });

        // Seven items that belong to other screens are hidden here, leaving Home as the one item
        // this method turns on.
        MenuItem asmMail = menu.findItem(R.id.asm_mail);
        MenuItem addImage = menu.findItem(R.id.add_image);
        MenuItem share = menu.findItem(R.id.share);
        MenuItem deleteFeature = menu.findItem(R.id.delete_fea);
        MenuItem stock_fil_clear = menu.findItem(R.id.stock_fil_clear);
        MenuItem notification_bell = menu.findItem(R.id.notification_bell);
        MenuItem notification_cross = menu.findItem(R.id.notification_cancel);
        asmMail.setVisible(false);
        addImage.setVisible(false);
        share.setVisible(false);
        deleteFeature.setVisible(false);
        stock_fil_clear.setVisible(false);
        notification_bell.setVisible(false);
        notification_cross.setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        View view= inflater.inflate(R.layout.fragment_asmstock, container, false);
        // Without this call the fragment would not take part in the options menu, and
        // onPrepareOptionsMenu would not run.
        setHasOptionsMenu(true);
        MainActivity.navigation.setVisibility(View.VISIBLE);
        dealercode = CommonMethods.getstringvaluefromkey(getActivity(), "dcode");
        // Records the current page under "asm_pages" so other code can tell which page is open.
        CommonMethods.setvalueAgainstKey(getActivity(),"asm_pages","stock_dashboard");
        storeStock_tv = view.findViewById(R.id.storeStock_tv);
        booked_title = view.findViewById(R.id.booked_title);
        offload_title = view.findViewById(R.id.offload_title);

        llatdealership = view.findViewById(R.id.lldiatdealership);
        llinoms = view.findViewById(R.id.lloms);
        lldiscrepancy = view.findViewById(R.id.lldiscrepancy);

        // All three reconciliation counters open the same report screen.
        llatdealership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushToReconciliationScreen();
            }
        });

        llinoms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushToReconciliationScreen();
            }
        });

        lldiscrepancy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushToReconciliationScreen();
            }
        });

        countatdealership = view.findViewById(R.id.countatdealership);
        countinoms = view.findViewById(R.id.countoms);
        countdiscrepancy = view.findViewById(R.id.countdiscrepancy);

        stock_lastweek = view.findViewById(R.id.stock_lastweek);
        stock_lastweek.setOnClickListener(v ->
        {

        });

        // Filters left by an earlier drill-down are reset before loading, so the dashboard starts
        // from an unfiltered state.
        clearDB();
        // When offline only an alert is shown and no rows are built; the reconciliation counts are
        // still requested from onResume.
        boolean val = CommonMethods.isInternetWorking(getActivity());
        if (val) {
            dasboardReq(view);
        } else {
            CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
        }

        return view;
    }

    /**
     * Resets the shared filter keys: text keys become empty strings, the two checkbox flags become
     * "false", and the stock status held by Stocklisting is emptied.
     */
    private void clearDB()
    {
        CommonMethods.setvalueAgainstKey(getActivity(), "column", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "operator", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "value", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "statuslist", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "photocounts", "false");
        CommonMethods.setvalueAgainstKey(getActivity(), "thirtydaycheckbox", "false");
        CommonMethods.setvalueAgainstKey(getActivity(), "certifiedstatus", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "filterapply","");
        CommonMethods.setvalueAgainstKey(getActivity(), "booknowbtn", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "unbooknowbtn", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "30Name","");
        Stocklisting.getInstance().setStockstatus("");
    }

    private void dasboardReq(View views) {
        // Uses the "dealer_code" key, which is separate from the "dcode" key read into the
        // dealercode field.
        String dealerCode = CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code");
        SpinnerManager.showSpinner(getActivity());
        StockDasboardFilterServices.getLeadStatus(dealerCode, getActivity(), new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                // The spinner is hidden on both the success and the failure path, so it cannot
                // stay on screen after the call ends.
                SpinnerManager.hideSpinner(getActivity());
                Response<stockFilterReq> apiResponse = (Response<stockFilterReq>) response;
                // The body can be null, for example on an error response; displayData checks for
                // that and returns early.
                stockFilterReq filter1 = apiResponse.body();
                Log.i(TAG, "OnSuccess=1: "+apiResponse.body());
                displayData(filter1, views);
            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(getActivity());
            }
        });
    }

    private void displayData(stockFilterReq object, View views) {

        if (object == null) {
            Log.e(TAG, "displayData: Data is null ");
            return;
        }
        // Expects at least three entries: position 0 fills the store stock title, 1 the booked
        // title, and 2 the offload title. Each title reads as count then title, for example "12
        // Store Stock".
        List<stockFilterData> filterDa = object.getDashboardData();
        storeStock_tv.setText(filterDa.get(0).getCount() + " " + filterDa.get(0).getTitle());
        booked_title.setText(filterDa.get(1).getCount() + " " + filterDa.get(1).getTitle());
        offload_title.setText(filterDa.get(2).getCount() + " " + filterDa.get(2).getTitle());

        // Each pass assigns the same three lists, so the fields end up the same as after one
        // assignment; the loop also logs every entry's data.
        for (int i = 0; i < filterDa.size(); i++) {
            Log.i(TAG, "filterdata: "+filterDa.get(i).getData());
            filterdata1 = filterDa.get(0).getData();
            filterdata2 = filterDa.get(1).getData();
            filterdata3 = filterDa.get(2).getData();
        }

        // Each section has its own try block, so an exception while building the first section
        // (for example a null list) is printed and the second section is still built.
        try {
            LinearLayout lm = views.findViewById(R.id.stock_lastweek);
            LayoutInflater inflater = getLayoutInflater();
            View row_six;
            LinearLayout ll_row_six;
            TextView default_id_title_six;
            TextView default_id_options_six;

            // Builds one row per item, with the count on the left and the name beside it. Only
            // entries 0 and 1 get rows; entry 2 only supplies the offload title.
            for (int i=0; i< filterdata1.size();i++) {
                row_six = inflater.inflate(R.layout.row_layout, null, false);
                ll_row_six = row_six.findViewById(R.id.row_left_element);
                default_id_title_six = ll_row_six.findViewById(R.id.default_id_title);
                default_id_options_six = ll_row_six.findViewById(R.id.default_id_options);
                default_id_title_six.setText(filterdata1.get(i).getCount().toString());
                default_id_options_six.setText(filterdata1.get(i).getName().toString());

                // Copied into a final local because the click lambda can only capture effectively
                // final variables.
                int finalI = i;
                ll_row_six.setOnClickListener(v -> {

                    int j= finalI;
                    List<stockWhere> reqs = filterdata1.get(j).getFilter();
                    // Store rows save the item name under both "30Name" and "stockdashboardname"
                    // before the filters are written.
                    CommonMethods.setvalueAgainstKey(getActivity(), "30Name", filterdata1.get(j).getName());
                    CommonMethods.setvalueAgainstKey(getActivity(), "stockdashboardname", filterdata1.get(j).getName());
                    // Every filter writes to the same three keys, so when an item has several
                    // filters only the last one's values remain; with two filters, the second
                    // one's column, operator and value are kept. If the list is empty, no keys are
                    // written, including "statuslist".
                    for (int n = 0; n < reqs.size(); n++) {
                        Log.i(TAG, "Column:= "+reqs.get(n).getColumn());
                        Log.i(TAG, "Operator:= "+reqs.get(n).getOperator());
                        Log.i(TAG, "Value:= "+reqs.get(n).getValue());
                        CommonMethods.setvalueAgainstKey(getActivity(),"statuslist","asmstore");
                        CommonMethods.setvalueAgainstKey(getActivity(),"stockfilterOnclick","true");
                        CommonMethods.setvalueAgainstKey(getActivity(), "column", reqs.get(n).getColumn());
                        CommonMethods.setvalueAgainstKey(getActivity(), "operator", reqs.get(n).getOperator());
                        CommonMethods.setvalueAgainstKey(getActivity(), "value", reqs.get(n).getValue());
                    }

                    // A fresh StockFragment replaces the dashboard in the content container.
                    StockFragment plf = new StockFragment();
                    loadFragment(plf);
                });
                lm.addView(row_six);
            }
            lm.refreshDrawableState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            LinearLayout lm = views.findViewById(R.id.booked_data);
            LayoutInflater inflater = getLayoutInflater();
            View row_six;
            LinearLayout ll_row_six;
            TextView default_id_title_six;
            TextView default_id_options_six;

            for (int i=0; i< filterdata2.size();i++) {
                row_six = inflater.inflate(R.layout.row_layout, null, false);
                ll_row_six = row_six.findViewById(R.id.row_left_element);
                default_id_title_six = ll_row_six.findViewById(R.id.default_id_title);
                default_id_options_six = ll_row_six.findViewById(R.id.default_id_options);
                default_id_title_six.setText(filterdata2.get(i).getCount().toString());
                default_id_options_six.setText(filterdata2.get(i).getName().toString());

                int finalI = i;
                ll_row_six.setOnClickListener(v -> {

                    int j= finalI;
                    // Booked rows clear "30Name" instead of setting it, and they mark "booknowbtn"
                    // as "true" with "statuslist" set to "asmbook".
                    CommonMethods.setvalueAgainstKey(getActivity(), "30Name", "");

                    List<stockWhere> reqs = filterdata2.get(j).getFilter();
                    for (int n = 0; n < reqs.size(); n++) {
                        Log.i(TAG, "Column:= "+reqs.get(n).getColumn());
                        Log.i(TAG, "Operator:= "+reqs.get(n).getOperator());
                        Log.i(TAG, "Value:= "+reqs.get(n).getValue());
                        CommonMethods.setvalueAgainstKey(getActivity(),"booknowbtn","true");
                        CommonMethods.setvalueAgainstKey(getActivity(),"statuslist","asmbook");
                        CommonMethods.setvalueAgainstKey(getActivity(), "column", reqs.get(n).getColumn());
                        CommonMethods.setvalueAgainstKey(getActivity(), "operator", reqs.get(n).getOperator());
                        CommonMethods.setvalueAgainstKey(getActivity(), "value", reqs.get(n).getValue());
                    }

                    StockFragment plf = new StockFragment();
                    loadFragment(plf);
                });
                lm.addView(row_six);
            }
            lm.refreshDrawableState();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Sets search visibility for "Dashboard" and swaps the content container. The transaction is
     * not added to the back stack. Returns false and does nothing more when given null.
     */
    private boolean loadFragmentH(Fragment fragment) {
        MainActivity.searchVisble("Dashboard");
        if (fragment != null) {
            this.getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fillLayout, fragment)
                    .commit();
            return true;
        }
        return false;
    }
    /**
     * Shows the stored dealer name in the shared header before swapping the content container. As
     * with loadFragmentH, nothing is added to the back stack.
     */
    private boolean loadFragment(Fragment fragment) {
        // load fragment
        if(MainActivity.tv_header_title != null){
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText(CommonMethods.getstringvaluefromkey(getActivity(),"dealerName"));
        }
        if (fragment != null) {
            this.getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fillLayout, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    // Reads a bundled JSON asset: 1 for stock data, 2 for leads data; null otherwise or on error.
    public static String loadJSONFromAsset(Context context, int id) {
        String json;
        if (id == 1) {
            try {
                InputStream is = context.getAssets().open("stock_data.json");
                // The buffer is sized from available(), filled by one read call, and decoded as
                // UTF-8. Any exception, including a missing asset, is printed and gives null.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
                return json;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } else if(id == 2) {
            try {
                InputStream is = context.getAssets().open("leads_data.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
                return json;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.tv_header_title != null) {
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText(CommonMethods.getstringvaluefromkey(getActivity(), "dealerName"));
        }
        Application.getInstance().trackScreenView(getActivity(),"Asm Stock Dashboard - Android");

        // The request is rebuilt and sent on every resume, so the counts refresh when the user
        // comes back from the reconciliation report.
        ReconcialationRequest mReconciliationReq = new ReconcialationRequest();
        mReconciliationReq.setDealerCode(dealercode);
        fetchLPRData(mReconciliationReq);
    }

    private void fetchLPRData(ReconcialationRequest mReconciliationReq){
        LPRService.getLPRDashboardDataFromServer(mReconciliationReq, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                Response<LPRDashboardResponse> apiResponse = (Response<LPRDashboardResponse>) response;
                LPRDashboardResponse dashboardResponse = apiResponse.body();
                // An empty body leaves the counters showing whatever they showed before.
                if (dashboardResponse == null) {
                    return;
                }
                // Math.abs shows the size of each count without its sign; for example, -3 is shown
                // as "3".
                countatdealership.setText(Math.abs(dashboardResponse.getAtDealershipcount()) + "");
                countinoms.setText(Math.abs(dashboardResponse.getInoms()) + "");
                countdiscrepancy.setText(Math.abs(dashboardResponse.getDispcrepancy()) + "");
            }

            // On failure nothing changes, so the counters keep their last values or their layout
            // defaults.
            @Override
            public void OnFailure(Throwable t) {

            }
        });
    }

    /**
     * Opens the report without extras, so nothing from this screen is passed to it through the
     * intent.
     */
    private void pushToReconciliationScreen(){
        Intent mIntent=new Intent(getActivity(), StockReconciliationReport.class);
        startActivity(mIntent);
    }
}
