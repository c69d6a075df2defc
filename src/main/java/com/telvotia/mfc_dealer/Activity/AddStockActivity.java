/*
 * Runs a two-step stock form: onCreate binds the views and opens the primary step.
 * addstock_nextbtn checks the visible step with primaryValid or additionalValid, then either moves
 * on or posts the body that jsonMake builds as "AddRegularStock". The pickers fill the fields:
 * pick shows a local list, pickFromServer loads years or makes through YearService, and the static
 * Parse methods take the replies of "GetModelVariant", "GetCity" and "AddRegularStock" together
 * with the calling activity. Values shown only by name (month numbers, make, model, variant, fuel
 * type, executive id) are kept in string fields that validation and jsonMake both read. The layout
 * and the look-up method names can be overridden, which is how EditStockActivity reuses the form.
 */
package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.AddStockServices.YearService;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Locale;

import butterknife.ButterKnife;

import retrofit2.Response;

/**
 * Adds a stock in two steps, primary details (category, vehicle, manufacturing month and year,
 * make / model / variant, registration, kms, colour, owners, city, registration month and year)
 * and additional details (chassis and engine no., bought and refurbishment cost, procurement
 * executive, CNG kit, insurance, dealer and selling price, comments). Each step shows the error of
 * every required field left empty before it goes on. The stock is created by "AddRegularStock",
 * and AddStockSucessActivity shows its id.
 */
public class AddStockActivity extends AppCompatActivity {

    /**
     * Names shown in the month dialogs. A picked index i is stored as i + 1, so "Mar" at index 2
     * is kept as "3".
     */
    static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * The two step containers. step toggles which one is visible, and addstock_nextbtn reads
     * primarydetails' visibility to learn the current step.
     */
    LinearLayout primarydetails, additionaldetails;
    Button addstock_nextbtn, addstockbackbtn;
    protected TextView primarydetails_status, additionaldetails_status, vediclelbl, stock_categorylbl, addstock_yesrtv, addstock_monthtv, regmonthtv,
            makelbl, maketv, reglbl, kmslbl, colorlbl, colortv, ownerlbl, regcitylbl, regcitytv, manufacturedonlbl, makevariantlbl,
            chassisnolbl, enginenolbl, boughtlbl, refurelbl, procuretv, cngkitlbl, commenttv, commentlentv, procurexe, greenline_1,
            greenline_2, dealerplbl, sellingplbl, inslbl, regonlbl, regontv, stockcategory_error_tv, vehicle_error_tv, month_error_tv,
            year_error_tv, make_error, modelv_error, color_error, reg_error, dealerprice_error, sellerprice_error, owner_error, kms_error,
            regcity_error, regon_error, regmonth_error, ins_error, chassis_error, engine_error, bought_error, proexe_error;
    /**
     * Free-text inputs whose trimmed text goes straight into the request body.
     */
    protected EditText regtv, kmstv, chassisnotv, enginenotv, boughttv, refuretv, sellingptv, dealerptv, editcmts;
    ImageView addstockback, addstockclose;

    /**
     * Found by id in onCreate. A checked id of -1 means nothing is chosen, and the validators
     * treat that as an empty field.
     */
    protected RadioGroup categoryGroup, vehicleGroup, ownerGroup, insuranceGroup;
    protected TextView modelvarianttv, insexpdtv;
    CheckBox cngkit;

    /** The picked values that the screen shows by name. */
    protected String mfgMonth = "", regMonth = "", make = "", model = "", variant = "", fuelType = "", procurementExecutiveId = "";

