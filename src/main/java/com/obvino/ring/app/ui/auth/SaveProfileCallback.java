/*
 * Handles the server's answer to one profile save from CreateFileActivity. The constructor values
 * are the ones just sent, and onSuccess tests each of them. Gender above 0 moves to step 2, a
 * non-empty birthDate to step 3, height above 0 to step 4, and weight above 0 saves user_info and
 * opens MainActivity. It writes step on the activity and updates the header through bindingOf,
 * then showStep swaps the panels. An error only shows a toast, so step and the panel stay as they
 * were.
 */
package com.obvino.ring.app.ui.auth;

import android.text.TextUtils;
import android.view.View;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.main.MainActivity;

import app.databinding.UserInfoBaseBinding;

import app.util.ToastUtils;

import net.ResultCallback;

/**
 * 保存档案
 */
public final class SaveProfileCallback implements ResultCallback<String> {
    public final int gender;
    public final CreateFileActivity activity;
    public final String birthDate;
    public final int height;
    public final int weight;

    public SaveProfileCallback(int gender, CreateFileActivity activity, String birthDate, int height, int weight) {
        this.gender = gender;
        this.activity = activity;
        this.birthDate = birthDate;
        this.height = height;
        this.weight = weight;
    }


    @Override
    public void onError(JsonResponse errCode, String errMsg) {
        ToastUtils.show(errMsg);
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse) {
        // Other steps send -1, so this passes only for the gender step. It also reveals ivBack,
        // which step 1 had hidden.
        if (this.gender > 0) {
            this.activity.step = 2;
            ((UserInfoBaseBinding) CreateFileActivity.bindingOf(this.activity)).tvStep.setText("2");
            ((UserInfoBaseBinding) CreateFileActivity.bindingOf(this.activity)).tvTitle.setText(this.activity.getString(R.string.choose_birthday));
            ((UserInfoBaseBinding) CreateFileActivity.bindingOf(this.activity)).ivStep.setImageResource(R.drawable.icon_step_two);
            ((UserInfoBaseBinding) CreateFileActivity.bindingOf(this.activity)).ivBack.setVisibility(View.VISIBLE);
        }
        // Only the birthday step sends a non-empty date.
        if (!TextUtils.isEmpty(this.birthDate)) {
            this.activity.step = 3;
            ((UserInfoBaseBinding) CreateFileActivity.bindingOf(this.activity)).tvStep.setText("3");
            ((UserInfoBaseBinding) CreateFileActivity.bindingOf(this.activity)).tvTitle.setText(this.activity.getString(R.string.choose_height));
            ((UserInfoBaseBinding) CreateFileActivity.bindingOf(this.activity)).ivStep.setImageResource(R.drawable.icon_step_three);
        }
        if (this.height > 0) {
            // btnNext becomes complete here, and ivBack restores next_step if the user goes back.
            this.activity.step = 4;
            ((UserInfoBaseBinding) CreateFileActivity.bindingOf(this.activity)).tvStep.setText("4");
            ((UserInfoBaseBinding) CreateFileActivity.bindingOf(this.activity)).tvTitle.setText(this.activity.getString(R.string.choose_weight));
            ((UserInfoBaseBinding) CreateFileActivity.bindingOf(this.activity)).btnNext.setText(this.activity.getString(R.string.complete));
            ((UserInfoBaseBinding) CreateFileActivity.bindingOf(this.activity)).ivStep.setImageResource(R.drawable.icon_step_four);
        }
        if (this.weight > 0) {
            // Reads the activity's fields, not this callback's, so all four chosen values are
            // saved, for example gender 2, 1995-06-01, 170 and 55.
            UserInfo userInfo = CreateFileActivity.getPrefs().getObject("user_info");
            if (userInfo == null) {
                // With nothing stored, a new UserInfo is built from those values and the stored
                // userId, with every other field at a fixed default.
                userInfo = new UserInfo(this.activity.birthDate, this.activity.height, this.activity.gender, "", "", "", "", CreateFileActivity.getPrefs().getLong("userId"), this.activity.weight, ",", "", "", 1, "", 0, false, "", "", "");
            } else {
                userInfo.setGender(this.activity.gender);
                userInfo.setBirthDate(this.activity.birthDate);
                userInfo.setHeight(this.activity.height);
                userInfo.setWeight(this.activity.weight);
            }
            // SplashActivity.navigateToHome checks gender, height and weight above 0 on this
            // object, and steps 1, 3 and 4 reject 0. So with these values saved, it routes to
            // MainActivity on later launches.
            CreateFileActivity.getPrefs().putObject("user_info", userInfo);

            CreateFileActivity.openActivity(activity, MainActivity.class, null);

        }


        // Runs after every success so the panel for the new step shows; after the weight step it
        // also runs, following openActivity.
        this.activity.showStep();
    }
}
