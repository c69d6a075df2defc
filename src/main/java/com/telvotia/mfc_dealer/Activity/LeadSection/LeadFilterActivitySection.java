package com.telvotia.mfc_dealer.Activity.LeadSection;

import androidx.appcompat.app.AppCompatActivity;

/** The sales-lead filter of LeadsFragmentSection (the dealer-leads work); result code 100 applies it. */
public class LeadFilterActivitySection extends AppCompatActivity {
}
