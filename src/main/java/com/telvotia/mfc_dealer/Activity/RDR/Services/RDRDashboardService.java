/*
 * Wraps three POST calls of the RDR action-item API. Each static method gets an interface proxy
 * from api(), builds the call from the request body and hands it to RetroBase.enqueue. The reply
 * or the failure then reaches the given HttpCallResponse.
 */
package com.telvotia.mfc_dealer.Activity.RDR.Services;

import com.telvotia.mfc_dealer.Activity.RDR.Model.CountResponse;
import com.telvotia.mfc_dealer.Activity.RDR.Model.CountRquest;
import com.telvotia.mfc_dealer.Activity.RDR.Model.EscalateRequest;
import com.telvotia.mfc_dealer.Activity.RDR.Model.RDRActionItemRequest;
import com.telvotia.mfc_dealer.Activity.RDR.Model.RDRActionItemResponse;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global_Urls;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The dealers' action items of the RDR service: the list, escalation and the pending count. */
public class RDRDashboardService {

    /**
     * Worked out once, when the class is loaded; every call in this file uses this base address.
     */
    private static final String BASE = Global_Urls.server("https://rdm-services.example/api/v2/");

    public static void fetchDealerActionsItems(RDRActionItemRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(api().fetchDealerActionsItems(request), callback);
    }

    public static void postEscalation(EscalateRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(api().postEscalation(request), callback);
    }

    public static void fetchCount(CountRquest request, HttpCallResponse callback) {
        RetroBase.enqueue(api().fetchCount(request), callback);
    }

    /**
     * Builds the interface proxy again on every request, from RetroBase's Retrofit for BASE.
     */
    private static RDRDashboardInterface api() {
        return RetroBase.retrofit(BASE).create(RDRDashboardInterface.class);
    }

    /**
     * The paths are relative to BASE.
     */
    interface RDRDashboardInterface {
        @POST("ActionItem/GetDealerActionItems")
        Call<RDRActionItemResponse> fetchDealerActionsItems(@Body RDRActionItemRequest request);

        @POST("ActionItem/Escalate")
        Call<Object> postEscalation(@Body EscalateRequest request);

        @POST("ActionItem/GetPendingCount")
        Call<CountResponse> fetchCount(@Body CountRquest request);
    }
}
