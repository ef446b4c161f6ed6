package chart.renderer;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import l6.b_2;

import n6.g_2;
import n6.i_2;
import n6.j_2;

public final class BarChartRenderer extends b_2 {

    public BarChartRenderer(g6.a_2 provider, a6.a_2 animator, j_2 viewPortHandler) {
        super(provider, animator, viewPortHandler);
    }

    /**
     * Scratch rect reused for every bar in j(). Its contents change on each iteration.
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
    public void j(Canvas canvas, h6.a_2 dataSet, int index) {
        g_2 transformer = h.b(dataSet.t0());
        l.setColor(dataSet.I());
        l.setStrokeWidth(i_2.e(dataSet.Y()));
        dataSet.Y();

        float phaseX = this.b.c();
        float phaseY = this.b.d();

        if (h.c()) {
            k.setColor(dataSet.h());
            float barWidthHalf = h.getBarData().v() / 2.0f;
            // Rounds up, then caps at y0(). For example, y0()=10 and phaseX=0.35 gives ceil(3.5)=4
            // bars.
            int count = Math.min((int) Math.ceil(dataSet.y0() * phaseX), dataSet.y0());

            int j = 0;
            while (true) {
                if (j >= count) {
                    break;
                }
                float x = dataSet.I0(j).C();
                bounds.left = x - barWidthHalf;
                bounds.right = x + barWidthHalf;
                transformer.p(bounds);
                // Bars failing A(right) are skipped. The first bar failing B(left) ends the loop,
                // so no later bars are drawn.
                if (this.a_5.A(bounds.right)) {
                    if (!this.a_5.B(bounds.left)) {
                        break;
                    }
                    bounds.top = this.a_5.j();
                    bounds.bottom = this.a_5.f();
                    canvas.drawRect(bounds, k);
                }

                ++j;
            }
        }

        b6.b_2 buffer = j[index];
        buffer.b(phaseX, phaseY);
        buffer.g(index);
        buffer.h(h.a(dataSet.t0()));
        buffer.f(h.getBarData().v());
        buffer.e(dataSet);
        transformer.k(buffer.b);
        // With a single color it is set once here. Otherwise each bar picks T0(i / 4) inside the
        // loop.
        boolean isSingleColor = dataSet.E().size() == 1;
        if (isSingleColor) {
            this.c.setColor(dataSet.B0());
        }

        // The buffer holds four floats per bar (left, top, right, bottom), matching the drawRect
        // call below.
        for (int i = 0; i < buffer.c(); i += 4) {
            if (this.a_5.A(buffer.b[i + 2])) {
                if (!this.a_5.B(buffer.b[i])) {
                    return;
                }

                if (!isSingleColor) {
                    this.c.setColor(dataSet.T0(i / 4));
                }
                canvas.drawRect(buffer.b[i], buffer.b[i + 1], buffer.b[i + 2], buffer.b[i + 3], this.c);
                // When the bar's bottom is more than 0.5px from a_5.f(), a line is drawn along the
                // bar's bottom edge with paint l.
                if (!isInBounds(buffer.b[i + 1], buffer.b[i + 3])) {
                    RectF rect = new RectF(buffer.b[i], buffer.b[i + 1], buffer.b[i + 2], buffer.b[i + 3]);
                    Path path = new Path();
                    path.moveTo(rect.right, rect.bottom);
                    path.lineTo(rect.left, rect.bottom);
                    canvas.drawPath(path, this.l);
                }
            }
        }
    }

    // Whether the bar's bottom lies within 0.5px of the content bottom
    public final boolean isInBounds(float top, float bottom) {
        // For example, bottom 100.4 against 100 passes, while 100.6 does not.
        return Math.abs(bottom - this.a_5.f()) <= 0.5f;
    }
}
