package com.telvotia.mfc_dealer.Procurement.Activity;

import android.os.Bundle;
import android.widget.RadioButton;

import com.telvotia.mfc_dealer.Activity.AddStockActivity;
import com.telvotia.mfc_dealer.Procurement.Fragment.ProcurementAboutLead;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the procurement private lead shown in ProcurementAboutLead to a stock: the add-stock
 * form, filled with the lead's car (make, model, variant, registration, kms, colour, owners, city,
 * years) and its expected price as the bought price. The stock it creates carries the lead's id,
 * which makes the lead bought.
 */
public class ProcConvertStock extends AddStockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        make = known(ProcurementAboutLead.lmake);
        model = known(ProcurementAboutLead.lmodel);
        variant = known(ProcurementAboutLead.Lvariant);
        maketv.setText(make);
        modelvarianttv.setText((model + " " + variant).trim());
        regtv.setText(known(ProcurementAboutLead.lregno));
        kmstv.setText(known(ProcurementAboutLead.lkms));
        colortv.setText(known(ProcurementAboutLead.lcolor));
        regcitytv.setText(known(ProcurementAboutLead.lregcity));
        regontv.setText(known(ProcurementAboutLead.lregyear));
        addstock_yesrtv.setText(known(ProcurementAboutLead.Lmfyear));
        boughttv.setText(known(ProcurementAboutLead.lprice));
        for (int i = 0; i < ownerGroup.getChildCount(); i++) {
            RadioButton owner = (RadioButton) ownerGroup.getChildAt(i);
            if (owner.getText().toString().equals(known(ProcurementAboutLead.lowner))) owner.setChecked(true);
        }
    }

    /** The lead's value, "" for one it does not have ("NA", "null"). */
    static String known(String value) {
        return value == null || value.trim().equalsIgnoreCase("NA") || value.trim().equalsIgnoreCase("null") ? "" : value.trim();
    }

    @Override
    protected JSONObject jsonMake(JSONObject jObj) {
        JSONObject stock = super.jsonMake(jObj);
        try {
            stock.put("lead_id", ProcurementAboutLead.Leadid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stock;
    }

    @Override
    protected String modelVariantMethod() {
        return "ProGetModelVariant";
    }
}
