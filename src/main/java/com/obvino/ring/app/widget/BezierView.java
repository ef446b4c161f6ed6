/*
 * Draws a curved connector between two points that callers set in the public fields. Each draw
 * rebuilds the path from scratch. path, startPoint and endPoint must be set before the first draw,
 * because onDraw reads them without checks. paint may stay null, and then nothing is stroked.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public final class BezierView extends View {
    public Paint paint;
    public PointF startPoint;
    public PointF endPoint;
    public Path path;

    public BezierView(Context context) {
        this(context, null);
    }

    public BezierView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(startPoint.x, startPoint.y);
        // With start (0,0) and end (100,50), the first curve runs from (0,0) through control
        // (50,0) to (50,50). The second curve has its control (50,50) on its own start, so it is a
        // straight line to (100,50).
        path.quadTo((startPoint.x + endPoint.x) / 2, startPoint.y, (startPoint.x + endPoint.x) / 2, endPoint.y);
        path.quadTo((startPoint.x + endPoint.x) / 2, endPoint.y, endPoint.x, endPoint.y);
        if (paint != null) {
            canvas.drawPath(path, this.paint);
        }
    }
}
