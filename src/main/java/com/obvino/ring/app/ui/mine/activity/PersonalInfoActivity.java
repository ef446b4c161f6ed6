/*
 * Shows the user's profile (nickname, account, sex, birth date, height, weight, portrait and blood
 * pressure status) and lets each field be edited through dialogs. Every edit calls
 * viewModel.updateUserInfo with only the edited position filled. The update result triggers
 * refreshUserInfo. Its user-info result is saved to prefs and followed by updateViews, which
 * re-reads the user from UserManager and redraws every view. onResume also refreshes, so the
 * screen reloads each time it returns to the foreground.
 */
package com.obvino.ring.app.ui.mine.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import app.databinding.AbstractProfileBinding;
import app.dialog.EditInfoDialog;
import app.dialog.TimePickerDialog;
import app.dialog.TipsDialog;
import app.ui.base.BaseViewModel;
import app.util.DensityUtils;
import app.util.GlideImageEngine;
import app.util.GsonUtils;
import app.util.LogUtils;
import app.util.UserManager;

import com.bumptech.glide.Glide;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;

import mine.MineViewModel;

public final class PersonalInfoActivity extends BaseActivity<AbstractProfileBinding> implements View.OnClickListener {

    /**
     * Created in initViews; onResume dereferences it without a null check, so initViews must have
     * run first.
     */
    public MineViewModel viewModel;

    /**
     * Snapshot taken from UserManager by updateViews; while it is null the nickname, sex, height
     * and weight dialogs are not opened.
     */
    public UserInfo userInfo;

    /**
     * Holds the last non-empty portrait URL drawn by updateViews; stays empty until one is loaded.
     */
    public String portraitUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initViews() {
        viewModel = BaseViewModel.createViewModel(this, MineViewModel.class);
        // Each observer is registered only when the view model exposes that LiveData; the casts
        // assume UserInfo, JsonResponse and String payloads respectively.
        if (viewModel.getUserInfoLiveData() != null) {
            viewModel.getUserInfoLiveData().observe(this, o -> handleUserInfoResult((UserInfo) o));
        }
        if (viewModel.getUpdateResultLiveData() != null) {
            viewModel.getUpdateResultLiveData().observe(this, o -> handleUpdateUserInfoResult((JsonResponse) o));
        }
        if (viewModel.getUploadResultLiveData() != null) {
            viewModel.getUploadResultLiveData().observe(this, o -> handleUploadImageSuccess((String) o));
        }

        // Draws whatever user is already stored, before the first refresh result arrives.
        updateViews();
    }

    @Override
    public void initListeners() {
        binding.editNicknameLayout.setOnClickListener(this);
        binding.sexLayout.setOnClickListener(this);
        binding.heightLayout.setOnClickListener(this);
        binding.weightLayout.setOnClickListener(this);
        binding.headImage.setOnClickListener(this);
        binding.birthLayout.setOnClickListener(this);
        binding.deleteBloodButton.setOnClickListener(this);
    }

