/*
 * Wraps a BTManager in RxJava streams for connecting to one BLE device and for notify, read and
 * write on its characteristics. connect drives a timed interval: its first tick starts an attempt
 * whose observer sets isConnectFlag and emits the device once ready, and its second fails the
 * attempt on timeout. Read, write and notify require isConnected, and on a request failure they
 * emit a mapped IotException and call disconnect, which closes the manager.
 */
package com.draneren.library_bt.conn;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.draneren.library_bt.util.BleUtil;
import com.ralnolio.common.exception.IotException;
import com.ralnolio.common.util.HexUtil;
import com.ralnolio.common.util.IotLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class BTHelper {
  public static final String TAG = "BTHelper";

  private final Context context;
  private final BTManager bleManager;
  private final BluetoothAdapter bluetoothAdapter;
  /**
   * isConnectFlag is true only from onDeviceReady until a failure, a drop or disconnect();
   * isConnecting keeps connect's interval ticking until disconnect() clears it.
   */
  private final AtomicBoolean isConnectFlag = new AtomicBoolean(false);
  private final AtomicBoolean isConnecting = new AtomicBoolean(false);

  private final BleConnectConfig connectConfig;
  private final BleUUIDConfig uuidConfig;

  @SuppressLint("MissingPermission")
  public BTHelper(Context context,
                  BleUUIDConfig bleUUIDConfig,
                  BleConnectConfig connectConfig) {
    // The service UUID is checked first because BTManager parses it with UUID.fromString while it
    // is being constructed.
    if (bleUUIDConfig == null || TextUtils.isEmpty(bleUUIDConfig.serviceUUID)) {
      throw new IllegalArgumentException("ServiceUUID is empty or null!");
    }
    Objects.requireNonNull(context, "context is null!");
    this.context = context.getApplicationContext();
    this.uuidConfig = bleUUIDConfig;
    this.connectConfig = connectConfig;
    bleManager = new BTManager(context, bleUUIDConfig.serviceUUID, connectConfig.mut);
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    isConnectFlag.set(false);
  }

  public boolean isConnected() {
    if (bleManager == null) {
      return false;
    }
    // isConnectFlag is set only in onDeviceReady, so a link that is up but not yet ready still
    // reads false here.
    return bleManager.isConnected() && isConnectFlag.get();
  }

  public Context getContext() {
    return context;
  }

  /**
   * Maps request failure reasons to IotException codes; -3 maps to 1009, and any reason not in the
   * table, such as 7, also falls back to 1009.
   */
  private static IotException convertException(int reason) {
    IotLog.e(TAG, "convertException: reason=" + reason);
    Map<Integer, Integer> codeErrorMap = new HashMap<>();
    codeErrorMap.put(-1, 1005);
    codeErrorMap.put(-2, 1000);
    codeErrorMap.put(-3, 1009);
    codeErrorMap.put(-4, 1009);
    codeErrorMap.put(-5, 1004);
    codeErrorMap.put(-6, 1009);
    codeErrorMap.put(-7, 1009);
    codeErrorMap.put(-8, 1001);
    codeErrorMap.put(-100, 1001);
    Integer errcode = codeErrorMap.get(reason);
    return new IotException(errcode == null ? 1009 : errcode);
  }

  /**
   * Maps connection-failure and disconnect reasons; reason 10 gives 1004 for a failed connect and
   * 1005 for a drop after connecting, and unlisted reasons give 1009.
   */
  private static IotException convertConnectException(int reason, boolean afterConnected) {
    IotLog.e(TAG, "convertConnectException: reason=" + reason);
    Map<Integer, Integer> codeErrorMap = new HashMap<>();
    codeErrorMap.put(-1, 1009);
    codeErrorMap.put(0, 1009);
    codeErrorMap.put(1, 1005);
    codeErrorMap.put(2, 1005);
    codeErrorMap.put(3, 1005);
    codeErrorMap.put(4, 1009);
    codeErrorMap.put(5, 1009);
    codeErrorMap.put(10, !afterConnected ? 1004 : 1005);
    Integer errcode = codeErrorMap.get(reason);
    return new IotException(errcode == null ? 1009 : errcode);
  }

  @SuppressLint("MissingPermission")
  public Observable<BluetoothDevice> connect(String address) {
    // The device name is stored as soon as connect is called, before any connection exists;
    // getRemoteDevice throws IllegalArgumentException for a malformed address.
    BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
    connectConfig.deviceName = device.getName();
    ObservableOnSubscribe<BluetoothDevice> objectObservableOnSubscribe = (emitter) -> {
      // Missing permissions end the attempt with code 1008 before the library is used.
      if (!BleUtil.checkPermissions(context)) {
        emitter.onError(new IotException(1008));
        emitter.onComplete();
        return;
      }
      BTConnectionObserver connectionObserver = new BTConnectionObserver() {
        @Override
        public void onDeviceReady(@NonNull BluetoothDevice device) {
          // The device is emitted without completing, so the stream stays open and a later drop
          // can still deliver an error.
          isConnectFlag.set(true);
          emitter.onNext(device);
        }

        @Override
        public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {
          isConnectFlag.set(false);
          emitter.onError(convertConnectException(reason, false));
          emitter.onComplete();
        }

        @Override
        public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
          Log.e(TAG, "onDeviceDisconnected: " + device  + ", reason: " + reason);
          isConnectFlag.set(false);
          // Once the subscriber is gone the drop is only logged.
          if (emitter.isDisposed()) {
            Log.e(TAG, "onDeviceDisconnected: isDisposed");
            return;
          }
          emitter.onError(convertConnectException(reason, true));
          emitter.onComplete();
        }
      };
      // The observer is replaced on every attempt, so callbacks reach only the newest emitter.
      isConnectFlag.set(false);
      bleManager.setConnectionObserver(connectionObserver);
      // Auto-connect is off, so the library makes a direct attempt bounded by timeout and retried
      // retryTimes times, retryInterval ms apart.
      bleManager.connect(device)
          .useAutoConnect(false)
          .timeout(connectConfig.timeout)
          .retry(connectConfig.retryTimes, connectConfig.retryInterval)
          .enqueue();
    };
    // Set when connect is called, not when the returned stream is subscribed.
    isConnecting.set(true);
    // Tick 0 starts the connection; tick 1 fails it with a timeout if it is still pending.
    return Observable.interval(0L, (connectConfig.timeout + 2000L), TimeUnit.MILLISECONDS)
        .takeWhile((index) -> isConnecting.get())
        .filter((index) -> {
          // With the default timeout of 10000 ms the period is 12000 ms: tick 0 at 0 ms passes and
          // starts the attempt, tick 1 at 12000 ms fails it unless onDeviceReady has fired, and
          // ticks 2 and later are dropped until disconnect() ends takeWhile.
          if (index == 0L) {
            return true;
          } else if (index == 1L && !isConnectFlag.get() && isConnecting.get()) {
            Log.e(TAG, "connect: timeout " + connectConfig.timeout + "2000");
            // Drop the pending attempt so a late success can't leave the device connected.
            disconnect();
            // Thrown inside filter, this ends the whole stream with code 1009, after disconnect
            // has already cleared both flags.
            throw new IotException(1009);
          }
          return false;
        })
        .flatMap((timeout) -> Observable.create(objectObservableOnSubscribe));
  }

  /**
   * Flags are cleared before the manager is closed, so isConnected reads false at once and
   * connect's interval stops at its next tick.
   */
  public void disconnect() {
    Log.e(TAG, "disconnect called!");
    isConnecting.set(false);
    isConnectFlag.set(false);
    if (bleManager != null) {
      bleManager.disconnect();
      bleManager.close();
    }
  }

  public String getDeviceAddress() {
    return connectConfig.address;
  }

  public String getDeviceName() {
    return connectConfig.deviceName;
  }

  public Observable<Boolean> notifyGatt(ReceiveCallback receiveCallback) {
    return notifyGatt(uuidConfig.notifyUUID, receiveCallback);
  }

  /**
   * Each notification packet goes to receiveCallback; the returned stream only reports setup,
   * emitting true once notifications are enabled and then completing.
   */
  public Observable<Boolean> notifyGatt(String notifyUUID,
                                 ReceiveCallback receiveCallback) {
    Log.e(TAG, "notifyGatt:: isConnected: " + isConnected());
    // An empty UUID throws at call time rather than as a stream error, while a missing connection
    // gives an error stream with code 1005; read and write follow the same rule.
    if (TextUtils.isEmpty(notifyUUID)) {
      throw new IllegalArgumentException("notifyUUID is not set!");
    }
    if (!isConnected()) {
      return Observable.error(new IotException(1005));
    }
    return Observable.create(emitter ->
        bleManager.notifyGatt(notifyUUID, (device, data) -> {
              receiveCallback.onReceive(data.getValue());
            })
            .fail((device, reason) -> {
              // A request failure emits the mapped error and then tears down the whole connection;
              // read and write do the same.
              emitter.onError(convertException(reason));
              disconnect();
            })
            .done(device -> emitter.onNext(true))
            .then(device -> emitter.onComplete())
            .enqueue());
  }

  public Observable<byte[]> readGatt() {
    return readGatt(uuidConfig.readUUID);
  }

  public Observable<byte[]> readGatt(String readUUID) {
    if (TextUtils.isEmpty(readUUID)) {
      throw new IllegalArgumentException("readUUID is not set!");
    }
    if (!isConnected()) {
      return Observable.error(new IotException(1005));
    }
    return Observable.create(emitter -> {
          bleManager.readGatt(readUUID)
              .fail((device, reason) -> {
                emitter.onError(convertException(reason));
                disconnect();
              })
              .with((device, data) -> {
                emitter.onNext(data.getValue());
              })
              .done(device -> {
                emitter.onComplete();
              })
              .enqueue();
        }
    );
  }

  public Observable<byte[]> writeGatt(byte[] writeData) {
    return writeGatt(uuidConfig.writeUUID, writeData);
  }

  public Observable<byte[]> writeGatt(byte[] writeData, int writeType) {
    return writeGatt(uuidConfig.writeUUID, writeData, writeType);
  }

  /**
   * Drops the echoed bytes, so only completion or an error reaches the subscriber.
   */
  public Observable<byte[]> writeGattWithoutResult(byte[] writeData, int writeType) {
    return writeGatt(uuidConfig.writeUUID, writeData, writeType)
        .filter(result -> false);
  }

  public Observable<byte[]> writeGatt(String writeUUID, byte[] writeData) {
    return writeGatt(writeUUID, writeData, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
  }

  public Observable<byte[]> writeGatt(String writeUUID, byte[] writeData, int writeType) {
    if (TextUtils.isEmpty(writeUUID)) {
      throw new IllegalArgumentException("writeUUID is not set!");
    }
    if (!isConnected()) {
      return Observable.error(new IotException(1005));
    }
    IotLog.d(TAG, "writeGatt: " + HexUtil.encodeHexStr(writeData));
    return Observable.create(emitter -> {
          bleManager.writeGatt(writeUUID, writeData, writeType)
              .fail((device, reason) -> {
                emitter.onError(convertException(reason));
                disconnect();
              })
              .done(device -> {
                // The stream echoes the bytes that were written, not a response from the device.
                emitter.onNext(writeData);
              })
              .then(device -> {
                emitter.onComplete();
              })
              .enqueue();
        }
    );
  }
}
