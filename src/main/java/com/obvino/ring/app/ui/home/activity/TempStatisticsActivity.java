/*
 * Shows a week-long temperature trend chart for the date passed in the intent, along with a
 * summary value and explanatory texts chosen by the user's gender. initLoginFlow reads the date,
 * builds the seven dates and the fixed scale labels, sets the layout managers and then creates the
 * four adapters. initViews then observes HomeViewModel's temperature data and requests it for that
 * date. Each result reaches handleTempResult through TempResultFunction, which refills the shared
 * weekDataList and refreshes the bar grid. Tapping a bar makes it the only selected entry and
 * moves a value tip over it that shows its value, date and state.
 */
package com.obvino.ring.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.TempInfo;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.mode.WeekData;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.device.BindDeviceActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;
import com.obvino.ring.app.utils.CommonUtils;
import com.obvino.ring.app.widget.NoScrollGridLayoutManager;
import com.obvino.ring.app.widget.NoScrollLayoutManager;

import app.ui.base.BaseViewHolder;
import app.ui.base.BaseViewModel;
import app.ui.base.GenericAdapter;

import org.threeten.bp.LocalDate;

import app.databinding.AbstractTemperatureBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.StringUtils;

import viewmodel.HomeViewModel;

/**
 * 体温趋势
 */
public final class TempStatisticsActivity extends BaseActivity<AbstractTemperatureBinding> {

    /**
     * Extra key under which Companion.start stores the date and initLoginFlow reads it back.
     */
    public static String dayKey = "day";

    public static final Companion companion = new Companion(null);

    /**
     * 体温趋势横坐标
     */
    public List<LocalDate> xAxisList = new ArrayList<>();

    /**
     * Renders the seven dates of xAxisList into yAxisRecycler, whose seven-column grid puts one
     * date in each column.
     */
    public GenericAdapter<LocalDate> xAxisAdapter;

    /**
     * 体温趋势纵坐标
     */
    public List<String> yAxisList = new ArrayList<>();

    /**
     * Renders the five scale labels of yAxisList into tempLineRecycler.
     */
    public GenericAdapter<String> yAxisAdapter;

    /**
     * 体温趋势数据
     */
    public GenericAdapter<WeekData> tempAdapter;
    /**
     * Backing list of tempAdapter; it is replaced only when a result carries a non-empty week
     * list, and clicks change its select flags in place.
     */
    public List<WeekData> weekDataList = new ArrayList<>();

    /**
     * Draws one horizontal grid line per scale label on xAxisRecycler, sharing yAxisList with
     * yAxisAdapter.
     */
    public GenericAdapter<String> lineAdapter;

    /**
     * Requested date, read from the intent in initLoginFlow and used for the header label and the
     * data request.
     */
    public String day = "";


    public HomeViewModel viewModel;

    public List<String> xAxisLabels = new ArrayList<>();

