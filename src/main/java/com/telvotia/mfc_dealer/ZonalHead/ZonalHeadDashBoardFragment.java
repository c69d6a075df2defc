/*
 * Shows the zonal head dashboard: it loads state managers with their area managers and dealers,
 * flattens them into heading and dealer rows, and hands them to the adapter. onCreateView binds
 * the views, then initView starts the request and creates the adapter, which is kept in a static
 * field. Searching from the local field or through onSerarchResultUpdate filters that adapter;
 * onDestroy clears the static field only if it still belongs to this fragment's list.
 */
package com.telvotia.mfc_dealer.ZonalHead;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvotia.mfc_dealer.ASMModel.dasboardRes;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.StateHead.StateManager;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Helper;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.telvotia.mfc_dealer.retrofitconfig.DasboardStatusServices;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ZonalHeadDashBoardFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnClickListener {
    Activity activity;
    Context context;
    @BindView(R.id.recylerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ivClearSearch)
    ImageView ivClearSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    String TAG = this.getClass().getSimpleName();
    List<dasboardRes> dealerItems = new ArrayList<>();
    /**
     * Static so that onSerarchResultUpdate can reach it without an instance. It holds the adapter
     * from the most recent initView until that fragment is destroyed.
     */
    static ZonalHeadDashBoardAdapter adapter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zonal_head_dashboard_fragment, container, false);
        setHasOptionsMenu(true);

        // Views must be bound before initView, which uses them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        activity = getActivity();
        context = getContext();
        // The "status" key marks this screen; a card tap in the adapter resets it to empty.
        CommonMethods.setvalueAgainstKey(activity, "status", "zonaldashboard");
        MainActivity.setMainHeading("Zonal Head Dashboard");
        MainActivity.setSearchHint("Search..");
        // The request starts before the adapter exists; the callback reads the static field when
        // it runs, not when the request is made.
        dashBoardRequest();
        swipeRefreshLayout.setOnRefreshListener(this);
        etSearch.addTextChangedListener(this);
        ivClearSearch.setOnClickListener(this);
        adapter = new ZonalHeadDashBoardAdapter(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        MainActivity.navigation.setVisibility(View.GONE);
    }

    private void dashBoardRequest() {
        // Shown and hidden with getActivity(), so the count only balances if the fragment is still
        // attached when the response arrives; otherwise hideSpinner gets null and leaves the
        // count.
        SpinnerManager.showSpinner(getActivity());
        DasboardStatusServices.getLeadStatusZonalHead(getActivity(), new HttpCallResponse() {
            @Override
            public void OnSuccess(Object o) {
                SpinnerManager.hideSpinner(getActivity());
                // No adapter once the fragment is destroyed.
                if (adapter == null) return;
                // The response object is cast to a list of state managers; a null body is treated
                // as an empty list.
                Response<List<StateManager>> response = (Response<List<StateManager>>) o;
                List<StateManager> manager = response.body();
                if (manager == null) manager = new ArrayList<>();
                dealerItems = new ArrayList<>();
                // Flatten state -> area -> dealers, with a heading row per area
                for (StateManager stateManager : manager) {
                    List<AreaManager> areaManagers = stateManager.getAreaManagers();
                    for (AreaManager areaManager : areaManagers) {
                        dasboardRes dasboardRes = new dasboardRes();
                        dasboardRes.setDealerCode("HEADING");
                        // Example: state "North" and area "A1" give a heading row "North --> A1",
                        // followed by that area's dealers.
                        dasboardRes.setDealerName(stateManager.getStateManagerName() + " --> " + areaManager.getAreaManagerName());
                        dealerItems.add(dasboardRes);
                        dealerItems.addAll(areaManager.getDealers());
                    }
                }
                // Old rows and the search copy are dropped before the new rows are added, so a
                // refresh does not duplicate them.
                adapter.clear();
                Helper.dealerName.clear();
                Helper.dealerCode.clear();
                // With no rows the list stays empty after clear.
                if (!dealerItems.isEmpty()) {
                    adapter.addAll(dealerItems);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(getActivity());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this fragment's own adapter is cleared, so a newer fragment that has already
        // replaced the static field keeps its adapter.
        if (recyclerView != null && adapter == recyclerView.getAdapter()) {
            adapter = null;
        }
        // Views are released after the static field is handled, since the check reads
        // recyclerView.
        unbinder.unbind();
    }



    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // get dashboard values
        MainActivity.setMainHeading("Zonal Head Dashboard");
        dashBoardRequest();
        // The refresh indicator is turned off as soon as dashBoardRequest returns, not from its
        // callback.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        MainActivity.setMainHeading("Zonal Head Dashboard");
        super.onResume();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change to the local search field filters the current rows.
        ZonalHeadDashBoardFragment.adapter.filter(s.toString());
    }

    @Override
    public void onClick(View v) {
        // Clearing the text fires afterTextChanged with an empty string, which restores every row.
        etSearch.setText("");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The results are used without a null check, so each of these ids must exist in the menu.
        MenuItem menu_mail = menu.findItem(R.id.asm_mail);
        MenuItem menu_home = menu.findItem(R.id.asmHome);
        MenuItem menu_add_image = menu.findItem(R.id.add_image);
        MenuItem menu_share = menu.findItem(R.id.share);
        MenuItem menu_delete = menu.findItem(R.id.delete_fea);
        MenuItem menu_stock_fil_clear = menu.findItem(R.id.stock_fil_clear);
        MenuItem notification_bell = menu.findItem(R.id.notification_bell);
        MenuItem notification_cancel = menu.findItem(R.id.notification_cancel);

        menu_mail.setVisible(false);
        menu_home.setVisible(false);
        menu_add_image.setVisible(false);
        menu_share.setVisible(false);
        menu_delete.setVisible(false);
        menu_stock_fil_clear.setVisible(false);
        notification_bell.setVisible(false);
        notification_cancel.setVisible(false);
    }

    /**
     * Called without an instance; the query is stored in MainActivity.searchVal even when no
     * adapter is live, and is applied only when one exists.
     */
    public static void onSerarchResultUpdate(String s) {
        MainActivity.searchVal = s;
        if (adapter != null) {
            adapter.filter(s);
        }
    }
}
