/*
 * Connects an AddLeadActivity to the views in its window. Each required view is looked up by id,
 * cast to the widget type of the matching activity field and stored in that field. Ten of these
 * views also get click listeners that forward to methods on the activity. All lookups happen
 * during construction, so an id missing from the layout fails at once rather than on first use.
 * The ten clickable views are also kept in this object's own fields so that unbind can later
 * remove their listeners; unbind may run only once, and afterwards the activity's view fields are
 * null.
 */
package com.telvotia.mfc_dealer.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotia.mfc_dealer.R;

public class AddLeadActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; unbind sets it to null, which is also how a second
   * unbind call is detected.
   */
  private AddLeadActivity target;

  /**
   * Each of these ten fields holds one clickable view assigned in the constructor and is kept only
   * so unbind can remove that view's listener; the numeric suffixes serve only as distinct names.
   */
  private View view2131361934;

  private View view2131361938;

  private View view2131361949;

  private View view2131361973;

  private View view2131361974;

  private View view2131361976;

  private View view2131361978;

  private View view2131361983;

  private View view2131361992;

  private View view2131362163;

  /**
   * Uses the activity's decor view as the search root, so every id is looked up across the whole
   * window; call this only after the activity has set its content, or the required lookups below
   * find nothing and throw.
   */
  public AddLeadActivity_ViewBinding(AddLeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous click listeners below capture it, so each
   * listener keeps the activity reachable until unbind removes it from its view.
   */
  public AddLeadActivity_ViewBinding(final AddLeadActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener: the view is looked up once,
    // cast into the activity field, stored for unbind, then given its listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted text
    // names the field and method in that error message; the same four steps repeat for each
    // clickable view below.
    view = Utils.findRequiredView(source, R.id.add_savebtn, "field 'add_savebtn' and method 'add_savebtn'");
    // castView throws if the found view is not a Button, so changing this widget's type in the
    // layout fails here at bind time instead of later.
    target.add_savebtn = Utils.castView(view, R.id.add_savebtn, "field 'add_savebtn'", Button.class);
    view2131361934 = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself, so a
    // rapid double tap runs add_savebtn once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_savebtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addleadcancel, "field 'addleadcancel' and method 'addleadcancel'");
    target.addleadcancel = Utils.castView(view, R.id.addleadcancel, "field 'addleadcancel'", Button.class);
    view2131361938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addleadcancel(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call and stores nothing in this binding, because unbind has no listener to remove
    // from them.
    target.leadtittles = Utils.findRequiredViewAsType(source, R.id.leadtittles, "field 'leadtittles'", TextView.class);
    target.leadtypelbl = Utils.findRequiredViewAsType(source, R.id.leadtypelbl, "field 'leadtypelbl'", TextView.class);
    target.vehiclelbl = Utils.findRequiredViewAsType(source, R.id.vehiclelbl, "field 'vehiclelbl'", TextView.class);
    target.leaddatelbl = Utils.findRequiredViewAsType(source, R.id.leaddatelbl, "field 'leaddatelbl'", TextView.class);
    // The view passed to setLeadDate as p0 is this same leaddatetv instance, so the handler can
    // write the chosen date straight back into it.
    view = Utils.findRequiredView(source, R.id.leaddatetv, "field 'leaddatetv' and method 'setLeadDate'");
    target.leaddatetv = Utils.castView(view, R.id.leaddatetv, "field 'leaddatetv'", TextView.class);
    view2131361949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLeadDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leadstatustv, "field 'leadstatustv' and method 'lead_status'");
    target.leadstatustv = Utils.castView(view, R.id.leadstatustv, "field 'leadstatustv'", TextView.class);
    view2131361973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lead_status(p0);
      }
    });
    // Input fields are cast to EditText, not TextView, so these ids must stay on EditText widgets
    // in the layout or binding throws here.
    target.cusnametv = Utils.findRequiredViewAsType(source, R.id.cusnametv, "field 'cusnametv'", EditText.class);
    target.cusmobilelbl = Utils.findRequiredViewAsType(source, R.id.cusmobilelbl, "field 'cusmobilelbl'", TextView.class);
    target.cusemailtv = Utils.findRequiredViewAsType(source, R.id.cusemailtv, "field 'cusemailtv'", EditText.class);
    target.cusaddresslbl = Utils.findRequiredViewAsType(source, R.id.cusaddresslbl, "field 'cusaddresslbl'", TextView.class);
    target.cusaddresstv = Utils.findRequiredViewAsType(source, R.id.cusaddresstv, "field 'cusaddresstv'", EditText.class);
    target.pincodelbl = Utils.findRequiredViewAsType(source, R.id.pincodelbl, "field 'pincodelbl'", TextView.class);
    target.pincodetv = Utils.findRequiredViewAsType(source, R.id.pincodetv, "field 'pincodetv'", TextView.class);
    // colortv's view is stored in view2131361983, which is declared after view2131361976;
    // declaration order does not matter, only that each clickable view gets its own field.
    view = Utils.findRequiredView(source, R.id.colortv, "field 'colortv' and method 'colorstv'");
    target.colortv = Utils.castView(view, R.id.colortv, "field 'colortv'", TextView.class);
    view2131361983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colorstv(p0);
      }
    });
    target.leadsourcelbl = Utils.findRequiredViewAsType(source, R.id.leadsourcelbl, "field 'leadsourcelbl'", TextView.class);
    target.citylbl = Utils.findRequiredViewAsType(source, R.id.citylbl, "field 'citylbl'", TextView.class);
    // The handler name registrationCity differs from the field name citytv, so renaming either one
    // means updating both this call and the description text used in error messages.
    view = Utils.findRequiredView(source, R.id.citytv, "field 'citytv' and method 'registrationCity'");
    target.citytv = Utils.castView(view, R.id.citytv, "field 'citytv'", TextView.class);
    view2131361974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registrationCity(p0);
      }
    });
    target.makelbl = Utils.findRequiredViewAsType(source, R.id.makelbl, "field 'makelbl'", TextView.class);
    // Same pattern as the other clickable fields: maketv is looked up, cast, stored for unbind,
    // and its clicks go to setMaketv.
    view = Utils.findRequiredView(source, R.id.maketv, "field 'maketv' and method 'setMaketv'");
    target.maketv = Utils.castView(view, R.id.maketv, "field 'maketv'", TextView.class);
    view2131361976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMaketv(p0);
      }
    });
    target.modellbl = Utils.findRequiredViewAsType(source, R.id.modellbl, "field 'modellbl'", TextView.class);
    target.cusbudgettv = Utils.findRequiredViewAsType(source, R.id.cusbudgettv, "field 'cusbudgettv'", EditText.class);
    target.colorlbl = Utils.findRequiredViewAsType(source, R.id.colorlbl, "field 'colorlbl'", TextView.class);
    target.remarklbl = Utils.findRequiredViewAsType(source, R.id.remarklbl, "field 'remarklbl'", TextView.class);
    target.remarktv = Utils.findRequiredViewAsType(source, R.id.remarktv, "field 'remarktv'", EditText.class);
    target.follwdatelbl = Utils.findRequiredViewAsType(source, R.id.follwdatelbl, "field 'follwdatelbl'", TextView.class);
    // The follow-up date field forwards its clicks to setFollowDate, passing the tapped view so
    // the handler can update it directly.
    view = Utils.findRequiredView(source, R.id.follwdatetv, "field 'follwdatetv' and method 'setFollowDate'");
    target.follwdatetv = Utils.castView(view, R.id.follwdatetv, "field 'follwdatetv'", TextView.class);
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFollowDate(p0);
      }
    });
    target.exeinfolbl = Utils.findRequiredViewAsType(source, R.id.exeinfolbl, "field 'exeinfolbl'", TextView.class);
    // exeinfotv forwards to exe_info; like the other clickable views, it must be a TextView or
    // castView throws.
    view = Utils.findRequiredView(source, R.id.exeinfotv, "field 'exeinfotv' and method 'exe_info'");
    target.exeinfotv = Utils.castView(view, R.id.exeinfotv, "field 'exeinfotv'", TextView.class);
    view2131361992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exe_info(p0);
      }
    });
    target.cusnamelbl = Utils.findRequiredViewAsType(source, R.id.cusnamelbl, "field 'cusnamelbl'", TextView.class);
    target.leadstatuslbl = Utils.findRequiredViewAsType(source, R.id.leadstatuslbl, "field 'leadstatuslbl'", TextView.class);
    target.cusemaillbl = Utils.findRequiredViewAsType(source, R.id.cusemaillbl, "field 'cusemaillbl'", TextView.class);
    target.cusbudgetlbl = Utils.findRequiredViewAsType(source, R.id.cusbudgetlbl, "field 'cusbudgetlbl'", TextView.class);
    target.leadtypetv = Utils.findRequiredViewAsType(source, R.id.leadtypetv, "field 'leadtypetv'", TextView.class);
    target.cusmobiletv = Utils.findRequiredViewAsType(source, R.id.cusmobiletv, "field 'cusmobiletv'", EditText.class);
    target.leadstatusvaildtv = Utils.findRequiredViewAsType(source, R.id.leadstatusvaildtv, "field 'leadstatusvaildtv'", TextView.class);
    // linearBack is the only view here cast to a layout rather than a text widget, and its clicks
    // go to back_btn.
    view = Utils.findRequiredView(source, R.id.linearBack, "field 'linearBack' and method 'back_btn'");
    target.linearBack = Utils.castView(view, R.id.linearBack, "field 'linearBack'", LinearLayout.class);
    view2131362163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_btn(p0);
      }
    });
    // The remaining vaild labels are bound without listeners; like every other field, each one
    // must exist in the layout or construction throws before the activity can use any binding.
    target.leadtypevaildtv = Utils.findRequiredViewAsType(source, R.id.leadtypevaildtv, "field 'leadtypevaildtv'", TextView.class);
    target.vehicletypevaildtv = Utils.findRequiredViewAsType(source, R.id.vehicletypevaildtv, "field 'vehicletypevaildtv'", TextView.class);
    target.leaddatevaildtv = Utils.findRequiredViewAsType(source, R.id.leaddatevaildtv, "field 'leaddatevaildtv'", TextView.class);
    target.namevaildtv = Utils.findRequiredViewAsType(source, R.id.namevaildtv, "field 'namevaildtv'", TextView.class);
    target.numbervaildtv = Utils.findRequiredViewAsType(source, R.id.numbervaildtv, "field 'numbervaildtv'", TextView.class);
    target.emailvaildtv2 = Utils.findRequiredViewAsType(source, R.id.emailvaildtv2, "field 'emailvaildtv2'", TextView.class);
    target.cityvaildtv = Utils.findRequiredViewAsType(source, R.id.cityvaildtv, "field 'cityvaildtv'", TextView.class);
    target.makevaildtv = Utils.findRequiredViewAsType(source, R.id.makevaildtv, "field 'makevaildtv'", TextView.class);
    target.modelvariantvaildtv = Utils.findRequiredViewAsType(source, R.id.modelvariantvaildtv, "field 'modelvariantvaildtv'", TextView.class);
    target.cusbudgetvaildtv = Utils.findRequiredViewAsType(source, R.id.cusbudgetvaildtv, "field 'cusbudgetvaildtv'", TextView.class);
    target.colorvaildtv = Utils.findRequiredViewAsType(source, R.id.colorvaildtv, "field 'colorvaildtv'", TextView.class);
    target.followupdatevaildtv = Utils.findRequiredViewAsType(source, R.id.followupdatevaildtv, "field 'followupdatevaildtv'", TextView.class);
    target.exenamevaildtv = Utils.findRequiredViewAsType(source, R.id.exenamevaildtv, "field 'exenamevaildtv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so that the null check and all the clearing below work on the
    // same reference.
    AddLeadActivity target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this binding's own reference first means the binding no longer keeps the activity
    // alive once unbind returns.
    this.target = null;

    // Nulling every view field lets the activity outlive its views without holding on to them; any
    // activity code that reads these fields after unbind gets null.
    target.add_savebtn = null;
    target.addleadcancel = null;
    target.leadtittles = null;
    target.leadtypelbl = null;
    target.vehiclelbl = null;
    target.leaddatelbl = null;
    target.leaddatetv = null;
    target.leadstatustv = null;
    target.cusnametv = null;
    target.cusmobilelbl = null;
    target.cusemailtv = null;
    target.cusaddresslbl = null;
    target.cusaddresstv = null;
    target.pincodelbl = null;
    target.pincodetv = null;
    target.colortv = null;
    target.leadsourcelbl = null;
    target.citylbl = null;
    target.citytv = null;
    target.makelbl = null;
    target.maketv = null;
    target.modellbl = null;
    target.cusbudgettv = null;
    target.colorlbl = null;
    target.remarklbl = null;
    target.remarktv = null;
    target.follwdatelbl = null;
    target.follwdatetv = null;
    target.exeinfolbl = null;
    target.exeinfotv = null;
    target.cusnamelbl = null;
    target.leadstatuslbl = null;
    target.cusemaillbl = null;
    target.cusbudgetlbl = null;
    target.leadtypetv = null;
    target.cusmobiletv = null;
    target.leadstatusvaildtv = null;
    target.linearBack = null;
    target.leadtypevaildtv = null;
    target.vehicletypevaildtv = null;
    target.leaddatevaildtv = null;
    target.namevaildtv = null;
    target.numbervaildtv = null;
    target.emailvaildtv2 = null;
    target.cityvaildtv = null;
    target.makevaildtv = null;
    target.modelvariantvaildtv = null;
    target.cusbudgetvaildtv = null;
    target.colorvaildtv = null;
    target.followupdatevaildtv = null;
    target.exenamevaildtv = null;

    // Removing each listener breaks the chain from view to listener to activity, since every
    // anonymous listener captured target; the stored view is then nulled so this binding holds no
    // views either.
    view2131361934.setOnClickListener(null);
    view2131361934 = null;
    view2131361938.setOnClickListener(null);
    view2131361938 = null;
    view2131361949.setOnClickListener(null);
    view2131361949 = null;
    view2131361973.setOnClickListener(null);
    view2131361973 = null;
    view2131361983.setOnClickListener(null);
    view2131361983 = null;
    view2131361974.setOnClickListener(null);
    view2131361974 = null;
    view2131361976.setOnClickListener(null);
    view2131361976 = null;
    view2131361978.setOnClickListener(null);
    view2131361978 = null;
    view2131361992.setOnClickListener(null);
    view2131361992 = null;
    view2131362163.setOnClickListener(null);
    view2131362163 = null;
  }
}
