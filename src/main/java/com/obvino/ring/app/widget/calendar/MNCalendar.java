package com.obvino.ring.app.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Month calendar of the water-statistics screen. Nothing calls into it: the screen only holds it.
 */
public class MNCalendar extends LinearLayout {

    public MNCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
