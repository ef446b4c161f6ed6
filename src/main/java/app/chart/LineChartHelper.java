/*
 * Draws one filled, smoothed line series on an MPAndroidChart LineChart, with no markers, values,
 * description or legend shape, and X labels rotated upright. A caller constructs it with a context
 * and a chart, calls configure to set touch behaviour and the X and Y ranges, then setData to plot
 * BarEntry points. Those entries also go to a shared ChartAxisFormatter that setupXAxis installs
 * as the X label formatter. setData tolerates a null chart, while configure and the axis setups
 * dereference it.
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

public final class LineChartHelper {

    public LineChart lineChart;
    public Context context;
    /**
     * One instance is created per helper; setData refreshes its entries and setupXAxis installs
     * it, so the X labels come from the latest data.
     */
    public ChartAxisFormatter formatter;

    public LineChartHelper(Context context, final LineChart lineChart) {
        super();
        this.context = context;
        this.lineChart= lineChart;
        formatter = new ChartAxisFormatter("");

    }

    public final void setData(int color, List<? extends BarEntry> list) {
        // Feeds the formatter the same list that the dataset below plots, so label lookups match
        // the points.
        formatter.setEntries(list);
        // 配置折线数据集的样式
        LineDataSet dataSet = new LineDataSet((List) list, "");
        dataSet.setDrawValues(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(0f);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        // This call overrides the colour set just before, leaving any circles transparent.
        dataSet.setCircleColor(context.getResources().getColor(R.color.transparent, null));
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(true);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.bg_65dda9_0065dda9_gradient));
        // A transparent highlight keeps taps from drawing a visible crosshair.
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
     * Expects a non-null chart; max is truncated to the X label count, for example 12.5 gives 12
     * labels.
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

        // A disabled X axis hides its labels, but the min, max and formatter applied in setupXAxis
        // still shape the plot.
        lineChart.getXAxis().setEnabled(false);

        //图例不绘制形状
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);

        int xLabels = (int) max;
        setupXAxis(min, max, xLabels);
        setupLeftAxis(yMin, yMax);

    }

    public final void setupXAxis(float min, float max, int labels) {
        XAxis xAxis = lineChart != null ? lineChart.getXAxis() : null;
        // The small 2-pixel offset keeps the vertical labels close to the plot.
        xAxis.setYOffset(2f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        // Labels are rotated 90 degrees so that many of them fit along the bottom edge.
        xAxis.setLabelRotationAngle(90f);
        xAxis.setValueFormatter(formatter);
        // Forces an exact label count only for 7 or fewer; for example 24 labels lets the library
        // choose spacing, while 6 gives exactly six.
        boolean nmie = labels > 7 ? false : true;
        // A count of 1 uses the single-argument setter, so forcing is not applied in that case.
        if (labels == 1) {
            xAxis.setLabelCount(labels);
        } else {
            xAxis.setLabelCount(labels, nmie);
        }
    }

    /**
     * Pins the left-axis range; only the zero line stays visible, and labels, axis line and grid
     * are suppressed.
     */
    public final void setupLeftAxis(float min, float max) {
        YAxis leftAxis = lineChart != null ? lineChart.getAxisLeft() : null;
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);

        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
    }

}
