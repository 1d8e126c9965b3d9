// Stand-in for MPAndroidChart's XAxis (not served by any registry here): whether a grid line
// is drawn at each x label, and where the labels go.
package com.github.mikephil.charting.charts;

import com.github.mikephil.charting.c.k;

public class XAxis {

    boolean drawGridLines = true;

    k position = k.BOTTOM;

    XAxis() {
    }

    /** setDrawGridLines. */
    public void a(boolean enabled) {
        drawGridLines = enabled;
    }

    /** setPosition; BOTTOM, the one position there is, puts the labels under the chart. */
    public void a(k position) {
        this.position = position;
    }
}
