package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.BuildConfig;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. Asks the server for the current app version; an older build is offered the upgrade,
 * otherwise a signed-in user goes to the home of his role and anyone else to the login.
 */
public class SplashActivity extends AppCompatActivity {

    /** Progress dialogs of the web calls show only while this is true. */
    public static boolean progress = true;

    private static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = this;
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("version_code", BuildConfig.VERSION_CODE);
            jObj.put("version_name", BuildConfig.VERSION_NAME);
            jObj.put("platform", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebServicesCall.webCall(this, this, jObj, "AppVersion", 1);
    }

    public static void ParseAppVersion(JSONObject jObj, String strMethod) {
        if (jObj.optInt("version_code", 0) > BuildConfig.VERSION_CODE) {
            CommonMethods.error_popup(activity, jObj.optString("url"));
        } else if (CommonMethods.getstringvaluefromkey(activity, "appstatus").equals("1")
                && !CommonMethods.getstringvaluefromkey(activity, "token").equals("")) {
            LoginActivity.openHome(activity);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            activity.finish();
        }
    }
}
