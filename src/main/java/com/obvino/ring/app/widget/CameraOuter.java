/*
 * Draws a circular gauge: a thin outer circle, four short tick arcs, a thick ring, a progress arc
 * over the ring and a filled inner disc. onDraw runs the steps in a fixed order because later
 * steps read rectangles built by earlier ones. drawTicks receives outerRect, and drawProgressArc
 * and drawInnerCircle read ringRect. Each rectangle is built from the size at the first draw and
 * reused afterwards. Progress is stored as the remaining share, which sets the arc's sweep.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtils;

public class CameraOuter extends View {

    public RectF outerRect;  // 外圈矩形
    public RectF tickRect;  // 进度虚线刻度矩形
    public RectF ringRect;  // 进度圆环矩形
    public RectF progressRect;  // 进度指针弧边矩形
    public RectF innerRect;//内圈矩形
    public Paint progressPaintThin;  // 大圆描边线条的画笔
    public Paint tickPaint;         // 虚线刻度画笔
    public Paint ringPaint;         // 进度圆环画笔
    public Paint progressPaint;     // 进度画笔
    public Paint backgroundPaint;   // 内圈画笔


    /**
     * Share still to go, out of max. setProgress writes 100 minus the given progress here, and
     * drawProgressArc sweeps in proportion to it.
     */
    public float  remaining = 100;  // 剩余内容占比(百分比)
    public float  max       = 100;

    public CameraOuter(Context context) {
        this(context, null);
    }

    public CameraOuter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraOuter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        // 大圆描边线条的画笔
        progressPaintThin = new Paint();
        progressPaintThin.setColor(Color.parseColor("#2B9CFC"));
        progressPaintThin.setAntiAlias(true);
        progressPaintThin.setStyle(Paint.Style.STROKE);
        progressPaintThin.setStrokeWidth(DensityUtils.dpToPx(getContext(), 2));

        // 虚线刻度画笔
        tickPaint = new Paint();
        tickPaint.setColor(Color.parseColor("#2B9CFC"));
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 7));

        // 进度圆环画笔
        ringPaint = new Paint();
        ringPaint.setColor(Color.parseColor("#2B9CFC"));
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 14));

        // 进度指针画笔
        this.progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#2B9CFC"));
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 14));

        // 内圆背景
        this.backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#F5F5F6"));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        drawOuterCircle(canvas, width, height);
        drawTicks(canvas, width, height, outerRect, progressPaintThin.getStrokeWidth());
        drawRing(canvas, width, height);
        drawProgressArc(canvas, width, height);
        drawInnerCircle(canvas, width, height);
    }

    public final void drawRing(Canvas canvas, int width, int height) {
        if (ringRect == null) {
            // The ring's stroke is centred on the edge of this rectangle, which is 32 dp in from
            // each side of the view.
            float margin = DensityUtils.dpToPx(getContext(), 32);
            ringRect = new RectF(margin, margin, width - margin, height - margin);
        }
        canvas.drawCircle(ringRect.centerX(), ringRect.centerY(), ringRect.width() / 2, ringPaint);
    }

    public final void drawProgressArc(Canvas canvas, int width, int height) {
        if (progressRect == null) {
            float cx = ringRect.centerX();
            float cy = ringRect.centerY();
            float radius = ringRect.width() / 2;
            progressRect = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        }
        // With setProgress(30) and max 100, remaining is 70 and the arc sweeps 252 degrees. It
        // starts at 90 degrees, which on a canvas points straight down, and runs clockwise.
        float sweepAngle = remaining / max * 360;
        canvas.drawArc(progressRect, 90, sweepAngle, false, progressPaint);
    }

    public final void drawTicks(Canvas canvas, int width, int height, RectF rect, float stroke) {
        // 虚线刻度条矩形
        if (tickRect == null) {
            float cx = rect.centerX();
            float cy = rect.centerY();
            // Takes the smaller centre coordinate as the radius. The rectangle is then pulled in
            // by half the tick stroke, so the thick stroke lies inside that circle instead of
            // straddling it.
            float radius = Math.min(cx, cy);
            float half = tickPaint.getStrokeWidth() / 2; // 画笔宽度的一半
            tickRect = new RectF(cx - radius + half, cy - radius + half, cx + radius - half, cy + radius - half);
        }

        // Four 30 degree ticks spaced 90 degrees apart. 390 wraps to 30, so the ticks cover 120 to
        // 150, 210 to 240, 300 to 330 and 30 to 60.
        canvas.drawArc(tickRect, 120, 30, false, tickPaint);
        canvas.drawArc(tickRect, 210, 30, false, tickPaint);
        canvas.drawArc(tickRect, 300, 30, false, tickPaint);
        canvas.drawArc(tickRect, 390, 30, false, tickPaint);
    }

    public final void drawInnerCircle(Canvas canvas, int width, int height) {
        if (innerRect == null) {
            // Insetting by half the ring stroke makes the filled disc reach the inner edge of the
            // ring's stroke.
            float half = ringPaint.getStrokeWidth() / 2;
            innerRect = new RectF(ringRect.left + half, ringRect.top + half, ringRect.right - half, ringRect.bottom - half);
        }
        canvas.drawCircle(innerRect.centerX(), innerRect.centerY(), innerRect.width() / 2, backgroundPaint);
    }

    public final void drawOuterCircle(Canvas canvas, int width, int height) {
        if (outerRect == null) {
            float strokeWidth = progressPaintThin.getStrokeWidth();
            float padding = strokeWidth / 2;
            // Left and top are inset by half the stroke, but right and bottom by the whole stroke.
            // With a 6 px stroke in a 300 px wide view, the rectangle spans 3 to 294 and the
            // circle is centred at 148.5.
            outerRect = new RectF(padding, padding, width - strokeWidth, height - strokeWidth);
        }
        canvas.drawCircle(outerRect.centerX(), outerRect.centerY(), outerRect.width() / 2, progressPaintThin);
    }

    public float getProgress() {
        // 已完成的内容占比(百分比)
        return 100 - remaining;
    }

    // 主进度
    public void setProgress(float progress) {
        // 计算剩余内容占比(百分比)
        remaining = 100 - progress;
        // Redraws at once. setMax does not, so a new max shows on the next draw.
        invalidate();
    }

    // 进度最大值
    public void setMax(float max) {
        this.max = max;
    }

    public void setCircleColor(int color) {
        // Recolours only the outer circle and the ticks. The ring, the progress arc and the inner
        // disc keep their colours.
        progressPaintThin.setColor(color);
        tickPaint.setColor(color);
        invalidate();
    }
}
