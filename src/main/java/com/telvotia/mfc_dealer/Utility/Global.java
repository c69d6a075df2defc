/*
 * Builds every endpoint, bucket name, token and payment setting once, at class initialization,
 * from a single Global_Urls created with the argument "Production". Each field copies its value at
 * that moment, so replacing global_urls later does not change any string already derived from it.
 */
package com.telvotia.mfc_dealer.Utility;

public class Global {

    /**
     * This must stay the first field: static initializers run in text order, and the instance
     * getters below would read this field as null if it moved beneath them.
     */
    public static Global_Urls global_urls = new Global_Urls("Production");
    public static String commonBaseURL = global_urls.getBaseURL();

    public static String imageBucket = Global.global_urls.getImageBucketName();

    public static String videoBucket = Global.global_urls.getVideoBucketName();

    public static String lprBucket = Global.global_urls.getLprBucketName();

    public static String loginURL = Global.global_urls.getLoginUrl();

    public static String cityUrl = Global.global_urls.getCityUrl();

    public static String mainURL = Global.global_urls.getMainUrl();

    /**
     * These are read through static Global_Urls methods, so they do not depend on the instance
     * above.
     */
    public static String stock_dealerURL = Global_Urls.getStock_dealer();

    public static String stockServiceMasterURL = global_urls.getServiceMasterBaseURL();

    public static String addstockURL = Global_Urls.getAddstock();

    public static String webleads = Global_Urls.getWedleads();

    public static String leadAccessToken = global_urls.getLeadAccessToken();

    public static String leadeadBaseUrl = global_urls.getLeadBaseUrl();

    public static String IbbAccessToken = global_urls.getIbbAccessToken();

    public static String ibbMFCURL = Global_Urls.getIbbMFC();

    public static String addProcurement = Global.global_urls.getAddproc();

    public static String procList = Global.global_urls.getProclist();

    public static String Leadstatus = Global.global_urls.getLeadstatus();

    public static String dasboard = Global.global_urls.getDasborad();

    /**
     * These are final but set by method calls rather than literals, so they are not inlined into
     * callers, and once set they cannot be reassigned.
     */
    public final static String merchantkey = Global.global_urls.getMerchantkey();

    public final static String salt = Global.global_urls.getSalt();

    public final static String paymentbaseurl = Global.global_urls.getPaymentbaseurl();

    public final static String parkAndSellDelete = Global.global_urls.getDealerParkAndSellDeleteURL();

}
