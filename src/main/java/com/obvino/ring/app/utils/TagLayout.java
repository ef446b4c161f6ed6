/*
 * Flow layout: places visible children left to right and wraps to a new row when the next child
 * would pass the available width. onMeasure works out each child's rectangle and stores it in the
 * child's tag as a TagBounds, and onLayout only reads those tags back. Measure must therefore run
 * before layout, and this view takes over the tags of its children. The spacing from the
 * TagsLayout attributes is added after every child, both across and down.
 */
package com.obvino.ring.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.view.styleable.StyleableIds;

public class TagLayout extends ViewGroup {

    public int verticalSpacing;
    public int horizontalSpacing;

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the horizontal spacing and index 1 the vertical spacing, both in pixels and 0
        // when unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.TagsLayout);
        if (typedArray != null) {
            horizontalSpacing = typedArray.getDimensionPixelSize(0, 0);
            verticalSpacing = typedArray.getDimensionPixelSize(1, 0);
            typedArray.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children are skipped here and in onMeasure alike, so they take no space and
            // keep any tag they already had.
            if (child.getVisibility() == GONE) {
                continue;
            }
            //获取测量时存储childView的位置坐标
            TagBounds tag = (TagBounds) child.getTag();
            //将childView摆放到指定位置
            child.layout(tag.left, tag.top, tag.right, tag.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取父布局给予的宽，高
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //获取父布局给予的模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();

        //记录一行中childView宽度的累加和，以确定换行的时机
        int totalWidth = 0;
        int maxWidth = 0;
        //行高累加和
        int totalHeight = 0;
        //记录一行中childView高度的最大值，以确定childView的位置
        int lineMaxHeight = 0;
        //当前childView放置在开始坐标
        int curViewLeft = getPaddingLeft();
        int curViewTop = getPaddingTop();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // 调用自身的measureChild方法测量子view
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // Children without MarginLayoutParams are measured with zero margins.
            LayoutParams lp = child.getLayoutParams();
            // Children without margin params are treated as having zero margins.
            MarginLayoutParams params = lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : new MarginLayoutParams(lp);
            // Spacing counts as part of each child's width, so a child fits only if it and its
            // trailing spacing both fit. Example: with 300 available, spacing 10 and children 100
            // wide, each takes 110. Two fit (220), and the third would reach 330, so it wraps.
            int childViewWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin + horizontalSpacing;
            int childViewHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin + verticalSpacing;

            // 如果当前行摆放不下，则换行
            if (totalWidth + childViewWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                // The finished row's width goes into maxWidth, and its tallest height is added to
                // totalHeight so the new row starts below it.
                maxWidth = Math.max(maxWidth, Math.max(totalWidth, childViewWidth));
                totalHeight = totalHeight + lineMaxHeight;
                lineMaxHeight = childViewHeight;
                totalWidth = childViewWidth;

                // 存储布局位置
                child.setTag(new TagBounds(curViewLeft, curViewTop + totalHeight,
                        childViewWidth + curViewLeft - horizontalSpacing,
                        child.getMeasuredHeight() + curViewTop + totalHeight));
            } else {
                int curLineWidth = totalWidth + childViewWidth;
                // 存储布局位置
                child.setTag(new TagBounds(totalWidth + curViewLeft, curViewTop + totalHeight,
                        curLineWidth - horizontalSpacing + curViewLeft,
                        child.getMeasuredHeight() + curViewTop + totalHeight));
                // The row height tracks the tallest child, vertical spacing included.
                lineMaxHeight = Math.max(lineMaxHeight, childViewHeight);
                totalWidth = totalWidth + childViewWidth;
            }
        }

        //确定ViewGroup的高度和宽度
        int parentWidth = Math.max(maxWidth, totalWidth) + getPaddingLeft() + getPaddingRight();
        // With EXACTLY the parent's size is kept. Otherwise the width is the widest row and the
        // height is the sum of the rows plus padding, not clamped to an AT_MOST limit.
        int parentHeight = heightSize;
        int paddingHeight = totalHeight + lineMaxHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : parentWidth,
                heightMode == MeasureSpec.EXACTLY ? parentHeight : paddingHeight);
    }

    /**
     * Inner class holding a child's rectangle in this view's coordinates.
     */
    public class TagBounds {
        public int left, top, right, bottom;

        public TagBounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
