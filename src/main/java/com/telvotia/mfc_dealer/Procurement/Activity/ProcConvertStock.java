package com.telvotia.mfc_dealer.Procurement.Activity;

import androidx.appcompat.app.AppCompatActivity;

/** Converts a procurement private lead to a stock (the procurement work). */
public class ProcConvertStock extends AppCompatActivity {
}
