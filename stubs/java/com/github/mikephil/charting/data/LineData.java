// Stand-in for com.github.mikephil.charting.data.LineData of MPAndroidChart (not served by Maven Central).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData() {
        super(new ArrayList<LineDataSet>());
    }

    public LineData(LineDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public LineData(List<LineDataSet> dataSets) {
        super(dataSets);
    }
}
