/*
 * Drives the coaster's BLE protocol: notification frames are checked and routed by type through an
 * RxReceiveManager, and each command method writes a frame and waits for the reply type it
 * expects. apply enables notifications, queries device info and caches it in infoBean. readData
 * later needs that bean for the boot time and for the upload's address and name. A read is
 * uploaded to the backend before a clear command is written. Public command methods subscribe on
 * the IO scheduler, observe on the main thread and convert errors to IotException.
 */
package com.draneren.coaster.bt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.draneren.coaster.CoasterProtocol;
import com.draneren.coaster.api.CoasterRingService;
import com.draneren.coaster.bean.CoasterInfoBean;
import com.draneren.coaster.bean.CoasterRecordBean;
import com.draneren.coaster.bean.CoasterRequest;
import com.draneren.coaster.bean.DataBean;
import com.draneren.library_bt.bean.SingleBean;
import com.draneren.library_bt.conn.RxBleHelper;
import com.draneren.library_bt.helper.RxReceiveManager;
import com.ralnolio.common.exception.ErrorManager;
import com.ralnolio.common.exception.IotException;
import com.ralnolio.common.util.HexUtil;
import com.ralnolio.common.util.IotLog;
import com.ralnolio.common.util.JsonUtils;
import com.ralnolio.library_http.ResultTransformer;
import com.ralnolio.library_http.auth.TokenHandler;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CoasterLogic implements Function<BluetoothDevice, ObservableSource<CoasterInfoBean>> {
    public static final String TAG = "CoasterLogic";

    private final RxBleHelper helper;
    /**
     * Shared by all requests on this connection: onReceive dispatches into it and each method
     * listens on it for its reply type.
     */
    private final RxReceiveManager manager = new RxReceiveManager();
    /**
     * Null until apply or getDeviceInfo has parsed a reply; readData refuses to run without it.
     */
    private CoasterInfoBean infoBean;

    public CoasterLogic(RxBleHelper helper) {
        this.helper = helper;
    }

    @SuppressLint("MissingPermission")
    @Override
    public ObservableSource<CoasterInfoBean> apply(BluetoothDevice device) throws Throwable {
        // Notifications are enabled first so the info reply can reach onReceive; merge then
        // subscribes to the 0x21 receiver before the write source, so the listener is in place
        // when the query goes out.
        return helper.notifyGatt(data -> onReceive(data))
                .flatMap(ignored -> Observable.merge(
                        manager.receiveOnce(0x21), // 设备信息回复
                        helper.writeGattOnly(CoasterProtocol.infoCmd()) // 设备信息查询
                ))
                .map(data -> {
                    // Each reply builds a new bean that replaces any earlier one; the name and
                    // address come from the BluetoothDevice, not the frame.
                    infoBean = CoasterInfoBean.fromArray(data);
                    infoBean.deviceName = device.getName();
                    infoBean.deviceMac = device.getAddress();
                    IotLog.d(TAG, "onReceive: infoBean: " + JsonUtils.toJson(infoBean));
                    return infoBean;
                });
    }

    /**
     * 上传 记录数据 到后台
     *
     * @param uniqueId 设备唯一标识
     * @param ttl      数据阈值
     * @param smallNum 小喝水杯数
     * @param bigNum   大喝水杯数
     * @param records  记录数据
     * @return 数据
     */
    private ObservableSource<?> commit(
            String uniqueId, double ttl, int smallNum, int bigNum, List<CoasterRecordBean> records
    ) {
        IotLog.e(TAG, "commit: " + JsonUtils.toJson(records));
        // An empty read skips the upload but still emits, so readData goes on to send the clear
        // command.
        if (records.isEmpty()) {
            return Observable.just(records);
        }

        // Reads address and name from the cached infoBean, relying on the null check in readData.
        CoasterRequest request = new CoasterRequest(uniqueId,
                infoBean.deviceMac, infoBean.deviceName,
                ttl, smallNum, bigNum,
                records);

        return TokenHandler.setToken()
                .flatMap(ignored -> CoasterRingService.getApiService()
                        .reportData(request)
                        .compose(new ResultTransformer<>())
                        .retryWhen(new TokenHandler())
                );
    }

    /**
     * 接收数据
     *
     * @param data 数据
     */
    private void onReceive(byte[] data) {
        IotLog.d(TAG, "onReceive: " + manager.getReceiverCount() + ", " + HexUtil.encodeHexStr(data));

        if (data == null || data.length < 1) {
            IotLog.e(TAG, "onReceive: data is null or empty!");
            return;
        }

        // Frames that fail CoasterProtocol.checkData are logged and never dispatched, so a waiting
        // receiver gets nothing for them.
        boolean result = CoasterProtocol.checkData(data);
        if (!result) {
            IotLog.e(TAG, "onReceive: checkData error: " + HexUtil.encodeHexStr(data));
            return;
        }

        // The type decides which registered receiver gets the frame; readData compares the same
        // type against 0x31 and 0x32.
        int type = CoasterProtocol.getType(data);
        manager.dispatch(type, data);
    }

    /**
     * 清空数据
     *
     * @return 是否清空成功
     */
    public Observable<Boolean> cleanData() {
        // Reply type 0x35; the byte at index 3 is read and reported as true for any value other
        // than 1, e.g. 0 gives true and 1 gives false.
        return Observable.merge(
                manager.receiveOnce(0x35),
                helper.writeGattOnly(CoasterProtocol.clearDataCmd())
        ).map(data -> SingleBean.fromArray(data, 3).getByte() != 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(error -> Observable.error(ErrorManager.toIotException(error)));
    }

    /**
     * 获取设备信息
     *
     * @return 设备信息
     */
    public Observable<CoasterInfoBean> getDeviceInfo() {
        return Observable.merge(
                manager.receiveOnce(0x21), // 设备信息回复
                helper.writeGattOnly(CoasterProtocol.infoCmd()) // 设备信息查询
        ).map(data -> {
                    // The reply holds no name or address; they come from the connected device, as
                    // in apply.
                    infoBean = CoasterInfoBean.fromArray(data);
                    infoBean.deviceName = helper.getDeviceName();
                    infoBean.deviceMac = helper.getDeviceAddress();
                    return infoBean;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(error -> Observable.error(ErrorManager.toIotException(error)));
    }

    /**
     * 监听数据更新
     *
     * @return 新增个数
     */
    public Observable<Integer> listenDataUpdate() {
        // Stays open for repeated 0x37 frames: each is acknowledged with dataUpdateRep, sent
        // without waiting, and its count is read as an int from index 3; doFinally removes the
        // 0x37 receiver when the stream completes, errors or is disposed.
        return manager.receive(0x37)
                .doOnNext(data -> helper.writeGatt(CoasterProtocol.dataUpdateRep()).subscribe())
                .map(data -> SingleBean.fromArray(data, 3).getInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(error -> Observable.error(ErrorManager.toIotException(error)))
                .doFinally(() -> manager.removeReceiver(0x37));
    }

    /**
     * 监听模式切换
     *
     * @return 模式
     */
    public Observable<Integer> listenModeSwitch() {
        // Same pattern as listenDataUpdate for type 0x39, but the mode is one byte at index 3
        // widened with sign, so a byte 0xFF gives -1.
        return manager.receive(0x39)
                .doOnNext(data -> helper.writeGatt(CoasterProtocol.modeSwitchRep()).subscribe())
                .map(data -> SingleBean.fromArray(data, 3).getByte())
                .map(Byte::intValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(error -> Observable.error(ErrorManager.toIotException(error)))
                .doFinally(() -> manager.removeReceiver(0x39));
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
        IotLog.d(TAG, "readData called!");

        // Both guards act at call time: an empty uniqueId throws instead of erroring the stream,
        // and a missing infoBean yields code 1003.
        if (TextUtils.isEmpty(uniqueId)) {
            throw new IllegalArgumentException("uniqueId not set!");
        }

        if (infoBean == null) {
            return Observable.error(new IotException(1003));
        }

        // Collects records across all data frames of this one read and becomes the emitted result.
        List<CoasterRecordBean> records = new ArrayList<>();

        // The 0x31/0x32 receiver is subscribed before the read command is written. Only the 0x32
        // frame passes the filter, so commit and the clear command run once after the data frames;
        // e.g. three 0x31 frames then one 0x32 give one upload of all their records. The clear is
        // written only after commit emits, so a failed upload errors the stream before the device
        // is cleared, and the final map emits the collected list rather than the clear reply.
        return Observable.merge(
                        manager.receiveWithEnd(0x31, 0x32),
                        helper.writeGattOnly(CoasterProtocol.readDataCmd())
                ).doOnNext(data -> {
                    if (CoasterProtocol.getType(data) == 0x31) {
                        // Each data frame is parsed with the cached bootTime and its records
                        // appended.
                        records.addAll(DataBean.fromArray(infoBean.bootTime, data).data);
                    }
                })
                .filter(data -> CoasterProtocol.getType(data) == 0x32)
                .flatMap(data -> commit(uniqueId, ttl, smallNum, bigNum, records))
                .flatMap(ignored -> helper.writeGatt(CoasterProtocol.clearDataCmd()))
                .map(ignored -> records)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(error -> Observable.error(ErrorManager.toIotException(error)));
    }

    /**
     * 设置模式
     *
     * @param mode 模式
     * @return 是否设置成功
     */
    public Observable<Boolean> setMode(int mode) {
        // Reply type 0x41; a byte of 0 at index 3 means success, any other value gives false.
        return Observable.merge(
                manager.receiveOnce(0x41),
                helper.writeGattOnly(CoasterProtocol.setModeCmd(mode))
        ).map(data -> SingleBean.fromArray(data, 3).getByte() == 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(error -> Observable.error(ErrorManager.toIotException(error)));
    }

    /**
     * 设置模式值
     *
     * @param mode  模式
     * @param value 值
     * @return 是否设置成功
     */
    public Observable<Boolean> setModeValue(int mode, int value) {
        // Same as setMode, with reply type 0x43 and a command carrying both mode and value.
        return Observable.merge(
                manager.receiveOnce(0x43),
                helper.writeGattOnly(CoasterProtocol.setModeValueCmd(mode, value))
        ).map(data -> SingleBean.fromArray(data, 3).getByte() == 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(error -> Observable.error(ErrorManager.toIotException(error)));
    }
}
