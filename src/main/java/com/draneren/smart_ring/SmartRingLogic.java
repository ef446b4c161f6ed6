/*
 * Wraps a BLE smart-ring link in RxJava requests: every incoming frame passes through onReceive,
 * is checked, and is dispatched by its type code to the shared RxReceiveManager. Each public
 * request merges a receiver for the expected reply type with a write of the command, then parses
 * the reply. The DeviceInfoBean cached by apply or getDeviceInfo gives bootTime, which readData
 * and the realtime readings need to turn device offsets into timestamps, so one of those two must
 * complete first. readData ends by committing the collected data to the server and clearing the
 * device; ota downloads firmware and hands it to doOTA.
 */
package com.draneren.smart_ring;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.draneren.library_bt.bean.SingleBean;
import com.draneren.library_bt.conn.RxBleHelper;
import com.draneren.library_bt.helper.RxReceiveManager;
import com.draneren.smart_ring.api.SmartRingService;
import com.draneren.smart_ring.bean.DataBean;
import com.draneren.smart_ring.bean.DeviceInfoBean;
import com.draneren.smart_ring.bean.GyroScopeBean;
import com.draneren.smart_ring.bean.OTAUpdateBean;
import com.draneren.smart_ring.bean.RingDeviceData;
import com.draneren.smart_ring.bean.TemperatureBean;
import com.draneren.smart_ring.ota.DfuListener;
import com.draneren.smart_ring.ota.DfuService;
import com.ralnolio.common.exception.ErrorManager;
import com.ralnolio.common.util.HexUtil;
import com.ralnolio.common.util.IoUtil;
import com.ralnolio.common.util.IotLog;
import com.ralnolio.common.util.JsonUtils;
import com.ralnolio.common.util.TimeUtils;
import com.ralnolio.library_http.ResultTransformer;
import com.ralnolio.library_http.auth.TokenHandler;
import com.ralnolio.library_http.bean.BaseRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;

import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Being a Function from BluetoothDevice lets an instance go straight into a flatMap after a
 * connection, and apply serves as the first handshake.
 */
public class SmartRingLogic implements Function<BluetoothDevice, ObservableSource<DeviceInfoBean>>, Serializable {
    public static final String TAG = "SmartRingLogic";

    /**
     * Routes each checked frame, by type, to whichever receiveOnce, receive or receiveWithEnd
     * subscription is waiting for it; every request in this class listens here.
     */
    public final RxReceiveManager manager = new RxReceiveManager();
    public final RxBleHelper helper;
    /**
     * Left null until apply or getDeviceInfo parses a reply; the realtime readings and readData
     * read bootTime from it.
     */
    public DeviceInfoBean infoBean;

    /**
     * Kept so the next doOTA call can unregister the previous progress listener before it
     * registers a new one.
     */
    private DfuListener dfuListener;

    public SmartRingLogic(RxBleHelper helper) {
        this.helper = helper;
    }

    /**
     * Registered by apply as the notification callback, so every inbound frame arrives here. Empty
     * or null frames and frames failing checkData are logged and dropped, and no receiver sees
     * them.
     */
    private void onReceive(byte[] data) {
        if (data == null || data.length < 1) {
            IotLog.e(TAG, "onReceive: data is null or empty!");
            return;
        }
        if (SmartRingProtocol.checkData(data)) {
            int type = SmartRingProtocol.getType(data);
            //实时坐标不打印日志了
            if (type != 115) {
                IotLog.d(TAG, "onReceive: " + manager.getReceiverCount() + ", " + HexUtil
                        .encodeHexStr(data));
            }
            // The type code picks the receiver, for example a 65 frame completes a pending
            // receiveOnce(65).
            manager.dispatch(type, data);
        } else {
            IotLog.e(TAG, "onReceive: checkData error: " + HexUtil.encodeHexStr(data));
        }
    }

