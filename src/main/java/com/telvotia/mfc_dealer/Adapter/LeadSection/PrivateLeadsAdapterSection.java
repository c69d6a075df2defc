/*
 * Binds private leads to the rows of the web-lead item layout. list is the caller's own list, held
 * without copying and cleared and refilled by filter; itemListSearch is a separate copy of every
 * loaded row that filter searches. When a page is appended to list, added must receive the same
 * rows so they can be searched. Binding the last row calls lazyloader.loadmore with the current
 * row count. A tap on a row stores a preference and starts LeadDetailsActivity for a result.
 */
package com.telvotia.mfc_dealer.Adapter.LeadSection;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.Leads.LeadDetailsActivity;
import com.telvotia.mfc_dealer.Interface.LeadSection.LazyloaderWebLeads;
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadDatum;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.MonthUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The private-lead rows of PrivateLeadsFragmentSection, as NormalLeadsAdapterSection shows the web
 * leads: customer, car, follow-up date, age and status, with call / SMS / WhatsApp for a dealer. A
 * row opens LeadDetailsActivity; binding the last row asks the list for its next page.
 */
public class PrivateLeadsAdapterSection extends RecyclerView.Adapter<PrivateLeadsAdapterSection.ViewHolder> {

    /**
     * Since list is shared, changes made by filter are also seen by whoever passed the list in.
     */
    private final List<PrivateLeadDatum> list, itemListSearch = new ArrayList<>();
    private final Activity activity;
    private final LazyloaderWebLeads lazyloader;

