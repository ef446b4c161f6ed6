/*
 * Shows one day's sleep statistics. Launcher passes a day string through the intent, and initViews
 * creates a HomeViewModel, observes its sleep LiveData and asks it to load that day. Each
 * delivered JsonResponse reaches handleSleepResult through SleepResultHandler, which either
 * switches to the no-data layout or fills the summary views, sets widthScale and refills
 * detailList, the list behind the horizontal RecyclerView adapter built in setupAdapter. Tapping a
 * bar marks it as selected, fills the tip layout with its time range, type and duration, and
 * places the tip over the bar within the list's width. The bind-device link in the no-data layout
 * opens BindDeviceActivity.
 */
package com.obvino.ring.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.SleepDetailInfo;
import com.obvino.ring.app.mode.SleepStatisticsInfo;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.device.BindDeviceActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;
import com.obvino.ring.app.utils.CommonUtils;

import app.ui.base.BaseViewHolder;
import app.ui.base.BaseViewModel;
import app.ui.base.GenericAdapter;

import app.databinding.ActivitySleepStatisticsBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.util.DateUtils;
import app.util.LogUtils;

import viewmodel.HomeViewModel;

/**
 * 睡眠数据详情页
 */
public final class SleepStatisticsActivity extends BaseActivity<ActivitySleepStatisticsBinding> {
    /**
     * Created in initViews, which both observes its sleep data and requests the load for day.
     */
    public HomeViewModel viewModel;
    /**
     * Handed to the adapter in setupAdapter; it is never reassigned, only refilled with clear and
     * addAll in handleSleepResult, and its entries' select flags are rewritten on each item tap.
     */
    public List<SleepDetailInfo> detailList = new ArrayList<>();
    public GenericAdapter<SleepDetailInfo> sleepAdapter;
    /**
     * Parsed result of the latest response, set before any view is updated.
     */
    public SleepStatisticsInfo sleepInfo;
    /**
     * Pixels of the chart container per unit of sleep duration, read when bars are bound; e.g. a
     * 900-pixel container and total duration 300 give 3.0, so a segment of duration 50 is drawn
     * 150 pixels wide.
     */
    public double widthScale;
    /**
     * Day sent to loadSleepStatistics; stays empty when the activity has no intent.
     */
    public String day = "";

    @Override
    public void initViews() {
        Intent intent = this.getIntent();
        if (null != intent) {
            // getStringExtra returns null for a missing extra, and String.valueOf then yields the
            // text "null", which is what gets passed to the load.
            this.day = String.valueOf(intent.getStringExtra(extraDay));
        }

        TextView goBindView = ((ActivitySleepStatisticsBinding) this.binding).noDataLayout.tvBindDevice;
        RingDeviceManager manager = RingDeviceManager.Companion.getInstance();
        boolean showGoBind;
        // The bind link is shown only when a manager exists and reports no valid band; a null
        // manager hides it.
        if (manager != null && !manager.hasValidBand()) {
            showGoBind = true;
        } else {
            showGoBind = false;
        }

        goBindView.setVisibility(showGoBind ? View.VISIBLE : View.GONE);
        ViewModel created = BaseViewModel.createViewModel(this, HomeViewModel.class);
        this.viewModel = (HomeViewModel) created;

        LiveData sleepData = this.viewModel.getSleepData();
        // The observer is tied to this activity's lifecycle and attached before
        // loadSleepStatistics is called; each emitted value goes through invokeObserver to
        // SleepResultHandler and on to handleSleepResult.
        if (null != sleepData) {
            Function1 resultHandler = new SleepResultHandler(this);
            sleepData.observe(this, (obj) -> {
                invokeObserver(resultHandler, obj);
            });
        }

        this.viewModel.loadSleepStatistics(this.day);
    }

