/*
 * Placeholder view that takes no space and draws nothing, then hands its slot in the parent to
 * another view. replaceWith swaps the views and keeps a weak reference to the new one, and after
 * that, visibility changes on the placeholder are forwarded to that view.
 */
package com.obvino.ring.app.arch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

/**
 * Invisible placeholder view that replaces itself in its parent with another view.
 */
public class ArchComponentView extends View {
    public WeakReference<View> hostView;

    public ArchComponentView(Context context) {
        this(context, (AttributeSet)null);
    }

    public ArchComponentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArchComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 is View.GONE; hostView is still null here, so the call applies to the placeholder
        // itself.
        setVisibility(8);
        setWillNotDraw(true);
    }

    public View replaceWith(View newView) {
        ViewParent parent = this.getParent();
        if (!(parent instanceof ViewGroup)) {
            // replaceWith fails if it is called before the view has been added to a ViewGroup.
            throw new IllegalStateException("ArchComponentView must have a non-null ViewGroup viewParent");
        } else {
            this.replaceInParent(newView, (ViewGroup)parent);
            this.hostView = new WeakReference(newView);
            return newView;
        }
    }

    public final void replaceInParent(View newView, ViewGroup parent) {
        int index = parent.indexOfChild(this);
        // removeViewInLayout skips the requestLayout that removeView would trigger; the addView
        // that follows requests layout anyway.
        parent.removeViewInLayout(this);
        // The placeholder's own layout params, such as margins or weights from XML, are reused so
        // the new view gets the same layout rules at the same child index.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (layoutParams != null) {
            parent.addView(newView, index, layoutParams);
        } else {
            parent.addView(newView, index);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(0, 0);
    }

    @Override
    public void setVisibility(int visibility) {
        if(this.hostView ==null){
            super.setVisibility(visibility);
            return;
        }
        View view = this.hostView.get();
        if (view != null) {
            view.setVisibility(visibility);
        } else {
            // Once the new view has been garbage collected, visibility changes throw rather than
            // being dropped.
            throw new IllegalStateException("setVisibility called on un-referenced view");
        }
    }
}