    /**
     * 体温趋势数据适配器
     */
    public final void initWeekAdapter() {
        // Each bar cell picks one of three views from the sign of its temperature and scales its
        // bar to the chart height; its click listener drives the selection and the value tip.
        tempAdapter = new GenericAdapter<WeekData>(weekDataList, new GenericAdapter.ViewBinder<WeekData>() {

            @Override
            public int getItemType(int viewType) {
                return R.layout.item_temp_list;
            }

            @Override
            public void bind(BaseViewHolder holder, List<WeekData> list, int position) {
                if (holder == null || list == null) return;

                // Held in Ref wrappers so the click lambda below captures the item and cell from
                // this bind.
                final Ref.ObjectRef<WeekData> item = new Ref.ObjectRef<>();
                item.element = list.get(position);

                Ref.ObjectRef<RelativeLayout> rlItem = new Ref.ObjectRef<>();
                rlItem.element = (RelativeLayout) holder.getView(R.id.rl_item);

                View lineView = holder.getView(R.id.v_line);
                View verticalLine = holder.getView(R.id.v_dash_line);
                TextView positiveBar = (TextView) holder.getView(R.id.tv_number);
                TextView negativeBar = (TextView) holder.getView(R.id.tv_minus);

                // A value of exactly zero shows the v_default marker, a positive value shows
                // tv_number and a negative value shows tv_minus; an empty temperature shows none
                // of the three.
                holder.setVisibility2(R.id.v_default, (!StringUtils.isNullOrEmpty(item.element.getTemperature()) && Double.parseDouble(item.element.getTemperature()) == 0.0) ? View.VISIBLE : View.GONE);
                positiveBar.setVisibility(!StringUtils.isNullOrEmpty(item.element.getTemperature()) && Double.parseDouble(item.element.getTemperature()) > 0.0 ? View.VISIBLE : View.GONE);
                negativeBar.setVisibility(!StringUtils.isNullOrEmpty(item.element.getTemperature()) && Double.parseDouble(item.element.getTemperature()) < 0.0 ? View.VISIBLE : View.GONE);

                // The dashed vertical line marks the selected entry.
                verticalLine.setVisibility(item.element.isSelect() ? View.VISIBLE : View.GONE);

                if (!StringUtils.isNullOrEmpty(item.element.getTemperature())) {
                    // Bars grow from the vertical middle of xAxisRecycler, and one unit is a
                    // quarter of the half-height left after the line view, so a value of 4 fills
                    // that half. Example: a height of 400 and a line of 8 give a baseline of 200
                    // and a unit of (200 - 8) / 4 = 48, so 1.5 becomes a 72 px bar. Before the
                    // chart is measured its height is 0, so the bars get no height.
                    int baseLineY = binding.xAxisRecycler.getHeight() / 2;
                    int positiveMaxHeight = (baseLineY - lineView.getHeight())/4;
                    int negativeMaxHeight = (baseLineY - lineView.getHeight())/4;
                    // The cell and its dashed line take the full chart height, so the selection
                    // line spans the whole plot.
                    rlItem.element.getLayoutParams().height = binding.xAxisRecycler.getHeight();
                    verticalLine.getLayoutParams().height = rlItem.element.getLayoutParams().height;

                    // Both bars use the absolute value; only the bar made visible above is seen.
                    positiveBar.setHeight((int) (positiveMaxHeight * Math.abs(Double.parseDouble(item.element.getTemperature()))));
                    negativeBar.setHeight((int) (negativeMaxHeight * Math.abs(Double.parseDouble(item.element.getTemperature()))));
                }

                TempStatisticsActivity activity = TempStatisticsActivity.this;
                holder.itemView.setOnClickListener(v -> {
                    // The tip shows only when the tapped entry has a temperature.
                    binding.chartBinding.valueTipLayout.setVisibility(!StringUtils.isNullOrEmpty(item.element.getTemperature()) ? View.VISIBLE : View.GONE);
                    // Tapping an entry without a temperature clears every selection. Tapping an
                    // entry that is already selected leaves the selection and the tip as they are.
                    if ((!StringUtils.isNullOrEmpty(item.element.getTemperature()) && item.element.isSelect()) || StringUtils.isNullOrEmpty(item.element.getTemperature())) {
                        // 点击无数据的日期时取消所有选中
                        if (StringUtils.isNullOrEmpty(item.element.getTemperature())) {
                            for (int i = 0; i < weekDataList.size(); i++) {
                                weekDataList.get(i).setSelect(false);
                            }
                            tempAdapter.notifyDataSetChanged();
                        }
                        return;
                    }

                    // Fills the tip with the value and with a month-and-day label built from the
                    // entry's day.
                    binding.chartBinding.tvHeartValue.setText(item.element.getTemperature());
                    binding.chartBinding.tvTime.setVisibility(View.VISIBLE);
                    binding.chartBinding.tvTime.setText(DateUtils.getMonthString(item.element.getDay()) + activity.getString(R.string.month) + DateUtils.getDayOfMonthString(item.element.getDay()) + activity.getString(R.string.day));

                    // States 0, 1 and 2 pick the low_title, normal_title and height_title styles;
                    // any other state keeps whatever the label showed before.
                    switch (item.element.getState()) {
                        case 0:
                            binding.chartBinding.tvState.setText(activity.getString(R.string.low_title));
                            binding.chartBinding.tvState.setTextColor(activity.getColor(R.color.color_245468));
                            binding.chartBinding.tvState.setBackgroundResource(R.drawable.bg_e0f3fe_radius_r7);
                            break;
                        case 1:
                            binding.chartBinding.tvState.setText(activity.getString(R.string.normal_title));
                            binding.chartBinding.tvState.setTextColor(activity.getColor(R.color.color_316A4D));
                            binding.chartBinding.tvState.setBackgroundResource(R.drawable.bg_d6f6d7_radius_r7);
                            break;
                        case 2:
                            binding.chartBinding.tvState.setText(activity.getString(R.string.height_title));
                            binding.chartBinding.tvState.setTextColor(activity.getColor(R.color.color_7E2C35));
                            binding.chartBinding.tvState.setBackgroundResource(R.drawable.bg_ffe6e5_radius_r7);
                            break;
                    }

                    // Makes the tapped entry the only selected one, then rebinds all cells so the
                    // dashed line moves to it.
                    for (int i = 0; i < weekDataList.size(); i++) {
                        weekDataList.get(i).setSelect(i == position);
                    }

                    tempAdapter.notifyDataSetChanged();

                    // The tip follows the cell's x position, shifted 16dp right for the first
                    // entry and 26dp left for the last.
                    if (position == 0) {
                        binding.chartBinding.valueTipLayout.setX(rlItem.element.getX() + DensityUtils.dpToPx(activity, 16.0F));
                    } else if (position == weekDataList.size() - 1) {
                        binding.chartBinding.valueTipLayout.setX(rlItem.element.getX() - DensityUtils.dpToPx(activity, 26.0F));
                    } else {
                        binding.chartBinding.valueTipLayout.setX(rlItem.element.getX());
                    }
                });
            }
        });

        binding.dataRecycler.setAdapter(tempAdapter);
    }

