/*
 * Shows a web report for one dealer inside an embedded web view, and lets the user move from that
 * dealer to meeting screens or to other dealer screens. onCreate settles dealerName and
 * dealerCode, taking them from the arguments or else from stored preferences. onCreateView then
 * wires the views and calls setUpWebView, which builds the report address from today's date, the
 * stored user_id and dealerCode. The web view is paused, resumed and destroyed alongside the
 * fragment and receives its activity results. Menu picks store dealer_code and hand a new
 * fragment, carrying the same DNAME and DCODE arguments, to MainActivity.switchContent.
 */
package rdm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Fragment.LeadSection.LeadsFragmentSection;
import com.telvotia.mfc_dealer.Fragment.StockFragment;
import com.telvotia.mfc_dealer.Procurement.Fragment.ProcurementTAB;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.SalesStocks.Fragment.SalesStockTAB;
import com.telvotia.mfc_dealer.Utility.AppConstants;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.CustomFonts;
import com.telvotia.mfc_dealer.Utility.GAConstants;
import com.telvotia.mfc_dealer.Utility.Global_Urls;

import im.delight.android.webview.AdvancedWebView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mteams.MTeamsLogin;

public class PowerBIFragment extends Fragment implements AdvancedWebView.Listener {
    private AdvancedWebView mWebView;
    /**
     * Base address of the report. setUpWebView appends a query starting with ?Date=, so this
     * address must carry no query string of its own.
     */
    private String POWER_BI_URL = Global_Urls.server("https://admin.dealerportal.example/powerbi/home/embedstockreport");
    private ImageView mBack,ivPowerBiList;
    private TextView mDealerName,tvSetRDR,tvStartRDR,tv_powerBi_rd;
    private String TAG = PowerBIChartsActivity.class.getSimpleName();
    public static Menu menu;
    /**
     * The dealer this screen is about. It is set once in onCreate and passed unchanged into the
     * report address, both meeting intents and every fragment that loadFragment builds.
     */
    private String dealerName;
    private String dealerCode;
    private Activity activity;
    /**
     * A public no-argument constructor lets the system recreate the fragment; activity stays null
     * here until onCreate fills it in.
     */
    public PowerBIFragment(){

    }
    /**
     * Almost every method here reads activity (fonts, intents, preferences, finish), so this
     * fragment is normally built with this constructor; the no-argument one and newInstance leave
     * activity null until onCreate takes the host activity.
     */
    public PowerBIFragment(Activity activity){
        this.activity=activity;
    }

