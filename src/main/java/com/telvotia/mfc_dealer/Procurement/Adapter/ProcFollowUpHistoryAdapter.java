/*
 * Binds a list of PPFHFollowup records into RecyclerView rows of layout_followup_history_item, one
 * row per record. For each row, onBindViewHolder turns the follow-up and created-on date strings
 * into day, month-name and year text, formats the created-on time as a 12-hour clock, and picks
 * the status badge's text and drawable from the lead status. It reads LeadsInstance's current lead
 * type to choose a parsing branch, though both branches parse the same way. The calculateTime
 * field is scratch space that each bind overwrites.
 */
package com.telvotia.mfc_dealer.Procurement.Adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PPFHFollowup;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.MonthUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class ProcFollowUpHistoryAdapter extends RecyclerView.Adapter<ProcFollowUpHistoryAdapter.ViewHolder> {
    List<PPFHFollowup> mlist;
    Context context;

    /**
     * Holds the trimmed created-on string of the row being bound; each bind overwrites it and
     * reads it back only within that same bind.
     */
    String calculateTime = "";

    /**
     * Keeps the caller's list by reference, so later changes to it show only after the caller
     * notifies the adapter.
     */
    public ProcFollowUpHistoryAdapter(Context context,List<PPFHFollowup> mlist)
    {
        this.mlist=mlist;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        View listItem=layoutInflater.inflate(R.layout.layout_followup_history_item, viewGroup, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int pos) {
        PPFHFollowup followUp = mlist.get(pos);

        String followUpDateText;
        if(LeadsInstance.getInstance().getWhichleads().equals("WebLeads"))
        {
            // The date is the first space-separated token, and splitting it on dashes turns
            // "Y-M-D" into "D <Month[M]> Y", with the middle part parsed as an int and used as an
            // index into MonthUtility.Month. A missing part, a non-numeric month or an index
            // outside that array lands in the catch and leaves the date text empty.
            String ar[] = followUp.getFollowUp().trim().split(" ", 10);
            final String t = ar[0];
            final String t1[] = t.split("-", 10);
            try {
                followUpDateText = t1[2] + " " + MonthUtility.Month[Integer.parseInt(t1[1])] + " " + t1[0];
            }catch (Exception e)
                {
                followUpDateText = "";
                    Log.e("Exception ","nextFollowup "+e.toString());
                }

        }
        else
            {
                Log.e("whproblm ","first else");
                // Same parsing as the web-leads branch; only the logging differs.
                String ar[] = followUp.getFollowUp().trim().split(" ", 10);
                final String t = ar[0];
                final String t1[] = t.split("-", 10);
                Log.e("whproblm ","else");
                try{
                    Log.e("whproblm ","try 1");
                    followUpDateText = t1[2] + " " + MonthUtility.Month[Integer.parseInt(t1[1])] + " " + t1[0];
                }catch (Exception e)
                {
                    followUpDateText = "";
                    Log.e("whproblm ","nextFollowup");
                }

            }
            // Only the date part is wrapped in a black font tag, which Html.fromHtml below turns
            // into styled text.
            final String nextFollowupDate="Next Follow-up <font color=\"black\">"+followUpDateText+"</font>";



        // Sold or Lost leads, and the literal date text "00  0000", show NA instead of a date; an
        // empty date text from a parse failure is not matched here, so the row shows just the
        // label.
        if(followUp.getLeadStatus().trim().equalsIgnoreCase("Sold") || followUp.getLeadStatus().trim().equalsIgnoreCase("Lost") || followUpDateText.equalsIgnoreCase("00  0000")){
            String nextFollowupForSoldLost = "Next Follow-up <font color=\"black\">"+"NA"+"</font>";
            viewHolder.leads_followup_history_next_folowup.setText(Html.fromHtml(nextFollowupForSoldLost));
        }else {
            viewHolder.leads_followup_history_next_folowup.setText(Html.fromHtml(nextFollowupDate));
        }
        
        // Both the remark view and the badge first get the remark text and an open background; the
        // status checks below overwrite the badge, so a status matching none of them keeps the
        // remark text on an open badge.
        viewHolder.leads_followup_history_booked.setText(followUp.getLeadRemark());
        viewHolder.leads_followup_history_warmorcold.setText(followUp.getLeadRemark());
        viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.open_28);



        String createdOn;
        if(LeadsInstance.getInstance().getWhichleads().equals("WebLeads"))
        {
            // Unlike the follow-up date, this parse has no try, so CreatedOn must hold a date
            // token with at least three dash parts and a numeric month within MonthUtility.Month,
            // or the bind throws.
            String ar[] = followUp.getCreatedOn().trim().split(" ", 10);
            final String t = ar[0];
            final String t1[] = t.split("-", 10);
            createdOn = t1[2] +" "+MonthUtility.Month[Integer.parseInt(t1[1])]+" "+t1[0];
        }else {
            String ar[] = followUp.getCreatedOn().trim().split(" ", 10);
            final String t = ar[0];
            final String t1[] = t.split("-", 10);
            createdOn = t1[2] +" "+MonthUtility.Month[Integer.parseInt(t1[1])]+" "+t1[0];
        }

        viewHolder.leads_followup_history_date.setText(createdOn);

        calculateTime =followUp.getCreatedOn().trim().replace(" "," ");

        StringTokenizer st = new StringTokenizer(calculateTime);

        // skip the date token; the second token is the time
        st.nextToken();
        // CreatedOn must also carry a second whitespace-separated token, or nextToken throws
        // NoSuchElementException.
        String leads_followup_time = st.nextToken();

        // "14:05:00" is shown as "02:05 PM", with the AM/PM text taken from the default locale. On
        // a parse failure the time view is cleared, so a recycled row does not keep its old time.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat date2 = new SimpleDateFormat("HH:mm");

        try {
            Date dt;
            // SimpleDateFormat is lenient by default, so an out-of-range field such as a minute of
            // 75 rolls over instead of failing.
            dt = sdf.parse(leads_followup_time);
            viewHolder.leads_followup_history_time.setText(sdfs.format(dt));

        } catch (ParseException e) {
            viewHolder.leads_followup_history_time.setText("");
            Log.e("whproblm ","time ah");
            e.printStackTrace();
        }

        // Each status check is a separate if rather than else-if, but every comparison is
        // case-insensitive on the trimmed status, so at most one of them matches and sets the
        // badge text and drawable.
        if(followUp.getLeadStatus().trim().equalsIgnoreCase("Open")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.open_28);
            viewHolder.leads_followup_history_warmorcold.setText("Open");
        }
        if(followUp.getLeadStatus().trim().equalsIgnoreCase("Hot")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.hot_28);
            viewHolder.leads_followup_history_warmorcold.setText("Hot");
        }
        if(followUp.getLeadStatus().trim().equalsIgnoreCase("Warm")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.warm_28);
            viewHolder.leads_followup_history_warmorcold.setText("Warm");
        }
        if(followUp.getLeadStatus().trim().equalsIgnoreCase("Cold")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.cold_28);
            viewHolder.leads_followup_history_warmorcold.setText("Cold");
        }
        if(followUp.getLeadStatus().trim().equalsIgnoreCase("Lost")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.lost_28);
            viewHolder.leads_followup_history_warmorcold.setText("Lost");
        }
        if(followUp.getLeadStatus().trim().equalsIgnoreCase("Sold")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.sold_28);
            viewHolder.leads_followup_history_warmorcold.setText("Sold");
        }
        // Bought shares the sold drawable but shows its own label.
        if(followUp.getLeadStatus().trim().equalsIgnoreCase("bought") || followUp.getLeadStatus().trim().equalsIgnoreCase("Bought")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.sold_28);
            viewHolder.leads_followup_history_warmorcold.setText("Bought");
        }
        if(followUp.getLeadStatus().trim().equalsIgnoreCase("Visiting") || followUp.getLeadStatus().trim().equalsIgnoreCase("visiting")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_visiting);
            // From Visiting onward the badge shows the status as received, untrimmed and in its
            // original case, rather than a fixed label.
            viewHolder.leads_followup_history_warmorcold.setText(followUp.getLeadStatus());
        }if(followUp.getLeadStatus().trim().equalsIgnoreCase("Search") || followUp.getLeadStatus().trim().equalsIgnoreCase("search")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_search_lead);
            viewHolder.leads_followup_history_warmorcold.setText(followUp.getLeadStatus());
        }if(followUp.getLeadStatus().trim().equalsIgnoreCase("Not-Interested") || followUp.getLeadStatus().trim().equalsIgnoreCase("not-interested")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_not_intrested);
            viewHolder.leads_followup_history_warmorcold.setText(followUp.getLeadStatus());
        }if(followUp.getLeadStatus().trim().equalsIgnoreCase("Finalised") || followUp.getLeadStatus().trim().equalsIgnoreCase("finalised")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_finalized);
            viewHolder.leads_followup_history_warmorcold.setText(followUp.getLeadStatus());
        }if(followUp.getLeadStatus().trim().equalsIgnoreCase("No-Response") || followUp.getLeadStatus().trim().equalsIgnoreCase("no-response")){
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_no_responce);
            viewHolder.leads_followup_history_warmorcold.setText(followUp.getLeadStatus());
        }

        // Blank, "NA" or "null" statuses fall back to the Open badge; this check runs after all
        // the others, so it overrides the text and drawable set earlier.
        if (followUp.getLeadStatus().trim().equalsIgnoreCase("") || followUp.getLeadStatus().trim().equalsIgnoreCase("NA") || followUp.getLeadStatus().trim().equalsIgnoreCase("null")) {
            viewHolder.leads_followup_history_warmorcold.setText("Open");
            viewHolder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.open_28);
        }

        // Unlike the status checks, these remark comparisons are case-sensitive and untrimmed, so
        // a remark of "na" is shown as it stands.
        if(followUp.getLeadRemark().equals("") || followUp.getLeadRemark().equals("NA")||followUp.getLeadRemark().equals("null"))
        {
            viewHolder.leads_followup_history_booked.setText("No comments available");
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since its size is read directly.
        return mlist.size();
    }
    /**
     * Looks up the five text views once per inflated row, so later binds reuse them without
     * calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView leads_followup_history_booked, leads_followup_history_date,leads_followup_history_next_folowup,leads_followup_history_warmorcold,leads_followup_history_time;
        public ViewHolder(View itemView) {
            super(itemView);

            leads_followup_history_booked = itemView.findViewById(R.id.leads_followup_history_booked);
            leads_followup_history_date = itemView.findViewById(R.id.leads_followup_history_date);
            leads_followup_history_next_folowup= itemView.findViewById(R.id.leads_followup_history_next_folowup);
            leads_followup_history_warmorcold= itemView.findViewById(R.id.leads_followup_history_warmorcold);
            leads_followup_history_time= itemView.findViewById(R.id.leads_followup_history_time);
        }
    }
}
