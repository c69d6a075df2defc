/*
 * Shows a paged list of payment records with pull-to-refresh, loading on scroll and a text filter.
 * InitUI finds the views, builds the adapter through SetAdapter and sends the first request.
 * SendRequest builds a PaymentReq from currentPage and counts, and CallingProcured posts it and
 * fills the adapter in its success callback. The "loadfirst" tag clears the rows and reads the
 * page total, while "loadNext" appends rows. currentPage, isLoading, isLastPage and TOTAL_PAGES
 * are shared by the scroll listener, the network callbacks and onRefresh.
 */
package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvotia.mfc_dealer.Adapter.PaymentAdapter;
import com.telvotia.mfc_dealer.Model.PaymentData;
import com.telvotia.mfc_dealer.Model.PaymentReq;
import com.telvotia.mfc_dealer.Model.PaymentRes;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.PaginationScrollListener;
import com.telvotia.mfc_dealer.retrofitconfig.PaymentServices;

import java.util.List;

import retrofit2.Response;

public class PaymentActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener  {
    Activity activity;
    ProgressBar progressBar;
    TextView live_noResults;
    /**
     * Items asked for per page, sent as pageitems; onRefresh sets it back to 100.
     */
    private int counts = 100;
    ImageView pay_back;
    TextView paycashorcheck;
    /*pagination*/
    public static PaymentAdapter adapter;
    RecyclerView recycler_view;
    LinearLayoutManager linearLayoutManager;
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Starts at 1 and is replaced by the server total on each first load; while it is 1,
     * loadMoreItems sends nothing.
     */
    private int TOTAL_PAGES = 1;
    private int currentPage = PAGE_START;
    SwipeRefreshLayout procured_swipeRefresh;
    List<PaymentData> paymentData;
    Button payonline;
    private static final String TAG = "PaymentActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payments);
        Log.i(TAG, "onCreate: ");

