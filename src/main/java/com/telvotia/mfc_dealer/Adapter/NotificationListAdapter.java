/*
 * Shows a list of notification texts with their times and, on a row tap, picks a target screen
 * from words in the text, resets lead or stock filter state, writes switch values and opens
 * MainActivity. The two lists passed in are read by position, and the adapter's item count comes
 * from the texts list. The two preference handles are set in onCreateViewHolder, and the click
 * paths and the helper methods below use them. In the follow-up path, clearFilterLeads must run
 * before saveTodayFollowupLeads, and the "today" range must be written before
 * ClearOtherFilterData, or the saved values are lost.
 */
package com.telvotia.mfc_dealer.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.Activity.LeadSection.LeadConstantsSection;
import com.telvotia.mfc_dealer.Activity.Leads.FilterInstance;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Activity.StockFilterActivity;
import com.telvotia.mfc_dealer.Fragment.Leads.LeadFilterFragmentNew;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.LeadFilterSaveInstance;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.SortInstanceLeadSection;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {
    /**
     * Row texts; the click handler matches on words in each one.
     */
    ArrayList<String> notificationTexts = new ArrayList<>();
    /**
     * Display times, read at the same index as the row texts.
     */
    ArrayList<String> datetime = new ArrayList<>();
    private SharedPreferences mSharedPreferences = null;
    private SharedPreferences mSharedPreferencesLead = null;
    public Activity notificationListActivity;
    /**
     * Hold the last range computed by CalendarTodayDate.
     */
    String todayfromDate = "";
    String todaytoDate = "";
    /**
     * datetime is read at the same index as notificationTexts, but the item count comes from notificationTexts
     * alone.
     */
    public NotificationListAdapter(Activity notificationListActivity,ArrayList<String> notificationTexts,  ArrayList<String> datetime) {
        this.notificationTexts = notificationTexts;
        this.datetime = datetime;
        this.notificationListActivity = notificationListActivity;
    }
    @Override
    public NotificationListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // "MFC" holds the date preset keys and "MFCB" holds the lead filter keys, and the methods
        // below edit both.
        mSharedPreferences = notificationListActivity.getSharedPreferences("MFC", Context.MODE_PRIVATE);
        mSharedPreferencesLead = notificationListActivity.getSharedPreferences("MFCB",Context.MODE_PRIVATE);

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_row, parent, false);
        NotificationListAdapter.ViewHolder viewHolder = new NotificationListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( NotificationListAdapter.ViewHolder holder, final int position) {

        try {
            // An exception anywhere in this block, such as datetime being shorter than
            // notificationTexts, is swallowed, so that row keeps whatever text and click listener
            // it had before.
            final String notificationText = notificationTexts.get(position);
            String datetime_temp = datetime.get(position);
            Log.e("datetime","datetime="+datetime);
            // An empty time, or the literal text "null" in any case, is shown as "Now".
            if(datetime_temp.equalsIgnoreCase("")||datetime_temp.equalsIgnoreCase("null")){
                datetime_temp = "Now";
            }
            holder.tv_datetime.setText(" "+datetime_temp);


            holder.notificationlisttext.setText(notificationText);
            holder.notifications.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // The checks run in this order, so the first match wins: a text that holds
                        // both "new lead" and "Follow" opens leads, not follow-ups. The matches
                        // are case-sensitive, and a text that matches none of them does nothing on
                        // tap.
                        if (notificationText.contains("new lead")) {

                            // Wipes the saved lead filters and resets the sort before the lead
                            // list is reset, so leads open without old filters.
                            clearFilterLeads(notificationListActivity);
                            MainActivity.leadsreset("Sales Lead");
                            MainActivity.resetMethodForLeads();

                            CommonMethods.setvalueAgainstKey(notificationListActivity, "Notification_Switch", "lead");
                            FilterInstance.getInstance().setNotification("new lead");
                            Intent intent = new Intent(notificationListActivity, MainActivity.class);
                            notificationListActivity.startActivity(intent);
                        } else if (notificationText.contains("missing images")||notificationText.contains("missing")) {
                            MainActivity.stockreset();
                            MainActivity.resetMethodForLeads();
                            CommonMethods.setvalueAgainstKey(notificationListActivity,"filterapply","false");
                            CommonMethods.setvalueAgainstKey(notificationListActivity,"Notification_Switch","noStockImage");
                            CommonMethods.setvalueAgainstKey(notificationListActivity, "temp_Switch", "noStockImage");
                            CommonMethods.setvalueAgainstKey(notificationListActivity, "photocounts", "true");
                            CommonMethods.setvalueAgainstKey(notificationListActivity, "stockfilterOnclick", "true");
                            FilterInstance.getInstance().setNotification("missing images");
                            Intent intent = new Intent(notificationListActivity, MainActivity.class);
                            notificationListActivity.startActivity(intent);

                        } else if (notificationText.contains("old")) {
                            MainActivity.stockreset();
                            MainActivity.resetMethodForLeads();
                            StockFilterActivity.stock_photocountsFlag = false;
                            CommonMethods.setvalueAgainstKey(notificationListActivity,"photocounts","false");
                            CommonMethods.setvalueAgainstKey(notificationListActivity,"temp_Switch","thirtydaycheckbox");
                            CommonMethods.setvalueAgainstKey(notificationListActivity, "Notification_Switch", "AgeingInventory");
                            CommonMethods.setvalueAgainstKey(notificationListActivity, "filterapply", "false");
                            CommonMethods.setvalueAgainstKey(notificationListActivity, "thirtydaycheckbox", "false");
                            FilterInstance.getInstance().setNotification("old");
                            CommonMethods.setvalueAgainstKey(notificationListActivity,"stockfilterOnclick","true");

                            Intent intent = new Intent(notificationListActivity, MainActivity.class);
                            notificationListActivity.startActivity(intent);

                        } else if (notificationText.contains("Follow") || notificationText.contains("followed")||notificationText.contains("Follow up")) {
                            clearFilterLeads(notificationListActivity);
                            // Runs after clearFilterLeads, because the clear removes every MFCB
                            // key. In the other order, the stored today filter would be wiped.
                            saveTodayFollowupLeads(notificationListActivity);
                            MainActivity.leadsreset("Sales Lead");
                            MainActivity.resetMethodForLeads();
                            CommonMethods.setvalueAgainstKey(notificationListActivity, "Notification_Switch", "leadFollowUp");
                            SharedPreferences.Editor editor = mSharedPreferences.edit();
                            // Stores the "today@tomorrow" range under fwotDtoday before
                            // ClearOtherFilterData runs. That method leaves this key alone, so the
                            // range survives while the other date presets are blanked.
                            editor.putString("fwotDtoday", CalendarTodayDate());
                            editor.commit();
                            ClearOtherFilterData();
                            FilterInstance.getInstance().setNotification("Follow");
                            Intent intent = new Intent(notificationListActivity, MainActivity.class);
                            notificationListActivity.startActivity(intent);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Saves a filter that holds only the follow-up-today value, both in the shared filter instance
     * and as JSON under SPFDATE. For example, the stored string has the form {"FTODAY":"<value>"}.
     */
    private void saveTodayFollowupLeads(Activity notificationListActivity) {
        LeadConstantsSection cls = new LeadConstantsSection();
        HashMap<String, String> sepsearchdatahashmap = new HashMap<>();
        sepsearchdatahashmap.put("FTODAY",cls.getFollowtodayDate());
        LeadFilterSaveInstance.getInstance().setSavedatahashmap(sepsearchdatahashmap);
        SharedPreferences.Editor editor = mSharedPreferencesLead.edit();
        String leadfilterdata = new Gson().toJson(sepsearchdatahashmap);
        editor.putString("SPFDATE",leadfilterdata);
        editor.commit();
    }

    /**
     * Resets the lead sort to creation time, puts an empty map and an empty status array into the
     * shared filter instance, and empties the MFCB preferences. Because clear() is applied on
     * commit, every key in that file is removed, including SPFDATE and SSTATUS.
     */
    private void clearFilterLeads(Activity notificationListActivity) {
        SortInstanceLeadSection.getInstance().setSortby("leads.created_at");
        SharedPreferences.Editor editor = mSharedPreferencesLead.edit();
        editor.putString("SPFDATE","");
        editor.putString("SSTATUS","");
        HashMap<String, String> sepsearchdatahashmap = new HashMap<>();
        LeadFilterSaveInstance.getInstance().setSavedatahashmap(sepsearchdatahashmap);
        JSONArray statusarray = new JSONArray();
        LeadFilterSaveInstance.getInstance().setStatusarray(statusarray);
        editor.clear();
        editor.commit();
    }
    /**
     * Returns today and tomorrow as "yyyy-MM-dd@yyyy-MM-dd", and also stores the two halves in
     * todayfromDate and todaytoDate. Adding 0 days leaves the first calendar at the current day.
     */
    public String CalendarTodayDate() {
        Calendar todayfromcal = Calendar.getInstance();
        int days = 1;
        todayfromcal.add(Calendar.DATE, 0);

        Calendar todaytocal = Calendar.getInstance();
        todaytocal.add(Calendar.DATE, days);

        // The pattern uses the default locale and time zone of the device.
        SimpleDateFormat spf1 = new SimpleDateFormat("yyyy-MM-dd");
        todayfromDate = spf1.format(new java.util.Date(todayfromcal.getTimeInMillis()));
        todaytoDate = spf1.format(new java.util.Date(todaytocal.getTimeInMillis()));
        return todayfromDate+"@"+todaytoDate;
    }
    @Override
    public int getItemCount() {
        return notificationTexts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView notificationlisttext;
        public LinearLayout notifications;
        public TextView tv_datetime;
        public ImageView bell_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            notificationlisttext = itemView.findViewById(R.id.notification_text);
            tv_datetime = itemView.findViewById(R.id.datetime);
            bell_icon = itemView.findViewById(R.id.bell_icon);
            notifications = itemView.findViewById(R.id.notifications);

        }
    }
    /**
     * Blanks the posted-on and follow-up date presets, the custom ranges and the status info in
     * MFC, then resets the static lead status array used by the lead filter screen.
     */
    private void ClearOtherFilterData() {

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("psotDtoday", "");
        editor.putString("chpDCustomfromtodate", "");
        editor.putString("psotDyesterday", "");
        editor.putString("psotD7days", "");
        editor.putString("psotD15days", "");
        editor.putString("fwotDtomorrow", "");
        editor.putString("fwotDyester", "");
        editor.putString("fwotD7days", "");
        editor.putString("chfDCustomfromtodate","");
        editor.putString("statusinfo","");
        editor.commit();

        try {
            LeadFilterFragmentNew.leadstatusJsonArray = new JSONArray();
        } catch (Exception e) {
        }
    }
}
