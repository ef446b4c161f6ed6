/*
 * Walks a new user through four profile steps (gender, birthday, height and weight), one panel at
 * a time under a shared header. Each press of btnNext checks the current step's value and sends
 * only that field to updateUserInfo, with -1, an empty string or 0 for the rest.
 * SaveProfileCallback reads the sent values to move step forward and update the header, then calls
 * showStep. After the weight step it stores user_info and opens MainActivity. The step counter and
 * the four chosen values are public fields shared with that callback.
 */
package com.obvino.ring.app.ui.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.base.BaseActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.databinding.UserInfoBaseBinding;

import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;
import app.util.SpHelper;
import app.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import ring.api.AppApi;

/**
 * 登录-档案信息
 */
public final class CreateFileActivity extends BaseActivity<UserInfoBaseBinding> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnTimeSelectChangeListener {
    /**
     * Holds no state or methods; created once as a static field.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * 0 means no choice yet; onCheckedChanged sets 1 or 2, and step 1 rejects 0.
     */
    public int gender;//性别
    /**
     * These defaults are what gets submitted if the user never moves the matching picker or
     * slider.
     */
    public String birthDate = "1990-01-01";
    public int height = 165;
    public int weight = 50;

    /**
     * Runs from 1 to 4 and selects the visible panel. ivBack lowers it and SaveProfileCallback
     * raises it.
     */
    public int step =1;

    // 供 SaveProfileCallback 访问 binding
    public static final ViewDataBinding bindingOf(CreateFileActivity activity) {
        return activity.binding;
    }

    // 供 SaveProfileCallback 访问本地存储
    public static final SpHelper getPrefs() {
        return prefs;
    }

