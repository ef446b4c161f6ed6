// Stand-in for com.github.mikephil.charting.components.AxisBase of MPAndroidChart (not served by Maven Central):
// an axis' range, label placement (count, forced, granularity), formatter, lines and colours.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    protected ValueFormatter mAxisValueFormatter;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mDrawGridLinesBehindData = true;
    private int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected float mGranularity = 1.0f;
    protected boolean mGranularityEnabled = false;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;

    /** The axis' current range; the library's renderers and callers read and set these directly. */
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = Utils.convertDpToPixel(width);
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        mDrawGridLinesBehindData = enabled;
    }

    public boolean isDrawGridLinesBehindDataEnabled() {
        return mDrawGridLinesBehindData;
    }

    /** Between 2 and 25 labels, not forced. */
    public void setLabelCount(int count) {
        if (count > 25) {
            count = 25;
        }
        if (count < 2) {
            count = 2;
        }
        mLabelCount = count;
        mForceLabels = false;
    }

    /** force: exactly this many labels, evenly spaced from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    /** Sets the range from the data unless a bound was set by hand; space is added below and above. */
    public void calculate(float dataMin, float dataMax, float spaceMin, float spaceMax) {
        // Here the space below and above comes in as arguments; the library's axis keeps it in
        // fields set by setSpaceMin and setSpaceMax, and its calculate takes only the data bounds.
        float min = mCustomAxisMin ? mAxisMinimum : (dataMin - spaceMin);
        float max = mCustomAxisMax ? mAxisMaximum : (dataMax + spaceMax);
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        // With no formatter set, this stub always shows at most one decimal, while the library's
        // default formatter takes its decimal count from the label interval its renderer computed.
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new ValueFormatter() {
                private final DecimalFormat format = new DecimalFormat("###,###,##0.#");

                @Override
                public String getFormattedValue(float value) {
                    return format.format(value);
                }
            };
        }
        return mAxisValueFormatter;
    }

    /**
     * The label positions between min and max: forced labels are spread evenly from min to max, the others fall on
     * multiples of an interval of at least the granularity (when one is set).
     */
    public float[] computeLabelValues(float min, float max) {
        // In the library the axis renderer does this work and stores the values, their count and a
        // decimal count on the axis; here the values are only returned and no axis field changes.
        float range = Math.abs(max - min);
        if (mLabelCount <= 0 || range == 0f || Float.isInfinite(range) || Float.isNaN(range)) {
            return new float[0];
        }
        if (mForceLabels) {
            float step = range / (float) (mLabelCount - 1);
            float[] result = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                result[i] = min + step * i;
            }
            return result;
        }
        double interval = roundToNextSignificant(range / (double) mLabelCount);
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        double intervalMagnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if (intervalMagnitude > 0 && (int) (interval / intervalMagnitude) > 5) {
            interval = Math.floor(10 * intervalMagnitude);
        }
        if (interval <= 0) {
            return new float[0];
        }
        double first = Math.ceil(min / interval) * interval;
        int n = 0;
        for (double v = first; v <= max + interval * 1e-4; v += interval) {
            n++;
        }
        float[] result = new float[n];
        double v = first;
        for (int i = 0; i < n; i++) {
            result[i] = (float) v;
            v += interval;
        }
        return result;
    }

    /** Rounds to one significant digit, as the library does (e.g. 0.886 gives 0.9, 47 gives 50). */
    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }
}
