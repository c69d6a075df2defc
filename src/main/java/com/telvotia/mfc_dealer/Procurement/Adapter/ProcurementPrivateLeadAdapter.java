package com.telvotia.mfc_dealer.Procurement.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Procurement.ReqResModel.PPLResponseDatum;
import com.telvotia.mfc_dealer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The procurement private-lead rows of ProcPrivateLead: customer and car; filter() keeps the rows whose customer, make or model hold a text. */
public class ProcurementPrivateLeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<PPLResponseDatum> leads, all = new ArrayList<>();

    public ProcurementPrivateLeadAdapter(Activity activity, Context context, List<PPLResponseDatum> leads) {
        this.leads = leads;
        all.addAll(leads);
    }

    /** The rows of the caller's list changed. */
    public void notifyDataChanged() {
        all.clear();
        all.addAll(leads);
        notifyDataSetChanged();
    }

    public void filter(String text) {
        String query = text.toLowerCase(Locale.getDefault());
        leads.clear();
        for (PPLResponseDatum lead : all) {
            if ((lead.getCustomerName() + " " + lead.getMake() + " " + lead.getModel()).toLowerCase(Locale.getDefault()).contains(query)) leads.add(lead);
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
        PPLResponseDatum lead = leads.get(position);
        ((TextView) holder.itemView.findViewById(R.id.lead_row_name)).setText(lead.getCustomerName());
        ((TextView) holder.itemView.findViewById(R.id.lead_row_details)).setText(lead.getMake() + " " + lead.getModel() + " | " + lead.getLeadStatus());
    }

    @Override
    public int getItemCount() {
        return leads.size();
    }
}
