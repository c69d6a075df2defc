/*
 * Sends a private lead's follow-up update. privateFollowUpLeadFromServer builds a Retrofit proxy
 * on Global.stock_dealerURL and enqueues a PUT through RetroBase, which reports to the callback.
 * The reply is parsed as ResPrivateLeadFollowUp.
 */
package com.telvotia.mfc_dealer.RetrofitServices;

import android.content.Context;

import com.telvotia.mfc_dealer.RequestModel.ReqPrivateLeadFollowUp;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.ResponseModel.ResPrivateLeadFollowUp;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public class AddLeadService {

    public static void privateFollowUpLeadFromServer(ReqPrivateLeadFollowUp request, Context context, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(AddLeadInterface.class).privateFollowUp(request), callback);
    }

    interface AddLeadInterface {
        /**
         * Uses the same path and verb as the follow-up update in ProcPrivateLeadService, but with
         * different body and reply types.
         */
        @PUT("dealer/private-leads/update")
        Call<ResPrivateLeadFollowUp> privateFollowUp(@Body ReqPrivateLeadFollowUp request);
    }
}
