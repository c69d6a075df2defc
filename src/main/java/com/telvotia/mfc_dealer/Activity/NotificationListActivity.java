/*
 * Builds and shows a list of up to four notification entries (ageing stock, lead follow-up, new
 * lead, image upload reminder). onCreate resets two static parallel lists and sends
 * WebServicesCall a JSON body whose "fromdate" is the date thirty days back. When
 * ParseNotification is called with the reply, it appends one message and one relative time label
 * per category to the lists, then binds them to the RecyclerView through NotificationListAdapter.
 * Each category's latest message, send time and a "True" flag are saved through CommonMethods
 * under string keys, so a later reply where that category is null can still show the saved entry.
 * The views, the activity and the lists are static fields shared by the instance and the static
 * methods, so ParseNotification relies on onCreate having set them first.
 */
package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telvotia.mfc_dealer.Adapter.NotificationListAdapter;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListActivity extends AppCompatActivity {
    /**
     * Used only by the two onCreate log lines.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Set in onCreate; the static methods use it as the Context for stored values and for the
     * adapter, so it must be assigned before ParseNotification runs.
     */
    public static Activity activity;
    public static int myNum = 0;
    /**
     * Static so that ParseNotification, which has no instance, can attach the adapter and toggle
     * the empty-state text.
     */
    public static RecyclerView notification_recycler;
    public static TextView nonotification;
    /**
     * Parallel to datetime: entry i here is shown with label i there, and every branch that adds a
     * message also adds its label, so both lists stay the same length.
     */
    public static ArrayList<String> NotificationNames;
    public static ArrayList<String> datetime;

    /**
     * Holds the last date string produced by thirtyDaysAgoDate; empty until that method has run
     * once.
     */
    public static String lastmonth = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        Log.i(TAG, "onCreate: ");
        notification_recycler = findViewById(R.id.notification_recycler);
        nonotification = findViewById(R.id.nonotification);
        // Hidden until ParseNotification decides whether any entry exists.
        nonotification.setVisibility(View.GONE);

        // Assigned before the web call, which receives it and whose reply handling reads it
        // through the static field.
        activity = this;
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Log.i(TAG, "onCreate: ");
        // Fresh lists on each creation, because ParseNotification only appends and never clears
        // them.
        NotificationNames = new ArrayList<String>();
        datetime = new ArrayList<String>();
        WebServicesCall.webCall(activity, activity, jsonMakeNotification(), "Notification_2", 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item, menu);
        // The shared menu resource carries many items; this screen leaves only notification_cancel
        // visible.
        menu.findItem(R.id.share).setVisible(false);
        menu.findItem(R.id.add_image).setVisible(false);
        menu.findItem(R.id.delete_fea).setVisible(false);
        menu.findItem(R.id.stock_fil_clear).setVisible(false);
        menu.findItem(R.id.notification_bell).setVisible(false);
        menu.findItem(R.id.notification_cancel).setVisible(true);
        menu.findItem(R.id.asmHome).setVisible(false);
        menu.findItem(R.id.asm_mail).setVisible(false);

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, not only on first creation.
        Application.getInstance().trackScreenView(activity,"Notification Screen - Android");
    }

    /**
     * Returns an object with a single "fromdate" key. If put throws JSONException, the exception
     * is printed and the object is returned without that key.
     */
    public static JSONObject jsonMakeNotification() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("fromdate", thirtyDaysAgoDate());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonMake1 ", "jsonMake1" + jsonObject.toString());
        return jsonObject;
    }

    /**
     * Calendar subtracts 30 days in the default time zone, so month and year boundaries roll over
     * correctly. The result is formatted as yyyy-MM-dd and also stored in lastmonth as a side
     * effect.
     */
    public static String thirtyDaysAgoDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        long timeInMillis = calendar.getTimeInMillis();
        Date date = new Date(timeInMillis);
        String formatedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        lastmonth = formatedDate;
        return formatedDate;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // The toolbar's Up arrow, enabled in onCreate, arrives as android.R.id.home; it and
        // notification_cancel both close this screen.
        switch (item.getItemId()) {
            case R.id.notification_cancel:
                finish();
                // falls through
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Expects a top-level "data" object and handles its four categories in a fixed order
     * (AgeingStock, LeadFollowUp, NewLead, ImageUploadRemainder), which is the order of rows in
     * the list. If "data" is missing, the JSONException is caught and printed, and no adapter is
     * bound.
     */
    public static void ParseNotification(JSONObject response, String method) {
        Log.e("ParseNotification", "ParseNotification=" + response.toString());
        try {
            JSONObject jsonResponse = new JSONObject(response.toString());
            JSONObject data = jsonResponse.getJSONObject("data");

            // isNull is true both when the key is absent and when it holds JSON null. In that case
            // the saved entry is shown again, but only if its saved flag is "true" and its saved
            // time is non-empty.
            if (data.isNull("AgeingStock")) {
                Log.e("AgeingStock", "null");
                CommonMethods.setvalueAgainstKey(activity, "nofication_status", "false");
                if (CommonMethods.getstringvaluefromkey(activity, "AgeingStockTrue").equalsIgnoreCase("true")) {
                    if (!(CommonMethods.getstringvaluefromkey(activity, "AgeingInventoryTime").equalsIgnoreCase(""))) {
                        NotificationNames.add(CommonMethods.getstringvaluefromkey(activity, "AgeingStockMessage"));
                        String AgeingInventoryTime = timeAgo(CommonMethods.getstringvaluefromkey(activity, "AgeingInventoryTime"));
                        if (!(CommonMethods.getstringvaluefromkey(activity, "AgeingInventoryTime").equalsIgnoreCase(""))) {
                            AgeingInventoryTime = timeAgo(CommonMethods.getstringvaluefromkey(activity, "AgeingInventoryTime"));
                        }
                        datetime.add(AgeingInventoryTime);
                    }
                }
            } else {
                Log.e("AgeingStock", "data");
                // getJSONObject and getString throw if Message, sent or SentTime is missing; that
                // jumps to the catch, which skips the remaining categories and the adapter
                // binding.
                JSONObject AgeingStock = data.getJSONObject("AgeingStock");
                Log.e("Message", "data=" + AgeingStock.getString("Message"));
                Log.e("sent", "data=" + AgeingStock.getString("sent"));
                Log.e("SentTime", "data=" + AgeingStock.getString("SentTime"));
                // An empty SentTime stores nothing and adds no row, which leaves any previously
                // saved values for this category as they were.
                if (!(AgeingStock.getString("SentTime").equalsIgnoreCase(""))) {
                    CommonMethods.setvalueAgainstKey(activity, "AgeingStockMessage", AgeingStock.getString("Message"));
                    CommonMethods.setvalueAgainstKey(activity, "AgeingStockTrue", "true");
                    CommonMethods.setvalueAgainstKey(activity, "AgeingInventoryTime", AgeingStock.getString("SentTime"));
                    // Reads back the time that was just saved, so the label is computed from the
                    // reply's SentTime.
                    String AgeingInventoryTime = timeAgo(CommonMethods.getstringvaluefromkey(activity, "AgeingInventoryTime"));
                    NotificationNames.add(CommonMethods.getstringvaluefromkey(activity, "AgeingStockMessage"));
                    datetime.add(AgeingInventoryTime);
                }
            }

            // Same fallback pattern as AgeingStock, using the keys LeadFollowUpTrue,
            // leadFollowUpTime and LeadFollowUpMessage.
            if (data.isNull("LeadFollowUp")) {
                Log.e("LeadFollowUp", "null");
                CommonMethods.setvalueAgainstKey(activity, "nofication_status", "false");
                String leadFollowUpTime = "";
                if (CommonMethods.getstringvaluefromkey(activity, "LeadFollowUpTrue").equalsIgnoreCase("true")) {
                    if (!(CommonMethods.getstringvaluefromkey(activity, "leadFollowUpTime").equalsIgnoreCase(""))) {
                        NotificationNames.add(CommonMethods.getstringvaluefromkey(activity, "LeadFollowUpMessage"));
                        leadFollowUpTime = timeAgo(CommonMethods.getstringvaluefromkey(activity, "leadFollowUpTime"));
                        if (!(CommonMethods.getstringvaluefromkey(activity, "leadFollowUpTime").equalsIgnoreCase(""))) {
                            leadFollowUpTime = timeAgo(CommonMethods.getstringvaluefromkey(activity, "leadFollowUpTime"));
                        }
                        datetime.add(leadFollowUpTime);
                    }
                }
            } else {
                Log.e("LeadFollowUp", "data");
                JSONObject LeadFollowUp = data.getJSONObject("LeadFollowUp");
                Log.e("Message", "data=" + LeadFollowUp.getString("Message"));
                Log.e("sent", "data=" + LeadFollowUp.getString("sent"));
                Log.e("SentTime", "data=" + LeadFollowUp.getString("SentTime"));
                // Unlike AgeingStock, the message is saved even when SentTime is empty. A later
                // null reply whose flag is already "true" would then show this newer message with
                // the older saved time.
                CommonMethods.setvalueAgainstKey(activity, "LeadFollowUpMessage", LeadFollowUp.getString("Message"));


                String leadFollowUpTime;
                if (!(LeadFollowUp.getString("SentTime").equalsIgnoreCase(""))) {
                    CommonMethods.setvalueAgainstKey(activity, "LeadFollowUpTrue", "true");
                    if (!(LeadFollowUp.getString("SentTime").equalsIgnoreCase(""))) {
                        CommonMethods.setvalueAgainstKey(activity, "leadFollowUpTime", LeadFollowUp.getString("SentTime"));
                    }
                    NotificationNames.add(CommonMethods.getstringvaluefromkey(activity, "LeadFollowUpMessage"));
                    leadFollowUpTime = timeAgo(CommonMethods.getstringvaluefromkey(activity, "leadFollowUpTime"));
                    Log.e("leadFollowUpTime", "leadFollowUpTime=1" + leadFollowUpTime);
                    datetime.add(leadFollowUpTime);
                }else {
                    // This value only feeds the log line below.
                    leadFollowUpTime="";
                }
                Log.e("leadFollowUpTime", "leadFollowUpTime=2" + leadFollowUpTime);

            }


            // Same fallback pattern, using the keys NewLeadTrue, leadTime and NewLeadMessage.
            if (data.isNull("NewLead")) {
                Log.e("NewLead", "null");
                CommonMethods.setvalueAgainstKey(activity, "nofication_status", "false");
                if (CommonMethods.getstringvaluefromkey(activity, "NewLeadTrue").equalsIgnoreCase("true")) {
                    if (!(CommonMethods.getstringvaluefromkey(activity, "leadTime").equalsIgnoreCase(""))) {
                        NotificationNames.add(CommonMethods.getstringvaluefromkey(activity, "NewLeadMessage"));
                        String leadTime = timeAgo(CommonMethods.getstringvaluefromkey(activity, "leadTime"));

                        if (!(CommonMethods.getstringvaluefromkey(activity, "leadTime").equalsIgnoreCase(""))) {
                            leadTime = timeAgo(CommonMethods.getstringvaluefromkey(activity, "leadTime"));
                        }
                        datetime.add(leadTime);
                    }

                }
            } else {
                Log.e("NewLead", "data");
                JSONObject NewLead = data.getJSONObject("NewLead");
                Log.e("Message", "data=" + NewLead.getString("Message"));
                Log.e("sent", "data=" + NewLead.getString("sent"));
                Log.e("SentTime", "data=" + NewLead.getString("SentTime"));
                // Saved before the SentTime check, as in LeadFollowUp, so an empty SentTime still
                // replaces the stored message.
                CommonMethods.setvalueAgainstKey(activity, "NewLeadMessage", NewLead.getString("Message"));
                if (!(NewLead.getString("SentTime").equalsIgnoreCase(""))) {
                    CommonMethods.setvalueAgainstKey(activity, "NewLeadTrue", "true");
                    if (!(NewLead.getString("SentTime").equalsIgnoreCase(""))) {
                        CommonMethods.setvalueAgainstKey(activity, "leadTime", NewLead.getString("SentTime"));
                    }
                    NotificationNames.add(CommonMethods.getstringvaluefromkey(activity, "NewLeadMessage"));
                    String leadTime = timeAgo(CommonMethods.getstringvaluefromkey(activity, "leadTime"));
                    datetime.add(leadTime);
                }
            }

            // Same fallback pattern, using the keys ImageUploadRemainderTrue, noStockImageTime and
            // ImageUploadRemainderMessage.
            if (data.isNull("ImageUploadRemainder")) {
                Log.e("ImageUploadRemainder", "null");
                CommonMethods.setvalueAgainstKey(activity, "nofication_status", "false");
                if (CommonMethods.getstringvaluefromkey(activity, "ImageUploadRemainderTrue").equalsIgnoreCase("true")) {
                    if (!(CommonMethods.getstringvaluefromkey(activity, "noStockImageTime").equalsIgnoreCase(""))) {
                        NotificationNames.add(CommonMethods.getstringvaluefromkey(activity, "ImageUploadRemainderMessage"));
                        String noStockImageTime = timeAgo(CommonMethods.getstringvaluefromkey(activity, "noStockImageTime"));

                        if (!(CommonMethods.getstringvaluefromkey(activity, "noStockImageTime").equalsIgnoreCase(""))) {
                            noStockImageTime = timeAgo(CommonMethods.getstringvaluefromkey(activity, "noStockImageTime"));
                        }
                        datetime.add(noStockImageTime);
                    }
                }
            } else {
                Log.e("ImageUploadRemainder", "data");
                JSONObject ImageUploadRemainder = data.getJSONObject("ImageUploadRemainder");
                Log.e("Message", "data=" + ImageUploadRemainder.getString("Message"));
                Log.e("sent", "data=" + ImageUploadRemainder.getString("sent"));
                Log.e("SentTime", "data=" + ImageUploadRemainder.getString("SentTime"));

                CommonMethods.setvalueAgainstKey(activity, "ImageUploadRemainderMessage", ImageUploadRemainder.getString("Message"));
                if (!(ImageUploadRemainder.getString("SentTime").equalsIgnoreCase(""))) {
                    CommonMethods.setvalueAgainstKey(activity, "ImageUploadRemainderTrue", "true");
                    // The message row is added before the time is saved, but its label is added
                    // after, so both lists still grow by one together.
                    NotificationNames.add(CommonMethods.getstringvaluefromkey(activity, "ImageUploadRemainderMessage"));
                    if (!(ImageUploadRemainder.getString("SentTime").equalsIgnoreCase(""))) {
                        CommonMethods.setvalueAgainstKey(activity, "noStockImageTime", ImageUploadRemainder.getString("SentTime"));
                    }
                    String noStockImageTime = timeAgo(CommonMethods.getstringvaluefromkey(activity, "noStockImageTime"));
                    datetime.add(noStockImageTime);
                }
            }

            // The empty-state text appears only when all four categories are null and none of the
            // four flags has ever been stored, meaning each reads as an empty string. If any
            // category is present but has an empty SentTime, the text stays hidden even though no
            // row may have been added.
            if ((data.isNull("AgeingStock")) && (data.isNull("LeadFollowUp")) && (data.isNull("NewLead")) && (data.isNull("ImageUploadRemainder"))) {
                if ((CommonMethods.getstringvaluefromkey(activity, "AgeingStockTrue").equalsIgnoreCase("")) && (CommonMethods.getstringvaluefromkey(activity, "LeadFollowUpTrue").equalsIgnoreCase("")) && (CommonMethods.getstringvaluefromkey(activity, "NewLeadTrue").equalsIgnoreCase("")) && (CommonMethods.getstringvaluefromkey(activity, "ImageUploadRemainderTrue").equalsIgnoreCase(""))) {
                    nonotification.setVisibility(View.VISIBLE);
                } else {
                    nonotification.setVisibility(View.GONE);
                }
            } else {
                nonotification.setVisibility(View.GONE);
            }

            // A new adapter is built over the static lists on each call.
            NotificationListAdapter mAdapter = new NotificationListAdapter(activity, NotificationNames, datetime);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
            notification_recycler.setLayoutManager(mLayoutManager);
            notification_recycler.setItemAnimator(new DefaultItemAnimator());
            notification_recycler.setAdapter(mAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns a "yyyy-M-dd HH:mm:ss" timestamp into the largest non-zero whole unit elapsed since
     * then. Examples: 2 h 45 m ago gives "2 h ago", 90 seconds gives "1 m ago", and under a minute
     * gives "Now". If sentTime cannot be parsed, the ParseException is printed and the input is
     * returned unchanged.
     */
    public static String timeAgo(String sentTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        try {
            Date sentDate = dateFormat.parse(sentTime);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
            // The current time is formatted and parsed back with the same pattern, which drops the
            // milliseconds, so both dates are compared at whole-second precision in the same zone.
            String date = simpleDateformat.format(Calendar.getInstance().getTime());

            simpleDateformat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
            Date currentDate = simpleDateformat.parse(date);
            // Calculate time difference in milliseconds
            Log.e("date1", "date1=" + sentDate);
            Log.e("date2", "date2=" + currentDate);
            // Positive for past times. A future sentTime gives a negative difference, and
            // truncating division then yields labels such as "-5 h ago".
            long timeDifference = currentDate.getTime() - sentDate.getTime();

            // Calculate time difference in days, hours,
            // minutes and seconds
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Each division keeps the whole units and the modulo passes on the rest. For example,
            // 93,784,000 ms gives 1 day with 7,384,000 left, then 2 hours with 184,000 left, then
            // 3 minutes with 4,000 left, then 4 seconds.
            long elapsedDays = timeDifference / daysInMilli;
            timeDifference = timeDifference % daysInMilli;

            long elapsedHours = timeDifference / hoursInMilli;
            timeDifference = timeDifference % hoursInMilli;

            long elapsedMinutes = timeDifference / minutesInMilli;
            timeDifference = timeDifference % minutesInMilli;

            long elapsedSeconds = timeDifference / secondsInMilli;

            // Only the largest non-zero unit is reported, so the example above yields "1 d ago",
            // and seconds never appear in the label.
            if (elapsedDays != 0) {
                sentTime = elapsedDays + " d ago";
            } else if (elapsedHours != 0) {
                sentTime = elapsedHours + " h ago";
            } else if (elapsedMinutes != 0) {
                sentTime = elapsedMinutes + " m ago";
            } else {
                sentTime = "Now";
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sentTime;
    }

}
