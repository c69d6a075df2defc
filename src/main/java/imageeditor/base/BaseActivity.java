/*
 * Provides the shared base behaviour for the app's screens. In onCreate each instance registers a
 * receiver for the logout action, and it unregisters in onDestroy, so any broadcast of that action
 * finishes every live instance. alertMessage sends that broadcast after a successful submitToWeb
 * and then restarts at MainActivity. Permission results go through the isPermissionGranted hook.
 * The multi-selection dialogs follow a fixed path: build a LinkedHashMap from the items, pre-check
 * rows from the TextView's current text with setDefaultData, then write the joined selection back
 * to that TextView on OK. The user-type checks read the stored "user_type" value and show the same
 * toast whenever they return true.
 */
package imageeditor.base;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Activity.RDR.ScreenDataResponse;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.GAConstants;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;
import com.telvotia.mfc_dealer.retrofitconfig.dealerreport.DealerReportRequest;
import com.telvotia.mfc_dealer.retrofitconfig.dealerreport.DealerReportResponse;
import com.telvotia.mfc_dealer.retrofitconfig.dealerreport.DiscussionPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rdm.EventEditActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses that pass this activity as a click listener get handling for the three view ids in
 * onClick.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for every requestPermission call; onRequestPermissionsResult acts only on
     * results carrying it.
     */
    public static final int READ_WRITE_STORAGE = 52;
    /**
     * Evaluated per instance, so log lines carry the concrete subclass name.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Static, so a value set from one screen is read by every other screen.
     */
    public static String dealerName = "";
    public static String dealerId = "";
    public String strActionItem = "";
    public String strResponsibility = "";
    public String strTargetDate = "";

    /**
     * These statics are shared by every screen and outlive any single activity. submitToWeb
     * empties discussionPoints when the server reports success.
     */
    public static ArrayList<DiscussionPoint> discussionPoints = new ArrayList<>();
    /**
     * Source of the responsibilities list for the tvResponsibilityList click; while this or its
     * list is null, that click only shows "No data found".
     */
    public static ScreenDataResponse dealerReportResponse;
    /**
     * Holds the dialog from the latest showLoading; hideLoading dismisses only this reference.
     */
    private ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        // The same instance is passed to unregisterReceiver in onDestroy.
        mKiller = new Activitykiller();
        IntentFilter filter = new IntentFilter();
        // alertMessage broadcasts this same action string, so confirming that alert finishes every
        // BaseActivity still registered.
        filter.addAction("com.package.ACTION_LOGOUT");
        registerReceiver(mKiller, filter);
    }

    public String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "EEE | dd MMM, yyyy | HH:mm", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    public boolean requestPermission(String permission) {
        // A false result means "not granted yet", not "denied": the request runs asynchronously
        // and its outcome arrives in onRequestPermissionsResult.
        boolean isGranted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    READ_WRITE_STORAGE);
        }
        return isGranted;
    }

    public void makeFullScreen() {
        // requestWindowFeature must run before setContentView, so a subclass has to call this
        // first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored here.
        switch (requestCode) {
            case READ_WRITE_STORAGE:
                // Only the first permission is forwarded.
                if (grantResults.length > 0 && permissions.length > 0) {
                    // The length checks cover the empty arrays delivered when the permission
                    // interaction is cancelled.
                    isPermissionGranted(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
                }
        }
    }

    /**
     * Deliberately empty hook; subclasses override it to react to the outcome of
     * requestPermission.
     */
    public void isPermissionGranted(boolean isGranted, String Permission) {

    }


    protected void showLoading(String message) {
        try {
            mProgressDialog = new ProgressDialog(BaseActivity.this);
            // The transparent background leaves only the custom progressdialog layout visible.
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setContentView(R.layout.progressdialog);
            mProgressDialog.show();
        } catch (Exception e) {
            // On failure the error is only printed, and no dialog is shown.
            e.printStackTrace();
        }
    }

    protected void hideLoading() {
        // The null check lets this run before showLoading was ever called.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void showSnackbar(String text) {
        // android.R.id.content is the activity's content root; when it is missing, a Toast
        // replaces the Snackbar.
        View view = findViewById(android.R.id.content);
        if (view != null) {
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true and toasts for any of the user types "dealer cre", "procurement" or "sales",
     * ignoring case; true means the action is blocked.
     */
    public boolean isNotAllowed() {
        String user_type = CommonMethods.getstringvaluefromkey(BaseActivity.this, "user_type");
        if (user_type.equalsIgnoreCase("dealer cre") || user_type.equalsIgnoreCase("procurement") || user_type.equalsIgnoreCase("sales")) {
            Toast.makeText(this, R.string.you_are_not_auth, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Blocks with a toast only for "dealer cre".
     */
    public boolean bookNotAllowed() {
        String user_type = CommonMethods.getstringvaluefromkey(BaseActivity.this, "user_type");
        if (user_type.equalsIgnoreCase("dealer cre")) {
            Toast.makeText(this, R.string.you_are_not_auth, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Despite the name, true means blocked: it returns true, with the toast, for a "sales" user.
     */
    public boolean salesLeadAllowed() {
        String user_type = CommonMethods.getstringvaluefromkey(BaseActivity.this, "user_type");
        if (user_type.equalsIgnoreCase("sales")) {
            Toast.makeText(this, R.string.you_are_not_auth, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * True, with the toast, means blocked, and happens only for a "procurement" user.
     */
    public boolean procurementLeadAllowed() {
        String user_type = CommonMethods.getstringvaluefromkey(BaseActivity.this, "user_type");
        if (user_type.equalsIgnoreCase("procurement")) {
            Toast.makeText(this, R.string.you_are_not_auth, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }


    /**
     * True, with the toast, means blocked, and happens only for a "sales" user.
     */
    public boolean followUpNotAllowed() {
        String user_type = CommonMethods.getstringvaluefromkey(BaseActivity.this, "user_type");
        if (user_type.equalsIgnoreCase("sales")) {
            Toast.makeText(this, R.string.you_are_not_auth, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Toasts as well as reporting, so callers need not show their own message.
     */
    public boolean isDealerCreUser() {
        String user_type = CommonMethods.getstringvaluefromkey(BaseActivity.this, "user_type");
        if (user_type.equalsIgnoreCase("dealer cre")) {
            Toast.makeText(this, R.string.you_are_not_auth, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    public boolean isSalesUser() {
        String user_type = CommonMethods.getstringvaluefromkey(BaseActivity.this, "user_type");
        if (user_type.equalsIgnoreCase("sales")) {
            Toast.makeText(this, R.string.you_are_not_auth, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    public boolean isProcurementUser() {
        String user_type = CommonMethods.getstringvaluefromkey(BaseActivity.this, "user_type");
        if (user_type.equalsIgnoreCase("procurement")) {
            Toast.makeText(this, R.string.you_are_not_auth, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    public String getTimeMMddyyy() {
        // Same pattern the date picker writes into tvTargetDateCalendar.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three are ignored.
        switch (v.getId()) {
            case R.id.tvNext:
                Log.i(TAG, "onClick:Next ");
                break;
            case R.id.tvTargetDateCalendar: {
                DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
                    // The view is looked up again by the clicked id, so the text lands on that
                    // view in this activity's layout.
                    TextView tvTargetDate = findViewById(v.getId());
                    Calendar myCalendar = Calendar.getInstance();
                    myCalendar.set(Calendar.YEAR, year);
                    // monthOfYear is zero-based as delivered by DatePicker, which matches
                    // Calendar.MONTH.
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                    tvTargetDate.setText(dateFormat.format(myCalendar.getTime()));
                };
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dateDialog = new DatePickerDialog(this, R.style.DatePicker, date, year, month, day);
                // Setting the minimum to one second before now keeps today selectable and disables
                // earlier days.
                dateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dateDialog.show();
            }
            break;
            case R.id.tvResponsibilityList:
                if (dealerReportResponse != null && dealerReportResponse.responsibilities != null) {
                    // The clicked view's id is passed, so the clicked TextView itself receives the
                    // comma-joined result.
                    setDialogMultiSelectionCheckRes(v.getId(), "Responsibility", getStringArray(dealerReportResponse.responsibilities));
                } else {
                    Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void setListDialog(final TextView tvBookedAs, String heading, final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(heading);
        // Tapping a row writes its label into the given TextView, and the dialog closes on
        // selection.
        builder.setItems(items, (dialog, which) -> tvBookedAs.setText(items[which]));
        builder.create();
        builder.show();

    }

    /*
     * it will retrieve string array
     * */

    public String[] getStringArray(List<String> list) {
        // A pre-sized array lets toArray fill it in place, so the result length equals
        // list.size().
        String[] array = new String[list.size()];
        array = list.toArray(array);
        return array;
    }


    public void submitToWeb(final DealerReportRequest dealerReportRequest) {
        SpinnerManager.showSpinner(this);
        // The call is asynchronous; the spinner stays up until either callback hides it.
        Call<Object> call = RetroBase.retroInterface.getFromWeb(dealerReportRequest, RetroBase.URL_END_DISCUSSION_POINT);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                SpinnerManager.hideSpinner(BaseActivity.this);
                // Cleared only once the server reports success.
                try {
                    // The untyped body is turned back into JSON and parsed as
                    // DealerReportResponse; any exception here, including a missing status, is
                    // caught and logged, and discussionPoints is left as it was.
                    String json = new Gson().toJson(response.body());
                    String dealerReportRequestAsString = new Gson().toJson(dealerReportRequest, DealerReportRequest.class);
                    DealerReportResponse dealerReportResponse = new Gson().fromJson(json, DealerReportResponse.class);
                    // The analytics event id joins user_id, the current millis and device_id, all
                    // read through MainActivity.activity.
                    Application.getInstance().logASMEvent(GAConstants.AM_RDR_ID_END, CommonMethods.getstringvaluefromkey(MainActivity.activity, "user_id") + System.currentTimeMillis() + CommonMethods.getstringvaluefromkey(MainActivity.activity, "device_id"));
                    Log.i(TAG, "onResponse: " + json);
                    Log.i(TAG, "onResponse: " + dealerReportRequestAsString);
                    // Any other status clears nothing and shows no message.
                    if (dealerReportResponse.status.equalsIgnoreCase("success")) {
                        discussionPoints.clear();
                        alertMessage(BaseActivity.this, "Data submission success!");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On network failure only the spinner is hidden; discussionPoints keeps its
                // entries.
                SpinnerManager.hideSpinner(BaseActivity.this);
            }
        });

    }

    /*
     * shows a message; on confirm either closes this screen or restarts at the main screen
     * */

    public void alertMessage(final Activity activity, String message) {
        // Declared final so the confirm listener can dismiss it.
        final Dialog dialog;

        try {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.common_alert);
            // Because the dialog cannot be cancelled, Confirm is the only way to close it.
            dialog.setCancelable(false);
            TextView message_text = dialog.findViewById(R.id.Message);
            Button confirm = dialog.findViewById(R.id.Confirm);
            message_text.setText(message);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the branch depends on the activity parameter; finish, sendBroadcast and
                    // startActivity all act on this BaseActivity.
                    if (activity instanceof EventEditActivity) {
                        dialog.dismiss();
                        finish();
                    } else {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction("com.package.ACTION_LOGOUT");
                        // The broadcast finishes every registered BaseActivity, including this
                        // one, before MainActivity is started.
                        sendBroadcast(intent);
                        Intent i = new Intent(BaseActivity.this, MainActivity.class);
                        // These flags clear the existing task, so MainActivity becomes its only
                        // screen.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /*
     * set dialog with multiple selection
     * */

    public void setDialogMultiSelectionCheck(int viewId, String title, String[] items) {
        TextView tvValues = findViewById(viewId);
        // The map is cleared straight away, so afterwards it holds only checked rows, keyed by
        // position as text with the label as value.
        LinkedHashMap<String, String> hmDialogValues = getHasMapItems(items);
        /*initiate hashMap*/
        hmDialogValues.clear();
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.DatePicker)
                .setTitle(title)
                .setMultiChoiceItems(items, null, (DialogInterface dialogInterface, int which, boolean isChecked) -> {
                    Log.i(TAG, "setDialogMultiSelectionCheck: " + which);
                    String option = items[which];
                    if (isChecked) {
                        // "No action required" is exclusive: checking it unchecks every row in the
                        // map, and checking any other row unchecks it.
                        if (option.equalsIgnoreCase("No action required")) {
                            for (Map.Entry<String, String> entry : hmDialogValues.entrySet()) {
                                String name = entry.getKey();
                                ((AlertDialog) dialogInterface).getListView().setItemChecked(Integer.parseInt(name), false);
                            }
                            hmDialogValues.clear();
                            hmDialogValues.put(String.valueOf(which), option);
                            ((AlertDialog) dialogInterface).getListView().setItemChecked(which, true);
                        } else {
                            for (Map.Entry<String, String> entry : hmDialogValues.entrySet()) {
                                String name = entry.getKey();
                                String value = entry.getValue();
                                if (value.equalsIgnoreCase("No action required")) {
                                    hmDialogValues.remove(name);
                                    ((AlertDialog) dialogInterface).getListView().setItemChecked(Integer.parseInt(name), false);
                                }
                            }
                            hmDialogValues.put(String.valueOf(which), option);
                            ((AlertDialog) dialogInterface).getListView().setItemChecked(which, true);
                        }
                    } else {
                        // Unchecking a row removes its position entry.
                        hmDialogValues.remove(String.valueOf(which));
                    }
                }).setPositiveButton("OK", (dialogInterface, which) -> {
                    // Writes the checked labels joined by "|" in the order they were checked.
                    tvValues.setText(retrieveValues(hmDialogValues));
                    dialogInterface.cancel();
                }).setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.cancel()).create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Re-checks the rows named in the TextView's current text.
        setDefaultData(tvValues.getText().toString(), hmDialogValues, dialog);
    }


    public void setDialogMultiSelectionCheckRes(int viewId, String title, String[] items) {
        TextView tvValues = findViewById(viewId);
        // Keyed by label, all "false"; re-putting an existing key keeps its place, so item order
        // is preserved as rows toggle.
        LinkedHashMap<String, String> hmDialogValues = getHasMapItems(items);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.DatePicker)
                .setTitle(title)
                .setMultiChoiceItems(items, null, (DialogInterface dialogInterface, int which, boolean isChecked) -> {
                    Log.i(TAG, "setDialogMultiSelectionCheck: " + which);
                    String option = items[which];
                    if (isChecked) {
                        hmDialogValues.put(option, "true");
                        ((AlertDialog) dialogInterface).getListView().setItemChecked(which, true);
                    } else {
                        hmDialogValues.put(option, "false");
                        ((AlertDialog) dialogInterface).getListView().setItemChecked(which, false);
                    }
                }).setPositiveButton("OK", (dialogInterface, which) -> {
                    // Only labels marked "true" are kept, joined by ",".
                    tvValues.setText(retrieveValuesRes(hmDialogValues));
                    dialogInterface.cancel();
                }).setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.cancel()).create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Reopening the dialog re-checks the labels written on the previous OK, because
        // setDefaultData splits on "," as well.
        setDefaultData(tvValues.getText().toString(), hmDialogValues, dialog);
    }


    public LinkedHashMap<String, String> getHasMapItems(String[] items) {
        LinkedHashMap<String, String> itemMap = new LinkedHashMap<String, String>();
        // Duplicate labels collapse into one key, so the map can be shorter than items, which
        // shifts the positions counted in setDefaultData.
        for (String item : items) {
            itemMap.put(item, "false");
        }
        return itemMap;
    }

    /**
     * Splits text on "/", "," or "|" and checks each part that exactly equals a key. The position is counted
     * in map order. Example: text "A/C" with keys A, B, C checks positions 0 and 2 and sets both
     * to "true".
     */
    public void setDefaultData(String text, Map<String, String> dialogMap, Dialog dialog) {
        // Trailing empty parts are dropped and no part is trimmed, so "A, B" matches A but not "
        // B".
        String[] separated = text.split("[/,|]");
        for (String value : separated) {
            int i = 0;
            for (String key : dialogMap.keySet()) {
                // The match is case-sensitive, unlike the other label comparisons in this class.
                if (value.equals(key)) {
                    dialogMap.put(key, "true");
                    ((AlertDialog) dialog).getListView().setItemChecked(i, true);
                    break;
                } else {
                    i++;
                }
            }
        }
    }

    /**
     * Joins every value with "|" in map order; for example, {"0":"X","2":"Y"} gives "X|Y".
     */
    public String retrieveValues(Map<String, String> dialogMap) {
        StringBuilder itemString = new StringBuilder();
        for (Map.Entry<String, String> entry : dialogMap.entrySet()) {
            String value = entry.getValue();
            if (itemString.toString().equals("")) {
                itemString.append(value);
            } else {
                itemString.append("|").append(value);
            }
        }
        return itemString.toString();
    }

    /**
     * Created in onCreate and unregistered in onDestroy.
     */
    private Activitykiller mKiller;

    /**
     * Inner rather than static, so finish() closes the activity that registered it.
     */
    public class Activitykiller extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mKiller);
    }

    public void restartApplication(Context context) {
    }


    /**
     * Example: {A:"true", B:"false", C:"true"} gives "A,C".
     */
    private String retrieveValuesRes(Map<String, String> dialogMap) {
        StringBuilder itemString = new StringBuilder();
        for (String key : dialogMap.keySet()) {
            String value = dialogMap.get(key);
            if (value.equals("true")) {
                if (itemString.toString().equals("")) {
                    itemString.append(key);
                } else {
                    itemString.append(",").append(key);
                }
            }
        }
        return itemString.toString();
    }


    public String retrieveValues(List checkedItemPositions, String[] items) {
        StringBuilder itemString = new StringBuilder();
        for (int i = 0; i < checkedItemPositions.size(); i++) {
            // Each element is parsed from its toString, so both Integers and numeric Strings work.
            int position = Integer.parseInt(checkedItemPositions.get(i).toString());
            itemString.append(items[position]).append(",");
        }
        try {
            // Strips the trailing comma: positions [0,2] over items {A,B,C} build "A,C," and then
            // "A,C". For an empty list, substring(0,-1) throws, and the catch returns "".
            itemString = new StringBuilder(itemString.substring(0, itemString.length() - 1).trim());
        } catch (Exception e) {
            itemString = new StringBuilder(itemString.toString().trim());
        }
        return itemString.toString();
    }


    public void removeAnyDuplicates(String subFocusArea) {
        // Matching ignores case, and every matching entry is removed, not only the first.
        for (int i = 0; i < BaseActivity.discussionPoints.size(); i++) {
            if (BaseActivity.discussionPoints.get(i).getSubFocusArea().equalsIgnoreCase(subFocusArea)) {
                BaseActivity.discussionPoints.remove(i);
                // stay on this index, the next element has moved into it
                i--;
            }
        }
    }
}
