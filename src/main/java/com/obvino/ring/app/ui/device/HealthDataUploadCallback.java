/*
 * Upload result for the full health report: a successful upload posts UpdateHealthDataEvent so
 * listeners can reload their health views, while a failure only logs the error message.
 */
package com.obvino.ring.app.ui.device;

import com.obvino.ring.app.mode.event.UpdateHealthDataEvent;
import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtils;

public final class HealthDataUploadCallback implements ResultCallback<String> {

    @Override
    public void onSuccess(JsonResponse res) {
        EventBus.getDefault().post(new UpdateHealthDataEvent());
    }

    @Override
    public void onError(JsonResponse res, String errorMsg) {
        LogUtils.logError("ringlog", "----errorMsg---->" + errorMsg);
    }
}
