/*
 * Makes three server calls for adding and updating stock. Each method builds a Retrofit instance
 * on its base URL through RetroBase.retrofit, creates the YearInterface proxy and hands the call,
 * with the caller's callback, to RetroBase.enqueue. Years and makes use Global.addstockURL, and
 * the update uses Global.stock_dealerURL. Replies come back as an untyped JsonObject, so callers
 * read the fields themselves.
 */
package com.telvotia.mfc_dealer.AddStockServices;

import android.content.Context;

import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.AddStockModel.ReqUpdateStock;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

/** The add-stock look-ups (manufacturing years, makes) and the stock update. Replies are {"data": [...]}. */
public class YearService {

    public static void getYears(Context context, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.addstockURL).create(YearInterface.class).getYears(), callback);
    }

    public static void getMakes(Context context, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.addstockURL).create(YearInterface.class).getMakes(), callback);
    }

    public static void getUpdateStockFromServer(ReqUpdateStock request, Context context, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(YearInterface.class).updateStock(request), callback);
    }

    /**
     * The paths are relative and resolve against whichever base URL the proxy was built on.
     */
    interface YearInterface {
        @GET("years")
        Call<JsonObject> getYears();

        @GET("makelist")
        Call<JsonObject> getMakes();

        @PUT("dealer/stocks/update")
        Call<JsonObject> updateStock(@Body ReqUpdateStock request);
    }
}
