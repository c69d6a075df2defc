/*
 * Shows dealers in a RecyclerView, each row with name, type icon, dealer type, warranty balance
 * and the T.W.S.R. (MTD) count. mlivelist is what gets drawn, and mSearch is the unfiltered copy
 * that filter() rebuilds it from. While isLoadingAdded is true, a blank dasboardRes is the last
 * row of mlivelist and uses the LOADING progress layout, so addLoadingFooter must precede each
 * removeLoadingFooter. A tap saves the row's fields through CommonMethods.setvalueAgainstKey. For
 * "4 Wheeler" dealers it also reloads the bottom navigation menu and sets "MessageCenter" on the
 * activity's DashboardModels.
 */
package com.telvotia.mfc_dealer.ASMAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class DasboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    int fav = 0;
    private Activity activity;
    private Context context;
    private List<dasboardRes> mlivelist;
    private List<dasboardRes> mSearch;
    private DashboardModels dashboardSwtich;
    /**
     * When true, getItemViewType treats the last position as the footer and filter() appends a
     * fresh blank row.
     */
    private boolean isLoadingAdded = false;

    /**
     * The only two view types getItemViewType returns; onCreateViewHolder would return null for
     * any other value.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public DasboardAdapter(Context context) {
        this.context = context;
        // The cast throws ClassCastException if context is not an Activity, and getViewHolder
        // later casts it again to FragmentActivity.
        activity = (Activity) context; /// activity object to instatiate view model in it
        mlivelist = new ArrayList<>();
        mSearch = new ArrayList<>();
        // mlivelist is still empty here, so mSearch starts empty and is filled only by addAll.
        mSearch.addAll(mlivelist);
    }

    public List<dasboardRes> getmlivelist() {
        return mlivelist;
    }

    /**
     * Swaps the displayed list without a notify call and without touching mSearch, so the next
     * filter() rebuilds from the old snapshot.
     */
    public void setmlivelist(List<dasboardRes> mlivelist) {
        this.mlivelist = mlivelist;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
        View v1 = inflater.inflate(R.layout.row_all_live_auction, parent, false);
        viewHolder = new MyLiveholder(v1);
        // ViewModelProviders.of scopes DashboardModels to the activity, so every holder gets the
        // same instance. This is the only place MyLiveholder rows are created, so the field is set
        // before any click handler reads it.
        dashboardSwtich = ViewModelProviders.of((FragmentActivity) activity).get(DashboardModels.class);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // obj is read before the view type is known; for the footer it is the blank placeholder
        // and goes unused.
        final dasboardRes obj = mlivelist.get(position);
        try {
            switch (getItemViewType(position)) {
                case ITEM:
                    final MyLiveholder holder = (MyLiveholder) viewHolder;

                    //Binding data
                    holder.dealearName.setText(obj.getDealerName());
                    holder.sectionHeading.setVisibility(View.GONE);


                    if (obj.getType() != null) {

                        // Any non-null type other than "4 Wheeler" in any letter case, for example
                        // "2 Wheeler", gets the two-wheeler icon.
                        if (obj.getType().equalsIgnoreCase("4 Wheeler")) {
                            holder.fwDealer_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_f_wheeler, 0, 0, 0);

                        } else {
                            holder.fwDealer_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_t_wheeler, 0, 0, 0);

                        }
                        holder.fwDealer_tv.setText("" + obj.getType());
                    } else {
                        holder.fwDealer_tv.setText("");
                    }

                    if (obj.getDealerType() != null) {
                        holder.dealer_type_tv.setText("Dealer Type : " + obj.getDealerType());
                    } else {
                        holder.dealer_type_tv.setText("Dealer Type : ");
                    }
                    // A missing balance or punch count shows as 0; for example, a null balance
                    // gives "Warranty Bal: 0".
                    if (obj.getBalance() != null) {
                        holder.warranty_bal.setText("Warranty Bal: " + obj.getBalance());
                    } else {
                        holder.warranty_bal.setText("Warranty Bal: " + "0");
                    }
                    if (obj.getWarrantypunch() != null) {
                        holder.twsr_tv.setText("T.W.S.R.(MTD): " + obj.getWarrantypunch());
                    } else {
                        holder.twsr_tv.setText("T.W.S.R.(MTD): " + "0");
                    }


                    break;
                case LOADING:
//                Do nothing
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return mlivelist == null ? 0 : mlivelist.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: five rows with the footer added give LOADING for position 4 and ITEM for 0..3;
        // without the footer, all five are ITEM.
        return (position == mlivelist.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(dasboardRes r) {
        mlivelist.add(r);
        // Each added row is announced separately at its new last index.
        notifyItemInserted(mlivelist.size() - 1);
    }

    public void addAll(List<dasboardRes> resonse) {
        for (dasboardRes result : resonse) {
            add(result);
        }
        // mSearch is the unfiltered snapshot that filter() reads. Only rows added here enter it,
        // so rows added singly through add() are lost after the next filter call.
        mSearch.addAll(resonse);
    }

    /**
     * The footer counts as a row, so a list holding only the footer is not empty.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The footer goes through add(), not addAll(), so it never enters mSearch.
        add(new dasboardRes());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Removes the last row whatever it is, so calling this without a footer removes a dealer
        // row. On an empty list, position is -1; getItem maps it to 0, and mlivelist.get(0) throws
        // IndexOutOfBoundsException.
        int position = mlivelist.size() - 1;
        dasboardRes result = getItem(position);
        if (result != null) {
            mlivelist.remove(position);
            notifyItemRemoved(position);
        }
    }

    public dasboardRes getItem(int position) {
        // -1 is mapped to 0, so getItem(-1) returns the first row; other out-of-range positions
        // throw from List.get.
        if (position == -1) {
            position = 0;
        }
        return mlivelist.get(position);
    }

    public void remove(dasboardRes r) {
        // indexOf uses equals, so only the first matching row is removed; an absent row is
        // ignored.
        int position = mlivelist.indexOf(r);
        if (position > -1) {
            mlivelist.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Removes from the front one at a time, sending notifyItemRemoved(0) per row. mSearch is
        // emptied as well.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        mSearch.clear();
    }


    //Filtering


    public void filter(String charText) {
        // Lowercasing both sides with the default locale makes the match case-insensitive: "ab"
        // keeps a dealer named "ABC Motors". A null charText, or a null dealer name in mSearch,
        // throws NullPointerException, which is not caught here.
        charText = charText.toLowerCase(Locale.getDefault());
        mlivelist.clear();
        if (charText.length() == 0) {
            // An empty query restores every row of mSearch.
            mlivelist.addAll(mSearch);
        } else {
            for (dasboardRes wp : mSearch) {
                if (wp.getDealerName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mlivelist.add(wp);
                }
            }
        }
        // mSearch never holds the footer, so a new blank row is appended to keep it last while
        // loading.
        if (isLoadingAdded) {
            mlivelist.add(new dasboardRes());
        }
        // The whole list changed, so a full refresh is sent instead of per-row notifications.
        notifyDataSetChanged();
    }

    protected class MyLiveholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView sectionHeading, fwDealer_tv, dealearName;
        public TextView dealer_type_tv, warranty_bal, twsr_tv;
        public CardView card_view;
        public BottomNavigationView mNavigationView;


        public MyLiveholder(View itemView) {
            super(itemView);
            sectionHeading = itemView.findViewById(R.id.sectionHeading);
            dealearName = itemView.findViewById(R.id.dealearName);
            dealer_type_tv = itemView.findViewById(R.id.dealer_type_tv);
            fwDealer_tv = itemView.findViewById(R.id.fwDealer_tv);
            warranty_bal = itemView.findViewById(R.id.warranty_bal);
            twsr_tv = itemView.findViewById(R.id.twsr_tv);
            card_view = itemView.findViewById(R.id.card_view);
            mNavigationView = itemView.findViewById(R.id.navigation);
            // Both the dealer name and the card route to the same onClick, which branches on the
            // clicked view's id.
            dealearName.setOnClickListener(this::onClick);
            card_view.setOnClickListener(this::onClick);

        }

        @Override
        public void onClick(View view) {
            final int position = getAdapterPosition();
            // NO_POSITION occurs while the row is being removed or before layout, when there is no
            // row to read.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final dasboardRes item = mlivelist.get(position);
            switch (view.getId()) {
                // The name and card branches write the same keys, except that the card branch
                // first clears "status".
                case R.id.dealearName:
                    try {
                        MainActivity.searchClose();
                        // A null dealer code or name throws here or below; the catch prints it,
                        // and keys written before that point stay saved.
                        CommonMethods.setvalueAgainstKey(activity, "dcode", item.getDealerCode().toString());
                        if (item.getWarrantypunch() != null) {
                            CommonMethods.setvalueAgainstKey(activity, "getWarrantypunch", item.getWarrantypunch().toString());
                        } else {
                            CommonMethods.setvalueAgainstKey(activity, "getWarrantypunch", "0");
                        }

                        if (item.getBalance() != null) {
                            CommonMethods.setvalueAgainstKey(activity, "getBalance", String.valueOf(item.getBalance()));
                        } else {
                            CommonMethods.setvalueAgainstKey(activity, "getBalance", "0");
                        }
                        CommonMethods.setvalueAgainstKey(activity, "dealer_types", item.getType() != null ? item.getType() : "");
                        CommonMethods.setvalueAgainstKey(activity, "dealerName", item.getDealerName().toString());
                        if ("4 Wheeler".equalsIgnoreCase(item.getType())) {
                            // The menu is cleared before inflating because inflateMenu adds items
                            // rather than replacing them; MainActivity.navigation is a static
                            // field shared with the activity.
                            MainActivity.navigation.getMenu().clear();
                            MainActivity.navigation.inflateMenu(R.menu.navigation);
                            MainActivity.navigation.setVisibility(View.VISIBLE);
                            CommonMethods.setvalueAgainstKey(activity, "dealer_code", item.getDealerCode());

                            // setValue delivers "MessageCenter" to observers of the
                            // activity-scoped DashboardModels; it must run on the main thread, as
                            // click handlers do.
                            dashboardSwtich.getdashboardSwtich().setValue("MessageCenter");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.card_view:
                    try {
                        MainActivity.searchClose();
                        CommonMethods.setvalueAgainstKey(activity, "status", "");
                        CommonMethods.setvalueAgainstKey(activity, "dcode", item.getDealerCode().toString());
                        if (item.getWarrantypunch() != null) {
                            CommonMethods.setvalueAgainstKey(activity, "getWarrantypunch", item.getWarrantypunch().toString());
                        } else {
                            CommonMethods.setvalueAgainstKey(activity, "getWarrantypunch", "0");
                        }

                        if (item.getBalance() != null) {
                            CommonMethods.setvalueAgainstKey(activity, "getBalance", String.valueOf(item.getBalance()));
                        } else {
                            CommonMethods.setvalueAgainstKey(activity, "getBalance", "0");
                        }
                        CommonMethods.setvalueAgainstKey(activity, "dealer_types", item.getType() != null ? item.getType() : "");
                        CommonMethods.setvalueAgainstKey(activity, "dealerName", item.getDealerName().toString());

                        if ("4 Wheeler".equalsIgnoreCase(item.getType())) {
                            MainActivity.navigation.getMenu().clear();
                            MainActivity.navigation.inflateMenu(R.menu.navigation);
                            MainActivity.navigation.setVisibility(View.VISIBLE);
                            CommonMethods.setvalueAgainstKey(activity, "dealer_code", item.getDealerCode());
                            dashboardSwtich.getdashboardSwtich().setValue("MessageCenter");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

            }
        }
    }


    /**
     * Holder for the progress footer; it has no fields, and onBindViewHolder binds nothing to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
