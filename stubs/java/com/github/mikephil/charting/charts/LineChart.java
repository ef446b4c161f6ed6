// Stand-in for com.github.mikephil.charting.charts.LineChart of MPAndroidChart (not served by Maven Central):
// draws each line data set with Canvas (straight, stepped or smoothed, dashed, filled, with circles).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends Chart<LineData> {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        Transformer t = getTransformer(set.getAxisDependency());
        int count = set.getEntryCount();
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            // Only phase Y is applied to lines in this stub, so animateX does not change how lines
            // are drawn; MPAndroidChart's line renderer uses phase X to reveal entries from left
            // to right.
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        t.pointValuesToPixel(pts);

        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < count; i++) {
            float px = pts[(i - 1) * 2];
            float py = pts[(i - 1) * 2 + 1];
            float cx = pts[i * 2];
            float cy = pts[i * 2 + 1];
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(cx, py);
                    path.lineTo(cx, cy);
                    break;
                case CUBIC_BEZIER:
                // CUBIC_BEZIER is drawn the same as HORIZONTAL_BEZIER, with both control points at
                // the middle x, so the set's cubic intensity is ignored, unlike MPAndroidChart.
                case HORIZONTAL_BEZIER:
                    float mid = px + (cx - px) / 2f;
                    path.cubicTo(mid, py, mid, cy, cx, cy);
                    break;
                default:
                    path.lineTo(cx, cy);
                    break;
            }
        }

        if (set.isDrawFilledEnabled() && count > 1) {
            YAxis axis = getAxis(set.getAxisDependency());
            float[] base = new float[]{0f, Math.max(axis.mAxisMinimum, Math.min(0f, axis.mAxisMaximum))};
            t.pointValuesToPixel(base);
            Path fill = new Path(path);
            fill.lineTo(pts[(count - 1) * 2], base[1]);
            fill.lineTo(pts[0], base[1]);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setColor(set.getFillColor());
                mFillPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mFillPaint);
            }
        }

        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(set.getLineWidth());
        mLinePaint.setPathEffect(set.getDashPathEffect());
        // A set with one entry is drawn as a dot here, whereas MPAndroidChart draws no line for a
        // single entry and shows it only through its circle.
        if (count == 1) {
            mLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(pts[0], pts[1], Math.max(set.getLineWidth(), Utils.convertDpToPixel(1.5f)), mLinePaint);
        } else {
            canvas.drawPath(path, mLinePaint);
        }

        if (set.isDrawCirclesEnabled()) {
            for (int i = 0; i < count; i++) {
                mCirclePaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], set.getCircleRadius(), mCirclePaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    mCirclePaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], set.getCircleHoleRadius(), mCirclePaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlightLines(Canvas canvas, IDataSet<? extends Entry> dataSet, float x, float y) {
        LineDataSet set = (LineDataSet) dataSet;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(null);
        mLinePaint.setColor(set.getHighLightColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
        }
    }
}
