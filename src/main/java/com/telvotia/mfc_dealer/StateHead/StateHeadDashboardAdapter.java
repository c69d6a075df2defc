/*
 * Holds the rows for the state head list: dealer rows and area manager heading rows, both of type
 * dasboardRes, told apart by the dealer code "HEADING". mlivelist is what the list shows, and
 * mSearch is the snapshot taken by addAll, from which filter rebuilds mlivelist. clear empties
 * only mlivelist, so the fragment calls clear and then addAll to replace both. Binding fills each
 * row's card or heading. A tap on a dealer name or card stores that dealer's values through
 * CommonMethods and, for a 4 Wheeler dealer, switches the main screen through the shared
 * DashboardModels value.
 */
package com.telvotia.mfc_dealer.StateHead;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class StateHeadDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids: ITEM rows use the dealer card layout, and LOADING rows use the progress
     * layout.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * While true, the last position is a LOADING row; clear resets it to false.
     */
    private boolean isLoadingAdded = false;
    private List<dasboardRes> mlivelist;
    /**
     * Activity-scoped view model, fetched when an item holder is created and used by the row taps
     * to post "MessageCenter".
     */
    private DashboardModels dashboardSwtich;
    private Activity activity;
    /**
     * Copy of the full row set from the last addAll; filter reads from it and does not change it.
     */
    private List<dasboardRes> mSearch;


    public StateHeadDashboardAdapter(Context context) {
        // The context must be an Activity, and a FragmentActivity once getViewHolder asks for the
        // view model, or the casts throw ClassCastException.
        this.activity = (Activity) context;
        this.mlivelist = new ArrayList<>();
        mSearch = new ArrayList<>();
        // mlivelist is still empty here, so mSearch starts empty too.
        mSearch.addAll(mlivelist);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any other view type leaves the holder null.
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

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.row_all_live_auction, parent, false);
        viewHolder = new MyLiveHolder(v1);
        // ViewModelProviders.of returns the same DashboardModels for the same activity, so
        // fetching it again for each new holder keeps one shared instance.
        dashboardSwtich = ViewModelProviders.of((FragmentActivity) activity).get(DashboardModels.class);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        // Heading rows and dealer rows share the ITEM layout; a dealer code of "HEADING" hides the
        // card and shows the grey section title. Any exception while binding, such as a null
        // dealer code at the equals check, is caught and printed, leaving the rest of that row
        // unbound.
        final dasboardRes dashboardModels = mlivelist.get(i);
        try {
            // LOADING rows fall through the switch and get no binding.
            switch (getItemViewType(i)) {
                case ITEM:
                    final MyLiveHolder myLiveHolder = (MyLiveHolder) holder;
                    myLiveHolder.dealearName.setText(dashboardModels.getDealerName());
                    if (dashboardModels.getDealerCode().equals("HEADING")) {
                        myLiveHolder.card_view.setVisibility(View.GONE);
                        myLiveHolder.sectionHeading.setVisibility(View.VISIBLE);
                        myLiveHolder.sectionHeading.setText(dashboardModels.getDealerName());
                        myLiveHolder.sectionHeading.setBackgroundColor(activity.getResources().getColor(R.color.grey));
                    } else {
                        myLiveHolder.card_view.setVisibility(View.VISIBLE);
                        myLiveHolder.sectionHeading.setVisibility(View.GONE);
                        // A type of "4 Wheeler", in any letter case, gets the four-wheeler icon,
                        // and every other non-null type gets the two-wheeler icon; a null type
                        // blanks the text.
                        if (dashboardModels.getType() != null) {
                            if (dashboardModels.getType().equalsIgnoreCase("4 Wheeler"))
                                myLiveHolder.fwDealer_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_f_wheeler, 0, 0, 0);
                            else
                                myLiveHolder.fwDealer_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_t_wheeler, 0, 0, 0);
                            myLiveHolder.fwDealer_tv.setText(dashboardModels.getType());
                        } else
                            myLiveHolder.fwDealer_tv.setText("");
                        if (dashboardModels.getDealerType() != null)
                            myLiveHolder.dealer_type_tv.setText(String.format("%s%s", "Dealer Type : ", dashboardModels.getDealerType()));
                        else
                            myLiveHolder.dealer_type_tv.setText("Dealer Type : ");
                        // Missing balance or monthly punch values show as 0; for example, a null
                        // balance gives "Warranty Bal: 0".
                        if (dashboardModels.getBalance() != null)
                            myLiveHolder.warranty_bal.setText(String.format("%s%s", "Warranty Bal: ", dashboardModels.getBalance()));
                        else
                            myLiveHolder.warranty_bal.setText(String.format("%s0", "Warranty Bal: "));
                        if (dashboardModels.getWarrantypunch() != null)
                            myLiveHolder.twsr_tv.setText(String.format("%s%s", "T.W.S.R.(MTD): ", dashboardModels.getWarrantypunch()));
                        else
                            myLiveHolder.twsr_tv.setText(String.format("%s0", "T.W.S.R.(MTD): "));

                    }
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
    public int getItemViewType(int i) {
        // Only the last position can be LOADING; for example, with 5 rows and isLoadingAdded set,
        // position 4 is LOADING and positions 0 to 3 are ITEM.
        return (i == mlivelist.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Appends one row and notifies just that position.
     */
    public void add(dasboardRes dashBoardmodels) {

        mlivelist.add(dashBoardmodels);
        notifyItemInserted(mlivelist.size() - 1);
    }

    /**
     * Rows are appended to what is already shown, then mSearch is replaced with the whole of
     * mlivelist, so a later empty filter brings back exactly these rows.
     */
    public void addAll(List<dasboardRes> TempLiveList) {
        for (dasboardRes model : TempLiveList) {
            add(model);
        }
        mSearch.clear();
        mSearch.addAll(mlivelist);


    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public dasboardRes getItem(int position) {

        // A position of -1 is read as the first row; any other out-of-range position throws from
        // List.get.
        return mlivelist.get(position == -1 ? 0 : position);
    }

    public void remove(dasboardRes row) {
        // indexOf uses equals on dasboardRes, so the first equal row is the one removed; a row
        // that is not present is ignored.
        int position = mlivelist.indexOf(row);
        if (position > -1) {
            mlivelist.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes rows from the front one at a time so each removal is notified; mSearch keeps its
     * rows until the next addAll.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Holder for the shared row layout; taps on the dealer name and on the card both run onClick.
     */
    protected class MyLiveHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout mainLayout;
        TextView sectionHeading, dealearName, dealer_type_tv, fwDealer_tv, warranty_bal, twsr_tv;
        CardView card_view;
        BottomNavigationView mNavigationView;

        MyLiveHolder(View view) {
            super(view);
            this.mainLayout = view.findViewById(R.id.mainLayout);
            this.sectionHeading = view.findViewById(R.id.sectionHeading);
            this.dealearName = view.findViewById(R.id.dealearName);
            this.dealer_type_tv = view.findViewById(R.id.dealer_type_tv);
            this.fwDealer_tv = view.findViewById(R.id.fwDealer_tv);
            this.warranty_bal = view.findViewById(R.id.warranty_bal);
            this.twsr_tv = view.findViewById(R.id.twsr_tv);
            this.card_view = view.findViewById(R.id.card_view);
            this.mNavigationView = view.findViewById(R.id.navigation);
            dealearName.setOnClickListener(this);
            card_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is no longer tied to an adapter row, so the tap is
            // dropped.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            dasboardRes dashBoardmodels = mlivelist.get(pos);
            switch (v.getId()) {
                // Stores the dealer's punch count and balance (0 when null), type and name for the
                // next screen. Only a 4 Wheeler dealer rebuilds and shows the bottom navigation,
                // stores its dealer code and posts "MessageCenter"; other types only get a toast.
                // A null type throws at equalsIgnoreCase and is caught after the earlier values
                // are stored.
                case R.id.dealearName:
                    try {
                        MainActivity.searchClose();
                        if (dashBoardmodels.getWarrantypunch() != null)
                            CommonMethods.setvalueAgainstKey(activity, "getWarrantypunch", dashBoardmodels.getWarrantypunch().toString());
                        else
                            CommonMethods.setvalueAgainstKey(activity, "getWarrantypunch", "0");
                        if (dashBoardmodels.getBalance() != null)
                            CommonMethods.setvalueAgainstKey(activity, "getBalance", String.valueOf(dashBoardmodels.getBalance()));
                        else
                            CommonMethods.setvalueAgainstKey(activity, "getBalance", "0");
                        CommonMethods.setvalueAgainstKey(activity, "dealer_types", dashBoardmodels.getType());
                        CommonMethods.setvalueAgainstKey(activity, "dealerName", dashBoardmodels.getDealerName());
                        if (dashBoardmodels.getType().equalsIgnoreCase("4 Wheeler")) {
                            MainActivity.navigation.getMenu().clear();
                            MainActivity.navigation.inflateMenu(R.menu.navigation);
                            MainActivity.navigation.setVisibility(View.VISIBLE);
                            CommonMethods.setvalueAgainstKey(activity, "dealer_code", dashBoardmodels.getDealerCode());
                            dashboardSwtich.getdashboardSwtich().setValue("MessageCenter");
                        } else {
                            Toast.makeText(activity, "2 Wheeler Dealer  ", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Same steps as a name tap, except that the "status" key is first reset to empty,
                // replacing the value initView set for this dashboard.
                case R.id.card_view:
                    try {
                        MainActivity.searchClose();
                        CommonMethods.setvalueAgainstKey(activity, "status", "");
                        if (dashBoardmodels.getWarrantypunch() != null)
                            CommonMethods.setvalueAgainstKey(activity, "getWarrantypunch", dashBoardmodels.getWarrantypunch().toString());
                        else
                            CommonMethods.setvalueAgainstKey(activity, "getWarrantypunch", "0");
                        if (dashBoardmodels.getBalance() != null)
                            CommonMethods.setvalueAgainstKey(activity, "getBalance", String.valueOf(dashBoardmodels.getBalance()));
                        else
                            CommonMethods.setvalueAgainstKey(activity, "getBalance", "0");
                        CommonMethods.setvalueAgainstKey(activity, "dealer_types", dashBoardmodels.getType());
                        CommonMethods.setvalueAgainstKey(activity, "dealerName", dashBoardmodels.getDealerName());
                        if (dashBoardmodels.getType().equalsIgnoreCase("4 Wheeler")) {
                            MainActivity.navigation.getMenu().clear();
                            MainActivity.navigation.inflateMenu(R.menu.navigation);
                            MainActivity.navigation.setVisibility(View.VISIBLE);
                            CommonMethods.setvalueAgainstKey(activity, "dealer_code", dashBoardmodels.getDealerCode());
                            dashboardSwtich.getdashboardSwtich().setValue("MessageCenter");
                        } else {
                            Toast.makeText(activity, "2 Wheeler Dealer  ", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


            }
        }
    }


    private class LoadingVH extends RecyclerView.ViewHolder {

        private LoadingVH(View itemView) {
            super(itemView);

        }
    }

    /**
     * Matches by substring of the dealer name, ignoring case in the default locale; for example,
     * "auto" keeps a dealer named "City Auto Sales". Heading rows are matched by the area manager
     * name they carry, so a heading can vanish while its dealers stay, or stay without them.
     */
    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        mlivelist.clear();
        if (text.length() == 0) {
            mlivelist.addAll(mSearch);
        } else {
            for (dasboardRes model : mSearch) {
                if (model.getDealerName().toLowerCase(Locale.getDefault()).contains(text)
                ) {
                    mlivelist.add(model);
                }
            }
        }
        // The whole list is redrawn because rows can be removed and added anywhere.
        notifyDataSetChanged();
    }
}
