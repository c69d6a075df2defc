/*
 * A text view that loads roboto_medium.ttf from the root of the app's assets only when init is
 * called; the constructors leave the default typeface in place.
 */
package com.telvotia.mfc_dealer.Utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoMedium extends AppCompatTextView {
    public RobotoMedium(Context context) {
        super(context);
    }

    public RobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        // createFromAsset throws if no asset exists at this path.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "roboto_medium.ttf");
        setTypeface(tf, Typeface.NORMAL);
    }

}
