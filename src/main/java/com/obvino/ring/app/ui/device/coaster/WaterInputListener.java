package com.obvino.ring.app.ui.device.coaster;

import android.text.TextUtils;

import app.dialog.WheelPickerDialog;
import app.util.LogUtils;
import app.viewmodel2.DrinkViewModel;

/**
 * Receives the wheel picker's choice for a CoasterDataActivity and passes the chosen amount to
 * that activity's view model.
 */
public final class WaterInputListener implements WheelPickerDialog.WheelPickerListener {
    public final CoasterDataActivity activity;

    public WaterInputListener(CoasterDataActivity coasterDataActivity) {
        this.activity = coasterDataActivity;
    }

    @Override
    public void onConfirm(String str) {
        // An empty or null choice is ignored, so loadMeasure is not called.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        LogUtils.logInfo("devlog", "waterNumber---" + this.activity.digitsOnly(str));
        DrinkViewModel activityViewModel = CoasterDataActivity.getActivityViewModel(this.activity);
        // Strips the unit before parsing, e.g. "2500ml" becomes 2500; text with no digits makes
        // parseInt throw NumberFormatException.
        activityViewModel.loadMeasure(Integer.parseInt(this.activity.digitsOnly(str)));
    }

    @Override
    public void onCancel() {
    }
}
