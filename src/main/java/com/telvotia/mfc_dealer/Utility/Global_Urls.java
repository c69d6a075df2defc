/*
 * Most addresses are built by appending fixed paths to three base strings, each passed through
 * server() so that one system property can redirect them. The static getters need no instance.
 * getIbbAccessToken, getIbbMFC and getPaymentbaseurl call server() on each use, while the field
 * ibbMFC keeps the value from class initialisation.
 */
package com.telvotia.mfc_dealer.Utility;

/**
 * Addresses of every back-end service, for one environment. The .example addresses are the
 * defaults; the one server setting, the system property "mfc.server" (for example
 * http://127.0.0.1:8080), replaces their scheme and host, so every HTTP client follows it.
 */
public class Global_Urls {

    /**
     * These constants and ibbMFC are computed once, when the class initialises, so mfc.server must
     * be set before Global_Urls is first touched. Setting it later moves only the addresses that
     * call server() at call time.
     */
    private static final String MFC = server("https://admin.example/mfc_apis/");
    private static final String LMS = server("https://lms-api.example/public/api/");
    private static final String DEALER = server("https://dealer-api.example/api/");

    public static String ibbMFC = getIbbMFC();

    private final String environment;

    public Global_Urls(String environment) {
        this.environment = environment;
    }

    /** Puts the "mfc.server" setting, when given, in place of the scheme and host of url. */
    public static String server(String url) {
        String server = System.getProperty("mfc.server");
        return server == null || server.isEmpty() ? url : url.replaceFirst("^https?://[^/]+/", server.replaceAll("/+$", "") + "/");
    }

    public String getBaseURL() {
        return DEALER;
    }

    public String getLoginUrl() {
        return DEALER + "login/users";
    }

    public String getImageBucketName() {
        return "mfc-dealer-images";
    }

    public String getVideoBucketName() {
        return "mfc-dealer-videos";
    }

    public String getLprBucketName() {
        return "mfc-dealer-lpr";
    }

    public String getCityUrl() {
        return getStock_dealer() + "master/cities";
    }

    public String getMainUrl() {
        return getStock_dealer() + "dealer/stocks/store";
    }

    public static String getStock_dealer() {
        return MFC + "v3/api/";
    }

    public String getServiceMasterBaseURL() {
        return MFC + "servicemaster/";
    }

    public static String getAddstock() {
        return getStock_dealer() + "master/";
    }

    public static String getWedleads() {
        return LMS + "mfcwapp/getleads";
    }

    public String getLeadAccessToken() {
        return LMS + "mfcwapp/generateAccessToken";
    }

    public String getLeadBaseUrl() {
        return LMS;
    }

    public String getIbbAccessToken() {
        return server("https://ibb.example/api/") + "token";
    }

    public static String getIbbMFC() {
        return server("https://ibb.example/api/");
    }

    public String getAddproc() {
        return getStock_dealer() + "procurement/create";
    }

    public String getProclist() {
        return getStock_dealer() + "procurement/list";
    }

    public String getLeadstatus() {
        return getStock_dealer() + "master/lead-status";
    }

    public String getDasborad() {
        return getStock_dealer() + "dashboard/dashboard";
    }

    public String getMerchantkey() {
        return "";
    }

    public String getSalt() {
        return "";
    }

    public String getPaymentbaseurl() {
        return server("https://payments.example/");
    }

    public String getDealerParkAndSellDeleteURL() {
        return getStock_dealer() + "dealer/park-and-sell/delete/";
    }
}
