// Stand-in for com.github.mikephil.charting.data.BarEntry of MPAndroidChart (not served by Maven Central):
// a bar, either one value or a stack of values (then y is their sum).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] mYVals;
    private float mNegativeSum;
    private float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, calcSum(vals));
        this.mYVals = vals;
        calcPosNegSum();
    }

    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    public float getNegativeSum() {
        return mNegativeSum;
    }

    public float getPositiveSum() {
        return mPositiveSum;
    }

    private void calcPosNegSum() {
        float sumNeg = 0f;
        float sumPos = 0f;
        // A null vals throws NullPointerException here; the library sets both sums to 0 instead.
        for (float f : mYVals) {
            if (f <= 0f) {
                sumNeg += Math.abs(f);
            } else {
                sumPos += f;
            }
        }
        mNegativeSum = sumNeg;
        mPositiveSum = sumPos;
    }

    private static float calcSum(float[] vals) {
        if (vals == null) {
            return 0f;
        }
        float sum = 0f;
        for (float f : vals) {
            sum += f;
        }
        return sum;
    }
}
