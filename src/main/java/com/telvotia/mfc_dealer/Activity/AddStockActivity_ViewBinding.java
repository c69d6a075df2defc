/*
 * Connects the add-stock screen's layout to AddStockActivity. It fills the activity's view fields
 * with views found under a root view, and sends clicks on thirteen views to the activity's handler
 * methods. The constructors must run after the layout exists, because every lookup is required.
 * unbind undoes both steps. It clears the activity's fields, then removes the thirteen click
 * listeners through the View references kept in this class's private fields. A second unbind call
 * throws.
 */
package com.telvotia.mfc_dealer.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotia.mfc_dealer.R;

public class AddStockActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. A null value is how unbind tells that the
   * bindings were already cleared.
   */
  private AddStockActivity target;

  /**
   * Each private View field below holds one click-bound view so unbind can detach its listener
   * later. For insexpdtv it is the only reference, since the activity has no field for that view.
   */
  private View addstockNextbtnView;

  private View addstockbackbtnView;

  private View addstockYesrtvView;

  private View addstockMonthtvView;

  private View regmonthtvView;

  private View maketvView;

  private View colortvView;

  private View regcitytvView;

  private View procuretvView;

  private View regontvView;

  private View addstockbackView;

  private View addstockcloseView;

  private View insexpdtvView;

  /**
   * Uses the window's decor view as the search root. It only works once the activity has set its
   * content view; before that the required lookups find nothing and throw.
   */
  public AddStockActivity_ViewBinding(AddStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a layout without one of these ids, or with a view of the wrong
   * class, fails here with an IllegalStateException. The description string passed with each
   * lookup names the field or method that needed it.
   */
  public AddStockActivity_ViewBinding(final AddStockActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each view that gets a click listener. Its value is copied into
    // the matching private field before it is overwritten.
    View view;
    target.primarydetails = Utils.findRequiredViewAsType(source, R.id.primarydetails, "field 'primarydetails'", LinearLayout.class);
    target.additionaldetails = Utils.findRequiredViewAsType(source, R.id.additionaldetails, "field 'additionaldetails'", LinearLayout.class);
    // Views that are both a field and a click target are looked up once as a plain View. castView
    // then checks that view against the field's declared class, here Button, and the same instance
    // is stored in the private field and given the listener.
    view = Utils.findRequiredView(source, R.id.addstock_nextbtn, "field 'addstock_nextbtn' and method 'addstock_nextbtn'");
    target.addstock_nextbtn = Utils.castView(view, R.id.addstock_nextbtn, "field 'addstock_nextbtn'", Button.class);
    addstockNextbtnView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still pending on the main thread. A quick double tap on this button therefore reaches
    // addstock_nextbtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view itself as its argument.
        target.addstock_nextbtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addstockbackbtn, "field 'addstockbackbtn' and method 'addstockbackbtn'");
    target.addstockbackbtn = Utils.castView(view, R.id.addstockbackbtn, "field 'addstockbackbtn'", Button.class);
    addstockbackbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addstockbackbtn(p0);
      }
    });
    // Plain field bindings like these get no listener, so unbind only has to set them to null.
    target.primarydetails_status = Utils.findRequiredViewAsType(source, R.id.primarydetails_status, "field 'primarydetails_status'", TextView.class);
    target.additionaldetails_status = Utils.findRequiredViewAsType(source, R.id.additionaldetails_status, "field 'additionaldetails_status'", TextView.class);
    target.vediclelbl = Utils.findRequiredViewAsType(source, R.id.vediclelbl, "field 'vediclelbl'", TextView.class);
    target.stock_categorylbl = Utils.findRequiredViewAsType(source, R.id.stock_categorylbl, "field 'stock_categorylbl'", TextView.class);
    // The handler name does not follow the field name. A click on addstock_yesrtv calls year, not
    // a method named after the view.
    view = Utils.findRequiredView(source, R.id.addstock_yesrtv, "field 'addstock_yesrtv' and method 'year'");
    target.addstock_yesrtv = Utils.castView(view, R.id.addstock_yesrtv, "field 'addstock_yesrtv'", TextView.class);
    addstockYesrtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.year(p0);
      }
    });
    // A click on addstock_monthtv goes to addstockmonthMeth, and on regmonthtv (next block) to
    // regmonthMeth.
    view = Utils.findRequiredView(source, R.id.addstock_monthtv, "field 'addstock_monthtv' and method 'addstockmonthMeth'");
    target.addstock_monthtv = Utils.castView(view, R.id.addstock_monthtv, "field 'addstock_monthtv'", TextView.class);
    addstockMonthtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addstockmonthMeth(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regmonthtv, "field 'regmonthtv' and method 'regmonthMeth'");
    target.regmonthtv = Utils.castView(view, R.id.regmonthtv, "field 'regmonthtv'", TextView.class);
    regmonthtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regmonthMeth(p0);
      }
    });
    target.makelbl = Utils.findRequiredViewAsType(source, R.id.makelbl, "field 'makelbl'", TextView.class);
    // A click on maketv calls setMaketv. Despite its name, that method is used here as a click
    // handler taking the view.
    view = Utils.findRequiredView(source, R.id.maketv, "field 'maketv' and method 'setMaketv'");
    target.maketv = Utils.castView(view, R.id.maketv, "field 'maketv'", TextView.class);
    maketvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMaketv(p0);
      }
    });
    target.reglbl = Utils.findRequiredViewAsType(source, R.id.reglbl, "field 'reglbl'", TextView.class);
    target.kmslbl = Utils.findRequiredViewAsType(source, R.id.kmslbl, "field 'kmslbl'", TextView.class);
    // kmstv is bound as an EditText while its neighbours are TextViews. If the layout declares it
    // as a different widget class, the typed lookup throws instead of returning it.
    target.kmstv = Utils.findRequiredViewAsType(source, R.id.kmstv, "field 'kmstv'", EditText.class);
    target.colorlbl = Utils.findRequiredViewAsType(source, R.id.colorlbl, "field 'colorlbl'", TextView.class);
    // A click on colortv goes to colorstv, a name that differs from the field by one letter.
    view = Utils.findRequiredView(source, R.id.colortv, "field 'colortv' and method 'colorstv'");
    target.colortv = Utils.castView(view, R.id.colortv, "field 'colortv'", TextView.class);
    colortvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colorstv(p0);
      }
    });
    target.ownerlbl = Utils.findRequiredViewAsType(source, R.id.ownerlbl, "field 'ownerlbl'", TextView.class);
    target.regcitylbl = Utils.findRequiredViewAsType(source, R.id.regcitylbl, "field 'regcitylbl'", TextView.class);
    // A click on regcitytv goes to registrationCity.
    view = Utils.findRequiredView(source, R.id.regcitytv, "field 'regcitytv' and method 'registrationCity'");
    target.regcitytv = Utils.castView(view, R.id.regcitytv, "field 'regcitytv'", TextView.class);
    regcitytvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registrationCity(p0);
      }
    });
    target.manufacturedonlbl = Utils.findRequiredViewAsType(source, R.id.manufacturedonlbl, "field 'manufacturedonlbl'", TextView.class);
    target.makevariantlbl = Utils.findRequiredViewAsType(source, R.id.makevariantlbl, "field 'makevariantlbl'", TextView.class);
    target.chassisnolbl = Utils.findRequiredViewAsType(source, R.id.chassisnolbl, "field 'chassisnolbl'", TextView.class);
    // The chassis, engine, bought and refure inputs are EditTexts without listeners; the activity
    // reads them through these fields.
    target.chassisnotv = Utils.findRequiredViewAsType(source, R.id.chassisnotv, "field 'chassisnotv'", EditText.class);
    target.enginenolbl = Utils.findRequiredViewAsType(source, R.id.enginenolbl, "field 'enginenolbl'", TextView.class);
    target.enginenotv = Utils.findRequiredViewAsType(source, R.id.enginenotv, "field 'enginenotv'", EditText.class);
    target.boughtlbl = Utils.findRequiredViewAsType(source, R.id.boughtlbl, "field 'boughtlbl'", TextView.class);
    target.boughttv = Utils.findRequiredViewAsType(source, R.id.boughttv, "field 'boughttv'", EditText.class);
    target.refurelbl = Utils.findRequiredViewAsType(source, R.id.refurelbl, "field 'refurelbl'", TextView.class);
    target.refuretv = Utils.findRequiredViewAsType(source, R.id.refuretv, "field 'refuretv'", EditText.class);
    // A click on procuretv goes to procureExecId. The separate procurexe TextView bound further
    // down has no listener.
    view = Utils.findRequiredView(source, R.id.procuretv, "field 'procuretv' and method 'procureExecId'");
    target.procuretv = Utils.castView(view, R.id.procuretv, "field 'procuretv'", TextView.class);
    procuretvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.procureExecId(p0);
      }
    });
    target.cngkitlbl = Utils.findRequiredViewAsType(source, R.id.cngkitlbl, "field 'cngkitlbl'", TextView.class);
    target.commenttv = Utils.findRequiredViewAsType(source, R.id.commenttv, "field 'commenttv'", TextView.class);
    target.commentlentv = Utils.findRequiredViewAsType(source, R.id.commentlentv, "field 'commentlentv'", TextView.class);
    target.procurexe = Utils.findRequiredViewAsType(source, R.id.procurexe, "field 'procurexe'", TextView.class);
    target.greenline_1 = Utils.findRequiredViewAsType(source, R.id.greenline_1, "field 'greenline_1'", TextView.class);
    target.greenline_2 = Utils.findRequiredViewAsType(source, R.id.greenline_2, "field 'greenline_2'", TextView.class);
    target.dealerplbl = Utils.findRequiredViewAsType(source, R.id.dealerplbl, "field 'dealerplbl'", TextView.class);
    target.sellingplbl = Utils.findRequiredViewAsType(source, R.id.sellingplbl, "field 'sellingplbl'", TextView.class);
    target.inslbl = Utils.findRequiredViewAsType(source, R.id.inslbl, "field 'inslbl'", TextView.class);
    target.regonlbl = Utils.findRequiredViewAsType(source, R.id.regonlbl, "field 'regonlbl'", TextView.class);
    target.sellingptv = Utils.findRequiredViewAsType(source, R.id.sellingptv, "field 'sellingptv'", EditText.class);
    target.dealerptv = Utils.findRequiredViewAsType(source, R.id.dealerptv, "field 'dealerptv'", EditText.class);
    // A click on regontv goes to yearReg, separate from the year handler bound to addstock_yesrtv.
    view = Utils.findRequiredView(source, R.id.regontv, "field 'regontv' and method 'yearReg'");
    target.regontv = Utils.castView(view, R.id.regontv, "field 'regontv'", TextView.class);
    regontvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yearReg(p0);
      }
    });
    target.editcmts = Utils.findRequiredViewAsType(source, R.id.editcmts, "field 'editcmts'", EditText.class);
    // Error label TextViews, one per validated input. They are bound only as fields, with no
    // listeners, so unbind only sets them to null.
    target.stockcategory_error_tv = Utils.findRequiredViewAsType(source, R.id.stockcategory_error_tv, "field 'stockcategory_error_tv'", TextView.class);
    target.vehicle_error_tv = Utils.findRequiredViewAsType(source, R.id.vehicle_error_tv, "field 'vehicle_error_tv'", TextView.class);
    target.month_error_tv = Utils.findRequiredViewAsType(source, R.id.month_error_tv, "field 'month_error_tv'", TextView.class);
    target.year_error_tv = Utils.findRequiredViewAsType(source, R.id.year_error_tv, "field 'year_error_tv'", TextView.class);
    target.make_error = Utils.findRequiredViewAsType(source, R.id.make_error, "field 'make_error'", TextView.class);
    target.modelv_error = Utils.findRequiredViewAsType(source, R.id.modelv_error, "field 'modelv_error'", TextView.class);
    target.color_error = Utils.findRequiredViewAsType(source, R.id.color_error, "field 'color_error'", TextView.class);
    target.reg_error = Utils.findRequiredViewAsType(source, R.id.reg_error, "field 'reg_error'", TextView.class);
    target.dealerprice_error = Utils.findRequiredViewAsType(source, R.id.dealerprice_error, "field 'dealerprice_error'", TextView.class);
    target.sellerprice_error = Utils.findRequiredViewAsType(source, R.id.sellerprice_error, "field 'sellerprice_error'", TextView.class);
    target.owner_error = Utils.findRequiredViewAsType(source, R.id.owner_error, "field 'owner_error'", TextView.class);
    target.kms_error = Utils.findRequiredViewAsType(source, R.id.kms_error, "field 'kms_error'", TextView.class);
    target.regcity_error = Utils.findRequiredViewAsType(source, R.id.regcity_error, "field 'regcity_error'", TextView.class);
    target.regon_error = Utils.findRequiredViewAsType(source, R.id.regon_error, "field 'regon_error'", TextView.class);
    target.regmonth_error = Utils.findRequiredViewAsType(source, R.id.regmonth_error, "field 'regmonth_error'", TextView.class);
    target.ins_error = Utils.findRequiredViewAsType(source, R.id.ins_error, "field 'ins_error'", TextView.class);
    target.chassis_error = Utils.findRequiredViewAsType(source, R.id.chassis_error, "field 'chassis_error'", TextView.class);
    target.engine_error = Utils.findRequiredViewAsType(source, R.id.engine_error, "field 'engine_error'", TextView.class);
    target.bought_error = Utils.findRequiredViewAsType(source, R.id.bought_error, "field 'bought_error'", TextView.class);
    target.proexe_error = Utils.findRequiredViewAsType(source, R.id.proexe_error, "field 'proexe_error'", TextView.class);
    // The back and close controls are ImageViews. castView checks that class just as it checks
    // Button for the buttons above.
    view = Utils.findRequiredView(source, R.id.addstockback, "field 'addstockback' and method 'addstockback'");
    target.addstockback = Utils.castView(view, R.id.addstockback, "field 'addstockback'", ImageView.class);
    addstockbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addstockback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addstockclose, "field 'addstockclose' and method 'addstockclose'");
    target.addstockclose = Utils.castView(view, R.id.addstockclose, "field 'addstockclose'", ImageView.class);
    addstockcloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addstockclose(p0);
      }
    });
    // insexpdtv is bound only for its click, which calls calendarPick. The description string
    // names the method alone, and no field on the activity receives the view.
    view = Utils.findRequiredView(source, R.id.insexpdtv, "method 'calendarPick'");
    insexpdtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarPick(p0);
      }
    });
  }

  /**
   * unbind reads target into a local and sets this.target to null before anything else. Any later
   * call then sees null and throws, instead of clearing the same fields twice.
   */
  @Override
  public void unbind() {
    AddStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned on the activity, so it holds no references to
    // the bound views after unbinding.
    target.primarydetails = null;
    target.additionaldetails = null;
    target.addstock_nextbtn = null;
    target.addstockbackbtn = null;
    target.primarydetails_status = null;
    target.additionaldetails_status = null;
    target.vediclelbl = null;
    target.stock_categorylbl = null;
    target.addstock_yesrtv = null;
    target.addstock_monthtv = null;
    target.regmonthtv = null;
    target.makelbl = null;
    target.maketv = null;
    target.reglbl = null;
    target.kmslbl = null;
    target.kmstv = null;
    target.colorlbl = null;
    target.colortv = null;
    target.ownerlbl = null;
    target.regcitylbl = null;
    target.regcitytv = null;
    target.manufacturedonlbl = null;
    target.makevariantlbl = null;
    target.chassisnolbl = null;
    target.chassisnotv = null;
    target.enginenolbl = null;
    target.enginenotv = null;
    target.boughtlbl = null;
    target.boughttv = null;
    target.refurelbl = null;
    target.refuretv = null;
    target.procuretv = null;
    target.cngkitlbl = null;
    target.commenttv = null;
    target.commentlentv = null;
    target.procurexe = null;
    target.greenline_1 = null;
    target.greenline_2 = null;
    target.dealerplbl = null;
    target.sellingplbl = null;
    target.inslbl = null;
    target.regonlbl = null;
    target.sellingptv = null;
    target.dealerptv = null;
    target.regontv = null;
    target.editcmts = null;
    target.stockcategory_error_tv = null;
    target.vehicle_error_tv = null;
    target.month_error_tv = null;
    target.year_error_tv = null;
    target.make_error = null;
    target.modelv_error = null;
    target.color_error = null;
    target.reg_error = null;
    target.dealerprice_error = null;
    target.sellerprice_error = null;
    target.owner_error = null;
    target.kms_error = null;
    target.regcity_error = null;
    target.regon_error = null;
    target.regmonth_error = null;
    target.ins_error = null;
    target.chassis_error = null;
    target.engine_error = null;
    target.bought_error = null;
    target.proexe_error = null;
    target.addstockback = null;
    target.addstockclose = null;

    // Each listener is an anonymous class that captures target. Removing them stops the views from
    // keeping the activity reachable. The private references are then set to null as well.
    addstockNextbtnView.setOnClickListener(null);
    addstockNextbtnView = null;
    addstockbackbtnView.setOnClickListener(null);
    addstockbackbtnView = null;
    addstockYesrtvView.setOnClickListener(null);
    addstockYesrtvView = null;
    addstockMonthtvView.setOnClickListener(null);
    addstockMonthtvView = null;
    regmonthtvView.setOnClickListener(null);
    regmonthtvView = null;
    maketvView.setOnClickListener(null);
    maketvView = null;
    colortvView.setOnClickListener(null);
    colortvView = null;
    regcitytvView.setOnClickListener(null);
    regcitytvView = null;
    procuretvView.setOnClickListener(null);
    procuretvView = null;
    regontvView.setOnClickListener(null);
    regontvView = null;
    addstockbackView.setOnClickListener(null);
    addstockbackView = null;
    addstockcloseView.setOnClickListener(null);
    addstockcloseView = null;
    // insexpdtv has no activity field to clear, but its listener still captures target and must be
    // removed like the others.
    insexpdtvView.setOnClickListener(null);
    insexpdtvView = null;
  }
}
