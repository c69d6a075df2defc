/*
 * Four static entry points, each of which gets a DashboardInterface proxy from api() and hands its
 * call, with the caller's callback, to RetroBase.enqueue. The three GETs differ by role and by
 * reply shape: a flat list of dealer dashboards, a list of AreaManager entries each holding
 * dealers, or a list of StateManager entries each holding area managers and their dealers. The
 * POST sends a DashboardEmailReq.
 */
package com.telvotia.mfc_dealer.retrofitconfig;

import android.content.Context;

import com.telvotia.mfc_dealer.ASMModel.DashboardEmailReq;
import com.telvotia.mfc_dealer.ASMModel.DashboardEmailRes;
import com.telvotia.mfc_dealer.ASMModel.dasboardRes;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.StateHead.StateManager;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.ZonalHead.AreaManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The dashboards of the area managers and their heads: the signed-in area manager's dealers, a
 * state head's area managers with theirs, a zonal head's state heads with theirs, and the
 * dashboard mail.
 */
public class DasboardStatusServices {

    public static void getLeadStatus(Context context, HttpCallResponse callback) {
        RetroBase.enqueue(api().dealers(), callback);
    }

    public static void getLeadStatusStateHead(Context context, HttpCallResponse callback) {
        RetroBase.enqueue(api().stateHead(), callback);
    }

    public static void getLeadStatusZonalHead(Context context, HttpCallResponse callback) {
        RetroBase.enqueue(api().zonalHead(), callback);
    }

    public static void sendEmailDashboard(DashboardEmailReq request, Context context, HttpCallResponse callback) {
        RetroBase.enqueue(api().mail(request), callback);
    }

    /**
     * Creates a fresh proxy for each call against Global.stock_dealerURL; the paths below are
     * relative to it.
     */
    private static DashboardInterface api() {
        return RetroBase.retrofit(Global.stock_dealerURL).create(DashboardInterface.class);
    }

    interface DashboardInterface {
        /**
         * No query or body is sent with this GET, nor with the two that follow.
         */
        @GET("asm/dashboard")
        Call<List<dasboardRes>> dealers();

        @GET("asm/state-head-dashboard")
        Call<List<AreaManager>> stateHead();

        @GET("asm/zonal-head-dashboard")
        Call<List<StateManager>> zonalHead();

        @POST("asm/dashboard-mail")
        Call<DashboardEmailRes> mail(@Body DashboardEmailReq request);
    }
}
