/*
 * Shows one day's activity calorie breakdown: a ring chart that splits steps from exercise, plus
 * labels for calories, rates, step count and minutes. initViews reads the day extra, creates the
 * HomeViewModel, subscribes to its calories LiveData through CaloriesResultHandler, and only then
 * requests data for that day. Each result reaches handleCaoriesDataResult, which toggles the empty
 * and filled layouts, appends chart segments to percents and colors, and fills the text fields.
 * Companion.start launches the screen with the day in the extras.
 */
package com.obvino.ring.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.CaloriesInfo;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.device.BindDeviceActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;
import com.obvino.ring.app.utils.CommonUtils;

import app.databinding.CalorieStatisticsBinding;

import app.ui.base.BaseViewModel;

import kotlin.jvm.functions.Function1;

import com.gyf.immersionbar.ImmersionBar;

import app.util.LogUtils;

import viewmodel.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动热量
 */
public final class ActiveHeatActivity extends BaseActivity<CalorieStatisticsBinding> {

    /**
     * Holds the start helper; callers write ActiveHeatActivity.COMPANION.start(context, day).
     */
    public static final ActiveHeatActivity.Companion COMPANION = new ActiveHeatActivity.Companion();

    public static String EXTRA_DAY = "day";

    public HomeViewModel viewModel;
    public String day = "";

