/*
 * Collects a walk-in lead and sends it as JSON through WebServicesCall under "AddLead", with
 * ParseAddLead handling the reply. The pickers fill the form: fixed lists open through pick, while
 * cities and model-variants come back to the static ParseGetCity and ParseGetModelVariant, which
 * cast the activity back to this screen. Makes come from YearService and executives from
 * BookNowActivity.pickExecutive. make, model, variant and executiveId hold the values that are
 * sent, kept apart from the labels shown. followupNeeded, set by the status picked, decides
 * whether the follow-up date is required and sent.
 */
package com.telvotia.mfc_dealer.Activity;

import static com.telvotia.mfc_dealer.Activity.AddStockActivity.text;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance;
import com.telvotia.mfc_dealer.AddStockServices.YearService;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.GlobalText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Locale;

import butterknife.ButterKnife;
import retrofit2.Response;

/**
 * Adds a private (walk-in) lead of the dealer: its type, vehicle, date and status, the customer,
 * the car asked for, the budget, a remark, the next follow-up and the executive who follows it up.
 * A saved lead shows in the private leads.
 */
public class AddLeadActivity extends AppCompatActivity implements GlobalText {

    Button add_savebtn, addleadcancel;
    TextView leadtittles, leadtypelbl, vehiclelbl, leaddatelbl, leaddatetv, leadstatustv, cusmobilelbl, cusaddresslbl, pincodelbl,
            pincodetv, colortv, leadsourcelbl, citylbl, citytv, makelbl, maketv, modellbl, colorlbl, remarklbl, follwdatelbl,
            follwdatetv, exeinfolbl, exeinfotv, cusnamelbl, leadstatuslbl, cusemaillbl, cusbudgetlbl, leadtypetv, leadstatusvaildtv,
            leadtypevaildtv, vehicletypevaildtv, leaddatevaildtv, namevaildtv, numbervaildtv, emailvaildtv2, cityvaildtv, makevaildtv,
            modelvariantvaildtv, cusbudgetvaildtv, colorvaildtv, followupdatevaildtv, exenamevaildtv;
    EditText cusnametv, cusemailtv, cusaddresstv, cusbudgettv, remarktv, cusmobiletv;
    LinearLayout linearBack;

