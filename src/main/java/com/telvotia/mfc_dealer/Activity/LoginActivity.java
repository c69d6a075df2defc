package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.BuildConfig;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the user in with the "Login" web call and stores what the other screens read from the
 * preferences, then opens the home of the user's role.
 */
public class LoginActivity extends AppCompatActivity {

    private static Activity activity;
    private static final String[] PROFILE_KEYS = {"token", "user_type", "user_id", "user_name", "dealer_code",
            "dealer_display_name", "dealer_email", "dealer_mobile", "dealer_address", "dealer_city",
            "dealer_state", "dealer_pincode"};

    EditText username, password;
    Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity = this;
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);
        login.setOnClickListener(v -> {
            String user = username.getText().toString().trim();
            String pass = password.getText().toString().trim();
            if (user.equals("")) {
                CommonMethods.alertMessage(this, "Please enter username");
            } else if (pass.equals("")) {
                CommonMethods.alertMessage(this, "Please enter password");
            } else {
                JSONObject jObj = new JSONObject();
                try {
                    jObj.put("username", user);
                    jObj.put("password", pass);
                    jObj.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    jObj.put("app_version", BuildConfig.VERSION_NAME);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebServicesCall.webCall(this, this, jObj, "Login", 1);
            }
        });
    }

    /**
     * A successful reply carries the session token and the user's profile. Any other reply shows
     * the server's message.
     */
    public static void ParseLogin(JSONObject jObj, String strMethod) {
        if (!jObj.optString("status").equalsIgnoreCase("success")) {
            CommonMethods.alertMessage(activity, jObj.optString("message", "Login failed."));
            return;
        }
        for (String key : PROFILE_KEYS) {
            CommonMethods.setvalueAgainstKey(activity, key, jObj.optString(key));
        }
        CommonMethods.setvalueAgainstKey(activity, "device_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        CommonMethods.setvalueAgainstKey(activity, "appstatus", "1");
        WebServicesCall.webCall(activity, activity, jsonMakeLeadAccessToken(), "LeadAccessToken", 1);
        openHome(activity);
    }

    /** Body of the "LeadAccessToken" call, which gets the lead-management token for this session. */
    public static JSONObject jsonMakeLeadAccessToken() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("user_id", CommonMethods.getstringvaluefromkey(activity, "user_id"));
            jObj.put("dealer_code", CommonMethods.getstringvaluefromkey(activity, "dealer_code"));
            jObj.put("tag", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj;
    }

    public static void ParseLeadAccessToken(JSONObject jObj, Activity mActivity) {
        if (jObj.optString("status").equalsIgnoreCase("success")) {
            CommonMethods.setvalueAgainstKey(mActivity, "access_token", jObj.optString("access_token"));
        }
    }

    /**
     * Every role starts in the main shell, which shows the home of that role; an area manager
     * reaches the RDM side from its drawer.
     */
    static void openHome(Activity from) {
        from.startActivity(new Intent(from, MainActivity.class));
        from.finish();
    }
}