    @Override
    public void initListeners() {
        // Captured so the click lambda can pass the activity to the static onBindDeviceClick.
        SleepStatisticsActivity activity = this;
        ((ActivitySleepStatisticsBinding) this.binding).noDataLayout.tvBindDevice.setOnClickListener(view -> {
            onBindDeviceClick(activity, view);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_statistics;
    }

    @Override
    public void initLoginFlow() {
        this.initToolbar("", this.getString(R.string.sleep), "", true);
        this.setToolbarColor(R.color.color_F8F8F8);
        ((ActivitySleepStatisticsBinding) this.binding).rvSleep.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.setupAdapter();
    }

    /**
     * Builds the adapter over detailList with one item layout and attaches it to the list.
     * handleSleepResult calls notifyDataSetChanged on sleepAdapter, so this must already have run,
     * through initLoginFlow, before a result carrying details arrives.
     */
    public final void setupAdapter() {
        this.sleepAdapter = new GenericAdapter<>(this.detailList, new GenericAdapter.ViewBinder<SleepDetailInfo>() {
            @Override
            public int getItemType(int position) {
                // Every position uses the same layout, so there is a single view type.
                return R.layout.item_sleep_duration;
            }

            @Override
            public void bind(BaseViewHolder holder, List<SleepDetailInfo> dataList, int position) {
                // Nothing is bound, and no click listener set, when the holder or list is null.
                if (null != holder && null != dataList) {
                    // Held in a Ref so the click lambda can read this item's container view when
                    // the tap happens, for positioning the tip.
                    final Ref.ObjectRef<View> rlItem = new Ref.ObjectRef<>();
                    rlItem.element = holder.getView(R.id.rl_sleep_item);
                    View lightSleepView = holder.getView(R.id.v_item_light_sleep);
                    View deepSleepView = holder.getView(R.id.v_item_deep_sleep);
                    // Type 0 shows only the light-sleep view and type 1 only the deep-sleep view;
                    // any other type hides both.
                    holder.setVisibility2(R.id.v_item_light_sleep, dataList.get(position).getType() == 0 ? View.VISIBLE : View.GONE);
                    holder.setVisibility2(R.id.v_item_deep_sleep, dataList.get(position).getType() == 1 ? View.VISIBLE : View.GONE);
                    ViewGroup.LayoutParams lightParams = lightSleepView.getLayoutParams();
                    ViewGroup.LayoutParams deepParams = deepSleepView.getLayoutParams();
                    // Both views get the same width, duration times widthScale truncated to int,
                    // so only the visible one matters; e.g. duration 40 with scale 2.5 gives 100
                    // pixels. The result depends on widthScale already holding the current data's
                    // ratio.
                    lightParams.width = (int) ((double) dataList.get(position).getDuration() * SleepStatisticsActivity.this.widthScale);
                    deepParams.width = (int) ((double) dataList.get(position).getDuration() * SleepStatisticsActivity.this.widthScale);
                    // The dashed line marks the selected segment; onItemClick rewrites the flags
                    // and rebinds all items, so the line follows the selection.
                    holder.setVisibility2(R.id.v_sleep_dash_line, dataList.get(position).isSelect() ? View.VISIBLE : View.GONE);
                    View itemView = holder.itemView;
                    final SleepStatisticsActivity thisActivity = SleepStatisticsActivity.this;
                    // The listener is replaced on every bind, so its captured position and
                    // container always match the current binding.
                    itemView.setOnClickListener(view -> {
                        onItemClick(thisActivity, dataList, position, rlItem, view);
                    });
                }
            }

            // Shows the tip layout on every tap, but returns early when the tapped entry is
            // already selected, leaving the tip's contents and position as they were. Otherwise it
            // swaps the tip from its heart-rate fields to the selected-segment fields, writes the
            // start-end clock range, type and duration, moves the selection and repositions the
            // tip.
            public static final void onItemClick(SleepStatisticsActivity thisActivity, List dataList, int position, final Ref.ObjectRef rlItem, View view) {
                ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.valueTipLayout.setVisibility(View.VISIBLE);
                if (((SleepDetailInfo) dataList.get(position)).isSelect()) {
                    return;
                }

                ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.tvHeartValue.setVisibility(View.GONE);
                ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.tvState.setVisibility(View.GONE);
                ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.tvUnit.setVisibility(View.GONE);
                ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.tvSelectedDuration.setVisibility(View.VISIBLE);
                ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.tvSelectedType.setVisibility(View.VISIBLE);
                ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.tvSelectedUnit.setVisibility(View.VISIBLE);
                ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.tvTime
                        .setText(DateUtils.getHourMinute(((SleepDetailInfo) dataList.get(position)).getStart()) + "-"
                        + DateUtils.getHourMinute(((SleepDetailInfo) dataList.get(position)).getEnd()));
                ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.tvSelectedType
                        .setText(thisActivity.getString(((SleepDetailInfo) dataList.get(position)).getType() == 0
                        ? R.string.light_sleep : R.string.deep_sleep));
                // Durations under 60 show the raw number with the seconds label; 60 or more go
                // through DateUtils.minutesPart with the minutes label. E.g. 45 shows "45" plus
                // seconds, while 125 passes 125 to minutesPart and uses minutes.
                TextView durationView = ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.tvSelectedDuration;
                long duration = ((SleepDetailInfo) dataList.get(position)).getDuration();
                long secondsPerMinute = 60;
                durationView.setText(duration / secondsPerMinute > 0L
                        ? DateUtils.minutesPart(((SleepDetailInfo) dataList.get(position)).getDuration())
                        : String.valueOf(((SleepDetailInfo) dataList.get(position)).getDuration()));
                ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.tvSelectedUnit
                        .setText(thisActivity.getString(((SleepDetailInfo) dataList.get(position)).getDuration() / secondsPerMinute > 0L
                        ? R.string.minutes : R.string.seconds));

                // Sets the flag on the tapped index and clears it on every other entry of
                // detailList.
                int size = SleepStatisticsActivity.access$getDetailList$p(thisActivity).size();
                for (int index = 0; index < size; index++) {
                    ((SleepDetailInfo) SleepStatisticsActivity.access$getDetailList$p(thisActivity).get(index)).setSelect(index == position);
                }

                // Rebinds all items so each dash line reflects the new flags before the tip is
                // moved.
                SleepStatisticsActivity.access$getSleepAdapter$p(thisActivity).notifyDataSetChanged();
                // 提示框居中对齐选中条目，并限制在列表范围内
                float marginLeft = ((RelativeLayout) rlItem.element).getX() + (((RelativeLayout) rlItem.element).getWidth()
                        - ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.valueTipLayout.getWidth()) / 2;
                // Width values are ints, so the halved difference truncates. Example: item x 100,
                // width 60, tip 200 gives 100 + (-140)/2 = 30. A negative margin pins the tip at
                // 0; if tip width plus margin passes the list width, e.g. item x 900 giving 830 in
                // a 1000-pixel list, the tip is set to 1000 - 200 = 800.
                if (marginLeft < 0.0F) {
                    ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.valueTipLayout.setX(0.0F);
                } else if (((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.valueTipLayout.getWidth() + marginLeft
                        > ((ActivitySleepStatisticsBinding) thisActivity.binding).rvSleep.getWidth()) {
                    ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.valueTipLayout
                            .setX(((ActivitySleepStatisticsBinding) thisActivity.binding).rvSleep.getWidth()
                            - ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.valueTipLayout.getWidth());
                } else {
                    ((ActivitySleepStatisticsBinding) thisActivity.binding).sleepChartLayout.valueTipLayout.setX(marginLeft);
                }
            }
        });
        ((ActivitySleepStatisticsBinding) this.binding).rvSleep.setAdapter(this.sleepAdapter);
    }

    /**
     * Runs on every LiveData emission: logs the raw payload, parses it into SleepStatisticsInfo
     * and overwrites the views from the previous result with either the no-data or the data
     * layout.
     */
    public final void handleSleepResult(JsonResponse jsonResponse) {
        LogUtils.logError("mika", "------->" + jsonResponse.data);
        Object jsonData = jsonResponse.getData(SleepStatisticsInfo.class);
        this.sleepInfo = (SleepStatisticsInfo) jsonData;
        boolean hasData;
        // The day counts as having data when light or deep duration is positive; total, bed and
        // sleep durations are not consulted here.
        if (this.sleepInfo.getLightDuration() > 0L) {
            hasData = true;
        } else {
            if (this.sleepInfo.getDeepDuration() > 0L) {
                hasData = true;
            } else {
                hasData = false;
            }
        }

        // No-data path: the data container gives way to the no-data layout, whose bind link
        // visibility was set in initViews, the time labels get a dash instead of a clock time, and
        // the detail section is hidden.
        if (!hasData) {
            ((ActivitySleepStatisticsBinding) this.binding).sleepDataLayout.dataContainer.setVisibility(View.GONE);
            ((ActivitySleepStatisticsBinding) this.binding).noDataLayout.noDataLayout.setVisibility(View.VISIBLE);
            TextView fallAsleepView = ((ActivitySleepStatisticsBinding) this.binding).tvFallAsleepTime;
            fallAsleepView.setText("- " + this.getString(R.string.fall_asleep));
            TextView wakeUpView = ((ActivitySleepStatisticsBinding) this.binding).tvWakeUpTime;
            wakeUpView.setText("- " + this.getString(R.string.wake_up));
            ((ActivitySleepStatisticsBinding) this.binding).sleepDetailContainer.setVisibility(View.GONE);
        } else {
            ((ActivitySleepStatisticsBinding) this.binding).sleepDataLayout.dataContainer.setVisibility(View.VISIBLE);
            ((ActivitySleepStatisticsBinding) this.binding).noDataLayout.noDataLayout.setVisibility(View.GONE);

            Collection infoList = this.sleepInfo.getDetailList();
            // Computed before the detail items are added and the adapter notified, so the rebound
            // bars use this result's ratio; it uses the container's current measured width, e.g.
            // width 720 and total duration 480 give 1.5.
            this.widthScale = (double) ((ActivitySleepStatisticsBinding) this.binding).sleepChartContainer.getWidth() / this.sleepInfo.getTotalDuration();
            // A null or empty detail list leaves the previous items and the adapter as they were.
            if (null != infoList && !infoList.isEmpty()) {
                this.detailList.clear();
                this.detailList.addAll(infoList);
                this.sleepAdapter.notifyDataSetChanged();
            }

            ((ActivitySleepStatisticsBinding) this.binding).sleepDetailContainer.setVisibility(View.VISIBLE);
            String text;
            TextView bedHourView = ((ActivitySleepStatisticsBinding) this.binding).tvBedHour;
            // Bed and sleep durations each feed an hour view through minutesToString and a minute
            // view through secondsPart; a non-positive value shows "--" in both views.
            if (this.sleepInfo.getBedMarket() > 0L) {
                text = DateUtils.minutesToString(this.sleepInfo.getBedMarket());
            } else {
                text = "--";
            }

            bedHourView.setText(text);
            TextView bedMinuteView = ((ActivitySleepStatisticsBinding) this.binding).tvBedMinute;
            if (this.sleepInfo.getBedMarket() > 0L) {
                text = DateUtils.secondsPart(this.sleepInfo.getBedMarket());
            } else {
                text = "--";
            }

            bedMinuteView.setText(text);
            TextView sleepHourView = ((ActivitySleepStatisticsBinding) this.binding).tvSleepHour;
            if (this.sleepInfo.getSleepDuration() > 0L) {
                text = DateUtils.minutesToString(this.sleepInfo.getSleepDuration());
            } else {
                text = "--";
            }

            sleepHourView.setText(text);
            TextView sleepMinuteView = ((ActivitySleepStatisticsBinding) this.binding).tvSleepMinute;
            if (this.sleepInfo.getSleepDuration() > 0L) {
                text = DateUtils.secondsPart(this.sleepInfo.getSleepDuration());
            } else {
                text = "--";
            }

            sleepMinuteView.setText(text);
            TextView fallAsleepDateView = ((ActivitySleepStatisticsBinding) this.binding).tvFallAsleepDate;
            // The date and clock-time labels for falling asleep and waking up are all derived from
            // the same two timestamps.
            fallAsleepDateView.setText(DateUtils.formatMonthDay(this.sleepInfo.getFallAsleepTime()));
            TextView wakeUpDateView = ((ActivitySleepStatisticsBinding) this.binding).tvWakeUpDate;
            wakeUpDateView.setText(DateUtils.formatMonthDay(this.sleepInfo.getWakeUpTime()));
            TextView fallAsleepView = ((ActivitySleepStatisticsBinding) this.binding).tvFallAsleepTime;
            fallAsleepView.setText(DateUtils.getHourMinute(this.sleepInfo.getFallAsleepTime()) + ' ' + this.getString(R.string.fall_asleep));
            TextView wakeUpView = ((ActivitySleepStatisticsBinding) this.binding).tvWakeUpTime;
            wakeUpView.setText(DateUtils.getHourMinute(this.sleepInfo.getWakeUpTime()) + ' ' + this.getString(R.string.wake_up));

            TextView sleepScoreView = ((ActivitySleepStatisticsBinding) this.binding).tvSleepScore;
            sleepScoreView.setText(CommonUtils.formatDecimal(this.sleepInfo.getSq()));
            TextView sleepStateView = ((ActivitySleepStatisticsBinding) this.binding).tvSleepState;
            // sqState 1 selects the sufficient-sleep text and image; any other value shows the
            // poor-sleep pair.
            sleepStateView.setText(this.getString(this.sleepInfo.getSqState() == 1 ? R.string.sufficient_sleeping : R.string.poor_sleep));
            ImageView sleepStateImage = ((ActivitySleepStatisticsBinding) this.binding).ivSleepState;
            sleepStateImage.setImageResource(this.sleepInfo.getSqState() == 1 ? R.drawable.sleep_sufficient : R.drawable.sleep_not_enough);
            TextView sleepStateDescView = ((ActivitySleepStatisticsBinding) this.binding).tvSleepStateDesc;
            sleepStateDescView.setText(this.sleepInfo.getSqStateDesc());

            // Total is light plus deep duration; it feeds the total hour and minute views and the
            // ratio-bar scale below.
            long totalDuration = this.sleepInfo.getLightDuration() + this.sleepInfo.getDeepDuration();
            TextView totalHourView = ((ActivitySleepStatisticsBinding) this.binding).tvTotalHour;
            if (this.sleepInfo.getLightDuration() <= 0L && this.sleepInfo.getDeepDuration() <= 0L) {
                text = "--";
            } else {
                text = DateUtils.minutesToString(totalDuration);
            }

            totalHourView.setText(text);
            TextView totalMinuteView = ((ActivitySleepStatisticsBinding) this.binding).tvTotalMinute;
            if (this.sleepInfo.getLightDuration() <= 0L && this.sleepInfo.getDeepDuration() <= 0L) {
                text = "--";
            } else {
                text = DateUtils.secondsPart(totalDuration);
            }

            totalMinuteView.setText(text);
            // Available width is the ratio bar minus the gap view, divided by the total so the
            // truncated light and deep widths together fit that space. Example: bar 620, gap 20,
            // light 200, deep 100 give scale 2.0 and widths 400 and 200.
            double barScale = (double) (((ActivitySleepStatisticsBinding) this.binding).sleepRatioBar.getWidth() - ((ActivitySleepStatisticsBinding) this.binding).sleepRatioGap.getWidth()) / totalDuration;
            TextView lightBarView = ((ActivitySleepStatisticsBinding) this.binding).tvLightBar;
            lightBarView.setWidth((int) (this.sleepInfo.getLightDuration() * barScale));
            TextView deepBarView = ((ActivitySleepStatisticsBinding) this.binding).tvDeepBar;
            deepBarView.setWidth((int) (barScale * this.sleepInfo.getDeepDuration()));

            TextView lightDurationView = ((ActivitySleepStatisticsBinding) this.binding).tvLightDuration;
            // Each duration text joins the minutesToString part, the hour label, the secondsPart
            // part and the minutes label.
            StringBuilder lightBuilder = new StringBuilder()
                    .append(DateUtils.minutesToString(this.sleepInfo.getLightDuration())).append(this.getString(R.string.hour));
            lightDurationView.setText(lightBuilder.append(DateUtils.secondsPart(this.sleepInfo.getLightDuration())).append(this.getString(R.string.minutes)).toString());
            TextView lightRateView = ((ActivitySleepStatisticsBinding) this.binding).tvLightRate;
            StringBuilder lightRateBuilder = new StringBuilder()
                    .append(CommonUtils.formatDecimal(this.sleepInfo.getLightDurationRate() * (double) 100)).append('%');
            lightRateView.setText(lightRateBuilder.toString());

            TextView deepDurationView = ((ActivitySleepStatisticsBinding) this.binding).tvDeepDuration;
            StringBuilder deepBuilder = new StringBuilder()
                    .append(DateUtils.minutesToString(this.sleepInfo.getDeepDuration())).append(this.getString(R.string.hour));
            deepDurationView.setText(deepBuilder.append(DateUtils.secondsPart(this.sleepInfo.getDeepDuration())).append(this.getString(R.string.minutes)).toString());
            TextView deepRateView = ((ActivitySleepStatisticsBinding) this.binding).tvDeepRate;
            StringBuilder deepRateBuilder = new StringBuilder()
                    .append(CommonUtils.formatDecimal(this.sleepInfo.getDeepDurationRate() * (double) 100)).append('%');
            deepRateView.setText(deepRateBuilder.toString());

            TextView minHrView = ((ActivitySleepStatisticsBinding) this.binding).tvMinHr;
            // Minimum, average and maximum heart rate are each shown through formatDecimal.
            minHrView.setText(CommonUtils.formatDecimal(this.sleepInfo.getMinHr()));
            TextView avgHrView = ((ActivitySleepStatisticsBinding) this.binding).tvAvgHr;
            avgHrView.setText(CommonUtils.formatDecimal(this.sleepInfo.getAvgHr()));
            TextView maxHrView = ((ActivitySleepStatisticsBinding) this.binding).tvMaxHr;
            maxHrView.setText(CommonUtils.formatDecimal(this.sleepInfo.getMaxHr()));
        }

    }

    /**
     * Static target of the bind-link click; starts BindDeviceActivity from this screen with
     * argument 1.
     */
    public static final void onBindDeviceClick(SleepStatisticsActivity activity, View view) {
        BindDeviceActivity.companion.start(activity, 1);
    }

    /**
     * Bridges the observer lambda to the Function1 handler; the handler's return value is dropped.
     */
    public static final void invokeObserver(Function1 function, Object value) {
        function.invoke(value);
    }

    /**
     * Static accessors through which SleepResultHandler, the item click handler and Launcher reach
     * this class's fields and handleSleepResult.
     */
    public static final String access$getExtraDay$cp() {
        return extraDay;
    }

    public static final GenericAdapter access$getSleepAdapter$p(SleepStatisticsActivity $this) {
        return $this.sleepAdapter;
    }

    public static final List access$getDetailList$p(SleepStatisticsActivity $this) {
        return $this.detailList;
    }

    public static final double access$getWidthScale$p(SleepStatisticsActivity $this) {
        return $this.widthScale;
    }

    public static final void access$handleSleepResult(SleepStatisticsActivity $this, JsonResponse jsonResponse) {
        $this.handleSleepResult(jsonResponse);
    }

    public static final ViewDataBinding access$getBinding$p(SleepStatisticsActivity $this) {
        return $this.binding;
    }


    /**
     * Extra key shared by Launcher.start and initViews; both read the field when they run, so the
     * two sides always agree on the key.
     */
    public static String extraDay = "day";
    /**
     * Shared Launcher used to start this screen for a given day.
     */
    public static final SleepStatisticsActivity.Launcher launcher = new SleepStatisticsActivity.Launcher((DefaultConstructorMarker) null);

    public static final class Launcher {
        /**
         * Puts day in a bundle under extraDay, attaches it to an explicit intent for this activity
         * and starts it from the given context.
         */
        public final void start(Context context, String day) {
            Intent intent = new Intent(context, SleepStatisticsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(SleepStatisticsActivity.access$getExtraDay$cp(), day);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        public Launcher() {
        }

        /**
         * Delegates to the no-argument constructor; the static launcher field is created through
         * this form with null.
         */
        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
