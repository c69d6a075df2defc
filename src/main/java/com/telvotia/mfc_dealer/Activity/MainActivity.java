/*
 * Hosts the main screens in the fillLayout container and routes the drawer and the bottom bar
 * either to fragments there or to separate activities. Its static views, flags and lists are
 * written here and read or driven by the hosted fragments through the static helpers, so they hold
 * the state of the most recently created instance. Text typed in the search bar is sent to
 * whichever list the "status" and "Pstatus" preferences name. Filter, sort and paging callbacks
 * arrive through the interfaces it implements and are forwarded to the listener a fragment
 * registered beforehand; the sales-stock calls need that listener in place before they arrive.
 */
package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvotia.mfc_dealer.ASMFragments.ASMLeadsFragment;
import com.telvotia.mfc_dealer.ASMFragments.ASMSalesFragment;
import com.telvotia.mfc_dealer.ASMFragments.ASMStockFragment;
import com.telvotia.mfc_dealer.ASMFragments.DasboardFragment;
import com.telvotia.mfc_dealer.ASMFragments.MessageCenter;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.DealerDashboardActivity;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.SubmittedDVR;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.SubmittedReports;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.WeeklyReport;
import com.telvotia.mfc_dealer.Activity.Leads.FilterInstance;
import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Fragment.BookedStockFrag;
import com.telvotia.mfc_dealer.Fragment.HomeFragment;
import com.telvotia.mfc_dealer.Fragment.LeadSection.LeadsFragmentSection;
import com.telvotia.mfc_dealer.Fragment.StockFragment;
import com.telvotia.mfc_dealer.Fragment.StockStoreFrag;
import com.telvotia.mfc_dealer.Fragment.ToolFragment;
import com.telvotia.mfc_dealer.Interface.LeadSection.FilterApply;
import com.telvotia.mfc_dealer.Interface.LeadSection.LazyloaderWebLeads;
import com.telvotia.mfc_dealer.Interface.LeadSection.SearchbyWebLeads;
import com.telvotia.mfc_dealer.Interface.LeadSection.SortedbyLead;
import com.telvotia.mfc_dealer.Model.DashboardModels;
import com.telvotia.mfc_dealer.Model.LeadstatusModel;
import com.telvotia.mfc_dealer.Procurement.Fragment.ProcurementTAB;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PFilterApply;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PLazyloaderPrivateLeads;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PLazyloaderWebLeads;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PSearchPL;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PSearchWL;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PSortedL;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.SalesStocks.Fragment.SalesStockTAB;
import com.telvotia.mfc_dealer.SalesStocks.Fragment.SalesStocksAll;
import com.telvotia.mfc_dealer.SalesStocks.Fragment.WarrantyStocks;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SSFilterApply;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SSLazyloaderSalesStocks;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SSLazyloaderWarranty;
import com.telvotia.mfc_dealer.StateHead.StateHeadDashBoardFragment;
import com.telvotia.mfc_dealer.Utility.AppConstants;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.ZonalHead.ZonalHeadDashBoardFragment;

import solrarex.activity.RDMLandingPage;
import solrarex.activity.TutorialOne;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import v2.model.dto.AddLeadRequest;
import v2.model.enum_class.ScreenTypeEnum;
import v2.view.AddOrUpdateVehicleDetailsMakeFragArgs;
import v2.view.ApplicationListFragmentArgs;
import albevan.SelectDealerForLPR;

