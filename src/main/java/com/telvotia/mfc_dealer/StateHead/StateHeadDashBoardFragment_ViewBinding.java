/*
 * Generated ButterKnife binding that copies the fragment's four list and search views out of the
 * inflated layout into its fields, and clears them again on unbind. Utils.findRequiredViewAsType
 * throws when an id is missing from the layout or its view has another type, naming the field in
 * the message.
 */
package com.telvotia.mfc_dealer.StateHead;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotia.mfc_dealer.R;

public class StateHeadDashBoardFragment_ViewBinding implements Unbinder {
  private StateHeadDashBoardFragment target;

  @UiThread
  public StateHeadDashBoardFragment_ViewBinding(StateHeadDashBoardFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivClearSearch = Utils.findRequiredViewAsType(source, R.id.ivClearSearch, "field 'ivClearSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StateHeadDashBoardFragment target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.etSearch = null;
    target.ivClearSearch = null;
  }
}
