/*
 * Connects a MonthlyTargetActivity to its layout views. The constructor looks up each id under a
 * root view and stores the result in the matching activity field, and unbind clears those fields
 * once. The bound views are the header text views, a reset text, a set of editable target inputs,
 * the OMS text views, a back image and a submit button. Binding needs the content view in place,
 * and unbind throws if it is called twice.
 */
package com.telvotia.mfc_dealer.Activity.ASM_Reports;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotia.mfc_dealer.R;

/**
 * Keeps the activity only until unbind, and a null target marks a cleared binding.
 */
public class MonthlyTargetActivity_ViewBinding implements Unbinder {
  private MonthlyTargetActivity target;

  /**
   * Searches the whole window through its decor view, so setContentView must have run first.
   */
  public MonthlyTargetActivity_ViewBinding(MonthlyTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and type-checked. A missing id or a view of another class throws
   * IllegalStateException naming the quoted field, and the fields after it stay unset.
   */
  public MonthlyTargetActivity_ViewBinding(MonthlyTargetActivity target, View source) {
    this.target = target;

    target.dealer_tv = Utils.findRequiredViewAsType(source, R.id.dealer_tv, "field 'dealer_tv'", TextView.class);
    target.zone_tv = Utils.findRequiredViewAsType(source, R.id.zone_tv, "field 'zone_tv'", TextView.class);
    target.areaM_tv = Utils.findRequiredViewAsType(source, R.id.areaM_tv, "field 'areaM_tv'", TextView.class);
    target.areaM_loc_tv = Utils.findRequiredViewAsType(source, R.id.areaM_loc_tv, "field 'areaM_loc_tv'", TextView.class);
    target.areaM_sapcode_tv = Utils.findRequiredViewAsType(source, R.id.areaM_sapcode_tv, "field 'areaM_sapcode_tv'", TextView.class);
    target.areaM_state_tv = Utils.findRequiredViewAsType(source, R.id.areaM_state_tv, "field 'areaM_state_tv'", TextView.class);
    target.areaM_category_tv = Utils.findRequiredViewAsType(source, R.id.areaM_category_tv, "field 'areaM_category_tv'", TextView.class);
    target.closing_stock_tv = Utils.findRequiredViewAsType(source, R.id.closing_stock_tv, "field 'closing_stock_tv'", TextView.class);
    target.sales_conv_tv = Utils.findRequiredViewAsType(source, R.id.sales_conv_tv, "field 'sales_conv_tv'", TextView.class);
    // The class argument decides which view type is expected, not the suffix of the name, so
    // omsleadsconv_tv must be an EditText in the layout.
    target.omsleadsconv_tv = Utils.findRequiredViewAsType(source, R.id.omsleadsconv_tv, "field 'omsleadsconv_tv'", EditText.class);
    target.monthly_reset = Utils.findRequiredViewAsType(source, R.id.monthly_reset, "field 'monthly_reset'", TextView.class);
    // The fields from openStocks_ev through month_subcategory_ev are all looked up as EditText
    // inputs.
    target.openStocks_ev = Utils.findRequiredViewAsType(source, R.id.openStocks_ev, "field 'openStocks_ev'", EditText.class);
    target.salesplan_ev = Utils.findRequiredViewAsType(source, R.id.salesplan_ev, "field 'salesplan_ev'", EditText.class);
    target.proc_plan_ev = Utils.findRequiredViewAsType(source, R.id.proc_plan_ev, "field 'proc_plan_ev'", EditText.class);
    target.warranty_unit_ev = Utils.findRequiredViewAsType(source, R.id.warranty_unit_ev, "field 'warranty_unit_ev'", EditText.class);
    target.warranty_values_ev = Utils.findRequiredViewAsType(source, R.id.warranty_values_ev, "field 'warranty_values_ev'", EditText.class);
    target.walkins_ev = Utils.findRequiredViewAsType(source, R.id.walkins_ev, "field 'walkins_ev'", EditText.class);
    target.debtor_warranty_unit_ev = Utils.findRequiredViewAsType(source, R.id.debtor_warranty_unit_ev, "field 'debtor_warranty_unit_ev'", EditText.class);
    target.debtor_roi_ev = Utils.findRequiredViewAsType(source, R.id.debtor_roi_ev, "field 'debtor_roi_ev'", EditText.class);
    target.proc_iep_ev = Utils.findRequiredViewAsType(source, R.id.proc_iep_ev, "field 'proc_iep_ev'", EditText.class);
    target.proc_ncd_ev = Utils.findRequiredViewAsType(source, R.id.proc_ncd_ev, "field 'proc_ncd_ev'", EditText.class);
    target.proc_cpt_ev = Utils.findRequiredViewAsType(source, R.id.proc_cpt_ev, "field 'proc_cpt_ev'", EditText.class);
    target.month_subcategory_ev = Utils.findRequiredViewAsType(source, R.id.month_subcategory_ev, "field 'month_subcategory_ev'", EditText.class);
    // omslead_ev is looked up as a TextView despite its suffix. An EditText there would also pass
    // the check, since EditText extends TextView.
    target.omslead_ev = Utils.findRequiredViewAsType(source, R.id.omslead_ev, "field 'omslead_ev'", TextView.class);
    target.oms_conv = Utils.findRequiredViewAsType(source, R.id.oms_conv, "field 'oms_conv'", TextView.class);
    target.monthly_back = Utils.findRequiredViewAsType(source, R.id.monthly_back, "field 'monthly_back'", ImageView.class);
    // The submit button is bound last and is also cleared last in unbind.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call sets target to null.
   */
  @Override
  public void unbind() {
    MonthlyTargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any repeated call fails the check above, while the local variable
    // still reaches the activity for the lines below.
    this.target = null;

    // All 27 fields set in the constructor are nulled, which releases the activity's hold on these
    // views. Any field added to the binding needs a line here too.
    target.dealer_tv = null;
    target.zone_tv = null;
    target.areaM_tv = null;
    target.areaM_loc_tv = null;
    target.areaM_sapcode_tv = null;
    target.areaM_state_tv = null;
    target.areaM_category_tv = null;
    target.closing_stock_tv = null;
    target.sales_conv_tv = null;
    target.omsleadsconv_tv = null;
    target.monthly_reset = null;
    target.openStocks_ev = null;
    target.salesplan_ev = null;
    target.proc_plan_ev = null;
    target.warranty_unit_ev = null;
    target.warranty_values_ev = null;
    target.walkins_ev = null;
    target.debtor_warranty_unit_ev = null;
    target.debtor_roi_ev = null;
    target.proc_iep_ev = null;
    target.proc_ncd_ev = null;
    target.proc_cpt_ev = null;
    target.month_subcategory_ev = null;
    target.omslead_ev = null;
    target.oms_conv = null;
    target.monthly_back = null;
    target.submitBtn = null;
  }
}
