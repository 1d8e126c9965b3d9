// Stand-in for MPAndroidChart's LineData (not served by any registry here).
package com.github.mikephil.charting.data;

import java.util.List;

public class j extends ChartData<k> {

    public j(List<String> xVals) {
        super(xVals);
    }

    /** addDataSet. */
    public void a(k dataSet) {
        dataSets.add(dataSet);
    }
}
