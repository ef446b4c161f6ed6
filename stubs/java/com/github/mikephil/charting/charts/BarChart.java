// Stand-in for com.github.mikephil.charting.charts.BarChart of MPAndroidChart (not served by Maven Central):
// draws its bar data through a BarChartRenderer (replaceable with setRenderer).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;

public class BarChart extends Chart<BarData> implements BarDataProvider {

    private BarChartRenderer mRenderer;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mHighlightFullBarEnabled = false;

    public BarChart(Context context) {
        super(context);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** The x range covers whole bars: half a bar width is added on each side. */
    @Override
    protected void calcMinMax() {
        if (!mData.hasEntries()) {
            return;
        }
        float half = mData.getBarWidth() / 2f;
        // Half a bar width is always added on each side here, while MPAndroidChart widens the x
        // range like this only after setFitBars(true).
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half, 0f, 0f);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mRenderer != null && mData != null) {
            mRenderer.initBuffers();
        }
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
        if (mData != null) {
            mRenderer.initBuffers();
        }
    }

    public BarChartRenderer getRenderer() {
        return mRenderer;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
        }
    }

    /** The marker sits on top of the bar (the whole stack). */
    @Override
    protected float[] entryPixel(Entry e, Transformer t) {
        float top = e.getY();
        if (e instanceof BarEntry && ((BarEntry) e).isStacked()) {
            top = ((BarEntry) e).getPositiveSum();
        }
        float[] px = new float[]{e.getX(), top * mAnimator.getPhaseY()};
        t.pointValuesToPixel(px);
        return px;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    /**
     * The flag is only stored in this stub, and no highlight code reads it; in MPAndroidChart it
     * makes a tap select the whole stacked bar, not one segment.
     */
    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }
}
