/*
 * RecyclerView adapter over a list of PPLResponseDatum rows owned by the caller. onBindViewHolder
 * fills a ViewHolder through bind(), asks the host activity for more rows through
 * PloadmorePrivate, and sets the row click to build the ProcurementDetails extras with details().
 * filter() refills the same list object from the snapshot taken at construction and reports the
 * new size through PupdatecountPrivate. The static helpers text, day, age and badge turn raw
 * strings into the text shown and the badge drawable.
 */
package com.telvotia.mfc_dealer.Procurement.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Procurement.Activity.ProcurementDetails;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PLazyloaderPrivateLeads;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PPLResponseDatum;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.MonthUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The procurement private-lead rows of ProcPrivateLead: customer, car, next follow-up, age and
 * status, with call / SMS / WhatsApp for a dealer. The last row bound asks the host for the next
 * page (PLazyloaderPrivateLeads); a row opens the lead in ProcurementDetails.
 */
public class ProcurementPrivateLeadAdapter extends RecyclerView.Adapter<ProcurementPrivateLeadAdapter.ViewHolder> {

    /**
     * The list passed in is used directly: filter() clears and refills it, so the caller's list
     * changes too.
     */
    private final List<PPLResponseDatum> list;
    /** The rows as the adapter was made, which filter() searches; later pages are not in it. */
    private final List<PPLResponseDatum> itemListSearch = new ArrayList<>();
    private final Activity activity;
    private final Context context;
    private PLazyloaderPrivateLeads lazyloader;

