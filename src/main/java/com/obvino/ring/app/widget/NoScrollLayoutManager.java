/*
 * A linear layout manager that blocks vertical scrolling and lets horizontal scrolling through
 * only in small steps.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NoScrollLayoutManager extends LinearLayoutManager {

    public NoScrollLayoutManager(Context context) {
        super(context);
    }

    public NoScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each request is clamped to at most 20 pixels while keeping its direction, so -57 becomes
        // -20 and 0 stays 0. The value returned is what super consumed for the clamped distance.
        dx = (int) (Math.signum(dx) * Math.min(20, Math.abs(dx)));
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
