/*
 * Fetches the dashboard counts in one GET: a Retrofit proxy built on Global.stock_dealerURL makes
 * the call, and RetroBase.enqueue passes the reply to the callback.
 */
package com.telvotia.mfc_dealer.DashBoardServices;

import android.content.Context;

import com.telvotia.mfc_dealer.DasBoardModels.DashBoardResponse;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.GET;

/** The signed-in dealer's home counts (the same address as Global.dasboard). */
public class DashBoardService {

    public static void fetchDashBoardInfo(Context context, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(DashBoardInterface.class).fetchDashBoardInfo(), callback);
    }

    interface DashBoardInterface {
        /**
         * A typed reply: Gson fills DashBoardResponse directly instead of returning a raw
         * JsonObject.
         */
        @GET("dashboard/dashboard")
        Call<DashBoardResponse> fetchDashBoardInfo();
    }
}
