/*
 * A Bluetooth LE smart ring built on RxBleDevice, plus static cloud queries that need no device.
 * Each connection calls getTargetDevice, which creates a fresh LocalSmartRingLogic and keeps it in
 * ringLogic. Every instance command checks isConnected and then hands off to that logic, or emits
 * an IotException with code 1003 when not connected. Each static getter waits for
 * TokenHandler.setToken, calls one SmartRingService endpoint, unwraps it with ResultTransformer,
 * retries through TokenHandler, runs on the io scheduler, delivers on the main thread and maps
 * failures through ErrorManager. getDeviceType classifies a ring by its name prefix.
 */
package com.draneren.smart_ring;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.draneren.library_bt.conn.BleConnectConfig;
import com.draneren.library_bt.conn.BleUUIDConfig;
import com.draneren.library_bt.conn.RxBleDevice;
import com.draneren.library_bt.conn.RxBleHelper;
import com.draneren.smart_ring.api.SmartRingService;
import com.draneren.smart_ring.bean.BloodPressureRecordBean;
import com.draneren.smart_ring.bean.DeviceInfoBean;
import com.draneren.smart_ring.bean.GyroScopeBean;
import com.draneren.smart_ring.bean.HealthDataBean;
import com.draneren.smart_ring.bean.HomeHealthDataBean;
import com.draneren.smart_ring.bean.HrvRecordBean;
import com.draneren.smart_ring.bean.OTAUpdateBean;
import com.draneren.smart_ring.bean.RingDeviceData;
import com.draneren.smart_ring.bean.RingType;
import com.draneren.smart_ring.bean.SleepRecordBean;
import com.draneren.smart_ring.bean.TemperatureRecordBean;
import com.ralnolio.common.exception.ErrorManager;
import com.ralnolio.common.exception.IotException;
import com.ralnolio.library_http.ResultTransformer;
import com.ralnolio.library_http.auth.TokenHandler;

import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 智能戒指
 */
public class SmartRingDevice extends RxBleDevice<DeviceInfoBean> implements Serializable {

    /**
     * Service and two characteristic UUIDs in the Bluetooth base-UUID form
     * 0000xxxx-0000-1000-8000-00805F9B34FB, that is, 16-bit ids FFF0, FFF1 and FFF2. They are
     * static, so every instance shares them.
     */
    private static final BleUUIDConfig uuidConfig = new BleUUIDConfig("0000FFF0-0000-1000-8000-00805F9B34FB",
            "0000FFF1-0000-1000-8000-00805F9B34FB",
            "0000FFF2-0000-1000-8000-00805F9B34FB");
    /**
     * Null until the first getTargetDevice call and replaced on each later one. Instance commands
     * read it when called, so an Observable obtained before a reconnect stays bound to the old
     * logic.
     */
    private SmartRingLogic ringLogic;

    /**
     * uuidConfig is fixed here; only the connection config varies between instances.
     */
    public SmartRingDevice(Context context, BleConnectConfig showBleSatusBarConfig) {
        super(context, uuidConfig, showBleSatusBarConfig);
    }

