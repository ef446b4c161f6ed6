// Stand-in for com.github.mikephil.charting.buffer.BarBuffer of MPAndroidChart (not served by Maven Central):
// turns a bar data set into rectangles in value space, four floats each (left, top, right, bottom), one per stack
// segment.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {

    public final float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex = 0;
    protected int mDataSetCount;
    protected boolean mContainsStacks;
    protected boolean mInverted = false;
    protected float mBarWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        this.buffer = new float[size];
        this.mDataSetCount = dataSetCount;
        this.mContainsStacks = containsStacks;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        this.mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        this.mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        this.mBarWidth = barWidth;
    }

    public int size() {
        return buffer.length;
    }

    public void reset() {
        index = 0;
    }

    protected void addBar(float left, float top, float right, float bottom) {
        // A full buffer silently drops the bar in this stub, whereas the library's addBar writes
        // unconditionally and overruns the array.
        if (index + 3 >= buffer.length) {
            return;
        }
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void feed(IBarDataSet data) {
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = mBarWidth / 2f;
        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            float x = e.getX();
            float y = e.getY();
            float[] vals = e.getYVals();
            float left = x - barWidthHalf;
            float right = x + barWidthHalf;
            if (!mContainsStacks || vals == null) {
                float bottom;
                float top;
                if (mInverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }
                if (top > 0) {
                    top *= phaseY;
                } else {
                    bottom *= phaseY;
                }
                addBar(left, top, right, bottom);
            } else {
                float posY = 0f;
                float negY = -e.getNegativeSum();
                float yStart;
                for (float value : vals) {
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        y = value;
                        yStart = y;
                    } else if (value >= 0.0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }
                    float top;
                    float bottom;
                    if (mInverted) {
                        bottom = Math.max(y, yStart);
                        top = Math.min(y, yStart);
                    } else {
                        top = Math.max(y, yStart);
                        bottom = Math.min(y, yStart);
                    }
                    top *= phaseY;
                    bottom *= phaseY;
                    addBar(left, top, right, bottom);
                }
            }
        }
        reset();
    }
}
