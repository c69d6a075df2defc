/*
 * Binds payment records to rows for a paged list, where an optional blank record at the end stands
 * for a loading footer. The isLoadingAdded flag and the last element of alist together decide
 * which view type each position gets. The add, remove and footer methods change alist and post
 * item-level notifications. The filter method rebuilds alist from the mSearch snapshot, which
 * addAll refreshes, and keeps the footer at the end so paging still works.
 */
package com.telvotia.mfc_dealer.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Model.PaymentData;
import com.telvotia.mfc_dealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Context context;
    private Activity activity;
    private boolean isLoadingAdded = false;
    /**
     * List being shown; getalist hands out this same list, so outside changes to it show up
     * without a notify.
     */
    private List<PaymentData> alist;
    /**
     * Unfiltered copy that filter rebuilds from, refreshed only in addAll.
     */
    private List<PaymentData> mSearch;


    public PaymentAdapter(Context context) {
        this.context = context;
        this.activity = (Activity) context;
        this.alist = new ArrayList<>();
        this.mSearch = new ArrayList<>();
        mSearch.addAll(alist);

    }

    public List<PaymentData> getalist() {
        return alist;
    }

    /**
     * Replaces the shown list without notifying the view and without touching mSearch.
     */
    public void setalist(List<PaymentData> payments) {
        alist = payments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.row_all_payment, parent, false);
        viewHolder = new MyViewHolder(v1);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read before the type check, so a footer row also fetches its blank record.
        final PaymentData result = alist.get(position);

        switch (getItemViewType(position)) {
            case ITEM:


                try {
                    MyViewHolder myViewHolder = (MyViewHolder) holder;
                    if (result.getPaymentGatewayTransactionId() != null) {
                        myViewHolder.trans_id.setText("Transaction Id : "+result.getPaymentGatewayTransactionId());
                    }else {
                        myViewHolder.trans_id.setText("Transaction Id : NA" );
                    }
                    if (result.getTransactionType() != null) {
                        myViewHolder.paymentstyle.setText(result.getTransactionType());

                    }else {
                        myViewHolder.paymentstyle.setText("NA");
                    }
                    myViewHolder.deposit_tv.setText(result.getOperationStatus());
                    // Green when the status is "Deposit" in any case; red otherwise, which
                    // includes a null status.
                    if ("Deposit".equalsIgnoreCase(result.getOperationStatus())) {
                        myViewHolder.price_tv.setTextColor(activity.getResources().getColor(R.color.green_color_picker));
                    } else {
                        myViewHolder.price_tv.setTextColor(activity.getResources().getColor(R.color.Red));
                    }
                    DecimalFormat formatter = new DecimalFormat("#,##,##,###");
                    // Stays "0" if formatting throws, for example when the amount is not a number
                    // the formatter accepts.
                    String formattedAmount = "0";
                    try {
                        formattedAmount = (formatter.format(result.getAmount()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myViewHolder.price_tv.setText(" " + formattedAmount);

                    String cstring = result.getCreatedOn();
                    String d = "";
                    // Shows the first 10 characters, the date part of a "yyyy-MM-dd HH:mm:ss"
                    // value. A non-empty value shorter than 10 shows an empty string, and a null
                    // or empty one shows "NA".
                    if (cstring != null && !cstring.isEmpty()) {
                        if (cstring.length() >= 10) {
                            d = cstring.substring(0, 10);
                        }
                    }else {
                        d = "NA";
                    }

                    myViewHolder.date_tv.setText(d);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case LOADING:
                // Do nothing
                break;
        }

    }


    @Override
    public int getItemCount() {
        return alist == null ? 0 : alist.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only the last position can be a footer, and only while the flag is set. For example,
        // with 5 records and a footer added, position 5 is LOADING and positions 0 to 4 are ITEM.
        return (position == alist.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(PaymentData mc) {
        alist.add(mc);
        notifyItemInserted(alist.size() - 1);
    }


    /**
     * Each record gets its own insert notice. The snapshot then copies alist as it stands after
     * the additions.
     */
    public void addAll(List<PaymentData> payments) {
        for (PaymentData result : payments) {
            add(result);
        }
        mSearch.clear();
        mSearch.addAll(alist);

    }

    public void remove(PaymentData r) {
        // indexOf uses equals, so only the first matching record is removed.
        int position = alist.indexOf(r);
        if (position > -1) {
            alist.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Empties alist one record at a time from the front, posting a removal for each, footer
        // included.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Appends a blank record; getItemViewType treats it as the footer because the flag is now set.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new PaymentData());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Assumes alist is not empty, because getItem on an empty list throws.
        int position = alist.size() - 1;
        PaymentData result = getItem(position);

        if (result != null) {
            alist.remove(position);
            notifyItemRemoved(position);
        }
    }

    public PaymentData getItem(int position) {
        return alist.get(position);
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    public void filter(String charText) {
        // Uses the device's default locale on both sides, so matching ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        // Sets the footer aside so that it can be put back after filtering.
        PaymentData footer = (isLoadingAdded && !alist.isEmpty()) ? alist.get(alist.size() - 1) : null;
        alist.clear();
        if (charText.length() == 0) {
            alist.addAll(mSearch);
        } else {
            for (PaymentData wp : mSearch) {
                // A record matches if its name, ERP receipt number or remark contains the query.
                // For example, "cash" matches a remark of "Paid in CASH". These three fields must
                // not be null.
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText) || wp.getErpReceiptNo().toLowerCase(Locale.getDefault()).contains(charText) || wp.getRemark().toLowerCase(Locale.getDefault()).contains(charText)) {
                    alist.add(wp);
                }
            }
        }
        if (footer != null) {
            alist.add(footer);
        }
        notifyDataSetChanged();

    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView paymentstyle, trans_id;
        public TextView price_tv, deposit_tv;
        public TextView date_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            trans_id = itemView.findViewById(R.id.trans_id);
            paymentstyle = itemView.findViewById(R.id.paymentstyle);
            price_tv = itemView.findViewById(R.id.price_tv);
            deposit_tv = itemView.findViewById(R.id.deposit_tv);
            date_tv = itemView.findViewById(R.id.date_tv);
        }
    }
}
