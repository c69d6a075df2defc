/*
 * Warns the user that action items are still pending and offers to open the full list. The
 * constructor reads the stored user type and builds a count request keyed by dealer code for
 * dealers or by user id otherwise. It fetches the count at once, before the layout exists. When
 * the reply arrives the message view is filled with the count or a generic text. Either button
 * stores the current date under AppConstants.DATE_KEY, and OK also opens ViewDetailedListing.
 */
package com.telvotia.mfc_dealer.Activity.RDR;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telvotia.mfc_dealer.Activity.RDR.Model.CountResponse;
import com.telvotia.mfc_dealer.Activity.RDR.Model.CountRquest;
import com.telvotia.mfc_dealer.Activity.RDR.Services.RDRDashboardService;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.AppConstants;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.MonthUtility;

import retrofit2.Response;

import albevan.PreferenceManager;

public class RDRWarningDialog extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    public Dialog d;
    public Button cancel;
    public Button ok;
    private PreferenceManager preferenceManager;
    private TextView message;

    public RDRWarningDialog(Activity a) {
        super(a);
        this.c = a;
        preferenceManager = new PreferenceManager(c);
        CountRquest request = new CountRquest();
        request.setUserType(CommonMethods.getstringvaluefromkey(c, "user_type"));
        // The comparison ignores case, so "Dealer" and "DEALER" both take the dealer-code branch.
        if(CommonMethods.getstringvaluefromkey(c, "user_type").equalsIgnoreCase("dealer")) {
            request.setUserId(CommonMethods.getstringvaluefromkey(c, "dealer_code"));
        }else {
            request.setUserId(CommonMethods.getstringvaluefromkey(c, "user_id"));
        }
        // The fetch starts here, but message is only assigned in onCreate, so the callback relies
        // on show() having created the dialog first.
        getPendingCount(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rdrwarning_dialog);
        cancel = findViewById(R.id.btn_cancel);
        ok = findViewById(R.id.btn_ok);
        message = findViewById(R.id.messagetxt);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                // Both buttons write the same date key, so cancelling and accepting leave the same
                // stored state; only OK navigates.
                preferenceManager.writeString(AppConstants.DATE_KEY, MonthUtility.getCurrentDate());
                break;
            case R.id.btn_ok:
                preferenceManager.writeString(AppConstants.DATE_KEY, MonthUtility.getCurrentDate());
                dismiss();
                c.startActivity(new Intent(c, ViewDetailedListing.class));
                break;
            default:
                break;
        }
    }
    private void getPendingCount(CountRquest request) {
        RDRDashboardService.fetchCount(request, new HttpCallResponse() {

            @Override
            public void OnSuccess(Object response) {
                // The unchecked cast assumes fetchCount delivers a Retrofit Response of
                // CountResponse.
                Response<CountResponse> responseResponse = (Response<CountResponse>) response;
                CountResponse response1 = responseResponse.body();
                // A null body, as Retrofit gives for a non-2xx reply, falls back to the text
                // without a number, the same as a network failure.
                if (response1 != null) {
                    message.setText("There are "+ response1.getCount() +" tasks which are pending. Close them now.");
                } else {
                    message.setText("There are some tasks which are pending. Close them now.");
                }
            }

            @Override
            public void OnFailure(Throwable t) {
                message.setText("There are some tasks which are pending. Close them now.");
            }
        });
    }
}
