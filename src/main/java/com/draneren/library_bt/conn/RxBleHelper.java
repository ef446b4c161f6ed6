/*
 * Drives one BLE link through a BTManager and exposes connect, disconnect, notification, read and
 * write as RxJava Observables. Two atomic flags track the connecting and connected phases.
 * isConnected() needs both the manager and the local flag to agree, and the GATT methods refuse
 * with IotException(1005) when it is false, so connect must succeed first. Connect, notify, read
 * and write are enqueued only when their Observable is subscribed. A GATT failure is mapped to a
 * code by convertException and also starts a fire-and-forget disconnect.
 */
package com.draneren.library_bt.conn;

import io.reactivex.rxjava3.core.Observable;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.draneren.library_bt.util.BleUtil;
import com.ralnolio.common.exception.IotException;
import com.ralnolio.common.util.HexUtil;
import com.ralnolio.common.util.IotLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import no.nordicsemi.android.ble.ConnectRequest;

public class RxBleHelper {
    public static final String TAG = "RxBleHelper";

    private final BluetoothAdapter bluetoothAdapter;
    private final Context context;
    private final BTManager bleManager;
    private final BleConnectConfig connectConfig;
    private final BleUUIDConfig uuidConfig;
    private final AtomicBoolean isConnecting = new AtomicBoolean(false);//正在连接
    /**
     * Set only when a connected device reaches the subscriber, and cleared on every failure and
     * disconnect path.
     */
    private final AtomicBoolean isConnected = new AtomicBoolean(false);
    /**
     * Kept so disconnect can cancel a connection that has not finished; null after disconnect.
     */
    private ConnectRequest connectRequest;

    public RxBleHelper(Context context, BleUUIDConfig uuidConfig, BleConnectConfig connectConfig) {
        Objects.requireNonNull(context);
        this.context = context.getApplicationContext();
        Objects.requireNonNull(uuidConfig);
        this.uuidConfig = uuidConfig;
        Objects.requireNonNull(connectConfig);
        this.connectConfig = connectConfig;
        bleManager = new BTManager(context, uuidConfig.serviceUUID, connectConfig.mut);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }


    // 将蓝牙失败原因转换为错误码
    private static IotException convertException(int error) {
        IotLog.e(TAG, "convertException: reason=" + error);
        // The map is rebuilt on each call. For example, reason -100 yields 1001, while an unlisted
        // reason such as -9 falls back to 1009.
        Map<Integer, Integer> errorMap = new HashMap<>();
        errorMap.put(-1, 1005);
        errorMap.put(-2, 1000);
        errorMap.put(-3, 1009);
        errorMap.put(-4, 1009);
        errorMap.put(-5, 1004);
        errorMap.put(-6, 1009);
        errorMap.put(-7, 1009);
        errorMap.put(-8, 1001);
        errorMap.put(-100, 1001);
        Integer integer = errorMap.get(error);
        return new IotException(integer != null ? integer : 1009);
    }

    @SuppressLint("MissingPermission")
    public Observable<BluetoothDevice> connect(final String mac) {
        if (!BleUtil.checkPermissions(context)) {
            return Observable.error(new IotException(1008));
        }
        // An existing connection short-circuits: the device for the given mac is emitted without
        // reconnecting.
        if (isConnected()) {
            return Observable.just(bluetoothAdapter.getRemoteDevice(mac));
        }
        // A second call while one is in progress fails with 1010 instead of queuing another
        // attempt.
        if (isConnecting.get()) {
            return Observable.error(new IotException(1010));
        }
        isConnecting.set(true);
        isConnected.set(false);
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
        // Stored in the shared config before the attempt, so getDeviceName and getDeviceAddress
        // reflect this device even if connecting fails.
        connectConfig.address = device.getAddress();
        connectConfig.deviceName = device.getName();
        //超时时间、重连次数、重连时间间隔
        connectRequest = bleManager
                .connect(device)
                .timeout(connectConfig.timeout)
                .retry(connectConfig.retryTimes, connectConfig.retryInterval);
        // The request is built eagerly above but enqueued only on subscription. On success the
        // device is emitted, and this code does not complete the stream.
        return Observable.<BluetoothDevice>create(emitter -> {
            RxBleConnectionObserver connectionObserver = new RxBleConnectionObserver(emitter);
            bleManager.setConnectionObserver(connectionObserver);
            connectRequest
                    .useAutoConnect(false)
                    .done(emitter::onNext)
                    .fail((bluetoothDevice, i) -> {
                        IotLog.d(TAG, "connect fail: reason = " + i + ", " + emitter.isDisposed());
                        isConnecting.set(false);
                        isConnected.set(false);
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // Reasons 5, 0 and -7 end the stream with completion and no item. For
                        // other reasons, the onComplete after onError has no effect because the
                        // emitter is already terminated.
                        if (i != 5 && i != 0 && i != -7) {
                            emitter.onError(convertException(i));//不应该断开，应该这里完成之后，调用者在决定是否断开
                        }
                        emitter.onComplete();
                    })
                    .enqueue();
        }).doOnNext(bluetoothDevice -> {
            isConnected.set(true);
            isConnecting.set(false);
        }).doOnError(throwable -> {
            isConnecting.set(false);
            isConnected.set(false);
        });
    }

