/*
 * Sends named requests to the backend and routes each reply back to its screen. A static
 * dispatcher checks connectivity and builds a new instance that holds the activity, context,
 * method name and request method. It then calls a helper, which puts the target URL and the JSON
 * body in a two-element array and runs a WebServices task with that instance as its callback.
 * onRequestCompleted sends the reply to JsonObjectParse.Parse with the same method name, or opens
 * a re-login dialog when the reply says "Unauthorized". A static weak reference to the screen of
 * the latest dispatch lets that argument-less dialog find an activity. Two other static dialogs
 * turn HTTP status codes into messages.
 */
package com.telvotia.mfc_dealer.NetworkConnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.Utility.Global_Urls;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Each instance is the callback for the single WebServices task its helper starts. The static
 * dispatchers must fill the fields before calling a helper, because every helper reads context and
 * requestMethods from them rather than from its own parameters.
 */
public class WebServicesCall implements WebServices.CallbackInterface {

    /**
     * Each dispatch creates its own instance, so every callback sees the activity, method name and
     * request method of the request that produced it.
     */
    private Activity activity;
    /**
     * Passed back to the parser with the reply. Many names share a URL, and some share a helper,
     * so this string is what tells their replies apart.
     */
    private String strMethod;
    private Context context;

    /**
     * Given unchanged to every WebServices constructor. Its meaning as a request method is set
     * there, not here.
     */
    private int requestMethods;

    // Screen of the most recent dispatch, used by error_popup.
    private static WeakReference<Activity> lastActivity;

    /**
     * Dispatcher for the model-variant calls, where getModel is appended to the URL path. The
     * first two tests are plain ifs and the third is an if/else-if pair. Because a name equals at
     * most one of these strings, at most one helper runs. Any other name starts nothing and gets
     * no callback.
     */
    public static void webCall1(Activity activity, Context context, JSONObject jObj, String methodName, String getModel, int requestmethod) {
        // The connectivity check comes before any instance is made. Offline, the user only sees an
        // alert, and no request or callback follows.
        if (CommonMethods.isInternetWorking(activity)) {
            WebServicesCall wscall = new WebServicesCall();
            // This is set before the name is matched, so even an unknown name replaces the screen
            // that error_popup will use.
            lastActivity = new WeakReference<>(activity);
            wscall.activity = activity;
            wscall.strMethod = methodName;
            wscall.context = context;
            wscall.requestMethods = requestmethod;
            // Three names share webcallforgetmodelvariant. Only strMethod differs between them,
            // and it steers how the reply is parsed.
            if (methodName.equals("GetModelVariant")) {
                wscall.webcallforgetmodelvariant(jObj, getModel);
            }
            if (methodName.equals("ProGetModelVariant")) {
                wscall.webcallforgetmodelvariant(jObj, getModel);
            }
            if (methodName.equals("EditStockGetModelVariant")) {
                wscall.webcallforgetmodelvariant(jObj, getModel);
            } else if (methodName.equals("LeadsGetModelVariant")) {
                wscall.webcallforleadsgetmodelvariant(jObj, getModel);
            }
        } else {
            CommonMethods.alertMessage(activity, "Your internet connection appears to be offline. Please retry later.");
        }
    }

