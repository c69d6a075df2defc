/*
 * Central dispatcher for web-call replies. The caller passes the parsed reply together with the
 * method string it used when making the request, and Parse forwards the JSON to one static parser
 * on the matching screen class. Most parsers receive the Activity; a few receive the method string
 * instead of it or alongside it. Matching is an exact, case-sensitive string comparison, so a
 * method name must appear in the switch spelled exactly as the caller sends it.
 */
package com.telvotia.mfc_dealer.NetworkConnect;

import android.app.Activity;
import android.content.Context;

import com.telvotia.mfc_dealer.Activity.AddLeadActivity;
import com.telvotia.mfc_dealer.Activity.AddStockActivity;
import com.telvotia.mfc_dealer.Activity.BookNowActivity;
import com.telvotia.mfc_dealer.Activity.EditStockActivity;
import com.telvotia.mfc_dealer.Activity.Leads.LeadDetailsActivity;
import com.telvotia.mfc_dealer.Activity.LoginActivity;
import com.telvotia.mfc_dealer.Activity.NotificationListActivity;
import com.telvotia.mfc_dealer.Activity.SplashActivity;
import com.telvotia.mfc_dealer.Activity.StockStoreInfoActivity;
import com.telvotia.mfc_dealer.Adapter.StockFeatureMarkAdapter;
import com.telvotia.mfc_dealer.Fragment.BookedStockFrag;
import com.telvotia.mfc_dealer.Fragment.HomeFragment;
import com.telvotia.mfc_dealer.Fragment.Leads.FollowupHistoryFragment;
import com.telvotia.mfc_dealer.Fragment.Leads.NormalLeadsDetailsFragment;
import com.telvotia.mfc_dealer.Fragment.Leads.PrivateLeadsFragment;
import com.telvotia.mfc_dealer.Fragment.StockStoreFrag;
import com.telvotia.mfc_dealer.Fragment.ToolFragment;
import com.telvotia.mfc_dealer.Procurement.Fragment.ProcFollowUpHistory;
import com.telvotia.mfc_dealer.Procurement.Fragment.ProcurementAboutLead;

import org.json.JSONObject;

/**
 * Hands each web-call reply to the parser of the screen that made the call, by method name. A
 * name without a parser is ignored.
 */
public class JsonObjectParse {

