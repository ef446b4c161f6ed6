/*
 * Shows a horizontal ruler of labelled ticks from minValue to maxValue that the user drags or
 * flings sideways; the selected value is the tick under the horizontal centre. All movement goes
 * through scrollOffset, a pixel shift kept within [minScrollX, 0]: touch moves and scroller frames
 * both set scrollDelta and call applyScrollDelta, which clamps, derives currentValue from the
 * nearest tick and notifies the listener. On release, snapToNearestValue aligns the offset onto a
 * tick and resets lastTouchX to 0, then startFling launches the Scroller from x 0 so computeScroll
 * can feed its positions back as deltas. initialize has to run first, since it builds the
 * scroller, paints and scale extent that every other method reads.
 */
package com.obvino.ring.app.widget.ruerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.obvino.ring.app.R;

import app.view.styleable.StyleableIds;

import nc.ApiCallHelper;
import nc.DimensionHelper;

/** Horizontal scale ruler: scroll to select a value. */
public class HorizontalScaleRulerView extends View {

    /**
     * Value under the centre line, rewritten from scrollOffset on every move and snap, so
     * assigning it alone does not move the ruler.
     */
    public float currentValue = 50f;
    public float maxValue = 100f;
    public float minValue = 0f;
    /**
     * Value distance between adjacent ticks; zero would make the integer division for scaleCount
     * in initialize throw.
     */
    public int valueStep = 1;

    public int textColor = 0x80222222;
    public int lineColor = 0x80222222;
    public int markColor = 0x80222222;

    /**
     * Pixel sizes taken from attributes or dp/sp defaults in initialize; minFlingVelocity is in
     * pixels per second from ViewConfiguration.
     */
    public int strokeWidth, scaleInterval, scaleHeight, longTickLength, tickLength, textMargin, minFlingVelocity;
    public float textSize;

    /**
     * lastTouchX is the previous pointer x, or the previous scroller x during a fling; scrollDelta
     * is the pending pixel move, positive when the content shifts left; minScrollX is the most
     * negative offset allowed.
     */
    public int viewWidth, viewHeight, scaleCount, lastTouchX, scrollDelta, minScrollX;
    /**
     * An offset of -k * scaleInterval puts tick k at the centre.
     */
    public float scrollOffset, textHeight;

    public Paint textPaint, linePaint;
    public Scroller scroller;
    public VelocityTracker velocityTracker;
    public ValueChangeListener valueChangeListener;

    public interface ValueChangeListener {
        void onValueChanged(float value);
    }

    public HorizontalScaleRulerView(Context context) {
        this(context, null);
    }

    public HorizontalScaleRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScaleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    /**
     * Replaces each dimension left at the -1 sentinel, meaning absent from XML, with the same dp
     * or sp default used when no attributes are given.
     */
    public final void resolveDefaults() {
        if (scaleInterval == -1) scaleInterval = DimensionHelper.dp(14);
        if (strokeWidth == -1) strokeWidth = DimensionHelper.dp(1);
        if (scaleHeight == -1) scaleHeight = DimensionHelper.dp(42);
        if (longTickLength == -1) longTickLength = DimensionHelper.dp(31);
        if (tickLength == -1) tickLength = DimensionHelper.dp(17);
        if (textMargin == -1) textMargin = DimensionHelper.dp(11);
        if (textSize == -1) textSize = DimensionHelper.sp(16);
    }

    /**
     * Applies one pointer or scroller step and clamps at both ends, stopping the scroller there so
     * a fling cannot push past the scale. The value is read from the nearest tick without aligning
     * the offset, so the ruler follows the finger between ticks while the listener still gets
     * whole steps.
     */
    public final void applyScrollDelta() {
        scrollOffset -= scrollDelta;
        if (scrollOffset <= minScrollX) {
            scrollOffset = minScrollX;
            scrollDelta = 0;
            scroller.forceFinished(true);
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
            scrollDelta = 0;
            scroller.forceFinished(true);
        }
        // Nearest tick index: with scaleInterval 14 and offset -37, 37 / 14 = 2.64 rounds to 3, so
        // currentValue = minValue + 3 * valueStep.
        int scale = Math.round(Math.abs(scrollOffset) / scaleInterval);
        currentValue = minValue + scale * valueStep;
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * Last step of a gesture or fling: applies the final delta with the same clamp, then rewrites
     * scrollOffset to the exact position of the rounded value so the ruler settles on a tick.
     */
    public final void snapToNearestValue() {
        scrollOffset -= scrollDelta;
        if (scrollOffset <= minScrollX) {
            scrollOffset = minScrollX;
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
        }
        // startFling relies on this zero: the scroller starts at x 0, so computeScroll measures
        // its first delta from the same origin.
        lastTouchX = 0;
        scrollDelta = 0;
        currentValue = minValue + Math.round(Math.abs(scrollOffset) / scaleInterval) * valueStep;
        // Inverse of the value mapping: minValue 0, currentValue 3, valueStep 1 and scaleInterval
        // 14 give -42 px.
        scrollOffset = (minValue - currentValue) / valueStep * scaleInterval;
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * While the scroller runs, each new x becomes a delta against lastTouchX and is applied; the
     * frame where it reaches its final x snaps instead. The postInvalidate inside those calls
     * schedules the next frame, which keeps this loop going.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            if (scroller.getCurrX() == scroller.getFinalX()) {
                snapToNearestValue();
            } else {
                int x = scroller.getCurrX();
                scrollDelta = lastTouchX - x;
                applyScrollDelta();
                // Remember this frame's x so the next frame applies only the increment.
                lastTouchX = x;
            }
        }
    }

