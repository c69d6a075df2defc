/*
 * Wires up ViewSamplesActivity's two icons. The constructor finds each required view, stores it in
 * the activity's field and attaches a debouncing click listener that calls the matching method.
 * unbind undoes this once, nulling fields and listeners; a second call throws
 * IllegalStateException.
 */
package com.telvotia.mfc_dealer.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotia.mfc_dealer.R;

public class ViewSamplesActivity_ViewBinding implements Unbinder {
    private ViewSamplesActivity target;

    /**
     * Kept here so unbind can remove the listeners after the activity's fields have been nulled.
     */
    private View view7f0a0a65;
    private View view7f0a0a63;

    public ViewSamplesActivity_ViewBinding(ViewSamplesActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public ViewSamplesActivity_ViewBinding(final ViewSamplesActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.samplesclose, "field 'samplesclose' and method 'samplesclose'");
        target.samplesclose = Utils.castView(view, R.id.samplesclose, "field 'samplesclose'", ImageView.class);
        view7f0a0a65 = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.samplesclose(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sampleback, "field 'sampleback' and method 'sampleback'");
        target.sampleback = Utils.castView(view, R.id.sampleback, "field 'sampleback'", ImageView.class);
        view7f0a0a63 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sampleback(v);
            }
        });
    }

    @Override
    public void unbind() {
        ViewSamplesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.samplesclose = null;
        target.sampleback = null;

        view7f0a0a65.setOnClickListener(null);
        view7f0a0a65 = null;
        view7f0a0a63.setOnClickListener(null);
        view7f0a0a63 = null;
    }
}
