// Stand-in for MPAndroidChart's LineDataSet (not served by any registry here): a line through
// the entries, with a dot on each unless turned off.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private boolean drawCircles = true;

    private boolean drawCircleHole = true;

    private Integer circleColor;

    private float circleSize = 4f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** The dot's radius in dp. */
    public void setCircleSize(float size) {
        circleSize = size;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    /** The dots' colour: the line's colour unless set apart. */
    public int getCircleColor() {
        return circleColor != null ? circleColor : getColor();
    }

    public float getCircleSize() {
        return circleSize;
    }
}
