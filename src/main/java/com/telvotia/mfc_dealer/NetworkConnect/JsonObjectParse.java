package com.telvotia.mfc_dealer.NetworkConnect;

import android.app.Activity;
import android.content.Context;

import com.telvotia.mfc_dealer.Activity.LoginActivity;
import com.telvotia.mfc_dealer.Activity.SplashActivity;

import org.json.JSONObject;

/**
 * Hands each web-call reply to the parser of the screen that made the call, by method name. A
 * name without a parser is ignored.
 */
public class JsonObjectParse {

    public static void Parse(Activity activity, Context context, JSONObject jObj, String strMethod) {
        switch (strMethod) {
            case "Login":
                LoginActivity.ParseLogin(jObj, strMethod);
                break;
            case "LeadAccessToken":
                LoginActivity.ParseLeadAccessToken(jObj, activity);
                break;
            case "AppVersion":
                SplashActivity.ParseAppVersion(jObj, strMethod);
                break;
        }
    }
}
