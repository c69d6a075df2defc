/*
 * Posts a privatelCount request to asm/private-lead-count under Global.stock_dealerURL and hands
 * it, with the callback, to RetroBase.enqueue. Unlike the other services it takes no Context. The
 * reply is a JSON array, read as a list of privatelCountRes rather than a single object.
 */
package com.telvotia.mfc_dealer.retrofitconfig;

import com.telvotia.mfc_dealer.ASMModel.privatelCount;
import com.telvotia.mfc_dealer.ASMModel.privatelCountRes;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** How many walk-in leads a dealer got in a date range. */
public class PrivateLCountServices {

    public static void privateCount(privatelCount request, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(PrivateCountInterface.class).count(request), callback);
    }

    interface PrivateCountInterface {
        @POST("asm/private-lead-count")
        Call<List<privatelCountRes>> count(@Body privatelCount request);
    }
}