    public Observable<Boolean> disconnect() {
        Log.d(TAG, "disconnect: connectRequest = " + connectRequest);
        // Cancelling first lets disconnect also abort a connection that has not finished.
        if (connectRequest != null) {
            connectRequest.cancelPendingConnection();//取消连接中的操作
            connectRequest = null;
        }
        // With no live connection there is nothing to tear down, so the flags are reset and true
        // is emitted immediately.
        if (!isConnected()) {
            isConnecting.set(false);
            isConnected.set(false);
            return Observable.just(true);
        } else {
            IotLog.d(TAG, "disconnect: do disconnect!");
            // The flags are cleared before the GATT disconnect is enqueued, so isConnected()
            // already reports false while it runs and new GATT calls are refused.
            isConnected.set(false);
            isConnecting.set(false);
            return Observable.create(emitter -> bleManager
                    .disconnect()
                    .done(bluetoothDevice -> emitter.onNext(Boolean.TRUE))
                    .fail((bluetoothDevice, i) -> emitter.onError(convertException(i)))
                    .then(bluetoothDevice -> {
                        // Resets the flags again after the done or fail callback. onComplete is
                        // ignored if fail already emitted an error.
                        isConnected.set(false);
                        isConnecting.set(false);
                        emitter.onComplete();
                    })
                    .enqueue());
        }
    }


    public boolean isConnected() {
        // All three must hold. For example, a manager link that is up while the flag is still
        // false during a pending connect reads as not connected.
        return bleManager != null && bleManager.isConnected() && isConnected.get();
    }


    public Observable<Boolean> notifyGatt(ReceiveCallback callback) {
        return notifyGatt(uuidConfig.notifyUUID, callback);
    }

    /**
     * 接收设备端数据
     * <p>
     * 返回值是成功->所有返回数据调用
     * callback 失败->错误
     * <p>
     * 注：接收通道是开在的，不要轻易disconnect，接收数据由callback返回
     */
    public Observable<Boolean> notifyGatt(String notify, ReceiveCallback callback) {
        Log.e(TAG, "notifyGatt:: isConnected: " + isConnected());
        // A missing UUID is thrown synchronously to the caller rather than delivered through the
        // Observable.
        if (TextUtils.isEmpty(notify)) {
            throw new IllegalArgumentException("notifyUUID is not set!");
        }
        if (!isConnected()) {
            return Observable.error(new IotException(1005));
        }
        return Observable.create(emitter -> {
            bleManager
                    .notifyGatt(notify, ((device, data) -> {
                        byte[] value = data.getValue();
                        callback.onReceive(value);
                    }))
                    .fail((device, i) -> {
                        emitter.onError(convertException(i));
                        // A notification failure tears the link down, and the disconnect result is
                        // only logged.
                        this.disconnect().subscribe(b -> { }, e -> IotLog.e(TAG, "disconnect error: " + e));
                    })
                    .done(device -> emitter.onNext(Boolean.TRUE))
                    .then(device -> emitter.onComplete())
                    .enqueue();
        });
    }

    public Observable<byte[]> readGatt() {
        return readGatt(uuidConfig.readUUID);
    }

    /**
     * 读取
     */
    public Observable<byte[]> readGatt(String read) {
        if (TextUtils.isEmpty(read)) {
            throw new IllegalArgumentException("readUUID is not set!");
        }
        if (!isConnected()) {
            return Observable.error(new IotException(1005));
        }
        return Observable.create(emitter -> {
            // The value read is emitted once, and done then completes the stream.
            bleManager.readGatt(read)
                    .fail((device, i) -> {
                        emitter.onError(convertException(i));
                        this.disconnect().subscribe(b -> { }, e -> IotLog.e(TAG, "disconnect error: " + e));
                    })
                    .with((device, data) -> emitter.onNext(data.getValue()))
                    .done(device -> emitter.onComplete())
                    .enqueue();
        });

    }

    /**
     * 写入
     */
    public Observable<byte[]> writeGatt(String write, byte[] data) {
        // WRITE_TYPE_DEFAULT is Android's write that expects a response from the device.
        return writeGatt(write, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    /**
     * 写入
     */
    public Observable<byte[]> writeGatt(String write, byte[] data, int writeType) {
        if (TextUtils.isEmpty(write)) {
            throw new IllegalArgumentException("writeUUID is not set!");
        }
        if (!isConnected()) {
            return Observable.error(new IotException(1005));
        }
        IotLog.d(TAG, "writeGatt: " + HexUtil.encodeHexStr(data));
        return Observable.create(emitter -> {
            // On success the same array that was written is emitted, not a reply from the device.
            bleManager
                    .writeGatt(write, data, writeType)
                    .fail((device, i) -> {
                        emitter.onError(convertException(i));
                        this.disconnect().subscribe(b -> { }, e -> IotLog.e(TAG, "disconnect error: " + e));
                    })
                    .done(device -> emitter.onNext(data))
                    .then(device -> emitter.onComplete())
                    .enqueue();
        });

    }


    public Observable<byte[]> writeGatt(byte[] data) {
        return writeGatt(uuidConfig.writeUUID, data);
    }

    public Observable<byte[]> writeGatt(byte[] data, int writeType) {
        return writeGatt(uuidConfig.writeUUID, data, writeType);
    }

    public Observable<byte[]> writeGattOnly(byte[] data) {
        // The filter drops the echoed data, so subscribers see only completion or an error.
        return writeGatt(uuidConfig.writeUUID, data).filter(t -> false);
    }


    public Context getContext() {
        return context;
    }

    public String getDeviceName() {
        // Returns the name stored by the last connect call. It is null before any connect or when
        // the device reports no name.
        return connectConfig.deviceName;
    }

    public String getDeviceAddress() {
        return connectConfig.address;
    }
}
