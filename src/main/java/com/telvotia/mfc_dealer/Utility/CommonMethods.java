/*
 * Static helpers used across screens. They read streams into text and check connectivity. They
 * show alerts built on the common_alert layout and build date strings for "today", month names and
 * day ranges. They also read and write SharedPreferences. setvalueAgainstKey,
 * getstringvaluefromkey, getToken, setDb and getDb all share the default preference file, so a
 * value written by one is read by the others. The separate "LeadStatus" file holds only a JSON map
 * of lead counts. setDb, getDb and the status-code error_popup are instance methods and need an
 * object; the rest are static.
 */
package com.telvotia.mfc_dealer.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TimeZone;

public class CommonMethods {
    public static Context con;
    public static final double CAMERA_RESCALE_VALUE = 0.85;
    public static final double GALLERY_RESCALE_VALUE = 0.5;


    /**
     * Decodes the whole stream as UTF-8 in 4096-char chunks. The reader is never closed here, so
     * the caller still owns inputStream and must close it.
     */
    public static String getStringFromInputStream(InputStream inputStream) throws IOException {

        char[] buffer = new char[1024 * 4];
        InputStreamReader in = new InputStreamReader(inputStream, "UTF8");
        StringWriter out = new StringWriter();
        int n = 0;
        // read returns -1 at end of stream. A chunk can be shorter than the buffer, so only the
        // first n chars are written.
        while (-1 != (n = in.read(buffer))) {
            out.write(buffer, 0, n);
        }
        return out.toString();
    }




