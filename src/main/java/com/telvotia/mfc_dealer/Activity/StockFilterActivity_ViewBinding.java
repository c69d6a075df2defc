/*
 * Wires a StockFilterActivity to its layout. Each required view is looked up under a root view,
 * checked against the type of the matching activity field and stored there. Five of those views
 * also get a debounced click listener that calls a handler on the activity. The binder keeps the
 * activity and those five views so that one unbind() call can clear every field and listener; a
 * second unbind() call throws.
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

public class StockFilterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value marks the bindings as cleared,
   * which unbind() checks before doing anything else.
   */
  private StockFilterActivity target;

  /**
   * Held only so unbind() can remove this view's click listener. This field holds the
   * certified-car button; the next four hold the all-cars button, the certified label, the year
   * card and the kms label.
   */
  private View view2131362164;

  private View view2131361971;

  private View view2131361972;

  private View view2131361976;

  private View view2131361974;

  /**
   * Searches from the window's decor view, so call it after the activity has set its content view;
   * otherwise the required lookups below fail.
   */
  public StockFilterActivity_ViewBinding(StockFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order. Butterknife's findRequiredView throws IllegalStateException naming the
   * quoted field or method when an id is absent, so a failure partway leaves the fields and
   * listeners set before it in place.
   */
  public StockFilterActivity_ViewBinding(final StockFilterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.filter_cetified_car, "field 'filterCetifiedCar' and method 'filter_cetified_car'");
    target.filterCetifiedCar = Utils.castView(view, R.id.filter_cetified_car, "field 'filterCetifiedCar'", Button.class);
    view2131362164 = view;
    // The anonymous listener captures the final target, so this view keeps the activity reachable
    // until unbind() clears the listener. The debouncing base class drops repeat clicks that
    // arrive before it re-enables itself on the main thread.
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
    // The price card is bound as a field only, with no click handler, so unbind() nulls it but has
    // no listener to detach.
    target.filterPrice = Utils.findRequiredViewAsType(source, R.id.filter_price_card, "field 'filterPrice'", CardView.class);
    view = Utils.findRequiredView(source, R.id.year_card, "field 'filterYear' and method 'year_card'");
    target.filterYear = Utils.castView(view, R.id.year_card, "field 'filterYear'", CardView.class);
    view2131361976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.year_card(p0);
      }
    });
    // A click on the certified-level label goes to certified_card(), not to a handler named after the view.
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
    // The remaining views are plain fields with no listeners. findRequiredViewAsType also checks
    // the class, so a layout element of another type throws rather than being assigned.
    target.startprice = Utils.findRequiredViewAsType(source, R.id.startprice, "field 'startprice'", TextView.class);
    target.endprice = Utils.findRequiredViewAsType(source, R.id.endprice, "field 'endprice'", TextView.class);
    target.kmsvalues = Utils.findRequiredViewAsType(source, R.id.kmsvalues, "field 'kmsvalues'", TextView.class);
    target.year_change = Utils.findRequiredViewAsType(source, R.id.year_change, "field 'year_change'", TextView.class);
    target.kmsValues = Utils.findRequiredViewAsType(source, R.id.kms_values, "field 'kmsValues'", CardView.class);
    target.year_values = Utils.findRequiredViewAsType(source, R.id.year_values, "field 'year_values'", CardView.class);
    target.price_values = Utils.findRequiredViewAsType(source, R.id.price_values, "field 'price_values'", CardView.class);
    target.filter_seekbar = Utils.findRequiredViewAsType(source, R.id.filter_seekbar, "field 'filter_seekbar'", SeekBar.class);
    target.year_seekbar = Utils.findRequiredViewAsType(source, R.id.year_seekbar, "field 'year_seekbar'", SeekBar.class);
    target.filterby_apply = Utils.findRequiredViewAsType(source, R.id.filterby_apply, "field 'filterby_apply'", LinearLayout.class);
    target.filterbycancelbtn = Utils.findRequiredViewAsType(source, R.id.filterbycancelbtn, "field 'filterbycancelbtn'", LinearLayout.class);
    target.price_arrow = Utils.findRequiredViewAsType(source, R.id.price_arrow, "field 'price_arrow'", ImageView.class);
    target.yearicon = Utils.findRequiredViewAsType(source, R.id.yearicon, "field 'yearicon'", ImageView.class);
  }

  @Override
  public void unbind() {
    StockFilterActivity target = this.target;
    // Taking the target into a local and nulling the field first makes unbind() single-use. A
    // second call throws here instead of failing on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // itself is still held elsewhere.
    target.filterCetifiedCar = null;
    target.filterAllCar = null;
    target.filterPrice = null;
    target.filterYear = null;
    target.certifiedLevel = null;
    target.certifiedValues = null;
    target.kmsLelel = null;
    target.startprice = null;
    target.endprice = null;
    target.kmsvalues = null;
    target.year_change = null;
    target.kmsValues = null;
    target.year_values = null;
    target.price_values = null;
    target.filter_seekbar = null;
    target.year_seekbar = null;
    target.filterby_apply = null;
    target.filterbycancelbtn = null;
    target.price_arrow = null;
    target.yearicon = null;

    // Each view's listener is removed before the binder drops its own reference to that view,
    // because that reference is the only way left to reach the listener. Removing it breaks the
    // link from the view to the activity held by the anonymous listener.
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