    /**
     * Returns server-side temperature records between startDate and endDate, with the date strings
     * passed through unchecked. Nothing is sent until subscription, and each emission of setToken
     * starts one request.
     */
    public static Observable<List<TemperatureRecordBean>> getAvgTempByTimePeriod(String uniqueId,
                                                                                  String startDate,
                                                                                  String endDate) {
        // Thrown at call time, before any Observable exists, so a missing uniqueId reaches the
        // caller as an exception and not through onError. The same holds for every static query
        // here.
        if (TextUtils.isEmpty(uniqueId)) {
            throw new IllegalArgumentException("uniqueId not set!");
        }
        // The Boolean from setToken is ignored; it only makes the request wait until the token
        // step has emitted.
        return TokenHandler.setToken().flatMap(new Function<Boolean, ObservableSource<? extends List<TemperatureRecordBean>>>() {
            @Override
            public ObservableSource<? extends List<TemperatureRecordBean>> apply(Boolean b) {
                // Order matters here. ResultTransformer unwraps the response first, so retryWhen
                // with TokenHandler sees its errors and decides whether to resubscribe.
                // subscribeOn moves the request to io, observeOn moves results to the main thread,
                // and only an error left after retries is mapped.
                return SmartRingService.get()
                        .getAvgTempByTimePeriod(uniqueId, startDate, endDate)
                        .compose(new ResultTransformer<>())
                        .retryWhen(new TokenHandler())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<TemperatureRecordBean>>>() {
                            @Override
                            public ObservableSource<? extends List<TemperatureRecordBean>> apply(Throwable throwable) {
                                // A remaining failure is re-emitted after conversion by
                                // ErrorManager.toIotException.
                                return Observable.error(ErrorManager.toIotException(throwable));
                            }
                        });
            }
        });
    }

    /**
     * Same chain as getAvgTempByTimePeriod, against the getBpByTimePeriod endpoint and returning
     * BloodPressureRecordBean lists.
     */
    public static Observable<List<BloodPressureRecordBean>> getBpByTimePeriod(String uniqueId,
                                                                               String startDate,
                                                                               String endDate) {
        if (TextUtils.isEmpty(uniqueId)) {
            throw new IllegalArgumentException("uniqueId not set!");
        }
        return TokenHandler.setToken().flatMap(new Function<Boolean, ObservableSource<? extends List<BloodPressureRecordBean>>>() {
            @Override
            public ObservableSource<? extends List<BloodPressureRecordBean>> apply(Boolean b) {
                return SmartRingService.get()
                        .getBpByTimePeriod(uniqueId, startDate, endDate)
                        .compose(new ResultTransformer<>())
                        .retryWhen(new TokenHandler())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<BloodPressureRecordBean>>>() {
                            @Override
                            public ObservableSource<? extends List<BloodPressureRecordBean>> apply(Throwable throwable) {
                                return Observable.error(ErrorManager.toIotException(throwable));
                            }
                        });
            }
        });
    }

    /**
     * Maps a device name to a RingType by prefix. An empty or null name throws
     * IllegalArgumentException, and a name with no listed prefix gives UNKNOWN.
     */
    public static RingType getDeviceType(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            throw new IllegalArgumentException("deviceName is null!");
        }
        // LinkedHashMap keeps insertion order and the first matching prefix wins, so the longer
        // i37-v2-* keys must stay ahead of i37-v: "i37-v2-B01" gives NORMAL_BLACK, while "i37-v3"
        // falls to NORMAL. Matching is case-sensitive, so "i37-V2-B" gives NORMAL and "I37-gold"
        // gives UNKNOWN. The map is rebuilt on every call.
        Map<String, RingType> typeMap = new LinkedHashMap<>();
        typeMap.put("i37-GOLD", RingType.GOLD);
        typeMap.put("i37-gold", RingType.GOLD);
        typeMap.put("i37-AG", RingType.SILVER);
        typeMap.put("i37-ag", RingType.SILVER);
        typeMap.put("i37-v2-B", RingType.NORMAL_BLACK);
        typeMap.put("i37-v2-L", RingType.NORMAL_BLUE);
        typeMap.put("i37-v2-W", RingType.NORMAL_BROWN);
        typeMap.put("i37-v2-R", RingType.NORMAL_RED);
        typeMap.put("i37-v", RingType.NORMAL);
        typeMap.put("i37-V", RingType.NORMAL);
        for (Map.Entry<String, RingType> entry : typeMap.entrySet()) {
            if (deviceName.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return RingType.UNKNOWN;
    }

    /**
     * isDetail is sent to the server as 2 when true and 1 when false; the date string is passed
     * unchanged.
     */
    public static Observable<HealthDataBean> getHealthData(String uniqueId,
                                                            boolean isDetail,
                                                            String date) {
        if (TextUtils.isEmpty(uniqueId)) {
            throw new IllegalArgumentException("uniqueId not set!");
        }
        return TokenHandler.setToken().flatMap(new Function<Boolean, ObservableSource<? extends HealthDataBean>>() {
            @Override
            public ObservableSource<? extends HealthDataBean> apply(Boolean b) {
                return SmartRingService.get().getHealthData(uniqueId, isDetail ? 2 : 1, date)
                        .compose(new ResultTransformer<>())
                        .retryWhen(new TokenHandler())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends HealthDataBean>>() {
                            @Override
                            public ObservableSource<? extends HealthDataBean> apply(Throwable throwable) {
                                return Observable.error(ErrorManager.toIotException(throwable));
                            }
                        });
            }
        });
    }

    /**
     * Returns one HomeHealthDataBean for date, with the same token, retry, threading and error
     * handling as the other static queries.
     */
    public static Observable<HomeHealthDataBean> getHomeHealthData(String uniqueId, String date) {
        if (TextUtils.isEmpty(uniqueId)) {
            throw new IllegalArgumentException("uniqueId not set!");
        }
        return TokenHandler.setToken().flatMap(new Function<Boolean, ObservableSource<? extends HomeHealthDataBean>>() {
            @Override
            public ObservableSource<? extends HomeHealthDataBean> apply(Boolean b) {
                return SmartRingService.get().getHomeHealthData(uniqueId, date)
                        .compose(new ResultTransformer<>())
                        .retryWhen(new TokenHandler())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends HomeHealthDataBean>>() {
                            @Override
                            public ObservableSource<? extends HomeHealthDataBean> apply(Throwable throwable) {
                                return Observable.error(ErrorManager.toIotException(throwable));
                            }
                        });
            }
        });
    }

    /**
     * Returns HrvRecordBean lists from the getHrByTimePeriod endpoint for the date range.
     */
    public static Observable<List<HrvRecordBean>> getHrByTimePeriod(String uniqueId,
                                                                     String startDate,
                                                                     String endDate) {
        if (TextUtils.isEmpty(uniqueId)) {
            throw new IllegalArgumentException("uniqueId not set!");
        }
        return TokenHandler.setToken().flatMap(new Function<Boolean, ObservableSource<? extends List<HrvRecordBean>>>() {
            @Override
            public ObservableSource<? extends List<HrvRecordBean>> apply(Boolean b) {
                return SmartRingService.get()
                        .getHrByTimePeriod(uniqueId, startDate, endDate)
                        .compose(new ResultTransformer<>())
                        .retryWhen(new TokenHandler())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<HrvRecordBean>>>() {
                            @Override
                            public ObservableSource<? extends List<HrvRecordBean>> apply(Throwable throwable) {
                                return Observable.error(ErrorManager.toIotException(throwable));
                            }
                        });
            }
        });
    }

    /**
     * Returns SleepRecordBean lists for the date range; no range checking is done on the client
     * side.
     */
    public static Observable<List<SleepRecordBean>> getSleepByTimePeriod(String uniqueId,
                                                                          String startDate,
                                                                          String endDate) {
        if (TextUtils.isEmpty(uniqueId)) {
            throw new IllegalArgumentException("uniqueId not set!");
        }
        return TokenHandler.setToken().flatMap(new Function<Boolean, ObservableSource<? extends List<SleepRecordBean>>>() {
            @Override
            public ObservableSource<? extends List<SleepRecordBean>> apply(Boolean b) {
                return SmartRingService.get().getSleepByTimePeriod(uniqueId, startDate, endDate)
                        .compose(new ResultTransformer<>())
                        .retryWhen(new TokenHandler())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<SleepRecordBean>>>() {
                            @Override
                            public ObservableSource<? extends List<SleepRecordBean>> apply(Throwable throwable) {
                                return Observable.error(ErrorManager.toIotException(throwable));
                            }
                        });
            }
        });
    }

    /**
     * When not connected, the error with code 1003 is emitted to the subscriber, not thrown; every
     * instance command below follows this pattern.
     */
    public Observable<OTAUpdateBean> checkROMUpdate() {
        return isConnected() ? ringLogic.checkROMUpdate()
                : Observable.error(new IotException(1003));
    }

    public Observable<Boolean> cleanData() {
        return isConnected() ? ringLogic.cleanData()
                : Observable.error(new IotException(1003));
    }

    /**
     * Takes a file path and delegates to doOTA, while ota below takes an OTAUpdateBean; both emit
     * Integer values from the logic.
     */
    public Observable<Integer> doOta(Context c, File otaPath) {
        return isConnected() ? ringLogic.doOTA(c, otaPath)
                : Observable.error(new IotException(1003));
    }

    public Observable<DeviceInfoBean> getDeviceInfo() {
        return isConnected() ? ringLogic.getDeviceInfo()
                : Observable.error(new IotException(1003));
    }

    /**
     * Each call replaces ringLogic with a new LocalSmartRingLogic (stores the records, then uploads
     * them) bound to helper. That same object is returned as the mapper, so commands always go to
     * the latest connection.
     */
    @Override
    public Function<BluetoothDevice, ObservableSource<DeviceInfoBean>> getTargetDevice(RxBleHelper helper) {
        ringLogic = new LocalSmartRingLogic(helper);
        return ringLogic;
    }

    /**
     * Requires ringLogic as well as the base connection, so commands fail with 1003 before the
     * first getTargetDevice call even if the base class reports a link.
     */
    @Override
    public boolean isConnected() {
        return ringLogic != null && super.isConnected();
    }

    public Observable<Integer> ota(Context c, OTAUpdateBean otaFile) {
        return isConnected() ? ringLogic.ota(c, otaFile)
                : Observable.error(new IotException(1003));
    }

    /**
     * uniqueId is passed to the logic without the empty check that the static queries apply.
     */
    public Observable<RingDeviceData> readData(String uniqueId) {
        return isConnected() ? ringLogic.readData(uniqueId)
                : Observable.error(new IotException(1003));
    }

    /**
     * Integer readings streamed from the logic. Connection is checked only once, at call time.
     */
    public Observable<Integer> realtimeBMP() {
        return isConnected() ? ringLogic.realtimeBMP()
                : Observable.error(new IotException(1003));
    }

    /**
     * isOpen is forwarded unchanged to the logic.
     */
    public Observable<GyroScopeBean> realtimeCoordinate(boolean isOpen) {
        return isConnected() ? ringLogic.realtimeCoordinate(isOpen)
                : Observable.error(new IotException(1003));
    }

    /**
     * 血氧值
     */
    public Observable<Integer> realtimeSpo2() {
        return isConnected() ? ringLogic.realtimeSpo2()
                : Observable.error(new IotException(1003));
    }

    /**
     * 实时测量体温
     */
    public Observable<Double> realtimeTemperature() {
        // Emits Double readings, unlike the Integer SpO2 and heart-rate streams.
        return isConnected() ? ringLogic.realtimeTemperature()
                : Observable.error(new IotException(1003));
    }

    /**
     * name is forwarded without length or character checks.
     */
    public Observable<Boolean> setDeviceName(String name) {
        return isConnected() ? ringLogic.setDeviceName(name)
                : Observable.error(new IotException(1003));
    }

    /**
     * Emits the logic's Boolean result, or the 1003 error when not connected.
     */
    public Observable<Boolean> wearCheck() {
        return isConnected() ? ringLogic.wearCheck()
                : Observable.error(new IotException(1003));
    }
}
