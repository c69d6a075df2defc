/*
 * Posts lead queries to the lead service's mfcwapp/getleads endpoint. Each static method builds a
 * Retrofit proxy on Global.leadeadBaseUrl, creates the call and hands it to RetroBase.enqueue, so
 * the reply or the error reaches the given HttpCallResponse instead of being returned.
 */
package com.telvotia.mfc_dealer.RetrofitServicesLeadSection;

import android.content.Context;

import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsModelRequest;
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsModelResponse;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.DashboardWebLeadsRequest;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.ProcDashWebLeadResponse;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Web leads from the lead-management service; the request carries its access token. */
public class WebLeadService {

    public static void postWebLead(WebLeadsModelRequest request, HttpCallResponse callback) {
        // A new proxy is built on every call, and the callback receives a WebLeadsModelResponse.
        RetroBase.enqueue(RetroBase.retrofit(Global.leadeadBaseUrl).create(WebLeadInterface.class).postWebLead(request), callback);
    }

    /** The count of the home's procurement follow-ups. */
    public static void procDashboardWebLead(Context context, DashboardWebLeadsRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.leadeadBaseUrl).create(WebLeadInterface.class).procDashboardWebLead(request), callback);
    }

    /**
     * Both methods post to the same path; they differ only in the request body and the model the
     * reply is parsed into.
     */
    interface WebLeadInterface {
        @POST("mfcwapp/getleads")
        Call<WebLeadsModelResponse> postWebLead(@Body WebLeadsModelRequest request);

        @POST("mfcwapp/getleads")
        Call<ProcDashWebLeadResponse> procDashboardWebLead(@Body DashboardWebLeadsRequest request);
    }
}
