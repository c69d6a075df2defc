/*
 * Shows private leads as rows with the customer name and a make, model and status line, and
 * narrows them to a search text. The constructor and notifyDataChanged() copy the caller's list
 * into a snapshot. filter() then rebuilds the caller's list from that snapshot, so every search
 * starts again from the full set.
 */
package com.telvotia.mfc_dealer.Adapter.Leads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Model.Leads.PrivateLeadModel;
import com.telvotia.mfc_dealer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The private-lead rows of PrivateLeadsFragment: customer and car; filter() keeps the rows whose customer, make or model hold a text. */
public class PrivateLeadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * leads is the caller's own list and is what the rows show; all is the full snapshot that
     * filter() reads back from.
     */
    private final List<PrivateLeadModel> leads, all = new ArrayList<>();

    public PrivateLeadsAdapter(Context context, List<PrivateLeadModel> leads, Activity activity) {
        this.leads = leads;
        all.addAll(leads);
    }

    /** The rows of the caller's list changed. */
    public void notifyDataChanged() {
        // Must follow any change the caller makes to its list, or the next filter() rebuilds from
        // the old snapshot.
        all.clear();
        all.addAll(leads);
        notifyDataSetChanged();
    }

    public void filter(String text) {
        String query = text.toLowerCase(Locale.getDefault());
        leads.clear();
        for (PrivateLeadModel lead : all) {
            // A case-insensitive substring test on the three fields joined by spaces, so an empty
            // text keeps every row and a null field joins as the text null.
            if ((lead.customer_name + " " + lead.make + " " + lead.model).toLowerCase(Locale.getDefault()).contains(query)) leads.add(lead);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lead_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrivateLeadModel lead = leads.get(position);
        ((TextView) holder.itemView.findViewById(R.id.lead_row_name)).setText(lead.customer_name);
        ((TextView) holder.itemView.findViewById(R.id.lead_row_details)).setText(lead.make + " " + lead.model + " | " + lead.lead_status);
    }

    @Override
    public int getItemCount() {
        return leads.size();
    }
}
