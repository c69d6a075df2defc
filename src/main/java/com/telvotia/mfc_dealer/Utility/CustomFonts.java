/*
 * Creates each Typeface from the app assets lazily, the first time it is asked for, and caches it
 * in a static field. Later calls return the same object, and any Context will do because only its
 * assets are read.
 */
package com.telvotia.mfc_dealer.Utility;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's Roboto faces from assets, loaded once.
 */
public class CustomFonts {
    private static Typeface robotoRegular, robotoMedium;

    public static Typeface getRobotoRegularTF(Context context) {
        if (robotoRegular == null) {
            robotoRegular = Typeface.createFromAsset(context.getAssets(), "font/roboto_regular.ttf");
        }
        return robotoRegular;
    }

    public static Typeface getRobotoMedium(Context context) {
        if (robotoMedium == null) {
            robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        }
        return robotoMedium;
    }
}
