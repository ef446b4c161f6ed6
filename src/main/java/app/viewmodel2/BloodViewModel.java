/*
 * Submits and fetches blood-pressure data through the shared AppApi and publishes the outcomes on
 * LiveData. Each call is asynchronous. On success the value goes to its LiveData with postValue,
 * which is accepted from any thread. On error only a toast with the message is shown, and the
 * LiveData keeps its old value. The load methods post null when the response is null, so observers
 * must handle a null model.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import app.util.ToastUtils;

import com.obvino.ring.app.mode.BloodCheckInfo;
import com.obvino.ring.app.mode.RandomBloodInfo;
import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import ring.api.AppApi;

public final class BloodViewModel extends BaseViewModel {
    /**
     * Holds the raw server response to the last uploaded reading.
     */
    public final MutableLiveData<JsonResponse> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<RandomBloodInfo> randomBloodLiveData = new MutableLiveData<RandomBloodInfo>();
    public final MutableLiveData<BloodCheckInfo> bloodCheckLiveData = new MutableLiveData<BloodCheckInfo>();

    public final MutableLiveData<JsonResponse> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Uploads one reading (systolic, diastolic, pulse) tagged with the device MAC, id and name,
     * and posts the whole response without parsing it.
     */
    public final void bindDevice(String deviceMac, String deviceId, String deviceName, int systolic, int diastolic, int pulse) {
        AppApi.getInstance().addBloodPressureRecord(deviceMac, deviceId, deviceName, systolic, diastolic, pulse, new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                MutableLiveData<JsonResponse> resultLiveData;
                if ((resultLiveData = getResultLiveData()) != null) {
                    resultLiveData.postValue(response);
                }
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Fetches the latest sphygmomanometer record and posts it as a BloodCheckInfo.
     */
    public final void loadBloodCheck() {
        AppApi.getInstance().queryLastSphygmomanometer(new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                BloodCheckInfo model = null;
                if (response != null) {
                    // The parsed payload is posted on every success, or null when the response
                    // itself is null.
                    model = (BloodCheckInfo) response.getData(BloodCheckInfo.class);
                }

                MutableLiveData<BloodCheckInfo> bloodCheckLiveData;
                if ((bloodCheckLiveData = getBloodCheckLiveData()) != null) {
                    bloodCheckLiveData.postValue(model);
                }
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                // Failure leaves bloodCheckLiveData untouched, so observers see no change.
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Same flow as loadBloodCheck, but with the random sphygmomanometer endpoint and a
     * RandomBloodInfo model.
     */
    public final void loadRandomBlood() {
        AppApi.getInstance().getRandomSphygmomanometer(new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                RandomBloodInfo model = null;
                if (response != null) {
                    model = (RandomBloodInfo) response.getData(RandomBloodInfo.class);
                }

                MutableLiveData<RandomBloodInfo> randomBloodLiveData;
                if ((randomBloodLiveData = getRandomBloodLiveData()) != null) {
                    randomBloodLiveData.postValue(model);
                }
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public final MutableLiveData<RandomBloodInfo> getRandomBloodLiveData() {
        return randomBloodLiveData;
    }

    public final MutableLiveData<BloodCheckInfo> getBloodCheckLiveData() {
        return bloodCheckLiveData;
    }
}
