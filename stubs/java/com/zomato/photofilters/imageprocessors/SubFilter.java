/*
 * Stand-in for the photo filters library (not served; README "Stand-ins"): the one step of a
 * filter chain that ImageFilter.Filter runs.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {

    /** The picture with this step applied (the same bitmap when it is mutable). */
    Bitmap process(Bitmap inputImage);

    Object getTag();
}
