// Stand-in for com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider of MPAndroidChart (not served
// by Maven Central): what a bar renderer asks of its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarDataProvider {
    BarData getBarData();

    boolean isDrawBarShadowEnabled();

    boolean isInverted(YAxis.AxisDependency axis);

    Transformer getTransformer(YAxis.AxisDependency axis);
}
