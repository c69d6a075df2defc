/*
 * Binds the four views the fragment uses from its layout and releases them again. The constructor
 * assigns them and fails if any view is missing or has the wrong type, and unbind nulls them once.
 */
package com.telvotia.mfc_dealer.ZonalHead;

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

public class ZonalHeadDashBoardFragment_ViewBinding implements Unbinder {
    private ZonalHeadDashBoardFragment target;

    @UiThread
    public ZonalHeadDashBoardFragment_ViewBinding(ZonalHeadDashBoardFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws IllegalStateException naming the field if the view
        // is missing or of the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.ivClearSearch = Utils.findRequiredViewAsType(source, R.id.ivClearSearch, "field 'ivClearSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZonalHeadDashBoardFragment target = this.target;
        if (target == null) {
            // A second unbind is rejected, so each binding can only be released once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.etSearch = null;
        target.ivClearSearch = null;
    }
}
