/*
 * Wraps the FHVitals native measuring library for face-based vital signs. init loads OpenCV and
 * calls FHVitals.a on an IO thread. handleFrame converts each camera frame and pushes it into the
 * library, and start configures a measurement and then polls results once per second through a
 * CountingViewModel. init must run before start, because init is where the counting model is
 * obtained, and stop ends both the library measurement and the polling. Failures during init reach
 * observers through errorLiveData, not through the LiveData that init returns.
 */
package com.draneren.aiface;

import io.reactivex.rxjava3.core.Observable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.FHVitals;
import com.ralnolio.common.exception.IotException;
import com.ralnolio.common.util.IotLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.Mat;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class AiFaceHelper {
    /**
     * Zero systolic and diastolic values, passed to resetCalibrationBP at every start.
     */
    private static final float SBP = 0F;
    private static final float DBP = 0F;
    private final MutableLiveData<IotException> errorLiveData = new MutableLiveData<>();
    /**
     * Static, so once any instance has completed init successfully, later init calls on any
     * instance skip the library setup.
     */
    private static final AtomicBoolean isInit = new AtomicBoolean(false);
    private CountingViewModel countingViewModel;

    public MutableLiveData<IotException> getErrorLiveData() {
        return errorLiveData;
    }

    public int[] getTrackedFaceBox() {
        return FHVitals.getTrackedFaceBox();
    }
    /**
     * Maps library result codes 0 to -8 onto 9001 to 9009 in order, so -3 becomes 9004, and any
     * other code becomes 1. The map is rebuilt on every call.
     */
    private int convertError(int errorCode) {
        Map<Integer, Integer> errorCodeMap = new HashMap<>();
        errorCodeMap.put(0, 9001);
        errorCodeMap.put(-1, 9002);
        errorCodeMap.put(-2, 9003);
        errorCodeMap.put(-3, 9004);
        errorCodeMap.put(-4, 9005);
        errorCodeMap.put(-5, 9006);
        errorCodeMap.put(-6, 9007);
        errorCodeMap.put(-7, 9008);
        errorCodeMap.put(-8, 9009);
        if (errorCodeMap.containsKey(errorCode)){
            return errorCodeMap.get(errorCode);
        }else {
            return 1;
        }
    }

    /**
     * @param context applicationContext
     */
    @SuppressLint("CheckResult")
    public LiveData<Boolean> init(Context context, ViewModelStoreOwner vmStoreOwner, boolean isForeign) {
        // Fetched before the early return so every instance gets its counting model even when the
        // library is already set up, because start depends on it.
        countingViewModel = new ViewModelProvider(vmStoreOwner).get(CountingViewModel.class);
        if (isInit.get()) {
            return new MutableLiveData<>(true);
        }
        IotLog.d("AAAAA", FHVitals.version() + "");
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        Observable.just(true)
                .map(b -> {
                    OpenCVLoader.initDebug(false);
                    String host = isForeign ? LicenseConfig.HOST_FOREIGN : LicenseConfig.HOST;
                    int code = FHVitals.a(context, LicenseConfig.LICENSE, host, LicenseConfig.PORT);
                    // Any result other than 1 counts as failure, and the call is tried once more
                    // before giving up.
                    if (code != 1) {
                        code = FHVitals.a(context, LicenseConfig.LICENSE, host, LicenseConfig.PORT);
                    }
                    if (code != 1) {
                        // Thrown inside map so it reaches the error callback below, where it is
                        // posted unchanged; any other exception is wrapped with code 1.
                        throw new IotException(convertError(code));
                    }
                    return true;
                })
                .doOnNext(isInit::set)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(liveData::postValue, e -> {
                    IotException ex = (e instanceof IotException) ?
                            (IotException) e : new IotException(1, "初始化失败", e);
                    errorLiveData.postValue(ex);
                });
        return liveData;
    }

    /**
     * Runs on the camera analysis threads. Transposing and then flipping rows turns the frame a
     * quarter turn counterclockwise, so a frame 640 wide and 480 high reaches the library 480 wide
     * and 640 high.
     */
    public void handleFrame(@NonNull Image image) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Invalid image format");
        }
        Mat matIn = JavaOpenCVTool.YUV2BGR(image);
        Core.transpose(matIn, matIn);
        //倒转
        Core.flip(matIn, matIn, 0);
        FHVitals.pushFrame(matIn.getNativeObjAddr());
    }


    /**
     * Configures the subject and the measuring mode, then starts a counter lasting
     * Integer.MAX_VALUE seconds, and each tick posts a fresh result. The length is 1000L ×
     * 2147483647 ms, computed in long so it does not overflow. If a counter is already running,
     * startCounting returns without starting one, and the returned LiveData receives nothing.
     */
    public LiveData<FaceResultBean> start(boolean isMale, int age, int height, int weight) {
        MutableLiveData<FaceResultBean> liveData = new MutableLiveData<>();

        FHVitals.useFaceTrackMode();
        FHVitals.setSubjectInfo(isMale ? 1 : 0, age, height, weight, 0);
        FHVitals.setBloodPressureMode(0);
        FHVitals.resetCalibrationBP(SBP, DBP);
        FHVitals.startMeasuring(15);

        // The tick value is the seconds remaining, so elapsed time is Integer.MAX_VALUE minus it:
        // after about 5 s the tick gives roughly Integer.MAX_VALUE - 5, and readData receives
        // about 5.
        countingViewModel.startCounting(Integer.MAX_VALUE, l -> {
            readData(Integer.MAX_VALUE - l, liveData);
        });
        return liveData;
    }

    /**
     * Takes a snapshot of the library's current values, truncating float results to int. faceHr
     * and faceSpo2 copy hr and spo2.
     */
    private void readData(long seconds, MutableLiveData<FaceResultBean> liveData) {
        FaceResultBean bean = new FaceResultBean();
        bean.hr = bean.faceHr = (int) FHVitals.getSmoothedHR();
        bean.hrv = (int) FHVitals.getHRV(4);
        bean.sbp = (int) FHVitals.getSmoothedSBP();
        bean.dbp = (int) FHVitals.getSmoothedDBP();
        bean.rr = (int) FHVitals.getSmoothedRR();
        bean.spo2 = bean.faceSpo2 = (int) FHVitals.getSpO2();
        bean.stress = (int) FHVitals.getStressIndex();
        bean.activity = FHVitals.getRadar(0);
        bean.sleep = FHVitals.getRadar(1);
        bean.equilibrium = FHVitals.getRadar(2);
        bean.metabolism = FHVitals.getRadar(3);
        bean.health = FHVitals.getRadar(4);
        bean.relaxation = FHVitals.getRadar(5);

        bean.seconds = seconds;
        liveData.postValue(bean);
    }

    /**
     * Stops the library measurement and the counter; no final 0 tick is sent, because cancelling a
     * CountDownTimer skips onFinish.
     */
    public void stop() {
        FHVitals.stopMeasuring();
        countingViewModel.stopCounting();
    }
}
