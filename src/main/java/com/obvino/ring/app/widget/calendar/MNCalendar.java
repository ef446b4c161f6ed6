package com.obvino.ring.app.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Month calendar of the water-statistics screen; the bindings hold it as a view. Its setConfig and
 * item-click listener, which CoasterDataAnalysisActivity calls, come with the coaster screens.
 */
public class MNCalendar extends LinearLayout {

    public MNCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
