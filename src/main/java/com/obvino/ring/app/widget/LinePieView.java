/*
 * Draws a ring chart from the arrays given to setData, with a bent leader line and a two-line
 * label beside each segment. setData checks and stores the parallel arrays, sums them into total,
 * counts the positive entries and requests a redraw. onSizeChanged derives the centre, radius and
 * arc bounds that drawing needs, so the view must have a size before segments appear. drawPie
 * turns each value into a sweep angle, draws it with drawArc and places its label through
 * drawLabel, which finds its anchor with getPointOnCircle. When total is zero it draws a full ring
 * in the last color with a no-data caption instead.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obvino.ring.app.R;
import com.ralnolio.common.util.JsonUtils;

import app.util.DensityUtils;
import app.util.LogUtils;
import app.view.styleable.StyleableIds;

import java.util.Random;

/**
 * 饼状图绘制
 */
public class LinePieView extends View {
    public int centerX;
    public int centerY;
    /**
     * Set in onSizeChanged to a quarter of the smaller side, which leaves the outer area free for
     * labels.
     */
    public float radius;
    public Paint arcPaint;
    public Paint textPaint;
    public Paint linePaint;
    public RectF arcRect;
    public double[] values;   // 数值
    public String[] names;  //名字
    public String[] waterNumbers;
    public int[] colors;  // 颜色
    /**
     * An int, so the compound += in setData truncates the running sum after each addition.
     * Example: values {0.6, 0.6} give 0 and then 0 again, so total ends at 0 and drawPie takes the
     * no-data branch.
     */
    public int total;

    /**
     * These initializers can call getContext() because field initializers run after the View
     * superclass constructor has stored the context.
     */
    public int labelPadding = DensityUtils.dpToPx(getContext(), 20);  //标签离圆半径的高度（不是瞄准圆心的）
    public int labelWidth = DensityUtils.dpToPx(getContext(), 80);//标签的宽
    public final int linePadding = DensityUtils.dpToPx(getContext(), 8);
    public Rect totalTextBounds = new Rect();
    public Rect labelTextBounds = new Rect();

    /**
     * Recomputed by setData. drawArc uses it to decide whether to leave gaps, and drawLabel uses
     * it to choose elbow offsets.
     */
    public int positiveCount = 0;  //正数的个数
    public Random random = new Random();

    public float totalTextSize = 50;
    public float labelTextSize = 20;
    public int totalTextColor = Color.BLACK;
    public int lineColor = Color.BLACK;
    public float strokeWidth = DensityUtils.dpToPx(getContext(), 12);

    public LinePieView(Context context) {
        super(context);
        initPaints();
    }

