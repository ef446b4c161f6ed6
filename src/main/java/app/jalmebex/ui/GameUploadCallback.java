/*
 * Handles the server reply to a game statistic upload. On failure the message is shown in a toast.
 * On success two EventBus events are posted so that listeners refresh home device data and game
 * info.
 */
package app.jalmebex.ui;

import com.obvino.ring.app.mode.event.UpdateGameInfo;
import com.obvino.ring.app.mode.event.UpdateHomeDeviceDataEvent;
import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import app.util.ToastUtils;

public final class GameUploadCallback implements ResultCallback<String> {
    @Override
    public void onError(JsonResponse response, String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onSuccess(JsonResponse response) {
        EventBus.getDefault().post(new UpdateHomeDeviceDataEvent());
        EventBus.getDefault().post(new UpdateGameInfo());
    }
}
