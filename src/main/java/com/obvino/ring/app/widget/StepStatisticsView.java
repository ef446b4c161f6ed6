/*
 * Draws a step ring: a full circular track and, on top, a clockwise progress arc from twelve
 * o'clock filled with a sweep gradient and ending in a small round thumb. onSizeChanged stores the
 * size and centre that drawTrack and drawProgress read, and onDraw paints the track before the
 * progress so the arc sits on top. setProgress triggers a redraw, while the colour and maximum
 * setters only store values for the next one.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.obvino.ring.app.R;

import app.util.LogUtils;

/**
 * 仪表盘
 */
public class StepStatisticsView extends View {

    public float maxProgress = 100; //最大值
    public float progress = 0; //当前值
    /**
     * Pixel width shared by the track and progress strokes; thumbRadius beside it is in raw
     * pixels, not dp.
     */
    public int strokeWidth = dpToPx(14); //步数圆环的描边宽度
    public int thumbRadius = 10; //小圆头宽度

    public float centerX, centerY; //居中的坐标
    public float viewWidth, viewHeight; //View宽高

    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //跑道
    public Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //小圆头
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //当前进度
    public SweepGradient sweepGradient; //最大轨道颜色--扫描渐变

    public StepStatisticsView(Context context) {
        this(context, null);
    }

    public StepStatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        trackPaint.setColor(context.getResources().getColor(R.color.transparent, null));// 描边背景颜色
        trackPaint.setStyle(Paint.Style.STROKE); //空心
        trackPaint.setStrokeCap(Paint.Cap.ROUND); // 设置了圆形笔触
        trackPaint.setStrokeWidth(strokeWidth);

        thumbPaint.setColor(Color.WHITE);// 点
        thumbPaint.setStrokeWidth(thumbRadius);
        thumbPaint.setColor(context.getResources().getColor(R.color.white, null));// 点
        thumbPaint.setStyle(Paint.Style.FILL); // 实心

        progressPaint.setStyle(Paint.Style.STROKE); //空心
        progressPaint.setStrokeCap(Paint.Cap.ROUND); // 设置了圆形笔触
        progressPaint.setStrokeWidth(strokeWidth);

    }

    /**
     * 颜色资源 - 渐变轨道颜色
     */
    public int[] gradientColors = new int[]{
            Color.parseColor("#56E591"),
            Color.parseColor("#2BC7A3"),
    };

    /**
     * dp -> px
     */
    public int dpToPx(float dip) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 14 dp at density 2.75 is 38.5, plus 0.5 is 39.0, truncated
        // to 39.
        return (int) (dip * density + 0.5f);
    }

    /**
     * 绘制跑道
     */
    public final void drawTrack(Canvas canvas) {
        // Each side is inset by the stroke width plus the thumb radius so neither the round-capped
        // stroke nor the thumb is cut off at the view edge.
        int leftPadding = strokeWidth + thumbRadius;
        int topPadding = strokeWidth + thumbRadius;
        int rightPadding = strokeWidth + thumbRadius;
        int bottomPadding = strokeWidth + thumbRadius;
        LogUtils.logError("jdoe", "drawArc = ");
        canvas.drawArc(leftPadding, topPadding, viewWidth - rightPadding, viewHeight - bottomPadding, 270, 360, false, trackPaint);
    }

    /**
     * 绘制当前进度
     */
    public final void drawProgress(Canvas canvas) {
        Path p = new Path();
        // Fraction of a full turn, for example progress 50 of 100 gives 180 degrees.
        float sweepAngle = ((progress * 360) / maxProgress);
        LogUtils.logError("jdoe", "sweepAngle = " + sweepAngle + ", progress = " + progress);
        int leftPadding = strokeWidth + thumbRadius;
        int topPadding = strokeWidth + thumbRadius;
        int rightPadding = strokeWidth + thumbRadius;
        int bottomPadding = strokeWidth + thumbRadius;
        // A matching path is built only so PathMeasure can find where the drawn arc ends.
        p.addArc(leftPadding, topPadding, viewWidth - rightPadding, viewHeight - bottomPadding, 270, sweepAngle);

        // The shader is rebuilt on each draw so colours passed to setColors apply on the next
        // redraw; rotating it 180 degrees moves the gradient's start from three o'clock to nine
        // o'clock.
        sweepGradient = new SweepGradient(centerX, centerY, gradientColors, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(180, centerX, centerY);
        sweepGradient.setLocalMatrix(matrix);
        progressPaint.setShader(sweepGradient);

        canvas.drawArc(leftPadding, topPadding, viewWidth - rightPadding, viewHeight - bottomPadding, 270, sweepAngle, false, progressPaint);

        PathMeasure pathMeasure = new PathMeasure(p, false);
        float[] pos = new float[2];
        // Samples the point one pixel before the end of the arc and centres the thumb there.
        pathMeasure.getPosTan(pathMeasure.getLength() - 1, pos, null);
        canvas.drawCircle(pos[0], pos[1], thumbRadius, thumbPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawTrack(canvas);
        drawProgress(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
        centerX = getWidth() / 2;
        centerY = getWidth() / 2;

        Matrix matrix = new Matrix();
        matrix.setRotate(180, centerX, centerY);
    }

    /**
     * 设置渐变色
     */
    public void setColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    /**
     * 设置总步数
     */
    public void setMaxProgres(float maxProgress) {
        // Does not invalidate, so the new maximum shows on the next redraw, for example the one
        // setProgress triggers.
        this.maxProgress = maxProgress;
    }

    /**
     * 设置当前进度
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
