/*
 * Lists a chosen dealer's submitted weekly reports for a date range: last 7 days, last 30 days, or
 * custom from and to dates. Picking a dealer in a dialog stores its code, and each range action
 * passes that code and two yyyy-MM-dd strings to fetchdata, which calls DvReport.getWR and shows
 * the reply in a RecyclerView. Views, the report list, the dealer code and the SELECTED and FROM
 * flags are static so the static helpers and the nested date picker can reach them. The network
 * callback refills the shared list and rebuilds the adapter. The date picker writes one date
 * field, then getData checks the pair before fetching.
 */
package com.telvotia.mfc_dealer.Activity.ASM_Reports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.telvotia.mfc_dealer.ASMAdapter.ASMReportAdapter.SubmittedRptAdapterWR;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.SRLastTtyDaysModel;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.SubmittedDVReport;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.SubmittedReportModel;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.WeekReportSubmitModel;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.WeeklyRModel;
import com.telvotia.mfc_dealer.ASMReportsServices.DvReport;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Helper;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class SubmittedReports extends AppCompatActivity {
    static TextView dateText;
    static List<SubmittedDVReport> data;
    /**
     * Backing list for every SubmittedRptAdapterWR built here; fetchdata clears and refills it,
     * and onCreate clears it because a static list keeps rows from any earlier instance of this
     * activity.
     */
    static ArrayList<WeekReportSubmitModel> list = new ArrayList<>();
    static SRLastTtyDaysAdapter srAdapter;
    /**
     * Today as yyyy-MM-dd, set in onCreate; it is the end date of the preset ranges and the upper
     * bound getData checks against.
     */
    static String curdate;
    static String date1;
    static final Calendar myCalendar = Calendar.getInstance();
    SubmittedReportModel submittedReportModel = new SubmittedReportModel();
    SRLastTtyDaysModel srLastTtyDaysModel = new SRLastTtyDaysModel();
    int count = 10;
    static String dealer_name;
    String TAG = getClass().getSimpleName();
    private static TextView titleWR_tv,fromdate,todate;
    /**
     * Code of the chosen dealer, or the placeholder "select" until one is picked; fetchdata shows
     * its spinner only when this is not the placeholder.
     */
    static String dealerCatVal = "select";
    static TextView tv_Last7Days, tv_Custom, tv_Last30Days;
    static TextView dealerCategorySelect;
    /**
     * Tells the shared date picker which field it serves: true for the from date, false for the to
     * date. Each field's click listener sets it before opening the picker.
     */
    private static boolean FROM = false;
    private static boolean TO = false;
    static RecyclerView recyclerView;
    static SubmittedRptAdapterWR adapter;
    static ImageView backBtn;
    static String prevdate;
    static Context c, mcontext;
    static ProgressBar pgs;
    /**
     * Set to true once a dealer is picked in the dialog; until then the range labels show a toast
     * instead of highlighting themselves.
     */
    private static boolean SELECTED;
    static Calendar Calendar_2;
    static LinearLayout customLayout;
    static TextView notitxt;
    static LinearLayoutManager layoutManager;

    static String dateFormat = "YYYY-MM-DD";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted_wr);
        Log.i(TAG, "onCreate: ");
        mcontext = getApplicationContext();
        list.clear();

        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEE", Locale.getDefault()); // the day of the week abbreviated
        Log.i("dayofweek", "onCreate: " + simpleDateformat.format(new Date()));
        // This layout replaces the one set above, and every findViewById below reads from it.
        setContentView(R.layout.activity_submitted_reports);
        backBtn = findViewById(R.id.createRepo_backbtn);
        titleWR_tv=findViewById(R.id.titleWR_tv);
        titleWR_tv.setText("Submitted WR");
        dealerCatVal = "select";
        LinkedHashSet<String> DealerNames = new LinkedHashSet<>(Helper.dealerName);

        ArrayList<String> listWithoutDuplicates = new ArrayList<>(DealerNames);

        LinkedHashSet<String> dealerCode = new LinkedHashSet<>(Helper.dealerCode);

        ArrayList<String> listWithoutDuplicatesDealerCode = new ArrayList<>(dealerCode);

        curdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());//current date
        // Offset -6 with today included spans seven days, e.g. from the 4th to the 10th of a
        // month.
        prevdate = getCalculatedDate(-6);
        pgs = findViewById(R.id.progressBar2);
        recyclerView = findViewById(R.id.srrecyclerview);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        // Built over the shared list, so any later refill of list is what the adapter shows.
        adapter = new SubmittedRptAdapterWR(getApplicationContext(), list, SubmittedReports.this);
        todate = findViewById(R.id.todate);
        todate.setText(curdate);
        c = SubmittedReports.this;
        // First day of the current month
        String res = curdate.substring(0, 8).concat("01");
        Log.i("datenow", "onCreate: " + res);
        fromdate = findViewById(R.id.fdate);
        notitxt = findViewById(R.id.notificationText);
        notitxt.setVisibility(View.GONE);
        fromdate.setText(res);
        customLayout = findViewById(R.id.customDate_layOut);
        customLayout.setVisibility(View.GONE);
        // The static flag would otherwise keep a dealer choice from an earlier instance, so each
        // new screen starts with no dealer chosen.
        SELECTED = false;
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity through a new intent; this activity is not finished here.
                Intent intent = new Intent(SubmittedReports.this, MainActivity.class);
                startActivity(intent);
            }
        });

        dealerCategorySelect = findViewById(R.id.select_dealer);
        dealerCategorySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String> arrayList = new ArrayList<>();
                List<String> dealerNames = Helper.dealerName;
                // Helper.dealerName is changed in place, so checking the last entry stops repeated
                // taps from appending "Others" more than once.
                if (!dealerNames.isEmpty()) {
                    if (!dealerNames.get(dealerNames.size() - 1).equalsIgnoreCase("Others")) {
                        dealerNames.add(dealerNames.size(), "Others");
                    }
                } else {
                    dealerNames.add(dealerNames.size(), "Others");
                }

                arrayList.clear();

                //Dealer code
                List<String> dealerCodes = Helper.dealerCode;
                // Codes get the same trailing "Others" so they stay index-aligned with the names,
                // as long as the two lists were aligned beforehand.
                if (!dealerCodes.isEmpty()) {
                    if (!dealerCodes.get(dealerCodes.size() - 1).equalsIgnoreCase("Others")) {
                        dealerCodes.add(dealerCodes.size(), "Others");
                    }
                } else {
                    dealerCodes.add(dealerCodes.size(), "Others");
                }


                String[] arr = dealerNames.toArray(new String[dealerNames.size()]);
                String[] arrCode = dealerCodes.toArray(new String[dealerCodes.size()]);

                // show() does not block, so the lines after this run before the user chooses and
                // use whatever dealer code is held at that moment; a later choice fetches again
                // through initdata.
                setAlertDialog(
                        v,
                        SubmittedReports.this,
                        "Dealer Category",
                        arr, arrCode);
                customLayout.setVisibility(View.GONE);
                prevdate = getCalculatedDate(-6);
                fetchdata(dealerCatVal, prevdate, curdate);
                setRecyclerView();
            }
        });
        tv_Last7Days = findViewById(R.id.lastsevdaystv);
        tv_Last7Days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the highlight depends on SELECTED; the fetch below runs either way, with
                // the current dealerCatVal.
                if (SELECTED) {
                    tv_Last7Days.setTextColor(getResources().getColor(R.color.orange));
                    tv_Last30Days.setTextColor(getResources().getColor(R.color.white));
                    tv_Custom.setTextColor(getResources().getColor(R.color.white));
                } else {
                    Toast.makeText(getApplicationContext(), "Please select the dealer", Toast.LENGTH_LONG).show();
                }

                customLayout.setVisibility(View.GONE);

                prevdate = getCalculatedDate(-6);
                try {
                    fetchdata(dealerCatVal, prevdate, curdate);
                } catch (Exception e) {

                }

                // fetchdata returns before its reply arrives, so this shows the just-cleared list;
                // the callback rebuilds the adapter again once data comes in.
                recyclerView = findViewById(R.id.srrecyclerview);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);

                adapter = new SubmittedRptAdapterWR(getApplicationContext(), list, c);

                recyclerView.setAdapter(adapter);
            }
        });

        tv_Last30Days = findViewById(R.id.lastthirtydystv);
        tv_Last30Days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SELECTED) {
                    tv_Last30Days.setTextColor(getResources().getColor(R.color.orange));
                    tv_Last7Days.setTextColor(getResources().getColor(R.color.white));
                    tv_Custom.setTextColor(getResources().getColor(R.color.white));
                } else {
                    Toast.makeText(getApplicationContext(), "Please select the dealer", Toast.LENGTH_LONG).show();
                }
                // Offset -29 with today included spans thirty days.
                prevdate = getCalculatedDate(-29);
                try {
                    fetchdata(dealerCatVal, prevdate, curdate);

                } catch (Exception e) {

                }
                customLayout.setVisibility(View.GONE);
                prevdate = getCalculatedDate(-29);
                fetchdata(dealerCatVal, prevdate, curdate);
                submittedReportModel.submittedReportModels();

                recyclerView = findViewById(R.id.srrecyclerview);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);

                adapter = new SubmittedRptAdapterWR(getApplicationContext(), list, c);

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
            if (SELECTED) {
                list.clear();
                // Uses the dates currently shown, which default to the first of this month and
                // today.
                String fromstr=fromdate.getText().toString();
                String tostr=todate.getText().toString();
                fetchdata(dealerCatVal,fromstr,tostr);
                tv_Last30Days.setTextColor(getResources().getColor(R.color.white));
                tv_Last7Days.setTextColor(getResources().getColor(R.color.white));
                tv_Custom.setTextColor(getResources().getColor(R.color.orange));
                setRecyclerView();
                customLayout.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getApplicationContext(), "Please select the dealer", Toast.LENGTH_LONG).show();
            }
            // The date fields get their click listeners here, when Custom is tapped, and each tap
            // replaces them.
            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FROM must be set before the picker opens, because onCreateDialog and
                    // onDateSet both read it.
                    FROM = true;
                    SubmittedReports.this.showDatePickerDialog(v);
                }
            });
            todate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FROM = false;
                    SubmittedReports.this.showDatePickerDialog1(v);
                }
            });

            // With no dealer chosen, the selector keeps showing the placeholder text.
            if (dealerCatVal.equalsIgnoreCase("select")) {
                dealerCategorySelect.setText("select");
            }
        }
    });


}
    /**
     * Shows the dealer names as a tappable list. A tap stores the name, takes the code at the same
     * index, marks a dealer as chosen and loads the last seven days through initdata. Dismissing
     * the dialog leaves the earlier choice in place.
     */
    private void setAlertDialog(View v, final Activity a, String alerttitle, final String[] arrVal, final String[] codeArr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(a);
        builder.setTitle(alerttitle);
        // Reset when the dialog opens with no dealer chosen yet; an earlier choice is kept if dismissed.
        if (!SELECTED) dealerCatVal = "select";
        builder.setItems(arrVal, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dealerCategorySelect.setText(arrVal[which]);
                dealer_name = arrVal[which];
                // codeArr must be the same length and order as arrVal, because both are indexed by
                // which.
                dealerCatVal = codeArr[which];
                Log.i("dealercode", dealerCatVal);
                SELECTED = true;
                Log.i("CurrentDate", curdate);
                Log.i("prevdateDate", prevdate);
                initdata();



            }
        });
        // The custom date row is hidden whenever the dealer dialog opens, so a new dealer always
        // starts on a preset range.
        customLayout.setVisibility(View.GONE);
        builder.create();
        builder.show();
    }

    /**
     * Puts the screen into the default range after a dealer is chosen: it highlights the 7-day
     * label and fetches from six days back to today.
     */
    public void initdata() {
        recyclerView.setVisibility(View.VISIBLE);
        tv_Last7Days.setTextColor(getResources().getColor(R.color.orange));
        tv_Last30Days.setTextColor(getResources().getColor(R.color.white));
        tv_Custom.setTextColor(getResources().getColor(R.color.white));
        prevdate = getCalculatedDate(-6);
        try {
            fetchdata(dealerCatVal, prevdate, curdate);

            setRecyclerView();

        } catch (Exception e) {

        }
    }
    /**
     * Returns today moved by the given number of days as yyyy-MM-dd. Adding to DAY_OF_YEAR rolls
     * across month and year ends, so -6 on the 3rd of a month gives a day near the end of the
     * previous month.
     */
    public String getCalculatedDate(int days) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        c.add(Calendar.DAY_OF_YEAR, days);
        return df.format(new Date(c.getTimeInMillis()));
    }

    /**
     * Builds a new vertical layout manager and adapter over the shared list each time, which is
     * how new results reach the screen. It is static so the network callback and the date picker
     * can call it, and it needs onCreate to have set recyclerView, mcontext and c.
     */
    public static void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SubmittedRptAdapterWR(mcontext, list, c);

        recyclerView.setAdapter(adapter);

    }

    /**
     * Reads both date fields and fetches only if they form a valid range up to today; otherwise it
     * shows a toast and leaves the current list as it is.
     */
    public static void getData() {
        String dateEntered = fromdate.getText().toString();
        String enddate = todate.getText().toString();
        // Dates are compared as yyyyMMdd integers; -1 marks an unparsable date
        int intfdate = -1, intcurdate = -1, inttdate = -1;
        try {
            intfdate = Integer.parseInt(dateEntered.replace("-", ""));
            inttdate = Integer.parseInt(enddate.replace("-", ""));
            intcurdate = Integer.parseInt(curdate.replace("-", ""));
        } catch (Exception e) {
        }

        Log.i("datedata", "onClick: " + dateEntered);
        // Both dates must not be after today, the to date must not be before the from date, and
        // neither may be the placeholder text or unparsed. Equal from and to dates pass, so a
        // single-day range is allowed.
        if (inttdate <= intcurdate && intfdate <= intcurdate && inttdate >= intfdate && !dateEntered.equalsIgnoreCase("YYYY-MM-DD") && !enddate.equalsIgnoreCase("YYYY-MM-DD") && inttdate != -1 && intcurdate != -1 && intfdate != -1) {
            try {
                fetchdata(dealerCatVal, dateEntered, enddate);

                setRecyclerView();

            } catch (Exception e) {

            }

        } else {
            Toast.makeText(mcontext, "please check the date entered", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The fragment reads the static FROM flag, so callers set it first; the to-date variant below
     * opens the same fragment.
     */
    public void showDatePickerDialog(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");

    }

    public void showDatePickerDialog1(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");

    }

    /**
     * Date picker shared by both fields. The picked date is kept in the static year, month and day
     * so the static showDate can format it.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        static Calendar cal = Calendar.getInstance();
        static int month, day, year;


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default, or the first of the month for the start date

            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // For the from field the picker opens on day 1 of the current month, matching the
            // default from date.
            if (FROM) {
                day = 1;
            }
            return new DatePickerDialog(getActivity(), this, year, month, day);

        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            this.year = year;
            // DatePicker months are zero-based, so one is added to get the calendar month showDate
            // prints.
            this.month = month + 1;
            this.day = day;

            // FROM picks which field receives the date; getData then checks the full pair and
            // fetches only if it is valid.
            if (FROM) {
                fromdate.setText(showDate().toString());
                getData();
                // Rebuilds at once with the current list; any fetched rows arrive later through
                // the fetchdata callback.
                setRecyclerView();
            } else {
                todate.setText(showDate().toString());

                getData();
                setRecyclerView();
            }


        }


        /**
         * Zero-pads month and day to two digits, giving the same yyyy-MM-dd form that curdate and
         * getCalculatedDate produce and that getData needs for its numeric check. For example,
         * month 3 and day 7 become "-03-07" after the year, and month 11 and day 5 become
         * "-11-05". The four branches cover each mix of one- and two-digit parts.
         */
        public static StringBuilder showDate() {
            StringBuilder sb = new StringBuilder();

            String mm = Integer.toString(month);
            String dd = Integer.toString(day);
            if (mm.length() == 1 && dd.length() == 1) {
                sb.append(year).append("-").append("0").append(month).append("-").append("0").append(day);
            } else if (mm.length() == 1) {
                sb.append(year).append("-").append("0").append(month).append("-").append(day);
            } else if (dd.length() == 1) {
                sb.append(year).append("-").append(month).append("-").append("0").append(day);

            } else {
                sb.append(year).append("-").append(month).append("-").append(day);
            }
            return sb;


        }
    }

    /**
     * Sends the dealer code, the fixed value "AM" and the two date strings to DvReport.getWR. The
     * call is asynchronous, so the list is still empty when this method returns and the callback
     * fills it.
     */
    public static void fetchdata(String myDealer, String fdate, String tdate) {

        // Fetches made before a dealer is chosen run without a spinner; each callback branch hides
        // it again.
        if (SELECTED && !dealerCatVal.equalsIgnoreCase("select")) {
            SpinnerManager.showSpinner(c);
        }
        // Cleared before the request so the screen rebuilt at the end of this method shows no rows
        // from the previous range while waiting.
        list.clear();
        WeeklyRModel weeklyRModel = new WeeklyRModel(myDealer, "AM", fdate, tdate);
        DvReport dvReport = new DvReport();
        dvReport.getWR(weeklyRModel, new HttpCallResponse() {

            @Override
            public void OnSuccess(Object data) {
                list.clear();
                Response<List<WeekReportSubmitModel>> response = (Response<List<WeekReportSubmitModel>>) data;
                Log.i("successmsg", "data" + data.toString());
                List<WeekReportSubmitModel> wr = response.body();
                try {
                    // An empty reply prints as "[]". A null body throws at toString and lands in
                    // the catch block, which shows the same "No data" state plus a toast.
                    if (!wr.toString().equalsIgnoreCase("[]")) {
                        recyclerView.setVisibility(View.VISIBLE);
                        notitxt.setVisibility(View.GONE);
                        SpinnerManager.hideSpinner(c);
                        for (WeekReportSubmitModel Data : wr) {
                            list.add(Data);
                        }
                        setRecyclerView();
                    } else {
                        SpinnerManager.hideSpinner(c);
                        // The adapter gets one blank item, but the list itself is hidden and the
                        // notification text shows "No data".
                        list.add(new WeekReportSubmitModel());

                        setRecyclerView();
                        recyclerView.setVisibility(View.GONE);
                        notitxt.setVisibility(View.VISIBLE);
                        notitxt.setText("No data");

                    }
                } catch (Exception e) {
                    SpinnerManager.hideSpinner(c);

                    list.add(new WeekReportSubmitModel());
                    setRecyclerView();
                    recyclerView.setVisibility(View.GONE);
                    notitxt.setVisibility(View.VISIBLE);
                    notitxt.setText("No data");
                    Toast.makeText(mcontext, "No data", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void OnFailure(Throwable throwable) {
                // The list stays empty because it was cleared before the request; the user sees a
                // short toast and the spinner is hidden.
                Log.i("failuremsg", "OnFailure: " + throwable);
                Toast.makeText(mcontext, "fail", Toast.LENGTH_SHORT).show();
                SpinnerManager.hideSpinner(c);


            }
        });

        // Runs right after the request is queued, before any reply, so the screen first shows the
        // cleared list.
        setRecyclerView();

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, MainActivity is opened with a new intent.
        super.onBackPressed();
        Intent intent = new Intent(SubmittedReports.this, MainActivity.class);
        startActivity(intent);
    }
}