/**
 * The app's shell: toolbar with header title and search bar, drawer, bottom navigation and the
 * fragment area fillLayout. Its statics are shared with the fragments it hosts.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        FilterApply, LazyloaderWebLeads, SortedbyLead, PFilterApply, PLazyloaderPrivateLeads, PLazyloaderWebLeads, PSortedL,
        SSFilterApply, SSLazyloaderSalesStocks, SSLazyloaderWarranty {

    /** The lead screens hand their reloads here; the filter, sort and paging of their dialogs and adapters reach them through the activity. */
    public interface FragmentRefreshListener {
        /**
         * Held in a static field, so the listener set last, through any instance, is the one
         * getFragmentRefreshListener returns.
         */
        void onRefresh();
    }

    public interface ProcFragmentRefreshListener {
        /**
         * Stored in its own static field, independent of FragmentRefreshListener, and read through
         * getProcFragmentRefreshListener.
         */
        void onRefresh();
    }

    public interface FragmentSortListener {
        /**
         * Serves both sales-lead sorts: onSortSelection calls it on the web or the private
         * listener, whichever matches "status".
         */
        void onSortWeb();
    }

    public interface FragmentPPrivateSortListener {
        /**
         * Called by onPSortSelection when "Pstatus" is "PrivateLeads" or "Warranty".
         */
        void onSortPPrivate();
    }

    public interface PFragmentSortListener {
        /**
         * Called by onPSortSelection when "Pstatus" is "SalesStocks" or "WebLeads".
         */
        void onSortPWeb();
    }

    /**
     * Set to each new instance in onCreate; logOut and the other static helpers act on it, so they
     * need onCreate to have run at least once.
     */
    public static Activity activity;
    /**
     * These views are assigned in onCreate; setMainHeading, setSearchHint, searchVisble and the
     * bar animations use them without a null check, so those helpers must not run before it.
     */
    public static Toolbar toolbar;
    public static TextView tv_header_title;
    public static View searchicon, linearLayoutVisible, layout_back_btn, iv_toggle_back_btn;
    public static ImageView searchImage;
    public static EditText searchEdit;
    public static ActionBarDrawerToggle toggle;
    public static BottomNavigationView navigation;
    /**
     * The text last typed in the search bar; afterTextChanged writes it on every change and
     * searchClose empties it.
     */
    public static String searchVal = "";
    /**
     * postdatelessthirty turns true only when an "AgeingInventory" notification opens the stock
     * list, and false again in stockreset; isLPRstartedfromMenu is set when the drawer starts the
     * scanner or the dealer picker.
     */
    public static boolean searchFlag = false, postdatelessthirty = false, isLPRstartedfromMenu = false;
    /** Set by a screen over this one (the added stock's) to come back to the stock listing. */
    public static boolean showStock = false;
    /**
     * Filled by loadLeadStatuses when its reply arrives, so they stay empty until then; each
     * successful reply clears and refills them.
     */
    public static List<String> statusList = new ArrayList<>(), privateLeadStatusList = new ArrayList<>(), warrantyStatus = new ArrayList<>();
    /** The lead statuses by name, as statusList and privateLeadStatusList list them. */
    public static List<LeadstatusModel> leadstatus = new ArrayList<>(), privateLeadStatus = new ArrayList<>();

    /**
     * Static, unlike the listeners below: a fragment's registration outlives this instance and is
     * reachable through the static getters.
     */
    private static FragmentRefreshListener fragmentRefreshListener;
    private static ProcFragmentRefreshListener procFragmentRefreshListener;
    /**
     * Each of these is set by a hosted fragment through the setter of the same name and read by
     * the forwarding methods further down; all start null.
     */
    private FragmentSortListener fragmentSortListener;
    private FragmentPPrivateSortListener fragmentPPrivateSortListener;
    private SearchbyWebLeads searchbyWebLeads;
    private LazyloaderWebLeads lazyloaderWebLeads;
    private FilterApply applyWebFilter, applyPrivateFilter;
    private FragmentSortListener fragmentPrivateSortListener;
    private SearchbyWebLeads searchbyPrivateLeads;
    private PFilterApply applyPPrivateFilter;
    private PLazyloaderPrivateLeads pLazyloaderPrivateLeads;
    private PSearchPL pSearchPL;
    private PFilterApply applyPWebFilter;
    private PLazyloaderWebLeads pLazyloaderWebLeads;
    private PSearchWL pSearchWL;
    private PFragmentSortListener pFragmentSortListener;
    private SSFilterApply ssFilterApplyListener, ssWarrantyFilterApplyListener;
    private SSLazyloaderSalesStocks ssLazyloaderSalesStocks;
    private SSLazyloaderWarranty ssLazyloaderWarranty;

    /**
     * Closed on every navigation choice, and on Back when it is open.
     */
    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden; tv_header_title carries the heading instead, set by
        // setMainHeading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tv_header_title = findViewById(R.id.tv_header_title);
        searchicon = findViewById(R.id.searchicon);
        searchImage = findViewById(R.id.searchImage);
        linearLayoutVisible = findViewById(R.id.linearLayoutVisible);
        searchEdit = findViewById(R.id.searchEdit);
        layout_back_btn = findViewById(R.id.layout_back_btn);
        iv_toggle_back_btn = findViewById(R.id.iv_toggle_back_btn);
        navigation = findViewById(R.id.navigation);
        drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon in the toolbar and opens the drawer from it; syncState
        // matches the icon to the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.nav_user_name)).setText(CommonMethods.getstringvaluefromkey(this, "user_name"));
        ((TextView) header.findViewById(R.id.nav_dealer_name)).setText(CommonMethods.getstringvaluefromkey(this, "dealer_display_name"));
        // The role saved at login; the drawer checks below compare it ignoring case.
        String userType = CommonMethods.getstringvaluefromkey(this, "user_type");
        // The scanner item shows for the dealer login type and for "AM"; the RDM and
        // dealer-dashboard items only for "AM".
        navigationView.getMenu().findItem(R.id.nav_lpr).setVisible(userType.equalsIgnoreCase(AppConstants.LOGINTYPE_DEALER) || userType.equalsIgnoreCase("AM"));
        navigationView.getMenu().findItem(R.id.nav_rdm).setVisible(userType.equalsIgnoreCase("AM"));
        navigationView.getMenu().findItem(R.id.nav_dealer_dashboard).setVisible(userType.equalsIgnoreCase("AM"));
        // A dashboard row picks a dealer: his message center opens.
        ViewModelProviders.of(this).get(DashboardModels.class).getdashboardSwtich().observe(this, screen -> {
            if ("MessageCenter".equals(screen)) switchContent(R.id.fillLayout, new MessageCenter());
        });
        // Payments show only for the dealer login type.
        navigationView.getMenu().findItem(R.id.nav_payments).setVisible(userType.equalsIgnoreCase(AppConstants.LOGINTYPE_DEALER));
        // As Home's procurement cards: sales and dealer cre users may not open procurement leads.
        navigationView.getMenu().findItem(R.id.nav_procurement).setVisible(!userType.equalsIgnoreCase("sales") && !userType.equalsIgnoreCase("dealer cre"));

        // Tapping the icon swaps it for the search bar; searchClose reverses this.
        searchicon.setOnClickListener(v -> {
            linearLayoutVisible.setVisibility(View.VISIBLE);
            searchicon.setVisibility(View.GONE);
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is forwarded at once, with no delay, so a list gets one search call
                // per keystroke.
                searchVal = s.toString();
                // The list on screen ("status") is searched.
                switch (CommonMethods.getstringvaluefromkey(MainActivity.this, "status")) {
                    case "StockStore":
                        StockStoreFrag.onSerarchResultUpdate(searchVal);
                        break;
                    case "BookedStock":
                        BookedStockFrag.onSerarchResultUpdate(searchVal);
                        break;
                    case "dashboard":
                        DasboardFragment.onSerarchResultUpdate(searchVal);
                        break;
                    case "statedashboard":
                        StateHeadDashBoardFragment.onSerarchResultUpdate(searchVal);
                        break;
                    case "zonaldashboard":
                        ZonalHeadDashBoardFragment.onSerarchResultUpdate(searchVal);
                        break;
                    case "WebLeads":
                        if (searchbyWebLeads != null) searchbyWebLeads.onSearchWebLead(searchVal);
                        break;
                    case "PrivateLeads":
                        if (searchbyPrivateLeads != null) searchbyPrivateLeads.onSearchWebLead(searchVal);
                        break;
                }
                // Checked apart from the switch above, so one keystroke can reach both a
                // sales-lead list named by "status" and a procurement list named by "Pstatus"
                // while the procurement tabs are shown.
                if (getSupportFragmentManager().findFragmentById(R.id.fillLayout) instanceof ProcurementTAB
                        && CommonMethods.getstringvaluefromkey(MainActivity.this, "Pstatus").equals("PrivateLeads") && pSearchPL != null) {
                    pSearchPL.onPSearchPrivateLead(searchVal);
                }
                if (getSupportFragmentManager().findFragmentById(R.id.fillLayout) instanceof ProcurementTAB
                        && CommonMethods.getstringvaluefromkey(MainActivity.this, "Pstatus").equals("WebLeads") && pSearchWL != null) {
                    pSearchWL.onPSearchWL(searchVal);
                }
                if (getSupportFragmentManager().findFragmentById(R.id.fillLayout) instanceof SalesStockTAB) {
                    // Posted: the sales lists also clear the search while they bind their rows.
                    String key = searchVal;
                    searchEdit.post(() -> {
                        // key holds the text of this keystroke, so a later change to searchVal
                        // does not alter what the posted task searches; "Pstatus" itself is read
                        // only when the task runs.
                        if (CommonMethods.getstringvaluefromkey(MainActivity.this, "Pstatus").equals("Warranty")) {
                            WarrantyStocks.onSerarchResultUpdate(key);
                        } else {
                            SalesStocksAll.onSerarchResultUpdate(key);
                        }
                    });
                }
            }
        });
        // The bottom bar uses the drawer's handler, so its taps also close the drawer and clear
        // "Notification_Switch".
        navigation.setOnNavigationItemSelectedListener(item -> onNavigationItemSelected(item));
        // A notification (NotificationListAdapter) opens its screen with the filter it has set.
        String notification = CommonMethods.getstringvaluefromkey(this, "Notification_Switch");
        // Cleared right after it is read, so a later recreation of the activity does not open the
        // notification's screen again.
        CommonMethods.setvalueAgainstKey(this, "Notification_Switch", "");
        // "lead" and "leadFollowUp" both open the web-lead page of the sales-lead section with the
        // bottom bar shown.
        if (notification.equals("lead") || notification.equals("leadFollowUp")) {
            navigation.setVisibility(View.VISIBLE);
            LeadsInstance.getInstance().setLeaddirection("WebLeadsPage");
            setMainHeading("Sales Lead");
            switchContent(R.id.fillLayout, new LeadsFragmentSection());
        } else if (notification.equals("noStockImage") || notification.equals("AgeingInventory")) {
            navigation.setVisibility(View.VISIBLE);
            // "noStockImage" leaves the flag false; only "AgeingInventory" sets it.
            postdatelessthirty = notification.equals("AgeingInventory");
            switchContent(R.id.fillLayout, new StockFragment());
        } else if (savedInstanceState == null) {
            loadHome();
        } else {
            navigation.setVisibility(savedInstanceState.getInt("navigation"));
        }
        // Runs on every creation, recreation included, so the status lists are fetched again each
        // time.
        loadLeadStatuses();
    }

    /**
     * The statuses a web lead (statusList, leadstatus) and a private lead (privateLeadStatusList,
     * privateLeadStatus) may take, from the server's master list.
     */
    private void loadLeadStatuses() {
        // A GET with no body; the statuses come in the reply's "data" array.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Global.Leadstatus, null, response -> {
            JSONArray data = response.optJSONArray("data");
            // A missing "data" array parses as "[]", giving an empty list, so the loop below never
            // reads from the null array.
            List<LeadstatusModel> all = new Gson().fromJson(data == null ? "[]" : data.toString(), new TypeToken<List<LeadstatusModel>>() {
            }.getType());
            // Cleared before refilling so a repeated load does not duplicate entries; a failed
            // request reaches only the error handler, which clears nothing, so the old lists stay.
            statusList.clear();
            privateLeadStatusList.clear();
            leadstatus.clear();
            privateLeadStatus.clear();
            for (int i = 0; i < all.size(); i++) {
                // The type is read from the raw JSON at the same index as the parsed model; only
                // an exact "web" goes to the web lists, and any other or missing type counts as
                // private. For example [{"type":"web","name":"Hot"},{"type":"","name":"Cold"}]
                // gives statusList ["Hot"] and privateLeadStatusList ["Cold"].
                boolean web = data.optJSONObject(i).optString("type").equals("web");
                (web ? statusList : privateLeadStatusList).add(all.get(i).name);
                (web ? leadstatus : privateLeadStatus).add(all.get(i));
            }
        }, error -> error.printStackTrace()) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The login token from the preferences travels as the "token" header.
                headers.put("token", CommonMethods.getstringvaluefromkey(MainActivity.this, "token"));
                return headers;
            }
        };
        // Queued on the app's shared request queue; Volley delivers the reply later on the main
        // thread, after onCreate has returned.
        Application.getInstance().addToRequestQueue(request);
    }

    /** Opens the home of the signed-in user's role. */
    private void loadHome() {
        // The title is blanked but left visible; a role matched by none of the checks below keeps
        // an empty header.
        tv_header_title.setText("");
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fillLayout);
        // Removing the current fragment first leaves the container empty for any role the checks
        // below do not match.
        if (shown != null) getSupportFragmentManager().beginTransaction().remove(shown).commit();
        String userType = CommonMethods.getstringvaluefromkey(this, "user_type");
        // The dealer roles move between their screens with the bottom navigation.
        if (userType.equalsIgnoreCase("dealer") || userType.equalsIgnoreCase("dealer cre") || userType.equalsIgnoreCase("sales")
                || userType.equalsIgnoreCase("procurement")) {
            // Only these four roles get the bottom bar shown here; the checks that follow are
            // separate, so a dealer role opens only HomeFragment.
            navigation.setVisibility(View.VISIBLE);
            switchContent(R.id.fillLayout, new HomeFragment());
        }
        // The area managers and their heads start on their dashboards.
        if (userType.equalsIgnoreCase("AM")) {
            // For these roles the bottom bar's visibility is left as it already was.
            switchContent(R.id.fillLayout, new DasboardFragment());
        } else if (userType.equalsIgnoreCase("SM")) {
            switchContent(R.id.fillLayout, new StateHeadDashBoardFragment());
        } else if (userType.equalsIgnoreCase("ZM")) {
            switchContent(R.id.fillLayout, new ZonalHeadDashBoardFragment());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the activity is recreated and no notification is pending.
        outState.putInt("navigation", navigation.getVisibility());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // One-shot: cleared before use, and selecting the stock item runs onNavigationItemSelected
        // through the bar's listener as a tap would.
        if (showStock) {
            showStock = false;
            navigation.setSelectedItemId(R.id.navigation_stock);
        }
    }

    /** Whether the user is an area manager or one of their heads, who see a dealer's summaries. */
    private boolean isAsm() {
        String userType = CommonMethods.getstringvaluefromkey(this, "user_type");
        // Compares case-sensitively, unlike the role checks in onCreate, so only exactly "AM",
        // "SM" or "ZM" count here.
        return userType.equals("AM") || userType.equals("SM") || userType.equals("ZM");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The bell opens the notification list; any other item goes to the default handling.
        if (item.getItemId() == R.id.notification_bell) {
            startActivity(new Intent(this, NotificationListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Closing an already closed drawer has no effect, as happens for every bottom-bar tap.
        drawer.closeDrawer(GravityCompat.START);
        // Moving on leaves a screen a notification or Home's old-stock card opened.
        CommonMethods.setvalueAgainstKey(this, "Notification_Switch", "");
        // Returning true marks the tapped item selected; the four report items return false, so
        // the selection stays on the current item while their activity opens.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                // An area manager's dealer home is the dealer's message center.
                if (isAsm()) {
                    switchContent(R.id.fillLayout, new MessageCenter());
                } else {
                    loadHome();
                }
                break;
            case R.id.nav_home:
            case R.id.navigation_dashboard:
                loadHome();
                break;
            case R.id.navigation_dvr:
                startActivity(new Intent(this, DealerVisit.class));
                return false;
            case R.id.navigation_submittedDVR:
                startActivity(new Intent(this, SubmittedDVR.class));
                return false;
            case R.id.navigation_createWR:
                startActivity(new Intent(this, WeeklyReport.class));
                return false;
            case R.id.navigation_submittedWR:
                startActivity(new Intent(this, SubmittedReports.class));
                return false;
            case R.id.nav_dealer_dashboard:
                startActivity(new Intent(this, DealerDashboardActivity.class));
                // Unlike the report items, this and the other activity launches below return true,
                // so their item becomes the selected one.
                break;
            case R.id.nav_vehicle_loan:
                // Both loan items open the vehicle-loan graph, one at the make screen with a new
                // empty lead request, the other at the application list in search mode.
                openAutofin(R.id.addOrUpdateVehicleDetailsMakeFrag, new AddOrUpdateVehicleDetailsMakeFragArgs(new AddLeadRequest()).toBundle());
                break;
            case R.id.nav_loan_applications:
                openAutofin(R.id.applicationListFragment, new ApplicationListFragmentArgs(ScreenTypeEnum.Search.getValue(), null).toBundle());
                break;
            case R.id.navigation_stock:
                if (isAsm()) {
                    switchContent(R.id.fillLayout, new ASMStockFragment());
                    break;
                }
                // As Home's stock card opens it: the whole stock, no filter left over.
                stockreset();
                // The search and the ageing flag are cleared first, then the stock filter is reset
                // and the notification mode set to "total" before the list opens.
                StockFilterActivity.stockResetData(this);
                FilterInstance.getInstance().setNotification("total");
                switchContent(R.id.fillLayout, new StockFragment());
                break;
            case R.id.nav_payments:
                startActivity(new Intent(this, PaymentActivity.class));
                break;
            case R.id.nav_add_stock:
                startActivity(new Intent(this, AddStockActivity.class));
                break;
            case R.id.navigation_leads:
                if (isAsm()) {
                    // The dealer's sales-lead summary, as the message center's lead messages set it.
                    CommonMethods.setvalueAgainstKey(this, "leadasm_status", "USEDCARSALES");
                    switchContent(R.id.fillLayout, new ASMLeadsFragment());
                    break;
                }
            // Non-ASM users reach this case by falling through from navigation_leads, so both
            // items share the reset and the lead section.
            case R.id.nav_leads:
                leadsreset("Leads");
                switchContent(R.id.fillLayout, new LeadsFragmentSection());
                break;
            case R.id.nav_add_lead:
                startActivity(new Intent(this, AddLeadActivity.class));
                break;
            case R.id.nav_tools:
                stockreset();
                switchContent(R.id.fillLayout, new ToolFragment());
                break;
            case R.id.navigation_sales:
                // ASM roles get their sales summary; everyone else gets the sales-stock tabs that
                // nav_sales always opens.
                switchContent(R.id.fillLayout, isAsm() ? new ASMSalesFragment() : new SalesStockTAB());
                break;
            case R.id.nav_sales:
                switchContent(R.id.fillLayout, new SalesStockTAB());
                break;
            case R.id.nav_procurement:
                // The procurement tabs open with the search closed and the "Procurement Lead"
                // heading.
                leadsreset("Procurement Lead");
                switchContent(R.id.fillLayout, new ProcurementTAB());
                break;
            case R.id.nav_rdm:
                // The RDM side: its tutorials until the area manager has seen them, then its landing page.
                startActivity(new Intent(this, CommonMethods.getstringvaluefromkey(this, "isTutorialSaw").equals("True")
                        ? RDMLandingPage.class : TutorialOne.class));
                break;
            case R.id.nav_lpr:
                // A dealer scans his own stock; an area manager first picks the dealer.
                isLPRstartedfromMenu = true;
                // Case is ignored for "AM" here, as in onCreate, while isAsm is case-sensitive.
                startActivity(new Intent(this, CommonMethods.getstringvaluefromkey(this, "user_type").equalsIgnoreCase("AM")
                        ? SelectDealerForLPR.class : ScannerActivity.class));
                break;
            case R.id.nav_reset_password:
                // The reset screen receives the user id under the "uname" extra.
                startActivity(new Intent(this, ResetPasswordActivity.class)
                        .putExtra("uname", CommonMethods.getstringvaluefromkey(this, "user_id")));
                break;
            case R.id.nav_logout:
                logOut();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it reach the default
        // handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Static, so code without this activity's instance can fetch the listener; it returns null
     * until a fragment registers one.
     */
    public static FragmentRefreshListener getFragmentRefreshListener() {
        return fragmentRefreshListener;
    }

    /**
     * An instance method writing a static field, so registering through any instance replaces the
     * listener for all.
     */
    public void setFragmentRefreshListener(FragmentRefreshListener listener) {
        fragmentRefreshListener = listener;
    }

    public static ProcFragmentRefreshListener getProcFragmentRefreshListener() {
        return procFragmentRefreshListener;
    }

    public void setProcFragmentRefreshListener(ProcFragmentRefreshListener listener) {
        procFragmentRefreshListener = listener;
    }

    /**
     * Each setter replaces the one listener of its kind; a later registration silently overrides
     * the earlier one.
     */
    public void setFragmentSortListener(FragmentSortListener listener) {
        fragmentSortListener = listener;
    }

    public void setFragmentPPrivateSortListener(FragmentPPrivateSortListener listener) {
        fragmentPPrivateSortListener = listener;
    }

    public void updateSearchWebLead(SearchbyWebLeads listener) {
        searchbyWebLeads = listener;
    }

    public void PupdateSearchPrivateLead(PSearchPL listener) {
        pSearchPL = listener;
    }

    public void setLazyloaderWebLeadsListener(LazyloaderWebLeads listener) {
        lazyloaderWebLeads = listener;
    }

    public void setPLazyloaderPrivateLeadsListener(PLazyloaderPrivateLeads listener) {
        pLazyloaderPrivateLeads = listener;
    }

    public void setApplyWebFilterListener(FilterApply listener) {
        applyWebFilter = listener;
    }

    public void setApplyPrivateFilterListener(FilterApply listener) {
        applyPrivateFilter = listener;
    }

    public void setFragmentPrivateSortListener(FragmentSortListener listener) {
        fragmentPrivateSortListener = listener;
    }

    public void updateSearchPrivateLead(SearchbyWebLeads listener) {
        searchbyPrivateLeads = listener;
    }

    public void setPApplyPrivateFilterListener(PFilterApply listener) {
        applyPPrivateFilter = listener;
    }

    public void setPApplyWebFilterListener(PFilterApply listener) {
        applyPWebFilter = listener;
    }

    public void setPLazyloaderWebLeadsListener(PLazyloaderWebLeads listener) {
        pLazyloaderWebLeads = listener;
    }

    public void PupdateSearchWebLead(PSearchWL listener) {
        pSearchWL = listener;
    }

    @Override
    public void applyFilter(String leads) {
        // Only the two exact names route; any other string, or a listener not yet registered, is
        // dropped without notice.
        if (leads.equals("WebLeads") && applyWebFilter != null) applyWebFilter.applyFilter(leads);
        if (leads.equals("PrivateLeads") && applyPrivateFilter != null) applyPrivateFilter.applyFilter(leads);
    }

    @Override
    public void onSortSelection() {
        // The target is chosen by the "status" preference at the time of the call, not by which
        // screen made the call.
        if (CommonMethods.getstringvaluefromkey(this, "status").equals("WebLeads") && fragmentSortListener != null) {
            fragmentSortListener.onSortWeb();
        }
        if (CommonMethods.getstringvaluefromkey(this, "status").equals("PrivateLeads") && fragmentPrivateSortListener != null) {
            fragmentPrivateSortListener.onSortWeb();
        }
    }

    @Override
    public void loadmore(int totalitemcount) {
        // Paging and count updates go to the web-lead listener only, and are skipped while it is
        // null.
        if (lazyloaderWebLeads != null) lazyloaderWebLeads.loadmore(totalitemcount);
    }

    @Override
    public void updatecountweb(int postionnew) {
        if (lazyloaderWebLeads != null) lazyloaderWebLeads.updatecountweb(postionnew);
    }

    @Override
    public void applyPFilter(String leads) {
        // As in applyFilter, only the exact names route and an unregistered listener is skipped.
        if (leads.equals("PrivateLeads") && applyPPrivateFilter != null) applyPPrivateFilter.applyPFilter(leads);
        if (leads.equals("WebLeads") && applyPWebFilter != null) applyPWebFilter.applyPFilter(leads);
    }

    @Override
    public void Ploadmore(int currentitem) {
        // These procurement paging calls reach only the web listener; the private ones go through
        // PloadmorePrivate further down.
        if (pLazyloaderWebLeads != null) pLazyloaderWebLeads.Ploadmore(currentitem);
    }

    @Override
    public void Pupdatecountweb(int count) {
        if (pLazyloaderWebLeads != null) pLazyloaderWebLeads.Pupdatecountweb(count);
    }

    /** A sort dialog's choice goes to the list of the tab shown ("Pstatus"). */
    @Override
    public void onPSortSelection() {
        String shown = CommonMethods.getstringvaluefromkey(this, "Pstatus");
        // "Warranty" shares the private listener and "SalesStocks" the web one; any other value,
        // or a missing listener, is ignored.
        if ((shown.equals("PrivateLeads") || shown.equals("Warranty")) && fragmentPPrivateSortListener != null) {
            fragmentPPrivateSortListener.onSortPPrivate();
        } else if ((shown.equals("SalesStocks") || shown.equals("WebLeads")) && pFragmentSortListener != null) {
            pFragmentSortListener.onSortPWeb();
        }
    }

    public void setPFragmentSortListener(PFragmentSortListener listener) {
        pFragmentSortListener = listener;
    }

    public void setSSFilterApplyFilterListener(SSFilterApply listener) {
        ssFilterApplyListener = listener;
    }

    public void setSSApplyWarrantyFilterListener(SSFilterApply listener) {
        ssWarrantyFilterApplyListener = listener;
    }

    public void setSSLazyloaderSalesStocksListener(SSLazyloaderSalesStocks listener) {
        ssLazyloaderSalesStocks = listener;
    }

    public void setSSLazyloaderWarrantyListener(SSLazyloaderWarranty listener) {
        ssLazyloaderWarranty = listener;
    }

    /** The sales filter goes to the tab it names ("SalesStocks" or "Warranty"). */
    @Override
    public void applySSFilter(String value) {
        // Any value but "Warranty" goes to the sales-stock listener; both listeners are called
        // without a null check, so each must be registered before a filter is applied.
        if (value.equals("Warranty")) {
            ssWarrantyFilterApplyListener.applySSFilter(value);
        } else {
            ssFilterApplyListener.applySSFilter(value);
        }
    }

    @Override
    public void Salesloadmore(int current_page) {
        // The sales-stock and warranty paging calls below likewise need their listener registered
        // before an adapter calls them.
        ssLazyloaderSalesStocks.Salesloadmore(current_page);
    }

    @Override
    public void SalesUpdatecount(int f_count) {
        ssLazyloaderSalesStocks.SalesUpdatecount(f_count);
    }

    @Override
    public void loadmoreWarranty(int counter) {
        ssLazyloaderWarranty.loadmoreWarranty(counter);
    }

    @Override
    public void updatecountWarranty(int counter) {
        ssLazyloaderWarranty.updatecountWarranty(counter);
    }

    @Override
    public void PloadmorePrivate(int currentitem) {
        if (pLazyloaderPrivateLeads != null) pLazyloaderPrivateLeads.PloadmorePrivate(currentitem);
    }

    @Override
    public void PupdatecountPrivate(int count) {
        if (pLazyloaderPrivateLeads != null) pLazyloaderPrivateLeads.PupdatecountPrivate(count);
    }

    /** Replaces the fragment shown in the given container. */
    public void switchContent(int id, Fragment fragment) {
        // commit runs the transaction later on the main thread, so the new fragment is not yet in
        // place when this returns; replace drops whatever the container held.
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    /**
     * Shows the vehicle-loan module (its navigation graph) at one of its screens; the drawer stands
     * in for the module's own dashboard.
     */
    private void openAutofin(int screen, Bundle args) {
        NavHostFragment host = new NavHostFragment();
        // commitNow attaches the host at once, so its NavController exists for the next line;
        // after a plain commit the controller would not yet be created.
        getSupportFragmentManager().beginTransaction().replace(R.id.fillLayout, host).setPrimaryNavigationFragment(host).commitNow();
        NavController navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.autofin_nav_graph);
        // The requested screen becomes the graph's start, so it opens as the module's root and
        // receives args.
        graph.setStartDestination(screen);
        navController.setGraph(graph, args);
    }

    public static void setMainHeading(String heading) {
        // The view is made visible as well as filled, so the heading shows even if the title was
        // hidden before.
        tv_header_title.setVisibility(View.VISIBLE);
        tv_header_title.setText(heading);
    }

    /** Sets the hint of the search bar. */
    public static void setSearchHint(String hint) {
        searchEdit.setHint(hint);
    }

    /** The search icon shows everywhere but on the dashboards. */
    public static void searchVisble(String page) {
        // Only "Dashboard", in any case, hides the icon; every other page shows it, even while the
        // search bar is open.
        searchicon.setVisibility(page.equalsIgnoreCase("Dashboard") ? View.GONE : View.VISIBLE);
    }

    /** Closes the search bar and forgets the text typed in it. */
    public static void searchClose() {
        searchVal = "";
        searchFlag = false;
        // The null check lets this run before any onCreate; searchVal and searchFlag are reset
        // either way.
        if (searchEdit != null) {
            // setText("") fires afterTextChanged, so the list currently on screen receives one
            // search with empty text.
            searchEdit.setText("");
            linearLayoutVisible.setVisibility(View.GONE);
            searchicon.setVisibility(View.VISIBLE);
        }
    }

    public static void leadsreset(String heading) {
        searchClose();
        // The search is closed before the heading changes.
        setMainHeading(heading);
    }

    public static void stockreset() {
        searchClose();
        // Ending the ageing-inventory mode, so the next stock list opens without it.
        postdatelessthirty = false;
    }

    public static void resetMethodForLeads() {
        searchClose();
    }

    public static void top_bottomAnimation() {
        // Slides the bar down by its own height, out of view; bottom_topAnimation slides it back
        // to its place.
        navigation.animate().translationY(navigation.getHeight());
    }

    public static void bottom_topAnimation() {
        navigation.animate().translationY(0);
    }

    /**
     * Tells the server the session ends, clears the stored session and returns to the splash
     * screen, which then opens the login.
     */
    public static void logOut() {
        // The body is built before the preferences are cleared below, so it still carries the user
        // id and token.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("user_id", CommonMethods.getstringvaluefromkey(activity, "user_id"));
            jObj.put("token", CommonMethods.getstringvaluefromkey(activity, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebServicesCall.webCall(activity, activity, jObj, "Logout", 1);
        // commit writes synchronously, so the default preferences are empty before the next lines
        // run.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        CommonMethods.deleteCache(activity);
        // Written after the clear, so this "0" is kept.
        CommonMethods.setvalueAgainstKey(activity, "appstatus", "0");
        // NEW_TASK with CLEAR_TASK discards every activity of the task, so Back cannot return to a
        // signed-in screen.
        activity.startActivity(new Intent(activity, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
