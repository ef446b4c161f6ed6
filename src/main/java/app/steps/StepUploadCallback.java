package app.steps;

import com.obvino.ring.app.mode.event.UpdateHomeDeviceDataEvent;
import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import sf.c_2;

import app.util.LogUtils;

public final class StepUploadCallback implements ResultCallback<String> {
    @Override
    public void onSuccess(JsonResponse response) {
        c_2.c().k(new UpdateHomeDeviceDataEvent());
    }

    @Override
    public void onError(JsonResponse response, String errorMsg) {
        LogUtils.logError("nora", "----errorMsg---->" + errorMsg);
    }
}
