/*
 * Builds the lead filter panel, which has three collapsible sections: posting date, follow-up date
 * and lead status. On view creation it loads a FilterInstance, using one decoded from the JSON
 * stored under "leadfilter" in the "MFC" preferences when present. If the instance's notification
 * value is empty, the boxes, cards and labels are restored from its fields. Otherwise everything
 * is cleared and, for a "Follow" notification, today's follow-ups are preselected. Each checkbox
 * or date-picker handler writes its range to public static fields and to mInstance, as "from@to"
 * strings for quick options and plain yyyy-MM-dd values for custom ranges. A custom range is
 * picked in two chained dialogs, a start picker and then an end picker whose minimum is the chosen
 * start, with the static okPressed flag gating every dialog's date listener.
 */
package com.telvotia.mfc_dealer.Fragment.Leads;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.Activity.Leads.FilterInstance;
import com.telvotia.mfc_dealer.Activity.Leads.NotificationInstance;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.LeadsUtils;
import com.telvotia.mfc_dealer.Utility.MonthUtility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

public class LeadFilterFragment extends Fragment {
    Context c;
    /**
     * These static view references are reassigned on every onCreateView, so they point at the most
     * recently created view tree. The picker methods and listeners write their labels through
     * them.
     */
    public static TextView postdate, followup, leadstatus, fromdate, todate, fromdatefoll, todatefoll, postcalendardate, followupcalendardate;
    /**
     * Quick-range and status checkboxes. The status boxes use OnCheckedChangeListener and the date
     * boxes use OnClickListener, so only the status boxes react to setChecked calls made in code.
     */
    public static CheckBox chopen, chhot, chwarm, chcold, chlost, chsold, chposttoday, chpostyester, chpost7days, chpost15days,
            chfollowtoday, chfollowyester, chfollowlast7days, chfollowtmrw;
    /**
     * timeH and timeM are filled by getTime with the hour and minute in the GMT+5:30 zone, and
     * they seed the time dialog built in setDate.
     */
    int timeH, timeM, year, month, day, daysinmonth;
    String timeS = "";
    /**
     * Each flag is true while its card is collapsed. The header click handlers flip it, and
     * restoring a saved filter sets it false when it opens the card.
     */
    boolean flagpostdate = true, flagfollowup = true, flagstatus = true;

    /**
     * Only read here: onCreateView reads the "leadfilter" key, and nothing in this class writes to
     * these preferences.
     */
    private SharedPreferences mSharedPreferences = null;

    Activity activity;
    /**
     * strDate holds the last end date picked: yyyy-MM-dd in the To pickers, dd-MM-yyyy in setDate.
     * strDatefu holds the last start date in yyyy-MM-dd, and both To pickers parse it as their
     * minimum. chselectstatus is the upper-case name of the status box checked most recently, and
     * choosedate is today's date from getDate.
     */
    public static String strDate = "", strDatefu="", chselectstatus = "", choosedate = "";
    /**
     * regisMonth is the month name that MethodofMonth sets just before each label is built.
     * fromDate is "fromdate" for the post section and "todate" for the follow-up section, and it
     * decides which label pair the custom pickers write to.
     */
    String dateS = "", regisMonth = "", fromDate="",toDate="";
    CardView card1, card3, card5;
    /**
     * Lower-case names of the checked statuses. The array is restored from mInstance on create and
     * edited by the status box listeners, while mInstance keeps an upper-case copy in one field
     * per status.
     */
    public static JSONArray leadstatusJsonArray = new JSONArray();
    /**
     * Set by the last-7 and last-15-day post options and by setDate. The today, yesterday and
     * custom post options use postTodYesLastFromDate and postTodYesLastToDate instead.
     */
    public static String postFromDate = "", postToDate = "";
    /**
     * Set by the follow-up last-7-days option and by setDate. The today, yesterday and custom
     * follow-up ranges use followTodYesLastFromDate and followTodYesLastToDate.
     */
    public static String followFromDate = "", followToDate = "";
    public static String postTodYesLastFromDate = "";
    public static String postTodYesLastToDate = "";
    public static String followTodYesLastFromDate = "";
    public static String followTodYesLastToDate = "";
    /**
     * The follow-up tomorrow option stores tomorrow's date in followTodayDate and today's date in
     * followTomorowdate, and the restore in onCreateView reads the saved pair back in that same
     * order.
     */
    public static String followTomorowdate = "";
    public static String followTodayDate = "";
    /**
     * Codes the active post option: 1 today, 2 yesterday, 3 last 7 days, 4 last 15 days, 5 custom
     * range. The restore and the quick-option click handlers set it.
     */
    public static int postflag = 0;
    /**
     * Codes the active follow-up option: 1 tomorrow, 2 today, 3 yesterday, 4 last 7 days, 5 custom
     * range restored from mInstance.
     */
    public static int followflag = 0;

