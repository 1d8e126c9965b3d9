// Stand-in for MPAndroidChart's Highlight (not served by any registry here): which entry is
// highlighted, by x index and data set.
package com.github.mikephil.charting.e;

public class c {

    public final int xIndex;

    public final int dataSetIndex;

    public c(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }
}
