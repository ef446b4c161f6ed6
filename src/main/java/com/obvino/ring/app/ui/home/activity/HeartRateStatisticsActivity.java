/*
 * Shows one day's heart-rate chart, built from four RecyclerViews: time labels along the bottom,
 * value labels down the side, horizontal grid lines, and one bar per detail entry. The day arrives
 * as an intent extra, the view model loads that day's data, and the observer fills in the average,
 * minimum and maximum and refills the shared hrvDetails list behind the bars. Bars take their
 * heights from the pixel height of the grid-line list and yAxisMax, so both lists must be laid out
 * against the same scale. Tapping a bar selects it and fills a value tip with its range, time span
 * and state.
 */
package com.obvino.ring.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.HrvDetailList;
import com.obvino.ring.app.mode.HrvInfo;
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

import app.databinding.MainContentBinding;

import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.LogUtils;

import viewmodel.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

public final class HeartRateStatisticsActivity extends BaseActivity<MainContentBinding> {

    public GenericAdapter<String> xAxisAdapter;

    public GenericAdapter<String> yAxisAdapter;

    public GenericAdapter<String> lineAdapter;

    /**
     * Adapter for the bars; handleHrvResult calls notifyDataSetChanged on it, so setupHrvAdapter
     * must have run before a result arrives.
     */
    public GenericAdapter<HrvDetailList> hrvValuesAdater;

    public HomeViewModel viewModel;

    public List<String> xAxisLabels = new ArrayList<>();

    public List<String> yAxisLabels = new ArrayList<>();

    public String day = "";

    /**
     * Backing list for the bars; it is cleared and refilled in place, never reassigned, so it
     * stays the same object that was passed to the bar adapter.
     */
    public List<HrvDetailList> hrvDetails = new ArrayList<>();

    /**
     * Value that maps to the top of the grid; it matches the highest y label, "150", so bars line
     * up with the labels.
     */
    public int yAxisMax = 150;

    /**
     * Key shared by Companion.start, which writes the day, and initViews, which reads it back.
     */
    public static String dayKey = "day";

