/*
 * Replaces the chart library's bar drawing for one data set, so that a bottom edge line is drawn
 * only under bars that do not sit on the content bottom. drawDataSet first draws optional
 * full-height shadows, using the shared bounds rectangle. It then fills the base class's bar
 * buffer for this data set index, converts it to pixels and fills each visible bar. After each bar
 * it calls isInBounds to decide whether to stroke that bar's bottom edge with the border paint.
 */
package chart.renderer;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class BarChartRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer {

    public BarChartRenderer(BarDataProvider provider, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(provider, animator, viewPortHandler);
    }

    /**
     * Reused for every shadow rectangle to avoid allocating one per bar. Only left and right are
     * set from values before transforming; top and bottom are overwritten afterwards with the
     * content edges.
     */
    public final RectF bounds = new RectF();

    /**
     * Draws a data set on the given canvas
     * 在给定的画布上绘制数据集
     *
     * @param canvas the canvas
     * @param dataSet the data set
     * @param index the data set index
     */
    @Override
    public void drawDataSet(Canvas canvas, IBarDataSet dataSet, int index) {
        // The transformer matches the axis (left or right) this data set is plotted against, so
        // values map to that axis's scale.
        Transformer transformer = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        // The border width is stored in dp and converted to pixels here, e.g. 1dp becomes 3px on a
        // density-3 screen.
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        dataSet.getBarBorderWidth();

        float phaseX = this.mAnimator.getPhaseX();
        float phaseY = this.mAnimator.getPhaseY();

        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());
            float barWidthHalf = mChart.getBarData().getBarWidth() / 2.0f;
            // Shadows follow the horizontal animation, e.g. 10 entries at phaseX 0.55 gives
            // ceil(5.5) = 6 shadows; min caps the count at the entry count when phaseX is 1.
            int count = Math.min((int) Math.ceil(dataSet.getEntryCount() * phaseX), dataSet.getEntryCount());

            int j = 0;
            while (true) {
                if (j >= count) {
                    break;
                }
                float x = dataSet.getEntryForIndex(j).getX();
                bounds.left = x - barWidthHalf;
                bounds.right = x + barWidthHalf;
                transformer.rectValueToPixel(bounds);
                // Bars whose right edge is left of the viewport are skipped. The first bar
                // starting past the right edge ends the loop, which relies on entries being in
                // ascending x order.
                if (this.mViewPortHandler.isInBoundsLeft(bounds.right)) {
                    if (!this.mViewPortHandler.isInBoundsRight(bounds.left)) {
                        break;
                    }
                    bounds.top = this.mViewPortHandler.contentTop();
                    bounds.bottom = this.mViewPortHandler.contentBottom();
                    canvas.drawRect(bounds, mShadowPaint);
                }

                ++j;
            }
        }

        // The buffer must get phases, index, inversion and bar width before feed, because feed
        // uses them to compute each bar's corners.
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        // Converts in place; afterwards each bar occupies four floats: left, top, right, bottom in
        // pixels.
        transformer.pointValuesToPixel(buffer.buffer);
        // With a single color the paint is set once here instead of once per bar inside the loop.
        boolean isSingleColor = dataSet.getColors().size() == 1;
        if (isSingleColor) {
            this.mRenderPaint.setColor(dataSet.getColor());
        }

        // i advances by four floats per bar, so i / 4 is the bar index, e.g. i = 8 is bar 2 and
        // uses color index 2.
        for (int i = 0; i < buffer.size(); i += 4) {
            if (this.mViewPortHandler.isInBoundsLeft(buffer.buffer[i + 2])) {
                if (!this.mViewPortHandler.isInBoundsRight(buffer.buffer[i])) {
                    // Returns rather than breaks, ending drawing for this data set once a bar
                    // starts beyond the right edge.
                    return;
                }

                if (!isSingleColor) {
                    this.mRenderPaint.setColor(dataSet.getColor(i / 4));
                }
                canvas.drawRect(buffer.buffer[i], buffer.buffer[i + 1], buffer.buffer[i + 2], buffer.buffer[i + 3], this.mRenderPaint);
                // The bottom line is drawn only when the bar's bottom is more than 0.5px away from
                // the content bottom. For example, with a content bottom of 500, a bottom of 499.7
                // draws no line, while a bottom of 480 draws one from right to left along y 480.
                if (!isInBounds(buffer.buffer[i + 1], buffer.buffer[i + 3])) {
                    RectF rect = new RectF(buffer.buffer[i], buffer.buffer[i + 1], buffer.buffer[i + 2], buffer.buffer[i + 3]);
                    Path path = new Path();
                    path.moveTo(rect.right, rect.bottom);
                    path.lineTo(rect.left, rect.bottom);
                    canvas.drawPath(path, this.mBarBorderPaint);
                }
            }
        }
    }

    // Whether the bar's bottom lies within 0.5px of the content bottom
    public final boolean isInBounds(float top, float bottom) {
        // Only bottom is compared; top does not affect the result.
        return Math.abs(bottom - this.mViewPortHandler.contentBottom()) <= 0.5f;
    }
}
