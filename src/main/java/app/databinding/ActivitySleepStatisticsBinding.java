/*
 * Holds every view of the sleep statistics screen as a final field: three nested bindings for
 * included layouts, one image, four LinearLayout containers, one list and twenty-four TextViews. A
 * concrete subclass maps the inflated layout and passes all the views through the single
 * constructor, which only stores them; nothing here reads or changes a view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the sleep statistics screen under the names SleepStatisticsActivity reads. The
 * parameter order is the one SleepBinding passes: the three included bindings, the image, the
 * four containers, the list, then the texts.
 */
public abstract class ActivitySleepStatisticsBinding extends ViewDataBinding {
    /**
     * The included layouts arrive as bindings of their own, so their inner views are reached one
     * level down, through these three fields.
     */
    public final BindRingBaseBinding noDataLayout;
    public final DividerBaseBinding sleepDataLayout;
    public final CardLayoutBinding sleepChartLayout;
    public final ImageView ivSleepState;
    public final LinearLayout sleepChartContainer;
    public final LinearLayout sleepRatioBar;
    public final LinearLayout sleepDetailContainer;
    public final LinearLayout llSleepQuality;
    public final RecyclerView rvSleep;
    public final TextView tvAvgHr;
    /**
     * Bed time, sleep time and total each have separate hour and minute views.
     */
    public final TextView tvBedHour;
    public final TextView tvBedMinute;
    public final TextView tvDeepDuration;
    public final TextView tvDeepRate;
    public final TextView tvDeepSleep;
    public final TextView tvWakeUpDate;
    public final TextView tvWakeUpTime;
    public final TextView tvMaxHr;
    public final TextView tvLightDuration;
    public final TextView tvLightRate;
    public final TextView tvMinHr;
    public final TextView tvSleepStateDesc;
    public final TextView tvSleepHour;
    public final TextView tvSleepMinute;
    public final TextView tvSleepScore;
    public final TextView tvSleepState;
    public final TextView tvTotalHour;
    public final TextView tvTotalMinute;
    public final TextView tvFallAsleepDate;
    public final TextView tvFallAsleepTime;
    public final TextView tvDeepBar;
    public final TextView tvLightBar;
    public final TextView sleepRatioGap;

    /**
     * With twenty-four TextView parameters in a row, swapping two arguments compiles without
     * complaint and puts a value in the wrong view, so the caller must keep exactly this order.
     * For example, passing tvSleepHour and tvSleepMinute the other way round would show minutes
     * where hours belong, with no error at build or run time.
     */
    public ActivitySleepStatisticsBinding(Object bindingComponent, View root, int localFieldCount
            , BindRingBaseBinding noDataLayout
            , DividerBaseBinding sleepDataLayout
            , CardLayoutBinding sleepChartLayout
            , ImageView ivSleepState
            , LinearLayout sleepChartContainer
            , LinearLayout sleepRatioBar
            , LinearLayout sleepDetailContainer
            , LinearLayout llSleepQuality
            , RecyclerView rvSleep
            , TextView tvAvgHr
            , TextView tvBedHour
            , TextView tvBedMinute
            , TextView tvDeepDuration
            , TextView tvDeepRate
            , TextView tvDeepSleep
            , TextView tvWakeUpDate
            , TextView tvWakeUpTime
            , TextView tvMaxHr
            , TextView tvLightDuration
            , TextView tvLightRate
            , TextView tvMinHr
            , TextView tvSleepStateDesc
            , TextView tvSleepHour
            , TextView tvSleepMinute
            , TextView tvSleepScore
            , TextView tvSleepState
            , TextView tvTotalHour
            , TextView tvTotalMinute
            , TextView tvFallAsleepDate
            , TextView tvFallAsleepTime
            , TextView tvDeepBar
            , TextView tvLightBar
            , TextView sleepRatioGap
    ) {
        // Each argument is stored as given, with no null check; a null view is kept as null and
        // fails only when that field is dereferenced.
        super(bindingComponent, root, localFieldCount);
        this.noDataLayout = noDataLayout;
        this.sleepDataLayout = sleepDataLayout;
        this.sleepChartLayout = sleepChartLayout;
        this.ivSleepState = ivSleepState;
        this.sleepChartContainer = sleepChartContainer;
        this.sleepRatioBar = sleepRatioBar;
        this.sleepDetailContainer = sleepDetailContainer;
        this.llSleepQuality = llSleepQuality;
        this.rvSleep = rvSleep;
        this.tvAvgHr = tvAvgHr;
        this.tvBedHour = tvBedHour;
        this.tvBedMinute = tvBedMinute;
        this.tvDeepDuration = tvDeepDuration;
        this.tvDeepRate = tvDeepRate;
        this.tvDeepSleep = tvDeepSleep;
        this.tvWakeUpDate = tvWakeUpDate;
        this.tvWakeUpTime = tvWakeUpTime;
        this.tvMaxHr = tvMaxHr;
        this.tvLightDuration = tvLightDuration;
        this.tvLightRate = tvLightRate;
        this.tvMinHr = tvMinHr;
        this.tvSleepStateDesc = tvSleepStateDesc;
        this.tvSleepHour = tvSleepHour;
        this.tvSleepMinute = tvSleepMinute;
        this.tvSleepScore = tvSleepScore;
        this.tvSleepState = tvSleepState;
        this.tvTotalHour = tvTotalHour;
        this.tvTotalMinute = tvTotalMinute;
        this.tvFallAsleepDate = tvFallAsleepDate;
        this.tvFallAsleepTime = tvFallAsleepTime;
        this.tvDeepBar = tvDeepBar;
        this.tvLightBar = tvLightBar;
        this.sleepRatioGap = sleepRatioGap;
    }
}
