/*
 * Draws a thin circular progress ring with the percentage written in its centre. Each constructor
 * keeps the Context and calls init_paints, which sets up the text, background and progress paints;
 * onDraw then paints the full background circle, the clockwise progress arc from twelve o'clock
 * and the label, and setProgress stores a value and redraws.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.obvino.ring.app.R;

import app.util.DensityUtils;

/**
 * 圆形进度条
 */
public class WaterCircleProgressBar extends View {

    public Paint backgroundPaint = new Paint();
    public Paint progressPaint = new Paint();
    public Paint textPaint = new Paint();
    public int maxProgress = 100;
    public int progress = 0;
    public Typeface typeface;
    public Context context;

    public WaterCircleProgressBar(Context context) {
        super(context);
        this.context = context;

        init_paints();
    }

    public WaterCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init_paints();
    }

    public WaterCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init_paints();
    }

    public final void init_paints() {

        this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(context.getColor(R.color.color_33ACFF));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(DensityUtils.spToPx(context, 10.0F));
        // Font resources can be loaded this way only from API 26; below that typeface stays null
        // and the text paint falls back to the default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            typeface = Typeface.create(context.getResources().getFont(R.font.font_b), Typeface.BOLD);
        }
        this.textPaint.setTypeface(typeface);


        this.backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setColor(context.getColor(R.color.color_EAF0F9));
        this.backgroundPaint.setStrokeWidth(DensityUtils.dpToPx(context, 2.0F));
        this.backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);


        this.progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint.setColor(context.getColor(R.color.color_33ACFF));
        this.progressPaint.setStrokeWidth(DensityUtils.dpToPx(context, 2.0F));
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Share of a full turn, for example 25 of 100 gives 90 degrees.
        float sweepAngle = (this.progress * 360f) / (float) this.maxProgress;

        int xCoordinate = getWidth() / 2;
        int yCoordinate = getHeight() / 2;

        // Shrinking by the stroke width keeps the stroke, centred on the circle, inside the view:
        // a 100 by 80 view with a 6-pixel stroke gets radius 40 minus 6, so 34.
        float radius = (float) Math.min(xCoordinate, yCoordinate) - this.backgroundPaint.getStrokeWidth();
        canvas.drawCircle((float) xCoordinate, (float) yCoordinate, radius, this.backgroundPaint);


        canvas.drawArc(xCoordinate - radius, yCoordinate - radius, xCoordinate + radius, yCoordinate + radius, 270f, sweepAngle, false, this.progressPaint);

        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Shifts the baseline so the text's full height is centred on the middle: with top -12 and
        // bottom 3 the baseline sits 7.5 minus 3, so 4.5 pixels below centre.
        float textY = yCoordinate + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        // The label shows the raw progress value with a percent sign, so it equals the drawn share
        // only while maxProgress is 100.
        canvas.drawText(progress + "%", xCoordinate, textY, this.textPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;

        this.invalidate();
    }

}
