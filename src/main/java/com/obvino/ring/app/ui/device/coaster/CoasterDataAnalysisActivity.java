/*
 * Shows a coaster's drink statistics for one week or one month: a stacked bar chart per day, an
 * intake breakdown on the dashboard, and either a per-drink-type list or a per-day list. Every
 * range change ends in viewModel.loadDrinkRange. The sources are the arrows, the week/month
 * toggle, the day calendar and the month grid. The observed LiveData result comes back through
 * DrinkInfoCallback to handleDrinkDataAnalysisSuccess, which redraws everything. weekMode decides
 * whether rangeWeek or rangeMonth is current and is read again when a result is drawn. The
 * calendar overlay, rlCalenderBg, opens from the date text and closes from either confirm button,
 * a tap on the background, or a downward swipe.
 */
package com.obvino.ring.app.ui.device.coaster;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DaysList;
import com.obvino.ring.app.mode.DetailList;
import com.obvino.ring.app.mode.DrinkDataAnalysisInfo;
import com.obvino.ring.app.mode.DrinkTypeList;
import com.obvino.ring.app.mode.IntakeList;
import com.obvino.ring.app.mode.MonthInfo;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.ralnolio.common.util.JsonUtils;

import app.ui.base.BaseViewHolder;
import app.ui.base.BaseViewModel;
import app.ui.base.GenericAdapter;
import calendar.OnCalendarItemClickListener;
import config.CalendarConfig;
import app.databinding.WaterStatisticsBinding;
import month.MonthAdapter;
import chart.renderer.BarChartRenderer;
import app.util.DateUtil;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.ToastUtils;
import app.viewmodel2.DrinkViewModel;

import kotlin.jvm.functions.Function1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.gyf.immersionbar.ImmersionBar;

public final class CoasterDataAnalysisActivity extends BaseActivity<WaterStatisticsBinding> implements View.OnClickListener {
    /**
     * Created in initViews; every load request goes through it, and its drink LiveData delivers
     * the results this screen draws.
     */
    public DrinkViewModel viewModel;
    /**
     * Rows for drinkAdapter; updateDrinkTypeList refills this same list object in place and then
     * notifies the adapter.
     */
    public List<DrinkTypeList> drinkTypeList = new ArrayList<>();
    /**
     * Rows for daysAdapter; updateDaysList refills this same list object in place with only the
     * days that have a positive total.
     */
    public List<DaysList> daysList = new ArrayList<>();
    public MonthAdapter monthAdapter = new MonthAdapter();
    /**
     * Month cells for the year held in calendar, rebuilt by updateYearDisplay; btnMonthCalendar
     * indexes it with the adapter's selected position.
     */
    public final ArrayList<MonthInfo> months = new ArrayList<>();
    public GenericAdapter<DrinkTypeList> drinkAdapter;
    public GenericAdapter<DaysList> daysAdapter;
    /**
     * Replaced on each chart render with a marker built from that render's detail records.
     */
    public CustomMarkerView mv;
    /**
     * Touch coordinates shared by both calendar swipe listeners: ACTION_DOWN stores the start, and
     * each ACTION_MOVE is compared with it.
     */
    public float moveX;
    public float moveY;
    public float downX;
    public float downY;
    /**
     * True for week view, false for month view; it chooses between rangeWeek and rangeMonth, the
     * x-axis labels, the bar width and which chart is shown.
     */
    public boolean weekMode = true;
    /**
     * True shows the per-drink-type list, false the per-day list; both lists share tvNoData for
     * their empty case.
     */
    public boolean totalMode = true;
    /**
     * Axis labels, rebuilt on every chart render; the index formatter, the month viewport setup
     * and getTodayXIndex all read this same list.
     */
    public final ArrayList<String> xLabels = new ArrayList<>();
    /**
     * Current week range: element 0 is the start and element 1 the end passed to loadDrinkRange.
     * initViews first sets it from today.
     */
    public String[] rangeWeek;
    /**
     * Current month range, with the same layout as rangeWeek; it stays null until the month toggle
     * sets it, in the same handler that clears weekMode.
     */
    public String[] rangeMonth;
    /**
     * Range picked in the day calendar but not yet applied; an empty array means nothing was
     * picked, and only btnCalendar applies it.
     */
    public String[] selectedRange = new String[0];
    /**
     * Holds the year shown in the month grid; only its year field is read or changed.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * Year label above the month grid, with a 年 suffix under a Chinese locale; it also prefixes
     * each month key and the date built when a month is confirmed.
     */
    public String currentYear = "";

