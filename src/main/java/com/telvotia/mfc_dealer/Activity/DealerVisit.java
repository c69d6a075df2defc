/*
 * Runs a multi-step dealer visit report form in which each step, counted by level, captures one
 * discussed point: focus area, points discussed, action planned, responsibility and target date,
 * all for a single dealer chosen on the first step. Next checks the fields, stores the point at
 * list index level-1 through getAllData, blanks the form with resetData, and refills it if that
 * step was saved earlier. Previous quietly stores a complete point and reloads the one before it.
 * From level 3, Submit stores the current point, asks for a follow-up date in a full-screen
 * calendar dialog, and posts the whole DVRReqModel with the device location through DvReport.
 * Static fields hold the location, this activity and the target date views, so the static
 * DatePickerFragment can write the picked date back.
 */
package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.ASMReportsServices.DvReport;
import com.telvotia.mfc_dealer.AddStockModel.DVRReqModel;
import com.telvotia.mfc_dealer.AddStockModel.dvrPointData;
import com.telvotia.mfc_dealer.LocationService.GPSTracker;
import com.telvotia.mfc_dealer.LocationService.LocationService;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Helper;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DealerVisit extends AppCompatActivity {
    TextView dealerCategorySelect, dateText;
    EditText points_discussed, actionPlanned, responsibility_tv;
    TextView focus_area_dd;
    /**
     * Set by getLocation from GPS, then the network provider, or 0.0 when neither gives a fix.
     * getAllData and preSetData unbox them, so they must be set before any point is saved.
     */
    public static Double latitude, longitude;
    /**
     * Code of the chosen dealer, kept in step with dealerCategorySelect by the dealer dialog. It
     * is emptied when an Other entry is picked.
     */
    String dealerCatVal = "select";
    Button submitButon;
    /**
     * Static reference used as the context of the visitSubmit dialog. onDestroy clears it only
     * while it still refers to the destroyed instance.
     */
    public static Activity activity;
    CalendarView calenderview;
    TextView displaydata;
    ImageView createRepo_backbtn;
    TextView popup_submit;
    /**
     * Static so DatePickerFragment.onDateSet can write into target_date_set. Cleared together with
     * activity in onDestroy.
     */
    public static TextView target_date, target_date_set;
    /**
     * Today as yyyy-MM-dd. Used as the default target date.
     */
    static String curdate;
    TextView dvr_next_btn ,dvr_pre_btn,dvr_sumbit_btn,point_tv;
    /**
     * 1-based number of the point on screen. Its data lives at list index level-1, and list holds
     * at least level-1 points at all times.
     */
    public int level= 1;
    DVRReqModel dvrReq ;
    /**
     * Saved points in order, handed to dvrReq through setPoints after each change.
     */
    ArrayList<dvrPointData> list ;
    /**
     * Choices for the focus area dialog. The picked text is stored as-is in each point.
     */
    String[] focusAreas = { "Morning Meeting","Customer Complaint, if any","Stock Count","Walk-ins + Leads discussion","Sales Discussion","Procurement Discussion","Finance Discussion","Warranty Penetration Discussion","Royalty + Variable Payment","Other Open Issues"};
    public String TAG = this.getClass().getSimpleName();
    /**
     * Follow-up date picked in the calendar dialog, with the month stored 1-based. A year of zero
     * means no date has been picked since the dialog opened.
     */
    int daydvr = 0;
    int monthdvr = 0;
    int yeardvr = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        setContentView(R.layout.activity_dealer_visit_report);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.activity = DealerVisit.this;
        dvrReq = new DVRReqModel();
        level = 1;
        list = new ArrayList<>();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ImageView back_btn  = findViewById(R.id.createRepo_backbtn);
        dealerCategorySelect = findViewById(R.id.spinnerDealer);
        dateText = findViewById(R.id.textDate);
        points_discussed = findViewById(R.id.points_discussed);
        actionPlanned = findViewById(R.id.action_planned);
        target_date = findViewById(R.id.target_date);
        target_date_set = findViewById(R.id.target_date_set);
        dvr_next_btn = findViewById(R.id.dvr_next_btn);
        dvr_sumbit_btn = findViewById(R.id.dvr_sumbit_btn);
        point_tv = findViewById(R.id.point_tv);
        dvr_pre_btn = findViewById(R.id.dvr_pre_btn);
        point_tv.setText("Point Discussed "+String.valueOf(level));
        responsibility_tv = findViewById(R.id.responsibility_tv);
        focus_area_dd = findViewById(R.id.focus_area_dd);
        // Header date with short weekday, day, month and 24-hour time. Any comma in the formatted
        // text is replaced by a space.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault());
        String currentDateandTime = simpleDateFormat.format(new Date());
        String new_currentDateandTime  = currentDateandTime.replace(","," ");
        dateText.setText(new_currentDateandTime);
        // The target date defaults to today in yyyy-MM-dd, the same shape
        // DatePickerFragment.showDate writes. curdate keeps this value so resetData can restore it
        // for each new point.
        SimpleDateFormat simpleDateFor = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String curr_date = simpleDateFor.format(new Date());
        target_date_set.setText(curr_date);
        curdate =curr_date;
        CursorClear();
        // Fills latitude and longitude before any point can be saved. The same call runs again at
        // the end of onCreate.
        getLocation();
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without finishing this activity, so the form stays on the
                // back stack.
                Intent i1 = new Intent(DealerVisit.this, MainActivity.class);
                startActivity(i1);
            }
        });

        target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes its result straight into the static target_date_set.
                DatePickerFragment datePicker = new DatePickerFragment();
                datePicker.show(getSupportFragmentManager(), "datePicker");

            }
        });

        // The chosen focus area text goes directly into focus_area_dd.
        focus_area_dd.setOnClickListener(view ->
            setAlertDialog(view, this, "Focus Area", focusAreas, focus_area_dd));


        dealerCategorySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dealer can be chosen only on the first point, and every later point
                    // shares the same dealer code. resetData and preSetData remove the drop-down
                    // arrow whenever level is above 1.
                    if (level ==1) {
                        new ArrayList<String>().clear();
                        List<String> assignToSpinnerList = Helper.dealerName;
                        new ArrayList<String>().clear();
                        List<String> assignToSpinnerIdList = Helper.dealerCode;

                        // Names and codes come from two parallel lists in Helper. The dialog uses
                        // the picked index into both, so the lists must keep the same length and
                        // order.
                        String dealer[] = assignToSpinnerList.toArray(new String[assignToSpinnerList.size()]);
                        String dealercode[] = assignToSpinnerIdList.toArray(new String[assignToSpinnerIdList.size()]);
                        setAlertDialog(v, DealerVisit.this, "Dealer Category", dealer,dealercode);

                    }
                }
            catch (Exception e){
                    e.printStackTrace();
            }
            }
        });


        submitButon = findViewById(R.id.sub_dealer_visit);

        // Acts only when every field is filled. It stores this point, blanks the form and raises
        // level by one, then refills the form from a point saved earlier at the new level, if
        // there is one.
        dvr_next_btn.setOnClickListener(view -> {
            if(emptyCheck()) {
                try {
                    getAllData();
                    resetData();
                    nextpreSetData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The current point is stored before the internet check, so a point entered while offline
        // stays in list for a later try.
        dvr_sumbit_btn.setOnClickListener(view -> {
            if(emptyCheck()) {
                try {
                    getAllData();
                    if (CommonMethods.isInternetWorking(DealerVisit.this)) {
                        visitSubmit();
                    } else {
                        CommonMethods.alertMessage(DealerVisit.this, "Your internet connection appears to be offline. Please retry later.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // preSetData lowers level and reloads the form. The dealer arrow is then updated again for
        // the new level.
        dvr_pre_btn.setOnClickListener(view -> {
            try {
               preSetData();
                CursorClear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (level>1){
                dealerCategorySelect.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
            }
        else {
                dealerCategorySelect.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
            }
        });



        getLocation();
    }

    /**
     * Drops focus from the three text inputs after their text has been changed in code.
     */
    private void CursorClear() {
        points_discussed.clearFocus();
        actionPlanned.clearFocus();
        responsibility_tv.clearFocus();
    }

    /**
     * Going back stores a fully filled current point at index level-1, as getAllData does but with
     * no toast. A blank or partly filled point is dropped with no message. Level then falls by one
     * and the stored point at the new index fills all five fields. For example, after Next on
     * level 2 the form on level 3 is empty, so nothing is saved, level becomes 2 and point 2 is
     * shown again.
     */
    private void preSetData() {
        try {

            if(emptyCheck_pre()) {

            dvrReq.setDealerCode(this.dealerCatVal);
            dvrReq.setLatitude(Double.toString(latitude));
            dvrReq.setLongitude(Double.toString(longitude));

                dvrPointData pointData = new dvrPointData();
                pointData.setActionPlan(actionPlanned.getText().toString());
                pointData.setFocusArea(focus_area_dd.getText().toString());
                pointData.setPointsDiscussed(points_discussed.getText().toString());
                pointData.setResponsibility(responsibility_tv.getText().toString());
                pointData.setTargetDate(target_date_set.getText().toString());
                // Replaces the point when this level already has one, otherwise appends it.
                // Because list holds at least level-1 points, the add at index level-1 lands at
                // the end.
                if (list.size() >= level) {
                    list.remove(level - 1);
                    list.add(level - 1, pointData);
                } else {
                    list.add(level - 1, pointData);
                }

                dvrReq.setPoints(list);
            }
            level = level - 1;

            // Previous hides on the first point, and Submit shows only from level 3, the same rule
            // resetData applies.
            if (level <=1){
                dvr_pre_btn.setVisibility(View.INVISIBLE);
            }
            if (level>=3){
                dvr_sumbit_btn.setVisibility(View.VISIBLE);
            }
            else {
                dvr_sumbit_btn.setVisibility(View.INVISIBLE);
            }
            actionPlanned.setText(dvrReq.getPoints().get(level - 1).getActionPlan());
            focus_area_dd.setText(dvrReq.getPoints().get(level - 1).getFocusArea());
            points_discussed.setText(dvrReq.getPoints().get(level - 1).getPointsDiscussed());
            responsibility_tv.setText(dvrReq.getPoints().get(level - 1).getResponsibility());
            target_date_set.setText(dvrReq.getPoints().get(level - 1).getTargetDate());
            if (level>1){
                dealerCategorySelect.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
            }
            else {
                dealerCategorySelect.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
            }
            point_tv.setText("Point Discussed "+String.valueOf(level));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs after Next has raised level. It refills the form only when a point was already saved
     * for the new level because the user went back earlier. Otherwise the blank form left by
     * resetData stays.
     */
    private void nextpreSetData() {
        try {

            if (dvrReq.getPoints().size() >= level) {
                actionPlanned.setText(dvrReq.getPoints().get(level - 1).getActionPlan());
                focus_area_dd.setText(dvrReq.getPoints().get(level - 1).getFocusArea());
                points_discussed.setText(dvrReq.getPoints().get(level - 1).getPointsDiscussed());
                responsibility_tv.setText(dvrReq.getPoints().get(level - 1).getResponsibility());
                target_date_set.setText(dvrReq.getPoints().get(level - 1).getTargetDate());
                CursorClear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Checks the fields in screen order and stops at the first blank one, where text of only
     * whitespace counts as blank, showing a toast that names it. Returns true only when all six
     * fields are filled.
     */
    public Boolean emptyCheck() {
        if (dealerCategorySelect.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Select Dealer", Toast.LENGTH_LONG).show();
            return false;
        }else if ( focus_area_dd.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Enter Focus Area", Toast.LENGTH_LONG).show();
            return false;
        }
        else if (points_discussed.getText().toString().trim().isEmpty(  )) {
            Toast.makeText(getApplicationContext(), "Enter Points discussed", Toast.LENGTH_LONG).show();
            return false;
        }

        else if (actionPlanned.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Enter Action planned", Toast.LENGTH_LONG).show();
            return false;
        }

        else if ( responsibility_tv.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Enter Responsibility", Toast.LENGTH_LONG).show();
            return false;
        }
        else if (target_date_set.getText().toString().trim().isEmpty(  )) {
            Toast.makeText(getApplicationContext(), "Select target date", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Runs the same six checks as emptyCheck but shows no toast, so going back never interrupts
     * with a message.
     */
    public Boolean emptyCheck_pre() {
        if (dealerCategorySelect.getText().toString().trim().isEmpty()) {

            return false;
        }else if ( focus_area_dd.getText().toString().trim().isEmpty()) {

            return false;
        }
        else if (points_discussed.getText().toString().trim().isEmpty(  )) {

            return false;
        }

        else if (actionPlanned.getText().toString().trim().isEmpty()) {

            return false;
        }

        else if ( responsibility_tv.getText().toString().trim().isEmpty()) {

            return false;
        }
        else if (target_date_set.getText().toString().trim().isEmpty(  )) {

            return false;
        }
        return true;
    }

    /**
     * Stores the current form as point number level. When list already has an entry at index
     * level-1 it is replaced and the toast says Updated; otherwise the point is appended and the
     * toast says Completed. For example, on level 2 with one saved point, list grows to two
     * entries. The dealer code and coordinates are written again on each call, and the whole
     * request is then logged as JSON.
     */
    private void getAllData() {
        dvrReq.setDealerCode(this.dealerCatVal);
        dvrReq.setLatitude(Double.toString(latitude));
        dvrReq.setLongitude(Double.toString(longitude));
        dvrPointData pointData = new dvrPointData();
        pointData.setActionPlan(actionPlanned.getText().toString());
        pointData.setFocusArea(focus_area_dd.getText().toString());
        pointData.setPointsDiscussed(points_discussed.getText().toString());
        pointData.setResponsibility(responsibility_tv.getText().toString());
        pointData.setTargetDate(target_date_set.getText().toString());
        if (list.size() >= level){
            list.remove(level-1);
            list.add(level-1,pointData);
            Toast.makeText(getApplicationContext(), "Point Discussed "+level+" is Updated", Toast.LENGTH_LONG).show();
        }
            else {
                list.add(level-1,pointData);
                Toast.makeText(getApplicationContext(), "Point Discussed "+level+" is Completed", Toast.LENGTH_LONG).show();
            }

        dvrReq.setPoints(list);
        Gson gson = new Gson();
        String dvr = gson.toJson(dvrReq);
        Log.i(TAG, "getAllData: "+dvr);

    }

    /**
     * Opens a full-screen dialog that asks for a follow-up date and sends the report from its
     * submit button. The day, month and year are reset first so a date picked in an earlier
     * opening of the dialog is not reused.
     */
    private void visitSubmit() {
        daydvr=0;
        monthdvr=0;
        yeardvr=0;
        Dialog dialog_data = new Dialog(activity, R.style.full_screen_dialog);
        dialog_data.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_data.getWindow().setGravity(Gravity.CENTER);
        dialog_data.setContentView(R.layout.visit_list);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog_data.getWindow();
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);

        calenderview = dialog_data.findViewById(R.id.calendarView1);
        displaydata = dialog_data.findViewById(R.id.textView1);
        createRepo_backbtn =  dialog_data.findViewById(R.id.createRepo_backbtn);
        popup_submit = dialog_data.findViewById(R.id.popup_submit);
        // The calendar opens on tomorrow and cannot go earlier, so the follow-up date always falls
        // after today.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR,1);
        calenderview.setMinDate(calendar.getTimeInMillis());
        calenderview.setDate(calendar.getTimeInMillis(), true, true);

        // CalendarView months are 0-based, hence the +1.
        calenderview.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            daydvr=dayOfMonth;
            monthdvr=month+1;
            yeardvr=year;

        });
        popup_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // yeardvr stays 0 until the calendar date is changed. An untouched calendar sends
                // the tomorrow it shows, as yyyy-MM-dd.
                if (yeardvr ==0){
                    dvrReq.setFollowUpDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime()));
                }
                else{
                // Built without zero padding, so month 3 and day 5 end in -3-5, unlike the
                // yyyy-MM-dd of the untouched branch.
                StringBuilder sb = new StringBuilder();
                sb.append(yeardvr);
                sb.append("-");
                sb.append(monthdvr);
                sb.append("-");
                sb.append(daydvr);
                    dvrReq.setFollowUpDate(sb.toString());
                }postData(DealerVisit.this, dvrReq);

            }
        });
        // Closing the dialog keeps every saved point, so Submit can be pressed again.
        createRepo_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_data.dismiss();
            }
        });
        dialog_data.show();

    }

    /**
     * Prepares the form for the next point: it blanks the text fields, sets the target date back
     * to today, raises level and updates which buttons show. For example, leaving level 2 gives
     * level 3, so Submit and Previous both show and the dealer arrow stays hidden.
     */
    private void resetData() {
        point_tv.setText("");
        focus_area_dd.setText("");
        points_discussed.setText("");
        actionPlanned.setText("");
        responsibility_tv.setText("");

        CursorClear();
        target_date_set.setText(curdate);
        level =(level+ 1);
        if (level>=3){
            dvr_sumbit_btn.setVisibility(View.VISIBLE);
        }
        else {
            dvr_sumbit_btn.setVisibility(View.INVISIBLE);
        }
        if (level >= 2){
            dvr_pre_btn.setVisibility(View.VISIBLE);
        }
        else {
            dvr_pre_btn.setVisibility(View.INVISIBLE);
        }
        point_tv.setText("Point Discussed "+String.valueOf(level));
        if (level>1){
            dealerCategorySelect.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
        }
        else {
            dealerCategorySelect.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static fields, so they are cleared only
        // while they still belong to this one.
        if (activity == this) {
            activity = null;
            target_date = null;
            target_date_set = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from settings with GPS still off shows the prompt
        // again.
        GPSTracker gpsTracker = new GPSTracker(this);
        if (!gpsTracker.isGPSEnabled()) {
            gpsTracker.showSettingsAlert();
        }
    }

    /**
     * Tries the GPS provider first, then the network provider, and sets both coordinates to 0.0
     * when neither returns a location.
     */
    private void getLocation() {
        LocationService loc = new LocationService(getApplicationContext());
        Location gpsLocation = loc.getLocation(LocationManager.GPS_PROVIDER, getApplicationContext());
        if (gpsLocation != null) {

            latitude = (gpsLocation.getLatitude());
            longitude = (gpsLocation.getLongitude());

        } else {
            Location networkLocation = loc.getLocation(LocationManager.NETWORK_PROVIDER, getApplicationContext());
            if (networkLocation != null) {

                latitude = (networkLocation.getLatitude());
                longitude = (networkLocation.getLongitude());

            }
                else {

                latitude = (0.00);
                longitude = (0.00);
            }
        }

    }

    /**
     * Shown after a successful post. OK opens MainActivity.
     */
    public void confiirmAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(DealerVisit.this);

        builder.setTitle("Done");


        builder.setMessage("Data Inserted Successfully");
        builder.setPositiveButton("OK", (dialog, which) -> {
            Intent i = new Intent(DealerVisit.this, MainActivity.class);
            startActivity(i);
        });
        builder.show();
    }

    /**
     * Puts the picked entry's text into the given TextView. Used for the focus area list.
     */
    public void setAlertDialog(View view, Activity mContext, String title, String[] data, TextView set){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(title);
        final CharSequence[] name = data;
        alertDialog.setItems(name, (dialog, which) -> {
            set.setText(data[which]);
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }
    /**
     * Dealer chooser in which the picked index selects both the shown name and the dealer code.
     * Entries named Other or Others, in any case, are refused: the field and the code are emptied,
     * so emptyCheck blocks Next and Submit until a real dealer is chosen.
     */
    private void setAlertDialog(View v, Activity mContext, String name, String[] dealer,String[] dealercode) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        alertDialog.setTitle(name);
        final CharSequence[] names = dealer;
        alertDialog.setItems(names, (dialog, which) -> {

                if (dealer[which].equalsIgnoreCase("Others") || dealer[which].equalsIgnoreCase("Other")) {
                    dealerCategorySelect.setText("");
                    dealerCatVal = "";
                    Toast.makeText(getApplicationContext(), "please select valid dealer.", Toast.LENGTH_LONG).show();

                } else  {
                    dealerCategorySelect.setText(dealer[which]);
                    dealerCatVal = dealercode[which];
                }

        });

        androidx.appcompat.app.AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Shows a progress spinner while DvReport sends the request and hides it in both callbacks. On
     * success the confirm alert appears, with a toast instead if showing the alert throws. On
     * failure only a toast appears, and the form keeps its data.
     */
    private void postData(Context mContext,DVRReqModel dvr ) {
        SpinnerManager.showSpinner(mContext);
        DvReport.pushdata(dvr, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(mContext);
                try {

                        confiirmAlert();

                }catch (Exception e ){
                    Toast.makeText(getApplicationContext(), "Data inserted Successfully", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void OnFailure(Throwable ex) {
                SpinnerManager.hideSpinner(mContext);
                Toast.makeText(getApplicationContext(), "cannot submit Please check your connection or Host is down ", Toast.LENGTH_LONG).show();

            }
        });

    }


    /**
     * Date picker for each point's target date. The picked date is kept in static fields and
     * written into the activity's static target_date_set.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        static Calendar cal = Calendar.getInstance();
        static int year;
        static int month;
        static int day;


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker

            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DATE);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            this.year = year;
            this.month = month + 1;
            this.day = day;
            target_date_set.setText(showDate().toString());
        }

        /**
         * Formats the stored date as year-month-day, adding a leading zero to a one-digit month or
         * day: month 3 and day 7 give -03-07, and month 11 and day 7 give -11-07. It reads the
         * static fields, so it returns the last date any picker set.
         */
        public static StringBuilder showDate() {

            StringBuilder sb = new StringBuilder();
            String dt = Integer.toString(month);
            String day1 = Integer.toString(day);
            if (dt.length() == 1 && day1.length() == 1) {

                sb.append(year);
                sb.append("-");
                sb.append("0");
                sb.append(month);
                sb.append("-");
                sb.append("0");
                sb.append(day);
            } else if (dt.length() == 1) {
                sb.append(year);
                sb.append("-");
                sb.append("0");
                sb.append(month);
                sb.append("-");
                sb.append(day);

            } else if (day1.length() == 1) {
                sb.append(year);
                sb.append("-");
                sb.append(month);
                sb.append("-");
                sb.append("0");
                sb.append(day);
            } else {

                sb.append(year);
                sb.append("-");
                sb.append(month);
                sb.append("-");
                sb.append(day);
            }
            return sb;
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i1 = new Intent(DealerVisit.this, MainActivity.class);
        startActivity(i1);
    }

}
