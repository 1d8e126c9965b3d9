// Stand-in for MPAndroidChart's Highlight (not served by any registry here): which entry is
// highlighted, by x index and data set.
package com.github.mikephil.charting.highlight;

public class Highlight {

    public final int xIndex;

    public final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }
}
