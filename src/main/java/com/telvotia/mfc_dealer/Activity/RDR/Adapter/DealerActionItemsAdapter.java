/*
 * Binds dealer action items to rows and filters them by a search query. The adapter keeps two
 * lists: allItems, the full list it was given, and items, the list on screen. Filtering always
 * searches allItems and then swaps in a new items list. So a new query never narrows the result of
 * an earlier one. Each row's Escalate button is turned off once the item's isEscalated flag reads
 * "true".
 */
package com.telvotia.mfc_dealer.Activity.RDR.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.RDR.CommentsDialog;
import com.telvotia.mfc_dealer.Activity.RDR.Model.RDRActionItemData;
import com.telvotia.mfc_dealer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of dealer action items. An item that is not escalated yet can be escalated with comments
 * (CommentsDialog); the search filters by dealer, category, action item or remark.
 */
public class DealerActionItemsAdapter extends RecyclerView.Adapter<DealerActionItemsAdapter.ViewHolder> implements Filterable {

    /**
     * The full list that every search runs over; the filter never changes it.
     */
    private final List<RDRActionItemData> allItems;
    /**
     * Starts as the same list object as allItems; publishResults swaps in the filter's new list.
     */
    private List<RDRActionItemData> items;
    private final Context context;

    /**
     * The context must be an Activity, because the Escalate click casts it to one.
     */
    public DealerActionItemsAdapter(List<RDRActionItemData> items, Context context) {
        this.allItems = items;
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rdr_action_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RDRActionItemData item = items.get(position);
        holder.dealer.setText(item.dealerName);
        holder.category.setText(item.category);
        holder.actionItem.setText(item.actionItem);
        holder.remarks.setText(item.remarks);
        holder.status.setText(item.actionStatus);
        holder.date.setText(item.rdrSubmittedDate);
        // The flag is text, and it is compared ignoring case, so "TRUE" counts as escalated; a
        // null flag counts as not escalated.
        boolean escalated = "true".equalsIgnoreCase(item.isEscalated);
        holder.escalate.setEnabled(!escalated);
        holder.escalate.setText(escalated ? "Escalated" : "Escalate");
        // The listener is set even on escalated rows, but their button is disabled, so it does not
        // fire there.
        holder.escalate.setOnClickListener(v -> new CommentsDialog((Activity) context, item.actionId).show());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // performFiltering runs on a worker thread; publishResults runs on the main thread, where
        // the list may change.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // The query is lower-cased with the same fixed locale as the searched text, so
                // matching ignores case. An empty query is contained in every text and so brings
                // back all items.
                String q = query.toString().toLowerCase(Locale.US).trim();
                List<RDRActionItemData> found = new ArrayList<>();
                for (RDRActionItemData item : allItems) {
                    // The four fields are joined with spaces, so a query can match across two
                    // fields, for example the end of a category and the start of an action item.
                    String text = (item.dealerName + " " + item.category + " " + item.actionItem + " " + item.remarks).toLowerCase(Locale.US);
                    if (text.contains(q)) found.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Only the list on screen is replaced; notifyDataSetChanged then redraws every
                // row.
                items = (List<RDRActionItemData>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView dealer, category, actionItem, remarks, status, date;
        final Button escalate;

        ViewHolder(View v) {
            super(v);
            dealer = v.findViewById(R.id.tvActionDealer);
            category = v.findViewById(R.id.tvActionCategory);
            actionItem = v.findViewById(R.id.tvActionItem);
            remarks = v.findViewById(R.id.tvActionRemarks);
            status = v.findViewById(R.id.tvActionStatus);
            date = v.findViewById(R.id.tvActionDate);
            escalate = v.findViewById(R.id.btnEscalate);
        }
    }
}
