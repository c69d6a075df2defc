/*
 * Posts a web-lead query to mfcwapp/getleads on Global.leadeadBaseUrl and passes the reply, parsed
 * as a WebLeadsResponse count, to the caller's callback through RetroBase.enqueue.
 */
package com.telvotia.mfc_dealer.DashBoardServices;

import android.content.Context;

import com.telvotia.mfc_dealer.DasBoardModels.WebLeadsResponse;
import com.telvotia.mfc_dealer.RequestModel.WebLeadReq1;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class WebLeadsService {

    public static void fetchWebLeads(Context context, WebLeadReq1 request, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.leadeadBaseUrl).create(WebLeadsInterface.class).fetchWebLeads(request), callback);
    }

    interface WebLeadsInterface {
        /**
         * The WebLeadReq1 goes as the request body.
         */
        @POST("mfcwapp/getleads")
        Call<WebLeadsResponse> fetchWebLeads(@Body WebLeadReq1 request);
    }
}
