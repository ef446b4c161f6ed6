/*
 * Shows one day's step statistics. The day arrives as a launch extra, HomeViewModel is asked for
 * that day's data, and each result is turned into a StepInfo that updateStepViews draws as count,
 * target, progress, calories and distance. For today only, a wheel picker offers daily targets
 * from 2000 to 20000. The chosen value waits in pendingTarget while the view model saves it, and
 * the target-result observer then writes it into stepInfo and redraws. stepTarget mirrors the
 * shown target, so the picker can preselect it and a repeated choice is ignored.
 */
package com.obvino.ring.app.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.CommonWheelInfo;
import com.obvino.ring.app.mode.StepInfo;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.utils.CommonUtils;

import app.databinding.StepStatisticsBaseBinding;

import app.dialog.WheelPickerDialog;

import app.ui.base.BaseViewModel;

import app.util.LogUtils;
import app.util.StringUtils;

import viewmodel.HomeViewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 计步-->计步统计
 */
public final class StepStatisticsActivity extends BaseActivity<StepStatisticsBaseBinding> {
    /**
     * Holder for the launcher, so callers open this screen with Companion.start(context, day).
     */
    public static final Companion Companion = new Companion();
    /**
     * Extras key written by Companion.start and read back in initViews.
     */
    private static final String dayKey = "day";
    /**
     * Target last drawn from stepInfo; it preselects the picker row and is compared with
     * pendingTarget when a save result arrives.
     */
    private int stepTarget;
    private String day = "";

    private HomeViewModel viewModel;
    private LocalDate localDate;
    private String currentDate;
    private StepInfo stepInfo;
    /**
     * Target picked in the wheel dialog and awaiting the save result; it stays 0 until the first
     * pick.
     */
    private int pendingTarget;

    public static final class Companion {
        /**
         * 在新页、显示
         */
        public void start(Context context, String day) {
            Intent intent = new Intent(context, StepStatisticsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(dayKey, day);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_step_statistics;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // String.valueOf turns a missing extra into the text "null", so day is never null when
            // it is later compared with currentDate.
            day = String.valueOf(intent.getStringExtra(dayKey));
        }
        viewModel = (HomeViewModel) BaseViewModel.createViewModel(this, HomeViewModel.class);

        LiveData<JsonResponse> stepDataByHour = viewModel.getStepDataResult();
        if (stepDataByHour != null) {
            // Every step-data result replaces stepInfo and redraws the screen.
            stepDataByHour.observe(this, this::handleStepDataResult);
        }

        LiveData<JsonResponse> stepTarget = viewModel.getStepTargetResult();
        if (stepTarget != null) {
            stepTarget.observe(this, this::handleStepTargetResult);
        }

        // Requested only after both observers are registered, so the reply reaches
        // handleStepDataResult.
        viewModel.requestStepData(day);
    }

    @Override
    public void initListeners() {
        // Returning true consumes every touch, so the seek bar only displays progress and cannot
        // be dragged.
        binding.seekBarStep.setOnTouchListener((v, event) -> true);

        binding.tvSetTarget.setOnClickListener(v -> {
            //设置日目标
            ArrayList<String> list = new ArrayList<>();
            list.clear();
            int stepTargetMin = 2000;
            int stepTargetMax = 20000;
            int addNum = 1000;
            int selectedIndex = 0;
            // Builds 19 rows: 2000, 3000, and so on up to 20000.
            for (int i = stepTargetMin; i <= stepTargetMax; i += addNum) {
                if (i == stepTarget) {
                    // Maps a target to its row, e.g. 8000 / 1000 - 2 = 6. A target off this
                    // 1000-step grid leaves the first row selected.
                    selectedIndex = i / 1000 - 2;
                }

                // Label is the step count, the step unit, and a calorie figure that starts at 53
                // and adds 26 per 1000 steps, e.g. 5000 gives 3 * 26 + 53 = 131.
                list.add(i + getString(R.string.step) + "(" + ((i - 2000) / 1000 * 26 + 53) + getString(R.string.kilocalorie) + ")");
            }
            String title = getString(R.string.set_day_target);
            CommonWheelInfo wheelInfo = new CommonWheelInfo(title, "", selectedIndex, list);
            WheelPickerDialog stepWheelPickerDialog = new WheelPickerDialog(StepStatisticsActivity.this, wheelInfo, new WheelPickListener(this));
            stepWheelPickerDialog.show();
        });

    }

    @Override
    public void initLoginFlow() {
        initToolbar("", getString(R.string.step_number), "", true);
        setToolbarColor(R.color.color_F8F8F8);
        localDate = LocalDate.now();
        // LocalDate.toString yields yyyy-MM-dd, so the set-target button appears only when day
        // uses that exact form and is today.
        currentDate = localDate.toString();

    }

    private void handleStepDataResult(JsonResponse jsonResponse) {
        LogUtils.logError("kira", "----jsonResponse---->" + jsonResponse.data);
        stepInfo = (StepInfo) jsonResponse.getData(StepInfo.class);
        updateStepViews();
    }

