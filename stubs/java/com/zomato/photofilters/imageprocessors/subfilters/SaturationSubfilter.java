/*
 * Stand-in for the photo filters library (not served; README "Stand-ins"). Moves each pixel from
 * its grey (luminance) by the factor level: 0 gives grey, 1 keeps the picture, more is more vivid.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubfilter implements SubFilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        Bitmap out = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i], r = Color.red(p), g = Color.green(p), b = Color.blue(p);
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = Color.argb(Color.alpha(p), clamp(Math.round(grey + (r - grey) * level)), clamp(Math.round(grey + (g - grey) * level)), clamp(Math.round(grey + (b - grey) * level)));
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    @Override
    public Object getTag() {
        return getClass().getSimpleName();
    }
}