    /**
     * 首次初始化，应该尝试去获取 info 或者 写入时间
     */
    @Override
    public ObservableSource<DeviceInfoBean> apply(BluetoothDevice device)
            throws Throwable {
        // Notifications are enabled first, and only after that is the info command written; a
        // reply arriving before the callback existed would never reach the manager.
        return helper.notifyGatt(this::onReceive)
                .flatMap(ok -> Observable.merge(
                        manager.receiveOnce(65),
                        helper.writeGattOnly(
                                SmartRingProtocol.getInfoCmd(System.currentTimeMillis()))))
                .map(data -> infoBean = DeviceInfoBean.fromArray(data))
                .map(infoBean -> {
                    IotLog.d(TAG, "onReceive: infoBean: " + JsonUtils.toJson(infoBean));
                    return infoBean;
                });
    }

    //检查版本更新
    public Observable<OTAUpdateBean> checkROMUpdate() {
        // Unlike getDeviceInfo, the parsed info here is used only for the version query and does
        // not replace the cached infoBean.
        return Observable.merge(
                manager.receiveOnce(65),
                helper.writeGattOnly(SmartRingProtocol.getInfoCmd(System.currentTimeMillis())))
                .map(DeviceInfoBean::fromArray)
                //访问后台API，查询版本更新
                .flatMap(infoBean -> {
                    return TokenHandler.setToken()
                            .flatMap(token -> SmartRingService.get().checkROMUpdate(
                                    helper.getDeviceName(),
                                    0,
                                    infoBean.softwareVersion,
                                    infoBean.hardwareVersion
                            ))
                            .compose(new ResultTransformer<>())
                            .retryWhen(new TokenHandler())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorResumeNext(throwable -> Observable.error(
                                    ErrorManager.toIotException(throwable)));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //清除数据
    public Observable<Boolean> cleanData() {
        // Listing the receiver before the write in merge subscribes it first, so a fast reply is
        // not missed; the same order is used in every request below.
        return Observable.merge(
                manager.receiveOnce(71),
                helper.writeGattOnly(SmartRingProtocol.cleanDataCmd()))
                .map(data -> {
                    SingleBean singleBean = SingleBean.fromArray(data, 4);
                    // Any nonzero status byte counts as success here, whereas setDeviceName and
                    // wearCheck accept only 1.
                    return singleBean.getByte() != 0;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }

    //提交数据到服务器
    public Observable<?> commit(String token,
                                String uniqueId,
                                String traceId,
                                RingDeviceData deviceData) {
        // deviceData.size() is called with no null check, so deviceData must not be null.
        IotLog.e(TAG, "commit: " + deviceData.size());
        deviceData.deviceInfo = this.infoBean;
        // An empty batch skips the network and is emitted as is, so readData still goes on to
        // clear the device.
        return deviceData.isEmpty() ? Observable.just(deviceData) :
                TokenHandler.setToken()
                        .flatMap(data -> SmartRingService.get()
                                .reportData(new BaseRequest<>(
                                        token,
                                        uniqueId,
                                        traceId,
                                        deviceData
                                ))
                                .compose(new ResultTransformer<>())
                                .retryWhen(new TokenHandler()));
    }

    /**
     * Unregistering first keeps two listeners from both driving emitters during repeated upgrades.
     */
    public Observable<Integer> doOTA(Context context, File zipFile) {
        if (dfuListener != null) {
            DfuServiceListenerHelper.unregisterProgressListener(context, dfuListener);
        }
        final String address = helper.getDeviceAddress();
        // Nothing happens until subscription; only then is the listener registered with the
        // current emitter and the DFU service started on the saved address.
        final Observable<Integer> task = Observable.create(emitter -> {
            DfuServiceListenerHelper.registerProgressListener(
                    context,
                    dfuListener = new DfuListener(emitter),
                    helper.getDeviceAddress());
            final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                    .setDisableNotification(true)
                    .setForeground(false)
                    .setZip(zipFile.getAbsolutePath());
            starter.start(context, DfuService.class);
        });

        // Built here but subscribed only when 100 percent arrives: it reconnects, writes the info
        // command, then disconnects once a reply comes back.
        final Observable<byte[]> disconnectTask = helper.connect(address)
                .flatMap(device -> helper.writeGatt(
                        SmartRingProtocol.getInfoCmd(System.currentTimeMillis())))
                .doOnNext(info -> helper.disconnect());

        return task.flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Integer percent)
                    throws Throwable {
                // Percentages below 100 pass straight through; 100 is held back and emitted for
                // each reply of disconnectTask, so the caller sees completion only after that
                // exchange.
                if (percent != 100) {
                    return Observable.just(percent);
                } else {
                    return disconnectTask.map(new Function<byte[], Integer>() {
                        @Override
                        public Integer apply(byte[] bytes)
                                throws Throwable {
                            return percent;
                        }
                    });
                }
            }
        });
    }

    //获取设备信息
    public Observable<DeviceInfoBean> getDeviceInfo() {
        return Observable.merge(
                manager.receiveOnce(65),
                helper.writeGattOnly(SmartRingProtocol.getInfoCmd(System.currentTimeMillis())))
                .map(data -> infoBean = DeviceInfoBean.fromArray(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }

    //升级
    public Observable<Integer> ota(Context context, OTAUpdateBean updateBean) {
        // Any leftover rom.zip is deleted so the download does not mix with an earlier image.
        File zipFile = new File(context.getCacheDir(), "rom.zip");
        if (zipFile.exists()) {
            zipFile.delete();
        }

        // Once the download is written to the cache file, the stream switches to doOTA progress; a
        // download or write error stops the upgrade before DFU begins.
        return TokenHandler.setToken()
                .flatMap(token -> SmartRingService.get().downloadROM(updateBean.url)
                        .map(responseBody -> IoUtil.write(zipFile.getAbsolutePath(),
                                responseBody.bytes(),
                                false))
                        .flatMap(file -> {
                            return doOTA(context, zipFile);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable))));
    }

    //取回手表上的数据，并提交到服务器
    //需要先获取设备信息（infoBean）
    public Observable<RingDeviceData> readData(String uniqueId) {
        // An empty or null id fails at once, before any command is sent to the ring.
        if (TextUtils.isEmpty(uniqueId)) {
            return Observable.error(new IllegalArgumentException("uniqueId not set!"));
        }
        // One accumulator per call; each 67 frame is appended, so the result holds every segment
        // received before the 69 end frame.
        final RingDeviceData deviceData = new RingDeviceData();
        return Observable.merge(
                manager.receiveWithEnd(67, 69),
                helper.writeGattOnly(SmartRingProtocol.readDataCmd(0, Integer.MAX_VALUE)))
                .doOnNext(data -> {
                    //将每一段数据累加起来
                    if (SmartRingProtocol.getType(data) == 67) {
                        // Segment times are relative to infoBean.bootTime, so a missing infoBean
                        // here fails the whole read.
                        deviceData.addData(DataBean.fromArray(data, infoBean.bootTime));
                    }
                })
                .filter(data -> SmartRingProtocol.getType(data) == 69)
                //累加数据提交到服务器
                .flatMap(data -> commit(uniqueId, helper.getDeviceAddress(), helper.getDeviceName(),
                        deviceData))
                //清理手表上的数据
                .flatMap(data -> helper.writeGatt(SmartRingProtocol.cleanDataCmd()))
                .map(data -> {
                    return deviceData;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }

    //实时 BMP
    public Observable<Integer> realtimeBMP() {
        return Observable.merge(manager.receiveOnce(97),
                helper.writeGattOnly(SmartRingProtocol.realtimeBMPCmd()))
                .map(data -> {
                    SingleBean singleBean = SingleBean.fromArray(data, 4);
                    // Offsets are seconds; 1000L keeps the product in long. For example an offset
                    // of 3,000,000 gives 3,000,000,000 ms, which would overflow int.
                    long time = infoBean.bootTime + singleBean.getInt() * 1000L;
                    // Masking reads the byte as unsigned, so 0xC8 gives 200, not -56.
                    int ig = singleBean.getByte() & 0xFF;
                    IotLog.d(TAG, "realtimeBMP: " + TimeUtils.formatDateAndTime(time));
                    return ig;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }

    //实时坐标
    public Observable<GyroScopeBean> realtimeCoordinate(boolean start) {
        // receive keeps listening, unlike receiveOnce, so this stream emits a GyroScopeBean for
        // every 115 frame until it is disposed.
        return Observable.merge(
                manager.receive(115),
                helper.writeGattOnly(SmartRingProtocol.realtimeGyroScopeCmd(start, true)))
                .map(GyroScopeBean::fromArray)
                .takeWhile(gyroScopeBean -> true)//一直接收
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)))
                //释放资源的时候关闭实时坐标，并且不处理接收到的消息
                .doFinally(() -> helper.writeGatt(SmartRingProtocol.realtimeGyroScopeCmd(start, false))
                        .subscribe(data -> {
                            IotLog.e(TAG, "realtimeCoordinate: 关闭实时坐标, " + HexUtil.encodeHexStr(data));
                        }, Throwable::printStackTrace));
    }

    //实时血氧
    public Observable<Integer> realtimeSpo2() {
        return Observable.merge(
                manager.receiveOnce(99),
                helper.writeGattOnly(SmartRingProtocol.realtimeSpoCmd()))
                .map(data -> {
                    SingleBean singleBean = SingleBean.fromArray(data, 4);
                    // Same arithmetic as realtimeBMP: bootTime plus seconds times 1000 gives the
                    // sample time in milliseconds.
                    long time = infoBean.bootTime + singleBean.getInt() * 1000l;
                    int spo2 = singleBean.getByte() & 0xFF;
                    IotLog.d(TAG, "realtimeSop: " + TimeUtils.formatDateAndTime(time));
                    return spo2;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }

    //实时温度
    public Observable<Double> realtimeTemperature() {
        return Observable.merge(
                manager.receiveOnce(101),
                helper.writeGattOnly(SmartRingProtocol.realtimeTemperatureCmd()))
                .map(data -> {
                    SingleBean singleBean = SingleBean.fromArray(data, 4);
                    long time = infoBean.bootTime + singleBean.getInt() * 1000L;
                    IotLog.d(TAG, "realtimeTemperature: " + TimeUtils.formatDateAndTime(time));
                    // The timestamp is computed but only logged; callers receive just the
                    // temperature value.
                    TemperatureBean temperatureBean = TemperatureBean.from(
                            time,
                            singleBean.getBuffer()
                    );
                    return temperatureBean.temperature;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }

    //设置戒指名称
    public Observable<Boolean> setDeviceName(String name) {
        return Observable.merge(
                manager.receiveOnce(81),
                helper.writeGattOnly(SmartRingProtocol.setNameCmd(name))
        ).map(data -> {
            SingleBean singleBean = SingleBean.fromArray(data, 4);
            // Success only when the status byte equals 1; any other value, zero included, yields
            // false.
            return singleBean.getByte() == 1;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }

    //佩戴检测
    public Observable<Boolean> wearCheck() {
        return Observable.merge(
                manager.receiveOnce(73),
                helper.writeGattOnly(SmartRingProtocol.getWearCheck())
        ).map(data -> {
            SingleBean singleBean = SingleBean.fromArray(data, 4);
            // Same convention as setDeviceName: true only when the status byte is exactly 1.
            return singleBean.getByte() == 1;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(ErrorManager.toIotException(throwable)));
    }
}