    /**
     * Velocity is in pixels per second; below the system minimum no fling starts. The fling has
     * unbounded x limits, so the clamp in applyScrollDelta is what stops it at the ends.
     */
    public final void startFling() {
        velocityTracker.computeCurrentVelocity(1000);
        float velX = velocityTracker.getXVelocity();
        if (Math.abs(velX) > minFlingVelocity) {
            scroller.fling(0, 0, (int) velX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    /**
     * Prepares DimensionHelper for the dp and sp sizes used here and in onDraw, then reads
     * attributes or fixed defaults and derives the paints and scale extent.
     */
    public void initialize(Context context, AttributeSet attrs) {
        DimensionHelper.init(context.getApplicationContext());
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        if (attrs != null) {
            // Indices into the VertcalSralRulerView styleable
            TypedArray tv = context.obtainStyledAttributes(attrs, StyleableIds.VertcalSralRulerView);
            // -1 marks an absent dimension so resolveDefaults can fill it once the array is
            // recycled.
            scaleInterval = tv.getDimensionPixelSize(1, -1);
            strokeWidth = tv.getDimensionPixelSize(3, -1);
            scaleHeight = tv.getDimensionPixelSize(5, -1);
            longTickLength = tv.getDimensionPixelSize(7, -1);
            tickLength = tv.getDimensionPixelSize(8, -1);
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
            scaleHeight = DimensionHelper.dp(42);
            longTickLength = DimensionHelper.dp(31);
            tickLength = DimensionHelper.dp(17);
            textMargin = DimensionHelper.dp(11);
            textSize = DimensionHelper.sp(16);
        }

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Resources.getFont exists only from API 26; older devices keep the default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textPaint.setTypeface(getContext().getResources().getFont(R.font.font_b));
        }
        // Measured after size and typeface are set, since onMeasure and onDraw use it for the view
        // height and label position.
        textHeight = ApiCallHelper.fontHeight(textPaint);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(strokeWidth);

        // The int cast applies to the range before dividing: min 0, max 100, step 1 gives 100 / 1
        // + 1 = 101 ticks.
        scaleCount = (int) (maxValue * 1.0f - minValue * 1.0f) / valueStep + 1;
        // Places currentValue at the centre: min 0, current 50, step 1 and interval 14 give -700
        // px.
        float dataOffset = (minValue - currentValue) / valueStep;
        scrollOffset = dataOffset * scaleInterval * 1.0f;
        // Offset that centres the last tick: 101 ticks at 14 px give -1400 px.
        minScrollX = -(scaleCount - 1) * scaleInterval;
    }

    public final void notifyValueChanged() {
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(currentValue);
        }
    }

    /**
     * Skips ticks whose x falls outside the view. Each visible tick gets a vertical line of
     * tickLength from the top edge, a segment along the top edge from dp(54) left of it to the
     * next tick, and its label centred below.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = viewWidth / 2;
        for (int i = 0; i < scaleCount; i++) {
            float lineX = centerX + scrollOffset + i * scaleInterval;
            float nextLineX = centerX + scrollOffset + (i + 1) * scaleInterval;
            if (lineX < 0 || lineX > viewWidth) continue;

            // The (int) cast truncates toward zero, so fractional values lose their decimals in
            // the label.
            String scaleText = String.valueOf((int) (minValue + i * valueStep));
            int scaleHeight = tickLength;

            linePaint.setColor(lineColor);
            canvas.drawLine(lineX, 0, lineX, scaleHeight, linePaint);

            linePaint.setColor(lineColor);
            // The last tick has no next tick, so no top-edge segment is drawn from it.
            if (i < scaleCount - 1) {
                canvas.drawLine(lineX - DimensionHelper.dp(54), 0, nextLineX, 0, linePaint);
            }

            float textWidth = textPaint.measureText(scaleText);
            // Label baseline: tick end plus textMargin plus one text height, raised by 3dp; half
            // the text width is subtracted to centre it on the tick.
            canvas.drawText(scaleText, lineX - textWidth / 2, scaleHeight + textMargin + textHeight - DimensionHelper.dp(3), textPaint);
        }
    }

    /**
     * Width follows the parent's spec, with UNSPECIFIED falling back to the last laid-out width;
     * the height ignores its spec and comes from scaleHeight, textMargin and textHeight.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.UNSPECIFIED: viewWidth = getWidth(); break;
            case MeasureSpec.AT_MOST: viewWidth = widthSize; break;
            case MeasureSpec.EXACTLY: viewWidth = widthSize; break;
        }
        viewHeight = (int) (scaleHeight + textMargin + textHeight);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Keeps the sizes used by onDraw equal to the real layout size, ignoring zero sizes.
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
     * DOWN stops any fling and records x; MOVE turns the x change into scrollDelta for
     * applyScrollDelta; UP or CANCEL snaps before flinging because snapping resets lastTouchX to
     * the fling origin. Returning true for DOWN keeps MOVE events arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int xPosition = (int) event.getX();

        // Created on first touch and reused across gestures; every event is added so startFling
        // sees the whole movement.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchX = xPosition;
                scrollDelta = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                scrollDelta = lastTouchX - xPosition;
                applyScrollDelta();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                snapToNearestValue();
                startFling();
                return false;
        }
        // Updated after each DOWN or MOVE so every delta covers one event only.
        lastTouchX = xPosition;
        return true;
    }

    public void setValueChangeListener(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }
}
