/*
 * Connects FilterActivity's fields to views in its layout with ButterKnife helpers, and routes
 * clicks on the close and save views to the activity's closeButton and saveButton methods. unbind
 * reverses that work and may be called only once per binding.
 */
package com.telvotia.mfc_dealer.ImageFilter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotia.mfc_dealer.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View closeButtonView;

  private View saveButtonView;

  /**
   * Binds against the activity window's decor view, so the activity's layout must already be set.
   */
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type.
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'imagePreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'closeButton'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", TextView.class);
    // The clicked view is kept so that unbind can detach its listener later.
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSave, "field 'imgSave' and method 'saveButton'");
    target.imgSave = Utils.castView(view, R.id.imgSave, "field 'imgSave'", TextView.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveButton(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePreview = null;
    target.imgClose = null;
    target.imgSave = null;
    target.viewPager = null;
    target.coordinatorLayout = null;

    // The listeners capture the activity, so removing them stops these views from holding it
    // through their click callbacks.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
