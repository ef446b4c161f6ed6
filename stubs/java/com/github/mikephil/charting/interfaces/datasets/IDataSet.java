// Stand-in for com.github.mikephil.charting.interfaces.datasets.IDataSet of MPAndroidChart (not served by Maven
// Central): what the chart reads from any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /** Index of the entry whose x is closest to the given x, or -1 when the set is empty. */
    int getEntryIndexClosest(float xValue);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    void calcMinMax();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    YAxis.AxisDependency getAxisDependency();

    boolean isHighlightEnabled();

    boolean isVisible();

    void setDrawValues(boolean enabled);
}