    /**
     * strMethod must not be null, because a switch on a null String throws NullPointerException
     * before any case is tried. The reply object is passed through unchanged, and each parser
     * reads its own keys from it.
     */
    public static void Parse(Activity activity, Context context, JSONObject jObj, String strMethod) {
        // A new request type needs its own case here before its reply reaches any screen.
        switch (strMethod) {
            // The Login and AppVersion parsers are handed the method string in place of the
            // activity.
            case "Login":
                LoginActivity.ParseLogin(jObj, strMethod);
                break;
            case "LeadAccessToken":
                LoginActivity.ParseLeadAccessToken(jObj, activity);
                break;
            case "AppVersion":
                SplashActivity.ParseAppVersion(jObj, strMethod);
                break;
            case "StockStore":
                StockStoreFrag.Parsestockstore(jObj, activity);
                break;
            case "BookedStock":
                BookedStockFrag.Parsebookedstock(jObj, activity);
                break;
            case "FeatureCar":
                StockStoreInfoActivity.ParseFeatureCar(jObj, activity);
                break;
            case "FeaturedCarlist":
                StockStoreInfoActivity.ParseFeaturedCarlist(jObj, activity);
                break;
            case "deleteFeatureCar":
                StockFeatureMarkAdapter.ParseDeleteFeatureCar(jObj, strMethod, activity);
                break;
            case "ParkAndSellDelete":
                StockStoreInfoActivity.ParseParkAndSellDelete(jObj, activity);
                break;
            // The label is "BoookNow" with three o's, so the sender must use exactly that spelling
            // for the reply to reach BookNowActivity.
            case "BoookNow":
                BookNowActivity.ParseBookNow(jObj, activity);
                break;
            case "AddRegularStock":
                AddStockActivity.Parseaddregularstock(jObj, activity);
                break;
            case "EditStock":
                EditStockActivity.ParseEditStock(jObj, activity);
                break;
            // Three method names share one parser: the add-stock, edit-stock and procurement
            // requests all reach AddStockActivity.ParseGetModelVariant, with the calling activity
            // passed along. "ProGetModelVariant" is the name ProcConvertStock returns from
            // modelVariantMethod.
            case "GetModelVariant":
            case "EditStockGetModelVariant":
            case "ProGetModelVariant":
                AddStockActivity.ParseGetModelVariant(jObj, activity);
                break;
            case "GetCity":
            case "EditStockGetCity":
                // City replies are routed by the type of the calling screen. An AddLeadActivity
                // gets the lead parser; any other activity, including one that is not an
                // AddStockActivity, goes to the add-stock parser.
                if (activity instanceof AddLeadActivity) {
                    AddLeadActivity.ParseGetCity(jObj, activity);
                } else {
                    AddStockActivity.ParseGetCity(jObj, activity);
                }
                break;
            case "LeadsGetModelVariant":
                AddLeadActivity.ParseGetModelVariant(jObj, activity);
                break;
            case "AddLead":
                AddLeadActivity.ParseAddLead(jObj, activity);
                break;
            case "PrivateLeadStore":
                PrivateLeadsFragment.Parseprivateleadstore(jObj, activity);
                break;
            case "UpdateFollowLead":
                LeadDetailsActivity.Parseupdatefollowlead(jObj, activity);
                break;
            case "UpdateFollowLeadPrivate":
                LeadDetailsActivity.ParseUpdateFollowLeadPrivate(jObj, activity);
                break;
            case "WebLeadStore":
                NormalLeadsDetailsFragment.Parsewebleadstore(jObj, activity);
                break;
            case "PrivateUpdateLeadStore":
                NormalLeadsDetailsFragment.ParsePrivateUpdateLeadStore(jObj, activity);
                break;
            // Web-lead and private-lead follow-up histories share one parser.
            case "FollowUpHistory":
            case "FollowUpHistoryPrivateLeads":
                FollowupHistoryFragment.ParseFollowUpHistory(jObj, activity);
                break;
            case "BooknowGetStock":
                LeadDetailsActivity.Parsebooknowgetstock(jObj, activity);
                break;
            // This case label itself begins with "Parse", and callers must send that exact string.
            case "ParsePerticularStock":
                LeadDetailsActivity.ParsePerticularStock(jObj, activity);
                break;
            case "BooknowStock":
                LeadDetailsActivity.ParseBookNowStock(jObj, activity);
                break;
            case "UpdateFollowLeadForBooknow":
                LeadDetailsActivity.ParseUpdateFollowLeadForBooknow(jObj, activity);
                break;
            case "UpdateFollowLeadPrivateForBookNow":
                LeadDetailsActivity.ParseUpdateFollowLeadPrivateForBookNow(jObj, activity);
                break;
            case "UpdateFollowLeadBookNow":
                LeadDetailsActivity.ParseUpdateFollowupLeadBookNow(jObj, activity);
                break;
            case "ToolsStockStore":
                ToolFragment.ParseToolsStockStore(jObj, activity);
                break;
            case "ToolsStockDetails":
                ToolFragment.ParseToolsStockDetails(jObj, activity);
                break;
            case "Notification_2":
                NotificationListActivity.ParseNotification(jObj, strMethod);
                break;
            // The dashboard parser receives both the method string and the activity.
            case "dashBroad":
                HomeFragment.ParseDashBroad(jObj, strMethod, activity);
                break;
            case "LeadStoreCount":
                HomeFragment.ParseleadstoreCount(jObj, activity);
                break;
            // Procurement follow-up updates and histories go to the procurement fragments, not to
            // the sales-lead parsers above.
            case "ProcUpdateFollowLead":
                ProcurementAboutLead.Parseupdatefollowlead(jObj, activity);
                break;
            case "ProcFollowUpHistory":
                ProcFollowUpHistory.Parseupdatefollowuphistory(jObj, activity);
                break;
        }
    }
}