    @Override
    public void initLoginFlow() {
        initToolbar("", getString(R.string.mine_user_info), "", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches the profile on every resume; the result arrives through the user-info
        // observer and ends in updateViews.
        viewModel.refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // Edit types: 0 nickname, 1 sex, 3 height, 4 weight
        if (id == R.id.llEditNickname) {
            showEditDialog(0);
        } else if (id == R.id.rlSex) {
            showEditDialog(1);
        } else if (id == R.id.rlHeight) {
            showEditDialog(3);
        } else if (id == R.id.rlWeight) {
            showEditDialog(4);
        } else if (id == R.id.ivHead) {
            startActivity(PhotoActivity.class, null);
        } else if (id == R.id.rlBirth) {
            Dialog dialog = new TimePickerDialog(this, String.valueOf(userInfo == null ? null :
                    userInfo.getBirthDate()), new TimePickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String birth) {
                    // Only the second (birth) position carries a value; every other argument stays
                    // zero or empty.
                    viewModel.updateUserInfo(0, birth, 0, 0, "", "", 0);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        }else if (id == R.id.iv_delete_blood) {
            Dialog dialog = TipsDialog.createWithSubHint(this, getString(R.string.delete_blood),getString(R.string.delete_blood_hint),
                    getString(R.string.delete), getString(R.string.cancel),
                    new TipsDialog.TipsListener() {
                        @Override
                        public void onConfirm() {
                            // This call, confirmed from the delete-blood dialog, is the only one
                            // here that passes a non-zero last argument (-1); all others pass 0
                            // there.
                            viewModel.updateUserInfo(0, "", 0, 0, "", "", -1);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            dialog.show();
        }
    }

    public final void showEditDialog(int type) {
        Dialog dialog = null;
        // Without a loaded userInfo no dialog is built or shown, so taps before the first load do
        // nothing.
        if (userInfo != null) {
            dialog = new EditInfoDialog(this, type, userInfo);
        }
        if (dialog != null) {
            ((EditInfoDialog) dialog).setListener(new EditInfoDialog.OnConfirmListener() {
                @Override
                public void onConfirm(int type, String value) {
                    // value arrives as text; for sex, height and weight it must be a decimal
                    // integer string because it goes through Integer.parseInt, e.g. "170" for
                    // height becomes 170 in the third position. Type 2 and any unlisted type fall
                    // through with no update.
                    switch (type) {
                        case 0:
                            // nickname
                            viewModel.updateUserInfo(0, "", 0, 0, "", value, 0);
                            break;
                        case 1:
                            // sex
                            viewModel.updateUserInfo(Integer.parseInt(value), "", 0, 0, "", "", 0);
                            break;
                        case 3:
                            // height
                            viewModel.updateUserInfo(0, "", Integer.parseInt(value), 0, "", "", 0);
                            break;
                        case 4:
                            // weight
                            viewModel.updateUserInfo(0, "", 0, Integer.parseInt(value), "", "", 0);
                            break;
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    public final void handleUserInfoResult(UserInfo userInfo) {
        LogUtils.logInfo("UploadImage", "----mara----" + GsonUtils.toJson(userInfo));
        // Saved under "user_info" before updateViews, which reads the user from UserManager rather
        // than from this argument.
        prefs.putObject("user_info", userInfo);
        updateViews();
    }

    public final void handleUploadImageSuccess(String url) {
        LogUtils.logInfo("UploadImage", "----mara----" + url);
        // A finished upload feeds its URL into the fifth position; the update result then triggers
        // a refresh like any other edit.
        viewModel.updateUserInfo(0, "", 0, 0, url, "", 0);
    }

    public final void handleUpdateUserInfoResult(JsonResponse response) {
        // The response is not inspected; every emitted result leads to a fresh fetch.
        viewModel.refreshUserInfo();
    }

    public final void updateViews() {
        // userInfo is replaced on every redraw, so dialogs opened afterwards start from the latest
        // stored values.
        userInfo = UserManager.getInstance().getUserInfo();
        binding.nickNameText.setText(userInfo == null ? null : userInfo.getNickName());
        String str=String.valueOf(userInfo == null ? null : userInfo.getNickName());
        // Nicknames longer than 14 characters get 16dp of right padding: a 15-character name is
        // padded, a 14-character one is not. With no user the string is "null" (4 characters), so
        // the padding is cleared.
        if(str.length()>14){
            binding.nickNameText.setPadding(0,0,DensityUtils.dpToPx(this,16f),0);
        }else{
            binding.nickNameText.setPadding(0,0,0,0);
        }
        binding.accountText.setText(userInfo == null ? null : userInfo.getStarMobile());
        // Only gender 1 shows male; 0, any other value, or no user shows female.
        binding.sexText.setText(userInfo != null && userInfo.getGender() == 1 ? getString(R.string.male) : getString(R.string.female));
        binding.birthText.setText(userInfo == null ? null : userInfo.getBirthDate());
        binding.heightText.setText((userInfo == null ? null : userInfo.getHeight()) + "cm");
        binding.weightText.setText((userInfo == null ? null : userInfo.getWeight()) + "kg");
        // An empty or missing portrait URL shows the bundled default head; otherwise the URL is
        // loaded with the camera icon as placeholder.
        if (TextUtils.isEmpty(userInfo == null ? null : userInfo.getPortraitUrl())) {
            Glide.with(this).load(R.drawable.mine_head_default).into(binding.headImage);
        } else {
            portraitUrl = String.valueOf(userInfo == null ? null : userInfo.getPortraitUrl());
            GlideImageEngine.getInstance().loadPlaceholderImage(this, userInfo == null ? null :
                        userInfo.getPortraitUrl(),
                    binding.headImage, R.drawable.icon_info_head_camera);
        }

        // The delete button appears only for a status above 0. Status 0 shows "-" below with no
        // button.
        binding.deleteBloodButton.setVisibility(userInfo != null && userInfo.getBloodPressureStatus() > 0 ? View.VISIBLE : View.GONE);
        // A status outside 0–3 (or no stored user yet) leaves the previous text unchanged.
        switch(userInfo == null ? -1 : userInfo.getBloodPressureStatus()) {
            case 1:
                binding.bloodStateText.setText(getString(R.string.blood_normal));
                break;
            case 2:
                // 血压偏高
                binding.bloodStateText.setText(getString(R.string.prehypertension));
                break;
            case 3:
                // 高血压
                binding.bloodStateText.setText(getString(R.string.hypertension));
                break;
            case 0:
                binding.bloodStateText.setText("-");
                break;
        }
    }
}