    /**
     * Returns true as soon as any network reports CONNECTED. It returns false if the connectivity
     * service is missing or no network is connected.
     */
    public static boolean isInternetWorking(Context context) {
        boolean check = false;
        ConnectivityManager connec = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connec != null) {
            NetworkInfo[] info = connec.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        check = true;
                        break;
                    }
                }
            }
        }
        return check;

    }

    /**
     * The dialog cannot be cancelled, so back presses and outside taps do nothing and only Confirm
     * closes it. Any exception while building or showing it is printed and swallowed, so the
     * caller gets neither a dialog nor an error.
     */
    public static void alertMessage(Activity context, String Message) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.common_alert);
            dialog.setCancelable(false);
            TextView tv = dialog.findViewById(R.id.Message);
            Button tvConfirm = dialog.findViewById(R.id.Confirm);
            tv.setText(Message);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats the current moment as yyyy-MM-dd in the device's default time zone and logs it under
     * the calling activity's class name.
     */
    public static String getTodayDate(Activity ctx) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = Calendar.getInstance().getTime();
        String dateformat = sdf.format(date);
        System.out.println(dateformat);
        Log.i(ctx.getClass().getSimpleName(), "getTodayDate" + dateformat);
        return dateformat;
    }



    /**
     * Returns tomorrow's date with the fixed time 23:59:59 appended, which is the last second of
     * tomorrow, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTomorrowDateAndTime(Activity ctx) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        Date date = c.getTime();
        return sdf.format(date)+" 23:59:59";
    }

    public static String getTodayAndTime(Activity ctx) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = Calendar.getInstance().getTime();
        return sdf.format(date);
    }

    /**
     * Throws ParseException if inputDate does not fit pattern. The parsed value is compared with
     * the current instant, so with a date-only pattern today's date counts as past: it parses to
     * 00:00, which is already before now.
     */
    public static boolean isPastDate(String inputDate, String pattern) throws ParseException {
        Date inneDate = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(inputDate);
        Date currentDate = new Date();
        if(inneDate != null)
            return inneDate.before(currentDate);
        else
            return false;
    }

    /**
     * If paramString cannot be parsed, date keeps the current moment, so the result falls back to
     * the current month. Input of month 03 gives "March" plus the four-digit year.
     */
    public static String getMonthNameAndYear(Activity ctx, String paramString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = Calendar.getInstance().getTime();

        try {
            date = simpleDateFormat.parse(paramString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat monthName = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        String monthNameString = monthName.format(date);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy");
        String dateFormat1 = simpleDateFormat1.format(date);
        return monthNameString + " " + dateFormat1;
    }

    /**
     * Keeps the year and month and forces the day to 1. A null param makes Calendar.setTime throw;
     * that exception is caught, and the empty string is returned.
     */
    public static String getFirstDay(Date param) {
        String firstDayStr = "";
        try {
            Date date = param;
            Calendar now = Calendar.getInstance();
            now.setTime(date);
            now.set(Calendar.DAY_OF_MONTH, 1);
            Date firstDayOfMonth = now.getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            firstDayStr = format.format(firstDayOfMonth);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstDayStr;
    }


    /**
     * Same as alertMessage, but Confirm also finishes the activity, so the screen closes after the
     * message is acknowledged.
     */
    public static void alertMessage2(Activity context, String Message) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.common_alert);
            dialog.setCancelable(false);
            TextView tv = dialog.findViewById(R.id.Message);
            Button tvConfirm = dialog.findViewById(R.id.Confirm);
            tv.setText(Message);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    context.finish();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-message variant with no try/catch, so any failure reaches the caller. The common_alert
     * layout must contain a Message2 view, or tv2 is null and setText throws.
     */
    public static void alertMessage(Activity context, String Message, String Message2) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_alert);
        dialog.setCancelable(false);
        TextView tv = dialog.findViewById(R.id.Message);
        TextView tv2 = dialog.findViewById(R.id.Message2);
        Button tvConfirm = dialog.findViewById(R.id.Confirm);
        tv.setText(Message);
        tv2.setText(Message2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Replaces each space with %20 and leaves other characters as they are. split keeps inner
     * empty pieces but drops trailing ones, so "a b  c " becomes "a%20b%20%20c" and the trailing
     * space is lost.
     */
    public static String replaceStringURL(String paramString) {
        String[] array;
        StringBuilder stringBuilder = new StringBuilder(((array = paramString.split(" "))[0]));
        for (int j = 1; j < array.length; j++) {
            stringBuilder.append("%20");
            stringBuilder.append(array[j]);
        }
        return stringBuilder.toString();
    }


    /**
     * commit writes synchronously before returning. The value goes to the default preference file,
     * where the getters further down read it through the application context.
     */
    public static void setvalueAgainstKey(Activity ctx, String key, String Value) {
        try {
            SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(key, Value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true when the token is expired. If the text is unparsable or null, the exception is
     * caught and flag stays true, so the token counts as expired. An expiry time equal to now also
     * counts as expired, because only a strictly later time clears the flag.
     */
    public static boolean isTokenExpired(String paramString) {
        boolean flag = true;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date date = simpleDateFormat.parse(paramString);
            Date date1 = new Date(System.currentTimeMillis());

            if (date.compareTo(date1) > 0)
                flag = false;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return flag;
    }

    /**
     * manDate goes in the month position and the day is fixed to 01. The result is the absolute
     * gap to today in whole days, so a future date also gives a positive age. Integer division
     * truncates, so 36 hours counts as 1 day. A parse failure returns 0.
     */
    public static int getVehicleAge(String manDate,String manYear){

        int day=0;
        Date date = new Date();
        String currentDate = getTodayDate();
        String dates = manYear+"-"+manDate+"-01";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            date = format.parse(dates);
            Date date1 = format.parse(currentDate);
            long diff = Math.abs(date.getTime() - date1.getTime());
            day = (int) (diff / (24 * 60 * 60 * 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  day;
    }

    /**
     * This is an instance method that writes through the application context, into the same
     * default file as setvalueAgainstKey.
     */
    public void setDb(String paramString1, String paramString2) {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Application.getAppContext());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(paramString1, paramString2);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the empty string when the key is absent.
     */
    public String getDb(String paramString) {
        return PreferenceManager.getDefaultSharedPreferences(Application.getAppContext()).getString(paramString, "");
    }


    /**
     * Reads through the application context rather than ctx and returns the empty string for a
     * missing key.
     */
    public static String getstringvaluefromkey(Activity ctx, String key) {
        return
                PreferenceManager.getDefaultSharedPreferences(Application.getAppContext()).getString(key, "");
    }

    /**
     * Unlike the String getters, this returns null when the key is absent, so callers must check
     * for null.
     */
    public static Set<String> getstringvaluefromkeyArray(Activity ctx, String key) {
        return
                PreferenceManager.getDefaultSharedPreferences(Application.getAppContext()).getStringSet(key, null);
    }

    /**
     * Reads the same default preference file as getstringvaluefromkey, with the empty string as
     * the default.
     */
    public static String getToken(String paramString) {
        Context context = Application.getAppContext();
        return PreferenceManager.getDefaultSharedPreferences(context).getString(paramString, "");
    }

    public static String getTime() {
        // A Date is a time-zone-free instant, so the Calendar's zone makes no difference here. The
        // setTimeZone call on the formatter below is what fixes the output to the +5:30 offset
        // whatever the device zone is.
        Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30")).getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        return dateFormat.format(date);
    }

    // Drops cached resource bundles and requests a garbage collection.
    public static void MemoryClears() {
        ResourceBundle.clearCache();
        System.gc();
    }

    /**
     * Deletes the app cache directory itself along with its contents. Failures are printed and
     * ignored.
     */
    public static void deleteCache(Activity ctx) {

        try {
            deleteDir(ctx.getCacheDir());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursive depth-first delete. It stops at the first child that cannot be removed and returns
     * false, leaving that child and the later siblings in place. A null or nonexistent path
     * returns false.
     */
    public static boolean deleteDir(File dir) {

        if (dir != null && dir.isDirectory()) {

            String[] children = dir.list();

            for (int i = 0; i < children.length; i++) {

                boolean success = deleteDir(new File(dir, children[i]));

                if (!success) {

                    return false;

                }

            }

            // The directory is now empty so delete it

            return dir.delete();

        } else if (dir != null && dir.isFile()) {

            return dir.delete();

        } else {

            return false;

        }

    }

    /**
     * Shows a fixed upgrade message that cannot be cancelled. Confirm first dismisses the dialog
     * and then hands url to playstore.
     */
    public static void error_popup(final Context context, final String url) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.common_alert);
        TextView tv = dialog.findViewById(R.id.Message);
        Button tvConfirm = dialog.findViewById(R.id.Confirm);
        dialog.setCancelable(false);
        tv.setText("A newer version of this App is now available. Please upgrade to the latest version.");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                playstore(context, url);
            }
        });
        dialog.show();
    }

    public static void playstore(Context context, String url) {
        try {
            // Opens url through ACTION_VIEW. If it cannot be started, for example because no app
            // handles the link, a toast is shown instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url)));
        } catch (Exception e) {
            Toast.makeText(context, "Unable to Connect Try Again.",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * A null ctx falls back to the Application instance for the connectivity service.
     */
    public static boolean isConnectingToInternet(Activity ctx) {
        ConnectivityManager connec = null;
        if (ctx == null)
            connec = (ConnectivityManager) Application.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        else
            connec = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connec != null) {
            NetworkInfo[] info = connec.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        // This runs once a connected network is found. It switches the calling
                        // thread's StrictMode policy to permitAll, and that policy stays in force
                        // on the thread after this method returns.
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                                .permitAll().build();

                        StrictMode.setThreadPolicy(policy);

                        // The final answer comes from the active network, not from the entry that
                        // matched, and it counts "connecting" as connected.
                        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
                        if (activeNetwork != null) {
                            return activeNetwork.isConnectedOrConnecting();
                        }
                        return false;
                    }
                }
            }
        }

        return false;

    }

    /**
     * Instance method: known HTTP status codes get fixed texts, and any other code shows
     * error_message from the server.
     */
    public void error_popup(int status_code, String error_message, final Context context) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_alert);
        TextView tv = dialog.findViewById(R.id.Message);
        Button tvConfirm = dialog.findViewById(R.id.Confirm);
        dialog.setCancelable(false);


        if (status_code == 400)
            tv.setText("400 Bad Request Error.");
        else if (status_code == 401)
            tv.setText("401 Unauthorized Error.");
        else if (status_code == 500)
            tv.setText("500 Internal Server Error.");
        else if (status_code == 404)
            tv.setText("Not found 404 Error.");
        else if (status_code == 304)
            tv.setText("Not Modified 304 Error.");
        else if (status_code == 503)
            tv.setText("Gateway timeout 503 Error.");
        else if (status_code == 405)
            tv.setText("405 Server Error(In Request Parameter)");
        else
            tv.setText(error_message);


        tvConfirm.setOnClickListener(view -> {
            // On 401, appstatus is stored as "0" before MainActivity.logOut runs, so the stored
            // state already reads as logged out by the time logout happens.
            if (status_code == 401) {
                CommonMethods
                        .setvalueAgainstKey(MainActivity.activity, "appstatus",
                                "0");
                MainActivity.logOut();
                dialog.dismiss();
            } else {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * No-argument overload that uses the default locale. getVehicleAge relies on it for today's
     * date.
     */
    public static String getTodayDate() {
        Date date = java.util.Calendar.getInstance().getTime();

        System.out.println("Current time => " + date);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return df.format(date);
    }
    /**
     * The HH:mm parse puts both times on the same epoch day, so only the time of day is compared.
     * Equal times count as valid. If a parse fails, that value stays at the current moment, which
     * is later than any parsed time. So an unparsable end returns true and an unparsable start
     * returns false.
     */
    public static boolean selectedTimeIsValid(String startTime, String endTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date startTimeDate = Calendar.getInstance().getTime();
        Date endTimeDate = Calendar.getInstance().getTime();
        try {
            startTimeDate = dateFormat.parse(startTime);
            endTimeDate = dateFormat.parse(endTime);
            Log.i("CommonMethods", "isValidEndTime: " + startTimeDate + "----->" + endTimeDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (endTimeDate.after(startTimeDate) || endTimeDate.equals(startTimeDate)) {
            Log.i("CommonMethods", "isValidEndTime: " + endTimeDate.before(startTimeDate));
            return true;
        } else {
            Log.i("CommonMethods", "isValidEndTime: " + endTimeDate.before(startTimeDate));
            return false;
        }
    }

    /**
     * Returns "start-end", with each date as yyyy-MM-dd joined by a hyphen. The result has five
     * hyphens, so splitting on "-" does not separate the two dates; the first date is characters 0
     * to 9.
     */
    public static String getLastSevenDays() {
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.DATE, -7);
        Calendar c2 = Calendar.getInstance();
        SimpleDateFormat dfDate  = new SimpleDateFormat("yyyy-MM-dd");
        return dfDate.format(new Date(c1.getTimeInMillis())) + "-" + dfDate.format(new Date(c2.getTimeInMillis())) ;
    }

    public static String getLastFifteenDays() {
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.DATE, -15);
        Calendar c2 = Calendar.getInstance();
        SimpleDateFormat dfDate  = new SimpleDateFormat("yyyy-MM-dd");
        return dfDate.format(new Date(c1.getTimeInMillis())) + "-" + dfDate.format(new Date(c2.getTimeInMillis())) ;
    }

    /**
     * Stores the map as JSON under the key "map" in the separate "LeadStatus" file. apply writes
     * in the background, so an immediate readFromSP still sees the new value through the in-memory
     * copy.
     */
    public static void insertToSP(Activity context,HashMap<String, Integer> map) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LeadStatus", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("map", json);
        editor.apply();
    }

    public static HashMap<String, Integer> readFromSP(Activity context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LeadStatus", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String defValue = gson.toJson(new HashMap<String, Integer>());
        // When nothing has been stored, json is the empty string and Gson returns null for it, so
        // callers get null rather than an empty map.
        String json = sharedPreferences.getString("map", "");
        final Type token = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        return gson.fromJson(json,token);
    }

    /**
     * Removes only the "map" entry, and commits synchronously.
     */
    public static void clearLeadStatusMap(Activity context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LeadStatus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("map");
        editor.commit();
    }

    /**
     * Same "start-end" shape as getLastSevenDays, reaching 30 days back.
     */
    public static String getLastThirtyDays() {
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.DATE, -30);
        Calendar c2 = Calendar.getInstance();
        SimpleDateFormat dfDate  = new SimpleDateFormat("yyyy-MM-dd");
        return dfDate.format(new Date(c1.getTimeInMillis())) + "-" + dfDate.format(new Date(c2.getTimeInMillis()));
    }

    /**
     * Adds US thousands separators, so "1234567" becomes "1,234,567". Input must be non-null and
     * digits only: commas or decimals make Long.parseLong throw NumberFormatException. Empty input
     * returns the empty string.
     */
    public static String formatAmount(String inputValue) {
        String formattedAmount = "";
        if(!inputValue.isEmpty())
            formattedAmount = NumberFormat.getInstance(Locale.US).format(Long.parseLong(inputValue));
        return  formattedAmount;
    }

    /**
     * Reverses formatAmount by removing every comma, so "1,234,567" becomes "1234567". Empty input
     * returns the empty string.
     */
    public static String unformatAmount(String inputValue) {
        String unformattedAmount = "";
        if(!inputValue.isEmpty())
            unformattedAmount = inputValue.replace(",", "");
        return  unformattedAmount;
    }

}
