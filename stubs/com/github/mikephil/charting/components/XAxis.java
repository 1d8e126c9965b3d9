// Stand-in for MPAndroidChart's XAxis (not served by any registry here): whether a grid line
// is drawn at each x label, and where the labels go.
package com.github.mikephil.charting.components;

public class XAxis {

    /** Where the labels go; BOTTOM, the one position there is, puts them under the chart. */
    public enum XAxisPosition {
        BOTTOM
    }

    private boolean drawGridLines = true;

    /**
     * Starts at BOTTOM here; MPAndroidChart's XAxis starts at TOP.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
