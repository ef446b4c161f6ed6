/*
 * Frame layout whose three constructors only forward to FrameLayout, so it behaves as one and adds
 * no selection logic of its own.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 周月选择器
 */
public class WeekMonthSelector extends FrameLayout {

    public WeekMonthSelector(Context context) {
        super(context);
    }

    public WeekMonthSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekMonthSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
