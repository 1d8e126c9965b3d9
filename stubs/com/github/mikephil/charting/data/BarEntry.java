// Stand-in for MPAndroidChart's BarEntry (not served by any registry here): one bar's value.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float value, int xIndex) {
        super(value, xIndex);
    }
}
