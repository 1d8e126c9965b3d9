// Stand-in for MPAndroidChart's BarData (not served by any registry here).
package com.github.mikephil.charting.data;

import java.util.List;

public class a_2 extends ChartData<b> {

    public a_2(List<String> xVals, b dataSet) {
        super(xVals);
        dataSets.add(dataSet);
    }
}
