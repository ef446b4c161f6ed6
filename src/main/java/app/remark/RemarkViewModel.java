/*
 * Sends a remark name for a sharing id through AppApi and publishes the outcome as LiveData.
 * Success puts a parsed BooleanResultInfo on result, and failure puts a RuntimeException on the
 * base class's load error.
 */
package app.remark;

import androidx.lifecycle.MutableLiveData;

import com.obvino.ring.app.mode.BooleanResultInfo;
import com.obvino.ring.app.net.bean.JsonResponse;

import app.ui.base.BaseViewModel;

import ring.api.AppApi;

import net.ResultCallback;

public final class RemarkViewModel extends BaseViewModel {
    public final MutableLiveData<BooleanResultInfo> result = new MutableLiveData<>();

    public final void updateRemark(long id, String remarkName) {
        AppApi.getInstance().receiveSharing(id, remarkName, new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String message) {
                // postValue accepts calls from any thread, and observers receive the value on the
                // main thread whichever thread runs this callback.
                getLoadError().postValue(new RuntimeException(message));
            }

            @Override
            public void onSuccess(JsonResponse response) {
                // The type token tells the response which class to parse its data into before it
                // is posted.
                BooleanResultInfo dataResult = response.getData(new RemarkResultType());
                result.postValue(dataResult);
            }
        });
    }

    public final MutableLiveData<BooleanResultInfo> getResult() {
        return this.result;
    }

}
