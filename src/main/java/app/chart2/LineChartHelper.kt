/*
 * Builds and styles a single-line chart on an MPAndroidChart LineChart. setupChart sets
 * interaction, axes, marker view and selection forwarding, and installs the shared
 * DateAxisFormatter on the x axis. addLineDataSet then replaces the chart data with one styled
 * dataset and gives the same entry list to that formatter, so x labels are read from the plotted
 * entries. clearDataSet empties a dataset by the index addLineDataSet returned. Until a dataset is
 * added, x labels show the formatter's plain index strings.
 */
package app.chart2

import android.content.Context
import android.graphics.Matrix
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.obvino.ring.app.R
import com.obvino.ring.app.ui.home.chart.CustomMarkerView

// 定义一个类LineChartHelper，它是用于处理折线图的辅助类
class LineChartHelper(
    cx: Context, // 上下文环境，用于资源访问和上下文操作
    lineChart: LineChart // LineChart对象，用于呈现折线图
) {

    private val context: Context = cx // 存储上下文对象
    private val chart: LineChart = lineChart // 存储LineChart对象
    /**
     * One instance serves two methods: setupXAxis installs it as the x-axis formatter, and
     * addLineDataSet feeds it the current entries.
     */
    private val formatter = DateAxisFormatter("")

    fun addLineDataSet(list: List<Entry>): Int {
        // The formatter gets the new list before the chart redraws, so labels resolve against the
        // entries being plotted.
        formatter.entries = list
        val lineDataSet = LineDataSet(list, "").apply {
            setDrawValues(false)                    // 是否绘制数据点的数值
            setDrawCircles(false)                   // 是否绘制圆点
            lineWidth = 2f                     // 线宽
            color = context.resources.getColor(R.color.color_FFB26B, null)  // 线的颜色
            circleRadius = 3f                  // 圆点的半径
            setCircleColors(getWhiteColors())  // 圆点的颜色列表
            circleHoleRadius = 2f              // 圆点的空心半径
            circleHoleColor = context.resources.getColor(R.color.color_FFB26B, null) // 圆点的空心颜色
            setDrawCircleHole(true)           // 是否绘制圆点的空心部分
            mode = LineDataSet.Mode.CUBIC_BEZIER  // 线的绘制模式，这里是平滑曲线
            enableDashedLine(10f, 10f, 0f) // 是否启动虚线样式，以及虚线间隔
            highLightColor = context.resources.getColor(R.color.color_DDDDDD, null) // 高亮线突出显示的颜色
            setDrawHorizontalHighlightIndicator(false) // 是否绘制水平突出显示线
            setDrawFilled(true)              // 是否启用填充
            fillDrawable = ContextCompat.getDrawable(context,R.drawable.bg_ffb26b_00ffb26b_gradient) // 填充图形
        }

        // Assigning new LineData drops any earlier dataset, so the chart holds only this one and
        // the returned index is 0.
        chart.data = LineData(lineDataSet)  // 将绘制的线数据集添加到图表数据中
        chart.invalidate() // 更新图表数据

        // 查找添加的线数据集的索引
        var position = (chart.data as LineData).getIndexOfDataSet(lineDataSet)

        return position // 返回添加线的索引
    }

    // 初始化图表设置的方法，设置x轴和y轴的最小值、最大值以及数值选中监听
    fun setupChart(xAxisMin: Float, xAxisMax: Float, yAxisMin: Float, yAxisMax: Float, listener: OnChartValueSelectedListener) {
        chart.description.isEnabled = false             // 是否显示描述列表
        chart.setDrawBorders(false)                     // 是否绘制图表的边框
        chart.setDrawGridBackground(false)            // 是否绘制网格背景
        chart.setTouchEnabled(true)                   // 是否启用触摸事件
        chart.setPinchZoom(true)                      // 是否启用双指手势缩放
        chart.isDragEnabled = true                     // 是否启用拖动操作
        chart.setScaleEnabled(false)                   // 是否启用比例缩放
        chart.setDoubleTapToZoomEnabled(false)        // 是否启用双击放大
        chart.setBackgroundColor(android.graphics.Color.WHITE) // 设置图表背景颜色
        // Only the right Y axis is shown, so values are read on the right side. The left axis is
        // configured in setupYAxis but stays hidden.
        chart.axisRight.isEnabled = true                   // Y轴显示
        chart.axisLeft.isEnabled = false

        chart.axisRight.setDrawAxisLine(false)         // 是否绘制Y轴轴线（右侧）
        chart.xAxis.isEnabled = true                   // X轴显示

        chart.legend.apply {
            form = Legend.LegendForm.NONE                // 是否显示图例的样式
        }
        // The x maximum, truncated, is passed as the label count. For example, 24.0 requests 24
        // labels.
        setupXAxis(xAxisMin, xAxisMax, xAxisMax.toInt())  // 配置X轴
        setupYAxis(yAxisMin, yAxisMax)                 // 配置Y轴

        val marker = CustomMarkerView(context) // 创建自定义标记视图
        marker.chartView = chart            // 将标记视图添加到图表视图
        chart.marker = marker                   // 设置图表的标记

        // The caller's listener is wrapped, and selection and deselection events are passed
        // through unchanged.
        chart.setOnChartValueSelectedListener(ChartSelectionForwarder(listener))
    }

    /**
     * The listener is nullable. When it is null, events are silently dropped.
     */
    private class ChartSelectionForwarder(private val listener: OnChartValueSelectedListener?) : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry, h: Highlight) {
            listener?.onValueSelected(e, h)
        }

        override fun onNothingSelected() {
            listener?.onNothingSelected()
        }
    }

    /**
     * chart.data must already be LineData and pos a valid dataset index. The data is notified
     * first so it recomputes its bounds before the chart refreshes its axes and redraws.
     */
    fun clearDataSet(pos: Int) {
        ((chart.data as LineData).getDataSetByIndex(pos) as LineDataSet).clear()
        (chart.data as LineData).notifyDataChanged()
        chart.notifyDataSetChanged()
        chart.invalidate()

    }

    // 创建并返回一个仅包含白色的List<Int>
    fun getWhiteColors(): List<Int> = arrayListOf(context.resources.getColor(R.color.white, null))

    // 配置X轴的方法
    fun setupXAxis(xAxisMin: Float, xAxisMax: Float, yAxisMax: Int) {
        chart.xAxis.apply {
            setGridColor(ContextCompat.getColor(context, R.color.transparent)) // 设置网格颜色
            setDrawGridLinesBehindData(false)                    // 网格线是否绘制在数据之后（X轴）
            setAxisLineColor(ContextCompat.getColor(context, R.color.color_F0F0F0))// 是否绘制X轴轴线以及轴线的颜色
            textSize = 11f                               // 文字大小
            textColor = context.getColor(R.color.color_999999)    // 文字颜色
            setAvoidFirstLastClipping(true)                       // 避免首尾标签被裁剪
            position = XAxis.XAxisPosition.BOTTOM               // 标签在底部（X轴）
            axisMaximum = xAxisMax                         //设置X轴最大值
            axisMinimum = xAxisMin                       //设置X轴最小值
            valueFormatter = formatter
            // Granularity 1 keeps labels on whole x values, which matches the formatter truncating
            // each value to an Int.
            granularity = 1f
            // A count of 1 uses the unforced overload. Counts up to 7 are forced exactly, while
            // larger counts such as 24 are requested without forcing.
            if (yAxisMax == 1) {
                setLabelCount(yAxisMax)
            } else {
                setLabelCount(yAxisMax, yAxisMax <= 7)
            }
        }


        //显示固定数量的数据
        val xVisibleRange = 7
        val matrix = Matrix()
        // The horizontal zoom keeps about seven x units in view when xAxisMin is 0. For example,
        // xAxisMax 24 gives a scale of about 3.43, and the rest of the range is reached by
        // dragging. Values below 7 give a scale under 1.
        val xScale = (xAxisMax/xVisibleRange)
        matrix.postScale(xScale, 1f)
        // The matrix is applied without invalidating the chart. The animateY call below triggers
        // the redraw.
        chart.viewPortHandler.refresh(matrix, chart, false)



        // This very short 10 ms animation mainly forces the chart to redraw after the viewport
        // change.
        chart.animateY(10)

    }

    // 配置Y轴的方法
    fun setupYAxis(yAxisMin: Float, yAxisMax: Float) {

        //左侧
        chart.axisLeft.apply {
            // The hidden left axis receives the same range as the right one and has labels, axis
            // line and grid turned off.
            axisMaximum = yAxisMax         // 设置Y轴最大值
            axisMinimum = yAxisMin          //设置Y轴最小值
            setDrawZeroLine(true)                       // 是否绘制零线
            setDrawLabels(false)                        // 是否在Y轴上绘制刻度标签
            setDrawAxisLine(false)                    // 是否绘制Y轴轴线
            setDrawGridLines(false)                     // 是否绘制网格背景（Y轴）
            setLabelCount(6, true) // 设置y轴标签数量为6，并强制使用该数量
        }

        //右侧
        chart.axisRight.apply {
            // The visible right axis carries the grid lines and the value labels, using the same
            // min and max as the left axis.
            setGridColor(ContextCompat.getColor(context, R.color.color_F0F0F0))    // 设置网格颜色（右侧）
            xOffset = 8f                             // 设置X方向偏移（右侧）
            textSize = 11f                            // 设置文本大小（右侧）
            textColor = context.getColor(R.color.color_999999) // 设置文字颜色（右侧）
            axisMaximum = yAxisMax         // 设置Y轴最大值
            axisMinimum = yAxisMin          //设置Y轴最小值
        }
    }


}
