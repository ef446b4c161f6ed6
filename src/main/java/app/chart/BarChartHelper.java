/*
 * Shows one filled, smoothed line series on an MPAndroidChart LineChart, with the axes,
 * description and legend shape hidden. A caller builds it with a context and a chart, then calls
 * configure to set interaction and the X and Y ranges, and setData to plot a list of BarEntry
 * points. setData gives the same entries to the shared ChartAxisFormatter, which setupXAxis
 * installs as the X label formatter. setData skips the chart when it is null, but configure and
 * both axis setups expect a non-null chart.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.obvino.ring.app.R;

import java.util.List;

public final class BarChartHelper {
    public LineChart lineChart;
    public Context context;
    /**
     * Built with an empty string in the constructor; setData replaces its entries and setupXAxis
     * attaches it to the X axis, so labels follow the last plotted list.
     */
    public ChartAxisFormatter formatter;


    public BarChartHelper(Context context, final LineChart lineChart) {
        super();
        this.context = context;
        this.lineChart= lineChart;
        formatter = new ChartAxisFormatter("");

    }

    public final void setData(int color, List<? extends BarEntry> list) {
        // Keeps the formatter's entries in step with the list that is about to be plotted.
        formatter.setEntries(list);
        // 配置折线数据集的样式
        LineDataSet dataSet = new LineDataSet((List) list, "");
        dataSet.setDrawValues(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(2f);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        // This later call overrides the previous one, so circles would be transparent; they are
        // also switched off two lines down.
        dataSet.setCircleColor(context.getResources().getColor(R.color.transparent, null));
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(true);
        // HORIZONTAL_BEZIER draws smoothed curves between points instead of straight segments.
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        // The gradient drawable replaces a solid fill under the line, which only shows because
        // filling was enabled just above.
        dataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.bg_ff97b7_00ff97b7_gradient));
        // A transparent highlight colour means a tap selects a point without drawing a visible
        // highlight line.
        dataSet.setHighLightColor(context.getResources().getColor(R.color.transparent, null));
        LineData data = new LineData(dataSet);
        if (lineChart != null) {
            lineChart.setData(data);
        }
        if (lineChart != null) {
            lineChart.invalidate();
        }
    }

    /**
     * min and max set the X range and yMin and yMax set the left-axis range; max also becomes the
     * X label count.
     */
    public final void configure(float min, float max, float yMin, float yMax) {
        lineChart.getDescription().setEnabled(false);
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

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getAxisRight().setDrawAxisLine(false);

        // The X axis is disabled, so its labels are not drawn, but the range and formatter set in
        // setupXAxis still apply.
        lineChart.getXAxis().setEnabled(false);

        //图例不绘制形状
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);

        // Truncates toward zero; for example max 24.0 gives 24 labels and 6.9 gives 6.
        int xLabels = (int) max;
        setupXAxis(min, max, xLabels);
        setupLeftAxis(yMin, yMax);

    }

    public final void setupXAxis(float min, float max, int labels) {
        XAxis xAxis = lineChart != null ? lineChart.getXAxis() : null;
        xAxis.setDrawGridLinesBehindData(false);
        xAxis.setYOffset(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setValueFormatter(formatter);

        // A single label uses the plain setter; otherwise the count is forced only when it is at
        // most 7. For example, 5 gives exactly five evenly spaced labels, while 24 lets the
        // library adjust the count.
        if (labels == 1) {
            xAxis.setLabelCount(labels);
        } else {
            xAxis.setLabelCount(labels, labels <= 7);
        }
    }

    /**
     * Fixes the left-axis range so the line keeps its scale while zooming; only the zero line is
     * drawn, and the axis itself was disabled in configure.
     */
    public final void setupLeftAxis(float min, float max) {
        YAxis leftAxis = lineChart != null ? lineChart.getAxisLeft() : null;
        leftAxis.setAxisMinimum(min);
        leftAxis.setAxisMaximum(max);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
    }

}