    /**
     * Main dispatcher. Names are compared exactly and case-sensitively, except ParkAndSellDelete,
     * which ignores case. A name not listed here sends nothing and gets no callback. Several names
     * reach the same helper: for example, BoookNow, FeatureCar and deleteFeatureCar all call
     * webcallforbooknow.
     */
    public static void webCall(Activity activity, Context context, JSONObject jObj, String methodName, int requestmethod) {
        if (CommonMethods.isInternetWorking(activity)) {
            WebServicesCall wscall = new WebServicesCall();
            lastActivity = new WeakReference<>(activity);
            wscall.activity = activity;
            wscall.strMethod = methodName;
            wscall.context = context;
            wscall.requestMethods = requestmethod;
            if (methodName.equals("Login")) {
                wscall.webcallforLogin(jObj);
            } else if (methodName.equals("AppVersion")) {
                wscall.webcallforAppVersion(jObj);
            } else if (methodName.equals("Logout")) {
                wscall.webcallforlogout(jObj);
            } else if (methodName.equals("StockStore")) {
                wscall.webcallforstockstore(jObj);
            } else if (methodName.equals("ToolsStockStore")) {
                wscall.webcallfortoolsstockstore(jObj);
            } else if (methodName.equals("ToolsStockDetails")) {
                wscall.webcallfortoolsstockdetails(jObj);
            } else if (methodName.equals("Notification_2")) {
                wscall.webcallforNotification(jObj);
            } else if (methodName.equals("BookedStock")) {
                wscall.webcallforbookedstock(jObj);
            } else if (methodName.equals("BoookNow")) {
                wscall.webcallforbooknow(jObj);
            } else if (methodName.equals("FeatureCar")) {
                wscall.webcallforbooknow(jObj);
            } else if (methodName.equals("FeaturedCarlist")) {
                wscall.webcallforstockstore(jObj);
            } else if (methodName.equals("EditStock")) {
                wscall.webcallforeditstock(jObj);
            } else if (methodName.equals("GetCity")) {
                wscall.webcallforgetcity(jObj);
            } else if (methodName.equals("EditStockGetCity")) {
                wscall.webcallforgetcity(jObj);
            } else if (methodName.equals("PermissionDear")) {
                wscall.webcallforPersionDealery(jObj);
            } else if (methodName.equals("deleteFeatureCar")) {
                wscall.webcallforbooknow(jObj);
            } else if (methodName.equals("StockDetails")) {
                wscall.webcallforstockdetails(jObj);
            } else if (methodName.equals("SalesDetails")) {
                wscall.webcallforstockdetails(jObj);
            } else if (methodName.equals("dashBroad")) {
                wscall.webcallforDashBroad(jObj);
            } else if (methodName.equals("AddRegularStock")) {
                wscall.webcallforaddregularstock(jObj);
            } else if (methodName.equals("IBBAccessToken")) {
                wscall.webcallforIBBAccessToken(jObj, activity);
            } else if (methodName.equals("IBByear")) {
                wscall.webcallforIBByear(jObj, activity);
            } else if (methodName.equals("IBBmonth")) {
                wscall.webcallforIBBmonth(jObj, activity);
            } else if (methodName.equals("IBBmake")) {
                wscall.webcallforIBBmake(jObj, activity);
            } else if (methodName.equals("IBBmodel")) {
                wscall.webcallforIBBmodel(jObj, activity);
            } else if (methodName.equals("IBBvariant")) {
                wscall.webcallforIBBvariant(jObj, activity);
            } else if (methodName.equals("IBBowner")) {
                wscall.webcallforIBBowner(jObj, activity);
            } else if (methodName.equals("IBBcolor")) {
                wscall.webcallforIBBcolor(jObj, activity);
            } else if (methodName.equals("IBBcity")) {
                wscall.webcallforIBBcity(jObj, activity);
            } else if (methodName.equals("IBBcheckPrice")) {
                wscall.webcallforIBBcheckPrice(jObj, activity);
            } else if (methodName.equals("LeadAccessToken")) {
                wscall.webcallforLeadAccessToken(jObj, activity);
            } else if (methodName.equals("LeadStore")) {
                wscall.webcallforleadstore(jObj, activity);
            } else if (methodName.equals("WebLeadStore")) {
                wscall.webcallforWebLeadStore(jObj, activity);
            } else if (methodName.equals("PrivateLeadStore")) {
                wscall.webcallforprivateleadstore(jObj, activity);
            } else if (methodName.equals("PrivateUpdateLeadStore")) {
                wscall.webcallforPrivateUpdateLeadStore(jObj, activity);
            } else if (methodName.equals("UpdateFollowLead")) {
                wscall.webcallforupdatefollowlead(jObj, activity);
            } else if (methodName.equals("ProcUpdateFollowLead")) {
                wscall.webcallforupdatefollowlead(jObj, activity);
            } else if (methodName.equals("UpdateFollowLeadForBooknow")) {
                wscall.webcallforUpdateFollowLeadForBooknow(jObj, activity);
            } else if (methodName.equals("UpdateFollowLeadPrivate")) {
                wscall.webcallforupdatefollowleadprivate(jObj, activity);
            } else if (methodName.equals("UpdateFollowLeadPrivateForBookNow")) {
                wscall.webcallforUpdateFollowLeadPrivateForBookNow(jObj, activity);
            } else if (methodName.equals("FollowUpHistory")) {
                wscall.webcallfollowuphistory(jObj, activity);
            } else if (methodName.equals("ProcFollowUpHistory")) {
                wscall.webcallProcfollowuphistory(jObj, activity);
            } else if (methodName.equals("AddLead")) {
                wscall.webcalladdLead(jObj, activity);
            } else if (methodName.equals("BooknowGetStock")) {
                wscall.webbooknowGetStock(jObj, activity);
            } else if (methodName.equals("ParsePerticularStock")) {
                wscall.webbookparseperticustock(jObj, activity);
            } else if (methodName.equals("BooknowStock")) {
                wscall.webbookbooknowstock(jObj, activity);
            } else if (methodName.equals("UpdateFollowLeadBookNow")) {
                wscall.webcallforupdatefollowleadbooknow(jObj, activity);
            } else if (methodName.equals("FollowUpHistoryPrivateLeads")) {
                wscall.webcallforFollowUpHistoryPrivateLeads(jObj, activity);
            } else if (methodName.equals("LeadStoreCount")) {
                wscall.webcallforleadstorecount(jObj, activity);
            } else if (methodName.equalsIgnoreCase("ParkAndSellDelete")) {

                // The stock id is read from the JSON. If the key is missing, getString throws, the
                // catch only logs at info level, and no request is sent, so the screen never gets
                // a reply.
                try {
                    wscall.webcallforDeleteParkAndSell(jObj.getString("stock_id"), activity);
                } catch (Exception e) {
                    Log.i("TAG", "webCall: ");
                }
            }
        } else {
            CommonMethods.alertMessage(activity, "Your internet connection appears to be offline. Please retry later.");
        }
    }

