/*
 * Shows a refreshable list of message-center entries for the dealer and sends a tap on an entry to
 * the matching leads, procurement, stock or sales screen. onCreateView resets the bottom
 * navigation, shows stored balance figures and, when online, calls MessageCenterRequest, which
 * fetches the list through MessageCenterServices and binds it in attachtoAdapter. Item taps are
 * matched on the entry's text and passed to loadFragment_M or loadFragment_P, which check a bottom
 * navigation item, set the header title and replace the fillLayout container. State is shared
 * through MainActivity's static views and values stored with CommonMethods under keys such as
 * "dealer_code" and "leadasm_status".
 */
package com.telvotia.mfc_dealer.ASMFragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.MessageCDataTwo;
import com.telvotia.mfc_dealer.ASMModel.MessageCenterRes;
import com.telvotia.mfc_dealer.ASMModel.MessageCenterResData;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Adapter.MessageCenterAdapter;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Fragment.LeadSection.LeadsFragmentSection;
import com.telvotia.mfc_dealer.Fragment.StockFragment;
import com.telvotia.mfc_dealer.Procurement.Fragment.ProcurementTAB;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.SalesStocks.Fragment.SalesInstance;
import com.telvotia.mfc_dealer.SalesStocks.Fragment.SalesStockTAB;
import com.telvotia.mfc_dealer.StateHead.StateHeadDashBoardFragment;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.telvotia.mfc_dealer.ZonalHead.ZonalHeadDashBoardFragment;
import com.telvotia.mfc_dealer.retrofitconfig.MessageCenterServices;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MessageCenter extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    public String TAG = this.getClass().getSimpleName();

    SwipeRefreshLayout mess_swipeRefresh;
    RecyclerView mess_recyclerView;
    /**
     * Holds a copy of the entries from the most recent non-empty response; it is replaced, not
     * appended to, on each load.
     */
    private List<MessageCDataTwo> mLeadsDatumList;
    TextView warrentybalance,mtd,mess_noResults;
    MessageCenterAdapter madapter;
    Activity activity;
    Context context;
    int countss = 0;
    public static Menu menus;
    public static MenuItem items;
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem homeItem=menu.findItem(R.id.asmHome);
        homeItem.setVisible(true);
        homeItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The stored user type picks the dashboard to return to: "ZM" goes to the zonal
                // dashboard, "SM" to the state dashboard, and "AM" or any other value falls
                // through to DasboardFragment.
                String userType = CommonMethods.getstringvaluefromkey(activity, "user_type");
                switch (userType) {
                    case "ZM":
                        ZonalHeadDashBoardFragment zonal_asm_frag = new ZonalHeadDashBoardFragment();
                        loadFragment(zonal_asm_frag);
                        break;
                    case "SM":
                        StateHeadDashBoardFragment state_asm_frag = new StateHeadDashBoardFragment();
                        loadFragment(state_asm_frag);
                        break;
                    case "AM":
                    default:
                        DasboardFragment asm_frag = new DasboardFragment();
                        loadFragment(asm_frag);
                        break;
                }

                return true;
            }
        });
        // Each of these items is hidden each time the menu is prepared, so leaving this screen's
        // menu never shows them.
        MenuItem asmMail = menu.findItem(R.id.asm_mail);
        MenuItem addImage = menu.findItem(R.id.add_image);
        MenuItem share = menu.findItem(R.id.share);
        MenuItem deleteFea = menu.findItem(R.id.delete_fea);
        MenuItem clearFilter = menu.findItem(R.id.stock_fil_clear);
        MenuItem notification = menu.findItem(R.id.notification_bell);
        MenuItem notificationCancel = menu.findItem(R.id.notification_cancel);
        asmMail.setVisible(false);
        addImage.setVisible(false);
        share.setVisible(false);
        deleteFea.setVisible(false);
        clearFilter.setVisible(false);
        notification.setVisible(false);
        notificationCancel.setVisible(false);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        View rootView = inflater.inflate(R.layout.fragment_messagecenter, container, false);
        setHasOptionsMenu(true);
        // inflateMenu adds to the existing menu, so clearing first keeps the bottom navigation
        // from holding the items twice.
        MainActivity.navigation.getMenu().clear();
        MainActivity.navigation.inflateMenu(R.menu.navigation);
        MainActivity.navigation.setVisibility(View.VISIBLE);
        // Records this screen as the current page and stores an empty string under the
        // "MessageCenter" key.
        CommonMethods.setvalueAgainstKey(getActivity(),"asm_pages","messagecenter");
        warrentybalance = rootView.findViewById(R.id.warrentybalance);
        mtd = rootView.findViewById(R.id.mtd);
        CommonMethods.setvalueAgainstKey(getActivity(),"MessageCenter","");

        // Stored amounts are shown as text with a rupee sign and a label; a stored "1500" appears
        // as "₹1500" above "warranty balance".
        String amount  =   CommonMethods.getstringvaluefromkey(getActivity(), "getBalance");
        warrentybalance.setText("\u20b9"+amount + "\n" + "warranty balance");
        amount  =   CommonMethods.getstringvaluefromkey(getActivity(), "getWarrantypunch");
        mtd.setText("\u20b9"+amount + "\n" + "T.W.S.R.(MTD)");
        mess_swipeRefresh = rootView.findViewById(R.id.mess_swipeRefresh);
        mess_recyclerView = rootView.findViewById(R.id.mess_recyclerView);
        mess_noResults = rootView.findViewById(R.id.mess_noResults);

        mess_swipeRefresh.setColorSchemeColors(Color.RED,
                Color.GREEN,
                Color.BLUE,
                Color.CYAN);
        mess_swipeRefresh.setOnRefreshListener(this);
        // Offline, no request is made; the refresh indicator is left showing and an alert is
        // raised.
        if (CommonMethods.isInternetWorking(getActivity()))
        {
            MessageCenterRequest();

        } else {

            mess_swipeRefresh.setRefreshing(true);
            CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");

        }
        // attachtoAdapter passes these fields to the adapter, so they must be set before a
        // response is bound.
        activity= getActivity();
        context =getContext();
        return rootView;
    }

    /**
     * Used by the home menu item; returns false only for a null fragment, and sets the search
     * state to "Dashboard" after committing.
     */
    private boolean loadFragment(Fragment fragment) {
        //switching fragment
        if (fragment != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fillLayout, fragment)
                    .commit();
            MainActivity.searchVisble("Dashboard");
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // A pull to refresh repeats the same online check and request as the first load.
        mess_swipeRefresh.setRefreshing(true);
        if (CommonMethods.isInternetWorking(getActivity()))
        {
            MessageCenterRequest();
        }
        else
            {
            mess_swipeRefresh.setRefreshing(true);
            CommonMethods.alertMessage(getActivity(), "Your internet connection appears to be offline. Please retry later.");
        }
    }

    private void attachtoAdapter(List<MessageCDataTwo> mLeadsDatumList) {
        // A new adapter and layout manager are built for every successful load instead of updating
        // the current adapter.
        madapter = new MessageCenterAdapter(context,activity, mLeadsDatumList);
        mess_recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mess_recyclerView.setLayoutManager(linearLayoutManager);
        mess_recyclerView.setAdapter(madapter);

        madapter.setOnItemClickListener(new MessageCenterAdapter.ClickListener() {
            @Override
            public void onItemClick(View view, int posS, String value) {
                // All four target fragments are built on each tap, but at most one is used; any
                // exception during routing is printed and the tap is dropped.
                try {
                    LeadsFragmentSection lead = new LeadsFragmentSection();
                    ProcurementTAB procurementTAB  = new ProcurementTAB();
                    StockFragment stock = new StockFragment();
                    SalesStockTAB SalesStockTAB = new SalesStockTAB();

                    // Routing matches the entry's exact text; any text not listed here, including
                    // a change in wording from the server, falls to default and does nothing.
                    switch (value){
                      case  "Total Warranty Sales Within Week" : {
                          // The sales direction and the stored "SalesWarranty" key are set before
                          // the transaction is committed.
                          SalesInstance.getInstance().setSalesdirection("SalesWarranty");
                          CommonMethods.setvalueAgainstKey(getActivity(),"SalesWarranty","SalesWarranty");
                          loadFragment_M(SalesStockTAB,"warranty");
                          break;
                            }
                    case  "Used Car Sales Leads Created yesterday" :{
                        // All three used-car lead entries open the same leads screen with status
                        // "lead".
                        loadFragment_M(lead,"lead");

                        break;
                    }
                    case  "Used Car Sales Leads without Followup" :{
                        loadFragment_M(lead,"lead");
                        break;
                    }
                    case  "Used Car Sales Leads Followup this week" :
                    {
                        loadFragment_M(lead,"lead");
                        break;
                    }
                    case  "Booked Stock in last 2 weeks" :
                    {
                        // The "store" status makes loadFragment_M check the stock item in the
                        // bottom navigation.
                        loadFragment_M(stock,"store");
                        break;
                    }
                    case  "Procurement Leads Followup this week" :
                    {
                        // All three procurement entries open the procurement tab, which
                        // loadFragment_P pairs with the "PROCUREMENT" lead status.
                        loadFragment_P(procurementTAB);
                        break;
                    }
                    case  "Procurement Leads without Followup" :
                    {
                        loadFragment_P(procurementTAB);
                        break;
                    }
                    case  "Procurement Leads Created yesterday" :
                    {
                        loadFragment_P(procurementTAB);
                        break;
                    }
                    default:
                        break;
                }
                } catch (Exception ev) {
                    ev.printStackTrace();
                }
            }
        });
    }

    /**
     * Stops the pull indicator at once; progress during the call is shown by the spinner dialog
     * instead.
     */
    private void MessageCenterRequest() {
        mess_swipeRefresh.setRefreshing(false);
        sendSalesStockDetails(getContext());
    }
    private void sendSalesStockDetails(Context context) {
        // The no-results text is hidden before each request, so it only shows again if this
        // response is empty.
        mess_noResults.setVisibility(View.GONE);
        String dealer_id = CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code");
        SpinnerManager.showSpinner(context);
        // The dealer code stored under "dealer_code" selects whose messages are fetched.
        MessageCenterServices.getMessageCenters(getActivity(), dealer_id, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                // The spinner is hidden and the pull indicator stopped before the body is read, so
                // both clear even when the list is empty.
                SpinnerManager.hideSpinner(context);
                mess_swipeRefresh.setRefreshing(false);

                // Only the first element of the dashboard data is used; the response must hold at
                // least one element with a data list.
                Response<MessageCenterRes> response = (Response) object;
                List<MessageCenterResData> data = response.body().getDashboardData();
                List<MessageCDataTwo> valueD = data.get(0).getData();

                // An empty list shows the no-results text and hides the whole refresh container,
                // not only the list.
                if (!valueD.isEmpty()) {
                    mLeadsDatumList = new ArrayList<>();
                    mLeadsDatumList.addAll(valueD);
                    attachtoAdapter(mLeadsDatumList);
                } else
                    {
                        mess_noResults.setVisibility(View.VISIBLE);
                        mess_swipeRefresh.setVisibility(View.GONE);
                    }

            }

            @Override
            public void OnFailure(Throwable throwable) {
                SpinnerManager.hideSpinner(context);
                mess_swipeRefresh.setRefreshing(false);
                throwable.printStackTrace();
            }
        });

    }

    /**
     * Switches between the no-results text and the refresh container: a size of 0 shows the text,
     * any other size shows the list.
     */
    private void isLeadsAvailable(int size) {
        if (size == 0)
        {
            mess_noResults.setVisibility(View.VISIBLE);
            mess_swipeRefresh.setVisibility(View.GONE);
        } else {
            mess_noResults.setVisibility(View.GONE);
            mess_swipeRefresh.setVisibility(View.VISIBLE);

        }
    }
    /**
     * The status chooses the bottom navigation item to check: "store" checks stock, "lead" checks
     * leads, closes search and stores "USEDCARSALES" under "leadasm_status", and "warranty" checks
     * sales; any other status checks none.
     */
    private boolean loadFragment_M(Fragment fragment,String status) {
        //switching fragment

        switch(status){
            case "store":{
                MainActivity.navigation.getMenu().findItem(R.id.navigation_stock).setChecked(true);
                break;
            }
            case "lead":{
                // The try lets the fragment change go ahead even if the navigation or search
                // update throws.
                try
                {
                    MainActivity.navigation.getMenu().findItem(R.id.navigation_leads).setChecked(true);
                    MainActivity.searchClose();

                    CommonMethods.setvalueAgainstKey(getActivity(), "leadasm_status", "USEDCARSALES");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            }
            case "warranty":{
                MainActivity.navigation.getMenu().findItem(R.id.navigation_sales).setChecked(true);
                break;
            }
        }
        // The header title is only updated when MainActivity has created it, and then shows the
        // stored dealer name.
        if (MainActivity.tv_header_title != null) {
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText( CommonMethods.getstringvaluefromkey(getActivity(), "dealerName"));
        }
        // Returns true after committing the replacement, or false for a null fragment without
        // changing screens.
        if (fragment != null) {

            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fillLayout, fragment)
                    .commit();

            return true;
        }
        return false;
    }
    /**
     * Same as the "lead" path of loadFragment_M, but stores "PROCUREMENT" so the leads area is set
     * for procurement leads.
     */
    private boolean loadFragment_P(Fragment fragment) {
        //switching fragment

        try
        {
            MainActivity.navigation.getMenu().findItem(R.id.navigation_leads).setChecked(true);
            MainActivity.searchClose();

            CommonMethods.setvalueAgainstKey(getActivity(), "leadasm_status", "PROCUREMENT");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (MainActivity.tv_header_title != null) {
            MainActivity.tv_header_title.setVisibility(View.VISIBLE);
            MainActivity.tv_header_title.setText( CommonMethods.getstringvaluefromkey(getActivity(), "dealerName"));
        }
        if (fragment != null) {

            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fillLayout, fragment)
                    .commit();

            return true;
        }
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The screen view is tracked on every resume, so returning to this screen counts again.
        Application.getInstance().trackScreenView(getActivity(), "Asm Message Center - Android");
    }
}