    public ProcurementPrivateLeadAdapter(Activity activity, Context context, List<PPLResponseDatum> list) {
        this.activity = activity;
        this.context = context;
        this.list = list;
        itemListSearch.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The host activity must implement PLazyloaderPrivateLeads, or this cast throws
        // ClassCastException. lazyloader stays null until the first holder is created, which is
        // why filter() checks it.
        lazyloader = (PLazyloaderPrivateLeads) activity;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_normal_leads_item, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Asks for more rows when the last row is bound, and on every bind while the list holds 3
        // or fewer rows; for example, with 20 rows, binding position 19 calls
        // PloadmorePrivate(20).
        if ((position >= getItemCount() - 1 && getItemCount() > 0) || list.size() <= 3) lazyloader.PloadmorePrivate(getItemCount());
        PPLResponseDatum lead = list.get(position);
        holder.bind(lead.getCustomerName(), lead.getCustomerMobile(), lead.getMake(), lead.getModel() + " " + text(lead.getVariant()),
                lead.getFollowDate(), lead.getCreatedAt(), lead.getLeadStatus());
        holder.itemView.setOnClickListener(v -> {
            // The "PWLEADS" pref is set to "PrivateLeads" before the details screen starts, so the
            // value is already stored when that screen opens.
            CommonMethods.setvalueAgainstKey(activity, "PWLEADS", "PrivateLeads");
            Bundle bundle = details(holder, lead.getCustomerName(), lead.getCustomerMobile(), lead.getCustomerEmail(), lead.getLeadStatus(),
                    lead.getCreatedAt(), lead.getMake(), lead.getModel(), lead.getVariant(), lead.getPrice(), lead.getRegisterNo(), lead.getFollowDate(),
                    lead.getExecutiveName(), lead.getRegisterCity(), lead.getOwner(), lead.getRegisterYear(), lead.getColor(), lead.getKms(),
                    lead.getId(), lead.getRemark(), lead.getLeadType());
            // LID carries the lead id in addition to DID, which details() fills from the same id.
            bundle.putString("LID", text(lead.getId()));
            activity.startActivity(new Intent(context, ProcurementDetails.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Keeps the rows whose make, model, variant, customer or mobile holds the text; the host hears how many are left. */
    public void filter(String text) {
        // Matching is a case-insensitive substring test over one space-joined string, so a query
        // can span adjacent fields. For example, "ab cd" matches a make ending in "ab" followed by
        // a model starting with "cd". An empty query keeps every row.
        String query = text.toLowerCase(Locale.getDefault());
        list.clear();
        for (PPLResponseDatum lead : itemListSearch) {
            String row = text(lead.getMake()) + " " + text(lead.getModel()) + " " + text(lead.getVariant()) + " " + text(lead.getCustomerName()) + " " + text(lead.getCustomerMobile());
            if (row.toLowerCase(Locale.getDefault()).contains(query)) list.add(lead);
        }
        // The host hears the new count only once a holder has set lazyloader.
        if (lazyloader != null) lazyloader.PupdatecountPrivate(list.size());
        notifyDataSetChanged();
    }

    static String text(String value) {
        // Null becomes "" and every other value is trimmed, which lets the other helpers work
        // without null checks.
        return value == null ? "" : value.trim();
    }

    /**
     * The extras of ProcurementDetails: name (NM), mobile, e-mail, status, posted date, make,
     * model, variant, price, registration, next follow-up, executive, city, owners, year, colour,
     * kms, dispatch id (DID), the row's age (LD), remark, position and lead type.
     */
    static Bundle details(ViewHolder holder, String name, String mobile, String email, String status, String posted, String make, String model,
                          String variant, String price, String regNo, String followUp, String executive, String city, String owner,
                          String year, String colour, String kms, String dispatchId, String remark, String leadType) {
        Bundle bundle = new Bundle();
        // The name falls back to "UnKnown" when it is blank or "NA"; the executive name below
        // falls back to "NA" when blank.
        bundle.putString("NM", text(name).isEmpty() || text(name).equalsIgnoreCase("NA") ? "UnKnown" : text(name));
        bundle.putString("MN", text(mobile));
        bundle.putString("EM", text(email));
        bundle.putString("LS", text(status));
        bundle.putString("PD", text(posted));
        bundle.putString("MK", text(make));
        bundle.putString("MD", text(model));
        bundle.putString("MV", text(variant));
        bundle.putString("PR", text(price));
        bundle.putString("RN", text(regNo));
        bundle.putString("NFD", text(followUp));
        bundle.putString("ENM", text(executive).isEmpty() ? "NA" : text(executive));
        bundle.putString("RGC", text(city));
        bundle.putString("OWN", text(owner));
        bundle.putString("MYR", text(year));
        bundle.putString("CLR", text(colour));
        bundle.putString("KMS", text(kms));
        bundle.putString("DID", text(dispatchId));
        bundle.putString("RMK", text(remark));
        // LD is copied from the age text the holder currently shows, so it is whatever bind() last
        // wrote, such as "Today" or "3 D ago".
        bundle.putString("LD", holder.leads_days.getText().toString().trim());
        // MFY and MYR both carry the same year.
        bundle.putString("MFY", text(year));
        // This is the adapter position at click time, as text; RecyclerView reports -1
        // (NO_POSITION) while the row's position is pending an update.
        bundle.putString("position", holder.getAdapterPosition() + "");
        bundle.putString("lead_type", text(leadType));
        return bundle;
    }

    /** A lead row of the procurement lists. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView leads_name, leads_num, leads_comp_name, leads_car_model, leads_date, leads_days, leads_followup_history_warmorcold;
        final View leads_Call, leads_Messege, leads_Whatsapp;
        final Activity activity;

        public ViewHolder(View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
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
            // Call, message and WhatsApp are the dealer's.
            if (!CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer")) {
                leads_Call.setVisibility(View.INVISIBLE);
                leads_Messege.setVisibility(View.INVISIBLE);
                leads_Whatsapp.setVisibility(View.INVISIBLE);
            }
        }

        /** Shows a lead: "NA" for what it lacks, the next follow-up as "day Month year", its age since posted and its status. */
        void bind(String name, String mobile, String make, String modelVariant, String followUp, String posted, String status) {
            leads_name.setText(text(name).isEmpty() ? "Unknown" : text(name));
            leads_num.setText(text(mobile).isEmpty() ? "Unknown" : text(mobile));
            leads_comp_name.setText(text(make).isEmpty() ? "NA" : text(make));
            leads_car_model.setText(text(modelVariant).isEmpty() ? "NA" : text(modelVariant));
            leads_date.setText(day(followUp));
            leads_days.setText(age(posted));
            String shown = text(status);
            // A blank or "null" status shows as "Open"; any other status is shown with its first
            // letter capitalised, so "warm" becomes "Warm". The badge is chosen from the trimmed
            // text before capitalising.
            leads_followup_history_warmorcold.setText(shown.isEmpty() || shown.equalsIgnoreCase("null") ? "Open" : shown.substring(0, 1).toUpperCase(Locale.US) + shown.substring(1));
            leads_followup_history_warmorcold.setBackgroundResource(badge(shown));
            // The listeners are set again on every bind, so a recycled holder acts on the number
            // of the lead it now shows rather than an earlier one.
            String number = text(mobile);
            leads_Call.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + number))));
            leads_Messege.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + number)).putExtra("sms_body", "")));
            // The mobile number is sent with 91 placed in front of it and an empty message text.
            leads_Whatsapp.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=91" + number + "&text="))));
        }
    }

    /** A "yyyy-MM-dd[ time]" date as "dd Month yyyy", or "NA". */
    static String day(String date) {
        try {
            // Only the part before the first space is used, split on "-" into year, month and day.
            // A month part of "03" parses to 3 and picks MonthUtility.Month[3].
            String[] part = text(date).split(" ")[0].split("-");
            // A year that begins with "00", as in an all-zero date, shows "NA".
            if (part[0].startsWith("00")) return "NA";
            return part[2] + " " + MonthUtility.Month[Integer.parseInt(part[1])] + " " + part[0];
        } catch (RuntimeException e) {
            return "NA";
        }
    }

    /** How long ago a "yyyy-MM-dd[ time]" date was: Today, Yesterday, N D ago or N Y ago. */
    static String age(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Both dates are cut to day precision by formatting and reparsing, and the millisecond
            // gap is divided by 86400000, the length of a day. For example, a gap of 400 days
            // gives 400 / 365 = 1, shown as "1 Y ago".
            long days = (format.parse(format.format(Calendar.getInstance().getTime())).getTime() - format.parse(text(date).split(" ")[0]).getTime()) / 86400000L;
            return days == 0 ? "Today" : days == 1 ? "Yesterday" : days > 364 ? days / 365 + " Y ago" : days + " D ago";
        } catch (ParseException e) {
            return "";
        }
    }

    /** The badge of a lead status. */
    static int badge(String status) {
        // The status is lower-cased first, so "HOT" and "Hot" match alike. "sold" and "bought"
        // share one badge, and any status not listed, blank included, gets the open badge.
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
            case "bought":
                return R.drawable.sold_28;
            case "visiting":
                return R.drawable.ic_visiting;
            case "search":
                return R.drawable.ic_search_lead;
            case "not-interested":
                return R.drawable.ic_not_intrested;
            case "no-response":
                return R.drawable.ic_no_responce;
            case "finalised":
                return R.drawable.ic_finalized;
            case "outstation":
                return R.drawable.ic_outstation;
            default:
                return R.drawable.open_28;
        }
    }
}
