/*
 * Activity that shows the covid_form layout on creation, with no fields or handlers of its own.
 */
package com.telvotia.mfc_dealer.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.R;

public class CovidDeclarationFrom extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.covid_form);
    }
}
