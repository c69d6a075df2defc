package com.telvotia.mfc_dealer.Controller;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application object: the app-wide context, the shared Volley queue and the usage events.
 * No analytics service is linked in, so events are written to the log.
 */
public class Application extends android.app.Application {

    private static final String TAG = "Application";
    private static Application mInstance;
    private RequestQueue mRequestQueue;

    public Application() {
        mInstance = this;
    }

    public static synchronized Application getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        return mInstance.getApplicationContext();
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }

    public void trackScreenView(Context screen, String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }

    public void trackEvent(String category, String action, String label) {
        Log.i(TAG, "event: " + category + " / " + action + " / " + label);
    }

    public void logASMEvent(String event, String id) {
        Log.i(TAG, "asm event: " + event + " / " + id);
    }
}
