/*
 * Draws a 250 degree arc track with a gap at the bottom, a gradient progress arc along it, and a
 * round thumb at the end of the progress. onSizeChanged records the size and centre that the
 * drawing methods read. onDraw strokes the track before the progress, so the progress lies on top.
 * setProgress redraws at once, while the max and the colours are picked up on the next draw.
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
 * * 百分比圆形进度条
 */
public class CircleProgressBar extends View {

    // 最大进度
    public float    maxProgress      = 100;
    // 当前进度, 0 <= progress <= maxProgres
    public float    progress         = 0;
    // 圆圈宽度
    public int      strokeWidth      = dpToPx(12);
    // 进度点半径
    public int      thumbRadius      = 10;
    // 圆心X坐标
    public float    centerX;
    // 圆心Y坐标
    public float    centerY;
    // 视图宽度
    public float    viewWidth;
    // 视图高度
    public float    viewHeight;
    // 背景圆圈画笔
    public Paint    backgroundPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 进度点画笔
    public Paint    thumbPaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 进度画笔
    public Paint    progressPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 颜色渐变
    public SweepGradient sweepGradient;
    // 颜色,从浅绿色到深绿色
    public int[] colors = new int[]{Color.parseColor("#89E580"), Color.parseColor("#5ED4AC")};

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(context.getResources().getColor(R.color.color_EAF0F9, null));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);

        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStrokeWidth(thumbRadius);
        thumbPaint.setColor(context.getResources().getColor(R.color.white, null));
        thumbPaint.setStyle(Paint.Style.FILL);

        // Both stroke paints share strokeWidth and round caps, so the progress arc covers the
        // track exactly where it runs.
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

    }

    public int dpToPx(float dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 12 dp at density 2.625 is
        // 31.5, which gives 32. It uses the system density, so it works in field initialisers.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public final void drawBackgroundArc(Canvas canvas) {
        // Insets by the stroke width plus the thumb radius, so both the stroke and the thumb stay
        // inside the view.
        float space = strokeWidth + thumbRadius;
        LogUtils.logError("jdoe", "drawArc = ");
        // Starting at 145 degrees and sweeping 250 ends at 395, which is 35 degrees. This leaves a
        // 110 degree gap centred straight down at 90.
        canvas.drawArc(space, space, viewWidth - space, viewHeight - space, 145, 250, false, backgroundPaint);
    }

    public final void drawProgressArc(Canvas canvas) {

        Path path = new Path();
        // Progress 40 of 100 gives 40 * 250 / 100 = 100 degrees.
        float sweepAngle = (progress * 250) / maxProgress;
        LogUtils.logError("jdoe", "sweepAngle = " + sweepAngle + ", progress = " + progress);
        float space = strokeWidth + thumbRadius;
        path.addArc(space, space, viewWidth - space, viewHeight - space, 145, sweepAngle);
        sweepGradient = new SweepGradient(centerX, centerY, colors, null);
        Matrix matrix = new Matrix();
        // A SweepGradient starts at 0 degrees, to the right of the centre. Rotating it by 90
        // degrees moves the colour seam into the bottom gap, so the first colour sits at the start
        // of the track and the last colour at its end.
        matrix.setRotate(90, centerX, centerY);
        sweepGradient.setLocalMatrix(matrix);
        progressPaint.setShader(sweepGradient);
        //画进度弧
        canvas.drawArc(space, space, viewWidth - space, viewHeight - space, 145, sweepAngle, false, progressPaint);
        //通过PathMeasure和定点坐标,画顶点的那个圆点
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float[] currentPosition = new float[2];
        // Samples 1 px short of the arc's end. PathMeasure pins distances to the range from 0 to
        // the path length, so very short arcs still report a position.
        if (!pathMeasure.getPosTan(pathMeasure.getLength() - 1, currentPosition, null)) {
            // An empty arc has no length, so place the thumb at the track start (145 degrees).
            double start = Math.toRadians(145);
            currentPosition[0] = (float) (viewWidth / 2 + (viewWidth / 2 - space) * Math.cos(start));
            currentPosition[1] = (float) (viewHeight / 2 + (viewHeight / 2 - space) * Math.sin(start));
        }
        canvas.drawCircle(currentPosition[0], currentPosition[1], thumbRadius, thumbPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackgroundArc(canvas);
        drawProgressArc(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getHeight();
        viewWidth = getWidth();
        // Uses integer division, so a 301 px wide view gets a centreX of 150.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        Matrix matrix = new Matrix();
        matrix.setRotate(90, centerX, centerY);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMaxProgres(float progress) {
        this.maxProgress = progress;
    }

    public void setColors(int[] colors) {
        // SweepGradient needs at least two colours, so the array passed here must hold two or
        // more.
        this.colors = colors;
    }
}