        InitUI();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The identity check lets a screen release the static adapter only while its own list
        // still shows it, so it does not drop an adapter that a newer instance has installed.
        if (recycler_view != null && recycler_view.getAdapter() == adapter) {
            recycler_view.setAdapter(null);
            adapter = null;
        }
        super.onDestroy();
    }

    private void InitUI() {

        paycashorcheck = findViewById(R.id.paycashorcheck);
        //recycler
        recycler_view = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.main_progress);
        live_noResults = findViewById(R.id.procured_noResults);
        pay_back=findViewById(R.id.pay_back);
        payonline=findViewById(R.id.payonline);
        procured_swipeRefresh = findViewById(R.id.procured_swipeRefresh);
        procured_swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        procured_swipeRefresh.setOnRefreshListener(this); //refresh call
        // Must run before the first request and before the scroll listener is added, since both
        // use adapter and linearLayoutManager.
        SetAdapter();

        if (CommonMethods.isInternetWorking(this)) {

            SendRequest("loadfirst"); //pagination
        }else {
            CommonMethods.alertMessage(this, "Your internet connection appears to be offline. Please retry later.");


        }


        /*every load*/
        recycler_view.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // For example, after a first load that reports a total of 3, a scroll moves
                // currentPage from 1 to 2 and requests "loadNext"; a total of 1 stops all further
                // requests.
                if (TOTAL_PAGES != 1) {
                    // Set before the request so the scroll listener does not fire again while a
                    // page is in flight. It is cleared when the response or failure arrives, or
                    // on refresh.
                    isLoading = true;
                    currentPage += 1;
                    SendRequest("loadNext");
                }
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        //back navigation
        pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon opens MainActivity and closes this screen.
                Intent intent = new Intent(PaymentActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Opens OfflinePaymentDetails and closes this screen.
        paycashorcheck.setOnClickListener(v -> {
            Intent intent = new Intent(this, OfflinePaymentDetails.class);
            startActivity(intent);
            finish();
        });

        payonline.setOnClickListener(v -> {
            CommonMethods.alertMessage(this, "Coming soon.");
        });
        ((EditText) findViewById(R.id.payment_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit passes the whole current text to the adapter filter.
                onSerarchUpdate(s.toString());
            }
        });



    }

    private void SetAdapter() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);

        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The adapter is static, but each instance of this screen creates its own. The first-load
        // branch still clears it before adding rows.
        adapter = new PaymentAdapter(this);
        recycler_view.setAdapter(adapter);
    }

    /**
     * Does nothing once onDestroy has nulled the adapter.
     */
    public static void onSerarchUpdate(String toString) {

        if (adapter != null){
            adapter.filter(toString);
        }
    }

    private void SendRequest(String load) {

        PaymentReq req = new PaymentReq();
        // Both values go as strings, so the first request carries page "1" and pageitems "100".
        req.setPage(String.valueOf(currentPage));
        req.setPageitems(String.valueOf(counts));//every load items


        // The refresh spinner stops as soon as the request is built, not when the answer arrives.
        procured_swipeRefresh.setRefreshing(false);


        if (CommonMethods.isInternetWorking(this)) { //request every load
            CallingProcured(req, load);
        } else {
            CommonMethods.alertMessage(this, "Your internet connection appears to be offline. Please retry later.");


        }
    }

    private void CallingProcured(PaymentReq req, String load) {
        // This screen's adapter: onDestroy releases the static one before a late answer arrives.
        final PaymentAdapter adapter = PaymentActivity.adapter;
        // The progress bar shows for every request, including later pages.
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);

        }

        PaymentServices.paymentReq(this, req, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object result) {

                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                if (live_noResults.getVisibility() == View.VISIBLE) {
                    live_noResults.setVisibility(View.GONE);
                }


                Response<PaymentRes> data = (Response<PaymentRes>) result;


                //setting data
                live_noResults.setVisibility(View.GONE);
                PaymentRes purchased = data.body();
                // An empty data list skips both branches: the no-results text shows and isLoading
                // clears.
                if (!purchased.getData().isEmpty()) {

                    if (load.equalsIgnoreCase("loadfirst")) { //first data
                        adapter.clear();

                        // The server total decides from now on whether scrolling asks for more
                        // pages.
                        TOTAL_PAGES = purchased.getTotal();


                        paymentData = purchased.getData();

                        if (!paymentData.isEmpty()) {

                            if (live_noResults.getVisibility() == View.VISIBLE) {
                                live_noResults.setVisibility(View.GONE);
                            }

                            adapter.addAll(paymentData);
                            live_noResults.setVisibility(View.GONE);
                            // Example: a total of 1 with currentPage 1 gives 1 < 1 false, so
                            // isLastPage is set; a total of 3 with currentPage 1 passes 1 <= 3 and
                            // adds the loading footer.
                            if (TOTAL_PAGES == 1) {
                                if (currentPage < TOTAL_PAGES){
                                    adapter.addLoadingFooter();
                                }else {
                                    isLastPage = true;
                                }
                            }else {
                                if (currentPage <= TOTAL_PAGES){
                                    adapter.addLoadingFooter();
                                }else {
                                    isLastPage = true;
                                }

                            }

                        } else {
                            //no data found first time
                            if (live_noResults.getVisibility() == View.GONE) {
                                live_noResults.setVisibility(View.VISIBLE);
                            }
                            procured_swipeRefresh.setRefreshing(false);


                        }

                    } else {
                        //every load
                        adapter.removeLoadingFooter();

                        // Cleared here so the scroll listener can ask for the next page.
                        isLoading = false;

                        paymentData = purchased.getData();
                        adapter.addAll(paymentData);

                        // Example: with a total of 3, page 2 adds the footer again, and page 3
                        // sets isLastPage, which stops the listener.
                        if (currentPage != TOTAL_PAGES){
                            adapter.addLoadingFooter();
                        }else {
                            isLastPage = true;
                        }

                        if (live_noResults.getVisibility() == View.VISIBLE) {
                            live_noResults.setVisibility(View.GONE);
                        }

                    }

                    live_noResults.setVisibility(View.GONE);




                } else {
                    //no data found
                    isLoading = false;
                    if (live_noResults.getVisibility() == View.GONE) {
                        live_noResults.setVisibility(View.VISIBLE);
                    }
                }
                // Any rows already shown hide the no-results text, for instance when a later page
                // comes back empty.
                if (!adapter.isEmpty()){
                    live_noResults.setVisibility(View.GONE);
                }

            }

            @Override
            public void OnFailure(Throwable error) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                // A failed page load takes back the step made in loadMoreItems, so the next scroll
                // asks for the same page again; for example, a failure on page 3 sets currentPage
                // back to 2. A failed first load leaves the page unchanged.
                if (isLoading && !load.equalsIgnoreCase("loadfirst")) {
                    currentPage -= 1;
                }
                isLoading = false;
                if (live_noResults.getVisibility() == View.GONE) {
                    live_noResults.setVisibility(View.VISIBLE);

                }


            }
        });
    }


    @Override
    public void onRefresh() {
        //refresh
        counts = 100;
        currentPage = PAGE_START;
        isLastPage = false;
        isLoading = false;
        adapter.clear();
        TOTAL_PAGES = 1;

        if (CommonMethods.isInternetWorking(this)) {
            SendRequest("loadfirst");

        }else {
            CommonMethods.alertMessage(this, "Your internet connection appears to be offline. Please retry later.");

        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, MainActivity is opened and this screen is finished.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
