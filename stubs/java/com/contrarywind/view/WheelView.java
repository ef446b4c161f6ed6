// Stand-in for com.contrarywind.view.WheelView of Android-PickerView (not served by any registry):
// a vertical wheel that draws its items, the centre one highlighted between two divider lines, and
// picks the item that stops in the centre after a drag or a fling. Only what the app and the picker
// stand-ins call.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP, CIRCLE, RECTANGLE
    }

    private final List<String> items = new ArrayList<>();
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int itemsVisibleCount = 9;
    private float lineSpacingMultiplier = 1.6f;
    private float textSize;
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic;
    private DividerType dividerType = DividerType.FILL;
    private OnItemSelectedListener onItemSelectedListener;

    /** Scroll offset in pixels from item 0 at the centre. */
    private float offsetY;
    private int selectedItem;
    private float lastTouchY;
    private float flingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setTextSizePx(textSize);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scrollBy(velocityY);
                return true;
            }
        });
    }

    private void setTextSizePx(float px) {
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
    }

    // ---- content ----

    public final void setItems(List<?> list) {
        // Items become text through String.valueOf, so a null item shows as "null" where the
        // library shows an empty string.
        items.clear();
        if (list != null) {
            for (Object o : list) {
                items.add(String.valueOf(o));
            }
        }
        if (selectedItem >= items.size()) {
            selectedItem = Math.max(0, items.size() - 1);
        }
        offsetY = selectedItem * itemHeight();
        requestLayout();
        invalidate();
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final String getItem(int index) {
        return items.get(index);
    }

    public final void setCurrentItem(int index) {
        if (items.isEmpty()) {
            selectedItem = 0;
        } else {
            selectedItem = Math.max(0, Math.min(index, items.size() - 1));
        }
        offsetY = selectedItem * itemHeight();
        invalidate();
    }

    public final int getCurrentItem() {
        return selectedItem;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    // ---- looks ----

    public final void setItemsVisibleCount(int count) {
        // The wheel shows an odd number of rows so that one sits in the centre.
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    /**
     * Any positive multiplier is kept as given in this stub, whereas the library clamps it to
     * between 1.0 and 4.0.
     */
    public final void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            offsetY = selectedItem * itemHeight();
            invalidate();
        }
    }

    public final void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public final void setTextColorOut(int color) {
        outerPaint.setColor(color);
        invalidate();
    }

    public final void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public final void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public final void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public final void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /**
     * The flag is stored but never read, so the wheel never wraps around, unlike the library,
     * which loops its items when cyclic.
     */
    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    // ---- geometry ----

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float h = (fm.descent - fm.ascent) * lineSpacingMultiplier;
        return h > 0 ? h : textSize * lineSpacingMultiplier;
    }

    private float maxOffset() {
        return Math.max(0, (items.size() - 1) * itemHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(itemHeight() * itemsVisibleCount);
        int height = resolveSize(wanted, heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        float top = centerY - h / 2f;
        float bottom = centerY + h / 2f;
        // CIRCLE is drawn here as two inset lines, where the library draws a circle, and WRAP
        // lines sit a fixed eighth of the width in rather than fitted to the text.
        if (dividerType == DividerType.WRAP || dividerType == DividerType.CIRCLE
                || dividerType == DividerType.RECTANGLE) {
            float inset = getWidth() / 8f;
            canvas.drawLine(inset, top, getWidth() - inset, top, dividerPaint);
            canvas.drawLine(inset, bottom, getWidth() - inset, bottom, dividerPaint);
        } else {
            canvas.drawLine(0, top, getWidth(), top, dividerPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        }
        if (items.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        int first = (int) Math.floor(offsetY / h) - itemsVisibleCount / 2 - 1;
        int last = first + itemsVisibleCount + 2;
        for (int i = first; i <= last; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float y = centerY + i * h - offsetY;
            String text = items.get(i);
            if (label != null && !label.isEmpty() && !centerLabel) {
                text = text + label;
            }
            boolean inCenter = Math.abs(y - centerY) < h / 2f;
            canvas.drawText(text, cx, y + baseline, inCenter ? centerPaint : outerPaint);
        }
        if (label != null && !label.isEmpty() && centerLabel) {
            canvas.drawText(label, getWidth() - centerPaint.measureText(label), centerY + baseline, centerPaint);
        }
    }

    // ---- scrolling ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacksAndMessages(null);
                flingVelocity = 0;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(lastTouchY - event.getY());
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (flingVelocity == 0) {
                    settle();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(float dy) {
        offsetY = Math.max(0, Math.min(maxOffset(), offsetY + dy));
        invalidate();
    }

    /**
     * Starts an inertial scroll with the fling's vertical velocity (pixels per second, positive
     * downwards: the list moves down, towards earlier items). Called on a fling (and by the app's
     * app.wheel.WheelFlingListener).
     */
    public final void scrollBy(float velocityY) {
        handler.removeCallbacksAndMessages(null);
        flingVelocity = velocityY;
        handler.post(new Runnable() {
            @Override
            public void run() {
                float step = flingVelocity / 60f;
                moveBy(-step);
                flingVelocity *= 0.9f;
                boolean atEdge = offsetY <= 0 || offsetY >= maxOffset();
                if (Math.abs(flingVelocity) < 60f || atEdge) {
                    flingVelocity = 0;
                    settle();
                } else {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /** Snaps to the nearest item and reports it when it changed. */
    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        int index = Math.round(offsetY / itemHeight());
        index = Math.max(0, Math.min(index, items.size() - 1));
        offsetY = index * itemHeight();
        invalidate();
        // The listener is told at once and only when the index changed, whereas the library posts
        // the report after a short delay whenever the wheel comes to rest.
        if (index != selectedItem) {
            selectedItem = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }
}
