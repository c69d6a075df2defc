/*
 * Posts a StockRequest to dealer/stocks/store, a path relative to Global.stock_dealerURL, and
 * hands the call, together with the caller's callback, to RetroBase.enqueue; the reply type is
 * StockResponse.
 */
package com.telvotia.mfc_dealer.StockServices;

import android.content.Context;

import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.StockModels.StockRequest;
import com.telvotia.mfc_dealer.StockModels.StockResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class StockService {

    public static void fetchStock(StockRequest request, Context context, HttpCallResponse callback) {
        // Retrofit's create builds a new StockInterface proxy on every fetchStock call; nothing is
        // cached between calls.
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(StockInterface.class).fetchStock(request), callback);
    }

    interface StockInterface {
        @POST("dealer/stocks/store")
        Call<StockResponse> fetchStock(@Body StockRequest request);
    }
}
