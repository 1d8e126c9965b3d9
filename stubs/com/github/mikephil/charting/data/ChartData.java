// Stand-in for MPAndroidChart's ChartData base (not served by any registry here): the x labels
// and the data sets drawn against them.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<S extends DataSet<? extends Entry>> {

    private final List<String> xVals;

    final List<S> dataSets = new ArrayList<>();

    ChartData(List<String> xVals) {
        this.xVals = xVals;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<S> getDataSets() {
        return dataSets;
    }
}