    private void updateStepViews() {
        //计步日数据
        binding.tvNoData.setVisibility(stepInfo.getStepCount() > 0 ? View.GONE : View.VISIBLE);
        // The chart, data block and detail row appear only for a positive step count; otherwise
        // only the no-data text shows.
        binding.stepStatisticsView.setVisibility(stepInfo.getStepCount() > 0 ? View.VISIBLE : View.GONE);
        binding.llStepData.setVisibility(stepInfo.getStepCount() > 0 ? View.VISIBLE : View.GONE);
        binding.rlStepDetail.setVisibility(stepInfo.getStepCount() > 0 ? View.VISIBLE : View.GONE);
        binding.tvSetTarget.setVisibility(day.equals(currentDate) ? View.VISIBLE : View.GONE);

        // The ring chart and the seek bar both use the target as maximum and the count as
        // progress.
        binding.stepStatisticsView.setMaxProgres((float) stepInfo.getStepTarget());
        binding.stepStatisticsView.setProgress((float) stepInfo.getStepCount());

        binding.seekBarStep.setMax((int) stepInfo.getStepTarget());
        binding.seekBarStep.setProgress((int) stepInfo.getStepCount());
        binding.tvStepCount.setText(stepInfo.getStepCount() > 0 ? CommonUtils.formatDecimal(stepInfo.getStepCount()) : "0");

        binding.tvCalorieActivity.setText(CommonUtils.applyActivityLevelStyle(StepStatisticsActivity.this, stepInfo.getCalorieActivity(), binding.tvCalorieActivity));
        binding.tvTotalSteps.setText(stepInfo.getStepCount() > 0 ? CommonUtils.formatDecimal(stepInfo.getStepCount()) : "0");

        // Keeps the drawn target as an int, parsed from its formatted text, for the picker and the
        // repeat check.
        stepTarget = Integer.parseInt(CommonUtils.formatDecimal(stepInfo.getStepTarget()));
        binding.tvStepTarget.setText("/" + CommonUtils.formatDecimal(stepInfo.getStepTarget()));
        binding.tvStepCalorie.setText(CommonUtils.formatDecimal(stepInfo.getStepCountCalorie()));

        String fullText = stepInfo.getStepCountCalorieTip();
        String highlightText = stepInfo.getStepCountCalorieTipNum();
        // An empty tip clears the text view instead of building a span.
        CharSequence spannableString = StringUtils.isNullOrEmpty(fullText) ? "" : highlightMatches(fullText, highlightText);
        binding.tvCalorieTip.setText(spannableString);

        binding.tvDistance.setText(CommonUtils.formatDecimal(stepInfo.getDistance()));
        String fullText2 = stepInfo.getDistanceTip();
        String highlightText2 = stepInfo.getDistanceTipNum();
        CharSequence spannableString2 = StringUtils.isNullOrEmpty(fullText2) ? "" : highlightMatches(fullText2, highlightText2);
        binding.tvDistanceTip.setText(spannableString2);

    }

    /**
     * Colors and bolds each occurrence of the highlight text inside fullText; with an empty
     * highlight the text is returned unstyled.
     */
    private SpannableString highlightMatches(String fullText, String regex) {
        SpannableString spannableString = new SpannableString(fullText);
        // The highlight text is matched literally, so characters such as '.' or '+' match
        // themselves. Every match is styled.
        if (TextUtils.isEmpty(regex)) return spannableString;
        Pattern pattern = Pattern.compile(Pattern.quote(regex));
        Matcher matcher = pattern.matcher(spannableString);
        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        while (matcher.find()) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a match from
            // picking up the style.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_00C494, null));
            spannableString.setSpan(foregroundColorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(styleSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    private void handleStepTargetResult(JsonResponse jsonResponse) {
        // The response body is not read; only pendingTarget decides. With stepTarget 8000, picking
        // 10000 is applied, while picking 8000 again or having no pick yet changes nothing.
        if (!(pendingTarget > 0 && pendingTarget != stepTarget)) return;

        binding.tvStepTarget.setText("/" + pendingTarget);
        // Writing into stepInfo lets updateStepViews redraw everything and also reset stepTarget
        // to the new value.
        stepInfo.setStepTarget(pendingTarget);
        updateStepViews();
    }

    /**
     * Static class holding an explicit reference to the screen, used only while the dialog reports
     * a choice.
     */
    private static class WheelPickListener implements WheelPickerDialog.WheelPickerListener {
        private final StepStatisticsActivity activity;

        public WheelPickListener(StepStatisticsActivity activity) {
            this.activity = activity;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onConfirm(String content) {
            if (!TextUtils.isEmpty(content)) {
                // Keeps the text before the step unit, e.g. a row starting "10000" followed by the
                // unit yields "10000".
                String substring = content.substring(0, content.indexOf(activity.getString(R.string.step)));
                LogUtils.logInfo("kira", "result---" + substring);
                activity.setPendingTarget(Integer.parseInt(substring));
                // Pending target is recorded before the save request, so the result observer can
                // compare it with stepTarget.
                activity.viewModel.updateStepTarget(Integer.parseInt(substring));
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Called from the picker listener to hold the new target until the view model reports the
     * save.
     */
    public void setPendingTarget(int pendingTarget) {
        this.pendingTarget = pendingTarget;
    }
}