    //ParkAndSellDelete
    public void webcallforDeleteParkAndSell(String stock_id, Activity activity) {
        // The stock id is appended raw to the URL path, and the body carries only the stored
        // access token. The context and request method are the values stored by this
        // dispatch.
        String[] para = {Global.parkAndSellDelete + stock_id, getAccessTokenjObj().toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    /**
     * Builds a body that holds only the stored access token. It reads through the activity field,
     * not through any method parameter. Exceptions from put are swallowed, so on failure the
     * caller still sends whatever the object holds at that point.
     */
    private JSONObject getAccessTokenjObj() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("access_token", CommonMethods.getstringvaluefromkey(activity, "access_token"));
        } catch (Exception e) {

        }
        return jobj;
    }

    /**
     * The IBB helpers for checkPrice, color, owner, variant, model, make, year and month all use
     * the same URL. Only the body reaches the server to tell them apart, and on reply strMethod
     * tells the parser which one it was.
     */
    private void webcallforIBBcheckPrice(JSONObject jObj, Activity activity) {
        String[] para = {Global.ibbMFCURL + "MFC", jObj.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    /**
     * Unlike the other IBB helpers, the city lookup takes its base from Global_Urls.ibbMFC instead
     * of Global.ibbMFCURL.
     */
    private void webcallforIBBcity(JSONObject jObj, Activity activity) {
        String[] para = {Global_Urls.ibbMFC + "MFC", jObj.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    private void webcallforIBBcolor(JSONObject jObj, Activity activity) {
        String[] para = {Global.ibbMFCURL + "MFC", jObj.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    private void webcallforIBBowner(JSONObject jObj, Activity activity) {
        String[] para = {Global.ibbMFCURL + "MFC", jObj.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    private void webcallforIBBvariant(JSONObject jObj, Activity activity) {
        String[] para = {Global.ibbMFCURL + "MFC", jObj.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    private void webcallforIBBmodel(JSONObject jObj, Activity activity) {
        String[] para = {Global.ibbMFCURL + "MFC", jObj.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    private void webcallforIBBmake(JSONObject jObj, Activity activity) {
        String[] para = {Global.ibbMFCURL + "MFC", jObj.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    private void webcallforIBByear(JSONObject jObj, Activity activity) {
        String[] para = {Global.ibbMFCURL + "MFC", jObj.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    private void webcallforIBBmonth(JSONObject jObj, Activity activity) {
        String[] para = {Global.ibbMFCURL + "MFC", jObj.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    /**
     * The token URL is used as it stands, with no path appended.
     */
    private void webcallforIBBAccessToken(JSONObject jObj, Activity activity) {
        String[] para = {Global.IbbAccessToken, jObj.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    /**
     * The caller's JSON is serialised with toString and becomes the body. Whether it is sent as a
     * body at all depends on requestMethods inside WebServices.
     */
    public void webcallforLogin(JSONObject json_data) {
        String[] para = {Global.commonBaseURL + "login/users", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcallforDashBroad(JSONObject json_data) {
        String[] para = {Global.stock_dealerURL + "dashboard/dashboard", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    /**
     * Booked stock, stock details, stock store and tools stock store all use the bare
     * Global.mainURL. Only the body and strMethod separate them.
     */
    public void webcallforbookedstock(JSONObject json_data) {
        String[] para = {Global.mainURL, json_data.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    public void webcallforNotification(JSONObject json_data) {
        String[] para = {Global.stock_dealerURL + "dealer/pull-notifications", json_data.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    /**
     * Reached from BoookNow, FeatureCar and deleteFeatureCar. It has the same URL as
     * webcallforeditstock and webbookbooknowstock.
     */
    public void webcallforbooknow(JSONObject json_data) {
        String[] para = {Global.stock_dealerURL + "dealer/stocks/update", json_data.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    public void webcallforstockdetails(JSONObject json_data) {
        String[] para = {Global.mainURL, json_data.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    public void webcallforeditstock(JSONObject json_data) {
        String[] para = {Global.stock_dealerURL + "dealer/stocks/update", json_data.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    public void webcallforAppVersion(JSONObject jsonObject) {
        String[] para = {Global.stock_dealerURL + "token/checkappversion", jsonObject.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    public void webcallforlogout(JSONObject jsonObject) {
        String[] para = {Global.stock_dealerURL + "logout/dealer-logout", jsonObject.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    public void webcallforstockstore(JSONObject json_data) {
        String[] para = {Global.mainURL, json_data.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    public void webcallfortoolsstockstore(JSONObject json_data) {
        String[] para = {Global.mainURL, json_data.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    public void webcallfortoolsstockdetails(JSONObject json_data) {
        String[] para = {Global.stock_dealerURL + "dealer/get-details", json_data.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    /**
     * Serves both GetCity and EditStockGetCity. The two differ only in strMethod.
     */
    public void webcallforgetcity(JSONObject json_data) {
        String[] para = {Global.cityUrl, json_data.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcallforgetmake(JSONObject json_data) {
        String[] para = {Global.addstockURL + "makelist", json_data.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcallforPersionDealery(JSONObject json_data) {
        String[] para = {Global.stock_dealerURL + "dealer/permissions", json_data.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }


    /**
     * The stored Commercial value is compared with "true", ignoring case. Any other value goes to
     * modeldetails instead of commercial-modeldetails. Only spaces are encoded, and the replace
     * runs on the whole URL, base included. For example, model id "A 12" gives
     * ".../modeldetails/A%2012". Other characters go into the path as they are.
     */
    public void webcallforgetmodelvariant(JSONObject json_data, String model_id) {
        String url = "";
        Log.e("getmodelvariant ", "getmodelvariant " + model_id);
        // One task is created before the branch, and exactly one of the two branches executes it.
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        if (CommonMethods.getstringvaluefromkey(activity, "Commercial").equalsIgnoreCase("true")) {
            url = (Global.addstockURL + "commercial-modeldetails/" + model_id).replace(" ", "%20");
            String[] para = {url, json_data.toString()};
            ws.execute(para);
            Log.e("commercial-modeldetails", "commercial-modeldetails url " + url);
        } else {
            url = (Global.addstockURL + "modeldetails/" + model_id).replace(" ", "%20");
            Log.e("commercial-modeldetails", "commercial-modeldetails url " + url);
            String[] para = {url, json_data.toString()};
            ws.execute(para);
            Log.e("modeldetails ", "modeldetails url " + url);
        }
    }

    public void webcallforaddregularstock(JSONObject json_data) {
        String[] para = {Global.stock_dealerURL + "dealer/stocks/create", json_data.toString()};

        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcallforLeadAccessToken(JSONObject json_data, Activity activity) {
        String[] para = {Global.leadAccessToken, json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    /**
     * LeadStore, WebLeadStore and LeadStoreCount all post to getleads. Their replies are told
     * apart only by strMethod.
     */
    public void webcallforleadstore(JSONObject json_data, Activity activity) {
        String[] para = {Global.leadeadBaseUrl + "mfcwapp/getleads", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcallforWebLeadStore(JSONObject json_data, Activity activity) {
        String[] para = {Global.leadeadBaseUrl + "mfcwapp/getleads", json_data.toString()};
        Log.e("WebLeadStore ", "jobj " + json_data.toString());
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    /**
     * Fetching and updating private leads both use the getlead URL.
     */
    public void webcallforprivateleadstore(JSONObject json_data, Activity activity) {
        String[] para = {Global.stock_dealerURL + "dealer/private-leads/getlead", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcallforPrivateUpdateLeadStore(JSONObject json_data, Activity activity) {
        String[] para = {Global.stock_dealerURL + "dealer/private-leads/getlead", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    /**
     * UpdateFollowLead, ProcUpdateFollowLead and UpdateFollowLeadForBooknow all go to leadupdate.
     */
    public void webcallforupdatefollowlead(JSONObject json_data, Activity activity) {
        String[] para = {Global.leadeadBaseUrl + "mfcwapp/leadupdate", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcallforUpdateFollowLeadForBooknow(JSONObject json_data, Activity activity) {
        String[] para = {Global.leadeadBaseUrl + "mfcwapp/leadupdate", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcallforupdatefollowleadprivate(JSONObject json_data, Activity activity) {
        String[] para = {Global.stock_dealerURL + "dealer/private-leads/update", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcallforUpdateFollowLeadPrivateForBookNow(JSONObject json_data, Activity activity) {
        String[] para = {Global.stock_dealerURL + "dealer/private-leads/update", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    /**
     * ProcFollowUpHistory and FollowUpHistory use the same URL and differ only in their strMethod.
     */
    public void webcallProcfollowuphistory(JSONObject json_data, Activity activity) {
        String[] para = {Global.leadeadBaseUrl + "mfcwapp/getleadhistory", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcallfollowuphistory(JSONObject json_data, Activity activity) {
        String[] para = {Global.leadeadBaseUrl + "mfcwapp/getleadhistory", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcalladdLead(JSONObject json_data, Activity activity) {
        String[] para = {Global.stock_dealerURL + "dealer/private-leads/create", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    /**
     * BooknowGetStock and ParsePerticularStock send the same request to stocks/store.
     */
    public void webbooknowGetStock(JSONObject json_data, Activity activity) {
        String[] para = {Global.stock_dealerURL + "dealer/stocks/store", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webbookparseperticustock(JSONObject json_data, Activity activity) {
        String[] para = {Global.stock_dealerURL + "dealer/stocks/store", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webbookbooknowstock(JSONObject json_data, Activity activity) {
        String[] para = {Global.stock_dealerURL + "dealer/stocks/update", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    /**
     * UpdateFollowLeadBookNow goes to get-followup, the same URL as FollowUpHistoryPrivateLeads.
     */
    public void webcallforupdatefollowleadbooknow(JSONObject json_data, Activity activity) {
        String[] para = {Global.stock_dealerURL + "dealer/private-leads/get-followup", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcallforFollowUpHistoryPrivateLeads(JSONObject json_data, Activity activity) {
        String[] para = {Global.stock_dealerURL + "dealer/private-leads/get-followup", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    /**
     * Unlike webcallforgetmodelvariant, this path never checks the Commercial flag. It always uses
     * master/modeldetails, with the same space-to-%20 encoding.
     */
    public void webcallforleadsgetmodelvariant(JSONObject json_data, String model_id) {
        String[] para = {(Global.stock_dealerURL + "master/modeldetails/" + model_id).replace(" ", "%20"), json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    public void webcallforleadstorecount(JSONObject json_data, Activity activity) {
        String[] para = {Global.leadeadBaseUrl + "mfcwapp/getleads", json_data.toString()};
        WebServices ws = new WebServices(context, WebServicesCall.this, requestMethods);
        ws.execute(para);
    }

    /**
     * Runs once for the one request this instance started, using the activity, context and
     * strMethod stored at dispatch. For example, {"Message":"unauthorized"} opens the re-login
     * dialog and is never parsed, while {"Message":"OK"} or a reply with no Message is parsed.
     */
    @Override
    public void onRequestCompleted(JSONObject jObj) {
        Log.e("onRequestCompleted", "onRequestCompleted=" + jObj);
        if (jObj != null) {
            // isNull is true both when Message is absent and when it is JSON null. Either way the
            // reply goes straight to the parser.
            if (!jObj.isNull("Message")) {
                String str = "";
                try {
                    // If reading Message throws, str stays empty, which does not match
                    // "Unauthorized", so the reply is still parsed.
                    str = jObj.getString("Message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (str.equalsIgnoreCase("Unauthorized")) {
                    error_popup();
                } else {
                    JsonObjectParse.Parse(activity, context, jObj, strMethod);
                }
            } else {
                JsonObjectParse.Parse(activity, context, jObj, strMethod);
            }

        } else {
            // A null reply gets only a generic alert. The parser is not called.
            CommonMethods.alertMessage(activity, "Network or Server Problem.");
        }
    }

    /**
     * Takes no arguments and shows on the screen of the latest dispatch from any instance. That
     * need not be the screen whose request failed. If the activity has been collected or is
     * finishing, nothing is shown.
     */
    public static void error_popup() {
        Activity activity = lastActivity != null ? lastActivity.get() : null;
        if (activity != null && !activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_error);
            TextView Message = dialog.findViewById(R.id.Message);
            final TextView ok_error = dialog.findViewById(R.id.ok_error);
            // Not cancelable, so the only way to close the dialog is the button, which also logs
            // out.
            dialog.setCancelable(false);
            Message.setText("Please Login again to continue");

            ok_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog is dismissed before logOut runs here. error_popup2 does these the
                    // other way round.
                    dialog.dismiss();
                    MainActivity.logOut();

                }
            });
            dialog.show();
        }
    }

    /**
     * A null activity shows nothing. Unlike error_popup, this method does not check isFinishing.
     * The int code is turned into a string and compared as text, which matches the same values an
     * int comparison would.
     */
    public static void error_popup2(final Activity activity, int i, String message) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.common_alert);
            TextView Message = dialog.findViewById(R.id.Message);
            Button ok = dialog.findViewById(R.id.Confirm);
            dialog.setCancelable(false);
            String errorCode = Integer.toString(i);
            String errorMessage = "";
            if (errorCode.equalsIgnoreCase("401")) {
                errorMessage = "401 Unauthorized Error.";
            } else if (errorCode.equalsIgnoreCase("400")) {
                errorMessage = "400 Bad Request Error.";
            } else if (errorCode.equalsIgnoreCase("500")) {
                errorMessage = "500 Internal Server Error.";
            } else if (errorCode.equalsIgnoreCase("404")) {
                errorMessage = "Not found 404 Error.";
            } else if (errorCode.equalsIgnoreCase("304")) {
                errorMessage = "Not Modified 304 Error.";
            } else if (errorCode.equalsIgnoreCase("503")) {
                errorMessage = "Gateway timeout 503 Error.";
            } else if (errorCode.equalsIgnoreCase("405")) {
                errorMessage = "405 Server Error(In Request Parameter)";
            }

            // Only 401 and 500 show the fixed text mapped above. Every other code, listed or not,
            // shows the caller's message.
            if (errorCode.equalsIgnoreCase("401")) {
                // For 401 the text is, for example, "Please Login again to continue \n 401
                // Unauthorized Error.", and the caller's message is dropped.
                Message.setText("Please Login again to continue" + " \n " + errorMessage);
            } else if (errorCode.equalsIgnoreCase("500")) {
                Message.setText(errorMessage);
            } else {
                Message.setText(message);
            }

            final String finalErrorCode = errorCode;
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only 401 resets appstatus to "0" and logs out before dismissing. Every other
                    // code just closes the dialog.
                    if (finalErrorCode.equalsIgnoreCase("401")) {
                        CommonMethods.setvalueAgainstKey(activity, "appstatus", "0");
                        MainActivity.logOut();
                        dialog.dismiss();

                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }


    // New dilog box create retrofit error
    public static void error_popup_retrofit(int i, String message, Context context) {

        // Unlike error_popup2, every listed code here shows its fixed text. message is shown only
        // for codes not listed.
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
        // The int code is compared directly. For example, 503 always shows "Gateway timeout 503
        // Error." and ignores message, while 418 shows message. There is no null check on context.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_alert);
        TextView Message = dialog.findViewById(R.id.Message);
        Button ok = dialog.findViewById(R.id.Confirm);
        dialog.setCancelable(false);
        if (i == 400) {
            Message.setText("400 Bad Request Error.");
        } else if (i == 401) {
            Message.setText("401 Unauthorized Error.");
        } else if (i == 500) {
            Message.setText("500 Internal Server Error.");
        } else if (i == 404) {
            Message.setText("Not found 404 Error.");
        } else if (i == 304) {
            Message.setText("Not Modified 304 Error.");
        } else if (i == 503) {
            Message.setText("Gateway timeout 503 Error.");
        } else if (i == 405) {
            Message.setText("405 Server Error(In Request Parameter)");
        } else {

            Message.setText(message);
        }

        // The lambda captures i, so the button's action matches the code that chose the text.
        ok.setOnClickListener(v -> {
            if (i == 401) {
                // appstatus is written through MainActivity.activity, not through the context
                // passed to this method.
                CommonMethods.setvalueAgainstKey(MainActivity.activity, "appstatus", "0");

                MainActivity.logOut();
                dialog.dismiss();

            } else {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
