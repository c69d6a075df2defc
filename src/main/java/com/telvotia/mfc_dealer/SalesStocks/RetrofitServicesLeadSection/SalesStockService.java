/*
 * Wraps the stock-dealer sales endpoints. Each public method builds a call from api() and hands it
 * to RetroBase.enqueue, whose callback receives the outcome.
 */
package com.telvotia.mfc_dealer.SalesStocks.RetrofitServicesLeadSection;

import android.content.Context;

import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.SalesStocks.SalesModels.SalesStockAllResponse;
import com.telvotia.mfc_dealer.SalesStocks.SalesModels.SalesStockReq;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The sales web calls: a page of sold stocks, the same request mailed as a report (its "isEmail"
 * condition), and the warranty types.
 */
public class SalesStockService {

    public static void postSalesStock(Context context, SalesStockReq request, HttpCallResponse callback) {
        // The reply is parsed as a SalesStockAllResponse.
        RetroBase.enqueue(api().salesStock(request), callback);
    }

    public static void sendEmailSalesStock(Context context, SalesStockReq request, HttpCallResponse callback) {
        // This uses the same path as postSalesStock, but the reply is read as a plain String.
        RetroBase.enqueue(api().emailSalesStock(request), callback);
    }

    public static void getWarrantyTypes(Context context, HttpCallResponse callback) {
        // A GET with no body; SalesStockTAB adds the returned names to
        // MainActivity.warrantyStatus.
        RetroBase.enqueue(api().warrantyTypes(), callback);
    }

    private static SalesStockInterface api() {
        // A new proxy is built on every call, on Global.stock_dealerURL rather than the lead
        // service's base URL.
        return RetroBase.retrofit(Global.stock_dealerURL).create(SalesStockInterface.class);
    }

    interface SalesStockInterface {
        @POST("franchise/WSRTSR")
        Call<SalesStockAllResponse> salesStock(@Body SalesStockReq request);

        @POST("franchise/WSRTSR")
        Call<String> emailSalesStock(@Body SalesStockReq request);

        @GET("dealer/warranty-types")
        Call<List<String>> warrantyTypes();
    }
}
