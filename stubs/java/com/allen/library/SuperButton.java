// Stand-in for com.allen.library.SuperButton of Allen's SuperTextView library (not served by Maven Central):
// a button whose background is a rounded gradient shape built from the colours, angle and radius set on it.
// Only what the app calls: the XML constructor and the shape setters (the setters store, applyStyle /
// setUseShape draw).
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
    private static final int NO_COLOR = 0;

    private int startColor = NO_COLOR;
    private int centerColor = NO_COLOR;
    private int endColor = NO_COLOR;
    private int angle = 0;
    private float cornersRadius = -1f;

    public SuperButton(Context context, AttributeSet attrs) {
        // Shape attributes set in XML are ignored, so the background stays the theme's until
        // applyStyle or setUseShape runs; the library reads them here and draws its shape at once.
        super(context, attrs);
    }

    public SuperButton setStartColor(int color) {
        startColor = color;
        return this;
    }

    public SuperButton setCenterColor(int color) {
        centerColor = color;
        return this;
    }

    public SuperButton setEndColor(int color) {
        endColor = color;
        return this;
    }

    /**
     * Gradient angle in degrees, a multiple of 45; 0 runs left to right, 90 bottom to top.
     */
    public SuperButton setAngle(int angle) {
        this.angle = angle;
        return this;
    }

    /**
     * Corner radius in dp; unset gives a pill shape (half the height).
     */
    public SuperButton setShapeCornersRadius(float radiusDp) {
        cornersRadius = radiusDp;
        return this;
    }

    /**
     * Draws the background from the values set so far.
     */
    public void applyStyle() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        if (centerColor != NO_COLOR) {
            shape.setColors(new int[]{startColor, centerColor, endColor});
        } else {
            shape.setColors(new int[]{startColor, endColor});
        }
        shape.setOrientation(orientationFor(angle));
        float density = getResources().getDisplayMetrics().density;
        float radius = cornersRadius >= 0 ? cornersRadius * density : 1000f * density;
        shape.setCornerRadius(radius);
        setBackground(shape);
    }

    /**
     * The library's name for applyStyle.
     */
    public void setUseShape() {
        applyStyle();
    }

    private static GradientDrawable.Orientation orientationFor(int angle) {
        switch (((angle % 360) + 360) % 360) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
