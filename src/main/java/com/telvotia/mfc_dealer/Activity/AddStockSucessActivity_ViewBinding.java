/*
 * Connects the stock-added confirmation screen's layout to AddStockSucessActivity. The constructor
 * binds the stId and stocklisting fields and routes clicks on three views to handlers on the
 * activity. unbind clears those fields and listeners, and throws if it runs a second time.
 */
package com.telvotia.mfc_dealer.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotia.mfc_dealer.R;

public class AddStockSucessActivity_ViewBinding implements Unbinder {
  private AddStockSucessActivity target;

  /**
   * Kept only so unbind can detach the click listeners; uploadimage and skipnow have no matching
   * field on the activity.
   */
  private View stocklistingView;

  private View uploadimageView;

  private View skipnowView;

  public AddStockSucessActivity_ViewBinding(AddStockSucessActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddStockSucessActivity_ViewBinding(final AddStockSucessActivity target, View source) {
    this.target = target;

    View view;
    target.stId = Utils.findRequiredViewAsType(source, R.id.stId, "field 'stId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stocklisting, "field 'stocklisting' and method 'stocklisting'");
    target.stocklisting = Utils.castView(view, R.id.stocklisting, "field 'stocklisting'", TextView.class);
    stocklistingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stocklisting(p0);
      }
    });
    // The uploadimage and skipnow views are required to exist, but they are bound for their clicks
    // only. The lookup's description names just the method it serves.
    view = Utils.findRequiredView(source, R.id.uploadimage, "method 'uploadimage'");
    uploadimageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadimage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skipnow, "method 'skipnow'");
    skipnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipnow(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddStockSucessActivity target = this.target;
    // A repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stId = null;
    target.stocklisting = null;

    // The listeners capture target, so removing them stops the views from holding on to the
    // activity.
    stocklistingView.setOnClickListener(null);
    stocklistingView = null;
    uploadimageView.setOnClickListener(null);
    uploadimageView = null;
    skipnowView.setOnClickListener(null);
    skipnowView = null;
  }
}
