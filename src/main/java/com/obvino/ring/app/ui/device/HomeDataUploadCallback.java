/*
 * Upload result for the home-screen summary: success posts UpdateHomeDeviceDataEvent for listeners
 * to refresh, and errors are ignored with no log.
 */
package com.obvino.ring.app.ui.device;

import com.obvino.ring.app.mode.event.UpdateHomeDeviceDataEvent;
import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

public final class HomeDataUploadCallback implements ResultCallback<String> {
    @Override
    public void onSuccess(JsonResponse res) {
        EventBus.getDefault().post(new UpdateHomeDeviceDataEvent());
    }

    @Override
    public void onError(JsonResponse res, String errorMsg) {
    }
}
