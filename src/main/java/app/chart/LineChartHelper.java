package app.chart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.obvino.ring.app.R;

import java.util.List;

public final class LineChartHelper {

    public LineChart lineChart;
    public Context context;
    public ChartAxisFormatter formatter;

    public LineChartHelper(Context context, final LineChart lineChart) {
        super();
        this.context = context;
        this.lineChart= lineChart;
        formatter = new ChartAxisFormatter("");

    }

    public final void setData(int color, List<? extends BarEntry> list) {
        // The formatter gets the list before the chart is set and redrawn, so the redraw already
        // labels with these entries.
        formatter.setEntries(list);
        // 配置折线数据集的样式
        LineDataSet dataSet = new LineDataSet((List) list, "");
        dataSet.Y0(false);
        dataSet.v0(false);
        dataSet.j1(2f);
        dataSet.p1(0f);
        dataSet.W0(color);
        dataSet.l1(color);
        dataSet.l1(context.getResources().getColor(R.color.transparent, null));
        dataSet.q1(false);
        dataSet.h1(true);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.i1(b1.a_2.d(context, R.drawable.bg_65dda9_0065dda9_gradient));
        dataSet.e1(context.getResources().getColor(R.color.transparent, null));
        LineData data = new LineData(dataSet);
        // With a null chart, the formatter and data set are still built; only the display step is
        // skipped.
        if (lineChart != null) {
            lineChart.setData(data);
        }
        if (lineChart != null) {
            lineChart.invalidate();
        }
    }

    /**
     * Needs a non-null chart, since nothing here is null-guarded.
     */
    public final void configure(float min, float max, float yMin, float yMax) {
        lineChart.getDescription().g(false);
        lineChart.setDrawBorders(false);
        lineChart.setDrawGridBackground(false);
        //可以触摸
        lineChart.setTouchEnabled(true);
        //挤捏缩放
        lineChart.setPinchZoom(true);
        //可以拖拽滚动
        lineChart.setDragEnabled(true);
        //可以缩放
        lineChart.setScaleEnabled(true);
        //禁止双击缩放
        lineChart.setDoubleTapToZoomEnabled(false);


        lineChart.setBackgroundColor(Color.WHITE);

        lineChart.getAxisRight().g(false);
        lineChart.getAxisLeft().g(false);
        lineChart.getAxisLeft().I(false);
        lineChart.getAxisRight().I(false);

        lineChart.getXAxis().g(false);

        //图例不绘制形状
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);

        // Label count is max truncated toward zero: 24.9 gives 24 labels, and 0.5 gives 0, which
        // then takes the Q branch, not P.
        int xLabels = (int) max;
        setupXAxis(min, max, xLabels);
        setupLeftAxis(yMin, yMax);

    }

    /**
     * Exactly one label goes through P. Any other count, zero included, goes through Q with a flag
     * that is true only for 7 or fewer labels: 7 gives true, 8 gives false.
     */
    public final void setupXAxis(float min, float max, int labels) {
        XAxis xAxis = lineChart != null ? lineChart.getXAxis() : null;
        xAxis.i(2f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.G(max);
        xAxis.H(min);
        xAxis.Y(90f);
        xAxis.T(formatter);
        boolean nmie = labels > 7 ? false : true;
        if (labels == 1) {
            xAxis.P(labels);
        } else {
            xAxis.Q(labels, nmie);
        }
    }

    public final void setupLeftAxis(float min, float max) {
        YAxis leftAxis = lineChart != null ? lineChart.getAxisLeft() : null;
        leftAxis.G(max);
        leftAxis.H(min);

        leftAxis.j0(true);
        leftAxis.L(false);
        leftAxis.I(false);
        leftAxis.J(false);
    }

}
