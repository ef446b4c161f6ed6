/*
 * Runs the mine tab's and account pages' requests through AppApi and hands the results to
 * observers through LiveData. Each request method builds a ResultCallback: onSuccess parses or
 * forwards the response and posts it, and onError goes through failed, which shows a toast and
 * posts to the base class's requestError. postValue is used throughout, so the callbacks can run
 * on any thread. Getter pairs return the same LiveData, so a page observing either name sees the
 * same answers.
 */
package mine;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvino.ring.app.mode.MineMenuInfo;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.net.bean.JsonResponse;

import net.ResultCallback;

import java.io.File;
import java.util.HashMap;

import app.ui.base.BaseViewModel;
import app.util.SpHelper;
import app.util.ToastUtils;
import ring.api.AppApi;

/**
 * 我的
 * The mine tab and the account pages behind it: the user's profile (load, update, portrait
 * upload), the tab's menu, and the account cancellation (reasons, submit). Every answer is posted
 * to its LiveData; a failed request shows the server's message (as the app's other view models
 * do; the HTTP layer shows none) and goes to requestError. Several pages read the same LiveData
 * under older names, kept as aliases.
 */
public class MineViewModel extends BaseViewModel {
    /**
     * Only refresh posts here; refreshUserInfo and loadUserInfo both go through it.
     */
    private final MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<JsonResponse> updateResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> uploadResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<JsonResponse> reasonListData = new MutableLiveData<>();
    private final MutableLiveData<JsonResponse> submitReasonData = new MutableLiveData<>();
    private final MutableLiveData<MineMenuInfo> menuInfoData = new MutableLiveData<>();

    // ------------------------------------------------------------------ user info

    public LiveData<UserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    /**
     * Returns the same object as getUserInfoLiveData.
     */
    public LiveData<UserInfo> getUserInfoData() {
        return userInfoLiveData;
    }

    /**
     * Loads the profile (/app/appUser/userInfo) and keeps it under "user_info", where UserManager
     * reads it.
     */
    public void refresh() {
        AppApi.getInstance().getUserInfo(new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                failed(msg);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                UserInfo userInfo = response.getData(UserInfo.class);
                // A success without a parsable profile goes to requestError with the server's
                // message, shows no toast and leaves the stored profile untouched.
                if (userInfo == null) {
                    requestError.postValue(new RuntimeException(response.getMessage()));
                    return;
                }
                // Stored before posting, so an observer that reads UserManager when this post
                // arrives already finds the new profile.
                SpHelper.getInstance().putObject("user_info", userInfo);
                userInfoLiveData.postValue(userInfo);
            }
        });
    }

    /**
     * Each call sends one request through refresh.
     */
    public void refreshUserInfo() {
        refresh();
    }

    public void loadUserInfo() {
        refresh();
    }

    // ------------------------------------------------------------------ update

    public LiveData<JsonResponse> getUpdateResultLiveData() {
        return updateResultLiveData;
    }

    public LiveData<JsonResponse> getUpdateUserInfoData() {
        return updateResultLiveData;
    }

    /**
     * Sends the fields that carry a value (see AppApi.updateUserInfo: 0 and "" are left out, -1
     * clears the blood-pressure status).
     */
    public void updateUserInfo(int gender, String birth, int height, int weight, String portraitUrl,
                               String nickname, int bpStatus) {
        AppApi.getInstance().updateUserInfo(gender, birth, height, weight, portraitUrl, nickname, bpStatus,
                new ResultCallback<String>() {
                    @Override
                    public void onError(JsonResponse response, String msg) {
                        failed(msg);
                    }

                    @Override
                    public void onSuccess(JsonResponse response) {
                        // The whole response is posted; the page decides from it what the update
                        // achieved.
                        updateResultLiveData.postValue(response);
                    }
                });
    }

    // ------------------------------------------------------------------ portrait

    public LiveData<String> getUploadResultLiveData() {
        return uploadResultLiveData;
    }

    public LiveData<String> getUploadImageData() {
        return uploadResultLiveData;
    }

    /**
     * Uploads a picture (/app/resources/uploadPic) and posts the URL the server keeps it under.
     */
    public void uploadImage(File file) {
        AppApi.getInstance().uploadPic(file, new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                failed(msg);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                String url = response.getData(String.class);
                // A missing or empty URL counts as a failure: it goes to requestError with the
                // response's message, without a toast.
                if (url == null || url.isEmpty()) {
                    requestError.postValue(new RuntimeException(response.getMessage()));
                    return;
                }
                uploadResultLiveData.postValue(url);
            }
        });
    }

    // ------------------------------------------------------------------ menu

    public LiveData<MineMenuInfo> getMenuInfoData() {
        return menuInfoData;
    }

    /**
     * Loads the mine tab's header and menu (/app/menu/v100/getMenuInfo).
     */
    public void loadMenuInfo() {
        AppApi api = AppApi.getInstance();
        // The form is sent with an empty parameter map; only the path selects what is loaded.
        api.postForm(api.menuInfoPath, new HashMap<String, Object>(), new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                failed(msg);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                MineMenuInfo info = response.getData(MineMenuInfo.class);
                // A success whose data does not parse posts nothing, so the tab keeps its last
                // menu; unlike refresh, no error is reported.
                if (info != null) {
                    menuInfoData.postValue(info);
                }
            }
        });
    }

    // ------------------------------------------------------------------ cancellation

    public LiveData<JsonResponse> getReasonListData() {
        return reasonListData;
    }

    public LiveData<JsonResponse> getSubmitReasonData() {
        return submitReasonData;
    }

    /**
     * Loads a dictionary list (/app/mdlist/listByPage), e.g. "LogoffCauseType".
     */
    public void requestReasonList(String md) {
        AppApi.getInstance().queryMdList(md, new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                failed(msg);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                // The raw response is posted; the page parses the reason list from it.
                reasonListData.postValue(response);
            }
        });
    }

    /**
     * Cancels the account (/app/logoff) with the reason code and, for "other", the user's text.
     */
    public void submitCancelReason(String reason, String text) {
        AppApi.getInstance().logoff(reason, text, new ResultCallback<String>() {
            @Override
            public void onError(JsonResponse response, String msg) {
                failed(msg);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                // The raw response is posted; the page reads the outcome from it.
                submitReasonData.postValue(response);
            }
        });
    }

    /**
     * Every onError in this class ends here: the message is shown and also posted wrapped in a
     * RuntimeException.
     */
    private void failed(String msg) {
        ToastUtils.show(msg);
        requestError.postValue(new RuntimeException(msg));
    }
}
