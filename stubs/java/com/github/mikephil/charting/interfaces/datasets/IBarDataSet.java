// Stand-in for com.github.mikephil.charting.interfaces.datasets.IBarDataSet of MPAndroidChart (not served by
// Maven Central).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    boolean isStacked();

    int getStackSize();

    int getBarShadowColor();

    float getBarBorderWidth();

    int getBarBorderColor();
}
