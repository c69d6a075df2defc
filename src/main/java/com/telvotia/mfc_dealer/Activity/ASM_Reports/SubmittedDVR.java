/*
 * Lets the user pick a dealer and a date window, fetches that dealer's submitted reports through
 * DvReport.fetchDVInfo and lists them in a RecyclerView. Views, the dates, the row list and the
 * SELECTED flag are static, so the static fetchdata, setRecyclerView and getData and the nested
 * date picker all work on the views that onCreate binds; onCreate must therefore run before any of
 * them. Picking a dealer runs initdata, which loads the last seven days. The date tabs choose a
 * six- or twenty-nine-day look-back, or a custom from/to range, before calling fetchdata. Its
 * asynchronous callback refills the shared list, sorts it and rebuilds the adapter.
 */
package com.telvotia.mfc_dealer.Activity.ASM_Reports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.ASMAdapter.ASMReportAdapter.SRLastTtyDaysAdapter;
import com.telvotia.mfc_dealer.ASMAdapter.ASMReportAdapter.SubmittedRptAdapter;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.DVReportFetchModel;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.SRLastTtyDaysModel;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.SubmittedDVReport;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.SubmittedReportModel;
import com.telvotia.mfc_dealer.ASMReportsServices.DvReport;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Helper;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class SubmittedDVR extends AppCompatActivity {
    /**
     * mcontext holds the application context, used for toasts and layout managers; c holds the
     * activity itself, which the spinner and every adapter receive.
     */
    static Context mcontext, c;
    /**
     * "select" is the sentinel for no dealer chosen; while it stands, fetchdata sends it as the
     * code and skips the spinner.
     */
    static String dealerCatVal = "select";
    static SubmittedReportModel submittedReportModel = new SubmittedReportModel();
    static SRLastTtyDaysModel srLastTtyDaysModel = new SRLastTtyDaysModel();
    /**
     * Gates the date tabs: set when a dealer is picked, cleared in onCreate and recomputed from
     * dealerCatVal on pause and restart.
     */
    private static boolean SELECTED;
    static String dealer_name, date1, prevdate;
    static ImageView backBtn;
    int count = 10;
    static TextView dateText;
    static Calendar Calendar_2;
    static TextView tv_Last7Days, tv_Last30Days, tv_Custom, notitxt;
    String TAG = getClass().getSimpleName();
    static TextView dealerCategorySelect;
    private static TextView fromdate, todate;
    /**
     * dateFormat is placeholder text that getData refuses as a date; curdate is today as
     * yyyy-MM-dd, set in onCreate and used as the end of the preset windows.
     */
    static String dateFormat = "YYYY-MM-DD", curdate;
    static LinearLayout customLayout;
    /**
     * The single backing list handed to every adapter; the fetch callback clears it and refills
     * it.
     */
    static ArrayList<SubmittedReportModel> list = new ArrayList<>();
    static SRLastTtyDaysAdapter srAdapter;
    static SubmittedRptAdapter adapter;
    static List<SubmittedDVReport> data;
    static RecyclerView recyclerView;
    /**
     * Reused by the fetch callback to work out the weekday of each record.
     */
    static final Calendar myCalendar = Calendar.getInstance();
    private static boolean TO = false;
    /**
     * FROM tells DatePickerFragment which text field gets the picked date and whether the picker
     * opens on the first of the month.
     */
    private static boolean FROM = false;
    static ProgressBar pgs;
    static LinearLayoutManager layoutManager;

    /**
     * Shows the dealer names as a list; codeVal must line up with arrVal by index, since a tap
     * reads both with the same position. A tap stores the name and code, sets SELECTED and reloads
     * the seven-day window through initdata.
     */
    private void setAlertDialog(View view, Activity activity, String title, String[] arrVal, String[] codeVal) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        // Reset when the dialog opens with no dealer chosen yet; an earlier choice is kept if dismissed.
        if (!SELECTED) dealerCatVal = "select";
        builder.setItems(arrVal, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dealerCategorySelect.setText(arrVal[which]);
                dealer_name = arrVal[which];
                dealerCatVal = codeVal[which];

                Log.i("dealercode", dealerCatVal);
                SELECTED = true;
                Log.i("CurrentDate", curdate);
                Log.i("prevdateDate", prevdate);
                count = 10;
                initdata();
            }
        });
        // The custom range panel is hidden while a dealer is being chosen, because initdata
        // switches back to the seven-day tab.
        customLayout.setVisibility(View.GONE);
        builder.create();
        builder.show();
    }


    /**
     * Highlights the seven-day tab and fetches from six days back through today, so seven days
     * inclusive; on the 10th, prevdate is the 4th.
     */
    public void initdata() {

        recyclerView.setVisibility(View.VISIBLE);
        tv_Last7Days.setTextColor(getResources().getColor(R.color.orange));
        tv_Last30Days.setTextColor(getResources().getColor(R.color.white));
        tv_Custom.setTextColor(getResources().getColor(R.color.white));

        prevdate = getCalculatedDate(-6);
        notitxt.setVisibility(View.GONE);
        // Exceptions are swallowed, so a failing call leaves the screen as it was; rows arrive
        // later through the fetchdata callback.
        try {
            fetchdata(dealerCatVal, prevdate, curdate);
            setRecyclerView();
        } catch (Exception e) {
        }

    }

    /**
     * Sends the dealer code and range as a DVReportFetchModel and returns at once; the list is
     * filled only inside the callback, so callers that rebuild the adapter right away show the old
     * rows until it fires.
     */
    public static void fetchdata(String dealerCatVal, String prevdate, String curdate) {
        notitxt.setVisibility(View.GONE);
        if (SELECTED && !dealerCatVal.equalsIgnoreCase("select")) {
            SpinnerManager.showSpinner(c);
        }
        DVReportFetchModel dfm = new DVReportFetchModel(dealerCatVal, prevdate, curdate);
        new DvReport();
        DvReport.fetchDVInfo(dfm, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                notitxt.setVisibility(View.GONE);

                Response response1 = (Response) response;
                Log.i("successmsg", "data" + response.toString());
                // The body is cast to the report list; a null body makes data.toString() throw,
                // which lands in the catch below.
                data = (List<SubmittedDVReport>) response1.body();
                Log.i("dvrdata", " " + data);

                // The list is cleared here and in OnFailure, which then adds a blank row.
                list.clear();
                try {
                    // An empty list prints as "[]", so this string check tells an empty reply from
                    // one with rows.
                    if (!data.toString().equalsIgnoreCase("[]")) {
                        recyclerView.setVisibility(View.VISIBLE);
                        SpinnerManager.hideSpinner(c);
                        for (SubmittedDVReport submittedDVReport : data) {
                            String date = submittedDVReport.getCreated_on();
                            // For a created_on shaped like yyyy-MM-ddTHH:mm:ss, dropping the
                            // dashes and keeping eight characters gives yyyyMMdd as an int, so
                            // later days compare larger.
                            int sortId = Integer.parseInt(date.replace("-", "").substring(0, 8));
                            // Replacing T with " | " and cutting to 18 characters keeps 10 date
                            // characters, the 3-character separator and HH:mm, giving "yyyy-MM-dd
                            // | HH:mm".
                            String splitdate = date.replace("T", " | ").substring(0, 18);
                            // The first 10 characters split on "-" give year, month and day in
                            // that order.
                            String[] dateParts = splitdate.substring(0, 10).split("-");
                            int day = Integer.parseInt(dateParts[2]);
                            int month = Integer.parseInt(dateParts[1]);
                            int year = Integer.parseInt(dateParts[0]);
                            // One day back so that getDayOfWEek's Monday-first numbering matches Calendar's Sunday-first one
                            myCalendar.set(year, month - 1, day - 1);
                            // Calendar months are zero-based, hence month - 1; a day of 1 becomes
                            // 0, which the default lenient Calendar rolls to the previous month's
                            // last day. A Wednesday record is set to Tuesday, whose DAY_OF_WEEK is
                            // 3, and getDayOfWEek(3) returns "Wed".
                            int dayofwkNo = myCalendar.get(Calendar.DAY_OF_WEEK);
                            Log.i(" dayofweek", "OnSuccess: " + Calendar.DAY_OF_WEEK);
                            Log.i(" dayofweek", "OnSuccess: " + dayofwkNo);
                            String dayofwk = getDayOfWEek(dayofwkNo);
                            Log.i(" dayofweek", "OnSuccess: " + dayofwk);
                            // The row label reads like "Wed | yyyy-MM-dd | HH:mm".
                            dayofwk = dayofwk + " | " + splitdate;
                            // dealer_name comes from the last dialog pick, not from the record, so
                            // every row shows the chosen dealer's name.
                            list.add(new SubmittedReportModel(submittedDVReport.getPoints(), submittedDVReport.getFollow_up_date(), String.valueOf(submittedDVReport.getId()), dealer_name, submittedDVReport.getDealer_code(), dayofwk, submittedDVReport.getCreated_on(), submittedDVReport.getDealer_code(), submittedDVReport.getLatitude(), submittedDVReport.getLongitude(), sortId, date));

                        }
                        // Sorting uses Comparator.reversed, so it runs only on API 24 and above;
                        // older devices keep the server's order.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Comparator<SubmittedReportModel> compareById = (SubmittedReportModel o1, SubmittedReportModel o2) -> Integer.compare(o1.getSort_id(), o2.getSort_id());
                            Comparator<SubmittedReportModel> compareByLabel = (SubmittedReportModel o1, SubmittedReportModel o2) -> o1.getDaytv().compareTo(o2.getDaytv());
                            Collections.sort(list, compareByLabel.reversed());
                            // Collections.sort is stable, so this second pass makes newest day
                            // first the main order. Within one day the earlier label sort
                            // survives, and since same-day labels differ only by time, the latest
                            // time comes first.
                            Collections.sort(list, compareById.reversed());
                        }
                        setRecyclerView();
                    } else {
                        SpinnerManager.hideSpinner(c);
                        list.add(new SubmittedReportModel());
                        setRecyclerView();
                        recyclerView.setVisibility(View.GONE);
                        notitxt.setVisibility(View.VISIBLE);
                        notitxt.setText("No data");
                    }
                } catch (Exception e) {
                    SpinnerManager.hideSpinner(c);
                    e.printStackTrace();
                    list.add(new SubmittedReportModel());
                    notitxt.setVisibility(View.GONE);
                    setRecyclerView();
                    Toast.makeText(mcontext, "No data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void OnFailure(Throwable throwable) {
                // Puts back the name of the last picked dealer on the selector.
                dealerCategorySelect.setText(dealer_name);
                SpinnerManager.hideSpinner(c);
                Toast.makeText(mcontext, "NO data", Toast.LENGTH_SHORT).show();
                list.clear();
                list.add(new SubmittedReportModel());
                setRecyclerView();
                Log.i("failuremsg", "fail" + throwable);
            }
        });
    }

    /**
     * Moves today by the given number of days and formats it as yyyy-MM-dd; -6 gives the date six
     * days back.
     */
    public String getCalculatedDate(int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        // Stored statically so the static methods and callbacks can show toasts and build layout
        // managers.
        mcontext = getApplicationContext();
        // The list is static and outlives earlier instances of this screen, so it is emptied on
        // each create.
        list.clear();
        String day;

        // The weekday name computed here is only logged.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEE", Locale.getDefault());
        Date d = new Date();
        day = simpleDateformat.format(d);

        Log.i("dayofweek", "onCreate: " + day);
        setContentView(R.layout.activity_submitted_reports);
        backBtn = findViewById(R.id.createRepo_backbtn);

        dealerCatVal = "select";
        // Names and codes are read as pairs, and a pair is dropped when its code was already seen,
        // keeping first-seen order. The dialog pairs them by index, so each name keeps its own code.
        LinkedHashSet<String> lhsCode = new LinkedHashSet<>();
        ArrayList<String> dealerName = new ArrayList<>();
        ArrayList<String> dealerCode = new ArrayList<>();
        Iterator<String> nameIt = Helper.dealerName.iterator();
        Iterator<String> codeIt = Helper.dealerCode.iterator();
        // The loop stops at the shorter of Helper.dealerName and Helper.dealerCode, so an
        // unmatched trailing name or code is dropped.
        while (nameIt.hasNext() && codeIt.hasNext()) {
            String name = nameIt.next();
            String code = codeIt.next();
            if (lhsCode.add(code)) {
                dealerName.add(name);
                dealerCode.add(code);
            }
        }

        /* Date Calender*/
        curdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        prevdate = getCalculatedDate(-6);

        pgs = findViewById(R.id.progressBar2);                    // progress Bar
        recyclerView = findViewById(R.id.srrecyclerview);          // Recycler view
        layoutManager = new LinearLayoutManager(getApplicationContext());
        // The adapter is built here but only attached to the RecyclerView later, by
        // setRecyclerView or a tab click.
        adapter = new SubmittedRptAdapter(getApplicationContext(), list, this);

        todate = findViewById(R.id.todate);
        todate.setText(curdate);
        // Set before any fetch, since the spinner and adapters read c.
        c = this;
        // The first eight characters of curdate are "yyyy-MM-", so appending "01" gives the first
        // of this month as the default custom start.
        String firstDate = curdate.substring(0, 8) + "01";
        Log.i("datenow", "onCreate: " + firstDate);
        fromdate = findViewById(R.id.fdate);
        notitxt = findViewById(R.id.notificationText);
        fromdate.setText(firstDate);

        customLayout = findViewById(R.id.customDate_layOut);
        customLayout.setVisibility(View.GONE);
        SELECTED = false;
        // Back opens MainActivity as a new screen rather than finishing this one; onBackPressed
        // does the same.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent backtomain = new Intent(SubmittedDVR.this, MainActivity.class);
                startActivity(backtomain);

            }
        });

        dealerCategorySelect = findViewById(R.id.select_dealer);
        dealerCategorySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Arrays are rebuilt from the de-duplicated lists on each tap, keeping names and
                // codes aligned by index.
                String arrVal[] = dealerName.toArray(new String[dealerName.size()]);
                String[] codeVal = dealerCode.toArray(new String[dealerCode.size()]);
                setAlertDialog(v, SubmittedDVR.this, "Dealer Category", arrVal, codeVal);
                customLayout.setVisibility(View.GONE);
            }
        });
        tv_Last7Days = findViewById(R.id.lastsevdaystv);
        tv_Last7Days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a dealer only the toast shows; the fetch below still runs, sending the
                // "select" code without a spinner.
                if (!SELECTED) {
                    Toast.makeText(getApplicationContext(), "Please select the dealer", Toast.LENGTH_LONG).show();
                } else {
                    tv_Last7Days.setTextColor(getResources().getColor(R.color.orange));
                    tv_Last30Days.setTextColor(getResources().getColor(R.color.white));
                    tv_Custom.setTextColor(getResources().getColor(R.color.white));
                }
                customLayout.setVisibility(View.GONE);
                prevdate = getCalculatedDate(-6);
                try {
                    fetchdata(dealerCatVal, prevdate, curdate);
                } catch (Exception e) {
                }
                submittedReportModel.submittedReportModels();
                // The adapter is rebuilt right away on the shared list; the fetch callback
                // rebuilds it again when rows arrive.
                recyclerView = findViewById(R.id.srrecyclerview);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                adapter = new SubmittedRptAdapter(getApplicationContext(), list, c);
                recyclerView.setAdapter(adapter);
            }
        });

        tv_Last30Days = findViewById(R.id.lastthirtydystv);
        tv_Last30Days.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!SELECTED) {
                    Toast.makeText(getApplicationContext(), "Please select the dealer", Toast.LENGTH_LONG).show();
                } else {
                    tv_Last30Days.setTextColor(getResources().getColor(R.color.orange));
                    tv_Last7Days.setTextColor(getResources().getColor(R.color.white));
                    tv_Custom.setTextColor(getResources().getColor(R.color.white));
                }
                customLayout.setVisibility(View.GONE);
                // Twenty-nine days back through today covers thirty days inclusive.
                prevdate = getCalculatedDate(-29);

                fetchdata(dealerCatVal, prevdate, curdate);
                // Recycle view
                submittedReportModel.submittedReportModels();
                recyclerView = findViewById(R.id.srrecyclerview);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                adapter = new SubmittedRptAdapter(getApplicationContext(), list, c);
                recyclerView.setAdapter(adapter);
                recyclerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        });

        tv_Custom = findViewById(R.id.customswrtv);
        tv_Custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SELECTED) {
                    Toast.makeText(getApplicationContext(), "Please select the dealer", Toast.LENGTH_LONG).show();
                } else {
                    // The custom range is fetched straight from the two text fields, without the
                    // checks that getData applies after a date is picked.
                    list.clear();
                    String FDate = fromdate.getText().toString();
                    String TDate = todate.getText().toString();
                    fetchdata(dealerCatVal, FDate, TDate);
                    tv_Last30Days.setTextColor(getResources().getColor(R.color.white));
                    tv_Last7Days.setTextColor(getResources().getColor(R.color.white));
                    tv_Custom.setTextColor(getResources().getColor(R.color.orange));
                    setRecyclerView();
                    customLayout.setVisibility(View.VISIBLE);
                }
                // These listeners are attached on every tap of Custom, even with no dealer chosen,
                // each time replacing the previous ones.
                fromdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FROM = true;
                        showDatePickerDialog(v);
                    }
                });

                todate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With FROM false the picked date goes to todate and the picker opens on
                        // today.
                        FROM = false;
                        showDatePickerDialog1(v);
                    }
                });
            }
        });

        // dealerCatVal was reset to "select" above, so the selector starts out showing the
        // sentinel.
        if (dealerCatVal.equalsIgnoreCase("select")) {
            dealerCategorySelect.setText("select");
        }
    }

    /**
     * Builds a fresh layout manager and adapter over the shared list on each call; call it after
     * the list changes to redraw.
     */
    public static void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new SubmittedRptAdapter(mcontext, list, c);
        recyclerView.setAdapter(adapter);

    }


    /**
     * Turns each date into an int by removing dashes, so "yyyy-MM-dd" becomes yyyyMMdd and
     * compares in date order; a value that fails to parse stays -1.
     */
    public static void getData() {

        String fdate = fromdate.getText().toString();
        String tdate = todate.getText().toString();

        int intfdate = -1, inttdate = -1, intcurdate = -1;
        try {
            intfdate = Integer.parseInt(fdate.replace("-", ""));
            inttdate = Integer.parseInt(tdate.replace("-", ""));
            intcurdate = Integer.parseInt(curdate.replace("-", ""));
        } catch (Exception e) {

        }
        Log.i("datedata", "onClick: " + fdate);
        // Fetches only when neither date is after today, the end is not before the start, and all
        // three dates parsed. A start of the 20th with an end of the 15th of the same month gives
        // inttdate < intfdate, so the toast shows instead.
        if (!(inttdate > intcurdate || intfdate > intcurdate || inttdate < intfdate || fdate.equalsIgnoreCase(dateFormat) || tdate.equalsIgnoreCase(dateFormat) || inttdate == -1 || intcurdate == -1 || intfdate == -1)) {
            try {
                fetchdata(dealerCatVal, fdate, tdate);
                setRecyclerView();
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(mcontext, "please check the date entered", Toast.LENGTH_LONG).show();
        }
    }


    /* DatePicker*/
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        /**
         * Hold the last picked date as static fields for showDate; month is stored one-based.
         */
        static int year, day, month;
        static Calendar cal = Calendar.getInstance();

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Opens on today, or on the first of the current month when FROM is set.
            Calendar c = Calendar.getInstance();

            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            if (FROM) {
                day = 1;
            }
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based, so one is added to store the calendar month.
            DatePickerFragment.year = year;
            DatePickerFragment.month = month + 1;
            DatePickerFragment.day = day;

            // The date goes into fromdate or todate, then getData checks the range and fetches;
            // setRecyclerView redraws the current rows at once.
            if (FROM) {
                fromdate.setText(showDate().toString());
                getData();
                setRecyclerView();
            } else {
                todate.setText(showDate().toString());
                getData();
                setRecyclerView();
            }
        }

        /**
         * Zero-pads month and day to two digits: month 3 and day 7 take the first branch and give
         * "<year>-03-07", while month 11 and day 7 take the third and give "<year>-11-07".
         */
        public static StringBuilder showDate() {
            StringBuilder date = new StringBuilder();
            String smonth = Integer.toString(month);
            String sday = Integer.toString(day);

            if (smonth.length() == 1 && sday.length() == 1) {
                date.append(year).append("-");
                date.append("0").append(month).append("-");
                date.append("0").append(day);
            } else if (smonth.length() == 1) {
                date.append(year).append("-");
                date.append("0").append(month).append("-");
                date.append(day);
            } else if (sday.length() == 1) {
                date.append(year).append("-");
                date.append(month).append("-");
                date.append("0").append(day);
            } else {
                date.append(year).append("-");
                date.append(month).append("-");
                date.append(day);
            }

            return date;
        }
    }


    /**
     * Both methods show the same fragment; the target field is decided by FROM, which the caller
     * sets first.
     */
    public void showDatePickerDialog(View v) {

        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    public void showDatePickerDialog1(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The date tabs ask for a dealer pick only while none is chosen.
        SELECTED = !dealerCatVal.equalsIgnoreCase("select");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SELECTED is static, so this value carries over until the next onCreate sets it to false.
        SELECTED = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        SELECTED = !dealerCatVal.equalsIgnoreCase("select");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, then MainActivity is started again.
        super.onBackPressed();
        Intent i = new Intent(SubmittedDVR.this, MainActivity.class);
        startActivity(i);

    }

    /**
     * Maps 1 to "Mon" through 7 to "Sun", matching the day-shifted Calendar values from the fetch
     * callback; any other number returns the lowercase default "mon".
     */
    public static String getDayOfWEek(int num) {
        String dayofweek = "mon";

        switch (num) {
            case 1:
                dayofweek = "Mon";
                break;
            case 2:
                dayofweek = "Tue";
                break;
            case 3:
                dayofweek = "Wed";
                break;
            case 4:
                dayofweek = "Thu";
                break;
            case 5:
                dayofweek = "Fri";
                break;
            case 6:
                dayofweek = "Sat";
                break;
            case 7:
                dayofweek = "Sun";
                break;
        }
        return dayofweek;
    }
}
