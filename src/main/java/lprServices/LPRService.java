package lprServices;

import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The LPR web calls; each reply goes to the callback as Response<LPRDashboardResponse>. */
public class LPRService {

    /** The dealer's reconciliation: counts and plates. */
    public static void getLPRDashboardDataFromServer(ReconcialationRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(api().dashboard(request), callback);
    }

    /** Submits the dealer's scans; the reply is the reconciliation that follows from them. */
    public static void uploadLPRData(ReconcialationRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(api().upload(request), callback);
    }

    private static LPRInterface api() {
        return RetroBase.retrofit(Global.stock_dealerURL).create(LPRInterface.class);
    }

    interface LPRInterface {
        @POST("lpr/dashboard")
        Call<LPRDashboardResponse> dashboard(@Body ReconcialationRequest request);

        @POST("lpr/upload")
        Call<LPRDashboardResponse> upload(@Body ReconcialationRequest request);
    }
}