    public LinePieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices: 0 total text color, 1 total text size, 2 stroke width, 3 line color,
        // 4 label text size. Each falls back to the field's initial value when it is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PieView);
        totalTextSize = a.getDimension(1, totalTextSize);
        labelTextSize = a.getDimension(4, labelTextSize);
        strokeWidth = a.getDimension(2, strokeWidth);
        totalTextColor = a.getColor(0, totalTextColor);
        lineColor = a.getColor(3, lineColor);
        a.recycle();
        // The paints are built after the attributes are read so that they pick up the styled sizes
        // and colors; the one-argument constructor builds them from the defaults alone.
        initPaints();
    }

    public final void drawPie(Canvas canvas) {
        if (values == null || values.length == 0) {
            return;
        }
        LogUtils.logInfo("mira", "------total" + positiveCount);
        // startAngle is an int, so the compound += below drops the fraction of each sweep. Canvas
        // angles start at 3 o'clock and run clockwise.
        int startAngle = 0;
        float sweepAngle = 0;
        float percent = 0;
        for (int i = 0; i < values.length; i++) {
            // Half a unit is taken off each value before dividing by total. Example: values {30,
            // 70} with total 100 give a first percent of 0.295, so a sweep of ceil(106.2) = 107
            // degrees.
            percent = (float) ((values[i] - 0.5f) / (float) total);  //比例
            //让整圆填满
            if (i == values.length - 1) {
                // The last entry takes whatever angle is left, so rounding up the earlier sweeps
                // cannot leave a gap. In the example it gets 360 - 107 = 253.
                sweepAngle = 360 - startAngle;
            } else {
                sweepAngle = (float) Math.ceil(360 * percent);
            }
            // Non-positive entries get no arc, no label and no advance of startAngle; the sweep
            // computed above for them is discarded.
            if (values[i] <= 0) {
                continue;
            }
            drawArc(canvas, startAngle, sweepAngle, colors[i]);
            startAngle += sweepAngle;
            // Adding 90 converts Canvas angles (0 at 3 o'clock) into the clock angles
            // getPointOnCircle uses (0 at 12 o'clock), aimed at the segment's middle. In the
            // example the labels go at 107 + 90 - 53.5 = 143.5 and 360 + 90 - 126.5 = 323.5, so
            // label angles fall between 90 and 450.
            if (values.length > 1) {
                drawLabel(canvas, startAngle + 90f - sweepAngle / 2, i, percent);
            }
        }
        //如果总数为0
        if (total == 0) {
            // Reached when setData's truncated sum is zero. The whole ring is drawn in the last
            // color, and the caption is placed 28 dp left of centre and centred vertically using
            // the measured height of the total text.
            drawArc(canvas, startAngle, 360, colors[colors.length - 1]);
            textPaint.setTextSize(DensityUtils.spToPx(getContext(), 14));
            textPaint.setColor(getResources().getColor(R.color.color_666666));
            canvas.drawText(getContext().getString(R.string.no_data), centerX - DensityUtils.dpToPx(getContext(), 14 * 2), centerY + totalTextBounds.height() / 2, textPaint);
        }
    }

    /**
     * Returns the point 8 dp outside the ring for a clock angle, where 0 points straight up and
     * angles grow clockwise. y is subtracted from centerY because screen y grows downward.
     * Example: 90 gives (centerX + radius + 8 dp, centerY).
     */
    public final float[] getPointOnCircle(float degree) { //数值是钟表顺序
        float rudis = DensityUtils.dpToPx(getContext(), 8);
        float x = (float) (Math.sin(Math.toRadians(degree)) * (radius + rudis));
        float y = (float) (Math.cos(Math.toRadians(degree)) * (radius + rudis));
        return new float[]{centerX + x, centerY - y};
    }

    public final void drawArc(Canvas canvas, float startAngle, float sweepAngle, int color) {
        arcPaint.setColor(color);
        // With two or more positive segments, each nonzero sweep is shortened by 3.5 degrees,
        // leaving a gap before the next segment. A lone positive segment keeps its full sweep, so
        // it draws a closed ring.
        canvas.drawArc(arcRect, startAngle, (sweepAngle == 0 || positiveCount <= 1) ? sweepAngle : sweepAngle - 3.5f, false, arcPaint);
    }

    /**
     * Draws a leader line from the anchor to an elbow set labelPadding away diagonally, then a
     * horizontal run of labelWidth toward the chosen side. The name goes above the run, and the
     * number and value go below it.
     */
    public final void drawLabel(Canvas canvas, float degree, int position, float percent) {
        float cross_X = 0, cross_y_number = 0, horizontal_X_spaceNumber = 0;
        int labelSide = 0;  //1：标签画在右侧，-1：标签画在左侧，0：不画标签

        float x = getPointOnCircle(degree)[0];
        float y = getPointOnCircle(degree)[1];
        LogUtils.logInfo("mira", "drawData degree--------" + names[position] + "       degree:" + degree);
        // The measured height of the name is reused below to drop the number line beneath the
        // horizontal run.
        linePaint.getTextBounds(names[position], 0, names[position].length(), labelTextBounds);
        // The bands below choose the elbow's direction from the clock angle. Labels go right for
        // angles up to 180 and above 360, and left between those. Several bands flip or nudge the
        // elbow by 10 dp when more than three segments are positive, which separates crowded
        // neighbours.
        if (degree > 90 && degree < 120) {
            if (positiveCount <= 3) {   //正数不超过三个时
                cross_X = x + labelPadding;
                cross_y_number = y - labelPadding;
            } else {   //三个以上正数，要单独调节label的位置
                cross_X = x + labelPadding;
                cross_y_number = y + labelPadding;

            }
            labelSide = 1;

        } else if (degree >= 120 && degree < 180) {

            cross_X = x + labelPadding;
            cross_y_number = y + labelPadding;
            labelSide = 1;
        } else if (degree == 180) {
            // At exactly 180 the anchor is moved onto the ring's bottom edge itself instead of 8
            // dp outside it.
            x = centerX;
            y = centerY + radius;
            cross_X = x + labelPadding;
            cross_y_number = y + labelPadding;
            labelSide = 1;

        } else if (degree > 180 && degree < 210) {
            cross_X = x - labelPadding;
            cross_y_number = y + labelPadding;
            labelSide = -1;

        } else if (degree >= 210 && degree < 230) {
            if (positiveCount <= 3) {   //正数不超过三个时
                cross_X = x - labelPadding + DensityUtils.dpToPx(getContext(), 10);
                cross_y_number = y - labelPadding + DensityUtils.dpToPx(getContext(), 10);
            } else {
                cross_X = x - labelPadding;
                cross_y_number = y + labelPadding;
            }
            labelSide = -1;

        } else if (degree >= 230 && degree < 250) {
            if (positiveCount <= 3) {   //正数不超过三个时
                cross_X = x - labelPadding;
                cross_y_number = y + labelPadding;
            } else {
                cross_X = x - labelPadding + DensityUtils.dpToPx(getContext(), 10);
                cross_y_number = y - labelPadding + DensityUtils.dpToPx(getContext(), 10);
            }
            labelSide = -1;

        } else if (degree >= 250 && degree < 270) {
            if (positiveCount <= 3) {   //正数不超过三个时
                cross_X = x - labelPadding;
                cross_y_number = y - labelPadding;
            } else {
                cross_X = x - labelPadding + DensityUtils.dpToPx(getContext(), 10);
                cross_y_number = y - labelPadding + DensityUtils.dpToPx(getContext(), 10);
            }
            labelSide = -1;

        } else if (degree == 270) {
            // At exactly 270 the anchor is placed 10 dp left of the ring and 10 dp above centre.
            x = centerX - radius - DensityUtils.dpToPx(getContext(), 10);
            y = centerY - DensityUtils.dpToPx(getContext(), 10);
            cross_X = x - labelPadding + DensityUtils.dpToPx(getContext(), 10);
            cross_y_number = y - labelPadding + DensityUtils.dpToPx(getContext(), 10);
            labelSide = -1;
        } else if (degree > 270 && degree < 360) {
            cross_X = x - labelPadding;
            cross_y_number = y - labelPadding;
            labelSide = -1;

        } else if (degree == 360) {
            // At exactly 360 the anchor sits on the ring's top edge.
            x = centerX;
            y = centerY - radius;
            cross_X = x - labelPadding;
            cross_y_number = y - labelPadding;
            labelSide = -1;

        } else if (degree > 360 && degree <= 420) {
            // Angles above 360 cover the upper-right quadrant, because clock angles here run from
            // 90 up to 450.
            cross_X = x + labelPadding;
            cross_y_number = y - labelPadding;
            labelSide = 1;

        } else if (degree > 420 && degree < 440) {
            if (positiveCount <= 3) {   //正数不超过三个时
                cross_X = x + labelPadding;
                cross_y_number = y + labelPadding;
            } else {
                cross_X = x + labelPadding;
                cross_y_number = y - labelPadding;
            }
            labelSide = 1;
        } else if (degree >= 440) {
            if (positiveCount <= 3) {   //正数不超过三个时
                cross_X = x + labelPadding;
                cross_y_number = y + labelPadding;
            } else {
                cross_X = x + labelPadding + DensityUtils.dpToPx(getContext(), 10);
                cross_y_number = y - labelPadding + DensityUtils.dpToPx(getContext(), 10);
            }
            labelSide = 1;
        }

        float horizontal_X = 0;  //横线终点
        float text_X = 0;
        float name_Y = 0;
        float number_Y = 0;
        // horizontal_X_spaceNumber stays 0, so on either side the text starts at the left end of
        // the horizontal run. That is the elbow when labels go right, and labelWidth left of the
        // elbow when they go left.
        if (labelSide > 0) {
            horizontal_X = cross_X + labelWidth;
            text_X = horizontal_X_spaceNumber + cross_X;
        } else if (labelSide < 0) {
            horizontal_X = cross_X - labelWidth;
            text_X = cross_X - labelWidth + horizontal_X_spaceNumber;
        }
        if (labelSide != 0) {
            // The name baseline sits linePadding above the run. The number baseline sits the
            // name's text height plus half of linePadding below it.
            name_Y = cross_y_number - linePadding;
            number_Y = labelTextBounds.height() + cross_y_number + linePadding / 2;
        }
        linePaint.setColor(getResources().getColor(R.color.color_DDDDDD));
        canvas.drawLine(x, y, cross_X, cross_y_number, linePaint);
        canvas.drawLine(cross_X, cross_y_number, horizontal_X, cross_y_number, linePaint);
        linePaint.setColor(getResources().getColor(R.color.black));
        linePaint.setColor(getResources().getColor(R.color.color_999999));
        canvas.drawText(names[position] + "", text_X, name_Y, linePaint);
        linePaint.setColor(getResources().getColor(R.color.black));
        // The number line shows the waterNumbers entry followed by the raw value, not the computed
        // percent, with one decimal and a percent sign; for example, 30 prints as (30.0%).
        canvas.drawText(waterNumbers[position] + "(" + String.format("%.1f", values[position]) + "%)", text_X, number_Y, linePaint);
    }


    /**
     * arcPaint strokes rather than fills, so each arc forms a band of strokeWidth. linePaint
     * serves both the leader lines and the label text.
     */
    public final void initPaints() {
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setTextSize(totalTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(totalTextColor);

        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
        linePaint.setTextSize(labelTextSize);
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
    }

    /**
     * Any null or empty array, or values, names and colors of differing lengths, leaves the
     * previous data in place with no redraw; waterNumber only has to be non-empty. The arrays are
     * stored by reference, so changes the caller makes later show up on the next draw.
     */
    public void setData(double[] values, String[] names, String[] waterNumber, int[] colors) {
        LogUtils.logInfo("mira", JsonUtils.toJson(values) + "    names:" + JsonUtils.toJson(names) + "   waterNumber" + JsonUtils.toJson(waterNumber));
        if (values == null || values.length == 0) {
            return;
        }
        if (names == null || names.length == 0) {
            return;
        }
        if (colors == null || colors.length == 0) {
            return;
        }
        if (waterNumber == null || waterNumber.length == 0) {
            return;
        }
        if (values.length != names.length || values.length != colors.length) {
            return;
        }
        this.values = values;
        this.names = names;
        this.colors = colors;
        this.waterNumbers = waterNumber;

        total = 0;
        positiveCount = 0;
        for (int i = 0; i < this.values.length; i++) {
            total += values[i];
            if (values[i] > 0) {
                positiveCount++;
            }
        }

        // These bounds set the vertical position of the no-data caption in drawPie.
        textPaint.getTextBounds(total + "", 0, (total + "").length(), totalTextBounds);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPie(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Under AT_MOST each such side is fixed at 600 pixels. Other modes keep what
        // super.onMeasure set.
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        if (modeW == MeasureSpec.AT_MOST && modeH == MeasureSpec.AT_MOST) {
            setMeasuredDimension(600, 600);
        } else if (modeW == MeasureSpec.AT_MOST) {
            setMeasuredDimension(600, sizeH);
        } else if (modeH == MeasureSpec.AT_MOST) {
            setMeasuredDimension(sizeW, 600);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Integer division happens before the float conversion. Example: a 600 x 400 view gets
        // radius 100 and a 200-pixel square arcRect centred at (300, 200).
        radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 4;
        arcRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }
}
