/*
 * Represents a BLE coaster, pairing static cloud queries with instance methods that forward to a
 * CoasterLogic. The static methods first obtain a token, then call the REST service, unwrap the
 * result and retry through TokenHandler. They run the request on the IO scheduler, deliver on the
 * main thread and turn any error into an IotException. Instance methods check isConnected, then
 * either delegate to the logic object created in getTargetDevice or fail with IotException 1003.
 * The fixed UUID set passed to the base constructor names the service, write and notify
 * characteristics that logic talks through.
 */
package com.draneren.coaster.bt;

import io.reactivex.rxjava3.core.Observable;

import android.content.Context;
import android.text.TextUtils;

import com.draneren.coaster.api.CoasterRingService;
import com.draneren.coaster.bean.CoasterInfoBean;
import com.draneren.coaster.bean.CoasterRecordBean;
import com.draneren.coaster.bean.CoasterSummerBean;
import com.draneren.coaster.bean.DrinkingWaterRecordBean;
import com.draneren.library_bt.conn.BleConnectConfig;
import com.draneren.library_bt.conn.BleUUIDConfig;
import com.draneren.library_bt.conn.RxBleDevice;
import com.draneren.library_bt.conn.RxBleHelper;
import com.ralnolio.common.exception.ErrorManager;
import com.ralnolio.common.exception.IotException;
import com.ralnolio.common.util.IotLog;
import com.ralnolio.library_http.ResultTransformer;
import com.ralnolio.library_http.auth.TokenHandler;

import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CoasterDevice extends RxBleDevice<CoasterInfoBean> {
    /**
     * Shared by every instance; the three UUIDs are, in order, the GATT service, the
     * characteristic commands are written to and the one notifications arrive on.
     */
    private static final BleUUIDConfig uuidConfig = new BleUUIDConfig(
            "86530001-43e6-47b7-9cb0-5fc21d4ae340",// 服务UUID
            "86530003-43e6-47b7-9cb0-5fc21d4ae340",// 写数据UUID
            "86530004-43e6-47b7-9cb0-5fc21d4ae340"// 通知UUID
    );

    /**
     * Fetches drinking records for one device between two times; both time strings go to the
     * service unchanged.
     */
    public static Observable<List<DrinkingWaterRecordBean>> getCoasterByTimePeriod(
            String uniqueId, String startTime, String endTime
    ) {
        // Thrown at call time, before any Observable exists, so callers must catch it directly
        // rather than in onError.
        if (TextUtils.isEmpty(uniqueId)) {
            throw new IllegalArgumentException("uniqueId not set!");
        }

        // subscribeOn sits inside flatMap, so it moves only the API call to the IO scheduler,
        // while setToken runs on whatever thread subscribes.
        return TokenHandler.setToken()
                .flatMap(ignored -> CoasterRingService.getApiService()
                        .getCoasterByTimePeriod(uniqueId, startTime, endTime)
                        .compose(new ResultTransformer<>())
                        .retryWhen(new TokenHandler())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(
                                error -> Observable.error(ErrorManager.toIotException(error))
                        ));
    }

    public static Observable<CoasterSummerBean> getSummerDataByDate(
            String uniqueId, String queryDate
    ) {
        // Summary for a single day: queryDate is sent as both the start and the end of the range.
        return TokenHandler.setToken()
                .flatMap(ignored -> CoasterRingService.getApiService()
                        .getSummerDataByDate(uniqueId, queryDate, queryDate)
                        .compose(new ResultTransformer<>())
                        .retryWhen(new TokenHandler())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(
                                error -> Observable.error(ErrorManager.toIotException(error))
                        ));
    }

    /**
     * Null until getTargetDevice runs; isConnected treats null as disconnected, which keeps the
     * wrappers below from dereferencing it.
     */
    private CoasterLogic logic;

    public CoasterDevice(Context context, BleConnectConfig config) {
        super(context, uuidConfig, config);
    }

    /**
     * 清空数据
     *
     * @return 是否清空成功
     */
    public Observable<Boolean> cleanData() {
        // Every wrapper in this class has this shape: delegate when connected, otherwise return an
        // error Observable with code 1003 instead of throwing.
        return isConnected()
                ? logic.cleanData()
                : Observable.error(new IotException(1003));
    }

    /**
     * 获取设备信息
     *
     * @return 设备信息
     */
    public Observable<CoasterInfoBean> getDeviceInfo() {
        return isConnected()
                ? logic.getDeviceInfo()
                : Observable.error(new IotException(1003));
    }

    @Override
    public CoasterLogic getTargetDevice(RxBleHelper helper) {
        // Assigns and returns in one step, so the field and the returned object are the same
        // instance; a later call replaces the previous logic.
        return logic = new CoasterLogic(helper);
    }

    @Override
    public boolean isConnected() {
        // Needs both the base connection state and a created logic object.
        return logic != null && super.isConnected();
    }

    /**
     * 监听数据更新
     *
     * @return 新增个数
     */
    public Observable<Integer> listenDataUpdate() {
        return isConnected()
                ? logic.listenDataUpdate()
                : Observable.error(new IotException(1003));
    }

    /**
     * 监听模式切换
     *
     * @return 模式
     */
    public Observable<Integer> listenModeSwitch() {
        return isConnected()
                ? logic.listenModeSwitch()
                : Observable.error(new IotException(1003));
    }

    /**
     * 读取数据，包含上传后台
     *
     * @param uniqueId 设备唯一标识
     * @param ttl      数据阈值
     * @param smallNum 小喝水杯数
     * @param bigNum   大喝水杯数
     * @return 数据
     */
    public Observable<List<CoasterRecordBean>> readData(
            String uniqueId, double ttl, int smallNum, int bigNum
    ) {
        // Logs under the base class tag; when connected, an empty uniqueId still throws
        // synchronously from logic.readData.
        IotLog.d("RxBleDevice", "readData called!");
        return isConnected()
                ? logic.readData(uniqueId, ttl, smallNum, bigNum)
                : Observable.error(new IotException(1003));
    }

    /**
     * 设置模式
     *
     * @param mode 模式
     * @return 是否设置成功
     */
    public Observable<Boolean> setMode(int mode) {
        return isConnected()
                ? logic.setMode(mode)
                : Observable.error(new IotException(1003));
    }

    /**
     * 设置模式值
     *
     * @param mode  模式
     * @param value 值
     * @return 是否设置成功
     */
    public Observable<Boolean> setModeValue(int mode, int value) {
        return isConnected()
                ? logic.setModeValue(mode, value)
                : Observable.error(new IotException(1003));
    }
}
