/*
 * Draws an image view clipped to a rounded rectangle with per-corner radii, and can draw a
 * full-circle outline on top. The constructor resolves the radii and stroke settings from XML once
 * and freezes the corners into cornerRadii; onDraw clips to that rounded rectangle, lets the image
 * draw, then adds the stroke when a stroke width is set and the shared radius is at least half the
 * width.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.view.styleable.StyleableIds;

/**
 * 自定义 ImageView
 * 功能：
 * 1、四个角是否圆角
 * 2、是否带描边
 */
public class RoundStrokeImageView extends AppCompatImageView {

    public Path clipPath = new Path();
    public RectF bounds = new RectF();
    /**
     * Built once in the constructor as x/y pairs; later changes to the radius fields do not reach
     * it, so the clip keeps the values resolved from XML.
     */
    public float[] cornerRadii; // 左上、右上、右下、左下
    public RectF strokeBounds = new RectF();
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG); //抗锯齿

    public float radius; // 圆角，4个方向默认值
    public float topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius; // 圆角，4个方向值
    public int strokeColor; // 描边颜色
    public float strokeWidth; // 描边宽度

    public Paint fillPaint;

    public RoundStrokeImageView(Context context) {
        this(context, null);
    }

    public RoundStrokeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundStrokeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RoundStrokeImageView);
        radius = a.getDimensionPixelSize(5, 0);
        topLeftRadius = a.getDimensionPixelSize(1, 0);
        topRightRadius = a.getDimensionPixelSize(4, 0);
        bottomRightRadius = a.getDimensionPixelSize(0, 0);
        bottomLeftRadius = a.getDimensionPixelSize(3, 0);
        strokeWidth = a.getDimensionPixelSize(7, 0);
        // A corner left at 0 inherits the shared radius, so setting radius alone rounds all four
        // corners while any non-zero corner value takes precedence.
        if (topLeftRadius == 0) {
            topLeftRadius = radius;
        }
        if (topRightRadius == 0) {
            topRightRadius = radius;
        }
        if (bottomRightRadius == 0) {
            bottomRightRadius = radius;
        }
        if (bottomLeftRadius == 0) {
            bottomLeftRadius = radius;
        }
        strokeColor = a.getColor(6, 0xFFFFFFFF);//默认白色

        cornerRadii = new float[]{
                topLeftRadius, topLeftRadius, // 左上角的两个角点，分别为 X 和 Y 方向
                topRightRadius, topRightRadius, // 右上角
                bottomRightRadius, bottomRightRadius, // 右下角
                bottomLeftRadius, bottomLeftRadius// 左下角
        };

        fillPaint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Recomputed on every frame from the current size, so the clip follows resizes without
        // needing a size callback.
        bounds.set(0, 0, width, height);
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);

        if (strokeWidth > 0) {
            float halfStrokeWidth = strokeWidth / 2;
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);

            // 圆角不小于半宽时才按整圆绘制描边
            if (radius >= width / 2) {
                drawCircleStroke(canvas, width, height, halfStrokeWidth);
            }
        }
    }

    /**
     * 圆-绘制1: 直接绘制一个带描边的 Arc
     *
     * @param width  canvas宽度
     */
    private void drawCircleStroke(Canvas canvas, int width, int height, float halfStrokeWidth) {
        // Insets the oval by half the stroke so the stroke, which is centred on the path, stays
        // inside the clip: width 100 and stroke 4 give an oval from 2 to 98.
        strokeBounds.set(halfStrokeWidth, halfStrokeWidth, width - halfStrokeWidth, height - halfStrokeWidth);
        canvas.drawArc(strokeBounds, 0, 360, false, strokePaint);
    }
}