    /**
     * Shared by every picker in this class. Each OK handler raises it before calling its own date
     * listener, and the listener lowers it, so a picked date is applied only through OK.
     */
    public static boolean okPressed;
    String TAG = getClass().getSimpleName();
    /**
     * 0 sends setDate's picks to the post range and 1 sends them to the follow-up range. The two
     * calendar handlers set it.
     */
    public static int whichdate;
    /**
     * True while setDate waits for the start of a range and false while it waits for the end. It
     * turns true again after the follow-up end is taken or on Cancel.
     */
    public static boolean setflagrange = true;
    /**
     * The filter being edited. Every handler writes its choice here as well as to the static
     * fields.
     */
    public static FilterInstance mInstance = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG,"onCreateView: ");
        // Needs an attached activity, since getActivity() is dereferenced before the view is
        // inflated.
        mSharedPreferences = getActivity().getSharedPreferences("MFC", Context.MODE_PRIVATE);//Share Prefrence
        // Starts from the shared FilterInstance. If JSON was saved, Gson builds a new object from
        // it and mInstance points there instead, so later edits go to that decoded copy and not to
        // the singleton.
        mInstance = FilterInstance.getInstance();
        Gson gson = new Gson();
        String json = mSharedPreferences.getString("leadfilter", "");
        if (json != null && !json.equals("")) {
            mInstance = gson.fromJson(json, FilterInstance.class);
        }
        // A fresh array is made first, so a saved filter with no status list still leaves an
        // empty, non-null array for the status listeners to edit.
        leadstatusJsonArray = new JSONArray();
        if (mInstance.getLeadstatusJsonArray() != null) {
            leadstatusJsonArray = mInstance.getLeadstatusJsonArray();
        }

        // These statics outlive the fragment, so each new view starts with every range cleared
        // before the saved filter or the notification fills some of them back in.
        postTodYesLastFromDate = "";
        postTodYesLastToDate = "";
        followTodYesLastFromDate = "";
        followTodYesLastToDate = "";
        followTomorowdate = "";
        followTodayDate = "";
        postFromDate = "";
        postToDate = "";
        followFromDate = "";
        followToDate = "";

        // Every id looked up below must exist in this layout, because each found view is used
        // right away without a null check.
        View view = inflater.inflate(R.layout.layout_leads_filter2, container, false);
        activity = getActivity();
        c = getContext();

        card1 = view.findViewById(R.id.card1);
        card3 = view.findViewById(R.id.card3);
        card5 = view.findViewById(R.id.card5);
        // All three cards start hidden. The restore below opens only the sections that hold a
        // saved value.
        card1.setVisibility(View.GONE);
        card3.setVisibility(View.GONE);
        card5.setVisibility(View.GONE);

        postdate = view.findViewById(R.id.postdate);
        followup = view.findViewById(R.id.followup);
        leadstatus = view.findViewById(R.id.leadstatus);
        fromdate = view.findViewById(R.id.fromdate);
        todate = view.findViewById(R.id.todate);
        fromdatefoll = view.findViewById(R.id.fromdatefoll);
        todatefoll = view.findViewById(R.id.todatefoll);
        postcalendardate = view.findViewById(R.id.postcalendardate);
        followupcalendardate = view.findViewById(R.id.followupcalendardate);

        // A down arrow marks a collapsed section and an up arrow an open one. The restore and the
        // header handlers keep to this pairing.
        postdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
        followup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
        leadstatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);

        chopen = view.findViewById(R.id.chopen);
        chhot = view.findViewById(R.id.chhot);
        chwarm = view.findViewById(R.id.chwarm);
        chcold = view.findViewById(R.id.chcold);
        chlost = view.findViewById(R.id.chlost);
        chsold = view.findViewById(R.id.chsold);
        chposttoday = view.findViewById(R.id.chposttoday);
        chpostyester = view.findViewById(R.id.chpostyester);
        chpost7days = view.findViewById(R.id.chpost7days);
        chpost15days = view.findViewById(R.id.chpost15days);
        chfollowtmrw = view.findViewById(R.id.chfollowtmrw);
        chfollowtoday = view.findViewById(R.id.chfollowtoday);
        chfollowyester = view.findViewById(R.id.chfollowyester);
        chfollowlast7days = view.findViewById(R.id.chfollowlast7days);

        // getNotification() must not be null, here or in the check below, since both call methods
        // on its result.
        Log.e("getNotification", "=======" + mInstance.getNotification().toString());

        //Check Notification value is blank or not
        if (mInstance.getNotification().equals("")) {

            // Only the first non-empty post option is restored, in the order today, yesterday,
            // last 7, last 15, custom. Saved values have the form from@to, and a value without "@"
            // would make splitstr[1] throw.
            if (!mInstance.getPtoday().equals("")) {
                String[] splitstr = mInstance.getPtoday().split("@", 10);
                postTodYesLastFromDate = splitstr[0];
                postTodYesLastToDate = splitstr[1];
                postflag = 1;
                LeadsUtils.ClearPostCheckBoxFilter();
                card1.setVisibility(View.VISIBLE);
                postdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagpostdate = false;

            } else if (!mInstance.getPyesterday().equals("")) {
                String[] splitstr = mInstance.getPyesterday().split("@", 10);
                postTodYesLastFromDate = splitstr[0];
                postTodYesLastToDate = splitstr[1];
                postflag = 2;
                LeadsUtils.ClearPostCheckBoxFilter();
                card1.setVisibility(View.VISIBLE);
                postdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagpostdate = false;

            } else if (!mInstance.getPlast7days().equals("")) {
                String[] splitstr = mInstance.getPlast7days().split("@", 10);
                // The day-span options restore into postFromDate and postToDate, which is where
                // their click handlers put them.
                postFromDate = splitstr[0];
                postToDate = splitstr[1];
                postflag = 3;
                LeadsUtils.ClearPostCheckBoxFilter();
                card1.setVisibility(View.VISIBLE);
                postdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagpostdate = false;

            } else if (!mInstance.getPlast15days().equals("")) {
                String[] splitstr = mInstance.getPlast15days().split("@", 10);
                postFromDate = splitstr[0];
                postToDate = splitstr[1];
                postflag = 4;
                LeadsUtils.ClearPostCheckBoxFilter();
                card1.setVisibility(View.VISIBLE);
                postdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagpostdate = false;

            } else if (!mInstance.getPchoosecustomdatefrom().equals("") && !mInstance.getPchoosecustomdateto().equals("")) {
                postTodYesLastFromDate = mInstance.getPchoosecustomdatefrom();
                postTodYesLastToDate = mInstance.getPchoosecustomdateto();
                // The saved value is yyyy-MM-dd, so fd holds year, month and day. For a month part
                // of "03", Integer.parseInt gives 3 and MonthUtility.Month[3] supplies the text,
                // and the label reads day, month, year followed by " -".
                String fd[] = postTodYesLastFromDate.split("-", 10);
                fromdate.setText(postTodYesLastFromDate);
                fromdate.setText(fd[2] + " " + MonthUtility.Month[Integer.parseInt(fd[1])] + " " + fd[0] + " -");
                String td[] = postTodYesLastToDate.split("-", 10);
                todate.setText(postTodYesLastToDate);
                // The end label starts with a space, so together with the start label's trailing
                // dash the two labels read as one range.
                todate.setText(" " + td[2] + " " + MonthUtility.Month[Integer.parseInt(td[1])] + " " + td[0]);
                postflag = 5;
                LeadsUtils.ClearPostCheckBoxFilter();
                card1.setVisibility(View.VISIBLE);
                postdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagpostdate = false;

            }

            // Follow-up options are restored in the order tomorrow, today, yesterday, last 7 days,
            // custom. Only the first non-empty one is used, and it has the same from@to form.
            if (!mInstance.getFtomorrow().equals("")) {
                String[] splitstr = mInstance.getFtomorrow().split("@", 10);
                // splitstr[0] goes to followTodayDate and splitstr[1] to followTomorowdate, the
                // same order in which the tomorrow handler joins them.
                followTodayDate = splitstr[0];
                followTomorowdate = splitstr[1];
                followflag = 1;
                LeadsUtils.ClearFollowCheckBoxFilter();
                card3.setVisibility(View.VISIBLE);
                followup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagfollowup = false;

            } else if (!mInstance.getFtoday().equals("")) {
                String[] splitstr = mInstance.getFtoday().split("@", 10);
                followTodYesLastFromDate = splitstr[0];
                followTodYesLastToDate = splitstr[1];
                followflag = 2;
                LeadsUtils.ClearFollowCheckBoxFilter();
                card3.setVisibility(View.VISIBLE);
                followup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagfollowup = false;

            } else if (!mInstance.getFyesterday().equals("")) {
                String[] splitstr = mInstance.getFyesterday().split("@", 10);
                followTodYesLastFromDate = splitstr[0];
                followTodYesLastToDate = splitstr[1];
                followflag = 3;
                LeadsUtils.ClearFollowCheckBoxFilter();
                card3.setVisibility(View.VISIBLE);
                followup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagfollowup = false;

            } else if (!mInstance.getFlast7days().equals("")) {
                // Last 7 days restores into followFromDate and followToDate, as its click handler
                // does, and not into the TodYesLast pair.
                String[] splitstr = mInstance.getFlast7days().split("@", 10);
                followFromDate = splitstr[0];
                followToDate = splitstr[1];
                followflag = 4;
                LeadsUtils.ClearFollowCheckBoxFilter();
                card3.setVisibility(View.VISIBLE);
                followup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagfollowup = false;

            } else if (!mInstance.getFchoosecustomdatefrom().equals("") && !mInstance.getFchoosecustomdateto().equals("")) {
                // A custom follow-up range restores both labels the same way as the post range
                // above. Both ends must be saved, and each is split as yyyy-MM-dd.
                followTodYesLastFromDate = mInstance.getFchoosecustomdatefrom();
                followTodYesLastToDate = mInstance.getFchoosecustomdateto();
                String fd[] = followTodYesLastFromDate.split("-", 10);
                fromdatefoll.setText(followTodYesLastFromDate);
                fromdatefoll.setText(fd[2] + " " + MonthUtility.Month[Integer.parseInt(fd[1])] + " " + fd[0] + " -");
                String td[] = followTodYesLastToDate.split("-", 10);
                todatefoll.setText(followTodYesLastToDate);
                todatefoll.setText(" " + td[2] + " " + MonthUtility.Month[Integer.parseInt(td[1])] + " " + td[0]);
                followflag = 5;
                LeadsUtils.ClearFollowCheckBoxFilter();
                card3.setVisibility(View.VISIBLE);
                followup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagfollowup = false;

            }


            // The status checks are independent, so any mix can be restored. Their change
            // listeners are attached only further down, so these setChecked calls do not touch
            // leadstatusJsonArray, which was already restored from mInstance.
            if (!mInstance.getLsopen().equals("")) {
                chopen.setChecked(true);
                card5.setVisibility(View.VISIBLE);
                leadstatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagstatus = false;
            }

            if (!mInstance.getLshot().equals("")) {
                chhot.setChecked(true);
                card5.setVisibility(View.VISIBLE);
                leadstatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagstatus = false;
            }

            if (!mInstance.getLswarm().equals("")) {
                chwarm.setChecked(true);
                card5.setVisibility(View.VISIBLE);
                leadstatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagstatus = false;
            }

            if (!mInstance.getLscold().equals("")) {
                chcold.setChecked(true);
                card5.setVisibility(View.VISIBLE);
                leadstatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagstatus = false;
            }

            if (!mInstance.getLslost().equals("")) {
                chlost.setChecked(true);
                card5.setVisibility(View.VISIBLE);
                leadstatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagstatus = false;
            }

            if (!mInstance.getLssold().equals("")) {
                chsold.setChecked(true);
                card5.setVisibility(View.VISIBLE);
                leadstatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagstatus = false;
            }
        }else{
            // With a notification pending, every saved post, follow-up and status choice is
            // dropped. The statics, boxes and labels are emptied before the notification type
            // decides what to preselect.
            LeadsUtils.ClearPostDataFilter();
            LeadsUtils.ClearFollowDataFilter();
            LeadsUtils.ClearLeadStatusFilter();
            chposttoday.setChecked(false);
            chpostyester.setChecked(false);
            chpost7days.setChecked(false);
            chpost15days.setChecked(false);
            chfollowtmrw.setChecked(false);
            chfollowtoday.setChecked(false);
            chfollowyester.setChecked(false);
            chfollowlast7days.setChecked(false);
            chopen.setChecked(false);
            chhot.setChecked(false);
            chwarm.setChecked(false);
            chcold.setChecked(false);
            chlost.setChecked(false);
            chsold.setChecked(false);
            postFromDate = "";
            postToDate = "";
            followFromDate = "";
            followToDate = "";
            postTodYesLastFromDate = "";
            postTodYesLastToDate = "";
            followTodYesLastFromDate = "";
            followTodYesLastToDate = "";
            followTomorowdate = "";
            followTodayDate = "";
            leadstatusJsonArray = new JSONArray();
            fromdate.setText("");
            todate.setText("");
            fromdatefoll.setText("");
            todatefoll.setText("");

            // A "new lead" notification only logs, so the panel opens with nothing selected.
            if(mInstance.getNotification().equals("new lead")){
                Log.e("getNotification","=con"+mInstance.getNotification().toString());

            }
            else if(mInstance.getNotification().equals("Follow")){
                // A "Follow" notification opens the follow-up card and selects today's follow-ups,
                // the same state that a tap on the today box produces.
                card3.setVisibility(View.VISIBLE);
                followup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                flagfollowup = false;
                followflag = 2;
                LeadsUtils.ClearFollowCheckBoxFilter();
                chfollowtoday.setChecked(true);

                // Today's range runs from today to tomorrow: Calendar.add with 0 and 1 days,
                // formatted as yyyy-MM-dd in the device zone. On any given day the pair is that
                // day and the next.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 0);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DATE, 1);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Log.e("choosedate ", "today: " + dateFormat.format(new Date(calendar.getTimeInMillis())));
                Log.e("choosedate ", "tomorrow: " + dateFormat.format(new Date(calendar1.getTimeInMillis())));

                // The box was checked just above, so only the first branch runs on this path.
                // Ftoday is saved and the other quick follow-up values are blanked.
                if (chfollowtoday.isChecked()) {
                    followTodYesLastFromDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
                    followTodYesLastToDate = dateFormat.format(new Date(calendar1.getTimeInMillis()));

                    mInstance.setFtoday(followTodYesLastFromDate + "@" + followTodYesLastToDate);
                    mInstance.setFtomorrow("");
                    mInstance.setFyesterday("");
                    mInstance.setFlast7days("");

                } else {
                    followTodYesLastFromDate = "";
                    followTodYesLastToDate = "";
                    mInstance.setFtoday("");
                }
            }
        }


        // Each status listener first drops existing entries for its status from
        // leadstatusJsonArray and blanks the matching mInstance field. Then, if the box is now
        // checked, it appends the lower-case name and stores the upper-case one. Unchecking
        // removes the status, and checking re-adds it at the end of the array.
        chopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // getString can throw JSONException, so the removal loop sits in a guard. On
                    // an exception the loop stops, but the add step below still runs.
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        if (leadstatusJsonArray.getString(i).equalsIgnoreCase("open")) {
                            leadstatusJsonArray.remove(i);
                            mInstance.setLsopen("");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked) {
                    chselectstatus = "OPEN";
                    leadstatusJsonArray.put("open");
                    mInstance.setLsopen(chselectstatus);
                }
            }
        });

        // Same remove-then-add pattern as the open box, for "hot" and the Lshot field.
        chhot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        if (leadstatusJsonArray.getString(i).equalsIgnoreCase("hot")) {
                            leadstatusJsonArray.remove(i);
                            mInstance.setLshot("");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked) {
                    chselectstatus = "HOT";
                    leadstatusJsonArray.put("hot");
                    mInstance.setLshot(chselectstatus);
                }
            }
        });

        // Same remove-then-add pattern, for "warm" and the Lswarm field.
        chwarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        if (leadstatusJsonArray.getString(i).equalsIgnoreCase("warm")) {
                            leadstatusJsonArray.remove(i);
                            mInstance.setLswarm("");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked) {
                    chselectstatus = "WARM";
                    leadstatusJsonArray.put("warm");
                    mInstance.setLswarm(chselectstatus);
                }
            }
        });

        // Same remove-then-add pattern, for "cold" and the Lscold field.
        chcold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        if (leadstatusJsonArray.getString(i).equalsIgnoreCase("cold")) {
                            leadstatusJsonArray.remove(i);
                            mInstance.setLscold("");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked) {
                    chselectstatus = "COLD";
                    leadstatusJsonArray.put("cold");
                    mInstance.setLscold(chselectstatus);
                }
            }
        });

        // Same remove-then-add pattern, for "lost" and the Lslost field.
        chlost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        if (leadstatusJsonArray.getString(i).equalsIgnoreCase("lost")) {
                            leadstatusJsonArray.remove(i);
                            mInstance.setLslost("");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked) {
                    chselectstatus = "LOST";
                    leadstatusJsonArray.put("lost");
                    mInstance.setLslost(chselectstatus);
                }
            }
        });

        // Same remove-then-add pattern, for "sold" and the Lssold field.
        chsold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        if (leadstatusJsonArray.getString(i).equalsIgnoreCase("sold")) {
                            leadstatusJsonArray.remove(i);
                            mInstance.setLssold("");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked) {
                    chselectstatus = "SOLD";
                    leadstatusJsonArray.put("sold");
                    mInstance.setLssold(chselectstatus);
                }
            }
        });

        // The post quick options use click listeners, so isChecked already holds the state after
        // the tap. Each one clears every post range, both labels and the custom pick, and sets
        // postflag. Only then does it store its own range, and only if the box ended up checked.
        chposttoday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LeadsUtils.ClearPostDataFilter();
                postTodYesLastFromDate = "";
                postTodYesLastToDate = "";
                postFromDate = "";
                postToDate = "";
                fromdate.setText("");
                todate.setText("");
                postflag = 1;
                LeadsUtils.ClearPostCheckBoxFilter();

                // choosedate gets today's yyyy-MM-dd from getDate. The split parts are locals that
                // shadow the year, month and day fields.
                choosedate = getDate();
                String[] ymd = choosedate.split("-", 10);
                String year = ymd[0];
                String month = ymd[1];
                String day = ymd[2];

                // Today's post range runs from today to tomorrow. If the device date is day 14 of
                // a month, from is day 14 and to is day 15, and Calendar.add carries the date
                // across month and year ends.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 0);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DATE, 1);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Log.e("choosedate ", "today: " + dateFormat.format(new Date(calendar.getTimeInMillis())));
                Log.e("choosedate ", "tomorrow: " + dateFormat.format(new Date(calendar1.getTimeInMillis())));

                // Checking saves the pair as from@to in Ptoday and blanks the other three quick
                // post values, so only one of them survives. Unchecking leaves all post ranges
                // empty, because they were cleared above.
                if (chposttoday.isChecked()) {
                    postTodYesLastFromDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
                    postTodYesLastToDate = dateFormat.format(new Date(calendar1.getTimeInMillis()));

                    mInstance.setPtoday(postTodYesLastFromDate + "@" + postTodYesLastToDate);
                    mInstance.setPyesterday("");
                    mInstance.setPlast7days("");
                    mInstance.setPlast15days("");

                } else {
                    postTodYesLastFromDate = "";
                    postTodYesLastToDate = "";
                    mInstance.setPtoday("");
                }
            }
        });

        chpostyester.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeadsUtils.ClearPostDataFilter();
                postTodYesLastFromDate = "";
                postTodYesLastToDate = "";
                postToDate = "";
                postFromDate = "";
                fromdate.setText("");
                todate.setText("");
                postflag = 2;
                LeadsUtils.ClearPostCheckBoxFilter();
                // Yesterday's range runs from one day back to today and is stored in the same
                // TodYesLast pair as today's range.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DATE, 0);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Log.e("choosedate ", "yesterday: " + dateFormat.format(new Date(calendar.getTimeInMillis())));
                Log.e("choosedate ", "today: " + dateFormat.format(new Date(calendar1.getTimeInMillis())));

                // A checked box saves Pyesterday and blanks the other quick post values. An
                // unchecked box blanks only Pyesterday, the rest being cleared above.
                if (chpostyester.isChecked()) {
                    postTodYesLastFromDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
                    postTodYesLastToDate = dateFormat.format(new Date(calendar1.getTimeInMillis()));

                    mInstance.setPyesterday(postTodYesLastFromDate + "@" + postTodYesLastToDate);
                    mInstance.setPtoday("");
                    mInstance.setPlast7days("");
                    mInstance.setPlast15days("");

                } else {
                    postTodYesLastFromDate = "";
                    postTodYesLastToDate = "";
                    mInstance.setPyesterday("");
                }
            }
        });

        chpost7days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeadsUtils.ClearPostDataFilter();
                postTodYesLastFromDate = "";
                postTodYesLastToDate = "";
                postToDate = "";
                postFromDate = "";
                fromdate.setText("");
                todate.setText("");
                postflag = 3;
                LeadsUtils.ClearPostCheckBoxFilter();
                // Last 7 days starts seven days back and ends today, so with today as day 20 the
                // start is day 13. The result goes to postFromDate, postToDate and Plast7days.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -7);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DATE, 0);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Log.e("choosedate ", "Last7days: " + dateFormat.format(new Date(calendar.getTimeInMillis())));
                Log.e("choosedate ", "today: " + dateFormat.format(new Date(calendar1.getTimeInMillis())));

                if (chpost7days.isChecked()) {
                    postFromDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
                    postToDate = dateFormat.format(new Date(calendar1.getTimeInMillis()));

                    mInstance.setPlast7days(postFromDate + "@" + postToDate);
                    mInstance.setPyesterday("");
                    mInstance.setPtoday("");
                    mInstance.setPlast15days("");

                } else {
                    postFromDate = "";
                    postToDate = "";
                    mInstance.setPlast7days("");
                }
            }
        });

        chpost15days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeadsUtils.ClearPostDataFilter();
                postTodYesLastFromDate = "";
                postTodYesLastToDate = "";
                postToDate = "";
                postFromDate = "";
                fromdate.setText("");
                todate.setText("");
                postflag = 4;
                LeadsUtils.ClearPostCheckBoxFilter();
                // Last 15 days follows the same path with a 15-day offset, so day 20 gives a start
                // on day 5.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -15);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DATE, 0);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Log.e("choosedate ", "Last15days: " + dateFormat.format(new Date(calendar.getTimeInMillis())));
                Log.e("choosedate ", "today: " + dateFormat.format(new Date(calendar1.getTimeInMillis())));

                if (chpost15days.isChecked()) {
                    postFromDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
                    postToDate = dateFormat.format(new Date(calendar1.getTimeInMillis()));

                    mInstance.setPlast15days(postFromDate + "@" + postToDate);
                    mInstance.setPyesterday("");
                    mInstance.setPlast7days("");
                    mInstance.setPtoday("");

                } else {
                    postFromDate = "";
                    postToDate = "";
                    mInstance.setPlast15days("");
                }
            }
        });



        chfollowtmrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each follow-up quick option clears every follow-up range, both labels and the
                // custom pick before storing its own range, and sets followflag to a value from 1
                // to 4.
                LeadsUtils.ClearFollowDataFilter();
                followTodYesLastFromDate = "";
                followTodYesLastToDate = "";
                followTomorowdate = "";
                followTodayDate = "";
                followFromDate = "";
                followToDate = "";
                fromdatefoll.setText("");
                todatefoll.setText("");
                followflag = 1;
                LeadsUtils.ClearFollowCheckBoxFilter();

                // calendar is tomorrow and calendar1 is today. Tomorrow's date is stored first, so
                // Ftomorrow holds tomorrow@today.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 1);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DATE, 0);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Log.e("choosedate ", "tomorrow: " + dateFormat.format(new Date(calendar.getTimeInMillis())));
                Log.e("choosedate ", "today: " + dateFormat.format(new Date(calendar1.getTimeInMillis())));

                if (chfollowtmrw.isChecked()) {
                    followTodayDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
                    followTomorowdate = dateFormat.format(new Date(calendar1.getTimeInMillis()));

                    mInstance.setFtomorrow(followTodayDate + "@" + followTomorowdate);
                    mInstance.setFtoday("");
                    mInstance.setFyesterday("");
                    mInstance.setFlast7days("");

                } else {
                    // Unchecking blanks the TodYesLast pair, both tomorrow fields and the saved
                    // Ftomorrow.
                    followTodYesLastFromDate = "";
                    followTodYesLastToDate = "";
                    followTomorowdate = "";
                    followTodayDate = "";
                    mInstance.setFtomorrow("");
                }
            }
        });
        // A pending today follow-up date in NotificationInstance only ticks the box. setChecked
        // does not fire the click listener, so this line sets no range and no mInstance field.
        if (!NotificationInstance.getInstance().getTodayfollowdate().equals("")) {
            chfollowtoday.setChecked(true);
        }
        chfollowtoday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeadsUtils.ClearFollowDataFilter();
                followTomorowdate = "";
                followTodayDate = "";
                followTodYesLastFromDate = "";
                followTodYesLastToDate = "";
                followFromDate = "";
                followToDate = "";
                fromdatefoll.setText("");
                todatefoll.setText("");
                followflag = 2;
                LeadsUtils.ClearFollowCheckBoxFilter();

                // Today's follow-up range runs from today to tomorrow, the same range that is
                // preselected for a "Follow" notification.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 0);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DATE, 1);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Log.e("choosedate ", "today: " + dateFormat.format(new Date(calendar.getTimeInMillis())));
                Log.e("choosedate ", "tomorrow: " + dateFormat.format(new Date(calendar1.getTimeInMillis())));

                if (chfollowtoday.isChecked()) {
                    followTodYesLastFromDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
                    followTodYesLastToDate = dateFormat.format(new Date(calendar1.getTimeInMillis()));

                    mInstance.setFtoday(followTodYesLastFromDate + "@" + followTodYesLastToDate);
                    mInstance.setFtomorrow("");
                    mInstance.setFyesterday("");
                    mInstance.setFlast7days("");

                } else {
                    followTodYesLastFromDate = "";
                    followTodYesLastToDate = "";
                    mInstance.setFtoday("");
                }
            }
        });

        chfollowyester.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeadsUtils.ClearFollowDataFilter();
                followTomorowdate = "";
                followTodayDate = "";
                followTodYesLastFromDate = "";
                followTodYesLastToDate = "";
                followFromDate = "";
                followToDate = "";
                fromdatefoll.setText("");
                todatefoll.setText("");
                followflag = 3;
                LeadsUtils.ClearFollowCheckBoxFilter();
                // Yesterday's follow-up range runs from one day back to today and is saved as
                // Fyesterday.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DATE, 0);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Log.e("choosedate ", "yesterday: " + dateFormat.format(new Date(calendar.getTimeInMillis())));
                Log.e("choosedate ", "today: " + dateFormat.format(new Date(calendar1.getTimeInMillis())));

                if (chfollowyester.isChecked()) {
                    followTodYesLastFromDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
                    followTodYesLastToDate = dateFormat.format(new Date(calendar1.getTimeInMillis()));

                    mInstance.setFyesterday(followTodYesLastFromDate + "@" + followTodYesLastToDate);
                    mInstance.setFtoday("");
                    mInstance.setFtomorrow("");
                    mInstance.setFlast7days("");

                } else {
                    followTodYesLastFromDate = "";
                    followTodYesLastToDate = "";
                    mInstance.setFyesterday("");
                }
            }
        });

        chfollowlast7days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeadsUtils.ClearFollowDataFilter();
                followTomorowdate = "";
                followTodayDate = "";
                followTodYesLastFromDate = "";
                followTodYesLastToDate = "";
                followFromDate = "";
                followToDate = "";
                fromdatefoll.setText("");
                todatefoll.setText("");
                followflag = 4;
                LeadsUtils.ClearFollowCheckBoxFilter();
                // Seven days back to today, saved in followFromDate, followToDate and Flast7days.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -7);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DATE, 0);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Log.e("choosedate ", "last7days: " + dateFormat.format(new Date(calendar.getTimeInMillis())));
                Log.e("choosedate ", "today: " + dateFormat.format(new Date(calendar1.getTimeInMillis())));

                if (chfollowlast7days.isChecked()) {
                    followFromDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
                    followToDate = dateFormat.format(new Date(calendar1.getTimeInMillis()));

                    mInstance.setFlast7days(followFromDate + "@" + followToDate);
                    mInstance.setFtoday("");
                    mInstance.setFyesterday("");
                    mInstance.setFtomorrow("");

                } else {
                    followFromDate = "";
                    followToDate = "";
                    mInstance.setFlast7days("");
                }
            }
        });

        // A header tap toggles its card. The arrow points up while the card is open, and the flag
        // records the state for the next tap.
        postdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flagpostdate == true) {
                    card1.setVisibility(View.VISIBLE);
                    postdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                    flagpostdate = false;
                } else {
                    postdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                    card1.setVisibility(View.GONE);
                    flagpostdate = true;
                }
            }
        });

        // Same toggle for the follow-up card and flagfollowup.
        followup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flagfollowup == true) {
                    followup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                    card3.setVisibility(View.VISIBLE);
                    flagfollowup = false;
                } else {
                    followup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                    card3.setVisibility(View.GONE);
                    flagfollowup = true;
                }
            }
        });

        // Same toggle for the status card and flagstatus.
        leadstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flagstatus == true) {
                    leadstatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                    card5.setVisibility(View.VISIBLE);
                    flagstatus = false;
                } else {
                    leadstatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                    card5.setVisibility(View.GONE);
                    flagstatus = true;
                }
            }
        });

        // Choosing a custom post range clears the quick options and their saved values, then opens
        // the start picker setPostCustomDateFrom, which chains to the end picker setPostCustomDateTo.
        postcalendardate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeadsUtils.ClearPostDataFilter();
                postTodYesLastFromDate = "";
                postTodYesLastToDate = "";
                postFromDate = "";
                postToDate = "";
                whichdate = 0;
                // setChecked does not run the click listeners, so these calls only untick the
                // boxes. The ranges were already cleared just above.
                chposttoday.setChecked(false);
                chpostyester.setChecked(false);
                chpost7days.setChecked(false);
                chpost15days.setChecked(false);
                // Setting fromDate to "fromdate" makes both custom pickers write to the post
                // labels fromdate and todate.
                fromDate = "fromdate";
                setPostCustomDateFrom(view);
            }
        });

        // Choosing a custom follow-up range clears the quick options and opens setFollowCustomDateFrom, which
        // chains to setFollowCustomDateTo. followFromDate and followToDate are reset here too.
        followupcalendardate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeadsUtils.ClearFollowDataFilter();
                followTomorowdate = "";
                followTodayDate = "";
                followTodYesLastFromDate = "";
                followTodYesLastToDate = "";
                whichdate = 1;
                chfollowtmrw.setChecked(false);
                chfollowtoday.setChecked(false);
                chfollowyester.setChecked(false);
                chfollowlast7days.setChecked(false);
                // Setting fromDate to "todate" routes the custom pickers' labels to fromdatefoll
                // and todatefoll.
                fromDate = "todate";
                setFollowCustomDateFrom(view);
            }
        });
        return view;
    }

    /**
     * getTime reads the clock in the fixed GMT+5:30 zone rather than the device zone and stores
     * the hour and minute in timeH and timeM. It returns the "HH:mm a" form, so 14:05 gives "14:05
     * PM".
     */
    public String getTime() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
        Date currentLocalTime = c.getTime();
        DateFormat date = new SimpleDateFormat("HH:mm a");
        date.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        String localTime = date.format(currentLocalTime);
        timeH = c.get(Calendar.HOUR_OF_DAY);
        timeM = c.get(Calendar.MINUTE);
        return localTime;
    }

    /**
     * Two-step range picker driven by setflagrange and whichdate. The first OK stores the start
     * and reopens the picker. The second stores the follow-up end or, for the post section, hands
     * over to setPostCustomDateTo.
     */
    public void setDate(View view) {
        // The dialog opens on today's date, because myCalendar is changed only inside the
        // listener.
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datePickListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // This listener only acts when reached through the OK handler below, which sets
                // okPressed just before calling it.
                if(okPressed) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // Day and month are zero-padded to two digits. monthOfYear is zero-based, so
                    // index 2 becomes "03".
                    String dt = String.valueOf(dayOfMonth);
                    if (dt.length() == 1) {
                        dt = "0" + dt;
                    }
                    String date = String.valueOf(monthOfYear + 1);
                    if (date.length() == 1) {
                        date = "0" + date;
                    }
                    // strDate here is dd-MM-yyyy, unlike the yyyy-MM-dd value that the To pickers
                    // store in it.
                    strDate = dt + "-" + date + "-" + year;

                    MethodofMonth(date);

                    if(whichdate==0) {
                        // setflagrange true means this pick is the start of the range. It is
                        // stored, the flag flips, and the picker reopens for the end date. In the
                        // post section the end is taken by setPostCustomDateTo instead.
                        if (setflagrange) {
                            fromdate.setText(dt + " " + regisMonth);
                            // postFromDate is built here without padding, so month index 2 and day
                            // 5 give the year followed by "-3-5".
                            postFromDate = year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);
                            setflagrange = false;
                            // Calling setDate again opens a second dialog for the end date while
                            // setflagrange is false.
                            setDate(view);
                        } else {
                            setPostCustomDateTo(view);
                        }
                    }else {
                        if (setflagrange) {
                            fromdatefoll.setText(dt + " " + regisMonth);
                            followFromDate = year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);
                            setflagrange = false;
                            setDate(view);
                        } else {
                            // The follow-up end completes the range inside setDate itself and
                            // resets setflagrange for the next use.
                            todatefoll.setText("- " + dt + " " + regisMonth);
                            followToDate = year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);
                            setflagrange = true;
                        }
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        Date date1 = sdf.parse(strDate);
                    } catch (Exception e){
                    }
                    dateS = year + "-" + monthOfYear + "-" + dayOfMonth;
                    getTime();
                    SimpleDateFormat s = new SimpleDateFormat("MMMM dd, yyyy");
                    TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            timeS = hourOfDay + ":" + minute;
                            dateS = dateS + " " + timeS;
                            Log.e("dateS ", "dateS " + dateS);
                            postcalendardate.append(dateS + "     ");
                        }
                    }, timeH, timeM, true);
                }
                // Lowered on every call, so the next dialog's listener acts only after its own OK
                // raises the flag again.
                okPressed = false;
            }

        };
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, datePickListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.cancel();
                            okPressed = false;

                        }
                        // Cancel resets setflagrange even in the middle of a range, so the next
                        // setDate starts again with the start date.
                        setflagrange = true;


                    }
                });

        // The OK handler raises okPressed and then calls the date listener itself. The listener
        // acts only while the flag is up and lowers it afterwards, so each OK press applies the
        // picked date once.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            okPressed = true;

                            DatePicker datePicker = datePickerDialog.getDatePicker();
                            datePickListener.onDateSet(datePicker,
                                    datePicker.getYear(),
                                    datePicker.getMonth(),
                                    datePicker.getDayOfMonth());

                        }
                    }
                });
        // The dialog is not cancelable, so it closes only through its buttons, and the flags above
        // are reset there.
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();


    }

    /**
     * MethodofMonth turns a month-number string into its English name in regisMonth. A leading
     * zero is removed first, so "03" becomes "3" and gives "March". Any value outside "1" to "12"
     * leaves regisMonth as it was.
     */
    private void MethodofMonth(String date) {
        // months arrive zero-padded ("01".."09")
        if (date.startsWith("0")) {
            date = date.substring(1);
        }
        if (date.equals("1")) {
            regisMonth = "January";
        }
        if (date.equals("2")) {
            regisMonth = "February";
        }
        if (date.equals("3")) {
            regisMonth = "March";
        }
        if (date.equals("4")) {
            regisMonth = "April";
        }
        if (date.equals("5")) {
            regisMonth = "May";
        }
        if (date.equals("6")) {
            regisMonth = "June";
        }
        if (date.equals("7")) {
            regisMonth = "July";
        }
        if (date.equals("8")) {
            regisMonth = "August";
        }
        if (date.equals("9")) {
            regisMonth = "September";
        }
        if (date.equals("10")) {
            regisMonth = "October";
        }
        if (date.equals("11")) {
            regisMonth = "November";
        }
        if (date.equals("12")) {
            regisMonth = "December";
        }

    }

    /**
     * Today's date as yyyy-MM-dd in the device's default zone, unlike getTime, which uses a fixed
     * zone.
     */
    public String getDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Start picker for a custom follow-up range; after OK it opens setFollowCustomDateTo for the end.
     */
    public void setFollowCustomDateFrom(View view) {
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datePickListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if(okPressed) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    String dt = String.valueOf(dayOfMonth);
                    if (dt.length() == 1) {
                        dt = "0" + dt;
                    }
                    String date = String.valueOf(monthOfYear + 1);
                    if (date.length() == 1) {
                        date = "0" + date;
                    }
                    // This is zero-padded yyyy-MM-dd; month index 2 and day 5 give the year
                    // followed by "-03-05". setFollowCustomDateTo parses this same value to set the earliest
                    // allowed end date.
                    strDatefu = year + "-" + date + "-" + dt;
                    followTodYesLastFromDate = strDatefu;
                    // The start is saved to mInstance as soon as OK is pressed. The end picker's
                    // Cancel clears the labels but leaves this saved start in place, and the
                    // restore ignores a start that has no end.
                    mInstance.setFchoosecustomdatefrom(followTodYesLastFromDate);
                    MethodofMonth(date);

                    // fromDate picks the label pair: "fromdate" for the post section, and any
                    // other value for the follow-up section.
                    if (fromDate.equals("fromdate")) {
                        fromdate.setText(dt + " " + regisMonth + " " + year + " -");
                    } else {
                        fromdatefoll.setText(dt + " " + regisMonth + " " + year + " -");
                    }
                }
                okPressed = false;
                // Called outside the okPressed check, but this listener is only invoked from the
                // OK handler. So the end-date picker opens only after a start date was accepted,
                // and Cancel ends the sequence.
                setFollowCustomDateTo(view);
            }

        };
        // The dialog opens on today's date. Unlike the post start picker it sets no maximum, so a
        // future start is allowed.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, datePickListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.cancel();
                            okPressed = false;

                        }
                    }
                });

        // OK raises okPressed and calls the listener directly with the picker's current values,
        // and the listener then opens the end picker.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            okPressed = true;

                            DatePicker datePicker = datePickerDialog.getDatePicker();
                            datePickListener.onDateSet(datePicker,
                                    datePicker.getYear(),
                                    datePicker.getMonth(),
                                    datePicker.getDayOfMonth());

                        }
                    }
                });
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }

    /**
     * Start picker for a custom post range, limited to today or earlier; after OK it opens
     * setPostCustomDateTo.
     */
    public void setPostCustomDateFrom(View view) {
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datePickListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if(okPressed) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    String dt = String.valueOf(dayOfMonth);
                    if (dt.length() == 1) {
                        dt = "0" + dt;
                    }
                    String date = String.valueOf(monthOfYear + 1);
                    if (date.length() == 1) {
                        date = "0" + date;
                    }
                    strDatefu = year + "-" + date + "-" + dt;
                    postTodYesLastFromDate = strDatefu;
                    // Stored the same way as the follow-up start, in Pchoosecustomdatefrom.
                    mInstance.setPchoosecustomdatefrom(postTodYesLastFromDate);
                    MethodofMonth(date);

                    if (fromDate.equals("fromdate")) {
                        fromdate.setText(dt + " " + regisMonth + " " + year + " -");
                    } else {
                        fromdatefoll.setText(dt + " " + regisMonth + " " + year + " -");
                    }
                }
                okPressed = false;
                // This follows the same rule as setFollowCustomDateFrom: the end picker opens only after OK on
                // the start picker, and Cancel ends the sequence.
                setPostCustomDateTo(view);
            }

        };
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, datePickListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.cancel();
                            okPressed = false;

                        }
                    }
                });

        // As in the follow-up start picker, OK passes the current picker values to the listener,
        // which then opens setPostCustomDateTo.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            okPressed = true;

                            DatePicker datePicker = datePickerDialog.getDatePicker();
                            datePickListener.onDateSet(datePicker,
                                    datePicker.getYear(),
                                    datePicker.getMonth(),
                                    datePicker.getDayOfMonth());

                        }
                    }
                });
        // The maximum is the current time, so the post start cannot be later than today.
        long currentDate = System.currentTimeMillis();
        (datePickerDialog.getDatePicker()).setMaxDate(currentDate);
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }

    /**
     * End picker for a custom follow-up range. It stores the end in followTodYesLastToDate and
     * Fchoosecustomdateto, and its minimum is the start held in strDatefu, so the range cannot run
     * backwards.
     */
    public void setFollowCustomDateTo(View view) {
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datePickListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if(okPressed) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    String dt = String.valueOf(dayOfMonth);
                    if (dt.length() == 1) {
                        dt = "0" + dt;
                    }
                    String date = String.valueOf(monthOfYear + 1);
                    if (date.length() == 1) {
                        date = "0" + date;
                    }
                    // The end is zero-padded yyyy-MM-dd like the start, so both ends restore
                    // through the same split in onCreateView.
                    strDate = year + "-" + date + "-" + dt;
                    followTodYesLastToDate = strDate;
                    mInstance.setFchoosecustomdateto(followTodYesLastToDate);
                    MethodofMonth(date);

                    if (fromDate.equals("fromdate")) {
                        // The end label has no leading dash, because the start label already ends
                        // in " -".
                        todate.setText(dt + " " + regisMonth + " " + year);
                    } else {

                        todatefoll.setText(dt + " " + regisMonth + " " + year);
                    }
                }
                okPressed = false;
            }

        };
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, datePickListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            // Cancel empties both labels of the section chosen by fromDate, so no
                            // half range is shown.
                            if (fromDate.equals("fromdate")) {
                                fromdate.setText("");
                            } else {

                                fromdatefoll.setText("");
                            }
                            if (fromDate.equals("fromdate")) {
                                todate.setText("");
                            } else {
                                todatefoll.setText("");
                            }
                            dialog.cancel();
                            okPressed = false;

                        }
                    }
                });

        // OK passes the picker's current date to the listener. No further dialog follows the end
        // date.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            okPressed = true;

                            DatePicker datePicker = datePickerDialog.getDatePicker();
                            datePickListener.onDateSet(datePicker,
                                    datePicker.getYear(),
                                    datePicker.getMonth(),
                                    datePicker.getDayOfMonth());

                        }
                    }
                });
        // Both branches use strDatefu, the start date stored by setPostCustomDateFrom or setFollowCustomDateFrom.
        String dateString2 = "";
        if(fromDate.equals("fromdate")){
            dateString2 = strDatefu;
        }else{
            dateString2 = strDatefu;
        }

        // strDatefu is parsed as local midnight, so a start on day 5 keeps the end picker from
        // going before day 5. If parsing fails, mill stays 0 and the minimum becomes the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        long mill = 0;
        try {
            date = sdf.parse(dateString2);
            mill = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long currentDate = System.currentTimeMillis();
        (datePickerDialog.getDatePicker()).setMinDate(mill);
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }

    /**
     * End picker for a custom post range. It works like setFollowCustomDateTo but saves into
     * postTodYesLastToDate and Pchoosecustomdateto, and it sets a minimum but no maximum.
     */
    public void setPostCustomDateTo(View view) {
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datePickListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if(okPressed) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    String dt = String.valueOf(dayOfMonth);
                    if (dt.length() == 1) {
                        dt = "0" + dt;
                    }
                    String date = String.valueOf(monthOfYear + 1);
                    if (date.length() == 1) {
                        date = "0" + date;
                    }
                    // Built as padded yyyy-MM-dd, matching the start stored by
                    // setPostCustomDateFrom.
                    strDate = year + "-" + date + "-" + dt;
                    postTodYesLastToDate = strDate;
                    mInstance.setPchoosecustomdateto(postTodYesLastToDate);
                    MethodofMonth(date);

                    if (fromDate.equals("fromdate")) {
                        todate.setText(dt + " " + regisMonth + " " + year);
                    } else {

                        todatefoll.setText(dt + " " + regisMonth + " " + year);
                    }
                }
                okPressed = false;
            }

        };
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, datePickListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            // Cancel here also clears both labels of the section chosen by
                            // fromDate, while the start already saved in mInstance stays.
                            if (fromDate.equals("fromdate")) {
                                fromdate.setText("");
                            } else {

                                fromdatefoll.setText("");
                            }
                            if (fromDate.equals("fromdate")) {
                                todate.setText("");
                            } else {
                                todatefoll.setText("");
                            }
                            dialog.cancel();
                            okPressed = false;

                        }
                    }
                });

        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            okPressed = true;

                            DatePicker datePicker = datePickerDialog.getDatePicker();
                            datePickListener.onDateSet(datePicker,
                                    datePicker.getYear(),
                                    datePicker.getMonth(),
                                    datePicker.getDayOfMonth());

                        }
                    }
                });
        String dateString2 = "";
        if(fromDate.equals("fromdate")){
            dateString2 = strDatefu;
        }else{
            dateString2 = strDatefu;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        long mill = 0;
        // This behaves the same as setFollowCustomDateTo: a failed parse leaves mill at 0.
        try {
            date = sdf.parse(dateString2);
            mill = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long currentDate = System.currentTimeMillis();
        (datePickerDialog.getDatePicker()).setMinDate(mill);
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen under a fixed name each time the fragment resumes, not only when it
        // is first shown.
        Application.getInstance().trackScreenView(getActivity(), "Lead Filter Screen - Android");

    }
}
