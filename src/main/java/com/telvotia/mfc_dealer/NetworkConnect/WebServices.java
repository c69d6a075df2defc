/*
 * Runs one JSON HTTP request on an AsyncTask worker thread and hands the reply to a callback on
 * the UI thread. execute(url, jsonParams) first shows a progress dialog when
 * SplashActivity.progress is set. doInBackground then parses the parameters and submits a Volley
 * JsonObjectRequest, and the worker spins until a Volley listener stores a result in the shared
 * volatile jsonObject. onPostExecute closes the dialog and calls onRequestCompleted. On server
 * errors the body's Message is copied into errors and shown through WebServicesCall.error_popup2.
 */
package com.telvotia.mfc_dealer.NetworkConnect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.telvotia.mfc_dealer.Activity.SplashActivity;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebServices extends AsyncTask<String, Void, JSONObject> {
    private static final String TAG = "WebServices";
    private static final int CONNECTION_TIMEOUT = 50000;
    private static final int WAIT_RESPONSE_TIMEOUT = 80000;

    private CallbackInterface mCallback;
    private String result = "";
    ProgressDialog pd;
    private int requestMethods;
    /**
     * Holds the server's Message text, or "Server error." when a ServerError body has no Message;
     * it stays empty on success.
     */
    public String errors = "";
    Activity activity;
    Context mContext;
    /**
     * Null until a listener stores the response, the error body or an empty object. It is volatile
     * so the worker thread's polling loop sees the write made by the listener's thread.
     */
    private volatile JSONObject jsonObject = null;

    public interface CallbackInterface {
        void onRequestCompleted(JSONObject result);
    }
    /**
     * requestMethods is passed straight to JsonObjectRequest as the HTTP method. The context
     * creates the dialog and the queue, and is later cast to Activity for the error popup.
     */
    public WebServices(Context context, CallbackInterface callback, int requestMethods) {
        mContext = context;
        mCallback = callback;
        this.requestMethods = requestMethods;
    }

    /**
     * The dialog is created once per task. The BadTokenException catch keeps the task running when
     * the context's window can no longer show a dialog.
     */
    protected void onPreExecute() {
        if (pd == null) {
            pd = createProgressDialog(mContext);
        }
        try {
            if (SplashActivity.progress && pd != null) {
                pd.show();
            }
        } catch (WindowManager.BadTokenException e) {
            Log.i(TAG, "onPreExecute: " + e.getMessage());
        }
        super.onPreExecute();
    }

    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        // The caller must pass at least two arguments: the URL and the request body as a JSON
        // string.
        String url = args[0];
        String params = args[1];
        Log.i(TAG, "doInBackground: " + url);
        Log.i(TAG, "doInBackground: " + params);
        // If the parameter string is not valid JSON, this empty object is sent as the body
        // instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getJSONFromURL(url, jsonObject);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        Log.i(TAG, "onPostExecute: "+result.toString());
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        // Receives the success body, the parsed error body, or an empty object when nothing usable
        // came back.
        mCallback.onRequestCompleted(result);
    }

    private JSONObject getJSONFromURL(String url, JSONObject jsonObject) {
        try {
            // A fresh queue is built for every call and stopped once a result has been stored.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(requestMethods, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    WebServices.this.jsonObject = response;
                    try {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // networkResponse is null when no HTTP reply arrived, for example on a timeout
                    // or no connection, so only ServerErrors that carry a body are parsed here.
                    NetworkResponse response = error.networkResponse;
                    if (error instanceof ServerError && response != null) {
                        try {
                            String res = new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                            JSONObject obj = new JSONObject(res);
                            WebServices.this.jsonObject = obj;
                            // isNull is true both when Message is absent and when it is JSON null.
                            if (!obj.isNull("Message")) {
                                Log.e("jsonObject", "jsonObject=" + obj.getString("Message"));
                                errors = obj.getString("Message");
                            } else errors = "Server error.";
                        } catch (UnsupportedEncodingException e1) {
                            // Couldn't properly decode data to string
                            e1.printStackTrace();
                        } catch (JSONException e2) {
                            // returned data is not JSONObject?
                            e2.printStackTrace();
                        }
                    }
                    // Stores an empty object when no JSON body was obtained, so the waiting loop
                    // still ends.
                    if (WebServices.this.jsonObject == null) {
                        WebServices.this.jsonObject = new JSONObject();
                    }
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    try {

                        // The cast fails for a non-Activity context, and reading statusCode fails
                        // when networkResponse is null. Either exception is caught, so no popup is
                        // shown in those cases.
                        activity = (Activity) mContext;
                        WebServicesCall.error_popup2(activity, error.networkResponse.statusCode, WebServices.this.errors);
                    } catch (Exception e) {

                    }


                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String,String> params = new HashMap<>();
                    params.put("Accept", "application/json; charset=utf-8");
                    params.put("Content-Type", "application/json; charset=utf-8");
                    params.put("token", CommonMethods.getstringvaluefromkey(activity, "token"));
                    return params;
                }
            };
            // A 20000 ms first timeout and one retry. With multiplier 1 Volley adds 20000 × 1, so
            // the retry waits 40000 ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
            queue.add(jsonObjectRequest);
            boolean waiting = true;
            // Block this background thread until a listener has stored a result
            while (waiting) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Log.d(" OS", "OS");
                }
                // The loop exits only once a listener has assigned a non-null object.
                if (this.jsonObject != null) {
                    waiting = false;
                }
            }
            queue.stop();
            return this.jsonObject;
        } catch (Exception e) {
            // On any exception, returns whatever has been stored so far, which may still be null.
            return this.jsonObject;
        }
    }

    /**
     * Builds a non-cancelable dialog with a transparent background and the progressdialog layout.
     * It is shown at once when SplashActivity.progress is true, and a BadTokenException from that
     * show is logged and ignored.
     */
    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        try {
            if (SplashActivity.progress) {
                if (!dialog.isShowing()) {
                    dialog.show();

                }

            }
        } catch (WindowManager.BadTokenException e) {
            Log.e("BadTokenException", "ProgressDialog=" + e.toString());
        }
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.progressdialog);
        return dialog;
    }

}
