/*
 * Binds a StockStoreInfoActivity to its layout. Six views are stored in activity fields, and four
 * clickable views route clicks to the booking, editing, delete and post handlers through debounced
 * listeners. The binder remembers those four views so unbind() can detach their listeners after
 * clearing the fields.
 */
package com.telvotia.mfc_dealer.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvotia.mfc_dealer.R;

public class StockStoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as already cleared.
   */
  private StockStoreInfoActivity target;

  private View view2131362032;

  private View view2131362035;

  private View view2131361986;

  private View view2131362661;

  /**
   * Searches from the decor view, so the activity's content view must already be set, or the
   * required lookups throw.
   */
  public StockStoreInfoActivity_ViewBinding(StockStoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or mistyped view throws IllegalStateException at that point; any fields and
   * listeners assigned before it stay set.
   */
  public StockStoreInfoActivity_ViewBinding(final StockStoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.leftNav = Utils.findRequiredViewAsType(source, R.id.left_nav, "field 'leftNav'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bookstockbtn_lin, "field 'bookstockbtn_lin' and method 'bookstockbtn_lin'");
    target.bookstockbtn_lin = Utils.castView(view, R.id.bookstockbtn_lin, "field 'bookstockbtn_lin'", LinearLayout.class);
    view2131362032 = view;
    // Each anonymous listener captures the final target. That keeps the activity reachable from
    // the view until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookstockbtn_lin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editstockbtn_lin, "field 'editstockbtn_lin' and method 'editstockbtn_lin'");
    target.editstockbtn_lin = Utils.castView(view, R.id.editstockbtn_lin, "field 'editstockbtn_lin'", LinearLayout.class);
    view2131362035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editstockbtn_lin(p0);
      }
    });
    target.editstockbtn = Utils.findRequiredViewAsType(source, R.id.editstockbtn, "field 'editstockbtn'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The delete and post views are not stored on the activity and are kept only in this binder.
    // Their handlers take no argument, so the clicked view passed to doClick is discarded.
    view = Utils.findRequiredView(source, R.id.lldeletebtn, "method 'deleteStock'");
    view2131361986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteStock();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_on, "method 'postOn'");
    view2131362661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postOn();
      }
    });
  }

  @Override
  public void unbind() {
    StockStoreInfoActivity target = this.target;
    // The target is nulled before any field is touched, so a second call throws here rather than
    // reaching the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.leftNav = null;
    target.bookstockbtn_lin = null;
    target.editstockbtn_lin = null;
    target.editstockbtn = null;
    target.collapsingToolbarLayout = null;

    // These four fields are the only references through which the listeners, and with them the
    // activity, can be released from the views.
    view2131362032.setOnClickListener(null);
    view2131362032 = null;
    view2131362035.setOnClickListener(null);
    view2131362035 = null;
    view2131361986.setOnClickListener(null);
    view2131361986 = null;
    view2131362661.setOnClickListener(null);
    view2131362661 = null;
  }
}
