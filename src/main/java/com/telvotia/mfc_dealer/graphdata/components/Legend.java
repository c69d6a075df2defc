/*
 * Holds a chart legend's placement and visibility: vertical and horizontal alignment, orientation,
 * whether it draws inside the chart, and whether it shows. The defaults are bottom, left,
 * horizontal, outside and enabled. Each setter replaces one value.
 */
package com.telvotia.mfc_dealer.graphdata.components;

/** Where a chart's legend stands and whether it shows. */
public class Legend {

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    /**
     * drawInside starts false through the field default, while enabled is set to true explicitly;
     * the two share one declaration.
     */
    private boolean drawInside, enabled = true;

    /**
     * The enum setters accept null and store it as given.
     */
    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
