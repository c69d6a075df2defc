/*
 * Builds three Retrofit clients that share one Gson instance and one logging OkHttpClient but use
 * different base URLs, and keeps them in companion fields for callers to use directly. The
 * constants are relative paths that callers pass as the @Url argument of RetroInterface methods,
 * so each one resolves against whichever client the caller picks. Everything is built in the
 * companion's init block, which runs the first time a non-const companion member is read, so no
 * setup call is needed.
 */
package solrarex.retrofit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetroBase {
    companion object {

        /**
         * A path with no leading slash is appended to the base path: a base ending in api/v2/ plus
         * Dashboard/GetRDRStatus gives .../api/v2/Dashboard/GetRDRStatus. A leading slash would
         * replace the base path instead.
         */
        const val URL_END_GET_TOKEN = "Auth"
        const val URL_END_RDM_SALES = "v3/api/franchise/WSRTSR"
        const val URL_END_RDM_STOCKS = "v3/api/dealer/stocks/store"
        const val URL_END_RDM_LEAD_ACCESS_TOKEN = "mfcwapp/generateAccessToken"
        const val URL_END_DEALER_SEND_EMAIL_REPORT = "v3/api/franschisereport/sendemailrepor"


        /**
         * URL_GET_RDR_FORM and URL_END_GET_RDR_FORM hold the same path. URL_END_INSERT_RDR_FORM
         * and URL_END_DEALER_NON_OPERATIONAL below also share one path.
         */
        const val URL_GET_RDR_FORM = "RDRForm/GetRDRForm"
        const val URL_END_GET_RDR_FORM = "RDRForm/GetRDRForm"
        const val URL_END_DEALER_GETPHONE_NUMBERS = "ThreeDot/GetDealerPhone"

        const val URL_END_DEALER_OPERATIONAL = "ThreeDot/SetDealerOperational"
        /**
         * Constants ending in dealerCode= need the caller to append the code value, as in
         * URL_END_DEALER_MATRIX + code.
         */
        const val URL_END_DEALER_MATRIX = "Dealer/GetDealerMetrics?dealerCode="
        const val URL_END_DEALER_INITIATIVE = "Dealer/GetDealerInitiative?dealerCode="
        const val URL_END_SALES = "RDRForm/GetRDRSalesItem?dealerCode="
        const val URL_END_STOCKS = "RDRForm/GetRDRStackItem?dealerCode="
        const val URL_END_PROCUREMENT = "RDRForm/GetRDRProcItem?dealerCode="

        const val URL_END_PROCUREMENT_CPT = "PandSDashboard/GetCPT"
        const val URL_END_WEB_LEADS = "Leads/GetWebLeads"
        const val URL_END_WALK_IN_LEADS = "Leads/GetWalkInLeads"

        const val URL_END_WEB_LEADS_FOLLOW_UP = "Leads/GetFollowUpPendingWebLeads"
        const val URL_END_WALK_IN_LEADS_FOLLOW_UP = "Leads/GetFollowUpPendingWalkInLeads"

        const val URL_END_WEB_LEADS_FOLLOW_UP_TODAY = "Leads/GetFollowUpPendingTodayWebLeads"
        const val URL_END_WALK_IN_LEADS_FOLLOW_UP_TODAY = "Leads/GetFollowUpPendingTodayWalkInLeads"

        const val URL_END_SALES_LEADS = "Leads/GetSalesDetails"
        const val URL_END_SALES_LEADS_WARRANTY_REVENUE = "Leads/GetWarrantyRevenue"
        const val URL_END_SALES_LEADS_WARRANTY_TYPES = "Leads/GetWarrantyTypes"

        const val URL_END_PROCUREMENT_IEP = "PandSDashboard/GetIEP"
        const val URL_END_PROCUREMENT_SELF = "PandSDashboard/GetSelf"

        const val URL_END_DASHBOARD_RDRSTATUS = "Dashboard/GetRDRStatus"
        const val URL_END_DASHBOARD_DEALERLIST = "Dashboard/GetDealerList"
        const val URL_END_DASHBOARD_ASMMETRICS = "Dashboard/GetMetricsWiseStatus"
        const val URL_END_DASHBOARD_RAGSTATUS = "Dashboard/GetTodaysRAGStatus"

        const val URL_END_INSERT_RDR_FORM = "RDRForm/SetRDRForm"
        const val URL_END_DEALER_NON_OPERATIONAL = "RDRForm/SetRDRForm"

        const val URL_END_SAVE_RDR_FORM = "RDRForm/StoreRDRForm"
        const val URL_END_GET_RDR_ACTON_ITEM = "RDRForm/GetRDRActionItem?dealerCode="

        const val URL_END_STORE_STOCKS = "PandSDashboard/GetStoreStock"
        const val URL_END_BOOKED_STOCKS = "PandSDashboard/GetBookedStock"

        /**
         * Ends with '?', so the caller appends the whole query string.
         */
        const val URL_FETCH_EVENTS = "v2/api/franchise/event/fetch?"
        const val URL_DELETE_EVENTS = "Dealer/CloseActionItem"
        const val URL_COUNT = "Dealer/GetTotalCounts?dealerCode="


        /**
         * Read only once, when init builds the clients; assigning a new value later changes none
         * of the Retrofit instances already built.
         */
        var RDR_BASE_URL = com.telvotia.mfc_dealer.Utility.Global_Urls.server("https://rdm-services.example/api/v2/")
        var MFC_BASE_URL = com.telvotia.mfc_dealer.Utility.Global_Urls.server("https://admin.example/mfc_apis/")
        var LMS_BASE_URL = com.telvotia.mfc_dealer.Utility.Global_Urls.server("https://lms-api.example/public/api/")

        /**
         * Set in init, which runs before a caller can read any of these fields through the
         * companion.
         */
        private lateinit var gson: Gson
        private lateinit var httpLoggingInterceptor: HttpLoggingInterceptor
        private lateinit var okHttpClient: OkHttpClient
        private lateinit var retrofit: Retrofit
        lateinit var retroInterface: RetroInterface

        private lateinit var mfcRetrofit: Retrofit
        lateinit var mfcRetroInterface: RetroInterface

        private lateinit var lmsRetrofit: Retrofit
        lateinit var lmsRetroInterface: RetroInterface

        init {

            gson = GsonBuilder()
                    .setDateFormat("dd-MM-yyyy'T'HH:mm:ssZ")
                    .create()
            // BODY level logs request and response lines, headers and full bodies.
            httpLoggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            // Keep credentials out of the request logs
            httpLoggingInterceptor.redactHeader("Authorization")
            // OkHttp matches redacted names case-insensitively; these two names are the
            // Authorization and token headers that RetroInterface methods attach.
            httpLoggingInterceptor.redactHeader("token")
            // One client serves all three Retrofit instances, so they share its connection pool
            // and logging interceptor.
            okHttpClient = OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build()

            retrofit = Retrofit
                    .Builder()
                    .baseUrl(RDR_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build()

            // All three clients create the same interface and differ only in base URL. A relative
            // endpoint must therefore go through the matching field, while an absolute URL passed
            // as @Url ignores the base.
            retroInterface = retrofit.create(RetroInterface::class.java)

            mfcRetrofit = Retrofit
                    .Builder()
                    .baseUrl(MFC_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build()

            mfcRetroInterface = mfcRetrofit.create(RetroInterface::class.java)


            lmsRetrofit = Retrofit
                    .Builder()
                    .baseUrl(LMS_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build()

            lmsRetroInterface = lmsRetrofit.create(RetroInterface::class.java)

        }

    }

}
