/*
 * Requests the health report from AppApi and publishes the whole JsonResponse through
 * healthDataLiveData, leaving parsing to the observer.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import app.util.ToastUtils;

import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import ring.api.AppApi;

/**
 * The health tab's report: loadHealthData reads the user's health report computed from the
 * ring's uploads and posts the raw response.
 */
public final class HealthViewModel extends BaseViewModel {
    /**
     * Public and mutable, and the getter also returns it as MutableLiveData, so outside code can
     * post to it as well.
     */
    public final MutableLiveData<JsonResponse> healthDataLiveData = new MutableLiveData<>();

    public final MutableLiveData<JsonResponse> getHealthDataLiveData() {
        return healthDataLiveData;
    }

    public final void loadHealthData() {
        AppApi.getInstance().readHealthData(new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                // postValue lets the callback run off the main thread; observers receive the value
                // on the main thread.
                healthDataLiveData.postValue(response);
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                // Errors only show a toast; the report on screen stays as it was.
                ToastUtils.show(msg);
            }
        });
    }
}
