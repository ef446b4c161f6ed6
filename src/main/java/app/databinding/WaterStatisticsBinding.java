/*
 * Holds the 35 views of the water statistics layout as public final fields, assigned in declared
 * order by the constructor. WaterStatisticsBindingImpl takes each from exactly one of its slots 3
 * to 37. Several field names differ from the layout ids they are bound to, so the comments below
 * give the id and slot for those fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 水
 */
public abstract class WaterStatisticsBinding extends ViewDataBinding {
    /**
     * Views of the water statistics layout, set once by the generated subclass and never
     * reassigned. Week and month have separate views: barChartWeek and barChartMonth, daysList and
     * monthCalendar, btnCalendar and btnMonthCalendar.
     */
    public final com.github.mikephil.charting.charts.BarChart barChartMonth;
    /**
     * Id barChartWeek, slot 10, while barChartMonth above is slot 11.
     */
    public final com.github.mikephil.charting.charts.BarChart barChartWeek;
    public final android.widget.Button btnCalendar;
    public final android.widget.Button btnMonthCalendar;
    /**
     * btnPrevYear and btnNextYear are the views with ids iconLeft and iconRight, slots 33 and 34.
     */
    public final android.widget.ImageView btnPrevYear;
    public final android.widget.ImageView btnNextYear;
    public final android.widget.ImageView ivDateLeft;
    public final android.widget.ImageView ivDateRight;
    /**
     * Both are ImageViews: rlCalenderMonth has id ivMonthTopLogo (slot 31), and rlCalenderWeek has
     * id ivTopLogo (slot 27).
     */
    public final android.widget.ImageView rlCalenderMonth;
    public final android.widget.ImageView rlCalenderWeek;
    public final android.widget.ImageView ivTriangleArrow;
    /**
     * Id llMonthCalendar, slot 30, held as a RelativeLayout.
     */
    public final android.widget.RelativeLayout monthCalendarPanel;
    /**
     * A LinearLayout with id llWaterNoData, slot 21.
     */
    public final android.widget.LinearLayout tvNoData;
    /**
     * Id mnCalendar, slot 28.
     */
    public final com.obvino.ring.app.widget.calendar.MNCalendar calendarLayout;
    /**
     * The LinePieView with id pieChart, slot 17.
     */
    public final com.obvino.ring.app.widget.LinePieView dashBoard;
    public final android.widget.RadioButton rbDay;
    public final android.widget.RadioButton rbMonth;
    /**
     * RadioGroup with id rbTab (slot 18); rbTotal and rbDay are slots 19 and 20.
     */
    public final android.widget.RadioGroup rbTotalDay;
    public final android.widget.RadioButton rbTotal;
    public final android.widget.RadioButton rbWeek;
    /**
     * RadioGroup with id rgDate (slot 7); rbWeek and rbMonth are slots 8 and 9.
     */
    public final android.widget.RadioGroup rbGroup;
    /**
     * Id rlCalender, slot 24. rlCalenderBg and weekCalendarPanel follow as slots 25 and 26, the
     * latter with id rlMnCalendar.
     */
    public final android.widget.RelativeLayout calendarPanel;
    public final android.view.View rlCalenderBg;
    public final android.widget.RelativeLayout weekCalendarPanel;
    public final android.widget.RelativeLayout rlTitleView;
    /**
     * daysList has id rvDays (slot 23), monthCalendar has id rvMonth (slot 36), and drinkList has
     * id rvWater (slot 22).
     */
    public final androidx.recyclerview.widget.RecyclerView daysList;
    public final androidx.recyclerview.widget.RecyclerView monthCalendar;
    public final androidx.recyclerview.widget.RecyclerView drinkList;
    /**
     * Id tvComplianceDays, slot 16; the field after it, tvComplianceDaysTitle, is slot 15.
     */
    public final android.widget.TextView tvCompliance1;
    public final android.widget.TextView tvComplianceDaysTitle;
    public final android.widget.TextView tvDate;
    /**
     * Id tvDialogDateTitle, slot 35.
     */
    public final android.widget.TextView tvYear;
    public final android.widget.TextView tvUnit;
    /**
     * tvWaterIntake has id tvWaterTotal (slot 13), and tvWeeklyWater has id tvWaterTotalTitle
     * (slot 12).
     */
    public final android.widget.TextView tvWaterIntake;
    public final android.widget.TextView tvWeeklyWater;

