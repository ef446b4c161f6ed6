/*
 * Draws a radar chart in a view: a background grid, dashed spokes, one text label per axis and up
 * to three overlaid data polygons. The constructor reads XML attributes into the color and flag
 * fields, and only then builds the Paint objects from them. onSizeChanged sets the center and
 * radius that every draw method reads, and onDraw calls the draw helpers from back to front.
 * Vertex i sits at angle i × angleStep, clockwise from straight up, and every helper uses that
 * same geometry. setData replaces the titles and the first series, and derives pointCount and
 * angleStep from them.
 */
package com.obvino.ring.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.RadarCircleXY;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.RangesKt;

/** 雷达（蜘蛛/网状）图。 */
public final class RadarView extends View {
    /**
     * Shared by all instances; readAttributes uses it only to turn the default label size from dp
     * into pixels.
     */
    public static final DensityHelper densityHelper = new DensityHelper();
    public boolean actualframe1Enabled;
    public boolean actualframe2Enabled;
    public boolean actualframe3Enabled;
    /**
     * Angle in radians between neighboring axes, 2π / pointCount; with 6 axes it is π/3, so the
     * vertices sit 60° apart.
     */
    public double angleStep;
    public Paint boundaryPaint;
    public int boundaryColor;
    public Paint dashPaint;
    public boolean showOuterFrame;
    public int labelColor;
    public Paint labelPaint;
    public float textSize;
    public Paint innerDotPaint;
    /**
     * Written by drawOuterFrame; after it runs, lastX and lastY hold the last vertex of the frame.
     */
    public float lastX;
    public float lastY;
    public int extraColor;
    public int highlightColor;
    public Paint gridPaint;
    public Paint bgPaint2;
    public Paint bgPaint3;
    public Paint bgPaint4;
    public Paint series1Paint;
    public Paint series2Paint;
    public Paint series3Paint;
    public Paint series2OutlinePaint;
    public Paint series3OutlinePaint;
    public int gridColor;
    public Paint innerRingPaint;
    public Paint pointPaint;
    public Paint outerRingPaint;
    public boolean region1Enabled;
    public boolean region2Enabled;
    public boolean region3Enabled;
    /**
     * series2Data and series3Data are never resized by setData. Series 2 draws only as many axes
     * as series2Data holds; series3Data must hold at least pointCount values whenever it is
     * drawn, or indexing throws.
     */
    public double[] series1Data;
    public double[] series2Data;
    public double[] series3Data;
    public int series1Color;
    public int series2Color;
    public int series2OutlineColor;
    public int series3Color;
    public int series3OutlineColor;
    public int shadowColor;
    public boolean showTickMarks;
    /**
     * Pixel distance from the center to the outer ring, set in onSizeChanged; it is zero until the
     * view is first laid out.
     */
    public float radius;
    public int centerX;
    public int centerY;
    public String[] titles;
    /**
     * Number of axes drawn; each axis loop runs this many times, so titles and series1Data must
     * hold at least this many entries.
     */
    public int pointCount;
    public Paint strokePaint;
    /**
     * Data value that maps to the full radius: a value of 65 lands at 0.65 × radius, and values
     * above 100 land outside the outer ring.
     */
    public final float maxValue;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here with null attributes and style 0.
     */
    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // readAttributes replaces these defaults, because it supplies its own fallback for each of
        // the same flags.
        region1Enabled = true;
        actualframe1Enabled = true;
        region2Enabled = true;
        actualframe2Enabled = true;
        textSize = 32.0f;
        pointCount = 6;
        angleStep = (Math.PI / pointCount) * 2;
        titles = new String[]{"活力", "休息", "平衡", "新陈代谢", "健康", "放松"};
        // The default arrays hold eight values, but only the first pointCount (six) are drawn.
        series1Data = new double[]{100.0d, 65.0d, 45.0d, 70.0d, 80.0d, 100.0d, 90.0d, 80.0d};
        series2Data = new double[]{80.0d, 90.0d, 95.0d, 80.0d, 95.0d, 40.0d, 90.0d, 100.0d};
        series3Data = new double[]{90.0d, 80.0d, 65.0d, 100.0d, 65.0d, 70.0d, 50.0d, 60.0d};
        maxValue = 100.0f;
        // readAttributes must run before initPaints, because each Paint copies its color and text
        // size when it is built; in the other order the paints would take the zero-initialized
        // color fields.
        readAttributes(attrs);
        initPaints();
    }

    /**
     * Strokes the series 1 polygon, then marks each vertex with a 9px stroked ring and a 7px white
     * disc drawn over it, giving a hollow dot. The vertices are collected during the path pass so
     * that the markers can be painted after, and on top of, the outline.
     */
    public final void drawSeries1Outline(Canvas canvas) {
        Path path = new Path();
        List<RadarCircleXY> circleList = new ArrayList<RadarCircleXY>();
        series1Paint.setAlpha(255);
        path.reset();
        int pointCount = this.pointCount;
        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
            // Scales the value to a fraction of the radius. x uses sin and y subtracts cos because
            // screen y grows downward, so index 0 points up. Example: radius 300 and value 80 at
            // index 1 (60°) give x = cx + 300 × 0.866 × 0.8 ≈ cx + 208 and y = cy − 300 × 0.5 ×
            // 0.8 = cy − 120.
            double value = series1Data[pointIndex] / (double) maxValue;
            float x = (float) (centerX + radius * Math.sin(angleStep * pointIndex) * value);
            float y = (float) (centerY - radius * Math.cos(angleStep * pointIndex) * value);
            // At index 0 the sine is zero, so x equals centerX and the moveTo already lands on the
            // first vertex.
            if (pointIndex == 0) {
                path.moveTo(centerX, y);
            }
            path.lineTo(x, y);
            circleList.add(new RadarCircleXY(x, y));
        }
        // STROKE is set here because initPaints gives series1Paint the FILL style.
        series1Paint.setStyle(Paint.Style.STROKE);
        path.close();
        canvas.drawPath(path, series1Paint);
        int size = circleList.size();
        for (int index = 0; index < size; index++) {
            canvas.drawCircle(circleList.get(index).getX(), circleList.get(index).getY(), 9.0f, outerRingPaint);
            canvas.drawCircle(circleList.get(index).getX(), circleList.get(index).getY(), 7.0f, innerRingPaint);
        }
    }

    /**
     * Strokes the series 2 polygon with a hairline paint and puts a 1px pointPaint dot on each
     * vertex. The axis count is clamped to series2Data's length, so a shorter array draws a
     * partial polygon instead of throwing.
     */
    public final void drawSeries2(Canvas canvas) {
        Path path = new Path();
        series2OutlinePaint.setAlpha(255);
        path.reset();
        int pointCount = Math.min(this.pointCount, series2Data.length);
        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
            double value = series2Data[pointIndex] / (double) maxValue;
            float x = (float) (centerX + radius * Math.sin(angleStep * pointIndex) * value);
            float y = (float) (centerY - radius * Math.cos(angleStep * pointIndex) * value);
            if (pointIndex == 0) {
                path.moveTo(centerX, y);
            }
            path.lineTo(x, y);
            canvas.drawCircle(x, y, 1.0f, pointPaint);
        }
        series2OutlinePaint.setStyle(Paint.Style.STROKE);
        path.close();
        canvas.drawPath(path, series2OutlinePaint);
    }

    /**
     * Works like drawSeries2 but reads series3Data, and does not clamp the axis count.
     */
    public final void drawSeries3(Canvas canvas) {
        Path path = new Path();
        series3OutlinePaint.setAlpha(255);
        path.reset();
        int pointCount = this.pointCount;
        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
            double value = series3Data[pointIndex] / (double) maxValue;
            float x = (float) (centerX + radius * Math.sin(angleStep * pointIndex) * value);
            float y = (float) (centerY - radius * Math.cos(angleStep * pointIndex) * value);
            if (pointIndex == 0) {
                path.moveTo(centerX, y);
            }
            path.lineTo(x, y);
            canvas.drawCircle(x, y, 1.0f, pointPaint);
        }
        series3OutlinePaint.setStyle(Paint.Style.STROKE);
        path.close();
        canvas.drawPath(path, series3OutlinePaint);
    }

    /**
     * Draws one dashed line from the center to each full-radius vertex; the path is reset for each
     * spoke so that each draw call holds a single line.
     */
    public final void drawSpokes(Canvas canvas) {
        Path path = new Path();
        int pointCount = this.pointCount;
        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
            path.reset();
            path.moveTo(centerX, centerY);
            float x = (float) (centerX + radius * Math.sin(angleStep * pointIndex));
            float y = (float) (centerY - radius * Math.cos(angleStep * pointIndex));
            path.lineTo(x, y);
            canvas.drawPath(path, dashPaint);
        }
    }

    /**
     * Draws three concentric polygons at one, two and three thirds of the radius; onDraw uses this
     * only for seven or more axes. With radius 300 the rings sit at 100, 200 and 300 px.
     */
    public final void drawGridRings(Canvas canvas) {
        Path path = new Path();
        float delta = radius / 3;
        for (int i = 1; i < 4; i++) {
            float r = i * delta;
            path.reset();
            // Starts at vertex 0 (straight up); the first lineTo repeats that point, and close()
            // joins the last vertex back to it.
            path.moveTo(centerX, centerY - r);
            int pointCount = this.pointCount;
            for (int index = 0; index < pointCount; index++) {
                float x = (float) (centerX + r * Math.sin(angleStep * index));
                float y = (float) (centerY - r * Math.cos(angleStep * index));
                path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, gridPaint);
        }
    }

    /**
     * Outlines the polygon at radius1 with boundaryPaint and leaves the final vertex in lastX and
     * lastY.
     */
    public final void drawOuterFrame(Canvas canvas, float radius1) {
        Path path = new Path();
        path.moveTo(centerX, centerY - radius1);
        int pointCount = this.pointCount;
        for (int index = 0; index < pointCount; index++) {
            lastX = (float) (centerX + radius1 * Math.sin(angleStep * index));
            lastY = (float) (centerY - radius1 * Math.cos(angleStep * index));
            path.lineTo(lastX, lastY);
        }
        path.close();
        canvas.drawPath(path, boundaryPaint);
    }

    /**
     * Fills the series 1 area with pointPaint's translucent color, not with series1Paint. The path
     * is never closed, but a fill treats an open contour as closed, so the whole polygon is still
     * filled.
     */
    public final void drawSeries1Fill(Canvas canvas) {
        Path path = new Path();
        Path path2 = new Path();
        path.reset();
        path2.reset();
        int pointCount = this.pointCount;
        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
            double value = series1Data[pointIndex] / (double) maxValue;
            float x = (float) (centerX + radius * Math.sin(angleStep * pointIndex) * value);
            float y = (float) (centerY - radius * Math.cos(angleStep * pointIndex) * value);
            if (pointIndex == 0) {
                path.moveTo(centerX, y);
            }
            path.lineTo(x, y);
        }
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, pointPaint);
    }

    /**
     * Fills the series 2 area, clamping the axis count the same way drawSeries2 does. The alpha
     * set on the shared paint stays on it after the call.
     */
    public final void drawSeries2Fill(Canvas canvas) {
        Path path = new Path();
        series2Paint.setAlpha(255);
        path.reset();
        int pointCount = Math.min(this.pointCount, series2Data.length);
        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
            double value = series2Data[pointIndex] / (double) maxValue;
            float x = (float) (centerX + radius * Math.sin(angleStep * pointIndex) * value);
            float y = (float) (centerY - radius * Math.cos(angleStep * pointIndex) * value);
            if (pointIndex == 0) {
                path.moveTo(centerX, y);
            }
            path.lineTo(x, y);
        }
        series2Paint.setAlpha(127);
        series2Paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, series2Paint);
    }

    /**
     * Works like drawSeries2Fill but reads series3Data, and does not clamp the axis count.
     */
    public final void drawSeries3Fill(Canvas canvas) {
        Path path = new Path();
        series3Paint.setAlpha(255);
        path.reset();
        int pointCount = this.pointCount;
        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
            double value = series3Data[pointIndex] / (double) maxValue;
            float x = (float) (centerX + radius * Math.sin(angleStep * pointIndex) * value);
            float y = (float) (centerY - radius * Math.cos(angleStep * pointIndex) * value);
            if (pointIndex == 0) {
                path.moveTo(centerX, y);
            }
            path.lineTo(x, y);
        }
        // An alpha of 127 out of 255 is roughly half opacity, so the layers drawn earlier show
        // through.
        series3Paint.setAlpha(127);
        series3Paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, series3Paint);
    }

    /**
     * Anchors each title half a text height beyond the radius on its axis, then shifts it by fixed
     * pixel offsets chosen by axis index. The offsets follow the six-axis layout: the top label is
     * centered, right-side labels move right, and left-side labels move left by their full width
     * so the text ends near the axis.
     */
    public final void drawLabels(Canvas canvas) {
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        // Full line height; for example, ascent −30 and descent 8 give 38, so each label is
        // anchored 19px outside the ring.
        float labelHeight = metrics.descent - metrics.ascent;
        int pointCount = this.pointCount;
        for (int index = 0; index < pointCount; index++) {
            float x = (float) (centerX + (radius + labelHeight / 2) * Math.sin(angleStep * index));
            float y = (float) (centerY - (radius + labelHeight / 2) * Math.cos(angleStep * index));
            float textWidth = labelPaint.measureText(titles[index]);
            String text = titles[index];
            float left = x;
            float top = y;
            // Per-vertex offsets that push each label outside the chart.
            switch (index) {
                case 0:
                    left = x - textWidth / 2;
                    top = y - 18;
                    break;
                case 1:
                    left = x + 26;
                    top = y + 20;
                    break;
                case 2:
                    // Only a three-axis chart treats index 2 specially, picking its offset by text
                    // size; with any other count the break leaves only the shift to the right.
                    if (pointCount != 3) {
                        left = x + 26;
                        break;
                    } else if (textSize < 20.0f) {
                        left = x - 4;
                        top = y + 20;
                    } else {
                        left = x - 24;
                        top = y + 30;
                    }
                    break;
                case 3:
                    left = x - textWidth / 2;
                    top = y + 42;
                    break;
                case 4:
                    left = x - textWidth - 26;
                    break;
                // Indices 5 and above share this left-side offset.
                default:
                    left = x - textWidth - 26;
                    top = y + 20;
                    break;
            }
            // The y passed to drawText is the text baseline, so top holds the baseline position
            // rather than the top edge.
            canvas.drawText(text, left, top, labelPaint);
        }
    }

    /**
     * Paints the round background used for fewer than seven axes. The outer circle is stroked at
     * full radius; then filled discs at 0.8, about 0.59, 0.4 and 0.2 of the radius are drawn from
     * largest to smallest, so each smaller disc covers the middle of the one before and leaves
     * alternating bands. With radius 300 the discs measure 240, about 176, 120 and 60 px.
     */
    public final void drawCircleGrid(Canvas canvas) {
        float cx = centerX;
        float cy = centerY;

        canvas.drawCircle(cx, cy, radius / 1f, gridPaint);

        canvas.drawCircle(cx, cy, radius / 1.25f, bgPaint2);

        canvas.drawCircle(cx, cy, radius / 1.7f, bgPaint3);

        canvas.drawCircle(cx, cy, radius / 2.5f, bgPaint4);

        canvas.drawCircle(cx, cy, radius / 5f, innerDotPaint);
    }

    /**
     * Builds each Paint from the fields that readAttributes filled; because colors are copied in,
     * later changes to those fields have no effect until initPaints runs again.
     */
    public final void initPaints() {
        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(2f);
        gridPaint.setStyle(Paint.Style.STROKE);


        bgPaint2 = new Paint();
        bgPaint2.setColor(getContext().getResources().getColor(R.color.color_FCF9F5, null));
        bgPaint2.setAntiAlias(true);
        bgPaint2.setStrokeWidth(2f);
        bgPaint2.setStyle(Paint.Style.FILL);


        bgPaint3 = new Paint();
        bgPaint3.setColor(getContext().getResources().getColor(R.color.white, null));
        bgPaint3.setAntiAlias(true);
        bgPaint3.setStrokeWidth(2f);
        bgPaint3.setStyle(Paint.Style.FILL);


        bgPaint4 = new Paint();
        bgPaint4.setColor(getContext().getResources().getColor(R.color.color_FCF9F5, null));
        bgPaint4.setAntiAlias(true);
        bgPaint4.setStrokeWidth(2f);
        bgPaint4.setStyle(Paint.Style.FILL);


        innerDotPaint = new Paint();
        innerDotPaint.setColor(getContext().getResources().getColor(R.color.white, null));
        innerDotPaint.setAntiAlias(true);
        innerDotPaint.setStrokeWidth(2f);
        innerDotPaint.setStyle(Paint.Style.FILL);

        dashPaint = new Paint();
        dashPaint.setColor(gridColor);
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(2f);
        dashPaint.setStyle(Paint.Style.STROKE);
        // The intervals alternate on and off lengths: 10px drawn, then a 10px gap, starting at
        // phase 0.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{10, 10}, 0);
        dashPaint.setPathEffect(pathEffect);

        boundaryPaint = new Paint();
        boundaryPaint.setStyle(Paint.Style.STROKE);
        boundaryPaint.setColor(boundaryColor);

        labelPaint = new Paint();
        labelPaint.setColor(labelColor);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(textSize);
        labelPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setStrokeWidth(1f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getContext().getResources().getColor(R.color.color_FCCDA2, null));
        strokePaint.setAntiAlias(true);

        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointPaint.setColor(getContext().getResources().getColor(R.color.color_33FCCDA2, null));
        pointPaint.setAntiAlias(true);

        outerRingPaint = new Paint();
        outerRingPaint.setColor(getContext().getResources().getColor(R.color.color_FCCDA2, null));
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeWidth(2f);
        outerRingPaint.setAntiAlias(true);
        outerRingPaint.setStrokeJoin(Paint.Join.ROUND);

        innerRingPaint = new Paint();
        innerRingPaint.setColor(getContext().getResources().getColor(R.color.white, null));
        innerRingPaint.setStyle(Paint.Style.FILL);
        innerRingPaint.setStrokeWidth(2f);
        innerRingPaint.setAntiAlias(true);
        innerRingPaint.setStrokeJoin(Paint.Join.ROUND);

        series1Paint = new Paint();
        series1Paint.setColor(series1Color);
        series1Paint.setAntiAlias(true);
        series1Paint.setStrokeWidth(2f);
        series1Paint.setStyle(Paint.Style.FILL);

        series2Paint = new Paint();
        series2Paint.setStyle(Paint.Style.FILL_AND_STROKE);
        series2Paint.setColor(series2Color);
        series2Paint.setAntiAlias(true);

        series2OutlinePaint = new Paint();
        series2OutlinePaint.setColor(series2OutlineColor);
        series2OutlinePaint.setAntiAlias(true);
        // A stroke width of 0 draws a hairline, one pixel wide at any scale.
        series2OutlinePaint.setStrokeWidth(0f);
        series2OutlinePaint.setStyle(Paint.Style.STROKE);

        series3Paint = new Paint();
        series3Paint.setStyle(Paint.Style.FILL_AND_STROKE);
        series3Paint.setColor(series3Color);
        series3Paint.setAntiAlias(true);

        series3OutlinePaint = new Paint();
        series3OutlinePaint.setColor(series3OutlineColor);
        series3OutlinePaint.setAntiAlias(true);
        series3OutlinePaint.setStrokeWidth(0f);
        series3OutlinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Reads colors, flags and the label size by their position in R.styleable.RadarView. Each
     * color falls back to the current value of its field; those fields are still 0 at this point,
     * so a color attribute that is absent yields 0.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RadarView);
        labelColor = typedArray.getColor(10, labelColor);
        boundaryColor = typedArray.getColor(4, boundaryColor);
        gridColor = typedArray.getColor(3, gridColor);
        extraColor = typedArray.getColor(5, extraColor);
        series1Color = typedArray.getColor(0, series1Color);
        series2Color = typedArray.getColor(8, series2Color);
        series2OutlineColor = typedArray.getColor(1, series2OutlineColor);
        series3Color = typedArray.getColor(9, series3Color);
        series3OutlineColor = typedArray.getColor(2, series3OutlineColor);
        // Defaults: tick marks, the outer frame and both series 3 layers are off; the series 1 and
        // series 2 fills and outlines are on.
        showTickMarks = typedArray.getBoolean(16, false);
        highlightColor = typedArray.getColor(7, highlightColor);
        shadowColor = typedArray.getColor(6, shadowColor);
        showOuterFrame = typedArray.getBoolean(11, false);
        region1Enabled = typedArray.getBoolean(15, true);
        actualframe1Enabled = typedArray.getBoolean(12, true);
        region2Enabled = typedArray.getBoolean(17, true);
        actualframe2Enabled = typedArray.getBoolean(13, true);
        region3Enabled = typedArray.getBoolean(18, false);
        actualframe3Enabled = typedArray.getBoolean(14, false);
        // Falls back to 14dp in pixels, for example 39px at density 2.75.
        textSize = typedArray.getDimension(19, densityHelper.dp2px(14.0f));
    }

    /**
     * Stores the given arrays themselves, not copies, so later edits to them show on the next
     * redraw. pointCount becomes the shorter length: 5 titles and 7 values draw 5 axes. An empty
     * array makes pointCount 0, angleStep becomes infinite in double arithmetic, and every axis
     * loop runs zero times. A null array throws when its length is read.
     */
    public final void setData(String[] title, double[] data1) {
        this.titles = title;
        this.series1Data = data1;
        pointCount = Math.min(title.length, data1.length);
        angleStep = (Math.PI / pointCount) * 2;
        // invalidate schedules onDraw; radius stays as onSizeChanged last computed it.
        invalidate();
    }

    /**
     * Draws from back to front so that later layers cover earlier ones: frame, grid, spokes and
     * labels, then series 3, 2 and 1, each fill before its outline, which leaves series 1 on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showOuterFrame) {
            drawOuterFrame(canvas, radius);
        }

        // Six axes or fewer get the round background; seven or more get polygonal rings.
        if (pointCount < 7) {
            drawCircleGrid(canvas);
        } else {
            drawGridRings(canvas);
        }

        drawSpokes(canvas);
        drawLabels(canvas);

        if (region3Enabled) {
            drawSeries3Fill(canvas);
        }

        if (actualframe3Enabled) {
            drawSeries3(canvas);
        }

        if (region2Enabled) {
            drawSeries2Fill(canvas);
        }

        if (actualframe2Enabled) {
            drawSeries2(canvas);
        }

        if (region1Enabled) {
            drawSeries1Fill(canvas);
        }

        if (actualframe1Enabled) {
            drawSeries1Outline(canvas);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // This is integer division, so a width of 1081 gives a centerX of 540.
        centerX = width / 2;
        centerY = height / 2;
        // The first title's width is subtracted so labels have room outside the chart. If coerceAtMost
        // yields 800 and titles[0] measures 64px, radius is 336. titles must be non-empty here,
        // and labelPaint already exists because the constructor built it.
        radius = RangesKt.coerceAtMost(height, width) / 2 - labelPaint.measureText(titles[0]);
        invalidate();
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    /**
     * Like the other five flag setters, this only stores the value and does not call invalidate,
     * so the change appears at the next redraw requested elsewhere.
     */
    public final void setActualframe1Enable(boolean enabled) {
        this.actualframe1Enabled = enabled;
    }

    public final void setActualframe2Enable(boolean enabled) {
        this.actualframe2Enabled = enabled;
    }

    public final void setActualframe3Enable(boolean enabled) {
        this.actualframe3Enabled = enabled;
    }

    public final void setRegion1Enable(boolean enabled) {
        this.region1Enabled = enabled;
    }

    public final void setRegion2Enable(boolean enabled) {
        this.region2Enabled = enabled;
    }

    public final void setRegion3Enable(boolean enabled) {
        this.region3Enabled = enabled;
    }

    public static final class DensityHelper {
        public DensityHelper() {
        }

        /**
         * Multiplies by the system display density and adds 0.5 before the int cast truncates:
         * 14dp at density 2.75 is 38.5 + 0.5 = 39.0, which becomes 39.
         */
        public final int dp2px(float dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }
    }
}
