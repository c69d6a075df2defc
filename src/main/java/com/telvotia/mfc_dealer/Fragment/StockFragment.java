/*
 * Shows a dealer's car stock as two pager tabs, store and booked, with a filter button and a sort
 * dialog above them. onCreateView reads the stored "user_type" to set up the toolbar controls for
 * each role, colours the filter icon from stored filter flags and the static values held by
 * StockFilterActivity, and picks the starting tab. The selected tab and the chosen sort order are
 * kept outside the fragment: the tab name goes into the static stock field and the sort order into
 * the "sortbystatus" preference. The tab fragments' static sortbyapply methods then act on that
 * preference. Several views and the host activity sit in static fields, so static helpers and
 * other classes can reach them once the view exists.
 */
package com.telvotia.mfc_dealer.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telvotia.mfc_dealer.ASMModel.stockWhere;
import com.telvotia.mfc_dealer.Activity.Leads.FilterInstance;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Activity.SplashActivity;
import com.telvotia.mfc_dealer.Activity.StockFilterActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.AppConstants;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.GAConstants;

import imageeditor.base.BaseFragment;

import rdm.PowerBIFragment;

/**
 * Host fragment. PagerAdapter creates the child tab fragments, and they are re-sorted through
 * their static sortbyapply methods rather than through references held here.
 */
public class StockFragment extends BaseFragment {
    /**
     * Copied from the "DNAME" and "DCODE" arguments in onCreate and passed on unchanged to any
     * fragment opened through loadFragment. Both stay null when no arguments were given.
     */
    private String dealerName, dealerCode;
    /**
     * Assigned from getActivity() in onCreateView. The click listeners, switchContent and the
     * static animation methods all read it.
     */
    public static Activity activity;
    LinearLayout filter;
    public static String TAG = "StockFragment";
    /**
     * Static so other classes can reach the tab strip. It is reassigned on each onCreateView, so
     * it always refers to the most recently created view.
     */
    public static TabLayout tabLayout;
    /**
     * Target view of top_bottomAnimation and bottom_topAnimation. It is null until onCreateView
     * has run.
     */
    public static LinearLayout headerdata;
    /**
     * Reset to false each time the view is created.
     */
    public static boolean onBack;
    /**
     * Arrow images and row containers of the sort dialog. They are fragment fields but are
     * assigned in SortCustomDialogClass.onCreate, so they point at the views of the last dialog
     * shown.
     */
    ImageView yearimg;
    ImageView kmsimg;
    ImageView priceimg;
    ImageView postedimg;
    RelativeLayout yearsort;
    RelativeLayout kmssport;
    RelativeLayout postdatesort;
    RelativeLayout pricesort;
    /**
     * Direction state of each sort column. On a row tap, a true flag turns that arrow to 180
     * degrees and clears the flag, and a false flag turns it to 0 and sets the flag. As fragment
     * fields, the flags persist between dialog openings.
     */
    public boolean priceFlag = false;
    public boolean posteddateFlag = false;

