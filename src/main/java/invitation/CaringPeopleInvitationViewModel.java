package invitation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvino.ring.app.mode.ShareQRCodeInfo;
import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import ring.api.AppApi;

/**
 * Asks the server for my share code (/app/dataSharing/genShareQRCode). The code arrives in
 * qrCodeLiveData; a failure, or an answer without a code, arrives in errorLiveData.
 */
public final class CaringPeopleInvitationViewModel extends ViewModel {
    private final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<ShareQRCodeInfo> qrCodeLiveData = new MutableLiveData<>();

    public LiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public LiveData<ShareQRCodeInfo> getQrCodeLiveData() {
        return qrCodeLiveData;
    }

    public void loadQRCode() {
        AppApi.getInstance().genShareQRCode(new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                errorLiveData.postValue(new RuntimeException(msg));
            }

            @Override
            public void onSuccess(JsonResponse response) {
                ShareQRCodeInfo info = response.getData(ShareQRCodeInfo.class);
                if (info == null || info.getUrl() == null) {
                    errorLiveData.postValue(new RuntimeException(response.getMessage() != null
                            ? response.getMessage() : "no code"));
                } else {
                    qrCodeLiveData.postValue(info);
                }
            }
        });
    }
}
