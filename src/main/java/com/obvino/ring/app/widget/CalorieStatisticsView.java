/*
 * Draws a ring of coloured arcs, one per percentage, laid end to end clockwise from the top.
 * Callers supply percents and percentColors through the setters, and percentColors needs at least
 * as many entries as percents. onSizeChanged stores the view size. Each onDraw rebuilds the
 * paints, then strokes the arcs inside a square that a canvas translation centres in the view.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

public class CalorieStatisticsView extends View {
    public List<Integer> percents  = new ArrayList<>(); // 百分比列表(0-100)
    /**
     * Used as the side length of the square the arcs are drawn in, so the ring's diameter equals
     * this value. setRadius stores it converted from dp.
     */
    public float         radius    = 340; // 内圆半径
    public int           textSize  = 20; // 文字字体大小
    public List<Integer> percentColors = new ArrayList<>(); // 圆弧百分比颜色
    public int           textColor = Color.BLACK; // 文字颜色

    public Context context;
    public int viewWidth;
    public int viewHeight;
    public Paint textPaint;
    public Paint fillPaint;
    public Paint arcPaint;

    public CalorieStatisticsView(Context context) {
        super(context, null);
        this.context = context;
    }

    public CalorieStatisticsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin so that the square from (0,0) to (radius, radius) sits in the middle: a
        // 400 by 400 view with radius 340 gets a 30 px offset on each axis.
        canvas.translate(viewWidth / 2 - radius / 2, viewHeight / 2 - radius / 2);
        initPaints();
        drawPercentArcs(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    public final void initPaints() {
        // 百分比曲线画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(DensityUtils.dpToPx(context, 10));

        // 文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(textSize);

        // 内圆画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2);
    }

    public final void drawPercentArcs(Canvas canvas) {
        float startAngle = 270;
        float sweepAngle = 0;
        for (int i = 0; i < percents.size(); i++) {
            arcPaint.setColor(percentColors.get(i));
            startAngle += sweepAngle;
            // This is integer arithmetic and truncates: 33 percent gives 11880 / 100 = 118
            // degrees. startAngle has already been advanced by the previous sweep, so each arc
            // starts where the last one ended.
            sweepAngle = 360 * percents.get(i) / 100;
            canvas.drawArc(new RectF(0, 0, radius, radius), startAngle, sweepAngle, false, this.arcPaint);
        }
    }

    public void setRadius(int radius) {
        this.radius = DensityUtils.dpToPx(context, radius);
    }

    public void setPercent(List<Integer> percents) {
        this.percents = percents;
    }

    public void setPercentColor(List<Integer> percentColors) {
        this.percentColors = percentColors;
    }
}
