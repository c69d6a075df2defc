/*
 * Routes a parsed JSON reply by method name. Only "Login" is handled: it goes to
 * LoginActivity.ParseLogin, and any other name is only logged.
 */
package com.telvotia.mfc_dealer.NetworkConnect;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.telvotia.mfc_dealer.Activity.LoginActivity;

import org.json.JSONObject;

public class okHttpResponse {
	Activity activity;
	Context context;

	public static void Parse(final Activity activity, final Context context, JSONObject jObj, String strMethod) {
		Log.e("strMethod=","strMethod="+strMethod);
		Log.e("jObj=","jObj="+jObj);
		okHttpResponse obj = new okHttpResponse();
		obj.activity = activity;
		obj.context = context;

		try {
			// A null strMethod, or an exception thrown from ParseLogin, is caught and printed, so
			// the caller never sees a failure.
			if(strMethod.equals("Login"))
			{
				LoginActivity.ParseLogin(jObj, strMethod);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
