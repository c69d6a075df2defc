/*
 * Posts a leadsDasRq to mfcwapp/asmdashboard, relative to Global.leadeadBaseUrl rather than the
 * stock_dealerURL base the other services use. It hands the call and the caller's callback to
 * RetroBase.enqueue; the reply type is leadDasRes.
 */
package com.telvotia.mfc_dealer.retrofitconfig;

import android.content.Context;

import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.StockModels.leadDasRes;
import com.telvotia.mfc_dealer.StockModels.leadsDasRq;
import com.telvotia.mfc_dealer.Utility.Global;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** A dealer's lead dashboard for a date range, from the lead-management service. */
public class LeadDasboardFilterServices {

    public static void leaddashservice(Context context, leadsDasRq request, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.leadeadBaseUrl).create(LeadDashboardInterface.class).dashboard(request), callback);
    }

    interface LeadDashboardInterface {
        @POST("mfcwapp/asmdashboard")
        Call<leadDasRes> dashboard(@Body leadsDasRq request);
    }
}
