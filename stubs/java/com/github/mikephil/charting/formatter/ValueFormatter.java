// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter of MPAndroidChart (not served by Maven
// Central): turns axis and entry values into label text; subclasses override getFormattedValue.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
