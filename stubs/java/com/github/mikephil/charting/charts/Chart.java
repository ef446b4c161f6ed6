// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart and BarLineChartBase (not served by
// Maven Central), folded into one view: it keeps the data, the axes and the settings the callers set, draws the
// axes, grid lines and labels with Canvas, lets subclasses draw the data, selects the value nearest to a tap
// (listener, highlight, marker) and scrolls a zoomed chart by dragging.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The legend is only kept so callers can set it up: nothing here measures it, reserves room
     * for it or draws it, whereas MPAndroidChart draws the legend and leaves space for it.
     */
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected final ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidate());
    protected IMarker mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    /**
     * This stub keeps a single selected value where MPAndroidChart keeps an array of highlights,
     * so getHighlighted returns at most one.
     */
    protected Highlight mHighlight;
    protected String mNoDataText = "No chart data available.";

    protected boolean mTouchEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoom = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDrawBorders = false;
    protected boolean mDrawGridBackground = false;
    protected boolean mHighlightPerTap = true;

    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mBorderPaint = new Paint();

    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private final int mTouchSlop;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- data ----

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes the axes' ranges from the data (bounds set by hand stay) and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            calcMinMax();
        }
        invalidate();
    }

    protected void calcMinMax() {
        if (!mData.hasEntries()) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax(), 0f, 0f);
        // Both y axes get the min and max of all data sets, while MPAndroidChart gives each axis
        // the range of only the data sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    // ---- components and settings ----

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public boolean isInverted(YAxis.AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    /**
     * The scale, pinch-zoom and double-tap flags set here are only stored, because onTouchEvent
     * never zooms; MPAndroidChart's touch listener scales the chart with these gestures.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    /** Scrolls (after layout) so that the given x value is at the left edge of the content. */
    public void moveViewToX(final float xValue) {
        post(() -> {
            float[] pts = new float[]{xValue, 0f};
            getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
            mViewPortHandler.centerViewPort(pts, Chart.this);
        });
    }

    // ---- selection ----

    public Highlight[] getHighlighted() {
        return mHighlight == null ? null : new Highlight[]{mHighlight};
    }

    /** Selects the given value (null clears) and tells the listener if asked. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high != null && mData != null) {
            e = mData.getEntryForHighlight(high);
        }
        mHighlight = e == null ? null : high;
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, mHighlight);
            }
        }
        invalidate();
    }

    /** The value of the data sets nearest to the touched x, or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || !set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer t = getTransformer(set.getAxisDependency());
            float[] pts = new float[]{x, y};
            t.pixelsToValue(pts);
            int index = set.getEntryIndexClosest(pts[0]);
            if (index < 0) {
                continue;
            }
            Entry e = set.getEntryForIndex(index);
            float[] px = entryPixel(e, t);
            // Distance is measured on x only, a tie keeps the earlier data set and there is no
            // limit on how far from the touch a value may be; MPAndroidChart picks among data sets
            // by pixel distance in x and y, within a maximum highlight distance.
            float distance = Math.abs(px[0] - x);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), px[0], px[1], i, set.getAxisDependency());
                best.setDraw(px[0], px[1]);
            }
        }
        return best;
    }

    protected float[] entryPixel(Entry e, Transformer t) {
        float[] px = new float[]{e.getX(), e.getY() * mAnimator.getPhaseY()};
        t.pointValuesToPixel(px);
        return px;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mLastX = mDownX;
                mDragging = false;
                if (getParent() != null && mDragEnabled && mViewPortHandler.getScaleX() > 1f) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging && mDragEnabled && mViewPortHandler.getScaleX() > 1f) {
                    Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                    // A drag pans horizontally only, while MPAndroidChart also pans on y when the
                    // chart is zoomed vertically.
                    m.postTranslate(event.getX() - mLastX, 0f);
                    mViewPortHandler.refresh(m, this, true);
                }
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging && mHighlightPerTap) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || h.equalTo(mHighlight)) {
                        highlightValue(null, true);
                    } else {
                        highlightValue(h, true);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---- drawing ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    /** Leaves room around the content for the labels that are drawn. */
    protected void calculateOffsets() {
        float base = Utils.convertDpToPixel(5f);
        float left = base;
        float right = base;
        float top = base;
        float bottom = base;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset();
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset();
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            float labelHeight = mLabelPaint.getFontSpacing();
            if (Math.abs(mXAxis.getLabelRotationAngle()) >= 45f) {
                labelHeight = Math.max(labelHeight, maxLabelWidth(mXAxis));
            }
            float needed = labelHeight + mXAxis.getYOffset();
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += needed;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                top += needed;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        mViewPortHandler.refresh(new Matrix(mViewPortHandler.getMatrixTouch()), this, false);
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        float xRange = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, xRange,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, xRange,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixOffset(mAxisLeft.isInverted());
        mRightAxisTransformer.prepareMatrixOffset(mAxisRight.isInverted());
    }

    private float maxLabelWidth(com.github.mikephil.charting.components.AxisBase axis) {
        mLabelPaint.setTextSize(axis.getTextSize());
        float max = 0f;
        float[] values = axis.computeLabelValues(axis.mAxisMinimum, axis.mAxisMaximum);
        for (float v : values) {
            String label = axis.getValueFormatter().getAxisLabel(v, axis);
            if (label != null) {
                max = Math.max(max, mLabelPaint.measureText(label));
            }
        }
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mLabelPaint.setTextSize(Utils.convertDpToPixel(12f));
                mLabelPaint.setColor(Color.rgb(247, 189, 51));
                mLabelPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mLabelPaint);
            }
            return;
        }
        calculateOffsets();
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(content, mBorderPaint);
        }
        if (mXAxis.isDrawGridLinesBehindDataEnabled()) {
            drawGridLines(canvas);
        }
        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(save);
        if (!mXAxis.isDrawGridLinesBehindDataEnabled()) {
            drawGridLines(canvas);
        }
        drawAxisLinesAndLabels(canvas);
        drawHighlightAndMarker(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null && mDescription.getText().length() > 0) {
            mLabelPaint.setTextSize(mDescription.getTextSize());
            mLabelPaint.setColor(mDescription.getTextColor());
            mLabelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - mDescription.getXOffset(),
                    getHeight() - mDescription.getYOffset(), mLabelPaint);
        }
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    /** Visible x range in values: [min, max] of the axis cut to what the content shows. */
    private float[] visibleXRange() {
        float[] pts = new float[]{mViewPortHandler.contentLeft(), 0f, mViewPortHandler.contentRight(), 0f};
        mLeftAxisTransformer.pixelsToValue(pts);
        float min = Math.max(mXAxis.mAxisMinimum, Math.min(pts[0], pts[2]));
        float max = Math.min(mXAxis.mAxisMaximum, Math.max(pts[0], pts[2]));
        return new float[]{min, max};
    }

    private void drawGridLines(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mXAxis.getGridColor());
            mAxisPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            float[] range = visibleXRange();
            for (float v : mXAxis.computeLabelValues(range[0], range[1])) {
                float[] p = new float[]{v, 0f};
                mLeftAxisTransformer.pointValuesToPixel(p);
                canvas.drawLine(p[0], content.top, p[0], content.bottom, mAxisPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            Transformer t = getTransformer(axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(axis.getGridColor());
                mAxisPaint.setStrokeWidth(axis.getGridLineWidth());
                for (float v : axis.computeLabelValues(axis.mAxisMinimum, axis.mAxisMaximum)) {
                    float[] p = new float[]{0f, v};
                    t.pointValuesToPixel(p);
                    canvas.drawLine(content.left, p[1], content.right, p[1], mAxisPaint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
                mAxisPaint.setColor(axis.getZeroLineColor());
                mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                float[] p = new float[]{0f, 0f};
                t.pointValuesToPixel(p);
                canvas.drawLine(content.left, p[1], content.right, p[1], mAxisPaint);
            }
        }
    }

    private void drawAxisLinesAndLabels(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP
                    && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
            float lineY = bottom ? content.bottom : content.top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mAxisPaint.setColor(mXAxis.getAxisLineColor());
                mAxisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
                canvas.drawLine(content.left, lineY, content.right, lineY, mAxisPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mLabelPaint.setTextSize(mXAxis.getTextSize());
                mLabelPaint.setColor(mXAxis.getTextColor());
                mLabelPaint.setTextAlign(Paint.Align.CENTER);
                float[] range = visibleXRange();
                float[] values = mXAxis.computeLabelValues(range[0], range[1]);
                float textY = bottom ? lineY + mXAxis.getYOffset() + mLabelPaint.getTextSize()
                        : lineY - mXAxis.getYOffset();
                for (int i = 0; i < values.length; i++) {
                    String label = mXAxis.getValueFormatter().getAxisLabel(values[i], mXAxis);
                    if (label == null || label.isEmpty()) {
                        continue;
                    }
                    float[] p = new float[]{values[i], 0f};
                    mLeftAxisTransformer.pointValuesToPixel(p);
                    float x = p[0];
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        float half = mLabelPaint.measureText(label) / 2f;
                        x = Math.max(half, Math.min(getWidth() - half, x));
                    }
                    float angle = mXAxis.getLabelRotationAngle();
                    if (angle != 0f) {
                        int s = canvas.save();
                        canvas.rotate(angle, x, textY);
                        canvas.drawText(label, x, textY, mLabelPaint);
                        canvas.restoreToCount(s);
                    } else {
                        canvas.drawText(label, x, textY, mLabelPaint);
                    }
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            float lineX = left ? content.left : content.right;
            if (axis.isDrawAxisLineEnabled()) {
                mAxisPaint.setColor(axis.getAxisLineColor());
                mAxisPaint.setStrokeWidth(axis.getAxisLineWidth());
                canvas.drawLine(lineX, content.top, lineX, content.bottom, mAxisPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                Transformer t = getTransformer(axis.getAxisDependency());
                mLabelPaint.setTextSize(axis.getTextSize());
                mLabelPaint.setColor(axis.getTextColor());
                mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? lineX - axis.getXOffset() : lineX + axis.getXOffset();
                for (float v : axis.computeLabelValues(axis.mAxisMinimum, axis.mAxisMaximum)) {
                    float[] p = new float[]{0f, v};
                    t.pointValuesToPixel(p);
                    canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x,
                            p[1] + mLabelPaint.getTextSize() / 3f, mLabelPaint);
                }
            }
        }
    }

    /** Draws the selection lines (subclasses) and the marker at the selected value. */
    protected void drawHighlightAndMarker(Canvas canvas) {
        if (mHighlight == null || mData == null) {
            return;
        }
        Entry e = mData.getEntryForHighlight(mHighlight);
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (e == null || set == null) {
            return;
        }
        float[] px = entryPixel(e, getTransformer(set.getAxisDependency()));
        mHighlight.setDraw(px[0], px[1]);
        if (!mViewPortHandler.isInBoundsX(px[0])) {
            return;
        }
        drawHighlightLines(canvas, set, px[0], px[1]);
        if (mMarker != null) {
            mMarker.refreshContent(e, mHighlight);
            mMarker.draw(canvas, px[0], px[1]);
        }
    }

    protected void drawHighlightLines(Canvas canvas, IDataSet<? extends Entry> set, float x, float y) {
    }
}
