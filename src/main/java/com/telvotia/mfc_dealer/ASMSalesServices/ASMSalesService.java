/*
 * Both calls send the same WarrantySalesCountReq body; the warranty endpoint answers with a list
 * of rows, one per warranty type, and the total endpoint with a single TotalSalesCountRes. api()
 * builds the Retrofit interface from Global.stock_dealerURL on each call and hands the Call with
 * the callback to RetroBase.enqueue.
 */
package com.telvotia.mfc_dealer.ASMSalesServices;

import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** A dealer's sales in a date range: all of them, and those with a warranty by its type. */
public class ASMSalesService {

    public static void fetchWarrantySalesCount(WarrantySalesCountReq request, HttpCallResponse callback) {
        RetroBase.enqueue(api().warranty(request), callback);
    }

    /**
     * Only the endpoint and the reply shape differ from the warranty count.
     */
    public static void fetchTotalSalesCount(WarrantySalesCountReq request, HttpCallResponse callback) {
        RetroBase.enqueue(api().total(request), callback);
    }

    private static SalesCountInterface api() {
        return RetroBase.retrofit(Global.stock_dealerURL).create(SalesCountInterface.class);
    }

    interface SalesCountInterface {
        @POST("asm/warranty-sales-count")
        Call<List<WarrantySalesCountRes>> warranty(@Body WarrantySalesCountReq request);

        @POST("asm/total-sales-count")
        Call<TotalSalesCountRes> total(@Body WarrantySalesCountReq request);
    }
}