    /**
     * 体温趋势横线适配器
     */
    public final void initLineAdapter() {
        // Built on yAxisList, so there is one grid line per scale label.
        lineAdapter = new GenericAdapter<String>(yAxisList, new GenericAdapter.ViewBinder<String>() {

            @Override
            public int getItemType(int viewType) {
                return R.layout.item_temp_line;
            }

            @Override
            public void bind(BaseViewHolder holder, List<String> list, int position) {
                if (holder == null || list == null) {
                    return;
                }

                RelativeLayout rlLineItem = (RelativeLayout) holder.getView(R.id.rl_line_item);
                // The first line gets a 7dp top margin and each later one 44dp, which spaces the
                // lines evenly down the chart.
                CommonUtils.setViewMargins(rlLineItem, 0, DensityUtils.dpToPx(TempStatisticsActivity.this, position == 0 ? 7.0F : 44.0F), 0, 0);
            }
        });

        binding.xAxisRecycler.setAdapter(lineAdapter);
    }

    /**
     * 体温趋势横坐标适配器
     */
    public final void initXAxisAdapter() {
        // Binds the dates of xAxisList to yAxisRecycler, one label per grid column.
        xAxisAdapter = new GenericAdapter<>(xAxisList, new GenericAdapter.ViewBinder<LocalDate>() {

            @Override
            public int getItemType(int viewType) {
                return R.layout.item_xaxis_list;
            }

            @Override
            public void bind(BaseViewHolder holder, List<LocalDate> list, int position) {
                if (holder == null || list == null) return;

                // The label reads "today" only when LocalDate.toString() matches
                // DateUtils.formatDate(new Date()) exactly. Otherwise it shows month and day.
                holder.setText2(R.id.tv_xaxis_value, list.get(position).toString().equals(DateUtils.formatDate(new Date()))?getString(R.string.temp_today):DateUtils.formatMonthDay(list.get(position).toString()));
            }
        });

        binding.yAxisRecycler.setAdapter(xAxisAdapter);
    }

