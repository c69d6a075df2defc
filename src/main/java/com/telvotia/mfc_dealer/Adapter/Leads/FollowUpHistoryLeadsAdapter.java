/*
 * Binds a list of follow-up history records to RecyclerView rows, turning each record's raw
 * strings into display text. onCreateViewHolder inflates the row layout, and the ViewHolder caches
 * its five text views plus the status view's original background; onBindViewHolder then fills them
 * for one record. Dates arrive as 'yyyy-MM-dd' followed by a space and a time. They are rewritten
 * as day, month name and year through MonthUtility.Month, and the time part is reformatted to a
 * 12-hour clock. The status text picks a background drawable, and the lead source held by the
 * LeadsInstance singleton is read on every bind.
 */
package com.telvotia.mfc_dealer.Adapter.Leads;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance;
import com.telvotia.mfc_dealer.Model.Leads.FollowUpHistoryLeadModel;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.MonthUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class FollowUpHistoryLeadsAdapter extends RecyclerView.Adapter<FollowUpHistoryLeadsAdapter.ViewHolder> {
    /**
     * Replaced by the constructor's argument, so this empty list is only a default; getItemCount
     * reads the same reference, so the caller's list must not be null.
     */
    List<FollowUpHistoryLeadModel> list = new ArrayList<>();
    /**
     * Scratch value overwritten at the start of the time calculation in each onBindViewHolder
     * call; nothing else reads it.
     */
    String calculateTime = "";
    Activity activity;
    Context context;

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * show here once the adapter is notified.
     */
    public FollowUpHistoryLeadsAdapter(Context context, List<FollowUpHistoryLeadModel> list, Activity activity) {
        this.list = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_followup_history_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        FollowUpHistoryLeadModel model = list.get(i);
        String nextfoloup = "";
        // Both branches parse the date the same way and differ only in their log output; the
        // source name is compared case-sensitively.
        if (LeadsInstance.getInstance().getWhichleads().equals("WebLeads")) {
            // Only the text before the first space is used, and it is split on hyphens into year,
            // month and day.
            String trim_next_action_date[] = model.getFolowupdate().trim().split(" ", 10);
            String splitnextfoloowupdate[] = trim_next_action_date[0].split("-", 10);

            try {
                // For a date part 'YYYY-03-07' this gives '07', then Month[3], then 'YYYY',
                // because the array is indexed by the month number as parsed, not minus one. If a
                // part is missing, or the month is not a number or is out of range, the exception
                // fires before assignment, so nextfoloup stays empty.
                nextfoloup = nextfoloup + splitnextfoloowupdate[2] + " " + MonthUtility.Month[Integer.parseInt(splitnextfoloowupdate[1])] + " " + splitnextfoloowupdate[0];
            } catch (Exception e) {
                Log.e("Exception ", "nextFollowup " + e.toString());
            }
        } else {
            Log.e("whproblm ", "first else");
            String trim_next_action_date[] = model.getFolowupdate().trim().split(" ", 10);
            String splitnextfoloowupdate[] = trim_next_action_date[0].split("-", 10);
            Log.e("whproblm ", "else");
            try {
                Log.e("whproblm ", "try 1");
                nextfoloup = nextfoloup + splitnextfoloowupdate[2] + " " + MonthUtility.Month[Integer.parseInt(splitnextfoloowupdate[1])] + " " + splitnextfoloowupdate[0];
            } catch (Exception e) {
                Log.e("whproblm ", "nextFollowup");
            }

        }
        String ExpectedTime = "Next Follow-up <font color=" + "\"black\"" + ">" + nextfoloup + "</font>";
        // Sold and Lost statuses show NA whatever the date. The '00  0000' test matches only a day
        // of '00' and a year of '0000' with an empty month text, which leaves two spaces. A failed
        // parse leaves an empty date, not NA.
        if (model.getFolowupstatus().trim().equalsIgnoreCase("Sold") || model.getFolowupstatus().trim().equalsIgnoreCase("Lost") || nextfoloup.equalsIgnoreCase("00  0000")) {
            ExpectedTime = "Next Follow-up <font color=" + "\"black\"" + ">" + "NA" + "</font>";
            viewHolder.leads_followup_history_next_folowup.setText(Html.fromHtml(ExpectedTime));
        } else {
            viewHolder.leads_followup_history_next_folowup.setText(Html.fromHtml(ExpectedTime));
        }
        // Raw remarks and status are set first; the checks further down may replace either one
        // with normalised text or a placeholder.
        viewHolder.leads_followup_history_booked.setText(model.getFolowupremarks());
        viewHolder.leads_followup_history_warmorcold.setText(model.getFolowupstatus());


        String folouocreated = "";
        if (LeadsInstance.getInstance().getWhichleads().equals("WebLeads")) {
            String trim_folouocreated[] = model.getFolowupcreated().trim().split(" ", 10);
            String splitfolouocreatedupdate[] = trim_folouocreated[0].split("-", 10);
            // Unlike the next follow-up date, this parse has no catch, so the created value must
            // start with a yyyy-MM-dd date whose month indexes MonthUtility.Month, or binding
            // throws.
            folouocreated = folouocreated + splitfolouocreatedupdate[2] + " " + MonthUtility.Month[Integer.parseInt(splitfolouocreatedupdate[1])] + " " + splitfolouocreatedupdate[0];
        } else {
            String trim_folouocreated[] = model.getFolowupcreated().trim().split(" ", 10);
            String splitfolouocreatedupdate[] = trim_folouocreated[0].split("-", 10);
            folouocreated = folouocreated + splitfolouocreatedupdate[2] + " " + MonthUtility.Month[Integer.parseInt(splitfolouocreatedupdate[1])] + " " + splitfolouocreatedupdate[0];
        }
        viewHolder.leads_followup_history_date.setText(folouocreated);

        calculateTime = model.getFolowupcreated().trim().replace(" ", " ");
        // StringTokenizer splits on whitespace, so the created value needs at least two tokens,
        // date then time, or nextToken throws NoSuchElementException.
        StringTokenizer tokens = new StringTokenizer(calculateTime);
        tokens.nextToken(); // skips the date part
        String time24 = tokens.nextToken();  //the 24hour time
        // A time token of '14:30:00' parses with HH:mm:ss and formats as '02:30 PM' through hh:mm
        // aa; the AM/PM marker follows the default locale.
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat parseFormat24 = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat parseFormatAmPm = new SimpleDateFormat("HH:mm");
        try {
            // On a parse failure the time view is cleared, so a recycled row does not keep the
            // time it showed before.
            Date date24 = parseFormat24.parse(time24);
            viewHolder.leads_followup_history_time.setText(displayFormat.format(date24));

        } catch (ParseException e) {
            Log.e("whproblm ", "time ah");
            e.printStackTrace();
            viewHolder.leads_followup_history_time.setText("");
        }
        // Status matches ignore case and at most one of them applies. An unmatched status keeps
        // the raw text set above and the view's default background.
        viewHolder.leads_followup_history_warmorcold.setBackground(viewHolder.defaultStatusBackground);
        // Open, Hot, Warm, Cold, Lost and Sold are trimmed and shown with fixed capitalisation, so
        // ' hot' is displayed as 'Hot'.
        if (model.getFolowupstatus().trim().equalsIgnoreCase("Open")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.open_28);
            viewHolder.leads_followup_history_warmorcold.setText("Open");

        }

            if (model.getFolowupstatus().trim().equalsIgnoreCase("Hot")){
                viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.hot_28);
                viewHolder.leads_followup_history_warmorcold.setText("Hot");

            }
            if (model.getFolowupstatus().trim().equalsIgnoreCase("Warm")){
                viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.warm_28);
                viewHolder.leads_followup_history_warmorcold.setText("Warm");

            }
            if (model.getFolowupstatus().trim().equalsIgnoreCase("Cold")){
                viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.cold_28);
                viewHolder.leads_followup_history_warmorcold.setText("Cold");

            }

            if (model.getFolowupstatus().trim().equalsIgnoreCase("Lost")){
                viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.lost_28);
                viewHolder.leads_followup_history_warmorcold.setText("Lost");

            }
            if (model.getFolowupstatus().trim().equalsIgnoreCase("Sold")){
                viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.sold_28);
                viewHolder.leads_followup_history_warmorcold.setText("Sold");

            }
        // From here on, a matched status keeps the record's own text, untrimmed and in its
        // original case, and only the drawable changes.
        if (model.getFolowupstatus().trim().equalsIgnoreCase("Visiting") ||
                model.getFolowupstatus().trim().equalsIgnoreCase("visiting")) {
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_visiting);
            viewHolder.leads_followup_history_warmorcold.setText(model.getFolowupstatus());

        }
        if (model.getFolowupstatus().trim().equalsIgnoreCase("Search") ||
                model.getFolowupstatus().trim().equalsIgnoreCase("search")) {
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_search_lead);
            viewHolder.leads_followup_history_warmorcold.setText(model.getFolowupstatus());

        }
        if (model.getFolowupstatus().trim().equalsIgnoreCase("Not-Interested") ||
                model.getFolowupstatus().trim().equalsIgnoreCase("not-interested")) {
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_not_intrested);
            viewHolder.leads_followup_history_warmorcold.setText(model.getFolowupstatus());

        }
        if (model.getFolowupstatus().trim().equalsIgnoreCase("Finalised") ||
                model.getFolowupstatus().trim().equalsIgnoreCase("finalised")) {
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_finalized);
            viewHolder.leads_followup_history_warmorcold.setText(model.getFolowupstatus());

        }
        if (model.getFolowupstatus().trim().equalsIgnoreCase("No-Response") ||
                model.getFolowupstatus().trim().equalsIgnoreCase("no-response")) {
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_no_responce);
            viewHolder.leads_followup_history_warmorcold.setText(model.getFolowupstatus());

        }
        // The remark placeholders are compared exactly, without trimming or ignoring case, so '
        // NA' or 'na' is shown as it is.
        if (model.getFolowupremarks().equals("") || model.getFolowupremarks().equals("NA") || model.getFolowupremarks().equals("null")) {
            viewHolder.leads_followup_history_booked.setText("No comments available");
        }
        // This check runs last, so an empty, NA or literal 'null' status always ends as Open with
        // the Open drawable, whatever was set above.
        if (model.getFolowupstatus().trim().equalsIgnoreCase("") ||
                model.getFolowupstatus().trim().equalsIgnoreCase("NA") || model.getFolowupstatus().trim().equalsIgnoreCase("null")) {
            viewHolder.leads_followup_history_warmorcold.setText("Open");
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.open_28);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, looked up once per inflated layout so that rebinding a recycled row
     * skips repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView leads_followup_history_date,leads_followup_history_time, leads_followup_history_booked, leads_followup_history_next_folowup, leads_followup_history_warmorcold;
        private Drawable defaultStatusBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            leads_followup_history_booked = itemView.findViewById(R.id.leads_followup_history_booked);
            leads_followup_history_date = itemView.findViewById(R.id.leads_followup_history_date);
            leads_followup_history_next_folowup = itemView.findViewById(R.id.leads_followup_history_next_folowup);
            leads_followup_history_warmorcold = itemView.findViewById(R.id.leads_followup_history_warmorcold);
            leads_followup_history_time = itemView.findViewById(R.id.leads_followup_history_time);
            // Captured at creation, before any bind assigns a status drawable, so restoring it at
            // the start of each bind clears the drawable a recycled row showed for an earlier
            // record.
            defaultStatusBackground = leads_followup_history_warmorcold.getBackground();
        }


    }
}
