/*
 * Looks up the toolbar, left navigation image and collapsing toolbar in a view tree, assigns them
 * to SalesDetailsActivity's fields, and nulls them again on unbind. The one-argument constructor
 * searches the activity's window decor view, so the content view must already be set. Each lookup
 * throws if its id is missing or holds a view of another type.
 */
package com.telvotia.mfc_dealer.SalesStocks.Activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvotia.mfc_dealer.R;

public class SalesDetailsActivity_ViewBinding implements Unbinder {
  private SalesDetailsActivity target;

  public SalesDetailsActivity_ViewBinding(SalesDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesDetailsActivity_ViewBinding(SalesDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.leftNav = Utils.findRequiredViewAsType(source, R.id.left_nav, "field 'leftNav'", ImageView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    SalesDetailsActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.leftNav = null;
    target.collapsingToolbarLayout = null;
  }
}