    /**
     * Parallel lists: the chart draws segment i at percents[i] percent in colors[i], so both must
     * always be added to in step.
     */
    public final List<Integer> percents = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_heat;
    }

    @Override
    public void initViews() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing extra becomes the text "null", because String.valueOf receives a null
            // String.
            this.day = String.valueOf(intent.getStringExtra(EXTRA_DAY));
        }

        ViewModel created = BaseViewModel.createViewModel(this, HomeViewModel.class);
        this.viewModel = (HomeViewModel)created;
        LiveData<JsonResponse> data = this.viewModel.getCaloriesLiveData();
        if (data != null){
            // Binds the handler to this activity, so each emitted value is passed to
            // handleCaoriesDataResult on this instance.
            Function1 handler = new CaloriesResultHandler(this);
            data.observe(this, value -> invokeObserver(handler, value));
        }

        // The request is sent after the observer is registered, so the response is delivered
        // through it.
        this.viewModel.requestCaloriesData(this.day);

    }

    @Override
    public void initListeners() {
        ActiveHeatActivity activeHeatActivity = this;
        binding.statText1.setOnClickListener(view  -> {
            onBindDeviceClick(activeHeatActivity, view);
        });
    }

    @Override
    public void initLoginFlow() {
        ImmersionBar.with(this).init();
        this.initToolbar("", getString(R.string.active_heat), "", true);
        this.setToolbarColor(R.color.transparent);
        binding.calorieStatisticsView.setRadius(160);
    }

    public final void handleCaoriesDataResult(JsonResponse response) {
        LogUtils.logError("tester", "---1111111--->" + response.data);
        CaloriesInfo data = response.getData(CaloriesInfo.class);
        if(data != null){
            // The empty-state layout is shown only when both step count and exercise calories are
            // zero; the three filled-state views use the opposite condition.
            binding.secondRelativeLayout.setVisibility(data.getStepCount() == 0 && data.getPlayCalorie() == 0 ? View.VISIBLE : View.GONE);
            binding.firstLinearLayout.setVisibility(data.getStepCount() > 0 || data.getPlayCalorie()> 0 ? View.VISIBLE : View.GONE);
            RingDeviceManager device = RingDeviceManager.Companion.getInstance();
            // The bind-device prompt appears only when a device manager exists and reports no
            // valid band.
            binding.statText1.setVisibility((device != null && !device.hasValidBand()) ? View.VISIBLE : View.GONE);
            binding.firstRelativeLayout.setVisibility(data.getStepCount() > 0 || data.getPlayCalorie() > 0 ? View.VISIBLE : View.GONE);
            // Casting truncates: a step rate of 0.359 gives 35, and 0.015 gives 1.
            int stepRate = (int)(100 * data.getStepRate());
            // 1%按2%计，扣去分隔的1%后仍能显示
            int stepPercent = (stepRate >= 1 && stepRate < 2) ? 2 : (int)(data.getStepRate() * 100);
            int playPercent = (int)(100 * data.getPlayRate());
            // With both parts present, each part is followed by a white 1% separator. For rates
            // 0.35 and 0.65, percents becomes [34, 1, 65, 1], with teal, white, coral and white
            // colors.
            if (stepPercent > 0 && playPercent > 0) {
                this.percents.add(stepPercent - 1);
                this.percents.add(1);
                this.percents.add(playPercent);
                this.percents.add(1);
                this.colors.add(this.getResources().getColor(R.color.color_51D4C8, (Resources.Theme)null));
                this.colors.add(this.getResources().getColor(R.color.white, (Resources.Theme)null));
                this.colors.add(this.getResources().getColor(R.color.color_FF7765, (Resources.Theme)null));
                this.colors.add(this.getResources().getColor(R.color.white, (Resources.Theme)null));
            } else if (data.getStepCount() > 0) {
                this.percents.add(stepPercent);
                this.colors.add( this.getResources().getColor(R.color.color_51D4C8, (Resources.Theme)null));
            } else if (data.getPlayCalorie() > 0) {
                this.percents.add(playPercent);
                this.colors.add(this.getResources().getColor(R.color.color_FF7765, (Resources.Theme)null));
            }
            binding.calorieStatisticsView.setPercent(this.percents);
            binding.calorieStatisticsView.setPercentColor(this.colors);
            binding.statText9.setText(String.valueOf(data.getTotalCalories()));
            binding.statText2.setText(CommonUtils.applyActivityLevelStyle(this, data.getCalorieActivity(), binding.statText2));
            binding.calorieStatisticsView.setVisibility(data.getStepCount() > 0 || data.getPlayCalorie() > 0 ? View.VISIBLE : View.GONE);
            // Rates are shown as percentages in brackets; for example, 0.35 becomes "(" +
            // formatDecimal(35.0) + "%)". A zero rate leaves the text empty.
            binding.statText7.setText(data.getStepRate() > 0 ? "(" + CommonUtils.formatDecimal(data.getStepRate() * (double)100) + "%)" : "");
            binding.statText6.setText(data.getStepCalorie() > 0 ? String.valueOf(data.getStepCalorie()) : "-");
            // The step count is shown only when step calories are positive; otherwise a dash is
            // shown.
            binding.statText8.setText(data.getStepCalorie() > 0 ? String.valueOf(data.getStepCount()) : "-");
            binding.statText4.setText(data.getPlayRate() > 0 ? "(" + CommonUtils.formatDecimal(data.getPlayRate() * (double)100) + "%)" : "");
            binding.statText3.setText(data.getPlayCalorie() > 0 ? String.valueOf(data.getPlayCalorie()) : "-");
            binding.statText5.setText(data.getPlayMinutes() > 0 ? String.valueOf(data.getPlayMinutes()) : "-");
        }

    }

    /**
     * Static bridge that CaloriesResultHandler calls to deliver a response to the given activity.
     */
    public static final void onCaloriesResult(ActiveHeatActivity activity, JsonResponse response) {
        activity.handleCaoriesDataResult(response);
    }

    /**
     * Opens BindDeviceActivity with the argument 1, launched from this screen.
     */
    public static final void onBindDeviceClick(ActiveHeatActivity activeHeatActivity, View view) {
        BindDeviceActivity.companion.start(activeHeatActivity, 1);}

    /**
     * Passes the raw LiveData value on untyped; CaloriesResultHandler casts it to JsonResponse.
     */
    public static final void invokeObserver(Function1 function, Object value) {
        function.invoke(value);
    }

    public static final String getExtraDay() {
        return EXTRA_DAY;
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Stores the day under EXTRA_DAY, the key that initViews reads back.
         */
        public final void start(Context context, String day) {
            Intent intent = new Intent(context, ActiveHeatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(ActiveHeatActivity.getExtraDay(), day);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
