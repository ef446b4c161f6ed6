/*
 * Clips an image view to a rounded rectangle whose four corners can each have their own radius.
 * The constructors read the radii from layout attributes into cornerRadii once, and every draw
 * builds a clip path from that array before the image itself is drawn.
 */
package com.brinotor.smlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obvino.ring.app.R;

public class SMRoundedImageView extends ImageView {
    /**
     * Holds an x and a y radius per corner in the order addRoundRect expects; it is empty until
     * initAttributes fills it, and later changes to the per-corner fields do not reach it.
     */
    public float[] cornerRadii = new float[]{};
    public float topLeftRadius = 0F;
    public float topRightRadius = 0F;
    public float bottomLeftRadius = 0F;
    public float bottomRightRadius = 0F;
    public float radius = 0F;

    public SMRoundedImageView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public SMRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public SMRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }



    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SMRoundedImageView, defStyle, 0);
        // The shared radius is the fallback for each corner left unset, so a radius of 8dp with
        // only a top-left of 0 gives a square top-left corner and three corners rounded by 8dp
        // converted to pixels.
        radius = a.getDimension(R.styleable.SMRoundedImageView_sm_riv_radius, 0f);
        topLeftRadius = a.getDimension(R.styleable.SMRoundedImageView_sm_round_top_left_radius, radius);
        topRightRadius = a.getDimension(R.styleable.SMRoundedImageView_sm_round_top_right_radius, radius);
        bottomLeftRadius = a.getDimension(R.styleable.SMRoundedImageView_sm_round_bottom_left_radius, radius);
        bottomRightRadius = a.getDimension(R.styleable.SMRoundedImageView_sm_round_bottom_right_radius, radius);
        a.recycle();

        // Path radii order: top-left, top-right, bottom-right, bottom-left (x and y each)
        cornerRadii = new float[8];
        cornerRadii[1] = cornerRadii[0] = topLeftRadius;
        cornerRadii[3] = cornerRadii[2] = topRightRadius;
        cornerRadii[5] = cornerRadii[4] = bottomRightRadius;
        cornerRadii[7] = cornerRadii[6] = bottomLeftRadius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        float w = getWidth();
        float h = getHeight();
        RectF rect = new RectF(0, 0, w, h);

        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        // Clipping before super.onDraw makes the drawable paint only inside the rounded shape;
        // with all radii 0 the clip is the full view rectangle.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
