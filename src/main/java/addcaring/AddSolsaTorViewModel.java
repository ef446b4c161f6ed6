/*
 * Fetches one user by id and reports the result through two LiveData streams that the screen
 * observes; each callback posts to exactly one of them. Both use postValue, so the network
 * callback may run on any thread.
 */
package addcaring;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import ring.api.AppApi;

/**
 * Loads the user behind a scanned share code (/app/dataSharing/getByUserId). The user arrives in
 * userInfoLiveData; a failed request, or an answer without a user, arrives in errorLiveData.
 */
public final class AddSolsaTorViewModel extends ViewModel {
    private final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();

    /**
     * Exposed as read-only LiveData; only this class posts to the backing fields.
     */
    public LiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public LiveData<UserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public void loadUserInfo(long userId) {
        AppApi.getInstance().getSharedByUserId(userId, new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                // The message may be null, and then the exception carries no message.
                errorLiveData.postValue(new RuntimeException(msg));
            }

            @Override
            public void onSuccess(JsonResponse response) {
                UserInfo userInfo = response.getData(UserInfo.class);
                if (userInfo == null) {
                    // A successful answer with no data still counts as failure; the server's
                    // message is used, or "no user" when that message is null.
                    errorLiveData.postValue(new RuntimeException(response.getMessage() != null
                            ? response.getMessage() : "no user"));
                } else {
                    userInfoLiveData.postValue(userInfo);
                }
            }
        });
    }
}
