/*
 * Receives the result of uploading a step record: success posts UpdateHomeDeviceDataEvent on the
 * default EventBus so subscribers refresh device data, and failure only logs the error message.
 */
package app.steps;

import com.obvino.ring.app.mode.event.UpdateHomeDeviceDataEvent;
import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtils;

public final class StepUploadCallback implements ResultCallback<String> {
    @Override
    public void onSuccess(JsonResponse response) {
        EventBus.getDefault().post(new UpdateHomeDeviceDataEvent());
    }

    @Override
    public void onError(JsonResponse response, String errorMsg) {
        LogUtils.logError("nora", "----errorMsg---->" + errorMsg);
    }
}
