package com.telvotia.mfc_dealer.Activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.R;

import butterknife.ButterKnife;

/**
 * Offline (cash / cheque) payment details of the royalty, variable, branding and OMS dues: date,
 * mode, amount, tax deducted, reference number and bank of each, their auto switches and up to
 * four attachments. Opened from PaymentActivity's "Pay by Cash / Cheque".
 */
public class OfflinePaymentDetails extends AppCompatActivity {

    TextView royalty, variable, branding, oms, footer, attach1, attach2, attach3, attach4;
    TextView royaltyDate, royaltyModeOfPayment, variableDate, variableModeOfPayment, brandingDate, brandinModeOfPayment, omsDate, omsModeOfPayment;
    TextView royaltyClear, varClear, brandClear, omsClear;
    EditText royaltyAmountPaid, royaltyTDSDeducted, royaltyRefereneNumber, royaltyBankName;
    EditText variableAmountPaid, variableTaxDeducted, variableReferenceNumber, variableBankName;
    EditText brandingAmountPaid, brandingTaxDeducted, brandingReferenceNumber, brandingBankName;
    EditText omsAmountPaid, omsTaxDeducted, omsReferenceNumber, omsBankName;
    LinearLayout royaltyDetails, variableDetails, brandingDetails, omsDetails, attach1_ll, attach2_ll, attach3_ll, attach4_ll;
    ImageView close1, close2, close3, close4, addplus, pay_back;
    Switch royal_autoSwitch, var_autoSwitch, brand_autoSwitch, oms_autoSwitch;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_payment_details);
        ButterKnife.bind(this);
    }
}