    /**
     * Stores the dealer under the DNAME and DCODE keys that onCreate reads. A null dealerCode here
     * still makes onCreate fall back to the stored preferences.
     */
    public static PowerBIFragment newInstance(String dealerName, String dealerCode) {
        PowerBIFragment fragment = new PowerBIFragment();
        Bundle args = new Bundle();
        args.putString("DNAME", dealerName);
        args.putString("DCODE", dealerCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is taken only when neither constructor supplied one; onCreateView, the click
        // handlers and the lifecycle methods all assume activity is set from here on.
        if (activity == null) {
            activity = getActivity();
        }
        // These keys match the ones loadFragment writes for the next screen. Without a dealer in
        // them, the report is for the dealer the area manager picked last.
        if (getArguments() != null) {
            dealerName = getArguments().getString("DNAME");
            dealerCode = getArguments().getString("DCODE");
        }
        // The check looks at dealerCode alone. If the arguments give a code but no name, the name
        // stays null and the header shows empty. When the code is missing, name and code are both
        // replaced, so they come from the same stored pair.
        if (dealerCode == null) {
            dealerName = CommonMethods.getstringvaluefromkey(activity, "dealerName");
            dealerCode = CommonMethods.getstringvaluefromkey(activity, "dealer_code");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_power_b_i, container, false);
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not called, and the
        // toolbar items would not be hidden.
        setHasOptionsMenu(true);
        Log.i(TAG, "onCreateView: ");
        mWebView = view.findViewById(R.id.webview);
        mDealerName=view.findViewById(R.id.tvAllDealersDealerName);
        mBack=view.findViewById(R.id.im_backbtn);
        ivPowerBiList=view.findViewById(R.id.iv_list_menu);
        tvSetRDR=view.findViewById(R.id.tvSetRDR);
        tvStartRDR=view.findViewById(R.id.tvStartRDR);
        tv_powerBi_rd =view.findViewById(R.id.tv_powerBi_rd);
        mDealerName.setText(dealerName);
        mDealerName.setTypeface(CustomFonts.getRobotoMedium(activity));
        tvSetRDR.setTypeface(CustomFonts.getRobotoMedium(activity));
        tvStartRDR.setTypeface(CustomFonts.getRobotoMedium(activity));
        // These calls use static fields of MainActivity, so the host's toggle and header views
        // must already exist when this view is created.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setHomeAsUpIndicator(R.drawable.ic_new_hamburger_menu);
        // This runs after the views are found because it uses mWebView and dealerCode; the page
        // starts loading as soon as the view is created.
        setUpWebView();

        tvSetRDR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both meeting buttons open MTeamsLogin with the same dealer extras; they differ
                // only in the MEETING_TYPE value, setRDR here and startRDR below.
                Intent intent = new Intent(activity, MTeamsLogin.class);
                intent.putExtra(AppConstants.DEALER_CODE, dealerCode);
                Log.i(TAG, "onClick: dealerCode"+dealerCode);
                intent.putExtra(AppConstants.DEALER_NAME, dealerName);
                intent.putExtra(AppConstants.MEETING_TYPE, "setRDR");
                startActivity(intent);
            }
        });

        tvStartRDR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MTeamsLogin.class);
                intent.putExtra(AppConstants.DEALER_CODE, dealerCode);
                intent.putExtra(AppConstants.DEALER_NAME, dealerName);
                intent.putExtra(AppConstants.MEETING_TYPE, "startRDR");
                startActivity(intent);
            }
        });

        ivPowerBiList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wrapping the context applies the MyPopupMenu style to this popup without
                // changing the activity's theme.
                ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.MyPopupMenu);
                PopupMenu popup = new PopupMenu(ctw, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.rdr_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // This is written before the switch, so even an unmatched item id updates
                        // the stored dealer_code. The default branch still reports the click as
                        // handled by returning true.
                        CommonMethods.setvalueAgainstKey(activity, "dealer_code", dealerCode);
                        switch (menuItem.getItemId())
                        {
                            case R.id.rdr_power_bi_link_one:
                                loadFragment(new StockFragment());
                                return true;
                            case R.id.rdr_power_bi_link_two:
                                loadFragment(new ProcurementTAB());
                                return true;
                            case R.id.rdr_power_bi_link_three:
                                loadFragment(new LeadsFragmentSection());
                                return true;
                            case R.id.rdr_power_bi_link_four:
                                loadFragment(new SalesStockTAB());
                                return true;
                            default:
                                return true;
                        }
                    }
                });
                popup.show();
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This finishes the whole host activity, not just this fragment.
                activity.finish();
            }
        });

        // Let the web view keep touch gestures instead of the parent scroll container
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The request lasts for the current gesture. Returning false leaves the touch
                // itself to the web view's normal handling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        MainActivity.searchicon.setVisibility(View.VISIBLE);
        MainActivity.searchImage.setImageResource(0);
        MainActivity.searchImage.setVisibility(View.GONE);
        MainActivity.tv_header_title.setVisibility(View.VISIBLE);
        MainActivity.tv_header_title.setTypeface(CustomFonts.getRobotoRegularTF(activity.getApplicationContext()));
        // The status preference and the header text are set on each view creation, for every user;
        // onResume repeats the header text only for AM users.
        CommonMethods.setvalueAgainstKey(activity,"status","dealer_details");
        MainActivity.tv_header_title.setText("DEALER DETAILS");
        return  view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // findItem returns null for an id that is not in the host's menu, so each id here must
        // exist there. asm_mail is hidden in onPrepareOptionsMenu rather than here.
        MenuItem mail_asm = menu.findItem(R.id.asmHome);
        MenuItem add_pic = menu.findItem(R.id.add_image);
        MenuItem action_share = menu.findItem(R.id.share);
        MenuItem defult_filter = menu.findItem(R.id.delete_fea);
        MenuItem clear_filter = menu.findItem(R.id.stock_fil_clear);
        MenuItem bellicon = menu.findItem(R.id.notification_bell);
        MenuItem cross_icon = menu.findItem(R.id.notification_cancel);
        mail_asm.setVisible(false);
        add_pic.setVisible(false);
        action_share.setVisible(false);
        defult_filter.setVisible(false);
        clear_filter.setVisible(false);
        bellicon.setVisible(true);
        cross_icon.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) { }

    @Override
    public void onPageFinished(String url) { }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) { }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) { }

    @Override
    public void onExternalPageRequest(String url) { }

    /**
     * Sets the web view up for a script-driven page that fills the screen. Scripts, DOM storage
     * and database storage are on, the HTTP cache is bypassed, and this fragment is registered for
     * page callbacks, which it leaves empty.
     */
    private void setUpWebView(){
        mWebView.setListener(activity, this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A scale of 1, together with overview mode and a wide viewport, makes the page open
        // zoomed out to fit its width.
        mWebView.setInitialScale(1);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // With user_id 42 and dealerCode D100, the query becomes
        // ?Date=<today>&AMId=42&dealercode=D100. Values are appended as stored, without encoding,
        // and a null value appears as the text null.
        mWebView.loadUrl(POWER_BI_URL+"?Date="+getTodayDate()+"&AMId="+CommonMethods.getstringvaluefromkey(activity,"user_id")+"&dealercode="+dealerCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only users whose stored user_type is AM, in any letter case, get the header restyled and
        // a dealer-details event logged.
        if(CommonMethods.getstringvaluefromkey(activity,"user_type").equalsIgnoreCase("AM")){
            MainActivity.tv_header_title.setText("DEALER DETAILS");
            MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.all_dealers_fragment_bg));
            MainActivity.tv_header_title.setTextColor(getResources().getColor(com.talmeria.aiviewcamera.R.color.black));
            MainActivity.layout_back_btn.setVisibility(View.GONE);
            MainActivity.iv_toggle_back_btn.setVisibility(View.GONE);
            MainActivity.searchImage.setVisibility(View.GONE);
            // The logged value joins user_id, the current time in milliseconds and device_id with
            // no separator. For example, user 42 at time 1000 on device abc gives 421000abc.
            Application.getInstance().logASMEvent(GAConstants.AM_DEALER_ID_DEALER_DETAILS, CommonMethods.getstringvaluefromkey(activity,"user_id") + System.currentTimeMillis() +CommonMethods.getstringvaluefromkey(activity,"device_id"));
        }
        // The web view resumes here for every user type; onPause and onDestroy below pair with
        // this.
        mWebView.onResume();
    }

    /**
     * Formats the device's current date, in its default time zone, as a zero-padded year-month-day
     * string for the report's Date parameter.
     */
    public String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(calendar.getTimeInMillis()));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Unlike onCreateOptionsMenu, this runs each time the menu is shown, so these visibilities
        // win over anything set elsewhere. Here only the notification bell stays visible.
        MenuItem mail_asm = menu.findItem(R.id.asm_mail);
        MenuItem home_asm = menu.findItem(R.id.asmHome);
        MenuItem add_pic = menu.findItem(R.id.add_image);
        MenuItem action_share = menu.findItem(R.id.share);
        MenuItem defult_filter = menu.findItem(R.id.delete_fea);
        MenuItem clear_filter = menu.findItem(R.id.stock_fil_clear);
        MenuItem bellicon = menu.findItem(R.id.notification_bell);
        MenuItem cross_icon = menu.findItem(R.id.notification_cancel);
        mail_asm.setVisible(false);
        home_asm.setVisible(false);
        add_pic.setVisible(false);
        action_share.setVisible(false);
        defult_filter.setVisible(false);
        clear_filter.setVisible(false);
        bellicon.setVisible(true);
        cross_icon.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        // The web view is paused before the fragment's own pause, and destroyed below before
        // super.onDestroy.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every activity result is forwarded, so results for requests that the web view started,
        // such as picking a file, reach it.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDetach() {
        // androidx Fragment gives itself a fresh child manager after onDetach; the support
        // library's workaround of nulling mChildFragmentManager here makes that throw.
        super.onDetach();
    }

    /**
     * Gives the next fragment the same DNAME and DCODE keys that this fragment reads in onCreate,
     * replacing any arguments it had, then swaps it into fillLayout.
     */
    private void loadFragment(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("DNAME", dealerName);
        bundle.putString("DCODE", dealerCode);
        fragment.setArguments(bundle);
        switchContent(R.id.fillLayout, fragment);
    }
    /**
     * Does nothing when activity is null or not a MainActivity, so outside MainActivity the popup
     * menu picks change no screen.
     */
    public void switchContent(int id, Fragment fragment) {
        if (activity == null)
            return;
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.switchContent(id, fragment);
        }
    }
}