    public boolean kmsFlag = false;
    public boolean yearFlag = false;
    /**
     * Name of the visible tab, "Store_Stocks" or "Booked_Stocks". It is set when the starting tab
     * is chosen and on each accepted tab selection, and left unchanged when a restricted role is
     * refused the booked tab.
     */
    public static String stock = "";
    public static stockWhere where;
    /**
     * Filter button image whose background onCreateView picks. Later assignments there override
     * earlier ones.
     */
    public static ImageView stock_filter_icon;
    public static TextView stock_filter_icon_red;
    public static ImageView iv_back_asm_tab_stock_fragment;
    LinearLayout ll_asm_stock_back_btn;
    /**
     * Index of the last tab accepted by the tab listener. The sort dialog uses it to choose which
     * tab fragment to re-sort, and the refusal path moves the pager back to it. It starts at 0 and
     * is not updated when the pager opens on the booked tab, because the listener is registered
     * after that.
     */
    public int tpostionCur = 0;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Arguments are optional. Without them dealerName and dealerCode stay null, and loadFragment
     * forwards the nulls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dealerCode = getArguments().getString("DCODE");
            dealerName = getArguments().getString("DNAME");
        }
    }

    /**
     * Builds the tab host on every view creation. The static fields set here are overwritten by
     * each new view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.asm_tab_stock_fragment, container, false);
        tabLayout = view.findViewById(R.id.tabs);
        MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.black));

        ll_asm_stock_back_btn = view.findViewById(R.id.ll_asm_stock_back_btn);
        iv_back_asm_tab_stock_fragment = view.findViewById(R.id.iv_back_asm_tab_stock_fragment);

        // The role string from stored preferences decides which back controls and MainActivity
        // widgets show. Comparisons ignore case, and an unknown or empty role falls through to the
        // last branch.
        String userType = CommonMethods.getstringvaluefromkey(activity, "user_type");
        if (userType.equalsIgnoreCase("dealer") || userType.equalsIgnoreCase("dealer cre") || userType.equalsIgnoreCase("sales") || userType.equalsIgnoreCase("procurement")) {
            ll_asm_stock_back_btn.setVisibility(View.GONE);
            iv_back_asm_tab_stock_fragment.setVisibility(View.GONE);
        } else if (userType.equalsIgnoreCase("AM")) {
            ll_asm_stock_back_btn.setVisibility(View.VISIBLE);
            iv_back_asm_tab_stock_fragment.setVisibility(View.VISIBLE);
            MainActivity.toggle.setDrawerIndicatorEnabled(false);
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            MainActivity.searchImage.setVisibility(View.VISIBLE);
            MainActivity.toggle.setHomeAsUpIndicator(R.drawable.ic_new_hamburger_menu);
            MainActivity.navigation.setVisibility(View.GONE);
        } else {
            ll_asm_stock_back_btn.setVisibility(View.GONE);
            iv_back_asm_tab_stock_fragment.setVisibility(View.GONE);
            MainActivity.navigation.setVisibility(View.VISIBLE);
        }


        // Exceptions from these set-up calls are printed and ignored, so view creation continues
        // even if one of them fails.
        try {
            CommonMethods.MemoryClears();
            setHasOptionsMenu(true);
            SplashActivity.progress = true;
            onBack = false;
            tabLayout.getTag();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ButterKnife.bind(view);
        activity = getActivity();
        stock_filter_icon = view.findViewById(R.id.stock_filter_icon);


            // The outer test asks whether any of six stored flags is "true". setBackgroundResource
            // replaces the previous background, so the checks run in order and the last one that
            // fires decides the colour.
            if(CommonMethods.getstringvaluefromkey(activity,"certifiedval").equalsIgnoreCase("true")
                            || CommonMethods.getstringvaluefromkey(activity,"price_valuesval").equalsIgnoreCase("true")
                            ||  CommonMethods.getstringvaluefromkey(activity,"yearval").equalsIgnoreCase("true")
                            ||   CommonMethods.getstringvaluefromkey(activity,"kmsval").equalsIgnoreCase("true")
                            ||   CommonMethods.getstringvaluefromkey(activity,"thirtydaycheckbox").equalsIgnoreCase("true")
                            ||   CommonMethods.getstringvaluefromkey(activity,"photocounts1").equalsIgnoreCase("true")) {

                // When all four StockFilterActivity values equal the ones tested here, only stored
                // flags can change the icon. Example: only "price_valuesval" is "true" and the
                // four values match. None of the calls in this branch or the two checks after it
                // fire, so the icon keeps its existing background.
                if (StockFilterActivity.yearValues.equalsIgnoreCase("2002")&&StockFilterActivity.kilometerValues.equalsIgnoreCase("1000000")
                    &&StockFilterActivity.startPriceValues.equalsIgnoreCase("0")&&StockFilterActivity.endPriceValues.equalsIgnoreCase("10000000")){
                    // Of these three flags, "photocounts1" alone leaves the plain icon.
                    // "thirtydaycheckbox" is overridden on the next check, and "certifiedval" is
                    // turned yellow after this if/else.
                    if(
                            CommonMethods.getstringvaluefromkey(activity,"thirtydaycheckbox").equalsIgnoreCase("true")
                                    ||   CommonMethods.getstringvaluefromkey(activity,"photocounts1").equalsIgnoreCase("true")
                                    ||CommonMethods.getstringvaluefromkey(activity,"certifiedval").equalsIgnoreCase("true"))
                    {
                        stock_filter_icon.setBackgroundResource(R.drawable.filter_48x18);
                    }
                    if(  CommonMethods.getstringvaluefromkey(activity,"thirtydaycheckbox").equalsIgnoreCase("true")){
                        stock_filter_icon.setBackgroundResource(R.drawable.filter_icon_yellow);

                    }

                }else{

                    // A non-empty FilterInstance notification forces the yellow icon whatever the
                    // four values are.
                    if (FilterInstance.getInstance().getNotification().equals("")) {
                        if (StockFilterActivity.yearValues.equalsIgnoreCase("2002")&&StockFilterActivity.kilometerValues.equalsIgnoreCase("1000000")
                                &&StockFilterActivity.startPriceValues.equalsIgnoreCase("0")&&StockFilterActivity.endPriceValues.equalsIgnoreCase("10000000")) {

                            // if filter not applied then displaying default white image
                            stock_filter_icon.setBackgroundResource(R.drawable.filter_48x18);
                        } else {
                            // if filter applied then displaying yellow image
                            stock_filter_icon.setBackgroundResource(R.drawable.filter_icon_yellow);
                        }
                    } else {
                        stock_filter_icon.setBackgroundResource(R.drawable.filter_icon_yellow);
                    }
                }

                // These two checks run after either branch, so the "certifiedval" and
                // "thirtydaycheckbox" flags always end on the yellow icon.
                if(  CommonMethods.getstringvaluefromkey(activity,"certifiedval").equalsIgnoreCase("true")){
                    stock_filter_icon.setBackgroundResource(R.drawable.filter_icon_yellow);

                }
                if(  CommonMethods.getstringvaluefromkey(activity,"thirtydaycheckbox").equalsIgnoreCase("true")){
                    stock_filter_icon.setBackgroundResource(R.drawable.filter_icon_yellow);

                }
            } else {

                // None of the six flags is set, so the colour depends on the four filter values
                // and the FilterInstance notification.
                if (FilterInstance.getInstance().getNotification().equals("")) {
                    if (StockFilterActivity.yearValues.equalsIgnoreCase("2002")&&StockFilterActivity.kilometerValues.equalsIgnoreCase("1000000")
                            &&StockFilterActivity.startPriceValues.equalsIgnoreCase("0")&&StockFilterActivity.endPriceValues.equalsIgnoreCase("10000000")) {

                        // if filter not applied then displaying default white image
                        stock_filter_icon.setBackgroundResource(R.drawable.filter_48x18);
                    } else {
                        // Non-default values turn the icon yellow unless kilometerValues is
                        // exactly "200000", which keeps it plain. Example: yearValues "2015" fails
                        // the first test, and kilometerValues "200000" then selects the plain
                        // icon.
                        if (!StockFilterActivity.kilometerValues.equalsIgnoreCase("200000")) {

                            // if filter applied then displaying yellow image
                            stock_filter_icon.setBackgroundResource(R.drawable.filter_icon_yellow);
                        } else {
                            stock_filter_icon.setBackgroundResource(R.drawable.filter_48x18);
                        }
                    }
                } else {
                    // The notification "total" is consumed: it is cleared without touching the
                    // icon, so the next view creation takes the empty-notification path. Any other
                    // non-empty notification shows yellow and is kept.
                    if (FilterInstance.getInstance().getNotification().equalsIgnoreCase("total")) {
                        FilterInstance.getInstance().setNotification("");
                    } else {
                        stock_filter_icon.setBackgroundResource(R.drawable.filter_icon_yellow);
                    }

                }

                if(  CommonMethods.getstringvaluefromkey(activity,"thirtydaycheckbox").equalsIgnoreCase("true")){
                    stock_filter_icon.setBackgroundResource(R.drawable.filter_icon_yellow);

                }
            }

        headerdata = view.findViewById(R.id.headerdata);


        // The listener is attached only when the AM branch above has made the back icon visible.
        if (iv_back_asm_tab_stock_fragment.getVisibility() == View.VISIBLE) {
            iv_back_asm_tab_stock_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClick: clicked on image view");
                    // Opens PowerBIFragment in the activity's content area, carrying this
                    // fragment's dealer name and code.
                    loadFragment(new PowerBIFragment(activity));
                }
            });
        }

        // Filter and sort taps record an analytics event under the stored "dealer_code". The label
        // depends on whether the role is exactly "dealer"; all other roles use the ASM label. The
        // filter tap then opens StockFilterActivity, whose static values this fragment reads on
        // its next onCreateView.
        filter = view.findViewById(R.id.stock_filter);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer")) {
                    Application.getInstance().trackEvent((CommonMethods.getstringvaluefromkey(activity, "dealer_code")), "Stock Filter - Android", "Android");
                } else {
                    Application.getInstance().trackEvent((CommonMethods.getstringvaluefromkey(activity, "dealer_code")), "Asm stock Filter - Android", "Android");

                }
                Intent asm = new Intent(getContext(), StockFilterActivity.class);
                startActivity(asm);
            }
        });

        LinearLayout sort = view.findViewById(R.id.stock_sort);
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer")) {
                    Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity, "dealer_code"), "Stock Short - Android", "Android");
                } else {
                    Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity, "dealer_code"), "Asm Stock SortBy - Android", "Android");

                }
                // The dialog only stores the chosen order. The visible tab is re-sorted when the
                // dialog's apply button is pressed.
                SortCustomDialogClass cdd = new SortCustomDialogClass(getContext());
                cdd.show();
            }
        });

        // Tabs and pager are linked both ways. The page listener moves the tab indicator on
        // swipes, and the tab listener moves the pager on taps. setupWithViewPager adds to this
        // and fills the tab titles from getPageTitle.
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // getChildFragmentManager makes the tab fragments children of this fragment.
        final PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(Color.parseColor("#aaaaaa"), Color.parseColor("#2d2d2d"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#e5e5e5"));

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Starting tab: a stored "bookfilter" of "true" or a "statuslist" of "asmbook" opens the
        // booked tab. The custom listener below is added after this, so the initial selection does
        // no tracking, no sortbyapply and no tpostionCur update.
        if (CommonMethods.getstringvaluefromkey(activity, "bookfilter").equalsIgnoreCase("true")||CommonMethods.getstringvaluefromkey(activity, "statuslist").equalsIgnoreCase("asmbook")) {
            Log.e("set","set2");
            viewPager.setCurrentItem(1);
            stock = "Booked_Stocks";

        }else{
            viewPager.setCurrentItem(0);
            stock = "Store_Stocks";

        }

        // An accepted selection records the tab name in stock, tracks it, and re-applies the
        // stored sort order on the matching tab fragment. Only after that does it save the
        // position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity, "dealer_code"), "Store Stocks - Android", "Android");
                    stock = "Store_Stocks";
                    StockStoreFrag.sortbyapply();
                }
                if (tab.getPosition() == 1) {
                    String userType = CommonMethods.getstringvaluefromkey(getActivity(), "user_type");
                    // For "dealer cre" and "sales" the return leaves stock and tpostionCur at
                    // their previous values and skips tracking and the sort reapply. The pager
                    // listeners registered above get the selection after this one, so the pager
                    // goes back to that tab once they have moved it.
                    if (userType.equalsIgnoreCase("dealer cre") || userType.equalsIgnoreCase("sales")) {
                        Toast.makeText(getActivity(), "You are not authorized", Toast.LENGTH_SHORT).show();
                        viewPager.post(() -> viewPager.setCurrentItem(tpostionCur));
                        return;
                    }else{
                        Application.getInstance().trackEvent((CommonMethods.getstringvaluefromkey(activity, "dealer_code")), "Booked Stocks - Android", "Android");
                        stock = "Booked_Stocks";
                        BookedStockFrag.sortbyapply();
                    }

                }

                // Reached only for accepted selections. Both the sort dialog and the refusal path
                // read this value.
                tpostionCur = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return view;
    }


    /**
     * Wraps the dealer name and code into a new Bundle that replaces any arguments the target had.
     * It then hands the fragment to switchContent for the fillLayout container.
     */
    private void loadFragment(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("DNAME", dealerName);
        bundle.putString("DCODE", dealerCode);
        fragment.setArguments(bundle);
        switchContent(R.id.fillLayout, fragment);
    }

    /**
     * Delegates to MainActivity's own switchContent. When the stored activity is null or not a
     * MainActivity, the call does nothing.
     */
    public void switchContent(int id, Fragment fragment) {

        if (activity == null)
            return;
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).switchContent(id, fragment);
        }

    }

    /**
     * Static helpers that play the named animation on the header row. Both need onCreateView to
     * have set activity and headerdata first.
     */
    public static void top_bottomAnimation() {
        Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.top_bottom);
        headerdata.startAnimation(myAnim);
    }

    public static void bottom_topAnimation() {
        Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.bottom_top);
        headerdata.startAnimation(myAnim);
    }

    /**
     * Sets the shared MainActivity title, toolbar and search icon, and records analytics, each
     * time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Example for a "dealer": this block tracks "Stock Screen - Android". The AM test fails,
        // so the else branch also tracks "Asm Stock Listing - Android", and the title ends as
        // "Stocks" from the final block.
        if (CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer")) {
            Application.getInstance().trackScreenView(getActivity(), "Stock Screen - Android");
            if(MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Stock");
            }
        }
        if (CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_DEALERCRE) ||
                CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_PROCUREMENT) ||
                CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase(AppConstants.LOGINTYPE_SLAES) ||
                CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("ZM") ||
                CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("SM")) {
            if(MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Stock");
            }
        }
        // The AM role gets the black toolbar and the up indicator again. It also logs an ASM event
        // whose value joins user id, current time in milliseconds and device id without
        // separators.
        if (CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("AM")) {
            MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            MainActivity.toggle.setDrawerIndicatorEnabled(false);
            MainActivity.toggle.setHomeAsUpIndicator(R.drawable.ic_new_hamburger_menu);
            if(MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Stock");
            }
            Application.getInstance().logASMEvent(GAConstants.AM_DEALER_ID_STOCK_LISTING, CommonMethods.getstringvaluefromkey(activity, "user_id") + System.currentTimeMillis() + CommonMethods.getstringvaluefromkey(activity, "device_id"));
        } else {
            Application.getInstance().trackScreenView(getActivity(), "Asm Stock Listing - Android");
        }
        MainActivity.searchicon.setVisibility(View.VISIBLE);

        // Runs for every role and replaces the "Stock" titles set above with "Stocks".
        try {
            if(MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Stocks");
            }


        } catch (Exception e) {
            Log.e(TAG, "Exception: " );
        }

    }

    /**
     * Asks the host activity to rebuild its options menu before the state is saved, which runs
     * onCreateOptionsMenu again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        getActivity().invalidateOptionsMenu();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The menu passed in must already contain the asm_mail item, because findItem returns null
     * when the item is absent. This fragment only ever shows that item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.asm_mail).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Supplies the two tab pages. FragmentStatePagerAdapter may destroy and recreate pages, so
     * getItem returns a new fragment on each call.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;
        private String tabTitles[] = new String[]{"Store Stocks", "Booked Stocks"};

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the two titles. getCount keeps the pager's positions to 0 and 1.
            return tabTitles[position];
        }

        /**
         * Position 0 is the store tab and 1 the booked tab. These match the indexes that the tab
         * listener and the sort dialog test.
         */
        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return new StockStoreFrag();
                case 1:
                    return new BookedStockFrag();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    /**
     * Sort dialog. As an inner class it reads and writes the fragment's flag, image and row fields
     * and tpostionCur. Opening it restores the arrow for the stored "sortbystatus" value. Tapping
     * a row flips that column's direction and stores the new value at once, and the apply button
     * re-sorts the current tab.
     */
    public class SortCustomDialogClass extends Dialog implements
            View.OnClickListener {

        public Activity act;
        public Dialog d;
        public Button yes;
        public Context activity;
        public TextView yearlbl, kmslbl, posteddatelbl, pricelbl;

        public SortCustomDialogClass(Context context) {
            super(context);

            this.activity = context;

        }

        /**
         * Only the apply button uses this listener. The row listeners are set separately in
         * onCreate.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.stock_sort_apply:
                    Log.e("tpostionCur", "tpostionCur=" + tpostionCur);

                    // Position 0 re-sorts the store tab, and any other value re-sorts the booked
                    // tab.
                    if (tpostionCur == 0) {
                        StockStoreFrag.sortbyapply();

                    } else {
                        BookedStockFrag.sortbyapply();

                    }
                    dismiss();
                    break;
                default:
                    break;
            }

            dismiss();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // getActivity here is the fragment's method. It gives the host activity used for the
            // preference reads and writes.
            act = getActivity();
            Log.i(TAG, "onCreate: "+act.getClass().getSimpleName());
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.stock_sort_dialog);
            if (MainActivity.tv_header_title != null) {
                MainActivity.tv_header_title.setVisibility(View.VISIBLE);
                MainActivity.tv_header_title.setText("Stocks");
            }
            MainActivity.searchicon.setVisibility(View.VISIBLE);
            yes = findViewById(R.id.stock_sort_apply);
            yes.setOnClickListener(this);
            pricesort = findViewById(R.id.pricesort);
            postdatesort = findViewById(R.id.postdatesort);
            kmssport = findViewById(R.id.kmssport);
            yearsort = findViewById(R.id.yearsort);

            pricelbl = findViewById(R.id.pricelbl);
            posteddatelbl = findViewById(R.id.posteddatelbl);
            kmslbl = findViewById(R.id.kmslbl);
            yearlbl = findViewById(R.id.yearlbl);

            priceimg = findViewById(R.id.priceimg);
            postedimg = findViewById(R.id.postedimg);
            kmsimg = findViewById(R.id.kmsimg);
            yearimg = findViewById(R.id.yearimg);

            // Default before the stored value is read: year arrow shown and yearFlag true. The
            // branches below then set every arrow and label for the stored value, but non-year
            // branches leave yearFlag true.
            priceimg.setVisibility(View.INVISIBLE);
            postedimg.setVisibility(View.INVISIBLE);
            kmsimg.setVisibility(View.INVISIBLE);
            yearimg.setVisibility(View.VISIBLE);


            yearFlag = true;
            yearlbl.setText("Year(Latest-Old)");
            // Each stored value restores the arrow, rotation, labels and flag that the matching
            // row tap set when it stored that value. Example: "kmslowtohigh" is stored when
            // kmsFlag was true. That tap gives "Kms(High-Low)", a 180 degree arrow and kmsFlag
            // false, and this chain rebuilds exactly that state.
            if (CommonMethods.getstringvaluefromkey(act, "sortbystatus").equalsIgnoreCase("pricelowhigh")) {
                priceimg.setVisibility(View.VISIBLE);
                postedimg.setVisibility(View.INVISIBLE);
                kmsimg.setVisibility(View.INVISIBLE);
                yearimg.setVisibility(View.INVISIBLE);
                pricelbl.setText("Price(High-Low)");
                posteddatelbl.setText("Posted Date");
                kmslbl.setText("Kms");
                yearlbl.setText("Year");
                priceimg.animate().rotation(180).setDuration(180).start();
                priceFlag = false;
            } else if (CommonMethods.getstringvaluefromkey(act, "sortbystatus").equalsIgnoreCase("pricehighlow")) {

                priceFlag = true;
                priceimg.setVisibility(View.VISIBLE);
                postedimg.setVisibility(View.INVISIBLE);
                kmsimg.setVisibility(View.INVISIBLE);
                yearimg.setVisibility(View.INVISIBLE);
                pricelbl.setText("Price(Low-High)");
                posteddatelbl.setText("Posted Date");
                kmslbl.setText("Kms");
                yearlbl.setText("Year");
                priceimg.animate().rotation(0).setDuration(180).start();
            } else if (CommonMethods.getstringvaluefromkey(act, "sortbystatus").equalsIgnoreCase("postoldtonew")) {
                priceimg.setVisibility(View.INVISIBLE);
                postedimg.setVisibility(View.VISIBLE);
                kmsimg.setVisibility(View.INVISIBLE);
                yearimg.setVisibility(View.INVISIBLE);
                posteddatelbl.setText("Posted Date(Latest-Oldest)");
                pricelbl.setText("Price");
                kmslbl.setText("Kms");
                yearlbl.setText("Year");
                posteddateFlag = false;
                postedimg.animate().rotation(180).setDuration(180).start();
            } else if (CommonMethods.getstringvaluefromkey(act, "sortbystatus").equalsIgnoreCase("postnewtoold")) {
                priceimg.setVisibility(View.INVISIBLE);
                postedimg.setVisibility(View.VISIBLE);
                kmsimg.setVisibility(View.INVISIBLE);
                yearimg.setVisibility(View.INVISIBLE);
                posteddatelbl.setText("Posted Date(Oldest-Latest)");
                pricelbl.setText("Price");
                kmslbl.setText("Kms");
                yearlbl.setText("Year");
                posteddateFlag = true;
                postedimg.animate().rotation(0).setDuration(180).start();
            } else if (CommonMethods.getstringvaluefromkey(act, "sortbystatus").equalsIgnoreCase("kmshightolow")) {
                priceimg.setVisibility(View.INVISIBLE);
                postedimg.setVisibility(View.INVISIBLE);
                kmsimg.setVisibility(View.VISIBLE);
                yearimg.setVisibility(View.INVISIBLE);
                kmsFlag = true;
                kmslbl.setText("Kms(Low-High)");
                posteddatelbl.setText("Posted Date");
                pricelbl.setText("Price");
                yearlbl.setText("Year");
                kmsimg.animate().rotation(0).setDuration(180).start();
            } else if (CommonMethods.getstringvaluefromkey(act, "sortbystatus").equalsIgnoreCase("kmslowtohigh")) {
                priceimg.setVisibility(View.INVISIBLE);
                postedimg.setVisibility(View.INVISIBLE);
                kmsimg.setVisibility(View.VISIBLE);
                yearimg.setVisibility(View.INVISIBLE);
                kmslbl.setText("Kms(High-Low)");
                posteddatelbl.setText("Posted Date");
                pricelbl.setText("Price");
                yearlbl.setText("Year");
                kmsimg.animate().rotation(180).setDuration(180).start();
                kmsFlag = false;
            } else if (CommonMethods.getstringvaluefromkey(act, "sortbystatus").equalsIgnoreCase("yearnewtoold")) {
                priceimg.setVisibility(View.INVISIBLE);
                postedimg.setVisibility(View.INVISIBLE);
                kmsimg.setVisibility(View.INVISIBLE);
                yearimg.setVisibility(View.VISIBLE);
                yearFlag = true;
                yearlbl.setText("Year(Old-New)");
                kmslbl.setText("Kms");
                posteddatelbl.setText("Posted Date");
                pricelbl.setText("Price");
                yearimg.animate().rotation(0).setDuration(180).start();
            } else if (CommonMethods.getstringvaluefromkey(act, "sortbystatus").equalsIgnoreCase("yearoldtonew")) {
                priceimg.setVisibility(View.INVISIBLE);
                postedimg.setVisibility(View.INVISIBLE);
                kmsimg.setVisibility(View.INVISIBLE);
                yearimg.setVisibility(View.VISIBLE);
                yearFlag = false;
                yearlbl.setText("Year(New-Old)");
                kmslbl.setText("Kms");
                posteddatelbl.setText("Posted Date");
                pricelbl.setText("Price");
                yearimg.animate().rotation(180).setDuration(180).start();
            } else {
                priceimg.setVisibility(View.INVISIBLE);
                postedimg.setVisibility(View.VISIBLE);
                kmsimg.setVisibility(View.INVISIBLE);
                yearimg.setVisibility(View.INVISIBLE);
                posteddatelbl.setText("Posted Date(Latest-Oldest)");
                kmslbl.setText("Kms");
                pricelbl.setText("Price");
                yearlbl.setText("Year");
                postedimg.animate().rotation(180).setDuration(180).start();
                posteddateFlag = false;
            }


            // Each row tap shows only that row's arrow and resets the other labels. The flag
            // decides the direction, so repeated taps alternate the two orders. Price: true stores
            // "pricelowhigh" at 180 degrees, and false stores "pricehighlow" at 0. The choice is
            // written to "sortbystatus" immediately, even if apply is never pressed.
            pricesort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    priceimg.setVisibility(View.VISIBLE);
                    postedimg.setVisibility(View.INVISIBLE);
                    kmsimg.setVisibility(View.INVISIBLE);
                    yearimg.setVisibility(View.INVISIBLE);
                    if (priceFlag == true) {
                        priceFlag = false;
                        pricelbl.setText("Price(High-Low)");
                        posteddatelbl.setText("Posted Date");
                        kmslbl.setText("Kms");
                        yearlbl.setText("Year");
                        priceimg.animate().rotation(180).setDuration(180).start();
                        CommonMethods.setvalueAgainstKey(act, "sortbystatus", "pricelowhigh");
                    } else {
                        pricelbl.setText("Price(Low-High)");
                        posteddatelbl.setText("Posted Date");
                        kmslbl.setText("Kms");
                        yearlbl.setText("Year");
                        CommonMethods.setvalueAgainstKey(act, "sortbystatus", "pricehighlow");
                        priceimg.animate().rotation(0).setDuration(180).start();
                        priceFlag = true;
                    }
                }
            });

            // Same toggle for posted date: true stores "postoldtonew" at 180 degrees, and false
            // stores "postnewtoold" at 0.
            postdatesort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    priceimg.setVisibility(View.INVISIBLE);
                    postedimg.setVisibility(View.VISIBLE);
                    kmsimg.setVisibility(View.INVISIBLE);
                    yearimg.setVisibility(View.INVISIBLE);


                    if (posteddateFlag == true) {
                        posteddateFlag = false;
                        posteddatelbl.setText("Posted Date(Latest-Oldest)");
                        pricelbl.setText("Price");
                        pricelbl.setText("Price");
                        kmslbl.setText("Kms");
                        yearlbl.setText("Year");
                        postedimg.animate().rotation(180).setDuration(180).start();
                        CommonMethods.setvalueAgainstKey(act, "sortbystatus", "postoldtonew");
                    } else {
                        CommonMethods.setvalueAgainstKey(act, "sortbystatus", "postnewtoold");
                        posteddatelbl.setText("Posted Date(Oldest-Latest)");
                        pricelbl.setText("Price");
                        kmslbl.setText("Kms");
                        yearlbl.setText("Year");
                        postedimg.animate().rotation(0).setDuration(180).start();
                        posteddateFlag = true;
                    }
                }
            });


            // Kms toggle: true stores "kmslowtohigh" at 180 degrees, and false stores
            // "kmshightolow" at 0.
            kmssport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    priceimg.setVisibility(View.INVISIBLE);
                    postedimg.setVisibility(View.INVISIBLE);
                    kmsimg.setVisibility(View.VISIBLE);
                    yearimg.setVisibility(View.INVISIBLE);
                    if (kmsFlag == true) {
                        kmsFlag = false;
                        kmslbl.setText("Kms(High-Low)");
                        pricelbl.setText("Price");
                        yearlbl.setText("Year");
                        posteddatelbl.setText("Posted Date");
                        kmsimg.animate().rotation(180).setDuration(180).start();
                        CommonMethods.setvalueAgainstKey(act, "sortbystatus", "kmslowtohigh");
                    } else {
                        kmslbl.setText("Kms(Low-High)");
                        pricelbl.setText("Price");
                        yearlbl.setText("Year");
                        posteddatelbl.setText("Posted Date");
                        CommonMethods.setvalueAgainstKey(act, "sortbystatus", "kmshightolow");
                        kmsimg.animate().rotation(0).setDuration(180).start();
                        kmsFlag = true;
                    }
                }
            });


            // Year toggle: true stores "yearoldtonew" at 180 degrees, and false stores
            // "yearnewtoold" at 0. onCreate sets yearFlag true before reading the stored value, so
            // the first year tap after any non-year order selects "yearoldtonew".
            yearsort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    priceimg.setVisibility(View.INVISIBLE);
                    postedimg.setVisibility(View.INVISIBLE);
                    kmsimg.setVisibility(View.INVISIBLE);
                    yearimg.setVisibility(View.VISIBLE);

                    if (yearFlag == true) {
                        yearFlag = false;
                        yearlbl.setText("Year(New-Old)");
                        kmslbl.setText("Kms");
                        pricelbl.setText("Price");
                        posteddatelbl.setText("Posted Date");
                        yearimg.animate().rotation(180).setDuration(180).start();
                        CommonMethods.setvalueAgainstKey(act, "sortbystatus", "yearoldtonew");
                    } else {
                        yearlbl.setText("Year(Old-New)");
                        kmslbl.setText("Kms");
                        pricelbl.setText("Price");
                        posteddatelbl.setText("Posted Date");
                        CommonMethods.setvalueAgainstKey(act, "sortbystatus", "yearnewtoold");
                        yearimg.animate().rotation(0).setDuration(180).start();
                        yearFlag = true;
                    }
                }
            });

        }
    }

}
