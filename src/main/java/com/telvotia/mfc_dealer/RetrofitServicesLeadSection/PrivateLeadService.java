/*
 * Offers three static calls that each build a proxy of PrivateLeadInterface and queue the call
 * through RetroBase, which reports to the given callback. Listing and e-mailing private leads go
 * to Global.stock_dealerURL. The web-lead e-mail goes to Global.leadeadBaseUrl, which its mfcwapp
 * path needs. The e-mail calls read the reply as a String.
 */
package com.telvotia.mfc_dealer.RetrofitServicesLeadSection;

import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadsModelRequest;
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadsModelResponse;
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsModelRequest;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The dealer's private (walk-in) leads. */
public class PrivateLeadService {

    /**
     * Lists private leads into PrivateLeadsModelResponse. The e-mail call below takes the same
     * request type, so one filled request serves both.
     */
    public static void postPrivateLead(PrivateLeadsModelRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(PrivateLeadInterface.class).postPrivateLead(request), callback);
    }

    /** E-mails the report of a web-lead query; the reply is the service's message. */
    public static void sendEmailpostWebLead(WebLeadsModelRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.leadeadBaseUrl).create(PrivateLeadInterface.class).sendEmailpostWebLead(request), callback);
    }

    /** E-mails the report of a private-lead query; the reply is the service's message. */
    public static void sendEmailPrivateLead(PrivateLeadsModelRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(PrivateLeadInterface.class).sendEmailPrivateLead(request), callback);
    }

    /**
     * One interface mixes paths for both base URLs. A method reaches the right service only when
     * its caller builds the proxy on the matching URL, as the three methods above do.
     */
    interface PrivateLeadInterface {
        @POST("dealer/private-leads/getlead")
        Call<PrivateLeadsModelResponse> postPrivateLead(@Body PrivateLeadsModelRequest request);

        @POST("dealer/private-leads/email-report")
        Call<String> sendEmailPrivateLead(@Body PrivateLeadsModelRequest request);

        @POST("mfcwapp/emailreport")
        Call<String> sendEmailpostWebLead(@Body WebLeadsModelRequest request);
    }
}
