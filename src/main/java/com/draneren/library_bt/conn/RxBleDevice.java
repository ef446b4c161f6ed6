/*
 * Wraps an RxBleHelper so that callers get RxJava streams for connecting to and disconnecting from
 * a BLE device by MAC. Work runs on the io scheduler, results arrive on the Android main thread,
 * and every error is converted through ErrorManager.toIotException. Connecting is a two-stage
 * chain: the helper yields a BluetoothDevice, and the subclass's getTargetDevice function turns it
 * into the device type T.
 */
package com.draneren.library_bt.conn;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ralnolio.common.exception.ErrorManager;
import com.ralnolio.common.util.LogFile;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 蓝牙设备抽象基类，提供连接/断开等公共能力。
 *
 * @param <T> 目标设备类型
 */
public abstract class RxBleDevice<T> {

    public static final String TAG = "RxBleDevice";
    private final RxBleHelper helper;

    /**
     * @param context       Context
     * @param uuidConfig    蓝牙Ble广播的uuid、notify的uuid、read的uuid、write的uuid配置信息
     * @param connectConfig 蓝牙连接类型配置实体类包括连接超时时间，重试次数，重试时间间隔
     */
    public RxBleDevice(Context context, BleUUIDConfig uuidConfig, BleConnectConfig connectConfig) {
        // Logging is initialised before the null checks, so it runs even when a config argument
        // then fails its check.
        LogFile.init(context);
        Objects.requireNonNull(uuidConfig, "uuidConfig is null!");
        Objects.requireNonNull(connectConfig, "connectConfig is null!");
        helper = new RxBleHelper(context, uuidConfig, connectConfig);
    }

    /**
     * 连接蓝牙
     *
     * @param mac 蓝牙mac地址
     * @return 连接结果
     */
    public Observable<T> connect(String mac) {
        // 延迟100ms后再连接，连接成功后再获取目标设备
        return Observable.just(true)
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(o -> helper.connect(mac))
                .flatMap(getTargetDevice(helper))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }

    /**
     * 断开蓝牙
     *
     * @return 断开结果
     */
    public Observable<Boolean> disconnect() {
        // Unlike connect, this adds no delay, and if the helper is not connected the stream emits
        // true at once.
        return helper.disconnect()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }


    public boolean isConnected() {
        return helper.isConnected();
    }

    public String getDeviceName() {
        return helper != null ? helper.getDeviceName() : "";
    }

    /**
     * Subclasses map the connected BluetoothDevice to T and get the helper so they can issue GATT
     * operations. An empty source here makes connect complete without an item.
     */
    public abstract Function<BluetoothDevice, ObservableSource<T>> getTargetDevice(RxBleHelper helper);

    public RxBleHelper getHelper() {
        return helper;
    }
}