    /**
     * 体温趋势纵坐标适配器
     */
    public final void initYAxisAdapter() {
        yAxisAdapter = new GenericAdapter<String>(yAxisList, new GenericAdapter.ViewBinder<String>() {

            @Override
            public int getItemType(int viewType) {
                return R.layout.item_yaxis_list;
            }

            @Override
            public void bind(BaseViewHolder holder, List<String> list, int position) {
                if (holder == null || list == null) return;

                LinearLayout llYAxisItem = (LinearLayout) holder.getView(R.id.ll_yaxis_item);
                // Each label gets a 30dp bottom margin except the last, which gets 3dp, so the
                // labels stack from 4 down to -4.
                CommonUtils.setViewMargins(llYAxisItem, 0, 0, 0, DensityUtils.dpToPx(TempStatisticsActivity.this, position == list.size() - 1 ? 3.0F : 30.0F));

                holder.setText2(R.id.tv_yaxis_value, list.get(position));
            }
        });

        binding.tempLineRecycler.setAdapter(yAxisAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_temp_statistics;
    }

    @Override
    public void initViews() {
        // The bind-device link appears only when a device manager exists and reports no valid
        // band; handleTempResult repeats this check after each result.
        RingDeviceManager deviceManager = RingDeviceManager.Companion.getInstance();
        binding.toolbarBinding.tvBindDevice.setVisibility(deviceManager != null && !deviceManager.hasValidBand() ? View.VISIBLE : View.GONE);
        // The header label depends on day already being read from the intent in initLoginFlow; it
        // shows that date's month and day.
        binding.tempValueText.setText(DateUtils.getMonthString(day) + getString(R.string.month) + DateUtils.getDayOfMonthString(day) + getString(R.string.day));

        viewModel = (HomeViewModel) BaseViewModel.createViewModel(this, HomeViewModel.class);
        LiveData tempData = viewModel.getTempData();
        if (tempData != null) {
            // TempResultFunction forwards each emitted JsonResponse to handleTempResult while this
            // activity's lifecycle is active.
            Function1 resultHandler = new TempResultFunction(this);
            tempData.observe(this, result -> resultHandler.invoke(result));
        }

        // Starts the request whose response arrives through tempData and the observer above.
        viewModel.loadTempData(day);
    }

    @Override
    public void initListeners() {
        // Opens BindDeviceActivity with the argument 1.
        binding.toolbarBinding.tvBindDevice.setOnClickListener(v -> {
            BindDeviceActivity.companion.start(TempStatisticsActivity.this, 1);
        });
    }

    @Override
    public void initLoginFlow() {
        // Reads the stored user profile. A gender value of 2 selects the luteal title, description
        // and explanation, and any other value selects the body-temperature texts.
        UserInfo userInfo = (UserInfo) BaseActivity.prefs.getObject("user_info");

        initToolbar("", getString(userInfo.getGender() == 2 ? R.string.corpus_luteum : R.string.temperature_trend), "", true);
        setToolbarColor(R.color.color_F8F8F8);
        binding.tempDescText.setText(getString(userInfo.getGender() == 2 ? R.string.about_luteal_monitoring : R.string.about_body_surface_temperature));
        binding.tempTitleText.setText(getString(userInfo.getGender() == 2 ? R.string.about_luteal_explain : R.string.body_surface_temperature_explain));
        // The seven-column grids give one column per day for both the date labels and the bars, so
        // each bar lines up under its date. The scale and grid-line lists stack vertically.
        binding.yAxisRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        binding.tempLineRecycler.setLayoutManager(new NoScrollLayoutManager(this));
        binding.dataRecycler.setLayoutManager(new NoScrollGridLayoutManager(this, 7));
        binding.xAxisRecycler.setLayoutManager(new NoScrollLayoutManager(this));


        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, getStringExtra returns null and String.valueOf turns it into
            // the text "null".
            day = String.valueOf(intent.getStringExtra(dayKey));
        }

        xAxisList.clear();
        xAxisLabels.clear();
        // The field is replaced with a new list of the seven days ending at day, so the adapters
        // are created after this line in order to bind to that new list.
        xAxisList = DateUtils.getWeekDaysEndingAt(day);
        for (int i = 0; i < xAxisList.size(); i++) {
            xAxisLabels.add(DateUtils.formatMonthDay(xAxisList.get(i).toString()));
        }

        yAxisList.clear();
        // The scale is fixed and runs from top to bottom; the bar unit in initWeekAdapter assumes
        // that four units fill half the chart.
        yAxisList.add("4");
        yAxisList.add("2");
        yAxisList.add("0");
        yAxisList.add("-2");
        yAxisList.add("-4");

        // The adapters need the layout managers and lists set above. initWeekAdapter binds the
        // still-empty weekDataList, which handleTempResult fills later.
        initXAxisAdapter();
        initYAxisAdapter();
        initLineAdapter();
        initWeekAdapter();
    }

    /**
     * 处理数据
     */
    public final void handleTempResult(JsonResponse result) {
        LogUtils.logError("jane", "----json--->" + result.data);
        // Parses the response payload into TempInfo.
        TempInfo tempInfo = result.getData(TempInfo.class);

        List<WeekData> weeks = tempInfo.getWeekData();
        // Only a non-empty week list replaces the bars. Otherwise the previous bars stay and the
        // no-data layout is shown below.
        if (weeks != null && !weeks.isEmpty()) {
            weekDataList.clear();
            weekDataList.addAll(weeks);
            tempAdapter.notifyDataSetChanged();
        }
        // The difference is parsed as a double and printed back, so "0.50" shows as "0.5"; an
        // empty or null value shows "--".
        binding.healthHintText.setText(!StringUtils.isNullOrEmpty(tempInfo.getTemperatureDiff()) ? String.valueOf(Double.parseDouble(tempInfo.getTemperatureDiff())) : "--");

        binding.toolbarBinding.noDataLayout.setVisibility(weeks == null || weeks.isEmpty() ? View.VISIBLE : View.GONE);
        RingDeviceManager deviceManager = RingDeviceManager.Companion.getInstance();
        binding.toolbarBinding.tvBindDevice.setVisibility(deviceManager != null && !deviceManager.hasValidBand() ? View.VISIBLE : View.GONE);
    }

    /**
     * Static helper for starting this screen, reached through the companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Marker overload used to build the static companion field; it only delegates to the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Puts day into the extras under dayKey, where initLoginFlow reads it, and starts the
         * activity from the given context.
         */
        public final void start(Context context, String day) {
            Intent intent = new Intent(context, TempStatisticsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(TempStatisticsActivity.dayKey, day);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
