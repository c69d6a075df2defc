/*
 * Connects a DealerDashboardActivity to the views of its layout. The constructor looks up each
 * view by id under a root view and writes it into the matching activity field, and unbind later
 * sets every one of those fields back to null. The header labels, the colored line and label
 * texts, the section layouts, the scroll view and the floating button are bound first, followed by
 * twelve groups of name, count and color-code text views. Binding must run after the activity's
 * content view exists, and each binding object can be unbound only once.
 */
package com.telvotia.mfc_dealer.Activity.ASM_Reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvotia.mfc_dealer.R;

/**
 * Holds the only reference to the activity it filled in, and unbind checks that reference to tell
 * a live binding from a cleared one.
 */
public class DealerDashboardActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind has run and otherwise holds the activity whose fields were set.
   */
  private DealerDashboardActivity target;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * window. The activity's content view must already be set, or the required lookups fail.
   */
  public DealerDashboardActivity_ViewBinding(DealerDashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: Utils.findRequiredViewAsType throws IllegalStateException when the id
   * is absent under source or the view is not of the given class. The quoted field text names the
   * field in that message. If one lookup fails, the fields assigned before it stay set and the
   * rest stay untouched.
   */
  public DealerDashboardActivity_ViewBinding(DealerDashboardActivity target, View source) {
    this.target = target;

    // The header text views come first, and their field names match the ids except where noted
    // below.
    target.dealer_tv = Utils.findRequiredViewAsType(source, R.id.dealer_tv, "field 'dealer_tv'", TextView.class);
    target.zone_tv = Utils.findRequiredViewAsType(source, R.id.zone_tv, "field 'zone_tv'", TextView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.duration_tv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'duration_tv'", TextView.class);
    target.listofdealer_tv = Utils.findRequiredViewAsType(source, R.id.listofdealer_tv, "field 'listofdealer_tv'", TextView.class);
    target.highperformance_tv = Utils.findRequiredViewAsType(source, R.id.highperformance_tv, "field 'highperformance_tv'", TextView.class);
    target.past_performance = Utils.findRequiredViewAsType(source, R.id.past_performance, "field 'past_performance'", TextView.class);
    target.redline = Utils.findRequiredViewAsType(source, R.id.redline, "field 'redline'", TextView.class);
    target.yellowline = Utils.findRequiredViewAsType(source, R.id.yellowline, "field 'yellowline'", TextView.class);
    target.greenline = Utils.findRequiredViewAsType(source, R.id.greenline, "field 'greenline'", TextView.class);
    target.redlabel = Utils.findRequiredViewAsType(source, R.id.redlabel, "field 'redlabel'", TextView.class);
    target.greenlabel = Utils.findRequiredViewAsType(source, R.id.greenlabel, "field 'greenlabel'", TextView.class);
    target.yellowlabel = Utils.findRequiredViewAsType(source, R.id.yellowlabel, "field 'yellowlabel'", TextView.class);
    target.monthly_back = Utils.findRequiredViewAsType(source, R.id.monthly_back, "field 'monthly_back'", ImageView.class);
    target.dealerlist_ll = Utils.findRequiredViewAsType(source, R.id.dealerlist_ll, "field 'dealerlist_ll'", LinearLayout.class);
    // The field and the id differ here, because params_ll is filled from R.id.llPrams. Renaming
    // either side must keep this pair in step.
    target.params_ll = Utils.findRequiredViewAsType(source, R.id.llPrams, "field 'params_ll'", LinearLayout.class);
    target.highpara_ll = Utils.findRequiredViewAsType(source, R.id.highpara_ll, "field 'highpara_ll'", LinearLayout.class);
    target.pastp_ll = Utils.findRequiredViewAsType(source, R.id.pastp_ll, "field 'pastp_ll'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Looked up as a Material FloatingActionButton, so a view of another class under R.id.fab
    // fails the type check.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // dealerlistTv reads R.id.dealerlist_tv, which is a different id from both dealerlist_ll and
    // listofdealer_tv above.
    target.dealerlistTv = Utils.findRequiredViewAsType(source, R.id.dealerlist_tv, "field 'dealerlistTv'", TextView.class);
    // From here the views come in groups of three per metric (name, count and color code), twelve
    // groups in all. They are cleared in the same order in unbind.
    target.nameopeningstock = Utils.findRequiredViewAsType(source, R.id.nameopeningstock, "field 'nameopeningstock'", TextView.class);
    target.countopeningstock = Utils.findRequiredViewAsType(source, R.id.countopeningstock, "field 'countopeningstock'", TextView.class);
    target.colorcodeopeningstock = Utils.findRequiredViewAsType(source, R.id.colorcodeopeningstock, "field 'colorcodeopeningstock'", TextView.class);
    target.namesalesplan = Utils.findRequiredViewAsType(source, R.id.namesalesplan, "field 'namesalesplan'", TextView.class);
    target.countsalesplan = Utils.findRequiredViewAsType(source, R.id.countsalesplan, "field 'countsalesplan'", TextView.class);
    target.colorcodesalesplan = Utils.findRequiredViewAsType(source, R.id.colorcodesalesplan, "field 'colorcodesalesplan'", TextView.class);
    target.nameprocplan = Utils.findRequiredViewAsType(source, R.id.nameprocplan, "field 'nameprocplan'", TextView.class);
    target.countprocplan = Utils.findRequiredViewAsType(source, R.id.countprocplan, "field 'countprocplan'", TextView.class);
    target.colorcodeprocplan = Utils.findRequiredViewAsType(source, R.id.colorcodeprocplan, "field 'colorcodeprocplan'", TextView.class);
    target.nameclosingstock = Utils.findRequiredViewAsType(source, R.id.nameclosingstock, "field 'nameclosingstock'", TextView.class);
    target.countclosingstock = Utils.findRequiredViewAsType(source, R.id.countclosingstock, "field 'countclosingstock'", TextView.class);
    target.colorcodeclosingstock = Utils.findRequiredViewAsType(source, R.id.colorcodeclosingstock, "field 'colorcodeclosingstock'", TextView.class);
    target.namewarrantyunits = Utils.findRequiredViewAsType(source, R.id.namewarrantyunits, "field 'namewarrantyunits'", TextView.class);
    target.countwarranty = Utils.findRequiredViewAsType(source, R.id.countwarranty, "field 'countwarranty'", TextView.class);
    target.colorcodewarranty = Utils.findRequiredViewAsType(source, R.id.colorcodewarranty, "field 'colorcodewarranty'", TextView.class);
    target.namewarrantyvalues = Utils.findRequiredViewAsType(source, R.id.namewarrantyvalues, "field 'namewarrantyvalues'", TextView.class);
    target.countwarrantyvalues = Utils.findRequiredViewAsType(source, R.id.countwarrantyvalues, "field 'countwarrantyvalues'", TextView.class);
    target.colorcodewarrantyvalues = Utils.findRequiredViewAsType(source, R.id.colorcodewarrantyvalues, "field 'colorcodewarrantyvalues'", TextView.class);
    target.nameprociep = Utils.findRequiredViewAsType(source, R.id.nameprociep, "field 'nameprociep'", TextView.class);
    target.countprociep = Utils.findRequiredViewAsType(source, R.id.countprociep, "field 'countprociep'", TextView.class);
    target.colorcodeprociep = Utils.findRequiredViewAsType(source, R.id.colorcodeprociep, "field 'colorcodeprociep'", TextView.class);
    target.nameproccpt = Utils.findRequiredViewAsType(source, R.id.nameproccpt, "field 'nameproccpt'", TextView.class);
    target.countproccpt = Utils.findRequiredViewAsType(source, R.id.countproccpt, "field 'countproccpt'", TextView.class);
    target.colorcodeproccpt = Utils.findRequiredViewAsType(source, R.id.colorcodeproccpt, "field 'colorcodeproccpt'", TextView.class);
    target.namewalkins = Utils.findRequiredViewAsType(source, R.id.namewalkins, "field 'namewalkins'", TextView.class);
    target.countwalkins = Utils.findRequiredViewAsType(source, R.id.countwalkins, "field 'countwalkins'", TextView.class);
    target.colorcodewalkins = Utils.findRequiredViewAsType(source, R.id.colorcodewalkins, "field 'colorcodewalkins'", TextView.class);
    target.namesalesconv = Utils.findRequiredViewAsType(source, R.id.namesalesconv, "field 'namesalesconv'", TextView.class);
    target.countsalesconv = Utils.findRequiredViewAsType(source, R.id.countsalesconv, "field 'countsalesconv'", TextView.class);
    // This color-code field drops the conv part of its group's name: colorcodesales pairs with
    // namesalesconv and countsalesconv, and it reads R.id.colorcodesales.
    target.colorcodesales = Utils.findRequiredViewAsType(source, R.id.colorcodesales, "field 'colorcodesales'", TextView.class);
    target.nameoms = Utils.findRequiredViewAsType(source, R.id.nameoms, "field 'nameoms'", TextView.class);
    target.countoms = Utils.findRequiredViewAsType(source, R.id.countoms, "field 'countoms'", TextView.class);
    target.colorcodeoms = Utils.findRequiredViewAsType(source, R.id.colorcodeoms, "field 'colorcodeoms'", TextView.class);
    target.nameconoms = Utils.findRequiredViewAsType(source, R.id.nameconoms, "field 'nameconoms'", TextView.class);
    target.countconoms = Utils.findRequiredViewAsType(source, R.id.countconoms, "field 'countconoms'", TextView.class);
    target.colorcodeconoms = Utils.findRequiredViewAsType(source, R.id.colorcodeconoms, "field 'colorcodeconoms'", TextView.class);
  }

  /**
   * Can succeed only once, because a second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    DealerDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity fields so that the check above rejects any later call, while the
    // local copy keeps the activity reachable for the rest of this method.
    this.target = null;

    // Each of the 58 fields set in the constructor is nulled, so the activity stops holding these
    // views once unbound. Any field added to the constructor needs a matching line here.
    target.dealer_tv = null;
    target.zone_tv = null;
    target.location_tv = null;
    target.state_tv = null;
    target.duration_tv = null;
    target.listofdealer_tv = null;
    target.highperformance_tv = null;
    target.past_performance = null;
    target.redline = null;
    target.yellowline = null;
    target.greenline = null;
    target.redlabel = null;
    target.greenlabel = null;
    target.yellowlabel = null;
    target.monthly_back = null;
    target.dealerlist_ll = null;
    target.params_ll = null;
    target.highpara_ll = null;
    target.pastp_ll = null;
    target.scrollView = null;
    target.fab = null;
    target.dealerlistTv = null;
    // The twelve name, count and color-code groups are cleared in the same order in which they
    // were bound.
    target.nameopeningstock = null;
    target.countopeningstock = null;
    target.colorcodeopeningstock = null;
    target.namesalesplan = null;
    target.countsalesplan = null;
    target.colorcodesalesplan = null;
    target.nameprocplan = null;
    target.countprocplan = null;
    target.colorcodeprocplan = null;
    target.nameclosingstock = null;
    target.countclosingstock = null;
    target.colorcodeclosingstock = null;
    target.namewarrantyunits = null;
    target.countwarranty = null;
    target.colorcodewarranty = null;
    target.namewarrantyvalues = null;
    target.countwarrantyvalues = null;
    target.colorcodewarrantyvalues = null;
    target.nameprociep = null;
    target.countprociep = null;
    target.colorcodeprociep = null;
    target.nameproccpt = null;
    target.countproccpt = null;
    target.colorcodeproccpt = null;
    target.namewalkins = null;
    target.countwalkins = null;
    target.colorcodewalkins = null;
    target.namesalesconv = null;
    target.countsalesconv = null;
    target.colorcodesales = null;
    target.nameoms = null;
    target.countoms = null;
    target.colorcodeoms = null;
    // This is the last group, and after it none of the fields this binding set still refers to a
    // view.
    target.nameconoms = null;
    target.countconoms = null;
    target.colorcodeconoms = null;
  }
}
