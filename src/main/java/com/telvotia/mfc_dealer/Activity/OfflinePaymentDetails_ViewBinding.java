/*
 * Binds views from an OfflinePaymentDetails layout to that activity's fields, and later clears
 * them. The constructor looks up each view by resource id under a source view and casts it to the
 * field's widget type. unbind() sets the same fields back to null so the target no longer holds
 * its views. The call order is one constructor call followed by at most one unbind(), because a
 * second unbind() throws. The lookups repeat one pattern per section (royalty, variable, branding,
 * oms): a header, a details container, six payment inputs, a clear label and a switch.
 */
package com.telvotia.mfc_dealer.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotia.mfc_dealer.R;

public class OfflinePaymentDetails_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set until unbind(), which nulls it; that null
   * is how a repeated unbind() is detected.
   */
  private OfflinePaymentDetails target;

  /**
   * Uses the activity window's decor view as the search root. The content view must already be set
   * when this runs, or the required lookups below find nothing and throw.
   */
  public OfflinePaymentDetails_ViewBinding(OfflinePaymentDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. If the id is absent under source, or the view found cannot be cast to
   * the given class, ButterKnife's Utils throws with the quoted field text. A layout change that
   * removes or retypes one of these views therefore fails here at bind time, not later on first
   * use.
   */
  public OfflinePaymentDetails_ViewBinding(OfflinePaymentDetails target, View source) {
    this.target = target;

    // The section headers and their detail containers come first; the oms and branding headers are
    // bound further down at 33 and 68.
    target.royalty = Utils.findRequiredViewAsType(source, R.id.royalty, "field 'royalty'", TextView.class);
    target.royaltyDetails = Utils.findRequiredViewAsType(source, R.id.royaltyDetails, "field 'royaltyDetails'", LinearLayout.class);
    target.variable = Utils.findRequiredViewAsType(source, R.id.variable, "field 'variable'", TextView.class);
    target.variableDetails = Utils.findRequiredViewAsType(source, R.id.variableDetails, "field 'variableDetails'", LinearLayout.class);
    target.brandingDetails = Utils.findRequiredViewAsType(source, R.id.brandingDetails, "field 'brandingDetails'", LinearLayout.class);
    target.oms = Utils.findRequiredViewAsType(source, R.id.oms, "field 'oms'", TextView.class);
    // The attachment slots are numbered 1 to 4 across three groups: the labels here, the close
    // icons below, and the attach1_ll to attach4_ll containers. A slot's number is the same in all
    // three, so adding a slot means one lookup in each group plus three nulls in unbind().
    target.attach1 = Utils.findRequiredViewAsType(source, R.id.attach1, "field 'attach1'", TextView.class);
    target.attach2 = Utils.findRequiredViewAsType(source, R.id.attach2, "field 'attach2'", TextView.class);
    target.attach3 = Utils.findRequiredViewAsType(source, R.id.attach3, "field 'attach3'", TextView.class);
    target.attach4 = Utils.findRequiredViewAsType(source, R.id.attach4, "field 'attach4'", TextView.class);
    target.close1 = Utils.findRequiredViewAsType(source, R.id.close1, "field 'close1'", ImageView.class);
    target.close2 = Utils.findRequiredViewAsType(source, R.id.close2, "field 'close2'", ImageView.class);
    target.close3 = Utils.findRequiredViewAsType(source, R.id.close3, "field 'close3'", ImageView.class);
    target.close4 = Utils.findRequiredViewAsType(source, R.id.close4, "field 'close4'", ImageView.class);
    target.omsDetails = Utils.findRequiredViewAsType(source, R.id.omsDetails, "field 'omsDetails'", LinearLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
    // Each section gets six payment fields. Date and mode are TextViews; amount, tax, reference
    // and bank are EditTexts. A new section therefore needs six more lookups here and six matching
    // nulls in unbind().
    target.royaltyDate = Utils.findRequiredViewAsType(source, R.id.royaltyDate, "field 'royaltyDate'", TextView.class);
    target.royaltyModeOfPayment = Utils.findRequiredViewAsType(source, R.id.royaltyModeOfPayment, "field 'royaltyModeOfPayment'", TextView.class);
    target.royaltyAmountPaid = Utils.findRequiredViewAsType(source, R.id.royaltyAmountPaid, "field 'royaltyAmountPaid'", EditText.class);
    target.royaltyTDSDeducted = Utils.findRequiredViewAsType(source, R.id.royaltyTDSDeducted, "field 'royaltyTDSDeducted'", EditText.class);
    // Field names and resource ids must match the target class and the layout exactly, spelling
    // included (royaltyRefereneNumber, brandinModeOfPayment). Renaming either side alone stops
    // this from compiling.
    target.royaltyRefereneNumber = Utils.findRequiredViewAsType(source, R.id.royaltyRefereneNumber, "field 'royaltyRefereneNumber'", EditText.class);
    target.royaltyBankName = Utils.findRequiredViewAsType(source, R.id.royaltyBankName, "field 'royaltyBankName'", EditText.class);
    target.variableDate = Utils.findRequiredViewAsType(source, R.id.variableDate, "field 'variableDate'", TextView.class);
    target.variableModeOfPayment = Utils.findRequiredViewAsType(source, R.id.variableModeOfPayment, "field 'variableModeOfPayment'", TextView.class);
    target.variableAmountPaid = Utils.findRequiredViewAsType(source, R.id.variableAmountPaid, "field 'variableAmountPaid'", EditText.class);
    target.variableTaxDeducted = Utils.findRequiredViewAsType(source, R.id.variableTaxDeducted, "field 'variableTaxDeducted'", EditText.class);
    target.variableReferenceNumber = Utils.findRequiredViewAsType(source, R.id.variableReferenceNumber, "field 'variableReferenceNumber'", EditText.class);
    target.variableBankName = Utils.findRequiredViewAsType(source, R.id.variableBankName, "field 'variableBankName'", EditText.class);
    target.brandingDate = Utils.findRequiredViewAsType(source, R.id.brandingDate, "field 'brandingDate'", TextView.class);
    target.brandinModeOfPayment = Utils.findRequiredViewAsType(source, R.id.brandinModeOfPayment, "field 'brandinModeOfPayment'", TextView.class);
    target.brandingAmountPaid = Utils.findRequiredViewAsType(source, R.id.brandingAmountPaid, "field 'brandingAmountPaid'", EditText.class);
    target.brandingTaxDeducted = Utils.findRequiredViewAsType(source, R.id.brandingTaxDeducted, "field 'brandingTaxDeducted'", EditText.class);
    target.brandingReferenceNumber = Utils.findRequiredViewAsType(source, R.id.brandingReferenceNumber, "field 'brandingReferenceNumber'", EditText.class);
    target.brandingBankName = Utils.findRequiredViewAsType(source, R.id.brandingBankName, "field 'brandingBankName'", EditText.class);
    target.omsDate = Utils.findRequiredViewAsType(source, R.id.omsDate, "field 'omsDate'", TextView.class);
    target.omsModeOfPayment = Utils.findRequiredViewAsType(source, R.id.omsModeOfPayment, "field 'omsModeOfPayment'", TextView.class);
    target.omsAmountPaid = Utils.findRequiredViewAsType(source, R.id.omsAmountPaid, "field 'omsAmountPaid'", EditText.class);
    target.omsTaxDeducted = Utils.findRequiredViewAsType(source, R.id.omsTaxDeducted, "field 'omsTaxDeducted'", EditText.class);
    target.omsReferenceNumber = Utils.findRequiredViewAsType(source, R.id.omsReferenceNumber, "field 'omsReferenceNumber'", EditText.class);
    target.omsBankName = Utils.findRequiredViewAsType(source, R.id.omsBankName, "field 'omsBankName'", EditText.class);
    target.branding = Utils.findRequiredViewAsType(source, R.id.branding, "field 'branding'", TextView.class);
    // One clear label per section, bound as TextViews; they follow the same section order as the
    // headers.
    target.royaltyClear = Utils.findRequiredViewAsType(source, R.id.royaltyClear, "field 'royaltyClear'", TextView.class);
    target.varClear = Utils.findRequiredViewAsType(source, R.id.varClear, "field 'varClear'", TextView.class);
    target.brandClear = Utils.findRequiredViewAsType(source, R.id.brandClear, "field 'brandClear'", TextView.class);
    target.omsClear = Utils.findRequiredViewAsType(source, R.id.omsClear, "field 'omsClear'", TextView.class);
    target.addplus = Utils.findRequiredViewAsType(source, R.id.addplus, "field 'addplus'", ImageView.class);
    target.attach1_ll = Utils.findRequiredViewAsType(source, R.id.attach1_ll, "field 'attach1_ll'", LinearLayout.class);
    target.attach2_ll = Utils.findRequiredViewAsType(source, R.id.attach2_ll, "field 'attach2_ll'", LinearLayout.class);
    target.attach3_ll = Utils.findRequiredViewAsType(source, R.id.attach3_ll, "field 'attach3_ll'", LinearLayout.class);
    target.attach4_ll = Utils.findRequiredViewAsType(source, R.id.attach4_ll, "field 'attach4_ll'", LinearLayout.class);
    // The list must be an androidx RecyclerView. A platform or support-library variant in the
    // layout would fail the cast check at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pay_back = Utils.findRequiredViewAsType(source, R.id.pay_back, "field 'pay_back'", ImageView.class);
    // One Switch per section, bound in the order variable, branding, oms, royalty; that order
    // differs from the header order but does not affect binding.
    target.var_autoSwitch = Utils.findRequiredViewAsType(source, R.id.var_autoSwitch, "field 'var_autoSwitch'", Switch.class);
    target.brand_autoSwitch = Utils.findRequiredViewAsType(source, R.id.brand_autoSwitch, "field 'brand_autoSwitch'", Switch.class);
    target.oms_autoSwitch = Utils.findRequiredViewAsType(source, R.id.oms_autoSwitch, "field 'oms_autoSwitch'", Switch.class);
    target.royal_autoSwitch = Utils.findRequiredViewAsType(source, R.id.royal_autoSwitch, "field 'royal_autoSwitch'", Switch.class);
  }

  /**
   * Releases the view references so the activity's views can be collected once it is gone.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any field is cleared. A
    // second call then finds null and throws instead of clearing twice.
    OfflinePaymentDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order as the constructor assigns them. Both lists must be
    // edited together, or a field either stays bound or is never set.
    target.royalty = null;
    target.royaltyDetails = null;
    target.variable = null;
    target.variableDetails = null;
    target.brandingDetails = null;
    target.oms = null;
    target.attach1 = null;
    target.attach2 = null;
    target.attach3 = null;
    target.attach4 = null;
    target.close1 = null;
    target.close2 = null;
    target.close3 = null;
    target.close4 = null;
    target.omsDetails = null;
    target.footer = null;
    target.royaltyDate = null;
    target.royaltyModeOfPayment = null;
    target.royaltyAmountPaid = null;
    target.royaltyTDSDeducted = null;
    target.royaltyRefereneNumber = null;
    target.royaltyBankName = null;
    target.variableDate = null;
    target.variableModeOfPayment = null;
    target.variableAmountPaid = null;
    target.variableTaxDeducted = null;
    target.variableReferenceNumber = null;
    target.variableBankName = null;
    target.brandingDate = null;
    target.brandinModeOfPayment = null;
    target.brandingAmountPaid = null;
    target.brandingTaxDeducted = null;
    target.brandingReferenceNumber = null;
    target.brandingBankName = null;
    target.omsDate = null;
    target.omsModeOfPayment = null;
    target.omsAmountPaid = null;
    target.omsTaxDeducted = null;
    target.omsReferenceNumber = null;
    target.omsBankName = null;
    target.branding = null;
    target.royaltyClear = null;
    target.varClear = null;
    target.brandClear = null;
    target.omsClear = null;
    target.addplus = null;
    target.attach1_ll = null;
    target.attach2_ll = null;
    target.attach3_ll = null;
    target.attach4_ll = null;
    target.recyclerView = null;
    target.pay_back = null;
    target.var_autoSwitch = null;
    target.brand_autoSwitch = null;
    target.oms_autoSwitch = null;
    target.royal_autoSwitch = null;
  }
}
