/*
 * Asks the dealer-stock back end for one dealer's stock dashboard. getLeadStatus builds the call
 * on the shared client and hands the typed reply to the callback.
 */
package com.telvotia.mfc_dealer.retrofitconfig;

import android.content.Context;

import com.telvotia.mfc_dealer.ASMModel.stockFilterReq;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** A dealer's stock dashboard: store, booked and offload stock with their rows. */
public class StockDasboardFilterServices {

    public static void getLeadStatus(String dealerCode, Context context, HttpCallResponse callback) {
        // The dealer code travels as the dealer_code query parameter, and the context argument is
        // not used.
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(StockDashboardInterface.class).dashboard(dealerCode), callback);
    }

    interface StockDashboardInterface {
        @GET("asm/stock-dashboard")
        Call<stockFilterReq> dashboard(@Query("dealer_code") String dealerCode);
    }
}
