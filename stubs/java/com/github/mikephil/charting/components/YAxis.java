// Stand-in for com.github.mikephil.charting.components.YAxis of MPAndroidChart (not served by Maven Central).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private boolean mDrawZeroLine = false;
    private int mZeroLineColor = Color.GRAY;
    private boolean mInverted = false;

    public YAxis(AxisDependency position) {
        this.mAxisDependency = position;
        this.mXOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    public void setInverted(boolean enabled) {
        mInverted = enabled;
    }

    public boolean isInverted() {
        return mInverted;
    }

    /** Adds 10 % of the data's range below and above, as the library does by default. */
    public void calculate(float dataMin, float dataMax) {
        // Zero-range data gets no padding here, so 5..5 gives 4..6; the library widens first, then
        // pads, giving 3.8..6.2.
        float range = Math.abs(dataMax - dataMin);
        calculate(dataMin, dataMax, range / 100f * 10f, range / 100f * 10f);
    }
}
