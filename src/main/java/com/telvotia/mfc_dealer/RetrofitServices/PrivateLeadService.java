/*
 * Fetches a page of private leads: the request is posted on Global.stock_dealerURL and queued
 * through RetroBase, and the reply is read as PrivateLeadResponse. The same path is also called
 * with other request and reply types, so the model pair decides which fields are sent and kept.
 */
package com.telvotia.mfc_dealer.RetrofitServices;

import android.content.Context;

import com.telvotia.mfc_dealer.RequestModel.PrivateLeadRequest;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.ResponseModel.PrivateLeadResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class PrivateLeadService {

    public static void fetchPrivateLeads(Context context, PrivateLeadRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(PrivateLeadInterface.class).fetchPrivateLeads(request), callback);
    }

    interface PrivateLeadInterface {
        @POST("dealer/private-leads/getlead")
        Call<PrivateLeadResponse> fetchPrivateLeads(@Body PrivateLeadRequest request);
    }
}
