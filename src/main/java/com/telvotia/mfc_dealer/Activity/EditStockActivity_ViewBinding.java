/*
 * Binds the views of the edit-stock screen to fields of an EditStockActivity and routes taps on
 * fifteen of them to the activity's handler methods, then undoes all of it in unbind(). The
 * constructor looks up each view by resource id under a root view, checks it against the declared
 * widget type and stores it on the target. For each clickable view it also keeps its own
 * reference, so the listener can be removed after the target's fields are gone. The target
 * reference is the state shared by the constructor and unbind(); unbind() may run only once, and a
 * second call throws.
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

public class EditStockActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null means the bindings are already cleared,
     * and unbind() uses that to refuse a second call.
     */
    private EditStockActivity target;

    /**
     * Each of these fifteen fields keeps a view that got a click listener in the constructor, so
     * unbind() can detach the listener independently of the target's fields; the last one, for
     * insexpdtv, has no matching field on the target at all.
     */
    private View view7f0a00e2;

    private View view7f0a00e6;

    private View view7f0a03cf;

    private View view7f0a0403;

    private View view7f0a00e3;

    private View view7f0a00e0;

    private View view7f0a09e9;

    private View view7f0a080e;

    private View view7f0a028a;

    private View view7f0a09e4;

    private View view7f0a096e;

    private View view7f0a09ed;

    private View view7f0a03eb;

    private View view7f0a03ee;

    private View view7f0a056d;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the required lookups below find nothing and construction fails.
     */
    public EditStockActivity_ViewBinding(EditStockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target parameter is final because the anonymous click listeners capture it and call its
     * handlers directly rather than through this.target.
     */
    public EditStockActivity_ViewBinding(final EditStockActivity target, View source) {
        this.target = target;

        // Scratch variable reused for every view that has both a field and a click handler; it
        // holds the raw lookup result until it is cast, stored and given its listener.
        View view;
        // Finds and casts in one step; if the id is missing under source or the view is not a
        // LinearLayout, it throws, and the quoted description names the field in that error.
        target.primarydetails = Utils.findRequiredViewAsType(source, R.id.primarydetails, "field 'primarydetails'", LinearLayout.class);
        target.additionaldetails = Utils.findRequiredViewAsType(source, R.id.additionaldetails, "field 'additionaldetails'", LinearLayout.class);
        // Clickable views take two steps, lookup then cast, because the uncast view is also kept
        // for the listener; the description names both field and method, so a missing id reports
        // both.
        view = Utils.findRequiredView(source, R.id.addstock_savebtn, "field 'addstock_savebtn' and method 'addstock_savebtn'");
        target.addstock_savebtn = Utils.castView(view, R.id.addstock_savebtn, "field 'addstock_savebtn'", Button.class);
        view7f0a00e2 = view;
        // ButterKnife's debouncing listener ignores clicks that arrive, on this or any other
        // debounced view, before a runnable posted after the previous click has run, so one fast
        // double tap calls addstock_savebtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged as the handler's argument.
                target.addstock_savebtn(p0);
            }
        });
        // Same three-part pattern as the save button: find, cast to Button, remember for unbind,
        // attach a debounced listener.
        view = Utils.findRequiredView(source, R.id.addstockcancelbtn, "field 'addstockcancelbtn' and method 'addstockcancelbtn'");
        target.addstockcancelbtn = Utils.castView(view, R.id.addstockcancelbtn, "field 'addstockcancelbtn'", Button.class);
        view7f0a00e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addstockcancelbtn(p0);
            }
        });
        // These two clickable TextViews call handlers named like their fields, eadditionallbl and
        // eprimarylbl, with the tapped view.
        view = Utils.findRequiredView(source, R.id.eadditionallbl, "field 'eadditionallbl' and method 'eadditionallbl'");
        target.eadditionallbl = Utils.castView(view, R.id.eadditionallbl, "field 'eadditionallbl'", TextView.class);
        view7f0a03cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.eadditionallbl(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.eprimarylbl, "field 'eprimarylbl' and method 'eprimarylbl'");
        target.eprimarylbl = Utils.castView(view, R.id.eprimarylbl, "field 'eprimarylbl'", TextView.class);
        view7f0a0403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.eprimarylbl(p0);
            }
        });
        // Plain labels with no handler need only the single find-and-cast call and keep no extra
        // reference here.
        target.vediclelbl = Utils.findRequiredViewAsType(source, R.id.vediclelbl, "field 'vediclelbl'", TextView.class);
        target.stock_categorylbl = Utils.findRequiredViewAsType(source, R.id.stock_categorylbl, "field 'stock_categorylbl'", TextView.class);
        // The handler name differs from the field name here: a tap on addstock_yesrtv calls year,
        // as the description string records.
        view = Utils.findRequiredView(source, R.id.addstock_yesrtv, "field 'addstock_yesrtv' and method 'year'");
        target.addstock_yesrtv = Utils.castView(view, R.id.addstock_yesrtv, "field 'addstock_yesrtv'", TextView.class);
        view7f0a00e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.year(p0);
            }
        });
        // Taps on addstock_monthtv go to addstockmonthMeth.
        view = Utils.findRequiredView(source, R.id.addstock_monthtv, "field 'addstock_monthtv' and method 'addstockmonthMeth'");
        target.addstock_monthtv = Utils.castView(view, R.id.addstock_monthtv, "field 'addstock_monthtv'", TextView.class);
        view7f0a00e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addstockmonthMeth(p0);
            }
        });
        // Taps on regmonthtv go to regmonthMeth.
        view = Utils.findRequiredView(source, R.id.regmonthtv, "field 'regmonthtv' and method 'regmonthMeth'");
        target.regmonthtv = Utils.castView(view, R.id.regmonthtv, "field 'regmonthtv'", TextView.class);
        view7f0a09e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.regmonthMeth(p0);
            }
        });
        target.makelbl = Utils.findRequiredViewAsType(source, R.id.makelbl, "field 'makelbl'", TextView.class);
        // Despite its name, setMaketv is the click handler for maketv and receives the tapped
        // view, not a value to store.
        view = Utils.findRequiredView(source, R.id.maketv, "field 'maketv' and method 'setMaketv'");
        target.maketv = Utils.castView(view, R.id.maketv, "field 'maketv'", TextView.class);
        view7f0a080e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setMaketv(p0);
            }
        });
        target.reglbl = Utils.findRequiredViewAsType(source, R.id.reglbl, "field 'reglbl'", TextView.class);
        // regtv, kmstv, chassisnotv, enginenotv, boughttv, refuretv, sellingptv, dealerptv and
        // editcmts are cast to EditText, so each of those layout ids must be an EditText or a
        // subclass, or the cast check throws.
        target.regtv = Utils.findRequiredViewAsType(source, R.id.regtv, "field 'regtv'", EditText.class);
        target.kmslbl = Utils.findRequiredViewAsType(source, R.id.kmslbl, "field 'kmslbl'", TextView.class);
        target.kmstv = Utils.findRequiredViewAsType(source, R.id.kmstv, "field 'kmstv'", EditText.class);
        target.colorlbl = Utils.findRequiredViewAsType(source, R.id.colorlbl, "field 'colorlbl'", TextView.class);
        // Taps on colortv call colorstv, a handler name that differs from the field by one letter.
        view = Utils.findRequiredView(source, R.id.colortv, "field 'colortv' and method 'colorstv'");
        target.colortv = Utils.castView(view, R.id.colortv, "field 'colortv'", TextView.class);
        view7f0a028a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.colorstv(p0);
            }
        });
        target.ownerlbl = Utils.findRequiredViewAsType(source, R.id.ownerlbl, "field 'ownerlbl'", TextView.class);
        target.regcitylbl = Utils.findRequiredViewAsType(source, R.id.regcitylbl, "field 'regcitylbl'", TextView.class);
        // Taps on regcitytv go to registrationCity.
        view = Utils.findRequiredView(source, R.id.regcitytv, "field 'regcitytv' and method 'registrationCity'");
        target.regcitytv = Utils.castView(view, R.id.regcitytv, "field 'regcitytv'", TextView.class);
        view7f0a09e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registrationCity(p0);
            }
        });
        target.manufacturedonlbl = Utils.findRequiredViewAsType(source, R.id.manufacturedonlbl, "field 'manufacturedonlbl'", TextView.class);
        target.makevariantlbl = Utils.findRequiredViewAsType(source, R.id.makevariantlbl, "field 'makevariantlbl'", TextView.class);
        target.chassisnolbl = Utils.findRequiredViewAsType(source, R.id.chassisnolbl, "field 'chassisnolbl'", TextView.class);
        target.chassisnotv = Utils.findRequiredViewAsType(source, R.id.chassisnotv, "field 'chassisnotv'", EditText.class);
        target.enginenolbl = Utils.findRequiredViewAsType(source, R.id.enginenolbl, "field 'enginenolbl'", TextView.class);
        target.enginenotv = Utils.findRequiredViewAsType(source, R.id.enginenotv, "field 'enginenotv'", EditText.class);
        target.boughtlbl = Utils.findRequiredViewAsType(source, R.id.boughtlbl, "field 'boughtlbl'", TextView.class);
        target.boughttv = Utils.findRequiredViewAsType(source, R.id.boughttv, "field 'boughttv'", EditText.class);
        target.refurelbl = Utils.findRequiredViewAsType(source, R.id.refurelbl, "field 'refurelbl'", TextView.class);
        target.refuretv = Utils.findRequiredViewAsType(source, R.id.refuretv, "field 'refuretv'", EditText.class);
        // Taps on procuretv go to procureExecId.
        view = Utils.findRequiredView(source, R.id.procuretv, "field 'procuretv' and method 'procureExecId'");
        target.procuretv = Utils.castView(view, R.id.procuretv, "field 'procuretv'", TextView.class);
        view7f0a096e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.procureExecId(p0);
            }
        });
        target.cngkitlbl = Utils.findRequiredViewAsType(source, R.id.cngkitlbl, "field 'cngkitlbl'", TextView.class);
        // commenttv and commentlentv are bound as plain TextViews with no handlers.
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
        // Taps on regontv go to yearReg.
        view = Utils.findRequiredView(source, R.id.regontv, "field 'regontv' and method 'yearReg'");
        target.regontv = Utils.castView(view, R.id.regontv, "field 'regontv'", TextView.class);
        view7f0a09ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yearReg(p0);
            }
        });
        target.editcmts = Utils.findRequiredViewAsType(source, R.id.editcmts, "field 'editcmts'", EditText.class);
        // These twenty lookups bind TextViews with no handlers; each id must exist under source
        // with a TextView-compatible type, or construction throws before any later binding runs.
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
        // The two ImageViews editstockback and editstockclose are both stored on the target and
        // given debounced handlers of the same names.
        view = Utils.findRequiredView(source, R.id.editstockback, "field 'editstockback' and method 'editstockback'");
        target.editstockback = Utils.castView(view, R.id.editstockback, "field 'editstockback'", ImageView.class);
        view7f0a03eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editstockback(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editstockclose, "field 'editstockclose' and method 'editstockclose'");
        target.editstockclose = Utils.castView(view, R.id.editstockclose, "field 'editstockclose'", ImageView.class);
        view7f0a03ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editstockclose(p0);
            }
        });
        target.editstockRegno = Utils.findRequiredViewAsType(source, R.id.editstockRegno, "field 'editstockRegno'", TextView.class);
        // insexpdtv is bound only for its click: there is no target field, the view is never cast,
        // and this binding's field is the sole reference kept, so calendarPick gets it only
        // through the click argument.
        view = Utils.findRequiredView(source, R.id.insexpdtv, "method 'calendarPick'");
        view7f0a056d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.calendarPick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local and clears this.target before any other work, so a repeated
        // call hits the null check and throws IllegalStateException instead of clearing twice.
        EditStockActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor assigned, so the activity no longer holds the
        // views; insexpdtv is not listed because it was never stored on the target.
        target.primarydetails = null;
        target.additionaldetails = null;
        target.addstock_savebtn = null;
        target.addstockcancelbtn = null;
        target.eadditionallbl = null;
        target.eprimarylbl = null;
        target.vediclelbl = null;
        target.stock_categorylbl = null;
        target.addstock_yesrtv = null;
        target.addstock_monthtv = null;
        target.regmonthtv = null;
        target.makelbl = null;
        target.maketv = null;
        target.reglbl = null;
        target.regtv = null;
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
        target.editstockback = null;
        target.editstockclose = null;
        target.editstockRegno = null;

        // Each anonymous listener captures the target, so removing the listeners drops the views'
        // references back to the activity; no null check is needed because the constructor either
        // set all fifteen fields or threw, leaving no binding to unbind.
        view7f0a00e2.setOnClickListener(null);
        view7f0a00e2 = null;
        view7f0a00e6.setOnClickListener(null);
        view7f0a00e6 = null;
        view7f0a03cf.setOnClickListener(null);
        view7f0a03cf = null;
        view7f0a0403.setOnClickListener(null);
        view7f0a0403 = null;
        view7f0a00e3.setOnClickListener(null);
        view7f0a00e3 = null;
        view7f0a00e0.setOnClickListener(null);
        view7f0a00e0 = null;
        view7f0a09e9.setOnClickListener(null);
        view7f0a09e9 = null;
        view7f0a080e.setOnClickListener(null);
        view7f0a080e = null;
        view7f0a028a.setOnClickListener(null);
        view7f0a028a = null;
        view7f0a09e4.setOnClickListener(null);
        view7f0a09e4 = null;
        view7f0a096e.setOnClickListener(null);
        view7f0a096e = null;
        view7f0a09ed.setOnClickListener(null);
        view7f0a09ed = null;
        view7f0a03eb.setOnClickListener(null);
        view7f0a03eb = null;
        view7f0a03ee.setOnClickListener(null);
        view7f0a03ee = null;
        view7f0a056d.setOnClickListener(null);
        view7f0a056d = null;
    }
}
