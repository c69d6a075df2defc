/*
 * Feeds a RecyclerView of dealer rows and section headings, with an optional loading footer and
 * text filtering. mlivelist is what the list shows, while mSearch keeps every loaded row so filter
 * can rebuild mlivelist from it. The footer is an empty placeholder row appended to mlivelist, and
 * isLoadingAdded makes the last position use the progress layout. Tapping a dealer stores its
 * values under preference keys and, for four-wheel dealers, rebuilds the main bottom navigation
 * and pushes a value into a shared ViewModel.
 */
package com.telvotia.mfc_dealer.ZonalHead;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvotia.mfc_dealer.ASMModel.dasboardRes;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Model.DashboardModels;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ZonalHeadDashBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private String TAG = this.getClass().getSimpleName();
    private Activity activity;
    private boolean isLoadingAdded = false;
    /**
     * mlivelist backs positions and clicks; mSearch is the unfiltered source for filter and never
     * holds the footer placeholder.
     */
    private List<dasboardRes> mlivelist, mSearch;
    /**
     * Fetched from the activity when an item holder is created, so it is set before any row can be
     * clicked.
     */
    private DashboardModels dashboardSwtich;


    public ZonalHeadDashBoardAdapter(final Context context) {
        activity = (Activity) context;
        mlivelist = new ArrayList<>();
        mSearch = new ArrayList<>();
        // mlivelist is still empty here, so mSearch starts empty too.
        mSearch.addAll(mlivelist);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = this.getViewHolder(parent, inflater);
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
        View v1 = inflater.inflate(R.layout.row_all_live_auction, parent, false);
        viewHolder = new MyLiveHolder(v1);
        // The activity is cast to FragmentActivity, so the adapter must be built with one; the
        // ViewModel is scoped to that activity and shared with its other users.
        dashboardSwtich = ViewModelProviders.of((FragmentActivity) activity).get(DashboardModels.class);
        return viewHolder;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The row is read before the switch, so the footer position also reads its placeholder.
        final dasboardRes result = mlivelist.get(position);

        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    final MyLiveHolder myLiveHolder = (MyLiveHolder) holder;
                    myLiveHolder.dealearName.setText(result.getDealerName());

                    // "HEADING" rows are section titles, not dealers
                    if (result.getDealerCode().equals("HEADING")) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        myLiveHolder.mainLayout.setLayoutParams(lp);
                        myLiveHolder.card_view.setVisibility(View.GONE);
                        myLiveHolder.sectionHeading.setVisibility(View.VISIBLE);
                        myLiveHolder.sectionHeading.setText(result.getDealerName());
                        myLiveHolder.sectionHeading.setBackgroundColor(activity.getResources().getColor(R.color.grey));
                        // The break leaves the switch, so heading rows skip the dealer fields
                        // below.
                        break;
                    } else {
                        myLiveHolder.card_view.setVisibility(View.VISIBLE);
                        // Recycled views may have been headings, so both visibilities are reset
                        // here.
                        myLiveHolder.sectionHeading.setVisibility(View.GONE);
                    }


                    // "4 Wheeler" is matched ignoring case; any other non-null type gets the
                    // two-wheeler icon, and a null type clears the text but keeps the previous
                    // icon.
                    if (result.getType() != null) {
                        if (result.getType().equalsIgnoreCase("4 Wheeler")) {
                            myLiveHolder.fwDealer_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_f_wheeler, 0, 0, 0);
                        } else {
                            myLiveHolder.fwDealer_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_t_wheeler, 0, 0, 0);
                        }
                        myLiveHolder.fwDealer_tv.setText(result.getType());
                    } else {
                        myLiveHolder.fwDealer_tv.setText("");
                    }


                    if (result.getDealerType() != null) {
                        myLiveHolder.dealer_type_tv.setText("Dealer Type : " + result.getDealerType());
                    } else {
                        myLiveHolder.dealer_type_tv.setText("Dealer Type : ");
                    }
                    if (result.getBalance() != null) {
                        myLiveHolder.warranty_bal.setText("Warranty Bal: " + result.getBalance());
                    } else {
                        myLiveHolder.warranty_bal.setText("Warranty Bal: ");
                    }
                    if (result.getWarrantypunch() != null) {
                        // A missing warranty value is shown as 0, while the other missing fields
                        // leave the label with nothing after it.
                        myLiveHolder.twsr_tv.setText("T.W.S.R.(MTD): " + result.getWarrantypunch());
                    } else {
                        myLiveHolder.twsr_tv.setText("T.W.S.R.(MTD): 0");
                    }
                    break;
                case LOADING:
                    break;
            }


        } catch (Exception e) {
            // An exception while binding is printed and the row keeps whatever was set before it.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder myViewHolder) {
        super.onViewDetachedFromWindow(myViewHolder);
    }

    @Override
    public int getItemCount() {
        return mlivelist == null ? 0 : mlivelist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while isLoadingAdded is set; e.g.
        // with 11 rows and the flag on, position 10 uses the progress layout.
        return (position == mlivelist.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    public void add(dasboardRes mc) {
        mlivelist.add(mc);
        // Each insert is announced at the new last index.
        notifyItemInserted(mlivelist.size() - 1);

    }

    public void addAll(List<dasboardRes> mcList) {
        for (dasboardRes mc : mcList) {
            add(mc);
        }
        // The new rows are appended to mSearch, so filter() searches every loaded row.
        mSearch.addAll(mcList);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The placeholder is added to mlivelist only, so filtering never matches it; filter adds it
     * again while the flag is on.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new dasboardRes());
    }

    public void removeLoadingFooter() {
        // The flag is cleared first, so the last row is treated as an item from now on.
        isLoadingAdded = false;

        // On an empty list this is -1, which getItem turns into 0; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        int position = mlivelist.size() - 1;
        dasboardRes item = getItem(position);

        if (item != null) {
            mlivelist.remove(position);
            notifyItemRemoved(position);
        }
    }

    public dasboardRes getItem(int position) {
        // -1 is read as the first row.
        if (position == -1) {
            position = 0;
        }
        return mlivelist.get(position);
    }

    public void remove(dasboardRes row) {
        // indexOf finds the first element equal to row; if none matches, nothing changes.
        int position = mlivelist.indexOf(row);
        if (position > -1) {
            mlivelist.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Cleared first so no position is treated as the footer while rows are removed.
        isLoadingAdded = false;
        // Removes one row at a time, notifying each removal. mSearch is emptied as well.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        mSearch.clear();
    }

    public void filter(String charText) {

        // Both the query and each dealer name are lowercased with the default locale, so matching
        // ignores case: "mot" matches a row named "City Motors" but not "Auto Hub".
        String charText1 = charText.toLowerCase(Locale.getDefault());
        // The visible list is rebuilt from mSearch each time, so narrowing and widening the query
        // both work from all loaded rows.
        mlivelist.clear();
        if (charText1.length() == 0) {
            mlivelist.addAll(mSearch);
        } else {
            for (dasboardRes asmDealerName : mSearch) {
                // Heading rows are matched by their own name too, so a heading stays only if its
                // text contains the query.
                if (asmDealerName.getDealerName().toLowerCase(Locale.getDefault()).contains(charText1)) {
                    mlivelist.add(asmDealerName);
                }
            }
        }
        // The placeholder goes back at the end so the footer stays last after filtering.
        if (isLoadingAdded) {
            mlivelist.add(new dasboardRes());
        }
        // The whole list is redrawn because rows may have moved or disappeared.
        notifyDataSetChanged();
    }


    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }


    /**
     * Holds one row view that can show either a dealer card or a section heading; clicks on the
     * name and on the card are both handled here.
     */
    protected class MyLiveHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout mainLayout;
        TextView sectionHeading, dealearName, dealer_type_tv, fwDealer_tv, warranty_bal, twsr_tv;
        CardView card_view;
        BottomNavigationView mNavigationView;

        MyLiveHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            sectionHeading = itemView.findViewById(R.id.sectionHeading);
            dealearName = itemView.findViewById(R.id.dealearName);
            dealer_type_tv = itemView.findViewById(R.id.dealer_type_tv);
            fwDealer_tv = itemView.findViewById(R.id.fwDealer_tv);
            warranty_bal = itemView.findViewById(R.id.warranty_bal);
            twsr_tv = itemView.findViewById(R.id.twsr_tv);
            card_view = itemView.findViewById(R.id.card_view);
            mNavigationView = itemView.findViewById(R.id.navigation);
            dealearName.setOnClickListener(this);
            card_view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder whose row is being removed or not yet laid out has no position, so the
            // click is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Read from mlivelist, the filtered list, because adapter positions refer to it.
            final dasboardRes result = mlivelist.get(position);
            switch (v.getId()) {
                case R.id.card_view:
                    try {
                        MainActivity.searchClose();
                        // Only a card tap resets "status"; the name tap below stores the same
                        // values without touching it.
                        CommonMethods.setvalueAgainstKey(activity, "status", "");
                        if (result.getWarrantypunch() != null) {
                            // Missing warranty and balance values are stored as "0".
                            CommonMethods.setvalueAgainstKey(activity, "getWarrantypunch", result.getWarrantypunch().toString());
                        } else {
                            CommonMethods.setvalueAgainstKey(activity, "getWarrantypunch", "0");
                        }
                        if (result.getBalance() != null) {
                            CommonMethods.setvalueAgainstKey(activity, "getBalance", String.valueOf(result.getBalance()));
                        } else {
                            CommonMethods.setvalueAgainstKey(activity, "getBalance", "0");
                        }
                        CommonMethods.setvalueAgainstKey(activity, "dealer_types", result.getType());
                        CommonMethods.setvalueAgainstKey(activity, "dealerName", result.getDealerName());
                        // A null type throws here after the keys above were saved; the exception
                        // is printed and no navigation change happens.
                        if (result.getType().equalsIgnoreCase("4 Wheeler")) {
                            MainActivity.navigation.getMenu().clear();
                            MainActivity.navigation.inflateMenu(R.menu.navigation);
                            MainActivity.navigation.setVisibility(View.VISIBLE);
                            // Only four-wheel dealers get their code stored, the navigation menu
                            // rebuilt and shown, and "MessageCenter" posted to the shared
                            // ViewModel.
                            CommonMethods.setvalueAgainstKey(activity, "dealer_code", result.getDealerCode());

                            dashboardSwtich.getdashboardSwtich().setValue("MessageCenter");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.dealearName:
                    try {
                        MainActivity.searchClose();
                        if (result.getWarrantypunch() != null) {
                            CommonMethods.setvalueAgainstKey(activity, "getWarrantypunch", result.getWarrantypunch().toString());
                        } else {
                            CommonMethods.setvalueAgainstKey(activity, "getWarrantypunch", "0");
                        }
                        if (result.getBalance() != null) {
                            CommonMethods.setvalueAgainstKey(activity, "getBalance", String.valueOf(result.getBalance()));
                        } else {
                            CommonMethods.setvalueAgainstKey(activity, "getBalance", "0");
                        }
                        CommonMethods.setvalueAgainstKey(activity, "dealer_types", result.getType());
                        CommonMethods.setvalueAgainstKey(activity, "dealerName", result.getDealerName());
                        if (result.getType().equalsIgnoreCase("4 Wheeler")) {
                            MainActivity.navigation.getMenu().clear();
                            MainActivity.navigation.inflateMenu(R.menu.navigation);
                            MainActivity.navigation.setVisibility(View.VISIBLE);
                            CommonMethods.setvalueAgainstKey(activity, "dealer_code", result.getDealerCode());

                            dashboardSwtich.getdashboardSwtich().setValue("MessageCenter");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


            }
        }

    }


}