    /**
     * onCreate inflates this layout, so a subclass that returns its own layout keeps the same
     * binding, pickers and validation.
     */
    int layout() {
        return R.layout.activity_add_stock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        // Binding needs the views, so it must follow setContentView. regtv is looked up by id only
        // when binding left it null.
        ButterKnife.bind(this);
        if (regtv == null) regtv = findViewById(R.id.regtv);
        categoryGroup = findViewById(R.id.stock_category_group);
        vehicleGroup = findViewById(R.id.vehicle_group);
        ownerGroup = findViewById(R.id.owner_group);
        insuranceGroup = findViewById(R.id.insurance_group);
        modelvarianttv = findViewById(R.id.modelvarianttv);
        insexpdtv = findViewById(R.id.insexpdtv);
        cngkit = findViewById(R.id.cngkit_check);
        editcmts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 200. For example, 37 characters show "37/200".
                // The counter only reports the length and does not cut the text.
                commentlentv.setText(s.length() + "/200");
            }
        });
        // The expiry date is hidden only for the "none" choice. This matches additionalValid,
        // which asks for a date for any other checked insurance.
        insuranceGroup.setOnCheckedChangeListener((group, checkedId) ->
                insexpdtv.setVisibility(checkedId == R.id.insurance_none ? View.GONE : View.VISIBLE));
        // step is overridable, so a subclass override also runs here, inside onCreate. Any views
        // that override uses must already be bound above.
        step(true);
    }

    /** Shows the primary (true) or the additional step. */
    void step(boolean primary) {
        primarydetails.setVisibility(primary ? View.VISIBLE : View.GONE);
        additionaldetails.setVisibility(primary ? View.GONE : View.VISIBLE);
        // The green lines mark the current step. INVISIBLE keeps their space, so the header does
        // not shift between steps.
        greenline_1.setVisibility(primary ? View.VISIBLE : View.INVISIBLE);
        greenline_2.setVisibility(primary ? View.INVISIBLE : View.VISIBLE);
        // When addstock_nextbtn is null, the button texts are left alone. Otherwise
        // addstockbackbtn is shown only on the additional step.
        if (addstock_nextbtn != null) {
            addstock_nextbtn.setText(primary ? "Next" : "Submit");
            addstockbackbtn.setVisibility(primary ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * On the primary step this validates and moves on. On the additional step it validates and
     * posts a new body from jsonMake, so nothing is sent until both steps have passed in order.
     */
    public void addstock_nextbtn(View view) {
        if (primarydetails.getVisibility() == View.VISIBLE) {
            if (primaryValid()) step(false);
        } else if (additionalValid()) {
            WebServicesCall.webCall(this, this, jsonMake(new JSONObject()), "AddRegularStock", 1);
        }
    }

    public void addstockbackbtn(View view) {
        // Returns to the primary step without clearing anything already entered.
        step(true);
    }

    public void addstockback(View view) {
        finish();
    }

    public void addstockclose(View view) {
        finish();
    }

    /** Shows the error of an empty field; true when it is filled. */
    static boolean required(String value, TextView error) {
        boolean filled = !value.trim().isEmpty();
        error.setVisibility(filled ? View.GONE : View.VISIBLE);
        return filled;
    }

    static String text(TextView view) {
        // Trimmed view text. Both the validators and the request body use it, so surrounding
        // spaces are never sent.
        return view.getText().toString().trim();
    }

    boolean primaryValid() {
        // Each check runs even after one fails, because &= does not short-circuit, so every
        // missing field shows its error at once. Radio groups are mapped to "" when unchecked and
        // "1" when checked so that required can handle them. The model-and-variant field is
        // checked through variant alone.
        boolean valid = required(categoryGroup.getCheckedRadioButtonId() == -1 ? "" : "1", stockcategory_error_tv);
        valid &= required(vehicleGroup.getCheckedRadioButtonId() == -1 ? "" : "1", vehicle_error_tv);
        valid &= required(mfgMonth, month_error_tv);
        valid &= required(text(addstock_yesrtv), year_error_tv);
        valid &= required(make, make_error);
        valid &= required(variant, modelv_error);
        valid &= required(text(regtv), reg_error);
        valid &= required(text(kmstv), kms_error);
        valid &= required(text(colortv), color_error);
        valid &= required(ownerGroup.getCheckedRadioButtonId() == -1 ? "" : "1", owner_error);
        valid &= required(text(regcitytv), regcity_error);
        valid &= required(regMonth, regmonth_error);
        valid &= required(text(regontv), regon_error);
        return valid;
    }

    boolean additionalValid() {
        // Refurbishment cost and comments have no check, so both are optional.
        boolean valid = required(text(chassisnotv), chassis_error);
        valid &= required(text(enginenotv), engine_error);
        valid &= required(text(boughttv), bought_error);
        valid &= required(procurementExecutiveId, proexe_error);
        int insurance = insuranceGroup.getCheckedRadioButtonId();
        // Insurance fails when nothing is checked, or when a kind other than none is checked with
        // an empty expiry date. With "none" checked it passes without a date.
        valid &= required(insurance == -1 || (insurance != R.id.insurance_none && text(insexpdtv).isEmpty()) ? "" : "1", ins_error);
        valid &= required(text(dealerptv), dealerprice_error);
        valid &= required(text(sellingptv), sellerprice_error);
        return valid;
    }

    /** The form's values over the given stock body ("dealer/stocks/create" and "…/update"). */
    protected JSONObject jsonMake(JSONObject jObj) {
        int insurance = insuranceGroup.getCheckedRadioButtonId();
        // Any category other than category_parksell is sent as "mfc".
        StockStoreInfoActivity.put(jObj, "stock_source", categoryGroup.getCheckedRadioButtonId() == R.id.category_parksell ? "p&s" : "mfc");
        // Sent as the string "true" or "false", not as a JSON boolean.
        StockStoreInfoActivity.put(jObj, "private_vehicle", String.valueOf(vehicleGroup.getCheckedRadioButtonId() == R.id.vehicle_private));
        StockStoreInfoActivity.put(jObj, "manufacture_month", mfgMonth);
        StockStoreInfoActivity.put(jObj, "manufacture_year", text(addstock_yesrtv));
        StockStoreInfoActivity.put(jObj, "vehicle_make", make);
        StockStoreInfoActivity.put(jObj, "vehicle_model", model);
        StockStoreInfoActivity.put(jObj, "vehicle_variant", variant);
        StockStoreInfoActivity.put(jObj, "fuel_type", fuelType);
        // Uppercased with Locale.US, so the result does not depend on the device language (for
        // example, the Turkish dotted i).
        StockStoreInfoActivity.put(jObj, "registration_number", text(regtv).toUpperCase(Locale.US));
        StockStoreInfoActivity.put(jObj, "kilometer", text(kmstv));
        StockStoreInfoActivity.put(jObj, "colour", text(colortv));
        // The owner is the label of the checked button. This needs a checked owner, which
        // primaryValid ensures, because findViewById(-1) returns null.
        StockStoreInfoActivity.put(jObj, "owner", ((TextView) findViewById(ownerGroup.getCheckedRadioButtonId())).getText().toString());
        StockStoreInfoActivity.put(jObj, "registraion_city", text(regcitytv));
        StockStoreInfoActivity.put(jObj, "reg_month", regMonth);
        StockStoreInfoActivity.put(jObj, "reg_year", text(regontv));
        StockStoreInfoActivity.put(jObj, "chassis_number", text(chassisnotv));
        StockStoreInfoActivity.put(jObj, "engine_number", text(enginenotv));
        StockStoreInfoActivity.put(jObj, "bought_price", text(boughttv));
        // An empty refurbishment cost is sent as "0".
        StockStoreInfoActivity.put(jObj, "refurbishment_cost", text(refuretv).isEmpty() ? "0" : text(refuretv));
        StockStoreInfoActivity.put(jObj, "procurement_executive_id", procurementExecutiveId);
        StockStoreInfoActivity.put(jObj, "cng_kit", String.valueOf(cngkit.isChecked()));
        // With "none" checked, "NA" and an empty date are sent. Otherwise the checked button's
        // label and the shown date are sent.
        StockStoreInfoActivity.put(jObj, "insurance", insurance == R.id.insurance_none ? "NA" : ((TextView) findViewById(insurance)).getText().toString());
        StockStoreInfoActivity.put(jObj, "insurance_exp_date", insurance == R.id.insurance_none ? "" : text(insexpdtv));
        StockStoreInfoActivity.put(jObj, "dealer_price", text(dealerptv));
        StockStoreInfoActivity.put(jObj, "selling_price", text(sellingptv));
        StockStoreInfoActivity.put(jObj, "comments", text(editcmts));
        // The dealer code comes from the values the app has stored under "dealer_code".
        StockStoreInfoActivity.put(jObj, "dealer_code", CommonMethods.getstringvaluefromkey(this, "dealer_code"));
        StockStoreInfoActivity.put(jObj, "updated_by_device", "MOBILE");
        return jObj;
    }

    /**
     * Receives the tapped row's index and its text from pick.
     */
    interface Picked {
        void picked(int which, String value);
    }

    void pick(String title, String[] items, Picked picked) {
        // A tap hands over the index and its item. Dismissing the dialog calls nothing and leaves
        // the field unchanged.
        new AlertDialog.Builder(this).setTitle(title).setItems(items, (dialog, which) -> picked.picked(which, items[which])).show();
    }

    /** A list of {"data": [text]} from a look-up of YearService. */
    void pickFromServer(String title, boolean makes, Picked picked) {
        HttpCallResponse callback = new HttpCallResponse() {
            @Override
            public void OnSuccess(Object success) {
                // In Retrofit, body() is null for a reply that is not successful, and the check
                // below catches that.
                JsonObject body = ((Response<JsonObject>) success).body();
                if (body == null || !body.has("data")) {
                    CommonMethods.alertMessage(AddStockActivity.this, "Network or Server Problem.");
                    return;
                }
                JsonArray data = body.getAsJsonArray("data");
                String[] items = new String[data.size()];
                // Each element is read with getAsString, so every entry must be a JSON primitive.
                for (int i = 0; i < items.length; i++) items[i] = data.get(i).getAsString();
                pick(title, items, picked);
            }

            @Override
            public void OnFailure(Throwable throwable) {
                CommonMethods.alertMessage(AddStockActivity.this, "Network or Server Problem.");
            }
        };
        if (makes) {
            YearService.getMakes(this, callback);
        } else {
            YearService.getYears(this, callback);
        }
    }

    public void year(View view) {
        // Both year pickers use the same getYears list and store the picked text exactly as shown.
        pickFromServer("Manufacturing year", false, (which, value) -> addstock_yesrtv.setText(value));
    }

    public void yearReg(View view) {
        pickFromServer("Registration year", false, (which, value) -> regontv.setText(value));
    }

    public void addstockmonthMeth(View view) {
        pick("Manufacturing month", MONTHS, (which, value) -> {
            // Stores the month number while the label shows the name. For example, "Dec" at index
            // 11 is kept as "12".
            mfgMonth = String.valueOf(which + 1);
            addstock_monthtv.setText(value);
        });
    }

    public void regmonthMeth(View view) {
        pick("Registration month", MONTHS, (which, value) -> {
            regMonth = String.valueOf(which + 1);
            regmonthtv.setText(value);
        });
    }

    /** Make, then its models and variants ("GetModelVariant", commercial ones for a commercial vehicle). */
    public void setMaketv(View view) {
        // Saves under "Commercial" whether the commercial option is checked, before the look-up
        // starts. With no vehicle chosen it saves "false".
        CommonMethods.setvalueAgainstKey(this, "Commercial", String.valueOf(vehicleGroup.getCheckedRadioButtonId() == R.id.vehicle_commercial));
        pickFromServer("Make", true, (which, value) -> {
            make = value;
            // A new make clears model, variant and fuel type, so the variant check fails until a
            // model of this make is picked.
            model = variant = fuelType = "";
            maketv.setText(value);
            modelvarianttv.setText("");
            // modelVariantMethod supplies the call's name, so a subclass can send its own look-up
            // with the same picked make.
            WebServicesCall.webCall1(this, this, new JSONObject(), modelVariantMethod(), value, 0);
        });
    }

    protected String modelVariantMethod() {
        return "GetModelVariant";
    }

    /** The reply of "GetModelVariant": {data: [{model, variant, fuel_type}]} of the picked make. */
    public static void ParseGetModelVariant(JSONObject jObj, Activity activity) {
        AddStockActivity screen = (AddStockActivity) activity;
        JSONArray data = jObj.optJSONArray("data");
        if (data == null || data.length() == 0) {
            Toast.makeText(activity, "No models found for " + screen.make, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] items = new String[data.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = data.optJSONObject(i).optString("model") + " " + data.optJSONObject(i).optString("variant");
        }
        screen.pick("Model and variant", items, (which, value) -> {
            screen.model = data.optJSONObject(which).optString("model");
            screen.variant = data.optJSONObject(which).optString("variant");
            screen.fuelType = data.optJSONObject(which).optString("fuel_type");
            screen.modelvarianttv.setText(value);
        });
    }

    public void colorstv(View view) {
        // Colours come from a resource array, so no network call is needed.
        pick("Colour", getResources().getStringArray(R.array.stock_colours), (which, value) -> colortv.setText(value));
    }

    public void registrationCity(View view) {
        // cityMethod supplies the call's name, so a subclass can send its own city look-up.
        WebServicesCall.webCall(this, this, new JSONObject(), cityMethod(), 1);
    }

    String cityMethod() {
        return "GetCity";
    }

    /** The reply of "GetCity": {data: [{city_name}]}. */
    public static void ParseGetCity(JSONObject jObj, Activity activity) {
        AddStockActivity screen = (AddStockActivity) activity;
        JSONArray data = jObj.optJSONArray("data");
        String[] items = new String[data == null ? 0 : data.length()];
        for (int i = 0; i < items.length; i++) items[i] = data.optJSONObject(i).optString("city_name");
        screen.pick("Registration city", items, (which, value) -> screen.regcitytv.setText(value));
    }

    public void procureExecId(View view) {
        // Keeps the executive's id for validation and the body, and shows only the name.
        BookNowActivity.pickExecutive(this, "procurement", (id, name) -> {
            procurementExecutiveId = id;
            procuretv.setText(name);
        });
    }

    /** The insurance expiry date. */
    public void calendarPick(View view) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(this, (picker, year, month, day) ->
                insexpdtv.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The reply of "AddRegularStock": the new stock's id goes to the success screen. */
    public static void Parseaddregularstock(JSONObject jObj, Activity activity) {
        if ("SUCCESS".equals(jObj.optString("status"))) {
            CommonMethods.setvalueAgainstKey(activity, "stockcreated", "true");
            activity.startActivity(new Intent(activity, AddStockSucessActivity.class).putExtra("stock_id", jObj.optString("stock_id")));
            activity.finish();
        } else {
            Toast.makeText(activity, jObj.optString("Message"), Toast.LENGTH_LONG).show();
        }
    }
}
