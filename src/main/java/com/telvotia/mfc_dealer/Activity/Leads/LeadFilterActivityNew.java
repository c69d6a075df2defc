package com.telvotia.mfc_dealer.Activity.Leads;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.Fragment.Leads.LeadFilterFragment;
import com.telvotia.mfc_dealer.R;

/**
 * The filter of the older leads screen (LeadsFragment): the panel LeadFilterFragment; Apply keeps
 * the filter chosen as JSON in the "MFC" preference "leadfilter", which the panel restores.
 */
public class LeadFilterActivityNew extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_filter_new);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.lead_filter_container, new LeadFilterFragment()).commit();
        }
        findViewById(R.id.lead_filter_apply).setOnClickListener(v -> {
            getSharedPreferences("MFC", Context.MODE_PRIVATE).edit()
                    .putString("leadfilter", new Gson().toJson(LeadFilterFragment.mInstance)).apply();
            finish();
        });
    }
}
