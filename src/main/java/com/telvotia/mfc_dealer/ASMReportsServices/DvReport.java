/*
 * Declares the report endpoints as one Retrofit interface of POST calls on Global.stock_dealerURL.
 * Each public method gets the interface through api(), makes the matching Call and passes it with
 * the callback to RetroBase.enqueue. Some methods are static and some need an instance, though
 * none reads instance state. WRSubmitService reuses api() for the weekly-report submit endpoint,
 * which has no wrapper here.
 */
package com.telvotia.mfc_dealer.ASMReportsServices;

import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.DVEmail;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.DVReportFetchModel;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.SubmittedDVReport;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.WeekReportSubmitModel;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.WeeklyRModel;
import com.telvotia.mfc_dealer.ASMModel.amsCreateRes;
import com.telvotia.mfc_dealer.AddStockModel.DVRReqModel;
import com.telvotia.mfc_dealer.DealerPerformanceModels.DealerPerformanceResponse;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The area manager's reports: dealer visit reports (submit, list, mail one), submitted weekly
 * reports (list, mail one), a dealer's performance of a month against its targets, and those
 * monthly targets.
 */
public class DvReport {

    /**
     * The reply body is an amsCreateRes, as the interface declares.
     */
    public static void pushdata(DVRReqModel request, HttpCallResponse callback) {
        RetroBase.enqueue(api().create(request), callback);
    }

    public static void fetchDVInfo(DVReportFetchModel request, HttpCallResponse callback) {
        RetroBase.enqueue(api().list(request), callback);
    }

    /**
     * The id fills the {id} segment of the path and the list of reports becomes the JSON body.
     */
    public void pushEMail(List<DVEmail> reports, String id, HttpCallResponse callback) {
        RetroBase.enqueue(api().mail(id, reports), callback);
    }

    public void getWR(WeeklyRModel request, HttpCallResponse callback) {
        RetroBase.enqueue(api().weeklyReports(request), callback);
    }

    /**
     * Same shape as pushEMail, but the weekly-report id is an Integer and the body is a list of
     * weekly reports.
     */
    public void pushEMailWR(List<WeekReportSubmitModel> reports, Integer id, HttpCallResponse callback) {
        RetroBase.enqueue(api().mailWeeklyReport(id, reports), callback);
    }

    /**
     * The map is sent as a flat JSON object of string keys and values, so the caller decides which
     * keys the request has.
     */
    public static void fetchDealerPerformance(Map<String, String> request, HttpCallResponse callback) {
        RetroBase.enqueue(api().performance(request), callback);
    }

    public static void pushMonthlyTarget(Map<String, String> targets, HttpCallResponse callback) {
        RetroBase.enqueue(api().monthlyTarget(targets), callback);
    }

    /**
     * Package-private so WRSubmitService can reach submit; it asks RetroBase for the Retrofit
     * instance on each call and creates the interface anew.
     */
    static ReportInterface api() {
        return RetroBase.retrofit(Global.stock_dealerURL).create(ReportInterface.class);
    }

    /**
     * The declared return types are what the callbacks' response bodies hold: amsCreateRes for
     * create, mail, submit and monthly-target, lists for the two list endpoints,
     * DealerPerformanceResponse for performance.
     */
    interface ReportInterface {
        @POST("asm/dealer-visit/create")
        Call<amsCreateRes> create(@Body DVRReqModel request);

        @POST("asm/dealer-visit/list")
        Call<List<SubmittedDVReport>> list(@Body DVReportFetchModel request);

        @POST("asm/dealer-visit/email/{id}")
        Call<amsCreateRes> mail(@Path("id") String id, @Body List<DVEmail> reports);

        @POST("asm/weekly-report/list")
        Call<List<WeekReportSubmitModel>> weeklyReports(@Body WeeklyRModel request);

        @POST("asm/weekly-report/email/{id}")
        Call<amsCreateRes> mailWeeklyReport(@Path("id") Integer id, @Body List<WeekReportSubmitModel> reports);

        @POST("asm/weekly-report/create")
        Call<amsCreateRes> submit(@Body List<WeekReportSubmitModel> reports);

        @POST("asm/dealer-performance")
        Call<DealerPerformanceResponse> performance(@Body Map<String, String> request);

        @POST("asm/monthly-target")
        Call<amsCreateRes> monthlyTarget(@Body Map<String, String> targets);
    }
}
