/*
 * Shows a vertical ruler with labels on its right that the user drags up or down, selecting the
 * value whose tick lies at the vertical centre. scrollOffset, kept within [minScrollY, 0], is
 * moved by applyScrollDelta on each pointer move, which derives currentValue from the nearest tick
 * and notifies the listener. On release snapToNearestValue aligns the offset on a tick and zeroes
 * lastTouchY, then startFling hands the y velocity to the scroller. initialize has to run first
 * because it builds the scroller, paints and scale extent that every other method reads.
 */
package com.obvino.ring.app.widget.ruerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.view.styleable.StyleableIds;

import nc.ApiCallHelper;
import nc.DimensionHelper;

import app.util.DensityUtils;

public class VertcalSralRulerView extends View {

    /**
     * Value under the centre line, rewritten from scrollOffset on every move and snap.
     */
    public float currentValue = 50f;
    public float maxValue = 100f;
    public float minValue = 0;
    /**
     * Tick spacing in value units; zero would make the integer division for valueCount in
     * initialize throw.
     */
    public int valueStep = 1;

    public int textColor = 0x80222222;
    public int lineColor = 0x80222222;
    public int markColor = 0x80222222;

    /**
     * Pixel sizes from attributes or defaults; scaleWidth plus textMargin plus a label width sets
     * the measured width.
     */
    public int strokeWidth, scaleInterval, scaleWidth, tickLength, longTickLength, textMargin;
    /**
     * scrollOffset shifts tick 0 relative to the centre; -k * scaleInterval puts tick k there.
     */
    public float textSize, textHeight, scrollOffset;
    /**
     * minScrollY is the most negative offset allowed; scrollDelta is the pending pixel move,
     * positive when the content shifts up; lastTouchY is the previous pointer y.
     */
    public int minScrollY, viewHeight, viewWidth, valueCount, scrollDelta, lastTouchY, minFlingVelocity;

    public TextPaint textPaint;
    public Paint linePaint;
    public Scroller scroller;
    public VelocityTracker velocityTracker;
    public ValueChangeListener valueChangeListener;

    public interface ValueChangeListener {
        void onValueChanged(float value);
    }

    public VertcalSralRulerView(Context context) {
        this(context, null);
    }

    public VertcalSralRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    /**
     * Fills dimensions left at the -1 sentinel with DensityUtils values; scaleWidth, tickLength
     * and longTickLength get different numbers here than in initialize's no-attribute branch.
     */
    public final void resolveDefaults() {
        if (scaleInterval == -1) scaleInterval = DensityUtils.dpToPx(getContext(), 14);
        if (strokeWidth == -1) strokeWidth = DensityUtils.dpToPx(getContext(), 1);
        if (scaleWidth == -1) scaleWidth = DensityUtils.dpToPx(getContext(), 42);
        if (tickLength == -1) tickLength = DensityUtils.dpToPx(getContext(), 44);
        if (longTickLength == -1) longTickLength = DensityUtils.dpToPx(getContext(), 17);
        if (textMargin == -1) textMargin = DensityUtils.dpToPx(getContext(), 11);
        if (textSize == -1) textSize = DensityUtils.spToPx(getContext(), 16);
    }

    /**
     * Moves the offset by scrollDelta, clamps at both ends while stopping the scroller there, and
     * derives the value from the nearest tick without aligning the offset, so the ruler follows
     * the finger between ticks.
     */
    public final void applyScrollDelta() {
        scrollOffset -= scrollDelta;
        if (scrollOffset <= minScrollY) {
            scrollOffset = minScrollY;
            scrollDelta = 0;
            scroller.forceFinished(true);
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
            scrollDelta = 0;
            scroller.forceFinished(true);
        }

        // With offset -90 and interval 14, 90 / 14 = 6.43 rounds to 6, so currentValue = minValue
        // + 6 * valueStep.
        int scale = Math.round(Math.abs(scrollOffset) / scaleInterval);
        currentValue = minValue + scale * valueStep;
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * Prepares DimensionHelper, the scroller and the fling threshold, reads attributes or fixed
     * defaults, then derives paints and the scale extent that onDraw and the touch code read.
     */
    public final void initialize(Context context, AttributeSet attrs) {
        DimensionHelper.init(context.getApplicationContext());
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();

        if (attrs != null) {
            // Indices into the VertcalSralRulerView styleable
            TypedArray tv = context.obtainStyledAttributes(attrs, StyleableIds.VertcalSralRulerView);
            // -1 marks an absent dimension for resolveDefaults to fill after recycling.
            scaleInterval = tv.getDimensionPixelSize(1, -1);
            strokeWidth = tv.getDimensionPixelSize(3, -1);
            scaleWidth = tv.getDimensionPixelSize(5, -1);
            tickLength = tv.getDimensionPixelSize(7, -1);
            longTickLength = tv.getDimensionPixelSize(8, -1);
            textMargin = tv.getDimensionPixelSize(12, -1);
            textSize = tv.getDimensionPixelSize(13, -1);
            lineColor = tv.getColor(2, 0x80222222);
            markColor = tv.getColor(4, 0x80222222);
            textColor = tv.getColor(11, 0x80222222);
            maxValue = tv.getFloat(6, 100f);
            minValue = tv.getFloat(9, 0f);
            // Without the attribute currentValue becomes 1, not the field initializer's 50.
            currentValue = tv.getFloat(0, 1f);
            tv.recycle();
            resolveDefaults();
        } else {
            scaleInterval = DimensionHelper.dp(14);
            strokeWidth = DimensionHelper.dp(1);
            scaleWidth = DimensionHelper.dp(51);
            tickLength = DimensionHelper.dp(24);
            longTickLength = DimensionHelper.dp(24);
            textMargin = DimensionHelper.dp(11);
            textSize = DimensionHelper.sp(16);
        }

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Measured after the text size is set; onDraw uses it to centre labels on their ticks.
        textHeight = ApiCallHelper.fontHeight(textPaint);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(lineColor);

        // The int cast applies to the range first: min 10, max 60, step 5 gives 50 / 5 + 1 = 11
        // ticks.
        valueCount = (int) (maxValue * 1.0f - minValue * 1.0f) / valueStep + 1;
        float dataOffset = (minValue - currentValue) / valueStep;
        // Centres currentValue: min 10, current 30, step 5, interval 14 give (10 - 30) / 5 * 14 =
        // -56 px.
        scrollOffset = dataOffset * scaleInterval * 1.0f;
        // Offset that centres the last tick: 11 ticks at 14 px give -140 px.
        minScrollY = -(valueCount - 1) * scaleInterval;
    }

    public final void notifyValueChanged() {
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(currentValue);
        }
    }