    /**
     * All 35 parameters are copied in order. Some same-typed neighbours form runs of up to seven,
     * such as the ImageViews from btnPrevYear to ivTriangleArrow or the TextViews from
     * tvCompliance1 to tvWeeklyWater, and these compile in any order.
     */
    public WaterStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.BarChart barChartMonth
        , com.github.mikephil.charting.charts.BarChart barChartWeek
        , android.widget.Button btnCalendar
        , android.widget.Button btnMonthCalendar
        , android.widget.ImageView btnPrevYear
        , android.widget.ImageView btnNextYear
        , android.widget.ImageView ivDateLeft
        , android.widget.ImageView ivDateRight
        , android.widget.ImageView rlCalenderMonth
        , android.widget.ImageView rlCalenderWeek
        , android.widget.ImageView ivTriangleArrow
        , android.widget.RelativeLayout monthCalendarPanel
        , android.widget.LinearLayout tvNoData
        , com.obvino.ring.app.widget.calendar.MNCalendar calendarLayout
        , com.obvino.ring.app.widget.LinePieView dashBoard
        , android.widget.RadioButton rbDay
        , android.widget.RadioButton rbMonth
        , android.widget.RadioGroup rbTotalDay
        , android.widget.RadioButton rbTotal
        , android.widget.RadioButton rbWeek
        , android.widget.RadioGroup rbGroup
        , android.widget.RelativeLayout calendarPanel
        , android.view.View rlCalenderBg
        , android.widget.RelativeLayout weekCalendarPanel
        , android.widget.RelativeLayout rlTitleView
        , androidx.recyclerview.widget.RecyclerView daysList
        , androidx.recyclerview.widget.RecyclerView monthCalendar
        , androidx.recyclerview.widget.RecyclerView drinkList
        , android.widget.TextView tvCompliance1
        , android.widget.TextView tvComplianceDaysTitle
        , android.widget.TextView tvDate
        , android.widget.TextView tvYear
        , android.widget.TextView tvUnit
        , android.widget.TextView tvWaterIntake
        , android.widget.TextView tvWeeklyWater
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChartMonth = barChartMonth;
        this.barChartWeek = barChartWeek;
        this.btnCalendar = btnCalendar;
        this.btnMonthCalendar = btnMonthCalendar;
        this.btnPrevYear = btnPrevYear;
        this.btnNextYear = btnNextYear;
        this.ivDateLeft = ivDateLeft;
        this.ivDateRight = ivDateRight;
        this.rlCalenderMonth = rlCalenderMonth;
        this.rlCalenderWeek = rlCalenderWeek;
        this.ivTriangleArrow = ivTriangleArrow;
        this.monthCalendarPanel = monthCalendarPanel;
        this.tvNoData = tvNoData;
        this.calendarLayout = calendarLayout;
        this.dashBoard = dashBoard;
        this.rbDay = rbDay;
        this.rbMonth = rbMonth;
        this.rbTotalDay = rbTotalDay;
        this.rbTotal = rbTotal;
        this.rbWeek = rbWeek;
        this.rbGroup = rbGroup;
        this.calendarPanel = calendarPanel;
        this.rlCalenderBg = rlCalenderBg;
        this.weekCalendarPanel = weekCalendarPanel;
        this.rlTitleView = rlTitleView;
        this.daysList = daysList;
        this.monthCalendar = monthCalendar;
        this.drinkList = drinkList;
        this.tvCompliance1 = tvCompliance1;
        this.tvComplianceDaysTitle = tvComplianceDaysTitle;
        this.tvDate = tvDate;
        this.tvYear = tvYear;
        this.tvUnit = tvUnit;
        this.tvWaterIntake = tvWaterIntake;
        this.tvWeeklyWater = tvWeeklyWater;
    }
}
