/*
 * Lists procurement web leads in the row layout and view holder of ProcurementPrivateLeadAdapter,
 * and turns a tap into a ProcurementDetails launch that carries the lead's fields. The list it is
 * given belongs to the host fragment, so the fragment's appends and this adapter's filtering
 * change the same rows. A copy taken at construction is what filter searches. Paging requests and
 * the row count left after a search go back to the host activity through PLazyloaderWebLeads.
 */
package com.telvotia.mfc_dealer.Procurement.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsDatum;
import com.telvotia.mfc_dealer.Procurement.Activity.ProcurementDetails;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PLazyloaderWebLeads;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.telvotia.mfc_dealer.Procurement.Adapter.ProcurementPrivateLeadAdapter.text;

/**
 * The procurement web-lead rows of ProcurementWebLeads, drawn as the private ones. The last row
 * bound asks the host for the next page (PLazyloaderWebLeads); a row opens the lead in
 * ProcurementDetails with its lead id (IDL) and dispatch id (DID).
 */
public class ProcurementWebLeadAdapter extends RecyclerView.Adapter<ProcurementPrivateLeadAdapter.ViewHolder> {

    /**
     * Shared with the fragment that built the adapter: filter clears and refills it in place, and
     * the fragment's load-more appends to it.
     */
    private final List<WebLeadsDatum> list;
    /**
     * Snapshot of the rows at construction; rows appended later by paging are not in it, so filter
     * only searches the rows the adapter was built with.
     */
    private final List<WebLeadsDatum> itemListSearch = new ArrayList<>();
    private final Activity activity;
    private final Context context;
    private PLazyloaderWebLeads lazyloader;

    public ProcurementWebLeadAdapter(Activity activity, Context context, List<WebLeadsDatum> list) {
        this.activity = activity;
        this.context = context;
        this.list = list;
        itemListSearch.addAll(list);
    }

    @NonNull
    @Override
    public ProcurementPrivateLeadAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The host activity is cast each time a holder is created, so it has to implement
        // PLazyloaderWebLeads; onBindViewHolder relies on this having run first.
        lazyloader = (PLazyloaderWebLeads) activity;
        return new ProcurementPrivateLeadAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_normal_leads_item, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(@NonNull ProcurementPrivateLeadAdapter.ViewHolder holder, int position) {
        // Asks for the next page when the last row is bound, and on every bind while the list
        // holds three rows or fewer; with 100 rows, binding position 99 calls Ploadmore(100).
        if ((position >= getItemCount() - 1 && getItemCount() > 0) || list.size() <= 3) lazyloader.Ploadmore(getItemCount());
        WebLeadsDatum lead = list.get(position);
        holder.bind(lead.getName(), lead.getMobile(), lead.getPrimaryMake(), lead.getPrimaryModel() + " " + text(lead.getPrimaryVariant()),
                lead.getFollowUpDate(), lead.getLeadDate(), lead.getStatus());
        holder.itemView.setOnClickListener(v -> {
            // Stored before the launch, so the value is in place when ProcurementDetails starts.
            CommonMethods.setvalueAgainstKey(activity, "PWLEADS", "WebLeads");
            Bundle bundle = ProcurementPrivateLeadAdapter.details(holder, lead.getName(), lead.getMobile(), lead.getEmail(), lead.getStatus(),
                    lead.getPostedDate(), lead.getPrimaryMake(), lead.getPrimaryModel(), lead.getPrimaryVariant(), lead.getPrice(), lead.getRegno(),
                    lead.getFollowUpDate(), lead.getExecutiveName(), lead.getRegisterCity(), lead.getOwners() + "", lead.getRegyear(), lead.getColor(),
                    lead.getKms() + "", id(lead.getDispatchid()), lead.getRemark(), lead.getLeadType());
            // The lead id goes in under its own key, in the same whole-number form as the dispatch
            // id passed to details.
            bundle.putString("IDL", id(lead.getId()));
            activity.startActivity(new Intent(context, ProcurementDetails.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** An id as the service sent it: a whole number without a decimal point. */
    static String id(Object id) {
        // A number with no fraction, such as 1234.0 parsed as a double, becomes "1234"; 12.5 stays
        // "12.5", a string passes through unchanged and null becomes "null".
        return id instanceof Number && ((Number) id).doubleValue() == ((Number) id).longValue() ? String.valueOf(((Number) id).longValue()) : String.valueOf(id);
    }

    /** Keeps the rows whose make, model, variant, name or mobile holds the text; the host hears how many are left. */
    public void filter(String text) {
        // Only the query is lowered, not trimmed; an empty text matches every row, so all the
        // snapshot rows come back.
        String query = text.toLowerCase(Locale.getDefault());
        list.clear();
        for (WebLeadsDatum lead : itemListSearch) {
            String row = text(lead.getPrimaryMake()) + " " + text(lead.getPrimaryModel()) + " " + text(lead.getPrimaryVariant()) + " " + text(lead.getName()) + " " + text(lead.getMobile());
            if (row.toLowerCase(Locale.getDefault()).contains(query)) list.add(lead);
        }
        // lazyloader is only set once a holder has been created, and until then the host hears
        // nothing; a count of three or fewer makes the host reload from the server.
        if (lazyloader != null) lazyloader.Pupdatecountweb(list.size());
        notifyDataSetChanged();
    }
}
