package com.telvotia.mfc_dealer.Procurement.RetrofitConfig;

import android.app.Activity;
import android.content.Context;

import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadsModelRequest;
import com.telvotia.mfc_dealer.PayUPayment.PayUPaymentResponse;
import com.telvotia.mfc_dealer.PayUPayment.PaymentRequest;
import com.telvotia.mfc_dealer.Procurement.PLDetailsRequestResponse.FollowUpdateRequest;
import com.telvotia.mfc_dealer.Procurement.PLDetailsRequestResponse.FollowUpdateResponse;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PPFHRequest;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PPFHResponse;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PPLResponse;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/** The procurement private leads: the list, its e-mailed report, a lead's follow-up history and its update. */
public class ProcPrivateLeadService {

    public static void ProcPrivateLead(Context context, PrivateLeadsModelRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(api().privateLeads(request), callback);
    }

    public static void sendEmailProcPrivateLead(Context context, PrivateLeadsModelRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(api().emailReport(request), callback);
    }

    public static void PPFHLead(Context context, PPFHRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(api().followUps(request), callback);
    }

    public static void PPFollowUpdate(Context context, FollowUpdateRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(api().followUpdate(request), callback);
    }

    /** Reports a gateway payment (its amount and transaction id are in the request). */
    public static void CallingPayment(Activity activity, PaymentRequest request, String amount, String txnid, HttpCallResponse callback) {
        RetroBase.enqueue(api().payment(request), callback);
    }

    static ProcPrivateLeadInterface api() {
        return RetroBase.retrofit(Global.stock_dealerURL).create(ProcPrivateLeadInterface.class);
    }

    interface ProcPrivateLeadInterface {
        @POST("dealer/private-leads/getlead")
        Call<PPLResponse> privateLeads(@Body PrivateLeadsModelRequest request);

        @POST("dealer/private-leads/email-report")
        Call<String> emailReport(@Body PrivateLeadsModelRequest request);

        @POST("dealer/private-leads/get-followup")
        Call<PPFHResponse> followUps(@Body PPFHRequest request);

        @PUT("dealer/private-leads/update")
        Call<FollowUpdateResponse> followUpdate(@Body FollowUpdateRequest request);

        @POST("dealer/payments/online")
        Call<PayUPaymentResponse> payment(@Body PaymentRequest request);
    }
}