    private TextView modelvarianttv;
    private RadioGroup vehicleGroup;
    /**
     * The values sent with the lead; the text views only show labels. A new make clears model and
     * variant, and a new lead type clears the executive.
     */
    String make = "", model = "", variant = "", executiveId = "";
    /** Whether the status picked takes a follow-up date. */
    private boolean followupNeeded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lead);
        ButterKnife.bind(this);
        modelvarianttv = findViewById(R.id.modelvarianttv);
        vehicleGroup = findViewById(R.id.lead_vehicle_group);
        // A new lead type drops the chosen executive, because exe_info lists executives by lead
        // type.
        leadtypetv.setOnClickListener(v -> pick("Lead type", new String[]{"Sales", "Procurement"}, (which, value) -> {
            leadtypetv.setText(value);
            executiveId = "";
            exeinfotv.setText("");
        }));
        Application.getInstance().trackScreenView(this, AddleadActivity);
    }

    public void add_savebtn(View view) {
        if (valid()) {
            // valid runs first, so nothing is sent while any message shows; ParseAddLead handles
            // the reply.
            WebServicesCall.webCall(this, this, jsonMake(), "AddLead", 1);
        }
    }

    /** Shows the message of each field that is missing or wrong; true when there is none. */
    boolean valid() {
        // Every message is hidden first, so only the failures of this run show.
        for (TextView error : new TextView[]{leadtypevaildtv, vehicletypevaildtv, leaddatevaildtv, leadstatusvaildtv, namevaildtv, numbervaildtv,
                emailvaildtv2, cityvaildtv, makevaildtv, modelvariantvaildtv, colorvaildtv, cusbudgetvaildtv, followupdatevaildtv, exenamevaildtv}) {
            error.setVisibility(View.GONE);
        }
        // &= instead of && lets every check run, so every failing field gets its message, not just
        // the first.
        boolean ok = required(leadtypetv, leadtypevaildtv, "Select lead type");
        // show always returns false, so each "check || show(...)" is true when the check passes
        // and otherwise shows the message and yields false.
        ok &= vehicleGroup.getCheckedRadioButtonId() != -1 || show(vehicletypevaildtv, "Select vehicle type");
        ok &= required(leaddatetv, leaddatevaildtv, "Select lead date");
        ok &= required(leadstatustv, leadstatusvaildtv, "Select lead status");
        ok &= required(cusnametv, namevaildtv, "Enter customer name");
        // Ten digits starting with 6 to 9; e.g. 9876543210 passes and 5876543210 fails.
        ok &= text(cusmobiletv).matches("[6-9][0-9]{9}") || show(numbervaildtv, "Enter a valid 10 digit mobile no.");
        // E-mail is optional: blank passes, and anything else must match the platform's e-mail
        // pattern.
        ok &= text(cusemailtv).isEmpty() || Patterns.EMAIL_ADDRESS.matcher(text(cusemailtv)).matches() || show(emailvaildtv2, "Enter a valid e-mail");
        ok &= required(citytv, cityvaildtv, "Select city");
        ok &= required(maketv, makevaildtv, "Select make");
        ok &= required(modelvarianttv, modelvariantvaildtv, "Select model and variant");
        ok &= required(colortv, colorvaildtv, "Select colour");
        ok &= required(cusbudgettv, cusbudgetvaildtv, "Enter budget");
        // The follow-up date is required only while the status picked takes one.
        ok &= !followupNeeded || required(follwdatetv, followupdatevaildtv, "Select follow-up date");
        ok &= required(exeinfotv, exenamevaildtv, "Select executive");
        return ok;
    }

    private static boolean required(TextView value, TextView error, String message) {
        // Text that text() returns as empty counts as missing.
        return !text(value).isEmpty() || show(error, message);
    }

    private static boolean show(TextView error, String message) {
        error.setText(message);
        error.setVisibility(View.VISIBLE);
        // Always false, so it can end a || chain as the failing case.
        return false;
    }

    JSONObject jsonMake() {
        JSONObject jObj = new JSONObject();
        try {
            // The lead type is sent in lower case, e.g. "Sales" as "sales".
            jObj.put("lead_type", text(leadtypetv).toLowerCase(Locale.US));
            // valid requires a checked button, so any choice but Commercial is sent as Private.
            jObj.put("Vehicle_Type", vehicleGroup.getCheckedRadioButtonId() == R.id.lead_vehicle_commercial ? "Commercial" : "Private");
            jObj.put("lead_date", text(leaddatetv));
            jObj.put("lead_status", text(leadstatustv));
            jObj.put("customer_name", text(cusnametv));
            jObj.put("customer_mobile", text(cusmobiletv));
            jObj.put("customer_email", text(cusemailtv));
            jObj.put("customer_comments", text(cusaddresstv));
            jObj.put("area_pincode", text(pincodetv));
            jObj.put("city", text(citytv));
            // Make, model and variant come from the fields set by the pickers, not from the
            // labels, so the joined model-variant label is sent as two parts.
            jObj.put("make", make);
            jObj.put("model", model);
            jObj.put("variant", variant);
            jObj.put("color", text(colortv));
            jObj.put("stock_expected_price", text(cusbudgettv));
            jObj.put("remark", text(remarktv));
            // Empty whenever the status picked takes no follow-up.
            jObj.put("follow_date", followupNeeded ? text(follwdatetv) : "");
            jObj.put("executive_id", executiveId);
            jObj.put("executive_name", text(exeinfotv));
            jObj.put("lead_source", "walk-in");
            jObj.put("dealer_id", CommonMethods.getstringvaluefromkey(this, "dealer_code"));
            jObj.put("created_by_device", "OMS App-android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj;
    }

    /** The reply of "AddLead": a saved lead takes the user back to the private leads. */
    public static void ParseAddLead(JSONObject jObj, Activity activity) {
        // Any other status keeps the form open and shows the reply's message.
        if ("success".equalsIgnoreCase(jObj.optString("status"))) {
            Toast.makeText(activity, jObj.optString("message"), Toast.LENGTH_LONG).show();
            // Sets the LeadsInstance flag before this screen closes.
            LeadsInstance.getInstance().setAddlead("RedirectLeadPage");
            activity.finish();
        } else {
            Toast.makeText(activity, jObj.optString("message"), Toast.LENGTH_LONG).show();
        }
    }

    public void addleadcancel(View view) {
        finish();
    }

    public void back_btn(View view) {
        finish();
    }

    public void setLeadDate(View view) {
        pickDate(leaddatetv, false);
    }

    public void setFollowDate(View view) {
        pickDate(follwdatetv, true);
    }

    /** A date as "yyyy-MM-dd"; a follow-up lies ahead, a lead date behind. */
    private void pickDate(TextView target, boolean ahead) {
        // Both limits are the current moment, so today can be picked for either date.
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) ->
                target.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        if (ahead) {
            dialog.getDatePicker().setMinDate(today.getTimeInMillis());
        } else {
            dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        }
        dialog.show();
    }

    /** The private-lead statuses; one that closes the lead takes no follow-up date. */
    public void lead_status(View view) {
        // Names come from privateLeadStatusList and the follow-up flag from privateLeadStatus at
        // the same index, so the two lists must match in order.
        String[] statuses = MainActivity.privateLeadStatusList.toArray(new String[0]);
        pick("Lead status", statuses, (which, value) -> {
            leadstatustv.setText(value);
            // Only the text "false", in any letter case, turns follow-up off; any other value
            // keeps it on.
            followupNeeded = !MainActivity.privateLeadStatus.get(which).getIsFollowup().equalsIgnoreCase("false");
            follwdatetv.setEnabled(followupNeeded);
            // Clearing the field drops a date picked under an earlier status.
            if (!followupNeeded) follwdatetv.setText("");
        });
    }

    public void colorstv(View view) {
        pick("Colour", getResources().getStringArray(R.array.stock_colours), (which, value) -> colortv.setText(value));
    }

    public void registrationCity(View view) {
        // An empty request; the cities come back in ParseGetCity, which opens the picker.
        WebServicesCall.webCall(this, this, new JSONObject(), "GetCity", 1);
    }

    /** The reply of "GetCity" for this screen: {data: [{city_name}]}. */
    public static void ParseGetCity(JSONObject jObj, Activity activity) {
        AddLeadActivity screen = (AddLeadActivity) activity;
        JSONArray data = jObj.optJSONArray("data");
        // A missing data array gives an empty list, and the dialog still opens.
        String[] items = new String[data == null ? 0 : data.length()];
        for (int i = 0; i < items.length; i++) items[i] = data.optJSONObject(i).optString("city_name");
        screen.pick("City", items, (which, value) -> screen.citytv.setText(value));
    }

    /** The make, then its models and variants ("LeadsGetModelVariant"). */
    public void setMaketv(View view) {
        // Saves whether Commercial is checked under the "Commercial" key before the makes are
        // requested.
        CommonMethods.setvalueAgainstKey(this, "Commercial", String.valueOf(vehicleGroup.getCheckedRadioButtonId() == R.id.lead_vehicle_commercial));
        YearService.getMakes(this, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object success) {
                JsonObject body = ((Response<JsonObject>) success).body();
                // A null body or a body without a data key is treated as a server problem.
                if (body == null || !body.has("data")) {
                    CommonMethods.alertMessage(AddLeadActivity.this, "Network or Server Problem.");
                    return;
                }
                JsonArray data = body.getAsJsonArray("data");
                String[] makes = new String[data.size()];
                // Each entry of data is read as a plain string make name.
                for (int i = 0; i < makes.length; i++) makes[i] = data.get(i).getAsString();
                pick("Make", makes, (which, value) -> {
                    make = value;
                    // Model and variant are cleared so a model of the previous make can't be sent
                    // with the new one.
                    model = variant = "";
                    maketv.setText(value);
                    modelvarianttv.setText("");
                    // The make picked goes with the request; its models and variants come back in
                    // ParseGetModelVariant.
                    WebServicesCall.webCall1(AddLeadActivity.this, AddLeadActivity.this, new JSONObject(), "LeadsGetModelVariant", value, 0);
                });
            }

            @Override
            public void OnFailure(Throwable throwable) {
                CommonMethods.alertMessage(AddLeadActivity.this, "Network or Server Problem.");
            }
        });
    }

    /** The reply of "LeadsGetModelVariant": {data: [{model, variant}]} of the make picked. */
    public static void ParseGetModelVariant(JSONObject jObj, Activity activity) {
        AddLeadActivity screen = (AddLeadActivity) activity;
        JSONArray data = jObj.optJSONArray("data");
        // With no models a toast names the make and no dialog opens, while the make stays chosen.
        if (data == null || data.length() == 0) {
            Toast.makeText(activity, "No models found for " + screen.make, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] items = new String[data.length()];
        for (int i = 0; i < items.length; i++) {
            // The label joins model and variant with a space; the index picked reads both back
            // separately from data.
            items[i] = data.optJSONObject(i).optString("model") + " " + data.optJSONObject(i).optString("variant");
        }
        screen.pick("Model and variant", items, (which, value) -> {
            screen.model = data.optJSONObject(which).optString("model");
            screen.variant = data.optJSONObject(which).optString("variant");
            screen.modelvarianttv.setText(value);
        });
    }

    /** The dealer's executives of the lead's type. */
    public void exe_info(View view) {
        // Executives are listed per lead type, so one must be chosen first, and the message shows
        // on the lead-type field.
        if (text(leadtypetv).isEmpty()) {
            show(leadtypevaildtv, "Select lead type");
            return;
        }
        // Lead type goes in lower case, as in jsonMake.
        BookNowActivity.pickExecutive(this, text(leadtypetv).toLowerCase(Locale.US), (id, name) -> {
            executiveId = id;
            exeinfotv.setText(name);
        });
    }

    /**
     * Receives the index and the text of the item picked.
     */
    interface Picked {
        void picked(int which, String value);
    }

    void pick(String title, String[] items, Picked picked) {
        // Every list picker goes through here, and the callback gets which and items[which].
        new AlertDialog.Builder(this).setTitle(title).setItems(items, (dialog, which) -> picked.picked(which, items[which])).show();
    }
}
