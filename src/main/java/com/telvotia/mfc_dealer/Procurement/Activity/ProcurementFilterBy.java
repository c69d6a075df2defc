package com.telvotia.mfc_dealer.Procurement.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;

/** The procurement lead filter of ProcurementTAB (the procurement work); result code 500 applies it. */
public class ProcurementFilterBy extends AppCompatActivity {

    public static JSONArray leadstatusJsonArray = new JSONArray();
}
