/*
 * Clips an image view to a rounded rectangle whose four corners can each take their own radius,
 * read from XML attributes or set in code. Each constructor loads the radii through
 * loadAttributes, onLayout records the laid-out size, and onDraw builds the clip path from those
 * fields before letting the image draw. Corners are curved with quadratic Bézier segments, so they
 * approximate a circular arc rather than trace one.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.view.styleable.StyleableIds;

/**
 * 圆角
 */
public class RoundImage extends AppCompatImageView {

    /**
     * Fallback in raw pixels for every attribute lookup, and also the marker loadAttributes tests
     * to decide that a corner was not given its own value.
     */
    public int defaultRadius = 10;
    /**
     * Filled by onLayout; until the first layout both are 0, so the height test in onDraw fails
     * and nothing is clipped.
     */
    public float viewWidth;
    public float viewHeight;

    public int radius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;

    public RoundImage(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public RoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public RoundImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * Any corner that resolves to exactly defaultRadius, whether left unset or given that value,
     * is replaced by the shared radius; for example radius 24 with no top-left value gives
     * topLeftRadius 10, then 24.
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.Custom_Round_Image_View);
        radius = a.getDimensionPixelOffset(2, defaultRadius);
        topLeftRadius = a.getDimensionPixelOffset(1, defaultRadius);
        topRightRadius = a.getDimensionPixelOffset(4, defaultRadius);
        bottomRightRadius = a.getDimensionPixelOffset(3, defaultRadius);
        bottomLeftRadius = a.getDimensionPixelOffset(0, defaultRadius);
        if (defaultRadius == topLeftRadius) {
            topLeftRadius = radius;
        }
        if (defaultRadius == topRightRadius) {
            topRightRadius = radius;
        }
        if (defaultRadius == bottomRightRadius) {
            bottomRightRadius = radius;
        }
        if (defaultRadius == bottomLeftRadius) {
            bottomLeftRadius = radius;
        }
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        int leftPadding = Math.max(topLeftRadius, bottomLeftRadius); //左侧内偏移
        int topPadding = Math.max(topLeftRadius, topRightRadius); //顶部内偏移
        int rightPadding = Math.max(topRightRadius, bottomRightRadius); //右侧内偏移
        int bottomPadding = Math.max(bottomLeftRadius, bottomRightRadius); //底部内偏移
        int horizontalPadding = leftPadding + rightPadding;
        int verticalPadding = topPadding + bottomPadding;
        // Clips only when the size can hold the larger radius on each side: with every corner 20,
        // width must be at least 40 and height more than 40, otherwise the image draws unclipped.
        boolean have_canvas = viewWidth >= horizontalPadding && viewHeight > verticalPadding;

        if (have_canvas) {
            //左上角
            path.moveTo(topLeftRadius, 0);
            //右上角
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            //右下角
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            //左下角
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            //左上角
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            // The outline starts where the top-left curve ends and runs clockwise back to it, so
            // the closed path cuts away everything outside the four rounded corners.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * Overrides all four corners with one value; postInvalidate queues the redraw, so this may be
     * called off the UI thread.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomRightRadius = radius;
        bottomLeftRadius = radius;
        postInvalidate();
    }
}
