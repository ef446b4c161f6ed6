/*
 * Caps a nested scroll container's height at a styled maximum and reports each scroll change to
 * one optional listener.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import app.view.styleable.StyleableIds;

/**
 * 限制最大高度的ScrollView
 */
public class MaxHeightScrollView extends NestedScrollView {

    public int maxHeight;

    public OnScrollListener listener;//接口对象

    public interface OnScrollListener {

        void onScroll(int x, int y);//回调方法
    }

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.MaxHeightScrollView);
        // Without the attribute the cap is 0 pixels.
        maxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is always replaced, so the parent's constraint is ignored: the
        // view takes its content height up to maxHeight and scrolls past that.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only one listener is held; each call replaces it, and passing null stops the callbacks.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        //赋值，方便使用接口回调
        this.listener = listener;
    }

    //重写Scrollview的onScrollChanged方法，该方法是回调方法
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Called after super has applied the change, with the new horizontal and vertical
            // offsets.
            listener.onScroll(l, t);
        }
    }

}
