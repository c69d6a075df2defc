/*
 * Stand-in for the photo filters library (not served; README "Stand-ins"). Stretches each channel
 * away from mid-grey by the factor contrast (1 keeps the picture).
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        Bitmap out = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i], r = Color.red(p), g = Color.green(p), b = Color.blue(p);
            pixels[i] = Color.argb(Color.alpha(p), clamp(Math.round((r - 128) * contrast + 128)), clamp(Math.round((g - 128) * contrast + 128)), clamp(Math.round((b - 128) * contrast + 128)));
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /**
     * The tag is this class's simple name, fixed here; the library's sub-filters instead return
     * the tag given through setTag, which this stub lacks.
     */
    @Override
    public Object getTag() {
        return getClass().getSimpleName();
    }
}