    /**
     * Draws only ticks whose y lies inside the view. Each gets a spine segment at x dp(25) running
     * from dp(25) above it down to the next tick, a horizontal tick of tickLength out from the
     * spine, and its label.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerY = viewHeight / 2;
        for (int i = 0; i < valueCount; i++) {
            float lineY = centerY + scrollOffset + i * scaleInterval;
            float nextLineY = centerY + scrollOffset + (i + 1) * scaleInterval;
            if (lineY < 0 || lineY > viewHeight) continue;

            String scaleText = String.valueOf((int) (minValue + i * valueStep));

            // The last tick has no next tick, so no spine segment follows it.
            if (i < valueCount - 1) {
                canvas.drawLine(DimensionHelper.dp(25), lineY - DimensionHelper.dp(25), DimensionHelper.dp(25), nextLineY, linePaint);
            }

            int scaleWidth = tickLength;
            linePaint.setColor(lineColor);
            canvas.drawLine(DimensionHelper.dp(25), lineY, DimensionHelper.dp(25) + scaleWidth, lineY, linePaint);

            linePaint.setColor(lineColor);
            float textWidth = textPaint.measureText(scaleText);
            // The label is right-aligned to viewWidth - textMargin, centred on the
            // tick and raised by 3dp.
            canvas.drawText(scaleText, viewWidth - textMargin - textWidth, lineY + textHeight / 2 - DimensionHelper.dp(3), textPaint);
        }
    }

    /**
     * Height follows the parent's spec, with UNSPECIFIED falling back to the last laid-out height;
     * the width ignores its spec and is built from scaleWidth, textMargin and a label width.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (heightMode) {
            case MeasureSpec.UNSPECIFIED: viewHeight = getHeight(); break;
            case MeasureSpec.AT_MOST: viewHeight = heightSize; break;
            case MeasureSpec.EXACTLY: viewHeight = heightSize; break;
        }
        // Reserves room for the width of the label "100".
        viewWidth = (int) (scaleWidth + textMargin + ApiCallHelper.textWidth(textPaint, "100"));
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Keeps the sizes onDraw uses equal to the real layout size, ignoring zero sizes.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            viewWidth = w;
            viewHeight = h;
        }
    }

    /**
     * DOWN stops the scroller and records y; MOVE turns the y change into scrollDelta for
     * applyScrollDelta; UP or CANCEL snaps, then calls startFling. Returning true for DOWN keeps
     * MOVE events arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int yPosition = (int) event.getY();

        // Created on first touch and reused; each event is added so startFling sees the whole
        // movement.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = yPosition;
                scrollDelta = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                scrollDelta = lastTouchY - yPosition;
                applyScrollDelta();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                snapToNearestValue();
                startFling();
                return false;
        }
        // Updated after each DOWN or MOVE so every delta covers one event only.
        lastTouchY = yPosition;
        return true;
    }

    /**
     * Applies the last delta with the same clamp, then aligns on a tick: min 10, step 5, interval
     * 14 and offset -60 give 60 / 14 = 4.29, rounded to 4, value 30, offset -56.
     */
    public final void snapToNearestValue() {
        scrollOffset -= scrollDelta;
        if (scrollOffset <= minScrollY) {
            scrollOffset = minScrollY;
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
        }
        // Zeroed so lastTouchY shares the origin of the scroller, which startFling starts at y 0.
        lastTouchY = 0;
        scrollDelta = 0;
        currentValue = minValue + Math.round(Math.abs(scrollOffset) / scaleInterval) * valueStep;
        scrollOffset = (minValue - currentValue) / valueStep * scaleInterval;
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * Velocity is in pixels per second; only a y velocity above the system minimum starts a fling,
     * from (0, 0) with unbounded y limits.
     */
    public final void startFling() {
        velocityTracker.computeCurrentVelocity(1000);
        float velY = velocityTracker.getYVelocity();
        if (Math.abs(velY) > minFlingVelocity) {
            scroller.fling(0, 0, 0, (int) velY, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    public void setValueChangeListener(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }
}
