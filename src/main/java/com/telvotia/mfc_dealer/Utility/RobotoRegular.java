/*
 * A text view that applies the regular Roboto font from the assets' font folder only when init is
 * called; the constructors leave the default typeface in place.
 */
package com.telvotia.mfc_dealer.Utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoRegular extends AppCompatTextView {
    public RobotoRegular(Context context) {
        super(context);
    }

    public RobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        // A missing asset makes createFromAsset throw.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/roboto_regular.ttf");
        // The NORMAL style adds no synthetic bold or italic on top of the loaded font.
        setTypeface(tf, Typeface.NORMAL);
    }

}
