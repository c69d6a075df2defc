/*
 * Shows a sales dashboard with a total sales count and a count per warranty type for a date range,
 * and turns taps on those counts into prefilled filters for the sales stock screen. onCreateView
 * takes the range from the stored salesStartDate and salesEndDate values, or else from the first
 * of the current month through today. It then clears stored filter state and sends both count
 * requests. Picking an end date stores both dates and sends both requests again, while picking a
 * start date only changes the shown start. Each tap writes an FCUSDATE range, a status array and a
 * sales direction to shared singletons before it replaces the fillLayout container with
 * SalesStockTAB, so the singletons are set before that screen is created.
 */
package com.telvotia.mfc_dealer.ASMFragments;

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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.telvotia.mfc_dealer.ASMSalesServices.ASMSalesService;
import com.telvotia.mfc_dealer.ASMSalesServices.TotalSalesCountRes;
import com.telvotia.mfc_dealer.ASMSalesServices.WarrantySalesCountReq;
import com.telvotia.mfc_dealer.ASMSalesServices.WarrantySalesCountRes;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.SalesStocks.Activity.SaleStockFilterBy;
import com.telvotia.mfc_dealer.SalesStocks.Fragment.SalesInstance;
import com.telvotia.mfc_dealer.SalesStocks.Fragment.SalesStockTAB;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SSFilterSaveInstance;
import com.telvotia.mfc_dealer.StateHead.StateHeadDashBoardFragment;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.telvotia.mfc_dealer.ZonalHead.ZonalHeadDashBoardFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import retrofit2.Response;

public class ASMSalesFragment extends Fragment {

