// Stand-in for com.github.mikephil.charting.formatter.IndexAxisValueFormatter of MPAndroidChart (not served by
// Maven Central): the label at whole value i is values[i].
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {

    private String[] mValues = new String[]{};

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) {
            mValues = values.toArray(new String[0]);
        }
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.length || index != (int) value) {
            return "";
        }
        return mValues[index];
    }
}
