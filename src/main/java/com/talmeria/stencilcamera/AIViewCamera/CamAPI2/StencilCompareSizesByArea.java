/*
 * Orders sizes by pixel area, multiplying as long so large dimensions cannot overflow int, for
 * picking the largest output size.
 */
package com.talmeria.stencilcamera.AIViewCamera.CamAPI2;

import android.util.Size;

import java.util.Comparator;

public class StencilCompareSizesByArea implements Comparator<Size> {
    @Override
    public int compare(Size lhs, Size rhs) {
        return Long.signum(
                (long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
    }
}