    public static final Companion companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.activity_heart_rate_statistics;
    }

    @Override
    public void initViews() {

        Intent intent = getIntent();
        if (intent != null) {
            // String.valueOf turns a missing extra into the text "null", so day is never a Java
            // null when it reaches loadHrvData.
            day = String.valueOf(intent.getStringExtra(dayKey));
        }

        binding.footerInclude.hiddenLayout.setVisibility(View.GONE);
        binding.footerInclude.tvTime.setVisibility(View.VISIBLE);
        binding.footerInclude.tvUnit.setText(getString(R.string.heart_unit_hint));

        RingDeviceManager deviceManager = RingDeviceManager.Companion.getInstance();
        // The bind-device prompt appears only when the device manager exists and reports no valid
        // band; if there is no manager, the prompt stays hidden.
        binding.headerInclude.tvBindDevice.setVisibility(
                deviceManager != null && !deviceManager.hasValidBand() ? View.VISIBLE : View.GONE);

        viewModel = (HomeViewModel) BaseViewModel.createViewModel(this, HomeViewModel.class);

        LiveData<JsonResponse> hrvResultLiveData = viewModel.getHrvResult();

        if (hrvResultLiveData != null) {
            // Each emitted response goes to handleHrvResult, which updates the summary figures and
            // the bars.
            hrvResultLiveData.observe(this, response -> handleHrvResult(response));
        }

        // Starts the load for the requested day; results come back through the observer registered
        // above.
        viewModel.loadHrvData(day);

    }

    @Override
    public void initListeners() {
        binding.headerInclude.tvBindDevice.setOnClickListener(v ->
                BindDeviceActivity.companion.start(this, 1));
    }

    @Override
    public void initLoginFlow() {
        initToolbar("", getString(R.string.heart_rate_status), "", true);

        setToolbarColor(R.color.color_F8F8F8);

        // Five columns give the x-axis grid one cell for each of the five time labels added below.
        binding.recyclerView3.setLayoutManager(new GridLayoutManager(this, 5));
        binding.recyclerView4.setLayoutManager(new NoScrollLayoutManager(this));
        binding.recyclerView2.setLayoutManager(new NoScrollLayoutManager(this));
        // Twelve bar columns are only a starting value; handleHrvResult replaces this manager with
        // one column per detail entry.
        binding.recyclerView1.setLayoutManager(new NoScrollGridLayoutManager(this, 12));

        // Labels run from midnight to midnight in six-hour steps.
        xAxisLabels.add("00:00");
        xAxisLabels.add("06:00");
        xAxisLabels.add("12:00");
        xAxisLabels.add("18:00");
        xAxisLabels.add("24:00");

        // Labels are listed top-down, from yAxisMax to zero, because the vertical lists draw their
        // first item at the top.
        yAxisLabels.add("150");
        yAxisLabels.add("100");
        yAxisLabels.add("50");
        yAxisLabels.add("0");

        setupXAxis();
        setupYAxis();
        setupLineAdapter();
        setupHrvAdapter();
    }

    public final void handleHrvResult(JsonResponse jsonResponse) {
        LogUtils.logError("dev", "----jsonResponse--->" + jsonResponse.data);
        HrvInfo hrvInfo = jsonResponse.getData(HrvInfo.class);
        List<HrvDetailList> detailList = hrvInfo.getDetailList();
        // The no-data layout is shown for a null or empty detail list; the summary texts below are
        // still set either way.
        binding.headerInclude.noDataLayout.setVisibility(detailList == null || detailList.isEmpty() ? View.VISIBLE : View.GONE);
        // A value of zero or less means no reading, and "--" is shown in its place.
        binding.textView1.setText(hrvInfo.getAvgHr() > 0 ? CommonUtils.formatDecimal(hrvInfo.getAvgHr()) : "--");
        binding.textView4.setText(hrvInfo.getMinHr() > 0 ? CommonUtils.formatDecimal(hrvInfo.getMinHr()) : "--");
        // Each divider is shown only when the figure next to it has a value.
        binding.divider2.setVisibility(hrvInfo.getMinHr() > 0 ? View.VISIBLE : View.GONE);
        binding.textView2.setText(hrvInfo.getMaxHr() > 0 ? CommonUtils.formatDecimal(hrvInfo.getMaxHr()) : "--");
        binding.divider1.setVisibility(hrvInfo.getMaxHr() > 0 ? View.VISIBLE : View.GONE);

        // An empty or missing list leaves the previous bars on screen; only a non-empty list
        // replaces them.
        if (detailList != null && !detailList.isEmpty()) {
            hrvDetails.clear();
            hrvDetails.addAll(hrvInfo.getDetailList());
            // Giving each entry its own column fits every bar across the chart width; for example,
            // 24 entries give 24 equal columns.
            binding.recyclerView1.setLayoutManager(new NoScrollGridLayoutManager(this, hrvDetails.size()));
            hrvValuesAdater.notifyDataSetChanged();
        }

    }

    public final void setupLineAdapter() {
        // Uses yAxisLabels only for its size, so one grid line is drawn for each value label.
        lineAdapter = new GenericAdapter<>(yAxisLabels, new GenericAdapter.ViewBinder<String>() {

            @Override
            public int getItemType(int position) {
                return R.layout.item_temp_line;
            }

            @Override
            public void bind(BaseViewHolder holder, List<String> dataList, int position) {
                if (holder != null && dataList != null) {
                    RelativeLayout rlLineItem = (RelativeLayout) holder.getView(R.id.rl_line_item);
                    CommonUtils.setViewMargins(rlLineItem, 0, DensityUtils.dp2px(HeartRateStatisticsActivity.this, position == 0 ? 7 : 60), 0, 0);
                }
            }

        });
        binding.recyclerView2.setAdapter(lineAdapter);
    }

    public final void setupHrvAdapter() {
        hrvValuesAdater = new GenericAdapter<>(hrvDetails, new GenericAdapter.ViewBinder<HrvDetailList>() {

            @Override
            public int getItemType(int position) {
                return R.layout.item_heart_rate_value;
            }

            @Override
            public void bind(BaseViewHolder holder, List<HrvDetailList> dataList, int position) {
                if (holder == null || dataList == null) return;
                HrvDetailList item = dataList.get(position);
                RelativeLayout rlItem = (RelativeLayout) holder.getView(R.id.rl_heart_rate_item);

                View viewHeartRate = holder.getView(R.id.v_heart_rate);
                // Each bar cell is made as tall as the grid-line list, so a bar's y position and
                // the grid share one pixel scale.
                rlItem.getLayoutParams().height = binding.recyclerView2.getHeight();
                // Entries without a maximum keep their cell but show no bar.
                viewHeartRate.setVisibility(item.getMax() > 0 ? View.VISIBLE : View.GONE);

                // The dashed line marks the selected entry; the click handler below sets that
                // selection flag.
                holder.setVisibility2(R.id.v_heart_dash_line, item.isSelect() ? View.VISIBLE : View.GONE);
                ViewGroup.LayoutParams layoutParams = viewHeartRate.getLayoutParams();
                if (item.getMax() > 0) {
                    // Pixels per unit on the y axis
                    float dividedValue = (float) binding.recyclerView2.getHeight() / yAxisMax;
                    // The bar spans min to max; when min is 0 or equals max, it is a fixed 5dp
                    // marker instead. For example, a 300px grid gives 2px per unit, so min 60 and
                    // max 90 give a 60px bar.
                    layoutParams.height = item.getMin() != 0 && item.getMin() != item.getMax() ? (int) (dividedValue * item.getMax() - dividedValue * item.getMin()) : DensityUtils.dp2px(HeartRateStatisticsActivity.this, 5);
                    // Places the bar's top at the max value measured from the bottom; in the same
                    // example, 300 - 180 = 120, and the bar ends at 180, which is the 60 mark.
                    viewHeartRate.setY((float) binding.recyclerView2.getHeight() - (float) (dividedValue * item.getMax()));
                }

                holder.itemView.setOnClickListener(view -> {
                    // True when this entry has a value and is already selected.
                    boolean hasVlaueList = (item.getMin() > 0 || item.getMax() > 0) && item.isSelect();
                    binding.footerInclude.valueTipLayout.setVisibility(item.getMax() > 0 ? View.VISIBLE : View.GONE);
                    // Tapping the selected bar again changes nothing. Tapping an empty bar hides
                    // the tip and clears every selection. Any other tap fills the tip and moves
                    // the selection to this bar.
                    if (hasVlaueList || item.getMax() == 0) {
                        if (item.getMax() == 0) {
                            for (int i = 0, len = hrvDetails.size(); i < len; i++) {
                                hrvDetails.get(i).setSelect(false);
                            }
                            hrvValuesAdater.notifyDataSetChanged();
                        }
                    } else {
                        // One value is shown when min equals max or min is 0; otherwise the tip
                        // shows "min-max".
                        binding.footerInclude.tvHeartValue.setText(item.getMin() == item.getMax() ||
                                item.getMin() == 0 ? CommonUtils.formatDecimal(item.getMax()) :
                                CommonUtils.formatDecimal(item.getMin()) + "-" + CommonUtils.formatDecimal(item.getMax()));
                        // The order of the two times depends on which is later (min date minus max date), so
                        // the time range follows the same single-value rule.
                        binding.footerInclude.tvTime.setText(item.getMin() == item.getMax() ||
                                item.getMin() == 0 ? DateUtils.formatMonthDayTime(item.getMaxDate()) :
                                DateUtils.parseTime(item.getMinDate(), null) - DateUtils.parseTime(item.getMaxDate(), null) > 0 ?
                                        DateUtils.formatMonthDayTime(item.getMaxDate()) + "-" + DateUtils.getHourMinute(item.getMinDate())
                                        : DateUtils.formatMonthDayTime(item.getMinDate()) + "-" + DateUtils.getHourMinute(item.getMaxDate()));
                        // State 0 is low, 1 is normal and 2 is high; any other value leaves the
                        // previous text and colours unchanged.
                        switch (item.getState()) {
                            case 0:
                                binding.footerInclude.tvState.setText(getString(R.string.low_title));
                                binding.footerInclude.tvState.setTextColor(getColor(R.color.color_245468));
                                binding.footerInclude.tvState.setBackgroundResource(R.drawable.bg_e0f3fe_radius_r7);
                                break;
                            case 1:
                                binding.footerInclude.tvState.setText(getString(R.string.normal_title));
                                binding.footerInclude.tvState.setTextColor(getColor(R.color.color_316A4D));
                                binding.footerInclude.tvState.setBackgroundResource(R.drawable.bg_d6f6d7_radius_r7);
                                break;
                            case 2:
                                binding.footerInclude.tvState.setText(getString(R.string.height_title));
                                binding.footerInclude.tvState.setTextColor(getColor(R.color.color_7E2C35));
                                binding.footerInclude.tvState.setBackgroundResource(R.drawable.bg_ffe6e5_radius_r7);
                                break;
                        }

                        // Exactly one entry ends up selected, so only this bar shows the dashed
                        // line after the redraw.
                        for (int index = 0, len = hrvDetails.size(); index < len; index++) {
                            hrvDetails.get(index).setSelect(index == position);
                        }
                        hrvValuesAdater.notifyDataSetChanged();

                        // Keep the value tip inside the chart width
                        float setVlueX = rlItem.getX() + (rlItem.getWidth() - binding.footerInclude.valueTipLayout.getWidth() / 2);
                        // The start x is the cell x plus the cell width minus half the tip width.
                        // For example, a cell at 100 that is 20 wide, with an 80-wide tip, gives
                        // 80. A negative value is pinned to 0, and a right edge past the bar
                        // list's width is pulled back; for example, 320 + 80 > 360 gives 280.
                        if (setVlueX < 0) {
                            binding.footerInclude.valueTipLayout.setX(0);
                        } else if (setVlueX + binding.footerInclude.valueTipLayout.getWidth() > binding.recyclerView1.getWidth()) {
                            binding.footerInclude.valueTipLayout.setX(binding.recyclerView1.getWidth() - binding.footerInclude.valueTipLayout.getWidth());
                        } else {
                            binding.footerInclude.valueTipLayout.setX(setVlueX);
                        }
                    }

                });

            }

        });
        binding.recyclerView1.setAdapter(hrvValuesAdater);
    }

    public final void setupXAxis() {
        xAxisAdapter = new GenericAdapter<>(xAxisLabels, new GenericAdapter.ViewBinder<String>() {

            @Override
            public int getItemType(int position) {
                return R.layout.item_xaxis_list;
            }

            @Override
            public void bind(BaseViewHolder holder, List<String> dataList, int position) {
                if (holder == null || dataList == null) return;
                LinearLayout llXlAxisItem = (LinearLayout) holder.getView(R.id.ll_xaxis_item);
                // The first label aligns left and the last aligns right, so "00:00" and "24:00"
                // sit on the chart edges while the others centre in their cells.
                llXlAxisItem.setGravity(position == 0 ? Gravity.LEFT : position == xAxisLabels.size() - 1 ? Gravity.RIGHT : Gravity.CENTER);
                // With five labels, "06:00" gets a -10dp left margin and "18:00" a -12dp right
                // margin, which shifts them outward in their grid cells.
                CommonUtils.setViewMargins(llXlAxisItem, position == 1 ? DensityUtils.dp2px(HeartRateStatisticsActivity.this, -10) : 0, 0, position == xAxisLabels.size() - 2 ? DensityUtils.dp2px(HeartRateStatisticsActivity.this, -12) : 0, 0);
                holder.setText2(R.id.tv_xaxis_value, dataList.get(position));

            }

        });
        binding.recyclerView3.setAdapter(xAxisAdapter);
    }

    public final void setupYAxis() {
        yAxisAdapter = new GenericAdapter<>(yAxisLabels, new GenericAdapter.ViewBinder<String>() {

            @Override
            public int getItemType(int position) {
                return R.layout.item_yaxis_list;
            }

            @Override
            public void bind(BaseViewHolder holder, List<String> dataList, int position) {
                if (holder == null || dataList == null) return;
                LinearLayout llYxAxisItem = (LinearLayout) holder.getView(R.id.ll_yaxis_item);
                // A 46dp bottom margin spaces the value labels; the last label, "0", gets only 3dp
                // so it sits near the chart floor.
                CommonUtils.setViewMargins(llYxAxisItem, 0, 0, 0, DensityUtils.dp2px(HeartRateStatisticsActivity.this, position == dataList.size() - 1 ? 3 : 46));
                holder.setText2(R.id.tv_yaxis_value, dataList.get(position));

            }
        });
        binding.recyclerView4.setAdapter(yAxisAdapter);
    }


    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the day under dayKey so that initViews can read it back when the screen opens.
         */
        public final void start(Context context, String day) {
            Intent intent = new Intent(context, HeartRateStatisticsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(dayKey, day);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
