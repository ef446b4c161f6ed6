/*
 * Result handler for coaster record uploads: success posts an UpdateHomeDeviceDataEvent on the
 * default EventBus, and failure only logs the error message.
 */
package com.obvino.ring.app.ui.device.coaster;

import com.obvino.ring.app.mode.event.UpdateHomeDeviceDataEvent;
import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtils;

public final class UploadCallback implements ResultCallback<String> {
    @Override
    public void onSuccess(JsonResponse jsonResponse) {
        EventBus.getDefault().post(new UpdateHomeDeviceDataEvent());

    }

    @Override
    public void onError(JsonResponse jsonResponse, String errorMsg) {
        LogUtils.logError("dev", "----errorMsg---->" + errorMsg);

    }
}
