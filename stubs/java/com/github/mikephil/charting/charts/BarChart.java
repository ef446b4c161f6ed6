// Stand-in for com.github.mikephil.charting.charts.BarChart of MPAndroidChart (not served by Maven Central):
// a plain view, with only what the bindings use (the type and the XML constructor).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
