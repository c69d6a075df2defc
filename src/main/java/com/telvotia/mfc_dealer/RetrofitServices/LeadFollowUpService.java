/*
 * Posts a web lead's follow-up update on Global.leadeadBaseUrl. The call is queued through
 * RetroBase, which reports the ResLeadFollowUp reply to the callback.
 */
package com.telvotia.mfc_dealer.RetrofitServices;

import android.content.Context;

import com.telvotia.mfc_dealer.RequestModel.ReqLeadFollowUp;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.ResponseModel.ResLeadFollowUp;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class LeadFollowUpService {

    public static void leadFollowUpFromServer(ReqLeadFollowUp request, Context context, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.leadeadBaseUrl).create(LeadFollowUpInterface.class).leadFollowUp(request), callback);
    }

    interface LeadFollowUpInterface {
        /**
         * This relative path resolves against the lead-management base URL, not the dealer one
         * used for private leads.
         */
        @POST("mfcwapp/leadupdate")
        Call<ResLeadFollowUp> leadFollowUp(@Body ReqLeadFollowUp request);
    }
}
