package com.draneren.library_bt.conn;

import ad.j_2;
import ad.m;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ralnolio.common.exception.ErrorManager;
import com.ralnolio.common.util.LogFile;

import dd.f_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rd.a_2;

import zc.b_2;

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
        // Logging is initialised before the null checks, so it happens even when a config is
        // missing and the constructor throws.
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
    public j_2<T> connect(String mac) {
        // 延迟100ms后再连接，连接成功后再获取目标设备
        return j_2.B(true)
                .f(100, TimeUnit.MILLISECONDS)
                .s(o -> helper.connect(mac))
                .s(getTargetDevice(helper))
                .O(a_2.b())
                .E(b_2.c())
                .G(throwable -> j_2.q(ErrorManager.toIotException(throwable)));
    }

    /**
     * 断开蓝牙
     *
     * @return 断开结果
     */
    public j_2<Boolean> disconnect() {
        // Errors are mapped through ErrorManager the same way as in connect().
        return helper.disconnect()
                .O(a_2.b())
                .E(b_2.c())
                .G(throwable -> j_2.q(ErrorManager.toIotException(throwable)));
    }


    /**
     * True only while the helper's own flag and its manager both report a connection.
     */
    public boolean isConnected() {
        return helper.isConnected();
    }

    public String getDeviceName() {
        return helper != null ? helper.getDeviceName() : "";
    }

    /**
     * Evaluated once when connect() builds its chain, so an implementation runs per connect()
     * call, not per emitted device.
     */
    public abstract f_2<BluetoothDevice, m<T>> getTargetDevice(RxBleHelper helper);

    public RxBleHelper getHelper() {
        return helper;
    }
}
