/*
 * Registers devices and loads the device list through AppApi, posting results to LiveData. Errors
 * only show a toast. The list is parsed through a Gson TypeToken subclass, so the generic element
 * type is available at runtime.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import app.util.ToastUtils;

import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.net.bean.JsonResponse;

import java.util.List;

import net.ResultCallback;

import ring.api.AppApi;

public final class DeviceViewModel extends BaseViewModel {
    public final MutableLiveData<JsonResponse> bindLiveData = new MutableLiveData<JsonResponse>();
    public final MutableLiveData<List<DeviceList>> deviceListLiveData = new MutableLiveData<List<DeviceList>>();

    public final MutableLiveData<JsonResponse> getBindLiveData() {
        return bindLiveData;
    }

    public final MutableLiveData<List<DeviceList>> getDeviceListLiveData() {
        return deviceListLiveData;
    }

    /**
     * Sends the type, MAC and name; the server response goes unparsed to bindLiveData.
     */
    public final void bindDevice(int type, String deviceMac, String deviceName) {
        AppApi.getInstance().addDevice(type, deviceMac, deviceName, new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                MutableLiveData<JsonResponse> bindLiveData;
                if ((bindLiveData = getBindLiveData()) != null) {
                    bindLiveData.postValue(response);
                }
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public final void loadDeviceList() {
        AppApi.getInstance().getDeviceList(new ResultCallback<String>() {
            @Override
            public void onSuccess(JsonResponse response) {
                // A null response posts nothing here, so observers keep the previous list.
                if (response != null) {
                    // DeviceListType carries List<? extends DeviceList> for parsing; the raw cast
                    // lets the result be posted as List<DeviceList>.
                    List model = (List) response.getData(new DeviceListType());
                    MutableLiveData<List<DeviceList>> deviceListLiveData;
                    if ((deviceListLiveData = getDeviceListLiveData()) != null) {
                        deviceListLiveData.postValue(model);
                    }
                }
            }

            @Override
            public void onError(JsonResponse response, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