    /**
     * Main-looper handler used to defer the month viewport setup until after the chart data is
     * set.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public int getLayoutId() {
        return R.layout.activity_coaster_data_analysis;
    }

    @Override
    public void initLoginFlow() {
        ImmersionBar.with(this).init();
        initToolbar("", getResources().getString(R.string.data_analysis), "", true);
        toolbar.setBackgroundColor(getColor(R.color.transparent));
        // Both lists use vertical linear layouts; their adapters are attached later by
        // setupDrinkRecycler and setupDaysRecycler.
        binding.drinkList.setLayoutManager(new LinearLayoutManager(this));
        binding.daysList.setLayoutManager(new LinearLayoutManager(this));
        binding.tvWeeklyWater.setText(getString(R.string.weekly_water));
        // Picking a day only records the bounds of its week or month in selectedRange, using the
        // mode at pick time; nothing loads until the confirm button.
        binding.calendarLayout.setOnCalendarItemClickListener(new OnCalendarItemClickListener() {
            @Override
            public void onItemClick(Date date) {

                String[] dates;
                if (weekMode) {
                    String[] weekRange = DateUtil.weekBounds(DateUtils.formatDate(date));
                    dates = weekRange;
                } else {
                    String[] weekRange = DateUtil.monthBounds(DateUtils.formatDate(date));
                    dates = weekRange;
                }
                selectedRange = dates;
            }
        });
        // Styles the day calendar: the title uses the given pattern, the weekday row is hidden,
        // and the selected day gets the given background color.
        CalendarConfig cfg = new CalendarConfig.Builder()
                .showTitle(true)
                .showWeekRow(false)
                .setWeekTextColor("#999999")
                .setTitleFormat("yyyy年M月")
                .setTitleColor("#333333")
                .setDayTextColor("#000000")
                .setSecondaryTextColor("#333333")
                .setSelectedBackgroundColor("#FCCDA2")
                .build();

        binding.calendarLayout.setConfig(cfg);
    }

    @Override
    public void initViews() {
        // Each value the drink LiveData emits goes through DrinkInfoCallback to
        // handleDrinkDataAnalysisSuccess for as long as this activity is the observer's lifecycle
        // owner.
        viewModel = (DrinkViewModel) BaseViewModel.createViewModel(this, DrinkViewModel.class);
        LiveData data = viewModel.getDrinkLiveData();
        if (data != null) {
            Function1 callback = new DrinkInfoCallback(this);
            data.observe(this, o -> callback.invoke(o));
        }
        // Starts on the week containing today; the length check guards the two-element access that
        // both updateRangeLabel and the load perform.
        rangeWeek = DateUtil.weekBounds(DateUtils.formatDate(new Date()));
        if (rangeWeek.length > 1) {
            updateRangeLabel();
           viewModel.loadDrinkRange(rangeWeek[0], rangeWeek[1]);
        }
        // Builds the list adapters and the month grid; the grid also fills in the current year
        // through updateYearDisplay.
        setupDrinkRecycler();
        setupDaysRecycler();
        setupMonthGrid();
    }

    @Override
    public void initListeners() {
        binding.ivDateLeft.setOnClickListener(this);
        binding.ivDateRight.setOnClickListener(this);
        binding.tvDate.setOnClickListener(this);
        binding.rlCalenderBg.setOnClickListener(this);
        binding.weekCalendarPanel.setOnClickListener(this);
        binding.monthCalendarPanel.setOnClickListener(this);
        binding.calendarPanel.setOnClickListener(this);
        binding.btnCalendar.setOnClickListener(this);
        binding.btnMonthCalendar.setOnClickListener(this);
        // 手指向下滑动且水平位移小于 10 时关闭日历弹层
        binding.rlCalenderWeek.setOnTouchListener((v, e) -> {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = e.getX();
                    moveY = e.getY();
                    // A downward move with little sideways drift closes the overlay. Example: down
                    // at (100, 200), move to (105, 260) gives a dy of 60 > 0 and a |dx| of 5 < 10,
                    // so the overlay closes.
                    if (moveY - downY > 0 && (Math.abs(moveX - downX) < 10)) {
                        binding.rlCalenderBg.setVisibility(View.GONE);
                    }
                    break;
            }
            // Returning true marks every event as consumed by this listener, so the panel's own
            // touch handling does not run.
            return true;
        });
        // Same swipe-to-close handling for the month calendar panel, sharing the same coordinate
        // fields.
        binding.rlCalenderMonth.setOnTouchListener((v, e) -> {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = e.getX();
                    moveY = e.getY();
                    if (moveY - downY > 0 && (Math.abs(moveX - downX) < 10)) {
                        binding.rlCalenderBg.setVisibility(View.GONE);
                    }
                    break;
            }
            return true;
        });
        binding.rbGroup.setOnCheckedChangeListener((v, id) -> {
            if (id == R.id.rbMonth) {
                weekMode = false;
                // Month view opens on the month that contains the first day of the week currently
                // shown, not necessarily the current month.
                String[] months = DateUtil.monthBounds(rangeWeek[0]);
                rangeMonth = months;
                viewModel.loadDrinkRange(rangeMonth[0], rangeMonth[1]);
                binding.rbWeek.setTextColor(getColor(R.color.black));
                binding.rbMonth.setTextColor(getColor(R.color.color_666666));
                updateRangeLabel();
                binding.btnCalendar.setVisibility(View.GONE);
                binding.btnMonthCalendar.setVisibility(View.VISIBLE);
            } else if (id == R.id.rbWeek) {
                weekMode = true;
                // Switching back to week view always returns to the week containing today, and the
                // week that was shown before is dropped.
                String today = DateUtils.formatDate(new Date());
                 String[] weeks = DateUtil.weekBounds(today);
                rangeWeek = weeks;
                viewModel.loadDrinkRange(rangeWeek[0], rangeWeek[1]);
                updateRangeLabel();
                binding.rbMonth.setTextColor(getColor(R.color.black));
                binding.rbWeek.setTextColor(getColor(R.color.color_666666));
                binding.btnCalendar.setVisibility(View.VISIBLE);
                binding.btnMonthCalendar.setVisibility(View.GONE);
            }
        });
        // Only changes which list is visible; no reload happens, because every result fills both
        // lists.
        binding.rbTotalDay.setOnCheckedChangeListener((v, id) -> {
            if (id == R.id.rbTotal) {
                totalMode = true;
                // Each refresh method acts only in its own mode, so the one matching the new mode
                // must be called.
                refreshDrinkVisibility();
                binding.rbTotal.setTextColor(getColor(R.color.black));
                binding.rbDay.setTextColor(getColor(R.color.color_666666));
            } else if (id == R.id.rbDay) {
                totalMode = false;
                refreshDaysVisibility();
                binding.rbDay.setTextColor(getColor(R.color.black));
                binding.rbTotal.setTextColor(getColor(R.color.color_666666));
            }
        });
    }

    /**
     * Redraws the screen from one analysis result; a null result changes nothing. The intake,
     * detail, drink-type and days lists are dereferenced without null checks. When the intake or
     * detail list is empty, the pie or the chart is left as it was, while both lists are always
     * refilled.
     */
    public final void handleDrinkDataAnalysisSuccess(DrinkDataAnalysisInfo drinkDataAnalysisInfo) {
        LogUtils.logInfo("mira", "-----handleDrinkDataAnalysisSuccess:" + JsonUtils.toJson(drinkDataAnalysisInfo));
        if (drinkDataAnalysisInfo != null) {
            binding.tvCompliance1.setText(String.valueOf(drinkDataAnalysisInfo.getComplianceDays()));
            binding.tvWaterIntake.setText(String.valueOf(drinkDataAnalysisInfo.getDrinkWaterVolume()));
            if (!drinkDataAnalysisInfo.getIntakeList().isEmpty()) {
                updateIntakePie(drinkDataAnalysisInfo.getIntakeList());
            }
            if (!drinkDataAnalysisInfo.getDetailList().isEmpty()) {
                // The chart is chosen by weekMode at the moment the result arrives.
                if (weekMode) {
                    binding.barChartWeek.setVisibility(View.VISIBLE);
                    binding.barChartMonth.setVisibility(View.GONE);
                    BarChart barChartWeek = binding.barChartWeek;
                    renderBarChart(barChartWeek, drinkDataAnalysisInfo.getDetailList());
                } else {
                    binding.barChartWeek.setVisibility(View.GONE);
                    binding.barChartMonth.setVisibility(View.VISIBLE);
                    BarChart barChartMonth = binding.barChartMonth;
                    renderBarChart(barChartMonth, drinkDataAnalysisInfo.getDetailList());
                }
            }
            updateDrinkTypeList(drinkDataAnalysisInfo.getDrinkTypeList());
            updateDaysList(drinkDataAnalysisInfo.getDaysList());
        }
    }

