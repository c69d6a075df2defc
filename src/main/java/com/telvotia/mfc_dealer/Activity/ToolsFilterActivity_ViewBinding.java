/*
 * Wires a ToolsFilterActivity to its layout, including a dealer-price card with its own start and
 * end price labels, value card and arrow. Each required view is found under a root view,
 * type-checked and assigned to an activity field. The certified-car and all-cars buttons, the year
 * card, the certified label and the kms label also get debounced click listeners that call the
 * activity. Those five views are kept here so that one unbind() call can null every field and
 * detach every listener.
 */
package com.telvotia.mfc_dealer.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotia.mfc_dealer.R;

public class ToolsFilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() uses it as its already-cleared flag.
   */
  private ToolsFilterActivity target;

  /**
   * Kept only for unbind(). This field holds the certified-car button, and the next four hold the
   * all-cars button, the year card, the certified label and the kms label, the views that carry
   * listeners.
   */
  private View view2131362164;

  private View view2131361971;

  private View view2131361976;

  private View view2131361972;

  private View view2131361974;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set or the
   * required lookups below throw.
   */
  public ToolsFilterActivity_ViewBinding(ToolsFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are resolved in order. Butterknife throws IllegalStateException naming the quoted field
   * or method for an absent id or a wrong class, leaving earlier assignments and listeners in
   * place.
   */
  public ToolsFilterActivity_ViewBinding(final ToolsFilterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.filter_cetified_car, "field 'filterCetifiedCar' and method 'filter_cetified_car'");
    target.filterCetifiedCar = Utils.castView(view, R.id.filter_cetified_car, "field 'filterCetifiedCar'", Button.class);
    view2131362164 = view;
    // The anonymous listener captures the final target, so the view holds the activity until
    // unbind() clears it. The debouncing base class drops repeat clicks that arrive before it
    // re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter_cetified_car(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_all_cars, "field 'filterAllCar' and method 'filter_all_cars'");
    target.filterAllCar = Utils.castView(view, R.id.filter_all_cars, "field 'filterAllCar'", Button.class);
    view2131361971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter_all_cars(p0);
      }
    });
    target.filterPrice = Utils.findRequiredViewAsType(source, R.id.filter_price_card, "field 'filterPrice'", CardView.class);
    // The dealer price card, like the price card above it, is a field with no listener; only
    // unbind() touches it again.
    target.dealerfilterPrice = Utils.findRequiredViewAsType(source, R.id.filter_delear_price, "field 'dealerfilterPrice'", CardView.class);
    view = Utils.findRequiredView(source, R.id.year_card, "field 'filterYear' and method 'year_card'");
    target.filterYear = Utils.castView(view, R.id.year_card, "field 'filterYear'", CardView.class);
    view2131361976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.year_card(p0);
      }
    });
    // The certified-level label dispatches its click to certified_card().
    view = Utils.findRequiredView(source, R.id.certified_level, "field 'certifiedLevel' and method 'certified_card'");
    target.certifiedLevel = Utils.castView(view, R.id.certified_level, "field 'certifiedLevel'", TextView.class);
    view2131361972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certified_card(p0);
      }
    });
    target.certifiedValues = Utils.findRequiredViewAsType(source, R.id.linear_certified_car, "field 'certifiedValues'", CardView.class);
    view = Utils.findRequiredView(source, R.id.kms_level, "field 'kmsLelel' and method 'kms'");
    target.kmsLelel = Utils.castView(view, R.id.kms_level, "field 'kmsLelel'", TextView.class);
    view2131361974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kms(p0);
      }
    });
    target.startprice = Utils.findRequiredViewAsType(source, R.id.startprice, "field 'startprice'", TextView.class);
    // The dealer start and end price labels are required just like the regular ones, so a layout
    // lacking either throws here.
    target.start_dealerprice = Utils.findRequiredViewAsType(source, R.id.start_dealerprice, "field 'start_dealerprice'", TextView.class);
    target.endprice = Utils.findRequiredViewAsType(source, R.id.endprice, "field 'endprice'", TextView.class);
    target.end_dealer_price = Utils.findRequiredViewAsType(source, R.id.end_dealer_price, "field 'end_dealer_price'", TextView.class);
    target.kmsvalues = Utils.findRequiredViewAsType(source, R.id.kmsvalues, "field 'kmsvalues'", TextView.class);
    target.year_change = Utils.findRequiredViewAsType(source, R.id.year_change, "field 'year_change'", TextView.class);
    target.kmsValues = Utils.findRequiredViewAsType(source, R.id.kms_values, "field 'kmsValues'", CardView.class);
    target.year_values = Utils.findRequiredViewAsType(source, R.id.year_values, "field 'year_values'", CardView.class);
    target.price_values = Utils.findRequiredViewAsType(source, R.id.price_values, "field 'price_values'", CardView.class);
    // The dealer value card and, below, the dealer arrow are plain fields. Each must also be
    // nulled in unbind() or the activity keeps those views after unbinding.
    target.dealer_price_values = Utils.findRequiredViewAsType(source, R.id.dealer_price_values, "field 'dealer_price_values'", CardView.class);
    target.filter_seekbar = Utils.findRequiredViewAsType(source, R.id.filter_seekbar, "field 'filter_seekbar'", SeekBar.class);
    target.year_seekbar = Utils.findRequiredViewAsType(source, R.id.year_seekbar, "field 'year_seekbar'", SeekBar.class);
    target.filterby_apply = Utils.findRequiredViewAsType(source, R.id.filterby_apply, "field 'filterby_apply'", LinearLayout.class);
    target.filterbycancelbtn = Utils.findRequiredViewAsType(source, R.id.filterbycancelbtn, "field 'filterbycancelbtn'", LinearLayout.class);
    target.price_arrow = Utils.findRequiredViewAsType(source, R.id.price_arrow, "field 'price_arrow'", ImageView.class);
    target.dealer_price_arrow = Utils.findRequiredViewAsType(source, R.id.dealer_price_arrow, "field 'dealer_price_arrow'", ImageView.class);
    target.yearicon = Utils.findRequiredViewAsType(source, R.id.yearicon, "field 'yearicon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ToolsFilterActivity target = this.target;
    // The target is moved into a local and the field is nulled first, so a repeat call throws
    // instead of failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor, dealer ones included, is nulled here so the views can
    // be collected even if the activity object is still held.
    target.filterCetifiedCar = null;
    target.filterAllCar = null;
    target.filterPrice = null;
    target.dealerfilterPrice = null;
    target.filterYear = null;
    target.certifiedLevel = null;
    target.certifiedValues = null;
    target.kmsLelel = null;
    target.startprice = null;
    target.start_dealerprice = null;
    target.endprice = null;
    target.end_dealer_price = null;
    target.kmsvalues = null;
    target.year_change = null;
    target.kmsValues = null;
    target.year_values = null;
    target.price_values = null;
    target.dealer_price_values = null;
    target.filter_seekbar = null;
    target.year_seekbar = null;
    target.filterby_apply = null;
    target.filterbycancelbtn = null;
    target.price_arrow = null;
    target.dealer_price_arrow = null;
    target.yearicon = null;

    // Listeners are removed through the saved views before those references are dropped, because
    // afterwards nothing here could reach them. This releases the activity captured by each
    // listener.
    view2131362164.setOnClickListener(null);
    view2131362164 = null;
    view2131361971.setOnClickListener(null);
    view2131361971 = null;
    view2131361976.setOnClickListener(null);
    view2131361976 = null;
    view2131361972.setOnClickListener(null);
    view2131361972 = null;
    view2131361974.setOnClickListener(null);
    view2131361974 = null;
  }
}
