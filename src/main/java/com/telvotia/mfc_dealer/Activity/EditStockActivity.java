/*
 * Reuses AddStockActivity's form for editing. It swaps the layout, then fills every field and
 * picked value from the intent's extras once super.onCreate has bound the views, and shows the two
 * steps as tabs. Save validates both steps, lays the form's values over the body that
 * StockStoreInfoActivity.jsonMakeStock builds from the same extras, and posts it as "EditStock".
 * The model-variant and city look-ups use their own method names, and ParseEditStock handles the
 * reply.
 */
package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telvotia.mfc_dealer.Adapter.StockFeatureMarkAdapter;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONObject;

/**
 * Edits the stock of StockStoreInfoActivity (its extras) on the add-stock form, with the primary and
 * additional details as two tabs; Save sends the whole stock to "dealer/stocks/update" ("EditStock").
 */
public class EditStockActivity extends AddStockActivity {

    Button addstock_savebtn, addstockcancelbtn;
    TextView eadditionallbl, eprimarylbl, editstockRegno;
    ImageView editstockback, editstockclose;

    @Override
    int layout() {
        return R.layout.activity_edit_stock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This binds the views and shows the primary step, so everything that fills the form must
        // come after it.
        super.onCreate(savedInstanceState);
        Bundle stock = getIntent().getExtras();
        editstockRegno.setText(stock.getString("registraionNo"));
        // Any source other than "p&s" checks the paid-up category. Any private_vehicle value other
        // than "false", including a missing one, checks private.
        categoryGroup.check("p&s".equals(stock.getString("source")) ? R.id.category_parksell : R.id.category_paidup);
        vehicleGroup.check("false".equals(stock.getString("private_vehicle")) ? R.id.vehicle_commercial : R.id.vehicle_private);
        // Turns the stored month name into its number and shows the short name. If the month
        // cannot be read, mfgMonth stays "" and the field counts as empty.
        mfgMonth = month(stock.getString("manufacture_month", ""), addstock_monthtv);
        addstock_yesrtv.setText(stock.getString("manufacture_year"));
        make = stock.getString("make", "");
        model = stock.getString("model", "");
        variant = stock.getString("variant", "");
        fuelType = stock.getString("fuel_type", "");
        maketv.setText(make);
        modelvarianttv.setText(model + " " + variant);
        regtv.setText(stock.getString("registraionNo"));
        kmstv.setText(stock.getString("kms"));
        colortv.setText(stock.getString("colour"));
        // The owner is matched by button label, so no match leaves no owner checked. Every child
        // must be a RadioButton, or the cast throws.
        for (int i = 0; i < ownerGroup.getChildCount(); i++) {
            RadioButton owner = (RadioButton) ownerGroup.getChildAt(i);
            if (owner.getText().toString().equals(stock.getString("owner"))) owner.setChecked(true);
        }
        regcitytv.setText(stock.getString("registraionCity"));
        regMonth = month(stock.getString("reg_month", ""), regmonthtv);
        regontv.setText(stock.getString("Regyear"));
        chassisnotv.setText(stock.getString("chassis_number"));
        enginenotv.setText(stock.getString("engine_number"));
        boughttv.setText(stock.getString("bought"));
        refuretv.setText(stock.getString("refurbishment_cost"));
        procurementExecutiveId = stock.getString("ProcurementExecId", "");
        procuretv.setText(stock.getString("procurement_executive_name"));
        cngkit.setChecked("true".equals(stock.getString("cng_kit")));
        String insurance = stock.getString("insurance", "");
        // Insurance is matched by the labels of the comprehensive and third-party buttons, and
        // "NA" checks none. Each check fires the listener from AddStockActivity.onCreate, so "NA"
        // also hides the expiry date.
        for (int id : new int[]{R.id.insurance_comprehensive, R.id.insurance_third_party}) {
            if (((TextView) findViewById(id)).getText().toString().equals(insurance)) insuranceGroup.check(id);
        }
        if (insurance.equals("NA")) insuranceGroup.check(R.id.insurance_none);
        insexpdtv.setText(stock.getString("insuranceExp_date"));
        dealerptv.setText(stock.getString("dealer_price"));
        sellingptv.setText(stock.getString("selling_price"));
        editcmts.setText(stock.getString("comments"));
    }

    /** A month of the stock (its name, as the stock store gives it), shown by name; its number is kept. */
    static String month(String name, TextView view) {
        // For example, a number of "3" shows "Mar" and is returned. A null, non-numeric or
        // out-of-range result throws a RuntimeException, which returns "" and leaves the view
        // unchanged.
        String number = StockFeatureMarkAdapter.MethodofMonth_Num(name);
        try {
            view.setText(MONTHS[Integer.parseInt(number) - 1]);
            return number;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    void step(boolean primary) {
        // Also marks the selected tab. It runs from super.onCreate as well, so both tab labels
        // must be bound by then.
        super.step(primary);
        eprimarylbl.setSelected(primary);
        eadditionallbl.setSelected(!primary);
    }

    public void eprimarylbl(View view) {
        step(true);
    }

    public void eadditionallbl(View view) {
        step(false);
    }

    /** Both steps must be complete; the tab of the first one that is not is shown. */
    public void addstock_savebtn(View view) {
        // Only one tab can be shown, so the first step that fails is the one displayed.
        if (!primaryValid()) {
            step(true);
        } else if (!additionalValid()) {
            step(false);
        } else {
            // jsonMake writes the form over the stock's body, so keys the form does not set keep
            // the stock's values.
            JSONObject jObj = jsonMake(StockStoreInfoActivity.jsonMakeStock(getIntent().getExtras()));
            WebServicesCall.webCall(this, this, jObj, "EditStock", 2);
        }
    }

    public void addstockcancelbtn(View view) {
        finish();
    }

    public void editstockback(View view) {
        finish();
    }

    public void editstockclose(View view) {
        finish();
    }

    @Override
    protected String modelVariantMethod() {
        // Gives the model-variant look-up its edit-screen name; setMaketv sends whatever this
        // returns.
        return "EditStockGetModelVariant";
    }

    @Override
    String cityMethod() {
        // Gives the city look-up its edit-screen name; registrationCity sends whatever this
        // returns.
        return "EditStockGetCity";
    }

    /** The reply of "EditStock": the lists and the details are left for the changed stock. */
    public static void ParseEditStock(JSONObject jObj, Activity activity) {
        // On "SUCCESS" it sets "stockcreated" and StockStoreInfoActivity.changed, then closes.
        // Otherwise it shows the server's "Message" and keeps the edits on screen.
        if ("SUCCESS".equals(jObj.optString("status"))) {
            Toast.makeText(activity, "Stock updated", Toast.LENGTH_SHORT).show();
            CommonMethods.setvalueAgainstKey(activity, "stockcreated", "true");
            StockStoreInfoActivity.changed = true;
            activity.finish();
        } else {
            Toast.makeText(activity, jObj.optString("Message"), Toast.LENGTH_LONG).show();
        }
    }
}