    /**
     * Axes are configured before the data is set, and configureXAxis rebuilds xLabels, which the
     * axis formatter reads. A new marker and a custom renderer replace any left from an earlier
     * render of the same chart.
     */
    public final void renderBarChart(BarChart barChart, List<DetailList> list) {
        configureYAxes(barChart);
        configureXAxis(barChart);

        barChart.setDrawValueAboveBar(false);
        barChart.setDragEnabled(true);
        // Scaling is off, so the only zoom is the fixed horizontal scale applied in month view;
        // dragging lets the user pan across it.
        barChart.setScaleEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.getLegend().setEnabled(false);

        mv = new CustomMarkerView(this, list, barChart);
        barChart.setMarker(mv);
        barChart.setRenderer(new BarChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler()));
        setBarChartData(barChart, list);
    }

    public final void configureYAxes(BarChart barChart) {
        YAxis yLeft = barChart.getAxisLeft();
        // The left axis is hidden and the right axis draws the values; both start at zero, so the
        // stacked volumes rise from the baseline.
        yLeft.setEnabled(false);
        yLeft.setDrawGridLines(false);
        yLeft.setGridColor(getColor(R.color.color_F0F0F0));
        yLeft.setTextColor(getColor(R.color.color_999999));
        yLeft.setGridLineWidth(1f);
        yLeft.setAxisMinimum(0f);

        YAxis yRight = barChart.getAxisRight();
        yRight.setEnabled(true);
        yRight.setGridLineWidth(1f);
        yRight.setAxisLineColor(getColor(R.color.color_F0F0F0));
        yRight.setTextColor(getColor(R.color.color_999999));
        yRight.setGridColor(getColor(R.color.color_F0F0F0));
        yRight.setLabelCount(4);
        yRight.setTextSize(15f);
        yRight.setDrawLabels(true);
        yRight.setDrawAxisLine(false);
        // The forced form draws exactly four evenly spaced labels and supersedes the earlier
        // setLabelCount(4).
        yRight.setLabelCount(4, true);
        yRight.setAxisMinimum(0f);
    }

    public final void configureXAxis(BarChart barChart) {
        XAxis xAxis = barChart.getXAxis();
        // Labels must exist before either branch, since both read xLabels.size().
        buildXAxisLabels();
        if (!weekMode) {
            // Month view defers its viewport work through handler.post. renderBarChart sets the
            // data right after this returns, so the posted block runs with the data already in
            // place. Example: a 30-label month gets an axis from 0 to 30, with labels every 6
            // units.
            setupXAxisAsync(barChart, xAxis);
        } else {
            setupWeekXAxis(xAxis);
        }
        // The formatter maps each integer x to the label at that index, so bar i from
        // setBarChartData is labelled with label i.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xLabels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(getColor(R.color.color_999999));
    }

    /**
     * Week view uses seven fixed labels, the last of them Sunday; month view takes its labels from
     * DateUtil.getDayLabels over rangeMonth.
     */
    public final void buildXAxisLabels() {
        xLabels.clear();
        if (weekMode) {
            xLabels.add(getString(R.string.one));
            xLabels.add(getString(R.string.two));
            xLabels.add(getString(R.string.three));
            xLabels.add(getString(R.string.four));
            xLabels.add(getString(R.string.five));
            xLabels.add(getString(R.string.six));
            xLabels.add(getString(R.string.sunday));
        } else {
            List<String> evenDaysOfMonth = DateUtil.getDayLabels(rangeMonth[0], rangeMonth[1]);
            LogUtils.logInfo("mira", "evenDaysOfMonth------:" + JsonUtils.toJson(evenDaysOfMonth));
            xLabels.addAll(evenDaysOfMonth);
        }
    }

    public final void setupXAxisAsync(BarChart barChart, XAxis xAxis) {
        handler.post(() -> {
            Matrix matrix = new Matrix();
            xAxis.mAxisMinimum = 0f;
            xAxis.setGranularity(6f);
            xAxis.mAxisMaximum = xLabels.size();
            matrix.reset();
            // A 1.3 horizontal scale shows about 1/1.3 of the axis at once, so on a 30-unit axis
            // about 23 units are visible and the rest is reached by dragging.
            matrix.postScale(1.3f, 1f);
            barChart.getViewPortHandler().refresh(matrix, barChart, true);
            float todayX = getTodayXIndex();
            // Scrolls to today only when a label matches it.
            if (todayX > -1f) barChart.moveViewToX(todayX);
        });
    }

    /**
     * Week view fits all seven labels without scaling, so the axis maximum is simply the label
     * count.
     */
    public final void setupWeekXAxis(XAxis xAxis) {
        xAxis.setLabelCount(7);
        xAxis.mAxisMaximum = xLabels.size();
    }

    /**
     * Formats today as day/month without zero padding, so day 5 of month 3 gives "5/3". indexOf
     * returns -1 when no label matches, and the caller's > -1f check skips that case. A match
     * depends on the month labels using the same pattern.
     */
    public final float getTodayXIndex() {
        Calendar today = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("d/M", Locale.getDefault());
        String todayStr = sdf.format(today.getTime());
        return xLabels.indexOf(todayStr);
    }

    /**
     * The color order must match the stack order water, milk, tea, coffee, other built in
     * setBarChartData, and it agrees with getDrinkColor for each type.
     */
    public final List<Integer> getChartColors() {
        return Arrays.asList(getColor(R.color.color_83D5FF), getColor(R.color.color_FFCD88), getColor(R.color.color_51D4C8), getColor(R.color.color_6C90FF), getColor(R.color.color_E1E7EB));
    }

    /**
     * Each record becomes one stacked bar at x equal to its index, so the records must be in the
     * same order as xLabels. Example: record 2 with water 200 and milk 100 gives a bar at x = 2
     * with a 200 segment under a 100 segment, 300 in total.
     */
    public final void setBarChartData(BarChart barChart, List<DetailList> records) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<float[]> elementsList = new ArrayList<>();
        entries.clear();
        elementsList.clear();
        for (int i = 0; i < records.size(); i++) {
            DetailList detailList = records.get(i);
            float water = detailList.getWater();
            float milk = detailList.getMilk();
            float tea = detailList.getTea();
            float coffee = detailList.getCoffee();
            float other = detailList.getOther();
            elementsList.add(new float[]{water, milk, tea, coffee, other});
        }
        for (int i = 0; i < records.size(); i++) {
            entries.add(new BarEntry(i, elementsList.get(i)));
        }

        BarDataSet barDataSet = new BarDataSet(entries, "");
        barDataSet.setColors(getChartColors());
        // White borders visually separate the segments within each bar.
        barDataSet.setBarBorderWidth(2f);
        barDataSet.setBarBorderColor(getColor(R.color.white));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData barData = new BarData(dataSets);
        barData.setBarWidth(weekMode ? 0.2f : 0.6f);
        barData.setDrawValues(false);
        barChart.setData(barData);
        // Recomputes the chart bounds from the new entries before invalidate redraws.
        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }

    /**
     * Unknown types fall back to the water color; a null type throws NullPointerException from the
     * string switch.
     */
    public final int getDrinkColor(String drinkType) {
        switch (drinkType) {
            case "water":
                return getColor(R.color.color_83D5FF);
            case "milk":
                return getColor(R.color.color_FFCD88);
            case "tea":
                return getColor(R.color.color_51D4C8);
            case "coffee":
                return getColor(R.color.color_6C90FF);
            case "other":
                return getColor(R.color.color_E1E7EB);
        }
        return getColor(R.color.color_83D5FF);
    }

    /**
     * Unknown types fall back to the drinking-water name; a null type throws NullPointerException,
     * as in getDrinkColor.
     */
    public final String getDrinkName(String drinkType) {
        switch (drinkType) {
            case "water":
                return getString(R.string.potable_water);
            case "milk":
                return getString(R.string.milk);
            case "tea":
                return getString(R.string.tea);
            case "coffee":
                return getString(R.string.coffee);
            case "other":
                return getString(R.string.other);
        }
        return getString(R.string.potable_water);
    }

    /**
     * Reads the array for the current mode, so both the mode flag and that array must be updated
     * before this is called.
     */
    public final void updateRangeLabel() {
        if (weekMode) {
            binding.tvWeeklyWater.setText(getString(R.string.weekly_water));
            binding.tvDate.setText(DateUtil.formatRange(rangeWeek[0], rangeWeek[1]));
        } else {
            binding.tvWeeklyWater.setText(getString(R.string.monthly_water));
            binding.tvDate.setText(DateUtil.toYearMonth(rangeMonth[0]));
        }
    }

    public final void setupDrinkRecycler() {
        drinkAdapter = new GenericAdapter<>(drinkTypeList, new GenericAdapter.ViewBinder<DrinkTypeList>() {
            @Override
            public int getItemType(int position) {
                return R.layout.item_water_record;
            }

            @Override
            public void bind(BaseViewHolder holder, List<DrinkTypeList> items, int position) {
                // A null list or holder leaves the row untouched; unknown drink types get the
                // water icon through the default case.
                DrinkTypeList item = items != null ? items.get(position) : null;
                if (item != null && holder != null) {
                    switch (item.getDrinkType()) {
                        case "water":
                            holder.setImageRes(R.id.ivCoasterType, R.drawable.icon_water);
                            break;
                        case "milk":
                            holder.setImageRes(R.id.ivCoasterType, R.drawable.icon_milk);
                            break;
                        case "tea":
                            holder.setImageRes(R.id.ivCoasterType, R.drawable.icon_tea);
                            break;
                        case "coffee":
                            holder.setImageRes(R.id.ivCoasterType, R.drawable.icon_caffee);
                            break;
                        case "other":
                            holder.setImageRes(R.id.ivCoasterType, R.drawable.icon_drinks_other);
                            break;
                        default:
                            holder.setImageRes(R.id.ivCoasterType, R.drawable.icon_water);
                            break;
                    }
                    holder.setText(R.id.tvCoasterName, getDrinkName(item.getDrinkType()));
                    // Shows the intake count followed by the localized times string, and the
                    // volume followed by ml.
                    holder.setText(R.id.tvTime, item.getIntakeCount() + getString(R.string.times));
                    holder.setText(R.id.tvCoasterUnit, item.getDrinkVolume() + "ml");
                }

            }
        });
        binding.drinkList.setAdapter(drinkAdapter);
    }

    public final void setupDaysRecycler() {
        daysAdapter = new GenericAdapter<>(daysList, new GenericAdapter.ViewBinder<DaysList>() {
            @Override
            public int getItemType(int position) {
                return R.layout.item_days_record;
            }

            @Override
            public void bind(BaseViewHolder holder, List<DaysList> items, int position) {
                DaysList item = items != null ? items.get(position) : null;
                if (item != null && holder != null) {
                    holder.setText(R.id.tvDate, item.getCalcDate());
                    // The goal line is the localized label followed by the suggested volume in ml;
                    // the compliance flag picks between two localized strings.
                    holder.setText(R.id.tvWaterTotal, getString(R.string.water_goals) + item.getSuggestedDrinkingWaterVolume() + "ml");
                    holder.setText(R.id.tvWater, item.getTotalWeight() + "ml");
                    if (item.isCompliance())
                        holder.setText(R.id.tvCompliance, getString(R.string.comply));
                    else
                        holder.setText(R.id.tvCompliance, getString(R.string.no_comply));
                }
            }
        });
        binding.daysList.setAdapter(daysAdapter);
    }

    /**
     * Builds four parallel arrays indexed like intakeList, so element i of each describes the same
     * drink type; proportions pass through unchanged. Example: a tea item with proportion 0.4 and
     * volume 800 gives 0.4, "800ml", tea's name and tea's color at one shared index.
     */
    public final void updateIntakePie(List<IntakeList> intakeList) {
        double[] arr = new double[intakeList.size()];
        String[] amountArr = new String[intakeList.size()];
        for (int i = 0; i < amountArr.length; i++) {
            amountArr[i] = "";
        }
        String[] nameArr = new String[intakeList.size()];
        for (int i = 0; i < nameArr.length; i++) {
            nameArr[i] = "";
        }
        int[] colorArr = new int[intakeList.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = intakeList.get(i).getProportion();
            amountArr[i] = intakeList.get(i).getDrinkVolume() + "ml";
            nameArr[i] = getDrinkName(intakeList.get(i).getDrinkType());
            colorArr[i] = getDrinkColor(intakeList.get(i).getDrinkType());
        }
        binding.dashBoard.setData(arr, nameArr, amountArr, colorArr);
    }

    /**
     * Four-column month grid. The year buttons shift calendar and then re-apply the adapter's
     * current text once the months are rebuilt.
     */
    public final void setupMonthGrid() {
        binding.monthCalendar.setLayoutManager(new GridLayoutManager(this, 4));
        updateYearDisplay();
        binding.monthCalendar.setAdapter(monthAdapter);
        binding.btnPrevYear.setOnClickListener((View v) -> {
            goToPreviousYear();
            monthAdapter.setCurrentText(monthAdapter.getCurrentText());
        });
        binding.btnNextYear.setOnClickListener((View v) -> {
            goToNextYear();
            monthAdapter.setCurrentText(monthAdapter.getCurrentText());
        });
    }

    public final void goToPreviousYear() {
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Lower bound: when DateUtil.isLastYear reports the shown year, only a toast appears.
        if (DateUtil.isLastYear(year))
            ToastUtils.show(getString(R.string.one_year_tips));
        else {
            // Clearing the selection to -1 means a month picked in the old year cannot be
            // confirmed, because btnMonthCalendar rejects negative positions.
            monthAdapter.setSelectedPosition(-1);
            calendar.add(Calendar.YEAR, -1);
            updateYearDisplay();
        }
    }

    public final void goToNextYear() {
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Upper bound: the grid never moves past the current year.
        if (DateUtil.isCurrentYear(year))
            ToastUtils.show(getString(R.string.future_tips));
        else {
            monthAdapter.setSelectedPosition(-1);
            calendar.add(Calendar.YEAR, 1);
            updateYearDisplay();
        }
    }

    /**
     * Rebuilds the months for the calendar's year. Each MonthInfo starts unselected, and its key
     * is the year label followed by the month label. The month labels come from
     * DateUtil.monthLabels(currentYear), which is given the localized year text.
     */
    public final void updateYearDisplay() {
        int year = calendar.get(Calendar.YEAR);
        LogUtils.logInfo("mira", "year-------" + year);
        if (Locale.getDefault().getLanguage().equals("zh")) {
            currentYear = String.format(Locale.getDefault(), "%d年", year);
        } else {
            currentYear = String.valueOf(year);
        }
        binding.tvYear.setText(currentYear);
        months.clear();
        List<String> currentMonthCollection = DateUtil.monthLabels(currentYear);
        for (int i = 0; i < currentMonthCollection.size(); i++) {
            months.add(new MonthInfo(false, currentMonthCollection.get(i), currentYear + currentMonthCollection.get(i)));
        }
        LogUtils.logInfo("mira", "monthList------:" + JsonUtils.toJson(months));
        monthAdapter.setMonths(months);
    }

    /**
     * Keeps only days with a positive total weight, updates visibility, then notifies the adapter;
     * visibility changes only in per-day mode.
     */
    public final void updateDaysList(List<DaysList> daysLists) {
        daysList.clear();
        for (int i = 0; i < daysLists.size(); i++) {
            if (daysLists.get(i).getTotalWeight() > 0)
                daysList.add(daysLists.get(i));
        }
        refreshDaysVisibility();
        daysAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps only drink types with a positive volume; visibility changes only in per-type mode.
     */
    public final void updateDrinkTypeList(List<DrinkTypeList> info) {
        drinkTypeList.clear();
        for (int i = 0; i < info.size(); i++) {
            if (info.get(i).getDrinkVolume() > 0)
                drinkTypeList.add(info.get(i));
        }
        refreshDrinkVisibility();
        drinkAdapter.notifyDataSetChanged();
    }

    /**
     * The list for this mode is shown, or tvNoData when it is empty; the other list is always
     * hidden.
     */
    public final void refreshDrinkVisibility() {
        if (totalMode) {
            binding.daysList.setVisibility(View.GONE);
            if (drinkTypeList.size() == 0) {
                binding.drinkList.setVisibility(View.GONE);
                binding.tvNoData.setVisibility(View.VISIBLE);
            } else {
                binding.drinkList.setVisibility(View.VISIBLE);
                binding.tvNoData.setVisibility(View.GONE);
            }
        }
    }

    public final void refreshDaysVisibility() {
        if (!totalMode) {
            binding.drinkList.setVisibility(View.GONE);
            if (daysList.size() == 0) {
                binding.daysList.setVisibility(View.GONE);
                binding.tvNoData.setVisibility(View.VISIBLE);
            } else {
                binding.daysList.setVisibility(View.VISIBLE);
                binding.tvNoData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches on the view id; a ParseException from the DateUtil conversions is caught and
     * printed rather than propagated.
     */
    @Override
    public void onClick(View view) {
        // A null view yields a null id, which matches no branch.
        Integer id = view != null ? view.getId() : null;
        String[] weekRange;
        try {
            if (id != null && id == R.id.ivDateLeft) {
                if (weekMode) {
                    String[] dates = DateUtil.previousRangeBounds(rangeWeek[0], rangeWeek[1]);
                    // A previous week is rejected only when its end date is older than a year, so
                    // a week partly inside the limit can still be shown.
                    if (DateUtil.isOlderThanYear(dates[1])) {
                        ToastUtils.show(getString(R.string.one_year_tips));
                    } else {
                        rangeWeek = dates;
                        updateRangeLabel();
                        viewModel.loadDrinkRange(rangeWeek[0], rangeWeek[1]);
                    }
                } else {
                    String[] previousMonth = DateUtil.previousMonthBounds(rangeMonth[0]);
                    LogUtils.logInfo("mira", "------previousMonth:" + JsonUtils.toJson(previousMonth));
                    // A previous month is rejected as soon as its first day is older than a year.
                    if (DateUtil.isOlderThanYear(previousMonth[0])) {
                        ToastUtils.show(getString(R.string.one_year_tips));
                    } else {
                        rangeMonth = previousMonth;
                        updateRangeLabel();
                        viewModel.loadDrinkRange(rangeMonth[0], rangeMonth[1]);
                    }
                }
            } else if (id != null && id == R.id.ivDateRight) {
                if (weekMode) {
                    String[] nextWeek = DateUtil.rangeBounds(rangeWeek[0], rangeWeek[1]);
                    // A next range is rejected when its first day is in the future, so the week or
                    // month containing today stays reachable.
                    if (DateUtil.isFutureDate(nextWeek[0])) {
                        ToastUtils.show(getString(R.string.future_tips));
                    } else {
                        rangeWeek = nextWeek;
                        updateRangeLabel();
                        viewModel.loadDrinkRange(rangeWeek[0], rangeWeek[1]);
                    }
                } else {
                    String[] nextMonth = DateUtil.nextMonthBounds(rangeMonth[0]);
                    if (DateUtil.isFutureDate(nextMonth[0])) {
                        ToastUtils.show(getString(R.string.future_tips));
                    } else {
                        LogUtils.logInfo("mira", "-----nextMonth:" + JsonUtils.toJson(nextMonth));
                        rangeMonth = nextMonth;
                        updateRangeLabel();
                        viewModel.loadDrinkRange(rangeMonth[0], rangeMonth[1]);
                    }
                }
            } else if (id != null && id == R.id.tvDate) {
                // Clears any earlier pick, so confirming without a new one keeps the current week;
                // in month view the grid receives the shown label as its current and range text.
                selectedRange = new String[0];
                binding.rlCalenderBg.setVisibility(View.VISIBLE);
                if (!weekMode) {
                    monthAdapter.setCurrentText(binding.tvDate.getText().toString());
                    monthAdapter.setRangeText(binding.tvDate.getText().toString());
                }
            } else if (id != null && id == R.id.btnCalendar) {
                binding.rlCalenderBg.setVisibility(View.GONE);
                // With no pick, the overlay just closes.
                if (!(selectedRange.length == 0)) {
                    rangeWeek = selectedRange;
                    updateRangeLabel();
                    viewModel.loadDrinkRange(rangeWeek[0], rangeWeek[1]);
                } else {
                    return;
                }
            } else if (id != null && id == R.id.btnMonthCalendar) {
                binding.rlCalenderBg.setVisibility(View.GONE);
                int position = monthAdapter.getSelectedPosition();
                // Only a valid selected cell applies; a position of -1, after a year change or
                // with no pick, only closes the overlay.
                if (!months.isEmpty() && position >= 0 && position < months.size()) {
                    String monthKey = months.get(position).getMonth();
                    // Builds a localized date string from the year label, the month label, "1" and
                    // the day suffix, then converts it with toIsoDate before computing that
                    // month's bounds.
                    String date = currentYear + monthKey + "1" + getString(R.string.day);
                    String format = DateUtil.toIsoDate(date);
                    LogUtils.logInfo("mira", "-----format---" + format);
                    weekRange = DateUtil.monthBounds(format);
                    rangeMonth = weekRange;
                    updateRangeLabel();
                    viewModel.loadDrinkRange(rangeMonth[0], rangeMonth[1]);
                }
            } else if (id != null && id == R.id.rlCalenderBg) {
                binding.rlCalenderBg.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
