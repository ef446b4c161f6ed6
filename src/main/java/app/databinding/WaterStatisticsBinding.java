package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 水
 */
public abstract class WaterStatisticsBinding extends ViewDataBinding {
    /**
     * Views of the water statistics layout, set once by the generated subclass and never
     * reassigned. Week and month have separate views: barChartWeek and barChartMonth, rvDays and
     * rvMonth, btnCalendar and btnMonthCalendar.
     */
    public final com.github.mikephil.charting.charts.BarChart barChartMonth;
    public final com.github.mikephil.charting.charts.BarChart barChartWeek;
    public final android.widget.Button btnCalendar;
    public final android.widget.Button btnMonthCalendar;
    public final android.widget.ImageView iconLeft;
    public final android.widget.ImageView iconRight;
    public final android.widget.ImageView ivDateLeft;
    public final android.widget.ImageView ivDateRight;
    public final android.widget.ImageView ivMonthTopLogo;
    public final android.widget.ImageView ivTopLogo;
    public final android.widget.ImageView ivTriangleArrow;
    /**
     * This is a RelativeLayout. The subclass casts slot 30 to this type, so the view in the layout
     * must stay one.
     */
    public final android.widget.RelativeLayout llMonthCalendar;
    public final android.widget.LinearLayout llWaterNoData;
    public final com.obvino.ring.app.widget.calendar.MNCalendar mnCalendar;
    public final com.obvino.ring.app.widget.LinePieView pieChart;
    public final android.widget.RadioButton rbDay;
    public final android.widget.RadioButton rbMonth;
    public final android.widget.RadioGroup rbTab;
    public final android.widget.RadioButton rbTotal;
    public final android.widget.RadioButton rbWeek;
    public final android.widget.RadioGroup rgDate;
    public final android.widget.RelativeLayout rlCalender;
    /**
     * Typed as a plain View, so any view type in the layout can back it.
     */
    public final android.view.View rlCalenderBg;
    public final android.widget.RelativeLayout rlMnCalendar;
    public final android.widget.RelativeLayout rlTitleView;
    public final androidx.recyclerview.widget.RecyclerView rvDays;
    public final androidx.recyclerview.widget.RecyclerView rvMonth;
    public final androidx.recyclerview.widget.RecyclerView rvWater;
    public final android.widget.TextView tvComplianceDays;
    public final android.widget.TextView tvComplianceDaysTitle;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvDialogDateTitle;
    public final android.widget.TextView tvUnit;
    public final android.widget.TextView tvWaterTotal;
    public final android.widget.TextView tvWaterTotalTitle;

    /**
     * The parameter order is fixed, and the subclass passes views by slot index in this order. Two
     * parameters of the same type can be swapped without a compile error, but the wrong views
     * would then be bound.
     */
    public WaterStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.BarChart barChartMonth
        , com.github.mikephil.charting.charts.BarChart barChartWeek
        , android.widget.Button btnCalendar
        , android.widget.Button btnMonthCalendar
        , android.widget.ImageView iconLeft
        , android.widget.ImageView iconRight
        , android.widget.ImageView ivDateLeft
        , android.widget.ImageView ivDateRight
        , android.widget.ImageView ivMonthTopLogo
        , android.widget.ImageView ivTopLogo
        , android.widget.ImageView ivTriangleArrow
        , android.widget.RelativeLayout llMonthCalendar
        , android.widget.LinearLayout llWaterNoData
        , com.obvino.ring.app.widget.calendar.MNCalendar mnCalendar
        , com.obvino.ring.app.widget.LinePieView pieChart
        , android.widget.RadioButton rbDay
        , android.widget.RadioButton rbMonth
        , android.widget.RadioGroup rbTab
        , android.widget.RadioButton rbTotal
        , android.widget.RadioButton rbWeek
        , android.widget.RadioGroup rgDate
        , android.widget.RelativeLayout rlCalender
        , android.view.View rlCalenderBg
        , android.widget.RelativeLayout rlMnCalendar
        , android.widget.RelativeLayout rlTitleView
        , androidx.recyclerview.widget.RecyclerView rvDays
        , androidx.recyclerview.widget.RecyclerView rvMonth
        , androidx.recyclerview.widget.RecyclerView rvWater
        , android.widget.TextView tvComplianceDays
        , android.widget.TextView tvComplianceDaysTitle
        , android.widget.TextView tvDate
        , android.widget.TextView tvDialogDateTitle
        , android.widget.TextView tvUnit
        , android.widget.TextView tvWaterTotal
        , android.widget.TextView tvWaterTotalTitle
    ) {
        // _localFieldCount sizes the base class's observer slots. The subclass passes 0 because it
        // observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.barChartMonth = barChartMonth;
        this.barChartWeek = barChartWeek;
        this.btnCalendar = btnCalendar;
        this.btnMonthCalendar = btnMonthCalendar;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.ivDateLeft = ivDateLeft;
        this.ivDateRight = ivDateRight;
        this.ivMonthTopLogo = ivMonthTopLogo;
        this.ivTopLogo = ivTopLogo;
        this.ivTriangleArrow = ivTriangleArrow;
        this.llMonthCalendar = llMonthCalendar;
        this.llWaterNoData = llWaterNoData;
        this.mnCalendar = mnCalendar;
        this.pieChart = pieChart;
        this.rbDay = rbDay;
        this.rbMonth = rbMonth;
        this.rbTab = rbTab;
        this.rbTotal = rbTotal;
        this.rbWeek = rbWeek;
        this.rgDate = rgDate;
        this.rlCalender = rlCalender;
        this.rlCalenderBg = rlCalenderBg;
        this.rlMnCalendar = rlMnCalendar;
        this.rlTitleView = rlTitleView;
        this.rvDays = rvDays;
        this.rvMonth = rvMonth;
        this.rvWater = rvWater;
        this.tvComplianceDays = tvComplianceDays;
        this.tvComplianceDaysTitle = tvComplianceDaysTitle;
        this.tvDate = tvDate;
        this.tvDialogDateTitle = tvDialogDateTitle;
        this.tvUnit = tvUnit;
        this.tvWaterTotal = tvWaterTotal;
        this.tvWaterTotalTitle = tvWaterTotalTitle;
    }
}
