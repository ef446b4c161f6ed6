// Stand-in for com.github.mikephil.charting.utils.MPPointF of MPAndroidChart (not served by Maven Central):
// a float point (the library pools them; here each is a new object).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }
}
