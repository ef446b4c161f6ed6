// Stand-in for com.github.mikephil.charting.data.LineDataSet of MPAndroidChart (not served by Maven Central):
// a line's entries and how it is drawn (mode, width, circles, fill, dashes, highlight lines).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private List<Integer> mCircleColors = new ArrayList<>();
    private int mCircleHoleColor = Color.WHITE;
    private float mCircleRadius = Utils.convertDpToPixel(8f);
    private float mCircleHoleRadius = Utils.convertDpToPixel(4f);
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private float mLineWidth = Utils.convertDpToPixel(2.5f);
    private boolean mDrawFilled = false;
    private Drawable mFillDrawable;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private DashPathEffect mDashPathEffect;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private boolean mDrawHorizontalHighlightIndicator = true;
    private boolean mDrawVerticalHighlightIndicator = true;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /** In dp, between 0.2 and 10. */
    public void setLineWidth(float width) {
        if (width < 0.0f) {
            width = 0.0f;
        }
        if (width > 10.0f) {
            width = 10.0f;
        }
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        // Any radius from 0 up is taken here; the library ignores and logs radii below 1.
        if (radius >= 0f) {
            mCircleRadius = Utils.convertDpToPixel(radius);
        }
    }

    public float getCircleHoleRadius() {
        return mCircleHoleRadius;
    }

    public void setCircleHoleRadius(float holeRadius) {
        // Any hole radius from 0 up is taken here; the library ignores and logs values below 0.5.
        if (holeRadius >= 0f) {
            mCircleHoleRadius = Utils.convertDpToPixel(holeRadius);
        }
    }

    public void setCircleColor(int color) {
        // As with DataSet.setColor, this replaces the list, where the library clears the current
        // one in place.
        mCircleColors = new ArrayList<>();
        mCircleColors.add(color);
    }

    public void setCircleColors(List<Integer> colors) {
        mCircleColors = colors;
    }

    public int getCircleColor(int index) {
        return mCircleColors.get(index % mCircleColors.size());
    }

    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
        mFillDrawable = null;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return mDrawHorizontalHighlightIndicator;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        mDrawVerticalHighlightIndicator = enabled;
    }

    public boolean isVerticalHighlightIndicatorEnabled() {
        return mDrawVerticalHighlightIndicator;
    }
}
