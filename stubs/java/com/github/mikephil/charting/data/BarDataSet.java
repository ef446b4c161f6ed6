// Stand-in for com.github.mikephil.charting.data.BarDataSet of MPAndroidChart (not served by Maven Central):
// bars (single or stacked), their colours, borders and shadow colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Stacked entries widen the y range down to minus their negative sum and up to their positive sum;
 * stack size is the longest yVals length, at least 1, and calcMinMax() recomputes it.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int mStackSize = 1;
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private float mBarBorderWidth = 0.0f;
    private int mBarBorderColor = Color.BLACK;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        calcStackSize();
    }

    private void calcStackSize() {
        mStackSize = 1;
        for (BarEntry e : mValues) {
            float[] vals = e.getYVals();
            if (vals != null && vals.length > mStackSize) {
                mStackSize = vals.length;
            }
        }
    }

    @Override
    protected void calcMinMax(BarEntry e) {
        if (e == null || Float.isNaN(e.getY())) {
            return;
        }
        if (e.getYVals() == null) {
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        } else {
            mYMin = Math.min(mYMin, -e.getNegativeSum());
            mYMax = Math.max(mYMax, e.getPositiveSum());
        }
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
    }

    @Override
    public void calcMinMax() {
        super.calcMinMax();
        if (mValues != null) {
            calcStackSize();
        }
    }

    @Override
    public boolean isStacked() {
        return mStackSize > 1;
    }

    @Override
    public int getStackSize() {
        return mStackSize;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    public void setBarShadowColor(int color) {
        mBarShadowColor = color;
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    /** In dp; the renderer converts it. */
    public void setBarBorderWidth(float width) {
        mBarBorderWidth = width;
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    public void setBarBorderColor(int color) {
        mBarBorderColor = color;
    }
}