    // 供 SaveProfileCallback 跳转页面
    public static final void openActivity(CreateFileActivity activity, Class<?> clazz, Bundle bundle) {
        activity.startActivityAndFinish(clazz, bundle);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_file;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // binding may be null here, so listeners are attached only when it exists.
        UserInfoBaseBinding binding = this.binding;
        if (binding != null) {
            binding.ivBack.setOnClickListener(this);
            binding.btnNext.setOnClickListener(this);
            binding.stepOne.genderGroup.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void initLoginFlow() {
        ImmersionBar.with(this).init();
        // Built at start even though step 2 is hidden, because the picker is embedded in that
        // panel's birthdayView.
        showBirthdayPicker(this);
        initSliders();
        // step starts at 1, so this shows the gender panel and hides ivBack.
        showStep();
    }

    @Override
    public void onClick(View v) {
        // A null view gives null, which matches neither button.
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.ivBack) {
            // ivBack is invisible on step 1, so this runs only from steps 2 to 4 and step stays at
            // least 1, keeping stepTitles[step - 1] in range. The server keeps the value already
            // saved for the step being left.
            this.step--;
            // Step 4 turned this button's text into complete, so going back restores next_step.
            binding.btnNext.setText(getString(R.string.next_step));
            // And the title of the step returned to, which only the forward path sets.
            int[] stepTitles = {R.string.select_gender, R.string.choose_birthday, R.string.choose_height};
            // For example, going back from step 4 gives step 3, index 2 and the choose_height
            // title.
            binding.tvTitle.setText(getString(stepTitles[this.step - 1]));
            showStep();
        } else if (valueOf != null && valueOf.intValue() == R.id.btnNext) {
            // These are separate ifs, but step changes only later in
            // SaveProfileCallback.onSuccess, so one click submits for exactly one step.
            if(this.step==1){
                if(this.gender ==0){
                    ToastUtils.show(getString(R.string.select_gender));
                    return;
                }
                // Only gender carries a real value here. The callback tests the -1, empty-string
                // and 0 placeholders to tell which step was saved.
                submitProfile(this.gender, "", 0, 0, "", "");
            }
            if(this.step==2){
                if(TextUtils.isEmpty(this.birthDate)){
                    ToastUtils.show(getString(R.string.select_birthday));
                    return;
                }
                // For example, with the picker untouched this sends the default 1990-01-01.
                submitProfile(-1, this.birthDate, 0, 0, "", "");
            }
            if(this.step==3){
                if(this.height ==0){
                    ToastUtils.show(getString(R.string.select_height));
                    return;
                }
                // For example, height 172 sends (-1, "", 172, 0, "", ""), so the callback sees
                // only height above 0 and moves to step 4.
                submitProfile(-1, "", this.height, 0, "", "");
            }
            if(this.step==4){
                if(this.weight ==0){
                    ToastUtils.show(getString(R.string.select_weight));
                    return;
                }
                // Weight is the last step; its success stores the profile and leaves this screen.
                submitProfile(-1, "", 0, this.weight, "", "");
            }
        }
    }

    public final void submitProfile(int gender, String birthDate, int height, int weight, String ethnicCode, String ethnic) {
        // The callback receives the same values sent here, plus this activity, so it can update
        // the wizard once the server answers.
        AppApi.getInstance().updateUserInfo(gender, birthDate, height, weight, ethnicCode, ethnic, 0, new SaveProfileCallback(gender, this, birthDate, height, weight));
    }

    public final void initSliders() {
        CreateFileActivity createFileActivity = this;
        // Each slider shows and stores its value as an int; the cast truncates any fraction, so
        // 172.8 becomes 172.
        binding.stepThree.heightPicker.setValueChangeListener((value) -> {
            binding.stepThree.heightValue.setText(String.valueOf((int) value));
            createFileActivity.height = (int) value;
        });
        binding.stepFour.weightPicker.setValueChangeListener((value) -> {
            binding.stepFour.weightValue.setText(String.valueOf((int) value));
            createFileActivity.weight = (int) value;
        });
    }

    public final void showStep() {
        UserInfoBaseBinding userInfoBaseBinding = this.binding;
        if (userInfoBaseBinding != null) {
            // Each panel is VISIBLE only at its own step and GONE otherwise, so a step outside 1
            // to 4 hides all four.
            if (this.step == 1) {
                // Only step 1 changes ivBack's visibility here; SaveProfileCallback makes it
                // visible again after gender is saved.
                userInfoBaseBinding.ivBack.setVisibility(View.INVISIBLE);
                userInfoBaseBinding.stepOne.stepOneLayout.setVisibility(View.VISIBLE);
                userInfoBaseBinding.ivStep.setImageResource(R.drawable.icon_step_one);
                userInfoBaseBinding.tvStep.setText("1");
            } else {
                userInfoBaseBinding.stepOne.stepOneLayout.setVisibility(View.GONE);
            }
            if (this.step == 2) {
                userInfoBaseBinding.stepTwo.stepTwoLayout.setVisibility(View.VISIBLE);
                userInfoBaseBinding.ivStep.setImageResource(R.drawable.icon_step_two);
                userInfoBaseBinding.tvStep.setText("2");
            } else {
                userInfoBaseBinding.stepTwo.stepTwoLayout.setVisibility(View.GONE);
            }
            if (this.step == 3) {
                userInfoBaseBinding.stepThree.stepThreeLayout.setVisibility(View.VISIBLE);
                userInfoBaseBinding.ivStep.setImageResource(R.drawable.icon_step_three);
                userInfoBaseBinding.tvStep.setText("3");
            } else {
                userInfoBaseBinding.stepThree.stepThreeLayout.setVisibility(View.GONE);
            }
            if (this.step == 4) {
                userInfoBaseBinding.stepFour.stepFourLayout.setVisibility(View.VISIBLE);
                userInfoBaseBinding.ivStep.setImageResource(R.drawable.icon_step_four);
                userInfoBaseBinding.tvStep.setText("4");
            } else {
                userInfoBaseBinding.stepFour.stepFourLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void showBirthdayPicker(OnTimeSelectChangeListener listener) {
        //时间选择器
        Calendar selectDate = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 January 1990, matching the birthDate default.
        selectDate.set(1990, 0, 1);
        // calendar2 keeps the current time and becomes the latest selectable date; calendar3 is
        // the earliest, 1 January 1910.
        Calendar calendar2 = Calendar.getInstance();
        Calendar calendar3 = Calendar.getInstance();
        calendar3.set(1910, 0, 1);
        // Shows year, month and day only, inside stepTwo.birthdayView rather than in a separate
        // window. The custom layout callback binds nothing, and every scroll change goes to the
        // listener.
        com.bigkoo.pickerview.view.TimePickerView pvTime = new TimePickerBuilder(this, null).setTextColorCenter(getResources().getColor(R.color.black)).setDecorView(((UserInfoBaseBinding) binding).stepTwo.birthdayView).setType(new boolean[]{true, true, true, false, false, false}).setDate(selectDate).setLayoutRes(R.layout.layout_time_picker_add_clock, view -> {

        }).setItemVisibleCount(5).setLineSpacingMultiplier(2.3f).setTimeSelectChangeListener(listener).isCenterLabel(false).setLabel("", getString(R.string.month), getString(R.string.day), "", "", "").setRangDate(calendar3, calendar2).build();
        // The back key cannot dismiss the embedded picker.
        pvTime.setKeyBackCancelable(false);
        pvTime.show(false);
    }

    @Override
    public void onTimeSelectChanged(Date date) {
        // Stored on every change in DateUtils's format, so whatever position was scrolled to last
        // is what step 2 submits.
        String formatDate = DateUtils.formatDate(date);
        this.birthDate = formatDate;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ((UserInfoBaseBinding) binding).btnNext.setEnabled(true);
        ((UserInfoBaseBinding) binding).btnNext.setBackgroundResource(R.drawable.bg_523000_2a1700_gradient_radius_r25);
        // Any choice first enables btnNext. Male maps to 1 and female to 2; any other id leaves
        // gender unchanged, for example still 0, which step 1 rejects.
        switch (checkedId) {
            case R.id.rbMale:
                gender = 1;
                break;
            case R.id.rbFemale:
                gender = 2;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the system back key, so it neither closes the wizard nor changes
        // step; only ivBack goes back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Has no members; the marker constructor just calls the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
