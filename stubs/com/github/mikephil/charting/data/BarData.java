// Stand-in for MPAndroidChart's BarData (not served by any registry here).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals);
        dataSets.add(dataSet);
    }
}
