/*
 * Books a stock. onCreate shows the stock's registration number from the intent and lets the user
 * pick a sales executive. booknowbtn checks the fields and posts the stock's body with the booking
 * fields added as "BoookNow", and ParseBookNow handles the reply. pickExecutive is shared with
 * AddStockActivity: it fetches the dealer's active executives of one kind with a Volley GET that
 * carries the stored token, and offers them in a dialog. salesExecutiveId holds the picked id
 * while saleexetv shows the name.
 */
package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Global;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Books the stock of StockStoreInfoActivity (its extras): the sales executive who sold it, the
 * actual selling price and whether the buyer needs finance.
 */
public class BookNowActivity extends AppCompatActivity {

    Button booknowbtn;
    TextView storestocklbl, storestocktv, saleexelbl, saleexetv, sellingpricelbl, sellingpricetv, financereqlbl, financereqtv;
    /**
     * Stays "" until an executive is picked.
     */
    String salesExecutiveId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_now);
        ButterKnife.bind(this);
        findViewById(R.id.booknow_back).setOnClickListener(v -> finish());
        storestocktv.setText(getIntent().getStringExtra("registraionNo"));
        // Tapping the name field opens the sales executive list. The id is kept for the request
        // and the name is shown.
        saleexetv.setOnClickListener(v -> pickExecutive(this, "sales", (id, name) -> {
            salesExecutiveId = id;
            saleexetv.setText(name);
        }));
    }

    public void booknowbtn(View view) {
        // Checked in this order, stopping at the first empty field.
        if (storestocktv.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Select stock registration no.", Toast.LENGTH_LONG).show();
        } else if (saleexetv.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Select sales executive name", Toast.LENGTH_LONG).show();
        } else if (sellingpricetv.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Enter actual selling price", Toast.LENGTH_LONG).show();
        } else {
            // Starts from the stock's own body, rebuilt from the extras, and adds the booking
            // fields. financereqtv is cast to CheckBox, so that view must be a check box, and
            // finance_required is sent as a boolean.
            JSONObject jObj = StockStoreInfoActivity.jsonMakeStock(getIntent().getExtras());
            StockStoreInfoActivity.put(jObj, "is_booked", "true");
            StockStoreInfoActivity.put(jObj, "is_featured_car", "false");
            StockStoreInfoActivity.put(jObj, "actual_selling_price", sellingpricetv.getText().toString().trim());
            StockStoreInfoActivity.put(jObj, "sales_executive_id", salesExecutiveId);
            StockStoreInfoActivity.put(jObj, "finance_required", ((CheckBox) financereqtv).isChecked());
            WebServicesCall.webCall(this, this, jObj, "BoookNow", 2);
        }
    }

    /** The reply of "BoookNow": once booked, the stock lists and its details are left for the list. */
    public static void ParseBookNow(JSONObject jObj, Activity activity) {
        // On "SUCCESS" it sets the "stockcreated" key and StockStoreInfoActivity.changed, then
        // closes. Otherwise it shows the server's "Message" and stays open.
        if ("SUCCESS".equals(jObj.optString("status"))) {
            Toast.makeText(activity, "Stock booked", Toast.LENGTH_SHORT).show();
            CommonMethods.setvalueAgainstKey(activity, "stockcreated", "true");
            StockStoreInfoActivity.changed = true;
            activity.finish();
        } else {
            Toast.makeText(activity, jObj.optString("Message"), Toast.LENGTH_LONG).show();
        }
    }

    interface Picked {
        /**
         * Receives the picked executive's id and display name.
         */
        void picked(String id, String name);
    }

    /** Lists the dealer's active executives of a kind ("sales", "procurement") to pick one. */
    static void pickExecutive(Activity activity, String type, Picked picked) {
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, Global.stock_dealerURL + "dealer/active-executive-list/" + type, null,
                response -> {
                    String[] ids = new String[response.length()], names = new String[response.length()];
                    for (int i = 0; i < response.length(); i++) {
                        ids[i] = response.optJSONObject(i).optString("Value");
                        names[i] = response.optJSONObject(i).optString("Text");
                    }
                    new AlertDialog.Builder(activity).setTitle("Select executive")
                            .setItems(names, (dialog, which) -> picked.picked(ids[which], names[which])).show();
                },
                error -> CommonMethods.alertMessage(activity, "Network or Server Problem.")) {
            @Override
            public Map<String, String> getHeaders() {
                // Sends the saved "token" value in a "token" header on this request.
                Map<String, String> headers = new HashMap<>();
                headers.put("token", CommonMethods.getstringvaluefromkey(activity, "token"));
                return headers;
            }
        };
        // Added to the app-wide Volley queue. The dialog opens later, from the response callback.
        Application.getInstance().addToRequestQueue(request);
    }
}
