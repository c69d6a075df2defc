/*
 * A View subclass that stores pie chart styling: a Description and a Legend that it owns and hands
 * out for in-place changes, four extra offsets, and a set of flags, colours and sizes. Each setter
 * only records its value in a field.
 */
package com.telvotia.mfc_dealer.graphdata.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.telvotia.mfc_dealer.graphdata.components.Description;
import com.telvotia.mfc_dealer.graphdata.components.Legend;

/** A pie chart view with its style settings (hole, transparent circle, rotation, offsets), description and legend. */
public class PieChart extends View {

    /**
     * These are final and created with the view. getDescription and getLegend return these same
     * objects, so callers configure them by changing what they get, not by replacing them.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    /**
     * Four slots in left, top, right, bottom order, filled by setExtraOffsets and all zero until
     * it is called.
     */
    private final float[] extraOffsets = new float[4];
    private boolean usePercentValues, drawHoleEnabled, drawCenterText, rotationEnabled, highlightPerTapEnabled;
    private int holeColor, transparentCircleColor, transparentCircleAlpha;
    private float dragDecelerationFrictionCoef, holeRadius, transparentCircleRadius, rotationAngle;

    /**
     * Android uses the two-argument constructor when it inflates the view from XML.
     */
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /**
     * Stored exactly as given, with no range check, so 58 stays 58 and 0.58 stays 0.58; the caller
     * must pass the scale the chart expects.
     */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }
}