    /**
     * Start of the range; it seeds the start picker and is set by startDateSet and by the start
     * picker's listener.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * End of the range; it seeds the end picker and is set by endDateSet and by the end picker's
     * listener.
     */
    private final Calendar calendar_end = Calendar.getInstance();
    private View view;
    private WarrantySalesCountReq mReq;
    private final String dateFormat = "yyyy-MM-dd";
    /**
     * Locale.US keeps the yyyy-MM-dd text the same on every device, because this text is sent as
     * the request dates and stored for startDateSet and endDateSet to split on '-'.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);

    private boolean isStart;
    private TextView mTxtStart, mTxtEnd, mTotalSalesCountlabel, mwarranty_title;
    private LinearLayout mStart, mEnd;
    /**
     * Sum of the Total field over the latest warranty response; while it is zero, taps on the
     * warranty title do not navigate.
     */
    private int sumofwarranty = 0;
    /**
     * Latest total from the server, or 0 after a failed call; while it is zero, taps on the total
     * label do not navigate.
     */
    private int totalsalescount = 0;
    /**
     * Filter map handed to SSFilterSaveInstance under the FCUSDATE key; every successful warranty
     * response replaces it with an empty map.
     */
    private HashMap<String, String> postedfollDateHashMap;
    /**
     * Static, so one value is shared by all instances of this fragment, and onCreateView replaces
     * it. It collects the warranty types of tapped rows, while the next field holds every type in
     * the latest response.
     */
    private static JSONArray leadstatusJsonArray;
    private static JSONArray leadstatusJsonTotalArray;
    public static MenuItem items;
    public static Menu menus;
    String TAG = getClass().getSimpleName();

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final MenuItem menuItem = menu.findItem(R.id.asmHome);
        menuItem.setVisible(true);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                // Routes the home item by user_type: ZM opens the zonal dashboard, SM opens the
                // state head dashboard, and any other value opens DasboardFragment.
                switch (CommonMethods.getstringvaluefromkey(getActivity(), "user_type")){
                    case "ZM":
                        ZonalHeadDashBoardFragment dashBoardFragment = new ZonalHeadDashBoardFragment();
                        loadFragmentH(dashBoardFragment);
                        break;
                    case "SM":
                        StateHeadDashBoardFragment stateHeadDashBoardFragment = new StateHeadDashBoardFragment();
                        loadFragmentH(stateHeadDashBoardFragment);
                        break;
                    default:
                        DasboardFragment dashdFragment = new DasboardFragment();
                        loadFragmentH(dashdFragment);
                }
                return true;
            }
        });



        // Hides the other items of the shared menu, so home is the only one left visible here.
        final MenuItem menuItem_care = menu.findItem(R.id.asm_mail);
        MenuItem menuItem_add = menu.findItem(R.id.add_image);
        MenuItem menuItem_share = menu.findItem(R.id.share);
        MenuItem menuItem_del = menu.findItem(R.id.delete_fea);
        MenuItem menuItem_clear = menu.findItem(R.id.stock_fil_clear);
        MenuItem menuItem_not = menu.findItem(R.id.notification_bell);
        MenuItem menuItem_cancel = menu.findItem(R.id.notification_cancel);
        menuItem_care.setVisible(false);
        menuItem_add.setVisible(false);
        menuItem_share.setVisible(false);
        menuItem_del.setVisible(false);
        menuItem_clear.setVisible(false);
        menuItem_not.setVisible(false);
        menuItem_cancel.setVisible(false);

        // Runs after the listener is attached, so for sales users the home item stays hidden even
        // though its handler is set.
        if(CommonMethods.getstringvaluefromkey(MainActivity.activity,"user_type").equalsIgnoreCase("sales") ){
            menuItem.setVisible(false);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.fragment_asmsales, container, false);
        // Without this, onPrepareOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);

        CommonMethods.setvalueAgainstKey(getActivity(),"asm_pages","sales_dashboard");

        mStart = view.findViewById(R.id.llstart);
        mEnd = view.findViewById(R.id.llend);
        mTxtStart = view.findViewById(R.id.txtstart);
        mTxtEnd = view.findViewById(R.id.txtend);
        mTotalSalesCountlabel = view.findViewById(R.id.totalsalescount);
        mwarranty_title = view.findViewById(R.id.warranty_title);

        // Must be set before endDateSet, whose default branch formats this field. If it were null
        // there, format would throw into that catch and the end text would stay unset.
        date = new Date();
        leadstatusJsonArray = new JSONArray();
        leadstatusJsonTotalArray = new JSONArray();
        postedfollDateHashMap = new HashMap<>();


        /*
            SET DEFAULT START DATE
         */

        startDateSet();

        /*
            SET DEFAULT END DATE
         */

        endDateSet();


        /*
         ************ For Saving of DB data created by previously in Filter applied. ********
         ************ this is used to make all the data empty. ********
         */
        clearDB();



        // For Total count, goes to Dynamic Filter

        mTotalSalesCountlabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Packs the range as "<start>@<end>" and saves it before the zero check, so it is
                // stored even when no navigation follows.
                postedfollDateHashMap.put("FCUSDATE", mTxtStart.getText().toString() + "@" + mTxtEnd.getText().toString());
                SSFilterSaveInstance.getInstance().setSavedatahashmap(postedfollDateHashMap);
                if(totalsalescount==0){
                    return;
                }
                // An empty direction opens the plain sales listing; the warranty paths pass
                // "SalesWarranty" instead.
                SalesInstance.getInstance().setSalesdirection("");
                SalesStockTAB salesStockTAB = new SalesStockTAB();
                loadFragment(salesStockTAB);

            }
        });

        // FOR Dynamic Filter According To WARRANTY



        mwarranty_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses every warranty type from the latest response as the status filter, so the
                // list covers all types together.
                SSFilterSaveInstance.getInstance().setStatusarray(leadstatusJsonTotalArray);

                postedfollDateHashMap.put("FCUSDATE", mTxtStart.getText().toString() + "@" + mTxtEnd.getText().toString());
                SSFilterSaveInstance.getInstance().setSavedatahashmap(postedfollDateHashMap);
                if(sumofwarranty==0){
                    return;
                }
                SalesInstance.getInstance().setSalesdirection("SalesWarranty");

                SalesStockTAB salesStockTAB = new SalesStockTAB();
                loadFragment(salesStockTAB);


            }
        });


        /*
         ************ Start Date click listener ********
         */

        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The start picker opens on calendar's current value. Choosing a start date does
                // not refresh the counts; only the end picker's path does that.
                getDatePickerDialog(getActivity()).show();
                isStart = true;
            }
        });

        /*
         ************ End Date click listener ********
         */

        mEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                getDatePickerDialog_End(getActivity()).show();
                isStart = false;
            }
        });


        // For Total and warranty sales count
        mReq = new WarrantySalesCountReq();
        // Built from the shown texts, so the request carries the stored range or the default one.
        mReq.setDealercode(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"));
        mReq.setFromdate(mTxtStart.getText().toString());
        mReq.setTodate(mTxtEnd.getText().toString());

        // When offline at creation, neither request is sent and both labels keep their layout
        // text.
        if (CommonMethods.isInternetWorking(getActivity())) {

            // Two separate calls; only the warranty call shows the spinner, and the total call
            // does not wait for it.
            getWarrantyCount(getActivity(), mReq);
            getTotalCount(getActivity(), mReq);

        } else {
            CommonMethods.alertMessage(getActivity(),
                    "Your internet connection appears to be offline. Please retry later.");
        }

        return view;
    }

    private void startDateSet(){

        try {


            // A stored value may carry a part after a space. Only the text before the first space
            // is split on '-' into year, month and day. The stored month counts from 1, so a
            // stored 3 becomes Calendar.MONTH 2.
            String str = CommonMethods.getstringvaluefromkey(getActivity(), "salesStartDate");
            if (str.equalsIgnoreCase("")) {

                // The default keeps calendar's time of day and moves it to day 1 of the current
                // month.
                Calendar cal = Calendar.getInstance();
                int year1 = cal.get(Calendar.YEAR);
                int month1 = cal.get(Calendar.MONTH);
                calendar.set(Calendar.YEAR, year1);
                calendar.set(Calendar.MONTH, month1);
                calendar.set(Calendar.DATE, 1);
                mTxtStart.setText(sdf.format(calendar.getTime()));


            } else {
                String compStr = str.split(" ", 10)[0];

                String[] parts_Start = compStr.split("-", 10);
                int year = Integer.parseInt(parts_Start[0]);
                int month = Integer.parseInt(parts_Start[1]);
                int date = Integer.parseInt(parts_Start[2]);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DATE, date);
                mTxtStart.setText(sdf.format(calendar.getTime()));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void endDateSet(){


        try {
            // With no stored end, the end text is today, taken from the date field.
            if (CommonMethods.getstringvaluefromkey(getActivity(), "salesEndDate").equalsIgnoreCase("")) {
                mTxtEnd.setText(sdf.format(date));
            } else {

                String str = CommonMethods.getstringvaluefromkey(getActivity(), "salesEndDate");
                String compStr = str.split(" ", 10)[0];

                String[] parts_Start = compStr.split("-", 10);
                int year = Integer.parseInt(parts_Start[0]);
                int month = Integer.parseInt(parts_Start[1]);
                int date = Integer.parseInt(parts_Start[2]);
                calendar_end.set(Calendar.YEAR, year);
                calendar_end.set(Calendar.MONTH, month - 1);
                calendar_end.set(Calendar.DATE, date);
                mTxtEnd.setText(sdf.format(calendar_end.getTime()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Blanks the stored sales filter keys and resets the shared filter singleton, so filters from
     * an earlier visit do not carry into the counts screen. It also resets the filter screen's
     * price bounds to these fixed strings.
     */
    private void clearDB(){
        CommonMethods.setvalueAgainstKey(getActivity(),"salesmfc","");
        CommonMethods.setvalueAgainstKey(getActivity(),"sales_certified","");
        CommonMethods.setvalueAgainstKey(getActivity(), "sales_startpricedata", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "sales_endpricedata", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "column2", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "operator2", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "value2", "");
        CommonMethods.setvalueAgainstKey(getActivity(), "leads_status", "");

        SSFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<String, String>());
        SSFilterSaveInstance.getInstance().setStatusarray(new JSONArray()); // lead status

        SaleStockFilterBy.startPriceValues = "0";
        SaleStockFilterBy.endPriceValues = "10000000";
    }

    /**
     * Get the listener for the DatePicker
     *
     * @return The listener used to set the date in a text view
     */
    private DatePickerDialog.OnDateSetListener getOnDateSetListener() {
        return new DatePickerDialog.OnDateSetListener() {
            // DatePickerDialog gives a month that counts from 0, as Calendar.MONTH does, so the
            // value goes in unchanged, unlike the -1 in startDateSet.
            public void onDateSet(final DatePicker view, final int year, final int month, final int day) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, day);

                mTxtStart.setText(sdf.format(calendar.getTime()));
            }
        };
    }


    /**
     * Get the listener for the DatePicker
     *
     * @return The listener used to set the date in a text view
     */
    private DatePickerDialog.OnDateSetListener getOnDateSetListener_End() {
        return new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(final DatePicker view, final int year, final int month, final int day) {
                calendar_end.set(Calendar.YEAR, year);
                calendar_end.set(Calendar.MONTH, month);
                calendar_end.set(Calendar.DATE, day);

                mTxtEnd.setText(sdf.format(calendar_end.getTime()));

                // For Total and warranty sales count
                mReq = new WarrantySalesCountReq();
                mReq.setDealercode(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"));
                mReq.setFromdate(mTxtStart.getText().toString());
                mReq.setTodate(mTxtEnd.getText().toString());

                // Stores both dates, so the next onCreateView restores this range through
                // startDateSet and endDateSet.
                CommonMethods.setvalueAgainstKey(getActivity(),"salesStartDate",mTxtStart.getText().toString());
                CommonMethods.setvalueAgainstKey(getActivity(),"salesEndDate",mTxtEnd.getText().toString());

                // This path sends both requests without the internet check that onCreateView
                // makes.
                getWarrantyCount(getActivity(), mReq);
                getTotalCount(getActivity(), mReq);

            }



        };
    }

    private DatePickerDialog getDatePickerDialog(final Context context) {
        DatePickerDialog datePickerDialog;

        // Opening on calendar's fields means the dialog shows the last chosen or restored start
        // date.
        datePickerDialog = new DatePickerDialog(context, getOnDateSetListener(), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        return datePickerDialog;
    }

    private DatePickerDialog getDatePickerDialog_End(final Context context) {

        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(context, getOnDateSetListener_End(),
                calendar_end.get(Calendar.YEAR), calendar_end.get(Calendar.MONTH),
                calendar_end.get(Calendar.DATE));

        return datePickerDialog;

    }

    private Date date;

    private void getWarrantyCount(final Context mContext, final WarrantySalesCountReq req) {

        // Shown here and hidden in both callbacks.
        SpinnerManager.showSpinner(mContext);
        ASMSalesService.fetchWarrantySalesCount(req, new HttpCallResponse() {
            @Override
            public void OnSuccess(final Object response) {
                SpinnerManager.hideSpinner(mContext);
                // Reset before parsing, so each response replaces the earlier sum, type list and
                // filter map instead of adding to them.
                sumofwarranty = 0;
                leadstatusJsonTotalArray = new JSONArray();
                postedfollDateHashMap = new HashMap<>();
                try {
                    // Assumes the body is a list of WarrantySalesCountRes. If it is null,
                    // data.size() throws after the old rows have been removed; the catch below
                    // handles it and the title keeps its earlier text.
                    List<WarrantySalesCountRes> data = (List<WarrantySalesCountRes>) ((Response) response).body();

                    LinearLayout mLinearLayout =
                            view.findViewById(R.id.warranty_data);
                    // Removes the rows of the previous range before the new ones are added.
                    mLinearLayout.removeAllViews();
                    View singleView;
                    LayoutInflater inflater = getLayoutInflater();

                    if (data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {

                            // One row per response item. For example, totals of 3 and 5 give two
                            // rows and set the title to "8 Warranty Sales".
                            singleView = inflater.inflate(R.layout.row_list, null, false);
                            LinearLayout left_ll = singleView.findViewById(R.id.row_left_element);
                            TextView count = left_ll.findViewById(R.id.count);
                            TextView label = left_ll.findViewById(R.id.label);
                            TextView amount = left_ll.findViewById(R.id.amount);
                            count.setText(data.get(i).getTotal().toString());
                            label.setText(data.get(i).getWarrantyType().toString());
                            amount.setText("₹" + data.get(i).getAmount().toString());


                            mLinearLayout.addView(singleView);
                            leadstatusJsonTotalArray.put(data.get(i).getWarrantyType());
                            sumofwarranty = sumofwarranty + data.get(i).getTotal();

                            // A final copy of the index, so each row's listener reads its own
                            // item.
                            final int finalI = i;
                            left_ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {

                                        // Adds this row's warranty type to the tapped-types array
                                        // and passes that array as the status filter, so the sales
                                        // stock screen opens filtered on warranty type.
                                        leadstatusJsonArray.put(data.get(finalI).getWarrantyType());


                                        postedfollDateHashMap.put("FCUSDATE", mTxtStart.getText().toString() + "@" + mTxtEnd.getText().toString());
                                        SSFilterSaveInstance.getInstance().setSavedatahashmap(postedfollDateHashMap);
                                        SSFilterSaveInstance.getInstance().setStatusarray(leadstatusJsonArray);
                                        SalesInstance.getInstance().setSalesdirection("SalesWarranty");

                                        // Also stores the SalesWarranty flag in preferences, next
                                        // to the singleton direction set above.
                                        CommonMethods.setvalueAgainstKey(getActivity(),"SalesWarranty","SalesWarranty");

                                        SalesStockTAB salesStockTAB = new SalesStockTAB();
                                        loadFragment(salesStockTAB);


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                        }
                        mLinearLayout.refreshDrawableState();
                        mwarranty_title.setText(sumofwarranty+" Warranty Sales");
                    }
                    else {
                        // With an empty list, sumofwarranty is still 0 from the reset, so the
                        // title reads "0 Warranty Sales".
                        mwarranty_title.setText(sumofwarranty+" Warranty Sales");
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(final Throwable e) {
                SpinnerManager.hideSpinner(mContext);
                // On failure, the rows, title and sum from the previous load are left in place.
                Toast.makeText(mContext, "No data found", Toast.LENGTH_LONG).show();
            }
        });

    }


    private void getTotalCount(final Context mContext, final WarrantySalesCountReq req) {

        // Shows no spinner and runs alongside the warranty request.
        ASMSalesService.fetchTotalSalesCount(req, new HttpCallResponse() {
            @Override
            public void OnSuccess(final Object response) {

                TotalSalesCountRes data = (TotalSalesCountRes) ((Response) response).body();
                // For example, a count of 12 sets totalsalescount to 12 and the label to "12 Total
                // sales", which lets the label navigate.
                totalsalescount = data.getTotalCount();
                mTotalSalesCountlabel.setText(data.getTotalCount() + " Total sales");



            }

            // A failed total count resets the label and totalsalescount, so no earlier range's total stays.
            @Override
            public void OnFailure(final Throwable e) {
                totalsalescount = 0;
                mTotalSalesCountlabel.setText(totalsalescount + " Total sales");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The header view may not exist yet, so it is updated only when present.
        if(MainActivity.tv_header_title!=null){
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText(CommonMethods.getstringvaluefromkey(getActivity(), "dealerName"));
        }
        // Reports this screen view to analytics on every resume.
        Application.getInstance().trackScreenView(getActivity(), "Asm Sales Dashboard - Android");
    }

    /**
     * Used by the home item. It calls searchVisble("Dashboard") before the swap, then replaces the
     * fillLayout container without adding to the back stack. A null fragment returns false and
     * changes nothing.
     */
    private boolean loadFragmentH(Fragment fragment) {

        MainActivity.searchVisble("Dashboard");
        if (fragment != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fillLayout, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    /**
     * Same replacement as loadFragmentH but without the search-visibility call; used for the sales
     * stock screen.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fillLayout, fragment)
                    .commit();
            return true;
        }
        return false;
    }
}
