/*
 * ViewModel that ties the camera helper to the AiFaceHelper. init sets up the measuring library,
 * and start opens the camera with frames routed to handleFrame and begins polling results. stop,
 * or clearing the model, ends both. reportFaceData uploads a result and sends failures into the
 * same error LiveData that init uses, so a single observer sees both kinds of error.
 */
package com.draneren.aiface;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.draneren.aiface.api.AiFaceService;
import com.ralnolio.common.exception.ErrorManager;
import com.ralnolio.common.exception.IotException;
import com.ralnolio.library_http.ResultTransformer;
import com.ralnolio.library_http.auth.TokenHandler;
import com.ralnolio.library_http.bean.BaseRequest;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class FaceModel extends ViewModel {
    private final CameraXHelper cameraHelper;
    private final AiFaceHelper aiFaceHelper = new AiFaceHelper();


    public FaceModel() {
        cameraHelper = new CameraXHelper();
    }

    public LiveData<IotException> getErrorLiveData() {
        return aiFaceHelper.getErrorLiveData();
    }

    public int[] getTrackedFaceBox() {
        return aiFaceHelper.getTrackedFaceBox();
    }

    /**
     * The request wraps the bean with the token, an empty second field and the tag AiFace, and
     * TokenHandler drives retries. Errors use setValue, which is allowed here because observeOn
     * moves the callback to the main thread.
     */
    public LiveData<Object> reportFaceData(String token, FaceResultBean faceData) {
        MutableLiveData<Object> liveData = new MutableLiveData<>();
        AiFaceService.getApiService().reportFaceData(
                        new BaseRequest<>(token, "", "AiFace", faceData)
                )
                .compose(new ResultTransformer<>())
                .retryWhen(new TokenHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liveData::postValue, e -> {
                    aiFaceHelper.getErrorLiveData().setValue(ErrorManager.toIotException(e));
                });
        return liveData;
    }

    /**
     * @return 初始化是否成功
     */
    public LiveData<Boolean> init(Context context, ViewModelStoreOwner vmStoreOwner, boolean isForeign) {
        // Only the application context reaches AiFaceHelper.init, never the context passed in.
        return aiFaceHelper.init(context.getApplicationContext(), vmStoreOwner, isForeign);
    }

    public LiveData<FaceResultBean> start(AppCompatActivity context, PreviewView preview, boolean isMale, int age, int height, int weight) {
        // Measuring starts even when openCamera returns early to request camera permission.
        cameraHelper.openCamera(context, preview, aiFaceHelper::handleFrame);
       return aiFaceHelper.start(isMale, age, height, weight);
    }

    public void stop() {
        aiFaceHelper.stop();
        cameraHelper.closeCamera();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Clearing the model stops measuring and releases the camera.
        stop();
    }
}
