/*
 * Shows the state head's dealers in a searchable, pull-to-refresh list, grouped under area manager
 * headings. onCreateView inflates the layout and calls initView, which wires the listeners, puts a
 * fresh adapter in the static field and starts dashboardReq. The request's success callback
 * flattens the response into rows and fills the parallel Helper.dealerName and Helper.dealerCode
 * lists. Typing in etSearch, the clear button and the static onSerarchResultUpdate all end in the
 * adapter's filter. onDestroy releases the static adapter only when it still belongs to this
 * fragment's list, then unbinds the views.
 */
package com.telvotia.mfc_dealer.StateHead;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Helper;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.telvotia.mfc_dealer.ZonalHead.AreaManager;
import com.telvotia.mfc_dealer.retrofitconfig.DasboardStatusServices;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class StateHeadDashBoardFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnClickListener {

    /**
     * Class simple name, used as the log tag for every Log.i call here.
     */
    String TAG = getClass().getSimpleName();
    @BindView(R.id.recylerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClearSearch)
    ImageView ivClearSearch;
    /**
     * Static so that onSerarchResultUpdate, which has no instance, can filter the current rows;
     * every initView replaces it with a new adapter, and its fragment's onDestroy drops it.
     */
    static StateHeadDashboardAdapter adapter;
    Activity activity;
    Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.state_head_fragment, container, false);
        setHasOptionsMenu(true);
        recyclerView = view.findViewById(R.id.recylerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        etSearch = view.findViewById(R.id.etSearch);
        ivClearSearch = view.findViewById(R.id.ivClearSearch);
        // The four view fields are already set by findViewById just above; ButterKnife.bind
        // assigns them again through the generated binding and returns the Unbinder that onDestroy
        // releases.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        activity = getActivity();
        context = getContext();
        // Records this screen under the "status" key; a card tap in the adapter later resets that
        // key to an empty string.
        CommonMethods.setvalueAgainstKey(activity, "status", "statedashboard");
        MainActivity.setMainHeading("State Head Dashboard");
        MainActivity.setSearchHint("Search..");
        swipeRefreshLayout.setOnRefreshListener(this);
        etSearch.addTextChangedListener(this);
        ivClearSearch.setOnClickListener(this);
        // A new adapter is made for each view creation and goes into the static field before
        // dashboardReq can fill it.
        adapter = new StateHeadDashboardAdapter(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        dashboardReq();
        // The bottom navigation is hidden here; a tap on a 4 Wheeler dealer row in the adapter
        // makes it visible again.
        MainActivity.navigation.setVisibility(View.GONE);

    }

    private void dashboardReq() {
        // Both callbacks hide this spinner, whether the call succeeds or fails.
        SpinnerManager.showSpinner(getActivity());
        DasboardStatusServices.getLeadStatusStateHead(getActivity(), new HttpCallResponse() {
            @Override
            public void OnSuccess(Object mObject) {
                Log.i(TAG, "OnSuccess: ");
                SpinnerManager.hideSpinner(getActivity());
                // The response body is taken as a list of AreaManager; a null body is treated as
                // no managers, so the list ends up cleared.
                List<AreaManager> areaManagers = (List<AreaManager>) ((Response) mObject).body();
                if (areaManagers == null) areaManagers = new ArrayList<>();
                List<dasboardRes> dealerItems = new ArrayList<>();
                // Each area manager becomes a heading row followed by its dealers
                for (AreaManager areaManager : areaManagers) {
                    dasboardRes dr = new dasboardRes();
                    // The "HEADING" code is the marker the adapter checks to draw a section title
                    // instead of a dealer card; for example, two managers with 3 and 2 dealers
                    // give 7 rows.
                    dr.setDealerCode("HEADING");
                    dr.setDealerName(areaManager.getAreaManagerName());
                    dealerItems.add(dr);
                    dealerItems.addAll(areaManager.getDealers());
                }
                Log.i(TAG, "OnSuccess: " + areaManagers.size());
                Log.i(TAG, "OnSuccess: " + dealerItems.size());
                // No adapter once the fragment is destroyed.
                if (adapter == null) return;
                // Clearing first makes a refresh replace the rows instead of appending; the Helper
                // lists are emptied too, so their indexes stay in step with the adapter rows.
                adapter.clear();
                Helper.dealerName.clear();
                Helper.dealerCode.clear();

                // An empty areaManagers also means an empty dealerItems, so skipping here leaves everything
                // cleared.
                if (!areaManagers.isEmpty()) {
                    adapter.addAll(dealerItems);
                    // Index x in Helper.dealerName and Helper.dealerCode matches row x, heading
                    // rows included, whose code is "HEADING".
                    for (int x = 0; x <= dealerItems.size() - 1; x++) {
                        Helper.dealerName.add(x, dealerItems.get(x).getDealerName());
                        Helper.dealerCode.add(x, dealerItems.get(x).getDealerCode());
                    }

                }
            }

            @Override
            public void OnFailure(Throwable mThrowable) {
                // A failure leaves the rows of the last successful load in place.
                Log.i(TAG, "OnFailure: ");
                SpinnerManager.hideSpinner(getActivity());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Another fragment instance's initView may have put its own adapter in the static field,
        // so it is nulled only while it is still the one attached to this list; the check runs
        // before unbind, which sets recyclerView to null.
        if (recyclerView != null && adapter == recyclerView.getAdapter()) {
            adapter = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // The spinner in dashboardReq shows progress, and the refresh indicator is switched off
        // right after the request is issued.
        swipeRefreshLayout.setRefreshing(true);
        MainActivity.setMainHeading("State Head Dashboard");
        dashboardReq();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        MainActivity.setMainHeading("State Head Dashboard");
        super.onResume();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.i(TAG, "beforeTextChanged: " + s + " " + start + " " + count + " " + after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.i(TAG, "onTextChanged: " + s + " " + start + " " + before + " " + count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.i(TAG, "afterTextChanged: " + s);
        // Each edit re-filters the adapter by dealer name; an empty text restores every row kept
        // by the last addAll.
        adapter.filter(s.toString());
    }

    @Override
    public void onClick(View v) {
        // Emptying the field fires afterTextChanged with an empty string, which restores the full
        // list.
        etSearch.setText("");
    }


    /**
     * Static, so it works through the static adapter without a fragment instance; the text is
     * stored in MainActivity.searchVal even when no adapter exists, and filtering happens only
     * while one does.
     */
    public static void onSerarchResultUpdate(String newText) {
        MainActivity.searchVal = newText;
        if (adapter != null) {
            adapter.filter(newText);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // menu.findItem returns null for an id not in the inflated menu, so each of these ids must
        // be present for the setVisible calls below; all eight items are hidden on this screen.
        MenuItem asmMail = menu.findItem(R.id.asm_mail);
        MenuItem asmHome = menu.findItem(R.id.asmHome);
        MenuItem addImage = menu.findItem(R.id.add_image);
        MenuItem share = menu.findItem(R.id.share);
        MenuItem deleteFea = menu.findItem(R.id.delete_fea);
        MenuItem clearFilter = menu.findItem(R.id.stock_fil_clear);
        MenuItem notification = menu.findItem(R.id.notification_bell);
        MenuItem notificationCancel = menu.findItem(R.id.notification_cancel);

        asmMail.setVisible(false);
        asmHome.setVisible(false);
        addImage.setVisible(false);
        share.setVisible(false);
        deleteFea.setVisible(false);
        clearFilter.setVisible(false);
        notification.setVisible(false);
        notificationCancel.setVisible(false);
    }

}