    public PrivateLeadsAdapterSection(Activity activity, List<PrivateLeadDatum> list, LazyloaderWebLeads lazyloader) {
        this.activity = activity;
        this.list = list;
        this.lazyloader = lazyloader;
        // The search copy is taken once here, and later pages reach it only through added.
        itemListSearch.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_normal_leads_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Fires whenever the last row binds, passing the count of rows shown. It can fire again
        // each time that row is bound anew.
        if (position >= getItemCount() - 1) lazyloader.loadmore(getItemCount());
        PrivateLeadDatum lead = list.get(position);
        holder.leads_name.setText(text(lead.getCustomerName(), "Unknown"));
        holder.leads_num.setText(text(lead.getCustomerMobile(), "Unknown"));
        holder.leads_comp_name.setText(text(lead.getMake(), "NA"));
        holder.leads_car_model.setText(text(lead.getModel(), "NA") + " " + text(lead.getVariant(), ""));
        holder.leads_date.setText(day(lead.getFollowDate()));
        holder.leads_days.setText(age(lead.getCreatedAt()));
        holder.leads_followup_history_warmorcold.setText(text(lead.getLeadStatus(), "Open"));
        // The badge uses the same defaulted status as the text, so a lead with no status shows
        // "Open" on the open badge.
        holder.leads_followup_history_warmorcold.setBackgroundResource(badge(text(lead.getLeadStatus(), "Open")));
        holder.leads_Call.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + lead.getCustomerMobile()))));
        holder.leads_Messege.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + lead.getCustomerMobile())).putExtra("sms_body", "")));
        holder.leads_Whatsapp.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.whatsapp.com/send?phone=91" + lead.getCustomerMobile() + "&text="))));
        // The lambda keeps this lead. open reads the row's position from the holder only when the
        // row is tapped.
        holder.itemView.setOnClickListener(v -> open(lead, holder));
    }

    /** The lead's details, under the keys LeadDetailsActivity reads for a private lead. */
    private void open(PrivateLeadDatum lead, ViewHolder holder) {
        // Stores WLEADS as "PrivateLeads" in the preferences before the details screen starts.
        CommonMethods.setvalueAgainstKey(activity, "WLEADS", "PrivateLeads");
        Bundle bundle = new Bundle();
        bundle.putString("NM", text(lead.getCustomerName(), "UnKnown"));
        bundle.putString("MN", text(lead.getCustomerMobile(), ""));
        bundle.putString("EM", text(lead.getCustomerEmail(), ""));
        bundle.putString("LS", text(lead.getLeadStatus(), ""));
        bundle.putString("PD", text(lead.getCreatedAt(), ""));
        bundle.putString("MK", text(lead.getMake(), ""));
        bundle.putString("MD", text(lead.getModel(), ""));
        bundle.putString("MV", text(lead.getVariant(), ""));
        bundle.putString("PR", text(lead.getStockExpectedPrice(), ""));
        bundle.putString("RN", text(lead.getRegisterNo(), ""));
        bundle.putString("NFD", text(lead.getFollowDate(), ""));
        bundle.putString("ENM", text(lead.getExecutiveName(), "NA"));
        bundle.putString("RGC", text(lead.getRegisterCity(), ""));
        bundle.putString("OWN", text(lead.getOwner(), ""));
        bundle.putString("MYR", text(lead.getRegisterYear(), ""));
        bundle.putString("CLR", text(lead.getColor(), ""));
        bundle.putString("KMS", text(lead.getKms(), ""));
        bundle.putString("DID", text(lead.getId(), ""));
        // LD carries the age text exactly as the row shows it, such as "Yesterday", not a date.
        bundle.putString("LD", holder.leads_days.getText().toString());
        bundle.putString("RMK", text(lead.getRemark(), ""));
        bundle.putString("LT", text(lead.getLeadType(), ""));
        bundle.putString("LID", text(lead.getId(), ""));
        // The position at tap time, sent as text. It is the index in the filtered list, not in the
        // full loaded set.
        bundle.putString("position", String.valueOf(holder.getAdapterPosition()));
        bundle.putString("lead_type", text(lead.getLeadType(), ""));
        // Started for a result from the host activity, so the answer reaches that activity's
        // onActivityResult with this request code.
        activity.startActivityForResult(new Intent(activity, LeadDetailsActivity.class).putExtras(bundle), 10001);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Keeps the rows loaded whose make, model, variant, customer or mobile hold the text. */
    public void filter(String query) {
        // Both sides are lowercased with the default locale. An empty query matches every row,
        // which brings back the whole loaded set.
        String q = query.toLowerCase(Locale.getDefault());
        list.clear();
        for (PrivateLeadDatum lead : itemListSearch) {
            String row = text(lead.getMake(), "") + " " + text(lead.getModel(), "") + " " + text(lead.getVariant(), "") + " "
                    + text(lead.getCustomerName(), "") + " " + text(lead.getCustomerMobile(), "");
            if (row.toLowerCase(Locale.getDefault()).contains(q)) list.add(lead);
        }
        notifyDataSetChanged();
    }

    /** Rows appended by the next page also take part in the search. */
    public void added(List<PrivateLeadDatum> rows) {
        itemListSearch.addAll(rows);
    }

    /** The status badge's colour, as the web-lead rows show it. */
    private static int badge(String status) {
        // Matched ignoring case. Any other status, "Open" included, gets the open badge.
        switch (status.toLowerCase(Locale.US)) {
            case "hot":
                return R.drawable.hot_28;
            case "warm":
                return R.drawable.warm_28;
            case "cold":
                return R.drawable.cold_28;
            case "lost":
                return R.drawable.lost_28;
            case "sold":
                return R.drawable.sold_28;
            default:
                return R.drawable.open_28;
        }
    }

    private static String text(String value, String none) {
        // Null, blank or the text "null" gives the fallback; anything else is trimmed. For
        // example, "  Hot " gives "Hot".
        return value == null || value.trim().isEmpty() || value.equalsIgnoreCase("null") ? none : value.trim();
    }

    /** "yyyy-MM-dd ..." as "dd Month yyyy", else NA. */
    private static String day(String date) {
        try {
            String[] ymd = date.split(" ")[0].split("-");
            // The month number indexes MonthUtility.Month directly. A null date, too few parts, a
            // non-number or an index out of range all give NA.
            return ymd[2] + " " + MonthUtility.Month[Integer.parseInt(ymd[1])] + " " + ymd[0];
        } catch (Exception e) {
            return "NA";
        }
    }

    /** How long ago the lead came: Today, Yesterday or n D ago. */
    private static String age(String created) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date day = format.parse(created.split(" ")[0]);
            // Both dates are parsed to midnight of their day, so the time of day is ignored. Two
            // days apart gives "2 D ago", and an unreadable date gives an empty string.
            long days = TimeUnit.MILLISECONDS.toDays(format.parse(format.format(new Date())).getTime() - day.getTime());
            return days == 0 ? "Today" : days == 1 ? "Yesterday" : days + " D ago";
        } catch (ParseException | RuntimeException e) {
            return "";
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView leads_name, leads_num, leads_comp_name, leads_car_model, leads_date, leads_days, leads_followup_history_warmorcold;
        final ImageView leads_Call, leads_Messege, leads_Whatsapp;

        ViewHolder(View itemView) {
            super(itemView);
            leads_name = itemView.findViewById(R.id.leads_name);
            leads_num = itemView.findViewById(R.id.leads_num);
            leads_comp_name = itemView.findViewById(R.id.leads_comp_name);
            leads_car_model = itemView.findViewById(R.id.leads_car_model);
            leads_date = itemView.findViewById(R.id.leads_date);
            leads_days = itemView.findViewById(R.id.leads_days);
            leads_followup_history_warmorcold = itemView.findViewById(R.id.leads_followup_history_warmorcold);
            leads_Call = itemView.findViewById(R.id.leads_Call);
            leads_Messege = itemView.findViewById(R.id.leads_Messege);
            leads_Whatsapp = itemView.findViewById(R.id.leads_Whatsapp);
            // Checked once for each holder created. Non-dealer users cannot see the three buttons,
            // but INVISIBLE keeps their space so the row layout does not shift.
            if (!CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer")) {
                leads_Call.setVisibility(View.INVISIBLE);
                leads_Messege.setVisibility(View.INVISIBLE);
                leads_Whatsapp.setVisibility(View.INVISIBLE);
            }
        }
    }
}
